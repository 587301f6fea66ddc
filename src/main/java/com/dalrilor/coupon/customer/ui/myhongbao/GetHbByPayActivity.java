/*
 * Lets a customer enter an amount to pay at one shop, shows which red packets that amount earns,
 * and starts an Alipay payment through ZfbManager. onCreate reads the shop id and discount rule
 * from the intent, stores the rule in the shared HbMsManager, builds the packet list and loads the
 * shop's receivable packets. Each edit of the price field recomputes the earned cost through
 * HbMsManager and resets the adapter. Checking packets in the adapter reveals the pay bar lay_car.
 * Tapping the bar fetches pay info, hands it to ZfbManager, reports a successful result back to
 * the server, and then opens BillPaySuccessActivity.
 */
package com.dalrilor.coupon.customer.ui.myhongbao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivia.base.model.hongbao.HongbaoModel;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerHongBaoLogicImp;
import com.renvivia.base.netapi.imp.imp.CustomerPayLogicImp;
import com.renvivia.base.utils.ActivityStackManager;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.utils.Utility;
import com.renvivia.view.ui.uiframe.BaseActivity;
import com.renvivia.view.vendor.apppay.PayOrderModel;
import com.renvivia.view.vendor.apppay.zfb.ZfbManager;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.ui.adapter.ShopDetailsHBAdapter;
import com.dalrilor.coupon.customer.ui.mine.myexpend.BillPaySuccessActivity;
import com.dalrilor.coupon.customer.uiframe.tools.HbMsManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * @ClassName: GetHbByPayActivity
 * @Description: 支付抢红包
 */
public class GetHbByPayActivity extends BaseActivity implements View.OnClickListener {
    ListView listview;
    EditText et_price;
    TextView tvexplain;
    LinearLayout lay_hbNum;
    TextView tvNum;
    LinearLayout lay_car;

    /**
     * Shop whose packets are loaded and paid to; it stays 0 when the intent has no shopId extra.
     */
    private int shopId = 0;
    private ArrayList<HongbaoModel> datas;
    private ShopDetailsHBAdapter adapter;
    /**
     * Discount rule taken from the intent and also handed to HbMsManager.
     */
    String shopHongbaoRule = "";
    String value = "";
    /**
     * Set by beforeTextChanged to the text length before each edit.
     */
    int len = 0;
    /**
     * Cost earned by the current price, as returned by HbMsManager.getHbCost. Only a non-empty
     * field changes it, so clearing the field keeps the previous value.
     */
    int hbCost = 0;
    /**
     * Price last parsed from the field, in yuan. Every edit first resets it to 0, so a cleared
     * field or one starting with a dot blocks payment in onClick.
     */
    float edtPrice = 0;

