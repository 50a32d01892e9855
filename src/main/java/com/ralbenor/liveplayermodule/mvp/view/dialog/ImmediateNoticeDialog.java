/*
 * Shows live notices in a RecyclerView inside a dialog anchored to the bottom of the screen, with
 * a close button and a title that includes the notice count. initView binds the views and creates
 * the adapter. updateNotices replaces the adapter's data and rewrites the title. The overridden
 * getters supply BaseDialog with the size, gravity, animation and background.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.liveplayermodule.mvp.adapter.ImmediateNoticeAdapter;
import com.ralbenor.liveplayermodule.mvp.entity.LiveNoticeListBean;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * Desc: 即时公告
 */
@NBSInstrumented
public class ImmediateNoticeDialog extends BaseDialog<String> implements View.OnClickListener {
    private ImmediateNoticeAdapter adapter;
    private RecyclerView recyclerView;
    private TextView titleView;
    /**
     * Computed once at construction: 60% of the screen width, so a 1080 px screen gives 648 px,
     * and the full screen height.
     */
    private int dialogWidth = (int) (ScreenUtils.getScreenWidth() * 0.6);
    private int dialogHeight = ScreenUtils.getScreenHeight();

    public ImmediateNoticeDialog(Context context) {
        super(context, "");
    }

    /**
     * Must be called after initView, which creates the adapter and titleView. For a null list the
     * title shows a count of "0".
     */
    public void updateNotices(@NonNull List<LiveNoticeListBean.NoticeBean> noticeBeans) {
        adapter.setNewData(noticeBeans);
        String size = noticeBeans == null ? "0" : (noticeBeans.size() + "");
        titleView.setText(String.format("即时公告（%s）", size));
    }

    @Override
    public void initData() {

    }

    @Override
    public int getDialogWidth() {
        return dialogWidth;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getBackgroundColor() {
        // Returns a color resource id, not a color value.
        return R.color.transparent;
    }

    @Override
    public int getOffsetY() {
        return 0;
    }

    @Override
    public int getDialogHeight() {
        return dialogHeight;
    }

    @Override
    public void initView() {
        // View ids come from the module's R, because the imported R belongs to the platform SDK.
        findViewById(com.ralbenor.liveplayermodule.R.id.ivClose).setOnClickListener(this);
        recyclerView = findViewById(com.ralbenor.liveplayermodule.R.id.rv_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ImmediateNoticeAdapter();
        recyclerView.setAdapter(adapter);
        titleView = findViewById(com.ralbenor.liveplayermodule.R.id.tvTitle);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.ralbenor.liveplayermodule.R.id.ivClose) {
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return com.ralbenor.liveplayermodule.R.layout.live_dialog_immediate_notice;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        // Touching outside the dialog cancels it.
        return true;
    }
}
