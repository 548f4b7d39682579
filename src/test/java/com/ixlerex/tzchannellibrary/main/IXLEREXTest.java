/*
 * Drives the IXLEREX entry points under Robolectric, with MyApplication as the app. GameActivity
 * records each callback as a "|"-joined string that a test can compare or split. MiCommplatform
 * answers on the calling thread, so each assertion can follow its call directly. That SDK object
 * is one shared instance, so the test resets its paid flag in a finally and reads only the newest
 * events.
 */
package com.ixlerex.tzchannellibrary.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ixlerex.tzchannellibrary.channelsdk.SDKInit;
import com.ralvenor.huanling.application.MyApplication;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IXLEREXTest {
    /** The game: an activity that records the callbacks it gets. */
    public static class GameActivity extends SDKBaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        public void LoginSuccess(String uid, String userName, String userToken) {
            calls.add("LoginSuccess|" + uid + "|" + userName + "|" + userToken);
        }

        @Override
        public void LoginFail(String errorMsg, int errorCode) {
            calls.add("LoginFail|" + errorMsg + "|" + errorCode);
        }

        @Override
        public void PaySuccess(String cpOrderId) {
            calls.add("PaySuccess|" + cpOrderId);
        }

        @Override
        public void goodsLssue(String channel, String orderNo, String money) {
            calls.add("goodsLssue|" + channel + "|" + orderNo + "|" + money);
        }
    }

    private final IXLEREX ixlerex = IXLEREX.getInstance();
    private final MiCommplatform sdk = MiCommplatform.getInstance();

    private static GameActivity game() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @Test
    public void initHandsTheAssetConfigToTheSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("2882303761500000000", sdk.getAppInfo().getAppId());
        assertEquals("5000000000000", sdk.getAppInfo().getAppKey());
    }

    @Test
    public void loginGivesTheAccountOrFailsWithoutInit() {
        GameActivity game = game();
        ixlerex.Login(game);
        // The limit of -1 keeps the empty userName field, giving four parts.
        String[] success = game.calls.get(0).split("\\|", -1);
        assertEquals("LoginSuccess", success[0]);
        assertFalse(success[1].isEmpty());
        assertEquals("", success[2]);
        // MiCommplatform makes the uid and session id from separate random UUIDs, so this expects
        // the token to be the session id, not the uid.
        assertNotEquals(success[1], success[3]);
        assertFalse(success[3].isEmpty());

        // An empty id and key leave MiCommplatform without app info, so its login answers -1,
        // expected here as LoginFail with code 1004.
        SDKInit.sdkInit(RuntimeEnvironment.getApplication(), "", "");
        ixlerex.Login(game);
        assertEquals("LoginFail|登陆失败|1004", game.calls.get(1));
    }

    @Test
    public void payPassesTheOrderAndReportsOnlyPaid() {
        GameActivity game = game();
        String order = "{\"cpOrderId\":\"c-1\",\"productCode\":\"gem10\",\"count\":2}";
        ixlerex.pay(game, order);
        MiBuyInfo info = sdk.getLastOrder();
        assertEquals("c-1", info.getCpOrderId());
        assertEquals("gem10", info.getProductCode());
        assertEquals(2, info.getCount());
        // An unpaid order records neither PaySuccess nor goodsLssue.
        assertTrue(game.calls.isEmpty());

        sdk.setPaid(true);
        try {
            ixlerex.pay(game, order);
            ixlerex.pay(game, "not json");
        } finally {
            // Resetting in finally keeps a failed assertion from leaving later orders paid.
            sdk.setPaid(false);
        }
        // Expects one entry: the valid order reports "0" rather than "c-1", and "not json" records
        // nothing.
        assertEquals(Arrays.asList("PaySuccess|0"), game.calls);
    }

    @Test
    public void logOutEndsInExit() {
        GameActivity game = game();
        ixlerex.LogOut(game);
        // miAppExit confirms at once, so the activity is already finishing when LogOut returns.
        assertTrue(game.isFinishing());
    }

    @Test
    public void backLogsOutThenFinishes() {
        GameActivity game = game();
        // Expects the back key to end with the activity finishing, as LogOut does.
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void consentComesBeforeThePermissionRequest() {
        ixlerex.userAgreed(game());
        List<String> events = sdk.getEvents();
        // Only the last two events and their order are checked.
        assertEquals(Arrays.asList("onUserAgreed", "requestPermission"), events.subList(events.size() - 2, events.size()));
    }

    @Test
    public void newestActivityListensAndDestroyTearsTheSdkDown() {
        ActivityController<GameActivity> first = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity second = game();
        ixlerex.Login(first.get());
        assertTrue(first.get().calls.isEmpty());
        // The login started from first reaches second, the newer activity.
        assertTrue(second.calls.get(0).startsWith("LoginSuccess|"));

        // Destroying first alone is expected to clear the SDK's app info, so the next login fails
        // even though second is still alive.
        first.pause().stop().destroy();
        ixlerex.Login(second);
        assertEquals("LoginFail|登陆失败|1004", second.calls.get(1));
    }

    @Test
    public void goodsReachTheGame() {
        GameActivity game = game();
        assertTrue(ixlerex.goodsLssue("order-7"));
        // Expects a true result and the order passed on with the fixed channel name and an empty
        // money field.
        assertEquals(Arrays.asList("goodsLssue|xiaomi|order-7|"), game.calls);
    }
}
