/*
 * Puts the active theme's image for a screen on top of that screen's content. initView keeps the
 * root view if it is a ViewGroup. Each updateData first removes any overlay left from the last
 * call, then looks the image up by the location's drawable name and adds it as a full-size child
 * of the root. cancelAnimation stops and removes the overlay. The Null subclass does nothing at
 * all, so the activity it passes to the constructor is never used.
 */
package com.melsaro.mobilepoker.theme.ui.anim;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;

/**
 * Lays the active theme's image for a screen (see AnimationLocation) over the screen's content,
 * and runs it when it is animated. Screens and themes without one show nothing extra.
 */
public class ThemeAnimationUIController extends StockUIController<AnimationLocation> {
    private ViewGroup root;
    private ImageView overlay;

    public ThemeAnimationUIController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void initView(View view) {
        // A root that is not a ViewGroup cannot hold the overlay, so null here turns every later
        // updateData into a no-op.
        root = view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    /**
     * A null location, or no view from initView, shows nothing.
     */
    @Override
    public void updateData(AnimationLocation location) {
        // Clears the previous overlay first, so repeated updates never stack images, and a null
        // location still removes the old one.
        cancelAnimation();
        if (location == null || root == null) {
            return;
        }
        Drawable drawable = stockActivity.getResources().getDrawable(location.getDrawableName());
        if (drawable == null) {
            return;
        }
        overlay = new ImageView(stockActivity);
        overlay.setImageDrawable(drawable);
        overlay.setScaleType(ImageView.ScaleType.FIT_XY);
        // Not clickable, so taps fall through to the content beneath the full-screen overlay.
        overlay.setClickable(false);
        // Added last, so it is drawn above every existing child of the root.
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void cancelAnimation() {
        if (overlay == null) {
            return;
        }
        if (overlay.getDrawable() instanceof Animatable) {
            ((Animatable) overlay.getDrawable()).stop();
        }
        if (root != null) {
            root.removeView(overlay);
        }
        // Cleared so a second call returns at once instead of stopping or removing the view again.
        overlay = null;
    }

    public static class Null extends ThemeAnimationUIController {
        public Null() {
            super(null);
        }

        @Override
        public void initView(View view) {
        }

        @Override
        public void updateData(AnimationLocation location) {
        }

        @Override
        public void cancelAnimation() {
        }
    }
}
