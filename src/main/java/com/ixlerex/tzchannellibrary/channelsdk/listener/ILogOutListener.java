/*
 * Callback that SDKLogOut runs when the SDK confirms an exit.
 */
package com.ixlerex.tzchannellibrary.channelsdk.listener;

public interface ILogOutListener {
    void LogOutListener();
}
