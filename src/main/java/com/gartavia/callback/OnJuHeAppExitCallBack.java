/*
 * Callback invoked when the channel lets the game exit.
 */
package com.gartavia.callback;

public interface OnJuHeAppExitCallBack {
    void JuHeGameExit();
}
