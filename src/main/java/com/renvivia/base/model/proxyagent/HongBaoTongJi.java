/*
 * Holds one red-packet statistics row and presents it through the TongjiBean accessors. Setters
 * fill nullable boxed fields, and each overridden getter turns them into display values. When a
 * field is unset, the getter falls back to 0 or an empty string instead of failing.
 */
package com.renvivia.base.model.proxyagent;

import android.text.TextUtils;

import com.renvivia.base.utils.Utility;

public class HongBaoTongJi extends TongjiBean{
	
	private Integer amount;
	
	private Integer buyNum;
	
	private Integer useNum;
	
	private String hbName;
	
	private String shopName;
	
	private Integer hongbaoId;

	@Override
	public String getShopName() {
		return shopName;
	}

	@Override
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setHbName(String hbName) {
		this.hbName = hbName;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public void setBuyNum(Integer buyNum) {
		this.buyNum = buyNum;
	}

	public void setUseNum(Integer useNum) {
		this.useNum = useNum;
	}

	public void setHongbaoId(int hongbaoId) {
		this.hongbaoId = hongbaoId;
	}

	/**
	 * Unboxing a null hongbaoId throws NullPointerException, which the catch swallows, so the id
	 * falls back to 0.
	 */
	@Override
	public int getId() {
		int id = 0;
		try{
			id = hongbaoId;
		}catch(Exception e){
			
		}
		return id;
	}

	@Override
	public int getType() {
		return 2;
	}

	@Override
	public String getTitle() {
		// The shop name is added in parentheses only when it is non-empty, giving for example
		// "packet(shop)"; otherwise the bare red-packet name is returned.
		if (!TextUtils.isEmpty(shopName)) {
			return hbName + "(" + shopName + ")";
		} else
			return hbName;
	}

	@Override
	public String getMoney() {
		String amountStr = "";
		try {
			// amount is scaled by 0.01 before rounding and formatting, so 1250 becomes 12.5 and
			// then "12.50". A null amount throws on unboxing, is caught, and leaves an empty
			// string.
			amountStr = String.format("%.2f", Utility.round(amount * 0.01, 2));
		} catch (Exception e) {
		}
		return amountStr;
	};

	@Override
	public int getPublishCount() {
		int buyHbNumber = 0;
		try {
			buyHbNumber = buyNum;
		} catch (Exception e) {
		}
		return buyHbNumber;
	}

	@Override
	public int getBuyCount() {
		int useHbNumber = 0;
		try {
			useHbNumber = useNum;
		} catch (Exception e) {
		}
		return useHbNumber;
	}

	
}
