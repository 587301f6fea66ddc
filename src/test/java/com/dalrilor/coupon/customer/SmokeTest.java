package com.dalrilor.coupon.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.view.vendor.lbs.LocationMapActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void map() throws Exception {
        GpsInfo g = new GpsInfo();
        g.setLatitude(30.25); g.setLongitude(120.13); g.setTitle("店");
        Intent i = new Intent(); i.putExtra("gpsInfo", g);
        Activity a = Robolectric.buildActivity(LocationMapActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        System.out.println("TITLE " + a.getTitle());
    }
}
