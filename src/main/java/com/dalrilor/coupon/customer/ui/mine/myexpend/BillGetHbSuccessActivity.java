/*
 * Shows the details of one bill, identified by the toOuterId extra, in one of two modes chosen by
 * the isFromMe extra. In the first mode the screen is titled "消费详情" and its action button offers a
 * customer-service call. In the second it is titled "支付成功" and its button finishes back to
 * MainActivity. onCreate reads the extras first, because initUI and getTitleText read isFromMe,
 * then initData requests the bill from BillDetailsHBClient. The callback stores status, prices,
 * message, time and pay channel in fields, fills the header from the shop map and lists the bill's
 * hongbaos when status is not 3, 4 or 5.
 */
package com.dalrilor.coupon.customer.ui.mine.myexpend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.customtypes.PayChannel;
import com.renvivia.base.model.hongbao.HongbaoModel;
import com.renvivia.base.model.hongbao.ShopModel;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerPayLogicImp;
import com.renvivia.base.utils.ActivityStackManager;
import com.renvivia.base.utils.DateTime;
import com.renvivia.base.utils.DisplayOptions;
import com.renvivia.base.utils.DisplayUtil;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.utils.Utility;
import com.renvivia.view.ui.uiframe.BaseActivity;
import com.renvivia.view.widget.listview.scroll.NoScrollListView;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.controls.VerticalScrollView;
import com.dalrilor.coupon.customer.ui.adapter.HongbaoListAdapter;
import com.dalrilor.coupon.customer.ui.main.MainActivity;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;

public class BillGetHbSuccessActivity extends BaseActivity {

	NoScrollListView listview;
	TextView tvexpian;
	private HongbaoListAdapter adapter;
	private ArrayList<HongbaoModel> datas;
	ImageView ivLogo;
	TextView tvTitle, tvTotalPrice,tvBillPrice,tvYHPrice,tvPayType,tvPayDate,tvPayBillid,tvRemark;
	LinearLayout lay_yellow;
	boolean isFromMe = false;
	/**
	 * Sent unchanged as the bill id to the details request and shown as the bill number; it stays
	 * empty when the extra is missing.
	 */
	String toOuterId = "";
	String img = "";
	float totalprice = 0;
	String createdAt = "";
	String message = "";
	float originPrice = 0;
 
