/*
 * Holds the response for a page of product reviews: this BaseResponse subclass wraps a DataBean
 * with a total, a favorable rate, two tag rows and the review items. EvaluationTypeBean is used
 * for both the evaluation_type filters and the pretty_tags, and carries a mutable isSelect flag
 * that callers can toggle. EvaluateItemBean holds one review, and its media entries are SourceItem
 * objects. Counts, flags and times are all Strings, so callers must parse them and handle null.
 * Only EvaluateItemBean overrides equality, and it is keyed on review_id alone.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class HomeRevisionEvaluateContentListBean extends BaseResponse {
    /**
     * Static Robust hook that PatchProxy reads. No method of this outer class passes it to
     * PatchProxy; only the nested EvaluateItemBean does so, through its own field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setData is called. getData hands back this same reference, so a caller that
     * changes the returned DataBean changes the one stored here.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Summary block plus one page of reviews. There is no equality override, so two DataBeans are
     * equal only when they are the same object.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Both total and favorable_rate are raw Strings, and either may be null. Parse them before
         * doing any arithmetic or comparison.
         */
        private String total;
        private String favorable_rate;
        /**
         * The evaluation_type and pretty_tags rows share the EvaluationTypeBean shape: count, key,
         * title and a selection flag.
         */
        private List<EvaluationTypeBean> evaluation_type;
        private List<EvaluationTypeBean> pretty_tags;
        /**
         * Each review item in this list compares by review_id, so List.equals, indexOf and
         * contains match items on that id only.
         */
        private List<EvaluateItemBean> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getFavorable_rate() {
            return favorable_rate;
        }

        public void setFavorable_rate(String favorable_rate) {
            this.favorable_rate = favorable_rate;
        }

        public List<EvaluationTypeBean> getEvaluation_type() {
            return evaluation_type;
        }

        /**
         * Stores the given list reference as is, so later changes to that list show through
         * getEvaluation_type.
         */
        public void setEvaluation_type(List<EvaluationTypeBean> evaluation_type) {
            this.evaluation_type = evaluation_type;
        }

        public List<EvaluationTypeBean> getPretty_tags() {
            return pretty_tags;
        }

        public void setPretty_tags(List<EvaluationTypeBean> pretty_tags) {
            this.pretty_tags = pretty_tags;
        }

        public List<EvaluateItemBean> getList() {
            return list;
        }

        public void setList(List<EvaluateItemBean> list) {
            this.list = list;
        }
    }

    /**
     * One selectable chip in a filter or tag row. It has no equality override, so lookups in a
     * list match by identity, and a chip whose isSelect was toggled is still the same element.
     */
    public static class EvaluationTypeBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Count is kept as a String and shown or parsed by the caller; it may be null.
         */
        private String count;
        private String evaluation_type;
        private String title;
        /**
         * Only non-String scalar here. It starts false on a new instance and is changed through
         * setSelect.
         */
        private boolean isSelect;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getEvaluation_type() {
            return evaluation_type;
        }

        public void setEvaluation_type(String evaluation_type) {
            this.evaluation_type = evaluation_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The parameter is named select and the field isSelect, so the plain assignment writes the
         * field without this.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * One review together with its product, order and media details. equals and hashCode depend on
     * review_id alone, so every other field can change without changing how the item matches in a
     * list or set.
     */
    public static class EvaluateItemBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Identity key for equals and hashCode. Two items with the same review_id match even if
         * their content differs.
         */
        private String review_id;
        private String user_id;
        private String user_name;
        private String avatar;
        private String key_props;
        private String content;
        private String review_type;
        private String label;
        private String evaluation_type;
        private String price;
        /**
         * updated_at and update_at are separate fields with separate accessors, and setting one
         * leaves the other unchanged.
         */
        private String updated_at;
        /**
         * audit, score, is_add_useful and the later is_* fields are Strings like the rest, and no
         * method here interprets them.
         */
        private String audit;
        private String score;
        private String is_add_useful;
        private String product_name;
        private String main_pic;
        private String reply;

        private String created_at;
        private String update_at;
        private String type_id;
        private String product_id;
        /**
         * Media entries for this review. This video_direction and the one on each SourceItem are
         * independent values.
         */
        private List<SourceItem> source_list;
        private String model_id;
        private String product_type;
        private String cover_url;
        private String title;
        private String is_product_show;
        private String tag_str;
        private String model_name;
        private String comment_num;
        private String video_direction;
        private String useful_num;
        private String pat_product_id;
        private String order_no;
        private String video_url;
        private String brand_id;
        private String brand_type;
        private String sort;
        private String is_anonymous;

        public String getReview_id() {
            return review_id;
        }

        public void setReview_id(String review_id) {
            this.review_id = review_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getKey_props() {
            return key_props;
        }

        public void setKey_props(String key_props) {
            this.key_props = key_props;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReview_type() {
            return review_type;
        }

        public void setReview_type(String review_type) {
            this.review_type = review_type;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getEvaluation_type() {
            return evaluation_type;
        }

        public void setEvaluation_type(String evaluation_type) {
            this.evaluation_type = evaluation_type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIs_add_useful() {
            return is_add_useful;
        }

        public void setIs_add_useful(String is_add_useful) {
            this.is_add_useful = is_add_useful;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getAudit() {
            return audit;
        }

        public void setAudit(String audit) {
            this.audit = audit;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public List<SourceItem> getSource_list() {
            return source_list;
        }

        public void setSource_list(List<SourceItem> source_list) {
            this.source_list = source_list;
        }

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIs_product_show() {
            return is_product_show;
        }

        public void setIs_product_show(String is_product_show) {
            this.is_product_show = is_product_show;
        }

        public String getTag_str() {
            return tag_str;
        }

        public void setTag_str(String tag_str) {
            this.tag_str = tag_str;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getVideo_direction() {
            return video_direction;
        }

        public void setVideo_direction(String video_direction) {
            this.video_direction = video_direction;
        }

        public String getUseful_num() {
            return useful_num;
        }

        public void setUseful_num(String useful_num) {
            this.useful_num = useful_num;
        }

        public String getPat_product_id() {
            return pat_product_id;
        }

        public void setPat_product_id(String pat_product_id) {
            this.pat_product_id = pat_product_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_type() {
            return brand_type;
        }

        public void setBrand_type(String brand_type) {
            this.brand_type = brand_type;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getIs_anonymous() {
            return is_anonymous;
        }

        public void setIs_anonymous(String is_anonymous) {
            this.is_anonymous = is_anonymous;
        }

        /**
         * Order of checks: the patch hook, then identity, then an exact class match, then
         * review_id.
         */
        @Override
        public boolean equals(Object o) {
            // When a patch is installed and reports isSupported, its Boolean result is returned
            // and the checks below are skipped.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5314, new Class[]{Object.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }
            if (this == o) return true;
            // getClass comparison rather than instanceof, so a subclass instance never equals an
            // EvaluateItemBean, and a null argument returns false.
            if (o == null || getClass() != o.getClass()) return false;

            EvaluateItemBean that = (EvaluateItemBean) o;

            // Null-safe comparison of review_id. Ids "7" and "7" give true, null and null give
            // true, and null against "7" gives false.
            return review_id != null ? review_id.equals(that.review_id) : that.review_id == null;
        }

        @Override
        public int hashCode() {
            // Same patch gate as equals, with the result read as an int.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5315, new Class[]{}, Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return (int) patchProxyResult.result;
            }
            // Hashes only review_id, using 0 for null, so items that equals treats as the same
            // always share a hash.
            return review_id != null ? review_id.hashCode() : 0;
        }
    }

    /**
     * One media entry: type, image url, video url, orientation and proportion, all as Strings.
     * There is no equality override.
     */
    public static class SourceItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String type;
        private String url;
        private String video_url;
        private String video_direction;
        private String proportion;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_direction() {
            return video_direction;
        }

        public void setVideo_direction(String video_direction) {
            this.video_direction = video_direction;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }
}
