/*
 * Mutable holder of one product's price, name, image, instruction text and spec list, with plain
 * getters and setters that do no checks or conversions.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import com.ralbenor.hdphone.mvp.entity.product.ProductPackageBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Description：商品信息
 * <p>
 */
public class ProductInfoParams {
    /**
     * Static field of the Robust patch library type; it stays null unless something assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept as a String, so no numeric format or currency is enforced here.
     */
    private String price;
    private String productInstruction;
    private String productImage;
    private String productName;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either are seen by both sides.
     */
    private List<ProductPackageBean.ProductPackageData.ProductModule.Product.Spec> spec_list;

    public String getPrice() {
        return price;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductInstruction() {
        return productInstruction;
    }

    public String getProductName() {
        return productName;
    }

    public List<ProductPackageBean.ProductPackageData.ProductModule.Product.Spec> getSpec_list() {
        return spec_list;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductInstruction(String productInstruction) {
        this.productInstruction = productInstruction;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSpec_list(List<ProductPackageBean.ProductPackageData.ProductModule.Product.Spec> spec_list) {
        this.spec_list = spec_list;
    }
}
