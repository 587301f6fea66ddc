package com.dalrilor.coupon.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import com.android.providers.media.MediaProvider;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.Frame;
import com.renvivia.base.localpersistence.LocalSharedPreferences;
import com.renvivia.base.netapi.NetDomainConfig;
import com.renvivia.base.netapi.VolleyQueueSingle;
import com.renvivia.base.utils.ActivityStackManager;
import com.renvivia.base.vendor.lbs.gao.GDLocationManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the screen tests: each test gets a fresh backend replacement on a free port, and the
 * app pointed at it as DomainSwitchActivity does. Helpers drive screens the way the app's host
 * would: wait for answers, start the activities the app asks for, read what is shown.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTester {
    protected BackendServer backend;
    private static BackendServer current;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        current = backend;
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        NetDomainConfig.getInstance().setDomain("127.0.0.1:" + backend.getPort());
    }

    /**
     * The process-wide singletons outlive a test under Robolectric; they are dropped so that the
     * next test's application starts them again.
     */
    @After
    public void stopBackend() throws Exception {
        backend.stop();
        ImageLoader.getInstance().destroy();
        GDLocationManager.getInstance().destroy();
        ActivityStackManager.getInstance().finishAllActivity();
        clear(ActivityStackManager.getInstance(), "activities");
        setStatic(Frame.class, "instance", null);
        setStatic(LocalSharedPreferences.class, "instance", null);
        setStatic(VolleyQueueSingle.class, "instance", null);
        setStatic(com.renvivia.base.widget.LoadShowManager.class, "loadingDialog", null);
        setStatic(com.dalrilor.coupon.customer.uiframe.tools.UiTools.class, "dialog", null);
        renew(com.dalrilor.coupon.customer.app.GlobalInfo.class, "self");
        renew(com.dalrilor.coupon.customer.uiframe.tools.SortConditionManager.class, "self");
        renew(com.dalrilor.coupon.customer.uiframe.tools.HbMsManager.class, "self");
        clear(null, com.dalrilor.coupon.customer.uiframe.tools.HbMsManager.class.getField("chooseIds").get(null));
        com.renvivia.view.vendor.apppay.weixin.WxPayManager.release();
        com.renvivia.view.vendor.lbs.SearchKeyWordManager.destroy();
        setStatic(android.support.v4.content.LocalBroadcastManager.class, "mInstance", null);
    }

    protected static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static void renew(Class<?> cls, String name) throws Exception {
        Constructor<?> c = cls.getDeclaredConstructor();
        c.setAccessible(true);
        setStatic(cls, name, c.newInstance());
    }

    private static void clear(Object owner, Object listOrName) throws Exception {
        if (listOrName instanceof String) {
            Field f = owner.getClass().getDeclaredField((String) listOrName);
            f.setAccessible(true);
            listOrName = f.get(owner);
        }
        ((List<?>) listOrName).clear();
    }

    /**
     * Registers a user on the backend as another device would: the SMS code, then the account.
     */
    protected void signUp(String mobile, String password) throws Exception {
        post("/m/regMobile", "mobile=" + mobile);
        post("/m/registe", "mobile=" + mobile + "&password=" + com.renvivia.base.utils.MD5.toMD5(password)
                + "&checkCode=" + backend.smsCode(mobile));
    }

    /**
     * A form POST to the backend, outside the app; returns the answer's text.
     */
    protected String post(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.getBaseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        return in.hasNext() ? in.next() : "";
    }

    /**
     * Logs in through the app's login screen.
     */
    protected void logIn(String mobile, String password) {
        Activity login = start(com.dalrilor.coupon.customer.ui.registwithlogin.LoginActivity.class);
        type(login, "et_mobile", mobile);
        type(login, "et_password", password);
        click(login, "btn_login");
        settle();
    }

    /**
     * Runs the main looper while the backend answers: until nothing has arrived for a while, at
     * most for about the given time.
     */
    public static void settle(long millis) {
        int quiet = 0;
        for (long waited = 0; waited <= millis && quiet < 12; waited += 20) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || (current != null && current.busy() > 0);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void settle() {
        settle(3000);
    }

    /**
     * Runs the main looper until the condition holds, at most for about the given time.
     */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) {
        for (long waited = 0; waited <= millis; waited += 100) {
            settle(100);
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets the app's delayed work run, as if the time had passed.
     */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        settle();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /**
     * The activity that the given one asked to start, now started; null when it asked for none.
     */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Follows every start request, from activity to activity, and returns the last one.
     */
    public static Activity follow(Activity from) {
        Activity current = from;
        for (Activity next = next(current); next != null; next = next(next)) {
            current = next;
        }
        return current;
    }

    /**
     * The view of that id that is on screen, where hidden tabs hold others of the same id.
     */
    public static View view(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View shown = find(a.getWindow().getDecorView(), id);
        return shown != null ? shown : a.findViewById(id);
    }

    private static View find(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(Activity a, String idName) {
        return ((TextView) view(a, idName)).getText().toString();
    }

    public static void click(View v) {
        v.performClick();
        settle();
    }

    public static void click(Activity a, String idName) {
        click(view(a, idName));
    }

    public static void type(Activity a, String idName, String text) {
        ((TextView) view(a, idName)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * All texts shown in the view and under it, in order.
     */
    public static List<String> texts(View v) {
        List<String> list = new ArrayList<String>();
        collect(v, list);
        return list;
    }

    private static void collect(View v, List<String> list) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            list.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), list);
            }
        }
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
