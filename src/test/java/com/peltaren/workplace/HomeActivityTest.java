/*
 * Boots the real application under Robolectric, with every request pointed at a local
 * MockWebServer. It checks that the launcher entry is HomeActivity in singleTask mode and that the
 * bottom navigation shows five tabs in a fixed order. Switching tabs hides one fragment and shows
 * another, and the ARouter path of the main screen resolves back to HomeActivity.
 */
package com.peltaren.workplace;

import static com.peltaren.ApiReplies.endCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltaren.common.base.CommonApplication;
import com.peltaren.integral.fragment.IntegralFragment;
import com.peltaren.home.fragment.jobwanted.HomeFragment;
import com.peltaren.workplace.ui.activity.HomeActivity;
import com.selnoto.myapi.contact.HttpContact;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start: the manifest's launcher comes up with CommonApplication, shows the tabs of the modules
 * in the build and switches between them, and "/main/Main" resolves through the registered route
 * tables.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own server and port.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // BASE_URL is static and must be set before any activity is built, so requests go to the
        // local server instead of the configured host.
        HttpContact.BASE_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        endCalls();
    }

    @Test
    public void launcherStartsHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CommonApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        // each sign-in opens "/main/Main": the one home screen comes back to the front
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(launch.getComponent(), 0).launchMode);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        BottomNavigationView navigation = home.findViewById(R.id.bv_home_navigation);
        // The five items are expected in this order. The fragments are then read by index, with
        // index 3 belonging to the fourth tab.
        assertEquals(5, navigation.getMenu().size());
        assertEquals("首页", navigation.getMenu().getItem(0).getTitle().toString());
        assertEquals("消息", navigation.getMenu().getItem(1).getTitle().toString());
        assertEquals("财富", navigation.getMenu().getItem(2).getTitle().toString());
        assertEquals("积分", navigation.getMenu().getItem(3).getTitle().toString());
        assertEquals("我的", navigation.getMenu().getItem(4).getTitle().toString());
        // The list is read once. Index 0 is shown at start and index 3 starts hidden.
        List<Fragment> pages = home.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof HomeFragment);
        assertFalse(pages.get(0).isHidden());
        assertTrue(pages.get(3).isHidden());

        // 3 is passed as the item id of the fourth tab.
        navigation.setSelectedItemId(3);
        // Fragment show and hide transactions run on the main looper, so it must be idled before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pages.get(0).isHidden());
        assertTrue(pages.get(3) instanceof IntegralFragment);
        assertFalse(pages.get(3).isHidden());

        // Navigating with the activity as context starts HomeActivity through the route tables.
        ARouter.getInstance().build("/main/Main").navigation(home);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
