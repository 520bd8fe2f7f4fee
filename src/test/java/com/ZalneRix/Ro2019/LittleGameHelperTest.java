/*
 * Tests each call from the game's side. Launcher starts the real activity under Robolectric, the
 * test calls LittleGameHelper's statics, and the results are read where they land. Callbacks to
 * the game are read from the "Unity" log, channel uploads from the "HYGlobalSDK" log, device facts
 * from Robolectric shadows, and Adjust events from a proxy package handler. The helper logged
 * filters the captured log, and received narrows it to one SDKManager method.
 */
package com.ZalneRix.Ro2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.adjust.sdk.ActivityKind;
import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.AdjustTestOptions;
import com.adjust.sdk.IPackageHandler;
import com.hyglobal.sdk.HYGlobalSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Each call as the game's scripts reach it: through the launched activity and LittleGameHelper's static calls, with the
 * results read where the game gets them.
 */
@RunWith(RobolectricTestRunner.class)
public class LittleGameHelperTest {
    /** The messages logged under the tag that begin with the prefix, in order, the prefix cut off. */
    public static List<String> logged(String tag, String prefix) {
        List<String> messages = new ArrayList<>();
        // Keeps ShadowLog's order and strips the prefix; for example, "SDKManager OnPayCallBack
        // 1|not paid" with that method's prefix gives "1|not paid".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg.substring(prefix.length()));
            }
        }
        return messages;
    }

    /** The messages that the game's SDKManager object received for the method, in order. */
    private static List<String> received(String method) {
        // The prefix ends in a space, so a callback with an empty message reads as "", which is
        // why the init check expects List.of("").
        return logged("Unity", "SDKManager " + method + " ");
    }

    @Test
    public void startInitsAndLogsIn() throws Exception {
        Launcher.startGame();

        assertEquals(List.of(""), received("OnInitSuccess"));
        List<String> logins = received("OnLoginSuccess");
        assertEquals(1, logins.size());
        // The payload is user id, token and username joined by "|". The bar is escaped because
        // split takes a regex.
        String[] user = logins.get(0).split("\\|");
        assertEquals(3, user.length);
        // In the login these tests trace, the username repeats the user id and the token differs
        // from both.
        assertEquals(user[0], user[2]);
        assertNotEquals(user[0], user[1]);
    }

    @Test
    public void logoutFromTheSdkReachesTheGame() throws Exception {
        Launcher.startGame();
        // The logout starts on the SDK side, not from the game.
        HYGlobalSDK.logout();
        assertEquals(List.of(""), received("OnLogoutSuccess"));
    }

    @Test
    public void paymentAnswersUnpaidUntilTheBillingPays() throws Exception {
        Launcher.startGame();
        LittleGameHelper.payment("Gems", "gems_60", "order-1", "0.99", "", "r1", "Ann", "5", "s1", "One");
        // With the flag off, the first payment answers "1|not paid". The second payment, made with
        // it on, answers "0|success".
        HYGlobalSDK.answerPaid = true;
        try {
            LittleGameHelper.payment("Gems", "gems_60", "order-2", "0.99", "", "r1", "Ann", "5", "s1", "One");
        } finally {
            // The static flag is reset even if the payment throws, so later tests start unpaid.
            HYGlobalSDK.answerPaid = false;
        }
        assertEquals(List.of("1|not paid", "0|success"), received("OnPayCallBack"));
    }

    @Test
    public void roleDataReachesItsOwnUpload() throws Exception {
        Launcher.startGame();
        // The login's user id is read first, because every upload begins with it.
        String userId = received("OnLoginSuccess").get(0).split("\\|")[0];
        LittleGameHelper.doJuHeSubmitGameDataCreate("1700", "r1", "1", "Ann", "s1", "One");
        LittleGameHelper.doJuHeSubmitGameDataLogin("1700", "r1", "2", "Ann", "s1", "One");
        LittleGameHelper.doJuHeSubmitGameDataLevelup("1700", "r1", "3", "Ann", "s1", "One");

        // Create and LevelUp list seven values: user id, role id, name, level, server id, server
        // name, creation time. Login carries two more, both null here.
        assertEquals(List.of("Create [" + userId + ", r1, Ann, 1, s1, One, 1700]",
                "Login [" + userId + ", r1, Ann, 2, s1, One, 1700, null, null]",
                "LevelUp [" + userId + ", r1, Ann, 3, s1, One, 1700]"), logged("HYGlobalSDK", "uploadRole"));
    }

    @Test
    public void appAndDeviceFacts() throws Exception {
        Activity activity = Launcher.launch();
        assertEquals("com.belnoro.tr.google", LittleGameHelper.getAppName());
        // The OBB path below is built from the build number and package:
        // main.53.com.belnoro.tr.google.obb.
        assertEquals("53.0", LittleGameHelper.getAppVersion());
        assertEquals("53", LittleGameHelper.getAppBuild());
        assertTrue(LittleGameHelper.getPath(),
                LittleGameHelper.getPath().endsWith("/Android/obb/com.belnoro.tr.google/main.53.com.belnoro.tr.google.obb"));

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c");
        // The answer is the ANDROID_ID just stored, not a hardware address.
        assertEquals("5f3a9c", LittleGameHelper.getMacAddress());

        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setSignalLevelInPercent(0.5f);
        // A 50% signal lands on level 2 of the 0 to 4 range.
        assertEquals(2, LittleGameHelper.getWifiRssi());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("WIFI", LittleGameHelper.getWifi4G());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network at all the answer is still "4G", so only Wi-Fi reads differently.
        assertEquals("4G", LittleGameHelper.getWifi4G());

        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 60));
        // The broadcast is delivered on the main looper, so it is idled before reading. Level 30
        // of 60 is 30 * 100 / 60 = 50.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50f, LittleGameHelper.getBatteryPower(), 0f);
    }

    @Test
    public void urlsPrivacyAndAgeMark() throws Exception {
        Activity activity = Launcher.launch();
        LittleGameHelper.openURL("https://example.com/news");
        // getNextStartedActivity takes intents off a queue, so each is read right after the call
        // that starts it.
        Intent news = shadowOf(activity).getNextStartedActivity();
        LittleGameHelper.showPrivacy();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, news.getAction());
        assertEquals("https://example.com/news", news.getDataString());
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://example.com/privacy.html", privacy.getDataString());

        // The age mark is the engine view's first child, and the engine view is the first child of
        // the content frame.
        View ageMark = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(View.GONE, ageMark.getVisibility());
        LittleGameHelper.showAgeFit(true);
        assertEquals(View.VISIBLE, ageMark.getVisibility());
        LittleGameHelper.showAgeFit(false);
        assertEquals(View.GONE, ageMark.getVisibility());
    }

    @Test
    public void adjustEventsReachTheSdk() throws Exception {
        AdjustTestOptions reset = new AdjustTestOptions();
        reset.teardown = true;
        // Teardown clears Adjust's static state so the handler set next is the one used.
        Adjust.setTestOptions(reset);
        List<ActivityPackage> events = new ArrayList<>();
        AdjustFactory.setPackageHandler((IPackageHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IPackageHandler.class}, (proxy, method, args) -> {
                    // Only event packages are recorded. The list is locked because Adjust calls
                    // the handler on its own thread while the test thread reads it.
                    if (method.getName().equals("addPackage") && ((ActivityPackage) args[0]).getActivityKind() == ActivityKind.EVENT) {
                        synchronized (events) {
                            events.add((ActivityPackage) args[0]);
                        }
                    }
                    return null;
                }));
        // Offline mode keeps Adjust from sending, but the queued packages still reach the handler.
        Adjust.setOfflineMode(true);
        Launcher.launch();

        // Three events are pushed, but two are expected, because the empty token is dropped.
        LittleGameHelper.pushAdjustEvent("");
        LittleGameHelper.pushAdjustEvent("abc123");
        LittleGameHelper.pushAdjustRevenueEvent("def456", "1.99", "USD");
        // Polls every 100 ms for up to 100 rounds, about 10 seconds, for Adjust's background
        // thread.
        for (int wait = 0; wait < 100 && events.size() < 2; wait++) {
            Thread.sleep(100);
        }
        synchronized (events) {
            assertEquals(2, events.size());
            assertEquals("abc123", events.get(0).getParameters().get("event_token"));
            assertEquals("def456", events.get(1).getParameters().get("event_token"));
            // Adjust formats revenue with five decimals, so 1.99 reads as "1.99000".
            assertEquals("1.99000", events.get(1).getParameters().get("revenue"));
            assertEquals("USD", events.get(1).getParameters().get("currency"));
        }
    }

    @Test
    public void wifiLevelIsFourWhileNoActivityIsRegistered() throws Exception {
        LittleGameHelper activity = (LittleGameHelper) Launcher.launch();
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setSignalLevelInPercent(0f);
        activity.setLittleGame(null);
        // With no activity registered, the level reads 4 even at a 0% signal.
        assertEquals(4, LittleGameHelper.getWifiRssi());
    }
}
