/*
 * Maps the current configuration and display rotation onto ScreenOrientation. Landscape at
 * ROTATION_270 counts as reverse landscape, and portrait at ROTATION_180 as reverse portrait.
 * Every other rotation gives the plain variant, so landscape at ROTATION_90 gives LANDSCAPE and
 * portrait at ROTATION_0 gives PORTRAIT.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Surface;

public class ScreenOrientationController {

    public ScreenOrientation getScreenOrientation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return rotation == Surface.ROTATION_270 ? ScreenOrientation.REVERSE_LANDSCAPE : ScreenOrientation.LANDSCAPE;
        }
        return rotation == Surface.ROTATION_180 ? ScreenOrientation.REVERSE_PORTRAIT : ScreenOrientation.PORTRAIT;
    }
}
