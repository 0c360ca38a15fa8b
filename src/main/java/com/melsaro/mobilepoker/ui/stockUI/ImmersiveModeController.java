/*
 * Puts a window into sticky immersive full screen. The constructor sets the window's full-screen
 * flag once. onResume applies the system UI flags to the decor view, so calling it on each resume
 * reapplies them. Null is a do-nothing variant built through the private constructor with no
 * window.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full screen with the system bars hidden; they come back on a swipe and hide again by themselves.
 */
public class ImmersiveModeController {
    /**
     * Hides both the status and navigation bars while laying content out as if they were absent,
     * so the layout does not jump when they reappear.
     */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final Window window;

    public ImmersiveModeController(Window window) {
        this.window = window;
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Used only by Null, whose onResume never touches the null window.
     */
    private ImmersiveModeController() {
        window = null;
    }

    public void onResume() {
        window.getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
    }

    public static class Null extends ImmersiveModeController {
        public Null() {
            super();
        }

        @Override
        public void onResume() {
        }
    }
}
