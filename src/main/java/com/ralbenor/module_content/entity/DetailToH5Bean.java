/*
 * Flat model of one chat entry: chat and content ids, text, media type and media URL, author
 * nickname and icon, and a praise count. Every field is a String with a matching getter and
 * setter, so the object can be filled by hand or by field-based binding and changed afterwards.
 */
package com.ralbenor.module_content.entity;

import com.meituan.robust.ChangeQuickRedirect;

public class DetailToH5Bean {


    /**
     * chat_id : 30
     * cid : 40
     * content : 过不过多少
     * media_url : []
     * media_type :
     * praise_num : 0
     */

    public static ChangeQuickRedirect changeQuickRedirect;

    private String chat_id;
    private String cid;
    private String content;
    private String media_type;
    private String nick_name;
    private String user_icon;
    /**
     * Text such as "0". To show one more praise, parse it, add one and write the result back
     * through setPraise_num, so "0" becomes "1".
     */
    private String praise_num;
    /**
     * Held as one String, so a list of media URLs travels as text and must be split or parsed by
     * whoever reads it.
     */
    private String media_url;

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }
}
