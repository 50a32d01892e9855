/*
 * Carries the data for one hot comment: who wrote it, what it says, any attached media, its like
 * display, and the article it belongs to. Each field is a String behind a getter and setter that
 * stores the value as given, with no parsing, validation or defaults. Nothing links related
 * fields, so a caller that fills one part must fill the rest itself. Fields stay null until their
 * setter runs.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

public class HotCommentBean {
    /**
     * The comment's own id is stored apart from commenter_id; nothing in this class derives one
     * from the other or checks that they differ.
     */
    private String id;
    private String commenter_id;
    private String nick_name;
    private String report_url;
    private String avatar;
    /**
     * Kept as an unparsed String, so no date format is enforced and ordering comments by this
     * value would compare text, not time.
     */
    private String created_at;
    private String content;
    /**
     * media_url, media_proportion and media_type are three separate strings with no cross-check,
     * so a type can be set without a URL or the other way round.
     */
    private String media_url;
    private String media_proportion;
    private String media_type;
    /**
     * Held as display text rather than a number, so the caller decides how a count is formatted
     * and this bean cannot do arithmetic on it.
     */
    private String like_num_desc;
    /**
     * The like icon has its own proportion field below, set independently of the general
     * icon_proportion.
     */
    private String like_icon;
    private String like_icon_proportion;
    /**
     * Stored independently of media_type; a cover URL here is returned whether or not the media is
     * a video.
     */
    private String video_cover_url;
    private String jump_url;
    private String icon_url;
    private String icon_proportion;
    private String article_title;
    private String article_type;
    /**
     * The article fields at the end form the link back to the source article; the id's accessors
     * sit at the top of the class but act like every other setter, replacing the old value with no
     * check.
     */
    private String article_id;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getId() {
        return id;
    }

    public String getCommenter_id() {
        return commenter_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getReport_url() {
        return report_url;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }

    public String getMedia_url() {
        return media_url;
    }

    public String getMedia_proportion() {
        return media_proportion;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getLike_num_desc() {
        return like_num_desc;
    }

    public String getLike_icon() {
        return like_icon;
    }

    public String getLike_icon_proportion() {
        return like_icon_proportion;
    }

    public String getVideo_cover_url() {
        return video_cover_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getIcon_proportion() {
        return icon_proportion;
    }

    public String getArticle_title() {
        return article_title;
    }

    public String getArticle_type() {
        return article_type;
    }

    /**
     * Every setter in this class overwrites the field directly, including with null, and none
     * returns this, so calls cannot be chained.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setCommenter_id(String commenter_id) {
        this.commenter_id = commenter_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public void setMedia_proportion(String media_proportion) {
        this.media_proportion = media_proportion;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public void setLike_num_desc(String like_num_desc) {
        this.like_num_desc = like_num_desc;
    }

    public void setLike_icon(String like_icon) {
        this.like_icon = like_icon;
    }

    public void setLike_icon_proportion(String like_icon_proportion) {
        this.like_icon_proportion = like_icon_proportion;
    }

    public void setVideo_cover_url(String video_cover_url) {
        this.video_cover_url = video_cover_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setIcon_proportion(String icon_proportion) {
        this.icon_proportion = icon_proportion;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

}
