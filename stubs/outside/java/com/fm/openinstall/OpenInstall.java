/*
 * Stand-in for the OpenInstall install-attribution SDK (outside code, not served by any registry).
 * There is no attribution service here: getInstall answers at once with empty install data.
 */
package com.fm.openinstall;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

public class OpenInstall {

    /** Receives the install data, or an error. */
    public interface InstallCallback {
        void onInstallFinish(AppData appData, Error error);
    }

    public static void getInstall(InstallCallback callback) {
        callback.onInstallFinish(new AppData("", ""), null);
    }
}
