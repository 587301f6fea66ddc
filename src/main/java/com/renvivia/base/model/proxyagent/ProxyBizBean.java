/*
 * Extends the shop info bean with an audit time and a salesman name. It redefines authorisation as
 * the shop status mapping to BizAuthStatus.AUDIT_PASS through EnumHelp.
 */
package com.renvivia.base.model.proxyagent;

import android.text.TextUtils;

import com.renvivia.base.customtypes.BizAuthStatus;
import com.renvivia.base.customtypes.EnumHelp;
import com.renvivia.base.model.shop.ShopInfoBean;

public class ProxyBizBean extends ShopInfoBean {
	
	private Long auditTime;
	
	private String saleman;

	public void setAuditTime(long auditTime) {
		this.auditTime = auditTime;
	}

	/**
	 * An unset auditTime throws NullPointerException on unboxing, which is caught so the result is
	 * 0.
	 */
	public long getAuditTime() {
		long aTime = 0;
		try{
			aTime = auditTime;
		}catch(Exception e){
			
		}
		return aTime;
	}

	public void setSaleman(String saleman) {
		this.saleman = saleman;
	}
	
	public String getSaleman(){
		// Null or empty names give a fixed placeholder text instead.
		if (TextUtils.isEmpty(saleman)) {
			return "暂无业务员";
		}
		return saleman;
	}

	@Override
	public boolean isAuthPass() {
		if (EnumHelp.getBizAuthStatus(getStatus()) == BizAuthStatus.AUDIT_PASS) {
			return true;
		}
		return false;
	}
	
	
}
