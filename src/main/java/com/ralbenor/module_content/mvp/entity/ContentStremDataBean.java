/*
 * Models one page of a content-stream response as a tree of plain data holders. The root extends
 * BaseResponse and holds one DataBean. The DataBean's list holds ListBean rows, and each row pairs
 * an int item_type with an ItemDataBean payload. ListBean exposes item_type through getItemType
 * from MultiItemEntity, which that library's multi-item adapters call to pick a view type per row.
 * ItemDataBean is a single flat class with fields for many card shapes, plus nested value classes
 * for banners, tags, images, live entries, comments, sharing and authors. Apart from toString,
 * equals and hashCode, every method is a field getter or setter, and they pass references straight
 * through without copying or checking.
 */
package com.ralbenor.module_content.mvp.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.util.Objects;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentVoteViewModel.VoteBean;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the data payload on top of BaseResponse. Callers walking down to the rows go getData,
 * then getList, then each row's getItem_data, and any of those steps can yield null.
 */
public class ContentStremDataBean extends BaseResponse {
    /**
     * Starts null and stays null until setData or something else writes it, so a caller must check
     * getData before reading the list.
     */
    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the page-level flags and the row list. has_more_page, up_reload and show_guess are
     * Strings, not booleans, so callers compare text. A flag that was never written comes back as
     * null, and nothing here maps it to a default.
     */
    public static class DataBean {
        private String has_more_page;
        private String up_reload;
        private String show_guess;// 是否展示猜你喜欢
        /**
         * Rows in the order they are held. The field may be null as well as empty. getList hands
         * back this same list object, so adding to or removing from the returned list changes the
         * bean's contents for every holder of the bean.
         */
        private List<ListBean> list;
        public String getHas_more_page() {
            return has_more_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getShow_guess() {
            return show_guess;
        }

        public String getUp_reload() {
            return up_reload;
        }

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }

        /**
         * Replaces the reference only. A list passed in is kept as is, so later changes the caller
         * makes to it show up here too.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setShow_guess(String show_guess) {
            this.show_guess = show_guess;
        }

        public void setUp_reload(String up_reload) {
            this.up_reload = up_reload;
        }

        /**
         * One row of the stream. It implements MultiItemEntity so an adapter from that library can
         * ask getItemType for the row's view type. The payload is read separately through
         * getItem_data, and the type and payload are set independently of each other.
         */
        public static class ListBean implements MultiItemEntity {
            /**
             * Card type codes to compare against item_type. Each constant's value equals the
             * number in its name. The codes run from 0 to 12 and from 15 to 37, which makes 36
             * constants, with no constant for 13 or 14.
             */
            public static final int CARD_TYPE_0 = 0;
            public static final int CARD_TYPE_1 = 1;
            public static final int CARD_TYPE_2 = 2;
            public static final int CARD_TYPE_3 = 3;
            public static final int CARD_TYPE_4 = 4;
            public static final int CARD_TYPE_5 = 5;
            public static final int CARD_TYPE_6 = 6;
            public static final int CARD_TYPE_7 = 7;
            public static final int CARD_TYPE_8 = 8;
            public static final int CARD_TYPE_9 = 9;
            public static final int CARD_TYPE_10 = 10;
            public static final int CARD_TYPE_11 = 11;
            public static final int CARD_TYPE_12 = 12;
            public static final int CARD_TYPE_15 = 15;
            public static final int CARD_TYPE_16 = 16;
            public static final int CARD_TYPE_17 = 17;
            public static final int CARD_TYPE_18 = 18;
            public static final int CARD_TYPE_19 = 19;
            public static final int CARD_TYPE_20 = 20;
            public static final int CARD_TYPE_21 = 21;
            public static final int CARD_TYPE_22 = 22;
            public static final int CARD_TYPE_23 = 23;
            public static final int CARD_TYPE_24 = 24;
            public static final int CARD_TYPE_25 = 25;
            public static final int CARD_TYPE_26 = 26;
            public static final int CARD_TYPE_27 = 27;
            public static final int CARD_TYPE_28 = 28;
            public static final int CARD_TYPE_29 = 29;
            public static final int CARD_TYPE_30 = 30;
            public static final int CARD_TYPE_31 = 31;
            public static final int CARD_TYPE_32 = 32;
            public static final int CARD_TYPE_33 = 33;
            public static final int CARD_TYPE_34 = 34;
            public static final int CARD_TYPE_35 = 35;
            public static final int CARD_TYPE_36 = 36;
            public static final int CARD_TYPE_37 = 37;

