/*
 * At startup, sorts the device into emulated or not and keeps the outcome in static flags that any
 * code can read without a context. All three flags stay false until onCreate has run.
 */
package com.melsaro.mobilepoker;

import android.app.Application;
import android.content.pm.PackageManager;

import com.melsaro.mobilepoker.util.AndroidUtil;

public class PokerApplication extends Application {

    public static boolean isAppRunningOnEmulator;
    public static boolean isEmulator;
    public static boolean noBluetoothNFC;


    public static PokerAppConfiguration pokerAppConfiguration = new FlavorPokerAppConfiguration();

    @Override
    public void onCreate() {
        super.onCreate();

        PackageManager packageManager = getPackageManager();
        isAppRunningOnEmulator = isAppRunningOnEmulator(packageManager);
    }

    private boolean isAppRunningOnEmulator(PackageManager packageManager) {
        boolean hasBluetooth = AndroidUtil.hasBluetooth(packageManager);
        boolean hasNFC = AndroidUtil.hasNFC(packageManager);
        noBluetoothNFC = !hasBluetooth && !hasNFC;

        isEmulator = AndroidUtil.isEmulator();

        // A real phone with neither Bluetooth nor NFC also counts as emulated: hasBluetooth=false
        // and hasNFC=false give true even when AndroidUtil.isEmulator() is false.
        return noBluetoothNFC || isEmulator;

    }
}
