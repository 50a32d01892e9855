/*
 * Shows a full-screen guide to bargaining: a title, a description and a vertical list of entries,
 * each with an icon, a title and text, all taken from a PopIntroduceBean. initView fills the
 * header texts and attaches an anonymous BaseQuickAdapter over the bean's content list. initData
 * makes both the close icon and the confirm button dismiss the dialog. No state is kept beyond the
 * bean passed to the constructor.
 */
package com.ralbenor.hdphone.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.BargainDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class ProductBargainGuideDialog extends BaseDialog<BargainDetailBean.PopIntroduceBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProductBargainGuideDialog(Context context, BargainDetailBean.PopIntroduceBean data) {
        super(context, data);
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_product_bargain_guide;
    }

    @Override
    public void initView() {
        // When PatchProxy reports the call as supported, the body is skipped; the other guarded
        // methods here behave the same way.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((TextView) findView(R.id.tvBargainTitle)).setText(data.getTitle());
        ((TextView) findView(R.id.tvBargainContent)).setText(data.getDesc());

        RecyclerView rv = findViewById(R.id.ryBody);
        // The LinearLayoutManager constructor that takes only a context lays the entries out
        // vertically.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row is bound through convertContent, which sets the title, the text, the icon and
        // the divider of the row.
        BaseQuickAdapter adapter = new BaseQuickAdapter<BargainDetailBean.PopIntroduceBean.ContentBean, BaseViewHolder>(R.layout.item_bargain_introduce, data.getContent()) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void convert(BaseViewHolder helper, BargainDetailBean.PopIntroduceBean.ContentBean item) {
                if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 4561, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                convertContent(helper, item);
            }

            public void convertContent(BaseViewHolder helper, BargainDetailBean.PopIntroduceBean.ContentBean item) {
                if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 4560, new Class[]{BaseViewHolder.class, BargainDetailBean.PopIntroduceBean.ContentBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // If either argument is null, nothing is bound, so a recycled row keeps what it
                // showed before.
                if (BeanUtils.isAllNotNull(helper, item)) {
                    helper.setText(R.id.tvTitle, item.getTitle());
                    helper.setText(R.id.tvSubTitle, item.getContent());
                    ImageLoaderV4.getInstance().displayImage(ProductBargainGuideDialog.this.getContext(), item.getIcon(), (ImageView) helper.getView(R.id.iv));

                    // The divider is hidden only on the last row, and only when there is more than
                    // one row. Example: with three entries, rows 0 and 1 show it and row 2 hides
                    // it; a single entry keeps its divider.
                    if (getData().size() > 1 && helper.getAdapterPosition() == getData().size() - 1) {
                        helper.setGone(R.id.line, false);
                    } else {
                        helper.setGone(R.id.line, true);
                    }
                }
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //关闭
        findView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4562, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Both the close icon and the confirm button only dismiss the dialog; no result or
                // callback is reported.
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //知道了
        findView(R.id.tvKnow).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4563, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

}
