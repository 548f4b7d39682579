package com.xiaomi.gamecenter.sdk;

/** Stand-in for the outside sign-in and payment SDK (not served by any registry); see MiCommplatform. */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
