package com.dalrilor.coupon.customer.ui.erweicode;

import com.renvivia.view.ui.uiframe.BaseBuildErWeiCode;

/**
 * 生成二维码
 */

public class BuildErWeiCode extends BaseBuildErWeiCode{

}
