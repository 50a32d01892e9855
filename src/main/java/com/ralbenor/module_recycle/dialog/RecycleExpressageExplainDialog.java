/*
 * Shows a bottom-anchored sheet that explains the shipping fee from a CostRemarkBean. It sets a
 * title and subtitle, shows an image sized by a width-to-height ratio, and lists remark strings,
 * with a button that closes the sheet. bindData uses the view fields that findViews assigns, so
 * findViews must run first or bindData fails on null views. All content is read from the data
 * object passed to the constructor.
 */
package com.ralbenor.module_recycle.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.adapter.RecycleSpecialRemarkAdapter;
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;

/**
 * 类的描述：寄件费用解释
 */
public class RecycleExpressageExplainDialog extends
        BaseDialog<RecycleConfirmOrderDetailBean.CostRemarkBean> {

    private LinearLayout containerLayout;
    private TextView titleView;
    private TextView subtitleView;
    private RecyclerView contentList;
    private TextView goView;
    private ImageView iconView;

    public RecycleExpressageExplainDialog(Context context, RecycleConfirmOrderDetailBean.CostRemarkBean data) {
        super(context, data);
    }

    @Override
    public int getWidth() {
        return getDefaultWidth();
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getMinWidth() {
        return getDefaultMinWidth();
    }

    @Override
    public int getMinHeight() {
        return getDefaultMinHeight();
    }

    @Override
    public int getMaxWidth() {
        return getDefaultMaxWidth();
    }

    @Override
    protected void findViews() {
        containerLayout = findView(R.id.ll_container);
        titleView = findView(R.id.tv_title);
        subtitleView = findView(R.id.tv_title2);
        contentList = findView(R.id.rv_content);
        goView = findView(R.id.tv_go);
        iconView = findView(R.id.iv_icon);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_dialog_expressage_explain;
    }

    @Override
    protected void bindData() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The 8dp radius is converted to pixels. setCornerRadii takes four x/y pairs clockwise
        // from top-left, so the first four values cover the two top corners.
        float radius = Dimen2Utils.dpToPx(context, 8f);
        // only the top corners are rounded
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        containerLayout.setBackground(background);

        titleView.setText(data.getTitle_top());
        subtitleView.setText(data.getTitle_mid());
        loadIconImage();

        // RecycleSpecialRemarkAdapter binds one row per string, and setNewData below replaces its
        // contents with remark_list.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new RecycleSpecialRemarkAdapter();
        contentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Turns off the list's own nested scrolling, so it does not join scrolling with a parent
        // that supports nested scrolling.
        contentList.setNestedScrollingEnabled(false);
        contentList.setAdapter(adapter);
        adapter.setNewData(data.getRemark_list());

        // The close button dismisses through onThrottledClick of OnFiveMultiClickListener rather
        // than a plain onClick.
        goView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Sizes the image to the available width and derives its height from a width-to-height ratio.
     * The default ratio of 1.52 is used when wh_ratio is empty. For example, a 1080px screen at
     * density 3 leaves 1080 - 120 = 960px of width and a height of (int)(960 / 1.52) = 631. A
     * ratio of "2" gives 480.
     */
    private void loadIconImage() {
        float scale = 1.52F;
        if (!BeanUtils.isEmpty(data.getWh_ratio())) {
            scale = StringUtils.toFloat(data.getWh_ratio());
            // A parsed ratio of zero or below falls back to the default, which also keeps the
            // division below away from zero.
            if (scale <= 0) {
                scale = 1.52F;
            }
        }
        // The available width is the screen width minus 40dp, converted to pixels.
        int maxWidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 40F);
        ImageUtils.setViewSize(iconView, maxWidth, (int) (maxWidth / scale));
        ImageLoaderV4.getInstance().displayImage(context, data.getPic_url(), iconView);
    }

    @Override
    public boolean isOutsideCancelable() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * The window fills the screen height, and the content is anchored by the bottom gravity above.
     */
    @Override
    public int getHeightParam() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

}
