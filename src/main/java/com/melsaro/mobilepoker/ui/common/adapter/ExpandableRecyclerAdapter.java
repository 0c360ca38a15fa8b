/*
 * Adapter over a flat list of groups. Each EXPANDABLE_ITEM parent row is followed by its child
 * rows up to the next parent. Children start hidden and are reported as HIDDEN_ITEM until their
 * parent expands them. Toggling flips the visibility of that run of children and announces the
 * range change. In MODE_ACCORDION, expanding one parent collapses all the others. There is no
 * header or empty placeholder: the row count is the list size and isEmpty is always false.
 */
package com.melsaro.mobilepoker.ui.common.adapter;

import android.view.View;

public class ExpandableRecyclerAdapter<T extends ExpandableRecyclerAdapter.ListItem> extends AbstractRecyclerAdapter<T> {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ACCORDION = 1;
    private int mode = MODE_NORMAL;

    public static final int NO_PARENT = -1;

    private static final int ARROW_ROTATION_DURATION = 150;

    public ExpandableRecyclerAdapter(ItemHolderFactory itemHolderFactory, RecyclerViewBinder<T> viewBinder) {
        super(itemHolderFactory, viewBinder, false);
    }

    @Override
    public int getItemCount() {
        return this.size();
    }

    /**
     * Returns the new state: true if the group was just expanded. With notify, the parent row is
     * also refreshed, e.g. to turn its arrow.
     */
    public boolean toggleItems(int parentDataPosition, boolean notify) {
        boolean expanded = isExpanded(parentDataPosition);
        if (expanded) {
            collapseItems(parentDataPosition);
        } else {
            expandItems(parentDataPosition);

            if (mode == MODE_ACCORDION) {
                collapseAllExcept(parentDataPosition);
            }
        }

        if (notify) {
            notifyItemChanged(parentDataPosition);
        }

        return !expanded;
    }

    public void collapseItems(int parentPosition) {
        ListItem item;
        int i = parentPosition + 1;
        // Walks from the row after the parent to the next parent or the list end. E.g. parent at 2
        // with children 3 and 4 and the next parent at 5: rows 3 and 4 are hidden, i stops at 5,
        // and the range (3, 2) is announced.
        for (item = list.get(i); item.ItemType != RecyclerItemType.EXPANDABLE_ITEM; item = list.get(i)) {
            item.visible = false;
            ++i;
            if (list.size() <= i) {
                break;
            }
        }
        notifyItemRangeChanged(parentPosition + 1, i - parentPosition - 1);
    }

    public void expandItems(int parentPosition) {
        int i = parentPosition + 1;
        ListItem item = list.get(i);
        for (; item.ItemType != RecyclerItemType.EXPANDABLE_ITEM; item = list.get(i)) {
            item.visible = true;
            ++i;
            if (list.size() <= i) {
                break;
            }
        }
        notifyItemRangeChanged(parentPosition + 1, i - parentPosition - 1);
    }

    /**
     * The group's state is read from its first child, so a row must follow itemPosition.
     */
    protected boolean isExpanded(int itemPosition) {
        ListItem item = list.get(itemPosition + 1);
        return item.visible;
    }

    @Override
    public T getItem(int position) {
        if((position >= 0) && (position < list.size()))
        return list.get(position);
        return null;
    }

    /**
     * Linear search for a parent row by id; returns null when no parent has that id.
     */
    public T getParentItem(int parentId) {
        for (ListItem listItem : list) {
            if (listItem.ItemType == RecyclerItemType.EXPANDABLE_ITEM && listItem.ItemId == parentId) {
                return (T) listItem;
            }
        }

        return null;
    }

    /**
     * An item matches on both id and parent id; returns -1 when nothing matches.
     */
    public int getPositionForItem(T item) {
        for (int i = 0; i < list.size(); i++) {
            ListItem listItem = list.get(i);
            if (item.ItemId == listItem.ItemId && item.ItemParentId == listItem.ItemParentId) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = list.get(position);
        // Hidden rows report HIDDEN_ITEM instead of their own type; parents are always visible and
        // keep EXPANDABLE_ITEM.
        return item.visible ? item.ItemType : RecyclerItemType.HIDDEN_ITEM;
    }

    public void updateItem(int position, T item) {
        list.set(position, item);
        notifyItemChanged(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id.
        return position;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public void collapseAll() {
        // NO_PARENT is -1, which matches no index, so every group collapses.
        collapseAllExcept(NO_PARENT);
    }

    public void collapseAllExcept(int parentPosition) {
        // Only expanded parents are toggled, so each toggle collapses and never re-enters the
        // accordion step.
        for (int i = list.size() - 1; i >= 0; --i) {
            if (i != parentPosition) {
                if (getItemViewType(i) == RecyclerItemType.EXPANDABLE_ITEM) {
                    if (isExpanded(i)) {
                        toggleItems(i, true);
                    }
                }
            }
        }
    }

    public void expandAll() {
        // Calls expandItems directly, so accordion mode is not applied and parent rows are not
        // refreshed.
        for (int i = list.size() - 1; i >= 0; --i) {
            if (getItemViewType(i) == RecyclerItemType.EXPANDABLE_ITEM) {
                if (!isExpanded(i)) {
                    expandItems(i);
                }
            }
        }
    }

    public static void openArrow(View vIvArrow) {
        vIvArrow.animate().setDuration(ARROW_ROTATION_DURATION).rotation(180f);
    }

    public static void closeArrow(View vIvArrow) {
        vIvArrow.animate().setDuration(ARROW_ROTATION_DURATION).rotation(0f);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Parent rows start visible; other rows keep the default false until expanded.
     */
    public static class ListItem {
        public final int ItemType;
        public final int ItemId;
        public final int ItemParentId;
        public boolean visible;

        public ListItem(int type, int id, int parentId) {
            ItemType = type;
            ItemId = id;
            ItemParentId = parentId;

            if (ItemType == RecyclerItemType.EXPANDABLE_ITEM) {
                visible = true;
            }
        }
    }

    @Override
    public void close() {

    }
}
