package com.dalrilor.coupon.customer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean("false");
  public final static String APPLICATION_ID = "com.dalrilor.coupon.customer";
  public final static String BUILD_TYPE = "release";
  public final static String FLAVOR = "hb_9_yingybao";
  public final static int VERSION_CODE = 13;
  public final static String VERSION_NAME = "1.3.3";
}
