/*
 * Debug dialog for choosing the value to mock for an A/B test. initData copies the passed
 * candidate rows and appends one editable custom row. CandidateAdapter shows fixed rows with a
 * delete icon and the custom row as an EditText, and every click that selects a row goes through
 * selectItem, which marks only that row selected. The confirm button packs the chosen text and all
 * remaining fixed texts into an ABTestCallbackVo. It reports them through callBack with code 1 for
 * a fixed row or 2 for the custom row, then closes the dialog.
 */
package com.ralsavex.base.abtest;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
@DialogDataType(name = "ABTestMockDialog")
public class ABTestMockDialog extends BaseDialog<MockCandidateVo> implements View.OnClickListener{

    /**
     * Index into itemList read on confirm; it starts at 0, so confirming before any row is bound
     * or clicked takes the first row. selectItem, removeItem and onBindViewHolder keep it current.
     */
    private int selectedPosition;
    private RecyclerView recyclerView;
    /**
     * The same list instance is handed to CandidateAdapter, so rows deleted in the adapter are
     * also gone when onClick reads it.
     */
    private List<MockCandidateItemVo> itemList;
    private View titleView;
    private View confirmButton;
    private CandidateAdapter adapter;
    /**
     * The appended custom row; its text follows the EditText through a TextWatcher. It stays null
     * when the dialog gets no data.
     */
    private MockCandidateItemVo customItem;

