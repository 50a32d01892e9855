/*
 * Drop-down price filter: preset price options appear in a three-column grid, with low and high
 * text fields for a custom range. onCreate finds the views, builds the grid and the input
 * watchers, fills the inputs or marks a preset from the filter data's min and max prices, then
 * wires the clicks and fires the creation callback. Tapping a preset reports a copy of it, and
 * confirming reports a typed "min-max" range. Either way the popup updates LatestBrowseHelper's
 * price-filter flag and dismisses itself, which calls the dismiss listener.
 */
package com.ralbenor.hdphone.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData.OptionVal;
import com.ralbenor.hdphone.mvp.view.home.helper.LatestBrowseHelper;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.Logger2;
import com.lxj.xpopup.core.BasePopupView;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class FilterPriceV3Popup extends MyPartShadowPopupView {
    private                  Context                   context;
    private                  int                       index;
    private                  FiltrateCommonData        filtrateData;
    /**
     * The same list instance is handed to the adapter; syncPriceInputs writes each item's checked
     * flag into it, and the adapter reads that flag when binding a row.
     */
    private                  List<OptionVal>           optionValList;
    private                  String                    priceRange;
    // 价格选择回调
    private                  OnPriceSelectListenerV2    priceSelectListener;
    // 弹窗消失的回调
    private                  OnDismissListener         dismissListener;
    private                  OnPopupCreateListener     popupCreateListener;
    private                  PriceAdapter              priceAdapter;

    private                  RecyclerView              priceRecyclerView;
    private                  EditText                  lowPriceEdit;
    private                  EditText                  highPriceEdit;
    private                  RTextView                 confirmView;
    public FilterPriceV3Popup(@NonNull Context context,
                              @NonNull FiltrateCommonData filtrateCommonData) {
        // Delegates with an index of -1.
        this(context, filtrateCommonData, -1);
    }
    public FilterPriceV3Popup(@NonNull Context context,
                              @NonNull FiltrateCommonData filtrateCommonData, int index) {
        super(context);
        this.context = context;
        this.filtrateData = filtrateCommonData;
        this.optionValList = filtrateCommonData.getOptionValList();
        this.index = index;
        this.priceRange = filtrateCommonData.getMinPrice() + "-" + filtrateCommonData.getMaxPrice();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_filter_price_popup;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        findViews();
        initContent();
        bindListeners();
        if (null != popupCreateListener) {
            popupCreateListener.onCreated();
        }
    }
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }
    }

    private void findViews() {
        priceRecyclerView = findViewById(R.id.rv_price);
        lowPriceEdit = findViewById(R.id.et_low_price);
        highPriceEdit = findViewById(R.id.et_high_price);
        confirmView = findViewById(R.id.tv_confirm);
    }
    private void initContent() {
        priceAdapter = new PriceAdapter(optionValList);
        priceRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        priceRecyclerView.setAdapter(priceAdapter);

        // Confirm starts disabled; the watchers below enable it as soon as either field holds
        // text.
        confirmView.setEnabled(false);
        confirmView.setClickable(false);
        lowPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // trimLeadingZero calls setText here, which re-enters this watcher; the recursion
                // ends once the text no longer both starts with "0" and is longer than one
                // character.
                trimLeadingZero(lowPriceEdit);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmEnabled();
            }
        });
        highPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                trimLeadingZero(highPriceEdit);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmEnabled();
            }
        });

        // Runs after the watchers are attached, so pre-filled text also goes through
        // updateConfirmEnabled and enables confirm.
        syncPriceInputs();
    }

    private void bindListeners() {
        priceAdapter.setOnItemClickListener((adapter, view, position) ->
                onPriceItemClick(adapter, view, position));
        confirmView.setOnClickListener(v -> onConfirmClick(v));
    }
    /**
     * A preset is reported as a new OptionVal carrying only vn, tx and extraInfo, with
     * isCustomPrice false. Clearing the fields, resetting the flag and dismissing happen even when
     * no listener is set; clearing the fields disables confirm again through the watchers.
     */
    private void onPriceItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger2.log("FilterPricePopup", position + "");
        if (null != priceSelectListener) {
            OptionVal selectOptionVal = new OptionVal();
            selectOptionVal.setVn(optionValList.get(position).getVn());
            selectOptionVal.setTx(optionValList.get(position).getTx());
            selectOptionVal.setExtraInfo(optionValList.get(position).getExtraInfo());
            priceSelectListener.onPriceSelected(selectOptionVal, false);
        }
        highPriceEdit.setText("");
        lowPriceEdit.setText("");
        LatestBrowseHelper.getInstance().setPriceFilterEnabled(false);
        dismiss();
    }
    private void onConfirmClick(View view) {
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        confirmPriceRange();
    }
    /**
     * An empty or unreadable field falls back to Integer.MIN_VALUE or MAX_VALUE, and min/max swap
     * a reversed entry: low "300" and high "100" give "100-300"; low "500" with an empty high
     * gives "500-price_end". The flag is set and the popup dismissed only when a listener exists.
     */
    private void confirmPriceRange() {
        int min = com.ralbenor.platformsdk.util.StringUtils.toIntOrDefault(lowPriceEdit.getText().toString(), Integer.MIN_VALUE);
        int max = com.ralbenor.platformsdk.util.StringUtils.toIntOrDefault(highPriceEdit.getText().toString(), Integer.MAX_VALUE);
        int realMin = Math.min(min, max);
        int realMax = Math.max(min, max);
        if (null != priceSelectListener) {
            // These placeholder words are what syncPriceInputs maps back to "0"/"99999" or to
            // empty fields.
            String displayVal = (realMin == Integer.MIN_VALUE ? "price_start" : realMin + "")
                    + "-"
                    + (realMax == Integer.MAX_VALUE ? "price_end" : realMax + "");
            OptionVal selectOptionVal = new OptionVal();
            selectOptionVal.setVn(displayVal);
            priceSelectListener.onPriceSelected(selectOptionVal, true);
            LatestBrowseHelper.getInstance().setPriceFilterEnabled(true);
            dismiss();
        }
    }
    /**
     * The high field is checked first, but either non-empty field is enough to enable confirm.
     */
    private void updateConfirmEnabled() {
        if (highPriceEdit.getText() != null && !TextUtils.isEmpty(highPriceEdit.getText().toString())) {
            confirmView.setEnabled(true);
            confirmView.setClickable(true);
            return;
        }
        if (lowPriceEdit.getText() != null && !TextUtils.isEmpty(lowPriceEdit.getText().toString())) {
            confirmView.setEnabled(true);
            confirmView.setClickable(true);
            return;
        }
        confirmView.setEnabled(false);
        confirmView.setClickable(false);
    }
    private void trimLeadingZero(EditText editText) {
        String text = editText.getText().toString();
        // A lone "0" is kept, because the length must exceed one.
        if (text.startsWith("0") && text.length() > 1) {
            String trimmed = String.valueOf(com.ralbenor.platformsdk.util.StringUtils.toIntOrDefault(text, 0));
            editText.setText(trimmed);
            editText.setSelection(trimmed.length());
        }
    }
    /**
     * Public and possibly called before onCreate, so it returns until both fields exist. It
     * rebuilds "min-max" from the filter data and drops an empty side: min "100" with an empty max
     * gives "100-"; both empty give "", which returns and leaves the checked flags and the fields
     * untouched.
     */
    public void syncPriceInputs() {
        if (lowPriceEdit == null || highPriceEdit == null) {
            return;
        }

        String minPrice = filtrateData.getMinPrice();
        String maxPrice = filtrateData.getMaxPrice();
        String displayVal = "";
        if (!TextUtils.isEmpty(minPrice) || !TextUtils.isEmpty(maxPrice)) {
            if (!TextUtils.isEmpty(minPrice)) {
                displayVal += minPrice;
            }
            displayVal += "-";
            if (!TextUtils.isEmpty(maxPrice)) {
                displayVal += maxPrice;
            }
        }

        if (TextUtils.isEmpty(displayVal)) {
            return;
        }

        // keep the trailing empty part so a missing max price still yields two parts
        String[] priceRange = displayVal.split("-", -1);
        String leftPrice = priceRange[0];
        String rightPrice = priceRange[1];
        // Placeholders map to the bounds used in preset keys: "price_start-500" becomes "0-500"
        // and is compared against each option's vn.
        String filterKey = (TextUtils.equals(leftPrice, "price_start") ? "0" : leftPrice) + "-" + (TextUtils.equals(rightPrice, "price_end") ? "99999" : rightPrice);
        boolean hasSelectedPreset = false;
        // Every option whose vn equals the key is checked and all others are unchecked, so an
        // earlier mark is cleared when the range changes.
        for (OptionVal optionVal : optionValList) {
            if (TextUtils.equals(optionVal.getVn(), filterKey)) {
                optionVal.setChecked(true);
                hasSelectedPreset = true;
            } else {
                optionVal.setChecked(false);
            }
        }
        // A preset match leaves the text fields as they are, so the range shows only as the
        // selected grid item.
        if (hasSelectedPreset) {
            return;
        }

        // Reached only for a range that no preset matches; placeholder sides are shown as empty
        // fields.
        lowPriceEdit.setText(TextUtils.equals(leftPrice, "price_start") ? "" : leftPrice);
        highPriceEdit.setText(TextUtils.equals(rightPrice, "price_end") ? "" : rightPrice);
    }
    @Override
    public BasePopupView show() {
        return super.show();
    }
    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
    /**
     * Read only inside onCreate, so it must be set before the popup is created to be called.
     */
    public void setOnPopupCreateListener(OnPopupCreateListener popupCreateListener) {
        this.popupCreateListener = popupCreateListener;
    }
    public void setOnPriceSelectListenerV2(OnPriceSelectListenerV2 priceSelectListener) {
        this.priceSelectListener = priceSelectListener;
    }

    /**
     * isCustomPrice is true for a typed range, where only vn is set, and false for a preset copy
     * that also carries tx and extraInfo.
     */
    public interface OnPriceSelectListenerV2 {
        void onPriceSelected(OptionVal content, boolean isCustomPrice);
    }
    public interface OnDismissListener {
        void onDismiss();
    }
    public interface OnPopupCreateListener {
        void onCreated();
    }
    /**
     * Inner class bound to optionValList; each row's root view must be a TextView, since convert
     * casts itemView directly, and the row's selected state mirrors the item's checked flag.
     */
    public class PriceAdapter extends BaseQuickAdapter<OptionVal, BaseViewHolder> {
        PriceAdapter(@Nullable List<OptionVal> data) {
            super(R.layout.layout_filter_price_item, data);
        }
        @Override
        public void convert(BaseViewHolder baseViewHolder, OptionVal item) {
            TextView textView = (TextView) baseViewHolder.itemView;
            textView.setText(item.getTx());
            textView.setSelected(item.isChecked());
        }
    }
}
