/*
 * A rounded chip inflated from view_select_item that shows either a one-line title with a state
 * arrow or, for type "2", an image alone. Clicks on the chip go to CLickListener.onClick, which
 * carries no arguments, so the chip holds an itemId that can be read back. The title's padding
 * depends on its length and, for five or more characters, on its measured width after a short
 * delay. setType with "2" and setTitle both write the inner container's padding, and the later
 * write wins; for long titles that is the delayed adjustPadding.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.zljuicommentmodule.view.round.RoundLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zhihu.matisse.internal.utils.DpUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class SelectItemView extends RoundLinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private TextView titleView;
    private ImageView selectIcon;
    private ImageView icon;
    private CLickListener clickListener;
    private String itemId;
    private View container;

    public SelectItemView(Context context) {
        this(context, null);
    }

    public SelectItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18328, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_select_item, this);
        container = findViewById(R.id.rl_container);
        titleView = findViewById(R.id.tv_title);
        selectIcon = findViewById(R.id.iv_select);
        icon = findViewById(R.id.iv_icon);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Titles wider than 76dp are cut on one line with an ellipsis at the end.
        int maxWidth = DpUtils.dp2px(context, 76);
        titleView.setMaxWidth(maxWidth);
        titleView.setGravity(Gravity.CENTER);
        // The listener is set on the chip itself rather than on an inner view.
        setOnClickListener(v -> handleClick(v));
    }

    private void handleClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18336, new Class[]{View.class},
                void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (clickListener != null) {
            clickListener.onClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void adjustPadding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18335, new Class[0], void.class).isSupported) {
            return;
        }
        // This reads the title's laid-out width, so it depends on layout having run. Below 65dp it
        // keeps the 22dp left and 15dp right padding; otherwise the padding shrinks to 6dp on each
        // side.
        if (titleView.getWidth() < DpUtils.dp2px(context, 65)) {
            int pl = DpUtils.dp2px(context, 22);
            int pr = DpUtils.dp2px(context, 15);
            container.setPadding(pl, 0, pr, 0);
        } else {
            int pl = DpUtils.dp2px(context, 6);
            int pr = DpUtils.dp2px(context, 6);
            container.setPadding(pl, 0, pr, 0);
        }
    }

    public String getItemId() {
        return itemId;
    }

    public void setBackGround(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 18334,
                new Class[]{Drawable.class}, void.class).isSupported) {
            return;
        }
        // The background goes on the inner container, not on this RoundLinearLayout itself.
        container.setBackground(drawable);
    }

    public void setClickListener(CLickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSrc(String src) {
        if (PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 18332, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Loads into the icon, which only type "2" shows.
        ImageLoaderV4.getInstance().displayImage(context, src, icon);
    }

    /**
     * The chip's arrow: up while its value popup is open, red and down once a value is picked,
     * grey and down otherwise.
     */
    public void setSelectState(boolean isOpen, boolean isSelected) {
        selectIcon.setImageResource(isOpen ? R.drawable.icon_up_red
                : isSelected ? R.drawable.icon_down_red : R.drawable.icon_down_gray);
    }

    public void setTextViewColor(int colors) {
        if (PatchProxy.proxy(new Object[]{new Integer(colors)}, this, changeQuickRedirect, false, 18333,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        titleView.setTextColor(colors);
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 18329, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // title must not be null, because its length is read. A four-letter title gets 22dp left
        // and 15dp right padding at once, while a five-letter one is decided 20ms later from its
        // measured width.
        if (title.length() >= 5) {
            // Longer titles: wait for layout so the measured width decides the padding
            titleView.postDelayed(() -> adjustPadding(), 20);
        } else {
            int pl = DpUtils.dp2px(context, 22);
            int pr = DpUtils.dp2px(context, 15);
            container.setPadding(pl, 0, pr, 0);
        }
        titleView.setText(title);
    }

    public void setType(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 18331, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // TextUtils.equals treats null as unequal to "2", so a null type takes the text branch.
        if (TextUtils.equals(type, "2")) {
            int pl = DpUtils.dp2px(context, 8);
            findViewById(R.id.ll_container).setVisibility(GONE);
            icon.setVisibility(VISIBLE);
            // 8dp padding on both sides; a later setTitle or adjustPadding replaces it.
            container.setPadding(pl, 0, pl, 0);
        } else {
            findViewById(R.id.ll_container).setVisibility(VISIBLE);
            // The text branch leaves the padding as it was.
            icon.setVisibility(GONE);
        }
    }

    public interface CLickListener {
        void onClick();
    }
}
