/*
 * Models the lease home screen response as nested plain data holders. The top-level response
 * carries a Data payload whose lists and single objects hold banners, navigation buttons, product
 * components, a ranking block, a tile block, tags, recommended taxonomies and ranking tabs. Each
 * response instance also carries an item type fixed at construction, so the same class can act as
 * a row in a com.chad.library multi-item list; nested Product does the same with its own
 * constants. check() reports whether the code is "1" and a payload is present. Nothing else here
 * validates the payload, so any nested field may be null.
 */
package com.ralbenor.module_lease.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseResponse, which supplies the getCode() used by check(). Implementing MultiItemEntity
 * lets the library's multi-item adapters ask each instance for its item type to pick a row layout.
 */
public class LeaseHomeResponse extends BaseResponse implements MultiItemEntity {
    /**
     * The section types run from 1 to 7 with no gaps. Nothing in this class links a constant to a
     * Data field, so which value a row gets depends only on what is passed to the constructor.
     */
    public static final int TYPE_BANNER = 1;//轮播图
    public static final int TYPE_INTRO = 2;//玩点啥
    public static final int TYPE_NAV_BUTTON = 3;//按钮
    public static final int TYPE_FOUR_TILE = 4;//四格组件
    public static final int TYPE_SINGLE_IMAGE = 5;//单图
    public static final int TYPE_RANKING_LIST = 6;//榜单
    public static final int TYPE_COMPONENT_PRODUCT = 7;//组件商品

    /**
     * Null until setData is called or the payload is filled in; check() is the only place in this
     * class that tests it.
     */
    private Data data;
    /**
     * Has no setter, so the item type stays fixed for the life of the object once the constructor
     * has set it.
     */
    private int mItemType;

    /**
     * The only constructor. The argument is stored as given without checking it against the TYPE_
     * constants, so an out-of-range value such as 9 comes back unchanged from getItemType.
     */
    public LeaseHomeResponse(int mItemType) {
        this.mItemType = mItemType;
    }

    /**
     * The literal comes first, so a null code yields false instead of throwing. For example, code
     * "1" with data set gives true, code "1" with data null gives false, and a null code gives
     * false.
     */
    public boolean check() {
        return "1".equals(getCode()) && this.data != null;
    }

    /**
     * Returns the stored object itself, so changes a caller makes to it are seen by every other
     * holder of this response.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns the constructor's value; multi-item adapters compare it with the type each layout
     * was registered under via addItemType.
     */
    @Override
    public int getItemType() {
        return mItemType;
    }

    /**
     * Payload of the home response. Every field is a reference type with no default, so any list
     * or block absent from the input stays null and readers must test it before use.
     */
    public static class Data {
        /**
         * Ranking tabs as RankingTab, the one element type in this payload that implements
         * Parcelable, so these entries can be written into a Parcel.
         */
        private List<RankingTab> gather_data;
        private String is_leased_msg;
        /**
         * No setter exists for this field, so callers can only read it and only reflective
         * assignment can set it.
         */
        private String kf_link;
        private String privacy_policy_url;
        private String limit_order_url;
        /**
         * Held as text like the URLs beside it. Any numeric use needs parsing by the reader, and
         * parsing a null or non-numeric value throws.
         */
        private String limit_order_proportion;
        /**
         * The list getters below return the same list object that is stored. Sorting or removing
         * items in place therefore changes this payload for every reader.
         */
        private List<NavButton> icon;
        private List<Banner> banner;
        private List<ComponentProduct> product;
        /**
         * acrco, suspension, rent and clover each hold one nested object rather than a list, so a
         * missing block is null rather than an empty collection.
         */
        private Acrco acrco;
        private Suspension suspension;
        private RentRanking rent;
        private Clover clover;
        private List<Tag> tag;
        private List<RecommendTaxonomy> recomment_taxonomy;

        public List<RankingTab> getGather_data() {
            return gather_data;
        }

        public void setGather_data(List<RankingTab> gather_data) {
            this.gather_data = gather_data;
        }

        public String getPrivacy_policy_url() {
            return privacy_policy_url;
        }

        public void setPrivacy_policy_url(String privacy_policy_url) {
            this.privacy_policy_url = privacy_policy_url;
        }

        public Clover getClover() {
            return clover;
        }

        public void setClover(Clover clover) {
            this.clover = clover;
        }

