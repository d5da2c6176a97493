/*
 * Mutable row state with plain getters and setters, and a toString that lists all four fields.
 */
package cn.rongcloud.im.ui.model;

/**
 * One row of the pay-with list (top-up and withdrawal): typeName is a PayType (1 Alipay, 2 WeChat,
 * 3 bank card), bind_id the card's id for bank rows, name the label shown.
 */
public class UIChongzhiModel {

    /**
     * Marks whether this row is the chosen one; nothing in this class keeps the choice unique
     * across rows.
     */
    private boolean select;
    private int typeName;
    private String bind_id;
    private String name;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getTypeName() {
        return typeName;
    }

    public void setTypeName(int typeName) {
        this.typeName = typeName;
    }

    public String getBind_id() {
        return bind_id;
    }

    public void setBind_id(String bind_id) {
        this.bind_id = bind_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "UIChongzhiModel{select=" + select + ", typeName=" + typeName + ", bind_id=" + bind_id + ", name=" + name + "}";
    }
}
