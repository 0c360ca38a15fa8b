/*
 * Drives a replay on an Android Handler. handleHandReplayData sets the table, the messages and the
 * index; step then feeds one recorded message to the MessageHandler and reposts itself while
 * playing. Play/pause, skip and stop cancel the pending step before changing state, so at most one
 * step is queued. stop clears the replay flag, re-adds the table to the store and resets the table
 * field, which every entry point checks before acting.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.os.Handler;

import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalErrorRequest;
import com.melsaro.mobilepoker.communication.server.MessageHandler;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.callbacks.HandReplayCallback;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

/**
 * Replays a played hand at its table: the hand's recorded messages (HandReplayData) go through the
 * message handler again, one a second, as if the server sent them. Play/pause, next and stop come
 * from the table's replay buttons. A replay needs its table open; when it ends, the table shows
 * its live state again.
 */
public class HandReplayController extends DefaultController<HandReplayCallback> {

    /**
     * Delay between two replayed messages; a hand of 20 messages plays in about 20 seconds.
     */
    private static final long STEP_MILLIS = 1000;

    private final PokerData pokerData;
    private final Handler handler;
    private final MessageHandler messageHandler;
    private final LocalRequestHandler localRequestHandler;
    /**
     * A single Runnable instance, so removeCallbacks(step) finds and cancels the exact posting.
     */
    private final Runnable step = this::step;

    private TableData table;
    private List<MessageResponse> messages;
    private int next;
    private boolean playing;

    public HandReplayController(PokerData pokerData, Handler handler, MessageHandler messageHandler,
                                LocalRequestHandler localRequestHandler) {
        this.pokerData = pokerData;
        this.handler = handler;
        this.messageHandler = messageHandler;
        this.localRequestHandler = localRequestHandler;
    }

    @Override
    protected void handleHandReplayData(HandReplayData handReplayData) {
        // Any running replay is stopped first, so its table is restored before the new table is
        // taken over.
        stop();
        TableData replayTable = pokerData.getTableData(handReplayData.getTableId());
        // Without an open table or any messages the replay cannot start, so a local error with
        // HAND_REPLAY_START_ERROR is raised for the error screens instead.
        if (replayTable == null || handReplayData.getMessages() == null) {
            ErrorData errorData = new ErrorData();
            errorData.setErrorCode(ErrorType.HAND_REPLAY_START_ERROR.getValue());
            localRequestHandler.handleRequest(LocalErrorRequest.create(errorData));
            return;
        }
        table = replayTable;
        messages = handReplayData.getMessages();
        next = 0;
        table.setHandReplay(true);
        playing = true;
        dispatchData(HandReplayCallback::onHandReplayStarted);
        handler.post(step);
    }

    @Override
    protected void handleHandReplayPlayPause() {
        if (table == null) {
            return;
        }
        // Pausing cancels the queued step; resuming posts one at once instead of waiting a full
        // second.
        playing = !playing;
        handler.removeCallbacks(step);
        if (playing) {
            dispatchData(HandReplayCallback::onHandReplayStarted);
            handler.post(step);
        } else {
            dispatchData(HandReplayCallback::onHandReplayPaused);
        }
    }

    @Override
    protected void handleHandReplaySkipNext() {
        if (table != null) {
            handler.removeCallbacks(step);
            dispatchData(HandReplayCallback::onHandReplayNext);
            // Runs the next message immediately. step reposts itself only while playing, so
            // skipping while paused advances by one message and stays paused.
            step();
        }
    }

    @Override
    protected void handleHandReplayStop() {
        stop();
    }

    private void step() {
        if (table == null) {
            return;
        }
        // With 5 messages, the sixth call finds next at 5 and ends the replay instead of reading
        // past the list.
        if (next >= messages.size()) {
            stop();
            return;
        }
        MessageResponse message = messages.get(next++);
        messageHandler.handleMessage(message, message.getMessageType(null));
        if (playing) {
            handler.postDelayed(step, STEP_MILLIS);
        }
    }

    private void stop() {
        handler.removeCallbacks(step);
        if (table != null) {
            table.setHandReplay(false);
            // The replay played over the live table's data: added again, the table asks the server
            // for its live state, as a table just opened does.
            pokerData.addTable(table.getTableInformation().getId(), table);
            dispatchData(HandReplayCallback::onHandReplayStopped);
        }
        // Clearing the table last makes any later step, pause or skip call return at once.
        table = null;
        playing = false;
    }
}
