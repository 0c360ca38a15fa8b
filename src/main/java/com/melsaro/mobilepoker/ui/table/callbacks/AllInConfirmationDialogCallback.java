/*
 * Declares the two choices the all-in confirmation dialog reports back: raise or check.
 */
package com.melsaro.mobilepoker.ui.table.callbacks;

public interface AllInConfirmationDialogCallback {
    void onRaise();
    void onCheck();
}
