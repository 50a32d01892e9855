/*
 * Shows one topic tag chip built from a JSON array. setData parses the string into CardTagBean
 * entries, keeps only the first, and builds a rounded horizontal chip holding an optional icon and
 * an optional topic name. A tap on the chip goes to onTagClick, which sends a topic tracking event
 * to the listener and then passes the bean's jump URL to the URL interceptor. The listener field
 * is read at click time, so setOnContentItemClickListener may be called before or after setData.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.trackhelper.ContentAdaptTrackHelper;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.CardTagBean;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

@NBSInstrumented
public class CardTagView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so that setData and onTagClick can build child views and open URLs after construction.
     */
    private Context context;
    /**
     * Optional. While it is null, taps still navigate but send no tracking event.
     */
    private OnContentItemClickListener listener;

    public CardTagView(Context context) {
        this(context, null);
    }

    public CardTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only one chip is ever added, so the horizontal orientation only matters for the chip's
        // own position.
        setOrientation(LinearLayout.HORIZONTAL);
        this.context = context;
    }

    public void setData(String str) {
        // If a registered hot patch handles this call, the original body below is skipped
        // entirely.
        if(PatchProxy.proxy(new Object[]{str},this,changeQuickRedirect,false,35417,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        // Clearing first makes each call replace the chip instead of stacking a new one beside the
        // old.
        removeAllViews();
        // On a null string the children are removed but visibility is left as it was, so a view
        // that was visible stays visible and empty.
        if (str != null) {
            // A null or empty parsed list hides the whole view.
            List<CardTagBean> list = JsonUtils.fromJson(str, new TypeToken<List<CardTagBean>>() {
            }.getType());
            if (list == null || list.size() == 0) {
                setVisibility(GONE);
                return;
            }
            // Only the first tag is shown. For "[{A},{B}]" the chip shows A and B is ignored.
            final CardTagBean item = list.get(0);
            // A null first element, as from "[null]", hides the view.
            if (item != null) {
                setVisibility(VISIBLE);
                LinearLayout lin = new LinearLayout(context);
                lin.setOrientation(LinearLayout.HORIZONTAL);
                // 背景
                lin.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#EBF2FF"), 4));
                // Fixed 22dp height. The 15dp icon plus its 3.5dp top and bottom margins fills it
                // exactly: 15 + 3.5 + 3.5 = 22.
                lin.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Dimen2Utils.dpToPx(context, 22)));
                // The lambda captures this call's item, so a tap reports the bean bound here even
                // if later data arrives.
                lin.setOnClickListener(v->onTagClick(item,v));

                // The check is for null only, so an empty icon string still creates an ImageView
                // and starts a load.
                if (item.getIcon() != null) {
                    ImageView imgIcon = new ImageView(context);
                    LinearLayout.LayoutParams icpImgParam = new LinearLayout.LayoutParams(Dimen2Utils.dpToPx(context, 15),
                            Dimen2Utils.dpToPx(context, 15));
                    icpImgParam.leftMargin = Dimen2Utils.dpToPx(context, 3.5f);
                    icpImgParam.topMargin = Dimen2Utils.dpToPx(context, 3.5f);
                    icpImgParam.bottomMargin = Dimen2Utils.dpToPx(context, 3.5f);
                    imgIcon.setLayoutParams(icpImgParam);
                    ZljImageLoader.createImageFrom(context).fromUrl(item.getIcon()).into(imgIcon).start();
                    lin.addView(imgIcon);
                }

                // The name is centered vertically in the 22dp chip. Without an icon it still keeps
                // its 2dp left margin.
                if (item.getTopic_name() != null) {
                    TextView tvTelTitle = new TextView(context);
                    LinearLayout.LayoutParams tvTelTitleParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tvTelTitleParam.gravity = Gravity.CENTER_VERTICAL;
                    tvTelTitleParam.leftMargin = Dimen2Utils.dpToPx(context, 2);
                    tvTelTitleParam.rightMargin = Dimen2Utils.dpToPx(context, 6);
                    tvTelTitle.setLayoutParams(tvTelTitleParam);
                    tvTelTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    tvTelTitle.setTextColor(ColorTools.parseColor("#000000"));
                    tvTelTitle.setText(item.getTopic_name());
                    lin.addView(tvTelTitle);
                }
                addView(lin);
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Every return path calls onClickEventExit after the single onClickEventEnter, so the
     * instrumentation calls stay paired.
     */
    private void onTagClick(final CardTagBean item, View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if(PatchProxy.proxy(new Object[]{item, v},this,changeQuickRedirect,false,35418,new Class[]{CardTagBean.class, View.class},Void.TYPE).isSupported){
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // With an empty jump URL the tap is only auto-tracked. The topic event is sent only when
        // navigation also happens.
        if (!BeanUtils.isEmpty(item.getJump_url())) {
            if (listener != null) {
                // The tracking event goes out before the interceptor opens the URL.
                listener.onTrack(ContentAdaptTrackHelper.createTopicTrackData("文章话题", item.getTopic_id(), item.getTopic_name()));
            }
            ActivityUrlInterceptUtils.interceptActivityUrl(item.getJump_url(), context);
        }
        NBSActionInstrumentation.onClickEventExit();

    }

    public void setOnContentItemClickListener(OnContentItemClickListener onContentItemClickListener) {
        this.listener = onContentItemClickListener;
    }
}
