/*
 * Supplies the push tag strings and a per-user alias. Each getter picks a test-build or a
 * release-build value from BuildConfig.DEBUG. Every tag string pairs a role tag with a shared tag,
 * separated by a comma.
 */
package com.renvivia.view.vendor.push;

import com.renvivia.base.core.BuildConfig;

public class JPushEnum {
	public static String TAG_BIZ="BIZ,ALL";
	public static String TAG_SALE="SALE,ALL";
	//消费者
	public static String TAG_NORMAL="NORMAL,ALL";
	//运营商
	public static String TAG_PROXY="PROXY,ALL";
	//业务员
	public static String TAG_SALESMAN="SALESMAN,ALL";
	//所有用户
	public static String TAG_ALL="ALL,ALL";
	//用户设置别名（userId）
	public static String alias="hb_userId_";
	/**
	 * Rebuilds and stores the shared static alias on each call, so the field holds whatever the
	 * last call produced; userId 42 in a release build gives "hb_userId_42".
	 */
	public static String getAlias(int userId){
		if (BuildConfig.DEBUG){
			alias="hb_TEST_userId_"+userId;
		}else{
			alias="hb_userId_"+userId;
		}
		return alias;
	}

	//设置测试环境下的tag
	public static String TEST_TAG_NORMAL="NORMAL_TEST,ALL _TEST";
	public static String TEST_TAG_BIZ="BIZ_TEST,ALL_TEST";
	public static String TEST_TAG_SALE="SALE_TEST,ALL_TEST";
	public static String TEST_TAG_PROXY="PROXY_TEST,ALL_TEST";
	public static String TEST_TAG_SALESMAN="SALESMAN_TEST,ALL_TEST";

	/**
	 * 获得店家tag
	 */
	public static String getTagShop(boolean isBiz){
		// isBiz true gives the BIZ pair and false the SALE pair, each swapped for its _TEST form
		// in debug builds.
		if (isBiz){
			return BuildConfig.DEBUG?TEST_TAG_BIZ:TAG_BIZ;
		}else{
			return BuildConfig.DEBUG?TEST_TAG_SALE:TAG_SALE;
		}
	}
	/**
	 * 获得招商人员的tag
	 */
	public static String getTagSale(boolean isProxy){
		// isProxy true gives the PROXY pair and false the SALESMAN pair, again with the _TEST form
		// in debug builds.
		if (isProxy){
			return BuildConfig.DEBUG?TEST_TAG_PROXY:TAG_PROXY;
		}else{
			return BuildConfig.DEBUG?TEST_TAG_SALESMAN:TAG_SALESMAN;
		}
	}

}
