package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;

import com.ixlerex.tzchannellibrary.channelsdk.listener.ILoginListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class SDKLogin {

    public static void ucSdkLogin(final Activity activity,final ILoginListener lis) {
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int i, MiAccountInfo info) {
                // Code 0 passes uid on, with the session id as the userToken that the server
                // verifies; the user name is left empty.
                if (i==0) {
                    String sessionId = info.getSessionId();
                    String uid = info.getUid();
                    lis.LoginSuccess(uid, "", sessionId);
                } else if (-18006 == i) {

                } else {
                    // Any other code is passed on as the fixed error 1004.
                    lis.LoginFail("登陆失败", 1004);
                }
            }
        });
    }
}
