/*
 * Bottom sheet dialog that parses its string data as JSON into a SureOrderPriceDetail and shows a
 * title, an optional total-price block and a list of price rows above a commit button. initData
 * runs four steps in order: it styles the content panel and sizes it to half the screen, paints
 * the commit button from the commitEnabled flag, fills the views from the parsed detail, then
 * wires the clicks. Callers set the flag through setCommitEnabled and the click callback through
 * setOnCommitClick. The flag is read only in the styling step, while the callback is looked up on
 * each click.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderPriceDetail;
import com.ralbenor.hdphone.mvp.view.order.adapter.SureOrderPriceDetailAdapter;
import com.ralbenor.hdphone.view.CompleteListView;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.TextViewTools;

public class SureCommodityOrderPriceDialog extends BaseDialog<String> {
    private View contentLayout;
    private CompleteListView priceList;
    private RelativeLayout allPriceLayout;
    private TextView priceDescText, allPriceText, allPriceTagText;
    private TextView allPriceHintText;
    private TitleBar titleBar;
    private TextView commitButton;
    /**
     * Read only by updateCommitButton, so it must be set before initData runs to change the
     * button's enabled state and colour.
     */
    private boolean commitEnabled;
    private OnCommitClick commitClickListener;

    public SureCommodityOrderPriceDialog(Context context, String url) {
        super(context, url);
    }

    /**
     * Outside touches don't close the sheet; in this class only the title bar's right image does
     * (see bindListeners).
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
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
    public int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getOffsetY() {
        return getDefaultOffsetY();
    }

    @Override
    public int getOffsetX() {
        return getDefaultOffsetX();
    }

    @Override
    public int getMaxHeight() {
        return getDefaultMaxHeight();
    }

    @Override
    public int getDialogHeight() {
        return super.getDefaultDialogHeight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sure_commodity_order_price;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        contentLayout = findViewById(R.id.ll_content);
        priceList = findViewById(R.id.lv_price);
        allPriceLayout = findViewById(R.id.rl_all_price);
        priceDescText = findViewById(R.id.tv_price_desc);
        allPriceText = findViewById(R.id.tv_all_price);
        allPriceTagText = findViewById(R.id.tv_all_price_tag);
        allPriceHintText = findViewById(R.id.tv_all_price_hint);
        commitButton = findViewById(R.id.tv_commit);
    }

    @Override
    public void initData() {
        initContentView();
        updateCommitButton();
        fillData();
        bindListeners();
    }

    protected void bindListeners() {
        // The listener is looked up when the click arrives, so setOnCommitClick may be called
        // after initData; with none set, a click does nothing.
        commitButton.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (commitClickListener != null) {
                    commitClickListener.onCommit(v);
                }
            }
        });
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType itemType) {
                // Only the right image closes the sheet; every other title bar click type is
                // ignored.
                if (itemType == TitleBar.ClickType.RIGHT_IMG) {
                    SureCommodityOrderPriceDialog.this.dismiss();
                }
            }
        });
    }

    private void fillData() {
        SureOrderPriceDetail detail =
                JsonUtils.fromJson(mData, SureOrderPriceDetail.class);
        // When fromJson yields null, the panel is made INVISIBLE, which keeps its space but draws
        // nothing, and all filling below is skipped.
        contentLayout.setVisibility(detail == null ? View.INVISIBLE : View.VISIBLE);
        if (detail != null) {
            titleBar.setTitle(detail.getTitle());
            SureOrderPriceDetail.TotalPriceInfo totalPriceInfo =
                    detail.getTotal_detail();
            allPriceLayout.setVisibility(totalPriceInfo == null ? View.INVISIBLE :
                    View.VISIBLE);
            if (totalPriceInfo != null) {
                priceDescText.setText(totalPriceInfo.getTitle());
                // Despite its name, this holds the description, which goes to the hint view; the
                // price itself goes to allPriceText.
                String totalPrice = totalPriceInfo.getDesc();
                allPriceText.setText(totalPriceInfo.getPrice());
                allPriceHintText.setText(totalPrice);
                TextViewTools.setAkrobatExtraBoldFont(getContext(), allPriceText);
            }
            // A new adapter is built from the detail's price list and handed to the list view.
            SureOrderPriceDetailAdapter adapter = new SureOrderPriceDetailAdapter
                    (detail.getPrice_list());
            priceList.setAdapter(adapter);
        }
    }

    private void updateCommitButton() {
        // Enabled state and background are set together, so a disabled button also looks grey; the
        // enabled style comes from DrawableTools with radius 20, while the disabled one builds its
        // own grey shape with an 8dp radius converted to pixels.
        commitButton.setEnabled(commitEnabled);
        if (commitEnabled) {
            commitButton.setBackground(DrawableTools.createSolidCornerDrawable(mContext,
                    ColorTools.parseColor("#FF483C"), 20.0F));
        } else {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#cccccc"));
            drawable.setCornerRadius(Dimen2Utils.dpToPx(getContext(), 8.0F));
            drawable.setGradientType(GradientDrawable.RECTANGLE);
            commitButton.setBackground(drawable);
        }
    }


    /**
     * Only stores the flag; the button changes when updateCommitButton next runs, which in this
     * class is only from initData.
     */
    public void setCommitEnabled(boolean commitEnabled) {
        this.commitEnabled = commitEnabled;
    }

    // White background with rounded top corners, half the screen height
    private void initContentView() {
        int radiusPixel = Dimen2Utils.dpToPx(getContext(), 8.0F);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.white));
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded; at 3x density 8dp gives 24px each.
        drawable.setCornerRadii(new float[]{radiusPixel, radiusPixel, radiusPixel,
                radiusPixel, 0, 0, 0, 0});
        contentLayout.setBackground(drawable);
        // Height is forced to half the screen, e.g. 1000px on a 2000px-tall screen, however many
        // price rows there are.
        contentLayout.getLayoutParams().height = (int) (ScreenUtils.getScreenHeight() * 0.5f);
    }

    public void setOnCommitClick(OnCommitClick commitClick) {
        commitClickListener = commitClick;
    }

    /**
     * The callback receives the clicked view; the dialog does not dismiss itself on commit.
     */
    public interface OnCommitClick {
        void onCommit(View view);
    }
}
