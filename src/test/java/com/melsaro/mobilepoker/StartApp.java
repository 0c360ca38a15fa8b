/*
 * Runs the app screen by screen in a loop: launch a screen, let it settle for about two seconds,
 * dump it, then wait up to 25 seconds for the next started activity and launch that. Each started
 * intent is taken from the current screen's shadow, so one screen is launched per started
 * activity. The run ends quietly when a screen starts nothing within the wait.
 */
package com.melsaro.mobilepoker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (mvn -Pstart test): the host's part only. It starts the stand-in game server, launches
 * the manifest's MAIN/LAUNCHER activity, binds the game service, runs the main looper in about real
 * time and follows every screen the app starts, printing each one's views and writing a PNG under
 * target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost().start();
        // Restricting the query to the app's own package keeps launchers of other packages out.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(host.app.getPackageName());
        // The first matching activity is taken as the entry screen.
        ResolveInfo launcher = host.app.getPackageManager().queryIntentActivities(main, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> first = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // Setting the class name makes the intent explicit, as the system's would be when it
        // starts the launcher.
        Activity screen = host.launch(first, main.setClassName(host.app, launcher.activityInfo.name));
        // The loop is left through the return below when no further screen is started.
        for (int n = 1; screen != null; n++) {
            // Copied because screen is reassigned, and the lambda below needs an effectively final
            // reference.
            Activity shown = screen;
            settle(host);
            show(n, shown);
            // A one-element array lets the lambda hand the started intent back out.
            Intent[] next = new Intent[1];
            try {
                // A timeout throws AssertionError, which is caught here as the normal end of the
                // run.
                host.waitUntil("the next screen", 25000, () -> (next[0] = shadowOf(shown).getNextStartedActivity()) != null);
            } catch (AssertionError noMore) {
                System.out.println("No further screen was started.");
                return;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            screen = host.launch(nextClass, next[0]);
        }
    }

    /** Lets the screen draw what the service sends it first. */
    private static void settle(AppHost host) {
        // Waits by wall clock while waitUntil keeps running the main looper; the 5000 ms limit is
        // above the 2000 ms wait, so it never times out.
        long end = System.currentTimeMillis() + 2000;
        host.waitUntil("two seconds", 5000, () -> System.currentTimeMillis() > end);
    }

    private static void show(int n, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("=== Screen " + n + ": " + activity.getClass().getName());
        print(activity, root, "  ");
        // Bitmap.createBitmap throws on a zero size, so an unlaid-out root still gets a 1×1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third screen is written as target/start/3-<simple class name>.png.
        File file = new File("target/start/" + n + "-" + activity.getClass().getSimpleName() + ".png");
        // Creates target/start on first use; its result is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (picture: " + file + ")");
    }

    private static void print(Activity activity, View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws for ids with no resource entry, hence the catch below.
            try {
                line.append(" #").append(activity.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        // Only non-empty text is quoted, so views without text show just their class and id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(activity, ((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
