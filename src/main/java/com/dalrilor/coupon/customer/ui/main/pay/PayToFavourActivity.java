/*
 * Lets a customer pay a shop an amount in yuan through Alipay or WeiXin, lowered either by the
 * shop's discount rate or by hongbao the customer holds for that shop. onCreate reads the intent
 * extras, wires the views and text watchers, then loads shop details whose discount and hongbao
 * flags pick the starting favourable type. Any change to the amount, the excluded amount, the
 * checkbox, the favourable type or the hongbao selection recomputes payPrice in fen and shows it
 * in yuan. Tapping the pay bar sends the rounded payPrice, the original amount, the note and the
 * chosen hongbao ids to the server. The reply goes to the WeiXin or Alipay manager, and an Alipay
 * success is reported back before the bill success screen opens.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivia.base.Frame;
import com.renvivia.base.core.Config;
import com.renvivia.base.customtypes.FavourablePayType;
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
import com.dalrilor.coupon.customer.ui.adapter.HbReduceAdapter;
import com.dalrilor.coupon.customer.ui.mine.myexpend.BillPaySuccessActivity;
import com.dalrilor.coupon.customer.uiframe.tools.HbMsManager;
import com.dalrilor.coupon.customer.uiframe.tools.UiTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Handles taps on the pay bar lay_car and the show-more row lay_more; the action bar's right
 * button goes through nextListener instead.
 */
public class PayToFavourActivity extends BaseActivity implements View.OnClickListener {
	PayView payView;

	CheckBox cb;

	/**
	 * et_price holds the total in yuan, ed_nobelong the part kept out of any favour while cb is
	 * checked, and ed_content the note sent with the payment.
	 */
	EditText et_price, ed_nobelong, ed_content;

	TextView tvPrice;

	// 支付方式
	PayChannel payType;
	// 是否选中不参与优惠
	boolean isChoose = false;

	LinearLayout lay_nobelong, lay_car, lay_more, lay_explain, lay_hbNum;

	NoScrollListView listview;
	private HbReduceAdapter adapter;
	/**
	 * Rows the hongbao adapter shows: at first only the first record, then every record once
	 * lay_more is tapped.
	 */
	private ArrayList<HongbaoModel> datas;
	// 子页面传值-----start----
	// 有设置金额的请求方都加这个，传过来不显示键盘
	float Price = 0f;
	// 实际支付价格
	float payPrice = 0f;
	// 不参与优惠的金额
	float unFreePrice = 0f;
	// 支付后需要的支付订单
	PayOrderModel payordermodel = null;

	/**
	 * Part of the bill, in fen, that hongbao may reduce; priceWithInput sets it and checkBoxBack
	 * subtracts the selected hongbao from it.
	 */
	int hbCost = 0;

	// 子页面传值--------end--------
	// 店铺详情 传值------start-------
	// 店铺id
	private int shopId = 0;
	// 第1个以外数据
	private ArrayList<HongbaoModel> remainDatas = new ArrayList<HongbaoModel>();
	// 店铺状态
	int status = 0;
	// 这个店里的下下来的优惠红包
	ArrayList<HongbaoModel> hblist = new ArrayList<HongbaoModel>();

	// 店铺详情------end------
	TextView tvContent, tvexplainValue, tvexplain;

	// 标志 结果支付的优惠类型
	FavourablePayType favourablePayType = FavourablePayType.fNone;

	// 控制隐藏右边按钮
	boolean hideRight = false;
	// 控制隐藏编辑框
	boolean noEdit = false;
	// 判断 是否有折扣
	boolean hasZhe = false;
	// 判断 是否可使用红包
	boolean hasHb = false;

	/**
	 * 折扣，单位百分比
	 */
	int discount = 0;
	/**
	 * 在这家店铺是否有可用红包
	 */
	int hasThisShopHongbao = 0;

	/**
	 * Ids of the hongbao picked in the adapter; replaced on each checkbox callback, cleared when
	 * switching to the discount, and sent with either payment request.
	 */
	ArrayList<Integer> chooseIds = new ArrayList<Integer>();

