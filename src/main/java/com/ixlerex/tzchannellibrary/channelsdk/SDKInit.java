/*
 * Builds the platform app info from the given id and key and starts platform initialization with
 * the application; when the platform reports that init has finished, a message is logged, and the
 * splash-end callback does nothing.
 */
package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class SDKInit {
    public static void sdkInit(Application application, String appId, String appKey) {
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appId);
        appInfo.setAppKey(appKey);
        MiCommplatform.Init(application, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int code) {
                Log.i("Demo", "Init success");
            }

            @Override
            public void onMiSplashEnd() {
            }
        });
    }
}
