package com.ralbenor.platformsdk.ui.base.view.entity;

/**
 * One entry of a filter bar: its id, the words it shows and its state (0 none chosen).
 */
public class FilterItemViewBean {
    private final String id;
    private final String name;
    private final int state;

    public FilterItemViewBean(String id, String name, int state) {
        this.id = id;
        this.name = name;
        this.state = state;
    }
}
