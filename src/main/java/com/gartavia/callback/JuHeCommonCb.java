/*
 * Callback for generic container calls that end in success or failure, each with a message.
 */
package com.gartavia.callback;

public interface JuHeCommonCb {
    void onJuHeSuccess(String msg);

    void onJuHeFail(String msg);
}
