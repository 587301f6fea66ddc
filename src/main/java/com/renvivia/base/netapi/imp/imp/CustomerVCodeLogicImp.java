/*
 * Picks an SMS verification-code endpoint from a client type and a VcodeType, then posts the
 * mobile number to it through NetHttpClient with the stored context. getVcode serves hbClient and
 * shopClient and sends only the mobile. getProxyVcode switches on the VcodeType alone and can add
 * a type field for the proxy routes.
 */
package com.renvivia.base.netapi.imp.imp;

import android.content.Context;

import com.renvivia.base.customtypes.ClientType;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetDomainConfig;
import com.renvivia.base.netapi.NetHttpClient;

import java.util.HashMap;
import java.util.Map;

public class CustomerVCodeLogicImp {

    /**
     * Purposes a code can be requested for; not every value has its own route for each client
     * type.
     */
    public enum VcodeType {
        eRegister,
        eSaleManAddMerchant,
        eResetPwd,
        eCashierResetPwd,
        eSendSmsForUpdateMobile ,
    }

    private Context context;

    public CustomerVCodeLogicImp(Context cont) {
        context = cont;
    }

    public void getVcode(ClientType type, VcodeType vt, String mobile, NetCallBack netCallBack) {
        String url = "";

        switch (type) {
            case hbClient:
                // For hbClient, any value other than eRegister and eSendSmsForUpdateMobile falls
                // to the forget-password route, so eCashierResetPwd and eSaleManAddMerchant both
                // end at /m/sendSmsCodeForForgetPwd.
                if (vt== VcodeType.eRegister)
                {
                    url = NetDomainConfig.getInstance().getDomain() + "/m/regMobile";
                }
                else if(vt==VcodeType.eSendSmsForUpdateMobile)
                {
                    url = NetDomainConfig.getInstance().getDomain() + "/m/sendSmsForUpdateMobile";
                }
                else    {
                    url = NetDomainConfig.getInstance().getDomain() + "/m/sendSmsCodeForForgetPwd";
                }
                break;
            case shopClient:
                if (vt == VcodeType.eRegister) {
                    url = NetDomainConfig.getInstance().getDomain() + "/biz/regMobile";
                }else if(vt== VcodeType.eSendSmsForUpdateMobile){
                    url=NetDomainConfig.getInstance().getDomain()+"/biz/sendSmsForUpdateMobile";
                } else {
                    // Only eCashierResetPwd takes the /sale route; eResetPwd and
                    // eSaleManAddMerchant both use /biz/sendSmsCodeForForgetPwd.
                    if (vt == VcodeType.eCashierResetPwd) {
                        url = NetDomainConfig.getInstance().getDomain() + "/sale/sendSmsCodeForForgetPwd";
                    } else {
                        url = NetDomainConfig.getInstance().getDomain() + "/biz/sendSmsCodeForForgetPwd";
                    }
                }

                break;
            default:
                break;
        }
        getVcode(url, mobile, netCallBack);
    }

    public void getProxyVcode(ClientType type, VcodeType vt, int userType, String mobile, NetCallBack netCallBack) {
        String url = "";

        Map<String, String> paramMap = new HashMap<>();
        // The mobile is always sent, but type is added only for eRegister and eResetPwd, so
        // eSaleManAddMerchant posts the mobile alone.
        paramMap.put("mobile", mobile);

        switch (vt) {   // userType 为 4 时是销售人员
            case eRegister: {
                paramMap.put("type", userType + "");
                url = NetDomainConfig.getInstance().getDomain() + "/proxy/regMobile";
            }
            break;
            case eResetPwd: {
                paramMap.put("type", userType + "");
                // userType 4 picks the saleman reset route, while the type field still carries the
                // raw number, so 4 is sent as "4".
                if (userType == 4) {
                    url = NetDomainConfig.getInstance().getDomain() + "/proxy/saleman/sendSmsCodeForForgetPwd";
                } else {
                    url = NetDomainConfig.getInstance().getDomain() + "/proxy/sendSmsCodeForForgetPwd";
                }
            }
            break;
            case eSaleManAddMerchant: {
                url = NetDomainConfig.getInstance().getDomain() + "/proxy/shop/regMobile";
            }
            break;
            default:
                break;
        }

        NetHttpClient.getInstance().post(context, true, url, paramMap, netCallBack);
    }


    /**
     * Private overload that the public getVcode calls once the path is chosen; it sends only the
     * mobile key, with true as post's second argument.
     */
    private void getVcode(String url, String phoneNumber, NetCallBack netCallBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", phoneNumber);

        NetHttpClient.getInstance().post(context, true, url, paramMap, netCallBack);
    }


}
