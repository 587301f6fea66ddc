package com.renvivia.base.utils.region;

/**
 * A city or area chosen from the region list.
 */
public class RegionModel {
    private String name;

    public String getName() {
        return name;
    }
}
