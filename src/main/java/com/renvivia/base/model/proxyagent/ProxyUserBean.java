/*
 * Extends AbstractUser with proxy-account data: status, level, invite code and link, and nested
 * agent and salesman objects. The copy constructor and fromFile both go through copy. toFile,
 * fromFile and deleteFromFile all use the class name as the FileUtil key, so they share one stored
 * instance.
 */
package com.renvivia.base.model.proxyagent;

import com.renvivia.base.model.AbstractUser;
import com.renvivia.base.utils.FileUtil;

public class ProxyUserBean extends AbstractUser{
	private static final long serialVersionUID = 1L;
	
	private String inviteCodeUrl;
	
	private Integer level;
	
	private Integer status;
	
	private ProxyAgent proxy;
	
	private ProxySaleman saleman;
	
	private String inviteCode;

	public ProxyUserBean(){};
	
	public ProxyUserBean(ProxyUserBean proxyUser){
		copy(proxyUser);
	}
	/**
	 * Takes the parent fields through copyFrom, then this class's own. A null source changes
	 * nothing. proxy and saleman are copied by reference, so both beans then share those nested
	 * objects.
	 */
	public void copy(ProxyUserBean proxyUser) {
		if (proxyUser != null) {
			super.copyFrom(proxyUser);
			inviteCodeUrl = proxyUser.inviteCodeUrl;
			status = proxyUser.status;
			level = proxyUser.level;
			inviteCode = proxyUser.inviteCode;
			proxy = proxyUser.proxy;
			saleman = proxyUser.saleman;
		}
	}
	
	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}
	
	/**
	 * When unset, a new empty ProxyAgent is returned without being stored, so edits to it do not
	 * reach this bean; getSaleman behaves the same way.
	 */
	public ProxyAgent getProxy() {
		return proxy == null ? new ProxyAgent():proxy;
	}

	public ProxySaleman getSaleman() {
		return saleman == null ? new ProxySaleman() : saleman;
	}

	public void setSaleman(ProxySaleman saleman) {
		this.saleman = saleman;
	}

	public void setProxy(ProxyAgent proxy) {
		this.proxy = proxy;
	}

	/**
	 * 当前平台运营商工商审核情况通过状态为1，否则返回false
	 * @return
	 */
	public boolean isAuthPass(){
		// A null status throws NullPointerException on unboxing in the comparison, and the catch
		// turns that into false.
		try{
			return status == 1 ? true : false;
		}catch(Exception e){
			return false;
		}
	}
	
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public int getLevel() {
		int level = 0;
		try{
			level = this.level;
		}catch(Exception e){
			
		}
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	
	public String getInviteCodeUrl() {
		return inviteCodeUrl;
	}

	public void setInviteCodeUrl(String inviteCodeUrl) {
		this.inviteCodeUrl = inviteCodeUrl;
	}

	@Override
	public boolean toFile() {
		return FileUtil.objToFile(this, ProxyUserBean.class.getName());
	}

	@Override
	public ProxyUserBean fromFile() {
		// If null comes back, copy ignores it and this object keeps its current values.
		ProxyUserBean pub = (ProxyUserBean)FileUtil.objFromFile(ProxyUserBean.class.getName()); 
		copy(pub);
		return this;
	}

	@Override
	public boolean deleteFromFile() {
		return FileUtil.deleteObjFromFile(ProxyUserBean.class.getName());
	}
	
	

	@Override
	public String toString() {
		return "ProxyUserBean{" +
				"inviteCodeUrl='" + inviteCodeUrl + '\'' +
				", level=" + level +
				", status=" + status +
				", proxy=" + proxy +
				", saleman=" + saleman +
				", inviteCode='" + inviteCode + '\'' +
				'}';
	}
}
