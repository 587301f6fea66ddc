/*
 * Shows one hongbao handed in through the launching intent, filling a detail screen either from
 * that model alone or from a server detail request. onCreate runs initbundle, initUI and initData
 * in that order, because initUI and initData both branch on the hb and isNoErwei fields that
 * initbundle sets. When isNoErwei is true, everything comes from the passed HongbaoModel,
 * including a fallback to the shop map nested in its "hongbao" map; otherwise getHbData fills the
 * shop, header, code and rules sections asynchronously. The shared fields shop_call, gIfno,
 * shopName and hbName feed the call, map and share actions, so those actions only have data once
 * the fill steps have run.
 */
package com.dalrilor.coupon.customer.ui.myhongbao.MyHongbaodetials;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.customtypes.ClientType;
import com.renvivia.base.model.hongbao.HongbaoModel;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerHongBaoLogicImp;
import com.renvivia.base.utils.DateTime;
import com.renvivia.base.utils.DisplayOptions;
import com.renvivia.base.utils.DisplayUtil;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.utils.Utility;
import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.view.ui.uiframe.BaseActivity;
import com.renvivia.view.vendor.lbs.LocationMapActivity;
import com.renvivia.view.vendor.share.ShareManager;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.uiframe.tools.UiTools;
import com.dalrilor.coupon.customer.utility.ImageUtility;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

public class HongbaoDetials extends BaseActivity implements View.OnClickListener {
	ImageView ivHbLogo, ivHbstate, ivErwei;
	TextView tvHbName, tvHbPrice, tvHbDate, tvAddress, tvHbErwei, tvHbContent,
			tvHbDateInfo, tvHbRule, tvShopName, btn_show;
	FrameLayout lay_hb_bg;
	LinearLayout callLay, lay_erwei, lay_hb_details, lay_scrollview;
	/**
	 * Model read from the "hb" extra; while it is null, neither fill path loads anything and the
	 * give action does nothing.
	 */
	HongbaoModel hb = null;
	
	/**
	 * Number offered by the call row; while empty, tapping the row only shows a toast.
	 */
	String shop_call="";
	boolean isNoErwei = false;
	String address = "";
	/**
	 * Location handed to LocationMapActivity; while null, tapping the address row does nothing.
	 */
	GpsInfo gIfno = null;
	ShareManager sm = null;
	/**
	 * Stays empty until a give request returns data; once set, later taps reuse sm instead of
	 * requesting again.
	 */
	String giveURL = "";
	String shopName = "";
	String startdate, enddate;
	/**
	 * Whole units derived from getCost() * 0.01 and truncated by the int cast, e.g. 1999 gives
	 * 19.99 and then 19.
	 */
	int cost=0;
	/**
	 * Default used in the share text when no name has been loaded.
	 */
	String hbName ="云淘红包";

