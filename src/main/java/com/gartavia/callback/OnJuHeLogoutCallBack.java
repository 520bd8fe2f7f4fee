package com.gartavia.callback;

/**
 * Handed to logout and switch account; this channel reports their outcome through the login callback instead.
 */
public interface OnJuHeLogoutCallBack {
}
