package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * The skin choices just saved, so open screens update without reading storage.
 */
public class LocalCustomizeSkinData extends BaseObject implements Serializable {

    private final boolean fourColorDeck;

    public LocalCustomizeSkinData(boolean fourColorDeck) {
        this.fourColorDeck = fourColorDeck;
    }

    public boolean isFourColorDeck() {
        return fourColorDeck;
    }
}
