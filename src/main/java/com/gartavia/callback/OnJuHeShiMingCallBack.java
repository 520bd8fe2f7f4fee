package com.gartavia.callback;

/**
 * Handed to the real-name check; this channel only logs it and never answers.
 */
public interface OnJuHeShiMingCallBack {
}
