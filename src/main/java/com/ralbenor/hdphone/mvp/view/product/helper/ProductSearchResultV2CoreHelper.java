/*
 * Builds and reads rows for the search-result list adapter. getItem returns the row at a position,
 * or null, without throwing. createItem makes an empty row that carries only an item type, and
 * createFooterItem builds on it by attaching a footer status. Before its normal body runs, each
 * method offers the call to the Robust PatchProxy. If the patch reports the call as supported, the
 * method returns the patch's result instead.
 */
package com.ralbenor.hdphone.mvp.view.product.helper;

import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultContentV2Adapter;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <p>Title:ProductSearchResultV2CoreHelper</p>
 *
 */
public class ProductSearchResultV2CoreHelper {
    /**
     * Robust patch hook that every PatchProxy.proxy call in this class passes along.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ProductListResBean.ProductListModuleBean.ProductBean getItem(ProductSearchResultContentV2Adapter adapter, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adapter,new Integer(position)},null, changeQuickRedirect,true,13102, new Class[]{ProductSearchResultContentV2Adapter.class,Integer.TYPE}, ProductListResBean.ProductListModuleBean.ProductBean.class);
        if ( proxyResult.isSupported ) {
            return (ProductListResBean.ProductListModuleBean.ProductBean) proxyResult.result;
        }
		// Both BeanUtils checks must pass before the entry is read and cast to ProductBean.
		// Otherwise the method returns null, so callers must handle a null row rather than an
		// exception.
		return BeanUtils.containIndex(adapter.getData(), position) && !BeanUtils.isEmpty(adapter.getData().get(position)) ? (ProductListResBean.ProductListModuleBean.ProductBean) adapter.getData().get(position) : null;
    }

    /**
     * Sets only the item type on a new bean and leaves every other field at the bean's defaults.
     */
    public static ProductListResBean.ProductListModuleBean.ProductBean createItem(int itemType){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(itemType)},null, changeQuickRedirect,true,13103, new Class[]{Integer.TYPE}, ProductListResBean.ProductListModuleBean.ProductBean.class);
        if ( proxyResult.isSupported ) {
            return (ProductListResBean.ProductListModuleBean.ProductBean) proxyResult.result;
        }
		ProductListResBean.ProductListModuleBean.ProductBean item = new ProductListResBean.ProductListModuleBean.ProductBean();
        item.setItemType(itemType);
        return item;
    }

    public static ProductListResBean.ProductListModuleBean.ProductBean createFooterItem(int footerStatus){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(footerStatus)},null, changeQuickRedirect,true,13104, new Class[]{Integer.TYPE}, ProductListResBean.ProductListModuleBean.ProductBean.class);
        if ( proxyResult.isSupported ) {
            return (ProductListResBean.ProductListModuleBean.ProductBean) proxyResult.result;
        }
		// 1001: footer item type
		ProductListResBean.ProductListModuleBean.ProductBean item = createItem(1001);
        // The footer status lives in a fresh OtherParamsBean attached to the row, not on the row
        // itself, so each footer row gets its own params object.
        ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean otherParams = new ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean();
        otherParams.setFooterStatus(footerStatus);
        item.setOtherParams(otherParams);
        return item;
    }
}
