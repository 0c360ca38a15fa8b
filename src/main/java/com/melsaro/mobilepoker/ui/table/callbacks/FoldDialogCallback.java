package com.melsaro.mobilepoker.ui.table.callbacks;

/**
 * The two answers of the fold warning shown when checking is free.
 */
public interface FoldDialogCallback {
    void check();

    void fold();
}
