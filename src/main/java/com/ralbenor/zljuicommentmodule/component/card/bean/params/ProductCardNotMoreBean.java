/*
 * Carries a single content string for a product card. Its nested builder creates an empty bean and
 * then copies in the staged content, which stays null if withContent was never called.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;

public class ProductCardNotMoreBean extends BaseProductItemCard.BaseProductCardBean {

    private String mContent;

    public String getContent() {
        return mContent;
    }

    /**
     * Private, so only the nested builder creates instances.
     */
    private ProductCardNotMoreBean() {
    }


    public static class ProductCardNotMoreBuilder extends BaseParamBuilder<ProductCardNotMoreBean> {

        private String mContent;

        public ProductCardNotMoreBuilder withContent(String mContent) {
            this.mContent = mContent;
            return this;
        }

        @Override
        public ProductCardNotMoreBean getInstance() {
            return new ProductCardNotMoreBean();
        }

        @Override
        public ProductCardNotMoreBean setBuildParam(ProductCardNotMoreBean bean) {
            bean.mContent = mContent;
            return bean;
        }
    }
}
