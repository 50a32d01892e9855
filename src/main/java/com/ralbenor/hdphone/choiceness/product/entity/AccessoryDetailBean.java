package com.ralbenor.hdphone.choiceness.product.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 配件详情：the answer of the accessory detail request (product, its skus and specs, prices, activity,
 * the page's modules below the product). Written from the detail pages, adapters and dialogs that read it;
 * values are strings as the server sends them ("1" for yes).
 */
public class AccessoryDetailBean {
    private String business_type;
    private String model_id;
    private String product_kind;
    private String product_type;
    private String product_status;
    private String product_id;
    private String product_name;
    private String main_pic;
    private String is_qg;
    private String is_virtual_product;
    private String def_sku;
    private String sku_count;
    private String price;
    private String qg_price;
    private String sku_ori_price;
    private String has_more_price;
    private String qg_note;
    private String after_bonus_price;
    private String server_time;
    private String server_url;
    private String slogan_logo;
    private String slogan_text;
    private String bonus_str;
    private String fenqi_ab_number;
    private String share_url;
    private String share_title;
    private String share_content;
    private String video_url;
    private String video_pic;
    private List<String> slice_pic;
    private List<String> recommend_reason;
    private List<ProductSpecBean> product_spec;
    private List<ProductSkuBean> product_sku;
    private BottomBtnCustomizedInfo customized;
    private NewUserBonusInfo new_user_bonus_info;
    private PriceObj price_new_obj;
    private List<DescriptionBean> description;
    private ActivityBannerBean activity_banner_info;
    private ActivityTimeBean activity_time;
    private AccessoryDetailBodyBean.MonthSell month_sell;
    private MktactBean mktact_arr;
    private List<ProductIconBean> product_name_tags;
    private Zpbz zpbz_new;
    private List<ActivityBean> activity_arr;
    private ContentRecommend content_recommend;
    private GfyjImg gfyj_img;
    private List<DetailImgsBean> detail_imgs;
    private List<BottomAdBannerBean> bottom_ad_banner;
    private List<QuestionBean> question;
    private List<ProductRecommendBean> product_recommend;

    public String getBusiness_type() {
        return business_type;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getProduct_kind() {
        return product_kind;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getProduct_status() {
        return product_status;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getIs_qg() {
        return is_qg;
    }

    public String getIs_virtual_product() {
        return is_virtual_product;
    }

    public String getDef_sku() {
        return def_sku;
    }

    public String getSku_count() {
        return sku_count;
    }

    public String getPrice() {
        return price;
    }

    public String getQg_price() {
        return qg_price;
    }

    public String getSku_ori_price() {
        return sku_ori_price;
    }

    public String getHas_more_price() {
        return has_more_price;
    }

    public String getQg_note() {
        return qg_note;
    }

    public String getAfter_bonus_price() {
        return after_bonus_price;
    }

    public String getServer_time() {
        return server_time;
    }

    public String getServer_url() {
        return server_url;
    }

    public String getSlogan_logo() {
        return slogan_logo;
    }

    public String getSlogan_text() {
        return slogan_text;
    }

    public String getBonus_str() {
        return bonus_str;
    }

    public String getFenqi_ab_number() {
        return fenqi_ab_number;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public List<String> getSlice_pic() {
        return slice_pic;
    }

    public List<String> getRecommend_reason() {
        return recommend_reason;
    }

    public List<ProductSpecBean> getProduct_spec() {
        return product_spec;
    }

    public List<ProductSkuBean> getProduct_sku() {
        return product_sku;
    }

    public BottomBtnCustomizedInfo getCustomized() {
        return customized;
    }

    public NewUserBonusInfo getNew_user_bonus_info() {
        return new_user_bonus_info;
    }

    public PriceObj getPrice_new_obj() {
        return price_new_obj;
    }

    public List<DescriptionBean> getDescription() {
        return description;
    }

    public ActivityBannerBean getActivity_banner_info() {
        return activity_banner_info;
    }

    public ActivityTimeBean getActivity_time() {
        return activity_time;
    }

    public AccessoryDetailBodyBean.MonthSell getMonth_sell() {
        return month_sell;
    }

    public MktactBean getMktact_arr() {
        return mktact_arr;
    }

    public List<ProductIconBean> getProduct_name_tags() {
        return product_name_tags;
    }

    public Zpbz getZpbz_new() {
        return zpbz_new;
    }

    public List<ActivityBean> getActivity_arr() {
        return activity_arr;
    }

    public ContentRecommend getContent_recommend() {
        return content_recommend;
    }

    public GfyjImg getGfyj_img() {
        return gfyj_img;
    }

    public List<DetailImgsBean> getDetail_imgs() {
        return detail_imgs;
    }

    public List<BottomAdBannerBean> getBottom_ad_banner() {
        return bottom_ad_banner;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public List<ProductRecommendBean> getProduct_recommend() {
        return product_recommend;
    }

    public static class ProductSpecBean {
        private String sp_name;
        private List<ValueBean> value;

        public String getSp_name() {
            return sp_name;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public static class ValueBean implements Cloneable {
            private String sp_value_id;
            private String sp_value_name;

            public String getSp_value_id() {
                return sp_value_id;
            }

            public String getSp_value_name() {
                return sp_value_name;
            }

            public void setSp_value_id(String sp_value_id) {
                this.sp_value_id = sp_value_id;
            }

            public void setSp_value_name(String sp_value_name) {
                this.sp_value_name = sp_value_name;
            }

            /** The sku dialog edits a copy of the spec values, not the page's own. */
            @Override
            public Object clone() {
                try {
                    return super.clone();
                } catch (CloneNotSupportedException e) {
                    return null;
                }
            }
        }
    }

    /** One sku; tag_id joins its spec value ids with "-". */
    public static class ProductSkuBean {
        private String sku_id;
        private String tag_id;
        private String img;
        private String product_name;
        private String product_name_new;
        private String price;
        private String qg_price;
        private String sku_ori_price;
        private String is_qg;
        private String storage;
        private String qg_storage;
        private PriceObj price_new_obj;
        private BottomBtnCustomizedInfo customized;

        public String getSku_id() {
            return sku_id;
        }

        public String getTag_id() {
            return tag_id;
        }

        public String getImg() {
            return img;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_name_new() {
            return product_name_new;
        }

        public String getPrice() {
            return price;
        }

        public String getQg_price() {
            return qg_price;
        }

        public String getSku_ori_price() {
            return sku_ori_price;
        }

        public String getIs_qg() {
            return is_qg;
        }

        public String getStorage() {
            return storage;
        }

        public String getQg_storage() {
            return qg_storage;
        }

        public PriceObj getPrice_new_obj() {
            return price_new_obj;
        }

        public BottomBtnCustomizedInfo getCustomized() {
            return customized;
        }
    }

    /** A customised buy button: its words, and the coupon it takes off. */
    public static class BottomBtnCustomizedInfo {
        private String is_customized;
        private String words;
        private BonusObj bonus_obj;

        public String getIs_customized() {
            return is_customized;
        }

        public String getWords() {
            return words;
        }

        public BonusObj getBonus_obj() {
            return bonus_obj;
        }

        public static class BonusObj {
            private String text;
            private String price;

            public String getText() {
                return text;
            }

            public String getPrice() {
                return price;
            }
        }
    }

    /** A price shown beside the price; line "1" strikes it through. */
    public static class PriceObj {
        private String content;
        private String line;
        private String color;

        public String getContent() {
            return content;
        }

        public String getLine() {
            return line;
        }

        public String getColor() {
            return color;
        }
    }

    public static class NewUserBonusInfo {
        private String price;
        private String bonus_txt;
        private String draw_bonus_txt;
        private String can_draw_bonus;
        private String jump_url;

        public String getPrice() {
            return price;
        }

        public String getBonus_txt() {
            return bonus_txt;
        }

        public String getDraw_bonus_txt() {
            return draw_bonus_txt;
        }

        public String getCan_draw_bonus() {
            return can_draw_bonus;
        }

        public String getJump_url() {
            return jump_url;
        }
    }

    public static class DescriptionBean {
        private String title;
        private String text;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }

    public static class ActivityBannerBean {
        private String type;
        private String bg_img;
        private String bg_proportion;
        private String icon_img;
        private String text_color;
        private String count_down_bg_color;
        private String count_down_text_color;
        private String day_time_color;

        public String getType() {
            return type;
        }

        public String getBg_img() {
            return bg_img;
        }

        public String getBg_proportion() {
            return bg_proportion;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public String getText_color() {
            return text_color;
        }

        public String getCount_down_bg_color() {
            return count_down_bg_color;
        }

        public String getCount_down_text_color() {
            return count_down_text_color;
        }

        public String getDay_time_color() {
            return day_time_color;
        }
    }

    public static class ActivityTimeBean {
        private String start_time;
        private String end_time;
        private String server_time;
        private String response_time;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getServer_time() {
            return server_time;
        }

        public String getResponse_time() {
            return response_time;
        }

        /** Set on arrival to SystemClock.elapsedRealtime(), from which the countdown runs. */
        public void setResponse_time(String response_time) {
            this.response_time = response_time;
        }
    }

    public static class MktactBean {
        private String type;
        private String fenqi_price;
        private String mktact_str;
        private String jump_str;
        private String mktact_jump_url;

        public String getType() {
            return type;
        }

        public String getFenqi_price() {
            return fenqi_price;
        }

        public String getMktact_str() {
            return mktact_str;
        }

        public String getJump_str() {
            return jump_str;
        }

        public String getMktact_jump_url() {
            return mktact_jump_url;
        }
    }

    public static class ProductIconBean {
        private String img;
        private String proportion;

        public String getImg() {
            return img;
        }

        public String getProportion() {
            return proportion;
        }
    }

    /** 正品保障: the guarantee banner and the dialog it opens. */
    public static class Zpbz {
        private String img_url;
        private String bg_url;
        private String proportion;
        private PromptContentBean prompt_content;

        public String getImg_url() {
            return img_url;
        }

        public String getBg_url() {
            return bg_url;
        }

        public String getProportion() {
            return proportion;
        }

        public PromptContentBean getPrompt_content() {
            return prompt_content;
        }

        public static class PromptContentBean {
            private String title;
            private List<ContentBean> content;

            public String getTitle() {
                return title;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            public static class ContentBean {
                private String img;
                private String title;
                private String text;

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }

                public String getText() {
                    return text;
                }
            }
        }
    }

    public static class ActivityBean {
        private String type;
        private String content;
        private String jump_url;
        private TagInfoBean tag_info;
        private TagInfoBean addation_info;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getJump_url() {
            return jump_url;
        }

        public TagInfoBean getTag_info() {
            return tag_info;
        }

        public TagInfoBean getAddation_info() {
            return addation_info;
        }

        public static class TagInfoBean {
            private String text;
            private String color;

            public String getText() {
                return text;
            }

            public String getColor() {
                return color;
            }
        }
    }

    public static class ContentRecommend {
        private String topic_id;
        private String title;
        private List<ListBean> list;

        public String getTopic_id() {
            return topic_id;
        }

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String article_id;
            private String type;
            private String content_prefix;
            private PicBean pic;

            public String getArticle_id() {
                return article_id;
            }

            public String getType() {
                return type;
            }

            public String getContent_prefix() {
                return content_prefix;
            }

            public PicBean getPic() {
                return pic;
            }

            public static class PicBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }

    /** 官方验机: the inspection picture. */
    public static class GfyjImg {
        private String img;
        private String proportion;

        public String getImg() {
            return img;
        }

        public String getProportion() {
            return proportion;
        }
    }

    public static class DetailImgsBean implements MultiItemEntity {
        private String img;
        private String proportion;
        private PrBean pr;

        public String getImg() {
            return img;
        }

        public String getProportion() {
            return proportion;
        }

        public PrBean getPr() {
            return pr;
        }

        /** 1: a picture, 2: a title with its paragraphs. */
        private int type;

        @Override
        public int getItemType() {
            return type;
        }

        public static class PrBean {
            private String title;
            private List<String> content;

            public String getTitle() {
                return title;
            }

            public List<String> getContent() {
                return content;
            }
        }
    }

    public static class BottomAdBannerBean {
        private String ad_img;
        private String ratio;
        private String jump_url;

        public String getAd_img() {
            return ad_img;
        }

        public String getRatio() {
            return ratio;
        }

        public String getJump_url() {
            return jump_url;
        }
    }

    public static class QuestionBean {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }

    public static class ProductRecommendBean {
        private String product_id;
        private String product_name;
        private String price;
        private String main_pic;

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getPrice() {
            return price;
        }

        public String getMain_pic() {
            return main_pic;
        }
    }
}
