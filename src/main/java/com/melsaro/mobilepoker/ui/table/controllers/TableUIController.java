/*
 * Builds one seat view per seat, split over two rows, and rebuilds them only when the seat count
 * changes. On each drawTable it repaints every seat, the community cards and the pot from a
 * TableData. init must run first, since every other method uses the views and listener it stores.
 * setCardConfig decides how the user's own cards are sized, spaced and sorted. Cards the user
 * picks for replacing live in the TableData's cardsToReplace list, which drawTable empties when
 * the hand number changes; the listener hears of free-seat taps and of each change in the picked
 * count.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableInformation;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one table from its TableData: the seats in two rows (seat 0 first, top row left to
 * right), each with name, stack, bet, cards and the dealer mark; the community cards, the pot and
 * a line for the latest event in the middle. A tap on a free seat asks for it while the user has
 * none; in draw games a tap on one of the user's cards marks it for replacing.
 */
public class TableUIController {
    /**
     * Passed to CardView.setCardDrawable as the name of the card set.
     */
    private static final String CARD_PREFIX = "card_table_type";
    /**
     * Used when the summary is not a ring summary or gives no positive seat count.
     */
    private static final int DEFAULT_SEATS = 6;

    public interface Listener {
        void onFreeSeatClicked(int seat);

        void onDiscardCountChanged(int count);
    }

    private StockActivity activity;
    private Listener listener;
    private LinearLayout topSeats;
    private LinearLayout bottomSeats;
    private LinearLayout communityCards;
    private TextView potText;
    private TextView infoText;
    /**
     * Indexed by seat number, whatever the seat's place on screen.
     */
    private final List<View> seatViews = new ArrayList<>();
    /**
     * Without setCardConfig, cards keep dealt order and normal size, and overlap.
     */
    private CardConfig cardConfig = new CardConfig();
    private boolean fourColors;
    /**
     * Hand number for which cardsToReplace was last emptied; -1 makes the first drawTable empty it
     * for any other hand number.
     */
    private int discardHand = -1;

    public void init(StockActivity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        topSeats = activity.findViewById(R.id.table_seats_top);
        bottomSeats = activity.findViewById(R.id.table_seats_bottom);
        communityCards = activity.findViewById(R.id.table_community_cards);
        potText = activity.findViewById(R.id.table_pot_text);
        infoText = activity.findViewById(R.id.table_info_text);
    }

    /**
     * A null config keeps the current one. The colour choice applies to cards built from the next
     * draw on.
     */
    public void setCardConfig(CardConfig cardConfig, boolean fourColors) {
        if (cardConfig != null) {
            this.cardConfig = cardConfig;
        }
        this.fourColors = fourColors;
    }

    public void showInfo(String text) {
        infoText.setText(text);
    }

    /**
     * The amount as the table shows it: in big blinds when the user asked for it, else in the
     * table's currency.
     */
    public static String formatMoney(Context context, TableData tableData, long value) {
        CurrencyData currencyData = tableData.getCurrencyData();
        // Without a currency or a summary there is no blind to scale by, so the raw number is
        // shown, e.g. 1500 as "1500".
        if (currencyData == null || tableData.getTableSummariesData() == null) {
            return String.valueOf(value);
        }
        return currencyData.getUserFriendlyValueWitRespectToTournament(value, tableData.getTableSummariesData().getBlind(), context);
    }

