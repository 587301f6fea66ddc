/*
 * Holds one promotion record as a Serializable bean. Setters store plain values into mostly boxed
 * fields, and getters read them back; several getters turn a null field into 0 by catching the
 * unboxing failure. Amounts such as cost and userConsume are kept as integer hundredths and shown
 * as two-decimal strings by the UI getters. The image path and the seller end time become display
 * values through Utility and DateTime. Setters and getters are independent, so no call order is
 * needed.
 */
package com.renvivia.base.model.shop;

import com.renvivia.base.customtypes.ImageQuality;
import com.renvivia.base.utils.DateTime;
import com.renvivia.base.utils.Utility;

import java.io.Serializable;

public class ShopPromotion implements Serializable {

    /**
     * Most fields are boxed and stay null until set; the getters differ in whether they tolerate
     * that, as noted at each one.
     */
    private Integer status;
    private String img;
    private Long buyerShopId;
    private Integer ling;
    private Integer cost;
    private Long id;
    private Integer remainNum;
    private Integer yin;
    private String title;
    private Integer num;
    private Integer price;
    private String remainTime;
    private Integer payStatus;
    /**
     * createdAt and the two seller shop times are primitive longs, so they read as 0 rather than
     * null until set.
     */
    private long createdAt;
    private Long hongbaoId;
    private String name;
    private Long userId;
    private long sellerShopStartTime;
    private long sellerShopEndTime;
    private Integer userConsume;
    private Integer shopOrderId;
    private Integer moneyDistributionStatus;
    private Integer totalPrice;

    /**
     * Most setters take primitives and autobox them, so they cannot store null; only setLing and
     * setYin accept Integer and can put null back into a field.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setBuyerShopId(long buyerShopId) {
        this.buyerShopId = buyerShopId;
    }

    public void setLing(Integer ling) {
        this.ling = ling;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public void setYin(Integer yin) {
        this.yin = yin;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setHongbaoId(long hongbaoId) {
        this.hongbaoId = hongbaoId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setSellerShopStartTime(long sellerShopStartTime) {
        this.sellerShopStartTime = sellerShopStartTime;
    }

    public void setUserConsume(int userConsume) {
        this.userConsume = userConsume;
    }

    /**
     * Both image getters pass the same img path to Utility.getURL and differ only in the
     * ImageQuality constant, thumbnail versus original.
     */
    public String getThumbImgUrl() {
        return Utility.getURL(this.img ,ImageQuality.eQualityThumb140x140);
    }
    public String getOriginalImgUrl() {
        return Utility.getURL(this.img ,ImageQuality.eQualityOrignal);
    }

    public void setShopOrderId(int shopOrderId) {
        this.shopOrderId = shopOrderId;
    }

    public void setMoneyDistributionStatus(int moneyDistributionStatus) {
        this.moneyDistributionStatus = moneyDistributionStatus;
    }

    public void setSellerShopEndTime(long sellerShopEndTime) {
        this.sellerShopEndTime = sellerShopEndTime;
    }

