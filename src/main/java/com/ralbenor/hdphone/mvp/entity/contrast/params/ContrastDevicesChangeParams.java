package com.ralbenor.hdphone.mvp.entity.contrast.params;

public class ContrastDevicesChangeParams {
    private boolean add;
    private String productId;

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
