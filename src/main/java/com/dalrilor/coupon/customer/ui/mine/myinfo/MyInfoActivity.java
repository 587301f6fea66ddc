/*
 * Shows the current user's avatar, name and mobile from the GlobalInfo singleton, and sends a tap
 * on each row to the screen that edits it. Name and mobile are read again in onResume, so a change
 * saved elsewhere shows on return. The avatar is set only in initUI and in takenDoneWithStr.
 * Tapping the avatar row starts the image selection inherited from TakeImageActivity.
 * takenDoneWithStr then gets a local path, shows that image at once, uploads it and stores the
 * user the server returns.
 */
package com.dalrilor.coupon.customer.ui.mine.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.model.hongbao.HbUserBean;
import com.renvivia.base.netapi.inet.api.INetCallBack;
import com.renvivia.base.netapi.inet.api.NetHTTPClient;
import com.renvivia.base.netapi.inet.api.ResponseData;
import com.renvivia.base.netapi.inet.api.ResponseObjectData;
import com.renvivia.base.utils.DisplayOptions;
import com.renvivia.base.utils.DisplayUtil;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.utils.Logger;
import com.renvivia.view.ui.uiframe.tools.TakeImageActivity;
import com.renvivia.view.utils.StringUtil;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;
import com.dalrilor.coupon.customer.ui.registwithlogin.ResetPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class MyInfoActivity extends TakeImageActivity implements View.OnClickListener {
    TextView tvName;
    LinearLayout lay_nickname, lay_phone, lay_pwd;
    ImageView ivLogo;
    TextView tvPhoe;


    private String imagePath;

    @Override
    protected void onCreate(@Nullable Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_myinfo);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        super.initUI();
        initActionBar();
        tvName = (TextView) findViewById(R.id.tvName);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        tvPhoe = (TextView) findViewById(R.id.tvPhoe);
        // The user may be null; the three views then keep their layout defaults. The avatar is
        // drawn as a circle of 45 dp converted to pixels, with ic_avatar as the placeholder image.
        HbUserBean user = GlobalInfo.getInstance().getUser();
        if (user != null) {
            ImageLoader.getInstance().displayImage(user.getAvatar(),
                    ivLogo,
                    DisplayOptions.getCircleNoCacheDelfOption(DisplayUtil.dip2px(45), R.drawable.ic_avatar)
            );
            tvName.setText(user.getUserName());
            tvPhoe.setText(user.getMobile());

        }
        findViewById(R.id.lay_nickname).setOnClickListener(this);
        findViewById(R.id.lay_phone).setOnClickListener(this);
        findViewById(R.id.lay_pwd).setOnClickListener(this);
        findViewById(R.id.lay_phone).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The avatar row is wired here and the other rows in initUI. Both run from onCreate after
        // setContentView, so all rows are clickable once the screen is shown.
        findViewById(R.id.lay_logo).setOnClickListener(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return "我的账户";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This refresh covers coming back from UpdateUserActivity, which puts a new user into
        // GlobalInfo before it closes. The avatar is not reloaded here.
        if (GlobalInfo.getInstance().getUser() != null) {
            tvName.setText(GlobalInfo.getInstance().getUser().getUserName());
            tvPhoe.setText(GlobalInfo.getInstance().getUser().getMobile());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_logo:
                // selectFun is inherited from TakeImageActivity; the picked image's path comes
                // back through takenDoneWithStr, and cancel is the other override.
                selectFun("user_logo.jpg");

                break;
            case R.id.lay_nickname:
                Intent iUpdate = new Intent(MyInfoActivity.this, UpdateUserActivity.class);
                // The current name goes to UpdateUserActivity as "strData". It uses it to prefill
                // the field and to close without a request when the name is unchanged.
                iUpdate.putExtra("strData", tvName.getText().toString() == null ? "" : tvName.getText().toString());
                startActivity(iUpdate);
                break;
            case R.id.lay_phone:
                Bundle bundle = new Bundle();
                // The mobile row opens ResetPasswordActivity, the class used for password reset,
                // with is_update_mobile set to true.
                bundle.putBoolean("is_update_mobile", true);
                RedirectActivity(MyInfoActivity.this, ResetPasswordActivity.class, bundle);
                break;
            case R.id.lay_pwd:
                RedirectActivity(MyInfoActivity.this, ModifyPwdActivity.class);
                break;

        }
    }

    /**
     * Left empty, so cancelling image selection keeps the current avatar and sends nothing.
     */
    @Override
    public void cancel() {

    }

    @Override
    public void takenDoneWithStr(String strPath) {
        // The local file is shown before the upload. The new avatar therefore appears even if the
        // upload fails; a failure only shows the server's message.
        imagePath = strPath;
        ImageView imageView = (ImageView) findViewById(R.id.ivLogo);
        displayImage(DisplayOptions.buildSdCardUri(imagePath), imageView, DisplayOptions.getCircleThumbOption(StringUtil.dip2px(this, 45)));
        Logger.i("本地剪裁后的图片path=" + DisplayOptions.buildSdCardUri(imagePath));

        // The upload sends the local path under the key "avatarImg".
        Map<String, String> file = new HashMap<String, String>();
        file.put("avatarImg", imagePath);
        NetHTTPClient.getInstance().updateUserLogoHBClient(MyInfoActivity.this,
                file, new INetCallBack() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onFinish(ResponseData response) {
                        // On success the data is read as a map, converted to HbUserBean, and
                        // replaces the user in GlobalInfo. If the data, the map or the converted
                        // user is null at any step, the stored user stays unchanged.
                        if (response.isSuccess()) {
                            ResponseObjectData _response = (ResponseObjectData) response;
                            if (_response != null && _response.getData() != null) {
                                Map<String, Object> map = (Map<String, Object>) _response.getData();
                                if (map != null) {
                                    HbUserBean user = JsonManager.getTData
                                            (map, HbUserBean.class);
                                    if (user != null) {
                                        GlobalInfo.getInstance().setUser(user);
                                    }
                                }
                            }

                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }
}
