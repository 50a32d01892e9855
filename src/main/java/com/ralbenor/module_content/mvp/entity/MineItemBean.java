/*
 * Models a paged feed response as a tree of plain data holders. MineItemBean wraps one DataBean,
 * whose list holds ListBean entries, and each entry pairs an int item_type with one ItemDataBean.
 * ItemDataBean is a flat record of optional strings, flags, lists and nested objects. Most of its
 * list and object fields use the nested types of ContentStremDataBean, and topic_icon_list and
 * card_list use TopicIconList and ListTopicCardBean. Besides accessors and one chaining setter,
 * only toString, equals and hashCode contain logic: each first asks the Robust PatchProxy whether
 * a patched result applies and returns it, and otherwise runs its own body.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.util.Objects;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentVoteViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Root of the response tree. Because it extends BaseResponse, whatever that base declares sits
 * beside data. data is null until setData runs, so a caller must check getData() before walking
 * into its list.
 */
public class MineItemBean extends BaseResponse {
    /**
     * Each nested class declares its own changeQuickRedirect, and inside a nested class the simple
     * name resolves to that class's own field. The PatchProxy calls below therefore read the
     * nested classes' fields rather than this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ItemDataBean has a field with the same name that holds an author list; getData here returns
     * the page holder instead.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given. Passing null clears the page, and later getData calls return
     * null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page of the response: the ordered entries plus paging values, all stored exactly as set,
     * with no checks between them.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Entries keep the order they were set in. The field is null until setList runs, so
         * readers must handle null separately from an empty list.
         */
        private List<ListBean> list;
        /**
         * Raw text that only callers interpret; no allowed values are checked here.
         */
        private String tag_type;
        /**
         * page is a String while pageSize is an int, so any arithmetic mixing them needs page
         * parsed first. For example, Integer.parseInt("2") gives 2, and a null or non-digit page
         * throws at that parse instead.
         */
        private String page;
        /**
         * Primitive, so it reads 0 when never set rather than null. Code that divides by it or
         * sizes a loop from it must treat 0 as possible.
         */
        private int pageSize;

        /**
         * Returns the stored list itself, not a copy, so edits through the result change this
         * page.
         */
        public List<ListBean> getList() {
            return list;
        }

        public String getTag_type() {
            return tag_type;
        }

        public String getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Keeps the caller's list object, so later changes the caller makes to that list also show
         * through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTag_type(String tag_type) {
            this.tag_type = tag_type;
        }

