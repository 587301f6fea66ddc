/*
 * Shows one paid bill, fetched by its outer id, and lets the user claim red packets offered for
 * it. onCreate reads the intent extras, builds the views and action-bar button, then starts
 * loadData. The loadData callback fills the bill fields, builds the list adapter through
 * getExpilan, and shows the claim button only when the bill status allows it and packets came
 * back. The adapter's checkbox callback keeps ids current, and the claim button sends payOrderId
 * with those ids. The isFromMe extra switches the title and the action-bar button between a
 * customer-service dial dialog and returning to MainActivity.
 */
package com.dalrilor.coupon.customer.ui.mine.myexpend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.customtypes.PayChannel;
import com.renvivia.base.model.hongbao.HongbaoModel;
import com.renvivia.base.model.hongbao.ShopModel;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerHongBaoLogicImp;
import com.renvivia.base.netapi.imp.imp.CustomerPayLogicImp;
import com.renvivia.base.utils.ActivityStackManager;
import com.renvivia.base.utils.DateTime;
import com.renvivia.base.utils.DisplayOptions;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.utils.Utility;
import com.renvivia.view.ui.uiframe.BaseActivity;
import com.renvivia.view.widget.listview.scroll.NoScrollListView;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.ui.adapter.ShopDetailsHBAdapter;
import com.dalrilor.coupon.customer.ui.main.MainActivity;
import com.dalrilor.coupon.customer.uiframe.tools.HbMsManager;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillPaySuccessActivity extends BaseActivity {
	String shopHongbaoRule = "";
	String img = "";
	float totalprice = 0;
	String createdAt = "";
	String message = "";
	float originPrice = 0;
	/**
	 * Server id of this bill from the detail response; it stays 0 until loadData succeeds, and it
	 * is the order id sent with a claim.
	 */
	int payOrderId = 0;
	/**
	 * Bill status from the detail response; the values 3, 4 and 5 hide the claim button.
	 */
	int status = 0;
	
	String toOuterId = "";
	/**
	 * Red packet ids to claim: seeded from HbMsManager when haseHb is set, and replaced by the
	 * list the adapter reports on each checkbox change.
	 */
	ArrayList<Integer> ids = new ArrayList<Integer>();
	/**
	 * Backing list of the adapter, created in initData before loadData so the response callback
	 * can append to it.
	 */
	private ArrayList<HongbaoModel> datas;
	List<HongbaoModel> hblist = new ArrayList<HongbaoModel>();
	
	NoScrollListView listview;
	TextView tvexpian;
	ImageView ivLogo;
	TextView tvTitle;
	TextView tvTotalPrice;
	TextView tvBillPrice;
	TextView tvYHPrice;
	TextView tvPayType;
	
	TextView tvPayDate;
	TextView tvPayBillid;
	TextView tvRemark;
	LinearLayout lay_yellow;
	Button btn_get;
	private ShopDetailsHBAdapter adapter;
	/**
	 * Amount from HbMsManager for originPrice, set in getExpilan and read by the checkbox callback
	 * when it fires.
	 */
	int hbCost = 0;

	boolean isFromMe = false; //是否来自我的
	boolean haseHb = false;//是否用了红包
	/**
	 * Checked by the non-customer-service action-bar button, which clears the stack down to
	 * MainActivity only while this is true.
	 */
	boolean noData = true;
	int payChannel = 0;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paysuccess);
		// Extras are read first because initUI and getTitleText branch on isFromMe, and loadData
		// needs toOuterId.
		initbundle();
		initUI();
		initData();
	}

	private void initbundle() {
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				if (bundle.containsKey("toOuterId")) {
					this.toOuterId = bundle.getString("toOuterId");
				}
				if (bundle.containsKey("isFromMe")) {
					this.isFromMe = bundle.getBoolean("isFromMe");
				}
				if (bundle.containsKey("haseHb")) {
					this.haseHb = bundle.getBoolean("haseHb");
					if(haseHb){
						// The ArrayList constructor makes this initial ids list a separate copy of
						// the collection getChooseIds returns.
						ids = new ArrayList<Integer>(HbMsManager.getChooseIds());
						
					}
				}
				
			}
		}

	@Override
	protected void initUI() {
		super.initUI();
		if (isFromMe) {
			nextListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(BillPaySuccessActivity.this);
					builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// ACTION_DIAL only opens the dialer with the number filled in, so no
							// call permission is needed and the user still places the call.
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
							startActivity(intent);
						}
					}).setNegativeButton("取消", null).setMessage("客服电话4000000000").create().show();
				}

			};
		} else {
			nextListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(noData){
						// Closes every activity on the stack except MainActivity, which leaves the
						// user there.
						ActivityStackManager.getInstance().finishAllActivityExcept(MainActivity.class);
					}
				}

			};
		}

		initActionBar();
		if (isFromMe) {
			setNextTitle("联系客服");
		} else {
			setNextTitle("完成");
		}
		listview = (NoScrollListView) findViewById(R.id.listview);
		tvexpian = (TextView) findViewById(R.id.tvexpian);
		ivLogo = (ImageView) findViewById(R.id.ivLogo);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTotalPrice = (TextView) findViewById(R.id.tvTotalPrice);
		tvBillPrice = (TextView) findViewById(R.id.tvBillPrice);
		tvYHPrice = (TextView) findViewById(R.id.tvYHPrice);
		tvPayType = (TextView) findViewById(R.id.tvPayType);
		tvPayDate = (TextView) findViewById(R.id.tvPayDate);
		tvPayBillid = (TextView) findViewById(R.id.tvPayBillid);
		tvRemark = (TextView) findViewById(R.id.tvRemark);
		lay_yellow = (LinearLayout) findViewById(R.id.lay_yellow);
		btn_get = (Button) findViewById(R.id.btn_get);
		
		btn_get.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
					// With nothing chosen no request is sent; ids is empty until a selection is
					// made, unless haseHb seeded it.
					if(ids == null || ids.size() ==0){
						showToast("请选择红包");
					}else{
						 new CustomerHongBaoLogicImp(BillPaySuccessActivity.this).ReceivePayedHongbaoHBClient(payOrderId, ids, new NetCallBack() {
							
							 @Override
							 public void onFinish(NetResponseData response) {
								 if (response.isSuccess()){ 
									 Bundle bundle = new Bundle();
									 bundle.putString("toOuterId", toOuterId);
									 RedirectActivity(BillPaySuccessActivity.this, BillGetHbSuccessActivity.class, bundle);
									 // This screen closes after a successful claim, so Back does
									 // not return to the claim form, and tells my spending to reload.
									 setResult(RESULT_OK);
									 finish();
								 } 
								 else {
									 showToast(response.getMessage());
								 }
							 
							 }
						});
					}
			}
		});

}

	@Override
	protected void initData() {
		super.initData();
		 datas = new ArrayList<HongbaoModel>();
		
	   loadData(true);
	}

	/**
	 * Fills the bill header from the parsed fields; a null shop leaves the logo and title as laid
	 * out. The discount is originPrice minus totalprice: 100 and 85 pass "15.0" to
	 * Utility.getRMBMark, with a minus sign put in front.
	 */
	private void buildBillView(ShopModel shop) {
		if (shop != null) {
			ivLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(shop.getImg(), ivLogo, DisplayOptions.getDefaultFullOption(R.drawable.ic_shop_default));
			tvTitle.setText(shop.getName());
		}
		
		tvTotalPrice.setText(Utility.getRMBMark(totalprice + ""));
		tvBillPrice.setText(Utility.getRMBMark(originPrice + ""));
		tvYHPrice.setText("-" + Utility.getRMBMark((originPrice - totalprice) + ""));
		tvRemark.setText(message);

		// Any channel other than the two PayChannel values keeps this generic label.
		String str_payChannel = "用户付款";
		if (payChannel == PayChannel.eAliPay.getValue()) {
			str_payChannel = "支付宝付款";
		} else if (payChannel == PayChannel.eWeiXin.getValue()) {
			str_payChannel = "微信付款";
		} 
		tvPayType.setText(str_payChannel);
		tvPayDate.setText("" + createdAt);
		tvPayBillid.setText("" + toOuterId);
	}

	/**
	 * Sets resId as the left compound drawable, or clears it when resId is 0; setCompoundDrawables
	 * uses the drawable's bounds, so they are set to its minimum size first.
	 */
	private void updateStatusIcon(TextView v, int resId) {
		Drawable drawable = null;
		if (resId != 0) {
			drawable = getResources().getDrawable(resId);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}
		v.setCompoundDrawables(drawable, null, null, null);
	}

	private void loadData(final boolean isRefresh) {
		new CustomerPayLogicImp(this).BillDetailsHBClient(toOuterId, new NetCallBack() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public void onFinish(NetResponseData response) {
				if (response.isSuccess()) {		
					Map data = (Map) response.getData();
					if (data != null) {
						// Each field is parsed only when Utility.isObjEmpty returns true for it;
						// otherwise the field keeps its earlier value.
						if (Utility.isObjEmpty(data.get("status"))) {
							// Numbers are parsed as double first because their text can carry a
							// fraction, such as 3.0, which the cast then turns into 3.
							status = (int) Double.parseDouble(data.get("status").toString());
						}
						if (Utility.isObjEmpty(data.get("id"))) {
							payOrderId = (int) Double.parseDouble(data.get("id").toString());
						}
						if (Utility.isObjEmpty(data.get("totalPrice"))) {
							totalprice = Float.parseFloat(data.get("totalPrice").toString());
						}
						if (Utility.isObjEmpty(data.get("originPrice"))) {
							originPrice = Float.parseFloat(data.get("originPrice").toString());
						}
						if (Utility.isObjEmpty(data.get("message"))) {
							message = data.get("message").toString();
						}
						if (Utility.isObjEmpty(data.get("createdAt"))) {
							// Going through BigDecimal avoids exponent notation: a Double printing
							// as 1.5E12 becomes 1500000000000, which Long.valueOf can parse.
							BigDecimal db = new BigDecimal(""+Double.valueOf(data.get("createdAt").toString()));  
							createdAt= DateTime.getDateBya(Long.valueOf(db.toPlainString()));
						}
						if (Utility.isObjEmpty(data.get("payChannel"))) {
							payChannel = (int) Double.parseDouble(data.get("payChannel").toString());
						}
						Map shopmap = (Map) data.get("shop");
						ShopModel shop = null;
						if (shopmap != null) {
							  shop = JsonManager.getTData(shopmap, ShopModel.class);
						}
						// getExpilan must run after the prices are parsed, since hbCost comes from
						// originPrice, and before the packet list below, which uses the adapter it
						// creates.
						buildBillView(shop);
						getExpilan();
						// These statuses rule out claiming; for any other status, the
						// receiveableHongbao list decides whether the button shows.
						if(status == 3||status ==4 || status == 5){
							btn_get.setVisibility(View.GONE);
						}else{
							ArrayList<Map<String ,Object>> hbMaps = (ArrayList<Map<String ,Object>>) data.get("receiveableHongbao");
							if(hbMaps !=null && hbMaps.size()>0){
							try {
								hblist = JsonManager.getTData(hbMaps, HongbaoModel.class);
							} catch (IOException e) {
								e.printStackTrace();
							}
							// If parsing threw, hblist keeps its previous contents, so the
							// initially empty list falls to the else branch.
							if(hblist !=null && hblist.size()>0){
								datas.addAll(hblist);
								adapter.notifyDataSetChanged();
								// The current ids and hbCost are handed to the adapter only after
								// the new rows are in datas.
								adapter.upadteViewBy(ids, hbCost);
								btn_get.setVisibility(View.VISIBLE);
								lay_yellow.setVisibility(View.VISIBLE);
							}else{
								btn_get.setVisibility(View.GONE);
								noData = true;
							}
							}else{
								btn_get.setVisibility(View.GONE);
							}
						}
					}
 
				} else {
					showToast(response.getMessage());
				}
			}
		});
	}
	
	private void getExpilan() {
		HbMsManager.getInstance().setManson(shopHongbaoRule);		
		// A new adapter over datas is built on each call, using the rule text just passed to
		// HbMsManager.
		adapter = new ShopDetailsHBAdapter(this, datas, HbMsManager.getInstance().getManSong(), true);
		listview.setAdapter(adapter);
		adapter.setOnCheckBox(new ShopDetailsHBAdapter.onCheckBox() {
			
			@Override
			public void checkBoxBack(int _hbcost, ArrayList<Integer> list) {
				// hbCost is read when a checkbox changes, not when the callback is registered, so
				// the value computed below applies: an hbCost of 500 and a reported 200 give
				// setMargincost(300).
				adapter.setMargincost(hbCost-_hbcost);
				ids = list;
			}
		});
		hbCost = HbMsManager.getInstance().getHbCost(originPrice);

		// The amount is scaled by 0.01 for display, so an hbCost of 500 passes 5.0 to the string
		// format.
		tvexpian.setText(getResources().getString(R.string.get_hb_cost_1, (hbCost * 0.01)));
		// originPrice gets the same 0.01 scaling before it reaches the adapter.
		adapter.resetCost(hbCost, (float) (originPrice * 0.01));
	}

	@Override
	protected CharSequence getTitleText() {
		// The title follows isFromMe, like the action-bar button set in initUI.
		String title;
		if (isFromMe) {
			title = "消费详情";
		} else {
			title = "支付成功";
		}
		return title;
	}
}
