/*
 * Feeds a list or grid view from a list of file path strings, one thumbnail per path. A path
 * containing "default" shows a fixed placeholder image with no delete or play icon. Other paths
 * load the file through a FileProvider content URI and show a delete icon. A play icon is added
 * when setIsPictureOrVideo was given "isVideo". Taps on the delete icon or the image are only
 * forwarded, with the path and position, to the PhotoClick passed at construction. The adapter
 * never changes its own data.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.ralbenor.hdphone.R;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.io.File;
import java.util.ArrayList;

public class PhotoListAdapter extends BaseAdapter {
    /**
     * The owner's list is kept by reference, and getCount reads its size on every call.
     */
    private ArrayList<String> data;
    private Context context;
    PhotoClick click;
    /**
     * Mode string for the play icon. "isPicture" hides it and "isVideo" shows it. Null, before the
     * setter runs, or any other value leaves the icon as the recycled view had it.
     */
    private String mIsPictureOrVideo;


    public PhotoListAdapter(ArrayList<String> data, Context context, PhotoClick click) {
        this.data = data;
        this.context = context;
        this.click = click;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position itself serves as the item id.
        return id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;

        // View-holder pattern: the child views are looked up once per inflated view, cached in its
        // tag and reused when the list recycles it.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_item2, null);
            holder.deleteView = convertView.findViewById(R.id.iv_del_img);
            holder.imageView = convertView.findViewById(R.id.iv_img);
            holder.playIcon = convertView.findViewById(R.id.start_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String path = data.get(position);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Any path with "default" anywhere in it counts as the placeholder, for example
        // ".../default.png".
        if (path.contains("default")) {
            holder.imageView.setImageResource(R.drawable.bottom_shot);
            //默认占位项, 隐藏删除和播放图标
            holder.deleteView.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
        } else {
            // The authority must match a FileProvider declared in the manifest. getUriForFile
            // throws IllegalArgumentException for a file outside its configured paths.
            holder.imageView.setImageURI(FileProvider.getUriForFile(context, "com.ralbenor.hdphone.fileprovider", new File(path)));
            holder.deleteView.setVisibility(View.VISIBLE);
            //根据图片或视频类型决定是否显示播放按钮
            if ("isPicture".equals(mIsPictureOrVideo)) {
                holder.playIcon.setVisibility(View.GONE);
            } else if ("isVideo".equals(mIsPictureOrVideo)) {
                holder.playIcon.setVisibility(View.VISIBLE);
            }
        }
        // Both listeners are replaced on every call so they capture this row's path and position.
        // The placeholder's delete listener is also set, but that view is hidden.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // Deletion is only reported here. The caller must remove the path from the list
                // and refresh the adapter.
                click.onDelete(path);
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                click.onImageClick(path, position);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        ImageView imageView;
        ImageView deleteView;
        ImageView playIcon;

        ViewHolder() {}
    }

    public void setIsPictureOrVideo(String isPictureOrVideo) {
        mIsPictureOrVideo = isPictureOrVideo;
    }

    public interface PhotoClick {
        /**
         * Despite its name, this parameter receives the file path, not a position.
         */
        void onDelete(String pos);

        void onImageClick(String pathPos, int viewPos);
    }




}
