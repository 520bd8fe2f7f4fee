/*
 * Receives the outcome of channel init, with code, message and extra on failure.
 */
package com.gartavia.callback;

public interface OnJuHeInitCallBack {
    void onJuHeInitSuccess(String msg);

    void onJuHeInitFailed(String code, String msg, String extra);
}