    public ABTestMockDialog() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mock_abtest;
    }

    @Override
    protected void initView(BaseDialog<MockCandidateVo> dialog, @NonNull View view) {
        titleView = view.findViewById(R.id.title);
        confirmButton = view.findViewById(R.id.confirm_btn);
        recyclerView = view.findViewById(R.id.recyclerView);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        MockCandidateVo abTestMockVo = getParams().getData();
        itemList = new ArrayList<>();
        // With no data the list stays empty and no custom row is added.
        if (abTestMockVo != null) {
            List<MockCandidateItemVo> itemList = abTestMockVo.getItems();
            this.itemList.addAll(itemList);
            // 末尾追加一个可自定义输入的选项
            customItem = new MockCandidateItemVo();
            customItem.setType(2);
            customItem.setSelected(false);
            this.itemList.add(customItem);
        }
        adapter = new CandidateAdapter(this.itemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Scrolls to the first pre-selected row; selectedPosition is only set for that row once
        // the adapter binds it.
        for (int i = 0; i < UtilGetter.getCollectionUtil().getSize(itemList); i++) {
            MockCandidateItemVo mockCandidateItemVo = UtilGetter.getCollectionUtil().getItem(itemList, i);
            if (mockCandidateItemVo != null) {
                if (mockCandidateItemVo.isSelected()) {
                    recyclerView.scrollToPosition(i);
                    break;
                }
            }
        }
    }

    private void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (R.id.confirm_btn == view.getId()) {
            // If the index points at no row, nothing is reported, but the dialog still closes.
            MockCandidateItemVo selected = UtilGetter.getCollectionUtil().getItem(itemList, selectedPosition);
            if (selected != null) {
                ABTestCallbackVo ABTestCallbackVo = new ABTestCallbackVo();
                ABTestCallbackVo.setValue(selected.getText());
                List<String> list = new ArrayList<>();
                // values collects only fixed rows (type 1), so typed custom text is never in it.
                // Example: rows A and B plus custom x, with x selected, give value x, values [A,
                // B] and callBack(2, ...).
                for (int i = 0; i < UtilGetter.getCollectionUtil().getSize(itemList); i++) {
                    MockCandidateItemVo mockCandidateItemVo = UtilGetter.getCollectionUtil().getItem(itemList, i);
                    if (mockCandidateItemVo != null && mockCandidateItemVo.getType() == 1) {
                        list.add(mockCandidateItemVo.getText());
                    }
                }
                ABTestCallbackVo.setValues(list);
                if (selected.getType() == 1) {
                    callBack(1, ABTestCallbackVo);
                } else if (selected.getType() == 2) {
                    callBack(2, ABTestCallbackVo);
                }
            }
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @NBSInstrumented
    public class CandidateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<MockCandidateItemVo> items;

        public CandidateAdapter(List<MockCandidateItemVo> items) {
            this.items = items;
        }

        /**
         * Marks only the row at position as selected and all others unselected; type is 1 for a
         * fixed row and 2 for the custom row.
         */
        private void selectItem(int position, int type) {
            for (int i = 0; i < UtilGetter.getCollectionUtil().getSize(items); i++) {
                MockCandidateItemVo mockCandidateItemVo = UtilGetter.getCollectionUtil().getItem(items, i);
                if (i == position) {
                    mockCandidateItemVo.setSelected(true);
                } else {
                    mockCandidateItemVo.setSelected(false);
                }
            }
            // The custom row is last because initData appends it; if it is on screen (tag 2) and a
            // fixed row was picked, its focus and keyboard are dropped so typing does not go on
            // into an unselected field.
            View view = recyclerView.getLayoutManager().findViewByPosition(this.getItemCount() - 1);
            if (view != null && view.getTag() instanceof Integer) {
                if ((Integer) (view.getTag()) == 2 && type == 1) {
                    EditText text = view.findViewById(R.id.value);
                    if (text != null) {
                        text.clearFocus();
                        KeyboardUtil.hideKeyboard(text);
                    }
                }
            }
            // Rebinding every row redraws all check icons, since several rows change at once.
            notifyDataSetChanged();
            setSelectedPosition(position);
        }

        @Override
        public int getItemCount() {
            return UtilGetter.getCollectionUtil().getSize(items);
        }

        /**
         * The row type doubles as the view type: onCreateViewHolder inflates the fixed layout for
         * 1 and the custom layout for anything else; a missing item counts as 1.
         */
        @Override
        public int getItemViewType(int position) {
            MockCandidateItemVo item = UtilGetter.getCollectionUtil().getItem(items, position);
            if (item != null) {
                return item.getType();
            }
            return 1;
        }

        /**
         * Keeps selectedPosition on the same row. Example: with row 3 selected, removing row 1
         * gives 2; removing the selected row selects row 0 instead; removing a row after it
         * changes nothing.
         */
        public void removeItem(int position) {
            MockCandidateItemVo item = UtilGetter.getCollectionUtil().getItem(items, position);
            if (item != null) {
                UtilGetter.getCollectionUtil().remove(items, position);
                if (item.isSelected()) {
                    MockCandidateItemVo itemDefault = UtilGetter.getCollectionUtil().getItem(items, 0);
                    if (itemDefault != null) {
                        itemDefault.setSelected(true);
                    }
                    setSelectedPosition(0);
                } else if (position < selectedPosition) {
                    setSelectedPosition(selectedPosition - 1);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Binding has a side effect: each selected row that is bound sets selectedPosition, which
         * is how a row pre-selected in initData gets its index.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NBSActionInstrumentation.setRowTagForList(holder, position);
            if (holder instanceof NormalViewHolder) {
                MockCandidateItemVo item = UtilGetter.getCollectionUtil().getItem(items, position);
                if (item != null) {
                    NormalViewHolder rawHolder = (NormalViewHolder) holder;
                    rawHolder.valueText.setText(item.getText());
                    if (item.isSelected()) {
                        setSelectedPosition(position);
                        rawHolder.selectImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.want_buy_select));
                    } else {
                        rawHolder.selectImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.want_buy_no_select));
                    }
                }
            } else if (holder instanceof CustomViewHolder) {
                // The custom row is drawn from customItem rather than from items at position.
                if (customItem != null) {
                    CustomViewHolder rawHolder = (CustomViewHolder) holder;
                    rawHolder.valueEdit.clearFocus();
                    // setText fires the TextWatcher, which writes the same text back into
                    // customItem.
                    rawHolder.valueEdit.setText(customItem.getText());
                    if (customItem.isSelected()) {
                        setSelectedPosition(position);
                        rawHolder.selectImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.want_buy_select));
                    } else {
                        rawHolder.selectImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.want_buy_no_select));
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 创建一个View
            RecyclerView.ViewHolder holder;
            if (viewType == 1) {
                holder = new NormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_abtest_mock_normal, parent, false));
            } else {
                holder = new CustomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_abtest_mock_custom, parent, false));
            }
            return holder;
        }

        @NBSInstrumented
        public class NormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView valueText;
            ImageView selectImage;
            ImageView deleteImage;

            public NormalViewHolder(View itemView) {
                super(itemView);
                // Tags 1 and 2 let selectItem tell which kind of row a view belongs to.
                itemView.setTag(1);
                selectImage = itemView.findViewById(R.id.select);
                valueText = itemView.findViewById(R.id.value);
                deleteImage = itemView.findViewById(R.id.delete);
                selectImage.setOnClickListener(this);
                valueText.setOnClickListener(this);
                deleteImage.setOnClickListener(this);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Clicks on the icon, on the text or on the row itself (when its id is container)
                // select it; the delete icon removes it.
                if (v.getId() == R.id.select || v.getId() == R.id.value || v.getId() == R.id.container) {
                    selectItem(getAdapterPosition(), 1);
                } else if (v.getId() == R.id.delete) {
                    removeItem(getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }

        @NBSInstrumented
        public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView selectImage;
            EditText valueEdit;

            public CustomViewHolder(View itemView) {
                super(itemView);
                itemView.setTag(2);
                selectImage = itemView.findViewById(R.id.select);
                valueEdit = itemView.findViewById(R.id.value);
                // Every edit is copied into customItem at once, so confirm reads the typed text
                // without touching the view.
                valueEdit.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (customItem != null) {
                            customItem.setText(s.toString());
                        }
                    }
                });
                selectImage.setOnClickListener(this);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (v.getId() == R.id.select || v.getId() == R.id.container) {
                    // Passing 2 keeps the keyboard open, as selectItem only hides it when a fixed
                    // row is picked.
                    selectItem(getAdapterPosition(), 2);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }

    }

    /**
     * Result sent with callBack: value is the chosen row's text, and values holds the texts of all
     * fixed rows left after deletions, in list order.
     */
    public static class ABTestCallbackVo {

        private String value;

        private List<String> values;

        public List<String> getValues() {
            return values;
        }

        public String getValue() {
            return value;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
