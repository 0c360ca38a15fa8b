/*
 * Serves primary items from the inherited list and secondary items from its own list, wrapping the
 * secondary index around. close empties both lists.
 */
package com.melsaro.mobilepoker.ui.common.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Primary rows with rows of a secondary list (banners) mixed in; the secondary list repeats when
 * there are more banner slots than banners.
 */
public class TwoListRecyclerAdapter<A, B> extends AbstractTwoRecyclerAdapters<A, B> {
    private final List<B> secondaryList = new ArrayList<>();

    public TwoListRecyclerAdapter(ItemHolderFactory itemHolderFactory, RecyclerViewBinder<A> viewBinder,
                                  RecyclerViewBinder<B> secondaryViewBinder) {
        super(itemHolderFactory, viewBinder, secondaryViewBinder, false);
    }

    public void setSecondaryList(List<B> secondaryList) {
        // Copies the given items, so later changes to the caller's list do not reach the adapter.
        this.secondaryList.clear();
        this.secondaryList.addAll(secondaryList);
    }

    @Override
    public B getSecondaryItem(int position) {
        // The index wraps by the list size: with 2 banners, slot 5 gets banner 1. An empty
        // secondary list makes the modulo throw ArithmeticException, so at least one banner must
        // be set before this is called.
        return secondaryList.get(position % secondaryList.size());
    }

    @Override
    public A getItem(int position) {
        return list.get(position);
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void close() {
        list.clear();
        secondaryList.clear();
    }
}
