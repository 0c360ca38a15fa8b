/*
 * Declares the table events an implementer must handle, one method per event. The methods cover
 * table and hand lifecycle, seating changes, dealt and revealed cards, betting actions, pots and
 * winners, tournament, rebuy and add-on prompts, and profile and avatar updates. Most methods take
 * a TableData as their first argument, and many also pass a CardConfig, SettingsData or
 * CustomizedSettingsData alongside the event data. Because it extends Callback, an implementer
 * also takes on whatever that parent interface declares.
 */
package com.melsaro.mobilepoker.ui.table.callbacks;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerRebuyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

/**
 * No method has a default body, so every implementer must define all of them, even with an empty
 * body where an event needs no handling; the annotation raises a deprecation warning at each use.
 */
@Deprecated
public interface TableCallback extends Callback {
  void onLeftAllTables();

  void closeTable();

  void updateRecentBar(List<RecentTablesData> recentTablesDataList);

  void onRingSummaryChanged(RingSummariesData ringSummariesData, boolean firstArrived);

  void updatePlayerBalance(List<CurrencyBalanceData> currencyBalanceDataList, CurrencyData currencyData);

  void playerDroppedOutOfTournament(TournamentEndResultData endResultData, CurrencyData currencyData, boolean needApprove);

  void askPlayerReEntry(TournamentSummaries tournamentSummaries, CurrencyData currencyData);

  /**
   * handId is an int while the stack value is a long, so storing the stack in an int could
   * overflow for large amounts.
   */
  void updatePlayerMoneyOnTheTable(TableData tableData, int handId, long playerStackValue);

  /**
   * The two settings parameters have different types: settingsData is the SettingsData, and
   * customizedSettingsData is the CustomizedSettingsData.
   */
  void tableInformation(TableData tableData, PlayerData me, CurrencyBalanceData meBalance, boolean fourColors, CardConfig config, SettingsData settingsData, String tableName, CustomizedSettingsData customizedSettingsData);

  /**
   * handStart and dealer identify the hand only by an int handId, while handEnd passes the seated
   * player count and a re-entry flag instead.
   */
  void handStart(TableData tableData, int handId);

  void handEnd(TableData tableData, CustomizedSettingsData customizedSettingsData, int playerOnTable, boolean needReEntry);

  void dealer(int handId);

  /**
   * The same onlineServerDate String also goes to playerTakeSeat, playerStatus and tournamentInfo;
   * it arrives as text, so any parsing is left to the implementer.
   */
  void playerLeave(TableData tableData, PlayerData leavingPlayer, int playerOnTable, boolean me, CardConfig config, SettingsData settingsData, String onlineServerDate);
  /**
   * The caller supplies playersOnTableMore2, the me flag and the playerOnTable count, so the
   * implementer does not have to derive them from TableData itself.
   */
  void playerTakeSeat(TableData tableData, PlayerData playerData, CurrencyBalanceData balanceData, boolean playersOnTableMore2, boolean me, int playerOnTable, CardConfig cardConfig, String onlineServerDate);
  /**
   * turnChangedToMe is decided by the caller and passed in, so the implementer gets it without
   * comparing seats.
   */
  void playerTurnChange(TableData tableData, CustomizedSettingsData customizedSettingsData, boolean turnChangedToMe);
  void potResult(TableData tableData, PotData potData, CardConfig cardConfig);

  void communityCards(CommunityCardsData communityCardsData);

  void sendCardHidden(List<CardData> cardDataList, int handId, CardConfig cardConfig, boolean sendMe);

  void revealCard(RevealCardData revealCardData, CardConfig cardConfig);

  void playerStatus(TableData tableData, PlayerData me, PlayerStatusData playerStatusData, PlayerData player, CardConfig cardConfig, SettingsData settingsData, String onlineServerDate);

  void playerBuyChips(TableData tableData, PlayerBuyChipsData playerBuyChipsData);

  void moveToPot(TableData tableData);

  /**
   * Both hand strength methods take the same HandStrengthData type, so which of the two is called
   * is what distinguishes the events.
   */
  void handStrengthChanged(HandStrengthData handStrengthData);

  void secondHandStrengthChanged(HandStrengthData handStrengthData);

  void splitPot(TableData tableData);

  /**
   * timePause is a long whose unit the signature does not give; gamePaused carries the pause
   * state, so one method serves both values of that flag.
   */
  void gamePause(long timePause, int playerOnTable, boolean gamePaused);

  void dealerTipStatus(String dealerTipStatus);

  void rockPlayer(TableData tableData);

  void returnBackMoney(TableData tableData, ReturnBackMoneyData returnBackMoneyData);

  void tournamentInfo(TableData tableData, int playerOnTable, CardConfig cardConfig, String onlineServerDate);

  void gameStatusChanged(TableData tableData, GameStatusChangedData gameStatusChangedData);

  void cardDiscard(CardDiscardData cardDiscardData);

  /**
   * The three winner methods share one signature, so the kind of win is told by which method runs.
   */
  void winnerByFold(TableData tableData, WinnerData winnerData);

  void winnerByStrongestHand(TableData tableData, WinnerData winnerData);

  void winnerBySplit(TableData tableData, WinnerData winnerData);

  void askPlayerAddOn(TableData tableData);

  /**
   * enoughChips is worked out by the caller and passed in alongside the balance, so the
   * implementer does not recompute it.
   */
  void askPlayerReBuy(TableData tableData, AskPlayerRebuyData askPlayerRebuyData, CurrencyBalanceData balanceData, boolean enoughChips);

  /**
   * fold takes the player count and an error flag rather than a PlayerBidActionData, unlike the
   * bid methods that follow.
   */
  void fold(TableData tableData, int playerOnTable, boolean error);

  /**
   * This signature, (TableData, PlayerBidActionData), is shared by all ten bid methods, including
   * bidBet through bidRock, which come after the profile methods.
   */
  void bidSmallBlind(TableData tableData, PlayerBidActionData playerBidActionData);

  void bidBigBlind(TableData tableData, PlayerBidActionData playerBidActionData);

  void bidAnte(TableData tableData, PlayerBidActionData playerBidActionData);

  void bidStraddle(TableData tableData, PlayerBidActionData playerBidActionData);

  void bidCall(TableData tableData, PlayerBidActionData playerBidActionData);

  void bidCheck(TableData tableData, PlayerBidActionData playerBidActionData);

  void askShowCard(TableData tableData, CustomizedSettingsData customizedSettingsData);

  void updateTableInfoData(TableData tableData);

  /**
   * The fourColors flag here is the same one passed to tableInformation, so it can reach the
   * implementer through either call.
   */
  void updateMemberProfile(MemberProfileMessageData memberProfileMessageData, String onlineServerTime, boolean chatEnabled, boolean fourColors);
  /**
   * serverHttp is passed as a separate String beside the upload data.
   */
  void updateAvatarImage(AvatarUploadData avatarUploadData, String serverHttp);
  void bidBet(TableData tableData, PlayerBidActionData playerBidActionData);

  void bidRaise(TableData tableData, PlayerBidActionData playerBidActionData);

  void bidAllIn(TableData tableData, PlayerBidActionData playerBidActionData);

  void bidRock(TableData tableData, PlayerBidActionData playerBidActionData);
}
