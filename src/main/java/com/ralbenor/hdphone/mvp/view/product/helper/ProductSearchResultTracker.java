package com.ralbenor.hdphone.mvp.view.product.helper;

import com.ralbenor.zljtrackmodule.SensorDataTracker;

/**
 * The search result page's tracking, for the page whose id it is made with (the result page's
 * {@code PageInfo} id, or the brand hall's filter page).
 */
public class ProductSearchResultTracker {
    private final String pageId;

    public ProductSearchResultTracker(int pageId) {
        this.pageId = String.valueOf(pageId);
    }

    /**
     * A tap on a recommended brand, model or property tile: its name, the search's filter summary,
     * its position and the page area it sits in.
     */
    public void trackRecommendBrandClick(String iconName, String searchCondition, int position, String operationArea) {
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageIdValue(pageId)
                .withString("operation_module", iconName)
                .withString("search_condition", searchCondition)
                .withInt("operation_index", position)
                .withString("operation_area", operationArea)
                .trackClick();
    }
}
