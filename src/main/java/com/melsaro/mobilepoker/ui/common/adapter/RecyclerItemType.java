/*
 * Integer view-type constants shared by the adapters and binders. They are compared with ==
 * against getItemViewType results, so each value must stay distinct.
 */
package com.melsaro.mobilepoker.ui.common.adapter;

public class RecyclerItemType {
    public static final int ITEM = 1;
    public static final int HEADER = 2;
    public static final int EMPTY = 3;
    public static final int EMPTY_ITEM = 4;
    public static final int HORIZONTAL_DIVIDER = 6;
    public static final int VERTICAL_DIVIDER = 7;
    public static final int BANNER_ITEM = 8;
    public static final int EXPANDABLE_ITEM = 9; //Parent item of an expandable group
    public static final int HIDDEN_ITEM = 10; //Hidden expandable item
}
