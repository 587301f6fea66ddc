/*
 * Wraps a reply whose data field Gson fills with a ProxyUserBean; getData returns null when the
 * reply carries no data, and toString prints that field.
 */
package com.renvivia.base.netapi.imp.proxyagent.data;

import com.renvivia.base.model.proxyagent.ProxyUserBean;
import com.renvivia.base.netapi.inet.api.ResponseData;

public class SalesUserBeanResData extends ResponseData {
    private ProxyUserBean data = null;

    public ProxyUserBean getData(){
        return data;
    }

    @Override
    public String toString() {
        return "SalesUserBeanResData{" +
                "data=" + data +
                '}';
    }
}
