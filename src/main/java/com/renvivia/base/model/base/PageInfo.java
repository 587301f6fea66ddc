/*
 * Paging state for list requests: the current page, the page size and the totals reported by the
 * server. The totals come from a NetResponseData map through copy(NetResponseData), and
 * hasMoreData compares the current page with the total page count. reset and the no-argument
 * constructor put paging back to page 1 with 20 rows per page.
 */
package com.renvivia.base.model.base;

import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.utils.Utility;

import java.util.Map;

public final class PageInfo {

	private int totalPage;
	private int pageSize;
	private int pageNum;
	private int totalCount;
	private final static int PAGE_SIZE = 20;

	public PageInfo() {
		init();
	}

	public PageInfo(int pageNum, int pageSize, int totalPage, int total) {
		this.totalPage = totalPage;
		this.totalCount = total;
		this.pageSize = pageSize;
		this.pageNum = pageNum;
	}
	
	public void copy(PageInfo pageInfo){
		this.pageNum = pageInfo.pageNum;
		this.pageSize = pageInfo.pageSize;
		this.totalCount = pageInfo.totalCount;
		this.totalPage = pageInfo.totalPage;
	}

	public void reset() {
		init();
	}

	/**
	 * For example, pageNum 2 with totalPage 3 gives true, and pageNum 3 gives false. Totals stay 0
	 * until copied, so a fresh instance reports false.
	 */
	public boolean hasMoreData() {
		if (pageNum < totalPage) {
			return true;
		}
		return false;
	}

	/**
	 * Looks for "pageNum" at the top level of the data map, otherwise inside its "refundInfo" map.
	 * Any exception is swallowed, including non-map data, a missing "refundInfo" or a missing key.
	 * Fields assigned before a failing key stay updated.
	 */
	@SuppressWarnings("unchecked")
	public void copy(NetResponseData response) {
		try {
			Map<String, Object> map = (Map<String, Object>) response.getData();
			if (map.containsKey("pageNum")) {
				copyFromMap(map);
			} else if (((Map<String, Object>) map.get("refundInfo"))
					.containsKey("pageNum")) {
				copyFromMap((Map<String, Object>) map.get("refundInfo"));
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Each value is converted with toString before parsing, so a missing key throws here and the
	 * caller catches it.
	 */
	private void copyFromMap(Map<String, Object> map) {
		this.pageNum = Utility.parseInt(map.get("pageNum").toString());
		this.pageSize = Utility.parseInt(map.get("pageSize").toString());
		this.totalCount = Utility.parseInt(map.get("totalCount").toString());
		this.totalPage = Utility.parseInt(map.get("totalPage").toString());
	}

	/**
	 * Only the page number and size are reset; totalPage and totalCount keep their last values.
	 */
	private void init() {
		this.pageNum = 1;
		this.pageSize = PAGE_SIZE;
	}

	/**
	 * Leaves the totals at 0, so hasMoreData returns false until a response is copied in.
	 */
	public PageInfo(int pageNum, int pageSize) {
		this.pageNum = pageNum;
		this.pageSize = pageSize;
	}

	public PageInfo(PageInfo pageInfo) {
		copy(pageInfo);
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotal() {
		return totalCount;
	}

	public void setTotal(int total) {
		this.totalCount = total;
	}
}
