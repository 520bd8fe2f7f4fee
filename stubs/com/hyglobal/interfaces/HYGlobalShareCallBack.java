/* Stand-in for the HYGlobal channel SDK, which is not served here: see com.hyglobal.sdk.HYGlobalSDK. */
package com.hyglobal.interfaces;

import org.json.JSONObject;

public interface HYGlobalShareCallBack {
    void onSuccess(JSONObject result);

    void onFailed(String code, String msg, String extra);
}
