/*
 * Message-center card showing a title, a content line and a cover image from
 * ui_msg_center_three_layout. bindViews finds the three child views while the base constructor
 * runs; setData writes both texts, then either loads the cover URL or falls back to the
 * placeholder drawable.
 */
package com.ralbenor.zljuicommentmodule.component.card.msgcenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.MessageCenterDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 消息中心 样式三（标题 content 封面）
 *
 */
public class MsgCenterThreeView extends BaseMsgCenterCardView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private TextView contentView;
    /**
     * Like the text views, assigned only in bindViews from the superclass constructor, so none of
     * these fields may get an initializer.
     */
    private ImageView coverView;


    public MsgCenterThreeView(@NonNull Context context) {
        this(context, null);
    }

    public MsgCenterThreeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgCenterThreeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.contentView = (TextView) findViewById(R.id.tv_content);
        this.coverView = (ImageView) findViewById(R.id.iv_cover);
    }

    @Override
    public int getInflateView() {
        return R.layout.ui_msg_center_three_layout;
    }

    @Override
    public void setData(Object mDataBean) {
        if (PatchProxy.proxy(new Object[]{mDataBean}, this, changeQuickRedirect, false, 36551, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The raw base type makes this the override reached by base-typed setData calls; other
        // bean types throw ClassCastException at this cast.
        setData((MessageCenterDetailBean) mDataBean);
    }

    /**
     * Requires a non-null bean, since its getters are called without a check. Empty or null title
     * and content become empty strings, so a recycled card is overwritten rather than left showing
     * old values.
     */
    public void setData(MessageCenterDetailBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 36550, new Class[]{MessageCenterDetailBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the bean before binding, so the base click listener passes this exact bean.
        super.setData(data);
        String str = "";
        this.titleView.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        TextView textView = this.contentView;
        if (!TextUtils.isEmpty(data.getContent())) {
            str = data.getContent();
        }
        textView.setText(str);
        // With no image URL the cover is reset to the placeholder.
        // ui_default_content_card_bg is the placeholder shown while loading or on failure.
        if (!TextUtils.isEmpty(data.getImg())) {
            // Hands the URL, the target view and the placeholder drawable to ImageLoaderV4 using
            // this card's context.
            ImageLoaderV4.getInstance().displayImage(getContext(), data.getImg(), this.coverView, R.drawable.ui_default_content_card_bg);
        } else {
            // Setting the drawable here, instead of leaving the view alone, keeps a reused card
            // from showing the previous bean's image.
            this.coverView.setImageResource(R.drawable.ui_default_content_card_bg);
        }
    }
}
