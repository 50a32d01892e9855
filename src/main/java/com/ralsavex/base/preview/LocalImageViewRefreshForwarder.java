/*
 * Forwards LocalMediaPager's media callbacks to the IImageRefresh held in a LocalImageView's
 * refreshListener3. Each MediaVo is unwrapped to its String content, and a null item becomes a
 * null path. Nothing is forwarded while refreshListener3 is null.
 */
package com.ralsavex.base.preview;

import com.ralsavex.uilib.vo.MediaVo;

import java.util.ArrayList;
import java.util.List;

public class LocalImageViewRefreshForwarder implements LocalMediaPager.IMediaRefresh {
    /**
     * Nothing in this class sets this field, and every callback dereferences it. It must therefore
     * be assigned through package access before any callback arrives.
     */
    LocalImageView localImageView;

    @Override
    public void onEdit(MediaVo newMedia, int pos) {
        if (localImageView.refreshListener3 != null) {
            if (newMedia != null) {
                localImageView.refreshListener3.onItemClick((String) newMedia.getContent(), pos);
            } else {
                localImageView.refreshListener3.onItemClick(null, pos);
            }
        }
    }

    @Override
    public void onDelete(List<MediaVo> media, int pos) {
        if (localImageView.refreshListener3 != null) {
            // A null media list stays null; otherwise the paths keep the list's order.
            List<String> result = null;
            if (media != null) {
                result = new ArrayList<>();
                for (MediaVo mediaVo : media) {
                    result.add((String) mediaVo.getContent());
                }
            }
            localImageView.refreshListener3.onSelectedChanged(result, pos);
        }
    }

    @Override
    public void onCheckChanged(MediaVo newMedia, boolean isChecked) {
        if (localImageView.refreshListener3 != null) {
            if (newMedia != null) {
                localImageView.refreshListener3.onItemChecked((String) newMedia.getContent(), isChecked);
            } else {
                localImageView.refreshListener3.onItemChecked(null, isChecked);
            }
        }
    }

    @Override
    public void onComplete() {
        if(localImageView.refreshListener3 != null){
            localImageView.refreshListener3.onComplete();
        }
    }
}
