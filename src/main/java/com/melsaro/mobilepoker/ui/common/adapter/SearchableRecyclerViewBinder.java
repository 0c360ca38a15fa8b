/*
 * Binder whose row type comes from filterByQuery with the current query, so subclasses choose each
 * row's type from the search. The query stays null until setSearchQuery is called.
 */
package com.melsaro.mobilepoker.ui.common.adapter;

public abstract class SearchableRecyclerViewBinder<T> implements RecyclerViewBinder<T> {

    private String searchQuery;

    @Override
    public int getItemType(int position) {
        return filterByQuery(position, searchQuery);
    }

    public void setSearchQuery(String query) {
        searchQuery = query;
    }

    public abstract int filterByQuery(int position, String query);

}
