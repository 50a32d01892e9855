/*
 * Drives a filter panel list with two row kinds: type 1 is a price row with min/max text fields
 * above a grid of preset price options, and type 2 is a property row with a grid of options. Each
 * bind builds a three-column inner grid adapter over the item's filter_data, and clicks on an
 * option's tv_pv_name toggle a single selection and are reported to the PropertyItemClickListener.
 * The price row's bind stores its holder, item and inner adapter in fields that two shared
 * TextWatchers read. Typing a price therefore clears any checked preset and, when the range passes
 * validation, reports onPriceEdited.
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
import com.ralbenor.hdphone.mvp.entity.bargain.BargainFilterDataBean;
import com.ralbenor.hdphone.mvp.view.product.listener.PropertyItemClickListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;

public class BargainFilterPropertyAdapter extends BaseMultiItemQuickAdapter<BargainFilterDataBean.DataBean.FilterDataBeanX, BaseViewHolder> {

    /**
     * Created lazily in bindPriceItem and reused by every later price bind rather than rebuilt.
     */
    private TextWatcher maxPriceWatcher;
    private TextWatcher minPriceWatcher;

    /**
     * Overwritten on each price bind; the watchers read these fields, so typing always acts on the
     * most recently bound price row.
     */
    private BaseViewHolder priceHolder;
    private BargainFilterDataBean.DataBean.FilterDataBeanX priceItem;
    private BargainFilterPriceItemAdapter priceAdapter;

    /**
     * One-shot skip flags: while true, the next onTextChanged of that field returns early and
     * resets the flag to false, so one programmatic text change is not treated as user input.
     */
    private boolean ignoreMinChange = false;
    private boolean ignoreMaxChange = false;

    public BargainFilterPropertyAdapter(List<BargainFilterDataBean.DataBean.FilterDataBeanX> data) {
        super(data);
        // Type 1 selects the price layout and type 2 the property layout; convert dispatches on
        // the same two numbers.
        addItemType(1, R.layout.revision_filtraten_property_one_item);
        addItemType(2, R.layout.revision_filtraten_property_two_item);
    }

    private PropertyItemClickListener itemClickListener;

    public void setItemClickListener(PropertyItemClickListener l) {
        this.itemClickListener = l;
    }

    @Override
    protected void convert(BaseViewHolder holder, BargainFilterDataBean.DataBean.FilterDataBeanX item) {
        // Items of any other type fall through and are left unbound.
        switch (item.getItemType()) {
            case 1:
                bindPriceItem(holder, item);
                break;
            case 2:
                bindPropertyItem(holder, item);
                break;
        }
    }

    private void bindPropertyItem(BaseViewHolder holder, BargainFilterDataBean.DataBean.FilterDataBeanX item) {
        holder.setText(com.ralbenor.module_share.R.id.tv_title, item.getPn_name());
        RecyclerView propertyContentView = holder.getView(R.id.rv_property_content);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        propertyContentView.setLayoutManager(manager);
        // A fresh inner adapter is made on every bind over the item's own filter_data list, so
        // check flags set by toggleItemCheck are written into the model itself.
        BaseQuickAdapter adapter = new BargainFilterPriceItemAdapter(R.layout.filtrate_property_item, item.getFilter_data());
        adapter.bindToRecyclerView(propertyContentView);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onPropertyItemChildClick(item, holder, adapter1, view, position));
    }

    /**
     * 改变选中状态
     */
    private void toggleItemCheck(BaseQuickAdapter adapter, BargainFilterDataBean.DataBean.FilterDataBeanX item, int position) {
        List<BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean> filterDatas = item.getFilter_data();
        // Single-select toggle: every option is cleared, then the clicked one gets the inverse of
        // its old state. For example, with [true,false,false], clicking 0 leaves all false and
        // clicking 1 gives [false,true,false].
        boolean itemCheck = filterDatas.get(position).isCheck();
        for (BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean bean : filterDatas) {
            bean.setCheck(false);
        }
        filterDatas.get(position).setCheck(!itemCheck);
        adapter.notifyDataSetChanged();
    }


    private void onPropertyItemChildClick(BargainFilterDataBean.DataBean.FilterDataBeanX item, BaseViewHolder holder, BaseQuickAdapter adapter, View view, int position) {
        // Clicks on a disabled row are ignored, and only the tv_pv_name child counts.
        if(!item.isEnable()){
            return;
        }
        if (view.getId() == R.id.tv_pv_name) {
            toggleItemCheck(adapter,item,position);
            if (itemClickListener != null) {
                // The listener receives the outer row position from the holder and the option
                // position inside the inner grid.
                itemClickListener.onPropertyClick(holder.getAdapterPosition(), position, view);
            }
        }
    }

    private void onPriceItemChildClick(BargainFilterDataBean.DataBean.FilterDataBeanX item, BaseViewHolder holder, BaseQuickAdapter adapter, View view, int position) {
        if(!item.isEnable()){
            return;
        }
        if (view.getId() == R.id.tv_pv_name) {
            // A preset click first clears any typed min and max, keeping a typed range and a
            // preset choice exclusive; each clear rebinds the row so the text fields empty.
            if (!TextUtils.isEmpty(item.getMinPrice())) {
                item.setMinPrice("");
                notifyItemChanged(holder.getAdapterPosition());
            }
            if (!TextUtils.isEmpty(item.getMaxPrice())) {
                item.setMaxPrice("");
                notifyItemChanged(holder.getAdapterPosition());
            }
            BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean itemBean = item.getFilter_data().get(position);
            // Recorded before toggling: the clicked position when it is about to become checked,
            // or -1 when clicking the already checked option will deselect it.
            if (!itemBean.isCheck()) {
                item.setOld_check_position(position);
            } else {
                item.setOld_check_position(-1);
            }
            if (TextUtils.isEmpty(item.getMinPrice()) && TextUtils.isEmpty(item.getMaxPrice())) {
                toggleItemCheck(adapter,item,position);
            }
            if (itemClickListener != null) {
                itemClickListener.onPriceClick(holder.getAdapterPosition(), position, view);
            }
        }
    }

    private void bindPriceItem(BaseViewHolder holder, final BargainFilterDataBean.DataBean.FilterDataBeanX item) {
        priceHolder = holder;
        priceItem = item;
        // These setText calls run before the watchers are reattached below, so a watcher still
        // attached from an earlier bind of this holder may fire here; priceItem already points at
        // this item, but priceAdapter still holds the previous inner adapter.
        holder.setText(com.ralbenor.module_share.R.id.tv_title, item.getPn_name())
                .setText(R.id.et_min_price, item.getMinPrice())
                .setText(R.id.et_max_price, item.getMaxPrice());
        RecyclerView priceContentView = holder.getView(R.id.rv_price_content);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        priceContentView.setLayoutManager(manager);
        BargainFilterPriceItemAdapter adapter = new BargainFilterPriceItemAdapter(R.layout.filtrate_property_item, item.getFilter_data());
        // Unlike property rows, this adapter is kept in priceAdapter so the watchers can clear its
        // checks.
        priceContentView.setAdapter(adapter);
        priceAdapter = adapter;
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onPriceItemChildClick(item, holder, adapter1, view, position));
        EditText minPriceView = holder.getView(R.id.et_min_price);
        EditText maxPriceView = holder.getView(R.id.et_max_price);
        // The watchers are created once per adapter; later binds reattach the same instances, and
        // callbacks act on the item, holder and inner adapter of the latest bind.
        if (minPriceWatcher == null) {
            minPriceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s == null) {
                        return;
                    }
                    if (ignoreMinChange) {
                        ignoreMinChange = false;
                        return;
                    }
                    // The raw text is stored before any validation, so the model mirrors partial
                    // input such as a lone "1".
                    priceItem.setMinPrice(s.toString());
                    // Any non-empty typed price clears the checked preset option; emptying the
                    // field leaves presets as they are.
                    if(!TextUtils.isEmpty(s)){
                        recoverPriceItemStatus(priceItem,priceAdapter);
                    }
                    setPriceItemProperty(priceHolder, priceItem, priceAdapter);
                    refreshPriceState(priceHolder, priceItem, priceAdapter);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
        }
        // Removing first keeps the same watcher from being attached twice when a holder is
        // rebound.
        minPriceView.removeTextChangedListener(minPriceWatcher);
        minPriceView.addTextChangedListener(minPriceWatcher);
        if (maxPriceWatcher == null) {
            maxPriceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s == null) {
                        return;
                    }
                    if (ignoreMaxChange) {
                        ignoreMaxChange = false;
                        return;
                    }
                    // Same flow as the min watcher, applied to the max field.
                    priceItem.setMaxPrice(s.toString());
                    if(!TextUtils.isEmpty(s)){
                        recoverPriceItemStatus(priceItem,priceAdapter);
                    }
                    setPriceItemProperty(priceHolder, priceItem, priceAdapter);
                    refreshPriceState(priceHolder, priceItem, priceAdapter);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
        }
        maxPriceView.removeTextChangedListener(maxPriceWatcher);
        maxPriceView.addTextChangedListener(maxPriceWatcher);
    }

    private void refreshPriceState(BaseViewHolder holder, BargainFilterDataBean.DataBean.FilterDataBeanX item, BargainFilterPriceItemAdapter adapter) {
        // do nothing
    }

    private void recoverPriceItemStatus(BargainFilterDataBean.DataBean.FilterDataBeanX item, BargainFilterPriceItemAdapter adapter) {
        // A null or empty list does nothing and logs nothing.
        List<BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean> filterDatas = item.getFilter_data();
        if(!BeanUtils.isEmpty(filterDatas)){
            boolean notifyView  = false;
            for(BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean filterData : filterDatas) {
                // Records whether any option was checked so the views refresh only when something
                // actually changed.
                if(!notifyView){
                    notifyView = filterData.isCheck();
                }
                filterData.setCheck(false);
            }
            if(notifyView){
                adapter.notifyDataSetChanged();
                // Refreshes outer row 0 as well as the inner grid.
                notifyItemChanged(0);
            }
            Logger2.log(TAG,"recoverPriceItemStatus-->");
        }
    }

    private void setPriceItemProperty(BaseViewHolder holder, BargainFilterDataBean.DataBean.FilterDataBeanX item, BargainFilterPriceItemAdapter adapter) {
        // 最高价必须高于最低价
        if(TextUtils.isEmpty(item.getMinPrice()) && TextUtils.isEmpty(item.getMaxPrice())){
            return;
        }
        // A cheap first check: with both set, a min with more characters than the max, such as
        // "100" against "50", is rejected without parsing.
        if(!TextUtils.isEmpty(item.getMinPrice())
                && !TextUtils.isEmpty(item.getMaxPrice())
                &&item.getMinPrice().length() > item.getMaxPrice().length()){
            return;
        }

        // An empty side becomes "0", and the listener receives that "0", not an empty string.
        String minPrice = TextUtils.isEmpty(item.getMinPrice()) ? "0":item.getMinPrice();
        String maxPrice = TextUtils.isEmpty(item.getMaxPrice()) ? "0":item.getMaxPrice();
        // Unparsable text parses to -1.
        int minClicks = StringUtils.parseInt(minPrice,-1);
        int maxClicks = StringUtils.parseInt(maxPrice,-1);
        // The order check applies only when a max was typed. Min "20" with max empty becomes
        // ("20","0") and is reported; min "30" with max "25" is rejected.
        if(!TextUtils.isEmpty(item.getMaxPrice()) && minClicks > maxClicks){
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onPriceEdited(minPrice,maxPrice);
        }
        Logger2.log(TAG,"setPriceItemProperty-->");
    }


    /**
     * Set to true just before writing the max field from code so the watcher skips that single
     * change.
     */
    public void setIgnoreMaxChange(boolean ignoreMaxChange) {
        this.ignoreMaxChange = ignoreMaxChange;
    }

    public void setIgnoreMinChange(boolean ignoreMinChange) {
        this.ignoreMinChange = ignoreMinChange;
    }
}
