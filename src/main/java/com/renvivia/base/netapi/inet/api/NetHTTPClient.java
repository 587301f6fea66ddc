/*
 * Sends the app's business requests as POSTs to paths under the domain from NetDomainConfig, using
 * the post method inherited from BaseHTTPClient. Each method builds its parameters with
 * HttpRequest, either login fields or an upload made from a text map and a file map. It also
 * passes an IParser that turns the response body into a ResponseData subclass with Gson, and uses
 * a blank object when the body is not valid JSON. The timeout lives on the one shared instance:
 * getInstance resets it to TIMEOUT, and every upload method raises it to FILE_TIMEOUT just before
 * posting. doLogin sets no timeout, so a login on a reference kept since an upload runs with the
 * longer value.
 */
package com.renvivia.base.netapi.inet.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvivia.base.customtypes.ClientType;
import com.renvivia.base.netapi.NetDomainConfig;
import com.renvivia.base.netapi.inet.data.UserLoginResData;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

public class NetHTTPClient extends BaseHTTPClient {

	/**
	 * Timeout for multipart upload calls. getInstance resets it to TIMEOUT, so every upload method
	 * must set it again before posting.
	 */
	private static final int FILE_TIMEOUT = 120000;
	
	/**
	 * The one shared client, created on the first getInstance call; because setTimeout acts on it,
	 * a timeout set by any caller applies to every later request made through it.
	 */
	private static NetHTTPClient instance;

	/**
	 * Private so that clients come only from getInstance.
	 */
	private NetHTTPClient() {
		
	}

	@Override
	public ClientType getClientType() {
		return null;
	}
	
	/**
	 * Lazily creates the shared instance under the class lock. Every call resets the timeout to
	 * TIMEOUT, so a longer value set by an earlier upload does not carry over to requests made
	 * through a later getInstance.
	 */
	public static synchronized NetHTTPClient getInstance() {
		if (instance == null) {
			instance = new NetHTTPClient();
		}
		
		instance.setTimeout(TIMEOUT);
		
		return instance;
	}

	/**
	 * Sends phoneNum and password, packed by HttpRequest.doLogin, to /biz/login and hands callBack
	 * to post along with a parser that produces UserLoginResData; it uses whatever timeout the
	 * instance currently holds.
	 */
	public void doLogin(Context context, String phoneNum, String password, INetCallBack callBack)
	{
		post(context, true, "",
				NetDomainConfig.getInstance().getDomain() + "/biz/login",
				HttpRequest.doLogin(phoneNum, password), new IParser(){

					@Override
					public ResponseData parse(int statusCode, Header[] headers,
							String content) {
						Gson gson = new Gson();
						
						UserLoginResData res = null;
						try 
						{
							res = gson.fromJson(content, UserLoginResData.class);
						} 
						catch (JsonSyntaxException e) 
						{
							// Malformed JSON yields a blank UserLoginResData instead of an
							// exception. Its success stays false, and getMessage returns the
							// default network-error text because message is null.
							res = new UserLoginResData();
						}
						
						return res;
					}
			
		}, callBack);
	}
	
	//店员新增商家
	public void doProxyRegister(Context context, Map<String, String> kvPair, Map<String, String> filePair, INetCallBack callBack)
	{
		setTimeout(FILE_TIMEOUT);
		
		// kvPair supplies the text fields and filePair the file entries of the upload built by
		// HttpRequest.doUploadFile; the response is parsed the same way as in doLogin.
		post(context, true, "",
				NetDomainConfig.getInstance().getDomain() + "/proxy/register",
				HttpRequest.doUploadFile(kvPair,filePair), new IParser(){

					@Override
					public ResponseData parse(int statusCode, Header[] headers,
											  String content) {
						Gson gson = new Gson();

						UserLoginResData res = null;
						try
						{
							res = gson.fromJson(content, UserLoginResData.class);
						}
						catch (JsonSyntaxException e)
						{
							res = new UserLoginResData();
						}

						return res;
					}

				}, callBack);
	}
	
	//商家注册
	public void doBizRegister(Context context, Map<String, String> kvPair, Map<String, String> filePair, INetCallBack callBack)
	{
		setTimeout(FILE_TIMEOUT);
		
		post(context, true, "",
				NetDomainConfig.getInstance().getDomain() + "/biz/registe",
				HttpRequest.doUploadFile(kvPair,filePair), new IParser(){

					@Override
					public ResponseData parse(int statusCode, Header[] headers,
											  String content) {
						Gson gson = new Gson();

						UserLoginResData res = null;
						try
						{
							res = gson.fromJson(content, UserLoginResData.class);
						}
						catch (JsonSyntaxException e)
						{
							res = new UserLoginResData();
						}

						return res;
					}

				}, callBack);
	}
	
	//店员保存商家店铺信息
	public void doSaleManCreateBiz(Context context, Map<String, String> kvPair, Map<String, String> filePair, INetCallBack callBack)
	{
		setTimeout(FILE_TIMEOUT);
		
		// Posts to /proxy/shop/save with the same upload and parsing steps as doProxyRegister.
		post(context, true, "",
				NetDomainConfig.getInstance().getDomain() + "/proxy/shop/save",
				HttpRequest.doUploadFile(kvPair,filePair), new IParser(){

					@Override
					public ResponseData parse(int statusCode, Header[] headers,
											  String content) {
						Gson gson = new Gson();

						UserLoginResData res = null;
						try
						{
							res = gson.fromJson(content, UserLoginResData.class);
						}
						catch (JsonSyntaxException e)
						{
							res = new UserLoginResData();
						}

						return res;
					}

				}, callBack);
	}
	
