/*
 * Keeps one shared instance holding a discount (100 by default), a spend-and-reward pair (man,
 * song) and a static list of chosen ids, and turns an entered amount into a pay price or a reward
 * cost. setDiscount and setManson both go through clearALL, which puts the discount back to 100
 * and empties the chosen ids. As a result, any selection made before a discount change is lost.
 */
package com.dalrilor.coupon.customer.uiframe.tools;

import com.renvivia.base.utils.Logger;

import java.util.ArrayList;

public class HbMsManager {
    private static String TAG = "HbMsManager=";
    private static HbMsManager self = new HbMsManager();

    /**
     * Static and shared by every caller; getChooseIds hands out this live list, and after
     * setChooseIds swaps the reference, clear and addAll act on the new list.
     */
    public static ArrayList<Integer> chooseIds = new ArrayList<Integer>();

    private HbMsManager() {
        init();
    }

    //折扣
    private Integer discount = 100;
    
    public void setDiscount(Integer diacount){
    	Logger.e("diacount=="+diacount);
    	// The reset must come before the assignment, because clearALL writes 100 into discount and
    	// would overwrite the new value.
    	clearALL();
    	this.discount=diacount;
    }
    public int getDiscount(){
		// If discount were null, unboxing would throw and 0 is returned instead.
		try{
			return this.discount;
		}catch(Exception e){
			return 0;
		}
    }

    private void init() {
       
    }

    public static HbMsManager getInstance() {
        return self;
    }


    String shopHongbaoRule = "";//满送规则

    /**
     * 满送所需的钱
     */
    float[] manSong = new float[2];


    /**
     * 获得优惠转化后的钱
     */
    public float getPayPrice(float edtPrice) {
        float m_edtPrice;
        // With discount 80, an amount of 2.5 gives 200. An amount of 0.01 gives 0.8, which is
        // below 1, so the result becomes 0.01 × 100 = 1. A discount of 0 yields 0 for any finite
        // amount.
        if (discount == 0) {
            m_edtPrice = edtPrice * 0;
        } else {
            m_edtPrice = edtPrice * discount;
            if (m_edtPrice < 1) {
                m_edtPrice = edtPrice * 100;
            }
        }
        return m_edtPrice;
    }


    /**
     * 求获得红包所需要的用户支付的金额
     */
    public int getHbCost(float edtPrice) {
        // Scales the amount by song/man and truncates toward zero: song 10, man 100 and an amount
        // of 250 give 25.
        int mcosts = (int) (song * edtPrice / man);
        return mcosts;
    }

    public void setManson(String shopHongbaoRule) {
        clearALL();
    }

    public void clearALL() {
        discount = 100;
        clearChooseIds();
    }


    public void AddAllChooseIds(ArrayList<Integer> ids) {
        clearChooseIds();
        chooseIds.addAll(ids);
    }

    public void clearChooseIds() {
        chooseIds.clear();
    }

    public static ArrayList<Integer> getChooseIds() {
        return chooseIds;
    }

    public static void setChooseIds(ArrayList<Integer> chooseIds) {
        HbMsManager.chooseIds = chooseIds;
    }

    private class ManSongModel {
    }

    /**
     * 满送=满man 送song
     */
    float song = 1;
    float man = 1;

    public float getSong() {
        return song;
    }

    public void setSong(int song) {
        this.song = song;
    }

    public float getMan() {
        return man;
    }

    public void setMan(float man) {
        this.man = man;
    }

    public float[] getManSong() {
        return manSong;
    }


}