    /**
     * Formats sellerShopEndTime through DateTime as year-month-day; any exception during
     * conversion or formatting yields an empty string instead of propagating.
     */
    public String getUISellerShopEndTime(){
        String strTime = "";
        try {
            DateTime date = new DateTime(sellerShopEndTime);
            strTime = date.getStringDates("yyyy-MM-dd");
        }
        catch (Exception ignored){}
        return strTime;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Guarded getter: if status was never set, unboxing the null Integer throws
     * NullPointerException, which is caught so 0 is returned; getLing, getId, getRemainNum,
     * getYin, getNum, getPrice, getHongbaoId and getUserId follow the same pattern.
     */
    public int getStatus() {
        int val =0;
        try {
            val =this.status;
        } catch (Exception ignored){}
        return val;
    }

    public String getImg() {
        return img;
    }

    /**
     * Unguarded: unboxes buyerShopId directly, so it throws NullPointerException unless
     * setBuyerShopId has been called.
     */
    public long getBuyerShopId() {
        return buyerShopId;
    }

    public int getLing() {
        int val =0;
        try {
            val = this.ling;
        } catch (Exception ignored){}
        return val;
    }

    /**
     * Same precondition as getBuyerShopId: cost must have been set. getPayStatus, getUserConsume,
     * getShopOrderId, getMoneyDistributionStatus and getTotalPrice likewise unbox without a guard.
     */
    public int getCost() {
        return cost;
    }

    /**
     * Treats cost as hundredths: 1234 times 0.01f is about 12.34 and prints as "12.34"; a null
     * cost throws on unboxing, is caught, and leaves the "0.00" default.
     */
    public String getUIValue(){
        String res = "0.00";
        try {
            res = String.format("%.2f", this.cost * 0.01f);
        }
        catch (Exception ignored) {

        }
        return res;
    }

    public long getId() {
        long val =0;
        try {
            val = this.id;
        } catch (Exception ignored){}
        return val;
    }

    public int getRemainNum() {
        int val =0;
        try {
            val = this.remainNum;
        } catch (Exception ignored){}
        return val;
    }

    public int getYin() {
        int val =0;
        try {
            val = this.yin;
        } catch (Exception ignored){}
        return val;
    }

    public String getTitle() {
        return title;
    }

    public int getNum() {
        int val =0;
        try {
            val = this.num;
        } catch (Exception ignored){}
        return val;
    }

    public int getPrice() {
        int val =0;
        try {
            val = this.price;
        } catch (Exception ignored){}
        return val;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getHongbaoId() {
        long val =0;
        try {
            val = this.hongbaoId;
        } catch (Exception ignored){}
        return val;
    }

    public String getName() {
        return name;
    }

    public long getUserId() {
        long val =0;
        try {
            val = this.userId;
        } catch (Exception ignored){}
        return val;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public long getSellerShopStartTime() {
        return sellerShopStartTime;
    }

    public int getUserConsume() {
        return userConsume;
    }

    /**
     * Same conversion as getUIValue applied to userConsume, e.g. 505 gives "5.05"; unlike
     * getUserConsume, a null field is caught here and yields "0.00".
     */
    public String getUIUserConsume(){
        String res = "0.00";
        try {
            res = String.format("%.2f", this.userConsume * 0.01f);
        }
        catch (Exception ignored) {

        }
        return res;
    }

    public int getShopOrderId() {
        return shopOrderId;
    }

    public int getMoneyDistributionStatus() {
        return moneyDistributionStatus;
    }

    public long getSellerShopEndTime() {
        return sellerShopEndTime;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    /**
     * Reads the fields directly rather than through getters, so unset boxed fields print as null
     * instead of the 0 the guarded getters return.
     */
    @Override
    public String toString() {
        return "ShopPromotion{" +
                "status=" + status +
                ", img='" + img + '\'' +
                ", buyerShopId=" + buyerShopId +
                ", ling=" + ling +
                ", cost=" + cost +
                ", id=" + id +
                ", remainNum=" + remainNum +
                ", yin=" + yin +
                ", title='" + title + '\'' +
                ", num=" + num +
                ", price=" + price +
                ", remainTime='" + remainTime + '\'' +
                ", payStatus=" + payStatus +
                ", createdAt=" + createdAt +
                ", hongbaoId=" + hongbaoId +
                ", name='" + name + '\'' +
                ", userId=" + userId +
                ", sellerShopStartTime=" + sellerShopStartTime +
                ", userConsume=" + userConsume +
                ", shopOrderId=" + shopOrderId +
                ", moneyDistributionStatus=" + moneyDistributionStatus +
                ", sellerShopEndTime=" + sellerShopEndTime +
                ", totalPrice=" + totalPrice +
                '}';
    }
}
