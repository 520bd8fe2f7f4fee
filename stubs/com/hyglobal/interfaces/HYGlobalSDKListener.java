/* Stand-in for the HYGlobal channel SDK, which is not served here: see com.hyglobal.sdk.HYGlobalSDK. */
package com.hyglobal.interfaces;

import org.json.JSONObject;

public interface HYGlobalSDKListener {
    void onInitSuccess(JSONObject result);

    void onInitFailed(String code, String msg, String extra);

    void onLoginSuccess(String userid, String token);

    void onLoginFailed(String code, String msg, String extra);

    void onLogoutSuccess();

    void onPaySuccess();

    void onPayFailed(String code, String msg, String extra);
}
