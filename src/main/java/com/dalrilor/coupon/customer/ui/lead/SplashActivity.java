/*
 * Shows the splash layout, starts a location lookup and, after a fixed delay, routes to the next
 * screen based on the global login state. If a location fix with GPS details arrives while the
 * splash is alive, it is stored in GlobalInfo and used to initialise the sort-condition data. The
 * routing timer does not wait for that fix, so the next screen may open before any location is
 * known.
 */
package com.dalrilor.coupon.customer.ui.lead;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.renvivia.base.customtypes.MapType;
import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.view.ui.uiframe.BaseActivity;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;
import com.dalrilor.coupon.customer.ui.main.MainActivity;
import com.dalrilor.coupon.customer.uiframe.tools.SortConditionManager;
import com.dalrilor.coupon.customer.uiframe.tools.UiTools;

public class SplashActivity extends BaseActivity {

    /**
     * Created with the activity and holds only the delayed routing runnable, so clearing it in
     * onDestroy cancels nothing else.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initData();
    }

    @Override
    public void onLoationed(Location location, GpsInfo gpsInfo, MapType mapType) {
        super.onLoationed(location, gpsInfo, mapType);
        // A callback without GpsInfo leaves the previously stored global value in place and skips
        // the sort-condition setup.
        if (gpsInfo != null) {
            GlobalInfo.getInstance().setGpsInfo(gpsInfo);
            // 初始化全局数据
            SortConditionManager.getInstance().initAllData(getActivity(), gpsInfo);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Location is requested before the timer is posted so a fix can arrive during the 3000 ms
        // wait.
        startLocation();
        UiTools.isLoadWithNoToast(getActivity());
        // After a fixed 3000 ms, logged-in users go to MainActivity and others to
        // LeadPageActivity. finish() keeps back from returning to the splash. A splash destroyed
        // before then starts nothing.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (GlobalInfo.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LeadPageActivity.class));
                }
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, which includes
        // the routing runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
