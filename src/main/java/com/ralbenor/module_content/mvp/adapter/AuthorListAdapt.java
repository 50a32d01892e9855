/*
 * Binds author cards for a content stream. Each AuthorList item shows a name, highlighted by the
 * keyword and colour given to the constructor, plus a description, a VIP badge, an avatar and a
 * follow button. The follow button appears only when the item asks for it and the author is not
 * the current user, and its look follows item.isAttention(). Taps on the follow button and the
 * avatar surface as child clicks through the base adapter, so the host screen handles following
 * and navigation by view id.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.utils.ContentUtils;
import com.ralbenor.module_content.utils.TextRichHelper;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AuthorListAdapt extends BaseQuickAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyword and colour used to highlight author names; when empty, names are shown plain. It is
     * set once in the constructor and never changed.
     */
    private ContentStremDataBean.DataBean.ListBean.ItemDataBean.Replace keywordReplace;

    public AuthorListAdapt(@Nullable List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.AuthorList> data, ContentStremDataBean.DataBean.ListBean.ItemDataBean.Replace keywordReplace) {
        super(R.layout.content_item_author_list, data);
        this.keywordReplace = keywordReplace;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23812, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items must be AuthorList instances; other types throw a ClassCastException.
        bindAuthorItem(helper, (ContentStremDataBean.DataBean.ListBean.ItemDataBean.AuthorList) item);
    }

    public void bindAuthorItem(BaseViewHolder helper, ContentStremDataBean.DataBean.ListBean.ItemDataBean.AuthorList item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23809, new Class[]{BaseViewHolder.class, ContentStremDataBean.DataBean.ListBean.ItemDataBean.AuthorList.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.root).getLayoutParams();
        // The root only carries flexbox params under a FlexboxLayoutManager, and flexGrow 1 lets
        // the cards on one line share the spare width. Under other layout managers the params are
        // left untouched.
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams layoutParams1 = (FlexboxLayoutManager.LayoutParams) layoutParams;
            layoutParams1.setFlexGrow(1);
        }
        // A rounded white fill with a light grey stroke, rebuilt on every bind.
        helper.getView(R.id.attentionrl).setBackground(DrawableTools.createSolidStrokedDrawable(mContext, 0xffffffff, 11.5f, ColorTools.parseColor("#EEEEEE")));

        bindAttentionButton(helper, item);
        // With a keyword object present, the name is run through
        // TextRichHelper.buildHighlightText. Without one, the raw name is set, which also replaces
        // any highlighted text left on a recycled row.
        if (!BeanUtils.isEmpty(keywordReplace)) {
            helper.setText(R.id.name, TextRichHelper.buildHighlightText(keywordReplace.getKeyword(), item.getName(), keywordReplace.getColor()));
        } else {
            helper.setText(R.id.name, item.getName());
        }
        if (!BeanUtils.isEmpty(item.getVip_logo())) {
            helper.setVisible(R.id.is_author, true);
            ImageLoaderV4.getInstance().displayImage(mContext, item.getVip_logo(), (ImageView) helper.getView(R.id.is_author));
        } else {
            helper.setVisible(R.id.is_author, false);
        }
        helper.setText(R.id.desc, item.getDes());
        // Registered as child clicks, so the base adapter's item-child listener receives them with
        // this row's position.
        helper.addOnClickListener(R.id.attentionrl);
        helper.addOnClickListener(R.id.avatar);
        // With no avatar URL the recycled image is cleared.
        if (!BeanUtils.isEmpty(item.getAvatar())) {
            ImageLoaderV4.getInstance().displayImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.avatar));
        } else {
            ((ImageView) helper.getView(R.id.avatar)).setImageDrawable(null);
        }
    }

    private void bindAttentionButton(BaseViewHolder helper, ContentStremDataBean.DataBean.ListBean.ItemDataBean.AuthorList item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23810, new Class[]{BaseViewHolder.class, ContentStremDataBean.DataBean.ListBean.ItemDataBean.AuthorList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the exact flag "1" shows the button, and even then it is hidden when
        // ContentUtils.isCurrentUser matches the author id. Every path sets visibility explicitly,
        // so recycled rows never keep a stale state.
        if (TextUtils.equals("1", item.getShow_focus())) {
            boolean b = ContentUtils.isCurrentUser(item.getAuthor_id());
            if (b) {
                helper.getView(R.id.attentionrl).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.attentionrl).setVisibility(View.VISIBLE);
                //是否关注样式
                styleAttentionButton((ImageView) helper.getView(R.id.addattentioniv), (TextView) helper.getView(R.id.addattentiontv), item.isAttention(), item.isAttention() ? "已关注" : "关注");
            }
        } else {
            helper.getView(R.id.attentionrl).setVisibility(View.GONE);
        }
    }

    /**
     * Like the fan list, layout rules are set on recycled views, so the other state's rule is
     * removed when switching states.
     */
    private void styleAttentionButton(ImageView addAttentionImageView, TextView followAttentionTv, boolean isFocus, String content) {
        if (PatchProxy.proxy(new Object[]{addAttentionImageView, followAttentionTv, new Byte(isFocus ? (byte) 1 : (byte) 0), content}, this, changeQuickRedirect, false, 23811, new Class[]{ImageView.class, TextView.class, boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unfollowed state: the plus icon is shown 8dp in, and the label sits 2dp to its right in
        // black.
        if (!isFocus) {
            // +关注
            addAttentionImageView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) addAttentionImageView.getLayoutParams();
            rl.leftMargin = Dimen2Utils.dpToPx(mContext, 8);
            rl.addRule(RelativeLayout.CENTER_VERTICAL);
            RelativeLayout.LayoutParams t = (RelativeLayout.LayoutParams) followAttentionTv.getLayoutParams();
            t.removeRule(RelativeLayout.CENTER_IN_PARENT);
            t.addRule(RelativeLayout.RIGHT_OF, R.id.addattentioniv);
            t.addRule(RelativeLayout.CENTER_VERTICAL);
            t.leftMargin = Dimen2Utils.dpToPx(mContext, 2);
            followAttentionTv.setText(content);
            followAttentionTv.setTextColor(ColorTools.parseColor("#000000"));

        } else {
            //已关注,隐藏+样式
            addAttentionImageView.setVisibility(View.GONE);
            // Followed state: the icon is gone and the label is centred alone in grey.
            RelativeLayout.LayoutParams t = (RelativeLayout.LayoutParams) followAttentionTv.getLayoutParams();
            t.removeRule(RelativeLayout.RIGHT_OF);
            t.addRule(RelativeLayout.CENTER_IN_PARENT);
            followAttentionTv.setText(content);
            followAttentionTv.setTextColor(ColorTools.parseColor("#999999"));
        }
    }
}
