/*
 * Supplies fixed placeholder display values: an empty time and a dash for money.
 */
package com.renvivia.base.model.proxyagent;

public class ProxyBills {
	
	public String getUITime(){
		return "";
	}
	
	public String getUIMoney(){
		return "-";
	};
}
