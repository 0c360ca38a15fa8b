package com.melsaro.mobilepoker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.retrofit.gamesettings.GameSettingsRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiRequest;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.standin.GameServerStandIn;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.util.AndroidUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Does what the device does for the app under Robolectric: the stand-in game server on loopback,
 * the game service created and bound, the main looper run, started activities followed.
 */
public class AppHost {

    public final Application app = RuntimeEnvironment.getApplication();
    public FlavorGameService service;

    /** A fresh stand-in world and a created, bindable game service. */
    public AppHost start() {
        GameServerStandIn.reset();
        service = Robolectric.buildService(FlavorGameService.class).get();
        // Created without running the main looper: the first configuration is fetched once the
        // test runs it, after the test has set up the stand-in's world.
        service.onCreate();
        IBinder binder = service.onBind(new Intent(app, FlavorGameService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FlavorGameService.class), binder);
        // As on a device: unbinding (a screen or dialog stopping) does not report a lost service.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        return this;
    }

    /**
     * Logs the service in the way the login screen does (for tests of screens behind the login):
     * the launcher's settings request once the configuration is in, then a game token, then app-ready.
     */
    public AppHost logIn(String user, String password) {
        PokerData pokerData = service.getPokerData();
        waitUntil("the configuration", () -> !TextUtils.isEmpty(pokerData.getServerConfigData().getServerHttp()));
        ServerConfigData config = pokerData.getServerConfigData();
        service.sendRetrofitMessage(GameSettingsRequest.getInstance(config.getSkinName(), "2.3.0.4"));
        waitUntil("the settings", pokerData::isAppReadyToLaunch);
        service.sendRetrofitMessage(GameTokenApiRequest.getInstance(user, password, AndroidUtil.getAndroidClientName(),
                AndroidUtil.getAndroidDeviceName(), AndroidUtil.getAndroidDeviceId(app), config.getPlatformVersion(), config.getSkinName()));
        waitUntil("app-ready after the login", 30000, () -> service.getPokerConnection().isConnectionAlive());
        return this;
    }

    /** Runs the main looper in about real time until the condition holds; fails after the timeout. */
    public void waitUntil(String what, long timeoutMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, 30000, condition);
    }

    public <A extends Activity> A launch(Class<A> activityClass) {
        return launch(activityClass, new Intent(app, activityClass));
    }

    public <A extends Activity> A launch(Class<A> activityClass, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(activityClass, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Waits for the activity to start another, then starts that one as the system would. */
    @SuppressWarnings("unchecked")
    public <A extends Activity> A follow(Activity from, Class<A> expected) {
        Intent[] next = new Intent[1];
        waitUntil("a screen started by " + from.getClass().getSimpleName(), 40000,
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        String started = next[0].getComponent().getClassName();
        if (!started.equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but " + started + " was started");
        }
        return launch(expected, next[0]);
    }

    public static void type(Activity activity, int editTextId, String text) {
        ((EditText) activity.findViewById(editTextId)).setText(text);
    }

    /** The texts of every TextView under the view (itself included), one a line. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    public static void click(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (!view.performClick()) {
            throw new AssertionError("nothing handled the click on " + activity.getResources().getResourceEntryName(viewId));
        }
    }
}
