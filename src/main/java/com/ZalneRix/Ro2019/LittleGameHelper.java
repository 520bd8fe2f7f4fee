/*
 * Bridges a Unity game and the Android host activity through static methods and instance
 * callbacks. Static methods read the shared static `mLittleGame` activity and either return device
 * or app information or forward the request to that activity. Some requests are posted to the UI
 * thread and some run on the calling thread. Instance callbacks such as init, login, logout and
 * payment push results to Unity with `UnitySendMessage`, addressed to the `receiveObj` object.
 * `setLittleGame` must run before the forwarding calls do anything, and a helper must be
 * constructed before `getActivityInstance` or `getPath` can return an activity.
 */
package com.ZalneRix.Ro2019;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class LittleGameHelper extends Activity {
    /**
     * Static, so every helper instance shares it. It stays null until `setLittleGame` runs. Most
     * forwarding methods skip work while it is null, but `getAppName`, `getAppVersion`,
     * `getAppBuild` and `getWifi4G` dereference it without a check.
     */
    private static UnityPlayerActivity mLittleGame;
    /**
     * Name of the Unity GameObject that receives every callback below; each method name passed to
     * `UnitySendMessage` must exist on that object.
     */
    private static String receiveObj = "SDKManager";
    public static Activity mActivity;

    public LittleGameHelper(){
        // Each construction overwrites the static `mActivity`, so the newest instance wins.
        // `getActivityInstance` and `getPath` read it and return null or fail until an instance
        // exists.
        mActivity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //设置unity对象
    public void setLittleGame(UnityPlayerActivity littlegame){
        // Writes the static field through `this`, so the last call applies to all instances.
        this.mLittleGame = littlegame;
    }
    public static Object getActivityInstance() {
        return mActivity;
    }

    // Returns the ANDROID_ID, not a hardware MAC address
    public static String getMacAddress(){
        return Settings.Secure.getString(UnityPlayerActivity.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppName(){
        return LittleGameHelper.mLittleGame.getPackageName();
    }

    public static String getAppVersion(){
        PackageManager packageManager = LittleGameHelper.mLittleGame.getPackageManager();
        PackageInfo packageInfo;
        try {
            // If the package lookup fails, the method returns an empty string instead of a version
            // name.
            packageInfo = packageManager.getPackageInfo(LittleGameHelper.mLittleGame.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        return packageInfo.versionName;
    }

    public static String getAppBuild(){
        PackageManager packageManager = LittleGameHelper.mLittleGame.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(LittleGameHelper.mLittleGame.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        // `versionCode` is rendered in decimal, so a code of 12 returns "12". A failed lookup
        // returns "".
        return String.valueOf(packageInfo.versionCode);
    }

    public void initSdk(){
        UnityPlayerActivity activity = LittleGameHelper.mLittleGame;
        if(activity != null) {
            activity.initSDK();
        }
    }

    public static void login(final int client){
        UnityPlayerActivity activity = LittleGameHelper.mLittleGame;
        if(activity != null) {
            // The `Runnable` reads the static field again when it runs on the UI thread, not the
            // local `activity` checked above.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LittleGameHelper.mLittleGame.login();
                }
            });
        }
    }

    public static void showAgeFit(final boolean isShow){
        UnityPlayerActivity activity = LittleGameHelper.mLittleGame;
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The `isShow` flag is passed through unchanged; this method makes no decision
                    // of its own.
                    LittleGameHelper.mLittleGame.showAgeFit(isShow);
                }
            });
        }
    }

    public void initCallSuccess(){
        // The message payload is empty; Unity only sees which method was called.
        UnityPlayer.UnitySendMessage(receiveObj, "OnInitSuccess", "");
    }

    public void initCallFailed(){
        UnityPlayer.UnitySendMessage(receiveObj, "OnInitFailed", "");
    }

    public static void doJuHeSubmitGameDataCreate(final String roleCreateTime, final String roleId, final String roleLevel, final String roleName, final String serverId, final String serverName){
        UnityPlayerActivity activity = LittleGameHelper.mLittleGame;
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // All six role and server strings are passed through unchanged and in the same
                    // order.
                    LittleGameHelper.mLittleGame.doJuHeSubmitGameDataCreate(roleCreateTime, roleId, roleLevel, roleName, serverId, serverName);
                }
            });
        }
    }

    public static void doJuHeSubmitGameDataLogin(final String roleCreateTime, final String roleId, final String roleLevel, final String roleName, final String serverId, final String serverName){
        UnityPlayerActivity activity = LittleGameHelper.mLittleGame;
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LittleGameHelper.mLittleGame.doJuHeSubmitGameDataLogin(roleCreateTime, roleId, roleLevel, roleName, serverId, serverName);
                }
            });
        }
    }

    public static void doJuHeSubmitGameDataLevelup(final String roleCreateTime, final String roleId, final String roleLevel, final String roleName, final String serverId, final String serverName){
        UnityPlayerActivity activity = LittleGameHelper.mLittleGame;
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LittleGameHelper.mLittleGame.doJuHeSubmitGameDataLevelup(roleCreateTime, roleId, roleLevel, roleName, serverId, serverName);
                }
            });
        }
    }

    private static float mBatteryPower;
    public void setBattleryPower(float power){
        Log.d("mBatteryPower", String.valueOf(power));
        // The value is kept statically for `getBatteryPower`, which returns 0.0 until the first
        // call here.
        mBatteryPower = power;
    }
    public static float getBatteryPower(){
        return mBatteryPower;
    }

    public static int getWifiRssi(){
        if(LittleGameHelper.mLittleGame != null){
            return LittleGameHelper.mLittleGame.getWifiRssi();
        }else{
            // Without an activity, the method returns the fixed value 4 instead of a reading.
            return 4;
        }
    }

    public static String getWifi4G(){
        ConnectivityManager connectivityManager = (ConnectivityManager)LittleGameHelper.mLittleGame.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // Any state other than an active Wi-Fi connection is reported as "4G", including no active
        // network, when `networkInfo` is null.
        if( networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI ){
            return "WIFI";
        }else{
            return "4G";
        }
    }

    public static void openURL(String url){
        if(LittleGameHelper.mLittleGame != null){
            Intent intent =  new Intent(Intent.ACTION_VIEW);
            // `ACTION_VIEW` with the parsed URI lets the system pick a handler. When no activity
            // is set, the URL is dropped silently.
            intent.setData(Uri.parse(url));
            LittleGameHelper.mLittleGame.startActivity(intent);
        }
    }

    /****************************** SDK callback start ********************************************/
    public void paymentCallback(int result, String message){
        // The result and message are joined with "|", so a result of 0 with message "ok" is sent
        // as "0|ok".
        UnityPlayer.UnitySendMessage(receiveObj, "OnPayCallBack", result+"|"+message);
    }

    /**
     * Holds "0" until `setCpServerId` stores a value, and is shared statically across instances.
     */
    public static String cpServerId = "0";
    public void setCpServerId(String serverId){
        cpServerId = serverId;
    }
    public static String getCpServerId(){
        return cpServerId;
    }
    public void logoutCallback(){
        UnityPlayer.UnitySendMessage(receiveObj, "OnLogoutSuccess", "");
    }

    public void loginCallback(String channel_user_id, String token, String user_id) {
        Log.d("kxd", "loginCallback");
        // The payload is `channel_user_id`, `token` and `user_id` in that order, joined by "|",
        // for example "c1|t9|u5".
        UnityPlayer.UnitySendMessage(receiveObj, "OnLoginSuccess", channel_user_id+"|"+token+"|"+user_id);
    }

    public static void payment(String productName, String productId, String orderId, String price, String extra, String roleId, String roleName, String roleLevel, String serverId, String serverName){
        UnityPlayerActivity activity = LittleGameHelper.mLittleGame;
        if(activity != null){
            // Unlike `login` or the role-data methods, this call runs on the calling thread and is
            // not posted to the UI thread.
            activity.payment(productName, productId, orderId, price, extra, roleId, roleName, roleLevel, serverId, serverName);
        }
    }

    public static void pushAdjustEvent(String token){
        UnityPlayerActivity activity = LittleGameHelper.mLittleGame;
        if(activity != null){
            activity.pushAdjustEvent(token);
        }
    }
    public static void pushAdjustRevenueEvent(String token, String price, String currency){
        UnityPlayerActivity activity = LittleGameHelper.mLittleGame;
        if(activity != null){
            activity.pushAdjustRevenueEvent(token, price, currency);
        }
    }
    static public String getPath() {
        // The result has the form <external
        // storage>/Android/obb/<package>/main.<versionCode>.<package>.obb; versionCode 12 with
        // this package gives
        // .../Android/obb/com.ZalneRix.Ro2019/main.12.com.DefaultCompany.Ro2019.obb.
        String temp = Environment.getExternalStorageDirectory().getPath() + "/Android/obb/";
        // Depends on `mActivity`, which only the constructor sets.
        String packageName = mActivity.getPackageName();
        temp += packageName;
        temp += "/";
        try {
            PackageInfo pi = mActivity.getPackageManager().getPackageInfo(packageName, 0);
            // The package name is used both as the folder and inside the file name, so versionCode
            // 12 and package p yield "main.12.p.obb" under ".../Android/obb/p/".
            String obbZipFile = "main." + pi.versionCode + "." + packageName + ".obb";
            temp += obbZipFile;
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure, the stack trace is printed and the method still returns the
            // directory path ending in "/", without a file name.
            e.printStackTrace();
        }
        return temp;
    }

    public static void showPrivacy(){
        UnityPlayerActivity activity = LittleGameHelper.mLittleGame;
        if(activity != null) {
            // Runs on the calling thread, and does nothing when no activity has been set.
            activity.showPrivacy();
        }
    }
}
