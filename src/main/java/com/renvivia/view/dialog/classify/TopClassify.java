/*
 * Holds one category entry: ids, list positions, name, icon reference and a checked flag that the
 * adapters read and write directly through the public fields. Each constructor chains to the next
 * simpler one and adds one field.
 */
package com.renvivia.view.dialog.classify;

public class TopClassify implements Comparable {
    public int     id;
    public int     parentId;
    public int     pos;
    public int     parentPos;// 父级pos
    public String  name;
    public String  iconId;
    public boolean isChecked;// 选中状态


    public TopClassify(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public TopClassify(int id, String iconId, String name) {
        this(id, name);
        this.iconId = iconId;
    }

    public TopClassify(int id, int parentId, String iconId, String name) {
        this(id, iconId, name);
        this.parentId = parentId;
    }

    public TopClassify(int pos, int id, int parentId, String iconId, String name) {
        this(id, parentId, iconId, name);
        this.pos = pos;
    }

    public TopClassify(int pos, int parentPos, int id, int parentId, String iconId, String name) {
        this(pos, id, parentId, iconId, name);
        this.parentPos = parentPos;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public int compareTo(Object another) {
        TopClassify t = (TopClassify) another;
        // Orders by the decimal text of the ids, not their numeric value, so 12 sorts before 3
        // because "1" is less than "3". A non-TopClassify argument throws ClassCastException.
        return String.valueOf(this.id).compareTo(String.valueOf(t.getId()));
    }
}
