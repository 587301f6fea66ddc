/*
 * Holds one shop's record in nullable boxed fields, with getters that turn null into a default,
 * plain setters, and UI getters that format discount, promotion, minimum spend, distance, open
 * days, hours and region names. Many int getters unbox inside try/catch, so an unset field reads
 * as 0 (or 100 for discount) instead of throwing. toFile, fromFile and deleteFromFile all go
 * through FileUtil under one file name. fromFile copies the stored bean's fields into this
 * instance, restoring state in place.
 */
package com.renvivia.base.model.shop;

import android.text.TextUtils;

import com.renvivia.base.customtypes.BizAuthStatus;
import com.renvivia.base.customtypes.EnumHelp;
import com.renvivia.base.customtypes.ImageQuality;
import com.renvivia.base.model.base.BaseBean;
import com.renvivia.base.model.base.ShopCategory;
import com.renvivia.base.model.base.Zone;
import com.renvivia.base.utils.FileUtil;
import com.renvivia.base.utils.Utility;

import java.util.Arrays;

/**
 * The id lives in BaseBean (set through super(id) and setId), and the file hooks overridden at the
 * end are declared by that supertype.
 */
public class ShopInfoBean extends BaseBean {

    private static final long serialVersionUID = 1L;


    /**
     * Kept apart from shopcat: getCatName returns this field while getShopCatName reads shopcat,
     * and nothing keeps the two in step.
     */
    private String catName;
    /**
     * 创建时间
     */
    private Long createdAt;
    /**
     * 最后一次编辑时间
     */
    private Long updatedAt;

    private String name;

    //图片
    private String img;

    //最少消费
    private Integer custFee;
    //是否有红包
    private Integer isHongbao;
    //是否有团购
    private Integer isGroup;
    //是否有特价
    private Integer isDiscount;

    private String address;
    //用于标注商户所属地理位置
    private Integer zoneId;

    private String title;

    private Double lon;
    private Double lat;

    private Integer catId;

    private String code;

    private Integer userId;
    private String endTime;
    private String startTime;

    private String mobile;

    private String tel;

    private Integer saleUserId;

    private String parkingSpace;

    private Integer status;

    private String openDays;

    private String shopHongbaoRule;

    private String auditComment;

    private Integer defaultOnSale;
    /**
     * Read in tenths by getUIPromotion (75 shows as 7.5) but shown whole by getUISignPromotion
     * (75%).
     */
    private Integer promotion;

    /**
     * Null and 0 both read as 100 through getDiscount, so an unset discount shows as 10 in
     * getUIDiscount.
     */
    private Integer discount;

    /**
     * Region ids that geUIAreaName resolves to names through Zone; they are independent of the
     * provinceString, cityString and areaString text fields, which are set separately.
     */
    private Integer provinceId;
    private Integer cityId;
    private Integer areaId;

    private Integer areaUserId;
    private Integer cityUserId;
    private Integer provinceUserId;

    private String shopHtmlUrl;


    private Integer ling;
    private Integer yin;
    private Integer tou;

    /**
     * getUIDistance reads this as kilometres: values above 1 get a km suffix, smaller ones are
     * converted to metres.
     */
    private Float distance;

    private ShopCategory shopcat;

    /**
     * Each of these three fields has two accessor pairs (setProvince/setProvinceString,
     * setCity/setCityString, setDistrict/setAreaString) writing the same storage.
     */
    private String provinceString;
    private String cityString;
    private String areaString;

    /**
     * A null shopcat throws inside the try and is caught, giving ""; the catch also hides any
     * exception getName itself might throw.
     */
    public String getShopCatName(){
        String result = "";
        try{
            result = shopcat.getName();
        }catch (Exception ex){}
        return result ;
    }

    /**
     * Null or 0 both mean 100; any other stored value, e.g. 85, comes back unchanged.
     */
    public int getDiscount(){
        int tmp = 100 ;
        try{
            if(discount == null || discount == 0){
                return  tmp;
            }
            tmp = discount;
        }catch (Exception ex){

        }
        return tmp;
    }

