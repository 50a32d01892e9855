/*
 * A transparent RelativeLayout card that shows an optional picture and an optional tip line taken
 * from a JSON string. The constructor inflates the layout into the card and finds both views. Each
 * bindData call parses the string into a ContentCardBuilder, reads pic_url and tip_desc from its
 * itemData, and shows each view only when its value is non-empty. setListener just stores the
 * listener.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.utils.BaseContentCard;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ContentAttentionItemCardViewV30 extends RelativeLayout implements BaseContentCard {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private ImageView picView;
    private TextView titleView;
    private String picUrl;
    private String tipDesc;
    private OnContentItemClickListener itemClickListener;

    public ContentAttentionItemCardViewV30(Context context) {
        this(context, null);
    }

    public ContentAttentionItemCardViewV30(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentAttentionItemCardViewV30(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundColor(Color.TRANSPARENT);
        this.context = context;
        initView(context);
    }

    @Override
    public void bindData(String data, BaseViewHolder helper) {
        if (PatchProxy.proxy(new Object[]{data, helper}, this, changeQuickRedirect, false, 36302, new Class[]{String.class, BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // When data is null or fails to parse, picUrl and tipDesc stay cleared, so a reused card
        // hides its earlier picture and tip.
        picUrl = null;
        tipDesc = null;
        if (data != null) {
            ContentCardBuilder builder = JsonUtils.fromJson(data, ContentCardBuilder.class);
            // A parsed result without itemData leaves both fields null, the same as null data.
            if (builder != null && builder.itemData != null) {
                picUrl = builder.itemData.getPic_url();
                tipDesc = builder.itemData.getTip_desc();
            }
        }
        // For example, itemData with a pic_url but an empty tip_desc shows and loads the picture
        // and hides the title.
        if (!BeanUtils.isEmpty(picUrl)) {
            picView.setVisibility(VISIBLE);
            ZljImageLoader.createImageFrom(context)
                    .fromUrl(picUrl)
                    .into(picView)
                    .start();
        } else {
            picView.setVisibility(GONE);
        }
        if (!BeanUtils.isEmpty(tipDesc)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(tipDesc);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36301, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // With this card as root, View.inflate attaches the layout to the card; the constructor
        // runs this before any bindData, so both views exist when data arrives.
        View inflate = View.inflate(context, R.layout.ui_layout_content_list_item_card30, this);
        picView = inflate.findViewById(R.id.image);
        titleView = inflate.findViewById(R.id.title);
    }

    @Override
    public void setListener(OnContentItemClickListener listener) {
        // The listener is only stored here.
        this.itemClickListener = listener;
    }
}
