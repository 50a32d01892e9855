/*
 * Price filter dropdown built on BasePopup: a three-column grid of preset price ranges, plus low
 * and high text fields with a confirm button. Each show runs initView, which looks up the views,
 * builds the adapter and attaches the watchers and click handlers. Picking a preset or confirming
 * a custom range reports a new PriceFilterBean through OnPriceSelectListenerV2 and then dismisses
 * the panel. selectedPosition is shared between the setters and PriceAdapter, and -1 means no
 * preset is highlighted. setPrice and setSelectedPosition do nothing until the first show has
 * found the views.
 */
package com.ralbenor.liveplayermodule.view.dialogpopup;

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
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.FilterPriceBean;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.lxj.xpopup.util.KeyboardUtils;

import java.util.List;

public class DialogPopup extends BasePopup {
    private RecyclerView priceRecyclerView;
    private EditText lowPriceEdit, highPriceEdit;
    private RTextView confirmButton;
    private PriceAdapter priceAdapter;
    private List<FilterPriceBean.PriceFilterBean> priceList;
    /**
     * Index into priceList that is shown as selected; -1 means none, which a custom range also
     * sets.
     */
    private int selectedPosition;
    private OnPriceSelectListenerV2 priceSelectListener;
    private OnPopupCreateListener createListener;
    private OnDismissListener dismissListener;

    public DialogPopup(@NonNull Context context, @NonNull List<FilterPriceBean.PriceFilterBean> list) {
        // Starts with no selection, which lets the first show try to preselect the fixed default
        // entry.
        this(context, list, -1);
    }