    public void drawTable(TableData tableData) {
        if (tableData == null) {
            return;
        }
        TableInformation information = tableData.getTableInformation();
        // A tournament's summary counts its whole field: its table has as many seats as its players take.
        int maxPlayers = tableData.getTableSummariesData() instanceof RingSummariesData ? tableData.getTableSummariesData().getMaxPlayers() : 0;
        // Example: a ring summary with 9 seats gives 9, any other summary gives 6. The loop then
        // widens the count so every rank fits: a player at rank 7 among 6 seats makes it 8.
        int seatCount = maxPlayers > 0 ? maxPlayers : DEFAULT_SEATS;
        for (PlayerData player : information.getPlayers()) {
            seatCount = Math.max(seatCount, player.getRank() + 1);
        }
        buildSeats(seatCount);

        // A new hand drops the previous selection; redraws within one hand keep it.
        if (information.getHandNumber() != discardHand) {
            discardHand = information.getHandNumber();
            tableData.getCardsToReplace().clear();
        }
        boolean userSeated = tableData.getMyData() != null;
        // An unseated user always sees free seats so they can take one; a seated user sees them
        // only if that setting is on.
        boolean showEmptySeats = !userSeated || PokerUtil.getShowEmptySeatStatus(activity);
        PlayerTurnChangeData turn = tableData.getPlayerTurnChangeData();
        // -1 means no turn, so no seat is drawn as the one to act.
        int playerToAct = turn != null ? turn.getIdPlayer() : -1;
        for (int seat = 0; seat < seatCount; seat++) {
            drawSeat(tableData, seatViews.get(seat), seat, findPlayer(information, seat), userSeated, showEmptySeats, playerToAct);
        }
        // Community cards are never enlarged and never selectable.
        drawCards(communityCards, information.getCommunityCards(), false, null);
        long pot = information.getPot();
        // A pot of zero or less shows no text.
        potText.setText(pot > 0 ? activity.getString(R.string.table_pot_with_amount, formatMoney(activity, tableData, pot)) : "");
    }

    /**
     * First player whose rank equals the seat, or null for a free seat.
     */
    private PlayerData findPlayer(TableInformation information, int seat) {
        for (PlayerData player : information.getPlayers()) {
            if (player.getRank() == seat) {
                return player;
            }
        }
        return null;
    }

