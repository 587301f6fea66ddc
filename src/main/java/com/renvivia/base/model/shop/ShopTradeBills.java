/*
 * Models one shop trade record as a Serializable bean holding buyer, shop, payment and refund
 * details. Money fields are integer hundredths that the UI getters format as two-decimal strings,
 * some prefixed with ¥. The payment codes payChannel and payType are mapped to a PayChannel value
 * and a fixed label. Most getters catch the NullPointerException from unboxing an unset field and
 * fall back to a default. promotion is clamped when written and floored when read.
 */
package com.renvivia.base.model.shop;

import android.text.TextUtils;

import com.renvivia.base.customtypes.PayChannel;
import com.renvivia.base.utils.DateTime;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopTradeBills implements Serializable {
    private ShopInfoBean shop;
    private Integer promotion;
    private String refundOriginPayOrderId;
    private String payTime;
    private Integer id;
    private String title;
    private long createdAt;
    private Integer shopId;
    private Integer userId;
    private Integer moneyDistributionStatus;
    /**
     * totalPrice is primitive and deprecated; getUITotalMoney formats originPrice instead, so this
     * value only reaches getTotalPrice and toString.
     */
    @Deprecated
    private int totalPrice;
    private Integer originPrice;
    private ArrayList<ShopHongbaoBean> userHongbaos;
    private String refundUrl;
    private Integer status;
    private Integer isRefund;
    private String receiveableHongbao;
    private Integer payChannel;
    private String message;
    private String toOuterId;
    private Integer payType;
    private int shopUserId;
    private User user;
    private Integer shopCashbackAmount;
    private Integer shouxvfei;
    private Integer inCome;
    //卖家专享结束时间
    private Long sellerShopEndTime;

    public void setShop(ShopInfoBean shop) {
        this.shop = shop;
    }

    /**
     * Clamps to the range 2..100 before storing: 1 becomes 2, 150 becomes 100, and 40 stays 40.
     */
    public void setPromotion(int promotion) {
        if(promotion < 2)promotion = 2;
        if(promotion > 100)promotion = 100;
        this.promotion = promotion;
    }

    public void setRefundOriginPayOrderId(String refundOriginPayOrderId) {
        this.refundOriginPayOrderId = refundOriginPayOrderId;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setMoneyDistributionStatus(int moneyDistributionStatus) {
        this.moneyDistributionStatus = moneyDistributionStatus;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserHongbaos(ArrayList<ShopHongbaoBean> userHongbaos) {
        this.userHongbaos = userHongbaos;
    }

    public void setRefundUrl(String refundUrl) {
        this.refundUrl = refundUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }

    public void setReceiveableHongbao(String receiveableHongbao) {
        this.receiveableHongbao = receiveableHongbao;
    }

    public void setToOuterId(String toOuterId) {
        this.toOuterId = toOuterId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setShopUserId(int shopUserId) {
        this.shopUserId = shopUserId;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ShopInfoBean getShop() {
        return shop;
    }

    /**
     * Returns at least 2: an unset promotion throws on unboxing and keeps the default 2, and any
     * stored value below 2 is raised to 2. There is no upper clamp here, so the cap of 100 comes
     * only from setPromotion.
     */
    public int getPromotion() {
        int val =2;
        try {
            val = this.promotion>2?this.promotion:2;
        } catch (Exception ignored){}
        return val;
    }

    public String getRefundOriginPayOrderId() {
        return refundOriginPayOrderId;
    }

    public String getPayTime() {
        return payTime;
    }

    /**
     * Guarded like getUserId, getStatus, getOriginPrice, getIsRefund and getPayType: a null field
     * gives 0.
     */
    public int getId() {
        int i = 0;
        try {
            i = id;
        } catch (Exception ignored) {
        }
        return i;
    }

    public String getTitle() {
        return title;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * No guard: shopId must have been set or unboxing throws NullPointerException;
     * getMoneyDistributionStatus behaves the same way.
     */
    public int getShopId() {
        return shopId;
    }

    public int getUserId() {
        int i =0;
        try {
            i = userId;
        } catch (Exception ignored){}
        return i;
    }

    /**
     * Turns both null and empty message into "", so callers can use the result without a null
     * check.
     */
    public String getMessage() {
        return TextUtils.isEmpty(message) ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMoneyDistributionStatus() {
        return moneyDistributionStatus;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    /**
     * Returns the stored list reference, so changes made by the caller affect this object.
     */
    public ArrayList<ShopHongbaoBean> getUserHongbaos() {
        return userHongbaos;
    }

    public String getRefundUrl() {
        return refundUrl;
    }

    public int getStatus() {
        int val =0;
        try {
            val = this.status;
        } catch (Exception ignored){}
        return val;
    }

    public int getOriginPrice() {
        int val =0;
        try {
            val = this.originPrice;
        } catch (Exception ignored){}
        return val;
    }

    public int getIsRefund() {
        int val =0;
        try {
            val = this.isRefund;
        } catch (Exception ignored){}
        return val;
    }

    public String getReceiveableHongbao() {
        return receiveableHongbao;
    }

    public String getToOuterId() {
        return toOuterId;
    }

    public int getPayType() {
        int val =0;
        try {
            val = this.payType;
        } catch (Exception ignored){}
        return val;
    }

    public int getShopUserId() {
        return shopUserId;
    }

    public User getUser() {
        return user;
    }

    /**
     * Formats createdAt through DateTime.getDateBya; any exception is swallowed and yields an
     * empty string.
     */
    public String getUICreateTime() {
        String res = "";
        try {
            res = DateTime.getDateBya(this.createdAt);
        } catch (Exception ignored) {

        }
        return res;
    }

    /**
     * originPrice is in hundredths: 1999 times 0.01f prints as "19.99", and a null originPrice is
     * caught and leaves "0.00". getUITotalMoney and getUISinMoney both build on this.
     */
    public String getUIMoney(){
        String res = "0.00";
        try {
            res = String.format("%.2f", this.originPrice * 0.01f);
        }
        catch (Exception ignored) {

        }
        return res;
    }

    /**
     * Prefixes ¥ to the formatted cashback, e.g. 300 gives "¥3.00"; on a null field the fallback
     * is "0.00" with no currency sign. getUIShouxvfei and getUIInCome do the same for their own
     * fields.
     */
    public String getUIShopCashbackAmount(){
        String res = "0.00";
        try {
            res = String.format("¥%.2f", this.shopCashbackAmount * 0.01f);
        }
        catch (Exception ignored) {

        }
        return res;
    }
    public String getUIShouxvfei(){
        String res = "0.00";
        try {
            res = String.format("¥%.2f", this.shouxvfei * 0.01f);
        }
        catch (Exception ignored) {

        }
        return res;
    }
    public String getUIInCome(){
        String res = "0.00";
        try {
            res = String.format("¥%.2f", this.inCome * 0.01f);
        }
        catch (Exception ignored) {

        }
        return res;
    }

    public String getUITotalMoney(){
        return getUIMoney();
    }

    /**
     * Adds ¥ in front of getUIMoney's result, so a null originPrice yields "¥0.00".
     */
    public String getUISinMoney(){
        return String.format("¥%s",getUIMoney());
    }

    /**
     * Code 1 maps to eAliPay and any other stored code to eWeiXin. If payChannel was never set,
     * unboxing fails and null is returned, so callers must handle null.
     */
    public PayChannel getPayChannel() {
        PayChannel type = null;
        try {
            type = (payChannel == 1) ? PayChannel.eAliPay : PayChannel.eWeiXin;
        } catch (Exception ignored){}
        return type;
    }

    /**
     * The null check keeps the switch from unboxing a null payType; codes 1, 2 and 3 map to fixed
     * labels, and any other code leaves an empty string.
     */
    public String getUITradeType() {
        String type = "";
        if(this.payType != null)
        switch (this.payType) {
            case 1:
                type = "用户付款";
                break;
            case 2:
                type = "当面付款";
                break;
            case 3:
                type = "当面付退款";
                break;
        }
        return type;
    }

    public Integer getShopCashbackAmount() {
        return shopCashbackAmount;
    }

    public void setShopCashbackAmount(Integer shopCashbackAmount) {
        this.shopCashbackAmount = shopCashbackAmount;
    }

    public Integer getShouxvfei() {
        return shouxvfei;
    }

    public void setShouxvfei(Integer shouxvfei) {
        this.shouxvfei = shouxvfei;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * Returns the same value as getToOuterId under a second name.
     */
    public String getOrderNo() {
        return this.toOuterId;
    }

    public Integer getInCome() {
        return inCome;
    }

    public void setInCome(Integer inCome) {
        this.inCome = inCome;
    }

    /**
     * Prints raw field values: unset boxed fields appear as null, and message appears as stored
     * rather than normalised as in getMessage.
     */
    @Override
    public String toString() {
        return "ShopTradeBills{" +
                "shop=" + shop +
                ", promotion=" + promotion +
                ", refundOriginPayOrderId='" + refundOriginPayOrderId + '\'' +
                ", payTime='" + payTime + '\'' +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", createdAt=" + createdAt +
                ", shopId=" + shopId +
                ", userId=" + userId +
                ", moneyDistributionStatus=" + moneyDistributionStatus +
                ", totalPrice=" + totalPrice +
                ", originPrice=" + originPrice +
                ", userHongbaos=" + userHongbaos +
                ", refundUrl='" + refundUrl + '\'' +
                ", status=" + status +
                ", isRefund=" + isRefund +
                ", receiveableHongbao='" + receiveableHongbao + '\'' +
                ", payChannel=" + payChannel +
                ", message='" + message + '\'' +
                ", toOuterId='" + toOuterId + '\'' +
                ", payType=" + payType +
                ", shopUserId=" + shopUserId +
                ", user=" + user +
                ", shopCashbackAmount=" + shopCashbackAmount +
                ", shouxvfei=" + shouxvfei +
                ", inCome=" + inCome +
                ", sellerShopEndTime=" + sellerShopEndTime +
                '}';
    }

    /**
     * Works like getUICreateTime but for sellerShopEndTime; any exception is swallowed and returns
     * an empty string.
     */
    public String getUIEndTime(){
            String res = "";
            try {
                res = DateTime.getDateBya(this.sellerShopEndTime);
            } catch (Exception ignored) {
            }
            return res;
    }
}
