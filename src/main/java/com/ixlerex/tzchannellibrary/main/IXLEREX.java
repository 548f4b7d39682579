/*
 * Serves as the single entry point the game calls for this channel. It reads the app id and key
 * from an asset config, initializes the platform, and routes login, logout, payment and
 * item-delivery results to one ISDKListener. A lazily created instance holds the listener and the
 * config. sdkInit must run before getAPP_ID and getAPP_KEY return non-null values. setListener
 * must run before the logout, payment and goodsLssue callbacks, which use the listener without a
 * null check. The lifecycle hooks from onCreate to onResume are empty; onDestroy tells the
 * platform the main activity is ending.
 */
package com.ixlerex.tzchannellibrary.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ixlerex.tzchannellibrary.channelsdk.SDKInit;
import com.ixlerex.tzchannellibrary.channelsdk.SDKLogOut;
import com.ixlerex.tzchannellibrary.channelsdk.SDKLogin;
import com.ixlerex.tzchannellibrary.channelsdk.SDKPay;
import com.ixlerex.tzchannellibrary.channelsdk.listener.ILogOutListener;
import com.ixlerex.tzchannellibrary.channelsdk.listener.ILoginListener;
import com.ixlerex.tzchannellibrary.channelsdk.listener.IPayListener;
import com.ixlerex.tzchannellibrary.ixlerex.listener.ISDKListener;
import com.ixlerex.tzchannellibrary.util.AssetProperty;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONException;
import org.json.JSONObject;

public class IXLEREX {
    private static IXLEREX instance;
    private ISDKListener listener;
    private String APP_ID;
    private String APP_KEY;

    /**
     * Creation is not synchronized; the first caller creates the instance and every later call
     * shares it.
     */
    public static IXLEREX getInstance() {
        if (instance == null) {
            instance = new IXLEREX();
        }
        return instance;
    }

    public void setListener(ISDKListener listener) {
        this.listener = listener;
    }

    public void sdkInit(Application application) {
        AssetProperty sp = new AssetProperty(application, "mi_config.txt");
        // Missing keys fall back to empty strings, which are passed to platform init unchanged.
        APP_ID = sp.getConfig("APP_ID", "");
        APP_KEY = sp.getConfig("APP_KEY", "");
        SDKInit.sdkInit(application, APP_ID, APP_KEY);
    }

    public String getAPP_ID() {
        return APP_ID;
    }

    public String getAPP_KEY() {
        return APP_KEY;
    }

    public void onCreate(Activity activity) {


    }

    public void onStart(Activity activity) {
    }

    /**
     * Login results are forwarded only when a listener is set; without one they are dropped.
     */
    public void Login(Activity activity) {
        SDKLogin.ucSdkLogin(activity, new ILoginListener() {
            @Override
            public void LoginSuccess(String uid, String userName, String userToken) {
                if (listener!=null){
                    listener.LoginSuccess(uid, userName, userToken);
                }
            }

            @Override
            public void LoginFail(String errorMsg, int errorCode) {
                if (listener!=null){
                    listener.LoginFail(errorMsg, errorCode);
                }
            }
        });
    }

    /**
     * Parses msg as JSON and reads is_reg; invalid JSON only prints a stack trace.
     */
    public void reportUserData(Context context, String msg) {
        try {
            JSONObject jsonObject=new JSONObject(msg);
            int isReg=jsonObject.optInt("is_reg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void LogOut(Activity activity) {
        SDKLogOut.ucSdkLogout(activity, new ILogOutListener() {
            @Override
            public void LogOutListener() {
                listener.exit();
            }
        });
    }

    /**
     * Maps channel pay outcomes onto the listener. Failure is reported with an empty order and
     * code 1005, and the cancel and carrier callbacks drop the order number.
     */
    public void pay(Activity activity, String payParm) {
        SDKPay.pay(activity, payParm, new IPayListener() {
            @Override
            public void PaySuccess(String orderNo) {
                listener.PaySuccess(orderNo);
            }

            @Override
            public void PayFail(String orderNo) {
                listener.PayFail("", 1005);
            }

            @Override
            public void PayCancel(String orderNo) {
                listener.PayCancel();

            }

            @Override
            public void CallCarrierPay(String orderNo) {
                listener.CallCarrierPay();
            }
        });
    }

    public void onPause(Activity activity) {


    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    /**
     * Reports delivery to the listener with channel "xiaomi", the data as the order number and an
     * empty amount, and returns true in every case.
     */
    public boolean goodsLssue(String data) {
        listener.goodsLssue("xiaomi", data, "");
        return true;
    }

    /**
     * Tells the platform the user accepted before requesting permissions through it.
     */
    public void userAgreed(Activity activity) {
        MiCommplatform.getInstance().onUserAgreed(activity);
        MiCommplatform.getInstance().requestPermission(activity);
    }

    /**
     * Back goes through the same logout flow as LogOut, so the listener's exit() runs only when
     * the logout listener is called back.
     */
    public void onBackPressed(Activity activity) {
        SDKLogOut.ucSdkLogout(activity, new ILogOutListener() {
            @Override
            public void LogOutListener() {
                listener.exit();
            }
        });
    }

    public void onDestroy(Activity activity) {
        MiCommplatform.getInstance().onMainActivityDestory();

    }
    public void goodMiss(String orderNo) {
    }
}
