package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the outside sign-in and payment SDK (not served by any registry); see MiCommplatform. */
public class MiAppInfo {
    private String appId;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
