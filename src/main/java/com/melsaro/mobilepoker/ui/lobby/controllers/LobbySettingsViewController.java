/*
 * Base controller for the lobby settings drawer. init looks up the rakeback and online-statistics
 * views, wires each navigation entry to an activity, dialog, drawer or URL, and shows or hides
 * entries from LobbyDrawerSettings. Because the update methods write to views stored there, init
 * must run first. updateMemberRakebackLevel switches between a progress panel and a max-level
 * panel from the player's level data. Subclasses supply updateBalance. The nested Null variant
 * overrides both init overloads with empty bodies, so no views are bound, and its other overrides
 * skip view work as well.
 */
package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.enums.RakebackLevel;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.theme.ui.changetheme.ChangeSkinActivity;
import com.melsaro.mobilepoker.ui.about.AboutActivity;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.changePassword.ChangePasswordActivity;
import com.melsaro.mobilepoker.ui.common.SettingsViewController;
import com.melsaro.mobilepoker.ui.contactUs.ContactUsActivity;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizeButtonsActivity;
import com.melsaro.mobilepoker.ui.customize.skin.CustomizeSkinActivity;
import com.melsaro.mobilepoker.ui.dialogs.LogoutDialog;
import com.melsaro.mobilepoker.ui.dialogs.RakebackLevelDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.gifts.GiftsDialog;
import com.melsaro.mobilepoker.ui.mediaplayer.MediaVolumeControlDialog;
import com.melsaro.mobilepoker.ui.selfExclude.SelfExcludeActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerSwitch;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.List;

public abstract class LobbySettingsViewController extends SettingsViewController
{

    /**
     * Filled only when the player sits on the last rakeback level, inside maxRakebackContainer.
     */
    protected PokerTextView maxRankTextView;

    /**
     * Current and next level labels of the progress panel inside rakebackContainer.
     */
    protected PokerTextView currentRankTextView;
    protected PokerTextView nextRankTextView;

    /**
     * Receives the level progress value unchanged from PlayerLevelStatusData.
     */
    protected ProgressBar rakeProgressBar;

    protected PokerTextView progressTextView;
    /**
     * At most one of these two containers is made visible by updateMemberRakebackLevel when
     * rakeback is enabled.
     */
    protected View rakebackContainer;
    protected View maxRakebackContainer;
    //************************************
    // status bar
    protected PokerTextView playerOnlineAll;
    /**
     * Each container wraps one statistic. updatePlayerStatusVisibility toggles the containers,
     * while updatePlayerOnline and updateTableCount set their text views.
     */
    protected View playerOnlineAllContainer;
    protected PokerTextView playerOnlineRing;
    protected View playerOnlineRingContainer;
    protected PokerTextView playerOnlineTournament;
    protected View playerOnlineTournamentContainer;
    protected PokerTextView playerOnlineIdle;
    protected View playerOnlineIdleContainer;
    protected PokerTextView numOfTables;
    protected View numOfTablesContainer;

