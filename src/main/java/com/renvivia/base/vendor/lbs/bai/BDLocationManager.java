package com.renvivia.base.vendor.lbs.bai;

/**
 * 百度
 */

public class BDLocationManager {
}
