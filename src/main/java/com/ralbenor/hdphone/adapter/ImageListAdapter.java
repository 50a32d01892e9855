/*
 * Feeds an AdapterView from a list of image path strings, reusing row views through a ViewHolder
 * stored as each view's tag. A path containing "default" shows the normal_p drawable with the
 * delete button hidden; any other path is loaded through ImageLoaderV4 and shows the delete
 * button. Taps on the delete button or the image pass that row's path to the PhotoClick given to
 * the constructor. The adapter itself never changes data, so the caller owns any update. Each
 * method first checks PatchProxy and returns its result when the call is redirected.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;

public class ImageListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held as passed to the constructor; getCount and getView read it directly, so it must not be
     * null.
     */
    private ArrayList<String> data;
    private Context context;
    /**
     * Receives every preview and delete tap; it is set only in the constructor.
     */
    PhotoClick click;

    public ImageListAdapter(ArrayList<String> data, Context context, PhotoClick click) {
        this.data = data;
        this.context = context;
        this.click = click;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 753, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 754, new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes whenever an earlier entry is
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 755, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder;
        // On first use the row is inflated and its views are cached in a holder kept as the tag;
        // after that a recycled convertView gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root, the layout_ attributes on the item's root element are not applied
            // during inflation.
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_item3, null);
            holder.deleteButton = convertView.findViewById(R.id.iv_del_img);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String path = data.get(position);
        // The scale type is set on every bind, so recycled rows look the same however they were
        // used before.
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The test is a substring match, so any path with "default" anywhere in it is treated as
        // the placeholder entry.
        if (path.contains("default")) {
            holder.image.setImageResource(R.drawable.normal_p);
            // Hiding the delete button leaves the placeholder with no visible way to be removed.
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            ImageLoaderV4.getInstance().displayImage(context, path, holder.image);
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        // New handlers are created on each bind and capture this row's path, so a recycled view
        // reports its current entry rather than the previous one.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 756,
                        new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Only the path is passed, not the position. If data holds the same path twice,
                // the callback cannot tell which entry was tapped.
                click.onImageDelete(path);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The image stays tappable for the placeholder entry as well, and it reports that entry's
        // path to onImagePreview.
        holder.image.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 757,
                        new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                click.onImagePreview(path);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        return convertView;
    }

    /**
     * A plain holder kept in the row view's tag so getView skips findViewById on reused rows.
     */
    public class ViewHolder {
        ImageView deleteButton;
        ImageView image;

        ViewHolder() {}
    }

    /**
     * Both methods receive the path string exactly as it is stored in data.
     */
    public interface PhotoClick {
        void onImagePreview(String imagePath);

        void onImageDelete(String imagePath);
    }
}
