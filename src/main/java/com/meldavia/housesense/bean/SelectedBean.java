/*
 * Holds one selection flag for a UI item.
 */
package com.meldavia.housesense.bean;

/**
 * @projectName HouseSense
 * @packageName com.meldavia.housesense.bean
 * @description 用于界面的选中状态
 */
public class SelectedBean {

    /**
     * 是否选中
     */
    private Boolean isSelected;

    /**
     * The flag is a boxed Boolean, so this returns null until set, and unboxing that null throws
     * NullPointerException.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
