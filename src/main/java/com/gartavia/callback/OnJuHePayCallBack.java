/*
 * Receives the outcome of one channel payment, with code, message and extra on failure.
 */
package com.gartavia.callback;

public interface OnJuHePayCallBack {
    void onJuHePaySuccess(String msg);

    void onJuHePayFailed(String code, String msg, String extra);
}
