/*
 * Inflates the poker_theme row layout for the theme list and wraps it in an ItemViewHolder. The
 * holder looks up every row view once, so ChangeSkinUIController's binder can cast holders and set
 * visibility, text and listeners without repeated view lookups. One holder type serves every row,
 * and viewType is ignored.
 */
package com.melsaro.mobilepoker.theme.ui.changetheme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

class PokerThemeItemHolderFactory implements ItemHolderFactory {

    /**
     * The fields are package-visible so ChangeSkinUIController, in the same package, reads them
     * directly. Each id must exist in poker_theme, or findViewById leaves that field null.
     */
    protected static class ItemViewHolder extends RecyclerView.ViewHolder {
        final View wrapper;
        final ProgressBar loading;
        final PokerTextView name;
        final PokerTextView selected;
        final ImageView image;
        final PokerTextView progressText;
        final ProgressBar progressBar;
        final Button download;
        final Button cancel;
        final Button update;
        final Button install;
        final PokerButton apply;

        ItemViewHolder(View view) {
            super(view);

            this.wrapper = view.findViewById(R.id.theme_wrapper);
            this.loading = view.findViewById(R.id.loading_theme);
            this.name = view.findViewById(R.id.skin_name);
            this.selected = view.findViewById(R.id.skin_selected);
            this.image = view.findViewById(R.id.skin_image);
            this.progressText = view.findViewById(R.id.install_progress_text);
            this.progressBar = view.findViewById(R.id.install_progress);
            this.download = view.findViewById(R.id.download_theme);
            this.cancel = view.findViewById(R.id.cancel_download_theme);
            this.update = view.findViewById(R.id.update_theme);
            this.install = view.findViewById(R.id.install_theme);
            this.apply = view.findViewById(R.id.apply_theme);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving attachment to it, which RecyclerView requires.
        final View v = inflater.inflate(R.layout.poker_theme, parent, false);
        return new ItemViewHolder(v);
    }
}
