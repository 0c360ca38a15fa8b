package com.melsaro.mobilepoker;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melsaro.RnRPopker";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "standard";
    public static final int VERSION_CODE = 2030004;
    public static final String VERSION_NAME = "2.3.0.4 RnRPoker";
    public static final String APP_NAME = "RnRPoker";
    public static final String APP_VERSION = "2.3.0.4";
}
