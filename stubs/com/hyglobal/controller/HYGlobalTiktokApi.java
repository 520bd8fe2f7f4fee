/*
 * Stand-in for the HYGlobal channel SDK, which is not served here: see com.hyglobal.sdk.HYGlobalSDK.
 * TikTok is bound once an authorisation with a sign-in token has succeeded; without a token it fails.
 */
package com.hyglobal.controller;

import android.app.Activity;

import com.hyglobal.interfaces.HYGlobalStrCallBack;

public class HYGlobalTiktokApi {
    private static final HYGlobalTiktokApi INSTANCE = new HYGlobalTiktokApi();
    private boolean bound;

    public static HYGlobalTiktokApi instance() {
        return INSTANCE;
    }

    public boolean isBindTiktok() {
        return bound;
    }

    public void startTiktokAuthForGame(Activity activity, String token, HYGlobalStrCallBack cb) {
        if (token == null) {
            cb.onFailed("-1", "not signed in", "startTiktokAuthForGame");
            return;
        }
        bound = true;
        cb.onSuccess("bound");
    }
}
