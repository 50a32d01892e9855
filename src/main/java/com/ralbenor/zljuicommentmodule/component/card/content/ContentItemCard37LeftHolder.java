/*
 * Fills a FrameLayout with one of two layouts, chosen on each bind call: a model card with image,
 * name, a score in a bundled font, a count, a row of star images and an avatar strip, or a simpler
 * card with image, title, subtitle and button text. When the bound data has a non-empty jump URL,
 * tapping the whole holder opens that URL through the platform URL interceptor. If a listener is
 * set, the tap also hands a prepared click_app tracking event and the shown name to
 * ContentItemCard37Listener. The listener comes from the latest bind call.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder.ItemDataBean;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 左边
 */
public class ContentItemCard37LeftHolder extends FrameLayout {


    public ContentItemCard37LeftHolder(@NonNull Context context) {
        super(context);
    }

    public ContentItemCard37LeftHolder(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read at click time, not when the handler is created, so the listener from the most recent
     * bind is the one called; null skips tracking but not navigation.
     */
    private ContentItemCard37Listener listener;

    public void bind(boolean isChooseModel,
                     ItemDataBean.ChooseModelBean.ChooseModelBeanChild chooseModelBean,
                     ItemDataBean.ChooseModelBean.NoChooseModelBean noChooseModelBean,
                     ContentItemCard37Listener listener) {
        this.listener = listener;
        // Clears the previous layout first; without it, each rebind would inflate another layout
        // on top of the old one inside this FrameLayout.
        removeAllViews();
        if (isChooseModel) {
            // Inflating with this as the root attaches the layout and returns this holder, so the
            // view passed on is the holder itself and its lookups search all of its children.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ui_item_content_atttion_37_left_v1, this);
            bindChooseModel(chooseModelBean, view);
        } else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ui_item_content_atttion_37_left_v2, this);
            bindNoChooseModel(noChooseModelBean, view);
        }
    }

    private void bindNoChooseModel(ItemDataBean.ChooseModelBean.NoChooseModelBean noChooseModel, View view) {
        // A null bean leaves the freshly inflated layout with its default content and installs no
        // click handler.
        if (noChooseModel == null) {
            return;
        }

        // The handler goes on the whole holder and is only installed when there is a URL to open;
        // with an empty or null URL no handler is set here.
        if (!TextUtils.isEmpty(noChooseModel.getJump_url())) {
            ViewBindUtil.setNoFastClickListener(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    // Navigation comes first and does not depend on the listener; the tracking
                    // event below is only built when a listener will receive it.
                    ActivityUrlInterceptUtils.interceptActivityUrl(noChooseModel.getJump_url(), getContext());
                    if (listener != null) {
                        // Carries the title as activity_name plus fixed type, area and event
                        // values; this method only builds the event and passes it on, it does not
                        // submit it.
                        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("click_app")
                                .withString("activity_name", noChooseModel.getTitle())
                                .withString("event_type", "click")
                                .withString("operation_area", "10211.12")
                                .withString("activity_type", "机型");
                        listener.onModelClick(sensorData, noChooseModel.getTitle());
                    }

                }
            });
        }
        ZljImageLoader.<ImageView>createImageFrom(getContext())
                .fromUrl(noChooseModel.getImg())
                .into(view.findViewById(R.id.ivLeft))
                .start();
        ((TextView) view.findViewById(R.id.tv1)).setText(noChooseModel.getTitle());
        ((TextView) view.findViewById(R.id.tv2)).setText(noChooseModel.getSubtitle());
        ((TextView) view.findViewById(R.id.tvBtn)).setText(noChooseModel.getButton_title());
    }

    /**
     * Loads the ExtraBold typeface from the app assets on every call and applies it to the given
     * view; any failure, such as a missing asset, is printed and the view keeps its current font.
     */
    public static void applyAkrobatFont(Context context, TextView tvScount) {
        try {
            Typeface face = Typeface.createFromAsset(context.getAssets(), "Akrobat-ExtraBold.otf");
            tvScount.setTypeface(face);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Works like the other branch but uses the model name for both the tracking event and the
     * listener, and also fills score, count, star row and avatar strip; a null bean returns early
     * in the same way.
     */
    private void bindChooseModel(ItemDataBean.ChooseModelBean.ChooseModelBeanChild beanChild, View view) {
        if (beanChild == null) {
            return;
        }

        if (!TextUtils.isEmpty(beanChild.getJump_url())) {
            ViewBindUtil.setNoFastClickListener(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    ActivityUrlInterceptUtils.interceptActivityUrl(beanChild.getJump_url(), getContext());
                    if (listener != null) {
                        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("click_app")
                                .withString("activity_name", beanChild.getModel_name())
                                .withString("activity_type", "机型")
                                .withString("operation_area", "10211.12")
                                .withString("event_type", "click");
                        listener.onModelClick(sensorData, beanChild.getModel_name());
                    }
                }
            });
        }

        ZljImageLoader.<ImageView>createImageFrom(getContext())
                .fromUrl(beanChild.getModel_img())
                .into(view.findViewById(R.id.ivPhone))
                .start();
        ((TextView) view.findViewById(R.id.tvPhoneName)).setText(beanChild.getModel_name());

        TextView tvScount = ((TextView) view.findViewById(R.id.tvScount));
        // The font is applied before the text is set; the score string is shown as given, with no
        // number formatting.
        applyAkrobatFont(getContext(), tvScount);
        tvScount.setText(beanChild.getModel_score());

        ((TextView) view.findViewById(R.id.tvNums)).setText(beanChild.getNumber());
        ViewGroup llStart = ((ViewGroup) view.findViewById(R.id.llStart));
        // The star container is emptied before refilling because it may still hold stars from an
        // earlier bind; a null star list leaves it empty.
        llStart.removeAllViews();
        if (beanChild.getStars() != null)
            for (int i = 0; i < beanChild.getStars().size(); i++) {
                ImageView img = new ImageView(getContext());
                // Each star is a 12 dp square and every star after the first gets a 3 dp start
                // margin, so three stars take 12 + 3 + 12 + 3 + 12 = 42 dp of width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Dimen2Utils.dpToPx(getContext(), 12), Dimen2Utils.dpToPx(getContext(), 12));
                if (i > 0) {
                    lp.setMarginStart(Dimen2Utils.dpToPx(getContext(), 3));
                }
                img.setLayoutParams(lp);
                // Each star loads its own URL from the list, so which image each star shows is
                // decided by the data, not here.
                ZljImageLoader.<ImageView>createImageFrom(getContext())
                        .fromUrl(beanChild.getStars().get(i))
                        .into(img)
                        .start();
                llStart.addView(img);
            }

        // Looked up on the holder itself, which works because the chosen layout was attached to
        // this holder; the avatar strip gets the same number string that fills tvNums.
        ContentAttentionItemCardView37.PersonCommentsView view_bottom = findViewById(R.id.view_bottom);
        view_bottom.setAvatars(beanChild.getAvatar_images(), beanChild.getNumber());

    }
}