	@Override
	protected void onCreate(@Nullable Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_hongbaodetials);
		initbundle();
		initUI();
		initData();
	}

	private void initbundle() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			if (bundle.containsKey("hb")) {
				hb = (HongbaoModel) bundle.getSerializable("hb");
			}
			if (bundle.containsKey("isNoErwei")) {// 是否显示二维码
				isNoErwei = bundle.getBoolean("isNoErwei");
			}
		}
	}

	@Override
	protected void initUI() {
		super.initUI();
		// The give listener is only created when the code is being shown and the status is 1 or 3;
		// the "转赠" title is set whatever the status.
		if (hb != null && !isNoErwei
				&& (hb.getStatus() == 1 || hb.getStatus() == 3)) {
			nextListener = new View.OnClickListener() {
				public void onClick(View v) {
					giveHongbao();
				}
			};
		}
		initActionBar();
		setNextTitle("转赠");
		tvHbName = (TextView) findViewById(R.id.tvHbName);
		tvHbPrice = (TextView) findViewById(R.id.tvHbPrice);
		tvHbDate = (TextView) findViewById(R.id.tvHbDate);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		tvHbErwei = (TextView) findViewById(R.id.tvHbErwei);
		tvHbContent = (TextView) findViewById(R.id.tvHbContent);
		tvHbDateInfo = (TextView) findViewById(R.id.tvHbDateInfo);
		tvHbRule = (TextView) findViewById(R.id.tvHbRule);
		lay_hb_bg = (FrameLayout) findViewById(R.id.lay_hb_bg);
		ivHbLogo = (ImageView) findViewById(R.id.ivHbLogo);
		ivHbstate = (ImageView) findViewById(R.id.ivHbstate);
		ivErwei = (ImageView) findViewById(R.id.ivErwei);

		lay_erwei = (LinearLayout) findViewById(R.id.lay_erwei);
		lay_hb_details = (LinearLayout) findViewById(R.id.lay_hb_details);
		tvShopName = (TextView) findViewById(R.id.tvShopName);
		btn_show = (TextView) findViewById(R.id.btn_show);
		lay_scrollview = (LinearLayout) findViewById(R.id.lay_scrollview);
		
		// Only these two rows are routed to onClick.
		findViewById(R.id.callLay).setOnClickListener(this);// 联系电话
		findViewById(R.id.lay_location).setOnClickListener(this);// 地址
	}

	@Override
	protected void initData() {
		super.initData();
		// In this mode no request is made, and the passed model is the only source of data.
		if (isNoErwei) {
			if (hb != null) {
				
				hbName= hb.getName();
				tvHbName.setText(hbName);
				ivHbLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(hb.getImg(), ivHbLogo,
						DisplayOptions
								.getDefaultFullOption(R.drawable.ic_default_deatilshongbao));

				cost=(int) (hb.getCost()*0.01);
				tvHbPrice.setText(getResources().getString(R.string.hb_price,
						cost));
				// Status 0 is passed here whatever status the model carries.
				UiTools.hbDetaisStatusNew(0, ivHbstate, btn_show);

				// No code number, and no validity date below, is shown in this mode.
				findViewById(R.id.lay_erweinum).setVisibility(View.GONE);

				Map<String, Object> hongbao_map = hb.getHongbao();
				if (hongbao_map != null) {
					setHBRuleView(hongbao_map);
				}

				tvHbDate.setVisibility(View.GONE);
				if (hb.getShop() != null) {
					shop_call= hb.getShop().getMobile();
					if (!TextUtils.isEmpty(hb.getShop().getAddress())) {
						tvAddress.setText("  " + hb.getShop().getAddress());
					}
					if (!TextUtils.isEmpty(hb.getShop().getName())) {
						shopName = hb.getShop().getName();
						tvShopName.setText(shopName);
					}
					gIfno = new GpsInfo();
					gIfno.setTitle(shopName);
					gIfno.setLatitude(hb.getShop().getLat());
					gIfno.setLongitude(hb.getShop().getLon());
				} else {
					// When the model has no shop object, the shop fields are read from the map
					// under "shop" inside getHongbao() instead.
					Map<String, Object> hongbao = hb.getHongbao();
					if (hongbao != null
							&& Utility.isObjEmpty(hongbao.get("shop"))) {
						Map<String, Object> shop = (Map<String, Object>) hongbao
								.get("shop");
						if (shop != null) {
							if (Utility.isObjEmpty(shop.get("mobile"))) {
								shop_call = shop.get("mobile").toString();
							}
							if (Utility.isObjEmpty(shop.get("address"))) {
								tvAddress.setText( "  "
										+ shop.get("address").toString());
							}
							if (Utility.isObjEmpty(shop.get("name"))) {
								shopName = shop.get("name").toString();
								tvShopName.setText( shopName);
							}
							gIfno = new GpsInfo();
							gIfno.setTitle(shopName);
							// Latitude and longitude are parsed with Double.parseDouble, so a
							// value that is not a number throws NumberFormatException.
							if (Utility.isObjEmpty(shop.get("lat"))) {
								gIfno.setLatitude(Double.parseDouble(shop.get(
										"lat").toString()));
							}
							if (Utility.isObjEmpty(shop.get("lon"))) {
								gIfno.setLongitude(Double.parseDouble(shop.get(
										"lon").toString()));
							}
						}
					}
				}
			}
		} else {
			getHbData();
		}
	}

	/**
	 * The response arrives in a callback. Shop data is applied before the header, the code and the
	 * rules, so shopName is set before any later share. A failed response only shows the server
	 * message.
	 */
	private void getHbData() {
		if (hb != null) {
			CustomerHongBaoLogicImp logic = new CustomerHongBaoLogicImp(this);
			logic.HbDetailsHBClient(hb.getId(), new NetCallBack() {
				@Override
				public void onFinish(NetResponseData response) {
					if (response.isSuccess()) {
						Map<String, Object> map = (Map<String, Object>) response
								.getData();
						if (map != null) {
							Map<String, Object> shopMap = (Map<String, Object>) map
									.get("shop");
							setShopView(shopMap);
							Map<String, Object> hbMap = (Map<String, Object>) map
									.get("userHongbao");
							setTopHBView(hbMap);

							// Missing values become empty strings, which makes setErWeiView skip
							// the code text or the QR image.
							String codenum = Utility.isObjEmpty(map.get("hongbaoCode")) ? map.get("hongbaoCode").toString() : "";
							String url = Utility.isObjEmpty(map.get("myScanUseHongbaoUrl")) ? map.get("myScanUseHongbaoUrl").toString() : "";
							setErWeiView(codenum, url);

							Map<String, Object> richMap = (Map<String, Object>) map
									.get("hongbao");
							setHBRuleView(richMap);
						}
					} else {
						showToast(response.getMessage());
					}
				}
			});
		}
	}

	/**
	 * The first tap requests a give URL and builds a ShareManager with it. Later taps only reopen
	 * that share. If the request fails or returns null data, giveURL stays empty, so the next tap
	 * requests again.
	 */
	private void giveHongbao() {
		if (hb != null) {
			if (TextUtils.isEmpty(giveURL)) {
				CustomerHongBaoLogicImp logic = new CustomerHongBaoLogicImp(
						this);
				logic.giveHongbaoHBClient(hb.getId(), new NetCallBack() {
					@Override
					public void onFinish(NetResponseData response) {
						if (response.isSuccess()) {
							Object data = response.getData();
							if (data != null) {
								giveURL = data + "";
								if (!TextUtils.isEmpty(giveURL)) {
									// The share image is the logo's drawing cache. If the cache is
									// null, the launcher icon is used instead.
									ivHbLogo.buildDrawingCache();
									Bitmap shareBitmap = ivHbLogo
											.getDrawingCache();
									UMImage um = null;
									if (shareBitmap != null) {
										um = new UMImage(HongbaoDetials.this,
												shareBitmap);
									} else {
										um = new UMImage(HongbaoDetials.this,
												R.drawable.ic_launcher);
									}
									sm = new ShareManager(
											HongbaoDetials.this,
											ClientType.hbClient,
											giveURL,
											"云淘红包-淘品质超值大红包 ",
											"送你一张"+shopName+"的"+hbName+"红包，赶快来抢吧",
											um);
									sm.GoShare();
								}
							}
						} else {
							showToast(response.getMessage());
						}
					}
				});
			} else {
				if (sm != null) {
					sm.GoShare();
				}
			}
		}
	}

	/**
	 * Converts the "userHongbao" map to a HongbaoModel with JsonManager.getTData. Unlike the local
	 * path, the logo uses FIT_XY and the real status is passed to UiTools.
	 */
	private void setTopHBView(Map<String, Object> map) {
		if (map != null) {
			HongbaoModel item = JsonManager.getTData(map,
					HongbaoModel.class);
			if (item != null) {
				hbName = item.getName();
				tvHbName.setText(hbName);
				ivHbLogo.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageLoader.getInstance().displayImage(item.getImg(), ivHbLogo,
						DisplayOptions
								.getDefaultFullOption(R.drawable.ic_default_deatilshongbao));
				cost=(int) (item.getCost()*0.01);
				tvHbPrice.setText(getResources().getString(R.string.hb_price,
						cost));
				UiTools.hbDetaisStatusNew(item.getStatus(), ivHbstate, btn_show);
				// Only the end date is shown here; startdate is never assigned.
				enddate=DateTime.getDateByStr(item.getUserUseEndTime());
				tvHbDate.setText("  使用期限至 "
						+ enddate);
			}
		}
	}

	/**
	 * A location is created only when both lat and lon are present. Unlike the nested-map path,
	 * the location title is left unset when no name is given.
	 */
	private void setShopView(Map<String, Object> map) {
		if (map != null) {
			if (Utility.isObjEmpty(map.get("name"))) {
				shopName = map.get("name").toString();
			}
			if (Utility.isObjEmpty(map.get("lat"))
					&& Utility.isObjEmpty(map.get("lon"))) {
				gIfno = new GpsInfo();
				if (Utility.isObjEmpty(map.get("name"))) {
					gIfno.setTitle(map.get("name").toString());
				}
				gIfno.setLatitude(Double.parseDouble(map.get("lat").toString()));
				gIfno.setLongitude(Double.parseDouble(map.get("lon")
						.toString()));
			}
			if (Utility.isObjEmpty(map.get("address"))) {
				tvAddress.setText( "  "
						+ map.get("address").toString());// 店铺地址
			}
			if (Utility.isObjEmpty(map.get("name"))) {
				tvShopName.setText(map.get("name").toString());// 店铺名称
			}
			if (Utility.isObjEmpty(map.get("mobile"))) {
				shop_call = map.get("mobile").toString();// 电话
			}
		}
	}

	/**
	 * The display code is grouped only when it has at least 12 characters. For "123456789012",
	 * inserting at 4 gives "1234 56789012", and inserting at 9 in that longer string then gives
	 * "1234 5678 9012". Shorter codes are shown unchanged.
	 */
	private void setErWeiView(String codenum, String url) {
		if (!TextUtils.isEmpty(codenum)) {
			StringBuffer sb = new StringBuffer(codenum.trim());
			if(codenum.length()>=12){
				sb.insert(4, " ");
				sb.insert(9, " ");
			}
			tvHbErwei.setText(sb.toString());// 二维码下面的数字做处理
		}

		// The QR image is 128 dp converted to pixels, and its layout is made visible only when a
		// URL exists.
		int qr_width = DisplayUtil.dip2px(128);
		if (!TextUtils.isEmpty(url)) {
			ivErwei.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ivErwei.setImageBitmap(ImageUtility.createImage(url, qr_width));
			lay_erwei.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A null map hides the whole rules section. Otherwise the map must hold "title" and
	 * "ruleDesc", plus "startTime" and "endTime" in local mode, because each value is read with
	 * toString().
	 */
	private void setHBRuleView(Map<String, Object> map) {
		if (map == null) {
			lay_hb_details.setVisibility(View.GONE);
		} else {
			lay_hb_details.setVisibility(View.VISIBLE);
			tvHbContent.setText(map.get("title").toString());
			if (isNoErwei) {
				// The validity range is shown only in local mode; in server mode its row is
				// hidden.
				tvHbDateInfo.setText(DateTime.getDateByStr(map.get("startTime")
						.toString())
						+ "至"
						+ DateTime.getDateByStr(map.get("endTime").toString()));
			} else {
				findViewById(R.id.lay_DataInfo).setVisibility(View.GONE);
			}
			String ruleDes = map.get("ruleDesc").toString();
			List<Map<String, Object>> ruleDesMap = null;
			// Parse failures are printed and leave ruleDesMap null, so no rule lines are added.
			try {
				ruleDesMap = JsonManager.readJson2List(ruleDes);
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Only the first element's "descs" list is used, numbered from 1. For ["a","b"], the
			// lines appended are "1. a" and "2. b", each ending in a newline, after any text
			// already in tvHbRule.
			if (ruleDesMap != null && ruleDesMap.size() > 0) {
				List<Object> strs = (List<Object>) ruleDesMap.get(0)
						.get("descs");
				if (strs != null && strs.size() > 0) {
					for (int i = 0; i < strs.size(); i++) {
						tvHbRule.append((i + 1) + ". " + strs.get(i).toString() + "\n");
					}
				}
			}
		}
	}
	

	@Override
	protected CharSequence getTitleText() {
		return "红包详情";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the map screen with the stored location, passed as the "gpsInfo" extra.
		case R.id.lay_location:

			if (gIfno != null) {
				Intent i = new Intent(HongbaoDetials.this,
						LocationMapActivity.class);
				i.putExtra("gpsInfo", gIfno);
				startActivity(i);
			}
			break;
		case R.id.callLay:
			if (!TextUtils.isEmpty(shop_call)) {
				// The number is confirmed in a dialog first. ACTION_DIAL only opens the dialer
				// with the number filled in and does not place the call.
				AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
				dlg.setPositiveButton("拨打",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(Intent.ACTION_DIAL,
										Uri.parse("tel:" + shop_call));
								startActivity(intent);
							}
						}).setNegativeButton("取消", null)
						.setMessage("联系电话" + shop_call).create().show();
			} else {
				showToast("暂无电话");
			}
			break;
		}
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// The QR image view's resources are released only after the superclass teardown has run.
		ImageUtility.releaseImageViewResouce(ivErwei);
	}
}
