/*
 * Custom body parser; BaseHTTPClient uses it only when the default parse reports success.
 */
package com.renvivia.base.netapi.inet.api;

import cz.msebera.android.httpclient.Header;

public interface IParser
{
    ResponseData parse(int statusCode, Header[] headers, String response);
}
