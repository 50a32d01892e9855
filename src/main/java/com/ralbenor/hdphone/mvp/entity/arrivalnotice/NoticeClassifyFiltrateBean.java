/*
 * Holds a response payload as a tree of plain mutable objects: the outer bean wraps one DataBean,
 * which groups a category tree, a model holder, a list of filter groups and a filter content
 * string. The category tree runs from CateItem through its CateItemList entries to each entry's
 * BrandItem and BrandItemList entries, and each brand entry can carry its own ModelItem. Filter
 * groups in FilterItem hold FilterData values, which alone carry a boolean check flag that callers
 * can change through setCheck. No field is initialized and no setter checks its argument, so any
 * reference may be null and callers must guard before walking down the tree. Every class keeps a
 * static ChangeQuickRedirect and sends its toString through the Robust PatchProxy before building
 * its own text.
 */
package com.ralbenor.hdphone.mvp.entity.arrivalnotice;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Inherits whatever BaseResponse defines and adds only the single data payload below.
 */
public class NoticeClassifyFiltrateBean extends BaseResponse {
    /**
     * Public and static with no assignment here, so its value is whatever other code sets;
     * toString reads it on every call, and it is shared by all instances of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until setData is called, in which case toString prints data=null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Asks the Robust proxy first, passing no arguments, this instance, the class's redirect
        // field, false, an integer constant that differs for each toString in this file, and
        // String as the return type; when the result reports isSupported, its value is cast to
        // String and returned instead of the text below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5150, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Otherwise concatenates data, which calls DataBean.toString and through it each nested
        // toString, so one call prints the whole tree; for example, an empty DataBean gives
        // NoticeClassifyFiltrateBean{data=PropertyBean{cate_item=null, filter_item=null,
        // model_item=null, filter_content=null}}.
        return "NoticeClassifyFiltrateBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Groups the four parts of the payload; the model_item here is its own reference, separate
     * from the model_item held by each BrandItemList unless other code assigns the same object to
     * both.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CateItem cate_item;
        private ModelItem model_item;
        private List<FilterItem> filter_item;
        private String filter_content;


        public CateItem getCate_item() {
            return cate_item;
        }

        public void setCate_item(CateItem cate_item) {
            this.cate_item = cate_item;
        }

        public ModelItem getModel_item() {
            return model_item;
        }

        public void setModel_item(ModelItem model_item) {
            this.model_item = model_item;
        }

        /**
         * Returns the stored list itself rather than a copy made here, so adding to or removing
         * from it changes this bean; it may be null.
         */
        public List<FilterItem> getFilter_item() {
            return filter_item;
        }

        public void setFilter_item(List<FilterItem> filter_item) {
            this.filter_item = filter_item;
        }

        /**
         * Plain text kept beside the structured filters; nothing in this class derives it from
         * filter_item or keeps the two in step.
         */
        public String getFilter_content() {
            return filter_content;
        }

        public void setFilter_content(String filter_content) {
            this.filter_content = filter_content;
        }

        @Override
        public String toString() {
            // Same proxy check as the outer toString, with its own constant; a supported result
            // bypasses the text built below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5151, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Prints fields in the order cate_item, filter_item, model_item, filter_content, which
            // differs from their declaration order, and labels the text PropertyBean.
            return "PropertyBean{" +
                    "cate_item=" + cate_item +
                    ", filter_item=" + filter_item +
                    ", model_item=" + model_item +
                    ", filter_content=" + filter_content +
                    '}';
        }

        /**
         * First level of the category tree: a name plus a list of CateItemList entries.
         */
        public static class CateItem {
            public static ChangeQuickRedirect changeQuickRedirect;

            private List<CateItemList> list;
            private String name;

            public List<CateItemList> getList() {
                return list;
            }

            public void setList(List<CateItemList> list) {
                this.list = list;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5152, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // With a standard list, a CateItem named Phones whose list is empty prints
                // CateItem{name='Phones', list=[]}, and a null list prints list=null.
                return "CateItem{" +
                        "name='" + name + '\'' +
                        ", list=" + list +
                        '}';
            }

            /**
             * One entry of the category list, identified by the type_id and type_name strings, and
             * owning the BrandItem that leads to the next level of the tree.
             */
            public static class CateItemList {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String type_id;
                private String type_name;
                private BrandItem brand_item;

