/* Stand-in for the HYGlobal channel SDK, which is not served here: see com.hyglobal.sdk.HYGlobalSDK. */
package com.hyglobal.interfaces;

public interface HYGlobalCallBack {
    void finish(String result);
}
