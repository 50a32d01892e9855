package com.ralbenor.zljuicommentmodule.component.card.bean.params;

/**
 * One parameter of a product shown on the falls card (its name, joined with " | " into the
 * card's tag line).
 */
public class ProductFallsCardParams {
    private String paramName;

    public ProductFallsCardParams(String paramName) {
        this.paramName = paramName;
    }

    public String getParamName() {
        return paramName;
    }
}