            /**
             * The raw type code as received. It is not checked against the CARD_TYPE constants, so
             * a value such as 13, which has no constant, is stored and returned unchanged. The
             * field starts at 0, which equals CARD_TYPE_0, so a row whose type was never set reads
             * as type 0.
             */
            private int item_type;
            private ItemDataBean item_data;

            /**
             * The adapter-facing accessor. It returns the same field as getItem_type, so the two
             * always agree, and setItem_type changes what the adapter reads on its next call.
             */
            @Override
            public int getItemType() {
                return item_type;
            }

            /**
             * Returns the ItemDataBean payload. ItemDataBean has its own getItem_data that returns
             * a VoteListBean, so a chained call such as row.getItem_data().getItem_data() reaches
             * the vote wrapper, not another payload.
             */
            public ItemDataBean getItem_data() {
                return item_data;
            }

            public int getItem_type() {
                return item_type;
            }

            public void setItem_data(ItemDataBean item_data) {
                this.item_data = item_data;
            }

            public void setItem_type(int item_type) {
                this.item_type = item_type;
            }

            /**
             * One flat payload class for every card type. Nothing in it links a field to a
             * CARD_TYPE value, so for a given row any field may be null, and callers must check
             * the fields their card reads. Boolean flags start false and all other fields start
             * null. Counts such as comment_num, like_num and collect_num are Strings and are never
             * parsed here.
             */
            public static class ItemDataBean {
                /**
                 * Typed as ContentCardBuilder's RecommendListBean, not the RecommendListBean
                 * declared in this class that recommend_list uses. The two are distinct types, so
                 * a value cannot be moved between these fields without converting it. The field
                 * has a getter but no setter.
                 */
                private ContentCardBuilder.ItemDataBean.RecommendListBean focus_data;
                /**
                 * A VoteListBean wrapper whose vote_list is a separate list from vote_data below.
                 * The two fields are independent, and nothing here keeps them in step.
                 */
                private VoteListBean item_data;
                /**
                 * A list of author entries. It shares its name with the root class's data field,
                 * which holds a DataBean instead, so check the enclosing type when reading getData
                 * calls.
                 */
                private List<AuthorList> data ;
                private List<VoteBean> vote_data;
                //banner
                private List<BannerList> banner_list;
                /**
                 * Elements are this class's own More. RecommendListBean.list uses
                 * ContentCardBuilder's More instead, and the two are not interchangeable.
                 */
                private List<More> list;
                private List<RecommendListBean> recommend_list;
                private More more;
                private Replace replace;
                private String text;
                private String color;
                private String models_name;
                private String author_id;
                private String article_id;
                private String user_name;
                private String avatar;
                private String author_name;
                private String author_avatar;
                private String author_icon_img;
                /**
                 * Proportion values here and in the nested classes are Strings and are never
                 * parsed in this file, so a null or non-numeric value reaches the reader
                 * unchanged.
                 */
                private String author_icon_proportion;
                /**
                 * Has a getter but no setter, like author_name and author_avatar above, so it can
                 * only be filled by code that writes the field directly.
                 */
                private String time_desc;
                //评论
                private String comment_num;
                //点赞
                private String like_num;
                //专栏
                private String column_desc;
                //收藏
                private String collect_num;
                private String collection_name;
                private String collection_desc;
                private String collection_id;
                /**
                 * A String flag, not a boolean. Compare its text, and handle null as its own case,
                 * because it is null until written.
                 */
                private String show_useful;
                private String time_color;
                /**
                 * Three fields declared on one line. Each has its own getter and setter further
                 * down.
                 */
                private String useful_desc,topic_desc,time;
                private String title,content,type,pic_url;
                private List<ContentImages> imgs;
                //标签
                private List<ArticleTagList> article_tag_list;
                //card列表
                private List<ListTopicCardBean> card_list;
                private String cover_url,jump_url,jump_channel_id,jump_desc;
                private String cover_pic;
                /**
                 * Flag fields start false. Their accessor pairs are isNeedAnim and setNeedAnim,
                 * isStar and setStar, and isAttention and setAttention, so search for those names
                 * rather than for get-prefixed ones.
                 */
                private boolean isNeedAnim;
                private boolean isStar;
                //超话数据
                private String topic_name,topic_id,read_count,write_count,topic_img,follow_status;
                private boolean isAttention;
                private List<TopicIconList> topic_icon_list;
                /**
                 * A single HotComment rather than a list. It is null until written, so check it
                 * before reading its fields.
                 */
                private HotComment hot_comment;
                //直播列表
                private List<LiveList> live_list;
                private String tip_desc;
                private String bg_img,bg_proportion;
                private HeadImg head_img;
                private List<TagList> tag_list;
                /**
                 * Five String fields. like_thresholds has a getter but no setter, unlike the other
                 * four, which have both.
                 */
                private String like_thresholds,read_number,read_text,join_number,join_text;
                //分享
                private ShareBean share;
                /**
                 * read_num sits beside read_count and read_number. All three are separate fields
                 * with separate accessors, and nothing here keeps them in step.
                 */
                private String author_tag_name,show_focus,read_num;
                /**
                 * Typed as ContentCardBuilder's ChooseModelBean, not the ChooseModelBean nested
                 * directly below. The field has a getter but no setter.
                 */
                private ContentCardBuilder.ItemDataBean.ChooseModelBean choose_model;
                /**
                 * A read-only holder: it has getters but no setters, so its fields stay null, and
                 * is_model stays false, unless something writes them directly. Its fields use
                 * ContentCardBuilder's nested classes, not the four classes declared inside it. It
                 * is Serializable with no serialVersionUID, so its serial version is computed from
                 * the class shape, and changing its members changes that value.
                 */
                public static class ChooseModelBean implements Serializable{

