/*
 * Models one message centre entry for a multi-type list adapter, holding the message's title,
 * subtitle, image, time, jump target and body text as Strings, plus an int that selects its row
 * type. getItemType maps that int to the view type the adapter uses, so the value given to
 * setShow_type decides which layout the entry uses.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageCenterDetailBean implements MultiItemEntity {
    private String msg_id;
    private String title;
    private String sub_title;
    private String img;
    private String time;
    private String jump_url;
    private String content;
    /**
     * An int field, so it is 0 until setShow_type is called; getItemType treats that 0 as type 1.
     */
    private int show_type;

    public MessageCenterDetailBean() {
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    /**
     * The multi-item adapter calls this to choose a layout; show_type 0 becomes 1 and any other
     * value passes through, so 0 → 1, 2 → 2 and −1 → −1. A layout registered for type 0 is
     * therefore never chosen.
     */
    @Override
    public int getItemType() {
        return show_type == 0 ? 1 : show_type;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public int getShow_type() {
        return show_type;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
