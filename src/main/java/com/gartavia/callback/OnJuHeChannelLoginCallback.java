/*
 * Receives a channel login's user, its failure, and later logouts, including switch account.
 */
package com.gartavia.callback;

import com.gartavia.utils.JuHeChannelUserInfo;

public interface OnJuHeChannelLoginCallback {
    void onJuHeChannelLoginSuccess(JuHeChannelUserInfo user);

    void onJuHeChannelLoginFailed(String code, String msg, String extra);

    void onJuHeChannelLogoutSuccess(String msg);
}