    /**
     * Built from the payOrder map of the pay response; data2Server's success path reads its
     * toOuterId.
     */
    PayOrderModel payordermodel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gethbbypay);
        // initBundle runs first so shopId and the rule are in place before initData loads packets
        // and queries HbMsManager.
        initBundle();
        initUI();
        initData();
    }

    private void initBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("shopId")) {
                shopId = bundle.getInt("shopId");
            }
            //满减规则
            if (bundle.containsKey("shopHongbaoRule")) {
                shopHongbaoRule = bundle.getString("shopHongbaoRule");
                // Gives the rule to the shared HbMsManager, which initData later queries for the
                // adapter and for the cost lookup.
                HbMsManager.getInstance().setManson(shopHongbaoRule);
            }
        }
    }

    protected void initUI() {
        super.initUI();
        // The action bar's next button, titled 商户详情, only closes this screen.
        nextListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GetHbByPayActivity.this.finish();
            }
        };
        initActionBar();
        setNextTitle("商户详情");
        listview = (ListView) findViewById(R.id.listview);
        et_price = (EditText) findViewById(R.id.et_price);
        tvexplain = (TextView) findViewById(R.id.tvexplain);
        lay_hbNum = (LinearLayout) findViewById(R.id.lay_hbNum);
        tvNum = (TextView) findViewById(R.id.tvNum);
        lay_car = (LinearLayout) findViewById(R.id.lay_car);
        // The pay bar starts hidden. It appears only when checkBoxBack reports at least one
        // checked id.
        lay_car.setVisibility(View.GONE);
        lay_car.setOnClickListener(this);
    }

    protected void initData() {
        super.initData();
        datas = new ArrayList<>();
        adapter = new ShopDetailsHBAdapter(this, datas, HbMsManager.getInstance().getManSong(), true);
        listview.setAdapter(adapter);
        adapter.setOnCheckBox(new ShopDetailsHBAdapter.onCheckBox() {
            @Override
            public void checkBoxBack(int _hbcost, ArrayList<Integer> ids) {
                //减免的钱
                adapter.setMargincost(hbCost - _hbcost);
                int allnum = 0;
                if (ids != null && ids.size() > 0) {
                    allnum = ids.size();
                }
                if (allnum <= 0) {
                    lay_car.setVisibility(View.GONE);
                } else {
                    lay_car.setVisibility(View.VISIBLE);
                }
                // Records the checked ids in the shared manager, replacing nothing here.
                HbMsManager.getInstance().AddAllChooseIds(ids);
            }
        });
        // Fetches the shop's packets once; the callback appends them to datas.
        loadData(true);

        //不能输入大于2位的小数
        et_price.addTextChangedListener(new TextWatcher() {
            boolean isChange = false;

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                len = s.length();
            }

            @SuppressLint("NewApi")
            public void afterTextChanged(Editable s) {
                // Reset first so every early exit or empty field leaves no stale price for
                // onClick.
                edtPrice = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    //判断第一个字符是否为点
                    if (("" + s.charAt(0)).equals(".")) {
                        // Text starting with '.' stops here. edtPrice stays 0, and the offer text
                        // and pay bar keep their last state.
                        return;
                    }
                    String valueStr = s.toString();
                    String[] array = s.toString().split("\\.");
                    //没有调用过文本输入
                    if (!isChange && array.length > 1) {
                        if (array[1].length() > 2) { // 保留两位小数
                            isChange = true;
                            // For example, "3.141" becomes "3.14". Locale.US keeps '.' as the
                            // separator so parseFloat can read the result.
                            String tmp = String.format(Locale.US, "%.2f", Float.parseFloat(s.toString()));
                            et_price.setText(tmp);
                            et_price.setSelection(tmp.length());//重新设置光标位置
                            valueStr = tmp;//重新赋值
                        }
                    }
                    isChange = false;
                    edtPrice = Float.parseFloat(valueStr);
                    // The price goes in whole fen, rounded, so 12.5 becomes 1250.
                    hbCost = HbMsManager.getInstance().getHbCost(Math.round(edtPrice * 100));
                    if (hbCost > 0) {
                        tvexplain.setVisibility(View.VISIBLE);
                        tvexplain.setText(getResources().getString(R.string.get_hb_cost, Utility.getUIMoney(hbCost)));
                        // The pay bar hides on every price change and returns only when
                        // checkBoxBack reports checked ids.
                        adapter.resetCost(hbCost, edtPrice);
                        lay_car.setVisibility(View.GONE);
                    } else {
                        // A price that earns nothing clears the previous offer, as an empty field
                        // does.
                        tvexplain.setVisibility(View.INVISIBLE);
                        adapter.resetCost(0, 0);
                        lay_car.setVisibility(View.GONE);
                    }
                } else {
                    tvexplain.setVisibility(View.INVISIBLE);
                    adapter.resetCost(0, 0);
                    lay_car.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadData(boolean isRefresh) {
        // Appends the receiveableHongbao entries to datas without clearing it first, so a second
        // call would add the same packets again.
        new CustomerHongBaoLogicImp(this).ShopDetailsHBClient(shopId, new NetCallBack() {
            @Override
            public void onFinish(NetResponseData response) {
                if (response.isSuccess()) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> data = (Map<String, Object>) response.getData();
                    if (data != null) {
                        @SuppressWarnings("unchecked")
                        ArrayList<Map<String, Object>> hblistmap = (ArrayList<Map<String, Object>>) data.get("receiveableHongbao");
                        ArrayList<HongbaoModel> hblist = new ArrayList<>();
                        try {
                            // If the conversion throws, hblist stays the empty list created above
                            // and nothing is shown.
                            hblist = (ArrayList<HongbaoModel>) JsonManager.getTData(hblistmap, HongbaoModel.class);
                        } catch (JsonGenerationException e) {
                            e.printStackTrace();
                        } catch (JsonMappingException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (hblist != null && hblist.size() > 0) {
                            datas.addAll(hblist);
                            adapter.notifyDataSetChanged();
                            lay_hbNum.setVisibility(View.VISIBLE);
                            // Header shows the count, e.g. three packets give "红包(3)".
                            tvNum.setText("红包" + "(" + hblist.size() + ")");
                        }
                    }
                } else {
                    // A failed request shows the server's message and leaves the list as it was.
                    showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    protected CharSequence getTitleText() {
        // Title shown in the action bar set up by initActionBar.
        return "领取红包";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_car:
                // Amounts under 0.01 do nothing. The amount is rounded to whole fen, so 12.5
                // becomes 1250.
                if (edtPrice < 0.01f) {//现在的最小充值限制
                } else {
                    //获取数据
                    getGoodsData(Math.round(edtPrice * 100), Math.round(edtPrice * 100));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取支付必要数据
     *
     * @param originAmount 原价
     * @param amount       实际支付价格
     */
    private void getGoodsData(int originAmount, int amount) {
        // 网络检测
        if (this.isNetWorkAvailable()) {
            // With no network the tap does nothing and shows no message.
            new CustomerPayLogicImp(this).PayByAlipay(shopId, originAmount, amount, "", new NetCallBack() {
                @SuppressWarnings("unchecked")
                @Override
                public void onFinish(NetResponseData response) {
                    if (response.isSuccess()) {
                        Map<String, Object> map = (Map<String, Object>) response.getData();
                        if (map != null) {
                            // Pay info goes to ZfbManager first; payordermodel is assigned just
                            // after, from the same response.
                            String payInfo = map.get("payInfo").toString();
                            if (!TextUtils.isEmpty(payInfo)) {
                                data2Server(payInfo);
                            }

                            Map<String, Object> payordermap = (Map<String, Object>) map.get("payOrder");
                            payordermodel = JsonManager.getTData(payordermap, PayOrderModel.class);
                        }

                    } else {
                        showToast(response.getMessage());
                    }
                }
            });
        }
    }

    private void data2Server(String payInfo) {
        // Starts the payment with payInfo, then registers the result callback. A success map is
        // forwarded through AlipayBack2Server, and only a successful server reply moves on to
        // BillPaySuccessActivity.
        ZfbManager zfbm = new ZfbManager(getActivity());
        zfbm.pay(payInfo);
        zfbm.setZfbBack(new ZfbManager.zfbCallBack() {
            @Override
            public void onSuccess(Map<String, String> map) {
                new CustomerPayLogicImp(GetHbByPayActivity.this).AlipayBack2Server(map, new NetCallBack() {
                    @Override
                    public void onFinish(NetResponseData response) {
                        if (response.isSuccess()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("toOuterId", payordermodel.getToOuterId());
                            // haseHb true tells the success screen that this payment came from the
                            // packet flow.
                            bundle.putBoolean("haseHb", true);
                            RedirectActivity(GetHbByPayActivity.this, BillPaySuccessActivity.class, bundle);
                            // Removes this screen through ActivityStackManager and also finishes
                            // it directly, so pressing back from the success screen does not
                            // return here.
                            ActivityStackManager.getInstance().finishActivity(GetHbByPayActivity.class);
                            GetHbByPayActivity.this.finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
            }

            // A failed or still-confirming payment leaves the screen unchanged and shows no
            // message.
            @Override
            public void onFail() {
            }

            @Override
            public void onConfirming() {
            }
        });

    }

}