    public void setShopcat(ShopCategory shopcat) {
        this.shopcat = shopcat;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    /**
     * Formats getDiscount in tenths via parserDiscount: 85 gives "8.5", 80 gives "8", and an unset
     * discount (100) gives "10".
     */
    public String getUIDiscount(){
       return parserDiscount(getDiscount());
    }

    /**
     * Appends a literal percent sign ("%%" in the format) to the tenths string, so 85 becomes
     * "8.5%".
     */
    public String getUISignDiscount(){
        return String.format("%s%%" , getUIDiscount());
    }

    public int getPromotion(){
        int result = 0 ;
        try{
            result = promotion ;
        }catch (Exception ex){

        }
        return result ;
    }


    public String getUIPromotion(){
       return parserDiscount(getPromotion());
    }

    /**
     * Uses the raw integer, not tenths: 85 gives "85%", whereas getUIPromotion gives "8.5" for the
     * same value.
     */
    public String getUISignPromotion(){
        return String.format("%d%%" , getPromotion());
    }


    /**
     * Multiples of 10 print without a decimal (90 gives "9"); others are scaled by 0.1f and
     * printed with one decimal (75 gives "7.5"). String.format here uses the default locale, so
     * the decimal separator follows the device setting.
     */
    final protected String parserDiscount(int num){
        if( num % 10 == 0){
            return String.format("%d" , num/10) ;
        }else{
            return String.format("%.1f" , num * 0.1f) ;
        }
    }



    public void setPromotion(int promotion) {
        this.promotion = promotion;
    }



    public void setProvince(String province){
        this.provinceString = province ;
    }

    public String getProvince(){
        return this.provinceString ;
    }


    public void setCity(String city){
        this.cityString = city ;
    }
    public String getCity(){
        return this.cityString ;
    }

    public void setDistrict(String district){
        this.areaString = district ;
    }

    public String getDistrict(){
        return this.areaString ;
    }


    public void setTel(String tel){
        this.tel = tel ;
    }

    public String getTel(){
        return tel ;
    }



    public ShopInfoBean() {

    }

    public ShopInfoBean(int id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    /**
     * Reads the same field as getSaleUserId, but turns null into 0 for callers that need a
     * primitive.
     */
    public int getSaleManId() {
        return  saleUserId == null ? 0 : saleUserId ;
    }

    public Integer getSaleUserId() {
        return saleUserId;
    }

    public void setSaleUserId(Integer saleUserId) {
        this.saleUserId = saleUserId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAuditComment(String auditComment) {
        this.auditComment = auditComment;
    }


    public String getAuditComment() {
        return auditComment;
    }

    public Integer getDefaultOnSale() {
        return this.defaultOnSale;
    }

    public void setDefaultOnSale(Integer defaultOnSale) {
        this.defaultOnSale = defaultOnSale;
    }

    /**
     * getShopName, getName and both setters read and write the same name field.
     */
    public String getShopName(){
        return name;
    }

    public void setShopName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setCustFee(Integer cust){

        this.custFee = cust;
    }


    public String getProvinceString() {
        return provinceString;
    }

    public void setProvinceString(String provinceString) {
        this.provinceString = provinceString;
    }

    public String getCityString() {
        return cityString;
    }

    public void setCityString(String cityString) {
        this.cityString = cityString;
    }

    public String getAreaString() {
        return areaString;
    }

    public void setAreaString(String areaString) {
        this.areaString = areaString;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img){
        this.img = img;
    }

    public int getCustFee(){
        return this.custFee == null ? 0 : custFee;


    }
    /**
     * Integer division by 100 truncates: 2550 shows as "25", and anything under 100, including an
     * unset fee, shows as "0".
     */
    public String getUICustFee() {
        return String.format("%d", getCustFee() / 100);
    }

    /**
     * A null isHongbao fails to unbox inside the try and is caught, so an unset flag reads as 0.
     */
    public int getIsHongbao() {


        int result = 0 ;

        try{
            result = isHongbao ;
        }catch (Exception ex){

        }

        return result ;

    }


    public void setIsHongbao(int isHongbao){

        this.isHongbao = isHongbao;

    }

    /**
     * Only the value 1 counts; 0, null or any other number give false.
     */
    public boolean isHasHongBao(){
        return getIsHongbao() == 1 ;
    }

    public Integer getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(Integer isGroup) {
        this.isGroup = isGroup;
    }

    public int getIsDiscount() {
        int result = 0 ;

        try{
            result = isDiscount ;
        }catch (Exception ex){

        }

        return result ;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }


    /**
     * Looks up area, city and province through Zone.queryZoneWithId and joins the names as
     * "province city area" with single spaces. If any lookup or getName call throws, the catch
     * keeps the placeholder 未知 for the whole result, so a partial name is never returned.
     */
    public String geUIAreaName() {

        String result = "未知";
        try{
            String tmpArea = Zone.queryZoneWithId(areaId).getName();
            String tmpCity = Zone.queryZoneWithId(cityId).getName();
            String tmpProvince = Zone.queryZoneWithId(provinceId).getName();

            result = String.format("%s %s %s" , tmpProvince ,tmpCity , tmpArea);

        }catch (Exception ex){}

        return result;
    }


    /**
     * Same rule as isHasHongBao: only 1 means true, read through the null-safe getIsDiscount.
     */
    public boolean isHasDiscount(){
        return getIsDiscount() == 1;
    }



    public void setIsDiscount(int Discount){
        this.isDiscount = Discount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShopHtmlUrl() {
        return this.shopHtmlUrl;
    }

    public void setShopHtmlUrl(String shopHtmlUrl) {
        this.shopHtmlUrl = shopHtmlUrl;
    }


    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public int getCatId() {
        int result = 0;
        try {
            result = catId;
        } catch (Exception ex) {

        }
        return result;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName){
        this.catName = catName;
    }

    public void setCatId(Integer catId) {
        this.catId = catId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }


    public float getDistance() {

        float result = 0f;
        try {

            result = this.distance.floatValue();
        } catch (Exception ex) {

        }
        return result;
    }


    /**
     * Above 1 shows two decimals with km (1.5 gives "1.50km"). Otherwise the value times 1000 is
     * truncated to whole metres when above 100 (0.3456 gives "345m"), and 100 m or less, including
     * an unset distance, shows "<100m". Exactly 1 falls to the metre branch as "1000m".
     */
    public String getUIDistance() {
        return getDistance() > 1f ?  String.format("%.2fkm" , getDistance()) :
                getDistance() * 1000f > 100f ? String.format("%dm" , (int)(getDistance() * 1000f))  : "<100m" ;

    }

    public void setDistance(float distance) {
        this.distance = distance;
    }


    /**
     * Null and empty both show the placeholder 未填; otherwise the stored string is returned as is.
     */
    public String getUIEndTime(){
        return  TextUtils.isEmpty(endTime) ? "未填" : endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public String getUIStartTime(){
        return  TextUtils.isEmpty(startTime) ? "未填" : startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getParkingSpace() {
        return parkingSpace;
    }

    public void setParkingSpace(String parkingSpace) {
        this.parkingSpace = parkingSpace;
    }




    /**
     * Writes the same parkingSpace field as setParkingSpace, encoding the flag as "1" or "0".
     */
    public void setHasPark(boolean hasPark){
        parkingSpace = hasPark ? "1" : "0" ;
    }

    /**
     * Calling equals on the literal makes a null parkingSpace give false rather than throw; any
     * value other than exactly "1" also gives false.
     */
    public boolean isHasParkingSpace(){

        boolean result = false;
        try {

            result = "1".equals(parkingSpace);
        } catch (Exception ex) {

        }

        return result;
    }

    public int getStatus() {
        return status == null ? 0 : status;
    }

    /**
     * Maps the numeric status, null read as 0, through EnumHelp.getBizAuthStatus and is true only
     * for AUDIT_PASS.
     */
    public boolean isAuthPass(){
        return EnumHelp.getBizAuthStatus(getStatus()) == BizAuthStatus.AUDIT_PASS;
    }

    public void setStatus(Integer status) {

        this.status = status;
    }

    public String getOpenDays() {

        return this.openDays;
    }


    /**
     * Expects comma-separated day numbers, 1 for Monday through 7 for Sunday. Tokens are sorted as
     * strings, which orders single digits numerically, then parsed and mapped, and the final
     * substring drops the trailing comma: "5,1,3" gives "周一,周三,周五". A numeric token outside 1–7
     * adds nothing. A non-numeric or padded token makes Integer.parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public String getUIOpenDays() {

        String result;
        if (TextUtils.isEmpty(openDays)) {

            result = "未填";
        } else {

            StringBuilder sb = new StringBuilder();
            String tmp[] = openDays.split(",");
            if (tmp != null) {
                Arrays.sort(tmp);
            }

            for (int i = 0; i < tmp.length; i++) {
                int day = Integer.parseInt(tmp[i]);
                switch (day) {

                    case 1:
                        sb.append("周一,");
                        break;
                    case 2:
                        sb.append("周二,");
                        break;
                    case 3:
                        sb.append("周三,");
                        break;
                    case 4:
                        sb.append("周四,");
                        break;
                    case 5:
                        sb.append("周五,");
                        break;
                    case 6:
                        sb.append("周六,");
                        break;
                    case 7:
                        sb.append("周日,");
                        break;

                }

            }


            result = sb.substring(0, sb.length() - 1);
        }


        return result;
    }


    public void setOpenDays(String openDays) {
        this.openDays = openDays;
    }

    public String getShopHongbaoRule() {
        return shopHongbaoRule;
    }

    public void setShopHongbaoRule(String shopHongbaoRule) {
        this.shopHongbaoRule = shopHongbaoRule;
    }

    /**
     * Unboxing a null createdAt is caught, so an unset timestamp reads as 0; getUpdatedAt follows
     * the same pattern.
     */
    public long getCreatedAt() {
        long result = 0;
        try {
            result = createdAt;
        } catch (Exception ex) {

        }

        return result;
    }


    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        long result = 0;
        try {
            result = updatedAt;
        } catch (Exception ex) {

        }
        return result;

    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Builds the image URL from img through Utility.getURL with the 140x140 thumbnail quality;
     * getOriginalUrl passes the original quality for the same img.
     */
    public String getThumbAvatarUrl() {

        return Utility.getURL(img,
                ImageQuality.eQualityThumb140x140);
    }


    public String getOriginalUrl() {

        return Utility.getURL(img, ImageQuality.eQualityOrignal);
    }

    /**
     * Like getYin and getTou below, returns 0 when the boxed field is null because the failed
     * unboxing is caught.
     */
    public int getLing() {
        int result = 0;

        try {
            result = ling;
        } catch (Exception ex) {

        }
        return result;
    }

    public void setLing(int ling){
        this.ling = ling;
    }

    public int getYin() {
        int result = 0;
        try {
            result = yin;
        } catch (Exception ex) {

        }
        return result;
    }
    public void setYin(int yin){
        this.yin = yin;
    }

    public int getTou() {
        int result = 0;
        try {
            result = tou;
        } catch (Exception ex) {

        }
        return result;
    }

    public void setTou(int tou){
        this.tou = tou;
    }


    /**
     * Every field is carried over. A null bean changes nothing.
     */
    private void copy(ShopInfoBean bean) {
        // Shallow: object fields such as shopcat are assigned by reference, so both beans share
        // them afterwards. The id is held by BaseBean, hence setId/getId instead of a field
        // assignment.
        if (bean != null) {

            this.setId(bean.getId());
            this.name = bean.name;
            this.status = bean.status;

            this.address = bean.address;
            this.auditComment = bean.auditComment;
            this.catId = bean.catId;
            this.shopHongbaoRule = bean.shopHongbaoRule;
            this.custFee = bean.custFee;
            this.defaultOnSale = bean.defaultOnSale;
            this.endTime = bean.endTime;
            this.img = bean.img;
            this.isDiscount = bean.isDiscount;
            this.isGroup = bean.isGroup;
            this.isHongbao = bean.isHongbao;
            this.lat = bean.lat;
            this.lon = bean.lon;
            this.mobile = bean.mobile;
            this.openDays = bean.openDays;
            this.parkingSpace = bean.parkingSpace;
            this.title = bean.title;
            this.userId = bean.userId;
            this.discount = bean.discount;
            this.catName = bean.catName;
            this.createdAt = bean.createdAt;
            this.updatedAt = bean.updatedAt;
            this.zoneId = bean.zoneId;
            this.code = bean.code;
            this.startTime = bean.startTime;
            this.tel = bean.tel;
            this.saleUserId = bean.saleUserId;
            this.promotion = bean.promotion;
            this.provinceId = bean.provinceId;
            this.cityId = bean.cityId;
            this.areaId = bean.areaId;
            this.areaUserId = bean.areaUserId;
            this.cityUserId = bean.cityUserId;
            this.provinceUserId = bean.provinceUserId;
            this.shopHtmlUrl = bean.shopHtmlUrl;
            this.ling = bean.ling;
            this.yin = bean.yin;
            this.tou = bean.tou;
            this.distance = bean.distance;
            this.shopcat = bean.shopcat;
            this.provinceString = bean.provinceString;
            this.cityString = bean.cityString;
            this.areaString = bean.areaString;

        }
    }

    /**
     * toFile, fromFile and deleteFromFile share the fixed name "shop_bean.txt", so they act on one
     * stored shop at a time.
     */
    @Override
    public boolean toFile() {
        return FileUtil.objToFile(this, "shop_bean.txt");
    }

    /**
     * Casts whatever FileUtil reads to ShopInfoBean, so a stored object of another type throws
     * ClassCastException. A null read leaves this bean unchanged, and this is returned either way.
     */
    @Override
    public ShopInfoBean fromFile() {
        copy((ShopInfoBean) FileUtil.objFromFile(
                "shop_bean.txt"));
        return this;
    }


    @Override
    public boolean deleteFromFile() {
        return FileUtil.deleteObjFromFile("shop_bean.txt");
    }

    /**
     * Prints raw field values, so unset fields show as null rather than the defaults the getters
     * return.
     */
    @Override
    public String toString() {
        return "ShopInfoBean{" +
                "catName='" + catName + '\'' +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", name='" + name + '\'' +
                ", img='" + img + '\'' +
                ", custFee=" + custFee +
                ", isHongbao=" + isHongbao +
                ", isGroup=" + isGroup +
                ", isDiscount=" + isDiscount +
                ", address='" + address + '\'' +
                ", zoneId=" + zoneId +
                ", title='" + title + '\'' +
                ", lon=" + lon +
                ", lat=" + lat +
                ", catId=" + catId +
                ", code='" + code + '\'' +
                ", userId=" + userId +
                ", endTime='" + endTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", mobile='" + mobile + '\'' +
                ", tel='" + tel + '\'' +
                ", saleUserId=" + saleUserId +
                ", parkingSpace='" + parkingSpace + '\'' +
                ", status=" + status +
                ", openDays='" + openDays + '\'' +
                ", shopHongbaoRule='" + shopHongbaoRule + '\'' +
                ", auditComment='" + auditComment + '\'' +
                ", defaultOnSale=" + defaultOnSale +
                ", promotion=" + promotion +
                ", discount=" + discount +
                ", provinceId=" + provinceId +
                ", cityId=" + cityId +
                ", areaId=" + areaId +
                ", areaUserId=" + areaUserId +
                ", cityUserId=" + cityUserId +
                ", provinceUserId=" + provinceUserId +
                ", shopHtmlUrl='" + shopHtmlUrl + '\'' +
                ", ling=" + ling +
                ", yin=" + yin +
                ", tou=" + tou +
                ", distance=" + distance +
                ", shopcat=" + shopcat +
                ", provinceString='" + provinceString + '\'' +
                ", cityString='" + cityString + '\'' +
                ", areaString='" + areaString + '\'' +
                '}';
    }
}