	// 微信或是支付宝的校验码
	String authCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paytofavour);
		// Order matters: initUI reads hideRight and Price set here, and initData needs the
		// listview that initUI finds.
		initbundle();
		initUI();
		initData();
	}

	private void initbundle() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			if (bundle.containsKey("shopId")) {
				shopId = bundle.getInt("shopId");
			}

			if (bundle.containsKey("authCode")) {
				authCode = bundle.getString("authCode");
			}

			if (bundle.containsKey("FavourablePayType")) {
				favourablePayType = (FavourablePayType) bundle
						.getSerializable("FavourablePayType");
				// A passed type is fixed: no right-button listener is set and setNowPayType
				// follows this type rather than the shop's flags.
				hideRight = true;
			}

			if (bundle.containsKey("price")) {
				// The extra is in fen and Price in yuan, so 1250 gives 12.5; any positive value
				// sets noEdit, which later locks the amount field.
				Price = bundle.getFloat("price") * 0.01f;
				if (Price > 0f) {
					noEdit = true;
				}
			}
		}

	}

	@Override
	protected void initUI() {
		super.initUI();
		// nextListener is assigned before initActionBar is called, and only when the favourable
		// type can still be switched.
		if (!hideRight) {
			nextListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switchFavourable();
				}
			};
		}

		initActionBar();

		payView = (PayView) findViewById(R.id.payView);
		et_price = (EditText) findViewById(R.id.et_price);
		ed_nobelong = (EditText) findViewById(R.id.ed_nobelong);
		ed_content = (EditText) findViewById(R.id.ed_content);
		cb = (CheckBox) findViewById(R.id.checkbox);
		tvPrice = (TextView) findViewById(R.id.tvPrice);

		tvPrice.setText("¥" + Price);
		lay_nobelong = (LinearLayout) findViewById(R.id.lay_nobelong);
		lay_explain = (LinearLayout) findViewById(R.id.lay_explain);
		lay_hbNum = (LinearLayout) findViewById(R.id.lay_hbNum);

		tvexplainValue = (TextView) findViewById(R.id.tvexplainValue);
		tvexplain = (TextView) findViewById(R.id.tvexplain);

		tvContent = (TextView) findViewById(R.id.tvContent);

		listview = (NoScrollListView) findViewById(R.id.listview);

		lay_car = (LinearLayout) findViewById(R.id.lay_car);
		lay_car.setOnClickListener(this);
		lay_more = (LinearLayout) findViewById(R.id.lay_more);
		lay_more.setOnClickListener(this);

		// 全局缓存支付方式
		if (GlobalInfo.getInstance().getUserPayChannel() == PayChannel.eAliPay
				.getValue()) {
			payType = PayChannel.eAliPay;
			payView.setDefaultPayType(PayChannel.eAliPay);
		} else {
			payType = PayChannel.eWeiXin;
			payView.setDefaultPayType(PayChannel.eWeiXin);
		}

		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				isChoose = arg1;
				// Showing or hiding the excluded-amount row is followed by a full recompute, since
				// the checkbox decides whether unFreePrice is taken out of the favoured part.
				if (isChoose) {
					lay_nobelong.setVisibility(View.VISIBLE);
				} else {
					lay_nobelong.setVisibility(View.GONE);
				}
				priceWithInput();
			}
		});

		payView.setOnPayChangedListener(new PayView.OnPayChangedListener() {

			@Override
			public void onPayChanged(PayChannel paytype) {
				payType = paytype;
				// Stores the chosen channel as its numeric value under Config.USERPAYCHANNEL.
				Frame.getInstance().putInt(Config.USERPAYCHANNEL,
						payType.getValue());
			}
		});

		ed_content.setOnEditorActionListener(onEditorActionListener);
		et_price.setOnEditorActionListener(onEditorActionListener);
		ed_nobelong.setOnEditorActionListener(onEditorActionListener);

		ed_nobelong.addTextChangedListener(new TextWatcher() {
			boolean isChange = false;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(s.toString())) {

					// Text that is just "." is ignored, leaving unFreePrice and the total as they
					// were.
					if (".".startsWith(s.toString())) {
						return;
					}

					String valueStr = s.toString();
					String[] array = s.toString().split("\\.");

					// More than two decimals are cut back by formatting, e.g. "3.999" becomes
					// "4.00"; setText fires this watcher again, and isChange stops that nested
					// call from formatting once more.
					if (!isChange && array.length > 1) {
						if (array[1].length() > 2) {
							isChange = true;
							String tmp = String.format(Locale.US, "%.2f",
									Float.parseFloat(s.toString()));
							ed_nobelong.setText(tmp);
							ed_nobelong.setSelection(tmp.length());
							valueStr = tmp;
						}
					}
					isChange = false;

					// unFreePrice is in yuan, while payPrice below is in fen.
					unFreePrice = Float.parseFloat(valueStr);

				} else {
					unFreePrice = 0f;
				}
				priceWithInput();
				// payPrice is in fen, so dividing by 100 shows yuan, e.g. 5000 shows 50.
				tvPrice.setText("" + Utility.roundF(payPrice / 100, 2));
			}
		});

		et_price.addTextChangedListener(new TextWatcher() {
			boolean isChange = false;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(s.toString())) {

					if (".".startsWith(s.toString())) {
						return;
					}

					String valueStr = s.toString();
					String[] array = s.toString().split("\\.");

					// Same two-decimal rule as the excluded-amount watcher: "3.999" is rewritten
					// as "4.00" and parsed from that string.
					if (!isChange && array.length > 1) {
						if (array[1].length() > 2) {
							isChange = true;
							String tmp = String.format(Locale.US, "%.2f",
									Float.parseFloat(s.toString()));
							et_price.setText(tmp);
							et_price.setSelection(tmp.length());
							valueStr = tmp;
						}
					}
					isChange = false;

					Price = Float.parseFloat(valueStr);

					priceWithInput();
				} else {
					// Clearing the amount hides the favour row, zeroes the adapter's cost, and
					// sets both Price and payPrice to 0, so the shown total is 0.
					lay_explain.setVisibility(View.GONE);
					adapter.resetCost(0, 0f);
					payPrice = 0f;
					Price = 0f;
				}
				tvPrice.setText("" + Utility.roundF(payPrice / 100, 2));
			}
		});
	}

	// 根据用户输入的价格进行优惠处理
	private void priceWithInput() {
		// Does nothing while Price is 0, so payPrice keeps its last value.
		if (Price != 0f) {

			float m_Price = 0f, m_unFreePrice = 0f;

			m_Price = Price;

			// 选中不参与优惠时，从总价中扣除不参与优惠的金额
			if (cb.isChecked()) {
				m_Price = m_Price - unFreePrice;
				m_unFreePrice = unFreePrice;
			} else {
				// Without the checkbox the favoured part is reread from the amount field; empty
				// text or "." counts as 0.
				m_unFreePrice = 0f;
				if (!TextUtils.isEmpty(et_price.getText().toString())
						&& !".".startsWith(et_price.getText().toString())) {
					m_Price = Float.parseFloat(et_price.getText().toString());
				} else {
					m_Price = 0f;
				}
			}

			if (favourablePayType == FavourablePayType.fHongbao) {
				lay_explain.setVisibility(View.GONE);
				// A part at or below zero means only hongbao pricing on the whole bill: Price 30
				// gives hbCost 3000 and payPrice 3000.
				if (m_Price <= 0f) {
					// 仅仅使用红包
					hbCost = Math.round(Price * 100);
					payPrice = hbCost;
					// A negative part means the excluded amount exceeds the total; clearing
					// ed_nobelong fires its watcher, which sets unFreePrice to 0 and recomputes.
					if (m_Price < 0f) {
						ed_nobelong.setText("");
						unFreePrice = 0f;
						showToast("输入的金额大于消费金额");
					}
					m_Price = -1f;
				} else {
					hbCost = Math.round(m_Price * 100);
					// For example Price 50 with 10 excluded gives m_Price 40, hbCost 4000 and
					// payPrice 4000 + 1000 = 5000 fen.
					payPrice = hbCost + m_unFreePrice * 100;
				}
				// The adapter is only told the cost when it is positive.
				if (hbCost > 0) {
					adapter.resetCost(hbCost, m_Price);
				}
			} else {
				if (m_Price <= 0f) {
					// With nothing left to discount, the full Price is paid in fen and the
					// discount row stays hidden.
					payPrice = Price * 100;
					lay_explain.setVisibility(View.GONE);
					if (m_Price < 0f) {
						ed_nobelong.setText("");
						unFreePrice = 0f;
						showToast("输入的金额大于消费金额");
					}
				} else {
					// HbMsManager prices the favoured part using the discount stored in loadData,
					// and the excluded part is added back in fen.
					payPrice = HbMsManager.getInstance().getPayPrice(m_Price)
							+ m_unFreePrice * 100;
					// The discount row only appears below 100; it shows Price minus payPrice in
					// yuan, e.g. Price 50 and payPrice 4500 show a 5 yuan saving.
					if (HbMsManager.getInstance().getDiscount() < 100) {
						lay_explain.setVisibility(View.VISIBLE);
						tvexplain.setText("折扣优惠("
								+ Utility.getUIDiscount(HbMsManager
										.getInstance().getDiscount()) + "折)");
						tvexplainValue.setText("－"
								+ Utility.round(Price - payPrice * 0.01, 2)
								+ "元");
					}
				}
			}
			tvPrice.setText("" + Utility.roundF(payPrice / 100, 2));

		}

	}

	@Override
	protected void initData() {
		super.initData();
		datas = new ArrayList<HongbaoModel>();
		adapter = new HbReduceAdapter(this, datas, null, true);
		listview.setAdapter(adapter);
		adapter.setOnCheckBox(new HbReduceAdapter.onCheckBox() {

			@Override
			public void checkBoxBack(int _hbcost, ArrayList<Integer> ids) {
				// _hbcost is the value of the hongbao now selected; what remains of hbCost is
				// handed back to the adapter as the margin.
				adapter.setMargincost(hbCost - _hbcost);
				
				// 设置支付总价格

				if (cb.isChecked()) {
					// 是覆写-判断是否输入金额——有则按覆写后的算，无则按未覆写算
					if (Price > unFreePrice) {
						// Excluded money is added only when it is less than Price, e.g. hbCost
						// 4000, selected 1000, excluded 10 gives 3000 + 1000 = 4000 fen.
						payPrice = hbCost - _hbcost + unFreePrice * 100;
					} else {
						payPrice = hbCost - _hbcost;
					}
				} else {
					payPrice = hbCost - _hbcost;
				}
				// A fully covered bill becomes 1 fen, so it shows 0.01 and passes the pay bar's
				// zero check.
				if (payPrice == 0) {
					payPrice = 1;
				}
				tvPrice.setText("" + Utility.roundF(payPrice / 100, 2));
				if (_hbcost > 0) {
					lay_explain.setVisibility(View.VISIBLE);
					tvexplain.setText("红包优惠");
					tvexplainValue.setText("－" + Utility.roundF(_hbcost / 100f, 2)
							+ "元");
				} else {
					lay_explain.setVisibility(View.GONE);
				}
				// The selection is copied, not kept by reference, so later changes in the
				// adapter's list do not alter what is sent.
				chooseIds.clear();
				chooseIds.addAll(ids);

			}
		});

		loadData();

	}

	private void loadData() {
		CustomerHongBaoLogicImp logicImp = new CustomerHongBaoLogicImp(
				this);
		// All page state driven by the shop is filled in this callback, and nothing is loaded
		// again after it.
		logicImp.ShopDetailsHBClient(shopId, new NetCallBack() {

			@Override
			public void onFinish(NetResponseData response) {
				if (response.isSuccess()) {
					Map<String, Object> data = (Map<String, Object>) response
							.getData();
					if (data != null) {
						// Each key is read only when Utility.isObjEmpty returns true for it;
						// otherwise the field keeps its earlier value, 0 at start.
						if (Utility.isObjEmpty(data.get("discount"))) {
							discount = Utility.parseInt(data.get("discount")
									.toString());
							// The discount is also stored in HbMsManager, which priceWithInput
							// uses to compute the discounted price.
							HbMsManager.getInstance().setDiscount(discount);
						}
						if (Utility.isObjEmpty(data.get("hasThisShopHongbao"))) {
							hasThisShopHongbao = Utility.parseInt(data.get(
									"hasThisShopHongbao").toString());
						}

						// This runs before the hongbao list is filled, and with noEdit it already
						// computes the price.
						setNowPayType(discount, hasThisShopHongbao);

						// 店铺详情
						Map<String, Object> shopmap = (Map<String, Object>) data
								.get("shop");
						if (shopmap != null) {
							ShopModel shop = JsonManager.getTData(
									shopmap, ShopModel.class);
							if (shop != null) {
								status = shop.getStatus();
								// A status other than 1 dims the pay bar, and onClick then ignores
								// taps on it.
								initViewByStatus(status);
								if (!TextUtils.isEmpty(shop.getName())) {
									setTitle(shop.getName());
								}
							}
						}
						// 这家店铺的可用红包
						Map<String, Object> shopHbs_map = (Map<String, Object>) data
								.get("inThisShopUserHongbao");
						if (shopHbs_map != null) {
							if (Utility.isObjEmpty(shopHbs_map.get("records"))) {
								ArrayList<Map<String, Object>> hblistmap = (ArrayList<Map<String, Object>>) shopHbs_map
										.get("records");
								// 可用红包集合
								try {
									// If parsing throws, the stack trace is printed and hblist
									// keeps its earlier list, empty at start.
									hblist = (ArrayList<HongbaoModel>) JsonManager
											.getTData(hblistmap,
													HongbaoModel.class);
								} catch (JsonGenerationException e) {
									e.printStackTrace();
								} catch (JsonMappingException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}

						if (hblist != null) {
							if (hblist.size() > 0) {
								// Only the first hongbao is shown; the rest wait in remainDatas
								// until lay_more is tapped.
								datas.add(hblist.get(0));
								adapter.notifyDataSetChanged();
								if (hblist.size() == 1) {
									lay_more.setVisibility(View.GONE);
								} else {
									remainDatas.addAll(hblist);
									remainDatas.remove(0);
									lay_more.setVisibility(View.VISIBLE);
								}

								// 显示领取数量
								TextView tvNum = (TextView) findViewById(R.id.tvNum);
								// The count covers every record, including those not shown yet.
								tvNum.setText(" 选择可使用的红包(" + hblist.size()
										+ ")");

							}
						}
					}
				} else {
					// On failure the page keeps its defaults and only the server message is shown.
					showToast(response.getMessage());
				}
			}
		});

	}

	// 设置现在支付方式
	private void setNowPayType(int discount, int hasThisShopHongbao) {
		// A type passed in the intent sets its own views; the shop's discount and hongbao flags
		// are then ignored.
		if (hideRight) {
			// 外层界面初步判断
			if (favourablePayType == FavourablePayType.fZhe) {
				hasZhe = true;
				listview.setVisibility(View.GONE);
				lay_hbNum.setVisibility(View.GONE);
				lay_more.setVisibility(View.GONE);

			}
			if (favourablePayType == FavourablePayType.fHongbao) {
				hasHb = true;
				listview.setVisibility(View.VISIBLE);
				lay_hbNum.setVisibility(View.VISIBLE);
				lay_more.setVisibility(View.VISIBLE);
			}
		} else {
			// 无外层界面遵循优惠规则-红包优先
			if (discount < 100) {
				hasZhe = true;
				favourablePayType = FavourablePayType.fZhe;
				listview.setVisibility(View.GONE);
				lay_hbNum.setVisibility(View.GONE);
				lay_more.setVisibility(View.GONE);
			}
			if (hasThisShopHongbao == 1) {
				hasHb = true;
				favourablePayType = FavourablePayType.fHongbao;
				setNextTitle("使用折扣");
				listview.setVisibility(View.VISIBLE);
				lay_hbNum.setVisibility(View.VISIBLE);
				lay_more.setVisibility(View.VISIBLE);
			}
			// 判断是否显示-使用折扣
			if (hasZhe && hasHb) {
				getNextView().setVisibility(View.VISIBLE);
			} else {
				getNextView().setVisibility(View.GONE);
			}
		}
		// 判断是否需要显示输入框
		if (noEdit) {
			// setText fires the amount watcher, which parses Price; removing the key listener then
			// stops typing into the field.
			et_price.setText("" + Price);
			et_price.setKeyListener(null);
			payView.setCanPayType(payType);
			// 需要根据此信息进行优惠计算
			priceWithInput();
		}
	}

	/*
	 * 切换优惠方式
	 */
	private void switchFavourable() {
		// The mode switches only when the other one is available; otherwise the price is just
		// recomputed. Leaving hongbao clears chooseIds so none are sent with the payment.
		if (favourablePayType == FavourablePayType.fHongbao && hasZhe) {

			favourablePayType = FavourablePayType.fZhe;
			setNextTitle("使用红包");

			listview.setVisibility(View.GONE);
			lay_hbNum.setVisibility(View.GONE);

			chooseIds.clear();
		} else if (favourablePayType == FavourablePayType.fZhe && hasHb) {

			favourablePayType = FavourablePayType.fHongbao;

			setNextTitle("使用折扣");

			listview.setVisibility(View.VISIBLE);
			lay_hbNum.setVisibility(View.VISIBLE);
		}
		priceWithInput();
	}

	private void initViewByStatus(int status) {
		// Only status 1 leaves the pay bar fully opaque; any other value also shows tvBottom.
		if (status != 1) {
			lay_car.setAlpha(0.6f);
			findViewById(R.id.tvBottom).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides the keyboard for whichever of the three fields fired Done, and returns true for every
	 * action, so all editor actions are consumed.
	 */
	TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				switch (v.getId()) {
				case R.id.et_price:
					imm.hideSoftInputFromWindow(et_price.getWindowToken(), 0);
					break;
				case R.id.ed_content:
					imm.hideSoftInputFromWindow(ed_content.getWindowToken(), 0);
					break;
				case R.id.ed_nobelong:
					imm.hideSoftInputFromWindow(ed_nobelong.getWindowToken(), 0);
					break;
				default:
					break;
				}
			}
			return true;
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_car:
			// A shop whose status is not 1 cannot be paid from here.
			if (status != 1) {
				return;
			}
			// An empty field is refused before payPrice is looked at, since payPrice may still
			// hold a value from an earlier entry.
			if (TextUtils.isEmpty(et_price.getText().toString())) {
				showToast("请输入金额");
				return;
			}
			// Payment only goes ahead when UiTools.isLoad returns true for this activity.
			if (UiTools.isLoad(getActivity())) {
				// payPrice is rounded to whole fen, as the shown total is. The check below also
				// catches a negative total.
				int amount = Math.round(payPrice);
				if (amount == 0) {
					showToast("请输入金额");
					return;
				}
				if (amount < 1) {
					showToast("最少支付0.01元");
					return;
				}
				// The original amount is sent in fen, rounded. For example, 12.5 yuan becomes
				// 1250.
				getGoodsData(Math.round(Price*100), amount, authCode, payType);
			}
			break;
		case R.id.lay_more:
			// After this the row is hidden, so the remaining hongbao are appended once.
			datas.addAll(remainDatas);
			adapter.notifyDataSetChanged();
			// 不显示更多
			lay_more.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	/**
	 * 按支付方式向服务器发起支付请求
	 * 
	 * @param originAmount
	 *            原始金额，单位分
	 * @param amount
	 *            实际支付金额，单位分
	 */
	private void getGoodsData(int originAmount, int amount, String authCode, PayChannel payType) {
		// Nothing is sent without a network, and channels other than these two send nothing.
		if (isNetWorkAvailable()) {
			if (payType == PayChannel.eAliPay) {
				CustomerPayLogicImp logicImp = new CustomerPayLogicImp(this);
				logicImp.PayByAlipay(shopId, originAmount, amount, authCode,
						ed_content.getText().toString().trim(), chooseIds,
						new NetCallBack() {
							@Override
							public void onFinish(NetResponseData response) {
								if (response.isSuccess()) {
									Map<String, Object> map = (Map<String, Object>) response
											.getData();
									if (map != null) {
										Map<String, Object> payordermap = (Map<String, Object>) map
												.get("payOrder");
										// payordermodel is stored before data2Server runs, because
										// the Alipay success handler reads its toOuterId.
										payordermodel = JsonManager
												.getTData(payordermap,
														PayOrderModel.class);
										if (Utility.isObjEmpty(map
												.get("payInfo"))) {
											// Alipay is launched only when payInfo is present and
											// non-empty; otherwise the order is parsed but no
											// payment starts.
											String payInfo = map.get("payInfo")
													.toString();
											if(!TextUtils.isEmpty(payInfo)){
												data2Server(payInfo);
											}
										}
									}
								} else {
									showToast(response.getMessage());
								}
							}
						});

			} else if (payType == PayChannel.eWeiXin) {
				CustomerPayLogicImp logicImp = new CustomerPayLogicImp(this);
				logicImp.PayByWeinXin(shopId, originAmount, amount, authCode,
						ed_content.getText().toString().trim(), chooseIds,
						new NetCallBack() {
							@Override
							public void onFinish(NetResponseData response) {
								if (response.isSuccess()) {
									Map<String, Object> map = (Map<String, Object>) response
											.getData();
									if (map != null) {
										Map<String, Object> map_reqData = (Map<String, Object>) map
												.get("unifiedOrderClientReqData");
										// The client request data and the pay order from the same
										// reply are passed together to WxPayManager.
										ClientReqData reqData = JsonManager
												.getTData(map_reqData,
														ClientReqData.class);
										Map<String, Object> map_PayOrderData = (Map<String, Object>) map
												.get("payOrder");
										payordermodel = JsonManager
												.getTData(map_PayOrderData,
														PayOrderModel.class);

										// 发起微信支付--判断是否安装微信未处理
										WxPayManager.getInstance().pay(
												getActivity(), payordermodel,
												reqData);
									}
								} else {
									showToast(response.getMessage());

								}
							}
						});
			}
		}
	}

	/**
	 * 支付宝支付，获得的数据返回后台
	 */
	private void data2Server(String payInfo) {
		// The payInfo string from the server is handed to the Alipay manager unchanged.
		ZfbManager zfbm = new ZfbManager(getActivity());
		zfbm.pay(payInfo);
		zfbm.setZfbBack(new ZfbManager.zfbCallBack() {

			@Override
			public void onSuccess(Map<String, String> map) {
				// 通知后台即可
				CustomerPayLogicImp logicImp = new CustomerPayLogicImp(
						PayToFavourActivity.this);
				// The result map from Alipay is passed back to the server, and the success screen
				// opens only if the server accepts it.
				logicImp.AlipayBack2Server(map, new NetCallBack() {

					@Override
					public void onFinish(NetResponseData response) {
						if (response.isSuccess()) {
							Bundle bundle = new Bundle();
							// The order's outer id is read from the model stored when the Alipay
							// order came back.
							bundle.putString("toOuterId",
									payordermodel.getToOuterId());
							bundle.putBoolean("haseHb", true);
							RedirectActivity(PayToFavourActivity.this,
									BillPaySuccessActivity.class, bundle);
							// The payment screen closes once the success screen is opened.
							finish();
						} else {
							showToast(response.getMessage());
						}
					}
				});
			}

			@Override
			public void onFail() {

			}

			@Override
			public void onConfirming() {
			}
		});

	}

}
