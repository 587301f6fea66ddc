/*
 * Robolectric tests for the first screens after launch: a new user passes from the splash to the
 * lead page and then to MainActivity, and a logged-in user goes from the splash straight to
 * MainActivity. A splash that is closed before its delay runs out starts nothing. Each test starts
 * SplashActivity and calls later(3000) before it reads the next started activity.
 */
package com.dalrilor.coupon.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dalrilor.coupon.customer.AppTester;
import com.dalrilor.coupon.customer.app.GlobalInfo;
import com.dalrilor.coupon.customer.ui.lead.LeadPageActivity;
import com.dalrilor.coupon.customer.ui.lead.SplashActivity;
import com.dalrilor.coupon.customer.ui.main.MainActivity;
import com.dalrilor.coupon.customer.uiframe.tools.SortConditionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * J1 launch and J2 lead page.
 */
public class LaunchTest extends AppTester {

    @Test
    public void newUserIsLedThroughTheLeadPageIntoMain() {
        Activity splash = start(SplashActivity.class);
        later(3000);
        Activity lead = next(splash);
        assertTrue(lead instanceof LeadPageActivity);
        // The splash finishes itself once it has started the lead page.
        assertTrue(splash.isFinishing());
        // the filter data the lists use: areas of the located city, categories of the backend
        SortConditionManager filters = SortConditionManager.getInstance();
        assertEquals("全部区域", filters.getZoneStrList().get(0));
        assertTrue(filters.getZoneStrList().contains("西湖区"));
        assertEquals("全部分类", filters.getCatList().get(0).getName());
        assertEquals("美食", filters.getCatList().get(1).getName());
        // By the time the lead page shows, the GPS info in GlobalInfo already holds the located
        // province.
        assertEquals("浙江省", GlobalInfo.getInstance().getGpsInfo().getProvince());

        click(lead, "btn_start");
        assertTrue(next(lead) instanceof MainActivity);
    }

    @Test
    public void loggedInUserGoesStraightToMain() throws Exception {
        // After a sign-up and login, the splash skips the lead page.
        signUp("13800000001", "secret1");
        logIn("13800000001", "secret1");
        assertTrue(GlobalInfo.getInstance().isLogin());

        Activity splash = start(SplashActivity.class);
        later(3000);
        assertTrue(next(splash) instanceof MainActivity);
    }

    @Test
    public void aSplashLeftWithinItsDelayStartsNothing() {
        // setup() runs the activity through create, start and resume; it is then backed out and
        // destroyed before later(3000), so its delayed start must not fire after destroy.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        later(3000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
