/*
 * Turns an error or status code from the server connection into what the user sees on a
 * StockActivity. Most codes look up a string resource and show it as a short Toast. A few
 * connection codes instead show or dismiss the indeterminate CONNECTION dialog, or send the user
 * back to the launcher activity. The rakeback code opens a dialog. The Null subclass ignores every
 * error, so it can stand in where no reaction is wanted.
 */
package com.melsaro.mobilepoker.ui.common;

import android.text.TextUtils;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.dialog.RequireRakebackDialog;
import com.melsaro.mobilepoker.ui.stockUI.LauncherActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.AlertDialogFragment;

public class ErrorViewController{

    /**
     * Overrides onError with an empty body, so callers can keep a non-null ErrorViewController
     * that does nothing instead of checking for null.
     */
    public static class Null extends ErrorViewController{

        @Override
        public void onError(ErrorType errorType, ErrorData errorData, StockActivity activity, boolean showUi) {

        }
    }

    /**
     * Each case either sets msg or does its UI work directly, and the single Toast at the end
     * shows msg only when a case filled it. showUi is read only by the two cases that open a
     * dialog or change activity; every other case acts whatever its value. errorData is read only
     * in the rakeback case.
     */
    public void onError(ErrorType errorType, ErrorData errorData, StockActivity view, boolean showUi) {
        // An empty message means no toast, so cases handled by a dialog or by navigation leave it
        // unchanged.
        String msg = "";

        switch (errorType) {
            case DEVICE_USED_WITH_ANOTHER_ACCOUNT:
                msg = view.getString(R.string.device_used_with_another_account);
                break;
            case CONNECTION_LOST_UI:
                if (showUi){
                    // Opens the dialog under the CONNECTION type; CONNECTION_RETRIEVED_UI and
                    // LOGIN_SELF_EXCLUSION cancel by that same type, so the types must match for
                    // it to close.
                    AlertDialogFragment.createIndeterminate(view, view.getString(R.string.connecting_to_server), AlertDialogFragment.IndeterminateDialogType.CONNECTION);
                }
                break;
            case DISCONNECTED_BY_SERVER_UI:
                if (showUi){
                    // Builds a launch for LauncherActivity and starts it from the current
                    // activity.
                    view.startPokerActivity(PokerActivityCreator.create(view, LauncherActivity.class));
                }
                break;
            case CONNECTION_RETRIEVED_UI:
                // Runs without checking showUi, so a connecting dialog opened earlier is dismissed
                // even when UI is suppressed now.
                AlertDialogFragment.cancelIndeterminate(view, AlertDialogFragment.IndeterminateDialogType.CONNECTION);
                break;
            case LOGIN_RESTRICTED_ACCOUNT:
                msg = view.getString(R.string.restricted_account);
                break;
            case LOGIN_BLOCKED_COUNTRY:
                msg = view.getString(R.string.blocked_country);
                break;
            case LOGIN_USER_NOT_FOUND:
                msg = view.getString(R.string.username_not_found);
                break;
            // Falls through, so a password mismatch shows the same text as a wrong login password.
            case PASSWORD_MISMATCH:
            case LOGIN_WRONG_PASSWORD:
                msg = view.getString(R.string.wrong_password);
                break;
            case LOGIN_ACCOUNT_LOCKED:
                msg = view.getString(R.string.your_account_is_locked);
                break;
            case LOGIN_CONNECTION_DETECTED_IN_ANOTHER_DEVICE:
                msg = view.getString(R.string.already_logged_on_another_device);
                break;
            case LOGIN_EMAIL_NOT_CONFIRMED:
                msg = view.getString(R.string.email_not_confirmed);
                break;
            case LOGIN_BLACK_LIST:
                msg = view.getString(R.string.you_are_blacklisted);
                break;
            case LOGIN_SELF_EXCLUSION:
                msg = view.getString(R.string.login_self_exclusion);
                // Besides the toast, this login failure also dismisses the connecting dialog; the
                // other login failures leave it as it is.
                AlertDialogFragment.cancelIndeterminate(view, AlertDialogFragment.IndeterminateDialogType.CONNECTION);
                break;
            case CHANGE_PASSWORD_SUCCESS:
                msg = view.getString(R.string.password_change_success);
                break;
            case CHANGE_PASSWORD_FAIL:
                msg = view.getString(R.string.password_change_fail);
                break;
            case BUY_TICKET_NO_TICKET:
                msg = view.getString(R.string.ticket_does_not_exist);
                break;
            case BUY_TICKET_NO_MONEY:
                msg = view.getString(R.string.ticket_not_enough_money);
                break;
            case BUY_TICKET_EXCEEDED_MAX_TICKETS_PER_PLAYER:
                msg = view.getString(R.string.ticket_exceeded_max_per_player);
                break;
            case TOURNAMENT_REGISTRATION_REQUIRES_RAKEBACK:
                // errorData must be non-null here, since value2, value3 and the tournament id are
                // packed into the dialog bundle. No toast follows because msg stays empty.
                view.showPokerDialog(RequireRakebackDialog.class, RequireRakebackDialog.makeBundle(errorData.getValue2(), errorData.getValue3(), errorData.getIdTournament()));
                break;
            case TOURNAMENT_REGISTRATION_DEPOSIT_REQUIRED:
                msg = view.getString(R.string.tournament_registration_deposit_required);
                break;
            case TOURNAMENT_REGISTRATION_NOT_ENOUGH_FUNDS:
                msg = view.getString(R.string.tournament_registration_not_enough_funds);
                break;
            case TOURNAMENT_REGISTRATION_REQUIRES_TICKET:
                msg = view.getString(R.string.tournament_registration_no_ticket);
                break;
            case TOURNAMENT_REGISTRATION_PRIVATE:
                msg = view.getString(R.string.tournament_registration_private);
                break;
            case HAND_REPLAY_START_ERROR:
                msg = view.getString(R.string.hand_replay_error);
                break;
            case WITHDRAWAL_IN_PROGRESS:
                msg = view.getString(R.string.withdrawal_in_progress);
                break;
            case BUY_EMOTICON_NO_MONEY:
                msg = view.getString(R.string.not_enough_emotikens_message);
                break;
            case GIFT_UNLOCK_ERROR:
                msg = view.getString(R.string.error_unlocking_bonus);
                break;
            case REBUY_WHILE_PLAYING:
                msg = view.getString(R.string.cannot_rebuy_while_playing);
                    break;
            case DEPOSIT_REQUEST_RESTRICTED:
                msg = view.getString(R.string.deposit_request_restricted);
                break;
            case DEPOSIT_REQUEST_AMOUNT_TOO_SMALL:
                msg = view.getString(R.string.deposit_amount_too_small);
                break;
            case WITHDRAW_REQUEST_SENT:
                msg = view.getString(R.string.withdrawal_request_sent);
                break;
            case ACCOUNT_NOT_VERIFIED:
                msg = view.getString(R.string.account_not_verified);
                break;
            case PLAY_NOW_ALREADY_SITTING_ON_TABLE_FOR_FILTERS:
                msg = view.getString(R.string.play_now_join_same_table_error);
                break;
            case NOT_ENOUGH_FUNDS_ERROR:
                msg = view.getString(R.string.play_now_not_enough_funds_error);
                break;
            case TRANSFER_P2P_DISABLED:
                msg = view.getString(R.string.transfer_money_disabled);
                break;
            case TRANSFER_P2P_LIMIT_EXCEEDING:
                msg = view.getString(R.string.transfer_money_limit_exceeded);
                break;
            case CONNECTION_FROM_ANOTHER_DEVICE:
                msg = view.getString(R.string.connected_from_another_device);
                break;
            case UNKNOWN:
                msg = view.getString(R.string.something_went_wrong);
                break;
            case SAME_IP_AS_USER_PLAYING:
                msg = view.getString(R.string.same_ip_address_error);
                break;
            case COLLUSION_RESTRICTION:
                msg = view.getString(R.string.collusion_restriction_error);
                break;
            // Types with no case leave msg empty, so nothing is shown.
            default:
                break;

        }

        // TextUtils.isEmpty is true for both null and "", so only a looked-up message reaches the
        // Toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(view, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
