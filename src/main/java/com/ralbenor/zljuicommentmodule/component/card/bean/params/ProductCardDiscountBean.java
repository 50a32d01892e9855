package com.ralbenor.zljuicommentmodule.component.card.bean.params;

/**
 * The discount tag of a product card (the price info's tagNew): its type ("2" is not shown as a
 * discount) and the discount text.
 */
public class ProductCardDiscountBean {

    private String type;
    private String discount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
