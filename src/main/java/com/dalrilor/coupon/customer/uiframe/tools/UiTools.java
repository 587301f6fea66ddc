/*
 * Helpers for login checks and for showing a red packet's status on views. isLoad and
 * isLoadWithNoToast accept the cached login flag in GlobalInfo when it equals 1; otherwise they
 * ask the server and store 1 on a positive answer. Only isLoad shows the logged-out dialog on a
 * negative answer. bulidDialog and clean share a static dialog field that allows one such dialog
 * at a time. The status methods map the codes 1 to 5 listed below to icons, texts and colors.
 */
package com.dalrilor.coupon.customer.uiframe.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerUserLogicImp;
import com.renvivia.base.utils.ActivityStackManager;
import com.renvivia.base.utils.DateTime;
import com.renvivia.base.utils.Utility;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;
import com.dalrilor.coupon.customer.ui.registwithlogin.LoginActivity;

public class UiTools {
	private static AlertDialog dialog;
	
	public static boolean isLoad(final Context c) {
		// When a server check is needed this returns false at once and the answer arrives later
		// through the callback, so true comes only on a call made after the flag was set.
		boolean isLoagin = false;
		if (GlobalInfo.getInstance().getIsUserLogin() == 1) {
			isLoagin = true;
		} else {
			new CustomerUserLogicImp(c).userLogin(new NetCallBack() {
				@Override
				public void onFinish(NetResponseData jsonBean) {
					if (jsonBean.isSuccess() && jsonBean.getData() != null) {
						int data = Utility.parseInt(jsonBean.getData().toString());
						if (data == 1) {
							GlobalInfo.getInstance().setIsUserLogin(data);
						} else{
							// Any successful reply other than 1 counts as logged out. A failed
							// reply or null data changes nothing and shows no dialog.
							bulidDialog(c);
						}
					}
				}
			});
		}

		return isLoagin;
	}
	
	/**
	 * 请求是否是登陆状态，不弹提示
	 */
	public static void isLoadWithNoToast(final Context c){
		if (GlobalInfo.getInstance().getIsUserLogin()!=1){
			new CustomerUserLogicImp(c).userLogin(new NetCallBack() {
				@Override
				public void onFinish(NetResponseData jsonBean) {
					if (jsonBean.isSuccess() && jsonBean.getData() != null) {
						int data = Utility.parseInt(jsonBean.getData().toString());
						if (data == 1) {
							GlobalInfo.getInstance().setIsUserLogin(data);
						}
					}
				}
			});
		}
	}
	
	private static void bulidDialog(final Context c){
		// Only one dialog at a time: while the field is set, further calls do nothing. The field
		// is cleared through clean() once the dialog is confirmed or dismissed.
		if(dialog==null){
			// The dialog is built on the activity at the top of the stack, while the login screen
			// is started from the passed context c.
			AlertDialog.Builder builder=new AlertDialog.Builder(ActivityStackManager.getInstance().currentActivity());
			dialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					GlobalInfo.getInstance().logOut();
					Intent intent = new Intent();
					intent.setClass(c, LoginActivity.class);
					c.startActivity(intent);
					clean();
				}
			}).setOnDismissListener(new DialogInterface.OnDismissListener() {				
				@Override
				public void onDismiss(DialogInterface dialog) {
					clean();
				}
			})
			   .setMessage("帐号已登出,请重新登录")
			   .create();
			// Touches outside do not close it; any other close still runs the dismiss listener,
			// which clears the field.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}
	
	public static void clean(){
		dialog=null;
	}
	
	/**
	 * 1=有效 2=已使用 3=可转增 4=已关闭 5=已转增
	 */
	
	/**
	 * 设置红包状态图标与文字
	 */
	public static void getHbStatusPic(Context c, ImageView iv,TextView tv,TextView tvPrice, int status,long mtime) {
		// Every call first resets the icon to visible and both texts to gray, so a reused view
		// does not keep red text or a hidden icon from an earlier status. An unknown status keeps
		// the gray colors and the previous icon and text.
		iv.setVisibility(View.VISIBLE);
		tv.setTextColor(c.getResources().getColor(R.color.color_gray_7));
		tvPrice.setTextColor(c.getResources().getColor(R.color.color_gray_7));
		switch (status) {
		case 1://有效
			iv.setVisibility(View.GONE);
			// Days come from DateTime.getTimeInterval on mtime as a string. For example, 3 shows
			// "3天后过期" in red, while 0 or less shows "未使用" in gray.
			int day=DateTime.getTimeInterval(mtime+"");
			if(day>0){
				tv.setText(day+"天后过期");
				tv.setTextColor(c.getResources().getColor(R.color.c_red));
				tvPrice.setTextColor(c.getResources().getColor(R.color.c_red));
			}else{
				tv.setText("未使用");
			}
			break;
		case 2://已使用
			iv.setImageResource(R.drawable.ic_hb_state_used);
			tv.setText("已使用");
			break;
		case 3://可转增
			iv.setImageResource(R.drawable.ic_hb_state_cangive);
			tv.setText("可转增");
			tv.setTextColor(c.getResources().getColor(R.color.c_red));
			tvPrice.setTextColor(c.getResources().getColor(R.color.c_red));
			break;
		case 4://已关闭
			iv.setImageResource(R.drawable.ic_hb_state_close);
			tv.setText("已关闭");
			break;
		case 5://已转增
			iv.setImageResource(R.drawable.ic_hb_state_gived);
			tv.setText("已转增");
			break;
		}

	}
	
	/**
	 * 红包详细情况的状态
	 */
	public static void hbDetaisStatus(int status, ImageView ivStatus,FrameLayout ivBg){
		ivStatus.setVisibility(View.VISIBLE);
		// The background is gray by default and only status 1 switches it to red; any code outside
		// 1 to 5 hides the icon.
		ivBg.setBackgroundResource(R.drawable.ic_hb_gray_bg);
		switch (status) {
		case 2:
			ivStatus.setImageResource(R.drawable.ic_hb_state_used);
			break;
		case 3:
			ivStatus.setImageResource(R.drawable.ic_hb_state_cangive);
			break;
		case 4:
			ivStatus.setImageResource(R.drawable.ic_hb_state_close);
			break;
		case 5:
			ivStatus.setImageResource(R.drawable.ic_hb_state_gived);
			break;
		case 1:
			ivStatus.setVisibility(View.GONE);
			ivBg.setBackgroundResource(R.drawable.ic_hb_red_bg);
			break;
			default:
				ivStatus.setVisibility(View.GONE);
				break;
		}
	}
	
	public static void hbDetaisStatusNew(int status, ImageView imageView,TextView btn_show) {
		// btn_show is not reset here. Statuses 1 and 3 show it with their own text, an unknown
		// status hides it, and 2, 4 and 5 leave its visibility and text as they were.
		imageView.setVisibility(View.VISIBLE);
		
		switch (status) {
		case 2:
			imageView.setImageResource(R.drawable.ic_state_used);
			break;
		case 3:
			imageView.setImageResource(R.drawable.ic_state_give);
			btn_show.setVisibility(View.VISIBLE);
			btn_show.setText("使用超时,可转赠给好友");
			break;
		case 4:
			imageView.setImageResource(R.drawable.ic_state_close);
			break;
		case 5:
			imageView.setImageResource(R.drawable.ic_state_given);
			break;
		case 1:
			imageView.setVisibility(View.GONE);
			btn_show.setVisibility(View.VISIBLE);
			btn_show.setText("向店员出示二维码");
			break;
		default:
			imageView.setVisibility(View.GONE);
			btn_show.setVisibility(View.GONE);
			break;
		}
	}

}
