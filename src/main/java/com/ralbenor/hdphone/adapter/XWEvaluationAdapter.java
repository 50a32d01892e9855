/*
 * Lists phone evaluation videos, one row per DataBean, each showing a title and a rounded cover
 * image. getView inflates item_xw_evaluation only when no recycled view is passed, and keeps its
 * three child views in a ViewHolder set as the view's tag. On each bind it attaches new click
 * listeners to the play button and to the cover; both open FullScreenVideoActivity with the video
 * URL, the cover URL and a landscape flag as extras. The list is the caller's own and is read on
 * every getCount, getItem and getView, and each of these first lets PatchProxy answer with a
 * patch's result.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.PhoneEvaluationBean;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class XWEvaluationAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<PhoneEvaluationBean.DataBean> mVideoList;

    private Context mContext;

    public XWEvaluationAdapter(Context mContext, ArrayList<PhoneEvaluationBean.DataBean> mVideoList) {
        this.mContext = mContext;
        this.mVideoList = mVideoList;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 864, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return mVideoList.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 865, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return mVideoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, not a value taken from the bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, 866, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against the parent with attachToRoot false applies the row's layout params
            // without adding the view; the ListView adds it itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_xw_evaluation, parent, false);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_video);
            holder.playButton = (ImageView) convertView.findViewById(R.id.play);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This is final so both listeners below capture this row's bean. Because every bind
        // replaces both listeners, a recycled row never opens the previous row's video.
        final PhoneEvaluationBean.DataBean dataBean = mVideoList.get(position);
        holder.titleView.setText(dataBean.getVideo_title_name());

        holder.playButton.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 867, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                //全屏播放
                Intent intent = new Intent(mContext, FullScreenVideoActivity.class);
                Bundle bundle = new Bundle();
                // FullScreenVideoActivity has to read these same keys, and every video from this
                // list is sent with the landscape flag set to true.
                bundle.putString("extra_video_url", dataBean.getVideo_url());
                bundle.putString("extra_cover_url", dataBean.getPhone_video_img_url());
                bundle.putBoolean("extra_is_landscape", true);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // The cover repeats the play button's launch, so a tap on either one opens the same video
        // full screen.
        holder.coverImage.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 868, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                //全屏播放
                Intent intent = new Intent(mContext, FullScreenVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("extra_video_url", dataBean.getVideo_url());
                bundle.putString("extra_cover_url", dataBean.getPhone_video_img_url());
                bundle.putBoolean("extra_is_landscape", true);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // The cover is loaded on every bind, using the imgbg drawable and a 5dp corner radius
        // converted to pixels for the device.
        ImageLoaderV4.getInstance().displayRoundImage(mContext, dataBean.getPhone_video_img_url(), holder.coverImage, R.drawable.imgbg, Dimen2Utils.dpToPx(mContext, 5.0F));

        return convertView;
    }

    /**
     * Caches the cover, play button and title views of one inflated row, and is stored as that
     * row's tag.
     */
    public class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView coverImage;
        private ImageView playButton;
        private TextView titleView;

        ViewHolder() {}
    }


}