    public void init( @NonNull final StockActivity activity, @NonNull final LobbyDrawerSettings lobbyDrawerSettings )
    {
        // The superclass init runs first, so its own setup is done before these lookups and
        // listeners are added.
        super.init( activity );
        maxRakebackContainer = activity.findViewById( R.id.maxRakebackContainer );
        maxRankTextView = activity.findViewById( R.id.maxRankTextView );
        currentRankTextView = activity.findViewById( R.id.currentRankTextView );
        nextRankTextView = activity.findViewById( R.id.nextRankTextView );
        rakeProgressBar = activity.findViewById( R.id.rakeProgressBar );
        progressTextView = activity.findViewById( R.id.progressTextView );
        rakebackContainer = activity.findViewById( R.id.rakebackContainer );

        playerOnlineAll = activity.findViewById( R.id.navigation_item_players_online_all );
        playerOnlineRing = activity.findViewById( R.id.navigation_item_players_online_ring );
        playerOnlineTournament = activity.findViewById( R.id.navigation_item_players_online_tournament );
        playerOnlineIdle = activity.findViewById( R.id.navigation_item_players_online_idles );
        numOfTables = activity.findViewById( R.id.navigation_item_tables_count );

        playerOnlineAllContainer = activity.findViewById( R.id.stats_player_online_all_container );
        playerOnlineRingContainer = activity.findViewById( R.id.stats_player_online_ring_container );
        playerOnlineTournamentContainer = activity.findViewById( R.id.stats_player_online_tournament_container );
        playerOnlineIdleContainer = activity.findViewById( R.id.stats_player_online_idle_container );
        numOfTablesContainer = activity.findViewById( R.id.stats_player_online_tables_container );

        activity.findViewById( R.id.navigation_open_settings ).setOnClickListener( v -> {
            // Orientation is checked at click time rather than in init, so the drawer matches the
            // current orientation after a rotation.
            if( activity.getScreenOrientation().isAnyLandscape() )
            {
                activity.openDrawer( DrawerActor.LOBBY_LANDSCAPE_SETTINGS );
            }
            else
            {
                activity.openDrawer( DrawerActor.LOBBY_PORTRAIT_SETTINGS );
            }
        } );
        final View logout = activity.findViewById( R.id.navigation_item_logout );
        final View cashier = activity.findViewById( R.id.navigation_item_cashier );
        final View about = activity.findViewById( R.id.navigation_item_about );
        final View changeSkin = activity.findViewById( R.id.navigation_item_change_skin );
        final View handHistory = activity.findViewById( R.id.navigation_item_hand_history );
        final View changePass = activity.findViewById( R.id.navigation_item_change_password );
        final View contactUs = activity.findViewById( R.id.navigation_item_contact_us );
        final View customizeSkin = activity.findViewById( R.id.navigation_item_customize_skin );
        final View gifts = activity.findViewById( R.id.navigation_item_gifts );
        final View selfExclude = activity.findViewById( R.id.navigation_item_self_exclusion );
        final View leaderboard = activity.findViewById( R.id.navigation_item_leaderboard );
        final View customizeButtons = activity.findViewById( R.id.navigation_item_customize_buttons );
        final View mediaVolume = activity.findViewById( R.id.navigation_item_media_volume );

        // Gifts, logout, rakeback and media volume open dialogs; hand history opens a drawer; most
        // other entries start activities through PokerActivityCreator.
        gifts.setOnClickListener( v -> activity.showPokerDialog( GiftsDialog.class ) );
        customizeSkin.setOnClickListener( v -> activity.startPokerActivity(
            PokerActivityCreator.create( activity, CustomizeSkinActivity.class ) ) );
        cashier.setOnClickListener( v -> activity.startPokerActivity( PokerActivityCreator.create( activity, CashierActivity.class ) ) );
        about.setOnClickListener( v -> activity.startPokerActivity( PokerActivityCreator.create( activity, AboutActivity.class ) ) );
        changeSkin.setOnClickListener( v -> activity
            .startPokerActivity( PokerActivityCreator.create( activity, ChangeSkinActivity.class ) ) );
        handHistory.setOnClickListener( v -> activity.openDrawer( DrawerActor.HAND_ID ) );
        // The regex and description are read from the settings object when the entry is tapped and
        // passed to the change-password screen in a bundle.
        changePass.setOnClickListener( v -> activity.startPokerActivity( PokerActivityCreator
            .create( activity, ChangePasswordActivity.class, ChangePasswordActivity
                .createChangePasswordBundle( lobbyDrawerSettings.getChangePasswordRegex(),
                    lobbyDrawerSettings.getChangePasswordDescription() ) ) ) );
        contactUs.setOnClickListener( v -> activity.startPokerActivity( PokerActivityCreator.create( activity, ContactUsActivity.class ) ) );
        logout.setOnClickListener( v -> activity.showPokerDialog( LogoutDialog.class ) );
        // Both rakeback panels open the same dialog, so tapping works in either the progress or
        // the max-level state.
        rakebackContainer.setOnClickListener( v -> activity.showPokerDialog( RakebackLevelDialog.class ) );
        maxRakebackContainer.setOnClickListener( v -> activity.showPokerDialog( RakebackLevelDialog.class ) );
        selfExclude.setOnClickListener( v -> activity
            .startPokerActivity( PokerActivityCreator.create( activity, SelfExcludeActivity.class ) ) );
        customizeButtons.setOnClickListener( v -> activity
            .startPokerActivity( PokerActivityCreator.create( activity, CustomizeButtonsActivity.class ) ) );
        // Volumes are read when tapped, so the dialog starts from the currently stored sound and
        // music levels.
        mediaVolume.setOnClickListener( v -> activity.showPokerDialog( MediaVolumeControlDialog.class,
            MediaVolumeControlDialog
                .makeBundle( PokerUtil.getSoundsVolume( activity ), PokerUtil.getBackgroundMusicVolume( activity ) ) ) );
        // Goes through the overridable openLeaderboardUrl; the Null variant overrides it to do
        // nothing.
        leaderboard.setOnClickListener(
            v -> openLeaderboardUrl( activity, lobbyDrawerSettings.getLeaderboardUrl() ) );

        // Only eight entries are toggled here. Logout, hand history, customize skin, gifts and
        // media volume keep the visibility from their layout.
        selfExclude.setVisibility( lobbyDrawerSettings.isShowSelfExclude() ? View.VISIBLE : View.GONE );
        leaderboard.setVisibility( lobbyDrawerSettings.isShowLeaderboard() ? View.VISIBLE : View.GONE );
        contactUs.setVisibility( lobbyDrawerSettings.isShowContactUs() ? View.VISIBLE : View.GONE );
        about.setVisibility( lobbyDrawerSettings.isShowAbout() ? View.VISIBLE : View.GONE );
        changeSkin.setVisibility( lobbyDrawerSettings.isShowChangeSkin() ? View.VISIBLE : View.GONE );
        changePass.setVisibility( lobbyDrawerSettings.isShowChangePassword() ? View.VISIBLE : View.GONE );
        cashier.setVisibility( lobbyDrawerSettings.isShowCashier() ? View.VISIBLE : View.GONE );
        customizeButtons.setVisibility( lobbyDrawerSettings.isShowCustomizeButtons() ? View.VISIBLE : View.GONE );
    }