                    private boolean is_model;
                    private ContentCardBuilder.ItemDataBean.ChooseModelBean.ChooseModelBeanChild choose_model;
                    private ContentCardBuilder.ItemDataBean.ChooseModelBean.NoChooseModelBean no_choose_model;
                    private ContentCardBuilder.ItemDataBean.ChooseModelBean.RankingBean ranking;
                    private ContentCardBuilder.ItemDataBean.ChooseModelBean.TopicBean topic;

                    public boolean isIs_model() {
                        return is_model;
                    }

                    public ContentCardBuilder.ItemDataBean.ChooseModelBean.ChooseModelBeanChild getChoose_model() {
                        return choose_model;
                    }

                    public ContentCardBuilder.ItemDataBean.ChooseModelBean.NoChooseModelBean getNo_choose_model() {
                        return no_choose_model;
                    }

                    public ContentCardBuilder.ItemDataBean.ChooseModelBean.RankingBean getRanking() {
                        return ranking;
                    }

                    public ContentCardBuilder.ItemDataBean.ChooseModelBean.TopicBean getTopic() {
                        return topic;
                    }

                    /**
                     * A getter-only model summary. avatar_images and stars are lists of Strings,
                     * returned as the same list objects the bean holds, and any field may be null.
                     */
                    public static class ChooseModelBeanChild {

                        private String model_score;
                        private String number;
                        private String model_img;
                        private String model_name;
                        private String jump_url;
                        private List<String> avatar_images;
                        private List<String> stars;

                        public String getModel_score() {
                            return model_score;
                        }

                        public String getNumber() {
                            return number;
                        }

                        public String getModel_img() {
                            return model_img;
                        }

                        public String getModel_name() {
                            return model_name;
                        }

                        public String getJump_url() {
                            return jump_url;
                        }

                        public List<String> getAvatar_images() {
                            return avatar_images;
                        }

                        public List<String> getStars() {
                            return stars;
                        }
                    }

                    /**
                     * A getter-only holder of five Strings. Each getter returns null until the
                     * field is written.
                     */
                    public static class NoChooseModelBean implements Serializable{

                        private String img;
                        private String title;
                        private String subtitle;
                        private String jump_url;
                        private String button_title;

                        public String getImg() {
                            return img;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public String getSubtitle() {
                            return subtitle;
                        }

                        public String getJump_url() {
                            return jump_url;
                        }

                        public String getButton_title() {
                            return button_title;
                        }
                    }

                    /**
                     * Getter-only. The field rang_icon and its getter getRang_icon keep that
                     * spelling, so callers must use the name exactly as written.
                     */
                    public static class RankingBean implements Serializable{

                        private String title;
                        private String subtitle;
                        private String rank_img;
                        private String jump_url;
                        private String rang_icon;

