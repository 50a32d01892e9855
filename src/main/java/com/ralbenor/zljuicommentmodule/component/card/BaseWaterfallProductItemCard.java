/*
 * Abstract base for waterfall product cards that adds an optional rank badge and video icon on top
 * of BaseProductItemCard. setRank and setVideoIconVisibility look up their views by id in whatever
 * layout the subclass inflates. Both do nothing when that view is absent, so subclasses whose
 * layouts lack these ids need no overrides. setChangeListener passes this card and the listener to
 * HolderChangeBinder.bind.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardInfoBean;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseWaterfallProductItemCard<T extends BaseProductItemCard.BaseProductCardBean> extends BaseProductItemCard<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the runtime class's simple name, so each concrete subclass reports its own name rather
     * than this base class's.
     */
    public final String className = this.getClass().getSimpleName();

    public BaseWaterfallProductItemCard(@NonNull Context context) {
        super(context);
    }

    public BaseWaterfallProductItemCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWaterfallProductItemCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRank(ProductCardInfoBean topBean) {
        if (PatchProxy.proxy(new Object[]{topBean}, this, changeQuickRedirect, false, 35407, new Class[]{ProductCardInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without an ll_rank view in the subclass layout the method returns before reading
        // topBean.
        View rank_ll = findViewById(R.id.ll_rank);
        if (rank_ll == null) {
            return;
        }
        // A null bean or an empty tag name hides the whole rank row, so a rank shown by an earlier
        // bind does not remain.
        if (topBean == null || TextUtils.isEmpty(topBean.getTag_name())) {
            rank_ll.setVisibility(View.GONE);
            return;
        }
        rank_ll.setVisibility(View.VISIBLE);
        // A fill colour that cannot be parsed falls back to a near-white background.
        rank_ll.setBackgroundColor(ColorTools.parseColorOrFallback(topBean.getFill_color(), "#FDFDFD"));
        ImageView iv_rank = (ImageView) findViewById(R.id.iv_rank);
        String rank = topBean.getLogo();
        // The logo URL is loaded into iv_rank with ui_icon_rank_default as the default image.
        ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), rank, iv_rank, R.drawable.ui_icon_rank_default);

        TextView tv_rank = (TextView) findViewById(R.id.tv_rank);
        tv_rank.setText(topBean.getTag_name());
        // The tag text colour falls back to dark grey when font_color cannot be parsed.
        tv_rank.setTextColor(ColorTools.parseColorOrFallback(topBean.getFont_color(), "#262626"));
    }

    public void setVideoIconVisibility(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35408, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        View iv_video = findViewById(R.id.iv_video);
        if (iv_video == null) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden video icon takes no layout space.
        iv_video.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        // Overrides the parent to delegate binding of the holder change listener to
        // HolderChangeBinder.
        HolderChangeBinder.bind(this, listener);
    }
}
