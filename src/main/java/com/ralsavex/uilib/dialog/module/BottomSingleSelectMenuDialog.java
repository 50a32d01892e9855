/*
 * Shows a bottom menu that lists the String[] options from the dialog params and reports which row
 * was tapped. initView inflates and wires the views, creates the adapter, and applies the static
 * cancel text colour. initData then fills the optional title and hands the array to the adapter.
 * Each row records its bound position in its tag, and a tap sends that index to callBack before
 * the dialog closes. Taps on rows and on cancel are ignored while BaseDialogEntity.isAnimaion is
 * set. MyLayoutManager makes the list as tall as all of its rows added together.
 */
package com.ralsavex.uilib.dialog.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.ZZRecyclerView;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity;
import com.ralsavex.uilib.dialog.framework.BaseDialog;

/**
 * 功能描述：单一业务菜单（选项）弹窗，弹窗从屏幕底部进入
 * 使用场景：需要进行单一功能选择时
 */
@DialogDataType(name = "BottomSingleSelectMenuDialog")
public class BottomSingleSelectMenuDialog extends BaseDialog<String[]> {
    /**
     * 单独设置取消按钮的文字颜色
     * @param themeColor 颜色值，小于 0 时不生效
     */
    public static void setThemeColor(int themeColor) {
        // The value is static, so it applies to every instance of this dialog. It is read only in
        // initView, so it must be set before the dialog is built to take effect.
        sThemeColor = themeColor;
    }

    /**
     * The default of -1 fails the sThemeColor >= 0 check in initView, so the cancel button keeps
     * the colour from its layout.
     */
    private static int sThemeColor = -1;
    private View mView;
    private ZZRecyclerView mActionRecyclerView;
    private ActionRecyclerViewAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.menu_single_select_menu_module;
    }

    @Override
    protected void initData() {
        DialogParam<String[]> param = getParams();
        // With no params, the title stays in its layout state and the adapter never gets data, so
        // the list shows zero rows.
        if (param == null) {
            return;
        }
        String tip = param.getTitle();
        // A title is shown only when the string utility reports it non-empty. Otherwise the tip
        // view and its divider keep the visibility set in the layout.
        if (!UtilExport.STRING.isNullOrEmpty(tip, false)) {
            TextView tipView = mView.findViewById(R.id.tip);
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tip);
            tipView.setClickable(false);
            mView.findViewById(R.id.tip_line).setVisibility(View.VISIBLE);
        }
        // This uses mView and mAdapter, which initView assigns, so initData must run after
        // initView or it throws a NullPointerException.
        mAdapter.setData(param.getData());
    }

    @Override
    protected void initView(BaseDialog<String[]> dialog, @NonNull View view) {
        mView = view;
        TextView cancelBtn = (ZZTextView) view.findViewById(R.id.menu_module_cancel_btn);
        if (sThemeColor >= 0) {
            cancelBtn.setTextColor(sThemeColor);
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // While the animation flag is set, the tap is dropped and the dialog stays open.
                // Every return path calls onClickEventExit so that each enter call has a matching
                // exit.
                if (BaseDialogEntity.isAnimaion) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                closeDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mActionRecyclerView = mView.findViewById(R.id.menu_action_lv);
        mActionRecyclerView.setBackgroundDrawable(null);
        // MyLayoutManager measures every row, so the list's height equals the sum of its row
        // heights.
        mActionRecyclerView.setLayoutManager(new MyLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new ActionRecyclerViewAdapter();
        mActionRecyclerView.setAdapter(mAdapter);
    }

    @NBSInstrumented
    public class ActionRecyclerViewAdapter extends RecyclerView.Adapter<ActionRecyclerViewAdapter.MenuViewHolder> {
        /**
         * This stays null until setData is called, and getItemCount treats that as zero rows.
         * Passing null through setData empties the list again.
         */
        private String[] mMenus;

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_module_action_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            NBSActionInstrumentation.setRowTagForList(holder, position);
            // The row click listener reads this tag back as the index it passes to callBack, so it
            // must stay an Integer equal to the bound position.
            holder.itemView.setTag(position);
            holder.action.setText(mMenus[position]);
            // Only the last row hides its divider. Every other row sets it back to VISIBLE, so a
            // recycled holder shows its line again at another position.
            if (position == getItemCount() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mMenus == null ? 0 : mMenus.length;
        }

        public void setData(String[] data) {
            mMenus = data;
            // A full refresh rebinds every row, which also moves the hidden divider to the new
            // last row.
            notifyDataSetChanged();
        }

        public class MenuViewHolder extends RecyclerView.ViewHolder {
            TextView action;
            View line;

            public MenuViewHolder(View itemView) {
                super(itemView);
                action = itemView.findViewById(R.id.menu_module_action_btn);
                line = itemView.findViewById(R.id.menu_module_action_line);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        if (BaseDialogEntity.isAnimaion) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // The tag is null only if the row was never bound. In that case no index
                        // is reported, but the dialog still closes.
                        Integer index = (Integer) itemView.getTag();
                        if (index != null) {
                            callBack(index);
                        }
                        closeDialog();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Replaces the default measuring so the list wraps all of its content. Its measured width is
     * the width from the parent's spec, and its height is the sum of the children's heights.
     */
    public static class MyLayoutManager extends LinearLayoutManager {
        public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            final int width = View.MeasureSpec.getSize(widthSpec);
            int height = 0;
            // 获取每一个子控件
            for (int i = 0; i < state.getItemCount(); i++) {
                View view = recycler.getViewForPosition(i);
                if (view == null) {
                    break;
                }
                // Zero width and height are passed as the used space, so each child is measured
                // against the full specs the RecyclerView received.
                measureChild(view, 0, 0);

                // 叠加上高度
                height += view.getMeasuredHeight();
            }

            // 保存宽高值
            setMeasuredDimension(width, height);
        }
    }
}