    /**
     * Opens the URL given, as read from the settings when the entry is tapped.
     */
    protected void openLeaderboardUrl( StockActivity activity, String leaderboardUrl )
    {
        AndroidUtil.openUrl( activity, leaderboardUrl );
    }

    public abstract void updateBalance( final List<CurrencyBalanceData> balances, @NonNull final CurrencyData activeToken,
        final boolean showLoyaltyPoints );

    public void updateMemberRakebackLevel(
        @Nullable final PlayerLevelStatusData playerLevelStatusData, final boolean rakebackEnabled,
        final List<RakebackLevelStructure> rakebackLevelStructure )
    {
        // With no status data the views are left as they were.
        if( playerLevelStatusData == null )
        {
            return;
        }
        List<RakebackLevel> levels = null;
        // The first structure whose currency matches the player's currency supplies the level
        // list.
        for( RakebackLevelStructure structure : rakebackLevelStructure )
        {
            if( ( structure.getCurrency() == playerLevelStatusData.getCurrencyId() ) )
            {
                levels = structure.getRakebackLevelList();
                break;
            }
        }
        // When no structure matches, it returns before the rakebackEnabled check, so the
        // containers keep their current visibility.
        if( levels == null )
        {
            return;
        }
        if( rakebackEnabled )
        {
            Context context = currentRankTextView.getContext();
            // The player's level is used as an index into the list, so the level numbers must be
            // list positions.
            RakebackLevel level = levels.get( playerLevelStatusData.getLevel() );
            String percentage = FormattingUtil.getFormattedValue( playerLevelStatusData.getRewardPercentage() );
            String textLevel = context.getString( R.string.rakeback_level_with_percentage, level.getName(), percentage );
            // The last level is index size - 1. For example, with 4 levels a level of 3 shows the
            // max panel, while level 1 shows progress and takes the next level from index 2.
            if( level.getLevel() != levels.size() - 1 )
            {
                maxRakebackContainer.setVisibility( View.GONE );
                rakebackContainer.setVisibility( View.VISIBLE );
                currentRankTextView.setText( textLevel );
                currentRankTextView.setTextColor( level.getColor( context ) );
                // The same progress number feeds both the bar and the percent label.
                rakeProgressBar.setProgress( playerLevelStatusData.getProgress() );
                progressTextView.setText( context.getString( R.string.number_with_percent, playerLevelStatusData.getProgress() ) );
                // The next level is taken at the player's level index plus one.
                RakebackLevel levelNext = levels.get( playerLevelStatusData.getLevel() + 1 );

                // The next label uses the next-level reward percentage from the status data, not
                // from the level list.
                String percentageNext = FormattingUtil.getFormattedValue( playerLevelStatusData.getRewardPercentageNextLevel() );
                String textLevelNext = context
                    .getString( R.string.rakeback_level_with_percentage, levelNext.getName(), percentageNext );
                nextRankTextView.setText( textLevelNext );
                nextRankTextView.setTextColor( levelNext.getColor( context ) );
            }
            else
            {
                rakebackContainer.setVisibility( View.GONE );
                maxRakebackContainer.setVisibility( View.VISIBLE );
                maxRankTextView.setText( textLevel );
                maxRankTextView.setTextColor( level.getColor( context ) );
            }
        }
        else
        {
            // Hides both panels when rakeback is turned off.
            AndroidUtil.hideView( rakebackContainer );
            AndroidUtil.hideView( maxRakebackContainer );
        }
    }

