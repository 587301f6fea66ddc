/*
 * Runs the app under Robolectric and prints what is on screen, without asserting anything. launch
 * optionally sets the backend domain, starts SplashActivity through AppTester, moves the looper
 * clock past the splash delay, follows each activity start and prints the view tree of the screen
 * it ends on. It then taps each view named in launcher.taps, follows any screen it opens and
 * prints it, along with any dialog that appeared. dump walks a view tree depth first, one line per
 * view.
 */
package com.dalrilor.coupon.customer;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.dalrilor.coupon.customer.ui.lead.SplashActivity;
import com.renvivia.base.netapi.NetDomainConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the app's host. It points the app at the backend named by -Dapi.host (as the
 * server switch does), starts SplashActivity, lets its 3 s pass and prints the screen it reaches;
 * -Dlauncher.taps=id,id,... taps those views in turn and prints each screen.
 * Run: mvn -q test -Dtest=AppLauncher -Dapi.host=127.0.0.1:8080 [-Dlauncher.taps=btn_shop]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        // Without the property the app keeps its configured domain.
        String host = System.getProperty("api.host");
        if (host != null) {
            NetDomainConfig.getInstance().setDomain(host);
        }
        // The media provider is registered before the app starts, for screens that read or write
        // media URIs.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Activity activity = AppTester.start(SplashActivity.class);
        AppTester.settle(1500);
        // Runs the looper as if 3 s had passed, so the splash screen's delayed work fires.
        AppTester.later(3000);
        activity = AppTester.follow(activity);
        AppTester.settle(1500);
        print(activity);
        String taps = System.getProperty("launcher.taps", "");
        // An empty property splits to one empty string, and "a,,b" gives an empty middle entry;
        // both are skipped.
        for (String id : taps.split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            System.out.println("== tap #" + id);
            // The latest dialog before the tap, so that afterwards only a dialog opened by this
            // tap is printed.
            Dialog before = AppTester.dialog();
            // Prefers the shown view of that id when hidden tabs hold others with the same id.
            View v = AppTester.view(activity, id);
            if (v == null) {
                System.out.println("(no view #" + id + " on this screen)");
                continue;
            }
            AppTester.click(v);
            AppTester.settle(1500);
            // The tap may have started another activity; later prints describe whichever one is
            // reached.
            activity = AppTester.follow(activity);
            AppTester.settle(1000);
            print(activity);
            Dialog dialog = AppTester.dialog();
            if (dialog != null && dialog != before && dialog.isShowing()) {
                System.out.println("== dialog");
                dump(dialog.getWindow().getDecorView(), 0);
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView(), 0);
        String toast = AppTester.toast();
        if (toast != null) {
            System.out.println("== last toast: " + toast);
        }
    }

    static void dump(View v, int depth) {
        // A GONE view and all its children are left out; INVISIBLE ones are printed with a mark.
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Two spaces per level of depth.
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id with no resource name, so such ids are
                // printed as hex.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() == View.INVISIBLE) {
            sb.append(" (invisible)");
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }
}
