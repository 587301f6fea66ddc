/*
 * Optionally inflates a ViewStub holding a domain switch button and wires it to open
 * DomainSwitchActivity with the client type in the "type" extra. Nothing happens unless isShow is
 * true and activity, type and stub are all non-null.
 */
package com.renvivia.view.utils;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewStub;

import com.renvivia.base.customtypes.ClientType;
import com.renvivia.view.R;
import com.renvivia.view.ui.common.DomainSwitchActivity;

public final class SwitchDomainHelper {
	
	public static void showSwitch(final FragmentActivity activity, final ClientType type, ViewStub vs, boolean isShow){
		if(isShow && activity != null && type !=null && vs != null){
			// 显示切换域名按钮
			vs.inflate();
			
			// The button is looked up in the activity after inflation, so the stub's layout must
			// provide this id; a ViewStub inflates only once, so calling again with the same stub
			// throws.
			View btn_switch_domain = activity.findViewById(R.id.btn_switch_domain);
	        btn_switch_domain.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, DomainSwitchActivity.class);
					
					intent.putExtra("type", type);
					activity.startActivity(intent);
				}

	        });
		}
	}
}
