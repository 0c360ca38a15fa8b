/*
 * Drives the media volume dialog on a real screen and checks its two sliders against the screen's
 * two media players and the stored volumes. openDialog opens the dialog with the stored values and
 * moveSliders moves both bars. volume reads the left-channel volume that Robolectric records for a
 * player, reached by reflection through the screen's controller fields. The test first cancels to
 * show that a preview is undone. It then saves to show that the values persist for newly launched
 * screens and for a screen that comes back from the background.
 */
package com.melsaro.mobilepoker.ui.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.SeekBar;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.about.AboutActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.PokerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MediaVolumeControlDialogTest {

    @Test
    public void slidersPreviewSaveKeepsAndCancelRestores() throws Exception {
        AppHost host = new AppHost().start().logIn("alice", "alice123");
        // A fresh login leaves both stored volumes at 100, so every player starts at full volume
        // 1.0.
        StockActivity screen = host.launch(AboutActivity.class);

        // Moving the bars previews the change on the players, and cancel must put both back to 1.0
        // and leave the stored music volume at 100.
        moveSliders(openDialog(screen), 30, 20).cancel();
        // Runs the work that the dismissal posted to the main looper, so the restore has happened
        // before the assertions below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, volume(screen, "backgroundMediaPlayerController"), 1e-6);
        assertEquals(1f, volume(screen, "mediaPlayerController"), 1e-6);
        assertEquals(100, PokerUtil.getBackgroundMusicVolume(screen));

        Dialog dialog = moveSliders(openDialog(screen), 30, 20);
        // Slider progress maps to player volume as progress / 100, so progress 30 gives 0.3 and 20
        // gives 0.2, before anything is saved.
        assertEquals(0.3f, volume(screen, "backgroundMediaPlayerController"), 1e-6);
        assertEquals(0.2f, volume(screen, "mediaPlayerController"), 1e-6);
        dialog.findViewById(R.id.save).performClick();
        // Drains the main looper so the save handler's writes and player updates are done before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, PokerUtil.getBackgroundMusicVolume(screen));
        assertEquals(20, PokerUtil.getSoundsVolume(screen));
        assertEquals(0.3f, volume(screen, "backgroundMediaPlayerController"), 1e-6);
        // A screen launched after the save builds its sounds player from the stored 20, not from
        // the default 100.
        assertEquals(0.2f, volume(host.launch(AboutActivity.class), "mediaPlayerController"), 1e-6);
        // A screen back from the background has new players, at the saved volumes too.
        ActivityController<AboutActivity> away = Robolectric.buildActivity(AboutActivity.class).setup();
        // Pausing, stopping, restarting and starting the activity takes it through a background
        // return, where the test expects new players set from the stored values.
        away.pause().stop().restart().start();
        assertEquals(0.3f, volume(away.get(), "backgroundMediaPlayerController"), 1e-6);
        assertEquals(0.2f, volume(away.get(), "mediaPlayerController"), 1e-6);
    }

    /** As the lobby drawer's media volume item opens it. */
    private static Dialog openDialog(StockActivity screen) {
        // The dialog gets its starting positions from the bundle, so it is built from the volumes
        // stored right now.
        screen.showPokerDialog(MediaVolumeControlDialog.class,
                MediaVolumeControlDialog.makeBundle(PokerUtil.getSoundsVolume(screen), PokerUtil.getBackgroundMusicVolume(screen)));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is only reachable after the looper has run the show request.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Only progress is set. The dialog's seek bar listener turns each change into a player volume.
     */
    private static Dialog moveSliders(Dialog dialog, int music, int sounds) {
        ((SeekBar) dialog.findViewById(R.id.background_seek_bar)).setProgress(music);
        ((SeekBar) dialog.findViewById(R.id.other_sounds_seek_bar)).setProgress(sounds);
        return dialog;
    }

    /** The volume the screen's player of music or sounds plays at. */
    private static float volume(StockActivity screen, String controllerField) throws Exception {
        // The private fields are looked up by name, so renaming them in StockActivity or
        // MediaPlayerController breaks this helper.
        Field controller = StockActivity.class.getDeclaredField(controllerField);
        controller.setAccessible(true);
        Field player = MediaPlayerController.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        // Robolectric's MediaPlayer shadow records the volumes that were set. The left channel is
        // taken as the player's volume.
        return shadowOf((MediaPlayer) player.get(controller.get(screen))).getLeftVolume();
    }
}
