/*
 * Turns the string passed as the intent's data extra into a bitmap with ImageUtility.createImage,
 * sized from 240 dp converted to pixels, after the base class has set up its data.
 */
package com.dalrilor.coupon.customer.ui.erweicode;

import com.dalrilor.coupon.customer.app.IntentExtra;
import com.dalrilor.coupon.customer.utility.ImageUtility;
import com.renvivia.base.utils.DisplayUtil;
import com.renvivia.view.ui.uiframe.BaseBuildErWeiCode;

/**
 * 生成二维码
 */

public class BuildErWeiCode extends BaseBuildErWeiCode{

    @Override
    protected void initData() {
        super.initData();
        ivErcode.setImageBitmap(ImageUtility.createImage(getIntent().getStringExtra(IntentExtra.EXTRA_STR_DATA), DisplayUtil.dip2px(240)));
    }
}
