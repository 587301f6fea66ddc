/*
 * Mutable holder for one order's fields: ids, seller shop, title, type, pay type and channel,
 * status, creation time, user, external ids and total price. Every numeric field is a primitive,
 * so an unset one reads as 0 while unset strings read as null; the setters store values as given
 * without checks.
 */
package com.renvivia.base.model.shop;

public class ShopOrder{

    public void setSellerShopId(int sellerShopId){

        this.sellerShopId = sellerShopId;
    }



    public void setOuterPayId(String outerPayId){

        this.outerPayId = outerPayId;
    }


    public void setStatus(int status){

        this.status = status;
    }


   public void setSellerShopName(String sellerShopName){

       this.sellerShopName = sellerShopName ;
   }

    public void  setType(int type){

        this.type = type ;
    }

    public void setPayChannel(int payChannel){

        this.payChannel = payChannel ;
    }

    public void setId(int id){
        this.id = id ;
    }

    /**
     * parentId is stored next to id, with nothing here linking or checking the two.
     */
    public void setParentId(int parentId){
        this.parentId = parentId ;
    }

    public void setTitle(String title){

        this.title = title ;
    }


    /**
     * createdAt is a long kept as given; the class does not interpret its unit.
     */
    public void setCreatedAt(long createdAt){
        this.createdAt = createdAt ;
    }

    public void setUserId(int userId){

        this.userId = userId ;
    }

    /**
     * toOuterId and outerPayId are separate strings; neither setter checks them or relates one to
     * the other.
     */
    public void setToOuterId(String toOuterId){
        this.toOuterId =  toOuterId ;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }



    /**
     * totalPrice is an int stored as given, with no unit conversion or formatting in this class.
     */
    public void setTotalPrice(int totalPrice){
        this.totalPrice = totalPrice ;
    }


    public int getSellerShopId() {
        return sellerShopId;
    }

    public String getOuterPayId() {
        return outerPayId;
    }

    public int getStatus() {
        return status;
    }

    public String getSellerShopName() {
        return sellerShopName;
    }

    public int getType() {
        return type;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getUserId() {
        return userId;
    }

    public String getToOuterId() {
        return toOuterId;
    }

    public int getPayType(){
        return payType ;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    private int sellerShopId;

    private String outerPayId ;

    private int id;

    private int parentId;

    private String title ;

    private String sellerShopName;

    private int type;

    private int payType;

    private int status ;

    private int payChannel ;



    private long createdAt ;

    private int userId;


    private String toOuterId;

    private int totalPrice;

}
