/*
 * Every call from the game goes through this interface, so the activity can drive a channel
 * without knowing which one it is. The activity builds a container, forwards its lifecycle and
 * results to it, and then calls init, login, pay and submit on it; outcomes come back through the
 * callback objects it passes in.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.gartavia.callback.JuHeCommonCb;
import com.gartavia.callback.OnJuHeAppExitCallBack;
import com.gartavia.callback.OnJuHeChannelLoginCallback;
import com.gartavia.callback.OnJuHeInitCallBack;
import com.gartavia.callback.OnJuHeLogoutCallBack;
import com.gartavia.callback.OnJuHePayCallBack;
import com.gartavia.callback.OnJuHeShiMingCallBack;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;

import org.json.JSONObject;

/**
 * What the game asks of a channel SDK, whichever channel stands behind it.
 */
public interface IJuHeContainer {
    /**
     * Must come first: ContainerTest expects a login made before init to get no callback at all.
     */
    void doJuHeChannelInit(Activity activity, OnJuHeInitCallBack icb);

    void doJuHeChannelLogin(OnJuHeChannelLoginCallback lcb);

    void doJuHeChannelChooseServer(String serverId, OnJuHeChannelLoginCallback lcb);

    /**
     * This channel reports logout and switch account through the login callback's
     * onJuHeChannelLogoutSuccess; ContainerTest passes null here and still sees "logout" twice.
     */
    void doJuHeChannelSwitchAccount(OnJuHeLogoutCallBack cb);

    void doJuHeChannelLogout(OnJuHeLogoutCallBack cb);

    void doJuHeChannelShowGameCenter();

    void doJuHeChannelShowFloat();

    void doJuHeChannelShowFloat(Activity activity);

    void doJuHeChannelHideFloat();

    /**
     * The outcome arrives later through pcb.
     */
    void doJuHeChannelPay(JuHePayInfo payInfo, OnJuHePayCallBack pcb);

    /**
     * dataType is one of the JuHeConstants values; ContainerTest expects a type like "roleLogout"
     * to upload nothing.
     */
    void doJuHeChannelSubmitGameData(JuHeGameData gameData, String dataType);

    /**
     * Answers through cb, with outcomes that depend on type, login state and params; ContainerTest
     * traces them code by code.
     */
    void doJuHeChannelExtendsApi(int type, JSONObject params, JuHeCommonCb cb);

    /**
     * Each lifecycle and result callback mirrors the Activity method of the same name; the
     * activity calls it after its own super call, except onBackPressed and onDestroy.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onBackPressed(Activity activity);

    void onCreate(Activity activity);

    String getJuHeChannelSdkVersion();

    void doJuHeChannelAppExit(OnJuHeAppExitCallBack exit);

    void doJuHeChannelShiMing(int flag, OnJuHeShiMingCallBack smcb);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean dispatchKeyEvent(Activity activity, KeyEvent event);
}
