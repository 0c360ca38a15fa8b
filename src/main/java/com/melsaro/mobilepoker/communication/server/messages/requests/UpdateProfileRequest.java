package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.UpdateProfileData;

/**
 * Saves the fields of the member profile form; the server answers with the new MemberProfile.
 */
public class UpdateProfileRequest extends MessageRequest {

    private static final String TYPE = "UpdateProfile";

    public static UpdateProfileRequest updateProfile(UpdateProfileData.Builder builder) {
        return new UpdateProfileRequest(builder.build());
    }

    private UpdateProfileRequest(Object data) {
        super(TYPE, data);
    }
}
