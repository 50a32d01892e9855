/*
 * Fills a recycled card view with one topic comment: title and description text, a cropped texture
 * image, a translucent rounded mask, the topic image as the avatar, and a blurred copy of that
 * image as the background. convert casts each list item and hands it to bindComment, and both
 * methods first give PatchProxy the chance to handle the call. The background is drawn later: the
 * bitmap is fetched from the image cache, and the callback center-crops it, blurs it and draws it
 * into a view captured when the holder was bound. Crop failures are caught and printed, which
 * leaves the image view as it was.
 */
package com.ralbenor.zljuicommentmodule.component.card.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@SuppressWarnings("unchecked")
@NBSInstrumented
public class ContentAttentionCard32Adapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ContentAttentionCard32Adapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Every list item must be a TopicComment; any other type throws ClassCastException at the
        // cast below.
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 36028, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported)
            return;

        final ContentCardBuilder.ItemDataBean.TopicComment topicComment = (ContentCardBuilder.ItemDataBean.TopicComment) item;
        bindComment(helper, topicComment);
    }

    public void bindComment(BaseViewHolder helper, final ContentCardBuilder.ItemDataBean.TopicComment topicComment) {
        if (PatchProxy.proxy(new Object[]{helper, topicComment}, this, changeQuickRedirect, false, 36027, new Class[]{BaseViewHolder.class, ContentCardBuilder.ItemDataBean.TopicComment.class}, Void.TYPE).isSupported)
            return;
        // The background and the root click are set even for a null item; with a null item the
        // other views keep whatever this recycled holder showed before.
        helper.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.content_card32_bg));
        ImageView ivAvatar = helper.getView(R.id.avatar);
        final ImageView ivBg = helper.getView(R.id.bg);
        ImageView ivTexture = helper.getView(R.id.texture);
        // Taps on the root view are reported through the adapter's child-click listener, not the
        // item-click listener.
        helper.addOnClickListener(R.id.root);
        ImageView ivMask = helper.getView(R.id.mask);
        if (topicComment != null) {
            helper.setText(R.id.title, topicComment.getTopic_name())
                    .setText(R.id.desc, topicComment.getTopic_desc());
            // The texture resource is decoded again on every bind, and it is cropped before it is
            // shown.
            Bitmap srcObj = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.texture);
            if (srcObj != null) {
                try {
                    // The x offset comes from the height and the y offset from the width, and the
                    // crop size is two thirds of each side. For a 300x300 source that gives x 75,
                    // y 75 and a 200x200 crop ending at 275. On a non-square source the crop can
                    // pass the edge and throw; the exception is caught below.
                    Bitmap bitmap = Bitmap.createBitmap(srcObj, srcObj.getHeight() / 2 - srcObj.getHeight() / 4, srcObj.getWidth() / 2 - srcObj.getWidth() / 4, srcObj.getWidth() * 2 / 3, srcObj.getHeight() * 2 / 3, new Matrix(), true);
                    if (bitmap != null) {
                        BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                        ZljImageLoader.createImageFrom(mContext)
                                .fromDrawable(drawable)
                                .into(ivTexture)
                                .radius(6)
                                .start();
                    }
                } catch (Exception e) {
                    // On failure ivTexture is not updated and keeps its earlier image.
                    e.printStackTrace();
                }
            }
            // "#33000000" is black at alpha 0x33, about 20% opacity, drawn with 6-unit corners
            // over the images.
            ivMask.setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColor("#33000000"), 6f));
            // With a null image URL both the avatar and the blurred background are cleared.
            if (topicComment.getTopic_img() != null) {
                // The avatar is loaded straight from the URL with the same 6-unit corner radius
                // used on the other images.
                ZljImageLoader.createImageFrom(mContext)
                        .fromUrl(topicComment.getTopic_img())
                        .into(ivAvatar)
                        .radius(6)
                        .start();

                // The same URL is fetched a second time, as a Bitmap, and the result arrives later
                // through this target.
                ImageLoaderV4.getInstance().downBitmapFromCache(BaseApplication.getInstance(), topicComment.getTopic_img(),
                        new CustomTarget<Bitmap>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            // Nothing to release here: the callback keeps no reference to the
                            // bitmap.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 36029, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported)
                                    return;
                                try {
                                    // Crops a fixed 60x60 square around the center, with x taken
                                    // from width and y from height. Images smaller than
                                    // 60 px on a side, or where these offsets go past the edge,
                                    // throw IllegalArgumentException and are caught below.
                                    Bitmap bitmap = Bitmap.createBitmap(resource, resource.getWidth() / 2 - 30, resource.getHeight() / 2 - 30, 60, 60, new Matrix(), true);
                                    // mContext and the captured ivBg are checked again, because
                                    // this runs after the bind has returned.
                                    if (bitmap != null && mContext != null && ivBg != null) {
                                        BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                                        // The loader blurs the 60x60 crop and scales it into ivBg,
                                        // so the background shows a soft wash of color, not
                                        // recognizable detail.
                                        ZljImageLoader.createImageFrom(mContext)
                                                .fromDrawable(drawable)
                                                .blur(50)
                                                .into(ivBg)
                                                .radius(6)
                                                .start();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // If the load fails, ivBg keeps whatever it showed before.
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            }
                        });
            } else {
                ivAvatar.setImageDrawable(null);
                ivBg.setImageDrawable(null);
            }
        }
    }

}
