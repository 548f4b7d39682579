/*
 * Builds one HTTP call step by step. The method is chosen with post, get or upLoad, fields are
 * added with param or upParam, and options are stored on the ResultCallback; execute sends
 * post/get and executeUp sends uploads. The url is prefixed with HttpRequestFactory.baseUrl unless
 * setHaveBaseUrl(false) is called. isJson starts true and no method here changes it, so posts send
 * a JSON body built from the param values.
 */
package com.ralvenor.huanling.http;

import com.ralvenor.huanling.application.MyApplication;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {
    private OkHttpMananger.ResultCallback callback;
    private FormBody.Builder builder;
    private MultipartBody.Builder upBuilder;
    private String url;
    private boolean postOrGet;
    private boolean isJson = true;
    JSONObject requestJson;
    private boolean isHaveBaseUrl=true;

    public HttpRequest(OkHttpMananger.ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * post must come before param, since it creates the JSON object (or form builder) that param
     * writes into; calling param first throws a NullPointerException.
     */
    public HttpRequest post(String url) {
        this.url = url;
        postOrGet = true;
        if (isJson){
            requestJson=new JSONObject();
        }else {
            builder = new FormBody.Builder();
        }
        return this;
    }

    /**
     * get creates no body holder, so query values belong in the url itself.
     */
    public HttpRequest get(String url) {
        this.url = url;
        postOrGet = false;
        return this;
    }
    /**
     * upParam must follow this call, and the request is sent with executeUp rather than execute.
     */
    public HttpRequest upLoad(String url) {
        this.url = url;
        upBuilder  = new MultipartBody.Builder();
        upBuilder.setType(MultipartBody.FORM);
        return this;
    }

    public HttpRequest param(String key, Object values) {
        if (isJson){
            try {
                // put throws JSONException for a non-finite double, for example; the exception is
                // printed and the key is skipped.
                requestJson.put(key,values);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            builder.add(key, String.valueOf(values));
        }
        return this;
    }

    public HttpRequest upParam(String key, Object value) {
        // Non-file values are sent as text via toString, so a null value throws here. Files become
        // parts carrying the file's name and no media type.
        if (!(value instanceof File)){
            upBuilder.addFormDataPart(key,value.toString());
        }else {
            File file=(File)value;
            upBuilder.addFormDataPart(key, file.getName(), RequestBody.create(null, file));
        }
        return this;
    }

    public HttpRequest showLoading(boolean showLoading) {
        if (callback != null) {
            callback.setShowLoading(showLoading);
        }
        return this;
    }
    public HttpRequest setLoadingMsg(String msg) {
        if (callback != null) {
            callback.setloadingMsg(msg);
        }
        return this;
    }

    public HttpRequest setLoadingMsg(int resId) {
        // Resolves the string resource through the application context before passing it on.
        setLoadingMsg(MyApplication.getAppContext().getResources().getString(resId));
        return this;
    }

    public HttpRequest showErrorToast(boolean showErrorToast) {
        if (callback != null) {
            callback.setShowError(showErrorToast);
        }
        return this;
    }

    public HttpRequest setHaveResult(boolean haveResult) {
        if (callback != null) {
            callback.setHaveResult(haveResult);
        }
        return this;
    }

    public HttpRequest setResultRule(boolean haveStatus) {
        if (callback != null) {
            callback.setResultRule(haveStatus);
        }
        return this;
    }
    public HttpRequest setHaveBaseUrl(boolean haveBaseUrl){
        isHaveBaseUrl=haveBaseUrl;
        return this;
    }

    public void execute() {
        // Example: "/v1/api/config" becomes baseUrl + "/v1/api/config"; with setHaveBaseUrl(false)
        // the url is used as given.
        String url=isHaveBaseUrl?HttpRequestFactory.baseUrl+this.url:this.url;
        if (postOrGet) {
            if (isJson) {
                OkHttpMananger.httpPost(url,requestJson.toString(),callback);
            } else {
                OkHttpMananger.httpPost(url, builder.build(), callback);
            }
        } else {
            OkHttpMananger.httpGet(url, callback);
        }
    }
    public void executeUp(){
        String url=isHaveBaseUrl?HttpRequestFactory.baseUrl+this.url:this.url;
        OkHttpMananger.httpUpLoadFile(url, upBuilder.build(), callback);
    }

    /**
     * Copies each form field into a JSON object using the encoded names and values rather than the
     * raw ones.
     */
    private String setRequestJson(FormBody formBody){
        JSONObject jsonObject=new JSONObject();
        try {
            for (int i =0 ;i<formBody.size();i++){
                jsonObject.put(formBody.encodedName(i),formBody.encodedValue(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  jsonObject.toString();
    }


}
