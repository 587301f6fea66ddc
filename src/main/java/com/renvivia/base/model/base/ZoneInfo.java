/*
 * Read-only zone record with level, ids, zip code, name and path. No setters exist, so values are
 * expected to arrive by reflection-based filling.
 */
package com.renvivia.base.model.base;

public class ZoneInfo {
	
	private Integer level;
	private Integer zoneId;
	private String zipCode;
	private String name;
	private String path;
	private Integer parentId;
	
	public ZoneInfo() {
	}
	
	public Integer getLevel() {
		return level;
	}

	/**
	 * A null zoneId fails to unbox; the exception is caught and 0 is returned.
	 */
	public int getZoneId() {
		int b = 0;
		try{
			b = zoneId;
		}catch(Exception e){}
		return b;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getPath() {
		return path;
	}

	/**
	 * Same null-to-0 handling as getZoneId, applied to parentId.
	 */
	public int getParentId() {
		int b = 0;
		try{
			b = parentId;
		}catch(Exception e){}
		return b;
	}

	public String getName() {
		return name;
	}
	
	@Override
	public String toString() {
		return "ZoneInfo{level=" + level + ", parentId=" + parentId
				+ ", zipCode='" + zipCode + "', name='" + name + "', path='" + path
				+ "', zoneId=" + zoneId + "}";
	}
	
}