        public String getLimit_order_url() {
            return limit_order_url;
        }

        public void setLimit_order_url(String limit_order_url) {
            this.limit_order_url = limit_order_url;
        }

        public RentRanking getRent() {
            return rent;
        }

        public void setRent(RentRanking rent) {
            this.rent = rent;
        }

        public String getIs_leased_msg() {
            return is_leased_msg;
        }

        public void setIs_leased_msg(String is_leased_msg) {
            this.is_leased_msg = is_leased_msg;
        }

        public String getKf_link() {
            return kf_link;
        }

        public List<NavButton> getIcon() {
            return icon;
        }

        public void setIcon(List<NavButton> icon) {
            this.icon = icon;
        }

        public List<Banner> getBanner() {
            return banner;
        }

        public void setBanner(List<Banner> banner) {
            this.banner = banner;
        }

        public List<ComponentProduct> getProduct() {
            return product;
        }

        public void setProduct(List<ComponentProduct> product) {
            this.product = product;
        }

        public Acrco getAcrco() {
            return acrco;
        }

        public void setAcrco(Acrco acrco) {
            this.acrco = acrco;
        }

        public Suspension getSuspension() {
            return suspension;
        }

        public void setSuspension(Suspension suspension) {
            this.suspension = suspension;
        }

        public List<Tag> getTag() {
            return tag;
        }

        public void setTag(List<Tag> tag) {
            this.tag = tag;
        }

        public String getLimit_order_proportion() {
            return limit_order_proportion;
        }

        public void setLimit_order_proportion(String limit_order_proportion) {
            this.limit_order_proportion = limit_order_proportion;
        }

        public List<RecommendTaxonomy> getRecomment_taxonomy() {
            return recomment_taxonomy;
        }

        public void setRecomment_taxonomy(List<RecommendTaxonomy> recomment_taxonomy) {
            this.recomment_taxonomy = recomment_taxonomy;
        }
    }

    /**
     * One banner entry. Every field is a String, including the ids and type, so comparing against
     * an id must be done on text, for example "12".equals(getProduct_id()).
     */
    public static class Banner {
        private String title;
        private String jump_path;
        private String img_url;
        private String proportion;
        private String type;
        private String ad_id;
        private String product_id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJump_path() {
            return jump_path;
        }

        public void setJump_path(String jump_path) {
            this.jump_path = jump_path;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getAd_id() {
            return ad_id;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }
    }

    /**
     * A navigation button entry with the same link, image and proportion fields as Banner, plus
     * tag_title. No field is checked, so any of them may be null.
     */
    public static class NavButton {
        private String title;
        private String jump_path;
        private String img_url;
        private String tag_title;
        private String proportion;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJump_path() {
            return jump_path;
        }

