/*
 * A price filter popup that offers preset price ranges in a three-column grid and two text fields
 * for a custom minimum and maximum. onCreate looks up the views, builds the adapter and text
 * watchers, wires the click handlers, and then notifies the create listener. Picking a preset or
 * confirming a custom range passes a new PriceFilterBean to the select listener, sets the
 * LatestBrowseHelper flag to false for a preset and true for a custom range, and dismisses the
 * popup. The popup and its inner adapter share selectedPosition to highlight the chosen preset,
 * with -1 meaning no preset.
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
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.view.home.helper.LatestBrowseHelper;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

@NBSInstrumented
public class FilterPricePopup extends MyPartShadowPopupView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept only to build the grid layout manager in setupViews.
     */
    private Context context;
    /**
     * Backs the adapter directly and is indexed by adapter position when a preset is clicked or
     * matched in setPrice.
     */
    private List<FilterPriceBean.PriceFilterBean> priceFilters;
    private RecyclerView priceList;
    private EditText lowPriceEdit;
    private EditText highPriceEdit;
    private RTextView confirmButton;
    /**
     * Index of the highlighted preset, or -1 when a custom range or nothing is chosen; bindItem
     * reads it on every rebind.
     */
    private int selectedPosition;

    private PriceAdapter priceAdapter;
    private OnDismissListener dismissListener;
    private OnPriceSelectListenerV2 priceSelectListener;
    private OnPopupCreateListener popupCreateListener;

    /**
     * Starts with no preset selected (-1), though setupViews may still select index 0.
     */
    public FilterPricePopup(@NonNull Context context,
                            @NonNull List<FilterPriceBean.PriceFilterBean> priceFilters) {
        this(context, priceFilters, -1);
    }

    public FilterPricePopup(@NonNull Context context,
                            @NonNull List<FilterPriceBean.PriceFilterBean> priceFilters, int selectedPosition) {
        super(context);

        this.context = context;
        this.priceFilters = priceFilters;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_filter_price_popup;
    }

    private void findViews() {
        // When PatchProxy.proxy reports isSupported the method body is skipped; most methods below
        // open with this same guard and the same early return.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        priceList = findViewById(R.id.rv_price);
        lowPriceEdit = findViewById(R.id.et_low_price);
        highPriceEdit = findViewById(R.id.et_high_price);
        confirmButton = findViewById(R.id.tv_confirm);
    }

    private void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        priceAdapter = new PriceAdapter(priceFilters);
        // Three presets per row.
        priceList.setLayoutManager(new GridLayoutManager(context, 3));
        priceList.setAdapter(priceAdapter);
        // The confirm button starts disabled and becomes usable only once updateConfirmState sees
        // text in either field.
        confirmButton.setEnabled(false);
        confirmButton.setClickable(false);
        lowPriceEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 19536, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                FilterPricePopup filterPricePopup = FilterPricePopup.this;
                // Writing the trimmed text back from inside onTextChanged fires this watcher
                // again; the second pass stops because the new text no longer has a removable
                // leading zero.
                filterPricePopup.trimLeadingZero(filterPricePopup.lowPriceEdit);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 19537, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Re-evaluated after every edit so the confirm button follows the current contents
                // of both fields.
                FilterPricePopup.this.updateConfirmState();
            }
        });
        highPriceEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 19538, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                FilterPricePopup filterPricePopup = FilterPricePopup.this;
                filterPricePopup.trimLeadingZero(filterPricePopup.highPriceEdit);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 19539, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                FilterPricePopup.this.updateConfirmState();
            }
        });
        // Runs last, once the adapter and edit fields exist, because setSelectedPosition ignores
        // calls until then. If the first preset matches, this overrides any position given to the
        // constructor.
        selectDefaultUnlimited();
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19528, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must run after setupViews, which creates priceAdapter; onCreate keeps that order.
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                FilterPricePopup.this.onPresetItemClick(baseQuickAdapter, view, i);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FilterPricePopup.this.onConfirmClick(view);
            }
        });
    }

    private void onPresetItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 19533, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("FilterPricePopup", position + "");
        if (this.priceSelectListener != null) {
            // A fresh bean carrying only value and str is sent, so the listener never holds the
            // element stored in priceFilters.
            FilterPriceBean.PriceFilterBean bean = new FilterPriceBean.PriceFilterBean();
            bean.setValue(this.priceFilters.get(position).getValue());
            bean.setStr(this.priceFilters.get(position).getStr());
            this.priceSelectListener.onPriceSelected(bean);
        }
        // Both fields are cleared so a leftover custom range is not shown alongside the chosen
        // preset.
        this.highPriceEdit.setText("");
        this.lowPriceEdit.setText("");
        setSelectedPosition(position);
        // A preset is not a custom range, so the flag is turned off here and turned on in
        // confirmCustomPrice.
        LatestBrowseHelper.getInstance().setPriceFilterEnabled(false);
        // Dismisses even when no select listener is set, unlike confirmCustomPrice.
        dismiss();
    }

    private void onConfirmClick(View v) {
        // Every path through this method calls onClickEventExit after onClickEventEnter, including
        // the early return.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19532, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        confirmCustomPrice();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void confirmCustomPrice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty or blank minimum is written back as "0", which also fires the low field's
        // watchers.
        if (this.lowPriceEdit.getText() == null || TextUtils.isEmpty(this.lowPriceEdit.getText().toString()) || TextUtils.isEmpty(lowPriceEdit.getText().toString().trim())) {
            this.lowPriceEdit.setText("0");
        }
        // Without an upper bound the selection is shown as "<min>元起"
        boolean noHighPrice;
        if (this.highPriceEdit.getText() != null
                && !TextUtils.isEmpty(this.highPriceEdit.getText().toString())
                && !TextUtils.isEmpty(this.highPriceEdit.getText().toString().trim())) {
            noHighPrice = false;
        } else {
            // A blank maximum is cleared, so the next parse gets an empty string and falls back to
            // its default.
            this.highPriceEdit.setText(null);
            noHighPrice = true;
        }
        int low_price = StringUtils.toIntOrDefault(this.lowPriceEdit.getText().toString(), 0);
        // 99999 is the fallback maximum used when the high field yields no number; with a minimum
        // of 500 and no maximum the result is value "500-99999" and display "500元起".
        int high_price = StringUtils.toIntOrDefault(this.highPriceEdit.getText().toString(), 99999);
        int maxPrice = high_price;
        int minPrice = low_price;
        // The range is normalised so the smaller number comes first: fields parsed as 800 and 300
        // produce "300-800".
        if (low_price > high_price) {
            maxPrice = low_price;
            minPrice = high_price;
        }
        // Without a select listener nothing is sent and the popup stays open.
        if (this.priceSelectListener != null) {
            // Clears the preset highlight; -1 leaves the edit fields untouched, so the typed range
            // stays visible.
            setSelectedPosition(-1);
            String price_str = minPrice + "-" + maxPrice;
            String display_str = noHighPrice ? minPrice + "元起" : price_str;
            FilterPriceBean.PriceFilterBean bean = new FilterPriceBean.PriceFilterBean();
            bean.setValue(price_str);
            bean.setStr(display_str);
            this.priceSelectListener.onPriceSelected(bean);
            LatestBrowseHelper.getInstance().setPriceFilterEnabled(true);
            dismiss();
        }
    }

    private void trimLeadingZero(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 19526, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        String text = editText.getText().toString();
        // A lone "0" is left as it is. "05" is parsed and written back as "5", and "00" becomes
        // "0", after which the length test stops further trimming.
        if (text.startsWith("0") && text.length() > 1) {
            String trimmed = String.valueOf(StringUtils.toIntOrDefault(text, 0));
            editText.setText(trimmed);
            // Puts the cursor at the end because setText would otherwise reset it and break
            // continued typing.
            editText.setSelection(trimmed.length());
        }
    }

    /**
     * Returns true only when the list is non-empty and its first entry's str is exactly "不限价格",
     * and in that case selects index 0.
     */
    private boolean selectDefaultUnlimited() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19525, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!BeanUtils.isEmpty(this.priceFilters)) {
            FilterPriceBean.PriceFilterBean bean = this.priceFilters.get(0);
            if (bean != null && "不限价格".equals(bean.getStr())) {
                setSelectedPosition(0);
                return true;
            }
        }
        return false;
    }

    private void updateConfirmState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Either field having text is enough to enable confirming. The check uses untrimmed text,
        // so a field holding only spaces also counts; confirmCustomPrice later treats it as blank.
        if (this.highPriceEdit.getText() != null && !TextUtils.isEmpty(this.highPriceEdit.getText().toString())) {
            this.confirmButton.setEnabled(true);
            this.confirmButton.setClickable(true);
        } else if (this.lowPriceEdit.getText() != null && !TextUtils.isEmpty(this.lowPriceEdit.getText().toString())) {
            this.confirmButton.setEnabled(true);
            this.confirmButton.setClickable(true);
        } else {
            this.confirmButton.setEnabled(false);
            this.confirmButton.setClickable(false);
        }
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnPopupCreateListener(OnPopupCreateListener popupCreateListener) {
        this.popupCreateListener = popupCreateListener;
    }

    public void setOnPriceSelectListenerV2(OnPriceSelectListenerV2 priceSelectListener) {
        this.priceSelectListener = priceSelectListener;
    }

    public void setPrice(FilterPriceBean.PriceFilterBean bean) {
        // Does nothing until the views have been found in onCreate(). The edit fields are null before
        // that point.
        if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 19530, new Class[]{FilterPriceBean.PriceFilterBean.class}, Void.TYPE).isSupported
                && this.lowPriceEdit != null && this.highPriceEdit != null) {
            // A null bean or an empty value resets the popup to its default state in the else
            // branch.
            if (bean != null && !TextUtils.isEmpty(bean.getValue())) {
                String price = bean.getValue();
                String priceStr = bean.getStr();
                try {
                    String low_price = "";
                    String high_price = "";
                    // An exact value match with a preset selects that preset and returns;
                    // setSelectedPosition then clears both fields because the index is not -1.
                    for (int i = 0; i < this.priceFilters.size(); i++) {
                        if (price.equals(this.priceFilters.get(i).getValue())) {
                            setSelectedPosition(i);
                            return;
                        }
                    }
                    // A display string ending in "元起" marks an open-ended range: "500元起" puts
                    // "500" in the minimum field and leaves the maximum empty.
                    if (priceStr != null && priceStr.endsWith("元起")) {
                        low_price = priceStr.substring(0, priceStr.indexOf("元起"));
                        this.lowPriceEdit.setText(low_price);
                        this.highPriceEdit.setText(null);
                        setSelectedPosition(-1);
                    } else {
                        // Otherwise value is read as "min-max": "300-800" puts 300 in the minimum
                        // field and 800 in the maximum field.
                        String[] prices = price.split("-");
                        high_price = prices[0];
                        low_price = "";
                        try {
                            // A value with no dash, such as "300", throws here. The exception is
                            // caught, so the maximum stays empty.
                            low_price = prices[1];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        this.lowPriceEdit.setText(high_price);
                        this.highPriceEdit.setText(low_price);
                        setSelectedPosition(-1);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                // Falls back to the "不限价格" preset when the list starts with one, and otherwise to
                // no selection.
                if (!selectDefaultUnlimited()) {
                    setSelectedPosition(-1);
                }
                this.highPriceEdit.setText(null);
                this.lowPriceEdit.setText(null);
            }
        }
    }

    public void setSelectedPosition(int pos) {
        // Before onCreate() has built the adapter and views, the call is ignored. The position given to
        // the constructor stays in effect until the first bind.
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 19521, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || this.priceAdapter == null || this.highPriceEdit == null || this.lowPriceEdit == null) {
            return;
        }
        this.selectedPosition = pos;
        PriceAdapter priceAdapter = this.priceAdapter;
        if (priceAdapter != null) {
            // Rebinds every item so bindItem can move the highlight to the new position.
            priceAdapter.notifyDataSetChanged();
        }
        // Choosing a real preset wipes any custom range; -1 leaves the fields as the caller set
        // them.
        if (pos != -1) {
            this.highPriceEdit.setText(null);
            this.lowPriceEdit.setText(null);
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnPriceSelectListenerV2 {
        void onPriceSelected(FilterPriceBean.PriceFilterBean priceFilterBean);
    }

    public interface OnPopupCreateListener {
        void onCreated();
    }

    /**
     * The grid adapter, an inner class so it can read the popup's selectedPosition.
     */
    public class PriceAdapter extends BaseQuickAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object obj) {
            if (PatchProxy.proxy(new Object[]{baseViewHolder, obj}, this, changeQuickRedirect, false, 19541, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // The cast assumes the adapter only ever holds PriceFilterBean items, as it does when
            // built from priceFilters.
            bindItem(baseViewHolder, (FilterPriceBean.PriceFilterBean) obj);
        }

        PriceAdapter(@Nullable List<FilterPriceBean.PriceFilterBean> data) {
            super(R.layout.layout_filter_price_item, data);
        }

        public void bindItem(BaseViewHolder helper, FilterPriceBean.PriceFilterBean item) {
            if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 19540, new Class[]{BaseViewHolder.class, FilterPriceBean.PriceFilterBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // The item layout's root view is treated as the TextView itself.
            TextView textView = (TextView) helper.itemView;
            textView.setText(item.getStr());
            // Only the item whose adapter position equals selectedPosition is marked selected; -1
            // matches none.
            textView.setSelected(FilterPricePopup.this.selectedPosition == helper.getAdapterPosition());
        }
    }

    @Override
    public BasePopupView show() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19519, new Class[0], BasePopupView.class);
        if (result.isSupported) {
            return (BasePopupView) result.result;
        }
        return super.show();
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        // findViews must run first because setupViews and bindListeners use the view fields it
        // sets.
        findViews();
        setupViews();
        bindListeners();
        // Notified last, so a listener may call setPrice or setSelectedPosition here once the
        // views and adapter exist.
        OnPopupCreateListener onPopupCreateListener = this.popupCreateListener;
        if (onPopupCreateListener != null) {
            onPopupCreateListener.onCreated();
        }
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The owner's dismiss listener is called after the base class has handled the dismissal.
        super.onDismiss();
        OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
