/*
 * Lets the user pay a shop an entered amount through Alipay or WeChat, then claim selected
 * HongbaoModel entries for that payment. onCreate reads shopId, wires the views and loads the shop
 * details, whose discount, status and receivable list shape the screen. A TextWatcher on the
 * amount field keeps Price, payPrice and hbCost current, and the list adapter reports the selected
 * ids into HbMsManager. Tapping the pay row creates an order for the chosen channel and keeps the
 * returned payOrder in payordermodel. The Alipay callback chain and getHbByPaySuccess later read
 * that order to claim the chosen entries and move on to a result screen.
 */
package com.dalrilor.coupon.customer.ui.main.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivia.base.Frame;
import com.renvivia.base.core.Config;
import com.renvivia.base.customtypes.PayChannel;
import com.renvivia.base.model.hongbao.HongbaoModel;
import com.renvivia.base.model.hongbao.ShopModel;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerHongBaoLogicImp;
import com.renvivia.base.netapi.imp.imp.CustomerPayLogicImp;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.utils.Utility;
import com.renvivia.view.ui.uiframe.BaseActivity;
import com.renvivia.view.vendor.apppay.PayOrderModel;
import com.renvivia.view.vendor.apppay.weixin.ClientReqData;
import com.renvivia.view.vendor.apppay.weixin.WxPayManager;
import com.renvivia.view.vendor.apppay.zfb.ZfbManager;
import com.renvivia.view.widget.custom.PayView;
import com.renvivia.view.widget.listview.scroll.NoScrollListView;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;
import com.dalrilor.coupon.customer.ui.adapter.ShopDetailsHBAdapter;
import com.dalrilor.coupon.customer.ui.mine.myexpend.BillGetHbSuccessActivity;
import com.dalrilor.coupon.customer.ui.mine.myexpend.BillPaySuccessActivity;
import com.dalrilor.coupon.customer.uiframe.tools.HbMsManager;
import com.dalrilor.coupon.customer.uiframe.tools.UiTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;

public class PayNewActivity extends BaseActivity implements View.OnClickListener{
	EditText ed_content;
	EditText et_price;
	PayView payView;
	boolean isChoose = false;
	TextView tvPrice;
	float Price = 0.00f;//商品金额
	/**
	 * Set from HbMsManager.getPayPrice and divided by 100 for display and for the order amount, so
	 * it is held in hundredths of Price's unit.
	 */
	float payPrice = 0.00f;
	PayChannel payType;
	PayOrderModel payordermodel = null;

