/*
 * Runs the SDK's exit flow for an activity through MiCommplatform and passes only a confirmed exit
 * on to the logout listener; any other exit code ends there.
 */
package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;

import com.ixlerex.tzchannellibrary.channelsdk.listener.ILogOutListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListener;

public class SDKLogOut {

    /**
     * lis must not be null once the SDK answers 0.
     */
    public static void ucSdkLogout(final Activity activity, final ILogOutListener lis) {
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListener() {
            @Override
            public void onExit(int i) {
                // Only a confirmed exit (code 0) reaches the listener.
                if (i == 0) {
                    lis.LogOutListener();
                }
            }
        });
    }
}
