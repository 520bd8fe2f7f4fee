/*
 * Stand-in for the HYGlobal channel SDK, which is not served here: see com.hyglobal.sdk.HYGlobalSDK.
 * Without a sign-in token both calls fail; with one they answer the values they were given.
 */
package com.hyglobal.controller;

import android.app.Activity;

import com.hyglobal.interfaces.HYGlobalCommonCallBack;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class HYGlobalVIPInfoCtrl {
    private static final HYGlobalVIPInfoCtrl INSTANCE = new HYGlobalVIPInfoCtrl();

    public static HYGlobalVIPInfoCtrl instance() {
        return INSTANCE;
    }

    public void showVIPInfoDialog(Activity activity, String token, String serverId, String serverName, String roleId,
                                  String roleName, String roleLevel, String vipLevel, String score, HYGlobalCommonCallBack cb) {
        answer(token, cb, "server_id", serverId, "server_name", serverName, "role_id", roleId, "role_name", roleName,
                "role_level", roleLevel, "vip_level", vipLevel, "score", score);
    }

    public void getVipStatus(Activity activity, String token, String serverId, String roleId, HYGlobalCommonCallBack cb) {
        answer(token, cb, "server_id", serverId, "role_id", roleId);
    }

    private static void answer(String token, HYGlobalCommonCallBack cb, String... namesAndValues) {
        if (token == null) {
            cb.onFailed("-1", "not signed in", null);
            return;
        }
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        cb.onSuccess(new JSONObject(values));
    }
}
