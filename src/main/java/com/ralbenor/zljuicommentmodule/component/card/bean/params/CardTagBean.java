/*
 * Plain holder for the display data of a card tag: an icon and its proportion, a jump target, a
 * name, and a topic identifier with its name. Every value is a String kept exactly as the caller
 * passes it, with no checks or defaults, so each getter returns null until the matching setter has
 * run.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

public class CardTagBean {
    private String icon;
    /**
     * Stored as text next to the icon and never parsed here, so whatever form the caller supplies
     * comes back unchanged from getIcon_proportion.
     */
    private String icon_proportion;
    private String jump_url;
    private String name;
    private String topic_id;
    private String topic_name;

    public String getIcon() {
        return icon;
    }

    public String getIcon_proportion() {
        return icon_proportion;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getName() {
        return name;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcon_proportion(String icon_proportion) {
        this.icon_proportion = icon_proportion;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }
}
