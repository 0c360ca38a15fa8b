/*
 * Holds the display options for the user's own cards. Its setters return the same object so calls
 * can be chained. TableUIController reads the size and spacing flags when drawing and passes the
 * user's hand through sortCards.
 */
package com.melsaro.mobilepoker.ui.table.data;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * How the table draws the cards in hand. Without setters the cards keep their size, dealt order
 * and side cards.
 */
public class CardConfig {
    private boolean enlargeCards;
    private boolean cardsNextToEachOther;
    private CardSortType cardSortType = CardSortType.DEFAULT;
    /**
     * Sorting happens only when this flag is true and the sort type is not DEFAULT.
     */
    private boolean shouldSortCards;

    public CardConfig setEnlargeCards(boolean enlargeCards) {
        this.enlargeCards = enlargeCards;
        return this;
    }

    public CardConfig setCardsNextToEachOther(boolean cardsNextToEachOther) {
        this.cardsNextToEachOther = cardsNextToEachOther;
        return this;
    }

    public CardConfig setCardSortType(CardSortType cardSortType) {
        this.cardSortType = cardSortType;
        return this;
    }

    public CardConfig setShouldSortCards(boolean shouldSortCards) {
        this.shouldSortCards = shouldSortCards;
        return this;
    }

    public boolean isEnlargeCards() {
        return enlargeCards;
    }

    public boolean isCardsNextToEachOther() {
        return cardsNextToEachOther;
    }

    public CardSortType getCardSortType() {
        return cardSortType;
    }

    public boolean shouldSortCards() {
        return shouldSortCards;
    }

    /**
     * A sorted copy when the variant sorts cards, else the list itself. BY_SUIT groups clubs,
     * diamonds, hearts, spades, high to low within a suit.
     */
    public List<CardData> sortCards(List<CardData> cards) {
        // In these cases the caller gets the very same list back, unsorted.
        if (cards == null || !shouldSortCards || cardSortType == CardSortType.DEFAULT) {
            return cards;
        }
        Comparator<CardData> byValue = Comparator.comparingInt(CardData::getValue);
        Comparator<CardData> comparator;
        switch (cardSortType) {
            case BY_SUIT:
                // Example: (suit 2, value 3), (suit 0, value 5), (suit 0, value 12) sort to (0,
                // 12), (0, 5), (2, 3).
                comparator = Comparator.comparingInt(CardData::getSuit)
                        .thenComparing(byValue.reversed());
                break;
            case HIGH_TO_LOW:
                comparator = byValue.reversed();
                break;
            // Reached by LOW_TO_HIGH: ascending value.
            default:
                comparator = byValue;
                break;
        }
        // The sort works on a new list, so the list passed in keeps its dealt order.
        List<CardData> sorted = new ArrayList<>(cards);
        sorted.sort(comparator);
        return sorted;
    }
}
