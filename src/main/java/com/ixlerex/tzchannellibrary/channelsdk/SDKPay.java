/*
 * Turns a JSON purchase string into a platform buy request and starts the unified payment,
 * reporting back through the success callback.
 */
package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;

import com.ixlerex.tzchannellibrary.channelsdk.listener.IPayListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKPay {
    public static void pay(Activity activity, String payParm, final IPayListener listener) {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        try {
            // Missing keys give empty strings and a count of 0. If payParm is not valid JSON, the
            // stack trace is printed and the request is still sent with whatever fields were set
            // before the error.
            JSONObject jsonObject=new JSONObject(payParm);
            miBuyInfo.setCpOrderId(jsonObject.optString("cpOrderId"));
            miBuyInfo.setProductCode(jsonObject.optString("productCode"));
            miBuyInfo.setCount(jsonObject.optInt("count"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int i) {
                // Only result code 0 reaches the listener, which receives "0" as its order string.
                if (i==0){
                    listener.PaySuccess(String.valueOf(i));
                }
            }
        });

    }
}
