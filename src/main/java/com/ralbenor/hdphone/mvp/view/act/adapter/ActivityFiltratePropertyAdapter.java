/*
 * Renders a filter panel with two kinds of row: a price row (type 1), which has min and max text
 * fields above a grid of preset price options, and property rows (type 2), which have a grid of
 * options. Each bind builds a three-column grid with a new PropertyItemAdapter over the row's
 * filter_data list. The check flags therefore live in the shared beans, and both levels of adapter
 * change them directly. Preset prices are single-select and property options toggle on their own.
 * Typing a price clears the preset checks, and erasing both fields re-checks the preset remembered
 * from the last click. Results reach the caller through the listener given to setClickListener.
 */
package com.ralbenor.hdphone.mvp.view.act.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.FiltratePropertyBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.PropertyItemAdapter;
import com.ralbenor.hdphone.mvp.view.product.listener.PropertyItemClickListener;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;

public class ActivityFiltratePropertyAdapter extends BaseMultiItemQuickAdapter<FiltratePropertyBean.MainPropertyBean,
        BaseViewHolder> {

    private final String tag = "ActivityFiltratePropertyAdapter";
    /**
     * This listener is optional. Every callback site checks it for null, so the adapter still
     * works when none is set.
     */
    private PropertyItemClickListener clickListener;

    public ActivityFiltratePropertyAdapter(List<FiltratePropertyBean.MainPropertyBean> data) {
        super(data);
        // These values must match what MainPropertyBean.getItemType returns: 1 picks the price
        // layout and 2 picks the property layout. convert switches on the same two values.
        addItemType(1, R.layout.zlj_list_item_price_choose);
        addItemType(2, R.layout.zlj_list_item_choose_property);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(BaseViewHolder helper, FiltratePropertyBean.MainPropertyBean item) {
        if (item == null) {
            Logger2.debug(tag, "item is null");
            return;
        }

        Logger2.debug(tag, "convert position: " + helper.getAdapterPosition() + " itemType : " + item.getItemType());
        switch (item.getItemType()) {
            case 1:
                //  PRICE_ITEM
                convertPriceItem(helper, item);
                break;
            case 2:
                // PROPERTY_ITEM
                convertPropertyItem(helper, item);
                break;
            // Any other type value is left unbound.
            default:
                break;
        }
    }

    /**
     * Property rows allow several options at once, because the click handler only flips the option
     * that was clicked.
     */
    private void convertPropertyItem(BaseViewHolder helper, FiltratePropertyBean.MainPropertyBean item) {
        helper.setText(com.ralbenor.module_share.R.id.tv_title, item.getPn_name());

        RecyclerView recyclerView = helper.getView(R.id.rv_property_content);
        // A fresh layout manager and inner adapter are created on every bind, so a recycled
        // holder's grid always shows the current bean's options.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        PropertyItemAdapter propertyItemAdapter
                = new PropertyItemAdapter(R.layout.filtrate_property_item, item.getFilter_data());
        propertyItemAdapter.bindToRecyclerView(recyclerView);
        // The lambda captures this bind's item and helper. The outer position is read through
        // getAdapterPosition at click time, so the value passed on is current.
        propertyItemAdapter.setOnItemChildClickListener((adapter, view, position) -> handlePropertyItemClick(item,
                helper, adapter, view, position));
    }

    /**
     * 处理筛选项点击事件
     * <p>
     */
    private void handlePropertyItemClick(FiltratePropertyBean.MainPropertyBean item, BaseViewHolder helper,
                                         BaseQuickAdapter adapter, View view, int position) {
        // Only clicks on the option's name view count. The toggle runs before the listener is
        // called, so onPropertyClick sees the updated check flags.
        int viewId = view.getId();
        // 选择的item标记成见点击，并添加到已经选择的item
        if (viewId == R.id.tv_pv_name) {
            alternateFilterItemCheckStatus(adapter, item, position);
            if (null != clickListener) {
                clickListener.onPropertyClick(helper.getAdapterPosition(), position, view);
            }
        }
    }

    /**
     * 处理价格项点击事件
     * <p>
     */
    private void handlePriceItemClick(FiltratePropertyBean.MainPropertyBean item, BaseViewHolder helper,
                                      BaseQuickAdapter adapter, View view, int position) {
        // A preset and a typed range exclude each other, so a click on a preset first clears any
        // typed price. notifyItemChanged then rebinds the outer row so the fields show the empty
        // text.
        int viewId = view.getId();
        if (viewId == R.id.tv_pv_name) {
            // 清空输入框的价格
            if (!TextUtils.isEmpty(item.getMin_price())) {
                item.setMin_price("");
                notifyItemChanged(helper.getAdapterPosition());
            }
            if (!TextUtils.isEmpty(item.getMax_price())) {
                item.setMax_price("");
                notifyItemChanged(helper.getAdapterPosition());
            }

            // 保存单价项点击前的选择状态，用作还原
            if (!item.getFilter_data().get(position).is_checked()) {
                item.setOld_check_position(position);
            } else {
                item.setOld_check_position(-1);
            }

            // 价格区间为空时，才切换单价项的选中状态
            if (TextUtils.isEmpty(item.getMin_price()) && TextUtils.isEmpty(item.getMax_price())) {
                alternateFilterItemCheckStatus(adapter, item, position);
            }
            if (null != clickListener) {
                clickListener.onPriceClick(helper.getAdapterPosition(), position, view);
            }
        }

    }

    /**
     * 价格项转换
     * <p>
     */
    private void convertPriceItem(BaseViewHolder helper, FiltratePropertyBean.MainPropertyBean item) {
        // These calls must come before the setText calls below. Otherwise, filling the fields from
        // the bean would fire the old watchers, which would clear preset checks and call
        // onPriceEdited as if the user had typed.
        removePriceWatcher(helper.getView(R.id.et_min_price));
        removePriceWatcher(helper.getView(R.id.et_max_price));
        helper.setText(com.ralbenor.module_share.R.id.tv_title, item.getPn_name())
                .setText(R.id.et_min_price, item.getMin_price())
                .setText(R.id.et_max_price, item.getMax_price());
        RecyclerView recyclerView = helper.getView(R.id.rv_price_content);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        final PropertyItemAdapter priceItemAdapter
                = new PropertyItemAdapter(R.layout.filtrate_property_item, item.getFilter_data());
        priceItemAdapter.bindToRecyclerView(recyclerView);
        priceItemAdapter.setOnItemChildClickListener((adapter, view, position) -> handlePriceItemClick(item, helper,
                adapter, view, position));

        final EditText minPriceEt = helper.getView(R.id.et_min_price);
        final EditText maxPriceEt = helper.getView(R.id.et_max_price);

        // The previous bind's watcher is removed before the text is set, so a recycled holder
        // runs only the watcher of its current item.
        TextWatcher minWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The steps run in a set order. The typed value is stored first, and a non-empty
                // value unchecks every preset. The range is then reported if it is valid. Only
                // when both fields are empty is the remembered preset checked again.
                if (null == s) {
                    return;
                }
                //   清空单价的选择
                item.setMin_price(s.toString());
                if (!TextUtils.isEmpty(s)) {
                    clearPriceItemChecks(item, priceItemAdapter);
                }
                setPriceItemProperty(helper, item, priceItemAdapter);
                recoverPriceItemCheck(helper, item, priceItemAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        minPriceEt.addTextChangedListener(minWatcher);
        // The watcher is stored in the view's tag, keyed by the view's own id, so that
        // removePriceWatcher can find and detach it on the next bind.
        minPriceEt.setTag(minPriceEt.getId(), minWatcher);

        // This mirrors the min watcher but writes max_price, so either field alone can trigger
        // clearing, reporting and recovery.
        TextWatcher maxWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null == s) {
                    return;
                }
                //   清空单价的选择
                item.setMax_price(s.toString());
                if (!TextUtils.isEmpty(s)) {
                    clearPriceItemChecks(item, priceItemAdapter);
                }
                setPriceItemProperty(helper, item, priceItemAdapter);
                recoverPriceItemCheck(helper, item, priceItemAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        maxPriceEt.addTextChangedListener(maxWatcher);
        maxPriceEt.setTag(maxPriceEt.getId(), maxWatcher);
    }

    private void removePriceWatcher(EditText editText) {
        // A missing tag, as on the first bind of a holder, or any tag that is not a TextWatcher is
        // ignored.
        Object old = editText.getTag(editText.getId());
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * 设置新的价格区间，并回调给上层
     * <p>
     */
    private void setPriceItemProperty(BaseViewHolder helper, FiltratePropertyBean.MainPropertyBean item,
                                      PropertyItemAdapter priceItemAdapter) {
        // With both fields empty nothing is reported. Restoring a preset in that case is left to
        // recoverPriceItemCheck, which the watchers call next.
        if (TextUtils.isEmpty(item.getMin_price()) && TextUtils.isEmpty(item.getMax_price())) {
            return;
        }

        String minPrice = item.getMin_price();
        String maxPrice = item.getMax_price();
        // Comparing digit counts rejects a longer min before any parsing. For example, min "100"
        // with max "50" stops here because 3 > 2.
        if (!TextUtils.isEmpty(minPrice)
                && !TextUtils.isEmpty(maxPrice)
                && minPrice.length() > maxPrice.length()) {
            // 最小价格长度大于最大价格长度，不符合要求
            return;
        }
        // An empty field is sent as "0". For example, min "20" with an empty max is reported as
        // ("20", "0"), and the min-greater-than-max check below is skipped because the raw max is
        // empty.
        minPrice = TextUtils.isEmpty(minPrice) ? "0" : minPrice;
        maxPrice = TextUtils.isEmpty(maxPrice) ? "0" : maxPrice;

        int minPriceValue = StringUtils.parseInt(minPrice, -1);
        int maxPriceValue = StringUtils.parseInt(maxPrice, -1);
        // Example: min "90" and max "50" parse to 90 and 50 and stop here, while min "50" and max
        // "80" pass and reach onPriceEdited.
        if (!TextUtils.isEmpty(item.getMax_price()) && minPriceValue > maxPriceValue) {
            // 最小价格大于最大价格， 不符合要求
            return;
        }
        if (null != clickListener) {
            clickListener.onPriceEdited(minPrice, maxPrice);
        }
        Logger2.debug(tag, "setPriceItemProperty-->");
    }


    /**
     * 清空单价的所有选中
     * <p>
     */
    private void clearPriceItemChecks(FiltratePropertyBean.MainPropertyBean mainPropertyBean,
                                      PropertyItemAdapter priceItemAdapter) {
        // Null entries are skipped, and the inner grid is refreshed once after the loop instead of
        // once per entry.
        List<FiltratePropertyBean.PropertyBean> filterDatas = mainPropertyBean.getFilter_data();
        if (filterDatas != null) {
            for (FiltratePropertyBean.PropertyBean bean : filterDatas) {
                if (null == bean) {
                    continue;
                }
                bean.setIs_checked(false);
            }
            priceItemAdapter.notifyDataSetChanged();
            Logger2.debug(tag, "recoverPriceItemStatus-->");
        }
    }

    /**
     * 点击选中项和自定义项的互斥处理,对当前选中项进行状态取反
     * <p>
     *
     * @param mainPropertyBean 当前筛选项
     * @param position         当前点击的选项
     */
    private void alternateFilterItemCheckStatus(BaseQuickAdapter adapter,
                                                FiltratePropertyBean.MainPropertyBean mainPropertyBean,
                                                int position) {
        List<FiltratePropertyBean.PropertyBean> filterData = mainPropertyBean.getFilter_data();
        // A null list, or a null entry at the clicked position, leaves every flag unchanged.
        if (filterData == null || filterData.get(position) == null) {
            return;
        }

        // 点击前是否被选中
        boolean isChecked = filterData.get(position).is_checked();

        // 单价是单选，这里判断是否是单价项
        if (1 == mainPropertyBean.getItemType()) {
            // 单选
            for (FiltratePropertyBean.PropertyBean bean : filterData) {
                if (null == bean) {
                    continue;
                }
                bean.setIs_checked(false);
            }
        }

        // isChecked was read before the loop cleared the flags, so this line flips the clicked
        // option's state from before the click. For the price row, with [a checked, b, c],
        // clicking b leaves only b checked, and clicking b again leaves none. Property rows skip
        // the loop, so the other options keep their flags.
        filterData.get(position).setIs_checked(!isChecked);
        adapter.notifyDataSetChanged();
    }

    /**
     * 恢复价格项选择状态
     */
    private void recoverPriceItemCheck(BaseViewHolder helper,
                                       FiltratePropertyBean.MainPropertyBean item,
                                       PropertyItemAdapter priceItemAdapter) {
        // 价格不为空时， 不恢复价格项
        if (!TextUtils.isEmpty(item.getMin_price()) || !TextUtils.isEmpty(item.getMax_price())) {
            return;
        }

        // 没有选中项，不需要恢复
        if (item.getOld_check_position() == -1) {
            return;
        }

        // 无效数据检查
        if (item.getFilter_data() == null
                || item.getFilter_data().size() <= item.getOld_check_position()) {
            return;
        }

        Logger2.debug(tag, "recoverPriceItemCheck-->");
        // This re-checks the preset remembered by handlePriceItemClick and reports it through
        // onPriceClick with a null view, since no view was clicked. old_check_position is not
        // reset, so the same preset comes back each time both fields are emptied again.
        item.getFilter_data().get(item.getOld_check_position()).setIs_checked(true);
        priceItemAdapter.notifyItemChanged(item.getOld_check_position());
        // 告知上层数据处理状态
        if (null != clickListener) {
            clickListener.onPriceClick(helper.getAdapterPosition(), item.getOld_check_position(), null);
        }
    }

    public void setClickListener(PropertyItemClickListener listener) {
        this.clickListener = listener;
    }
}
