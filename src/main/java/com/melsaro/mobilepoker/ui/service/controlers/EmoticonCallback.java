/*
 * Lets a screen either show a loaded emoticon GIF or handle the chat emoticon whose GIF could not
 * be loaded.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;

/**
 * Outcome of loading an emoticon's GIF.
 */
public interface EmoticonCallback extends Callback {
    void onEmoticonGifLoadFailed(ChatData emoticon);

    void onEmoticonGifStarted(GifDrawable drawable);
}
