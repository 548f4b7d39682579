/*
 * Registers the activity as the facade's listener in onCreate and mirrors each lifecycle step into
 * the facade. Every step calls super first except onDestroy, where the facade is told before the
 * activity tears down. exit() is the only listener callback with a body.
 */
package com.ixlerex.tzchannellibrary.main;

import android.app.Activity;
import android.os.Bundle;

import com.ixlerex.tzchannellibrary.ixlerex.listener.ISDKListener;

/**
 * Forwards the activity lifecycle to the IXLEREX singleton and acts as its listener; subclasses
 * override the empty callbacks they need.
 */
public class SDKBaseActivity extends Activity implements ISDKListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IXLEREX.getInstance().onCreate(this);
        // Set on every onCreate, so the most recently created activity of this type becomes the
        // facade's listener.
        IXLEREX.getInstance().setListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IXLEREX.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IXLEREX.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IXLEREX.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        IXLEREX.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        IXLEREX.getInstance().onRestart(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not close the screen; leaving depends on IXLEREX calling
        // exit().
        IXLEREX.getInstance().onBackPressed(this);
    }

    @Override
    protected void onDestroy() {
        IXLEREX.getInstance().onDestroy(this);
        super.onDestroy();
    }
    @Override
    public void LoginSuccess(String uid, String userName, String userToken) {

    }

    @Override
    public void LoginFail(String errorMsg, int errorCode) {

    }

    @Override
    public void ReLoginSuccess(String uid, String userToken) {

    }

    @Override
    public void PaySuccess(String cpOrderId) {

    }

    @Override
    public void PayFail(String cpOrderId, int errorCode) {

    }

    @Override
    public void PayCancel() {

    }

    @Override
    public void exit() {
        // Calls the default Back handling directly, because the overridden onBackPressed only
        // forwards to the facade; for a plain activity this finishes it.
        super.onBackPressed();
    }

    @Override
    public void exitanCancel() {

    }

    @Override
    public void CallCarrierPay() {

    }

    @Override
    public void goodsLssue(String channel, String orderNo, String money) {

    }
}
