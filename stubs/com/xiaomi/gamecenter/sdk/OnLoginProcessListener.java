package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/** Stand-in for the outside sign-in and payment SDK (not served by any registry); see MiCommplatform. */
public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo info);
}
