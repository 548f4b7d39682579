package com.xiaomi.gamecenter.sdk;

import java.util.List;

/** Stand-in for the outside sign-in and payment SDK (not served by any registry); see MiCommplatform. */
public interface OnInitProcessListener {
    void finishInitProcess(List<String> list, int code);

    void onMiSplashEnd();
}
