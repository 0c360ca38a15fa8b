package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Whether chat is on for the active table, given when it opens and when another table becomes
 * active.
 */
public interface EnableChatCallback extends Callback {
    void enableChat(TableData tableData, MemberProfileMessageData memberProfileMessage, boolean chatGlobal);

    void onTableChanged(TableData tableData, MemberProfileMessageData memberProfileMessage, boolean chatGlobal);
}
