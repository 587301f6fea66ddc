/*
 * One row of the DB_ZONE table: a zone with a zip code, a name, an English name, its own id and
 * the id of its parent zone, so zones form a tree through parentId. Every field is a boxed type,
 * so any of them can be null, as a new row's id is before it is inserted.
 */
package com.renvivia.frame.dao;

/**
 * Entity mapped to table DB_ZONE.
 */
public class DbZone {

    private Integer zipCode;
    private String name;
    private String regionNameEn;
    private Long id;
    /**
     * An Integer, while id is a Long; compare them by value, not with ==.
     */
    private Integer parentId;

    public DbZone() {
    }

    /**
     * Arguments follow the field order, so id comes fourth, not first.
     */
    public DbZone(Integer zipCode, String name, String regionNameEn, Long id, Integer parentId) {
        this.zipCode = zipCode;
        this.name = name;
        this.regionNameEn = regionNameEn;
        this.id = id;
        this.parentId = parentId;
    }

    public Integer getZipCode() {
        return zipCode;
    }

    public void setZipCode(Integer zipCode) {
        this.zipCode = zipCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegionNameEn() {
        return regionNameEn;
    }

    public void setRegionNameEn(String regionNameEn) {
        this.regionNameEn = regionNameEn;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

}
