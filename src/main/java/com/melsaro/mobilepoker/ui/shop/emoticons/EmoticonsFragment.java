/*
 * One page of an emoticon or chat bubble shop, set up by two booleans that create stores in the
 * fragment's arguments. These arguments choose the list controller in createControllers, the
 * layout in getLayout, and which list PokerData supplies once the game service connects. Unlock
 * events arrive through ShopEmoticonCallback and are forwarded only when the unlocked item's kind
 * matches this page. The controller field starts as a Null implementation, so calls made before
 * createControllers do nothing.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

import android.os.Bundle;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.service.controlers.ShopEmoticonCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.shop.ShopEmoticonListUIController;
import com.melsaro.mobilepoker.ui.shop.chat_bubbles.ChatBubblesListUIController;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

/**
 * A page of the emoticon shop (the GIF emoticons) or of the chat bubble shop (the text ones): all
 * of them or only the owned ones. An unlock redraws the item on the first and adds it to the
 * second.
 */
public class EmoticonsFragment extends StockFragment implements ShopEmoticonCallback {
    /**
     * Argument keys: create writes them, and isGifs and isOnlyOwned read them back.
     */
    private static final String GIFS = "GIFS";
    private static final String ONLY_OWNED = "ONLY_OWNED";

    private ShopEmoticonListUIController listUIController = new EmoticonListUIController.Null();

    /**
     * The flags go in the arguments Bundle rather than in fields, so the framework can restore
     * them when it recreates the fragment.
     */
    public static EmoticonsFragment create(boolean gifs, boolean onlyOwned) {
        EmoticonsFragment fragment = new EmoticonsFragment();
        Bundle bundle = new Bundle(2);
        bundle.putBoolean(GIFS, gifs);
        bundle.putBoolean(ONLY_OWNED, onlyOwned);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Missing arguments read as false, which gives a chat bubble page showing every item.
     */
    private boolean isGifs() {
        return getArguments() != null && getArguments().getBoolean(GIFS);
    }

    private boolean isOnlyOwned() {
        return getArguments() != null && getArguments().getBoolean(ONLY_OWNED);
    }

    @Override
    public void createControllers(ScreenOrientation orientation) {
        super.createControllers(orientation);
        listUIController = isGifs() ? new EmoticonListUIController() : new ChatBubblesListUIController();
    }

    @Override
    protected void createControllersView(View view) {
        listUIController.init(view, getStockActivity());
        listUIController.setOrientation(getStockActivity().getScreenOrientation());
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // The owned flag narrows the list the service returns for the chosen kind.
        listUIController.displayItems(isGifs() ? pokerData.getGifEmoticonsList(isOnlyOwned())
                : pokerData.getTextEmoticonsList(isOnlyOwned()));
    }

    @Override
    public void onEmoticonUnlocked(EmoticonInfoData emoticon) {
        // A GIF unlock on a chat bubble page, or the reverse, is ignored; the page's owned-only
        // flag is passed as the newItem argument.
        if (emoticon.isGif() == isGifs()) {
            listUIController.emoticonUnlocked(emoticon, isOnlyOwned());
        }
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return isGifs() ? R.layout.fragment_shop_emoticons : R.layout.fragment_shop_chat_bubbles;
    }
}
