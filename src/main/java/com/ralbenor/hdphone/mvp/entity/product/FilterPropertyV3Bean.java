/*
 * Hold one group of product filters parsed from JSON: a type id and name, a list of parameter
 * groups (MainBean) and a list of price filters. Each MainBean carries its selectable values
 * (FilterDataBean) and optional tags (FilterTag), and both of those extend
 * AttributesCommonViewV3.AttributeCommonCheckedBean so they can be handed straight to that view as
 * items. Gson fills the fields by reflection, and the alternate names let one set of classes read
 * two JSON key styles. Every overridden method first asks PatchProxy whether a replacement is
 * installed and only runs its own body when it is not.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.hdphone.mvp.view.product.AttributesCommonViewV3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class FilterPropertyV3Bean {
    /**
     * Consulted by PatchProxy in every overridden method below; each nested class keeps its own
     * separate copy of this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * typeId and typeName have getters but no setters, so only deserialization by reflection gives
     * them values.
     */
    private String typeId;
    private String typeName;
    /**
     * Gson reads this list from either a "main" or a "saleParamFilter" key and always writes it
     * back out as "main".
     */
    @SerializedName(alternate = {"saleParamFilter"}, value = "main")
    private List<MainBean> main;
    public List<FilterPriceV3Bean.PriceFilterBean> price;

    public List<MainBean> getMain() {
        return main;
    }

    public List<FilterPriceV3Bean.PriceFilterBean> getPrice() {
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

    public void setPrice(List<FilterPriceV3Bean.PriceFilterBean> price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // When PatchProxy reports isSupported, its result is returned and the string built below
        // is never produced.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5796, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // typeName is left out of this text, so two beans that differ only in typeName print the
        // same.
        return "FilterPropertyBean{" +
                "main=" + main +
                ", typeId='" + typeId + '\'' +
                ", price=" + price +
                '}';
    }

    /**
     * One filterable parameter, such as a single attribute group, with its candidate values in
     * filter_data and optional tags; the flag fields are kept as raw strings, not booleans.
     */
    public static class MainBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Each field here accepts a snake_case key or a camelCase alternate, for example "pn_name"
         * or "paramName".
         */
        @SerializedName(alternate = {"paramId"}, value = "pnid")
        private String pnid;
        @SerializedName(alternate = {"paramName"}, value = "pn_name")
        private String pn_name;
        @SerializedName(alternate = {"filterData"}, value = "filter_data")
        private List<FilterDataBean> filter_data;
        @SerializedName(alternate = {"isTag"}, value = "is_tag")
        private String is_tag;
        private List<FilterTag> tags;
        @SerializedName(alternate = {"isRadio"}, value = "is_radio")
        private String is_radio;
        private String isLabel;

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
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5797, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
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
         * A single selectable filter value; it is Serializable so it can be stored or passed as a
         * whole, and getContent supplies the text the attribute view shows.
         */
        public static class FilterDataBean extends AttributesCommonViewV3.AttributeCommonCheckedBean implements Serializable {
            /**
             * Fixed so that Java serialization of saved instances stays compatible while this
             * class changes; it should stay as it is unless old serialized data is meant to be
             * rejected.
             */
            private static final long serialVersionUID = 578298003907058737L;

            public static ChangeQuickRedirect changeQuickRedirect;
            @SerializedName(alternate = {"paramId"}, value = "pnid")
            private String pnid;
            @SerializedName(alternate = {"valueId"}, value = "pvid")
            private String pvid;
            @SerializedName(alternate = {"valueName"}, value = "pv_name")
            private String pv_name;
            @SerializedName(alternate = {"paramName"}, value = "pn_name")
            private String pn_name;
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
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5800, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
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

            @Override
            public boolean equals(Object o) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5798, new Class[]{Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                FilterDataBean bean = (FilterDataBean) o;
                // Compares all eight fields declared here through Objects.equals, which treats two
                // nulls as equal, and compares nothing from the superclass. For example, two beans
                // with pvid "12" and the same names but str "a" and "b" are not equal, while two
                // beans that match on every field are equal whatever their superclass state.
                return Objects.equals(pnid, bean.pnid) &&
                        Objects.equals(pvid, bean.pvid) &&
                        Objects.equals(pv_name, bean.pv_name) &&
                        Objects.equals(pn_name, bean.pn_name) &&
                        Objects.equals(value, bean.value) &&
                        Objects.equals(str, bean.str) &&
                        Objects.equals(paramKey, bean.paramKey) &&
                        Objects.equals(isLabel, bean.isLabel);
            }

            @Override
            public int hashCode() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5799, new Class[0], Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Hashes the same eight fields that equals compares, so equal beans give equal
                // hashes in sets and map keys; a field added to one method has to be added to the
                // other.
                return Objects.hash(pnid, pvid, pv_name, pn_name, value, str, paramKey, isLabel);
            }

            /**
             * Gives the attribute view the value name; it returns pv_name as stored.
             */
            @NotNull
            @Override
            public String getContent() {
                return pv_name;
            }
        }

        /**
         * A tag on a parameter group: text is what getContent returns for display, key is kept
         * beside it.
         */
        public static class FilterTag extends AttributesCommonViewV3.AttributeCommonCheckedBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String text;
            private String key;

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
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5801, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return "FilterTag{" +
                        "text='" + text + '\'' +
                        ", key='" + key + '\'' +
                        '}';
            }

            /**
             * Returns text as stored.
             */
            @NotNull
            @Override
            public String getContent() {
                return text;
            }
        }
    }
}
