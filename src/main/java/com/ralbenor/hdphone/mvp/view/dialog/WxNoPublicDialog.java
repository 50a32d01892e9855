/*
 * Shows a fixed-size dialog that pages through setup steps in a banner the user advances by hand.
 * Each step shows a tip text and an image from the data bean. On the last step it sends a WeChat
 * subscribe-message request built from that bean. The caller supplies the bean through
 * setDataBean, which initView6 reads when it fills the banner and the next-button handler reads
 * again. Both the page listener and that handler treat getItemCount() - 1 as the last page.
 */
package com.ralbenor.hdphone.mvp.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.customer.WechatPublicMarkBean;
import com.ralbenor.hdphone.mvp.model.customer.CustomerServicesTrackHelper;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.entry.WxSubscribeMsg;
import com.ralbenor.platformsdk.library.zljbanner.BGABanner;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;

import java.util.ArrayList;

public class WxNoPublicDialog extends BaseMvpDialogFragment {
    public ImageView closeButton; // 关闭按钮
    public TextView titleView; // 标题
    public BGABanner banner; // 步骤引导轮播
    public TextView nextButton; // 下一步
    private RelativeLayout rootLayout;
    /**
     * Null until setDataBean is called. A null bean gives the banner no steps, and a next click on
     * the last page then only dismisses.
     */
    private WechatPublicMarkBean.DataBean dataBean;

    @Override
    public void initData9() {

    }

    @Override
    public void initRequest() {
        ViewBindUtil.setNoFastClickListener(closeButton, new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void initView5(View root) {
        closeButton = root.findViewById(R.id.close);
        titleView = root.findViewById(R.id.title);
        nextButton = root.findViewById(R.id.next);
        banner = root.findViewById(R.id.banner);
        rootLayout = root.findViewById(R.id.root);
        // The white fill with corner radius 8.0F only looks rounded because onStart makes the
        // window background transparent behind it.
        Drawable drawable = DrawableTools.createSolidCornerDrawable(context, Color.WHITE, 8.0F);
        rootLayout.setBackground(drawable);
    }

    public void setDataBean(WechatPublicMarkBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wx_no_public;
    }

    @Override
    public void onStart() {
        // Without a dialog, for example when used as a plain fragment, there is no window to
        // configure, so only the superclass onStart runs.
        if (getDialog() == null) {
            super.onStart();
            return;
        }
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            Drawable mDrawable = new ColorDrawable(Color.TRANSPARENT);
            dialogWindow.setBackgroundDrawable(mDrawable);
            // Fixes the window at 270 by 412.5 dp, converted to pixels for the current display,
            // rather than letting it wrap the content.
            dialogWindow.setLayout(Dimen2Utils.dpToPx(context, 270.0F), Dimen2Utils.dpToPx(context, 412.5F));
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (lp != null) {
                // The animation is written into the window attributes before super.onStart, which
                // is where the dialog gets shown.
                lp.windowAnimations = R.style.AnimBomToTop;
            }
        }
        super.onStart();
    }

    @Override
    public void initView6() {
        banner.setBannerPointDrawable(R.drawable.wx_selector_banner_point);
        banner.setBannerContainerBackground(ContextCompat.getColor(context, R.color.transparent));
        banner.setAutoPlayAble(false);
        banner.setBannerPointGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        banner.setPageChangeDuration(3000);
        banner.setBannerPointTopBottomMargin(16.0F);
        // 只有一页时不展示指示器
        banner.setIsNeedShowIndicatorOnOnlyOnePage(false);
        // 设置banner数据adapter
        banner.setAdapter(new BGABanner.Adapter<View, WechatPublicMarkBean.StepList>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, @Nullable WechatPublicMarkBean.StepList model, int position) {
                bindStepItem(banner, itemView, model, position);
            }
        });

        // setDataBean has to be called before this runs for the steps to appear. A null bean falls
        // back to an empty list instead of passing null to setData.
        banner.setData(R.layout.item_wx_no_public, dataBean == null ? new ArrayList<WechatPublicMarkBean.StepList>() : dataBean.getStep_list(), null);

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: with three steps, pages 0 and 1 get the next-step label, and page 2
                // gets the launch label with its own text colour.
                if (position == banner.getItemCount() - 1) {
                    nextButton.setText("调起微信");
                    nextButton.setTextColor(ColorTools.parseColor("#FF1A1A"));
                } else {
                    nextButton.setText("下一步");
                    nextButton.setTextColor(ColorTools.parseColor("#262626"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewBindUtil.setNoFastClickListener(nextButton, new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Uses the same last-page test as onPageSelected, so the action taken matches the
                // label that listener sets.
                if (banner.getCurrentItem() == banner.getItemCount() - 1) {
                    // Without a bean there is nothing to build the request from, so the dialog
                    // just closes.
                    if (dataBean == null) {
                        dismiss();
                        return;
                    }
                    // Copies reserved, template id, scene and app id from the bean. Scene is held
                    // as a string in the bean and is converted with StringUtils.parseInt.
                    WxSubscribeMsg msg = new WxSubscribeMsg();
                    msg.setReserved(dataBean.reserved);
                    msg.setTemplateID(dataBean.getTemplate_id());
                    msg.setScene(StringUtils.parseInt(dataBean.getScene()));
                    msg.setAppId(dataBean.getAppid());
                    ZLJShareAction.with(context).subscribeWxMessage(msg);
                    // The tracking event is sent after the request is handed off and before the
                    // dialog closes.
                    CustomerServicesTrackHelper.trackClickApp("调起微信");
                    dismiss();
                } else {
                    // On any page but the last, the click only moves forward one page.
                    banner.setCurrentItem(banner.getCurrentItem() + 1);
                }
            }
        });
    }

    /**
     * 绑定单个步骤的数据
     */
    private void bindStepItem(BGABanner banner, View itemView, @Nullable WechatPublicMarkBean.StepList model, int position) {
        // The adapter may pass a null model, in which case the item view keeps what its layout
        // shows.
        if (model == null) {
            return;
        }
        TextView prompt = itemView.findViewById(R.id.prompt);
        prompt.setText(model.getTips());
        ImageView bg = itemView.findViewById(R.id.bg);
        // Loads the step's img value into the bg view through the shared image loader.
        ImageLoaderV4.getInstance().displayImage(context, model.img, bg);
    }
}
