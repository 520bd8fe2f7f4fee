/*
 * Hosts the Unity engine view and connects the game's scripts to a JuHe channel container and to
 * Adjust. onCreate sets the static instance, puts a hidden age-rating image over the engine view,
 * and starts the battery receiver, Adjust and the container, in that order. Each later lifecycle,
 * result and permission callback is passed on to the engine, Adjust and the container. Scripts
 * call initSDK and login on the activity; the other calls are statics that reach it through
 * instance, so those need onCreate to have run. Outcomes go back to the game through inherited
 * calls such as initCallSuccess, loginCallback and paymentCallback.
 */
package com.ZalneRix.Ro2019;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.belnoro.tr.google.BuildConfig;
import com.belnoro.tr.google.R;
import com.gartavia.callback.OnJuHeChannelLoginCallback;
import com.gartavia.callback.OnJuHeInitCallBack;
import com.gartavia.callback.OnJuHePayCallBack;
import com.gartavia.container.IJuHeContainer;
import com.gartavia.container.JuHeSdkContainer_GeLei;
import com.gartavia.utils.JuHeChannelUserInfo;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.unity3d.player.UnityPlayer;

/**
 * The game's activity: shows the engine's view and drives the channel SDK through the JuHe container for the calls
 * that LittleGameHelper hands on from the game's scripts. The calls that LittleGameHelper also declares as static
 * are static here too, hiding its own, and act on the running instance.
 */
public class UnityPlayerActivity extends LittleGameHelper {
    /**
     * Set in onCreate. Each static below that reads it finds null if it is called before onCreate.
     */
    public static UnityPlayerActivity instance;

    protected UnityPlayer mUnityPlayer;
    /**
     * Created hidden in onCreate; only showAgeFit changes whether it is shown.
     */
    private ImageView mAgeFit;
    /**
     * Built at the end of onCreate. Every later lifecycle callback forwards to it.
     */
    private IJuHeContainer mJuHeContainer;

    /**
     * Battery changes are sticky broadcasts, so this receiver also gets the current state soon
     * after it is registered.
     */
    private final BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Turns level out of scale into a percentage with float division: level 30 of scale 60
            // gives 30 * 100 / 60 = 50. If the extras are missing, the defaults 0 and 100 give 0.
            setBattleryPower(level * 100f / scale);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so the statics can reach this activity as soon as it exists.
        instance = this;
        setLittleGame(this);

