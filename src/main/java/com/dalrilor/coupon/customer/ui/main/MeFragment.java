/*
 * Builds the "mine" tab: an avatar and name header plus entries to the message, profile, hongbao,
 * expense and settings screens. Each resume refreshes the header. A logged-in user first sees the
 * user cached in GlobalInfo, then the result of a network request, which also replaces that cache.
 * A logged-out user sees a placeholder. Every entry opens its screen only when UiTools.isLoad
 * returns true.
 */
package com.dalrilor.coupon.customer.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.model.hongbao.HbUserBean;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerUserLogicImp;
import com.renvivia.base.utils.DisplayOptions;
import com.renvivia.base.utils.DisplayUtil;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.view.ui.uiframe.BaseFragment;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;
import com.dalrilor.coupon.customer.ui.mine.message.MessageActivity;
import com.dalrilor.coupon.customer.ui.mine.myexpend.MyExpendActivity;
import com.dalrilor.coupon.customer.ui.mine.myinfo.MyInfoActivity;
import com.dalrilor.coupon.customer.ui.mine.set.SettingActivity;
import com.dalrilor.coupon.customer.ui.myhongbao.myHongbaoActivity;
import com.dalrilor.coupon.customer.uiframe.tools.UiTools;

import java.util.Map;

public class MeFragment extends BaseFragment implements View.OnClickListener {


    ImageView ivLogo;
    TextView tvName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.me_fragment, container, false);
        initUi(view);
        return view;
    }


    private void initUi(View view) {
        ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
        tvName = (TextView) view.findViewById(R.id.tvName);
        view.findViewById(R.id.lay_myLogo).setOnClickListener(this);
        view.findViewById(R.id.ivBell).setOnClickListener(this);
        view.findViewById(R.id.lay_myHb).setOnClickListener(this);
        view.findViewById(R.id.lay_myPay).setOnClickListener(this);
        view.findViewById(R.id.lay_mySet).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hiding or showing a fragment does not run onResume on its own, so this refresh runs when
        // the fragment starts or its host activity resumes, not on every tab switch.
        getUserInfo();
    }

    /**
     * 获取用户信息
     */

    private void getUserInfo() {
        boolean isLoagin = GlobalInfo.getInstance().isLogin();
        if (isLoagin) {
            // Showing the cached user first keeps the header filled while the network request is
            // pending; with no cached user the header keeps what it showed before.
            HbUserBean user = GlobalInfo.getInstance().getUser();
            if (user != null) {
                // The avatar is drawn as a circular thumbnail sized to 45 dp in pixels, with
                // ic_avatar as its fallback image.
                ImageLoader.getInstance().displayImage(user.getAvatar(), ivLogo, DisplayOptions.getCircleThumbOption(DisplayUtil.dip2px(45), R.drawable.ic_avatar));
                tvName.setText(user.getUserName());
            }
            new CustomerUserLogicImp(getActivity()).getUserInfoHBClient(
                    new NetCallBack() {
                        @Override
                        public void onFinish(NetResponseData responseData) {
                            if (responseData.isSuccess()) {
                                if (responseData.getData() != null) {
                                    // The payload is expected to be a map, and JsonManager
                                    // converts it to an HbUserBean.
                                    Map<String, Object> r = (Map<String, Object>) responseData.getData();
                                    if (r != null) {
                                        HbUserBean user = JsonManager.getTData(r, HbUserBean.class);
                                        if (user != null) {
                                            ImageLoader.getInstance().displayImage(user.getAvatar(), ivLogo, DisplayOptions.getCircleThumbOption(DisplayUtil.dip2px(45), R.drawable.ic_avatar));
                                            tvName.setText(user.getUserName());
                                            // The cache and header change only when a bean is
                                            // parsed, so a successful response with no data keeps
                                            // the earlier values.
                                            GlobalInfo.getInstance().setUser(user);
                                        }
                                    }
                                }
                            } else {
                                // On failure the server's message is shown and the cached name and
                                // avatar stay on screen.
                                showToast(responseData.getMessage());
                            }
                        }
                    }
            );
        } else {
            // Both views are reset because this instance may still show a user from before a
            // logout.
            tvName.setText("点击登录");
            ivLogo.setImageResource(R.drawable.ic_avatar);
        }
    }

    @Override
    public void onClick(View view) {
        // A click is ignored when UiTools.isLoad returns false or when the view id matches none of
        // these entries.
        switch (view.getId()) {
            case R.id.ivBell://消息中心
                if (UiTools.isLoad(getActivity())) {
                    RedirectActivity(getActivity(), MessageActivity.class);
                }
                break;
            case R.id.lay_myLogo://我的信息
                if (UiTools.isLoad(getActivity())) {
                    RedirectActivity(getActivity(), MyInfoActivity.class);
                }
                break;
            case R.id.lay_myHb://我的红包
                if (UiTools.isLoad(getActivity())) {
                    RedirectActivity(getActivity(), myHongbaoActivity.class);
                }
                break;
            case R.id.lay_myPay://我的支出
                if (UiTools.isLoad(getActivity())) {
                    RedirectActivity(getActivity(), MyExpendActivity.class);
                }
                break;
            case R.id.lay_mySet://我的设置
                if (UiTools.isLoad(getActivity())) {
                    RedirectActivity(getActivity(), SettingActivity.class);
                }
                break;
        }

    }
}
