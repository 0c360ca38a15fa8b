package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;

/**
 * The server took an uploaded avatar (AvatarUploadResponse).
 */
public interface ServerAvatarCallback extends Callback {
    void onAvatarUploaded(AvatarUploadData avatarUploadData);
}
