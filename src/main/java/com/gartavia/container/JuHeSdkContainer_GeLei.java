/*
 * Adapts the HYGlobal SDK to the IJuHeContainer interface, so the game makes the same calls
 * whichever channel is built in. doJuHeChannelInit registers one listener. That listener sends
 * later login, logout and pay results to whichever callbacks were saved most recently by
 * doJuHeChannelLogin and doJuHeChannelPay. A successful login fills the user id and token fields,
 * which pay, role uploads, the user center, TikTok auth and the VIP calls then read. Role fields
 * saved by doJuHeChannelSubmitGameData feed extension types 1012 and 1013, so the expected order
 * is init (or onCreate), then login, then role submission, before pay or VIP calls.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.hyglobal.controller.HYGlobalInitController;
import com.hyglobal.controller.HYGlobalTiktokApi;
import com.hyglobal.controller.HYGlobalVIPInfoCtrl;
import com.hyglobal.interfaces.HYGlobalCallBack;
import com.hyglobal.interfaces.HYGlobalCommonCallBack;
import com.hyglobal.interfaces.HYGlobalSDKListener;
import com.hyglobal.interfaces.HYGlobalShareCallBack;
import com.hyglobal.interfaces.HYGlobalStrCallBack;
import com.hyglobal.sdk.HYGlobalSDK;
import com.gartavia.callback.JuHeCommonCb;
import com.gartavia.callback.OnJuHeAppExitCallBack;
import com.gartavia.callback.OnJuHeChannelLoginCallback;
import com.gartavia.callback.OnJuHeInitCallBack;
import com.gartavia.callback.OnJuHeLogoutCallBack;
import com.gartavia.callback.OnJuHePayCallBack;
import com.gartavia.callback.OnJuHeShiMingCallBack;
import com.gartavia.utils.JuHeChannelUserInfo;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;

import org.json.JSONObject;

/**
 * The Activity lifecycle methods forward one-to-one to HYGlobalSDK, except onBackPressed, which
 * does nothing, and onCreate, which also stores the Activity.
 */
public class JuHeSdkContainer_GeLei implements IJuHeContainer {
    /**
     * Written only in onLoginSuccess. It is null until the first login succeeds and is passed
     * unchanged to pay and to the role uploads.
     */
    private String userid_hyglobal;
    /**
     * Written together with userid_hyglobal in onLoginSuccess. Every token-based SDK call in this
     * class reads this field, so those calls get null if no login has succeeded yet.
     */
    private String accesstoken_hyglobal;

    /**
     * Set by both doJuHeChannelInit and onCreate. doJuHeChannelLogin returns early while it is
     * still null.
     */
    private Activity activity;

    /**
     * Replaced on every doJuHeChannelPay call. The pay listener methods check it for null, because
     * a pay result can only be routed once some pay has been requested.
     */
    private OnJuHePayCallBack pcb;
    /**
     * Set only by doJuHeChannelLogin. The listener calls it without a null check for login and
     * logout results, so login must have been requested before the SDK reports either.
     */
    private OnJuHeChannelLoginCallback lcb;

    //以下变量保存提交的角色信息，用于VIP相关接口
    private String role_id;
    /**
     * All seven role fields stay null until the first doJuHeChannelSubmitGameData. Each call then
     * overwrites all seven, whatever its data type.
     */
    private String server_id;
    private String role_name;
    private String role_level;
    private String role_power;
    private String role_vip;
    /**
     * Read only by extension type 1012. Type 1013 needs just server_id and role_id.
     */
    private String server_name;

