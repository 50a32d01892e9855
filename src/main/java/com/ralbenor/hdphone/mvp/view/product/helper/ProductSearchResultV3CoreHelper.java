/*
 * Builds and reads the ProductBean rows of a search result list: createItem makes an empty row of
 * a given item type, createFooterItem builds a type 1001 row whose OtherParams carry the footer
 * status, and getItem reads a row from an adapter's data without going out of range. Each method
 * first lets PatchProxy.proxy with changeQuickRedirect supply the result when it reports
 * isSupported.
 */
package com.ralbenor.hdphone.mvp.view.product.helper;

import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @Note 搜索
 */
public class ProductSearchResultV3CoreHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static ProductListResBean.ProductListModuleBean.ProductBean createFooterItem(int footerStatus) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(footerStatus)}, null, changeQuickRedirect, true, 17992, new Class[]{Integer.TYPE}, ProductListResBean.ProductListModuleBean.ProductBean.class);
        if (result.isSupported) {
            return (ProductListResBean.ProductListModuleBean.ProductBean) result.result;
        }
        // The footer is an ordinary row of item type 1001 made through createItem, and its status
        // travels in a new OtherParamsBean, so the row carries nothing beyond its type and status.
        ProductListResBean.ProductListModuleBean.ProductBean itemData = createItem(1001);
        ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean otherParamsBean = new ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean();
        otherParamsBean.setFooterStatus(footerStatus);
        itemData.setOtherParams(otherParamsBean);
        return itemData;
    }

    public static ProductListResBean.ProductListModuleBean.ProductBean createItem(int itemType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(itemType)}, null, changeQuickRedirect, true, 17991, new Class[]{Integer.TYPE}, ProductListResBean.ProductListModuleBean.ProductBean.class);
        if (result.isSupported) {
            return (ProductListResBean.ProductListModuleBean.ProductBean) result.result;
        }
        ProductListResBean.ProductListModuleBean.ProductBean itemData = new ProductListResBean.ProductListModuleBean.ProductBean();
        itemData.setItemType(itemType);
        return itemData;
    }

    public static ProductListResBean.ProductListModuleBean.ProductBean getItem(ProductSearchResultContentV2Adapter mAdapter, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mAdapter, new Integer(position)}, null, changeQuickRedirect, true, 17990, new Class[]{ProductSearchResultContentV2Adapter.class, Integer.TYPE}, ProductListResBean.ProductListModuleBean.ProductBean.class);
        if (result.isSupported) {
            return (ProductListResBean.ProductListModuleBean.ProductBean) result.result;
        }
        // Returns the entry only when position is a valid index of the adapter's data and
        // BeanUtils.isEmpty does not flag it; a position such as -1 or the data size gives null
        // instead of an exception. The entry is cast to ProductBean, so data of another type
        // throws ClassCastException.
        return BeanUtils.containIndex(mAdapter.getData(), position) && !BeanUtils.isEmpty(mAdapter.getData().get(position)) ? (ProductListResBean.ProductListModuleBean.ProductBean) mAdapter.getData().get(position) : null;
    }
}