	LinearLayout lay_car;
	LinearLayout lay_more;
	LinearLayout lay_explain;
	TextView  tvexplainValue;
	TextView tvexplain;
	int hbCost = 0;
	TextView tvContent;
	NoScrollListView listview;
	private ShopDetailsHBAdapter adapter;
	private ArrayList<HongbaoModel>  datas;
	/**
	 * Stays 0 when the intent has no "shopId" extra; it is sent with both the details request and
	 * the pay requests.
	 */
	private int shopId = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_new);
		initbundle();
		initUI();
		initData();
	}
	private void initbundle()
	{
		Intent intent = getIntent();
		Bundle  bundle = intent.getExtras();
		if(bundle != null && bundle.containsKey("shopId")){
			shopId = bundle.getInt("shopId");
		}
	}

	@Override
	protected void initUI() {
		super.initUI();
		initActionBar();
		payView = (PayView)findViewById(R.id.payView);
		et_price = (EditText)findViewById(R.id.et_price);
		ed_content= (EditText)findViewById(R.id.ed_content);
		tvPrice = (TextView)findViewById(R.id.tvPrice);
		tvPrice.setText("¥"+Price);
		lay_explain = (LinearLayout)findViewById(R.id.lay_explain);
		tvexplainValue = (TextView)findViewById(R.id.tvexplainValue);
		tvexplain = (TextView)findViewById(R.id.tvexplain);
		tvContent = (TextView)findViewById(R.id.tvContent);
	    listview = (NoScrollListView) findViewById(R.id.listview);
	    lay_car = (LinearLayout) findViewById(R.id.lay_car);
	    lay_car.setOnClickListener(this);
	    lay_more = (LinearLayout) findViewById(R.id.lay_more);
	    lay_more.setOnClickListener(this);
		
		// Any stored channel other than Alipay's value falls back to WeChat, both for this order
		// and for the selector's initial state.
		if(GlobalInfo.getInstance().getUserPayChannel() == PayChannel.eAliPay.getValue())
		{
			
			payType = PayChannel.eAliPay;
			payView.setDefaultPayType(PayChannel.eAliPay);
		}
		else
		{
			payType= PayChannel.eWeiXin;
			payView.setDefaultPayType(PayChannel.eWeiXin);
		}
		
		payView.setOnPayChangedListener(new PayView.OnPayChangedListener(){
		
			@Override
			public void onPayChanged(PayChannel paytype) {
				payType = paytype;
				// Saves the pick under Config.USERPAYCHANNEL as well as using it for this order.
				Frame.getInstance().putInt(Config.USERPAYCHANNEL, payType.getValue());	
			}});
		
		ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			 // Returning true consumes every editor action, not only DONE; DONE also hides the
			 // keyboard.
			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { // 输入法的完成键收起键盘
				 if(actionId==EditorInfo.IME_ACTION_DONE) {
					 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					 imm.hideSoftInputFromWindow(ed_content.getWindowToken(), 0);
				 }
				 return true;
			 }
			 });	
		et_price.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { // 输入法的完成键收起键盘
				 if(actionId==EditorInfo.IME_ACTION_DONE) {
					 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					 imm.hideSoftInputFromWindow(et_price.getWindowToken(), 0);
				 }
				 return true;
			 }
			 });
		et_price.addTextChangedListener(new TextWatcher(){
			boolean isChange = false;
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
		
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(!TextUtils.isEmpty(s.toString())){
					// Since s is non-empty here, ".".startsWith(s) holds only when the text is
					// exactly ".", which parseFloat would reject, so nothing is updated until more
					// is typed.
					if (".".startsWith(s.toString()))
					{
						return;
					}
					
					String valueStr = s.toString();
					String[] array = s.toString().split("\\.");
				
					// 小数超过两位时截成两位
					if(!isChange && array.length >1 && array[1].length()>2){
							// setText runs this watcher again before it returns, so the flag is
							// raised first and the nested call skips reformatting. The nested call
							// does the rest of the update and clears the flag, and then the outer
							// call finishes with the formatted valueStr.
							isChange = true;
							String tmp = String.format(Locale.US, "%.2f", Float.parseFloat(s.toString()));
							et_price.setText(tmp);
							et_price.setSelection(tmp.length());
							valueStr = tmp;
					}		
				    isChange = false;

				    Price=  Float.parseFloat(valueStr);
					payPrice = HbMsManager.getInstance().getPayPrice(Price);
					// The explain row appears only for a discount below 100 and shows Price minus
					// payPrice/100; for example, Price 20 and payPrice 1800 show a saving of 2.
					// Only an empty field hides the row again.
					if(HbMsManager.getInstance().getDiscount()<100){
						lay_explain.setVisibility(View.VISIBLE);	
						tvexplain.setText("折扣优惠("+Utility.getUIDiscount(HbMsManager.getInstance().getDiscount())+"折)");
						tvexplainValue.setText("－"+Utility.round(Price-0.01*payPrice,2)+"元");
					}
	    			
					// hbCost is the entered amount in hundredths, rounded to whole fen. Below
					// 0.005 it is 0 and the adapter is not reset.
					hbCost = Math.round(Price*100);
					 if(hbCost>0){
							adapter.resetCost(hbCost,Price);
							
						}
					

				}
				else{

					// An empty field zeroes both prices and resets the adapter's cost to 0, so the
					// labels below show zero.
					lay_explain.setVisibility(View.GONE);	
					tvContent.setText("");
					adapter.resetCost(0, 0);
					payPrice = 0;
					Price = 0;

				}
				// Runs for both branches and shows payPrice/100 rounded to two decimals; for
				// example, 1125 is shown as 11.25.
				tvPrice.setText(""+Utility.roundF(payPrice/100f, 2));
				tvContent.setText("可领取"+Price+"元红包");
			

				
			}
		});
		
		
	}
	@Override
	protected void initData() {
		super.initData();
		datas = new ArrayList<HongbaoModel>();
		// The adapter wraps datas, which is empty at this point and filled in by loadData.
		adapter = new ShopDetailsHBAdapter(this, datas,HbMsManager.getInstance().getManSong(),true);
		listview.setAdapter(adapter);
	      adapter.setOnCheckBox(new ShopDetailsHBAdapter.onCheckBox(){

	  		@Override
	  		public void checkBoxBack(int _hbcost,ArrayList<Integer> ids) {
	  			// The margin is the entered amount in hundredths minus the cost of the ticked
	  			// entries; for example, hbCost 1250 and _hbcost 500 give 750. hbCost is read as it
	  			// stands at the moment of the tick.
	  			adapter.setMargincost(hbCost-_hbcost);
	  			// These ids are what getHbByPaySuccess and the Alipay callback read back through
	  			// HbMsManager.getChooseIds after payment.
	  			HbMsManager.getInstance().AddAllChooseIds(ids);
	  		}});
	      loadData();

	}
	
    private ArrayList<HongbaoModel>  remainDatas = new ArrayList<HongbaoModel>();  
    /**
     * The shop status from loadData; it stays 0 until that response arrives, and the pay row acts
     * only when it is 1.
     */
    int  status = 0;
	private void  loadData(){
		new CustomerHongBaoLogicImp(this).ShopDetailsHBClient(shopId, new NetCallBack(){

			@SuppressWarnings("unchecked")
			@Override
			public void onFinish(NetResponseData response) {
				if(response.isSuccess()){
					Map<String,Object> map = (Map<String,Object>)response.getData();
					if(map!=null){	
						// The discount is parsed and stored only when Utility.isObjEmpty returns
						// true for it; HbMsManager.getDiscount later drives the explain row.
						if(Utility.isObjEmpty(map.get("discount"))){
							int discount = Utility.parseInt(map.get("discount").toString());
							HbMsManager.getInstance().setDiscount(discount);
						}
			
						
						Map<String, Object> shopmap = (Map<String, Object>)map.get("shop");
						if(shopmap!=null){
							ShopModel shop = JsonManager.getTData(shopmap, ShopModel.class);
							if(shop!=null){
								
								status = shop.getStatus();	    
								// Any status other than 1 dims the pay row and shows tvBottom;
								// onClick refuses payment for the same condition.
								initViewByStatus(status);
								if(!TextUtils.isEmpty(shop.getName()))
								{
									setTitle(shop.getName());
								}					
							}				
						}
						
						ArrayList<Map<String, Object>> hblistmap  = (ArrayList<Map<String, Object>>) map.get("receiveableHongbao");
						ArrayList<HongbaoModel>  hblist= new ArrayList<HongbaoModel>();
						try {
							// If mapping throws, hblist remains the empty list created above, so
							// the count row is hidden.
							hblist = (ArrayList<HongbaoModel>)JsonManager.getTData(hblistmap, HongbaoModel.class);
						} catch (JsonGenerationException e) {
							e.printStackTrace();
						} catch (JsonMappingException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						
						if(hblist!=null && hblist.size()>0){
							// Only the first entry is listed at first; the rest wait in
							// remainDatas until lay_more is tapped.
							datas.add(hblist.get(0));
							adapter.notifyDataSetChanged();
		
							if(hblist.size()==1){
								lay_more.setVisibility(View.GONE);
							}
							else{
								// Copies the whole list and then drops index 0, so remainDatas
								// holds entries 1 to n-1; for example, 4 received entries leave 3
								// here.
								remainDatas.addAll(hblist);
								remainDatas.remove(0);
								lay_more.setVisibility(View.VISIBLE);
								
							}	
							TextView tvNum = (TextView)findViewById(R.id.tvNum);
							// The label counts every received entry, including the ones not yet
							// shown.
							tvNum.setText(" 选择红包("+hblist.size()+")");
							findViewById(R.id.lay_hbNum).setVisibility(View.VISIBLE);
						}
						else{
							findViewById(R.id.lay_hbNum).setVisibility(View.GONE);
						}

					}

				}			
				else{
					showToast(response.getMessage());
				}
			}});

	}
	
	
	private void initViewByStatus(int _status){
		if(_status!=1){
			lay_car.setAlpha(0.6f);
			findViewById(R.id.tvBottom).setVisibility(View.VISIBLE);
		}
		
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_car:
		    if(status !=1){
     	  		return;
     	  	}
			// An empty field or a lone "." would make parseFloat fail, so both are stopped here
			// with a prompt.
			if(TextUtils.isEmpty(et_price.getText().toString()) || ".".equals(et_price.getText().toString())){
				showToast("请输入金额");
				return;
			}
			if(UiTools.isLoad(getActivity())){
				// Price and payPrice are recomputed from the current text instead of using the
				// values left by the watcher.
				Price= Float.parseFloat(et_price.getText().toString());
				payPrice = HbMsManager.getInstance().getPayPrice(Price);
				// Converts to whole hundredths by rounding twice; for example, payPrice 1125.4
				// becomes 11.25 and then 1125. After the check for 0, the check for less than 1
				// can only catch a negative amount.
				float  m_payprice = Utility.roundF(payPrice/100f, 2);
				int  amount= (int) Utility.roundF((m_payprice*100), 0);
				
				if(amount ==0){
					showToast("请输入金额");
					return; 
				}
				if(amount <1){
					showToast("最少支付0.01元");
					return; 
				}
				// The original amount is Price in hundredths, so 12.5 becomes 1250. Both amounts
				// are whole hundredths, and the channel is the one last picked in payView.
				getGoodsData(Math.round(Price*100),amount,payType);
					
				
			
			}
			break;
		case R.id.lay_more:
			// Appends the remaining entries once and hides the row, so the row cannot be tapped
			// again to add them a second time.
			datas.addAll(remainDatas);
			adapter.notifyDataSetChanged();
			lay_more.setVisibility(View.GONE);
			
			break;

		default:
			break;
		}

	}
	
	/**
	 * Acts only when ids have been chosen and payordermodel holds an id above 0; otherwise it does
	 * nothing. On success it opens BillGetHbSuccessActivity. On SHOP_BUY_HONGBAO_NONE it opens
	 * BillPaySuccessActivity with haseHb, and both close this screen; any other failure shows a
	 * toast and stays here.
	 */
	public void getHbByPaySuccess(){

			ArrayList<Integer> ids =HbMsManager.getChooseIds();
			if(ids!=null && ids.size() >0){
				int payOrderId = 0;
				if(payordermodel!=null){
					 payOrderId = payordermodel.getId();
				}
				if(payOrderId >0){
					new CustomerHongBaoLogicImp(this).ReceivePayedHongbaoHBClient(payOrderId, ids, new NetCallBack(){

						@Override
						public void onFinish(NetResponseData response) {
							if(response.isSuccess()){
								Bundle bundle = new Bundle();
								bundle.putString("toOuterId", payordermodel.getToOuterId());
								RedirectActivity(PayNewActivity.this, BillGetHbSuccessActivity.class, bundle);
								finish();
							}
							else if(response.getResultCode().equals("SHOP_BUY_HONGBAO_NONE")){
								Bundle bundle = new Bundle();
								bundle.putString("toOuterId", payordermodel.getToOuterId());
								bundle.putBoolean("haseHb", true);
								RedirectActivity(PayNewActivity.this, BillPaySuccessActivity.class, bundle);
								finish();
							}		
							else{
								showToast(response.getMessage());
							}
						}});
				}


			}
		
	}	

	private void getGoodsData(int originAmount , int amount , final PayChannel payType){
		// Without a network, no order is created and no message is shown; a channel other than the
		// two checked below is also ignored.
		if(this.isNetWorkAvailable()){
			if(payType == PayChannel.eAliPay){
				new CustomerPayLogicImp(this).PayByAlipay(shopId, originAmount, amount, ed_content.getText().toString().trim(), new NetCallBack(){

					@SuppressWarnings("unchecked")
					@Override
					public void onFinish(NetResponseData response) {
						if(response.isSuccess()){
							
							 
							Map<String,Object> map = (Map<String,Object>)response.getData();

							if(map != null){
								Map<String, Object> payordermap = (Map<String, Object>) map.get("payOrder");
								// payordermodel is stored before Alipay starts, because the later
								// server callback reads its toOuterId.
								payordermodel = JsonManager.getTData(payordermap, PayOrderModel.class);		
								if(Utility.isObjEmpty(map.get("payInfo"))){
									String payInfo =  map.get("payInfo").toString();
									if(!TextUtils.isEmpty(payInfo)){
										// An empty payInfo means Alipay is never started for this
										// order.
										data2Server(payInfo);
									}
								}
							}
		
						}
						else{
							showToast(response.getMessage());
						}
					}});
					
			}
			else if(payType == PayChannel.eWeiXin){
				new CustomerPayLogicImp(this).PayByWeinXin(shopId, originAmount, amount, ed_content.getText().toString().trim(), new NetCallBack(){

					@SuppressWarnings("unchecked")
					@Override
					public void onFinish(NetResponseData response) {
						if(response.isSuccess()){
							Map<String,Object> map = (Map<String,Object>)response.getData();
							if(map != null){
								Map<String, Object> map_reqData = (Map<String, Object>) map.get("unifiedOrderClientReqData");
								ClientReqData reqData = JsonManager.getTData(map_reqData, ClientReqData.class);			

								Map<String, Object> map_PayOrderData = (Map<String, Object>) map.get("payOrder");
								payordermodel = JsonManager.getTData(map_PayOrderData, PayOrderModel.class);		
								// The WeChat path hands the stored order and the request data to
								// WxPayManager.
								WxPayManager.getInstance().pay(getActivity(), payordermodel,reqData);		
						       
							}

						}
						else{
							showToast(response.getMessage());
						}
					}});		
			}
		}
	
		
		
	}
	
	/**
	 * Starts Alipay with the order string and registers the result callback. onSuccess forwards
	 * the result map to the server with AlipayBack2Server, and only a successful reply from the
	 * server moves on.
	 */
	private void data2Server(String payInfo){
		ZfbManager zfbm = new ZfbManager(getActivity());
		zfbm.pay(payInfo);
		zfbm.setZfbBack(new ZfbManager.zfbCallBack(){

			@Override
			public void onSuccess(final Map<String, String> map) {
               
					new CustomerPayLogicImp(PayNewActivity.this).AlipayBack2Server(map, new NetCallBack(){

						@Override
						public void onFinish(NetResponseData response) {
							if(response.isSuccess()){

									// With chosen ids, getHbByPaySuccess claims them and opens the
									// next screen. Without any, the screen goes straight to
									// BillPaySuccessActivity with haseHb set and closes.
									if( HbMsManager.getChooseIds().size() >0){
										getHbByPaySuccess();
									}	
									else{
										Bundle bundle = new Bundle();
										bundle.putString("toOuterId", payordermodel.getToOuterId());
										bundle.putBoolean("haseHb", true);
										RedirectActivity(PayNewActivity.this, BillPaySuccessActivity.class, bundle);
										finish();
									}																
							}
							else{
								showToast(response.getMessage());

							}
						}});
			}

			@Override
			public void onFail() {																		
			}

			@Override
			public void onConfirming() {	                 						
			}});
	}
}