    private void buildSeats(int seatCount) {
        // Same count keeps the existing views, so a redraw does not inflate them again.
        if (seatViews.size() == seatCount) {
            return;
        }
        topSeats.removeAllViews();
        bottomSeats.removeAllViews();
        seatViews.clear();
        // Example: 9 seats put seats 0–4 on top and 5–8 below; 6 seats split 3 and 3.
        int topCount = (seatCount + 1) / 2;
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int seat = 0; seat < seatCount; seat++) {
            // The bottom row runs right to left, so the seats go round the table.
            LinearLayout row = seat < topCount ? topSeats : bottomSeats;
            View seatView = inflater.inflate(R.layout.table_seat_layout, row, false);
            // Width 0 with weight 1 shares each row equally among its seats.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            seatView.setLayoutParams(params);
            if (seat < topCount) {
                row.addView(seatView);
            } else {
                // Adding at index 0 reverses the bottom row: with 6 seats it reads 5, 4, 3 from
                // left to right.
                row.addView(seatView, 0);
            }
            seatViews.add(seatView);
        }
    }

    private void drawSeat(TableData tableData, View seatView, int seat, PlayerData player, boolean userSeated,
                          boolean showEmptySeats, int playerToAct) {
        TextView name = seatView.findViewById(R.id.seat_name);
        TextView stack = seatView.findViewById(R.id.seat_stack);
        TextView bet = seatView.findViewById(R.id.seat_bet);
        View dealer = seatView.findViewById(R.id.seat_dealer);
        LinearLayout cards = seatView.findViewById(R.id.seat_cards);
        TableInformation information = tableData.getTableInformation();
        // The dealer mark shows only on a taken seat once the hand number is above 0; INVISIBLE
        // keeps its space.
        dealer.setVisibility(player != null && information.getHandNumber() > 0 && information.getDealerSeat() == seat
                ? View.VISIBLE : View.INVISIBLE);
        if (player == null) {
            // INVISIBLE rather than GONE keeps the seat's share of the row, so the other seats do
            // not move.
            seatView.setVisibility(showEmptySeats ? View.VISIBLE : View.INVISIBLE);
            seatView.setBackgroundResource(R.drawable.table_seat_empty);
            // Resets the half transparency this view may carry from a folded or sitting-out player
            // drawn here before.
            seatView.setAlpha(1f);
            name.setText(userSeated ? R.string.table_seat_empty : R.string.table_seat_sit_here);
            stack.setText("");
            bet.setText("");
            cards.removeAllViews();
            // A seat is offered only while the user has none; null clears a listener left from an
            // earlier draw.
            seatView.setOnClickListener(userSeated ? null : v -> listener.onFreeSeatClicked(seat));
            return;
        }
        seatView.setVisibility(View.VISIBLE);
        // Clears the free-seat tap left from when this seat was empty.
        seatView.setOnClickListener(null);
        boolean me = player.getId() == tableData.getMyId();
        // The player to act is highlighted ahead of the user's own seat.
        seatView.setBackgroundResource(player.getId() == playerToAct ? R.drawable.table_seat_active
                : me ? R.drawable.table_seat_me : R.drawable.table_seat);
        seatView.setAlpha(player.isHasFold() || player.isSitOut() ? 0.5f : 1f);
        name.setText(player.getName());
        stack.setText(player.isAllIn() ? activity.getString(R.string.table_all_in) : formatMoney(activity, tableData, player.getMoney()));
        bet.setText(player.isSitOut() ? activity.getString(R.string.table_sitting_out)
                : player.getMoneyBid() > 0 ? formatMoney(activity, tableData, player.getMoneyBid()) : "");
        // A null list makes drawCards just empty the seat's card row.
        List<CardData> playerCards = player.isHasFold() ? null : player.getCardDatas();
        // Cards can be picked only in the user's own seat, and only while the GameStatus for the
        // table's status reports card replacing.
        boolean replacing = me && GameStatus.getByValue(information.getStatus()).isCardReplacing();
        // Only the user's cards are sorted and may be enlarged.
        drawCards(cards, me ? cardConfig.sortCards(playerCards) : playerCards, me && cardConfig.isEnlargeCards(),
                replacing ? tableData : null);
    }

    /**
     * tableData is given only while the user may pick cards to replace.
     */
    private void drawCards(LinearLayout container, List<CardData> cardList, boolean enlarge, TableData replacing) {
        container.removeAllViews();
        if (cardList == null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        // Example at density 2: 24dp gives 48px wide and (int)(48 × 1.4) = 67px tall; enlarged, 60
        // by 84.
        int width = (int) ((enlarge ? 30 : 24) * density);
        // A positive margin leaves a 2dp gap; a negative one pulls each card 6dp over the one
        // before.
        int overlap = cardConfig.isCardsNextToEachOther() ? (int) (2 * density) : (int) (-6 * density);
        for (int index = 0; index < cardList.size(); index++) {
            CardData card = cardList.get(index);
            // The margin is based on the child count, so the first card actually drawn gets 0 even
            // after skipped nulls.
            if (card == null) {
                continue;
            }
            CardView cardView = new CardView(activity);
            cardView.setFourColors(fourColors);
            cardView.setCardDrawable(CARD_PREFIX, card);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width * 1.4f));
            params.leftMargin = container.getChildCount() == 0 ? 0 : overlap;
            container.addView(cardView, params);
            if (replacing != null) {
                List<CardData> selected = replacing.getCardsToReplace();
                // Picked cards sit 8dp higher, so a redraw restores the look of the selection.
                cardView.setTranslationY(selected.contains(card) ? -8 * density : 0);
                cardView.setOnClickListener(v -> {
                    // Tapping toggles the card: remove returns false when the card was not picked,
                    // and then it is added. The listener gets the new count.
                    if (!selected.remove(card)) {
                        selected.add(card);
                    }
                    v.setTranslationY(selected.contains(card) ? -8 * density : 0);
                    listener.onDiscardCountChanged(selected.size());
                });
            }
        }
    }
}
