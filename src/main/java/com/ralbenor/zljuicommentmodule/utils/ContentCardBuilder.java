/*
 * Holds one list card's position and its content, parsed from a JSON string into the nested
 * ItemDataBean tree. A caller creates the builder, sets the position through the chaining
 * setPosition, and calls parseItemData, which replaces itemData with a freshly parsed bean or with
 * null; getItemData then hands that live tree to whatever renders the card. ItemDataBean is one
 * wide bean shared by many card shapes, with nested static beans for images, hot comments, topics,
 * votes, live entries, banners, authors, tags, ranking models and sharing, so a single payload
 * fills only some fields and leaves the rest null, false or unset. Several methods first ask
 * Robust's PatchProxy whether a patch claims the call and, if it does, return the patch's result
 * instead of running their own body.
 */
package com.ralbenor.zljuicommentmodule.utils;

import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Objects;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentVoteViewModel;
import com.ralbenor.zljuicommentmodule.component.card.params.ListTopicCardBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * Mutable holder with no final fields and no locking, so every call to parseItemData or
 * setPosition changes what all holders of this instance see. It carries exactly two pieces of
 * state, the parsed card and its position, and neither depends on the other.
 */
public class ContentCardBuilder implements BaseBuilder {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class; nothing in this file
     * assigns it, so whether a patch intercepts a call is decided entirely outside the code shown
     * here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public as well as exposed through getItemData, so callers can read or replace it directly;
     * parseItemData overwrites it wholesale rather than merging, and it stays null until a parse
     * stores a bean.
     */
    public ItemDataBean itemData;

    /**
     * Starts at 0 and changes only through setPosition or direct assignment; nothing here
     * range-checks it or recomputes it when itemData changes.
     */
    public int position;

    /**
     * Leaves itemData null and position 0; a usable card needs parseItemData (and usually
     * setPosition) afterwards.
     */
    public ContentCardBuilder() {
    }

    /**
     * Stores the bean JsonUtils.fromJson builds from json, or null when json is null. Any card
     * held before is discarded in both branches, so two calls in a row keep only the second
     * result. Whether malformed text throws or yields null depends on JsonUtils, and whatever it
     * returns is stored as is.
     */
    public void parseItemData(String json) {
        // When a patch claims this call the whole original body is skipped, including the null
        // check and the assignment below, so itemData keeps its previous value unless the patch
        // sets it.
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 36614, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The null branch keeps JsonUtils.fromJson from ever receiving null and also clears a
        // previous card, so getItemData returns null rather than stale data after
        // parseItemData(null).
        if (json == null) {
            this.itemData = null;
        } else {
            // The result becomes the single shared tree; nested lists and beans inside it are
            // reached by reference through the getters, not copied.
            this.itemData = JsonUtils.fromJson(json, ItemDataBean.class);
        }
    }

