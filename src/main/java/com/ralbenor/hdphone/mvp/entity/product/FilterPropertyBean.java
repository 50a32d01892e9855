/*
 * Models a set of product filter properties. main holds parameter groups, price reuses
 * FilterPriceBean's entry type, and typeName and typeId label the set. Each MainBean names a
 * parameter and lists its values as FilterDataBean items, with FilterTag items alongside. Both
 * item types extend AttributesRecycleView.AttributeRySelectBean and supply getContent from their
 * own fields. Gson @SerializedName annotations let each annotated field be read from either its
 * primary JSON name or its alternate, so two response shapes fill the same objects.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.hdphone.mvp.view.product.AttributesRecycleView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FilterPropertyBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson fills main from either "main" or "saleParamFilter" when reading, and writes it as
     * "main".
     */
    @SerializedName(value = "main", alternate = "saleParamFilter")
    private List<MainBean> main;

    private String typeName;

    private String typeId;
    /**
     * Public, unlike the other fields, so callers can reach it directly as well as through
     * getPrice and setPrice.
     */
    public List<FilterPriceBean.PriceFilterBean> price;


    public List<MainBean> getMain() {
        return main;
    }

    public List<FilterPriceBean.PriceFilterBean> getPrice() {
        return price;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setMain(List<MainBean> main) {
        this.main = main;
    }

    public void setPrice(List<FilterPriceBean.PriceFilterBean> price) {
        this.price = price;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5791, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The text covers main, typeId and price. With all three null it reads
        // FilterPropertyBean{main=null, typeId='null', price=null}, and the nested lists print
        // through their own toString.
        return "FilterPropertyBean{" +
                "main=" + main +
                ", typeId='" + typeId + '\'' +
                ", price=" + price +
                '}';
    }

    public static class MainBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each annotated field below accepts its snake_case name or its camelCase alternate, for
         * example "pnid" or "paramId".
         */
        @SerializedName(value = "pnid", alternate = "paramId")
        private String pnid;
        @SerializedName(value = "pn_name", alternate = "paramName")
        private String pn_name;
        @SerializedName(value = "filter_data", alternate = "filterData")
        private List<FilterDataBean> filter_data;
        /**
         * is_tag and is_radio are kept as strings, so callers compare text rather than booleans.
         */
        @SerializedName(value = "is_tag", alternate = "isTag")
        private String is_tag;
        @SerializedName(value = "is_radio", alternate = "isRadio")
        private String is_radio;
        private String isLabel;
        private List<FilterTag> tags;

        public List<FilterDataBean> getFilter_data() {
            return filter_data;
        }

        public String getIsLabel() {
            return isLabel;
        }

        public String getIs_radio() {
            return is_radio;
        }

        public String getIs_tag() {
            return is_tag;
        }

        public String getPn_name() {
            return pn_name;
        }

        public String getPnid() {
            return pnid;
        }

        public List<FilterTag> getTags() {
            return tags;
        }

        public void setFilter_data(List<FilterDataBean> filter_data) {
            this.filter_data = filter_data;
        }

        public void setIsLabel(String isLabel) {
            this.isLabel = isLabel;
        }

        public void setIs_radio(String is_radio) {
            this.is_radio = is_radio;
        }

        public void setIs_tag(String is_tag) {
            this.is_tag = is_tag;
        }

        public void setPn_name(String pn_name) {
            this.pn_name = pn_name;
        }

        public void setPnid(String pnid) {
            this.pnid = pnid;
        }

        public void setTags(List<FilterTag> tags) {
            this.tags = tags;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5792, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // All seven fields are printed, including both nested lists.
            return "MainBean{" +
                    "pnid='" + pnid + '\'' +
                    ", pn_name='" + pn_name + '\'' +
                    ", filter_data=" + filter_data +
                    ", is_tag='" + is_tag + '\'' +
                    ", tags=" + tags +
                    ", is_radio='" + is_radio + '\'' +
                    ", isLabel='" + isLabel + '\'' +
                    '}';
        }

        /**
         * A tag whose getContent returns text, while key is kept apart and exposed only through
         * getKey.
         */
        public static class FilterTag extends AttributesRecycleView.AttributeRySelectBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String text;
            private String key;

            @Override
            @NotNull
            public String getContent() {
                // The base type's content for a tag is its text, not its key.
                return text;
            }

            public String getKey() {
                return key;
            }

            public String getText() {
                return text;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setText(String text) {
                this.text = text;
            }

            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5795, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return "FilterTag{" +
                        "text='" + text + '\'' +
                        ", key='" + key + '\'' +
                        '}';
            }
        }

        /**
         * A selectable parameter value. Its identity rests on pnid and pvid, while pv_name serves
         * as its content and the remaining strings only ride along.
         */
        public static class FilterDataBean extends AttributesRecycleView.AttributeRySelectBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * A fixed serialVersionUID keeps Java-serialized forms readable while the fields stay
             * compatible. Changing it makes bytes written earlier fail to deserialize with
             * InvalidClassException.
             */
            private static final long serialVersionUID = 578298003907058737L;

            /**
             * Gson reads each of these four fields from its snake_case name or its camelCase
             * alternate, for example "pv_name" or "valueName".
             */
            @SerializedName(value = "pnid",alternate = "paramId")
            private String pnid;
            @SerializedName(value = "pvid",alternate = "valueId")
            private String pvid;
            @SerializedName(value = "pv_name",alternate = "valueName")
            private String pv_name;
            @SerializedName(value = "pn_name",alternate = "paramName")
            private String pn_name;
            /**
             * These four fields carry no alternate JSON name.
             */
            private String value;
            private String str;
            private String paramKey;
            private String isLabel;

            public String getIsLabel() {
                return isLabel;
            }

            public String getParamKey() {
                return paramKey;
            }

            public String getPn_name() {
                return pn_name;
            }

            public String getPnid() {
                return pnid;
            }

            public String getPv_name() {
                return pv_name;
            }

            public String getPvid() {
                return pvid;
            }

            public String getStr() {
                return str;
            }

            public String getValue() {
                return value;
            }

            public void setIsLabel(String isLabel) {
                this.isLabel = isLabel;
            }

            public void setParamKey(String paramKey) {
                this.paramKey = paramKey;
            }

            public void setPn_name(String pn_name) {
                this.pn_name = pn_name;
            }

            public void setPnid(String pnid) {
                this.pnid = pnid;
            }

            public void setPv_name(String pv_name) {
                this.pv_name = pv_name;
            }

            public void setPvid(String pvid) {
                this.pvid = pvid;
            }

            public void setStr(String str) {
                this.str = str;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            @NotNull
            public String getContent() {
                // Content comes from pv_name, not from value or str.
                return pv_name;
            }

            /**
             * equals and hashCode both use pnid and pvid, so equal beans share a hash code.
             */
            @Override
            public boolean equals(Object o) {
                // A patched equals decides on its own, and the pnid and pvid checks below are
                // skipped.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5793, new Class[]{Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (this == o) return true;
                // Uses getClass rather than instanceof, so an instance of a subclass never equals
                // a plain FilterDataBean.
                if (o == null || getClass() != o.getClass()) return false;

                FilterDataBean bean = (FilterDataBean) o;

                // The check treats null carefully: two null pnids match, but a null pnid never
                // matches a non-null one. pvid is compared the same way.
                if (pnid != null ? !pnid.equals(bean.pnid) : bean.pnid != null)
                    return false;
                return pvid != null ? pvid.equals(bean.pvid) : bean.pvid == null;

            }

            @Override
            public int hashCode() {
                // A null field counts as 0. For example, pnid "a" (hash 97) with a null pvid gives
                // 31 * 97 + 0 = 3007.
                int h = pnid != null ? pnid.hashCode() : 0;
                return 31 * h + (pvid != null ? pvid.hashCode() : 0);
            }



            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5794, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Prints all eight fields, including value, str, paramKey and isLabel, which take
                // no part in equals.
                return "FilterDataBean{" +
                        "pnid='" + pnid + '\'' +
                        ", pvid='" + pvid + '\'' +
                        ", pv_name='" + pv_name + '\'' +
                        ", pn_name='" + pn_name + '\'' +
                        ", value='" + value + '\'' +
                        ", str='" + str + '\'' +
                        ", paramKey='" + paramKey + '\'' +
                        ", isLabel='" + isLabel + '\'' +
                        '}';
            }
        }
    }
}
