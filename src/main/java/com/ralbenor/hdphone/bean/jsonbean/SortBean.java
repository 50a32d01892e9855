package com.ralbenor.hdphone.bean.jsonbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class SortBean implements Serializable, MultiItemEntity {
    private int itemType;

    public SortBean() {
    }

    public SortBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    private BannerInfo bannerInfo;
    private FiltrateInfo filtrateInfo;
    private RecommendInfo recommendInfo;
    private TitleInfo titleInfo;

    public BannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public FiltrateInfo getFiltrateInfo() {
        return filtrateInfo;
    }

    public RecommendInfo getRecommendInfo() {
        return recommendInfo;
    }

    public void setBannerInfo(BannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public void setTitleInfo(TitleInfo titleInfo) {
        this.titleInfo = titleInfo;
    }

    public void setFiltrateInfo(FiltrateInfo filtrateInfo) {
        this.filtrateInfo = filtrateInfo;
    }

    public void setRecommendInfo(RecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public TitleInfo getTitleInfo() {
        return titleInfo;
    }


    public static class BannerInfo implements Serializable {
        private String type_url;
        private String is_activity;
        private String banner_proportion;

        public void setType_url(String type_url) {
            this.type_url = type_url;
        }

        public void setIs_activity(String is_activity) {
            this.is_activity = is_activity;
        }

        public void setBanner_proportion(String banner_proportion) {
            this.banner_proportion = banner_proportion;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        public void setActivity_jump_url(String activity_jump_url) {
            this.activity_jump_url = activity_jump_url;
        }

        public void setTab_type_name(String tab_type_name) {
            this.tab_type_name = tab_type_name;
        }

        private String activity_jump_url;
        private String activity_title;
        private String tab_type_name;

        public String getActivity_jump_url() {
            return activity_jump_url;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public String getTab_type_name() {
            return tab_type_name;
        }

    }

    public static class DataBean implements Serializable {
        private String type_url;
        private String is_activity;
        private String banner_proportion;
        private String activity_title;
        private String activity_jump_url;
        private String type_name;
        private List<InfoBean> info;
        private String type_id;
        private List<RecBean> rec;

        public String getType_url() {
            return type_url;
        }

        public String getIs_activity() {
            return is_activity;
        }

        public String getBanner_proportion() {
            return banner_proportion;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public String getActivity_jump_url() {
            return activity_jump_url;
        }

        public String getType_name() {
            return type_name;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public String getType_id() {
            return type_id;
        }

        public List<RecBean> getRec() {
            return rec;
        }


        public static class InfoBean implements Serializable {
            private String group_name;
            private String group_desc;
            private String brand_id;
            private String brand_name;
            private String banner_proportion;
            private String jump_link;
            private String title;
            private String banner_type;
            private String brand;
            private String brand_url;
            private String cate;
            private String category_id;
            private String icon_img;
            private String icon_name;
            private String img_url;
            private String jump_type;
            private String jump_url;
            private String model;
            private String model_id;
            private String model_name;
            private String model_url;
            private String pat_category_id;
            private String pat_positon;
            private String pat_product_id;
            private String pcid;
            private String pcname;
            private String price_max;
            private String price_min;
            private String type;
            private String type_id;
            private String url;
            private String rd_img;
            private String ru_str;
            private String icon_img_url;

            public String getGroup_name() {
                return group_name;
            }

            public String getGroup_desc() {
                return group_desc;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getBanner_proportion() {
                return banner_proportion;
            }

            public String getJump_link() {
                return jump_link;
            }

            public String getTitle() {
                return title;
            }

            public String getBanner_type() {
                return banner_type;
            }

            public String getBrand() {
                return brand;
            }

            public String getBrand_url() {
                return brand_url;
            }

            public String getCate() {
                return cate;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getIcon_img() {
                return icon_img;
            }

            public String getIcon_name() {
                return icon_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getJump_type() {
                return jump_type;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getModel() {
                return model;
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

            public String getPat_category_id() {
                return pat_category_id;
            }

            public String getPat_positon() {
                return pat_positon;
            }

            public String getPat_product_id() {
                return pat_product_id;
            }

            public String getPcid() {
                return pcid;
            }

            public String getPcname() {
                return pcname;
            }

            public String getPrice_max() {
                return price_max;
            }

            public String getPrice_min() {
                return price_min;
            }

            public String getType() {
                return type;
            }

            public String getType_id() {
                return type_id;
            }

            public String getUrl() {
                return url;
            }

            public String getRd_img() {
                return rd_img;
            }

            public String getRu_str() {
                return ru_str;
            }

            public String getIcon_img_url() {
                return icon_img_url;
            }

        }
        public static class RecBean extends InfoBean {
        }
    }

    public static class FiltrateInfo implements Serializable {
        private String banner_type;
        private String brand_url;
        private String pat_category_id;
        private String pcid;
        private String pcname;

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setBanner_proportion(String banner_proportion) {
            this.banner_proportion = banner_proportion;
        }

        public void setJump_link(String jump_link) {
            this.jump_link = jump_link;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setBanner_type(String banner_type) {
            this.banner_type = banner_type;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setBrand_url(String brand_url) {
            this.brand_url = brand_url;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setIcon_img(String icon_img) {
            this.icon_img = icon_img;
        }

        public void setIcon_name(String icon_name) {
            this.icon_name = icon_name;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setModel(String model) {
            this.model = model;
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

        public void setPat_category_id(String pat_category_id) {
            this.pat_category_id = pat_category_id;
        }

        public void setPat_positon(String pat_positon) {
            this.pat_positon = pat_positon;
        }

        public void setPat_product_id(String pat_product_id) {
            this.pat_product_id = pat_product_id;
        }

        public void setPcid(String pcid) {
            this.pcid = pcid;
        }

        public void setPcname(String pcname) {
            this.pcname = pcname;
        }

        public void setPrice_max(String price_max) {
            this.price_max = price_max;
        }

        public void setPrice_min(String price_min) {
            this.price_min = price_min;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setRd_img(String rd_img) {
            this.rd_img = rd_img;
        }

        public void setRu_str(String ru_str) {
            this.ru_str = ru_str;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setJump_type_id(String jump_type_id) {
            this.jump_type_id = jump_type_id;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        private String jump_link;
        private String title;
        private String jump_type_id;
        private String type;
        private String cate;
        private String brand;
        private String model;
        private String price_max;
        private String price_min;
        private String url;
        private String category_id;
        private String pat_positon;
        private String pat_product_id;
        private String model_name;
        private String jump_type;
        private String type_id;
        private String brand_id;
        private String model_id;
        private String brand_name;
        private String jump_url;
        private String type_name;
        private String icon_name;
        private String group_name;
        private int category_index;
        private String img_url;
        private String banner_proportion;
        private String icon_img;
        private String model_url;
        private String rd_img;
        private String ru_str;

        public String getJump_link() {
            return jump_link;
        }

        public String getTitle() {
            return title;
        }

        public String getJump_type_id() {
            return jump_type_id;
        }

        public String getType() {
            return type;
        }

        public String getCate() {
            return cate;
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getPrice_max() {
            return price_max;
        }

        public String getPrice_min() {
            return price_min;
        }

        public String getUrl() {
            return url;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getPat_positon() {
            return pat_positon;
        }

        public String getPat_product_id() {
            return pat_product_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getJump_type() {
            return jump_type;
        }

        public String getType_id() {
            return type_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getType_name() {
            return type_name;
        }

        public String getIcon_name() {
            return icon_name;
        }

        public String getGroup_name() {
            return group_name;
        }

        public int getCategory_index() {
            return category_index;
        }

        public void setCategory_index(int category_index) {
            this.category_index = category_index;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getBanner_proportion() {
            return banner_proportion;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public String getModel_url() {
            return model_url;
        }

        public String getRd_img() {
            return rd_img;
        }

        public String getRu_str() {
            return ru_str;
        }

    }

    public static class RecommendInfo implements Serializable {
        private String icon_img;
        private String banner_proportion;
        private String banner_type;
        private String brand_id;
        private String brand_url;
        private String icon_name;
        private String img_url;
        private String jump_link;
        private String jump_type;
        private String jump_url;
        private String model_id;
        private String model_url;
        private String pat_category_id;
        private String pcid;
        private String pcname;
        private String type_id;
        private String rd_img;
        private String ru_str;

        public void setIcon_img_url(String icon_img_url) {
            this.icon_img_url = icon_img_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIcon_img(String icon_img) {
            this.icon_img = icon_img;
        }

        public void setBanner_proportion(String banner_proportion) {
            this.banner_proportion = banner_proportion;
        }

        public void setBanner_type(String banner_type) {
            this.banner_type = banner_type;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setBrand_url(String brand_url) {
            this.brand_url = brand_url;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setIcon_name(String icon_name) {
            this.icon_name = icon_name;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setJump_link(String jump_link) {
            this.jump_link = jump_link;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setModel(String model) {
            this.model = model;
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

        public void setPat_category_id(String pat_category_id) {
            this.pat_category_id = pat_category_id;
        }

        public void setPat_positon(String pat_positon) {
            this.pat_positon = pat_positon;
        }

        public void setPat_product_id(String pat_product_id) {
            this.pat_product_id = pat_product_id;
        }

        public void setPcid(String pcid) {
            this.pcid = pcid;
        }

        public void setPcname(String pcname) {
            this.pcname = pcname;
        }

        public void setPrice_max(String price_max) {
            this.price_max = price_max;
        }

        public void setPrice_min(String price_min) {
            this.price_min = price_min;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setRd_img(String rd_img) {
            this.rd_img = rd_img;
        }

        public void setRu_str(String ru_str) {
            this.ru_str = ru_str;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        private String type;
        private String cate;
        private String brand;
        private String model;
        private String title;
        private String price_max;
        private String price_min;
        private String url;
        private String category_id;
        private String pat_positon;
        private String pat_product_id;
        private String model_name;
        private String brand_name;
        private String type_name;
        private String group_name;
        private int category_index;
        private String icon_img_url;

        public String getType() {
            return type;
        }

        public String getCate() {
            return cate;
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice_max() {
            return price_max;
        }

        public String getPrice_min() {
            return price_min;
        }

        public String getUrl() {
            return url;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getPat_positon() {
            return pat_positon;
        }

        public String getPat_product_id() {
            return pat_product_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getType_name() {
            return type_name;
        }

        public String getGroup_name() {
            return group_name;
        }

        public int getCategory_index() {
            return category_index;
        }

        public void setCategory_index(int category_index) {
            this.category_index = category_index;
        }

        public String getIcon_img_url() {
            return icon_img_url;
        }

    }

    public static class TitleInfo implements Serializable {
        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_des(String title_des) {
            this.title_des = title_des;
        }

        private String title;
        private String title_des;

        public String getTitle() {
            return title;
        }

        public String getTitle_des() {
            return title_des;
        }

    }
}