        /**
         * Takes text as is; nothing checks that it holds digits.
         */
        public void setPage(String page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * One entry of the page: an int item_type next to one ItemDataBean. No relation between
         * the two is enforced here, so which ItemDataBean fields are filled is not checked against
         * item_type.
         */
        public static class ListBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Holds a full ItemDataBean. ItemDataBean's own field named item_data holds vote data
             * instead, so getItem_data returns a different type at each level.
             */
            private ItemDataBean item_data;
            /**
             * Defaults to 0, so an entry whose type was never set cannot be told apart from one
             * explicitly set to 0.
             */
            private int item_type;

            public void setItem_data(ItemDataBean item_data) {
                this.item_data = item_data;
            }

            public void setItem_type(int item_type) {
                this.item_type = item_type;
            }

            public ItemDataBean getItem_data() {
                return item_data;
            }

            public int getItem_type() {
                return item_type;
            }

            /**
             * Flat record that carries every field any kind of entry may use; fields that are not
             * set stay null, and the boolean flags stay false. Most list and object fields take
             * their types from ContentStremDataBean's nested classes, so their shape is defined
             * there rather than by the like-named classes declared inside this one.
             */
            public static class ItemDataBean {
                /**
                 * This class's own patch hook, read by toString below; each inner class has a
                 * separate one.
                 */
                public static ChangeQuickRedirect changeQuickRedirect;

                private String author_icon_img;
                /**
                 * Proportions here and in the inner classes are strings, so code that needs a
                 * number must parse them. For example, Float.parseFloat("1.5") gives 1.5, while
                 * null or non-numeric text throws instead.
                 */
                private String author_icon_proportion;
                private String author_id;
                private String title;
                private String text;
                private String color;
                private String content;
                /**
                 * Element type is ContentStremDataBean's ArticleTagList, not the ArticleTagList
                 * nested in this class; the two are unrelated types.
                 */
                private List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ArticleTagList> article_tag_list;
                /**
                 * Topic comments are typed by ContentStremDataBean's TopicComment, which has no
                 * counterpart among the classes nested here.
                 */
                private List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.TopicComment> topic_comment;
                /**
                 * Images are typed by ContentStremDataBean's ContentImages. The ContentImages
                 * nested below, with its own equals and hashCode, is a separate type.
                 */
                private List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgs;
                /**
                 * Here the simple name TopicIconList resolves to the class nested in ItemDataBean.
                 * This is the only field of this record typed by one of its own nested classes.
                 */
                private List<TopicIconList> topic_icon_list;
                private String column_desc;
                /**
                 * ListTopicCardBean is named without an import and is declared outside this file.
                 */
                private List<ListTopicCardBean> card_list;
                /**
                 * Primitive flag, false until setNeedAnim(true) is called.
                 */
                private boolean isNeedAnim;//是否需要展示点赞动画
                /**
                 * Counts such as like_num, comment_num and collect_num are strings. Bumping one
                 * locally means parse, add and write back, so "12" becomes setLike_num("13"), and
                 * non-digit text fails the parse.
                 */
                private String like_num;
                private String comment_num;
                /**
                 * Live entries are typed by ContentStremDataBean's LiveList, not the LiveList
                 * nested below.
                 */
                private List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.LiveList> live_list;
                /**
                 * cover_pic and cover_url are separate fields, and neither is filled from the
                 * other here.
                 */
                private String cover_pic;
                private String collect_num;
                private String collection_name;
                private String collection_desc;
                /**
                 * Identifier kept as text, so compare it with equals, not ==.
                 */
                private String collection_id;
                /**
                 * Author entries typed by ContentStremDataBean's AuthorList. Despite the shared
                 * name, this is not the page-level MineItemBean.data.
                 */
                private List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.AuthorList> data;
                /**
                 * Accessors are isStar() and setStar(boolean), not getIsStar; the flag is false
                 * until set.
                 */
                private boolean isStar;
                /**
                 * isAttention is a boolean while follow_status below is text. Nothing keeps the
                 * two in step, so updating one leaves the other as it was.
                 */
                private boolean isAttention;
                /**
                 * Banner entries typed by ContentStremDataBean's BannerList, not the BannerList
                 * nested below.
                 */
                private List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.BannerList> banner_list;
                private String topic_name;
                private String topic_id;
                private String topic_desc;
                /**
                 * read_count, read_number and read_num are three independent strings. Setting one
                 * changes no other, and toString prints all three.
                 */
                private String read_count;
                private String write_count;
                private String topic_img;
                private String follow_status;
                /**
                 * Typed by ContentStremDataBean's Replace, not the Replace nested below.
                 */
                private ContentStremDataBean.DataBean.ListBean.ItemDataBean.Replace replace;
                private String bg_img;
                private String bg_proportion;
                /**
                 * head_img and more use ContentStremDataBean's HeadImg and More rather than the
                 * classes of those names nested here.
                 */
                private ContentStremDataBean.DataBean.ListBean.ItemDataBean.HeadImg head_img;
                private ContentStremDataBean.DataBean.ListBean.ItemDataBean.More more;
                /**
                 * A second field named list: DataBean.list holds feed entries, while this one
                 * holds ContentStremDataBean More entries.
                 */
                private List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.More> list;
                /**
                 * Tags typed by ContentStremDataBean's TagList, not the TagList nested below.
                 */
                private List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.TagList> tag_list;
                private String like_thresholds;
                private String read_number;
                private String read_text;
                private String join_number;
                private String join_text;
                /**
                 * share and hot_comment use ContentStremDataBean's ShareBean and HotComment, not
                 * the nested classes of those names.
                 */
                private ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean share;
                private ContentStremDataBean.DataBean.ListBean.ItemDataBean.HotComment hot_comment;
                /**
                 * Vote data typed by ContentStremDataBean's VoteListBean. The VoteListBean nested
                 * in this class is a different type, so an instance of it cannot be stored here.
                 */
                private ContentStremDataBean.DataBean.ListBean.ItemDataBean.VoteListBean item_data;
                /**
                 * Text, as is AuthorList.show_focus; no boolean conversion happens in this class.
                 */
                private String show_focus;
                private String read_num;
                public void setShow_focus(String show_focus) {
                    this.show_focus = show_focus;
                }
                public String getShow_focus() {
                    return show_focus;
                }
                public String getRead_num() {
                    return read_num;
                }
                public void setRead_num(String read_num) {
                    this.read_num = read_num;
                }
                /**
                 * Returns the vote holder, not an ItemDataBean. By contrast, ListBean.getItem_data
                 * returns the record this method belongs to.
                 */
                public ContentStremDataBean.DataBean.ListBean.ItemDataBean.VoteListBean getItem_data() {
                    return item_data;
                }

                //动态标签
                private String models_name;
                //作者认证标签
                private String author_tag_name;
                //作者头像
                private String avatar;
                private String user_name;
                /**
                 * Kept as text; this class does no date parsing, formatting or time-zone work.
                 */
                private String time;
                private String article_id;
                /**
                 * Stored as given; nothing here checks that it is well formed.
                 */
                private String jump_url;
                private String jump_channel_id;
                //cover_url 封面图
                private String cover_url;
                /**
                 * A string, separate from the enclosing ListBean's int item_type; neither is
                 * derived from the other.
                 */
                private String type;

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public void setArticle_id(String article_id) {
                    this.article_id = article_id;
                }

                public void setJump_url(String jump_url) {
                    this.jump_url = jump_url;
                }

                public void setJump_channel_id(String jump_channel_id) {
                    this.jump_channel_id = jump_channel_id;
                }

                public void setCover_url(String cover_url) {
                    this.cover_url = cover_url;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public boolean isStar() {
                    return isStar;
                }

                /**
                 * The parameter is named star, so the field can be assigned without this.
                 */
                public void setStar(boolean star) {
                    isStar = star;
                }

                public boolean isAttention() {
                    return isAttention;
                }

                public void setAttention(boolean attention) {
                    isAttention = attention;
                }

                public String getModels_name() {
                    return models_name;
                }

                public String getAuthor_tag_name() {
                    return author_tag_name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getUser_name() {
                    return user_name;
                }

                public String getTime() {
                    return time;
                }

                public String getArticle_id() {
                    return article_id;
                }

                public String getJump_url() {
                    return jump_url;
                }

                public String getJump_channel_id() {
                    return jump_channel_id;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public String getType() {
                    return type;
                }

                public String getJoin_number() {
                    return join_number;
                }

                public void setJoin_number(String join_number) {
                    this.join_number = join_number;
                }

                public String getJoin_text() {
                    return join_text;
                }

                public void setJoin_text(String join_text) {
                    this.join_text = join_text;
                }

                public void setCollection_id(String collection_id) {
                    this.collection_id = collection_id;
                }

                public void setCollect_num(String collect_num) {
                    this.collect_num = collect_num;
                }

                public String getCollection_id() {
                    return collection_id;
                }

                public String getCollect_num() {
                    return collect_num;
                }

                public String getRead_number() {
                    return read_number;
                }

                public void setRead_number(String read_number) {
                    this.read_number = read_number;
                }

                public String getRead_text() {
                    return read_text;
                }

                public void setRead_text(String read_text) {
                    this.read_text = read_text;
                }

                /**
                 * Returns the stored object itself, so changes made to it show in this record.
                 */
                public ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean getShare() {
                    return share;
                }

                public void setShare(ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean share) {
                    this.share = share;
                }

                public ContentStremDataBean.DataBean.ListBean.ItemDataBean.HotComment getHot_comment() {
                    return hot_comment;
                }

                public void setHot_comment(ContentStremDataBean.DataBean.ListBean.ItemDataBean.HotComment hot_comment) {
                    this.hot_comment = hot_comment;
                }

                public String getLike_thresholds() {
                    return like_thresholds;
                }

                /**
                 * Returns the list reference held by the field, so edits through it change this
                 * record.
                 */
                public List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.TagList> getTag_list() {
                    return tag_list;
                }

                public void setTag_list(List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.TagList> tag_list) {
                    this.tag_list = tag_list;
                }

                public List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.More> getList() {
                    return list;
                }

                public void setList(List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.More> list) {
                    this.list = list;
                }



                public ContentStremDataBean.DataBean.ListBean.ItemDataBean.More getMore() {
                    return more;
                }

                public void setMore(ContentStremDataBean.DataBean.ListBean.ItemDataBean.More more) {
                    this.more = more;
                }

                public ContentStremDataBean.DataBean.ListBean.ItemDataBean.HeadImg getHead_img() {
                    return head_img;
                }

                public void setHead_img(ContentStremDataBean.DataBean.ListBean.ItemDataBean.HeadImg head_img) {
                    this.head_img = head_img;
                }

                public String getTopic_img() {
                    return topic_img;
                }

                public void setTopic_img(String topic_img) {
                    this.topic_img = topic_img;
                }

                public String getFollow_status() {
                    return follow_status;
                }

                public void setFollow_status(String follow_status) {
                    this.follow_status = follow_status;
                }

                public ContentStremDataBean.DataBean.ListBean.ItemDataBean.Replace getReplace() {
                    return replace;
                }
                public void setReplace(ContentStremDataBean.DataBean.ListBean.ItemDataBean.Replace replace) {
                    this.replace = replace;
                }
                public String getBg_img() {
                    return bg_img;
                }
                public void setBg_img(String bg_img) {
                    this.bg_img = bg_img;
                }
                public String getBg_proportion() {
                    return bg_proportion;
                }
                public void setBg_proportion(String bg_proportion) {
                    this.bg_proportion = bg_proportion;
                }
                public String getTopic_name() {
                    return topic_name;
                }

                public void setTopic_name(String topic_name) {
                    this.topic_name = topic_name;
                }

                public String getTopic_id() {
                    return topic_id;
                }

                public void setTopic_id(String topic_id) {
                    this.topic_id = topic_id;
                }

                public String getTopic_desc() {
                    return topic_desc;
                }

                public void setTopic_desc(String topic_desc) {
                    this.topic_desc = topic_desc;
                }

                public String getRead_count() {
                    return read_count;
                }

                public void setRead_count(String read_count) {
                    this.read_count = read_count;
                }

                public String getWrite_count() {
                    return write_count;
                }

                public void setWrite_count(String write_count) {
                    this.write_count = write_count;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getCover_pic() {
                    return cover_pic;
                }

                public String getCollection_name() {
                    return collection_name;
                }

                public String getCollection_desc() {
                    return collection_desc;
                }

                /**
                 * Returns the author list, which is null until setData runs on this record.
                 */
                public List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.AuthorList> getData() {
                    return data;
                }

                public List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.BannerList> getBanner_list() {
                    return banner_list;
                }

                public void setBanner_list(List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.BannerList> banner_list) {
                    this.banner_list = banner_list;
                }

                /**
                 * The name matches MineItemBean.setData, but this one replaces the author list,
                 * not the page.
                 */
                public void setData(List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.AuthorList> data) {
                    this.data = data;
                }

                public void setCollection_name(String collection_name) {
                    this.collection_name = collection_name;
                }

                public void setCollection_desc(String collection_desc) {
                    this.collection_desc = collection_desc;
                }

                public void setCover_pic(String cover_pic) {
                    this.cover_pic = cover_pic;
                }

                public List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.LiveList> getLive_list() {
                    return live_list;
                }

                public void setLive_list(List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.LiveList> live_list) {
                    this.live_list = live_list;
                }

                public String getLike_num() {
                    return like_num;
                }

                public void setLike_num(String like_num) {
                    this.like_num = like_num;
                }

                public String getComment_num() {
                    return comment_num;
                }

                public void setComment_num(String comment_num) {
                    this.comment_num = comment_num;
                }

                public boolean isNeedAnim() {
                    return isNeedAnim;
                }

                public void setNeedAnim(boolean needAnim) {
                    isNeedAnim = needAnim;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ArticleTagList> getArticle_tag_list() {
                    return article_tag_list;
                }

                public void setArticle_tag_list(List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ArticleTagList> article_tag_list) {
                    this.article_tag_list = article_tag_list;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> getImgs() {
                    return imgs;
                }

                public void setImgs(List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgs) {
                    this.imgs = imgs;
                }

                public List<ListTopicCardBean> getCard_list() {
                    return card_list;
                }

                public void setCard_list(List<ListTopicCardBean> card_list) {
                    this.card_list = card_list;
                }

                public List<TopicIconList> getTopic_icon_list() {
                    return topic_icon_list;
                }

                public void setTopic_icon_list(List<TopicIconList> topic_icon_list) {
                    this.topic_icon_list = topic_icon_list;
                }

                public String getAuthor_icon_img() {
                    return author_icon_img;
                }

                public void setAuthor_icon_img(String author_icon_img) {
                    this.author_icon_img = author_icon_img;
                }

                public String getAuthor_icon_proportion() {
                    return author_icon_proportion;
                }

                public void setAuthor_icon_proportion(String author_icon_proportion) {
                    this.author_icon_proportion = author_icon_proportion;
                }

                public String getAuthor_id() {
                    return author_id;
                }

                public void setAuthor_id(String author_id) {
                    this.author_id = author_id;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getColumn_desc() {
                    return column_desc;
                }

                public void setColumn_desc(String column_desc) {
                    this.column_desc = column_desc;
                }

                public List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.TopicComment> getTopic_comment() {
                    return topic_comment;
                }

                public void setTopic_comment(List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.TopicComment> topic_comment) {
                    this.topic_comment = topic_comment;
                }

                /**
                 * Debug text that lists every instance field of this record.
                 */
                @Override
                public String toString() {
                    // Asks PatchProxy first, passing no arguments and String as the return type.
                    // Each proxied method in this tree passes its own distinct number.
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24190,
                            new Class[0], String.class);
                    // When isSupported is true, the patched result is cast to String and returned,
                    // and the field dump below never runs.
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    // String fields are wrapped in single quotes and the others are not. With text
                    // "hi", color null and imgs null, the output begins ItemDataBean{text='hi',
                    // color='null' and later shows imgs=null. The order follows this expression,
                    // not the declarations, and a new field appears only if it is added here.
                    return "ItemDataBean{" +
                            "text='" + text + '\'' +
                            ", color='" + color + '\'' +
                            ", models_name='" + models_name + '\'' +
                            ", author_tag_name='" + author_tag_name + '\'' +
                            ", author_id='" + author_id + '\'' +
                            ", article_id='" + article_id + '\'' +
                            ", avatar='" + avatar + '\'' +
                            ", user_name='" + user_name + '\'' +
                            ", time='" + time + '\'' +
                            ", title='" + title + '\'' +
                            ", cover_url='" + cover_url + '\'' +
                            ", jump_url='" + jump_url + '\'' +
                            ", jump_channel_id='" + jump_channel_id + '\'' +
                            ", author_icon_img='" + author_icon_img + '\'' +
                            ", author_icon_proportion='" + author_icon_proportion + '\'' +
                            ", content='" + content + '\'' +
                            ", article_tag_list=" + article_tag_list +
                            ", topic_comment=" + topic_comment +
                            ", imgs=" + imgs +
                            ", topic_icon_list=" + topic_icon_list +
                            ", column_desc='" + column_desc + '\'' +
                            ", card_list=" + card_list +
                            ", isNeedAnim=" + isNeedAnim +
                            ", like_num='" + like_num + '\'' +
                            ", comment_num='" + comment_num + '\'' +
                            ", live_list=" + live_list +
                            ", type='" + type + '\'' +
                            ", cover_pic='" + cover_pic + '\'' +
                            ", collect_num='" + collect_num + '\'' +
                            ", collection_name='" + collection_name + '\'' +
                            ", collection_desc='" + collection_desc + '\'' +
                            ", collection_id='" + collection_id + '\'' +
                            ", data=" + data +
                            ", isStar=" + isStar +
                            ", isAttention=" + isAttention +
                            ", banner_list=" + banner_list +
                            ", topic_name='" + topic_name + '\'' +
                            ", topic_id='" + topic_id + '\'' +
                            ", topic_desc='" + topic_desc + '\'' +
                            ", read_count='" + read_count + '\'' +
                            ", write_count='" + write_count + '\'' +
                            ", topic_img='" + topic_img + '\'' +
                            ", follow_status='" + follow_status + '\'' +
                            ", replace=" + replace +
                            ", bg_img='" + bg_img + '\'' +
                            ", bg_proportion='" + bg_proportion + '\'' +
                            ", head_img=" + head_img +
                            ", more=" + more +
                            ", list=" + list +
                            ", tag_list=" + tag_list +
                            ", like_thresholds='" + like_thresholds + '\'' +
                            ", read_number='" + read_number + '\'' +
                            ", read_text='" + read_text + '\'' +
                            ", join_number='" + join_number + '\'' +
                            ", join_text='" + join_text + '\'' +
                            ", share=" + share +
                            ", hot_comment=" + hot_comment +
                            ", item_data=" + item_data +
                            ", show_focus='" + show_focus + '\'' +
                            ", read_num='" + read_num + '\'' +
                            '}';
                }

                /**
                 * Holder for a list of ContentVoteViewModel.VoteBean. It is a distinct type from
                 * the ContentStremDataBean VoteListBean that the item_data field above uses.
                 */
                public static class VoteListBean {
                    /**
                     * VoteListBean's own hook, read by its toString.
                     */
                    public static ChangeQuickRedirect changeQuickRedirect;
                    /**
                     * Element type comes from the comment module's ContentVoteViewModel; null
                     * until set.
                     */
                    private List<ContentVoteViewModel.VoteBean> vote_list;

                    public List<ContentVoteViewModel.VoteBean> getVote_list() {
                        return vote_list;
                    }

                    /**
                     * Returns this so calls can chain; new
                     * VoteListBean().setVote_list(votes).getVote_list() yields the same votes
                     * object, since the list is stored without copying.
                     */
                    public VoteListBean setVote_list(List<ContentVoteViewModel.VoteBean> vote_list) {
                        this.vote_list = vote_list;
                        return this;
                    }

                    @Override
                    public String toString() {
                        // Same pattern as ItemDataBean.toString: a supported patch result is
                        // returned as is.
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                24193, new Class[0], String.class);
                        if (result.isSupported) {
                            return (String) result.result;
                        }
                        // With no list set, this gives VoteListBean{vote_list=null}; otherwise the
                        // list's own toString supplies the contents.
                        return "VoteListBean{" +
                                "vote_list=" + vote_list +
                                '}';
                    }
                }

                /**
                 * Tag image and its proportion as text. It declares no equals, so two instances
                 * with equal fields are still different objects to List.contains.
                 */
                public static class ArticleTagList {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private String tag_img;
                    private String proportion;
                    public void setTag_img(String tag_img) {
                        this.tag_img = tag_img;
                    }

                    public void setProportion(String proportion) {
                        this.proportion = proportion;
                    }

                    public String getTag_img() {
                        return tag_img;
                    }

                    public String getProportion() {
                        return proportion;
                    }
                }

                /**
                 * Image address and proportion with value equality. Two instances are equal when
                 * both fields match, so List.contains and HashSet treat such copies as one.
                 */
                public static class ContentImages {
                    /**
                     * Hook read by equals and hashCode below.
                     */
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private String url;
                    private String proportion;
                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setProportion(String proportion) {
                        this.proportion = proportion;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String getProportion() {
                        return proportion;
                    }

                    @Override
                    public boolean equals(Object o) {
                        // Passes o as the single argument, with Object.class as its type and
                        // boolean as the return type; a supported patch result is unboxed and
                        // returned.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false,
                                24191, new Class[]{Object.class}, boolean.class);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // The same instance is always equal, which skips the field checks.
                        if (this == o) return true;
                        // Null or a different runtime class is never equal, so a subclass instance
                        // never equals a ContentImages even with the same fields.
                        if (o == null || getClass() != o.getClass()) return false;
                        ContentImages that = (ContentImages) o;
                        // Compares both fields through the platform Objects helper imported above,
                        // not java.util.Objects.
                        return Objects.equals(url, that.url) &&
                                Objects.equals(proportion, that.proportion);
                    }

                    /**
                     * Must stay built from the same fields that equals compares, url and
                     * proportion, so equal instances hash alike. A field added to one must be
                     * added to the other.
                     */
                    @Override
                    public int hashCode() {
                        // An unboxed Integer from a supported patch replaces the computed hash.
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                24192, new Class[0], int.class);
                        if (result.isSupported) {
                            return (Integer) result.result;
                        }
                        return Objects.hash(url, proportion);
                    }
                }

                /**
                 * Topic icon entry with its own topic_id, topic_name and jump_url, independent of
                 * the ItemDataBean fields with those names.
                 */
                public static class TopicIconList {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private String name;
                    private String icon;
                    private String icon_proportion;
                    private String topic_id;
                    private String jump_url;
                    private String topic_name;

                    /**
                     * Private, so code outside MineItemBean cannot call new TopicIconList(); other
                     * classes can only read and set instances created elsewhere.
                     */
                    private TopicIconList() {
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }

                    public void setIcon_proportion(String icon_proportion) {
                        this.icon_proportion = icon_proportion;
                    }

                    public void setTopic_id(String topic_id) {
                        this.topic_id = topic_id;
                    }

                    public void setJump_url(String jump_url) {
                        this.jump_url = jump_url;
                    }

                    public void setTopic_name(String topic_name) {
                        this.topic_name = topic_name;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public String getIcon_proportion() {
                        return icon_proportion;
                    }

                    public String getTopic_id() {
                        return topic_id;
                    }

                    public String getJump_url() {
                        return jump_url;
                    }

                    public String getTopic_name() {
                        return topic_name;
                    }
                }

                /**
                 * Live item fields, all text, with plain setters and getters only.
                 */
                public static class LiveList {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private String avatar_icon_img;
                    private String title;
                    private String user_name;
                    /**
                     * video_cover, expect_cover, home_cover and follow_cover are four separate
                     * fields; nothing here falls back from one to another when one is null.
                     */
                    private String video_cover;
                    private String view_desc;
                    private String play_url;
                    /**
                     * avatar and avatar_icon_img are also separate; setting one leaves the other
                     * unchanged.
                     */
                    private String avatar;
                    private String video_id;
                    private String expect_cover;
                    private String home_cover;
                    /**
                     * Text identifier, so compare it with equals.
                     */
                    private String live_user_id;
                    private String follow_cover;
                    public void setAvatar_icon_img(String avatar_icon_img) {
                        this.avatar_icon_img = avatar_icon_img;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public void setUser_name(String user_name) {
                        this.user_name = user_name;
                    }

                    public void setVideo_cover(String video_cover) {
                        this.video_cover = video_cover;
                    }

                    public void setView_desc(String view_desc) {
                        this.view_desc = view_desc;
                    }

                    public void setPlay_url(String play_url) {
                        this.play_url = play_url;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }

                    public void setVideo_id(String video_id) {
                        this.video_id = video_id;
                    }

                    public void setExpect_cover(String expect_cover) {
                        this.expect_cover = expect_cover;
                    }

                    public void setHome_cover(String home_cover) {
                        this.home_cover = home_cover;
                    }

                    public void setLive_user_id(String live_user_id) {
                        this.live_user_id = live_user_id;
                    }

                    public void setFollow_cover(String follow_cover) {
                        this.follow_cover = follow_cover;
                    }

                    public String getAvatar_icon_img() {
                        return avatar_icon_img;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getUser_name() {
                        return user_name;
                    }

                    public String getVideo_cover() {
                        return video_cover;
                    }

                    public String getView_desc() {
                        return view_desc;
                    }

                    public String getPlay_url() {
                        return play_url;
                    }

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getVideo_id() {
                        return video_id;
                    }

                    public String getExpect_cover() {
                        return expect_cover;
                    }

                    public String getHome_cover() {
                        return home_cover;
                    }

                    public String getLive_user_id() {
                        return live_user_id;
                    }

                    public String getFollow_cover() {
                        return follow_cover;
                    }
                }

                /**
                 * Author entry mixing text fields with one boolean. show_focus is text while
                 * isAttention is a flag, and neither updates the other.
                 */
                public static class AuthorList {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private String avatar;
                    private String name;
                    private String des;
                    private String author_id;
                    private String jump_url;
                    private String vip_logo;
                    private String show_focus;
                    /**
                     * false until setAttention(true) is called.
                     */
                    private boolean isAttention;
                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setDes(String des) {
                        this.des = des;
                    }

                    public void setAuthor_id(String author_id) {
                        this.author_id = author_id;
                    }

                    public void setJump_url(String jump_url) {
                        this.jump_url = jump_url;
                    }

                    public void setVip_logo(String vip_logo) {
                        this.vip_logo = vip_logo;
                    }

                    public void setShow_focus(String show_focus) {
                        this.show_focus = show_focus;
                    }

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getDes() {
                        return des;
                    }

                    public String getAuthor_id() {
                        return author_id;
                    }

                    public String getJump_url() {
                        return jump_url;
                    }

                    public String getVip_logo() {
                        return vip_logo;
                    }

                    public String getShow_focus() {
                        return show_focus;
                    }

                    public boolean isAttention() {
                        return isAttention;
                    }

                    public void setAttention(boolean attention) {
                        isAttention = attention;
                    }
                }

                /**
                 * Banner image, target and id, all stored as text without checks.
                 */
                public static class BannerList {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private String img;
                    private String jump_url;
                    private String banner_id;

                    public void setImg(String img) {
                        this.img = img;
                    }

                    public void setJump_url(String jump_url) {
                        this.jump_url = jump_url;
                    }

                    public void setBanner_id(String banner_id) {
                        this.banner_id = banner_id;
                    }

                    public String getImg() {
                        return img;
                    }

                    public String getJump_url() {
                        return jump_url;
                    }

                    public String getBanner_id() {
                        return banner_id;
                    }
                }

                /**
                 * Image address with its proportion string, the same pairing as author_icon_img
                 * and author_icon_proportion on the record.
                 */
                public static class HeadImg {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    private String img_url;
                    private String img_proportion;

                    public String getImg_url() {
                        return img_url;
                    }

                    public void setImg_url(String img_url) {
                        this.img_url = img_url;
                    }

                    public String getImg_proportion() {
                        return img_proportion;
                    }

                    public void setImg_proportion(String img_proportion) {
                        this.img_proportion = img_proportion;
                    }
                }

                /**
                 * Label, icon image and jump target, all kept as text.
                 */
                public static class More {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private String text;
                    private String icon_img;
                    private String jump_url;

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }

                    public String getIcon_img() {
                        return icon_img;
                    }

                    public void setIcon_img(String icon_img) {
                        this.icon_img = icon_img;
                    }


                    public String getJump_url() {
                        return jump_url;
                    }

                    public void setJump_url(String jump_url) {
                        this.jump_url = jump_url;
                    }
                }

                /**
                 * Tag name with a style typed by ContentStremDataBean's Style, not the Style
                 * nested below, plus its own background image pair.
                 */
                public static class TagList {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private String name;
                    private ContentStremDataBean.DataBean.ListBean.ItemDataBean.Style style;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public ContentStremDataBean.DataBean.ListBean.ItemDataBean.Style getStyle() {
                        return style;
                    }

                    public void setStyle(ContentStremDataBean.DataBean.ListBean.ItemDataBean.Style style) {
                        this.style = style;
                    }

                    /**
                     * Declared after the methods, which Java allows. These background fields are
                     * separate from any inside style and from those of ItemDataBean.
                     */
                    private String bg_img;
                    private String bg_proportion;

                    public String getBg_img() {
                        return bg_img;
                    }

                    public void setBg_img(String bg_img) {
                        this.bg_img = bg_img;
                    }

                    public String getBg_proportion() {
                        return bg_proportion;
                    }

                    public void setBg_proportion(String bg_proportion) {
                        this.bg_proportion = bg_proportion;
                    }
                }

                /**
                 * Styling values held as strings. Colour fields are not parsed or checked, so a
                 * consumer converting one must handle null and malformed text.
                 */
                public static class Style {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private String style_type;
                    private String text_color;
                    private String bg_color;
                    /**
                     * bg_color, bg_end_color and bg_init_color are three independent values; none
                     * is derived from another here.
                     */
                    private String bg_end_color;
                    /**
                     * Text, not an int, so ordering by it compares strings: "10" sorts before "9".
                     */
                    private String style_index;
                    private String bg_init_color;
                    private String bg_img;
                    private String bg_proportion;

                    public String getStyle_type() {
                        return style_type;
                    }

                    public void setStyle_type(String style_type) {
                        this.style_type = style_type;
                    }

                    public String getText_color() {
                        return text_color;
                    }

                    public void setText_color(String text_color) {
                        this.text_color = text_color;
                    }

                    public String getBg_color() {
                        return bg_color;
                    }

                    public void setBg_color(String bg_color) {
                        this.bg_color = bg_color;
                    }

                    public String getBg_end_color() {
                        return bg_end_color;
                    }

                    public void setBg_end_color(String bg_end_color) {
                        this.bg_end_color = bg_end_color;
                    }

                    public String getStyle_index() {
                        return style_index;
                    }

                    public void setStyle_index(String style_index) {
                        this.style_index = style_index;
                    }

                    public String getBg_init_color() {
                        return bg_init_color;
                    }

                    public void setBg_init_color(String bg_init_color) {
                        this.bg_init_color = bg_init_color;
                    }

                    public String getBg_img() {
                        return bg_img;
                    }

                    public void setBg_img(String bg_img) {
                        this.bg_img = bg_img;
                    }

                    public String getBg_proportion() {
                        return bg_proportion;
                    }

                    public void setBg_proportion(String bg_proportion) {
                        this.bg_proportion = bg_proportion;
                    }
                }

                /**
                 * Share payload fields, all text; xcx_id and xcx_path are stored and returned
                 * unchanged, like the rest.
                 */
                public static class ShareBean {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    private String content;
                    private String logo;
                    private String title;
                    private String url;
                    private String xcx_id;
                    private String xcx_path;

                    public String getContent() {
                        return content;
                    }


                    public String getLogo() {
                        return logo;
                    }


                    public String getTitle() {
                        return title;
                    }


                    public String getUrl() {
                        return url;
                    }


                    public String getXcx_id() {
                        return xcx_id;
                    }


                    public String getXcx_path() {
                        return xcx_path;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }


                    public void setLogo(String logo) {
                        this.logo = logo;
                    }


                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setXcx_id(String xcx_id) {
                        this.xcx_id = xcx_id;
                    }

                    public void setXcx_path(String xcx_path) {
                        this.xcx_path = xcx_path;
                    }
                }

                /**
                 * A keyword with a colour, both text; nothing here applies the colour to the
                 * keyword.
                 */
                public static class Replace {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private String keyword;
                    private String color;
                    public void setKeyword(String keyword) {
                        this.keyword = keyword;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

                    public String getKeyword() {
                        return keyword;
                    }

                    public String getColor() {
                        return color;
                    }
                }

                /**
                 * Data for a single comment, all as text, including ids and the creation time.
                 */
                public static class HotComment {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    private String nick_name;
                    /**
                     * id and commenter_id are independent strings, so compare each with equals.
                     */
                    private String id;
                    private String jump_url;
                    private String content;
                    private String media_proportion;
                    private String commenter_id;
                    /**
                     * Not parsed, so ordering comments by it compares strings rather than times.
                     */
                    private String created_at;
                    private String icon_url;
                    private String avatar;
                    private String icon_proportion;
                    private String report_url;
                    /**
                     * Text; media_url and video_cover_url are stored independently of whatever
                     * this value holds.
                     */
                    private String media_type;
                    private String media_url;
                    private String video_cover_url;

                    public String getNick_name() {
                        return nick_name;
                    }

                    public void setNick_name(String nick_name) {
                        this.nick_name = nick_name;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getJump_url() {
                        return jump_url;
                    }

                    public void setJump_url(String jump_url) {
                        this.jump_url = jump_url;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getMedia_proportion() {
                        return media_proportion;
                    }

                    public void setMedia_proportion(String media_proportion) {
                        this.media_proportion = media_proportion;
                    }

                    public String getCommenter_id() {
                        return commenter_id;
                    }

                    public void setCommenter_id(String commenter_id) {
                        this.commenter_id = commenter_id;
                    }

                    public String getCreated_at() {
                        return created_at;
                    }

                    public void setCreated_at(String created_at) {
                        this.created_at = created_at;
                    }

                    public String getIcon_url() {
                        return icon_url;
                    }

                    public void setIcon_url(String icon_url) {
                        this.icon_url = icon_url;
                    }

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }

                    public String getIcon_proportion() {
                        return icon_proportion;
                    }

                    public void setIcon_proportion(String icon_proportion) {
                        this.icon_proportion = icon_proportion;
                    }

                    public String getReport_url() {
                        return report_url;
                    }

                    public void setReport_url(String report_url) {
                        this.report_url = report_url;
                    }

                    public String getMedia_type() {
                        return media_type;
                    }

                    public void setMedia_type(String media_type) {
                        this.media_type = media_type;
                    }

                    public String getMedia_url() {
                        return media_url;
                    }

                    public void setMedia_url(String media_url) {
                        this.media_url = media_url;
                    }

                    public String getVideo_cover_url() {
                        return video_cover_url;
                    }

                    public void setVideo_cover_url(String video_cover_url) {
                        this.video_cover_url = video_cover_url;
                    }
                }
            }
        }
    }
}
