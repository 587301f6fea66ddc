/*
 * Serializable bean of a shop category, with its id, parent id, name and icon, each with a getter
 * and a setter.
 */
package com.renvivia.base.model.base;

import java.io.Serializable;

/**
 * A category of shops; a top category has parentId 0.
 */
public class ShopCategory implements Serializable {

    /**
     * Changing it makes copies serialized earlier unreadable by this class.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    /**
     * Holds another category's id, which links categories into levels.
     */
    private int parentId;
    private String name;
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