        mUnityPlayer = new UnityPlayer(this);
        // The engine view is the whole content, and the age image is added inside it below.
        setContentView(mUnityPlayer);
        //适龄提示，默认隐藏
        mAgeFit = new ImageView(this);
        mAgeFit.setImageResource(R.drawable.age_fit);
        // GONE, not INVISIBLE, so the image takes no layout space until showAgeFit(true).
        mAgeFit.setVisibility(View.GONE);
        // Wraps the image's own size and pins it to the top-end corner, which is top-right in
        // left-to-right layouts, over the game.
        mUnityPlayer.addView(mAgeFit, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Debug builds report to Adjust's sandbox, and release builds to production.
        Adjust.onCreate(new AdjustConfig(this, getString(R.string.adjust_app_token),
                BuildConfig.DEBUG ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION));

        mJuHeContainer = new JuHeSdkContainer_GeLei();
        // The container gets onCreate last, after the engine view and Adjust are set up.
        mJuHeContainer.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mJuHeContainer.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mJuHeContainer.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The engine must resume and pause together with the activity. Adjust builds its sessions
        // from its onResume and onPause calls.
        mUnityPlayer.resume();
        Adjust.onResume();
        mJuHeContainer.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        Adjust.onPause();
        mJuHeContainer.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mJuHeContainer.onStop(this);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, before the container and the activity are torn
        // down.
        unregisterReceiver(mBatteryReceiver);
        mJuHeContainer.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mJuHeContainer.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mJuHeContainer.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mJuHeContainer.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // The container sees the press before super, whose default behaviour finishes the
        // activity.
        mJuHeContainer.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Init success and failure reach the game only as initCallSuccess and initCallFailed. The
     * failure's code, msg and extra are not passed on.
     */
    public void initSDK() {
        mJuHeContainer.doJuHeChannelInit(this, new OnJuHeInitCallBack() {
            @Override
            public void onJuHeInitSuccess(String msg) {
                initCallSuccess();
            }

            @Override
            public void onJuHeInitFailed(String code, String msg, String extra) {
                initCallFailed();
            }
        });
    }

    public void login() {
        // The container keeps this callback, so a logout that starts later in the SDK also arrives
        // here.
        mJuHeContainer.doJuHeChannelLogin(new OnJuHeChannelLoginCallback() {
            @Override
            public void onJuHeChannelLoginSuccess(JuHeChannelUserInfo user) {
                // Passed in the order user id, token, username.
                loginCallback(user.getChannel_userid(), user.getChannel_token(), user.getChannel_username());
            }

            @Override
            public void onJuHeChannelLoginFailed(String code, String msg, String extra) {
                // The game gets no callback for a failed login; it is only logged under the tag
                // "kxd".
                Log.d("kxd", "login failed, code = " + code + ", msg = " + msg);
            }

            @Override
            public void onJuHeChannelLogoutSuccess(String msg) {
                logoutCallback();
            }
        });
    }

    /**
     * Copies the script's strings into a pay info and hands it to the container. The price stays a
     * string, for example "0.99".
     */
    public static void payment(String productName, String productId, String orderId, String price, String extra, String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        JuHePayInfo payInfo = new JuHePayInfo();
        payInfo.setProductName(productName);
        payInfo.setProductId(productId);
        payInfo.setJuHeOrderId(orderId);
        payInfo.setProductPrice(price);
        payInfo.setRoleId(roleId);
        payInfo.setRoleName(roleName);
        payInfo.setRoleLevel(roleLevel);
        payInfo.setServerId(serverId);
        payInfo.setServerName(serverName);
        // The result is reported asynchronously through the callback: paymentCallback gets 0 on
        // success and 1 on failure, plus the SDK's message.
        instance.mJuHeContainer.doJuHeChannelPay(payInfo, new OnJuHePayCallBack() {
            @Override
            public void onJuHePaySuccess(String msg) {
                instance.paymentCallback(0, msg);
            }

            @Override
            public void onJuHePayFailed(String code, String msg, String extra) {
                instance.paymentCallback(1, msg);
            }
        });
    }

    /**
     * The three submit calls differ only in the JuHeConstants type they pass to submitGameData.
     */
    public static void doJuHeSubmitGameDataCreate(String roleCreateTime, String roleId, String roleLevel, String roleName, String serverId, String serverName) {
        submitGameData(JuHeConstants.JUHE_DATA_CREATE_ROLE, roleCreateTime, roleId, roleLevel, roleName, serverId, serverName);
    }

    public static void doJuHeSubmitGameDataLogin(String roleCreateTime, String roleId, String roleLevel, String roleName, String serverId, String serverName) {
        submitGameData(JuHeConstants.JUHE_DATA_ROLE_LOGIN, roleCreateTime, roleId, roleLevel, roleName, serverId, serverName);
    }

    public static void doJuHeSubmitGameDataLevelup(String roleCreateTime, String roleId, String roleLevel, String roleName, String serverId, String serverName) {
        submitGameData(JuHeConstants.JUHE_DATA_ROLE_LEVELUP, roleCreateTime, roleId, roleLevel, roleName, serverId, serverName);
    }

    /**
     * Builds the role data shared by the three submit calls and tags it with dataType, which the
     * container uses to pick the upload.
     */
    private static void submitGameData(String dataType, String roleCreateTime, String roleId, String roleLevel, String roleName, String serverId, String serverName) {
        JuHeGameData gameData = new JuHeGameData();
        gameData.setRoleCreateTime(roleCreateTime);
        gameData.setRoleId(roleId);
        gameData.setRoleLevel(roleLevel);
        gameData.setRoleName(roleName);
        gameData.setServerId(serverId);
        gameData.setServerName(serverName);
        instance.mJuHeContainer.doJuHeChannelSubmitGameData(gameData, dataType);
    }

    public static int getWifiRssi() {
        // Fetched from the application context rather than the activity, the usual way to keep
        // WifiManager from holding on to the activity.
        WifiManager wifiManager = (WifiManager) instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Maps the raw RSSI onto 5 levels, so the result runs from 0 to 4.
        return WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5);
    }

    public static void showAgeFit(boolean isShow) {
        instance.mAgeFit.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public static void showPrivacy() {
        // The URL comes from a string resource and is opened through the inherited openURL.
        openURL(instance.getString(R.string.privacy_url));
    }

    public static void pushAdjustEvent(String token) {
        // The token is passed as given; the test expects Adjust to drop an empty one.
        Adjust.trackEvent(new AdjustEvent(token));
    }

    public static void pushAdjustRevenueEvent(String token, String price, String currency) {
        AdjustEvent event = new AdjustEvent(token);
        // Double.parseDouble throws on a price that is not a number or is null; "1.99" becomes
        // 1.99.
        event.setRevenue(Double.parseDouble(price), currency);
        Adjust.trackEvent(event);
    }
}
