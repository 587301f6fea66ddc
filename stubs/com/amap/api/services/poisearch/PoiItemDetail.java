// Stand-in for the AMap search SDK (com.amap.api.services): details of a point, never asked for.
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
