/*
 * Holds the web page addresses the app opens, one static String per page and per client side
 * (customer, business, proxy, salesman), grouped by the Chinese section comments. The fields are
 * public and not final, so any code can point one at another address at runtime, and every later
 * reader then gets the new value.
 */
package com.renvivia.view.app;

public class BaseH5Url {
	 /*二维码 */
	public static String ERWEI_URL                 = "http://qrcode.biz.app.example";
	/* 用户端 */ 
	public static String GL_CUSTOMER             = "http://user.strategy.app.example";
	/* 商家端*/  
	public static String GL_BIZ                  = "http://biz.strategy.app.example";
	  /* 地推端*/
	public static String GL_proxy                  = "http://proxy.strategy.app.example";
	  /* 业务员端*/
	public static String GL_SALESMAN                  = "http://salesman.strategy.app.example";

	 /* 关于我们 */
	/* 用户端 */
	public static String ABOUTUS_CUSTOMER           = "http://user.about.app.example";
	/* 商家端*/
	public static String ABOUTUS_BIZ                 = "http://biz.about.app.example";
	  /* 地推端*/
	public static String ABOUTUS_proxy                  = "http://proxy.about.app.example";


	 /* 服务协议 */
	/* 用户端 */
	public static String PROTOCOL_CUSTOMER           = "http://user.protocol.app.example";
	/* 商家端*/
	public static String PROTOCOL_BIZ                 = "http://biz.protocol.app.example";
	  /* 地推端*/
	public static String PROTOCOL_proxy                  = "http://proxy.protocol.app.example";

	 /* FAQ*/
	/* 用户端 */
	public static String FAQ_CUSTOMER            = "http://user.faq.app.example";
	/* 商家端*/
	public static String FAQ_BIZ                 = "http://biz.faq.app.example";
	  /* 地推端*/
	public static String FAQ_PROXY                  = "http://www.app.example/proxy/faq.html";
	  /* 业务员端*/
	public static String FAQ_SALESMAN                   = "http://salesman.faq.app.example";
     /**
      * Like FAQ_PROXY, this address names an .html page path on one host rather than a per-side
      * subdomain, so it has no customer, business or salesman counterpart here.
      */
     public static String PROXXY3_WITHDRWACASH_DESC         = "http://www.app.example/cashOutDeclare.html";

}