    /**
     * Returns the live field, not a copy: setters called on the returned bean (for example
     * setAttention after a follow) are seen by every other reader of this builder.
     */
    public ItemDataBean getItemData() {
        return itemData;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns this so the call can be chained, for example new ContentCardBuilder().setPosition(3)
     * followed by parseItemData(json); the two calls touch separate fields, so their order does
     * not matter.
     */
    public ContentCardBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * One bean for every card layout: article fields, hot comment, topic data, votes, live lists,
     * author lists, a ranking model and share data sit side by side, and a payload fills only what
     * its layout needs. Counts such as like_num, comment_num, collect_num, read_count and
     * write_count are typed String, so any arithmetic needs an explicit parse that copes with null
     * or non-numeric text.
     */
    public static class ItemDataBean {
        /**
         * Separate static hook for this nested class's own patched methods such as toString; it is
         * unrelated to the outer class's hook of the same name.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String text;
        private String color;
        private String author_id;
        private String article_id;
        private String avatar;
        private String user_name;
        private String time;
        private String title;
        private String cover_url;
        private String jump_url;
        /**
         * Elements compare by url and proportion, so contains, indexOf or list equality on imgs
         * treat two images with the same url and proportion as the same image.
         */
        private List<ContentImages> imgs;
        private String column_desc;
        private List<ListTopicCardBean> card_list;
        /**
         * Held as text; a value such as "128" has to be parsed before it can be incremented, and
         * an unset count stays null rather than 0.
         */
        private String like_num;
        private String comment_num;
        /**
         * content is not part of toString, so debug output of a card never shows it.
         */
        private String content;
        private String type;
        private String cover_pic;
        private String collect_num;
        private String collection_name;
        private String collection_desc;

        /**
         * Single nested object, null when the payload carries none; HeadImg is reused for
         * TopicComment.img_list entries.
         */
        private HeadImg head_img;
        /**
         * Single nested object with its own article_id and article_title, separate from the card's
         * article_id field.
         */
        private HotComment hot_comment;

        /**
         * list and more share the More type, so a lone entry and a list of entries carry the same
         * shape: type, text, jump_url, pic_url, praise_desc and a TagList tag_icon.
         */
        private List<More> list;
        private More more;

        /**
         * Despite the name, this holds AuthorList entries; getData returns the author list, not
         * the card payload.
         */
        private List<AuthorList> data;


        private List<TagList> tag_list;
        private String time_color;
        private String time_desc;
        private String author_name;
        private String author_avatar;
        /**
         * Proportion values here and in bg_proportion are strings, so a layout that sizes an image
         * from "1.5" must convert it to a number first.
         */
        private String author_icon_img;
        private String author_icon_proportion;
        private String bg_img;
        private String bg_proportion;

        /**
         * Kept as a string alongside the vote data; no code here derives it from the votes or
         * checks it against them.
         */
        private String opposing_percentage;
        /**
         * Votes can arrive in two places: wrapped in this VoteListBean under item_data, or
         * directly as the vote_data list below. Nothing in this class reconciles the two, and
         * neither has a setter on this bean.
         */
        private VoteListBean item_data;
        private Replace replace;
        private String pic_url;
        private String topic_id;
        private String topic_img;
        private String topic_name;
        private String write_count;
        private String read_count;
        private String topic_desc;
        private List<BannerList> banner_list;
        private List<TopicComment> topic_comment;
        private String tip_desc;
        private String read_number;
        private String read_text;
        private String join_number;
        private String join_text;

        /**
         * show_focus is text, while isStar and isAttention are booleans that default to false; the
         * bean keeps no link between show_focus and isAttention.
         */
        private String show_focus;
        private boolean isStar;
        private boolean isAttention;

        /**
         * A single RecommendListBean, while recommend_list further down holds a list of the same
         * type; this one has no setter on this bean.
         */
        private RecommendListBean focus_data;

        /**
         * Defaults to false and is changed through setNeedAnim; it is part of the parsed bean
         * rather than a separate UI flag.
         */
        private boolean isNeedAnim;
        private String read_num;
        /**
         * The only Serializable part of this bean's tree; ItemDataBean itself is not Serializable,
         * so this sub-object can be passed on its own but the whole card cannot.
         */
        private ChooseModelBean choose_model;
        private List<LiveList> live_list;
        private List<TopicIconList> topic_icon_list;
        private ShareBean share;
        private String follow_status;
        private String like_thresholds;
        /**
         * Channel id kept as text like the other ids; no conversion happens here.
         */
        private String jump_channel_id;

        private List<ArticleTagList> article_tag_list;
        /**
         * collection_id sits with collection_name and collection_desc, though it is declared apart
         * from them.
         */
        private String collection_id;

        /**
         * Direct vote list, independent of item_data's vote_list; a reader checking only one of
         * the two misses votes carried in the other.
         */
        private List<ContentVoteViewModel.VoteBean> vote_data;

        /**
         * Getters and setters below are plain field accessors without validation: setters accept
         * null or any text, and lists are stored and returned by reference, so changing a returned
         * list changes the card.
         */
        public String getArticle_id() {
            return article_id;
        }

        public List<ArticleTagList> getArticle_tag_list() {
            return article_tag_list;
        }

        /**
         * author_name and author_avatar have getters but no setters on this bean, so parsing or
         * reflection is the only way they are filled.
         */
        public String getAuthor_avatar() {
            return author_avatar;
        }

        public String getAuthor_icon_img() {
            return author_icon_img;
        }

        public String getAuthor_icon_proportion() {
            return author_icon_proportion;
        }

        public String getAuthor_id() {
            return author_id;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<BannerList> getBanner_list() {
            return banner_list;
        }

        public String getBg_img() {
            return bg_img;
        }

        public String getBg_proportion() {
            return bg_proportion;
        }

        public List<ListTopicCardBean> getCard_list() {
            return card_list;
        }

        public ChooseModelBean getChoose_model() {
            return choose_model;
        }

        public String getCollect_num() {
            return collect_num;
        }

        public String getCollection_desc() {
            return collection_desc;
        }

        public String getCollection_id() {
            return collection_id;
        }

        public String getCollection_name() {
            return collection_name;
        }

        public String getColor() {
            return color;
        }

        public String getColumn_desc() {
            return column_desc;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getContent() {
            return content;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public String getCover_url() {
            return cover_url;
        }

        /**
         * Returns the AuthorList entries held in the data field.
         */
        public List<AuthorList> getData() {
            return data;
        }

        public RecommendListBean getFocus_data() {
            return focus_data;
        }

        public String getFollow_status() {
            return follow_status;
        }

        public HeadImg getHead_img() {
            return head_img;
        }

        public HotComment getHot_comment() {
            return hot_comment;
        }

        public List<ContentImages> getImgs() {
            return imgs;
        }

        /**
         * Returns the wrapped vote list; callers still need getVote_list() on the result, and
         * either level can be null.
         */
        public VoteListBean getItem_data() {
            return item_data;
        }

        public String getJoin_number() {
            return join_number;
        }

        public String getJoin_text() {
            return join_text;
        }

        public String getJump_channel_id() {
            return jump_channel_id;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getLike_thresholds() {
            return like_thresholds;
        }

        public List<More> getList() {
            return list;
        }

        public List<LiveList> getLive_list() {
            return live_list;
        }

        public More getMore() {
            return more;
        }

        /**
         * Returned exactly as parsed; no percentage arithmetic or formatting happens here.
         */
        public String getOpposing_percentage() {
            return opposing_percentage;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getRead_count() {
            return read_count;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getRead_number() {
            return read_number;
        }

        public String getRead_text() {
            return read_text;
        }

        /**
         * Reads recommend_list, declared further down beside RecommendListBean; Java permits the
         * forward reference, and this bean has no setter for it.
         */
        public List<RecommendListBean> getRecommend_list() {
            return recommend_list;
        }

        public Replace getReplace() {
            return replace;
        }

        public ShareBean getShare() {
            return share;
        }

        public String getShow_focus() {
            return show_focus;
        }

        public List<TagList> getTag_list() {
            return tag_list;
        }

        public String getText() {
            return text;
        }

        public String getTime() {
            return time;
        }

        public String getTime_color() {
            return time_color;
        }

        public String getTime_desc() {
            return time_desc;
        }

        public String getTip_desc() {
            return tip_desc;
        }

        public String getTitle() {
            return title;
        }

        public List<TopicComment> getTopic_comment() {
            return topic_comment;
        }

        public String getTopic_desc() {
            return topic_desc;
        }

        public List<TopicIconList> getTopic_icon_list() {
            return topic_icon_list;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getTopic_img() {
            return topic_img;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public String getType() {
            return type;
        }

        public String getUser_name() {
            return user_name;
        }

        /**
         * Same element type as VoteListBean.vote_list, so vote rendering can take either list
         * without conversion.
         */
        public List<ContentVoteViewModel.VoteBean> getVote_data() {
            return vote_data;
        }

        public String getWrite_count() {
            return write_count;
        }

        /**
         * Card-level flag only; AuthorList, RecommendListBean and TopicComment each keep their own
         * isAttention, and none of them is synced with this one.
         */
        public boolean isAttention() {
            return isAttention;
        }

        public boolean isNeedAnim() {
            return isNeedAnim;
        }

        public boolean isStar() {
            return isStar;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public void setArticle_tag_list(List<ArticleTagList> article_tag_list) {
            this.article_tag_list = article_tag_list;
        }

        /**
         * Changes only this card's flag, not the isAttention of any nested author, recommendation
         * or topic entry.
         */
        public void setAttention(boolean attention) {
            isAttention = attention;
        }

        public void setAuthor_icon_img(String author_icon_img) {
            this.author_icon_img = author_icon_img;
        }

        public void setAuthor_icon_proportion(String author_icon_proportion) {
            this.author_icon_proportion = author_icon_proportion;
        }

        public void setAuthor_id(String author_id) {
            this.author_id = author_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBanner_list(List<BannerList> banner_list) {
            this.banner_list = banner_list;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public void setBg_proportion(String bg_proportion) {
            this.bg_proportion = bg_proportion;
        }

        public void setCard_list(List<ListTopicCardBean> card_list) {
            this.card_list = card_list;
        }

        public void setCollect_num(String collect_num) {
            this.collect_num = collect_num;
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

        public void setColor(String color) {
            this.color = color;
        }

        public void setColumn_desc(String column_desc) {
            this.column_desc = column_desc;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setData(List<AuthorList> data) {
            this.data = data;
        }

        public void setFollow_status(String follow_status) {
            this.follow_status = follow_status;
        }

        public void setHead_img(HeadImg head_img) {
            this.head_img = head_img;
        }

        public void setHot_comment(HotComment hot_comment) {
            this.hot_comment = hot_comment;
        }

        public void setImgs(List<ContentImages> imgs) {
            this.imgs = imgs;
        }

        public void setJoin_number(String join_number) {
            this.join_number = join_number;
        }

        public void setJoin_text(String join_text) {
            this.join_text = join_text;
        }

        public void setJump_channel_id(String jump_channel_id) {
            this.jump_channel_id = jump_channel_id;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public void setList(List<More> list) {
            this.list = list;
        }

        public void setLive_list(List<LiveList> live_list) {
            this.live_list = live_list;
        }

        public void setMore(More more) {
            this.more = more;
        }

        /**
         * Sets the only animation flag on the bean; nothing here resets it, so it stays true until
         * a caller clears it or the card is reparsed.
         */
        public void setNeedAnim(boolean needAnim) {
            isNeedAnim = needAnim;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setRead_count(String read_count) {
            this.read_count = read_count;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public void setRead_number(String read_number) {
            this.read_number = read_number;
        }

        public void setRead_text(String read_text) {
            this.read_text = read_text;
        }

        public void setReplace(Replace replace) {
            this.replace = replace;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public void setShow_focus(String show_focus) {
            this.show_focus = show_focus;
        }

        /**
         * setStar and setAttention flip the booleans in place, which lets a caller update a parsed
         * card without building a new bean.
         */
        public void setStar(boolean star) {
            isStar = star;
        }

        public void setTag_list(List<TagList> tag_list) {
            this.tag_list = tag_list;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTime_color(String time_color) {
            this.time_color = time_color;
        }

        public void setTip_desc(String tip_desc) {
            this.tip_desc = tip_desc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopic_comment(List<TopicComment> topic_comment) {
            this.topic_comment = topic_comment;
        }

        public void setTopic_desc(String topic_desc) {
            this.topic_desc = topic_desc;
        }

        public void setTopic_icon_list(List<TopicIconList> topic_icon_list) {
            this.topic_icon_list = topic_icon_list;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public void setTopic_img(String topic_img) {
            this.topic_img = topic_img;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setWrite_count(String write_count) {
            this.write_count = write_count;
        }

        @Override
        public String toString() {
            // A patch that claims toString supplies the whole string, and the field dump below is
            // skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36615, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Dumps text through collection_desc (without content) plus isStar and isAttention;
            // later fields such as votes, topics and share data do not appear. Null fields print
            // as the word null inside the quotes, e.g. text='null', and lists print through their
            // elements' own toString.
            return "ItemDataBean{" +
                    "text='" + text + '\'' +
                    ", color='" + color + '\'' +
                    ", author_id='" + author_id + '\'' +
                    ", article_id='" + article_id + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", time='" + time + '\'' +
                    ", title='" + title + '\'' +
                    ", cover_url='" + cover_url + '\'' +
                    ", jump_url='" + jump_url + '\'' +
                    ", imgs=" + imgs +
                    ", column_desc='" + column_desc + '\'' +
                    ", card_list=" + card_list +
                    ", like_num='" + like_num + '\'' +
                    ", comment_num='" + comment_num + '\'' +
                    ", type='" + type + '\'' +
                    ", cover_pic='" + cover_pic + '\'' +
                    ", collect_num='" + collect_num + '\'' +
                    ", collection_name='" + collection_name + '\'' +
                    ", collection_desc='" + collection_desc + '\'' +
                    ", isStar=" + isStar +
                    ", isAttention=" + isAttention +
                    '}';
        }

        /**
         * Serializable, so it can be passed in a bundle or intent; its nested beans also implement
         * Serializable.
         */
        public static class ChooseModelBean implements Serializable {
            /**
             * Static, so it is not part of the serialized form; only the instance fields below
             * travel with a serialized ChooseModelBean.
             */
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Exposed as isIs_model(); no code here ties it to which of choose_model or
             * no_choose_model is present.
             */
            private boolean is_model;
            /**
             * ItemDataBean.choose_model is a ChooseModelBean whose own choose_model is a
             * ChooseModelBeanChild, so the child is reached with
             * getChoose_model().getChoose_model().
             */
            private ChooseModelBeanChild choose_model;
            private NoChooseModelBean no_choose_model;
            private TopicBean topic;
            private RankingBean ranking;

            /**
             * This bean and its four nested beans have getters only, so their values are filled by
             * parsing or reflection and are read-only to callers.
             */
            public ChooseModelBeanChild getChoose_model() {
                return choose_model;
            }

            public NoChooseModelBean getNo_choose_model() {
                return no_choose_model;
            }

            public RankingBean getRanking() {
                return ranking;
            }

            public TopicBean getTopic() {
                return topic;
            }

            public boolean isIs_model() {
                return is_model;
            }

            /**
             * Implements Serializable like its enclosing bean, so a ChooseModelBean with a non-null
             * choose_model can be serialized.
             */
            public static class ChooseModelBeanChild implements Serializable {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String model_img;
                private String model_name;
                private String model_score;
                private String jump_url;
                private String number;
                /**
                 * Declared as List, which is not itself Serializable; Java serialization of this
                 * bean succeeds only if the runtime list (and stars below) is a serializable
                 * implementation such as ArrayList.
                 */
                private List<String> avatar_images;
                private List<String> stars;

                public List<String> getAvatar_images() {
                    return avatar_images;
                }

                public String getJump_url() {
                    return jump_url;
                }

                public String getModel_img() {
                    return model_img;
                }

                public String getModel_name() {
                    return model_name;
                }

                public String getModel_score() {
                    return model_score;
                }

                public String getNumber() {
                    return number;
                }

                public List<String> getStars() {
                    return stars;
                }
            }

            /**
             * Same Serializable pattern as its siblings; all five fields are text, including the
             * button title and jump target.
             */
            public static class NoChooseModelBean implements Serializable {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String title;
                private String subtitle;
                private String img;
                private String button_title;
                private String jump_url;

                public String getButton_title() {
                    return button_title;
                }

                public String getImg() {
                    return img;
                }

                public String getJump_url() {
                    return jump_url;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public String getTitle() {
                    return title;
                }
            }

            /**
             * Repeats topic_img, topic_name, write_count and read_count from ItemDataBean, but as
             * a separate Serializable object that nothing here keeps in step with the card-level
             * fields.
             */
            public static class TopicBean implements Serializable {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String topic_img;
                private String topic_name;
                private String write_count;
                private String read_count;
                private String jump_url;

                public String getJump_url() {
                    return jump_url;
                }

                public String getRead_count() {
                    return read_count;
                }

                public String getTopic_img() {
                    return topic_img;
                }

                public String getTopic_name() {
                    return topic_name;
                }

                public String getWrite_count() {
                    return write_count;
                }
            }

            /**
             * Holds rank_img and rang_icon as two separate image fields; both are plain strings
             * with getters only.
             */
            public static class RankingBean implements Serializable {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String title;
                private String subtitle;
                private String jump_url;
                private String rank_img;
                private String rang_icon;

                public String getJump_url() {
                    return jump_url;
                }

                public String getRang_icon() {
                    return rang_icon;
                }

                public String getRank_img() {
                    return rank_img;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public String getTitle() {
                    return title;
                }
            }
        }

        /**
         * Not Serializable, unlike ChooseModelBean; it reuses More for its list and carries its
         * own isAttention flag.
         */
        public static class RecommendListBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private List<More> list;

            private String jump_url;
            private String author_name;
            private String author_id;
            private String time_desc;
            private String recommend_desc;
            private String author_icon_img;
            private String author_avatar;
            /**
             * Defaults to false and is the one field here with a setter, so a follow state can
             * change while the rest stays as parsed.
             */
            private boolean isAttention;

            public String getAuthor_avatar() {
                return author_avatar;
            }

            public String getAuthor_icon_img() {
                return author_icon_img;
            }

            public String getAuthor_id() {
                return author_id;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public String getJump_url() {
                return jump_url;
            }

            public List<More> getList() {
                return list;
            }

            public String getRecommend_desc() {
                return recommend_desc;
            }

            public String getTime_desc() {
                return time_desc;
            }

            public boolean isAttention() {
                return isAttention;
            }

            /**
             * Returns this so the flag change can be chained with other calls on the same entry.
             */
            public RecommendListBean setAttention(boolean attention) {
                isAttention = attention;
                return this;
            }
        }

        /**
         * Declared here rather than with the other fields; its only accessor is getRecommend_list.
         */
        private List<RecommendListBean> recommend_list;

        /**
         * Thin wrapper around one vote list, so a payload can nest votes one level down under
         * item_data.
         */
        public static class VoteListBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private List<ContentVoteViewModel.VoteBean> vote_list;

            public List<ContentVoteViewModel.VoteBean> getVote_list() {
                return vote_list;
            }

            /**
             * Returns this, allowing new VoteListBean().setVote_list(votes) in one expression.
             */
            public VoteListBean setVote_list(List<ContentVoteViewModel.VoteBean> vote_list) {
                this.vote_list = vote_list;
                return this;
            }

            @Override
            public String toString() {
                // A claiming patch supplies the string; otherwise the list is printed through its
                // own toString.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36618, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // With no list set the output is VoteListBean{vote_list=null}.
                return "VoteListBean{" +
                        "vote_list=" + vote_list +
                        '}';
            }
        }

        /**
         * Entries of ItemDataBean.live_list; every field is text, including the several cover
         * image fields and play_url, and each has both getter and setter.
         */
        public static class LiveList {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String live_user_id;
            private String avatar;
            private String avatar_icon_img;
            private String user_name;
            private String view_desc;
            private String video_id;
            private String video_cover;
            private String title;
            private String home_cover;
            private String follow_cover;
            private String expect_cover;
            private String play_url;

            public String getAvatar() {
                return avatar;
            }

            public String getAvatar_icon_img() {
                return avatar_icon_img;
            }

            public String getExpect_cover() {
                return expect_cover;
            }

            public String getFollow_cover() {
                return follow_cover;
            }

            public String getHome_cover() {
                return home_cover;
            }

            public String getLive_user_id() {
                return live_user_id;
            }

            public String getPlay_url() {
                return play_url;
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

            public String getVideo_id() {
                return video_id;
            }

            public String getView_desc() {
                return view_desc;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setAvatar_icon_img(String avatar_icon_img) {
                this.avatar_icon_img = avatar_icon_img;
            }

            public void setExpect_cover(String expect_cover) {
                this.expect_cover = expect_cover;
            }

            public void setFollow_cover(String follow_cover) {
                this.follow_cover = follow_cover;
            }

            public void setHome_cover(String home_cover) {
                this.home_cover = home_cover;
            }

            public void setLive_user_id(String live_user_id) {
                this.live_user_id = live_user_id;
            }

            public void setPlay_url(String play_url) {
                this.play_url = play_url;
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

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public void setView_desc(String view_desc) {
                this.view_desc = view_desc;
            }
        }

        /**
         * Value-like image entry: equals and hashCode both use url and proportion, so two entries
         * with the same pair behave as one in sets, maps and list lookups.
         */
        public static class ContentImages {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String url;
            private String proportion;

            @Override
            public boolean equals(Object o) {
                // If a patch claims equals, its boolean result replaces the comparison below
                // entirely.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 36616, new Class[]{Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // Same reference is equal at once; null or a different runtime class gives false
                // because getClass is compared, so a subclass instance never equals a
                // ContentImages even with matching fields.
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                ContentImages that = (ContentImages) o;
                // Example: url "u" with proportion "1" equals another url "u" with proportion "1";
                // changing either proportion to "2" makes them unequal.
                return Objects.equals(url, that.url) && Objects.equals(proportion, that.proportion);
            }

            public String getProportion() {
                return proportion;
            }

            public String getUrl() {
                return url;
            }

            @Override
            public int hashCode() {
                // Patched hash results are honoured the same way as patched equals.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36617, new Class[0], Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }
                // Hashes the same two fields equals compares, which keeps equal images in the same
                // hash bucket; changing url or proportion after putting an image in a HashSet
                // leaves it stored under its old hash.
                return Objects.hash(url, proportion);
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Single highlighted comment on a card; every field is text, including created_at and
         * commenter_id, and it carries its own article_id, article_title and article_type rather
         * than pointing back to the enclosing card.
         */
        public static class HotComment {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String id;
            private String nick_name;
            private String created_at;
            private String content;
            private String avatar;
            private String jump_url;
            private String report_url;
            private String media_type;
            private String media_url;
            /**
             * media_proportion and icon_proportion are stored as text like the card-level
             * proportions and need parsing before use as numbers.
             */
            private String media_proportion;
            private String icon_url;
            private String commenter_id;
            private String article_title;
            private String article_id;
            private String article_type;
            private String icon_proportion;
            private String video_cover_url;

            public String getArticle_id() {
                return article_id;
            }

            public String getArticle_title() {
                return article_title;
            }

            public String getArticle_type() {
                return article_type;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCommenter_id() {
                return commenter_id;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getIcon_proportion() {
                return icon_proportion;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public String getId() {
                return id;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getMedia_proportion() {
                return media_proportion;
            }

            public String getMedia_type() {
                return media_type;
            }

            public String getMedia_url() {
                return media_url;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getReport_url() {
                return report_url;
            }

            public String getVideo_cover_url() {
                return video_cover_url;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public void setArticle_title(String article_title) {
                this.article_title = article_title;
            }

            public void setArticle_type(String article_type) {
                this.article_type = article_type;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCommenter_id(String commenter_id) {
                this.commenter_id = commenter_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setIcon_proportion(String icon_proportion) {
                this.icon_proportion = icon_proportion;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setMedia_proportion(String media_proportion) {
                this.media_proportion = media_proportion;
            }

            public void setMedia_type(String media_type) {
                this.media_type = media_type;
            }

            public void setMedia_url(String media_url) {
                this.media_url = media_url;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public void setReport_url(String report_url) {
                this.report_url = report_url;
            }

            public void setVideo_cover_url(String video_cover_url) {
                this.video_cover_url = video_cover_url;
            }
        }

        /**
         * Tag image with its proportion, listed in ItemDataBean.article_tag_list.
         */
        public static class ArticleTagList {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String proportion;
            private String tag_img;

            public String getProportion() {
                return proportion;
            }

            public String getTag_img() {
                return tag_img;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public void setTag_img(String tag_img) {
                this.tag_img = tag_img;
            }
        }

        /**
         * Reached in this file only through TagList.getStyle; every value, index and type
         * included, is text.
         */
        public static class Style {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * style_index and style_type are strings, so a caller comparing them must compare
             * text, not numbers.
             */
            private String style_index;
            private String style_type;
            private String bg_proportion;
            private String text_color;
            private String bg_color;
            private String bg_init_color;
            private String bg_img;
            private String bg_end_color;

            public String getBg_color() {
                return bg_color;
            }

            public String getBg_end_color() {
                return bg_end_color;
            }

            public String getBg_img() {
                return bg_img;
            }

            public String getBg_init_color() {
                return bg_init_color;
            }

            public String getBg_proportion() {
                return bg_proportion;
            }

            public String getStyle_index() {
                return style_index;
            }

            public String getStyle_type() {
                return style_type;
            }

            public String getText_color() {
                return text_color;
            }

            public void setBg_color(String bg_color) {
                this.bg_color = bg_color;
            }

            public void setBg_end_color(String bg_end_color) {
                this.bg_end_color = bg_end_color;
            }

            public void setBg_img(String bg_img) {
                this.bg_img = bg_img;
            }

            public void setBg_init_color(String bg_init_color) {
                this.bg_init_color = bg_init_color;
            }

            public void setBg_proportion(String bg_proportion) {
                this.bg_proportion = bg_proportion;
            }

            public void setStyle_index(String style_index) {
                this.style_index = style_index;
            }

            public void setStyle_type(String style_type) {
                this.style_type = style_type;
            }

            public void setText_color(String text_color) {
                this.text_color = text_color;
            }
        }

        /**
         * Entry of ItemDataBean.topic_comment; img_list reuses HeadImg, and the bean has its own
         * topic_id, topic_name and topic_img apart from the card-level ones.
         */
        public static class TopicComment {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String topic_id;
            private String topic_name;
            private String join_text;
            private String desc;
            private String topic_desc;
            private String topic_title;
            private String topic_img;
            private String topic_bg;
            /**
             * is_focus is text and isAttention below is a boolean; the two are set independently
             * and nothing here keeps them in step.
             */
            private String is_focus;
            private List<HeadImg> img_list;
            private String type;
            private String jump_url;
            /**
             * Explicit false equals the default value; only setAttention changes it after
             * construction.
             */
            private boolean isAttention = false;

            public String getDesc() {
                return desc;
            }

            public List<HeadImg> getImg_list() {
                return img_list;
            }

            public String getIs_focus() {
                return is_focus;
            }

            public String getJoin_text() {
                return join_text;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getTopic_bg() {
                return topic_bg;
            }

            public String getTopic_desc() {
                return topic_desc;
            }

            public String getTopic_id() {
                return topic_id;
            }

            public String getTopic_img() {
                return topic_img;
            }

            public String getTopic_name() {
                return topic_name;
            }

            public String getTopic_title() {
                return topic_title;
            }

            public String getType() {
                return type;
            }

            public boolean isAttention() {
                return isAttention;
            }

            public void setAttention(boolean attention) {
                isAttention = attention;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setImg_list(List<HeadImg> img_list) {
                this.img_list = img_list;
            }

            public void setIs_focus(String is_focus) {
                this.is_focus = is_focus;
            }

            public void setJoin_text(String join_text) {
                this.join_text = join_text;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setTopic_bg(String topic_bg) {
                this.topic_bg = topic_bg;
            }

            public void setTopic_desc(String topic_desc) {
                this.topic_desc = topic_desc;
            }

            public void setTopic_id(String topic_id) {
                this.topic_id = topic_id;
            }

            public void setTopic_img(String topic_img) {
                this.topic_img = topic_img;
            }

            public void setTopic_name(String topic_name) {
                this.topic_name = topic_name;
            }

            public void setTopic_title(String topic_title) {
                this.topic_title = topic_title;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Icon entry of ItemDataBean.topic_icon_list, holding the icon, its proportion and a topic
         * name.
         */
        public static class TopicIconList {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String icon;
            private String icon_proportion;
            private String topic_name;

            /**
             * Private, so code outside ContentCardBuilder cannot create an entry with new;
             * instances come from code inside ContentCardBuilder or from reflective creation such
             * as a JSON reader.
             */
            private TopicIconList() {
            }

            public String getIcon() {
                return icon;
            }

            public String getIcon_proportion() {
                return icon_proportion;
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

            public void setTopic_name(String topic_name) {
                this.topic_name = topic_name;
            }
        }

        /**
         * Share data for the card, held as text fields with getters and setters; xcx_id and
         * xcx_path are carried unchanged.
         */
        public static class ShareBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String url;
            private String title;
            private String logo;
            private String content;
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
         * Used both for ItemDataBean.tag_list entries and for More.tag_icon; it keeps bg_img and
         * bg_proportion of its own and also a Style that has fields of the same names, and no code
         * here picks between them.
         */
        public static class TagList {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String name;
            private Style style;
            private String bg_img;
            private String bg_proportion;

            public String getBg_img() {
                return bg_img;
            }

            public String getBg_proportion() {
                return bg_proportion;
            }

            public String getName() {
                return name;
            }

            public Style getStyle() {
                return style;
            }

            public void setBg_img(String bg_img) {
                this.bg_img = bg_img;
            }

            public void setBg_proportion(String bg_proportion) {
                this.bg_proportion = bg_proportion;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStyle(Style style) {
                this.style = style;
            }
        }

        /**
         * Pairs a keyword with a color; this class stores the two only and does no matching or
         * coloring itself.
         */
        public static class Replace {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String color;
            private String keyword;

            public String getColor() {
                return color;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }
        }

        /**
         * Shared shape for ItemDataBean.more, ItemDataBean.list and RecommendListBean.list. Only
         * icon_img, jump_url and text have setters; the other fields, including type, article_id
         * and tag_icon, are filled only by parsing or reflection.
         */
        public static class More {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String type;
            private String top_name;
            private String article_id;
            private String jump_url;
            private String text;
            private String icon_img;
            private String pic_url;
            private String praise_desc;
            private String radio;
            /**
             * A TagList, so it can carry its own Style and background image.
             */
            private TagList tag_icon;

            public String getArticle_id() {
                return article_id;
            }

            public String getIcon_img() {
                return icon_img;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getPraise_desc() {
                return praise_desc;
            }

            public String getRadio() {
                return radio;
            }

            public TagList getTag_icon() {
                return tag_icon;
            }

            public String getText() {
                return text;
            }

            public String getTop_name() {
                return top_name;
            }

            public String getType() {
                return type;
            }

            public void setIcon_img(String icon_img) {
                this.icon_img = icon_img;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Image with a proportion and jump target; used for ItemDataBean.head_img and
         * TopicComment.img_list.
         */
        public static class HeadImg {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String img_url;
            private String img_proportion;
            private String jump_url;

            public String getImg_proportion() {
                return img_proportion;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setImg_proportion(String img_proportion) {
                this.img_proportion = img_proportion;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }
        }

        /**
         * Banner entry of ItemDataBean.banner_list, with text fields for the image, jump target
         * and banner_id.
         */
        public static class BannerList {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String img;
            private String jump_url;
            private String banner_id;

            public String getBanner_id() {
                return banner_id;
            }

            public String getImg() {
                return img;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setBanner_id(String banner_id) {
                this.banner_id = banner_id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }
        }

        /**
         * Entry of ItemDataBean.data; like the card itself it has both a show_focus string and an
         * isAttention boolean that are set independently.
         */
        public static class AuthorList {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String jump_url;
            private String avatar;
            private String name;
            private String des;
            private String author_id;
            /**
             * Defaults to false; setAttention changes only this author entry, not the card-level
             * isAttention.
             */
            private boolean isAttention;
            private String show_focus;
            private String vip_logo;

            public String getAuthor_id() {
                return author_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getDes() {
                return des;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getName() {
                return name;
            }

            public String getShow_focus() {
                return show_focus;
            }

            public String getVip_logo() {
                return vip_logo;
            }

            public boolean isAttention() {
                return isAttention;
            }

            public void setAttention(boolean attention) {
                isAttention = attention;
            }

            public void setAuthor_id(String author_id) {
                this.author_id = author_id;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setShow_focus(String show_focus) {
                this.show_focus = show_focus;
            }

            public void setVip_logo(String vip_logo) {
                this.vip_logo = vip_logo;
            }
        }

    }
}
