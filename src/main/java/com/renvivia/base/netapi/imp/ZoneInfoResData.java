/*
 * Gson target for the city-match reply: the payload lands in data, getData reads it back, and
 * toString prints only data.
 */
package com.renvivia.base.netapi.imp;

import com.renvivia.base.model.base.ZoneInfo;
import com.renvivia.base.netapi.inet.api.ResponseData;

public class ZoneInfoResData extends ResponseData {

    private ZoneInfo data;

    public ZoneInfo getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ZoneInfoResData{" +
                "data=" + data +
                '}';
    }
}
