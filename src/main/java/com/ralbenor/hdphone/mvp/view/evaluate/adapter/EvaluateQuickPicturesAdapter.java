/*
 * Shows a grid of pictures, each with a select mark, inside square-ish cells whose height is a
 * quarter of the screen width minus 15dp. Each image is loaded from the item's saved path, or else
 * from a local file named after the MD5 of its URL, or else as a bitmap fetched through the image
 * loader's cache. A local file that is found is saved back into the item, so later binds load it
 * directly. Taps on the select mark and on the image are forwarded to the callback with codes 5
 * and 1.
 */
package com.ralbenor.hdphone.mvp.view.evaluate.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateQuickPictureBean;
import com.ralbenor.hdphone.record.tools.FileUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MD5Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import java.io.File;

public class EvaluateQuickPicturesAdapter extends BaseQuickAdapter<EvaluateQuickPictureBean.ImgBean, BaseViewHolder> {
    /**
     * May be null; both click handlers check it before forwarding.
     */
    private IAdapterCallBackListener callBackListener;
    public EvaluateQuickPicturesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, EvaluateQuickPictureBean.ImgBean item) {
        bindImage(helper, item);
    }

    public void bindImage(final BaseViewHolder helper, final EvaluateQuickPictureBean.ImgBean item) {
        Logger2.log(TAG, "item --> " + item);
        View itemView = helper.itemView;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // mContext must be an Activity because of this cast; for example, a 1080px screen at 3x
        // density gives (1080 - 45) / 4 = 258px.
        params.height = (DisplayUtil.getScreenWidth((Activity) mContext) - Dimen2Utils.dpToPx(mContext, 15.0F)) / 4;
        itemView.setLayoutParams(params);

        updateSelectState(helper, item);
        ImageView ivIcon = helper.getView(R.id.iv_pic_icon);
        // The item is stored on the view as a tag, so the async bitmap callback can check that the
        // view still shows this item.
        ivIcon.setTag(R.id.iv_pic_icon, item);
        if (TextUtils.isEmpty(item.getPath())) {
            String newPath = getLocalPicPath(item.getUrl());
            if (!TextUtils.isEmpty(newPath)) {
                Logger2.log(TAG, "path --> " + newPath);
                ImageLoaderV4.getInstance().displayImage(mContext, newPath, ivIcon);
                // Saving the found path makes the next bind take the direct-path branch and skip
                // the file check.
                item.setPath(newPath);
            } else {
                ImageLoaderV4.getInstance().downBitmapFromCache(mContext, item.getUrl(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A recycled view may have been rebound to another item before the
                        // download ends, so the bitmap is set only if the tag still refers to this
                        // item.
                        if (resource != null && !resource.isRecycled() && ivIcon.getTag(R.id.iv_pic_icon) == item) {
                            ivIcon.setImageBitmap(resource);
                        }
                    }
                });
            }
        } else {
            ImageLoaderV4.getInstance().displayImage(mContext, item.getPath(), ivIcon);
        }

        helper.getView(R.id.iv_select).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (callBackListener != null) {
                    // Tapping the select mark only reports action 5; the select state is not
                    // changed here and is shown again by updateSelectState on the next bind.
                    callBackListener.onCallBack(5, "", item, null, helper.getAdapterPosition());
                }
            }
        });
        ivIcon.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (callBackListener != null) {
                    callBackListener.onCallBack(1, "", item, null, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Looks for dir/pic_<md5 of url>.jpg and returns that path only if the file exists; it returns
     * null for an empty URL.
     */
    private String getLocalPicPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String dataPath = FileUtil.getDirPath();
        String key = MD5Utils.md5(url);
        if (TextUtils.isEmpty(key)) {
            // When hashing yields an empty key, the current time is used as the key instead.
            key = String.valueOf(System.currentTimeMillis());
        }
        String path = dataPath + File.separator + "pic_" + key + ".jpg";
        File file = new File(path);
        if (file.exists()) {
            return path;
        }
        return null;
    }

    /**
     * The check icon is chosen from the item's isSelect flag on every bind, so recycled cells
     * never keep an old state.
     */
    private void updateSelectState(BaseViewHolder helper, EvaluateQuickPictureBean.ImgBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        if (item.isSelect()) {
            ivSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.evaluate_quick_picture_select));
        } else {
            ivSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.evaluate_quick_picture_unselect));
        }
    }

    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
