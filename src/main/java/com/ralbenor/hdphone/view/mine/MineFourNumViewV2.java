/*
 * A RecyclerView that shows up to five user attribute counts, each with a title, side by side in
 * one row. loadData fetches the list from the config service registered under
 * BaseConfigModuleServices.TAG and passes it to setData. setData either clears existing totals to
 * "0" (null input) or rebuilds the layout manager and adapter when the list's hash code differs
 * from the current data. The adapter's item clicks go to a single listener, together with the
 * clicked bean.
 */
package com.ralbenor.hdphone.view.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.common.logic.communication.AppConfigService;
import com.ralbenor.platformsdk.bean.mine.UserAttributeInfoBean;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.util.ComExtKt;

import java.util.List;

/**
 * @function: 个人中心四个id的view
 */

public class MineFourNumViewV2 extends RecyclerView {

    private Context context;

    private InnerAdapter adapter;

    private OnItemClickListener itemClickListener;

    public MineFourNumViewV2(Context context) {
        this(context, null);
    }

    public MineFourNumViewV2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineFourNumViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The grid has one column per item, so every item sits on a single row; an empty list still
     * gets one column, since GridLayoutManager rejects a span count of zero.
     */
    private void initAdapter(List<UserAttributeInfoBean> newData) {
        // Turning off nested scrolling keeps this fixed-size row from taking part in a parent's
        // scrolling.
        setNestedScrollingEnabled(false);
        setLayoutManager(new GridLayoutManager(context, Math.max(1, newData.size())));
        // A new adapter and grid are made on every rebuild, so the column count always matches the
        // current list size.
        adapter = new InnerAdapter(newData);
        adapter.setOnItemClickListener(
                (adapter, view, position) -> onAdapterItemClick(adapter, view, position));
        setAdapter(adapter);
    }

    /**
     * The adapter is a raw type here, so the item at the clicked position is cast back to
     * UserAttributeInfoBean before it is handed to the listener.
     */
    private void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            itemClickListener
                    .onItemClick(view, position, (UserAttributeInfoBean) adapter.getData().get(position));
        }
    }


    /**
     * If no service is registered, nothing changes; a null attribute list goes through setData's
     * reset path.
     */
    public void loadData() {
        AppConfigService configService = (AppConfigService) ModuleServicesFactory.getInstance()
                .getService(BaseConfigModuleServices.TAG);
        if (configService != null) {
            List<UserAttributeInfoBean> userAttributes = configService.getUserAttributes();
            setData(userAttributes);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<UserAttributeInfoBean> newData) {
        // On null input the existing items stay on screen, but their totals are set to "0".
        // Nothing happens if no adapter has been built yet.
        if (newData == null) {
            boolean needNotify = false;
            // 数据为空时,设置为默认数据0
            if (adapter != null && adapter.getData().size() > 0) {
                for (UserAttributeInfoBean bean : adapter.getData()) {
                    // Null beans and beans already at "0" are skipped, so a full refresh only runs
                    // when at least one total really changed.
                    if (bean == null || "0".equals(bean.getTotal())) {
                        continue;
                    }
                    bean.setTotal("0");
                    needNotify = true;
                }
                if (needNotify) adapter.notifyDataSetChanged();

            }
            return;
        }
        // 只展示5个
        if (newData.size() > 5) {
            // For example, 7 attributes become the first 5, so the grid gets 5 columns. subList
            // returns a view backed by the caller's list.
            newData = newData.subList(0, 5);
        }
        // Equal hash codes keep the current adapter and grid untouched; any difference rebuilds
        // both.
        if (adapter == null || newData.hashCode() != adapter.getData().hashCode()) {
            initAdapter(newData);
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int pos, UserAttributeInfoBean bean);

    }

    public static class InnerAdapter extends BaseQuickAdapter<UserAttributeInfoBean, BaseViewHolder> {

        public InnerAdapter(@Nullable List<UserAttributeInfoBean> data) {
            super(R.layout.mine_attribute_adapter_item_layout, data);
        }

        @Override
        public void convert(BaseViewHolder helper, UserAttributeInfoBean item) {
            bindItem(helper, item);
        }

        public void bindItem(BaseViewHolder helper, UserAttributeInfoBean item) {
            if (item == null) {
                return;
            }
            // A null total shows "0"; the title is shown as given.
            helper.setText(R.id.tv_num, item.getTotal() == null ? "0" : item.getTotal());
            helper.setText(R.id.tv_name, item.getTitle());
            // The custom font is applied on every bind because rows can be recycled.
            ComExtKt.setTypeface((TextView) helper.getView(R.id.tv_num), "Akrobat-ExtraBold.otf", true);
        }
    }

}
