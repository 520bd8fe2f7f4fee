/* Stand-in for the HYGlobal channel SDK, which is not served here: see com.hyglobal.sdk.HYGlobalSDK. */
package com.hyglobal.interfaces;

public interface HYGlobalStrCallBack {
    void onSuccess(String result);

    void onFailed(String code, String msg, String apiName);
}
