/*
 * Holds a response as a tree of plain mutable beans: a top-level code and msg, then a data object
 * wrapping a list of ListBean sections, each with three child lists of InfoBean groups (holding
 * GroupContentBean entries), RecBean entries and PatCategoryListBean entries. Every class is only
 * fields with getters and setters, with no validation, defaults or derived values, so setters may
 * be called in any order and getters return exactly what was last stored. Unset object and list
 * fields read back as null and unset numbers as 0, so a reader must check each level before
 * descending. Each class also carries a public static ChangeQuickRedirect field from the Meituan
 * Robust library.
 */
package com.ralbenor.hdphone.bean.jsonbean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MyData {
    /**
     * Class-level field of the Robust hot-fix library, shared by all instances rather than held
     * per object; nothing in these classes reads or assigns it, so it stays null unless code
     * elsewhere sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept as a String rather than a number, so a status check must compare text, and a missing
     * value reads back as null rather than 0.
     */
    private String code;
    private String msg;
    /**
     * Null until setData is called; getData().getList() on a fresh MyData therefore fails before
     * any list is reached.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the given reference as is, so later changes made through that DataBean are seen
     * through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it is built without an enclosing MyData and can be created and filled on
     * its own.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Null until set, never an empty list by default, so callers iterating sections must treat
         * null and empty alike.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list object itself rather than a copy; adding to or clearing that
         * list afterwards changes what getList returns.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One section of the response; its three child lists are independent and any of them may
         * be null while the others are filled. For example, a ListBean given only setType_id(3)
         * returns 3 from getType_id, 0 from getIs_activity and getBanner_proportion, and null from
         * getInfo, getRec and getPat_category_list.
         */
        public static class ListBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Primitive, so an absent value and an explicit 0 cannot be told apart from the
             * getter.
             */
            private int type_id;
            private String type_name;
            private String activity_jump_url;
            private String activity_title;
            /**
             * Held as an int, not a boolean; nothing here restricts it to 0 or 1, so any other
             * integer passes through unchanged.
             */
            private int is_activity;
            /**
             * Whole numbers only; a fractional value cannot be stored, and an unset one reads as
             * 0, so a reader using it as a divisor or size must guard against zero.
             */
            private int banner_proportion;
            /**
             * Left null when unset, like rec and pat_category_list below; each must be checked
             * separately.
             */
            private List<InfoBean> info;
            private List<RecBean> rec;
            private List<PatCategoryListBean> pat_category_list;

            public int getType_id() {
                return type_id;
            }

            public String getType_name() {
                return type_name;
            }

            public String getActivity_jump_url() {
                return activity_jump_url;
            }

            public String getActivity_title() {
                return activity_title;
            }

            public int getIs_activity() {
                return is_activity;
            }

            public int getBanner_proportion() {
                return banner_proportion;
            }

            public List<InfoBean> getInfo() {
                return info;
            }

            public List<RecBean> getRec() {
                return rec;
            }

            public List<PatCategoryListBean> getPat_category_list() {
                return pat_category_list;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public void setActivity_jump_url(String activity_jump_url) {
                this.activity_jump_url = activity_jump_url;
            }

            public void setActivity_title(String activity_title) {
                this.activity_title = activity_title;
            }

            public void setIs_activity(int is_activity) {
                this.is_activity = is_activity;
            }

            public void setBanner_proportion(int banner_proportion) {
                this.banner_proportion = banner_proportion;
            }

            public void setInfo(List<InfoBean> info) {
                this.info = info;
            }

            public void setRec(List<RecBean> rec) {
                this.rec = rec;
            }

            public void setPat_category_list(List<PatCategoryListBean> pat_category_list) {
                this.pat_category_list = pat_category_list;
            }

            /**
             * A group within a section, with its own display integers and a list of entries; it
             * has no link back to the ListBean that holds it.
             */
            public static class InfoBean {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String group_name;
                private String group_desc;
                /**
                 * Style values are bare ints with no range check or named constants here, so the
                 * meaning of each number lives with whatever code reads them.
                 */
                private int group_style;
                private int group_name_style;
                /**
                 * Int-valued flags like is_activity above; 0 is both the default and a possible
                 * stored value.
                 */
                private int is_top;
                private int is_card;
                /**
                 * Null until setGroup_content is called; an InfoBean may exist with a name and
                 * description but no entries.
                 */
                private List<GroupContentBean> group_content;

                public String getGroup_name() {
                    return group_name;
                }

                public String getGroup_desc() {
                    return group_desc;
                }

                public int getGroup_style() {
                    return group_style;
                }

                public int getGroup_name_style() {
                    return group_name_style;
                }

                public int getIs_top() {
                    return is_top;
                }

                public int getIs_card() {
                    return is_card;
                }

                public List<GroupContentBean> getGroup_content() {
                    return group_content;
                }

                public void setGroup_name(String group_name) {
                    this.group_name = group_name;
                }

                public void setGroup_desc(String group_desc) {
                    this.group_desc = group_desc;
                }

                public void setGroup_style(int group_style) {
                    this.group_style = group_style;
                }

                public void setGroup_name_style(int group_name_style) {
                    this.group_name_style = group_name_style;
                }

                public void setIs_top(int is_top) {
                    this.is_top = is_top;
                }

                public void setIs_card(int is_card) {
                    this.is_card = is_card;
                }

                public void setGroup_content(List<GroupContentBean> group_content) {
                    this.group_content = group_content;
                }

                /**
                 * A single entry inside a group, holding two address strings, url and jump_url,
                 * side by side with no rule here about which one applies.
                 */
                public static class GroupContentBean {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    private String icon_img;
                    private String icon_name;
                    private String url;
                    private String jump_url;
                    /**
                     * Defaults to 0 when unset, so a reader that branches on this value needs to
                     * handle 0 as well as the values it expects.
                     */
                    private int jump_type;

                    public String getIcon_img() {
                        return icon_img;
                    }

                    public String getIcon_name() {
                        return icon_name;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String getJump_url() {
                        return jump_url;
                    }

                    public int getJump_type() {
                        return jump_type;
                    }

                    public void setIcon_img(String icon_img) {
                        this.icon_img = icon_img;
                    }

                    public void setIcon_name(String icon_name) {
                        this.icon_name = icon_name;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setJump_url(String jump_url) {
                        this.jump_url = jump_url;
                    }

                    public void setJump_type(int jump_type) {
                        this.jump_type = jump_type;
                    }
                }
            }

            /**
             * A flat entry in the rec list, carrying both numeric ids and their text names, such
             * as brand and brand_name; the two are stored separately and nothing here keeps them
             * consistent.
             */
            public static class RecBean {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String url;
                /**
                 * The int id and model_name below are independent fields; setting one never
                 * updates the other.
                 */
                private int model;
                private String model_name;
                private int pat_category_id;
                private int pat_product_id;
                private int brand;
                private String brand_name;
                private String search_list_title;
                /**
                 * Price values here are Strings, not numbers, so ordering or comparing them needs
                 * parsing first, and a missing one reads as null rather than 0.
                 */
                private String price_section;
                private String price_min;
                private String price_max;
                private String title;
                private String jump_url;
                private String icon_img_url;
                private int type;
                private int banner_type;
                /**
                 * The getter and setter use this exact spelling, so any code or mapping that
                 * refers to the member by name has to match it letter for letter.
                 */
                private int pat_positon;
                private int cate;

                public String getUrl() {
                    return url;
                }

                public int getModel() {
                    return model;
                }

                public String getModel_name() {
                    return model_name;
                }

                public int getPat_category_id() {
                    return pat_category_id;
                }

                public int getPat_product_id() {
                    return pat_product_id;
                }

                public int getBrand() {
                    return brand;
                }

                public String getBrand_name() {
                    return brand_name;
                }

                public String getSearch_list_title() {
                    return search_list_title;
                }

                public String getPrice_section() {
                    return price_section;
                }

                public String getPrice_min() {
                    return price_min;
                }

                public String getPrice_max() {
                    return price_max;
                }

                public String getTitle() {
                    return title;
                }

                public String getJump_url() {
                    return jump_url;
                }

                public String getIcon_img_url() {
                    return icon_img_url;
                }

                public int getType() {
                    return type;
                }

                public int getBanner_type() {
                    return banner_type;
                }

                public int getPat_positon() {
                    return pat_positon;
                }

                public int getCate() {
                    return cate;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setModel(int model) {
                    this.model = model;
                }

                public void setModel_name(String model_name) {
                    this.model_name = model_name;
                }

                public void setPat_category_id(int pat_category_id) {
                    this.pat_category_id = pat_category_id;
                }

                public void setPat_product_id(int pat_product_id) {
                    this.pat_product_id = pat_product_id;
                }

                public void setBrand(int brand) {
                    this.brand = brand;
                }

                public void setBrand_name(String brand_name) {
                    this.brand_name = brand_name;
                }

                public void setSearch_list_title(String search_list_title) {
                    this.search_list_title = search_list_title;
                }

                public void setPrice_section(String price_section) {
                    this.price_section = price_section;
                }

                public void setPrice_min(String price_min) {
                    this.price_min = price_min;
                }

                public void setPrice_max(String price_max) {
                    this.price_max = price_max;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setJump_url(String jump_url) {
                    this.jump_url = jump_url;
                }

                public void setIcon_img_url(String icon_img_url) {
                    this.icon_img_url = icon_img_url;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setBanner_type(int banner_type) {
                    this.banner_type = banner_type;
                }

                public void setPat_positon(int pat_positon) {
                    this.pat_positon = pat_positon;
                }

                public void setCate(int cate) {
                    this.cate = cate;
                }
            }

            /**
             * One category entry, carrying its own id, texts, image address, sort key, timestamps
             * and status.
             */
            public static class PatCategoryListBean {
                public static ChangeQuickRedirect changeQuickRedirect;

                private int category_id;
                private String category_name;
                private String sub_title;
                private String category_img_url;
                /**
                 * Only stored here; nothing in these classes orders pat_category_list by it, so
                 * the list keeps whatever order it was given.
                 */
                private int sort_num;
                /**
                 * Both timestamps are kept as raw Strings and never parsed, so their format is
                 * whatever was stored.
                 */
                private String created_at;
                private String updated_at;
                /**
                 * Plain int with no range enforced; unset reads as 0.
                 */
                private int status;

                public int getCategory_id() {
                    return category_id;
                }

                public String getCategory_name() {
                    return category_name;
                }

                public String getSub_title() {
                    return sub_title;
                }

                public String getCategory_img_url() {
                    return category_img_url;
                }

                public int getSort_num() {
                    return sort_num;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public int getStatus() {
                    return status;
                }

                public void setCategory_id(int category_id) {
                    this.category_id = category_id;
                }

                public void setCategory_name(String category_name) {
                    this.category_name = category_name;
                }

                public void setSub_title(String sub_title) {
                    this.sub_title = sub_title;
                }

                public void setCategory_img_url(String category_img_url) {
                    this.category_img_url = category_img_url;
                }

                public void setSort_num(int sort_num) {
                    this.sort_num = sort_num;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}
