/*
 * Holds the process-wide base URL for the API, picked once from the client type and the build.
 * Debug builds get test hosts, or pre hosts when isPre is set, and other builds get HTTPS release
 * hosts. getInstanceWithInit runs this one-time choice, while getInstance only returns the object,
 * whose domain stays empty until that choice or setDomain. The public setTestDomain and
 * setReleaseDomain re-pick the host later for the stored type, and setDomain overrides it
 * outright.
 */
package com.renvivia.base.netapi;

import android.text.TextUtils;

import com.renvivia.base.core.BuildConfig;
import com.renvivia.base.customtypes.ClientType;

public final class NetDomainConfig {
    private String domain = "";
    private ClientType type;
    private boolean isPre = false;
    /**
     * Set on the first init, so later getInstanceWithInit calls with another type keep the first
     * type and domain.
     */
    private boolean isInited;

    /**
     * Created eagerly at class load, so the null check in getInstanceWithInit finds it already
     * set.
     */
    private static NetDomainConfig self = new NetDomainConfig();

    private NetDomainConfig(){
        
    }

    private void init(ClientType type){
        if(!isInited){
            this.type = type;
            isInited = true;
            if(BuildConfig.DEBUG){
                if(isPre){
                    setPreDomain(type);
                }else{
                    setTestDomain(type);
                }
            }else{
                setReleaseDomain(type);
            }
        }
    }

    /**
     * 获取实例
     * @return
     */
    public static synchronized NetDomainConfig getInstance(){
        return self;
    }

    /**
     * 获取实例，内部未初始化就初始化
     * @param type
     * @return
     */
    public static synchronized NetDomainConfig getInstanceWithInit(ClientType type){
        if(self == null){
            self = new NetDomainConfig();
        }
        self.init(type);
        return self;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        if(!TextUtils.isEmpty(domain) && !domain.startsWith("http://") && !domain.startsWith("https://")){
            domain = "http://" + domain;
        }
        this.domain = domain;
    }

    private void setTestDomain(ClientType type){
        switch (type) {
            case hbClient:
                domain = "http://test.user.api.appservice.example";
                break;
            
            case shopClient:
            	domain = "http://test.biz.api.appservice.example";
                break;

            case proxyClient:
                domain = "http://test.proxy.api.appservice.example";
                break;

            // Client types not listed here leave the domain as it was.
            default:
                break;
        }
    }

    private void setPreDomain(ClientType type){
        switch (type) {
            case hbClient:
                domain = "http://pre.user.api.appservice.example";
                break;
            
            case shopClient:
                domain = "http://pre.biz.api.appservice.example";
                break;

            case proxyClient:
                domain = "http://pre.proxy.api.appservice.example";
                break;

            default:
                break;
        }
    }

    public void setTestDomain(){
        if(type == null){
            // type is only set by init, so calling this before getInstanceWithInit throws.
            throw new NullPointerException("reset domain fail, client type no-null");
        }
        setTestDomain(type);
    }

    public void setReleaseDomain(){
        if(type  == null){
            throw new NullPointerException("reset domain fail, client type no-null");
        }
        setReleaseDomain(type);
    }

    private void setReleaseDomain(ClientType type){
        switch (type) {
            case hbClient:
                domain = "https://user.api.appservice.example";
                break;
            
            case shopClient:
                domain = "https://biz.api.appservice.example";
                break;

            case proxyClient:
                domain = "https://proxy.api.appservice.example";
                break;

            default:
                break;
        }
    }
}
