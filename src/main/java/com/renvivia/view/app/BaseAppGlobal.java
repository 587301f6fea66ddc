/*
 * Holds app-wide constants as static fields: a call-center number, a HONGBAO_TIME count, a
 * pipe-separated POI type list and a client type.
 */
package com.renvivia.view.app;

public class BaseAppGlobal {

    public static final String   CALL_CENTER    = "4000000000";
	public static final int      HONGBAO_TIME   = 3;

    public static final String GAODE_MAP_POI_TYPE = "010000|020000|030000|060000|070000|080000|090000|100000|110000|120000|140000|150000|160000|170000|180000|190000";
    public static final String CLIENT_TYPE = "";

}