    public DialogPopup(@NonNull Context context, @NonNull List<FilterPriceBean.PriceFilterBean> list, int selectedPosition) {
        super(context);
        priceList = list;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void initView() {
        // Fires at the start of each show, before any view is looked up.
        if (createListener != null) {
            createListener.onCreated();
        }
        findViews();
        setupAdapter();
        bindListeners();
    }

    /**
     * Confirm is enabled when either field has text and disabled only when both are empty.
     * Whitespace counts as text here, although confirmCustomPrice treats it as empty.
     */
    private void updateConfirmState() {
        if (highPriceEdit.getText() == null || TextUtils.isEmpty(highPriceEdit.getText().toString())) {
            if (lowPriceEdit.getText() == null || TextUtils.isEmpty(lowPriceEdit.getText().toString())) {
                confirmButton.setEnabled(false);
                confirmButton.setClickable(false);
            } else {
                confirmButton.setEnabled(true);
                confirmButton.setClickable(true);
            }
        } else {
            confirmButton.setEnabled(true);
            confirmButton.setClickable(true);
        }
    }

    private void setupAdapter() {
        priceAdapter = new PriceAdapter(priceList);
        // The fresh adapter built on each show reads the same priceList and the current
        // selectedPosition.
        priceRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        priceRecyclerView.setAdapter(priceAdapter);
        // Starts disabled; the watchers below re-evaluate it after each edit.
        confirmButton.setEnabled(false);
        confirmButton.setClickable(false);

        lowPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rewriting the text inside onTextChanged fires this watcher again. The second
                // pass stops because the result no longer has a leading zero, or is the single
                // character 0.
                trimLeadingZeros(lowPriceEdit);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmState();
            }
        });

        highPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                trimLeadingZeros(highPriceEdit);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmState();
            }
        });
        Logger2.debug(tag, "selectedPosition:" + selectedPosition);
        // Only a missing selection gets the fixed first entry preselected; a position passed to
        // the constructor is kept.
        if (selectedPosition == -1) {
            trySelectFirst();
        }
    }

    private void bindListeners() {
        priceAdapter.setOnItemClickListener(this::onPriceItemClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void findViews() {
        priceRecyclerView = contentView.findViewById(R.id.rv_price);
        lowPriceEdit = contentView.findViewById(R.id.et_low_price);
        highPriceEdit = contentView.findViewById(R.id.et_high_price);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_filter_price_popup;
    }

    @Override
    public void show() {
        super.show();
    }

    private void onPriceItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger2.debug("FilterPricePopup", position + "");
        if (priceSelectListener != null) {
            // Sends a copy holding only value and str, not the list element itself.
            FilterPriceBean.PriceFilterBean priceFilterBean = new FilterPriceBean.PriceFilterBean();
            priceFilterBean.setValue(priceList.get(position).getValue());
            priceFilterBean.setStr(priceList.get(position).getStr());
            priceSelectListener.onPriceSelected(priceFilterBean);
        }
        // Clearing both fields also runs the watchers, which disable confirm again.
        highPriceEdit.setText("");
        lowPriceEdit.setText("");
        setSelectedPosition(position);
        dismiss();
    }

    private void onConfirmClick(View confirm) {
        confirmCustomPrice();
    }

    /**
     * Builds a low-high range from the fields: an empty low becomes 0, an empty high is cleared
     * and parsed with the default 99999, and reversed bounds are swapped. For low 500 and high
     * 100, the value and label are both 100-500. For low 50 with no high, the value is 50-99999
     * and the label is 50 followed by the suffix that setPrice later parses back.
     */
    private void confirmCustomPrice() {
        //处理自定义价格
        if (lowPriceEdit.getText() == null || TextUtils.isEmpty(lowPriceEdit.getText().toString()) || TextUtils.isEmpty(lowPriceEdit.getText().toString().trim())) {
            lowPriceEdit.setText("0");
        }
        boolean highNull = false;
        if (highPriceEdit.getText() == null || TextUtils.isEmpty(highPriceEdit.getText().toString()) || TextUtils.isEmpty(highPriceEdit.getText().toString().trim())) {
            //值为高值为空，只传最低价
            highPriceEdit.setText(null);
            highNull = true;
        }
        int low = StringUtils.toIntOrDefault(lowPriceEdit.getText().toString(), 0);
        int high = StringUtils.toIntOrDefault(highPriceEdit.getText().toString(), 99999);
        int newLow, newHigh;
        // These two branches order the bounds so the range always reads smaller first.
        if (low > high) {
            newLow = high;
        } else {
            newLow = low;
        }
        if (low <= high) {
            newHigh = high;
        } else {
            newHigh = low;
        }
        String value = "";
        // Without a listener nothing is reported, the selection is kept and the panel stays open.
        if (priceSelectListener != null) {
            {
                // A custom range replaces any preset highlight; -1 leaves the fields as typed.
                setSelectedPosition(-1);
                value = newLow + "-" + newHigh;
                String strValue = highNull ? (newLow + "元起") : value;
                FilterPriceBean.PriceFilterBean priceFilterBean = new FilterPriceBean.PriceFilterBean();
                priceFilterBean.setValue(value);
                priceFilterBean.setStr(strValue);
                priceSelectListener.onPriceSelected(priceFilterBean);
                dismiss();
            }
        }
    }

    private void trimLeadingZeros(EditText editText) {
        String content = editText.getText().toString();
        // Only text longer than one character that starts with 0 is rewritten, so a lone 0 and
        // empty text stay as they are.
        if (!content.startsWith("0") || content.length() <= 1) {
            return;
        }
        // Reparsing as an int drops the zeros, so 007 becomes 7 and 00 becomes 0; the cursor then
        // moves to the end.
        String trimmed = String.valueOf(StringUtils.toIntOrDefault(content, 0));
        editText.setText(trimmed);
        editText.setSelection(trimmed.length());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismissed() {
        super.onDismissed();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        KeyboardUtils.hideSoftInput(this);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setOnPopupCreateListener(OnPopupCreateListener listener) {
        createListener = listener;
    }

    public void setOnPriceSelectListenerV2(OnPriceSelectListenerV2 listener) {
        priceSelectListener = listener;
    }

    /**
     * Restores an earlier choice in one of three ways. An empty choice falls back to the default
     * entry, or to no selection, with cleared fields. A value equal to a preset's value highlights
     * that preset, and anything else is written into the fields with the highlight cleared.
     */
    public void setPrice(FilterPriceBean.PriceFilterBean selectText) {
        if (lowPriceEdit != null && highPriceEdit != null) {
            if (selectText == null || TextUtils.isEmpty(selectText.getValue())) {
                if (!trySelectFirst()) {
                    setSelectedPosition(-1);
                }
                highPriceEdit.setText(null);
                lowPriceEdit.setText(null);
                return;
            }
            String value = selectText.getValue();
            String str = selectText.getStr();
            String[] split;
            try {
                int size = priceList.size();
                // Matches by value only; the first equal entry wins, and selecting it clears the
                // fields.
                for (int i = 0; i < size; i++) {
                    String s = priceList.get(i).getValue();
                    if (value.equals(s)) {
                        setSelectedPosition(i);
                        return;
                    }
                }

                // A label ending with the low-only suffix that confirmCustomPrice adds yields the
                // low price from the text before the suffix, with the high field left empty.
                if (str != null && str.endsWith("元起")) {
                    String lowPrice = str.substring(0, str.indexOf("元起"));
                    String highPrice = null;
                    lowPriceEdit.setText(lowPrice);
                    highPriceEdit.setText(highPrice);
                } else {
                    //如果未包含这个选中项
                    split = value.split("-");
                    // A value of 100-500 fills 100 and 500. A value with no dash throws on
                    // split[1], which the catch swallows, leaving the fields and selection
                    // unchanged.
                    String lowPrice = split[0];
                    String highPrice = split[1];
                    lowPriceEdit.setText(lowPrice);
                    highPriceEdit.setText(highPrice);
                }
                setSelectedPosition(-1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setSelectedPosition(int position) {
        // Ignored until the first show has created the adapter and found the fields.
        if (priceAdapter == null || highPriceEdit == null || lowPriceEdit == null) {
            return;
        }
        selectedPosition = position;
        Logger2.debug(tag, "setSelectedPosition:" + position);
        if (priceAdapter != null) {
            // Redraws every item, since convert derives each highlight from selectedPosition.
            priceAdapter.notifyDataSetChanged();
        }
        // Picking a preset clears the custom fields; -1 leaves them as they are.
        if (position != -1) {
            highPriceEdit.setText(null);
            lowPriceEdit.setText(null);
        }
    }

    private boolean trySelectFirst() {
        if (!BeanUtils.isEmpty(priceList)) {
            FilterPriceBean.PriceFilterBean filterPriceBean = priceList.get(0);
            // Selects the first entry only when its label equals the fixed text checked here. It
            // returns whether it did, so setPrice can fall back to -1.
            if (filterPriceBean != null && "不限价格".equals(filterPriceBean.getStr())) {
                Logger2.debug(tag, "trySelectFirst" + 0);
                setSelectedPosition(0);
                return true;
            }
        }
        return false;
    }

    public interface OnPriceSelectListenerV2 {
        void onPriceSelected(FilterPriceBean.PriceFilterBean priceFilterBean);
    }

    public interface OnPopupCreateListener {
        void onCreated();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Inner rather than static, so convert can read the popup's selectedPosition.
     */
    public class PriceAdapter extends BaseQuickAdapter<FilterPriceBean.PriceFilterBean, BaseViewHolder> {
        PriceAdapter(@Nullable List<FilterPriceBean.PriceFilterBean> data) {
            super(R.layout.layout_filter_price_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, FilterPriceBean.PriceFilterBean item) {
            TextView view = (TextView) helper.itemView;
            view.setText(item.getStr());
            // An item is marked selected only when its adapter position equals selectedPosition.
            view.setSelected(selectedPosition == helper.getAdapterPosition());
        }
    }


}
