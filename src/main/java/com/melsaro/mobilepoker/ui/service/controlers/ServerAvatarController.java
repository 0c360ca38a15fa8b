package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;

/**
 * The avatar the user picked (from the gallery or the server's list) was taken by the server.
 */
public class ServerAvatarController extends DefaultController<ServerAvatarCallback> {

    @Override
    protected void handleAvatarUpload(AvatarUploadData data) {
        dispatchData(c -> c.onAvatarUploaded(data));
    }
}
