/*
 * Builds form requests for account, shop and password endpoints and hands each to the shared
 * NetHttpClient singleton, using the context kept from construction. Every public method joins the
 * current domain from NetDomainConfig with a fixed path, fills a string map and calls post, so
 * results reach the caller only through its NetCallBack and nothing is returned. Login, reset and
 * password-change methods pass user secrets through MD5.toMD5 before they enter the map. Two
 * private helpers, login and resetPwd, hold the parameter layouts that several endpoints share,
 * and callers choose among those endpoints through boolean or int switches that change only the
 * path.
 */
package com.renvivia.base.netapi.imp.imp;

import android.content.Context;

import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetDomainConfig;
import com.renvivia.base.netapi.NetHttpClient;
import com.renvivia.base.utils.MD5;

import java.util.HashMap;
import java.util.Map;

public class CustomerUserLogicImp {

    /**
     * Context handed to every post call; it is set once in the constructor and never replaced.
     */
    private Context cont;

    public CustomerUserLogicImp(Context context) {
        cont = context;
    }

    public void doModifyShopInfoBizClient(Map<String, String> paramMap, NetCallBack netCallBack) {
        // The domain is fetched from NetDomainConfig on each call rather than stored, and the
        // caller's map is posted as given.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/updateShopInfo";
        NetHttpClient.getInstance().post(cont, true, url, paramMap, netCallBack);
    }

    public void getShopInfoBizClient(int shopId, NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/shopInfo";
        Map<String, String> paramMap = new HashMap<>();
        // Concatenating with an empty string turns the int into its decimal text, so shopId 12 is
        // sent as "12".
        paramMap.put("shopId", shopId + "");
        NetHttpClient.getInstance().post(cont, true, url, paramMap, netCallBack);
    }

    public void doBizDeleteHJPicClient(int imgId, NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/deleteHJImg";
        Map<String, String> paramMap = new HashMap<>();
        // The id is sent as the first element of an indexed list key, so imgId 7 yields the single
        // pair ids[0]=7.
        paramMap.put("ids[0]", String.valueOf(imgId));

        NetHttpClient.getInstance().post(cont, true, url, paramMap, netCallBack);
    }

    public void userLogin(NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/m/isLogin";
        // Unlike most methods here, this passes false as post's second argument and a null map
        // rather than an empty one.
        NetHttpClient.getInstance().post(cont, false, url, null, netCallBack);
    }

    public void loginHBClient(String phoneNumber, String password, NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/m/login";
        login(url, phoneNumber, password, netCallBack);
    }


    public void loginProxyClient(String phoneNumber, String password, boolean isSales, NetCallBack netCallBack) {
        String url;
        // isSales true selects /proxy/saleLogin and false selects /proxy/login; the credentials
        // are packed the same way for both.
        if (isSales) {
            url = NetDomainConfig.getInstance().getDomain() + "/proxy/saleLogin";
        } else {
            url = NetDomainConfig.getInstance().getDomain() + "/proxy/login";
        }

        login(url, phoneNumber, password, netCallBack);
    }


    public void loginBizClient(String phoneNumber, String password, boolean isM, NetCallBack netCallBack) {
        String url;
        // isM true selects /biz/login and false selects /sale/assLogin.
        if (isM) {
            url = NetDomainConfig.getInstance().getDomain() + "/biz/login";
        } else {
            url = NetDomainConfig.getInstance().getDomain() + "/sale/assLogin";
        }
        login(url, phoneNumber, password, netCallBack);
    }


    private void login(String url, String phoneNumber, String password, NetCallBack netCallBack) {
        /*登陆方法*/
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", phoneNumber);
        // Only the password goes through MD5.toMD5; the mobile number is sent as typed.
        paramMap.put("password", MD5.toMD5(password));

        NetHttpClient.getInstance().post(cont, true, url, paramMap, netCallBack);
    }


    public void ModifyHBClient(String oldPassword, String newPassword, NetCallBack netCallBack) {
        /*修改密码*/
        String url = NetDomainConfig.getInstance().getDomain() + "/m/updatePassWord";
        Map<String, String> paramMap = new HashMap<>();
        // Both old and new passwords go through MD5.toMD5, so neither is sent as typed.
        paramMap.put("oldPassWord", MD5.toMD5(oldPassword));
        paramMap.put("newPassWord", MD5.toMD5(newPassword));
        NetHttpClient.getInstance().post(cont, true, url, paramMap, netCallBack);
    }

