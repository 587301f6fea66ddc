/*
 * Empty final subclass that exposes HttpRequestParams' static builders under this name.
 */
package com.renvivia.base.netapi.imp.hongbao;

import com.renvivia.base.netapi.imp.HttpRequestParams;

public final class HbHttpParams extends HttpRequestParams {
}
