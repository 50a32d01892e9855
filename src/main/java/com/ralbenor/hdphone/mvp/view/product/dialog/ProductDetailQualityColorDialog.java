/*
 * Shows a bottom-anchored, cancelable sheet that explains one quality grade from a
 * DegreeGuideData: a label image, a description text and a detail picture sized to the screen
 * width. initView builds the rounded white background, binds the data and stores the close icon.
 * initListeners then attaches dismiss handlers to that icon and to the tvKnow view, so it depends
 * on initView having run first. Most overrides first ask PatchProxy whether a redirect supplies
 * the result, and return that result instead of running their own body.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class ProductDetailQualityColorDialog extends
        BaseDialog<CommodityDetailBean.DataBean.ProductDegree.DegreeGuideData> {
    /**
     * Passed to every PatchProxy.proxy call in this class together with a per-method number; when
     * the returned result reports isSupported, the method returns that result or returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in initView and read in initListeners, so it is null until initView has run.
     */
    private ImageView closeIcon;

    public ProductDetailQualityColorDialog(Context context, CommodityDetailBean.DataBean.ProductDegree.DegreeGuideData data) {
        super(context, data);
    }


    @Override
    public int getAnimStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17591, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return (int) (ScreenUtils.getScreenHeight() * 0.4);
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getMaxHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17592, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return defaultMaxHeight();
    }

    @Override
    public int getMinHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17590, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return defaultMinHeight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_dialog_quality_color;
    }

    @Override
    public int getMaxWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17593, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return defaultMaxWidth();
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        int dimenCommonR = Dimen2Utils.dpToPx(mContext, 10.0F);
        // GradientDrawable reads the eight values as x/y radius pairs for top-left, top-right,
        // bottom-right and bottom-left, so only the top corners are rounded by 10dp, which fits a
        // sheet held at Gravity.BOTTOM.
        background.setCornerRadii(new float[]{dimenCommonR, dimenCommonR, dimenCommonR, dimenCommonR, 0f, 0f, 0f, 0f});
        findView(R.id.rl_container).setBackground(background);
        closeIcon = (ImageView) findView(R.id.iv_close);

        CommodityDetailBean.DataBean.ProductDegree.DegreeGuideData detailData = mData;
        ImageLoaderV4.getInstance().displayImage(getContext(), detailData.getDegree_pic_url(), (ImageView) findView(R.id.ivLabel));
        TextView tvDes = (TextView) findView(R.id.tvDes);
        tvDes.setText(detailData.getDegree_desc_cw());
        ImageView ivColorPic = (ImageView) findView(R.id.ivColorPic);
        // The proportion is used as width divided by height; 2.74 is the default handed to the
        // parser, and the check below also replaces zero or negative values so the height division
        // never divides by zero or yields a negative size.
        float ratio = StringUtils.toFloatOrDefault(detailData.getDetaill_pic_url_proportion(), 2.74f);
        if (ratio <= 0) {
            ratio = 2.74f;
        }
        // The picture spans the screen width less 32dp; for example, a 1080px screen where dpToPx
        // maps 32dp to 96px gives 984px wide and 984 / 2.74 = 359.1, truncated to 359px high.
        int paddingLeft = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(getContext(), 32.0F);
        ViewGroup.LayoutParams layoutParams = ivColorPic.getLayoutParams();
        layoutParams.width = paddingLeft;
        // The size is written into the view's existing LayoutParams object in place, before the
        // picture load starts.
        layoutParams.height = (int) (paddingLeft / ratio);
        ImageLoaderV4.getInstance().displayImage(getContext(), detailData.getDetaill_pic_url(), ivColorPic);
    }

    @Override
    public void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17589, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The close icon dismisses through the onThrottledClick callback of
        // OnFiveMultiClickListener, while tvKnow below uses a plain listener with click tracking.
        closeIcon.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17594, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        findView(R.id.tvKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each enter call is matched by one exit call on both return paths, including the
                // path where the redirect handles the click.
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17595, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Passes null for both context and data to BaseDialog.
     */
    protected ProductDetailQualityColorDialog() {
        super(null, null);
    }
}