	/**
	 * Both are filled from the response; status picks whether hongbaos are listed, and payChannel
	 * picks the payment label.
	 */
	int status = 0;		int payChannel = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gethbsuccess);
		initbundle();
		initUI();
		this.initData();
	}

	private void initbundle() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		if (bundle != null) {
			if (bundle.containsKey("isFromMe")) {
				this.isFromMe = bundle.getBoolean("isFromMe");
			}
			if (bundle.containsKey("toOuterId")) {
				this.toOuterId = bundle.getString("toOuterId");
			}
		}
	}

	@Override
	protected void initUI() {
		super.initUI();
		nextListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// In detail mode the button offers a dial dialog; the number is only placed in the
				// dialer, and the user still starts the call.
				if(BillGetHbSuccessActivity.this.isFromMe){
				
				AlertDialog.Builder builder = new AlertDialog.Builder(BillGetHbSuccessActivity.this);
				builder.setPositiveButton("拨打",new DialogInterface.OnClickListener(){ 
                    public void onClick(DialogInterface dialog, int which){
                    	Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
						startActivity(intent);
                    }
                 }).setNegativeButton("取消", null).setMessage("客服电话4000000000").create().show();
				}else{
					// The OK result is set before the stack is cleared, and every stacked activity
					// except MainActivity is finished.
					Intent resultIntent = new Intent();
					setResult(RESULT_OK, resultIntent);
					ActivityStackManager.getInstance().finishAllActivityExcept(MainActivity.class);
				}
				
			}
		};
		
		// The back listener is cleared before initActionBar builds the bar, so in success mode the
		// bar is built without it.
		if(!this.isFromMe){
			preListener  = null;
		}
		
		this.initActionBar();
		if(isFromMe){
			this.setNextTitle("联系客服");
		}else{
			this.setNextTitle("完成");
		}
		listview = (NoScrollListView) this.findViewById(R.id.listview);
		tvexpian = (TextView) this.findViewById(R.id.tvexpian);
		ivLogo = (ImageView) this.findViewById(R.id.ivLogo);
		tvTitle = (TextView) this.findViewById(R.id.tvTitle);
		tvTotalPrice = (TextView) this.findViewById(R.id.tvTotalPrice);
		tvBillPrice = (TextView) this.findViewById(R.id.tvBillPrice);
		tvYHPrice = (TextView) this.findViewById(R.id.tvYHPrice);
		tvPayType = (TextView) this.findViewById(R.id.tvPayType);
		tvPayDate = (TextView) this.findViewById(R.id.tvPayDate);
		tvPayBillid = (TextView) this.findViewById(R.id.tvPayBillid);
		tvRemark = (TextView) this.findViewById(R.id.tvRemark);
		lay_yellow = (LinearLayout) this.findViewById(R.id.lay_yellow);
	}

	@Override
	protected void initData() {
		super.initData();
		datas = new ArrayList<HongbaoModel>();
		adapter = new HongbaoListAdapter(this, datas);
		listview.setAdapter(adapter);
		this.loadData();
	}

	protected void loadData() {
		 CustomerPayLogicImp logic = new CustomerPayLogicImp(this);
		 logic.BillDetailsHBClient(this.toOuterId, new NetCallBack() {

				@SuppressWarnings("unchecked")
				@Override
				public void onFinish(NetResponseData response) {
					if (response.isSuccess()) {
						Map<String, Object> data = (Map<String, Object>) response.getData();
						if (data != null) {
							// Each field is parsed only when Utility.isObjEmpty returns true for
							// its value; otherwise the field keeps its default or earlier value.
							if(Utility.isObjEmpty(data.get("status"))){
								// Parsing through Double accepts decimal forms such as "2.0",
								// which gives status 2.
								status = (int) Double.parseDouble(data.get("status").toString());
							}
							if(Utility.isObjEmpty(data.get("totalPrice"))){
								totalprice = Float.parseFloat(data.get("totalPrice").toString());
							}
							if(Utility.isObjEmpty(data.get("originPrice"))){
								originPrice = Float.parseFloat(data.get("originPrice").toString());
							}
							if(Utility.isObjEmpty(data.get("message"))){
								message = data.get("message").toString();
							}
							if(Utility.isObjEmpty(data.get("createdAt"))){
								// Going through BigDecimal turns scientific notation into digits,
								// so "1.5E12" becomes 1500000000000 before Long.valueOf and the
								// date format.
								BigDecimal db = new BigDecimal(""+Double.valueOf(data.get("createdAt").toString())); 
								createdAt = DateTime.getDateBya(Long.valueOf(db.toPlainString()));
							}
							if(Utility.isObjEmpty(data.get("payChannel"))){
								payChannel = (int) Double.parseDouble(data.get("payChannel").toString());
							}
							Map<String, Object> shopmap = (Map<String, Object>) data.get("shop");
							ShopModel shop = null;
							if (shopmap != null) {
								shop = JsonManager.getTData(shopmap,
										ShopModel.class);
							}
							// The header is filled even without a shop map; then only the logo and
							// name are skipped, and prices, remark, channel, date and bill id are
							// still set.
							buildTopBillInfo(shop);
							if(status != 3&&status != 4&&status != 5){
							List<Map<String, Object>> hbmap = (List<Map<String, Object>>) data.get("userHongbaos");
							if (hbmap != null) {
								List<HongbaoModel> hblist = null;
								try {
									hblist = JsonManager
											.getTData(hbmap, HongbaoModel.class);
								} catch (JsonGenerationException e) {
									e.printStackTrace();
								} catch (JsonMappingException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								// The explanation text is shown only when at least one hongbao was
								// decoded.
								if (hblist != null&&hblist.size()>0) {
									datas.addAll(hblist);
									adapter.notifyDataSetChanged();
									findViewById(R.id.tvHbExplain).setVisibility(View.VISIBLE);
								}
							}
							}
							// After a successful load, the scroll view gets new params with a 50
							// dp top margin; a failed response only shows its message as a toast.
							refreshUI();
						}
					} else {
						showToast(response.getMessage());
					}
				}
			});
	}
	
	private void refreshUI(){
		VerticalScrollView scrollview = (VerticalScrollView) findViewById(R.id.scrollview);
		FrameLayout.LayoutParams lp =  new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, DisplayUtil.dip2px(50), 0, 0);
		scrollview.setLayoutParams(lp);
	}
	private void buildTopBillInfo(ShopModel shop){
		if(shop != null){
			ivLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(shop.getImg(),ivLogo,DisplayOptions.getDefaultFullOption(R.drawable.ic_shop_default));
			tvTitle.setText(shop.getName());
		}
		tvTotalPrice.setText(Utility.getRMBMark(totalprice+""));
		tvBillPrice.setText(Utility.getRMBMark(originPrice+""));
		// The saving is originPrice minus totalprice, so 100 and 85.5 show as "-" followed by 14.5
		// with the RMB mark.
		tvYHPrice.setText("-"+Utility.getRMBMark((originPrice-totalprice)+""));
		tvRemark.setText(message);
		// Channels other than the Alipay and WeChat values keep this generic label.
		String str_payChannel = "用户付款";
		if (payChannel == PayChannel.eAliPay.getValue()) {
			str_payChannel = "支付宝付款";
		}else if (payChannel == PayChannel.eWeiXin.getValue()) {
			str_payChannel = "微信付款";
		}
		
		tvPayType.setText(str_payChannel);
		tvPayDate.setText(""+createdAt);
		tvPayBillid.setText(""+toOuterId);
	}

	/**
	 * 更改认证状态按钮样式
	 */
	private void updateStatusIcon(TextView v, int resId) {

		Drawable drawable = null;
		if (resId != 0) {
			// setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
			// first; a resId of 0 clears the left drawable.
			drawable = this.getResources().getDrawable(resId);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		}
		v.setCompoundDrawables(drawable, null, null, null);
	}

	@Override
	protected CharSequence getTitleText() {
		String title;
		if(this.isFromMe){
			title = "消费详情";
		}else{
			title = "支付成功";
		}
		return title;
	}
	// 重写返回键
	@Override
	public void onBackPressed() {
		// Back always reports RESULT_OK with an empty intent, as the success button does, but it
		// finishes only this activity.
		Intent resultIntent = new Intent();
		setResult(RESULT_OK, resultIntent);
		finish();
	}
	
	
}
