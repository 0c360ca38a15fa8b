package com.melsaro.mobilepoker.communication.server.messages.requests;

import android.graphics.Bitmap;
import android.util.Base64;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

import java.io.ByteArrayOutputStream;

/**
 * Uploads a new avatar. The picture goes as Base64 PNG text; the server answers with
 * AvatarUploadResponse naming the stored image.
 */
public class AvatarUploadRequest extends MessageRequest {

    private static final String TYPE = "AvatarUpload";

    public static AvatarUploadRequest create(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new AvatarUploadRequest(new Data(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)));
    }

    private AvatarUploadRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("Image")
        String image;

        Data(String image) {
            this.image = image;
        }
    }
}
