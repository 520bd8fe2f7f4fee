package com.ZalneRix.Ro2019;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: Robolectric is the Android host. It launches the app's launcher activity as Android would,
 * with the manifest's permissions granted and the log on the console, then makes the calls that the game's scripts
 * make when the game starts. Run it with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        shadowOf(app).grantPermissions(packageManager.getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent start = packageManager.getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity = Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, start).setup().get();
    }

    /** Launches the game and makes the calls of its scripts at start: SDK init, then login. */
    public static void startGame() throws Exception {
        launch();
        ((LittleGameHelper) LittleGameHelper.getActivityInstance()).initSdk();
        LittleGameHelper.login(0);
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        startGame();
    }
}
