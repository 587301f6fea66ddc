/*
 * Shows the details of one red packet, whose id arrives as the "Id" intent extra. onCreate reads
 * the id, binds the views, then asks CustomerHongBaoLogicImp.hongbaoDetail for that id. The
 * reply's "hongbao" map fills the header, shop fields and rule text, and its "shops" list fills
 * the shop list. The shop values cached from the reply (shopid, shopdiscount, shop_call) drive the
 * location and call click handlers. Until the reply arrives, those handlers see their defaults of
 * 0 and "" and do nothing useful.
 */
package com.dalrilor.coupon.customer.ui.hongbao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.model.hongbao.HongbaoModel;
import com.renvivia.base.model.hongbao.ShopModel;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerHongBaoLogicImp;
import com.renvivia.base.utils.DateTime;
import com.renvivia.base.utils.DisplayOptions;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.utils.Utility;
import com.renvivia.view.ui.uiframe.BaseActivity;
import com.renvivia.view.widget.listview.scroll.NoScrollListView;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.controls.VerticalScrollView;
import com.dalrilor.coupon.customer.ui.adapter.ShopListHbAdapter;
import com.dalrilor.coupon.customer.ui.hongbaoshop.shopdetails.ShopDetailsActivity;
import com.dalrilor.coupon.customer.uiframe.tools.UiTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * 红包详情
 */

public class HbDetailsActivity extends BaseActivity implements View.OnClickListener {

    TextView tvHbName, tvHbPrice, tvShopName, tvHbDate, tvAddress, tvHbErwei, tvHbContent, tvHbDateInfo, tvHbRule;

    ImageView ivHbLogo, ivHbstate, ivErwei;

    VerticalScrollView scrollview;

    NoScrollListView listview;


    LinearLayout lay_erwei, lay_hb_details, lay_scrollview;

    LinearLayout callLay;

    TextView btn_show;

    ArrayList<ShopModel> datas;
    ShopListHbAdapter adapter;

    /**
     * The order matters. initbundle must set id before initData sends the request, and initUI must
     * bind the views before the callback writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hbdetails);
        initbundle();
        initUI();
        initData();
    }

    /**
     * Stays 0 when the intent has no "Id" extra, and the detail request is still sent with 0.
     */
    private int id;

