/*
 * Builds the game backend calls on top of HttpRequest, with every path relative to the mutable
 * static baseUrl. A config fetch reduces its reply to three agreement fields for an IHttpListener.
 * Two order notifications handle their replies only inside the callbacks here. gameConfig is
 * synchronized, so callers enter it one at a time.
 */
package com.ralvenor.huanling.http;

import android.net.Uri;

import com.ralvenor.huanling.application.Constants;
import com.ixlerex.tzchannellibrary.main.IXLEREX;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestFactory {
    public static String baseUrl = "https://sdk.gamebackend.example";
 

    /**
     * 获取游戏配置
     */
    public synchronized static void gameConfig(final IHttpListener listener) {
        HttpRequest httpRequest = new HttpRequest(new HttpRequestCallback() {
            @Override
            public void onSuccess(boolean haveResult, String msg, JSONObject jsonObject) {
                super.onSuccess(haveResult, msg, jsonObject);
                int status = jsonObject.optInt("status", -1);
                String msg1 = jsonObject.optString("msg", "");
                JSONObject data = jsonObject.optJSONObject("data");
                // Only status 200 with a data object holding channel_info counts as success; a
                // missing status reads as -1 and goes to httpFail.
                if (status == 200 && data != null && data.optJSONObject("channel_info") != null) {
                    JSONObject channel_info=data.optJSONObject("channel_info");
                    String registerUrl = channel_info.optString("register_agreement_url");
                    String privacyUrl = channel_info.optString("privacy_agreement_url");
                  // shouquan_open defaults to 0 when absent, and the two url fields default to
                  // empty strings.
                  final  int shouquanOpen=channel_info.optInt("shouquan_open");
                    listener.httpSuccess(shouquanOpen, privacyUrl,registerUrl);
                } else {
                    listener.httpFail(status,msg1);
                }
            }
            @Override
            public void onFailure(String s) {
                super.onFailure(s);
                // Transport failures report code 0, which keeps them apart from a reply with no
                // status (-1).
                listener.httpFail(0,s);
            }
        });
        // Constants are appended without encoding, and no loading indicator is shown.
        httpRequest.get("/v1/api/config?channel_id=" + Constants.CHANNEL_ID + "&app_id=" + Constants.APP_ID)
                .showLoading(false).setHaveResult(true).setResultRule(false).
                execute();
    }

    /**
     * 华为支付成功通知服务器
     */
    public static void goodsLssueHttp(String jsonData,String sign){
        try {
            // If jsonData does not parse, nothing is sent and only a stack trace is printed.
            JSONObject jsonObject= new JSONObject(jsonData);
            HttpRequest httpRequest = new HttpRequest(new OkHttpMananger.ResultCallback() {
                @Override
                public void onSuccess(boolean haveResult, String msg, JSONObject jsonObject) {
                    super.onSuccess(haveResult, msg, jsonObject);

                }
                @Override
                public void onFailure(String s) {
                    super.onFailure(s);
                }
            });
            // The parsed object is posted as a nested JSON value under data rather than as a
            // string, next to sign.
            httpRequest.post("/v1/sdk/notify/huawei").param("data",jsonObject).param("sign",sign).setResultRule(true).showLoading(false).execute();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 调用商品丢失接口
     */
    public static void vivoGoodsLssueHttp(String extJson,String sign){
        try {
            final JSONObject jsonObject=new JSONObject(extJson);
            // cpOrderNumber, transNo and productPrice map to order_id, third_order_id and price,
            // and missing keys give empty values.
            StringBuffer stringBuffer=new StringBuffer();
            // Values from the JSON are URL-encoded, so reserved characters in them stay in their field.
            stringBuffer.append("?ext_json="+ Uri.encode(extJson));
            stringBuffer.append("&game_id="+ Constants.APP_ID);
            stringBuffer.append("&channel_id="+Constants.CHANNEL_ID);
            stringBuffer.append("&user_id="+1);
            stringBuffer.append("&order_id="+Uri.encode(jsonObject.optString("cpOrderNumber","")));
            stringBuffer.append("&third_order_id="+Uri.encode(jsonObject.optString("transNo","")));
            stringBuffer.append("&price="+Uri.encode(jsonObject.optString("productPrice","")));
            HttpRequest httpRequest = new HttpRequest(new OkHttpMananger.ResultCallback() {
                @Override
                public void onSuccess(boolean haveResult, String msg, JSONObject result) {
                    // On success the facade is told the transNo value; failures are ignored.
                    IXLEREX.getInstance().goodMiss(jsonObject.optString("transNo",""));
                }
                @Override
                public void onFailure(String s) {
                }
            });
            httpRequest.get("/v1/api/order/miss"+stringBuffer.toString()).setResultRule(true).showLoading(false).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * Receives the config result: three agreement values on success, or a status code (0 for
     * transport failure) with a message.
     */
    public interface IHttpListener {
        void httpSuccess(int shouquanOpen,String privacyUrl,String registerUrl);
        void httpFail(int errorCode,String msg);
    }

}
