package com.ralvenor.huanling.http;

/**
 * The ResultCallback that the backend's own queries start from.
 */
public class HttpRequestCallback extends OkHttpMananger.ResultCallback {
}
