/*
 * Dialog that shows how many checks were skipped and lists them in a vertical RecyclerView through
 * UnCheckedAdapter.
 */
package com.ralbenor.devicecheck.mvp.dialog;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.common.BaseDialog;
import com.ralbenor.devicecheck.entity.DeviceCheckBean;
import com.ralbenor.devicecheck.mvp.adapter.UnCheckedAdapter;
import com.ralbenor.platformsdk.util.Utils;

import java.util.List;

public class UnCheckListDialog extends BaseDialog {
    private RecyclerView recyclerView;

    public UnCheckListDialog(Builder builder, int themeResId) {
        super(builder, themeResId);
    }

    /**
     * The list must be non-null, since its size is read for the title before anything else.
     */
    public void showUncheckedList(List<DeviceCheckBean> list) {
        recyclerView = (RecyclerView) findView(R.id.recycleView);
        setText2(R.id.tv_unchecked_num, "您有" + list.size() + "项未检测");
        UnCheckedAdapter unCheckedAdapter = new UnCheckedAdapter(getContext(), list);
        // With six or more entries the list is fixed at 200 dp high so that it scrolls instead of
        // growing the dialog; with five or fewer the layout's own height stays. The cast requires
        // the RecyclerView's layout params to be LinearLayout params.
        if (list.size() > 5) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = Utils.dip2px(getContext().getApplicationContext(), 200.0F);
            recyclerView.setLayoutParams(layoutParams);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(unCheckedAdapter);
    }
}
