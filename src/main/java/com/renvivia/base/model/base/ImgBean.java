/*
 * Serializable holder for an image string, a numeric id and a parameter key. The key can only be
 * set through a constructor, since there is no setter for it.
 */
package com.renvivia.base.model.base;

import java.io.Serializable;

public class ImgBean implements Serializable{

    private Integer id;
    private String img;
    private String paramsKey;

    public ImgBean(){}

    public ImgBean(String key){
        this.paramsKey = key;
    }

    public ImgBean(String key, String img){
        this.paramsKey = key;
        this.img = img;
    }

    public ImgBean(int id, String key, String img) {
        this.id = id;
        this.paramsKey = key;
        this.img = img;
    }

    /**
     * Unboxing a null id throws a NullPointerException, which is caught, so an unset id reads as 0
     * rather than failing.
     */
    public int getId() {
        int b = 0;
        try{
            b = id;
        }catch(Exception e){}
        return b;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getParamsKey() {
        return paramsKey;
    }

    @Override
    public String toString() {
        // The parameter key is left out, so two beans that differ only by key print the same.
        return "ImgBean{" +
                "id=" + id +
                ", img='" + img + '\'' +
                '}';
    }
}
