/*
 * Data bean for one list card: it holds an article's fields such as author, title, images, counts
 * and collection info, plus a list of TopicListBean topic entries. It implements MultiItemEntity,
 * and getItemType maps data_num to CARD_1 or CARD_2. equals and hashCode cover the same 24 fields,
 * and toString prints a smaller subset. TopicListBean is a nested static value type for each
 * topic, with its own equals and hashCode that decide how topic_list entries compare. Every
 * overridden method first asks PatchProxy.proxy and returns its result when the call is supported.
 */
package com.ralbenor.zljuicommentmodule.component.card.params;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.util.Objects;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 1篇文章 多话题 （选题和正文）
 *
 */
public class ListTopicCardBean implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getItemType returns the literals 1 and 2, which match these two constants: CARD_1 for
     * data_num below 2, CARD_2 for 2 or more.
     */
    public static final int CARD_1 = 1;
    public static final int CARD_2 = 2;

    private String main_pic;
    private String name;
    private String jump_url;
    /**
     * Selects the item type and takes part in equals and hashCode as a plain int comparison.
     */
    private int data_num;
    private String topic_id;
    private String card_id;
    /**
     * Compared through Objects.equals, so list equality here depends on TopicListBean.equals for
     * the elements.
     */
    private List<TopicListBean> topic_list;
    private String author_id;
    private String article_id;
    private String avatar;
    private String user_name;
    private String time;
    private String title;
    /**
     * Also compared through Objects.equals, so equality depends on the element type's own equals.
     */
    private List<ContentCardBuilder.ItemDataBean.ContentImages> imgs;
    private String comment_num;
    private String read_num;
    private String like_num;
    private String cover_pic;
    private String articles_count;
    private String collection_id;
    private String collection_name;
    private String collection_desc;
    private List<String> catalogs;
    /**
     * Read through isStar() and written through setStar(boolean); compared by value in equals and
     * boxed for hashCode.
     */
    private boolean isStar;
    private String type;
    /**
     * Like read_num, this field is left out of equals, hashCode and toString, so changing only it
     * does not change equality or the hash.
     */
    private String author_icon_img;

    @Override
    public boolean equals(Object o) {
        // If PatchProxy reports the call as supported, its boxed Boolean result is unboxed and
        // returned in place of the comparison below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 36557, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            // Comparing getClass instead of using instanceof means a subclass instance never
            // equals a plain ListTopicCardBean, which keeps equals symmetric.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ListTopicCardBean that = (ListTopicCardBean) o;
            // The first differing field short-circuits to false. For example two beans identical
            // except data_num 1 versus 3 are unequal, while two that differ only in read_num are
            // equal.
            if (this.data_num != that.data_num || this.isStar != that.isStar || !Objects.equals(this.main_pic, that.main_pic) || !Objects.equals(this.name, that.name) || !Objects.equals(this.jump_url, that.jump_url) || !Objects.equals(this.topic_id, that.topic_id) || !Objects.equals(this.card_id, that.card_id) || !Objects.equals(this.topic_list, that.topic_list) || !Objects.equals(this.author_id, that.author_id) || !Objects.equals(this.article_id, that.article_id) || !Objects.equals(this.avatar, that.avatar) || !Objects.equals(this.user_name, that.user_name) || !Objects.equals(this.time, that.time) || !Objects.equals(this.title, that.title) || !Objects.equals(this.imgs, that.imgs) || !Objects.equals(this.comment_num, that.comment_num) || !Objects.equals(this.like_num, that.like_num) || !Objects.equals(this.cover_pic, that.cover_pic) || !Objects.equals(this.articles_count, that.articles_count) || !Objects.equals(this.collection_id, that.collection_id) || !Objects.equals(this.collection_name, that.collection_name) || !Objects.equals(this.collection_desc, that.collection_desc) || !Objects.equals(this.catalogs, that.catalogs) || !Objects.equals(this.type, that.type)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public String getArticle_id() {
        return this.article_id;
    }

    public String getArticles_count() {
        return this.articles_count;
    }

    public String getAuthor_icon_img() {
        return this.author_icon_img;
    }

    public String getAuthor_id() {
        return this.author_id;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getCard_id() {
        return this.card_id;
    }

    public List<String> getCatalogs() {
        return this.catalogs;
    }

    public String getCollection_desc() {
        return this.collection_desc;
    }

    public String getCollection_id() {
        return this.collection_id;
    }

    public String getCollection_name() {
        return this.collection_name;
    }

    public String getComment_num() {
        return this.comment_num;
    }

    public String getCover_pic() {
        return this.cover_pic;
    }

    public int getData_num() {
        return this.data_num;
    }

    public List<ContentCardBuilder.ItemDataBean.ContentImages> getImgs() {
        return this.imgs;
    }

    @Override
    public int getItemType() {
        // data_num 0, 1 or a negative value gives 1; 2 or more gives 2. For example data_num 5
        // yields 2, the value of CARD_2.
        return this.data_num >= 2 ? 2 : 1;
    }

    public String getJump_url() {
        return this.jump_url;
    }

    public String getLike_num() {
        return this.like_num;
    }

    public String getMain_pic() {
        return this.main_pic;
    }

    public String getName() {
        return this.name;
    }

    public String getRead_num() {
        return this.read_num;
    }

    public String getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTopic_id() {
        return this.topic_id;
    }

    public List<TopicListBean> getTopic_list() {
        return this.topic_list;
    }

    public String getType() {
        return this.type;
    }

    public String getUser_name() {
        return this.user_name;
    }

    @Override
    public int hashCode() {
        // If PatchProxy reports the call as supported, its boxed Integer is returned instead of
        // the hash below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36558, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Hashes exactly the fields that equals compares, with data_num and isStar boxed, so a
        // field added to one of the two lists must be added to the other as well.
        return Objects.hash(this.main_pic, this.name, this.jump_url, this.topic_id, this.card_id, Integer.valueOf(this.data_num), this.topic_list, this.author_id, this.article_id, this.avatar, this.user_name, this.time, this.title, this.imgs, this.comment_num, this.like_num, this.cover_pic, this.articles_count, this.collection_id, this.collection_name, this.collection_desc, this.catalogs, Boolean.valueOf(this.isStar), this.type);
    }

    public boolean isStar() {
        return this.isStar;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setArticles_count(String articles_count) {
        this.articles_count = articles_count;
    }

    public void setAuthor_icon_img(String author_icon_img) {
        this.author_icon_img = author_icon_img;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setCatalogs(List<String> catalogs) {
        this.catalogs = catalogs;
    }

    public void setCollection_desc(String collection_desc) {
        this.collection_desc = collection_desc;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    public void setCollection_name(String collection_name) {
        this.collection_name = collection_name;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public void setData_num(int data_num) {
        this.data_num = data_num;
    }

    public void setImgs(List<ContentCardBuilder.ItemDataBean.ContentImages> imgs) {
        this.imgs = imgs;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRead_num(String read_num) {
        this.read_num = read_num;
    }

    public void setStar(boolean star) {
        this.isStar = star;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopic_list(List<TopicListBean> topic_list) {
        this.topic_list = topic_list;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public String toString() {
        // If PatchProxy reports the call as supported, its String result is returned as is.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36556, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Prints only part of the state: topic_id, card_id, read_num, collection_id, type and
        // author_icon_img are left out, so two beans with identical text can still be unequal
        // under equals.
        return "ListTopicCardBean{main_pic='" + this.main_pic + '\'' + ", name='" + this.name + '\'' + ", jump_url='" + this.jump_url + '\'' + ", data_num=" + this.data_num + ", topic_list=" + this.topic_list + ", author_id='" + this.author_id + '\'' + ", article_id='" + this.article_id + '\'' + ", avatar='" + this.avatar + '\'' + ", user_name='" + this.user_name + '\'' + ", time='" + this.time + '\'' + ", title='" + this.title + '\'' + ", imgs=" + this.imgs + ", comment_num='" + this.comment_num + '\'' + ", like_num='" + this.like_num + '\'' + ", cover_pic='" + this.cover_pic + '\'' + ", articles_count='" + this.articles_count + '\'' + ", collection_name='" + this.collection_name + '\'' + ", collection_desc='" + this.collection_desc + '\'' + ", catalogs=" + this.catalogs + ", isStar=" + this.isStar + '}';
    }

    /**
     * One topic entry of topic_list. Being a static nested class, it holds no reference to an
     * enclosing ListTopicCardBean.
     */
    public static class TopicListBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String main_pic;
        private String name;
        private String desc_content;
        private String jump_url;
        private String topic_id;
        private String card_id;

        @Override
        public boolean equals(Object o) {
            // If PatchProxy reports the call as supported, its boxed Boolean result is returned
            // directly.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 36559, new Class[]{Object.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            } else if (this == o) {
                return true;
            } else {
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }
                TopicListBean that = (TopicListBean) o;
                // Six fields decide equality: main_pic, name, desc_content, jump_url, topic_id and
                // card_id; any single difference returns false.
                if (!Objects.equals(this.main_pic, that.main_pic) || !Objects.equals(this.name, that.name) || !Objects.equals(this.desc_content, that.desc_content) || !Objects.equals(this.jump_url, that.jump_url) || !Objects.equals(this.topic_id, that.topic_id) || !Objects.equals(this.card_id, that.card_id)) {
                    return false;
                }
                return true;
            }
        }

        public String getCard_id() {
            return this.card_id;
        }

        public String getDesc_content() {
            return this.desc_content;
        }

        public String getJump_url() {
            return this.jump_url;
        }

        public String getMain_pic() {
            return this.main_pic;
        }

        public String getName() {
            return this.name;
        }

        public String getTopic_id() {
            return this.topic_id;
        }

        @Override
        public int hashCode() {
            // If PatchProxy reports the call as supported, its boxed Integer is returned instead.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36560, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
            // Hashes the same six fields that equals compares, so both methods must change
            // together when a field is added.
            return Objects.hash(this.main_pic, this.name, this.desc_content, this.jump_url, this.topic_id, this.card_id);
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }
    }
}
