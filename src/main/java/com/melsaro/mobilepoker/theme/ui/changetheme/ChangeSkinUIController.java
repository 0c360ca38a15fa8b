/*
 * Lists a default theme plus every enabled server theme in a RecyclerView and drives each row's
 * download, install, update, cancel and apply buttons. init keeps the enabled themes, sets up the
 * list and calls resume. resume creates one ThemeInstaller per theme, keyed by theme name, and
 * builds the ChangeSkin rows. Installers report back through the InstallerCallback methods, which
 * update the matching row's progress fields and rebind it. onBindItem chooses each row's buttons
 * from those fields and the ThemeManager's disk state. onStop drops all installers, so resume must
 * run again before a button can start an install.
 */
package com.melsaro.mobilepoker.theme.ui.changetheme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.PokerTheme;
import com.melsaro.mobilepoker.installers.InstallerCallback;
import com.melsaro.mobilepoker.installers.InstallerPhase;
import com.melsaro.mobilepoker.installers.ThemeInstaller;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.theme.ui.changetheme.PokerThemeItemHolderFactory.ItemViewHolder;
import com.melsaro.mobilepoker.ui.common.adapter.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeSkinUIController implements InstallerCallback {

    private RecyclerView recyclerView;
    private ListRecyclerAdapter<ChangeSkin> recyclerAdapter;
    private StockActivity stockActivity;
    private String themeId;
    private String serverUrl;

    /**
     * Keyed by theme name, the same string installers pass back as the callback tag. The map is
     * cleared and refilled on every resume.
     */
    private final Map<String, ThemeInstaller> themeInstallers = new HashMap<>();
    /**
     * The cast to ItemViewHolder holds because the adapter is always built with
     * PokerThemeItemHolderFactory.
     */
    private final AbstractRecyclerViewBinder<ChangeSkin> viewBinder = new AbstractRecyclerViewBinder<ChangeSkin>() {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, ChangeSkin changeSkin) {
            ChangeSkinUIController.this.onBindItem((ItemViewHolder) holder, changeSkin);
        }
    };

    /**
     * Holds only the enabled themes. It is kept across resume calls, so a reconnect can rebuild
     * the rows without the original list.
     */
    private final List<PokerTheme> pokerThemes = new ArrayList<>();

    public void init(StockActivity stockActivity, List<PokerTheme> themes, String serverUrl, String themeId, ScreenOrientation orientation) {
        this.recyclerView = stockActivity.findViewById(R.id.poker_theme_list);
        // A zero change duration stops the cross-fade that notifyItemChanged would otherwise play
        // on every progress report.
        this.recyclerView.getItemAnimator().setChangeDuration(0);

        this.recyclerAdapter = new ListRecyclerAdapter<>(new PokerThemeItemHolderFactory(), viewBinder);

        this.stockActivity = stockActivity;
        setupRecyclerView(this.recyclerView, this.recyclerAdapter, orientation);

        this.themeId = themeId;
        this.serverUrl = serverUrl;

        // Clearing first lets init run again without duplicating themes.
        pokerThemes.clear();
        for (PokerTheme pokerTheme : themes) {
            if (pokerTheme.isEnabled()) {
                pokerThemes.add(pokerTheme);
            }
        }

        resume(stockActivity);
    }

    public void resume(Context context) {
        themeInstallers.clear();
        List<ChangeSkin> changeSkins = new ArrayList<>();

        // The default row is always first and has a null name. onBindItem uses the empty name to
        // skip all install controls for it.
        final ChangeSkin changeSkin = createDefaultTheme(context);
        changeSkins.add(changeSkin);

        for (PokerTheme pokerTheme : pokerThemes) {
            final boolean hasInstaller = setupThemeInstaller(context, pokerTheme);

            final ChangeSkin skin = new ChangeSkin(pokerTheme);
            // A resumed installer means a download was already under way. The row starts in the
            // DOWNLOAD phase with the installer's stored progress, so the bar shows at once
            // instead of waiting for the next callback.
            if (hasInstaller) {
                skin.installStarted = true;
                skin.installerPhase = InstallerPhase.DOWNLOAD;
                skin.progress = themeInstallers.get(pokerTheme.getName()).getProgress(context, pokerTheme.getName());
            }
            changeSkins.add(skin);
        }

        recyclerAdapter.notify(changeSkins);
    }

    public void onStop(Context context) {
        for (ThemeInstaller themeInstaller : themeInstallers.values()) {
            themeInstaller.onStop(context);
        }
        themeInstallers.clear();
    }

    @Override
    public void onInstallResume(String tag, boolean wasActive) {
        // The tag is a theme name. The default row's null name never matches, since equals(null)
        // is false. The tag itself must not be null.
        for (int i = 0; i < recyclerAdapter.getList().size(); i++) {
            ChangeSkin changeSkin = recyclerAdapter.getList().get(i);
            if (tag.equals(changeSkin.pokerTheme.getName())) {
                changeSkin.installStarted = true;
                recyclerAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onInstallProgress(String tag, int progress, InstallerPhase phase) {
        // Each report rebinds the row. With progress at 0 or above, onBindItem routes to
        // viewProgress, for example showing "installing" at 40 for phase INSTALL and progress 40.
        for (int i = 0; i < recyclerAdapter.getList().size(); i++) {
            ChangeSkin changeSkin = recyclerAdapter.getList().get(i);
            if (tag.equals(changeSkin.pokerTheme.getName())) {
                changeSkin.progress = progress;
                changeSkin.installerPhase = phase;
                recyclerAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onInstallCanceled(String tag) {
        resetInstallState(tag);
    }

    @Override
    public void onInstallError(String tag, Exception ex) {
        resetInstallState(tag);
        FirebaseCrashlytics.getInstance().recordException(ex);
    }

    @Override
    public void onInstallFinished(String tag) {
        // After the reset the rebind reads the ThemeManager state, so the row shows apply, update
        // or install according to what is now on disk.
        resetInstallState(tag);
        cleanup(recyclerView.getContext(), tag);
    }

    private void resetInstallState(String tag) {
        for (int i = 0; i < recyclerAdapter.getList().size(); i++) {
            ChangeSkin changeSkin = recyclerAdapter.getList().get(i);
            if (tag.equals(changeSkin.pokerTheme.getName())) {
                // -1 means no progress is known. onBindItem treats progress of 0 or more as a
                // running download or install, and -1 with installStarted false as idle.
                changeSkin.progress = -1;
                changeSkin.installerPhase = InstallerPhase.DOWNLOAD;
                changeSkin.installStarted = false;
                recyclerAdapter.notifyItemChanged(i);
            }
        }
        cleanup(recyclerView.getContext(), tag);
    }

    private void startInstall(Context context, PokerTheme pokerTheme) {
        // installStarted with progress -1 makes the row show the progress views and cancel until
        // the first progress report arrives.
        for (int i = 0; i < recyclerAdapter.getList().size(); i++) {
            ChangeSkin changeSkin = recyclerAdapter.getList().get(i);
            if (pokerTheme.getName().equals(changeSkin.pokerTheme.getName())) {
                changeSkin.installStarted = true;
                recyclerAdapter.notifyItemChanged(i);
            }
        }
        // This needs resume to have created an installer for the theme. After onStop the map is
        // empty.
        ThemeInstaller installer = themeInstallers.get(pokerTheme.getName());
        installer.startInstall(context, pokerTheme, serverUrl, true);
    }

    private void applyTheme(String themeName) {
        // Saves the theme name, which is null for the default theme, then restarts the lobby
        // through PokerActivityCreator.
        stockActivity.getResources().saveThemeId(themeName);
        stockActivity.startPokerActivity(PokerActivityCreator.restartLobby(stockActivity));
    }

    private void cleanup(Context context, String tag) {
        ThemeInstaller installer = themeInstallers.get(tag);
        if (installer != null) {
            installer.cleanUp(context);
        }
    }

    private void viewProgress(ChangeSkin changeSkin, ItemViewHolder itemViewHolder) {
        viewInstallStarted(itemViewHolder);

        final Resources resources = itemViewHolder.itemView.getContext().getResources();
        String displayText = null;

        // Any phase other than DOWNLOAD or INSTALL leaves the text null, which empties the label.
        if (changeSkin.installerPhase == InstallerPhase.DOWNLOAD) {
            displayText = resources.getString(R.string.downloading_with_percent, changeSkin.progress);
        } else if (changeSkin.installerPhase == InstallerPhase.INSTALL) {
            displayText = resources.getString(R.string.installing_with_percent, changeSkin.progress);
        }

        itemViewHolder.progressBar.setProgress(changeSkin.progress);
        itemViewHolder.progressText.setText(displayText);
    }

    private void viewReadyToInstall(ItemViewHolder itemViewHolder) {
        itemViewHolder.download.setVisibility(View.GONE);
        itemViewHolder.cancel.setVisibility(View.GONE);
        itemViewHolder.update.setVisibility(View.GONE);
        itemViewHolder.install.setVisibility(View.VISIBLE);
    }

    private void viewReadyToDownload(ItemViewHolder itemViewHolder) {
        itemViewHolder.download.setVisibility(View.VISIBLE);
        itemViewHolder.cancel.setVisibility(View.GONE);
        itemViewHolder.update.setVisibility(View.GONE);
        itemViewHolder.install.setVisibility(View.GONE);
    }

    private void viewReadyToUpdate(ItemViewHolder itemViewHolder) {
        itemViewHolder.download.setVisibility(View.GONE);
        itemViewHolder.cancel.setVisibility(View.GONE);
        itemViewHolder.update.setVisibility(View.VISIBLE);
        itemViewHolder.install.setVisibility(View.GONE);
    }

    private void viewInstallStarted(ItemViewHolder itemViewHolder) {
        itemViewHolder.progressBar.setVisibility(View.VISIBLE);
        itemViewHolder.progressText.setVisibility(View.VISIBLE);
        itemViewHolder.cancel.setVisibility(View.VISIBLE);
    }

    private void onBindItem(ItemViewHolder itemViewHolder, ChangeSkin changeSkin) {
        PokerTheme pokerTheme = changeSkin.pokerTheme;
        // The default theme (no name) is active when no theme id is saved
        boolean active = themeId == null && pokerTheme.getName() == null;
        // Otherwise a named theme is active when its name equals the saved id. The emptiness check
        // keeps an empty-named theme from being marked active.
        if (!active && !TextUtils.isEmpty(pokerTheme.getName()) && pokerTheme.getName().equals(themeId)) {
            active = true;
        }
        final Context context = itemViewHolder.image.getContext();
        itemViewHolder.apply.setOnClickListener((v) -> applyTheme(pokerTheme.getName()));

        itemViewHolder.name.setText(context.getResources().getString(R.string.theme, pokerTheme.getDisplayName()));

        // Rows are recycled, so the install buttons and progress views are hidden first. Only the
        // ones this state needs are shown again.
        restoreViewState(itemViewHolder);

        if (!active) {
            itemViewHolder.image.setColorFilter(context.getResources().getColor(R.color.inactiveSkinColorAlpha), PorterDuff.Mode.SRC_OVER);
            itemViewHolder.selected.setVisibility(View.GONE);
            itemViewHolder.apply.setEnabled(true);
            itemViewHolder.apply.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.image.setColorFilter(null);
            itemViewHolder.selected.setVisibility(View.VISIBLE);
            itemViewHolder.apply.setEnabled(false);
            itemViewHolder.apply.setVisibility(View.GONE);
        }

        // The default theme has no download or install step and uses a bundled drawable. Returning
        // here keeps its apply button as set just above.
        if (TextUtils.isEmpty(pokerTheme.getName())) {
            itemViewHolder.loading.setVisibility(View.GONE);
            itemViewHolder.wrapper.setVisibility(View.VISIBLE);
            itemViewHolder.image.setImageDrawable(stockActivity.getResources().getStockDrawable(R.drawable.skin_active, context.getTheme()));
            return;
        }

        // This relies on the activity's Resources being a ThemeManager, the same cast
        // setupThemeInstaller makes.
        final ThemeManager themeManager = (ThemeManager) context.getResources();

        // Apply is re-enabled only in the final else, when the theme is installed and needs no
        // update.
        itemViewHolder.apply.setEnabled(false);
        // The order of checks decides the row. installStarted with progress -1 shows only the
        // progress views and cancel. A non-negative progress shows the percentage. When idle, a
        // downloaded archive is checked before the installed state, so an archive that is
        // downloaded but not yet installed offers Install rather than Download.
        if (changeSkin.installStarted && changeSkin.progress == -1) {
            viewInstallStarted(itemViewHolder);
        } else if (changeSkin.progress >= 0) {
            viewProgress(changeSkin, itemViewHolder);
        } else if (themeManager.isThemeDownloaded(pokerTheme.getArchiveUrl())) {
            viewReadyToInstall(itemViewHolder);
        } else if (!themeManager.isThemeInstalled(pokerTheme.getName())) {
            viewReadyToDownload(itemViewHolder);
        } else if (themeManager.shouldUpdateTheme(pokerTheme.getName(), pokerTheme.getVersion())) {
            viewReadyToUpdate(itemViewHolder);
        } else {
            itemViewHolder.apply.setEnabled(true);
        }

        itemViewHolder.download.setOnClickListener((v) -> startInstall(context, pokerTheme));

        itemViewHolder.update.setOnClickListener((v) -> startInstall(context, pokerTheme));

        itemViewHolder.install.setOnClickListener((v) -> startInstall(context, pokerTheme));

        // Cancel needs the installer that resume created for this theme name.
        itemViewHolder.cancel.setOnClickListener((v) -> {
            ThemeInstaller installer = themeInstallers.get(pokerTheme.getName());
            installer.cancelInstall(context, pokerTheme.getName());
        });

        ImageUtil.setThemeImage(itemViewHolder.image, pokerTheme.getImageUrl(), serverUrl,
                (drawable, model, target, dataSource, isFirstResource) -> {
                    itemViewHolder.loading.setVisibility(View.GONE);
                    itemViewHolder.wrapper.setVisibility(View.VISIBLE);
                    itemViewHolder.image.setImageDrawable(drawable);

                    return false;
                }
        );
    }

    private void restoreViewState(ItemViewHolder itemViewHolder) {
        itemViewHolder.download.setVisibility(View.GONE);
        itemViewHolder.cancel.setVisibility(View.GONE);
        itemViewHolder.update.setVisibility(View.GONE);
        itemViewHolder.install.setVisibility(View.GONE);

        itemViewHolder.progressBar.setVisibility(View.GONE);
        itemViewHolder.progressText.setVisibility(View.GONE);
    }

    private ChangeSkin createDefaultTheme(Context context) {
        final PokerTheme pokerTheme = new PokerTheme();
        pokerTheme.setDisplayName(context.getString(R.string.default_theme_name));
        pokerTheme.setName(null);

        return new ChangeSkin(pokerTheme);
    }

    private void setupRecyclerView(RecyclerView recyclerView, ListRecyclerAdapter<ChangeSkin> recyclerAdapter, ScreenOrientation orientation) {
        final RecyclerView.LayoutManager layoutManager;
        // Portrait uses one column. Any other orientation uses a two-column grid.
        if (orientation.isAnyPortrait()) {
            layoutManager = new LinearLayoutManager(recyclerView.getContext());
        } else {
            layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * Each call replaces any installer already stored under the theme name. If no interrupted
     * install resumes but the archive is already downloaded and not yet installed, installing
     * starts straight away. Otherwise the installer's leftovers are cleaned up. Only a resumed
     * install returns true.
     */
    private boolean setupThemeInstaller(Context context, PokerTheme pokerTheme) {
        final ThemeManager themeManager = (ThemeManager) context.getResources();
        final ThemeInstaller themeInstaller = new ThemeInstaller(context, themeManager, this);
        themeInstallers.put(pokerTheme.getName(), themeInstaller);

        final boolean resumed = themeInstaller.resumeInstall(context, pokerTheme, serverUrl, true);
        if (!resumed && themeManager.isThemeDownloaded(pokerTheme.getArchiveUrl()) && !themeManager.isThemeInstalled(pokerTheme.getName())) {
            themeInstaller.startInstall(context, pokerTheme, serverUrl, true);
        } else if (!resumed) {
            themeInstaller.cleanUp(context);
        }

        return resumed;
    }

    /**
     * Placeholder used before createControllers. Its init, onStop and installer callbacks do
     * nothing.
     */
    public static class Null extends ChangeSkinUIController {

        @Override
        public void init(StockActivity stockActivity, List<PokerTheme> themes, String serverUrl, String themeId, ScreenOrientation orientation) {

        }

        @Override
        public void onStop(Context context) {

        }

        @Override
        public void onInstallResume(String tag, boolean wasActive) {

        }

        @Override
        public void onInstallProgress(String tag, int progress, InstallerPhase phase) {

        }

        @Override
        public void onInstallCanceled(String tag) {

        }

        @Override
        public void onInstallError(String tag, Exception ex) {

        }

        @Override
        public void onInstallFinished(String tag) {

        }
    }
}
