package com.melsaro.mobilepoker.theme.ui.changetheme;

import com.melsaro.mobilepoker.communication.server.messages.data.PokerTheme;
import com.melsaro.mobilepoker.installers.InstallerPhase;

/**
 * One row of the theme list: the theme and the state of its install. A progress of -1 means no
 * install is running.
 */
class ChangeSkin {
    final PokerTheme pokerTheme;
    boolean installStarted;
    InstallerPhase installerPhase = InstallerPhase.DOWNLOAD;
    int progress = -1;

    ChangeSkin(PokerTheme pokerTheme) {
        this.pokerTheme = pokerTheme;
    }
}
