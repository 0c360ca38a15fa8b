/*
 * Plays a chat emoticon's sound together with its image so that both start at the same moment.
 * playEmoticon locks the controller, prepares the sound asynchronously and, for a GIF, loads it
 * through ImageUtil. Each side sets its ready flag and calls synchronizedPlay, and whichever
 * finishes second starts the player and reports onPlay. For a non-GIF the image counts as ready
 * once the sound is prepared. A failure or the end of the single GIF pass reports through Callback
 * and resets the flags so another emoticon can play.
 */
package com.melsaro.mobilepoker.ui.mediaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.service.controlers.EmoticonCallback;
import com.melsaro.mobilepoker.util.ImageUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.io.IOException;

public class EmoticonMediaGifController {

    private MediaPlayer mediaPlayer;
    /**
     * Set from the sound and image callbacks; both must be true before synchronizedPlay starts
     * playback.
     */
    private volatile boolean isMusicReady;
    private volatile boolean isImageReady;
    /**
     * True from playEmoticon until playback starts or a reset clears it; playEmoticon drops any
     * call made in between.
     */
    private volatile boolean locked;
    private float volume;

    public EmoticonMediaGifController() {
        volume = 1;
        isMusicReady = false;
        isImageReady = false;
        locked = false;
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Maps a 0–100 level to the player's 0.0–1.0 gain, so 50 becomes 0.5; it takes effect on the
     * next prepared sound, not on the current player.
     */
    public void setVolume(int volume) {
        this.volume = (volume == 0) ? 0 : ((float) volume / 100);
    }

    /**
     * Builds a new player for each sound. A data-source or prepare error reaches callback.onError
     * through the error listener, and an IOException from setDataSource is reported the same way.
     */
    private void prepareSound(Context context, final String url, final PreparedCallback callback) {
        // When muted, no player is prepared and the silent sound counts as ready at once.
        if (PokerUtil.getMuteStatus(context)) {
            callback.onPrepared();
        } else {
            release();
            mediaPlayer = new MediaPlayer();

            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.setOnPreparedListener(mp -> callback.onPrepared());
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    callback.onError();
                    return false;
                });
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                callback.onError();
            }
        }
    }

    private interface PreparedCallback {
        void onPrepared();

        void onError();
    }

    /**
     * Releases the player and clears every flag; runs before each new emoticon and after a failure
     * or a finished animation.
     */
    private void reset() {
        release();
        locked = false;
        isMusicReady = false;
        isImageReady = false;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Synchronized so the sound and GIF callbacks cannot both see both flags set and start twice.
     * Clearing the flags afterwards makes a late duplicate call do nothing.
     */
    synchronized private void synchronizedPlay(final Callback callback) {
        if (isImageReady && isMusicReady) {
            play();
            callback.onPlay();
            locked = false;
            isMusicReady = false;
            isImageReady = false;
        }
    }

    /**
     * When sound is muted, reset has already released the player and no new one was made, so this
     * does nothing and only the image plays.
     */
    private void play() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void playEmoticon(ImageView image, ChatData emoticon, final Callback callback, final boolean isGif) {
        if (locked) {
            return;
        }
        reset();
        locked = true;

        prepareSound(image.getContext(), emoticon.getEmoticonInfo().getSoundUrl(), new PreparedCallback() {
            @Override
            public void onPrepared() {
                isMusicReady = true;
                // A static image has nothing to load here, so the sound alone decides when
                // playback starts.
                if (!isGif) {
                    isImageReady = true;
                }
                synchronizedPlay(callback);
            }

            @Override
            public void onError() {
                callback.onPlay();
                reset();
            }
        });

        if (isGif) {
            ImageUtil.setGifImage(image, image.getContext(), emoticon, new EmoticonCallback() {
                @Override
                public void onEmoticonGifLoadFailed(ChatData emoticon) {
                    callback.onStop();
                    reset();
                }

                @Override
                public void onEmoticonGifStarted(GifDrawable drawable) {
                    drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                            super.onAnimationEnd(drawable);
                            callback.onStop();
                            reset();
                        }
                    });
                    // One pass only, so onAnimationEnd fires and ends the emoticon with onStop.
                    drawable.setLoopCount(1);
                    isImageReady = true;
                    synchronizedPlay(callback);
                }
            });
        }
    }

    public interface Callback {
        void onPlay();

        void onStop();
    }
}
