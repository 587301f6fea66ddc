package com.dalrilor.coupon.customer.uiframe.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in a text, not underlined, that opens the screen with the extras of the intent.
 */
public class NoLineClickSpan extends ClickableSpan {
	private final Context context;
	private final Class<?> cls;
	private final Intent intent;

	public NoLineClickSpan(Context context, Class<?> cls, Intent intent) {
		this.context = context;
		this.cls = cls;
		this.intent = intent;
	}

	@Override
	public void onClick(View widget) {
		intent.setClass(context, cls);
		context.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
	}
}
