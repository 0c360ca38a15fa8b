/*
 * Dialog with two seek bars for the background music volume and the other sounds volume. Each
 * change is applied live to the hosting activity as a preview. The starting values come from the
 * arguments built by makeBundle. Save writes the chosen values through PokerUtil; any other way of
 * closing puts the activity back to the starting values.
 */
package com.melsaro.mobilepoker.ui.mediaplayer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.util.PokerUtil;

public class MediaVolumeControlDialog extends StockAlertDialogFragment {

	private static final String SOUND_VOLUME = "sound_volume_argument";
	private static final String MUSIC_VOLUME = "music_volume_argument";

	/**
	 * Gives the two touch-tracking methods empty defaults. That leaves onProgressChanged as the
	 * only abstract method, so a lambda can implement it.
	 */
	private interface SeekBarChangeListener extends SeekBar.OnSeekBarChangeListener {
		@Override
		default public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		default public void onStopTrackingTouch(SeekBar seekBar) {

		}
	}

	/**
	 * Set by Save just before dismiss so that onDismiss does not undo the preview.
	 */
	private boolean saved = false;

	public static Bundle makeBundle(int soundsVolume, int musicVolume) {
		Bundle bundle = new Bundle(2);
		bundle.putInt(SOUND_VOLUME, soundsVolume);
		bundle.putInt(MUSIC_VOLUME, musicVolume);
		return bundle;
	}

	@Override
	protected Dialog onDialogViewCreated(View view, final AlertDialog.Builder builder, Bundle savedInstanceState) {
		AppCompatSeekBar musicSeekBar = view.findViewById(R.id.background_seek_bar);
		AppCompatSeekBar othersSeekBar = view.findViewById(R.id.other_sounds_seek_bar);

		musicSeekBar.setProgress(getArguments().getInt(MUSIC_VOLUME));
		othersSeekBar.setProgress(getArguments().getInt(SOUND_VOLUME));

		PokerButton saveButton = view.findViewById(R.id.save);
		saveButton.setOnClickListener(v -> {
			saved = true;
			PokerUtil.putBackgroundMusicVolume(getContext(), musicSeekBar.getProgress());
			PokerUtil.putSoundsVolume(getContext(), othersSeekBar.getProgress());
			dismiss();
		});

		musicSeekBar.setOnSeekBarChangeListener((SeekBarChangeListener) (seekBar, progress, fromUser) -> {
			getStockActivity().setBackgroundMusicVolume(progress);
		});

		othersSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				getStockActivity().setSoundsVolume(progress);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Plays a click when the user lets go, so the new sound level can be heard.
				getStockActivity().playSound(MediaPlayerController.CLICK_SOUND);
			}
		});

		return builder.create();
	}

	@Override
	protected int getLayout() {
		return R.layout.music_volume_layout;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Undoes the live preview by restoring both volumes from the original arguments whenever
		// the dialog closes without Save.
		if (!saved) {
			getStockActivity().setSoundsVolume(getArguments().getInt(SOUND_VOLUME));
			getStockActivity().setBackgroundMusicVolume(getArguments().getInt(MUSIC_VOLUME));
		}
	}
}
