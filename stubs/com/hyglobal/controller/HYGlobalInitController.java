/*
 * Stand-in for the HYGlobal channel SDK, which is not served here: see com.hyglobal.sdk.HYGlobalSDK.
 * The privacy check finds consent given; push status and the privacy reset are only logged.
 */
package com.hyglobal.controller;

import android.app.Activity;
import android.util.Log;

import com.hyglobal.interfaces.HYGlobalCallBack;

public class HYGlobalInitController {
    private static final HYGlobalInitController INSTANCE = new HYGlobalInitController();

    public static HYGlobalInitController instance() {
        return INSTANCE;
    }

    public void setPushStatus(Activity activity, int status) {
        Log.d("HYGlobalSDK", "setPushStatus " + status);
    }

    public void koreaPrivacyCheck(Activity activity, HYGlobalCallBack cb) {
        cb.finish("agree");
    }

    public void clearPrivacySp(Activity activity) {
        Log.d("HYGlobalSDK", "clearPrivacySp");
    }
}
