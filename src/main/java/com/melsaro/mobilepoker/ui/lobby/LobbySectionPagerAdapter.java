/*
 * Builds the lobby's tab pages and turns a page id back into the fragment for that page. The ring,
 * sit-n-go, spin-n-go and tournament pages are always added. Play now is added only when the
 * server settings allow it. Because each page id is a TableType value, createFragment can map ids
 * straight back through TableType.getByValue.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFragment;
import com.melsaro.mobilepoker.ui.lobby.ring.RingGameFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.sitngo.SitNGoFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.spinngo.SpinNGoFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentFragment;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * The lobby pages, each with its TableType value as page id.
 */
public class LobbySectionPagerAdapter extends SectionPagerAdapter {

    public LobbySectionPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected void createSections(Context context, SettingsData settings, int defaultCurrencyId, ScreenOrientation orientation) {
        // The sections are added in this order, starting with ring, and each uses its TableType
        // value as its page id.
        addSection(TableType.RING.getValue(), context.getString(R.string.tab_ring));
        addSection(TableType.SIT_N_GO.getValue(), context.getString(R.string.tab_sit_n_go));
        addSection(TableType.SPIN_N_GO.getValue(), context.getString(R.string.tab_spin_n_go));
        addSection(TableType.TOURNAMENT.getValue(), context.getString(R.string.tab_tournaments));
        // Play now is appended after the four fixed pages, and only when the settings call for it.
        if (settings.shouldHavePlayNow()) {
            addSection(TableType.PLAY_NOW.getValue(), context.getString(R.string.tab_play_now));
        }
    }

    @Override
    protected Fragment createFragment(int pageId) {
        // Ring has no case of its own, so it falls to the default branch, as does any type this
        // switch does not name.
        switch (TableType.getByValue(pageId)) {
            case SIT_N_GO:
                return new SitNGoFragment();
            case SPIN_N_GO:
                return new SpinNGoFragment();
            case TOURNAMENT:
                return new TournamentFragment();
            case PLAY_NOW:
                return new PlayNowFragment();
            default:
                return new RingGameFragment();
        }
    }
}