	//更新商家主页图片
	public void doBizModifyStorePic(Context context, String masterImg,  
			INetCallBack callBack)
	{
		setTimeout(FILE_TIMEOUT);
		
		final HashMap<String, String> files = new HashMap<String, String>();
		// The image is sent under the single field name masterImg; no text fields are needed, so
		// null is passed as kvPair below.
		files.put("masterImg", masterImg);
		
		post(context, true, "",
				NetDomainConfig.getInstance().getDomain() + "/biz/updateMasterImg",
				HttpRequest.doUploadFile(null,files), new IParser(){

					@Override
					public ResponseData parse(int statusCode, Header[] headers,
											  String content) {
						Gson gson = new Gson();

						UserLoginResData res = null;
						try
						{
							res = gson.fromJson(content, UserLoginResData.class);
						}
						catch (JsonSyntaxException e)
						{
							res = new UserLoginResData();
						}

						return res;
					}

				}, callBack);
	}
	/**
	 * Uploads only the entries in filePair to /biz/addHJImg, passing null for the text fields,
	 * with the same FILE_TIMEOUT and parsing as the other uploads.
	 */
	public void doBizAddHJPic(Context context, Map<String, String> filePair, INetCallBack callBack)
	{
		setTimeout(FILE_TIMEOUT);

		post(context, true, "",
				NetDomainConfig.getInstance().getDomain() + "/biz/addHJImg",
				HttpRequest.doUploadFile(null,filePair), new IParser(){

					@Override
					public ResponseData parse(int statusCode, Header[] headers,
											  String content) {
						Gson gson = new Gson();

						UserLoginResData res = null;
						try
						{
							res = gson.fromJson(content, UserLoginResData.class);
						}
						catch (JsonSyntaxException e)
						{
							res = new UserLoginResData();
						}

						return res;
					}

				}, callBack);
	}
	
	//店员添加红包信息
	public void doSaleManCreateHongBao(Context context, Map<String, String> kvPair, Map<String, String> filePair, INetCallBack callBack)
	{
		setTimeout(FILE_TIMEOUT);
		
		post(context, true, "",
				NetDomainConfig.getInstance().getDomain() + "/proxy/hb/save",
				HttpRequest.doUploadFile(kvPair,filePair), new IParser(){

					@Override
					public ResponseData parse(int statusCode, Header[] headers,
											  String content) {
						Gson gson = new Gson();

						UserLoginResData res = null;
						try
						{
							res = gson.fromJson(content, UserLoginResData.class);
						}
						catch (JsonSyntaxException e)
						{
							res = new UserLoginResData();
						}

						return res;
					}

				}, callBack);
	}
	
	
	
	//渠道修改已经添加过的信息
	public void doProxyUploadFile(Context context, Map<String, String> kvPair, Map<String, String> filePair, INetCallBack callBack)
	{
		setTimeout(FILE_TIMEOUT);
		
		post(context, true, "",
				NetDomainConfig.getInstance().getDomain() + "/proxy/update",
				HttpRequest.doUploadFile(kvPair,filePair), new IParser(){

					@Override
					public ResponseData parse(int statusCode, Header[] headers,
											  String content) {
						Gson gson = new Gson();

						UserLoginResData res = null;
						try
						{
							res = gson.fromJson(content, UserLoginResData.class);
						}
						catch (JsonSyntaxException e)
						{
							res = new UserLoginResData();
						}

						return res;
					}

				}, callBack);
	}
	
	/**
	 * Same upload pattern as doSaleManCreateHongBao, but posted to /biz/createHongbao.
	 */
	public void doCreateHongBao(Context context, Map<String, String> kvPair, Map<String, String> filePair, INetCallBack callBack)
	{
		setTimeout(FILE_TIMEOUT);
		
		post(context, true, "",
				NetDomainConfig.getInstance().getDomain() + "/biz/createHongbao",
				HttpRequest.doUploadFile(kvPair,filePair), new IParser(){

					@Override
					public ResponseData parse(int statusCode, Header[] headers,
											  String content) {
						Gson gson = new Gson();

						UserLoginResData res = null;
						try
						{
							res = gson.fromJson(content, UserLoginResData.class);
						}
						catch (JsonSyntaxException e)
						{
							res = new UserLoginResData();
						}

						return res;
					}

				}, callBack);
	}
	
	//更新用户logo
	public void updateUserLogoHBClient(Context context, Map<String, String> filePair, INetCallBack callBack)
	{
		setTimeout(FILE_TIMEOUT);
		
		// An empty map, not null as in doBizModifyStorePic, stands in for the text fields.
		final Map<String, String> kvpair = new HashMap<String, String>();
		
		post(context, true, "",
				NetDomainConfig.getInstance().getDomain() + "/m/updateAvatarImg",
				HttpRequest.doUploadFile(kvpair,filePair), new IParser(){

					@Override
					public ResponseData parse(int statusCode, Header[] headers,
											  String content) {
						Gson gson = new Gson();

						ResponseObjectData res = null;
						try
						{
							// Parsed into ResponseObjectData instead of UserLoginResData; both
							// carry an untyped data field, but only this type has a setter for it.
							res = gson.fromJson(content, ResponseObjectData.class);
						}
						catch (JsonSyntaxException e)
						{
							// Same blank fallback on malformed JSON, so isSuccess is false and
							// getMessage gives the default text.
							res = new ResponseObjectData();
						}

						return res;
					}

				}, callBack);
	}
}
