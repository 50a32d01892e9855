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
 * A media dialog of goods cards: the title over a row of cards (picture, name, price, daily
 * price). A tapped card closes the dialog, reports 1004 and opens its page; close reports 1000.
 */
@DialogDataType(name = "b2cNewMediaDialogV2")
public class B2CNewMediaDialogV2 extends BaseLifeCycleDialog<B2CNewMediaDialogV2.DialogParams> implements View.OnClickListener {

    ZZTextView tvTitle;
    RecyclerView rvGoods;
    ImageView ivClose;

    @Override
    protected int getLayoutId() {
        return R.layout.b2c_new_media_dialog_v2;
    }

    @Override
    protected void initView(BaseDialog<DialogParams> baseDialog, @NonNull View rootView) {
        tvTitle = rootView.findViewById(R.id.tv_b2c_new_media_title);
        rvGoods = rootView.findViewById(R.id.rv_b2c_new_media_goods);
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
        NewMediaDialogGoodsCardAdapter adapter = new NewMediaDialogGoodsCardAdapter(data.goodsInfos, data.contentBgImg);
        adapter.setOnClickListener((itemView, position, goods) -> {
            closeDialog();
            callBack(1004);
            if (goods != null && goods.jumpUrl != null) {
                ZZRouter.parseRouteBusFromString(goods.jumpUrl).navigation(itemView.getContext());
            }
        });
        rvGoods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvGoods.setAdapter(adapter);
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
        // 商品卡片背景
        public String contentBgImg;
        // 商品
        public List<GoodsInfoVo> goodsInfos;

        @Keep
        public static class GoodsInfoVo {
            public String modelPic;
            public String modelName;
            public String price;
            public String dailyPrice;
            // 跳转
            public String jumpUrl;
        }
    }
}