                public String getType_id() {
                    return type_id;
                }

                public void setType_id(String type_id) {
                    this.type_id = type_id;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                public BrandItem getBrand_item() {
                    return brand_item;
                }

                public void setBrand_item(BrandItem brand_item) {
                    this.brand_item = brand_item;
                }

                @Override
                public String toString() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5153, new Class[0], String.class);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    // Wraps brand_item in single quotes like the string fields, so the nested text
                    // sits between quotes; a BrandItem named x with an empty list gives
                    // brand_item='CateItem{name='x', list=[]}'.
                    return "CateItemList{" +
                            "type_id='" + type_id + '\'' +
                            ", type_name='" + type_name + '\'' +
                            ", brand_item='" + brand_item + '\'' +
                            '}';
                }

                /**
                 * Second level under a CateItemList: a name plus BrandItemList entries.
                 */
                public static class BrandItem {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    private List<BrandItemList> list;
                    private String name;

                    public List<BrandItemList> getList() {
                        return list;
                    }

                    public void setList(List<BrandItemList> list) {
                        this.list = list;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    @Override
                    public String toString() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5154, new Class[0], String.class);
                        if (result.isSupported) {
                            return (String) result.result;
                        }
                        // Its text starts with the CateItem label, so in printed output a
                        // BrandItem can be told from a top-level CateItem only by where it sits in
                        // the tree.
                        return "CateItem{" +
                                "name='" + name + '\'' +
                                ", list=" + list +
                                '}';
                    }

                    /**
                     * A brand entry with pcid, brand_name and brand_id strings and a ModelItem;
                     * ModelItemList declares the same three field names, but nothing here copies
                     * or compares their values.
                     */
                    public static class BrandItemList {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        private String pcid;
                        private String brand_name;
                        private String brand_id;

                        public ModelItem getModel_item() {
                            return model_item;
                        }

                        public void setModel_item(ModelItem model_item) {
                            this.model_item = model_item;
                        }

                        /**
                         * Declared after its accessors, which changes nothing in Java; it stays
                         * null until setModel_item is called, and toString prints it last.
                         */
                        private ModelItem model_item;

                        public String getPcid() {
                            return pcid;
                        }

                        public void setPcid(String pcid) {
                            this.pcid = pcid;
                        }

                        public String getBrand_name() {
                            return brand_name;
                        }

                        public void setBrand_name(String brand_name) {
                            this.brand_name = brand_name;
                        }

                        public String getBrand_id() {
                            return brand_id;
                        }

                        public void setBrand_id(String brand_id) {
                            this.brand_id = brand_id;
                        }

