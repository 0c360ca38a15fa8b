package com.melsaro.mobilepoker.ui.stockUI;

import static org.junit.Assert.assertNotNull;

import com.melsaro.mobilepoker.AppHost;
import com.melsaro.mobilepoker.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherWaitsForConfigurationAndSettingsThenOpensLogin() {
        AppHost host = new AppHost().start();
        LauncherActivity launcher = host.launch(LauncherActivity.class);
        LoginActivity login = host.follow(launcher, LoginActivity.class);
        assertNotNull(login.findViewById(com.melsaro.mobilepoker.R.id.btn_login));
    }
}
