/*
 * Channel and app ids that go with the backend's config and order requests.
 */
package com.ralvenor.huanling.application;

public class Constants {
    public final static String CHANNEL_ID = "10";
    public final static String APP_ID = "1001";
}
