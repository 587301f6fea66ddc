/*
 * Carries one hongbao record as a serializable bean with pricing, quantity, schedule, location,
 * region and user fields. Raw values are kept as nullable wrappers. Display getters convert them:
 * hundredths become two-decimal strings, timestamps become text through DateTime, and the image
 * key becomes sized URLs through Utility. The int and long getters, like the UI getters, catch the
 * exception a null field causes and return 0, "0.00" or an empty string. Plain wrapper getters
 * such as getCost return null unchanged.
 */
package com.renvivia.base.model.shop;

import android.text.TextUtils;

import com.renvivia.base.customtypes.ImageQuality;
import com.renvivia.base.utils.DateTime;
import com.renvivia.base.utils.Utility;

import java.io.Serializable;

public class ShopHongbaoBean implements Serializable {
    private Boolean admin;
    private Long areaUserId;    //大区
    private Long areaZoneId;    //大区id
    private String auditComment; //商品审核详情
    private Integer cityUserId;
    private Integer cityZoneId;

    private Integer buyCount;   //淘客购买红包人数
    private Integer touCount;   //投放红包人数

    private String name;         //红包名称（小标题）
    private String title;         //红包名称（大标题）
    private String createName; //（小标题）
    private Long createdAt;

    private Long endTime;
    private String img;
    private String shopName;
    private Integer cost;  //商品价格 13100，相当于131.0元
    private Integer price; //商品价格 13100，相当于131.0元
    private Long startTime;
    private Integer ling;
    private Integer tou;        //投放数量
    private Integer yin;
    private Integer status;
    private Integer num;
    private Integer provinceUserId;
    private Integer provinceZoneId;
    private Integer remainNum;
    private String ruleDesc;       //文字描述
    private Integer ruleId;
    private Long saleUserId;
    private Long sellerShopId;
    private Long sellerShopUserId;
    private Long id;      //  红包ID
    private Long creatorId;
    private Long seondInviteUserId;
    private Long inviteUserId;

    private String offComment;
    private String stockReason;
    private Double lon;
    private Double lat;
    private Integer createType; //红包创建类型
    private Integer proportionPay;
    private Float distance;