    /**
     * 1  渠道SDK初始化
     * @param activity      主Activity实体
     * @param icb           初始化的回调函数
     */
    @Override
    public void doJuHeChannelInit(Activity activity, OnJuHeInitCallBack icb) {
        // Storing the Activity here lets doJuHeChannelLogin pass its null check. The listener
        // below captures this method's parameter rather than the field, so a later onCreate with
        // another Activity does not change what the listener uses.
        this.activity = activity;
        Log.d("kxd","do hyglobal init");
        //设置推送状态
        HYGlobalInitController.instance().setPushStatus(activity,3);

        //SDK初始化
        HYGlobalSDK.init(activity, new HYGlobalSDKListener() {
            /**
             *
             * @param jsonObject    SDK初始化成功的回调参数
             */
            @Override
            public void onInitSuccess(JSONObject jsonObject) {
                //SDK初始化成功回调
                Log.d("kxd","onInitSuccess, jsonObject = " + jsonObject);
                //调用渠道SDK初始化成功函数
                icb.onJuHeInitSuccess(null);
            }

            /**
             * SDK初始化失败回调
             * @param code      初始化失败响应码
             * @param msg       初始化失败响应码信息
             * @param extra     附加信息
             */
            @Override
            public void onInitFailed(String code, String msg, String extra) {
                // The SDK's code, message and extra are forwarded unchanged.
                Log.d("kxd","onInitFailed");
                icb.onJuHeInitFailed(code,msg,extra);
            }

            //登录成功回调函数，包含登录成功之后相关参数
            @Override
            public void onLoginSuccess(String userid, String token) {
                // The id and token are saved before the UI runnable is queued, so the runnable
                // reads the token from this login.
                Log.d("kxd","onLoginSuccess, userid = " + userid);
                //保存userid,token等登录信息
                userid_hyglobal = userid;
                accesstoken_hyglobal = token;

                // runOnUiThread runs the block at once on the main thread and otherwise queues it.
                // From another thread, lcb below may therefore be told of the login before the
                // user center and notice appear.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏用户中心
                        HYGlobalSDK.hideUserCenter();
                        //展开有token用户中心并显示公告
                        HYGlobalSDK.showUserCenter(accesstoken_hyglobal);
                        // Both views receive the token just saved in accesstoken_hyglobal.
                        HYGlobalSDK.showNoticeView(accesstoken_hyglobal);
                    }
                });

                //将用户登录信息保存好并上传渠道登录成功信息
                JuHeChannelUserInfo user = new JuHeChannelUserInfo();
                // The SDK supplies only an id and a token. The device id is therefore a fixed
                // literal, and the username repeats the user id.
                user.setChannel_deviceid("hyglobalsdk");
                user.setChannel_token(accesstoken_hyglobal);
                user.setChannel_userid(userid_hyglobal);
                user.setChannel_username(userid_hyglobal);
                //调用渠道SDK登录成功函数
                lcb.onJuHeChannelLoginSuccess(user);
            }


            //登录失败回调
            @Override
            public void onLoginFailed(String code, String msg, String extra) {
                // Login failures go to the same lcb saved by the latest doJuHeChannelLogin.
                Log.d("kxd","onLoginFailed, code = "+ code + ", msg = " + msg);
                //调用渠道SDK登录失败函数
                lcb.onJuHeChannelLoginFailed(code,msg,extra);
            }

            //登出成功回调函数
            @Override
            public void onLogoutSuccess() {
                // Both doJuHeChannelSwitchAccount and doJuHeChannelLogout end here, because both
                // call HYGlobalSDK.logout(). Their OnJuHeLogoutCallBack arguments are not used,
                // and lcb receives the result instead.
                Log.d("kxd","onLogoutSuccess");
                //调用渠道SDK注销成功函数
                lcb.onJuHeChannelLogoutSuccess("channel hyglobalsdk logout");
                //调用sdk清除隐私协议
                HYGlobalInitController.instance().clearPrivacySp(activity);
            }

            //支付相关回调
            @Override
            public void onPaySuccess() {
                Log.d("kxd","onPaySuccess");
                // pcb is null if doJuHeChannelPay has never run. In that case the success is only
                // logged.
                if(pcb != null){
                    pcb.onJuHePaySuccess("success");
                }
            }

