package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the outside sign-in and payment SDK, which no registry serves. It answers at once on
 * the caller's thread: Init keeps the app info when id and key are set, login needs that and makes
 * a new account, every order is answered unpaid unless a test has called setPaid(true), consent and
 * permission requests are recorded in order, exit always confirms, and teardown forgets the app.
 */
public class MiCommplatform {
    private static final int NOT_INITIALIZED = -1;
    private static final int ORDER_REFUSED = -2;
    private static final int UNPAID = -3;

    private static final MiCommplatform instance = new MiCommplatform();
    private MiAppInfo appInfo;
    private MiBuyInfo lastOrder;
    private boolean paid;
    private final List<String> events = new ArrayList<>();

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void Init(Context context, MiAppInfo info, OnInitProcessListener listener) {
        boolean valid = !TextUtils.isEmpty(info.getAppId()) && !TextUtils.isEmpty(info.getAppKey());
        instance.appInfo = valid ? info : null;
        listener.finishInitProcess(new ArrayList<String>(), valid ? 0 : NOT_INITIALIZED);
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (appInfo == null) {
            listener.finishLoginProcess(NOT_INITIALIZED, null);
        } else {
            listener.finishLoginProcess(0, new MiAccountInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
        }
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        lastOrder = info;
        if (TextUtils.isEmpty(info.getProductCode()) || info.getCount() < 1) {
            listener.finishPayProcess(ORDER_REFUSED);
        } else {
            listener.finishPayProcess(paid ? 0 : UNPAID);
        }
    }

    public void miAppExit(Activity activity, OnExitListener listener) {
        listener.onExit(0);
    }

    public void onUserAgreed(Activity activity) {
        events.add("onUserAgreed");
    }

    public void requestPermission(Activity activity) {
        events.add("requestPermission");
    }

    public void onMainActivityDestory() {
        appInfo = null;
    }

    /** Only a test's own call sets the stand-in to pay. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public MiAppInfo getAppInfo() {
        return appInfo;
    }

    public MiBuyInfo getLastOrder() {
        return lastOrder;
    }

    public List<String> getEvents() {
        return events;
    }
}
