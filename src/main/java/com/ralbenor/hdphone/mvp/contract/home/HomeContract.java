/*
 * Holds one callback interface that a home product list calls to report user events. These are
 * tab, filter, product, close and notice clicks, operation exposures, exposures read from a
 * RecyclerView, and popup shows. Most product events pass ProductListResBean's nested ProductBean,
 * while filtered-goods clicks pass five plain strings.
 */
package com.ralbenor.hdphone.mvp.contract.home;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;

import java.util.List;

/**
 * Holds the home feed's tracker interface.
 */
public class HomeContract {


    /**
     * The events a home product list reports, as its tracker (HomeUnderFilterTracker) implements
     * them: tabs, filters, product clicks and exposures.
     */
    public interface IHomeTrackInterface<T> {
        /**
         * Carries the tab index as an int; flushExposures passes tab and category indexes as
         * strings instead.
         */
        void trackTabClick(String tabName, int tabIndex);

        void trackOperationExposure(ProductListResBean.ProductListModuleBean.ProductBean productBean, int pos);

        void reset();

        void setIndexOffset(int indexOffset);

        /**
         * Carries both pos and subPos, so a click is reported with two positions, unlike
         * trackOperationExposure's single pos.
         */
        void trackProductClick(ProductListResBean.ProductListModuleBean.ProductBean productBean, int pos, int subPos);

        void trackFilteredGoodsClick(String zzGoodsId, String businessType, String productName, String productId, String metric);

        void trackCloseClick();

        /**
         * Receives the RecyclerView itself rather than items, so the implementation decides which
         * children count as exposed.
         */
        void trackExposure(RecyclerView rv);

        /**
         * Bundles the product list with tab and category context, an isReset flag and a long time
         * value in a single call.
         */
        void flushExposures(List<ProductListResBean.ProductListModuleBean.ProductBean> productList, boolean isReset,
                            String currentTabName, String currentTabIndex, String categoryName, String categoryIndex, long time);

        void trackFilterClick(String moduleName, String filterContent);

        void trackDeliveryNoticeClick();

        /**
         * Identifies the popup by an activity id string and a name.
         */
        void trackPopupShow(String activityId, String name);
    }


}