    public void updatePlayerOnline( final StatsPlayerOnlineData statsPlayerOnlineData )
    {
        // Each count is shown as a plain decimal string with no grouping.
        playerOnlineAll.setText( String.valueOf( statsPlayerOnlineData.getPlayersConnected() ) );
        playerOnlineRing.setText( String.valueOf( statsPlayerOnlineData.getPlayersRing() ) );
        playerOnlineTournament.setText( String.valueOf( statsPlayerOnlineData.getPlayersTournament() ) );
        playerOnlineIdle.setText( String.valueOf( statsPlayerOnlineData.getPlayersIdles() ) );
    }

    /**
     * Table count has its own setter because it does not come with the player-online data.
     */
    public void updateTableCount( final int tablesCount )
    {
        numOfTables.setText( String.valueOf( tablesCount ) );
    }

    /**
     * Parameter order differs from the fields: showAllInfo comes last, so callers must match by
     * position.
     */
    public void updatePlayerStatusVisibility( boolean showTablesInfo, boolean showRingInfo, boolean showTournamentInfo,
        boolean showIdleInfo, boolean showAllInfo )
    {
        playerOnlineAllContainer.setVisibility( showAllInfo ? View.VISIBLE : View.GONE );
        playerOnlineRingContainer.setVisibility( showRingInfo ? View.VISIBLE : View.GONE );
        playerOnlineTournamentContainer.setVisibility( showTournamentInfo ? View.VISIBLE : View.GONE );
        playerOnlineIdleContainer.setVisibility( showIdleInfo ? View.VISIBLE : View.GONE );
        numOfTablesContainer.setVisibility( showTablesInfo ? View.VISIBLE : View.GONE );
    }

    /**
     * Do-nothing variant. Its empty init overloads leave every view field null, so each of its
     * other overrides must also avoid touching views.
     */
    public static class Null extends LobbySettingsViewController
    {
        @Override
        public void updateBalance( final List<CurrencyBalanceData> balanceData, @NonNull final CurrencyData activeToken,
            final boolean showLoyaltyPoints )
        {

        }

        @Override
        protected void openLeaderboardUrl( final StockActivity activity, final String leaderboardUrl )
        {
            // NOP
        }

        @Override public void showShop( final boolean showShopInterface )
        {

        }

        @Override protected void setOnPokerSwitchChangeListener( final PokerSwitch pokerSwitch,
            final PokerSwitchAction action )
        {
            // NOP
        }

        @Override public void updateMemberProfile( final String serverHttp,
            final MemberProfileMessageData profileData, final boolean withdrawalRequireVerification,
            final boolean shouldShowVerifiedStatus )
        {

        }

        @Override public void updateAvatar( final AvatarUploadData avatarUploadData,
            final String serverHttp )
        {

        }

        @Override public void updateTableCount( final int tablesCount )
        {
            // NOP
        }

        @Override public void updatePlayerOnline( final StatsPlayerOnlineData statsPlayerOnlineData )
        {
            // NOP
        }

        @Override public void init( @NonNull final StockActivity activity )
        {

        }

        @Override public void updatePlayerStatusVisibility( final boolean showTablesInfo,
            final boolean showRingInfo, final boolean showTournamentInfo, final boolean showIdleInfo,
            final boolean showAllInfo )
        {

        }

        public void updateMemberRakebackLevel(
            @Nullable final PlayerLevelStatusData playerLevelStatusData, final boolean rakebackEnabled,
            final List<RakebackLevelStructure> rakebackLevelStructure )
        {

        }

        @Override
        public void init( @NonNull final StockActivity activity,
            @NonNull final LobbyDrawerSettings lobbyDrawerSettings )
        {

        }
    }
}
