/*
 * Hosts four bottom tabs that share one content frame, with the pay tab shown first. A checked
 * change in the radio group calls selectFragment, which creates each tab's fragment on first use
 * and passes it to addOrShowFragment to hide the visible one and add or show the new one.
 * selectFragment then retitles the top bar and rewires the single right-hand button for that tab.
 * currentFragment is the shared state linking these steps. Back presses are offered to the shop
 * and hongbao fragments before the app exits.
 */
package com.dalrilor.coupon.customer.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvivia.view.ui.uiframe.LogoutActivity;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;
import com.dalrilor.coupon.customer.ui.hongbao.HongBaoFragment;
import com.dalrilor.coupon.customer.ui.hongbaoshop.SearchShopActivity;
import com.dalrilor.coupon.customer.ui.main.pay.PayFragment;
import com.dalrilor.coupon.customer.ui.main.shop.ShopFragment;
import com.dalrilor.coupon.customer.ui.mine.message.MessageActivity;
import com.dalrilor.coupon.customer.ui.registwithlogin.LoginActivity;

public class MainActivity extends LogoutActivity {
    /**
     * Each tab fragment is kept once created, so switching tabs hides and shows instead of
     * recreating; currentFragment is the one visible now and must be non-null before any switch,
     * because it is hidden on the next one.
     */
    private Fragment payFragment, hongbaoFragment, shopFragment, meFragment, currentFragment;
    TextView topTitle;
    LinearLayout topRightImage;
    ImageView ivMsgTag;
    RadioGroup rBtn;
    TextView tvLeft;

    @Override
    public void logout() {
        // Global login state is cleared before the redirect, so the login screen starts with the
        // user already logged out.
        GlobalInfo.getInstance().logOut();
        RedirectActivity(this, LoginActivity.class);
        clean();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initUI();
        initTab();
    }

    /**
     * Skipping super means the fragment manager's state is not saved, so a recreated activity does
     * not get old tab fragments back alongside the null fields and the fresh PayFragment that
     * initTab adds.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存任何状态
    }

    @Override
    protected void initUI() {
        super.initUI();
        tvLeft = (TextView) findViewById(R.id.tvleft);
        tvLeft.setVisibility(View.INVISIBLE);
        topTitle = (TextView) findViewById(R.id.topTitle);
        topTitle.setText("买单");
        topRightImage = (LinearLayout) findViewById(R.id.topRightImage);
        topRightImage.setVisibility(View.INVISIBLE);
        ivMsgTag = (ImageView) findViewById(R.id.ivMsgTag);
        rBtn = (RadioGroup) findViewById(R.id.rg_tab);
        // The pay button is checked before the listener is attached, so this does not call
        // selectFragment; initTab adds the pay fragment instead.
        rBtn.check(R.id.btn_pay);
        rBtn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectFragment(checkedId);
            }
        });

        // This handler is replaced by selectFragment on every tab except pay, where the button
        // stays invisible.
        topRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedirectActivity(MainActivity.this, MessageActivity.class);
            }
        });
    }

    /**
     * Runs after initUI and gives currentFragment its first value, which addOrShowFragment needs
     * when it hides the current fragment on the first switch.
     */
    private void initTab() {
        if (payFragment == null) {
            payFragment = new PayFragment();
        }
        if (!payFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, payFragment).commit();
            currentFragment = payFragment;
        }
    }

    /**
     * An id matching no case changes nothing. The shop, hongbao and mine cases each set a new
     * click handler because all tabs share one right-hand button.
     */
    public void selectFragment(int id) {

        switch (id) {
            case R.id.btn_pay:
                if (payFragment == null) {
                    payFragment = new PayFragment();
                }
                addOrShowFragment(getSupportFragmentManager().beginTransaction(), payFragment);
                topTitle.setText("买单");
                topRightImage.setVisibility(View.INVISIBLE);
                tvLeft.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_hb:
                if (hongbaoFragment == null) {
                    hongbaoFragment = new HongBaoFragment();
                }
                addOrShowFragment(getSupportFragmentManager().beginTransaction(), hongbaoFragment);
                topTitle.setText("红包");
                tvLeft.setVisibility(View.INVISIBLE);
                topRightImage.setVisibility(View.VISIBLE);
                topRightImage.setBackgroundResource(R.drawable.bg_btn_search);
                topRightImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SearchShopActivity.class);
                        // Unlike the shop tab, which opens the same search screen without extras,
                        // this sets the is_search_hb flag.
                        intent.putExtra("is_search_hb", true);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.btn_shop:
                if (shopFragment == null) {
                    shopFragment = new ShopFragment();
                }
                addOrShowFragment(getSupportFragmentManager().beginTransaction(), shopFragment);
                topTitle.setText("商户");
                topRightImage.setVisibility(View.VISIBLE);
                topRightImage.setBackgroundResource(R.drawable.bg_btn_search);
                topRightImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RedirectActivity(MainActivity.this, SearchShopActivity.class);
                    }
                });
                break;
            case R.id.btn_mine:
                if (meFragment == null) {
                    meFragment = new MeFragment();
                }
                addOrShowFragment(getSupportFragmentManager().beginTransaction(), meFragment);
                topTitle.setText("我的");
                tvLeft.setVisibility(View.INVISIBLE);
                topRightImage.setVisibility(View.VISIBLE);
                topRightImage.setBackgroundResource(R.drawable.bg_bell);
                topRightImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RedirectActivity(MainActivity.this, MessageActivity.class);
                    }
                });
                break;
        }
    }

    /**
     * Does nothing when the fragment is already current, so reselecting a tab commits nothing.
     * Example: pay is current and hongbao is chosen for the first time, so pay is hidden and
     * hongbao is added; choosing pay again hides hongbao and shows the pay fragment that is
     * already added.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        if (currentFragment != fragment) {
            if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
                transaction.hide(currentFragment).add(R.id.content_frame, fragment).commit();
            } else {
                transaction.hide(currentFragment).show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void onBackPressed() {

        // The shop fragment is asked first, and if it returns true the hongbao fragment is not
        // asked. A fragment never created counts as not handling back. The app exits only when
        // neither returns true, even if the asking fragment is hidden.
        if ((shopFragment == null || !((ShopFragment) shopFragment).myonPressBack())
                && (hongbaoFragment == null || !((HongBaoFragment) hongbaoFragment).myonPressBack())) {
            onExitApp();
        }

    }
}