                        @Override
                        public String toString() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5155, new Class[0], String.class);
                            if (result.isSupported) {
                                return (String) result.result;
                            }
                            // Prints model_item inside single quotes, which brings in the nested
                            // ModelItem text and, through its list, every ModelItemList entry.
                            return "BrandItemList{" +
                                    "pcid='" + pcid + '\'' +
                                    ", brand_name='" + brand_name + '\'' +
                                    ", brand_id='" + brand_id + '\'' +
                                    ", model_item='" + model_item + '\'' +
                                    '}';
                        }
                    }
                }
            }
        }

        /**
         * A name and a list of ModelItemList; the same type serves both as DataBean.model_item and
         * as each BrandItemList.model_item.
         */
        public static class ModelItem {
            public static ChangeQuickRedirect changeQuickRedirect;

            private List<ModelItemList> list;
            private String name;

            public List<ModelItemList> getList() {
                return list;
            }

            public void setList(List<ModelItemList> list) {
                this.list = list;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5158, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Its text also starts with the CateItem label, so in logs a ModelItem reads like
                // CateItem and BrandItem output, and only its field values set it apart.
                return "CateItem{" +
                        "name='" + name + '\'' +
                        ", list=" + list +
                        '}';
            }

            /**
             * Leaf of the model branch: carries the brand fields of BrandItemList plus model_id
             * and model_name, all strings that are null until set.
             */
            public static class ModelItemList {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String pcid;
                private String brand_name;
                private String brand_id;
                private String model_id;
                private String model_name;

                public String getPcid() {
                    return pcid;
                }

                public void setPcid(String pcid) {
                    this.pcid = pcid;
                }

                public String getBrand_name() {
                    return brand_name;
                }

                public void setBrand_name(String brand_name) {
                    this.brand_name = brand_name;
                }

                public String getBrand_id() {
                    return brand_id;
                }

                public void setBrand_id(String brand_id) {
                    this.brand_id = brand_id;
                }

                public String getModel_id() {
                    return model_id;
                }

                public void setModel_id(String model_id) {
                    this.model_id = model_id;
                }

                public String getModel_name() {
                    return model_name;
                }

                public void setModel_name(String model_name) {
                    this.model_name = model_name;
                }

                @Override
                public String toString() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5159, new Class[0], String.class);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    // Prints brand_id before brand_name, the reverse of their declaration order; a
                    // null field shows as the word null inside quotes, as in model_name='null'.
                    return "ModelItemList{" +
                            "pcid='" + pcid + '\'' +
                            ", brand_id='" + brand_id + '\'' +
                            ", brand_name='" + brand_name + '\'' +
                            ", model_id='" + model_id + '\'' +
                            ", model_name='" + model_name + '\'' +
                            '}';
                }

            }
        }

        /**
         * A filter group identified by pnid and pn_name, holding the FilterData values that belong
         * to it.
         */
        public static class FilterItem {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String pnid;
            private String pn_name;
            private List<FilterData> filter_data;

            public String getPnid() {
                return pnid;
            }

            public void setPnid(String pnid) {
                this.pnid = pnid;
            }

            public String getPn_name() {
                return pn_name;
            }

            public void setPn_name(String pn_name) {
                this.pn_name = pn_name;
            }

            /**
             * Like the other list getters, hands out the stored list, so a FilterData reached
             * through it is the same object this group holds.
             */
            public List<FilterData> getFilter_data() {
                return filter_data;
            }

            public void setFilter_data(List<FilterData> filter_data) {
                this.filter_data = filter_data;
            }

            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5156, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return "FilterItem{" +
                        "pnid='" + pnid + '\'' +
                        ", pn_name='" + pn_name + '\'' +
                        ", filter_data=" + filter_data +
                        '}';
            }

            /**
             * One value of a filter group, named by pvid and pv_name, with a model_id and the
             * check flag.
             */
            public static class FilterData {
                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * Repeats the pnid and pn_name field names of FilterItem; nothing in this class
                 * fills them from, or checks them against, the enclosing group.
                 */
                private String pnid;
                private String pn_name;
                private String pvid;
                private String pv_name;
                private String model_id;
                /**
                 * The only boolean in the file; it is false until set, so a value that has never
                 * been touched reads as unchecked.
                 */
                private boolean check;

                public String getPnid() {
                    return pnid;
                }

                public void setPnid(String pnid) {
                    this.pnid = pnid;
                }

                public String getPn_name() {
                    return pn_name;
                }

                public void setPn_name(String pn_name) {
                    this.pn_name = pn_name;
                }

                public String getModel_id() {
                    return model_id;
                }

                public void setModel_id(String model_id) {
                    this.model_id = model_id;
                }

                public String getPvid() {
                    return pvid;
                }

                public void setPvid(String pvid) {
                    this.pvid = pvid;
                }

                public String getPv_name() {
                    return pv_name;
                }

                public void setPv_name(String pv_name) {
                    this.pv_name = pv_name;
                }

                public boolean isCheck() {
                    return check;
                }

                /**
                 * Changes this object in place, so when it was reached through getFilter_data the
                 * new flag is seen by every holder of that list.
                 */
                public void setCheck(boolean check) {
                    this.check = check;
                }

                @Override
                public String toString() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5157, new Class[0], String.class);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    // Leaves check out of the text, so two values that differ only in check print
                    // the same; the field order here also differs from the declaration order.
                    return "FilterData{" +
                            "pnid='" + pnid + '\'' +
                            ", pvid='" + pvid + '\'' +
                            ", pn_name='" + pn_name + '\'' +
                            ", pv_name='" + pv_name + '\'' +
                            ", model_id='" + model_id + '\'' +
                            '}';
                }
            }
        }
    }
}
