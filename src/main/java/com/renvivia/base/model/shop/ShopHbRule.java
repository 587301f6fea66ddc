/*
 * Holds a rule's title and description text, with no accessors declared.
 */
package com.renvivia.base.model.shop;

public class ShopHbRule {
    private String title;   //规则标题
    private String desc;    //更多描述
}
