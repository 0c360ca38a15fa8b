/*
 * Shows the GIF emoticon picker through a GifChatController chosen by screen orientation.
 * createControllers picks the portrait or landscape controller, createControllersView hands it the
 * view, and initControllers supplies the GIF emoticon list. Once the game service connects, the
 * active table's emoticon count and the global and per-player emoticon delays are pushed to it.
 * Later counts arrive through onEmoticonCount.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.service.controlers.EmoticonCountCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.controllers.GifChatController;
import com.melsaro.mobilepoker.ui.table.controllers.LandscapeGifChatController;
import com.melsaro.mobilepoker.ui.table.controllers.PortraitGifChatController;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class GifChatFragment extends StockFragment implements EmoticonCountCallback {

  /**
   * Holds the Null variant until createControllers replaces it, so the calls below never meet a
   * null reference.
   */
  private GifChatController gifChatController = new GifChatController.Null();

  @Override
  protected int getLayout(ScreenOrientation screenOrientation) {
    return R.layout.gif_chat_layout;
  }

  @Override
  public void createControllers(ScreenOrientation screenOrientation) {
    super.createControllers(screenOrientation);

    // Every portrait variant gets the portrait controller; any other orientation falls through to
    // landscape.
    if (screenOrientation.isAnyPortrait()) {
      gifChatController = new PortraitGifChatController(getStockActivity());
    } else {
      gifChatController = new LandscapeGifChatController(getStockActivity());
    }
  }

  @Override
  public void createControllersView(View view) {
    super.createControllersView(view);

    gifChatController.initView(view);
  }

  @Override
  public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
    super.initControllers(screenOrientation, pokerData);

    gifChatController.updateData(pokerData.getGifEmoticonsList(true));
  }

  @Override
  protected void onGameServiceConnected(PokerData pokerData) {
    super.onGameServiceConnected(pokerData);

    TableData activeTableData = pokerData.getActiveTable();
    // With no active table the count is skipped, but the delay text below is still set.
    if (activeTableData != null) {
      onEmoticonCount(activeTableData.getEmoticonCount());
    }
    gifChatController.setEmoticonDelayText(pokerData.getSettings().getEmoticonDelayGlobal(),
            pokerData.getSettings().getEmoticonDelayPerPlayer());
  }

  @Override
  public void onEmoticonCount(int emoticonCount) {
    // Reached both from onGameServiceConnected and as the EmoticonCountCallback, so both paths
    // update the controller the same way.
    gifChatController.onEmoticonCount(emoticonCount);
  }
}
