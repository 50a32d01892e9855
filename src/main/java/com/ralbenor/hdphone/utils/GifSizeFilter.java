/*
 * Matisse picker filter that rejects GIFs narrower or shorter than the minimum dimensions or
 * larger than the maximum size, and gives the user a dialog message; the limits are fixed at
 * construction.
 */
package com.ralbenor.hdphone.utils;

import android.content.Context;
import android.graphics.Point;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.HashSet;
import java.util.Set;

public class GifSizeFilter extends Filter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int minWidth;
    private int minHeight;
    private int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19976, new Class[0], Set.class);
        if (result.isSupported) {
            return (Set<MimeType>) result.result;
        }
        // Returns a new set holding only MimeType.GIF on each call, naming the types this filter
        // applies to.
        return new HashSet<MimeType>() {
            {
                add(MimeType.GIF);
            }
        };
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, item}, this, changeQuickRedirect, false, 19977, new Class[]{Context.class, Item.class}, IncapableCause.class);
        if (result.isSupported) {
            return (IncapableCause) result.result;
        }
        // Items that the base class's needFiltering rejects are accepted without checks; returning
        // null means the item may be selected.
        if (!needFiltering(context, item)) {
            return null;
        }

        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // Any one failing limit rejects the item; maxSize is compared with item.size directly, so
        // it must use the same unit, and the message shows it converted by getSizeInMB.
        if (size.x < minWidth || size.y < minHeight || item.size > maxSize) {
            return new IncapableCause(IncapableCause.DIALOG, context.getString(R.string.error_gif, minWidth, String.valueOf(PhotoMetadataUtils.getSizeInMB(maxSize))));
        }
        return null;
    }
}