            @Override
            public void onPayFailed(String code, String msg, String extra) {
                Log.d("kxd","onPayFailed, code = "+code + ", msg = " + msg);
                if(pcb != null){
                    pcb.onJuHePayFailed(code,msg,extra);
                }
            }
        });
        Log.d("kxd","do hyglobal init 11111111111");
    }

    /**
     * 2 调用渠道登录登录接口
     * @param lcb  渠道登录回调
     */
    @Override
    public void doJuHeChannelLogin(OnJuHeChannelLoginCallback lcb) {
        //未初始化状态不允许登录
        if(activity == null){
            // Nothing is reported to lcb in this case, so the caller gets neither success nor
            // failure.
            return;
        }
        Log.d("kxd","do hyglobal login");
        //保存变量
        this.lcb = lcb;
        //先进行隐私协议检测，完成后调用sdk登录
        HYGlobalInitController.instance().koreaPrivacyCheck(activity, new HYGlobalCallBack() {
            @Override
            public void finish(String s) {
                // The SDK login starts only after the privacy check finishes. Its outcome arrives
                // through onLoginSuccess or onLoginFailed of the init listener, not through this
                // callback.
                Log.d("kxd","do hyglobal login, koreaPrivacyCheck");
                //调用sdk登录
                HYGlobalSDK.geleilogin();
            }
        });
    }

    /**
     * Empty: the callback passed in is never called.
     */
    @Override
    public void doJuHeChannelChooseServer(String s, OnJuHeChannelLoginCallback onJuHeChannelLoginCallback) {

    }

    /**
     * 3 切换渠道登录
     */

    @Override
    public void doJuHeChannelSwitchAccount(OnJuHeLogoutCallBack cb) {
        // This behaves exactly like doJuHeChannelLogout. cb is ignored, and the outcome reaches
        // the game through onLogoutSuccess and lcb.
        Log.d("kxd","do hyglobal switch");
        HYGlobalSDK.logout();
    }


    /**
     * 3  注销登录
     *
     */
    @Override
    public void doJuHeChannelLogout(OnJuHeLogoutCallBack cb) {
        // cb is ignored. onLogoutSuccess reports the result to the login callback lcb instead.
        Log.d("kxd","do hyglobal logout");
        HYGlobalSDK.logout();
    }


    /**
     * 4  显示平台
     *
     */

    @Override
    public void doJuHeChannelShowGameCenter() {
        //展开有token用户中心
        HYGlobalSDK.openUserCenter(activity, accesstoken_hyglobal);
    }


    /**
     * 5  显示球形窗口
     */

    @Override
    public void doJuHeChannelShowFloat() {
        // Only logs a message; no float window is shown.
        Log.d("kxd","do hyglobal doChannelShowFloat1");
    }

    @Override
    public void doJuHeChannelShowFloat(Activity activity) {
        // Only logs a message; the Activity argument is ignored.
        Log.d("kxd","do hyglobal doChannelShowFloat2");
    }


    /**
     * 6  隐藏球形窗口
     *
     */
    @Override
    public void doJuHeChannelHideFloat() {
        // Only logs a message.
        Log.d("kxd","do hyglobal doChannelHideFloat");
    }

    /**
     * 7   渠道SDK支付
     * @param payInfo   支付参数信息
     * @param pcb       支付回调
     */
    @Override
    public void doJuHeChannelPay(JuHePayInfo payInfo, OnJuHePayCallBack pcb) {
        Log.d("kxd","do hyglobal Pay");
        // Only the latest pay callback is kept, so a result for an earlier pending purchase goes
        // to this newer callback. The JuHe order id fills two of the pay arguments, and the user
        // id and token are null if no login has succeeded.
        this.pcb = pcb;

        //调用支付
        HYGlobalSDK.pay(userid_hyglobal, accesstoken_hyglobal,
                payInfo.getJuHeOrderId(), payInfo.getProductName(),payInfo.getProductId(),
                payInfo.getProductPrice(), payInfo.getJuHeOrderId(), payInfo.getServerId(), payInfo.getServerName(),
                payInfo.getRoleId(), payInfo.getRoleName(), payInfo.getRoleLevel());
    }

    /**
     * 8   提交游戏信息
     *
     * @param gameData      角色信息（角色id、角色名、角色级别、服务器id、服务器名称、角色vip等级、角色战力、角色创建时间）
     * @param dataType  提交角色信息的状态， JUHE_DATA_CREATE_ROLE 创建角色  JUHE_DATA_ROLE_LEVELUP 角色升级  JUHE_DATA_ROLE_LOGIN 角色登陆
     */
    @Override
    public void doJuHeChannelSubmitGameData(JuHeGameData gameData, String dataType) {
        Log.d("kxd","do hyglobal SubmitGameData "+dataType);
        Log.d("kxd","do hyglobal SubmitGameData role_id=="+gameData.getRoleId()
                +"/nrole_name=="+gameData.getRoleName()
                +"/nserver_id=="+gameData.getServerId()
                +"/nserver_name=="+ gameData.getServerName()
                +"/nrole_level=="+gameData.getRoleLevel()
                +"/nrole_vip=="+ gameData.getRoleVip()
                +"/nrole_power=="+gameData.getRolePower()
                +"/n");

        // Role fields are saved before dataType is checked, so they are updated even when dataType
        // matches none of the three constants.
        role_id = gameData.getRoleId();
        role_name = gameData.getRoleName();
        role_level = gameData.getRoleLevel();
        server_id = gameData.getServerId();
        server_name = gameData.getServerName();
        role_vip = gameData.getRoleVip();
        role_power = gameData.getRolePower();

        // dataType must be non-null because equals is called on it. An unmatched value saves the
        // role fields but uploads nothing.
        if(dataType.equals(JuHeConstants.JUHE_DATA_CREATE_ROLE)) {
            // Create and level-up send the same fields with a null final argument. Only the login
            // upload below adds VIP level and power.
            HYGlobalSDK.uploadRoleCreate( userid_hyglobal, gameData.getRoleId(), gameData.getRoleName(),
                    gameData.getRoleLevel(), gameData.getServerId(), gameData.getServerName(),
                    gameData.getRoleCreateTime(), null);
        }else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LEVELUP)) {
            HYGlobalSDK.uploadRoleLevelUp( userid_hyglobal, gameData.getRoleId(), gameData.getRoleName(),
                    gameData.getRoleLevel(), gameData.getServerId(), gameData.getServerName(),
                    gameData.getRoleCreateTime(), null);

        }else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LOGIN)) {
            // This is the only upload that passes role_vip and role_power, taken here directly
            // from gameData.
            HYGlobalSDK.uploadRoleLogin( userid_hyglobal , gameData.getRoleId(), gameData.getRoleName(),
                    gameData.getRoleLevel(), gameData.getServerId(), gameData.getServerName(),
                    gameData.getRoleCreateTime(), gameData.getRoleVip(),
                    gameData.getRolePower(), null);
        }
    }


    /**
     * 9   提交扩展信息
     *
     * @param type      1001:Facebook分享，1010:自定义事件，1011:上报公共参数事件，1012:VIP信息展示，1013:获取VIP信息，
     *                  1018:是否已绑定抖音，1019:抖音授权
     * @param params    扩展参数（1001使用fb_share_url，1012使用vip_level和score）
     */
    @Override
    public void doJuHeChannelExtendsApi(int type, JSONObject params, JuHeCommonCb cb) {
        // Any type not listed falls to default and never calls cb. Types 1010 and 1011 also return
        // without calling cb.
        switch (type) {
            case 1018:
                // 1018 answers synchronously with a fixed "bind" or "not bind" string.
                if (HYGlobalTiktokApi.instance().isBindTiktok()){
                    cb.onJuHeSuccess("bind");
                }else {
                    cb.onJuHeFail("not bind");
                }
                break;
            case 1019:
                // 1019 needs a saved token. Both outcomes return fixed strings, and the SDK's
                // result string and error details are discarded.
                HYGlobalTiktokApi.instance().startTiktokAuthForGame(activity, accesstoken_hyglobal, new HYGlobalStrCallBack() {
                    @Override
                    public void onSuccess(String str) {
                        cb.onJuHeSuccess("bind success");
                    }

                    @Override
                    public void onFailed(String code, String str, String _apiName) {
                        cb.onJuHeFail("bind fail");
                    }
                });
                break;
            case 1001:
                // params must be non-null. optString returns an empty string when fb_share_url is
                // missing, and that empty URL is passed on.
                HYGlobalSDK.fbShare(activity, params.optString("fb_share_url"), new HYGlobalShareCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        cb.onJuHeSuccess(null);
                    }

                    @Override
                    public void onFailed(String code, String msg, String extra) {
                        // Only the message goes to the game; the code and the extra are
                        // dropped.
                        cb.onJuHeFail(msg);
                    }
                });
                break;

            // params is passed straight to the SDK, and cb is not called.
            case 1010://自定义事件
                HYGlobalSDK.customEvent(activity,params);
                break;
            case 1011://上报公共参数
                // params is passed straight to the SDK, and cb is not called.
                HYGlobalSDK.setShuShuPublicData(params);
                break;
            case 1012://vip信息获取展示
                // Role and server values come from the last doJuHeChannelSubmitGameData; vip_level
                // and score come from params, as empty strings if absent. On failure only the
                // message reaches cb.
                HYGlobalVIPInfoCtrl.instance().showVIPInfoDialog(activity,JuHeSdkContainer_GeLei.this.accesstoken_hyglobal,
                        server_id,server_name,role_id,role_name,role_level,params.optString("vip_level"),params.optString("score"),
                        new HYGlobalCommonCallBack() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                cb.onJuHeSuccess(null);
                            }

                            @Override
                            public void onFailed(String code, String msg, String extra) {
                                cb.onJuHeFail(msg);
                            }
                        });
                break;
            case 1013://vip领取状态
                // On success the whole SDK JSON is sent to the game as a string, and on failure
                // only the message is sent. server_id and role_id are null if no role has been
                // submitted.
                HYGlobalVIPInfoCtrl.instance().getVipStatus(activity,JuHeSdkContainer_GeLei.this.accesstoken_hyglobal,server_id,role_id,
                    new HYGlobalCommonCallBack() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            cb.onJuHeSuccess(jsonObject.toString());
                        }

                        @Override
                        public void onFailed(String code, String msg, String extra) {
                            cb.onJuHeFail(msg);
                        }
                    });
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK needs the host Activity's results for its own flows, so this call must stay in
        // place.
        HYGlobalSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity activity) {
        HYGlobalSDK.onDestroy(activity);
    }


    @Override
    public void onNewIntent(Intent intent) {
        HYGlobalSDK.onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        HYGlobalSDK.onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        HYGlobalSDK.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        HYGlobalSDK.onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        HYGlobalSDK.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        HYGlobalSDK.onStop(activity);
    }

    @Override
    public void onBackPressed(Activity activity) {
    }

    @Override
    public void onCreate(Activity activity) {
        // The Activity is stored here as well, so login and the extension calls have one even if
        // init has not run yet.
        this.activity = activity;
        HYGlobalSDK.onCreate(activity);
    }

    @Override
    public String getJuHeChannelSdkVersion() {
        // A fixed string is returned; it is not read from the SDK.
        return "2.0.7";
    }

    /**
     * 12   退出游戏
     *
     */
    @Override
    public  void  doJuHeChannelAppExit(OnJuHeAppExitCallBack exit){
        //调用渠道退出游戏函数
        exit.JuHeGameExit();
    }


    /**
     * 13  实名制接口，本渠道只打印日志
     * @param flag   实名制标记
     * @param smcb   实名制回调
     */
    @Override
    public void doJuHeChannelShiMing(int flag, OnJuHeShiMingCallBack smcb) {
        // flag is ignored and smcb is never called, so real-name verification never finishes
        // through this channel.
        Log.d("kxd","ShiMing start");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Log.d("kxd","channel onRequestPermissionsResult");
        // Permission results are forwarded unchanged after logging.
        HYGlobalSDK.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public boolean dispatchKeyEvent(Activity activity, KeyEvent event) {
        // Returns true for every event without looking at it or passing it to the SDK.
        return true;
    }
}
