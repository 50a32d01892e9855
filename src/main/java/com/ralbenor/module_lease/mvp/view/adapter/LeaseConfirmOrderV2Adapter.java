/*
 * Renders the order-confirmation page as a list of three row types taken from the model. Type 1 is
 * a header row with an icon, a title and a formatted hint. Types 2 and 3 each host a vertical
 * nested list. Each nested adapter is stored on its bean, so it is created on the bean's first
 * bind and reused on later binds and across holders, and the model's current item list is pushed
 * into it each time. The click listener reaches a nested adapter only when that adapter is
 * created, so setAdapterListener must be called before rows of type 2 or 3 are first bound.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseConfirmOrderV2AdapterModel;
import com.ralbenor.module_lease.entity.LeaseConfirmOrderV2ItemThreeAdapterModel;
import com.ralbenor.module_lease.entity.LeaseConfirmOrderV2ItemTwoAdapterModel;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Logger2;

/**
 * 类名称：提交租赁订单Adapter
 */
public class LeaseConfirmOrderV2Adapter extends BaseMultiItemQuickAdapter<LeaseConfirmOrderV2AdapterModel.BaseItemBean, BaseViewHolder> {

    /**
     * The nested row adapters raise these callbacks. The last argument is a code chosen by the
     * caller: 0 from type-two rows and -1 from type-three rows.
     */
    public interface OnAdapterListener {
        void onTwoItemClick(int position, View view, LeaseConfirmOrderV2ItemTwoAdapterModel.ItemBean bean, int what);

        void onThreeItemClick(int position, View view, LeaseConfirmOrderV2ItemThreeAdapterModel.ItemBean bean, int what);
    }

    private OnAdapterListener listener;

    public LeaseConfirmOrderV2Adapter(LeaseConfirmOrderV2AdapterModel model) {
        // The model's bean list becomes the adapter data, and each bean's item type selects one of
        // the three layouts registered below.
        super(model.getItemBeanList());
        addItemType(1, R.layout.lease_adapter_confirm_order_one);
        addItemType(2, R.layout.lease_adapter_confirm_order_two);
        addItemType(3, R.layout.lease_adapter_confirm_order_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseConfirmOrderV2AdapterModel.BaseItemBean item) {
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }
        // The view type picks the branch. The instanceof check inside each branch skips binding
        // when a bean of another class carries that type.
        switch (helper.getItemViewType()) {
            case 1:
                if (item instanceof LeaseConfirmOrderV2AdapterModel.ItemOneBean) {
                    LeaseConfirmOrderV2AdapterModel.ItemOneBean bean = (LeaseConfirmOrderV2AdapterModel.ItemOneBean) item;
                    ImageView imageView = helper.getView(R.id.iv_icon);
                    ImageLoaderV4.getInstance().displayImage(mContext, bean.getIcon(), imageView);
                    helper.setText(R.id.tv_title, bean.getTitle());
                    // The hint is inserted as the format argument of the lease_get_spec string
                    // resource.
                    helper.setText(R.id.tv_hint, mContext.getString(R.string.lease_get_spec, bean.getHint()));
                }
                break;
            case 2:
                if (item instanceof LeaseConfirmOrderV2AdapterModel.ItemTwoBean) {
                    LeaseConfirmOrderV2AdapterModel.ItemTwoBean bean = (LeaseConfirmOrderV2AdapterModel.ItemTwoBean) item;
                    RecyclerView mRvItem = helper.getView(R.id.rv_item);
                    View mDecoration = helper.getView(R.id.rv_item);
                    // A missing adapter means this bean has not been bound before. The nested
                    // adapter is then built from the bean's own model, kept on the bean and given
                    // the current listener.
                    if (bean.getAdapter() == null) {
                        bean.setAdapter(new LeaseConfirmOrderV2ItemTwoAdapter(bean.getAdapterModel()));
                        mRvItem.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                        // The RecyclerView gets the adapter when the bean first creates it, and
                        // again on later binds whenever the view holds a different adapter.
                        mRvItem.setAdapter(bean.getAdapter());
                        bean.getAdapter().setListener(listener);
                    } else {
                        // On later binds the holder may be a different or recycled one, so the
                        // list is reattached before setNewData replaces its items with the model's
                        // current list.
                        showNestedList(mRvItem, bean.getAdapter());
                        bean.getAdapter().setNewData(bean.getAdapterModel().getItemBeanList());
                    }
                }
                break;
            case 3:
                if (item instanceof LeaseConfirmOrderV2AdapterModel.ItemThreeBean) {
                    LeaseConfirmOrderV2AdapterModel.ItemThreeBean bean = (LeaseConfirmOrderV2AdapterModel.ItemThreeBean) item;
                    RecyclerView mRvItem = helper.getView(R.id.rv_item);
                    View mDecoration = helper.getView(R.id.rv_item);
                    // This follows the same flow as type two, using the type-three adapter and
                    // model.
                    if (bean.getAdapter() == null) {
                        bean.setAdapter(new LeaseConfirmOrderV2ItemThreeAdapter(bean.getAdapterModel()));
                        mRvItem.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                        mRvItem.setAdapter(bean.getAdapter());
                        bean.getAdapter().setListener(listener);
                    } else {
                        showNestedList(mRvItem, bean.getAdapter());
                        bean.getAdapter().setNewData(bean.getAdapterModel().getItemBeanList());
                    }
                }
                break;
        }
    }

    /**
     * A new or recycled holder's list gets a layout manager and the bean's adapter when it lacks
     * them.
     */
    private void showNestedList(RecyclerView rvItem, RecyclerView.Adapter<?> adapter) {
        if (rvItem.getLayoutManager() == null) {
            rvItem.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        }
        if (rvItem.getAdapter() != adapter) {
            rvItem.setAdapter(adapter);
        }
    }

    public void setAdapterListener(OnAdapterListener listener) {
        this.listener = listener;
    }
}
