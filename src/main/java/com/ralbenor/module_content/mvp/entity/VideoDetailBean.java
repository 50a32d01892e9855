/*
 * Holds the parsed detail of one video article as plain fields with accessors. The top-level bean
 * carries ids, text and timing, and points to nested beans for the video media, the author,
 * engagement counts, sharing, linked models, a coupon, bonuses and topics. Nothing is computed
 * here: each getter returns the stored reference as is, so unset objects and lists come back null
 * and startTime comes back 0. Several classes declare changeQuickRedirect as the Robust patch
 * hook, but only VideoTopic.toString actually routes through PatchProxy before running its own
 * body.
 */
package com.ralbenor.module_content.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class VideoDetailBean {
    /**
     * Static, so it is shared by every instance and is not part of any single video's data.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String article_id;
    private VideoBean video;
    private AuthorBean author;
    /**
     * can_move_sen and complaint_url have getters but no setters, so callers can read them but not
     * assign them through this class's methods.
     */
    private String can_move_sen;
    private String complaint_url;
    private String content;
    private String created_str;
    private BigDataBean big_data;
    private String title;
    /**
     * startTime is a primitive long, so an absent value reads as 0 rather than null, and callers
     * cannot tell an unset value from an explicit zero.
     */
    private long startTime;
    private ShareBean share;
    /**
     * wtt_bon_str is typed as CouponEntity, not String. Like bonus, it has only a getter, so both
     * are read-only through this class's API.
     */
    private CouponEntity wtt_bon_str;
    /**
     * The three lists are stored and returned by reference, so a change a caller makes to a
     * returned list is seen by every other holder of this bean. Each list is null when never set.
     */
    private List<ModelBean> model;
    private List<VideoBonus> bonus;
    private List<VideoTopic> topic;

    public String getArticle_id() {
        return article_id;
    }

    public VideoBean getVideo() {
        return video;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public String getCan_move_sen() {
        return can_move_sen;
    }

    public String getComplaint_url() {
        return complaint_url;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_str() {
        return created_str;
    }

    public BigDataBean getBig_data() {
        return big_data;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public ShareBean getShare() {
        return share;
    }

    public List<ModelBean> getModel() {
        return model;
    }

    public List<VideoTopic> getTopic() {
        return topic;
    }

    public CouponEntity getWtt_bon_str() {
        return wtt_bon_str;
    }

    public List<VideoBonus> getBonus() {
        return bonus;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_str(String created_str) {
        this.created_str = created_str;
    }

    public void setBig_data(BigDataBean big_data) {
        this.big_data = big_data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void setModel(List<ModelBean> model) {
        this.model = model;
    }

    public void setTopic(List<VideoTopic> topic) {
        this.topic = topic;
    }

    /**
     * proportion is kept as a String like the two URLs, so any arithmetic on it needs parsing by
     * the reader.
     */
    public static class VideoBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String video_url;
        private String img_url;
        private String proportion;

        public String getImg_url() {
            return img_url;
        }

        public String getProportion() {
            return proportion;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }

    /**
     * Three independent strings with a getter and setter each; nothing checks that they are
     * present.
     */
    public static class AuthorBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String user_id;
        private String user_name;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    /**
     * All six fields are independent strings with no validation, so an empty or null url passes
     * through unchanged to whoever builds the share.
     */
    public static class ShareBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String url;
        private String title;
        private String content;
        private String logo;
        private String xcx_id;
        private String xcx_path;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLogo() {
            return logo;
        }

        public String getXcx_id() {
            return xcx_id;
        }

        public String getXcx_path() {
            return xcx_path;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setXcx_id(String xcx_id) {
            this.xcx_id = xcx_id;
        }

        public void setXcx_path(String xcx_path) {
            this.xcx_path = xcx_path;
        }
    }

    /**
     * The counts are Strings rather than numbers, so they arrive exactly as given. A caller that
     * wants to add to one, for example after an upvote, must parse it and handle non-numeric text
     * itself.
     */
    public static class BigDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String upvote_count;
        private String collect_count;
        private String comment_count;

        public String getUpvote_count() {
            return upvote_count;
        }

        public String getCollect_count() {
            return collect_count;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setUpvote_count(String upvote_count) {
            this.upvote_count = upvote_count;
        }

        public void setCollect_count(String collect_count) {
            this.collect_count = collect_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }
    }

    /**
     * jump_url has a getter but no setter, unlike the other six fields, so it can only be read
     * through this class's methods. price is also a String, not a number.
     */
    public static class ModelBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String brand_id;
        private String model_id;
        private String model_name;
        private String model_url;
        private String price;
        private String jump_url;
        private String type_id;

        public String getBrand_id() {
            return brand_id;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getModel_url() {
            return model_url;
        }

        public String getPrice() {
            return price;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getType_id() {
            return type_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setModel_url(String model_url) {
            this.model_url = model_url;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }
    }

    /**
     * Three string fields with full accessors; this is the type behind the outer bean's
     * wtt_bon_str field.
     */
    public static class CouponEntity {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String bonus_codes;
        private String logo_url;
        private String mj_str;

        public String getBonus_codes() {
            return bonus_codes;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getMj_str() {
            return mj_str;
        }

        public void setBonus_codes(String bonus_codes) {
            this.bonus_codes = bonus_codes;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public void setMj_str(String mj_str) {
            this.mj_str = mj_str;
        }

    }

    /**
     * VideoBonus has a private no-argument constructor and no accessors. Outside code therefore
     * cannot create or read it through ordinary calls, and its six fields are reachable only by
     * reflection.
     */
    public static class VideoBonus {

        private String bonus_type_str;
        private String bonus_num;
        private String bonus_code;
        private String bonus_time;
        private String bonus_info;
        private String mj_str;

        private VideoBonus() {
        }

    }

    /**
     * One topic entry with four string fields, each readable through a getter but with no setters.
     */
    public static class VideoTopic {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String value;
        private String topic_id;
        private String jump_url;
        private String bg_color;

        public String getBg_color() {
            return bg_color;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Lets an installed patch supply the string. When the proxy result reports
            // isSupported, its result is cast to String and returned, and the body below is
            // skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24209, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Builds the string by concatenation, so null fields print as the text null. For value
            // "cars" and topic_id "7" with the rest unset, it yields VideoTopic{value='cars',
            // topic_id='7', jump_url='null', bg_color='null'}.
            return "VideoTopic{" +
                    "value='" + value + '\'' +
                    ", topic_id='" + topic_id + '\'' +
                    ", jump_url='" + jump_url + '\'' +
                    ", bg_color='" + bg_color + '\'' +
                    '}';
        }
    }
}
