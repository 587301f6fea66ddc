package com.renvivia.base.model.base;

import java.io.Serializable;

/**
 * A bean with an id that can keep itself in a local file.
 */
public abstract class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;

    public BaseBean() {
    }

    public BaseBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public abstract boolean toFile();

    public abstract BaseBean fromFile();

    public abstract boolean deleteFromFile();
}
