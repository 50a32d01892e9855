/*
 * A tab item that inflates a layout with a title text and an icon into itself and pushes the
 * values it is given into those children. setImageSrc loads an image URL through ImageLoaderV4 and
 * ignores null or empty URLs, so the previous image stays. setTextColor applies only strings that
 * start with '#', parsed by ColorTools; any other value keeps the current colour.
 */
package com.ralbenor.module_lease.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.module_lease.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;

/**
 * <pre>
 *     desc   : 水平tab view
 * </pre>
 */
public class HorizontalTabView extends LinearLayout {

    private TextView titleView;
    private Context context;
    private ImageView iconView;

    public HorizontalTabView(Context context) {
        this(context, null);
    }

    public HorizontalTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is attached to this view, so the lookups below find its tv_text and iv_tab
        // children.
        View view = View.inflate(context, R.layout.lease_layout_ranking_list_tab, this);
        titleView = view.findViewById(R.id.tv_text);
        iconView =  view.findViewById(R.id.iv_tab);
    }

    public void setImageSrc(String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        ImageLoaderV4.getInstance().displayImage(context,iconUrl,iconView);
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    /**
     * "#FF0000" would be parsed and applied, while "red", null or "" are ignored.
     */
    public void setTextColor(String textColor) {
        if (!TextUtils.isEmpty(textColor) && textColor.startsWith("#")) {
            titleView.setTextColor(ColorTools.parseColor(textColor));
        }
    }
}
