package com.renvivia.base.model.shop;

import com.renvivia.base.model.base.ImgBean;

/**
 * A photo of the shop's surroundings (环境图).
 */
public class ShopHjImg extends ImgBean {
}
