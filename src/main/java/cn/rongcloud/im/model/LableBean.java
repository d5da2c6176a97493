/*
 * Implements LableImpl so the label grid can read each label's id and name and toggle its
 * selection. id and name are fixed once the label is built.
 */
package cn.rongcloud.im.model;

import pellera.com.baselibrary.bean.LableImpl;

/**
 * A label of the top-up amount grid; id is the PayAmount kind.
 */
public class LableBean implements LableImpl {
    private int id;
    private String name;
    private boolean select;

    public LableBean(int id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    /**
     * Changes only this label; keeping a single label selected is up to the caller.
     */
    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }
}
