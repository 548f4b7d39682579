/*
 * Each public method only builds an OkHttp request (GET, JSON POST, form POST or multipart upload)
 * and hands it to request(). request() runs onStart, queues the call on one shared client and
 * reduces every outcome to a JSONObject or an error string. deliver() posts that pair to the main
 * looper, where a null JSON means onFailure and anything else goes through onResult's status
 * check. Set the callback's flags before the request starts, because onStart reads them at once.
 */
package com.ralvenor.huanling.http;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ralvenor.huanling.application.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends requests to the game's backend asynchronously and hands each JSON answer, or the reason it
 * failed, to the ResultCallback on the main thread.
 */
public class OkHttpMananger {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by every call, so all requests use one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void httpGet(String url, ResultCallback callback) {
        request(new Request.Builder().url(url).build(), callback);
    }

    public static void httpPost(String url, String json, ResultCallback callback) {
        request(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), callback);
    }

    public static void httpPost(String url, FormBody body, ResultCallback callback) {
        request(new Request.Builder().url(url).post(body).build(), callback);
    }

    public static void httpUpLoadFile(String url, MultipartBody body, ResultCallback callback) {
        request(new Request.Builder().url(url).post(body).build(), callback);
    }

    private static void request(Request request, ResultCallback callback) {
        // A null callback becomes a plain ResultCallback with its flags off, so the answer is
        // dropped without a Toast.
        final ResultCallback cb = callback != null ? callback : new ResultCallback();
        // Runs on the caller's thread before the call is queued, so a loading Toast shows before
        // any answer.
        cb.onStart();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers connection errors and timeouts; the message may be null and reaches
                // onFailure as is.
                deliver(cb, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the body here also covers the non-2xx branch, which never reads it.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx code never reaches onResult: a 502 gives "HTTP 502 " plus the
                        // reason phrase.
                        deliver(cb, null, "HTTP " + response.code() + " " + response.message());
                    } else {
                        // A body that is not a JSON object, such as "<html>", throws JSONException
                        // and ends in onFailure.
                        deliver(cb, new JSONObject(body.string()), null);
                    }
                } catch (JSONException | IOException e) {
                    deliver(cb, null, e.getMessage());
                }
            }
        });
    }

    private static void deliver(final ResultCallback cb, final JSONObject json, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (json == null) {
                    cb.onFailure(error);
                } else {
                    cb.onResult(json);
                }
            }
        });
    }

    private static void toast(String text) {
        Toast.makeText(MyApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * With the result rule on, only a JSON status of 200 counts as success; with it off, onSuccess
     * gets every JSON answer whole.
     */
    public static class ResultCallback {
        private boolean showLoading;
        private String loadingMsg;
        private boolean showError;
        /**
         * Not read here; it is only passed through to onSuccess.
         */
        private boolean haveResult;
        private boolean resultRule = true;

        public void setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
        }

        public void setloadingMsg(String loadingMsg) {
            this.loadingMsg = loadingMsg;
        }

        public void setShowError(boolean showError) {
            this.showError = showError;
        }

        public void setHaveResult(boolean haveResult) {
            this.haveResult = haveResult;
        }

        public void setResultRule(boolean resultRule) {
            this.resultRule = resultRule;
        }

        void onStart() {
            if (showLoading) {
                toast(loadingMsg);
            }
        }

        /**
         * A missing msg becomes "" and a missing status becomes -1. For example,
         * {"status":500,"msg":"busy"} goes to onFailure("busy"), while {"status":200} reaches
         * onSuccess with msg "".
         */
        void onResult(JSONObject json) {
            String msg = json.optString("msg", "");
            if (!resultRule || json.optInt("status", -1) == 200) {
                onSuccess(haveResult, msg, json);
            } else {
                onFailure(msg);
            }
        }

        public void onSuccess(boolean haveResult, String msg, JSONObject jsonObject) {
        }

        /**
         * Overrides should call super to keep the error Toast.
         */
        public void onFailure(String msg) {
            if (showError) {
                toast(msg);
            }
        }
    }
}
