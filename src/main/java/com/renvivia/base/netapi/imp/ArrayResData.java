/*
 * Abstract response type for paged lists: each subclass must supply both its page info and its
 * result list.
 */
package com.renvivia.base.netapi.imp;

import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.netapi.inet.api.ResponseData;

import java.util.ArrayList;

public abstract class ArrayResData extends ResponseData {

    public abstract PageInfo getPageInfo();

    public abstract ArrayList<?> getResults();
}
