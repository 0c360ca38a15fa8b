/*
 * Hosts the table chat panel and hands all of its work to a ChatUIController. createControllers
 * swaps the placeholder for a real controller, and createControllersView then gives it the view,
 * context and activity. initControllers loads the active table id, chat history, enabled state and
 * text emoticons from PokerData. Later table switches, enable changes and arriving messages are
 * passed straight to the same controller, so the view step only reaches the real controller if
 * createControllers has already run.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.service.controlers.ChatMessageCallback;
import com.melsaro.mobilepoker.ui.service.controlers.EnableChatCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.controllers.ChatUIController;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class ChatFragment extends StockFragment implements EnableChatCallback, ChatMessageCallback {

  /**
   * Starts as the Null variant, so calls made before createControllers reach an object instead of
   * throwing NullPointerException.
   */
  private ChatUIController chatUIController = new ChatUIController.Null();

  @Override
  protected int getLayout(ScreenOrientation screenOrientation) {
    return R.layout.fragment_chat;
  }

  @Override
  public void createControllers(ScreenOrientation screenOrientation) {
    super.createControllers(screenOrientation);

    chatUIController = new ChatUIController();
  }

  @Override
  public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
    chatUIController.setTableId(pokerData.getActiveTableId());
    // History is restored only when an active table exists, but setChatEnabled below still
    // receives getActiveTable() even when it is null.
    if (pokerData.getActiveTable() != null) {
      chatUIController.restoreMessages(pokerData.getActiveTable().getChatHistory());
    }
    chatUIController.setChatEnabled(pokerData.getActiveTable(),
            pokerData.getMemberProfile(), pokerData.getSettings().getChatConfig().isChatEnabled());
    chatUIController.updateTextEmoticons(pokerData.getTextEmoticonsList(true));
  }

  @Override
  public void createControllersView(View view) {
    super.createControllersView(view);

    chatUIController.initView(view, getContext(), getStockActivity());
  }

  @Override
  public void enableChat(TableData tableData, MemberProfileMessageData memberProfileMessage, boolean chatGlobal) {
    // All three values go unchanged to the controller, the same call initControllers makes with
    // values read from PokerData.
    chatUIController.setChatEnabled(tableData, memberProfileMessage, chatGlobal);
  }

  @Override
  public void onTableChanged(TableData tableData, MemberProfileMessageData memberProfileMessage, boolean chatGlobal) {
    // Switching tables re-targets the controller: the new table id is set first, then its enabled
    // state, then its stored history is restored.
    chatUIController.setTableId(tableData.getTableInformation().getId());
    chatUIController.setChatEnabled(tableData, memberProfileMessage, chatGlobal);
    chatUIController.restoreMessages(tableData.getChatHistory());
  }

  @Override
  public void chatMessage(ChatData chatData, boolean isMessageFromYourself) {
    // isMessageFromYourself is not read here; every message goes to the controller.
    chatUIController.messageArrived(chatData);
  }

  @Override
  public void cannotSendMessage() {
  }
}
