/*
 * Collects chosen filter parameters in five parts: a price area, a price sort, a list of product
 * actions, one product selection of type, brand and model ids, and a list of property entries.
 * Each part is a static nested bean with plain accessors and its own toString that prints every
 * field. The outer bean has no toString override, checks nothing and stores lists as given.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FiltrateChoosePropertyParams {
    /**
     * Static hook for the patch guards; each nested class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three single-valued parts stay null until set; nothing fills them with defaults.
     */
    private PriceAreaParams price_area_params;
    private PriceSortParams price_sort_params;
    /**
     * The two list parts may be null, empty or hold several entries, in whatever order the caller
     * gave.
     */
    private List<ProductActionParams> product_action_params;
    private ProductParams product_params;
    private List<PropertyParams> property_params;

    public PriceAreaParams getPrice_area_params() {
        return price_area_params;
    }

    public PriceSortParams getPrice_sort_params() {
        return price_sort_params;
    }

    public List<ProductActionParams> getProduct_action_params() {
        return product_action_params;
    }

    public ProductParams getProduct_params() {
        return product_params;
    }

    public List<PropertyParams> getProperty_params() {
        return property_params;
    }

    public void setPrice_area_params(PriceAreaParams price_area_params) {
        this.price_area_params = price_area_params;
    }

    public void setPrice_sort_params(PriceSortParams price_sort_params) {
        this.price_sort_params = price_sort_params;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through
     * getProduct_action_params.
     */
    public void setProduct_action_params(List<ProductActionParams> product_action_params) {
        this.product_action_params = product_action_params;
    }

    public void setProduct_params(ProductParams product_params) {
        this.product_params = product_params;
    }

    /**
     * Replaces any list set before; passing null clears it.
     */
    public void setProperty_params(List<PropertyParams> property_params) {
        this.property_params = property_params;
    }
    /**
     * One property entry made of two id/name pairs, pn_id with pn_name and pv_id with pv_name;
     * nothing ties an id to its name.
     */
    public static class PropertyParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String pn_id;
        private String pn_name;
        private String pv_id;
        private String pv_name;

        public String getPn_id() {
            return pn_id;
        }

        public String getPn_name() {
            return pn_name;
        }

        public String getPv_id() {
            return pv_id;
        }

        public String getPv_name() {
            return pv_name;
        }

        public void setPn_id(String pn_id) {
            this.pn_id = pn_id;
        }

        public void setPn_name(String pn_name) {
            this.pn_name = pn_name;
        }

        public void setPv_id(String pv_id) {
            this.pv_id = pv_id;
        }

        public void setPv_name(String pv_name) {
            this.pv_name = pv_name;
        }

        @Override
        public String toString() {
            // With no supporting patch, every field prints quoted, as in PropertyParams{pn_id='1',
            // pn_name='a', pv_id='2', pv_name='b'}, and an unset field prints as null inside the
            // quotes.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6424, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "PropertyParams{" +
                    "pn_id='" + pn_id + '\'' +
                    ", pn_name='" + pn_name + '\'' +
                    ", pv_id='" + pv_id + '\'' +
                    ", pv_name='" + pv_name + '\'' +
                    '}';
        }
    }

    /**
     * Holds only ids, no names. type_id, brand_id and model_id are independent, so any of them may
     * be null while the others are set.
     */
    public static class ProductParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String type_id;
        private String brand_id;
        private String model_id;

        public String getBrand_id() {
            return brand_id;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        @Override
        public String toString() {
            // Prints all three ids quoted, as in ProductParams{type_id='1', brand_id='2',
            // model_id='3'}.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6423, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "ProductParams{" +
                    "type_id='" + type_id + '\'' +
                    ", brand_id='" + brand_id + '\'' +
                    ", model_id='" + model_id + '\'' +
                    '}';
        }
    }

    /**
     * A key string and a text string; the outer bean holds any number of these in a list.
     */
    public static class ProductActionParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String key;
        private String text;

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
            // Prints ProductActionParams{key='k', text='t'} for key "k" and text "t" when no patch
            // supports the call.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6422, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "ProductActionParams{" +
                    "key='" + key + '\'' +
                    ", text='" + text + '\'' +
                    '}';
        }
    }

    /**
     * Two strings set independently; setting price_sort does not change price_sort_tag.
     */
    public static class PriceSortParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String price_sort;
        private String price_sort_tag;

        public String getPrice_sort() {
            return price_sort;
        }

        public String getPrice_sort_tag() {
            return price_sort_tag;
        }

        public void setPrice_sort(String price_sort) {
            this.price_sort = price_sort;
        }

        public void setPrice_sort_tag(String price_sort_tag) {
            this.price_sort_tag = price_sort_tag;
        }

        @Override
        public String toString() {
            // Prints PriceSortParams{price_sort='1', price_sort_tag='t'} for those values; an
            // unset value shows as null.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6421, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "PriceSortParams{" +
                    "price_sort='" + price_sort + '\'' +
                    ", price_sort_tag='" + price_sort_tag + '\'' +
                    '}';
        }
    }

    /**
     * Same shape as PriceSortParams: a value string and a tag string, each set on its own.
     */
    public static class PriceAreaParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String price_area;
        private String price_area_tag;

        public String getPrice_area() {
            return price_area;
        }

        public String getPrice_area_tag() {
            return price_area_tag;
        }

        public void setPrice_area(String price_area) {
            this.price_area = price_area;
        }

        public void setPrice_area_tag(String price_area_tag) {
            this.price_area_tag = price_area_tag;
        }

        @Override
        public String toString() {
            // Prints PriceAreaParams{price_area='100-500', price_area_tag='t'} for those values,
            // unless a patch supplies the string.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6420, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "PriceAreaParams{" +
                    "price_area='" + price_area + '\'' +
                    ", price_area_tag='" + price_area_tag + '\'' +
                    '}';
        }
    }
}
