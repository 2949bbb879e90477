/*
 * Checks startup end to end. Starting the application creates the app folders once storage is
 * mounted, and the launcher intent opens MainActivity with its home layout in the container. The
 * page's EventBus registration and its one broadcast receiver are then undone on destroy.
 */
package com.taldetor.i_tmsbdmanage_android;

import android.content.Intent;
import android.os.Environment;
import android.widget.FrameLayout;


import com.taldetor.i_tmsbdmanage_android.activity.MainActivity;
import com.taldetor.i_tmsbdmanage_android.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsFromManifestAndCreatesAppFolders() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // SD 卡挂载后，应用启动时创建应用目录
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric has already run onCreate before the test; running it again after marking
        // storage mounted lets the folder step see mounted storage.
        app.onCreate();
        for (String dir : new String[] {Constants.APP_DIR, Constants.IMAGE_DIR, Constants.DB_DIR})
            assertTrue(dir, new File(dir).isDirectory());

        // 按清单里的启动入口打开主页
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup drives create, start and resume, so the content view and registrations exist
        // before the asserts.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        FrameLayout container = activity.findViewById(R.id.container);
        assertEquals(1, container.getChildCount());
        assertEquals(R.id.tv_home, container.getChildAt(0).getId());
        assertTrue(EventBus.getDefault().isRegistered(activity));
        // Exactly one receiver is registered with the application while the page is alive.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());

        // 销毁时撤销注册
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }
}
