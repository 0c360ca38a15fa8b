package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Outcome of setting the referral (club) code of the account.
 */
public interface AccountSetReferralCallback extends Callback {
    void onNewReferralSet(String newReferral, String clubId);

    void onNoReferralChange();

    void onNoRequestedReferralFound(String requestedReferral);

    void onReferralError(String errorMessage);
}
