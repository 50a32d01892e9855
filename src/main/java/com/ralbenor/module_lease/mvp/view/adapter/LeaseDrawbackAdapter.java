/*
 * Builds a four-row refund form. Two read-only rows show the refund type and amount, and two
 * editable rows collect an account and a name. Item types 1 and 2 share the top layout and types 3
 * and 4 the bottom one, and convert picks the title, colours and dividers by view type. Editable
 * rows get a filter against typed spaces and newlines, plus a watcher that writes the trimmed text
 * back onto the item and reports it, with its item type, to OnDropBoxAdapterListener.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.entity.LeaseDrawbackAdapterModel;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Logger2;

public class LeaseDrawbackAdapter extends BaseMultiItemQuickAdapter<LeaseDrawbackAdapterModel.ItemBean, BaseViewHolder> {


    /**
     * Receives every text change of rows 3 and 4; while null, edits are only stored on the items.
     */
    private OnDropBoxAdapterListener listener;

    public LeaseDrawbackAdapter(LeaseDrawbackAdapterModel adapterModel) {
        super(adapterModel.getItemBeanList());
        // The numbers 1 to 4 registered here must match the cases in convert, which switches on
        // the same view types.
        addItemType(1, R.layout.lease_adapter_drawback_top);
        addItemType(2, R.layout.lease_adapter_drawback_top);
        addItemType(3, R.layout.lease_adapter_drawback_bottom);
        addItemType(4, R.layout.lease_adapter_drawback_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseDrawbackAdapterModel.ItemBean item) {
        // A null entry is logged under the library tag and its row left unbound.
        if (item == null) {
            Logger2.d(BaseQuickAdapter.TAG, "item is null");
            return;
        }
        int itemType = helper.getItemViewType();
        // A type outside 1 to 4 matches no case and leaves the row as inflated.
        switch (itemType) {
            case 1:
                helper.setText(R.id.tv_title, "退款类型");
                helper.setText(R.id.tv_right, item.getRightText());
                helper.setTextColor(R.id.tv_right, ColorTools.parseColor("#262626"));

                helper.setGone(R.id.line_1, true);
                helper.setGone(R.id.line_2, false);
                break;
            case 2:
                helper.setText(R.id.tv_title, "退款金额");
                helper.setText(R.id.tv_right, item.getRightText());
                helper.setTextColor(R.id.tv_right, ColorTools.parseColor("#FF1A1A"));

                helper.setGone(R.id.line_1, false);
                helper.setGone(R.id.line_2, true);
                break;

            case 3:
                helper.setText(R.id.tv_title, "收款账号");

                helper.setTextColor(R.id.et_right, ColorTools.parseColor("#262626"));
                // The hint, filter and watcher are applied only when et_right really is an
                // EditText.
                if (helper.getView(R.id.et_right) instanceof EditText) {
                    EditText editText_1 = helper.getView(R.id.et_right);
                    editText_1.setHintTextColor(ColorTools.parseColor("#B2B2B2"));
                    editText_1.setHint("请输入支付宝账号");
                    applyInputFilter(editText_1);
                    // The watcher of an earlier bind is removed first, so a recycled EditText
                    // holds only the watcher for this item.
                    bindRightTextWatcher(editText_1, item);
                }

                helper.setGone(R.id.line_1, true);
                helper.setGone(R.id.line_2, false);
                break;

            case 4:
                helper.setText(R.id.tv_title, "真实姓名 ");

                helper.setTextColor(R.id.et_right, ColorTools.parseColor("#262626"));
                if (helper.getView(R.id.et_right) instanceof EditText) {
                    EditText editText_2 = helper.getView(R.id.et_right);
                    editText_2.setHintTextColor(ColorTools.parseColor("#B2B2B2"));
                    editText_2.setHint("请输入账号真实姓名");
                    applyInputFilter(editText_2);
                    bindRightTextWatcher(editText_2, item);
                }

                // The last row passes false for both dividers, unlike the other three types.
                helper.setGone(R.id.line_1, false);
                helper.setGone(R.id.line_2, false);
                break;
        }
    }

    public void applyInputFilter(EditText editText) {
        // The filter sees each inserted chunk. A lone space or newline is dropped by returning an
        // empty string, while null keeps the input, so pasted text such as "a b" keeps its space.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {

            if (" ".equals(source.toString())) { return ""; }
            if ("\n".equals(source.toString())) { return ""; }
            return null;
        };
        // setFilters replaces every filter already on the view, including any set in layout XML,
        // leaving this one as the only filter.
        editText.setFilters(new InputFilter[]{ filter });
    }

    public void bindRightTextWatcher(EditText editText, LeaseDrawbackAdapterModel.ItemBean item) {
        // The watcher is stored as a view tag keyed by the et_right id, so a later bind of the
        // same view can find and detach it.
        if (editText.getTag(R.id.et_right) instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.et_right));
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming strips edge whitespace that the filter lets through: pasted " abc " is
                // stored as "abc", while the text shown in the view is left unchanged.
                item.setRightText(s.toString().trim());
                if (listener != null) {
                    // The item type tells the receiver which editable row changed, 3 or 4.
                    listener.onRightTextChanged(item.getItemType(), item.getRightText());
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_right, watcher);
    }

    public void setOnDropBoxAdapterListener(OnDropBoxAdapterListener listener) {
        this.listener = listener;
    }


    public interface OnDropBoxAdapterListener {
        void onRightTextChanged(int itemType, String rightText);
    }


}
