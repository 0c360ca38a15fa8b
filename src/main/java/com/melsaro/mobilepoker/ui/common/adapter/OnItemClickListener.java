/*
 * No-argument click callback that ClickableListRecyclerAdapter.onClick forwards to.
 */
package com.melsaro.mobilepoker.ui.common.adapter;

public interface OnItemClickListener {
    void onClick();
}
