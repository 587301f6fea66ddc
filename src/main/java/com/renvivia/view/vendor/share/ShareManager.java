/*
 * Sets up the share SDK's panel for SMS, WeChat and QQ with one link, title, text and image, then
 * opens it. A constructor stores the activity and the text, and then initShareData runs.
 * initShareData removes the unused platforms and calls matchingWithType, which fills the four
 * *_com credential fields from the client type. It then registers each platform handler and its
 * content on the shared mController. GoShare opens the panel over the activity in cxt, which only
 * the argument-taking constructors set.
 */
package com.renvivia.view.vendor.share;

import android.app.Activity;

import com.renvivia.base.customtypes.ClientType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareManager {

	static String WX_APPID_AGENT="YOUR_WX_APP_ID_AGENT";
	static String WX_SECRET_AGENT="YOUR_WX_SECRET_AGENT";
	static String QQ_APPID_AGENT="YOUR_QQ_APP_ID_AGENT";
	static String QQ_SECRET_AGENT="YOUR_QQ_SECRET_AGENT";

	static String WX_APPID_SHOP="YOUR_WX_APP_ID_SHOP";
	static String WX_SECRET_SHOP="YOUR_WX_SECRET_SHOP";
	static String QQ_APPID_SHOP="YOUR_QQ_APP_ID_SHOP";
	static String QQ_SECRET_SHOP="YOUR_QQ_SECRET_SHOP";

	static String WX_APPID_CUSTOMER="YOUR_WX_APP_ID_CUSTOMER";
	static String WX_SECRET_CUSTOMER="YOUR_WX_SECRET_CUSTOMER";
	static String QQ_APPID_CUSTOMER="YOUR_QQ_APP_ID_CUSTOMER";
	static String QQ_SECRET_CUSTOMER="YOUR_QQ_SECRET_CUSTOMER";

	/**
	 * Filled by matchingWithType; a client type other than the three it matches leaves these at
	 * their initial values.
	 */
	String wx_appid_com="";
	String wx_secret_com="";
	String qq_appid_com="";
	String qq_secret_com="";

	//分享标题
	String com_title="加盟云淘红包，轻松月入十万！";

	//分享内容
	String com_content="加盟云淘红包，轻松月入十万！";

	/**
	 * Share controller for the "com.umeng.share" descriptor; every handler and content object
	 * built in initShareData is attached to it.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	Activity cxt;

	public ShareManager() {}


	/**
	 * Keeps the default com_title and com_content fields.
	 */
	public ShareManager(Activity context, ClientType clientType, String com_targer_url, UMImage localImage) {
		super();
		this.cxt = context;
		initShareData(clientType, com_targer_url, localImage);
	}

	/**
	 *
	 * @param context    上下文
	 * @param clientType 哪版本
	 * @param com_targer_url 分享链接
	 * @param com_title  分享标题  默认：加盟云淘红包，轻松月入十万！
	 * @param com_content 分享内容  默认:加盟云淘红包，轻松月入十万！
	 * @param localImage 分享图片  例子：UMImage localImage = new UMImage(activity, R.drawable.ic_logo);
	 */
	public ShareManager(Activity context, ClientType clientType, String com_targer_url,
			String com_title, String com_content,UMImage localImage) {
		super();
		this.cxt = context;
		this.com_title=com_title;
		this.com_content = com_content;
		initShareData(clientType, com_targer_url, localImage);
	}
	/**
	 * Order matters here: matchingWithType must run before the WeChat and QQ handlers are built,
	 * because their constructors read the *_com credential fields it sets.
	 */
	private void initShareData(ClientType clientType,String com_targer_url,UMImage localImage){
		// 配置需要分享的相关平台
		mController.getConfig().removePlatform(SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.TENCENT);
		// 根据客户端类型选择appid和secret
		matchingWithType(clientType);
		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();
		SmsShareContent sms=new SmsShareContent();
		// The link is appended straight after the content with no separator, so content "Join "
		// and link "u" give the SMS text "Join u".
		sms.setShareContent(com_content+com_targer_url);
		mController.setShareMedia(sms);

		// 参数1为当前Activity，参数2为微信APP ID，参数3为微信APP SECRET。
		UMWXHandler wxHandler = new UMWXHandler(cxt, wx_appid_com, wx_secret_com);
		wxHandler.setTargetUrl(com_targer_url);
		//是否显示压缩加载圈
		wxHandler.showCompressToast(false);
		wxHandler.addToSocialSDK();

		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(com_content);
		weixinContent.setTitle(com_title);
		weixinContent.setTargetUrl(com_targer_url);
		//设置分享图片
		if (localImage!=null){
			weixinContent.setShareMedia(localImage);
		}
		mController.setShareMedia(weixinContent);

		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(cxt,qq_appid_com,
				qq_secret_com);
		qqSsoHandler.setTargetUrl(com_targer_url);
		qqSsoHandler.setTitle(com_title);
		qqSsoHandler.addToSocialSDK();

		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(com_content);
		qqShareContent.setTitle(com_title);
		qqShareContent.setTargetUrl(com_targer_url);

		mController.setShareMedia(qqShareContent);
	}


	/**
	 * Opens the share panel over cxt with the platforms and content configured at construction.
	 */
	public void GoShare(){
		mController.openShare(cxt, false);
	}

	/**
	 * 匹配版本号
	 */
	private void matchingWithType(ClientType clientType){

		// hbClient maps to the CUSTOMER credentials, shopClient to SHOP and proxyClient to AGENT.
		if(clientType==ClientType.hbClient){
			wx_appid_com=WX_APPID_CUSTOMER;
			wx_secret_com=WX_SECRET_CUSTOMER;
			qq_appid_com=QQ_APPID_CUSTOMER;
			qq_secret_com=QQ_SECRET_CUSTOMER;
		}else if(clientType==ClientType.shopClient){
			wx_appid_com=WX_APPID_SHOP;
			wx_secret_com=WX_SECRET_SHOP;
			qq_appid_com=QQ_APPID_SHOP;
			qq_secret_com=QQ_SECRET_SHOP;
		}else if(clientType==ClientType.proxyClient){
			wx_appid_com=WX_APPID_AGENT;
			wx_secret_com=WX_SECRET_AGENT;
			qq_appid_com=QQ_APPID_AGENT;
			qq_secret_com=QQ_SECRET_AGENT;
		}

	}

}
