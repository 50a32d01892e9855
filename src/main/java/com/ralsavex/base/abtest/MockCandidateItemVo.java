/*
 * One row of the mock dialog: type 1 is a fixed candidate shown as text and type 2 is the editable
 * custom entry; selected marks the chosen row and text holds its value.
 */
package com.ralsavex.base.abtest;

public class MockCandidateItemVo {
    private int type;
    private String text;
    private boolean selected;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }
}
