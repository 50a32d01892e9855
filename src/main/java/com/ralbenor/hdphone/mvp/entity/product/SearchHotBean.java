/*
 * Holds the hot-search response. The inherited BaseResponse fields sit alongside respData, which
 * carries a recommended-word module (RecoWordModuleBean: a group number and a list of DataBean
 * words) and a search-list module (SearchListBean: a TitleObj header and a list of ListBean rows).
 * Callers walk getData(), then getRecoWordModule() or getSearchListModel(), then getList(). Any of
 * those steps can return null when that part was never set, so each level needs its own check.
 * Every class keeps a static ChangeQuickRedirect field for the Robust hot-patch library; being
 * static, it is not part of any instance's state or of Java serialization.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class SearchHotBean extends BaseResponse implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The only payload field; getData returns this same reference, so changes made through it are
     * seen by every holder of this response.
     */
    private SearchHotDataBean respData ;

    public SearchHotDataBean getData() {
        return respData;
    }

    public void setData(SearchHotDataBean data) {
        this.respData = data;
    }

    /**
     * Has no setters, so its two modules cannot be assigned through this class's API; until they
     * are filled, both getters return null.
     */
    public static class SearchHotDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private SearchListBean searchListModule ;

        public RecoWordModuleBean getRecoWordModule() {
            return recoWordModule;
        }

        private RecoWordModuleBean recoWordModule ;

        /**
         * Returns searchListModule although the getter says Model, so a rename on either side has
         * to keep this pairing.
         */
        public SearchListBean getSearchListModel() {
            return searchListModule;
        }

    }


    public static class RecoWordModuleBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * groupNum is kept as text, so any arithmetic on it needs parsing first, and a missing
         * value is null.
         */
        private String groupNum;
        private List<DataBean> list;

        public String getGroupNum() {
            return groupNum;
        }

        public List<DataBean> getList() {
            return list;
        }
    }

    /**
     * One recommended word. Every field is a String, including flag-like ones such as isMarketing,
     * so comparisons are by text and an unset value is null. Accessors use snake_case names
     * (getIcon_img, setModel_id) over camelCase fields, and each setter assigns directly with no
     * check.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String logId;
        private String type;
        private String typeId;
        private String modelId;
        private String brandId;
        private String iconImg;
        private String keyword;
        private String jumpUrl;
        private String isMarketing;
        private String tag;
        private String fromType;

        public String getIcon_img() {
            return iconImg;
        }

        public String getJump_url() {
            return jumpUrl;
        }

        public String getLogId() {
            return logId;
        }

        public void setIs_marketing(String is_marketing) {
            this.isMarketing = is_marketing;
        }

        public void setModel_id(String model_id) {
            this.modelId = model_id;
        }

        public String getType_id() {
            return typeId;
        }

        public String getIs_marketing() {
            return isMarketing;
        }

        public String getModel_id() {
            return modelId;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getBrand_id() {
            return brandId;
        }

        public void setType_id(String type_id) {
            this.typeId = type_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setJump_url(String jump_url) {
            this.jumpUrl = jump_url;
        }

        public void setFrom_type(String from_type) {
            this.fromType = from_type;
        }

        public String getTag() {
            return tag;
        }

        public String getType() {
            return type;
        }

        public String getFrom_type() {
            return fromType;
        }

        public void setIcon_img(String icon_img) {
            this.iconImg = icon_img;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setBrand_id(String brand_id) {
            this.brandId = brand_id;
        }
    }

    public static class SearchListBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TitleObj titleInfo;
        private List<ListBean> list;

        /**
         * Header of the search list. title and logo start as empty strings, so an instance built
         * by the no-arg constructor that never receives them returns "" rather than null.
         * footer_des has no initializer and can return null.
         */
        public static class TitleObj {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String title = "";
            private String logo = "";
            private String footer_des;

            public String getLogo() {
                return logo;
            }

            public String getFooter_des() {
                return footer_des;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * One row of the search list. Every field starts as "", so a getter returns null only if
         * null is later written into the field.
         */
        public static class ListBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String type = "";
            private String logoUrl = "";
            private String num = "";
            private String tagName = "";
            private String hotNum = "";
            private String suffixLogo = "";
            private String jumpUrl = "";

            public String getHot_num() {
                return hotNum;
            }

            public String getSuffix_logo() {
                return suffixLogo;
            }

            public String getTag_name() {
                return tagName;
            }

            public String getJump_url() {
                return jumpUrl;
            }

            public String getLogo_url() {
                return logoUrl;
            }

            public String getNum() {
                return num;
            }

            public String getType() {
                return type;
            }

            /**
             * Nested row type with its own type, logo_url and num fields, also defaulting to "";
             * here the field names are snake_case and match the getter names.
             */
            public static class ItemBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String type = "";
                private String logo_url = "";
                private String num = "";

                public String getLogo_url() {
                    return logo_url;
                }

                public String getNum() {
                    return num;
                }

                public String getType() {
                    return type;
                }
            }

        }

        public TitleObj getTitleInfo() {
            return titleInfo;
        }
        public List<ListBean> getList() {
            return list;
        }
    }

}
