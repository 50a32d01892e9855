package com.ralsavex.uilib.dialog.module;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog;
import com.ralsavex.zzrouter.core.ZZRouter;

import java.util.List;

/**
 * A media dialog of ranks: the title over the rank cards (picture, name, description). A tapped
 * card closes the dialog, reports 1004 and opens its page; close reports 1000.
 */
@DialogDataType(name = "b2cNewMediaRank")
public class B2CNewMediaRankDialog extends BaseLifeCycleDialog<B2CNewMediaRankDialog.DialogParams> implements View.OnClickListener {

    ZZTextView tvTitle;
    RecyclerView rvRanks;
    ImageView ivClose;

    @Override
    protected int getLayoutId() {
        return R.layout.b2c_new_media_rank_dialog;
    }

    @Override
    protected void initView(BaseDialog<DialogParams> baseDialog, @NonNull View rootView) {
        tvTitle = rootView.findViewById(R.id.tv_b2c_new_media_rank_title);
        rvRanks = rootView.findViewById(R.id.rv_b2c_new_media_ranks);
        ivClose = rootView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        DialogParam<DialogParams> param = getParams();
        if (param == null || param.getData() == null) {
            return;
        }
        DialogParams data = param.getData();
        tvTitle.setText(data.title);
        RankDialogItemAdapter adapter = new RankDialogItemAdapter(data.rankItems);
        adapter.setOnClickListener((itemView, position, rank) -> {
            closeDialog();
            callBack(1004);
            if (rank != null && rank.jumpUrl != null) {
                ZZRouter.parseRouteBusFromString(rank.jumpUrl).navigation(itemView.getContext());
            }
        });
        rvRanks.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRanks.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            closeDialog();
            callBack(1000);
        }
    }

    @Keep
    public static class DialogParams {
        // 弹窗标题
        public String title;
        // 榜单
        public List<RankItemVo> rankItems;

        @Keep
        public static class RankItemVo {
            public String rankImg;
            public String rankName;
            public String rankDesc;
            // 跳转
            public String jumpUrl;
        }
    }
}
