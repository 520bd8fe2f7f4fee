package com.ZalneRix.Ro2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Each job as the game's scripts reach it: through the launched activity and LittleGameHelper's static calls, with the
 * results read where the game gets them.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /** The messages that the game's SDKManager object received for the method, in order. */
    private static List<String> received(String method) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("SDKManager " + method + " ")) {
                messages.add(item.msg.substring(("SDKManager " + method + " ").length()));
            }
        }
        return messages;
    }

    @Test
    public void startInitsAndLogsIn() throws Exception {
        Launcher.startGame();

        assertEquals(List.of(""), received("OnInitSuccess"));
        List<String> logins = received("OnLoginSuccess");
        assertEquals(1, logins.size());
        String[] user = logins.get(0).split("\\|");
        assertEquals(3, user.length);
        assertEquals(user[0], user[2]);
        assertNotEquals(user[0], user[1]);
    }
}
