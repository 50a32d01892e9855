/*
 * Parameters for the product card shown when a search has few or no results, holding a title and a
 * list of filter labels. As with the other product card params, the constructor is private; the
 * nested builder collects the two values, getInstance makes an empty card, and setBuildParam
 * copies the values onto it. The built card exposes getters only.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import androidx.annotation.Nullable;

import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;

import java.util.List;

public class ProductCardFewOrNotResultParams extends BaseProductItemCard.BaseProductCardBean {
    private String title;
    private List<ProductCardFilterLabelBean> filterLabelBeans;

    /**
     * Private so that instances come only from the builder's getInstance.
     */
    private ProductCardFewOrNotResultParams() {
    }

    public List<ProductCardFilterLabelBean> getFilterLabelBeans() {
        return filterLabelBeans;
    }

    public String getTitle() {
        return title;
    }

    public static class ParamsBuilder extends BaseProductItemCard.BaseProductCardBean.BaseParamBuilder<ProductCardFewOrNotResultParams> {
        private String title;
        private List<ProductCardFilterLabelBean> filterLabelBeans;

        public ParamsBuilder withFilterLabelBeans(@Nullable List<ProductCardFilterLabelBean> filterLabelBeans) {
            this.filterLabelBeans = filterLabelBeans;
            return this;
        }

        public ParamsBuilder withTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        /**
         * Assigns both values onto the given instance and returns it; the filter label list is
         * shared by reference, not copied, and either value may be null because the with methods
         * accept null.
         */
        @Override
        public ProductCardFewOrNotResultParams setBuildParam(ProductCardFewOrNotResultParams obj) {
            obj.title = this.title;
            obj.filterLabelBeans = this.filterLabelBeans;
            return obj;
        }

        /**
         * Creates the empty instance that setBuildParam then fills.
         */
        @Override
        public ProductCardFewOrNotResultParams getInstance() {
            return new ProductCardFewOrNotResultParams();
        }
    }
}
