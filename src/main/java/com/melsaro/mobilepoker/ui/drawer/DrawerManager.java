package com.melsaro.mobilepoker.ui.drawer;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens and closes the drawers of the activity's R.id.drawer_layout by DrawerActor. The default
 * left and right actors are what their panels show when swiped open, and show again after a
 * drawer that replaced them closes.
 */
public class DrawerManager {
    private StockActivity activity;
    private DrawerLayout drawerLayout;
    private final Map<View, DrawerActor> defaultActors = new HashMap<>();
    private final Map<View, DrawerActor> shownActors = new HashMap<>();
    private DrawerActor openActor;

    private final DrawerLayout.DrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(@NonNull View panel) {
            openActor = shownActors.get(panel);
        }

        @Override
        public void onDrawerClosed(@NonNull View panel) {
            if (openActor == shownActors.get(panel)) {
                openActor = null;
            }
            DrawerActor defaultActor = defaultActors.get(panel);
            if (defaultActor != null) {
                show(defaultActor);
            }
        }
    };

    public void init(StockActivity activity, DrawerActor leftActor, DrawerActor rightActor) {
        this.activity = activity;
        drawerLayout = activity.findViewById(R.id.drawer_layout);
        if (drawerLayout == null) {
            return;
        }
        for (DrawerActor actor : new DrawerActor[]{leftActor, rightActor}) {
            View panel = actor != null ? show(actor) : null;
            if (panel != null) {
                defaultActors.put(panel, actor);
            }
        }
        drawerLayout.addDrawerListener(drawerListener);
    }

    /**
     * Reopens the drawer that was open when the screen stopped (its name, or null for none).
     */
    public void restoreState(String actorName, ScreenOrientation orientation) {
        if (drawerLayout == null || TextUtils.isEmpty(actorName)) {
            return;
        }
        try {
            open(DrawerActor.valueOf(actorName).forOrientation(orientation), false);
        } catch (IllegalArgumentException ignored) {
            // A name from another version of the app.
        }
    }

    public boolean isDrawerOpen() {
        return openActor != null;
    }

    public void openDrawer(DrawerActor actor) {
        open(actor, true);
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
        openActor = null;
    }

    /**
     * Lets go of the activity; returns the actor that was open, or null.
     */
    public DrawerActor destroy() {
        if (drawerLayout != null) {
            drawerLayout.removeDrawerListener(drawerListener);
        }
        drawerLayout = null;
        activity = null;
        return openActor;
    }

    private void open(DrawerActor actor, boolean animate) {
        View panel = drawerLayout != null ? show(actor) : null;
        if (panel == null) {
            return;
        }
        if (openActor != null && openActor != actor) {
            drawerLayout.closeDrawers();
        }
        drawerLayout.openDrawer(panel, animate);
        openActor = actor;
    }

    /**
     * Makes the actor's view the visible content of its panel; returns the panel, or null when the
     * layout has no such view.
     */
    private View show(DrawerActor actor) {
        View content = activity.findViewById(actor.getViewId());
        if (content == null) {
            return null;
        }
        View panel = content;
        while (panel.getParent() != drawerLayout) {
            if (!(panel.getParent() instanceof View)) {
                return null;
            }
            panel = (View) panel.getParent();
        }
        if (panel != content) {
            ViewGroup parent = (ViewGroup) content.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                parent.getChildAt(i).setVisibility(parent.getChildAt(i) == content ? View.VISIBLE : View.GONE);
            }
        }
        shownActors.put(panel, actor);
        return panel;
    }

    public static class Null extends DrawerManager {
        @Override
        public void init(StockActivity activity, DrawerActor leftActor, DrawerActor rightActor) {
        }

        @Override
        public void restoreState(String actorName, ScreenOrientation orientation) {
        }

        @Override
        public boolean isDrawerOpen() {
            return false;
        }

        @Override
        public void openDrawer(DrawerActor actor) {
        }

        @Override
        public void closeDrawer() {
        }

        @Override
        public DrawerActor destroy() {
            return null;
        }
    }
}
