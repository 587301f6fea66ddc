// Stand-in for the WeChat SDK (com.tencent.mm.sdk), a billing and share service: a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
