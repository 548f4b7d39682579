/*
 * Gets a login's uid, name and token, or its error and code.
 */
package com.ixlerex.tzchannellibrary.channelsdk.listener;

public interface ILoginListener {
    void LoginSuccess(String uid, String userName, String userToken);

    void LoginFail(String errorMsg, int errorCode);
}
