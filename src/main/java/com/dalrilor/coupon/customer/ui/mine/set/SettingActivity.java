/*
 * Settings menu; onClick picks an action by the id of the tapped row. The actions are clearing the
 * image caches, opening the about screen, showing the FAQ page in WebActivity, opening the
 * feedback screen, or logging out. The first four leave this screen open, while logging out also
 * closes it.
 */
package com.dalrilor.coupon.customer.ui.mine.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.customtypes.UserType;
import com.renvivia.view.app.BaseH5Url;
import com.renvivia.view.ui.setting.AboutUsActivity;
import com.renvivia.view.ui.uiframe.BaseActivity;
import com.renvivia.view.ui.uiframe.WebActivity;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;

/**
 * @description 设置
 **/

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    TextView tvCache, tvVersion;

    @Override
    protected void onCreate(@Nullable Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_setting);
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        initActionBar();
        findViewById(R.id.lay_msg).setOnClickListener(this);
        findViewById(R.id.lay_cache).setOnClickListener(this);
        findViewById(R.id.lay_version).setOnClickListener(this);
        findViewById(R.id.lay_us).setOnClickListener(this);
        findViewById(R.id.lay_logout).setOnClickListener(this);
        findViewById(R.id.lay_faq).setOnClickListener(this);
        findViewById(R.id.lay_feedback).setOnClickListener(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return "设置";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_cache:
                // Both the memory and the disk cache of the shared ImageLoader are cleared, so
                // every image shown later, such as the user avatar, is loaded again.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiskCache();
                showToast("缓存已清除");
                break;
            case R.id.lay_us:
                Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                // The shared AboutUsActivity receives the user type as "type", which tells it that
                // a customer account opened it.
                intent.putExtra("type", UserType.eHongBaoUser);
                startActivity(intent);
                break;
            case R.id.lay_faq:
                Intent i = new Intent(getActivity(), WebActivity.class);
                // WebActivity loads the page given in the "uri" extra; here it is the customer FAQ
                // address from BaseH5Url.
                i.putExtra("uri", BaseH5Url.FAQ_CUSTOMER);
                startActivity(i);
                break;
            case R.id.lay_feedback:
                startActivity(new Intent(getActivity(), HbFeedBackActivity.class));
                break;
            case R.id.lay_logout:
                // The session is ended through GlobalInfo before this screen closes. What shows
                // next depends on the screens below it in the back stack.
                GlobalInfo.getInstance().logOut();
                finish();
                break;
        }
    }

}
