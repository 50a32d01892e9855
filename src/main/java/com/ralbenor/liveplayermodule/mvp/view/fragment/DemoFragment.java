/*
 * Shows a two-column grid of placeholder rows. initView3 finds the RecyclerView in demo_fragment,
 * gives it a two-span GridLayoutManager, and attaches an adapter over a fixed list of twelve
 * integers. The adapter inflates the room list item layout for each integer without binding any
 * value. The remaining lifecycle hooks do nothing.
 */
package com.ralbenor.liveplayermodule.mvp.view.fragment;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;

import java.util.Arrays;
import java.util.List;

public class DemoFragment extends BaseMvpFragment {
    @Override
    public void initView3(View root) {
        RecyclerView recyclerView = findViewById2(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        List<Integer> roomList = Arrays.asList(1, 2, 3, 4, 45, 45, 4, 54, 5, 4, 5, 4);
        recyclerView.setAdapter(new MyAdapter(roomList));
    }

    public class MyAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public MyAdapter(@Nullable List<Integer> data) {
            super(R.layout.adapter_live_home_room_list_item, data);
        }

        /**
         * With an empty convert, every row shows the item layout exactly as inflated, and the
         * Integer item is ignored.
         */
        @Override
        public void convert(BaseViewHolder helper, Integer item) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.demo_fragment;
    }

    @Override
    public void initView4() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void bindData() {

    }
}
