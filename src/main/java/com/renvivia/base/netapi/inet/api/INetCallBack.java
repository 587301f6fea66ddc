/*
 * Result listener; BaseHTTPClient passes onFinish a non-null ResponseData, empty if nothing was
 * parsed.
 */
package com.renvivia.base.netapi.inet.api;

public interface INetCallBack
{
    void onFinish(ResponseData res);
}