    /**
     * An unset id throws on unboxing, the exception is caught, and the id reads as 0.
     */
    public long getId() {
        long result = 0;
        try {
            result = id;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Formats createdAt with DateTime.getDateBya, and any exception leaves an empty string. Start
     * and end times use getDateByb instead.
     */
    public String getUICreateTime() {
        String timeStr = "";
        try {
            timeStr = DateTime.getDateBya(createdAt);
        } catch (Exception ex) {
        }
        return timeStr;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    /**
     * Builds the URL from the img key with the eQualityThumb140x140 quality via Utility.getURL.
     */
    public String getThumbImgUrl() {
        String url = Utility.getURL(img, ImageQuality.eQualityThumb140x140);
        return url;
    }

    /**
     * Uses the same img key with the eQualityOrignal quality.
     */
    public String getOriginalImgUrl() {
        String url = Utility.getURL(img, ImageQuality.eQualityOrignal);
        return url;
    }

    /**
     * Joins name with getUIValue, so a cost of 1999 gives the name, two spaces, then 价值19.99元. A
     * null name prints as null.
     */
    public String getNameAndValue() {
        String str = String.format("%s  价值%s元", name, getUIValue());
        return str;
    }

    public String getTitle() {
        return title;
    }


    /**
     * Reads cost in hundredths, so 1999 gives 19.99 using float math. A null cost is caught and
     * leaves 0.00.
     */
    public String getUIValue() {
        String value = "0.00";
        try {
            float f = 0.01f * cost;
            value = String.format("%.2f", f);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Prefixes getUIValue with the yuan sign, so a null cost shows ¥0.00.
     */
    public String getUISignValue() {
        return String.format("¥%s", getUIValue());
    }

    /**
     * A null price reads as 0.
     */
    public int getPrice() {
        int result = 0;
        try {
            result = price;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Does the same conversion as getUIValue, but from price and in double precision, so 13100
     * gives 131.00. A null price leaves 0.00.
     */
    public String getUIPrice() {
        String value = "0.00";
        try {
            double f = 0.01d * price;
            value = String.format("%.2f", f);
        } catch (Exception e) {
        }
        return value;
    }

    public String getUISignPrice() {
        return String.format("¥%s", getUIPrice());
    }

    /**
     * A null num reads as 0.
     */
    public int getNum() {
        int result = 0;
        try {
            result = num;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns the stored field. HongbaoWithShop overrides this to read the nested shop's name
     * instead.
     */
    public String getShopName() {
        return shopName;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Boolean getAdmin() {
        return admin;
    }

    public void setAdmin(Boolean admin) {
        this.admin = admin;
    }

    public Long getAreaUserId() {
        return areaUserId;
    }

    public void setAreaUserId(Long areaUserId) {
        this.areaUserId = areaUserId;
    }

    public Long getAreaZoneId() {
        return areaZoneId;
    }

    public void setAreaZoneId(Long areaZoneId) {
        this.areaZoneId = areaZoneId;
    }

    /**
     * A null or empty audit comment becomes an empty string so it can be shown directly.
     */
    public String getAuditComment() {
        return TextUtils.isEmpty(auditComment) ? "" : auditComment;
    }

    public void setAuditComment(String auditComment) {
        this.auditComment = auditComment;
    }

    public Integer getCityUserId() {
        return cityUserId;
    }

    public void setCityUserId(Integer cityUserId) {
        this.cityUserId = cityUserId;
    }

    public Integer getCityZoneId() {
        return cityZoneId;
    }

    public void setCityZoneId(Integer cityZoneId) {
        this.cityZoneId = cityZoneId;
    }

    /**
     * Unlike getPrice, this returns the raw Integer, which may be null.
     */
    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public Integer getCreateType() {
        return createType;
    }

    public void setCreateType(Integer createType) {
        this.createType = createType;
    }

    public Long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Long creatorId) {
        this.creatorId = creatorId;
    }

    public Long getEndTime() {
        return endTime;
    }

    /**
     * Formats endTime with DateTime.getDateByb, and any exception gives an empty string.
     */
    public String getUIEndTime() {
        String timeStr = "";
        try {
            timeStr = DateTime.getDateByb(endTime);
        } catch (Exception ex) {
        }
        return timeStr;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * A null ling reads as 0.
     */
    public int getLing() {
        int result = 0;
        try {
            result = ling;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Takes a primitive int, so this setter cannot reset ling to null. setTou works the same way.
     */
    public void setLing(int ling) {
        this.ling = ling;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    /**
     * A null or empty off comment becomes an empty string.
     */
    public String getOffComment() {
        return TextUtils.isEmpty(offComment) ? "" : offComment;
    }

    public void setOffComment(String offComment) {
        this.offComment = offComment;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getProportionPay() {
        return proportionPay;
    }

    public void setProportionPay(Integer proportionPay) {
        this.proportionPay = proportionPay;
    }

    public Integer getProvinceUserId() {
        return provinceUserId;
    }

    public void setProvinceUserId(Integer provinceUserId) {
        this.provinceUserId = provinceUserId;
    }

    public Integer getProvinceZoneId() {
        return provinceZoneId;
    }

    public void setProvinceZoneId(Integer provinceZoneId) {
        this.provinceZoneId = provinceZoneId;
    }

    public Integer getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(Integer remainNum) {
        this.remainNum = remainNum;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }


    public Integer getRuleId() {
        return ruleId;
    }

    public void setRuleId(Integer ruleId) {
        this.ruleId = ruleId;
    }

    public Long getSaleUserId() {
        return saleUserId;
    }

    public void setSaleUserId(Long saleUserId) {
        this.saleUserId = saleUserId;
    }

    public Long getSellerShopId() {
        return sellerShopId;
    }

    public void setSellerShopId(Long sellerShopId) {
        this.sellerShopId = sellerShopId;
    }

    public Long getSellerShopUserId() {
        return sellerShopUserId;
    }

    public void setSellerShopUserId(Long sellerShopUserId) {
        this.sellerShopUserId = sellerShopUserId;
    }


    public Long getStartTime() {
        return startTime;
    }

    /**
     * Formats startTime with getDateByb, the same formatter the end time uses, and any exception
     * gives an empty string.
     */
    public String getUIStartTime() {
        String timeStr = "";
        try {
            timeStr = DateTime.getDateByb(startTime);
        } catch (Exception ex) {
        }
        return timeStr;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * A status that was never set reads as 0, so callers cannot tell it apart from an explicit 0.
     */
    public int getStatus() {
        int result = 0;
        try {
            result = status;
        } catch (Exception e) {
        }
        return result;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStockReason() {
        return stockReason;
    }

    public void setStockReason(String stockReason) {
        this.stockReason = stockReason;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null tou reads as 0, and getYin below follows the same pattern.
     */
    public int getTou() {
        int result = 0;
        try {
            result = tou;
        } catch (Exception e) {
        }
        return result;
    }

    public void setTou(int tou) {
        this.tou = tou;
    }

    public int getYin() {
        int result = 0;
        try {
            result = yin;
        } catch (Exception e) {
        }
        return result;
    }

    public void setYin(Integer yin) {
        this.yin = yin;
    }

    public Long getSeondInviteUserId() {
        return seondInviteUserId;
    }

    public void setSeondInviteUserId(Long seondInviteUserId) {
        this.seondInviteUserId = seondInviteUserId;
    }

    public Long getInviteUserId() {
        return inviteUserId;
    }

    public void setInviteUserId(Long inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public Integer getTouCount() {
        return touCount;
    }

    public void setTouCount(Integer touCount) {
        this.touCount = touCount;
    }

    public Integer getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(Integer buyCount) {
        this.buyCount = buyCount;
    }

    /**
     * Returns the stored value, which may be null. Nothing here computes it from lat and lon.
     */
    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

}