                        public String getTitle() {
                            return title;
                        }

                        public String getSubtitle() {
                            return subtitle;
                        }

                        public String getRank_img() {
                            return rank_img;
                        }

                        public String getJump_url() {
                            return jump_url;
                        }

                        public String getRang_icon() {
                            return rang_icon;
                        }
                    }

                    /**
                     * Getter-only. Its read_count and write_count are Strings and are kept apart
                     * from the same-named fields on ItemDataBean.
                     */
                    public static class TopicBean implements Serializable{

                        private String jump_url;
                        private String topic_name;
                        private String topic_img;
                        private String read_count;
                        private String write_count;

                        public String getJump_url() {
                            return jump_url;
                        }

                        public String getTopic_name() {
                            return topic_name;
                        }

                        public String getTopic_img() {
                            return topic_img;
                        }

                        public String getRead_count() {
                            return read_count;
                        }

                        public String getWrite_count() {
                            return write_count;
                        }
                    }
                }


                public VoteListBean getItem_data() {
                    return item_data;
                }

                public boolean isAttention() {
                    return isAttention;
                }

                public String getArticle_id() {
                    return article_id;
                }

                public List<ArticleTagList> getArticle_tag_list() {
                    return article_tag_list;
                }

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

                public String getAuthor_tag_name() {
                    return author_tag_name;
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

                public ContentCardBuilder.ItemDataBean.ChooseModelBean getChoose_model() {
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

                public List<AuthorList> getData() {
                    return data;
                }

                public ContentCardBuilder.ItemDataBean.RecommendListBean getFocus_data() {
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

                /**
                 * Returns the held list. ContentImages.equals matches on url and proportion only,
                 * so List operations such as contains, indexOf or remove treat entries with the
                 * same url and proportion as the same image.
                 */
                public List<ContentImages> getImgs() {
                    return imgs;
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

                public String getJump_desc() {
                    return jump_desc;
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

                public String getModels_name() {
                    return models_name;
                }

                public More getMore() {
                    return more;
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

                public String getShow_useful() {
                    return show_useful;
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

                public String getUseful_desc() {
                    return useful_desc;
                }

                public String getUser_name() {
                    return user_name;
                }

                public List<VoteBean> getVote_data() {
                    return vote_data;
                }

                public String getWrite_count() {
                    return write_count;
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
                 * Sets only this payload's flag. AuthorList, TopicComment and RecommendListBean
                 * each carry their own isAttention, and changing one does not change the others.
                 */
                public void setAttention(boolean isAttention) {
                    this.isAttention = isAttention;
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

                public void setJump_desc(String jump_desc) {
                    this.jump_desc = jump_desc;
                }

                public void setJump_url(String jump_url) {
                    this.jump_url = jump_url;
                }

                public void setLike_num(String like_num) {
                    this.like_num = like_num;
                }

                /**
                 * Replaces the reference without clearing the old list, so anything still holding
                 * the old list keeps seeing its former contents.
                 */
                public void setList(List<More> list) {
                    this.list = list;
                }

                public void setLive_list(List<LiveList> live_list) {
                    this.live_list = live_list;
                }

                public void setModels_name(String models_name) {
                    this.models_name = models_name;
                }

                public void setMore(More more) {
                    this.more = more;
                }

                public void setNeedAnim(boolean isNeedAnim) {
                    this.isNeedAnim = isNeedAnim;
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

                public void setShow_useful(String show_useful) {
                    this.show_useful = show_useful;
                }

                public void setStar(boolean isStar) {
                    this.isStar = isStar;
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

                public void setUseful_desc(String useful_desc) {
                    this.useful_desc = useful_desc;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public void setWrite_count(String write_count) {
                    this.write_count = write_count;
                }

                /**
                 * Builds a one-line dump by reading fields directly, not through getters. String
                 * fields are wrapped in single quotes, and a null String prints as 'null'. Lists,
                 * booleans and nested objects are appended bare. For example, a null text and a
                 * color of red give ItemDataBean{text='null', color='red', and so on. A new field
                 * must be added here by hand, or it will not appear in the dump.
                 */
                @Override
                public String toString() {
                    // Of the classes nested in this one, only VoteListBean overrides toString.
                    // Values such as head_img, share or replace therefore print as the class name,
                    // an @ sign and a hex hash. A list prints each element through that element's
                    // own toString. topic_comment is read here even though it is declared further
                    // down, which Java allows inside a method body.
                    return "ItemDataBean{" +
                            "text='" + text + '\'' +
                            ", color='" + color + '\'' +
                            ", models_name='" + models_name + '\'' +
                            ", author_id='" + author_id + '\'' +
                            ", article_id='" + article_id + '\'' +
                            ", avatar='" + avatar + '\'' +
                            ", user_name='" + user_name + '\'' +
                            ", time='" + time + '\'' +
                            ", title='" + title + '\'' +
                            ", cover_url='" + cover_url + '\'' +
                            ", jump_url='" + jump_url + '\'' +
                            ", jump_channel_id='" + jump_channel_id + '\'' +
                            ", jump_desc='" + jump_desc + '\'' +
                            ", author_icon_img='" + author_icon_img + '\'' +
                            ", author_icon_proportion='" + author_icon_proportion + '\'' +
                            ", content='" + content + '\'' +
                            ", imgs=" + imgs +
                            ", article_tag_list=" + article_tag_list +
                            ", column_desc='" + column_desc + '\'' +
                            ", card_list=" + card_list +
                            ", like_num='" + like_num + '\'' +
                            ", comment_num='" + comment_num + '\'' +
                            ", type='" + type + '\'' +
                            ", cover_pic='" + cover_pic + '\'' +
                            ", isNeedAnim=" + isNeedAnim +
                            ", collect_num='" + collect_num + '\'' +
                            ", collection_name='" + collection_name + '\'' +
                            ", collection_desc='" + collection_desc + '\'' +
                            ", collection_id='" + collection_id + '\'' +
                            ", show_useful='" + show_useful + '\'' +
                            ", time_color='" + time_color + '\'' +
                            ", useful_desc='" + useful_desc + '\'' +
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
                            ", pic_url='" + pic_url + '\'' +
                            ", tip_desc='" + tip_desc + '\'' +
                            ", topic_comment=" + topic_comment +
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
                            ", topic_icon_list=" + topic_icon_list +
                            ", hot_comment=" + hot_comment +
                            ", live_list=" + live_list +
                            ", author_name='" + author_name + '\'' +
                            ", author_avatar='" + author_avatar + '\'' +
                            ", time_desc='" + time_desc + '\'' +
                            ", item_data=" + item_data +
                            ", recommend_list=" + recommend_list +
                            ", vote_data=" + vote_data +
                            ", focus_data=" + focus_data +
                            ", author_tag_name='" + author_tag_name + '\'' +
                            ", show_focus='" + show_focus + '\'' +
                            ", read_num='" + read_num + '\'' +
                            ", choose_model=" + choose_model +
                            '}';
                }

                //超话评论
                private List<TopicComment> topic_comment;
                /**
                 * A topic entry. Its eleven String fields, declared on one line, all have getters
                 * and setters. img_list reuses HeadImg for its images. isAttention is a separate
                 * flag from ItemDataBean's own isAttention, so updating one leaves the other as it
                 * was.
                 */
                public static class TopicComment{
                    private List<HeadImg> img_list;
                    private String topic_id,topic_img,topic_name,topic_desc,join_text,is_focus,jump_url,desc,topic_title,type,topic_bg;
                    private boolean isAttention;

                    public String getDesc() {
                        return desc;
                    }

                    public List<HeadImg> getImg_list() {
                        return img_list;
                    }

                    /**
                     * is_focus is a String, while isAttention is a boolean. Both exist side by
                     * side, and nothing here converts between them.
                     */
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
                 * Accessors for the topic_comment list declared just above TopicComment. The
                 * getter returns the held list itself, which is null until set.
                 */
                public List<TopicComment> getTopic_comment() {
                    return topic_comment;
                }

                public void setTopic_comment(List<TopicComment> topic_comment) {
                    this.topic_comment = topic_comment;
                }

                /**
                 * Wraps a list of VoteBean. Its setter returns this so calls can chain: new
                 * VoteListBean().setVote_list(votes) yields the filled bean in a single
                 * expression.
                 */
                public static class VoteListBean {
                    private List<VoteBean> vote_list;

                    public List<VoteBean> getVote_list() {
                        return vote_list;
                    }

                    public VoteListBean setVote_list(List<VoteBean> vote_list) {
                        this.vote_list = vote_list;
                        return this;
                    }

                    /**
                     * Prints vote_list through its own toString. A null list prints as
                     * vote_list=null.
                     */
                    @Override
                    public String toString() {
                        return "VoteListBean{" +
                                "vote_list=" + vote_list +
                                '}';
                    }
                }

                /**
                 * A display tag with a name, background image fields and an optional Style. style
                 * is null until set, so a caller reading getStyle().getText_color() must check it
                 * first. More.tag_icon reuses this class, so changes here affect both uses.
                 */
                public static class TagList {
                    private String name;
                    private String bg_img;
                    private String bg_proportion;
                    private Style style;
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
                 * The private constructor stops other classes from writing new TopicIconList().
                 * Instances can still be created inside this class or through reflection, and
                 * every field then starts null. Its six Strings, declared on one line, each have a
                 * getter and a setter.
                 */
                public static class TopicIconList {
                    private String jump_url,icon,icon_proportion,name,topic_name,topic_id;

                    private TopicIconList() {}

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

                /**
                 * An image tag holding tag_img and proportion, both Strings. proportion is neither
                 * parsed nor checked here.
                 */
                public static class ArticleTagList {
                    private String tag_img;
                    private String proportion;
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
                 * One banner entry: an id, an image and a jump_url, all Strings that start null
                 * and are set independently.
                 */
                public static class BannerList {
                    private String banner_id;
                    private String img;
                    private String jump_url;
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
                 * A live entry with twelve String fields, each with a getter and a setter. The
                 * cover fields (expect_cover, follow_cover, home_cover and video_cover) are
                 * independent, and nothing here chooses between them.
                 */
                public static class LiveList {
                    private String avatar;
                    private String avatar_icon_img;
                    private String expect_cover;
                    private String follow_cover;
                    private String home_cover;
                    private String live_user_id;
                    private String play_url;
                    private String title;
                    private String user_name;
                    private String video_cover;
                    private String video_id;
                    private String view_desc;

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
                 * A featured comment with twenty String fields declared in one statement, each
                 * with a getter and a setter. Values such as created_at and id stay Strings, so
                 * sorting them or doing arithmetic on them requires parsing by the caller.
                 */
                public static class HotComment {
                    private String  avatar,
                                    content,
                                    nick_name,
                                    created_at,
                                    id,
                                    commenter_id,
                                    article_id,
                                    icon_proportion,
                                    icon_url,
                                    jump_url,
                                    report_url,
                                    article_type,
                                    article_title,
                                    like_icon,
                                    like_icon_proportion,
                                    like_num_desc,
                                    media_url,
                                    media_type,
                                    media_proportion,
                                    video_cover_url;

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

                    public String getLike_icon() {
                        return like_icon;
                    }

                    public String getLike_icon_proportion() {
                        return like_icon_proportion;
                    }

                    public String getLike_num_desc() {
                        return like_num_desc;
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

                    public void setLike_icon(String like_icon) {
                        this.like_icon = like_icon;
                    }

                    public void setLike_icon_proportion(String like_icon_proportion) {
                        this.like_icon_proportion = like_icon_proportion;
                    }

                    public void setLike_num_desc(String like_num_desc) {
                        this.like_num_desc = like_num_desc;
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
                 * A keyword paired with a color, both Strings. Nothing here applies the color to
                 * the keyword or checks the color's format.
                 */
                public static class Replace {
                    private String keyword;
                    private String color;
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
                 * Eight String style fields. style_index and style_type are kept as text, so any
                 * numeric comparison requires parsing by the caller. Color values are not checked
                 * for format here.
                 */
                public static class Style {
                    private String bg_color;
                    private String bg_end_color;
                    private String bg_img;
                    private String bg_init_color;
                    private String bg_proportion;
                    private String style_index;
                    private String style_type;
                    private String text_color;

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
                 * A share payload of six Strings. xcx_id and xcx_path are kept as given and are
                 * independent of url, so a consumer may find any subset of them set.
                 */
                public static class ShareBean {
                    private String logo;
                    private String title;
                    private String content;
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
                 * An image URL, a proportion and a jump target. The class is reused for
                 * ItemDataBean.head_img and for each element of TopicComment.img_list, so a change
                 * to it affects both.
                 */
                public static class HeadImg {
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
                 * Only icon_img, jump_url and text have setters. The other seven fields (pic_url,
                 * type, tag_icon, article_id, radio, top_name and praise_desc) are read-only here
                 * and stay null unless written directly.
                 */
                public static class More{
                    private String icon_img;
                    private String jump_url;
                    private String pic_url;
                    private String text;
                    private String type;
                    /**
                     * Reuses TagList, so this value may carry its own nested Style, and either of
                     * them may be null.
                     */
                    private TagList tag_icon;
                    private String article_id;
                    private String radio;
                    private String top_name;
                    private String praise_desc;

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
                 * A media entry. percent is a String and isComplet a boolean. Both can be changed
                 * after the entry is created, and neither takes part in equality.
                 */
                public static class ContentImages {
                    private String proportion;
                    private String url,
                                    thumbnail_url,
                                    time,
                                    type,
                                    video_url,
                                    percent;
                    /**
                     * Explicitly false, which is also Java's default for a boolean field. This is
                     * mutable state kept on the entry, and equals and hashCode ignore it.
                     */
                    private boolean isComplet = false;
                    public String getPercent() {
                        return percent;
                    }

                    public String getProportion() {
                        return proportion;
                    }

                    public String getThumbnail_url() {
                        return thumbnail_url;
                    }

                    public String getTime() {
                        return time;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String getVideo_url() {
                        return video_url;
                    }

                    public boolean isComplet() {
                        return isComplet;
                    }

                    public void setComplet(boolean complet) {
                        isComplet = complet;
                    }

                    public void setPercent(String percent) {
                        this.percent = percent;
                    }

                    public void setProportion(String proportion) {
                        this.proportion = proportion;
                    }

                    public void setThumbnail_url(String thumbnail_url) {
                        this.thumbnail_url = thumbnail_url;
                    }

                    public void setTime(String time) {
                        this.time = time;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setVideo_url(String video_url) {
                        this.video_url = video_url;
                    }

                    /**
                     * Two entries are equal when url and proportion both match through
                     * Objects.equals. thumbnail_url, time, type, video_url, percent and isComplet
                     * are ignored. For example, two entries with the same url and proportion are
                     * equal even if their types differ and only one has isComplet set to true.
                     * Classes are compared with getClass rather than instanceof, so a subclass
                     * instance never equals a plain ContentImages.
                     */
                    @Override
                    public boolean equals(Object o) {
                        if (this == o) return true;
                        if (o == null || getClass() != o.getClass()) return false;
                        ContentImages that = (ContentImages) o;
                        return Objects.equals(url, that.url) &&
                                Objects.equals(proportion, that.proportion);
                    }

                    /**
                     * Hashes the same two fields that equals compares. If equals gains or loses a
                     * field, this must change with it, or hash-based sets and maps will place
                     * entries inconsistently.
                     */
                    @Override
                    public int hashCode() {
                        return Objects.hash(url, proportion);
                    }
                }

                /**
                 * An author entry with seven Strings and an isAttention flag. show_focus is a
                 * String kept beside the boolean flag, and nothing here keeps the two in
                 * agreement.
                 */
                public static class AuthorList {
                    private String des,
                                    name,
                                    avatar,
                                    jump_url,
                                    vip_logo;
                    private String author_id,
                                    show_focus;
                    private boolean isAttention;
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

                    /**
                     * Writes only this entry's flag. The same author appearing in another list or
                     * card keeps its own separate value.
                     */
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

                /**
                 * A recommended-author entry with seven String fields, an isAttention flag and a
                 * list whose elements are ContentCardBuilder's More, not this class's More.
                 */
                public static class RecommendListBean {
                    private String recommend_desc,
                            jump_url,
                            author_avatar,
                            author_icon_img,
                            author_id,
                            author_name,
                            time_desc;
                    private boolean isAttention;
                    private List<ContentCardBuilder.ItemDataBean.More> list;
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

                    public String getRecommend_desc() {
                        return recommend_desc;
                    }
                    public boolean isAttention() {
                        return isAttention;
                    }

                    /**
                     * Returns this so a caller can set the flag and keep using the bean in one
                     * expression, for example bean.setAttention(true).getAuthor_id(). Unlike the
                     * flag setters on AuthorList and TopicComment, its return type is not void.
                     */
                    public RecommendListBean setAttention(boolean attention) {
                        isAttention = attention;
                        return this;
                    }
                }
            }
        }
    }
}