        public void setJump_path(String jump_path) {
            this.jump_path = jump_path;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getTag_title() {
            return tag_title;
        }

        public void setTag_title(String tag_title) {
            this.tag_title = tag_title;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }

    /**
     * One product component: a header (title, image, proportion) identified by component_goods_id,
     * followed by the goods it lists in product_list.
     */
    public static class ComponentProduct {
        private String title;
        private String img_url;
        private String component_goods_id;
        private String proportion;
        /**
         * Each Product also carries its own component_goods_id. Nothing here keeps it equal to the
         * parent's id, so code that needs them to match must compare them itself.
         */
        private List<Product> product_list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getComponent_goods_id() {
            return component_goods_id;
        }

        public void setComponent_goods_id(String component_goods_id) {
            this.component_goods_id = component_goods_id;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public List<Product> getProduct_list() {
            return product_list;
        }

        public void setProduct_list(List<Product> product_list) {
            this.product_list = product_list;
        }

        /**
         * A single product cell for a multi-item list. Unlike LeaseHomeResponse, its type is set
         * through setItemType rather than a constructor, so it can change after creation.
         */
        public static class Product implements MultiItemEntity {

            /**
             * Two row kinds, 1 and 2. These overlap in value with the outer TYPE_ constants, so a
             * value of 1 means different things depending on which class it came from.
             */
            public static final int ITEM_TYPE_NORMAL = 1;//普通项
            public static final int ITEM_TYPE_MORE = 2;//更多入口项


            private String product_id;
            private String product_name;
            private String img_url;
            private String default_month_price;
            /**
             * Named jump_url here while the other entries use jump_path, so code reading links
             * must call getJump_url on this type.
             */
            private String jump_url;
            private String component_goods_id;
            private String proportion;
            private String title;
            /**
             * Like default_month_price, this is a String, so comparing the two prices needs
             * parsing first.
             */
            private String ori_default_month_price;

            /**
             * An int field starts at 0, which matches neither ITEM_TYPE_ constant, so a product's
             * row kind is only meaningful after setItemType has been called.
             */
            private int itemType;

            /**
             * Also an int starting at 0; its getter and setter only store and return it, with no
             * range check.
             */
            private int opeartion_index;

            public int getOpeartion_index() {
                return opeartion_index;
            }

            public void setOpeartion_index(int opeartion_index) {
                this.opeartion_index = opeartion_index;
            }

            public String getComponent_goods_id() {
                return component_goods_id;
            }

            public void setComponent_goods_id(String component_goods_id) {
                this.component_goods_id = component_goods_id;
            }

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getDefault_month_price() {
                return default_month_price;
            }

            public void setDefault_month_price(String default_month_price) {
                this.default_month_price = default_month_price;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            /**
             * Returns whatever setItemType last stored, or 0 if it was never called.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getOri_default_month_price() {
                return ori_default_month_price;
            }

            public void setOri_default_month_price(String ori_default_month_price) {
                this.ori_default_month_price = ori_default_month_price;
            }
        }
    }

    /**
     * A single entry with an image, a link and a proportion, and no title field.
     */
    public static class Suspension {
        private String img_url;
        private String jump_path;
        private String proportion;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getJump_path() {
            return jump_path;
        }

        public void setJump_path(String jump_path) {
            this.jump_path = jump_path;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }

    /**
     * Holds title, link, image and proportion, the same four fields as Clover.Data. The two are
     * separate types, so a value of one cannot be passed where the other is expected.
     */
    public static class Acrco {
        private String title;
        private String jump_path;
        private String img_url;
        private String proportion;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJump_path() {
            return jump_path;
        }

        public void setJump_path(String jump_path) {
            this.jump_path = jump_path;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }

    /**
     * A ranking block made of two title strings and a list of Goods. Nothing here sorts the list,
     * so its order is exactly the order in which it was filled.
     */
    public static class RentRanking {
        private String index_main_title;
        private String index_sub_title;
        private List<Goods> list;

        public String getIndex_main_title() {
            return index_main_title;
        }

        public void setIndex_main_title(String index_main_title) {
            this.index_main_title = index_main_title;
        }

        public String getIndex_sub_title() {
            return index_sub_title;
        }

        public void setIndex_sub_title(String index_sub_title) {
            this.index_sub_title = index_sub_title;
        }

        public List<Goods> getList() {
            return list;
        }

        public void setList(List<Goods> list) {
            this.list = list;
        }

        /**
         * One ranked item. Besides its main image it has a second image pair, sort_img with
         * sort_img_proportion, plus current and original monthly prices, all held as Strings.
         */
        public static class Goods {
            private String product_id;
            private String product_name;
            private String img_url;
            private String proportion;
            private String sort_img;
            private String sort_img_proportion;
            private String default_month_price;
            private String ori_default_month_price;
            /**
             * This type uses jump_path, unlike ComponentProduct.Product, which uses jump_url.
             */
            private String jump_path;

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public String getSort_img() {
                return sort_img;
            }

            public void setSort_img(String sort_img) {
                this.sort_img = sort_img;
            }

            public String getSort_img_proportion() {
                return sort_img_proportion;
            }

            public void setSort_img_proportion(String sort_img_proportion) {
                this.sort_img_proportion = sort_img_proportion;
            }

            public String getDefault_month_price() {
                return default_month_price;
            }

            public void setDefault_month_price(String default_month_price) {
                this.default_month_price = default_month_price;
            }

            public String getOri_default_month_price() {
                return ori_default_month_price;
            }

            public void setOri_default_month_price(String ori_default_month_price) {
                this.ori_default_month_price = ori_default_month_price;
            }

            public String getJump_path() {
                return jump_path;
            }

            public void setJump_path(String jump_path) {
                this.jump_path = jump_path;
            }
        }
    }

    /**
     * A tile block: one main title and a list of entries.
     */
    public static class Clover {
        private String main_title;
        /**
         * Data here resolves to the nested Clover.Data, which shadows LeaseHomeResponse.Data
         * inside this class. The list therefore holds title, link and image entries, not home
         * payloads.
         */
        private List<Data> list;

        public String getMain_title() {
            return main_title;
        }

        public void setMain_title(String main_title) {
            this.main_title = main_title;
        }

        public List<Data> getList() {
            return list;
        }

        public void setList(List<Data> list) {
            this.list = list;
        }

        /**
         * Entry of a Clover block. Code outside Clover must use the qualified name Clover.Data so
         * it does not pick up LeaseHomeResponse.Data instead.
         */
        public static class Data {
            private String title;
            private String jump_path;
            private String img_url;
            private String proportion;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getJump_path() {
                return jump_path;
            }

            public void setJump_path(String jump_path) {
                this.jump_path = jump_path;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }
        }
    }

    /**
     * A label with a title, image and proportion, and no link field.
     */
    public static class Tag {
        private String title;
        private String img_url;
        private String proportion;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }

    /**
     * Serializable, so instances can be written with Java serialization, for example as an Intent
     * extra. No serialVersionUID is declared, so the JVM derives one from the class shape. Adding
     * or renaming a field then makes earlier serialized forms fail with InvalidClassException.
     */
    public static class RecommendTaxonomy implements Serializable {
        private String taxonomy_id;
        private String taxonomy_name;

        public String getTaxonomy_id() {
            return taxonomy_id;
        }

        public void setTaxonomy_id(String taxonomy_id) {
            this.taxonomy_id = taxonomy_id;
        }

        public String getTaxonomy_name() {
            return taxonomy_name;
        }

        public void setTaxonomy_name(String taxonomy_name) {
            this.taxonomy_name = taxonomy_name;
        }
    }

    /**
     * A ranking tab that Android can flatten into a Parcel, for example to pass it in a Bundle.
     * The Parcel constructor and writeToParcel must handle the six strings in the same order.
     */
    public static class RankingTab implements Parcelable {
        /**
         * Android looks up this static field by name to rebuild instances from a Parcel, so it
         * must stay public, static and named CREATOR.
         */
        public static final Creator<RankingTab> CREATOR = new Creator<RankingTab>() {
            @Override
            public RankingTab createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which reads the fields back in write order.
                return new RankingTab(source);
            }

            @Override
            public RankingTab[] newArray(int size) {
                // Returns an array of nulls of the requested size, which the platform fills when
                // unparceling typed arrays.
                return new RankingTab[size];
            }
        };
        /**
         * type : day
         * title : 日榜
         * select_color :
         * unselect_color :
         */

        private String type;
        private String title;
        /**
         * selected_map and unselected_map are not in the sample above; they are parceled third and
         * fourth, between title and the colors.
         */
        private String selected_map;
        private String unselected_map;
        /**
         * Color values are kept as strings; turning them into color ints is left to the reader.
         */
        private String select_color;
        private String unselect_color;

        /**
         * Reads with readString in exactly the order writeToParcel writes: type, title,
         * selected_map, unselected_map, select_color, unselect_color. Swapping two reads would
         * silently put each value in the wrong field, with no error raised.
         */
        protected RankingTab(Parcel in) {
            this.type = in.readString();
            this.title = in.readString();
            this.selected_map = in.readString();
            this.unselected_map = in.readString();
            this.select_color = in.readString();
            this.unselect_color = in.readString();
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSelect_color() {
            return select_color;
        }

        public void setSelect_color(String select_color) {
            this.select_color = select_color;
        }

        public String getUnselect_color() {
            return unselect_color;
        }

        public void setUnselect_color(String unselect_color) {
            this.unselect_color = unselect_color;
        }

        public String getSelected_map() {
            return selected_map;
        }

        public void setSelected_map(String selected_map) {
            this.selected_map = selected_map;
        }

        public String getUnselected_map() {
            return unselected_map;
        }

        public void setUnselected_map(String unselected_map) {
            this.unselected_map = unselected_map;
        }

        /**
         * 0 means the parceled form holds no file descriptors, which fits since it carries only
         * strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six strings in declaration order and ignores the flags argument. A field
         * added here must also be read at the matching position in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.title);
            dest.writeString(this.selected_map);
            dest.writeString(this.unselected_map);
            dest.writeString(this.select_color);
            dest.writeString(this.unselect_color);
        }
    }
}
