/*
 * Robolectric tests for the main screen: switching its bottom tabs, the back key closing an open
 * filter panel before the two-press exit, and the pay tab's banner pager opening its web page.
 * main() runs the splash past its delay, takes the started intent off Robolectric's queue and
 * starts MainActivity directly, so later checks of started activities see only the test's own
 * intents.
 */
package com.dalrilor.coupon.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dalrilor.coupon.customer.AppTester;
import com.dalrilor.coupon.customer.ui.hongbao.HongBaoFragment;
import com.dalrilor.coupon.customer.ui.lead.SplashActivity;
import com.dalrilor.coupon.customer.ui.main.MainActivity;
import com.renvivia.view.ui.uiframe.BaseFragment;
import com.renvivia.view.ui.uiframe.WebActivity;

import org.junit.Test;

/**
 * J34 the main tabs and leaving the app, J18 the promotion banners of the pay tab.
 */
public class MainTest extends AppTester {

    private Activity main() {
        Activity splash = start(SplashActivity.class);
        later(3000);
        shadowOf(splash).getNextStartedActivity();
        return start(MainActivity.class);
    }

    @Test
    public void tabsSwitchAndBackClosesTheFilterBeforeLeaving() {
        Activity main = main();
        // The screen opens on the pay tab, whose title is 买单.
        assertEquals("买单", text(main, "topTitle"));
        click(main, "btn_hb");
        assertEquals("红包", text(main, "topTitle"));
        // Of the fragments the activity holds, only the red-packet fragment reports isActivities()
        // as true while its tab is shown.
        for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            assertEquals(tab instanceof HongBaoFragment, ((BaseFragment) tab).isActivities());
        }
        click(main, "btn_mine");
        assertEquals("我的", text(main, "topTitle"));
        click(main, "btn_shop");
        assertEquals("商户", text(main, "topTitle"));

        // Both list tabs carry the filter bar; for each one, opening its first filter tab shows
        // the panel, and back only hides that panel, without finishing the activity or showing a
        // toast.
        for (String tab : new String[]{"btn_shop", "btn_hb"}) {
            click(main, tab);
            ViewGroup tabs = (ViewGroup) ((ViewGroup) view(main, "expandtab_view")).getChildAt(0);
            click(tabs.getChildAt(0));
            View panel = ((ViewGroup) view(main, "expandtab_view")).getChildAt(1);
            assertEquals(View.VISIBLE, panel.getVisibility());

            main.onBackPressed();
            assertEquals(View.GONE, panel.getVisibility());
            assertFalse(main.isFinishing());
            assertEquals(null, toast());
        }
        // With no panel open, the first back only shows the exit toast and the second finishes the
        // activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannersComeFromTheBackendAndOpenTheirPage() {
        Activity main = main();
        ViewPager pager = (ViewPager) view(main, "pager");
        // The backend serves two banners, giving two pager pages and two pointer dots.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) view(main, "lay_pointer")).getChildCount());

        // Tapping the first banner's image opens WebActivity with that banner's page under the
        // backend base URL as the uri extra.
        click(pager.getChildAt(0).findViewById(com.dalrilor.coupon.customer.R.id.header_imageview));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.getBaseUrl() + "/page/banner/1", page.getStringExtra("uri"));
    }
}
