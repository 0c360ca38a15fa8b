package com.melsaro.mobilepoker.ui.shop.chat_bubbles;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.ui.shop.emoticons.EmoticonAdapter;
import com.melsaro.mobilepoker.ui.shop.emoticons.EmoticonsFragment;

/**
 * The chat bubble shop's pages: every bubble, and the ones the player owns.
 */
public class ChatBubbleAdapter extends EmoticonAdapter {

    public ChatBubbleAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected Fragment createFragment(int pageId) {
        return EmoticonsFragment.create(false, pageId == OWNED);
    }
}
