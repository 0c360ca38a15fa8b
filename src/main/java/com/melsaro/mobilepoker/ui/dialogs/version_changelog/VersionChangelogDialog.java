/*
 * Shows the version changelog as a list inside an alert dialog. onDialogViewCreated keeps the
 * RecyclerView from the inflated layout. When the game service connects, the version logs are
 * taken from PokerData and updateUI builds a new adapter for them. The binder gives every row the
 * ITEM type, and bindItem fills the version name and the translated change text.
 */
package com.melsaro.mobilepoker.ui.dialogs.version_changelog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.VersionLog;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

import java.util.List;

public class VersionChangelogDialog extends StockAlertDialogFragment {

    /**
     * Assigned in onDialogViewCreated and dereferenced by updateUI, so it must be set before
     * onGameServiceConnected runs.
     */
    private RecyclerView versionsRecyclerView;

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        versionsRecyclerView = view.findViewById(R.id.versionsRecyclerView);
        return builder.create();
    }

    @Override
    protected int getLayout() {
        return R.layout.version_changelog_layout;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        updateUI(pokerData.getVersionLogs());
    }

    private void updateUI(List<VersionLog> versionLogs) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        versionsRecyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                versionsRecyclerView.getContext(),
                linearLayoutManager.getOrientation()
        );
        // updateUI can run on each service connection; without the count check, each run would add
        // another divider and the lines would stack.
        if (versionsRecyclerView.getItemDecorationCount() == 0) versionsRecyclerView.addItemDecoration(dividerItemDecoration);

        // A new adapter is built on every call, so nothing from an earlier list is kept.
        ListRecyclerAdapter<VersionLog> adapter = new ListRecyclerAdapter<>(new VersionChangelogItemHolderFactory(), viewBinder);

        versionsRecyclerView.setAdapter(adapter);
        adapter.notify(versionLogs);
    }

    private final RecyclerViewBinder<VersionLog> viewBinder = new RecyclerViewBinder<VersionLog>() {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, VersionLog item, int position) {
            // Holders of other types, such as the EMPTY holder, are left unbound.
            if (holder instanceof VersionChangelogItemHolderFactory.ItemViewHolder) {
                bindItem((VersionChangelogItemHolderFactory.ItemViewHolder) holder, item);
            }
        }

        @Override
        public int getItemType(int position) {
            // Every row uses view type ITEM, which the factory maps to version_item_layout. Any type
            // other than ITEM or EMPTY would make the factory throw.
            return RecyclerItemType.ITEM;
        }
    };

    private void bindItem(VersionChangelogItemHolderFactory.ItemViewHolder itemViewHolder, VersionLog item) {
        itemViewHolder.versionNameTextView.setText(item.getVersionName());

        // The translated text may hold the two characters backslash and n, or backslash and t;
        // these become a real line break or tab, so "Fix\nNew" with a literal backslash shows as
        // two lines.
        String changesText = getStringTranslation(item.getChanges());
        // The check skips the replacements for a null or empty translation, which is then passed
        // to setText as it is.
        if (!TextUtils.isEmpty(changesText)) {
            changesText = changesText
                    .replace("\\n", "\n")
                    .replace("\\t", "\t");
        }
        itemViewHolder.changesTextView.setText(changesText);
    }
}
