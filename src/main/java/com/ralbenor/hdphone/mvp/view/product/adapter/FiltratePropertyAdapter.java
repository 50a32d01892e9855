/*
 * Binds the filter panel's sections, where each MainPropertyBean row is either a price section
 * (item type 1) or a property section (item type 2). A price section has two editable bounds and a
 * three-column grid of preset choices; a property section has only a grid of toggleable values.
 * Each row builds a nested PropertyItemAdapter over the bean's filter_data list, and check toggles
 * are written into those PropertyBeans. In price rows, typing a bound clears every preset check,
 * and emptying both bounds restores the preset recorded in old_check_position. Clicks and
 * acceptable price ranges are reported through the optional PropertyItemClickListener.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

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
import com.ralbenor.hdphone.mvp.view.product.listener.PropertyItemClickListener;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class FiltratePropertyAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Robust hook consulted by every PatchProxy.proxy guard below; when an installed redirect
     * reports isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives property clicks, price preset clicks and typed ranges; every use checks for null,
     * so these events are dropped while no listener is set.
     */
    private PropertyItemClickListener itemClickListener;

    /**
     * Every item must be a MainPropertyBean. A null item passes the cast and is logged and skipped
     * in bindMainProperty.
     */
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, obj}, this, changeQuickRedirect, false, 17161, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindMainProperty(baseViewHolder, (FiltratePropertyBean.MainPropertyBean) obj);
    }

    public void bindMainProperty(BaseViewHolder baseViewHolder, FiltratePropertyBean.MainPropertyBean mainPropertyBean) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, mainPropertyBean}, this, changeQuickRedirect, false, 17154, new Class[]{BaseViewHolder.class, FiltratePropertyBean.MainPropertyBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mainPropertyBean == null) {
            Logger2.log(this.TAG, "item is null");
            return;
        }
        // Only types 1 and 2 bind anything; for any other type the holder's views are left
        // untouched.
        int itemType = mainPropertyBean.getItemType();
        if (itemType == 1) {
            bindPriceProperty(baseViewHolder, mainPropertyBean);
        } else if (itemType == 2) {
            bindPropertyItem(baseViewHolder, mainPropertyBean);
        }
    }

    /**
     * Handles taps inside a property section's grid, where i is the tapped value's index in
     * filter_data and only the tv_pv_name child counts. The outer row position is read from the
     * holder at click time rather than captured at bind time, so it reflects where the row is now.
     */
    private void onPropertyItemChildClick(FiltratePropertyBean.MainPropertyBean mainPropertyBean, BaseViewHolder baseViewHolder, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (PatchProxy.proxy(new Object[]{mainPropertyBean, baseViewHolder, baseQuickAdapter, view, new Integer(i)}, this, changeQuickRedirect, false, 17163, new Class[]{FiltratePropertyBean.MainPropertyBean.class, BaseViewHolder.class, BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.tv_pv_name) {
            toggleItemChecked(baseQuickAdapter, mainPropertyBean, i);
            PropertyItemClickListener propertyItemClickListener = this.itemClickListener;
            if (propertyItemClickListener != null) {
                propertyItemClickListener.onPropertyClick(baseViewHolder.getAdapterPosition(), i, view);
            }
        }
    }

    /**
     * Handles a tap on a price preset: it discards typed bounds, records which preset may need
     * restoring, toggles the preset and reports the click with the section's current position.
     */
    private void onPriceItemChildClick(FiltratePropertyBean.MainPropertyBean mainPropertyBean, BaseViewHolder baseViewHolder, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (PatchProxy.proxy(new Object[]{mainPropertyBean, baseViewHolder, baseQuickAdapter, view, new Integer(i)}, this, changeQuickRedirect, false, 17162, new Class[]{FiltratePropertyBean.MainPropertyBean.class, BaseViewHolder.class, BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.tv_pv_name) {
            // Choosing a preset discards any typed bound; notifyItemChanged rebinds the row so the
            // EditTexts are refilled from the now-empty values.
            if (!TextUtils.isEmpty(mainPropertyBean.getMin_price())) {
                mainPropertyBean.setMin_price("");
                notifyItemChanged(baseViewHolder.getAdapterPosition());
            }
            if (!TextUtils.isEmpty(mainPropertyBean.getMax_price())) {
                mainPropertyBean.setMax_price("");
                notifyItemChanged(baseViewHolder.getAdapterPosition());
            }
            // Records the preset being turned on so recoverPriceItemCheck can bring it back later;
            // -1 means this tap turns the preset off. Example: tapping unchecked preset 2 stores
            // 2, and tapping it again stores -1.
            if (!mainPropertyBean.getFilter_data().get(i).is_checked()) {
                mainPropertyBean.setOld_check_position(i);
            } else {
                mainPropertyBean.setOld_check_position(-1);
            }
            if (TextUtils.isEmpty(mainPropertyBean.getMin_price()) && TextUtils.isEmpty(mainPropertyBean.getMax_price())) {
                toggleItemChecked(baseQuickAdapter, mainPropertyBean, i);
            }
            PropertyItemClickListener propertyItemClickListener = this.itemClickListener;
            if (propertyItemClickListener != null) {
                propertyItemClickListener.onPriceClick(baseViewHolder.getAdapterPosition(), i, view);
            }
        }
    }

    /**
     * Flips the check state of filter_data[position] and redraws the nested grid. Price sections
     * allow a single selection, while property sections let each value toggle on its own.
     */
    private void toggleItemChecked(BaseQuickAdapter baseQuickAdapter, FiltratePropertyBean.MainPropertyBean mainPropertyBean, int position) {
        if (PatchProxy.proxy(new Object[]{baseQuickAdapter, mainPropertyBean, new Integer(position)}, this, changeQuickRedirect, false, 17156, new Class[]{BaseQuickAdapter.class, FiltratePropertyBean.MainPropertyBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<FiltratePropertyBean.PropertyBean> filter_data = mainPropertyBean.getFilter_data();
        if (filter_data != null && filter_data.get(position) != null) {
            boolean is_checked = filter_data.get(position).is_checked();
            // price items allow only one selection at a time
            if (mainPropertyBean.getItemType() == 1) {
                for (FiltratePropertyBean.PropertyBean next : filter_data) {
                    if (next != null) {
                        next.setIs_checked(false);
                    }
                }
            }
            // The old state is read before the clear loop runs, so tapping the price preset that
            // is already checked leaves nothing checked. In property sections the other values
            // keep their state, which allows several selections.
            filter_data.get(position).setIs_checked(!is_checked);
            // Redraws the whole nested grid because the clear loop may have changed any of its
            // rows.
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds a price section: the title, both bound fields, the preset grid, and a new pair of
     * TextWatchers tied to this bean and holder.
     */
    private void bindPriceProperty(final BaseViewHolder baseViewHolder, final FiltratePropertyBean.MainPropertyBean mainPropertyBean) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, mainPropertyBean}, this, changeQuickRedirect, false, 17157, new Class[]{BaseViewHolder.class, FiltratePropertyBean.MainPropertyBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Watchers from an earlier bind are detached before setText. Otherwise refilling the
        // fields would fire them, and they would write this bean's prices into the bean the
        // recycled holder showed before.
        removePriceWatcher((EditText) baseViewHolder.getView(R.id.et_min_price));
        removePriceWatcher((EditText) baseViewHolder.getView(R.id.et_max_price));
        baseViewHolder.setText(R.id.tv_title, mainPropertyBean.getPn_name()).setText(R.id.et_min_price, mainPropertyBean.getMin_price()).setText(R.id.et_max_price, mainPropertyBean.getMax_price());
        final RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rv_price_content);
        // A new three-column vertical grid manager and a new item adapter over this bean's
        // filter_data are created on every bind.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        final PropertyItemAdapter propertyItemAdapter = new PropertyItemAdapter(R.layout.filtrate_property_item, mainPropertyBean.getFilter_data());
        propertyItemAdapter.bindToRecyclerView(recyclerView);
        // Both the holder and the bean are captured here, so a tap always acts on the section this
        // bind belongs to.
        propertyItemAdapter.setOnItemChildClickListener((adapter, view, i) -> onPriceItemChildClick(mainPropertyBean, baseViewHolder, adapter, view, i));
        final EditText minPriceEdit = (EditText) baseViewHolder.getView(R.id.et_min_price);
        final EditText maxPriceEdit = (EditText) baseViewHolder.getView(R.id.et_max_price);
        // Runs on every keystroke. It stores the text as the minimum, unchecks every preset once
        // the field has text, reports the range if it is acceptable, then restores the remembered
        // preset if both fields are empty. Example: with preset 1 remembered, typing "5" unchecks
        // all presets; deleting the "5" while the maximum is empty checks preset 1 again.
        TextWatcher minWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 17167, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || charSequence == null) {
                    return;
                }
                mainPropertyBean.setMin_price(charSequence.toString());
                if (!TextUtils.isEmpty(charSequence)) {
                    recoverPriceItemStatus(mainPropertyBean, propertyItemAdapter);
                }
                setPriceItemProperty(baseViewHolder, mainPropertyBean, propertyItemAdapter);
                recoverPriceItemCheck(baseViewHolder, mainPropertyBean, propertyItemAdapter);
            }
        };
        minPriceEdit.addTextChangedListener(minWatcher);
        // Stored under the field's own id so that removePriceWatcher can find this watcher and
        // detach it on the next bind.
        minPriceEdit.setTag(R.id.et_min_price, minWatcher);
        // Counterpart of the minimum watcher for the upper bound, writing max_price instead of
        // min_price.
        TextWatcher maxWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 17168, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || charSequence == null) {
                    return;
                }
                mainPropertyBean.setMax_price(charSequence.toString());
                if (!TextUtils.isEmpty(charSequence)) {
                    recoverPriceItemStatus(mainPropertyBean, propertyItemAdapter);
                }
                setPriceItemProperty(baseViewHolder, mainPropertyBean, propertyItemAdapter);
                recoverPriceItemCheck(baseViewHolder, mainPropertyBean, propertyItemAdapter);
            }
        };
        maxPriceEdit.addTextChangedListener(maxWatcher);
        maxPriceEdit.setTag(R.id.et_max_price, maxWatcher);
    }

    /**
     * Reads the tag keyed by the view's id. That key matches the one passed to setTag because the
     * fields are fetched by those same ids. A tag that is not a TextWatcher is ignored.
     */
    private void removePriceWatcher(EditText editText) {
        Object old = editText.getTag(editText.getId());
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * Binds a multi-select property section: the title plus a three-column grid whose taps go to
     * onPropertyItemChildClick. Unlike price sections it has no EditText fields or watchers.
     */
    private void bindPropertyItem(BaseViewHolder baseViewHolder, FiltratePropertyBean.MainPropertyBean mainPropertyBean) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, mainPropertyBean}, this, changeQuickRedirect, false, 17155, new Class[]{BaseViewHolder.class, FiltratePropertyBean.MainPropertyBean.class}, Void.TYPE).isSupported) {
            return;
        }
        baseViewHolder.setText(R.id.tv_title, mainPropertyBean.getPn_name());
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rv_property_content);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        PropertyItemAdapter propertyItemAdapter = new PropertyItemAdapter(R.layout.filtrate_property_item, mainPropertyBean.getFilter_data());
        propertyItemAdapter.bindToRecyclerView(recyclerView);
        propertyItemAdapter.setOnItemChildClickListener((adapter, view, i) -> onPropertyItemChildClick(mainPropertyBean, baseViewHolder, adapter, view, i));
    }

    /**
     * Passes the typed range to onPriceEdited only when at least one bound is set and the range
     * can hold. The propertyItemAdapter argument is not read.
     */
    private void setPriceItemProperty(BaseViewHolder baseViewHolder, FiltratePropertyBean.MainPropertyBean mainPropertyBean, PropertyItemAdapter propertyItemAdapter) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, mainPropertyBean, propertyItemAdapter}, this, changeQuickRedirect, false, 17158, new Class[]{BaseViewHolder.class, FiltratePropertyBean.MainPropertyBean.class, PropertyItemAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(mainPropertyBean.getMin_price()) || !TextUtils.isEmpty(mainPropertyBean.getMax_price())) {
            // a minimum with more digits than the maximum cannot form a valid range
            if (!TextUtils.isEmpty(mainPropertyBean.getMin_price()) && !TextUtils.isEmpty(mainPropertyBean.getMax_price()) && mainPropertyBean.getMin_price().length() > mainPropertyBean.getMax_price().length()) {
                return;
            }
            // Empty or null bounds become empty strings for the callback. A bound becomes -1 when
            // StringUtils.toIntOrDefault falls back to the -1 default passed here.
            String min_price = TextUtils.isEmpty(mainPropertyBean.getMin_price()) ? "" : mainPropertyBean.getMin_price();
            String max_price = TextUtils.isEmpty(mainPropertyBean.getMax_price()) ? "" : mainPropertyBean.getMax_price();
            int intOrDefault = StringUtils.toIntOrDefault(min_price, -1);
            int intOrDefault2 = StringUtils.toIntOrDefault(max_price, -1);
            // Fires when the maximum is empty or the minimum is not above it. Examples: min "" and
            // max "100" gives -1 <= 100, so ("", "100") is reported. Min "50" and max "200" is
            // reported. Min "90" and max "80" is dropped here. Min "300" and max "20" already
            // returned on the length check above.
            if (!(!TextUtils.isEmpty(mainPropertyBean.getMax_price())) || intOrDefault <= intOrDefault2) {
                PropertyItemClickListener propertyItemClickListener = this.itemClickListener;
                if (propertyItemClickListener != null) {
                    propertyItemClickListener.onPriceEdited(min_price, max_price);
                }
                Logger2.log(this.TAG, "setPriceItemProperty-->");
            }
        }
    }

    /**
     * Unchecks every preset once a bound has text, so a typed range and a preset are never shown
     * selected together. old_check_position is not changed, so the preset can come back later.
     */
    private void recoverPriceItemStatus(FiltratePropertyBean.MainPropertyBean mainPropertyBean, PropertyItemAdapter propertyItemAdapter) {
        if (PatchProxy.proxy(new Object[]{mainPropertyBean, propertyItemAdapter}, this, changeQuickRedirect, false, 17160, new Class[]{FiltratePropertyBean.MainPropertyBean.class, PropertyItemAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        List<FiltratePropertyBean.PropertyBean> filter_data = mainPropertyBean.getFilter_data();
        if (filter_data != null) {
            for (FiltratePropertyBean.PropertyBean next : filter_data) {
                if (next != null) {
                    next.setIs_checked(false);
                }
            }
            propertyItemAdapter.notifyDataSetChanged();
            Logger2.log(this.TAG, "recoverPriceItemStatus-->");
        }
    }

    /**
     * Re-checks the remembered preset once both bounds are empty again, and re-sends it through
     * onPriceClick with a null view. The size test keeps old_check_position inside filter_data,
     * and -1 means there is nothing to restore.
     */
    private void recoverPriceItemCheck(BaseViewHolder baseViewHolder, FiltratePropertyBean.MainPropertyBean mainPropertyBean, PropertyItemAdapter propertyItemAdapter) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, mainPropertyBean, propertyItemAdapter}, this, changeQuickRedirect, false, 17159, new Class[]{BaseViewHolder.class, FiltratePropertyBean.MainPropertyBean.class, PropertyItemAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        if ((TextUtils.isEmpty(mainPropertyBean.getMin_price())) && (TextUtils.isEmpty(mainPropertyBean.getMax_price())) && mainPropertyBean.getOld_check_position() != -1 && mainPropertyBean.getFilter_data() != null && mainPropertyBean.getFilter_data().size() > mainPropertyBean.getOld_check_position()) {
            Logger2.log(this.TAG, "recoverPriceItemCheck-->");
            mainPropertyBean.getFilter_data().get(mainPropertyBean.getOld_check_position()).setIs_checked(true);
            propertyItemAdapter.notifyItemChanged(mainPropertyBean.getOld_check_position());
            PropertyItemClickListener propertyItemClickListener = this.itemClickListener;
            if (propertyItemClickListener != null) {
                propertyItemClickListener.onPriceClick(baseViewHolder.getAdapterPosition(), mainPropertyBean.getOld_check_position(), (View) null);
            }
        }
    }

    /**
     * Starts with a null data list; rows are supplied after construction.
     */
    protected FiltratePropertyAdapter() {
        super((List) null);
    }
}