    private void initbundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey("Id")) {
            id = bundle.getInt("Id");
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        initActionBar();

        scrollview = (VerticalScrollView) findViewById(R.id.scrollview);
        tvHbName = (TextView) findViewById(R.id.tvHbName);
        tvHbPrice = (TextView) findViewById(R.id.tvHbPrice);
        tvHbDate = (TextView) findViewById(R.id.tvHbDate);

        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvHbErwei = (TextView) findViewById(R.id.tvHbErwei);
        tvHbContent = (TextView) findViewById(R.id.tvHbContent);
        tvHbDateInfo = (TextView) findViewById(R.id.tvHbDateInfo);
        tvHbRule = (TextView) findViewById(R.id.tvHbRule);


        ivHbLogo = (ImageView) findViewById(R.id.ivHbLogo);
        ivHbstate = (ImageView) findViewById(R.id.ivHbstate);
        ivErwei = (ImageView) findViewById(R.id.ivErwei);

        lay_erwei = (LinearLayout) findViewById(R.id.lay_erwei);
        lay_hb_details = (LinearLayout) findViewById(R.id.lay_hb_details);
        tvShopName = (TextView) findViewById(R.id.tvShopName);

        listview = (NoScrollListView) findViewById(R.id.listview);

        // Both clicks go to onClick below. The call and location actions depend on shop fields
        // that are filled only after the detail reply.
        findViewById(R.id.callLay).setOnClickListener(this);
        findViewById(R.id.lay_location).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        getHbData();
    }

    /**
     * The request is sent only when the network is available. Otherwise nothing is requested and
     * the views keep their layout defaults. A successful reply feeds its "hongbao" map to
     * setHBRuleView and its "shops" list to setShopList. A failed reply only shows its message.
     */
    private void getHbData() {
        if (isNetWorkAvailable()) {
            CustomerHongBaoLogicImp imp = new CustomerHongBaoLogicImp(getActivity());
            imp.hongbaoDetail(id, new NetCallBack() {
                @Override
                public void onFinish(NetResponseData response) {
                    if (response.isSuccess()) {
                        Map<String, Object> map = (Map<String, Object>) response.getData();
                        if (map != null) {
                            setHBRuleView((Map<String, Object>) map.get("hongbao"));
                            setShopList((ArrayList<Map<String, Object>>) map.get("shops"));
                        }
                    } else {
                        showToast(response.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Maps the raw hongbao map onto a HongbaoModel for the name, logo and price. A null map or a
     * failed conversion leaves the header untouched.
     */
    private void setTopHBView(Map<String, Object> map) {
        if (map != null) {

            HongbaoModel model = JsonManager.getTData(map, HongbaoModel.class);
            if (model != null) {

                tvHbName.setText(model.getName());
                ivHbLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(model.getImg(), ivHbLogo, DisplayOptions.getDefaultFullOption(R.drawable.ic_default_deatilshongbao));

                // The cost is scaled by 0.01 and truncated toward zero. For example, 1999 becomes
                // 19.99 and shows as 19.
                int cost = (int) (model.getCost() * 0.01);
                tvHbPrice.setText(getResources().getString(R.string.hb_price, cost));
            }
        }
    }

    //商家详细信息
    private int shopid = 0;
    private int shopdiscount;
    String shopName = "";


    String shop_call = "";

    /**
     * Caches the shop id, discount and phone for the click handlers and fills the address and
     * shop-name views. Each field is read only when Utility.isObjEmpty returns true for it.
     * Otherwise the previous value (0 or "") is kept.
     */
    private void setShopView(Map<String, Object> map) {
        if (map != null) {
            if (Utility.isObjEmpty(map.get("name"))) {
                shopName = map.get("name").toString();
            }

            if (Utility.isObjEmpty(map.get("id"))) {
                // The value is parsed as a double and then cast, so a number that arrives as
                // "12.0" still gives 12, where Integer.parseInt would throw.
                shopid = ((int) (Double.parseDouble(map.get("id").toString())));
            }

            if (Utility.isObjEmpty(map.get("discount"))) {
                shopdiscount = ((int) (Double.parseDouble(map.get("discount").toString())));
            }


            if (Utility.isObjEmpty(map.get("address"))) {
                // The address is shown with two leading spaces.
                tvAddress.setText("  " + map.get("address").toString());
            }

            if (Utility.isObjEmpty(map.get("name"))) {
                tvShopName.setText(map.get("name").toString());
            }

            if (Utility.isObjEmpty(map.get("mobile"))) {
                shop_call = map.get("mobile").toString();
            }
        }
    }

    //红包规则
    private void setHBRuleView(Map<String, Object> HBmap) {
        if (HBmap == null) {
            lay_hb_details.setVisibility(View.GONE);
        } else {
            setTopHBView(HBmap);
            setShopView((Map<String, Object>) HBmap.get("shop"));
            lay_hb_details.setVisibility(View.VISIBLE);
            // ruleDesc: [{'title':'使用规则','descs':['规则1','规则2']},{'title':'使用限制','descs':['限制1','限制2']}]
            tvHbContent.setText(HBmap.get("title").toString());
            // Both ends are formatted by DateTime.getDateByStr and joined with "至", giving a
            // "start至end" line.
            tvHbDateInfo.setText(DateTime.getDateByStr(HBmap.get("startTime").toString()) + "至" + DateTime.getDateByStr(HBmap.get("endTime").toString()));
            String ruleDes = HBmap.get("ruleDesc").toString();
            List<Map<String, Object>> listRule = null;


            // Any parse failure is only printed. listRule then stays null and no rule lines are
            // added.
            try {
                listRule = JsonManager.readJson2List(ruleDes);
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only the first rule group's "descs" are shown, numbered from 1 and appended to the
            // text already in tvHbRule. For example, ['a','b'] adds "1. a\n2. b\n".
            if (listRule != null && listRule.size() > 0) {

                List<Object> list = (List<Object>) listRule.get(0).get("descs");
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        tvHbRule.append(((i + 1) + ". " + list.get(i).toString() + "\n"));
                    }
                }
            }



        }
    }



    /**
     * Converts the raw shop maps to ShopModel and shows the shop section only when at least one
     * model results. A null list, an empty list or a failed conversion hides the section.
     */
    private void setShopList(ArrayList<Map<String, Object>> list2) {

        if (list2 != null && list2.size() > 0) {
            ArrayList<ShopModel> listshops = null;
            try {
                listshops = (ArrayList<ShopModel>) JsonManager.getTData(list2, ShopModel.class);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (listshops != null && listshops.size() > 0) {

                findViewById(R.id.lay_shoplist).setVisibility(View.VISIBLE);

                adapter = new ShopListHbAdapter(getActivity(), listshops);
                listview.setAdapter(adapter);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Tapping a shop opens ShopDetailsActivity with that row's shopId and
                        // discount, the same keys the location click uses.
                        ShopModel shopModel = (ShopModel) parent.getItemAtPosition(position);
                        if (shopModel != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("shopId", shopModel.getId());
                            bundle.putInt("discount", shopModel.getDiscount());
                            RedirectActivity(getActivity(), ShopDetailsActivity.class, bundle);
                        }
                    }
                });
                // Returns the scroll view to the top once the list has its adapter.
                scrollview.smoothScrollTo(0, 0);

            } else {
                findViewById(R.id.lay_shoplist).setVisibility(View.GONE);

            }

        } else {
            findViewById(R.id.lay_shoplist).setVisibility(View.GONE);
        }
    }


    @Override
    protected CharSequence getTitleText() {
        return "红包详情";
    }

    @Override
    public void onClick(View v) {
        // lay_location opens the shop details only when UiTools.isLoad passes and a positive shop
        // id has been cached from the reply. callLay asks for confirmation and then opens the
        // dialer with the cached number; it shows a toast when no number is known.
        switch (v.getId()) {
            case R.id.lay_location:
                if (UiTools.isLoad(this.getActivity()) && shopid > 0) {
                    //门店详情
                    Bundle bundle = new Bundle();
                    bundle.putInt("shopId", shopid);
                    bundle.putInt("discount", shopdiscount);

                    RedirectActivity(getActivity(), ShopDetailsActivity.class, bundle);
                }
                break;
            case R.id.callLay:
                if (!TextUtils.isEmpty(shop_call)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_DIAL with a tel: URI opens the dialer with the number filled
                            // in, so the user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop_call));
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", null).setMessage("联系电话" + shop_call).create().show();
                } else {
                    showToast("暂无电话");
                }
                break;
        }
    }

}
