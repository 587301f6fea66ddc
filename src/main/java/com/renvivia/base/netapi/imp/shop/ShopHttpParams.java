/*
 * Static builders that turn shop-side inputs into loopj RequestParams for registration,
 * withdrawal, bank saving, refunds and licence upload. Text values go in as they are, numbers
 * through String.valueOf and passwords through MD5.toMD5; the two image builders start from the
 * inherited getUpload. Most builders return null if any step throws, while the registration
 * builder returns whatever it had filled by then.
 */
package com.renvivia.base.netapi.imp.shop;

import com.loopj.android.http.RequestParams;
import com.renvivia.base.model.base.ImgBean;
import com.renvivia.base.model.shop.ShopBankBean;
import com.renvivia.base.model.shop.ShopRegInfoBean;
import com.renvivia.base.netapi.imp.HttpRequestParams;
import com.renvivia.base.utils.MD5;

import java.util.ArrayList;

public final class ShopHttpParams extends HttpRequestParams {
    public static RequestParams getRegisterParams(ShopRegInfoBean shopRegBean, ArrayList<ImgBean> imgBeans){
        RequestParams ret = null;
        try {
            // Starts from the upload parameters so that the images and the text fields travel in
            // one request; if getUpload throws, ret is still null and null is returned.
            ret = getUpload(imgBeans);
            ret.put("mobile", shopRegBean.getMobile());
            ret.put("checkCode", shopRegBean.getCheckCode());
            ret.put("password", MD5.toMD5(shopRegBean.getPassword()));
            ret.put("name", shopRegBean.getShopName());
            ret.put("address", shopRegBean.getAddress());
            // Coordinates and ids are sent as text, e.g. a longitude of 116.4 becomes "116.4".
            ret.put("lon", String.valueOf(shopRegBean.getLon()));
            ret.put("lat", String.valueOf(shopRegBean.getLat()));
            ret.put("provinceString", shopRegBean.getProvince());
            ret.put("cityString", shopRegBean.getCity());
            ret.put("areaString", shopRegBean.getDistrict());
            ret.put("zoneId", String.valueOf(shopRegBean.getZoneId()));
            ret.put("catId", String.valueOf(shopRegBean.getCatId()));
            ret.put("openDays", shopRegBean.getOpenDays());
            ret.put("startTime", shopRegBean.getStartTime());
            ret.put("endTime", shopRegBean.getEndTime());
            ret.put("parkingSpace", shopRegBean.getParkingSpace());
            ret.put("tel", shopRegBean.getTel());
            ret.put("custFee", String.valueOf(shopRegBean.getCustFee()));
        } catch (Exception e){
        }
        // An exception after getUpload leaves ret holding the fields added before it, so callers
        // can receive a partly filled set instead of null.
        return ret;
    }

    /**
     * The same keys as the agent withdrawal builder, but without needBill.
     */
    public static RequestParams getWithdrawCashParams(String password, int bankId, int amount){
        RequestParams ret = new RequestParams();
        try {
            ret.put("payPwd", MD5.toMD5(password));
            ret.put("bindbankId", String.valueOf(bankId));
            ret.put("amount", String.valueOf(amount));
        } catch (Exception e){
            ret = null;
        }

        return ret;
    }

    /**
     * Maps bank bean getters to server keys, e.g. getCardNo to bankNo and getSubBankName to
     * secName.
     */
    public static RequestParams getSaveBankParams(ShopBankBean shopBankBean){
        RequestParams ret = new RequestParams();
        try {
            ret.put("bankName", shopBankBean.getName());
            ret.put("bankNo", shopBankBean.getCardNo());
            ret.put("secName", shopBankBean.getSubBankName());
            ret.put("thirdName", shopBankBean.getBranchBankName());
            ret.put("realName", shopBankBean.getRealName());
            ret.put("titleImg", shopBankBean.getIconUrl());
            ret.put("fullName", shopBankBean.getFullName());
        } catch (Exception e){
            ret = null;
        }

        return ret;
    }

    public static RequestParams getRefundToUser(String payOrderId){
        RequestParams ret = new RequestParams();
        try {
            ret.put("payOrderId", payOrderId);
        } catch (Exception e){
            ret = null;
        }

        return ret;
    }

    /**
     * Wraps the single image in a one-element list so the upload helper can be reused.
     */
    public static RequestParams getShopLicenseParams(ImgBean imgBean){
        ArrayList<ImgBean> imgBeans = new ArrayList<>();
        if (null != imgBeans){
            imgBeans.add(imgBean);
        }
        return getUpload(imgBeans);
    }
}
