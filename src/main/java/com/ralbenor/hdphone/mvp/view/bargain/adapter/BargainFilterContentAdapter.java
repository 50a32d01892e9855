/*
 * Renders a filter panel made of two kinds of rows. Type 1 is a price row with min and max inputs
 * over a three-column grid of preset options, and type 2 is a property row with only the grid.
 * Each row gets a nested PropertyItemAdapter over the bean's own filter data list, so checked
 * flags live in the beans and survive rebinding. Tapping an option makes it the only checked one,
 * or unchecks it, and reports to clickListener. Typing a price clears the presets and reports a
 * valid range, and emptying both inputs restores the preset remembered in old_check_position.
 */
package com.ralbenor.hdphone.mvp.view.bargain.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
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

public class BargainFilterContentAdapter extends BaseMultiItemQuickAdapter<FiltratePropertyBean.MainPropertyBean, BaseViewHolder> {
    /**
     * Receives option taps and price edits; every call is guarded for null, so with no listener
     * the adapter only updates its beans and views.
     */
    private PropertyItemClickListener clickListener;

    /**
     * Single-select toggle. The clicked state is read before every item is cleared, because
     * clearing first would always leave it false and a tap could never deselect. Example: with
     * [false, true, false], tapping 1 leaves all false, while tapping 2 gives [false, false,
     * true].
     */
    private void toggleFilterItem(BaseQuickAdapter adapter, FiltratePropertyBean.MainPropertyBean mainBean,
                                  int position) {
        List<FiltratePropertyBean.PropertyBean> dataList = mainBean.getFilter_data();
        boolean is_checked = dataList.get(position).is_checked();
        for (FiltratePropertyBean.PropertyBean bean : dataList) {
            bean.setIs_checked(false);
        }
        dataList.get(position).setIs_checked(!is_checked);
        // A whole-list refresh is used because the previously checked item and the tapped one can
        // both change.
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles a tap on a preset price. Typed prices are cleared so the preset takes over.
     * old_check_position records the option being checked, or -1 when the tap unchecks it, so
     * recoverPriceItemCheck can later restore it.
     */
    private void onPriceItemChildClick(FiltratePropertyBean.MainPropertyBean mainBean,
                                       BaseViewHolder baseViewHolder,
                                       BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_pv_name:
                if (!TextUtils.isEmpty(mainBean.getMin_price())) {
                    mainBean.setMin_price("");
                    // This rebinds the outer row so the inputs show the cleared text.
                    // convertPriceItem detaches the watchers before setting text, so the rebind
                    // does not run them again.
                    notifyItemChanged(baseViewHolder.getAdapterPosition());
                }
                if (!TextUtils.isEmpty(mainBean.getMax_price())) {
                    mainBean.setMax_price("");
                    notifyItemChanged(baseViewHolder.getAdapterPosition());
                }
                // The flag is read before toggleFilterItem flips it, so "unchecked now" means this
                // tap is about to check it.
                if (!mainBean.getFilter_data().get(position).is_checked()) {
                    mainBean.setOld_check_position(position);
                } else {
                    mainBean.setOld_check_position(-1);
                }
                if (TextUtils.isEmpty(mainBean.getMin_price()) && TextUtils.isEmpty(mainBean.getMax_price())) {
                    toggleFilterItem(adapter, mainBean, position);
                }
                if (clickListener != null) {
                    // Reports the outer row's adapter position together with the option index
                    // inside the grid.
                    clickListener.onPriceClick(baseViewHolder.getAdapterPosition(), position, view);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A property tap just toggles the option and reports the outer row position and option index
     * through onPropertyClick.
     */
    private void onPropertyItemChildClick(FiltratePropertyBean.MainPropertyBean mainBean,
                                          BaseViewHolder baseViewHolder,
                                          BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_pv_name:
                toggleFilterItem(adapter, mainBean, position);
                if (clickListener != null) {
                    clickListener.onPropertyClick(baseViewHolder.getAdapterPosition(), position, view);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs only when both typed prices are empty. It re-checks the remembered preset and reports
     * it through onPriceClick with a null view, since no tap happened. The size check skips an
     * index that no longer fits the list, and -1 means nothing to restore. Example: preset 2 is
     * checked, the user types "100", which unchecks all presets, then deletes it, and preset 2 is
     * checked and reported again.
     */
    private void recoverPriceItemCheck(BaseViewHolder baseViewHolder, FiltratePropertyBean.MainPropertyBean mainBean, PropertyItemAdapter propertyItemAdapter) {
        if (TextUtils.isEmpty(mainBean.getMin_price())
                && TextUtils.isEmpty(mainBean.getMax_price())) {

            if (mainBean.getOld_check_position() != -1) {
                if (mainBean.getFilter_data().size() > mainBean.getOld_check_position()) {
                    Logger2.log(TAG, "recoverPriceItemCheck-->");
                    mainBean.getFilter_data().get(mainBean.getOld_check_position()).setIs_checked(true);
                    propertyItemAdapter.notifyItemChanged(mainBean.getOld_check_position());
                    if (clickListener != null) {
                        clickListener.onPriceClick(baseViewHolder.getAdapterPosition(), mainBean.getOld_check_position(), null);
                    }
                }
            }
        }

    }

    /**
     * Unchecks every preset once a typed price exists. old_check_position is left as is, so the
     * choice can still be restored later. A null list is skipped.
     */
    private void recoverPriceItemStatus(FiltratePropertyBean.MainPropertyBean mainBean,
                                        PropertyItemAdapter propertyItemAdapter) {
        List<FiltratePropertyBean.PropertyBean> dataList = mainBean.getFilter_data();
        if (null != dataList) {
            for (FiltratePropertyBean.PropertyBean bean : dataList) {
                bean.setIs_checked(false);
            }
            propertyItemAdapter.notifyDataSetChanged();
            Logger2.log(TAG, "recoverPriceItemStatus-->");
        }
    }

    private void convertPriceItem(BaseViewHolder baseViewHolder, FiltratePropertyBean.MainPropertyBean mainBean) {
        EditText etPriceMin = baseViewHolder.getView(R.id.et_min_price);
        EditText etPriceMax = baseViewHolder.getView(R.id.et_max_price);
        // Each watcher is stored as a tag keyed by its input's id (see the setTag calls below),
        // which is how a later bind finds and detaches it.
        removePriceWatcher(etPriceMin, R.id.et_min_price);
        removePriceWatcher(etPriceMax, R.id.et_max_price);
        baseViewHolder.setText(com.ralbenor.module_share.R.id.tv_title, mainBean.getPn_name())
                .setText(R.id.et_min_price, mainBean.getMin_price())
                .setText(R.id.et_max_price, mainBean.getMax_price());
        RecyclerView rvPriceContent = baseViewHolder.getView(R.id.rv_price_content);
        // A fresh three-column layout manager and nested adapter are created on every bind of the
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvPriceContent.setLayoutManager(gridLayoutManager);
        // The nested adapter shares the bean's list, so toggles from its clicks change the bean
        // data directly.
        PropertyItemAdapter propertyItemAdapter = new PropertyItemAdapter(R.layout.filtrate_property_item,
                mainBean.getFilter_data());
        propertyItemAdapter.bindToRecyclerView(rvPriceContent);
        propertyItemAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onPriceItemChildClick(mainBean, baseViewHolder, adapter, view, position));

        // The watchers from an earlier bind are removed above before the text is set, so each
        // input carries only the watcher of its current bean.
        TextWatcher minWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is stored first because every helper after it reads the bean's prices.
                // A non-empty value clears the presets; then a valid range is reported, and if
                // both fields are now empty the remembered preset comes back.
                if (s == null) return;
                mainBean.setMin_price(s.toString());
                if (!TextUtils.isEmpty(s)) {
                    recoverPriceItemStatus(mainBean, propertyItemAdapter);
                }
                setPriceItemProperty(baseViewHolder, mainBean, propertyItemAdapter);
                recoverPriceItemCheck(baseViewHolder, mainBean, propertyItemAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etPriceMin.addTextChangedListener(minWatcher);
        etPriceMin.setTag(R.id.et_min_price, minWatcher);
        TextWatcher maxWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the min watcher: the stored max is written first, then the same clear,
                // report and restore sequence runs.
                if (s == null) return;
                mainBean.setMax_price(s.toString());
                if (!TextUtils.isEmpty(s)) {
                    recoverPriceItemStatus(mainBean, propertyItemAdapter);
                }
                setPriceItemProperty(baseViewHolder, mainBean, propertyItemAdapter);
                recoverPriceItemCheck(baseViewHolder, mainBean, propertyItemAdapter);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etPriceMax.addTextChangedListener(maxWatcher);
        etPriceMax.setTag(R.id.et_max_price, maxWatcher);
    }

    /**
     * Looks up the watcher saved under this key; the instanceof test also skips a first bind,
     * where no tag is set yet.
     */
    private void removePriceWatcher(EditText editText, int key) {
        Object old = editText.getTag(key);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * Reports a range only when it is plausible, and sends an empty side as "0". Examples: min "",
     * max "80" gives ("0", "80"); min "50", max "" gives ("50", "0"); min "500", max "80" stops at
     * the length test; min "90", max "80" stops at the numeric test.
     */
    private void setPriceItemProperty(BaseViewHolder baseViewHolder, FiltratePropertyBean.MainPropertyBean mainBean,
                                      PropertyItemAdapter propertyItemAdapter) {
        if (TextUtils.isEmpty(mainBean.getMin_price())
                && TextUtils.isEmpty(mainBean.getMax_price())) return;
        // a minimum with more digits than the maximum cannot form a valid range
        if (!TextUtils.isEmpty(mainBean.getMin_price()) && !TextUtils.isEmpty(mainBean.getMax_price())
                && (mainBean.getMin_price().length() > mainBean.getMax_price().length())) {
            return;
        }
        String min_price = TextUtils.isEmpty(mainBean.getMin_price()) ? "0" : mainBean.getMin_price();
        String max_price = TextUtils.isEmpty(mainBean.getMax_price()) ? "0" : mainBean.getMax_price();

        int minPrice = StringUtils.toInt(min_price, -1);
        int maxPrice = StringUtils.toInt(max_price, -1);

        // The numeric comparison runs only when a max was typed, so the "0" substituted for an
        // empty max never blocks a lone minimum.
        if (!TextUtils.isEmpty(mainBean.getMax_price()) && minPrice > maxPrice) {
            return;
        }
        if (clickListener != null) {
            clickListener.onPriceEdited(min_price, max_price);
        }
        Logger2.log(TAG, "setPriceItemProperty-->");
    }

    /**
     * Binds a property row the same way as the price grid, but taps go to onPropertyItemChildClick
     * and there are no inputs or watchers to manage.
     */
    private void convertPropertyItem(BaseViewHolder baseViewHolder, FiltratePropertyBean.MainPropertyBean mainBean) {
        baseViewHolder.setText(com.ralbenor.module_share.R.id.tv_title, mainBean.getPn_name());
        RecyclerView rvPropertyContent = baseViewHolder.getView(R.id.rv_property_content);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvPropertyContent.setLayoutManager(gridLayoutManager);
        PropertyItemAdapter propertyItemAdapter = new PropertyItemAdapter(R.layout.filtrate_property_item,
                mainBean.getFilter_data());
        propertyItemAdapter.bindToRecyclerView(rvPropertyContent);
        propertyItemAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onPropertyItemChildClick(mainBean, baseViewHolder, adapter, view, position));
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FiltratePropertyBean.MainPropertyBean mainBean) {
        // Item type 1 selects the price row and 2 the property row; any other type is left
        // unbound.
        switch (mainBean.getItemType()) {
            case 1:
                convertPriceItem(baseViewHolder, mainBean);
                break;
            case 2:
                convertPropertyItem(baseViewHolder, mainBean);
                break;
            default:
                break;
        }

    }

    /**
     * Starts with null data, so rows are supplied later through the base adapter.
     */
    protected BargainFilterContentAdapter() {
        super(null);
    }

}