    public void getUserInfoHBClient(NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/m/userInfo";

        NetHttpClient.getInstance().post(cont, false, url, null, netCallBack);
    }


    public void getMessageList(PageInfo pageInfo, NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/m/messageList";
        Map<String, String> paramMap = new HashMap<>();
        // Builds the same pageNum and pageSize pair as BaseLogic.pageList, with false as post's
        // second argument; pageInfo must be non-null because both getters are called on it.
        paramMap.put("pageNum", pageInfo.getPageNum() + "");
        paramMap.put("pageSize", pageInfo.getPageSize() + "");
        NetHttpClient.getInstance().post(cont, false, url, paramMap, netCallBack);
    }


    public void upadteInfoHBClient(String name, NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/m/updateUserInfo";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userName", name);

        NetHttpClient.getInstance().post(cont, true, url, paramMap, netCallBack);
    }


    public void updateMobileHBClient(String mobile, String password, String vCode, NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/m/updateMobile";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("password", MD5.toMD5(password));
        paramMap.put("checkCode", vCode);
        NetHttpClient.getInstance().post(cont, true, url, paramMap, netCallBack);
    }


    public void updateLogoHBClient(NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/m/updateAvatarImg";
        /*TODO 未实现*/
    }

    public void getUserInfoBizClient(boolean isShowLoading, NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/userInfo";

        // Here the caller chooses post's second argument, and an empty map is sent instead of the
        // null that getUserInfoHBClient passes.
        NetHttpClient.getInstance().post(cont, isShowLoading, url, new HashMap<String, String>(), netCallBack);
    }


    public void doHBResetPwd(final String phone, String vCode, final String pswd, NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/m/updatePwdForForget";
        resetPwd(url, phone, vCode, pswd, netCallBack);
    }


    public void doProxyResetPwd(final String phone, String vCode, final String pswd, int type, NetCallBack netCallBack) {
        String url;
        // Only type 4 selects the saleman path, and any other value uses
        // /proxy/updatePwdForForget. Both paths also send the type number itself as a field, which
        // is why this method builds its own map instead of calling resetPwd.
        if (type == 4) {
            url = NetDomainConfig.getInstance().getDomain() + "/proxy/saleman/updatePwdForForget";
        } else {
            url = NetDomainConfig.getInstance().getDomain() + "/proxy/updatePwdForForget";
        }

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", phone);
        paramMap.put("checkCode", vCode);
        paramMap.put("password", MD5.toMD5(pswd));
        paramMap.put("type", type + "");

        NetHttpClient.getInstance().post(cont, true, url, paramMap, netCallBack);
    }


    public void doBizResetMobile(final String mobile, String vCode, final String password , NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/updateMobile";
        // Reuses resetPwd, so the new mobile, the check code and the processed password are sent
        // under the same keys as a password reset.
        resetPwd(url,mobile,vCode,password,netCallBack);
    }


    public void doBizResetPwd(boolean isShopOwner, final String pone, String vCode, final String pswd, NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain();
        // The test is negated: isShopOwner false gives /sale/updatePwdForForget and true gives
        // /biz/updatePwdForForget.
        if (!isShopOwner) {
            url = url + "/sale/updatePwdForForget";
        } else {
            url = url + "/biz/updatePwdForForget";
        }
        resetPwd(url, pone, vCode, pswd, netCallBack);
    }


    public void doBizModifyPassword(final String oldPsw, final String newPsw, NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/updatePassWord";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("oldPassWord", MD5.toMD5(oldPsw));
        paramMap.put("newPassWord", MD5.toMD5(newPsw));

        NetHttpClient.getInstance().post(cont, true, url, paramMap, netCallBack);
    }


    /**
     * Shared by the HB and biz resets and by the biz mobile change. Each caller sends mobile,
     * checkCode and an MD5.toMD5 password, posted with true as the second argument.
     */
    private void resetPwd(String url, String mobile, String vCode, String password, NetCallBack netCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("checkCode", vCode);
        paramMap.put("password", MD5.toMD5(password));

        NetHttpClient.getInstance().post(cont, true, url, paramMap, netCallBack);
    }
}
