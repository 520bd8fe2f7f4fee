/*
 * Drives JuHeSdkContainer_GeLei directly, without the activity's forwarding, and records each
 * callback it makes as one string. take returns what was recorded since the last take and clears
 * it, so each assertion sees only the calls made after the previous one. Launcher.launch supplies
 * a real activity for init.
 */
package com.gartavia.container;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ZalneRix.Ro2019.Launcher;
import com.ZalneRix.Ro2019.LittleGameHelperTest;
import com.gartavia.callback.JuHeCommonCb;
import com.gartavia.callback.OnJuHeAppExitCallBack;
import com.gartavia.callback.OnJuHeChannelLoginCallback;
import com.gartavia.callback.OnJuHeInitCallBack;
import com.gartavia.utils.JuHeChannelUserInfo;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The container's public calls, made on a JuHeSdkContainer_GeLei as a JuHe caller makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerTest {
    /** What the container called back, in order. */
    private final List<String> calls = new ArrayList<>();

    /**
     * A single recorder serves all four callback types. The generic callbacks keep their message,
     * so "success null" means a success with a null message.
     */
    private class Recorder implements JuHeCommonCb, OnJuHeInitCallBack, OnJuHeChannelLoginCallback, OnJuHeAppExitCallBack {
        public void onJuHeSuccess(String msg) { calls.add("success " + msg); }
        public void onJuHeFail(String msg) { calls.add("fail " + msg); }
        public void onJuHeInitSuccess(String msg) { calls.add("init"); }
        public void onJuHeInitFailed(String code, String msg, String extra) { calls.add("init failed"); }
        public void onJuHeChannelLoginSuccess(JuHeChannelUserInfo user) { calls.add("login"); }
        public void onJuHeChannelLoginFailed(String code, String msg, String extra) { calls.add("login failed"); }
        public void onJuHeChannelLogoutSuccess(String msg) { calls.add("logout"); }
        public void JuHeGameExit() { calls.add("exit"); }
    }

    private final Recorder recorder = new Recorder();

    private List<String> take() {
        // Copies before clearing, so the returned list is not emptied with calls.
        List<String> taken = new ArrayList<>(calls);
        calls.clear();
        return taken;
    }

    /**
     * Fixed role values; VIP and power stay null because JuHeGameData has no setters for them.
     */
    private static JuHeGameData role() {
        JuHeGameData role = new JuHeGameData();
        role.setRoleId("r7");
        role.setRoleName("Ann");
        role.setRoleLevel("9");
        role.setServerId("s2");
        role.setServerName("Two");
        role.setRoleCreateTime("1700");
        return role;
    }

    @Test
    public void loginLogoutAndSwitchAccount() throws Exception {
        Activity activity = Launcher.launch();
        JuHeSdkContainer_GeLei container = new JuHeSdkContainer_GeLei();
        container.doJuHeChannelLogin(recorder);
        // Login before init answers nothing.
        assertEquals(List.of(), take());

        container.doJuHeChannelInit(activity, recorder);
        container.doJuHeChannelLogin(recorder);
        // Logout and switch account each report "logout" through the recorder given to login, even
        // though they get null callbacks themselves.
        container.doJuHeChannelLogout(null);
        container.doJuHeChannelSwitchAccount(null);
        container.doJuHeChannelAppExit(recorder);
        assertEquals(List.of("init", "login", "logout", "logout", "exit"), take());
    }

    @Test
    public void extendsApi() throws Exception {
        JuHeSdkContainer_GeLei container = new JuHeSdkContainer_GeLei();
        container.doJuHeChannelInit(Launcher.launch(), recorder);
        // Submits a role login first so the container holds role data for the calls below, then
        // take discards anything recorded so far.
        container.doJuHeChannelSubmitGameData(role(), JuHeConstants.JUHE_DATA_ROLE_LOGIN);
        take();

        JSONObject vip = new JSONObject().put("vip_level", "3").put("score", "40");
        container.doJuHeChannelExtendsApi(1018, null, recorder);
        container.doJuHeChannelExtendsApi(1019, null, recorder);
        container.doJuHeChannelExtendsApi(1012, vip, recorder);
        container.doJuHeChannelExtendsApi(1013, vip, recorder);
        container.doJuHeChannelExtendsApi(1001, new JSONObject(), recorder);
        container.doJuHeChannelExtendsApi(1001, new JSONObject().put("fb_share_url", "https://example.com/s"), recorder);
        container.doJuHeChannelExtendsApi(4242, vip, recorder);
        // Seven calls are made but six answers are expected, so one of them calls back nothing.
        // The first five fail while nobody is logged in.
        assertEquals(List.of("fail not bind", "fail bind fail", "fail not signed in", "fail not signed in",
                "fail no url to share", "success null"), take());

        container.doJuHeChannelLogin(recorder);
        container.doJuHeChannelExtendsApi(1019, null, recorder);
        container.doJuHeChannelExtendsApi(1018, null, recorder);
        container.doJuHeChannelExtendsApi(1012, vip, recorder);
        container.doJuHeChannelExtendsApi(1013, vip, recorder);
        List<String> calls = take();
        // After login the same codes succeed; 1019 and 1018 now answer in the opposite order they
        // were called before.
        assertEquals(List.of("login", "success bind success", "success bind", "success null"), calls.subList(0, 4));
        JSONObject status = new JSONObject(calls.get(4).substring("success ".length()));
        // 1013's answer is a JSON object that carries the server and role ids submitted earlier.
        assertEquals("s2 r7", status.getString("server_id") + " " + status.getString("role_id"));
    }

    @Test
    public void roleDataOfAnotherTypeIsNotUploaded() throws Exception {
        JuHeSdkContainer_GeLei container = new JuHeSdkContainer_GeLei();
        container.doJuHeChannelInit(Launcher.launch(), recorder);
        // An unknown type uploads nothing. Without a login, the Create upload starts with a null
        // user id.
        container.doJuHeChannelSubmitGameData(role(), "roleLogout");
        container.doJuHeChannelSubmitGameData(role(), JuHeConstants.JUHE_DATA_CREATE_ROLE);
        assertEquals(List.of("Create [null, r7, Ann, 9, s2, Two, 1700]"), LittleGameHelperTest.logged("HYGlobalSDK", "uploadRole"));
    }
}
