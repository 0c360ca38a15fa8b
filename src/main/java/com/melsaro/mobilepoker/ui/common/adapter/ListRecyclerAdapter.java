/*
 * Backs the recycler adapter with the inherited list alone: items, size and emptiness are read
 * straight from it, and close empties it.
 */
package com.melsaro.mobilepoker.ui.common.adapter;

import java.util.List;

/**
 * Adapter over one plain list of items.
 */
public class ListRecyclerAdapter<T> extends AbstractRecyclerAdapter<T> {

    public ListRecyclerAdapter(ItemHolderFactory itemHolderFactory, RecyclerViewBinder<T> viewBinder) {
        // No header row by default.
        this(itemHolderFactory, viewBinder, false);
    }

    public ListRecyclerAdapter(ItemHolderFactory itemHolderFactory, RecyclerViewBinder<T> viewBinder, boolean enableHeader) {
        super(itemHolderFactory, viewBinder, enableHeader);
    }

    /**
     * Returns the inherited list itself, not a copy, so callers who change it change the adapter's
     * items.
     */
    public List<T> getList() {
        return list;
    }

    @Override
    public T getItem(int position) {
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
    }
}
