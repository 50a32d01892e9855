/*
 * Binds after-sale service rows in a multi-type list. The data constructor maps view types 1 and 4
 * to their own layouts. For each visible row the library calls convert, which casts the item and
 * hands it to convertItem to fill the views of that type.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleServicesInfoBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Multi-type adapter for after-sale service rows (types 1 and 4, each with its layout).
 */
public class AfterSaleServicesAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Robust hot-patch hook. While a patch is installed for a method, PatchProxy.proxy runs the
     * patch and reports it supported, so the method returns before its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes null data to the base adapter and registers no item types.
     */
    protected AfterSaleServicesAdapter() {
        super(null);
    }

    /**
     * The rows of the service list: type 1 a service with its icon and subtitle, type 4 (cancel)
     * a title alone.
     */
    public AfterSaleServicesAdapter(List<AfterSaleServicesInfoBean.DataBean.ListBean> data) {
        super(data);
        addItemType(1, R.layout.adapter_after_sale_service_item);
        addItemType(4, R.layout.adapter_after_sale_service_title);
    }

    public void convertItem(BaseViewHolder helper, AfterSaleServicesInfoBean.DataBean.ListBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14486, new Class[]{BaseViewHolder.class, AfterSaleServicesInfoBean.DataBean.ListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item leaves the recycled holder's views showing whatever they held before.
        if (item != null) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            switch (helper.getItemViewType()) {
                case 1:
                    ImageView ivIcon = helper.getView(R.id.iv_icon);
                    TextView tvSubTitle = helper.getView(R.id.tv_sub_title);
                    // Only type 1 rows carry an icon and a subtitle, and the image is loaded
                    // through the shared loader with the adapter's context.
                    ImageLoaderV4.getInstance().displayImage(mContext, item.getImg(), ivIcon);
                    tvSubTitle.setText(item.getDetail_name());
                    tvTitle.setText(item.getName());
                    break;
                case 4:
                    tvTitle.setText(item.getName());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14487, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Data that is not a ListBean fails this cast with a ClassCastException.
        convertItem(helper, (AfterSaleServicesInfoBean.DataBean.ListBean) item);
    }
}
