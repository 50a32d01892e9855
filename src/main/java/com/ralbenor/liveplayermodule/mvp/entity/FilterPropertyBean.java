/*
 * Holds filter options as nested beans: the outer object carries a list of MainBean groups and a
 * list of price entries, and each MainBean carries its own FilterTag and FilterDataBean lists.
 * FilterTag and FilterDataBean both extend LiveAttributesRecycleView.AttributeRySelectBean and
 * supply their display text through getContent. Every toString and equals below, and the static
 * equals helper, first passes its arguments to Robust's PatchProxy.proxy. When the proxy reports
 * isSupported, that result is returned and the plain body is skipped. Options are compared by
 * value, so lists of them can be searched or compared by content rather than by reference.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratecondition.LiveAttributesRecycleView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FilterPropertyBean {
    /**
     * Static hook handed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<MainBean> main;
    /**
     * Public as well as exposed through getPrice and setPrice, so callers may read or replace the
     * list either way.
     */
    public List<FilterPriceBean.PriceFilterBean> price;

    public List<MainBean> getMain() {return main;}

    public List<FilterPriceBean.PriceFilterBean> getPrice() {return price;}

    public void setMain(List<MainBean> main) {this.main = main;}

    public void setPrice(List<FilterPriceBean.PriceFilterBean> price) {this.price = price;}

    @Override
    public String toString() {
        // If the proxy reports a supported result, that string is returned and the concatenation
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,21697,new Class[0],String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Both lists print through their own toString, so each MainBean and each price entry
        // appears in full.
        return "FilterPropertyBean{" + "main=" + main + ", price=" + price + '}';
    }

    public static class MainBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String pnid;
        private String pn_name;
        /**
         * is_radio and is_tag stay strings exactly as received; nothing here turns them into
         * booleans, so callers must compare the text.
         */
        private String is_radio;
        private String is_tag;
        private List<FilterTag> tags;

        public List<FilterDataBean> getFilter_data() {return filter_data;}

        public void setFilter_data(List<FilterDataBean> filter_data) {this.filter_data = filter_data;}

        private List<FilterDataBean> filter_data;

        public String getPnid() {return pnid;}

        public String getIs_tag() {
            return is_tag;
        }

        public List<FilterTag> getTags() {
            return tags;
        }

        public void setPnid(String pnid) {this.pnid = pnid;}

        public void setIs_tag(String is_tag) {
            this.is_tag = is_tag;
        }

        public void setTags(List<FilterTag> tags) {
            this.tags = tags;
        }

        public String getPn_name() {return pn_name;}

        public String getIs_radio() {return is_radio;}

        public void setPn_name(String pn_name) {this.pn_name = pn_name;}

        public void setIs_radio(String is_radio) {this.is_radio = is_radio;}

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,21698,new Class[0],String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Leaves out is_radio, is_tag and tags, so two MainBeans that differ only in those
            // print alike.
            return "MainBean{" + "pnid=" + pnid + ", pn_name='" + pn_name + '\'' + ", filter_data=" + filter_data + '}';
        }

        /**
         * Tag option compared by its text and key; implementing Serializable lets it be written
         * with Java serialization.
         */
        public static class FilterTag extends LiveAttributesRecycleView.AttributeRySelectBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String text;

            private String key;

            @Override
            public boolean equals(Object o) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o},this,changeQuickRedirect,false,21702,new Class[]{Object.class},boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Identity is checked first, then an exact class match, so an instance of a
                // subclass never equals a FilterTag.
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                FilterTag filterTag = (FilterTag) o;
                // Resolves to the static two-argument equals below, not Object.equals, so null
                // text on both sides counts as equal.
                if (!equals(text, filterTag.text))
                    return false;
                return equals(key, filterTag.key);
            }

            @Override
            public int hashCode() {
                // Uses the same two fields as equals, so equal tags hash alike; e.g. text "a" and
                // key null gives 31 * 97 + 0 = 3007.
                int h = text != null ? text.hashCode() : 0;
                return 31 * h + (key != null ? key.hashCode() : 0);
            }

            public String getText() {
                return text;
            }

            public String getKey() {
                return key;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setKey(String key) {
                this.key = key;
            }

            @NotNull
            @Override
            public String getContent() {return text;}

            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,21701,new Class[0],String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return "FilterTag{" + "text='" + text + '\'' + ", key='" + key + '\'' + '}';
            }

            /**
             * Null-safe comparison: the same reference or two nulls are equal, a null against a
             * non-null is not, and otherwise a.equals(b) decides.
             */
            public static boolean equals(Object a, Object b) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{a,b},null,changeQuickRedirect,true,21703,new Class[]{Object.class,Object.class},boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return (a == b) || (a != null && a.equals(b));
            }
        }

        /**
         * Option value identified by model_id, pnid and pvid; pv_name is its label, and str and
         * value are extra strings that equals ignores.
         */
        public static class FilterDataBean extends LiveAttributesRecycleView.AttributeRySelectBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * A fixed serialVersionUID keeps already serialized forms readable as long as the
             * fields stay compatible.
             */
            private static final long serialVersionUID = 578298003907058737L;
            private String pnid;

            public String getPnid() {return pnid;}

            public void setPnid(String pnid) {this.pnid = pnid;}

            public String getPvid() {return pvid;}

            public String getPv_name() {return pv_name;}

            public String getPn_name() {return pn_name;}

            public int getModel_id() {return model_id;}

            public void setPvid(String pvid) {this.pvid = pvid;}

            public void setPv_name(String pv_name) {this.pv_name = pv_name;}

            public void setPn_name(String pn_name) {this.pn_name = pn_name;}

            public void setModel_id(int model_id) {this.model_id = model_id;}

            private String pvid;

            private String pv_name;

            private String pn_name;

            public String getStr() {return str;}

            public String getValue() {return value;}

            public void setStr(String str) {this.str = str;}

            public void setValue(String value) {this.value = value;}

            private int model_id;

            private String str;

            private String value;

            @Override
            public boolean equals(Object o) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o},this,changeQuickRedirect,false,21699,new Class[]{Object.class},boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Identity, then exact class; after that, a different model_id is rejected first,
                // and pnid and pvid are compared null-safely. pv_name, pn_name, str and value are
                // ignored, so two options with the same ids but different labels are equal.
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                FilterDataBean that = (FilterDataBean) o;
                if (model_id != that.model_id) {
                    return false;
                }
                if (pnid != null ? !pnid.equals(that.pnid) : that.pnid != null) {
                    return false;
                }
                return pvid != null ? pvid.equals(that.pvid) : that.pvid == null;
            }

            /**
             * Uses the same model_id, pnid and pvid as equals, so equal options share a hash code.
             */
            @Override
            public int hashCode() {
                // Worked example: model_id 2, pnid null and pvid null give 31 * 2 + 0 = 62, then
                // 31 * 62 + 0 = 1922.
                int h = 31 * model_id + (pnid != null ? pnid.hashCode() : 0);
                return 31 * h + (pvid != null ? pvid.hashCode() : 0);
            }

            @NotNull
            @Override
            public String getContent() {return pv_name;}

            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,21700,new Class[0],String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Omits str and value.
                return "FilterDataBean{" + "pnid=" + pnid + ", pvid=" + pvid + ", pv_name='" + pv_name + '\'' + ", pn_name='" + pn_name + '\'' + ", model_id=" + model_id + '}';
            }
        }
    }
}
