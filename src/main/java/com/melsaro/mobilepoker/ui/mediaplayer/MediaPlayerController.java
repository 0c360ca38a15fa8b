/*
 * Wraps one MediaPlayer for the app's short sounds and its background music, honouring the mute
 * setting and a 0–100 volume. A sound comes either from a path or from a raw resource. Either way
 * the player is reset, the volume is set, and playback starts once async preparation finishes.
 * pause and continuePlaying keep a paused flag so that playSoundFromPath does not replace a paused
 * track. After release the player is null and every method does nothing.
 */
package com.melsaro.mobilepoker.ui.mediaplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.melsaro.mobilepoker.util.PokerUtil;

import java.io.IOException;

public class MediaPlayerController {

    public static final String BONUS_UNLOCK_SOUND = "bonusunlock.mp3";
    public static final String TABLE_OPEN_SOUND = "tableopen.mp3";
    public static final String HAND_END_SOUND = "handend.mp3";
    public static final String TOGGLE_SOUND = "toggle.mp3";
    public static final String CLICK_SOUND = "click.mp3";
    public static final String LOBBY_SOUND = "lobby.mp3";
    public static final String BET_RAISE_SOUND = "bet_raise.mp3";
    public static final String ALL_IN_SOUND = "allin.mp3";
    public static final String CALL_SOUND = "call.mp3";
    public static final String FOLD_SOUND = "fold.mp3";
    private static final String TAG = "MediaPlayerController";
    private MediaPlayer mediaPlayer;
    /**
     * Cleared only by continuePlaying; while it is true, playSoundFromPath refuses new sounds.
     */
    private boolean isPaused;
    private float volume;

    public MediaPlayerController() {
        isPaused = false;
        volume = 1;
        mediaPlayer = new MediaPlayer();
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            isPaused = true;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return mediaPlayer != null && isPaused;
    }

    public boolean isCreated() {
        return mediaPlayer != null;
    }

    public void continuePlaying() {
        if (isPaused && mediaPlayer != null) {
            mediaPlayer.start();
            isPaused = false;
        }
    }

    public void setVolume(int volume) {
        // Converts 0–100 to 0.0–1.0, so 25 becomes 0.25, and applies it to the live player at once
        // as well as to later sounds.
        this.volume = (volume == 0) ? 0 : ((float) volume / 100);
        if (isCreated()) {
            mediaPlayer.setVolume(this.volume, this.volume);
        }
    }

    public void playSoundFromPath(Context context, String path, boolean shouldLoop) {
        // Starts only when the player is idle, so a playing or paused sound is never cut off.
        // reset puts the player back in the idle state, where a new data source may be set.
        if (!isPlaying() && !isPaused() && isAbleToPlaySound(context)) {
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.setLooping(shouldLoop);
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setSongFromRaw(Context context, int song) {
        // Skips only when muted, released or already playing, so a paused track can be replaced
        // here.
        if (isAbleToPlaySound(context) && !isPlaying()) {
            mediaPlayer.reset();
            try {
                AssetFileDescriptor afd = context.getResources().openRawResourceFd(song);
                // With a null descriptor the player stays reset with no source, and nothing plays.
                if (afd == null) {
                    return;
                }
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                // The player keeps its own reference once setDataSource returns, so the descriptor
                // can be closed here before prepareAsync.
                afd.close();
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                Log.d(TAG, "create failed:", e);
            }
        }
    }

    /**
     * False once the player is released or while the mute setting is on.
     */
    protected boolean isAbleToPlaySound(Context context) {
        return (mediaPlayer != null) && (!PokerUtil.getMuteStatus(context));
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
