/*
 * Request parameter names; doLogin sends its two values under JSON_K_MOBILE and JSON_K_PASSWORD,
 * distinct from JSON_K_PASSWD.
 */
package com.renvivia.base.netapi.inet.api;

public final class JsonKey
{
    public static final String JSON_K_ID = "id";
    public static final String JSON_K_MOBILE = "mobile";
    public static final String JSON_K_VERCODE = "verCode";
    public static final String JSON_K_PASSWD = "passwd";
    public static final String JSON_K_PASSWORD = "password";
}
