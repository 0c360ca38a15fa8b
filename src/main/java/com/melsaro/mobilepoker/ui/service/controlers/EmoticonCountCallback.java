package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * How many emoticons the user may still send at the active table.
 */
public interface EmoticonCountCallback extends Callback {
    void onEmoticonCount(int emoticonCount);
}
