/*
 * Holds browse filter criteria as strings: type, brand and model ids, a comma-joined price area,
 * filter items and a page type; none of them is marked required.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class LatestBrowseBean extends InvokeParam {

    /**
     * typeId : 3
     * brandId : 8
     * modelId : 402
     * priceArea : 1,2,3,4
     * filterItems : 金色，八成新
     * recentScanPageType : RECENT_EXCHANGE_BROWSING
     */

    public String typeId;
    public String brandId;
    public String modelId;
    public String priceArea;
    public String filterItems;
    public String recentScanPageType;
}
