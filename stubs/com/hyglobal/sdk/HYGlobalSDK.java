/*
 * Stand-in for the HYGlobal channel SDK (sign-in, billing, sharing, user centre), which is not served here and is not
 * rebuilt. It signs in a local guest, answers every payment unpaid (only a test may set answerPaid), shares any
 * non-empty url, and logs under the tag "HYGlobalSDK" what the game reports to it. Lifecycle calls do nothing.
 */
package com.hyglobal.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.hyglobal.interfaces.HYGlobalSDKListener;
import com.hyglobal.interfaces.HYGlobalShareCallBack;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

public class HYGlobalSDK {
    /** Set only by a test's own call: pay then answers onPaySuccess. */
    public static boolean answerPaid;

    private static HYGlobalSDKListener listener;
    private static String guestId;

    public static void init(Activity activity, HYGlobalSDKListener sdkListener) {
        listener = sdkListener;
        listener.onInitSuccess(new JSONObject());
    }

    public static void geleilogin() {
        if (listener == null) {
            return;
        }
        if (guestId == null) {
            guestId = "guest-" + UUID.randomUUID();
        }
        listener.onLoginSuccess(guestId, UUID.randomUUID().toString());
    }

    public static void logout() {
        if (listener != null) {
            listener.onLogoutSuccess();
        }
    }

    public static void pay(String userId, String token, String orderId, String productName, String productId,
                           String price, String extra, String serverId, String serverName, String roleId,
                           String roleName, String roleLevel) {
        log("pay", userId, orderId, productId, price, serverId, roleId);
        if (listener == null) {
            return;
        }
        if (answerPaid) {
            listener.onPaySuccess();
        } else {
            listener.onPayFailed("-1", "not paid", orderId);
        }
    }

    public static void fbShare(Activity activity, String url, HYGlobalShareCallBack cb) {
        if (url == null || url.isEmpty()) {
            cb.onFailed("-1", "no url to share", null);
        } else {
            cb.onSuccess(new JSONObject(Collections.singletonMap("url", url)));
        }
    }

    public static void uploadRoleCreate(String userId, String roleId, String roleName, String roleLevel,
                                        String serverId, String serverName, String roleCreateTime, JSONObject extra) {
        log("uploadRoleCreate", userId, roleId, roleName, roleLevel, serverId, serverName, roleCreateTime);
    }

    public static void uploadRoleLevelUp(String userId, String roleId, String roleName, String roleLevel,
                                         String serverId, String serverName, String roleCreateTime, JSONObject extra) {
        log("uploadRoleLevelUp", userId, roleId, roleName, roleLevel, serverId, serverName, roleCreateTime);
    }

    public static void uploadRoleLogin(String userId, String roleId, String roleName, String roleLevel,
                                       String serverId, String serverName, String roleCreateTime, String roleVip,
                                       String rolePower, JSONObject extra) {
        log("uploadRoleLogin", userId, roleId, roleName, roleLevel, serverId, serverName, roleCreateTime, roleVip,
                rolePower);
    }

    public static void customEvent(Activity activity, JSONObject params) {
        log("customEvent", params);
    }

    public static void setShuShuPublicData(JSONObject params) {
        log("setShuShuPublicData", params);
    }

    public static void hideUserCenter() {
        log("hideUserCenter");
    }

    public static void showUserCenter(String token) {
        log("showUserCenter", token);
    }

    public static void showNoticeView(String token) {
        log("showNoticeView", token);
    }

    public static void openUserCenter(Activity activity, String token) {
        log("openUserCenter", token);
    }

    private static void log(String call, Object... values) {
        Log.d("HYGlobalSDK", call + " " + Arrays.toString(values));
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
