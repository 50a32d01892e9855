/*
 * Binds each item, a list of HomeIconBean, as a column holding a big and a small TagItemView, with
 * each column one fifth of the screen wide. bindRow takes the first two beans in order and passes
 * each one, with its index, to bindIcon. bindIcon attaches a no-fast-click listener and hides an
 * icon that has neither image nor title. Otherwise it loads the image, title, font size and
 * superscript tag. Clicks reach iconClickListener with the index within the column and the
 * holder's adapter position.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeIconBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.TagItemView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class NewHomIconsRowAdapter extends HomeIconBaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String logTag;


    private void bindIcon(TagItemView itemView, HomeIconBean bean, BaseViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{itemView, bean, holder, position}, this, changeQuickRedirect, false, 11814, new Class[]{TagItemView.class, HomeIconBean.class, BaseViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Binding happens only when the view, bean and holder are all non-null; otherwise the view
        // is left as it was.
        if (BeanUtils.isAllNotNull(itemView, bean, holder)) {
            ViewBindUtil.setNoFastClickListener(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11816, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    // The listener is read at click time, and while it is null nothing is
                    // reported. The adapter position is also read at click time.
                    if (iconClickListener != null) {
                        iconClickListener.onIconClick(bean, position, holder.getAdapterPosition());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            Logger2.log(logTag, "item " + bean.toString());
            // An icon with neither an image URL nor a title becomes INVISIBLE rather than GONE, so
            // it keeps its space and the column does not shift.
            if (TextUtils.isEmpty(bean.getIcon_img_url())
                    && TextUtils.isEmpty(bean.getTitle())) {
                itemView.setVisibility(View.INVISIBLE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                ImageLoaderV4.getInstance().displayAllTypeImage(mContext, bean.getIcon_img_url(), itemView.getIvPic());
                itemView.setTitle(bean.getTitle());
                // The font size falls back to 11 when missing or unparsable.
                itemView.setTextTagSize(StringUtils.toIntOrDefault(bean.getFont_size(), 11));
                // A superscript URL of five characters or fewer counts as absent, so a value such
                // as "null" hides the tag. The tag visibility is set on both branches because the
                // view may be recycled.
                if (!TextUtils.isEmpty(bean.getSuperscript_img())&&bean.getSuperscript_img().length()>5) {//过滤网络获取的异常数据
                    itemView.setIvTagVisible(true);
                    ImageLoaderV4.getInstance().displayAllTypeImage(mContext, bean.getSuperscript_img(),itemView.getIvTag());
                } else {
                    itemView.setIvTagVisible(false);
                }
            }

        }
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11815, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindRow(holder, (List) item);
    }

    public void bindRow(BaseViewHolder holder, List<HomeIconBean> iconBeans) {
        if (PatchProxy.proxy(new Object[]{holder, iconBeans}, this, changeQuickRedirect, false, 11813, new Class[]{BaseViewHolder.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        TagItemView bigItemView = holder.getView(R.id.bigItem);
        TagItemView smallItemView = holder.getView(R.id.smallItem);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        ViewGroup recyclerView = getRecyclerView();
        Logger2.log(logTag, "ryWidth " + recyclerView.getWidth() + "  screenWidth " + ScreenUtils.getScreenWidth());
        // Column width comes from the screen, not the RecyclerView width logged above. For
        // example, a 1080px screen gives 216px, so five columns fill the screen.
        params.width = ScreenUtils.getScreenWidth() / 5;
        holder.itemView.setLayoutParams(params);
        // containIndex guards short lists. An empty list binds nothing, and a single bean binds
        // only the big view.
        if (BeanUtils.containIndex(iconBeans, 0)) {
            bindIcon(bigItemView, iconBeans.get(0), holder, 0);
        }
        if (BeanUtils.containIndex(iconBeans, 1)) {
            bindIcon(smallItemView, iconBeans.get(1), holder, 1);
        } else if (smallItemView != null) {
            smallItemView.setVisibility(View.INVISIBLE);
        }
    }
}
