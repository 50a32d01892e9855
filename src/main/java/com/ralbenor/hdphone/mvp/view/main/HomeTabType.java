/*
 * Defines five home tabs, each paired with a numeric index and a string key.
 */
package com.ralbenor.hdphone.mvp.view.main;

enum HomeTabType {
    HOME(0,"home"),
    SORT(1,"sort"),
    EVALUATE(2,"evaluate"),
    THIRD(3,"third"),
    MINE(4,"mine");

    public int index;
    public String value;

    HomeTabType(int index, String value) {
        this.index = index;
        this.value = value;
    }
    /**
     * Searches values() in order, and any index with no match, such as 7 or -1, falls back to
     * HOME.
     */
    public static HomeTabType enumOf(int index){
        for (HomeTabType tabType : values()){
            if (tabType.index == index){
                return tabType;
            }
        }
        return HOME;
    }

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }
}
