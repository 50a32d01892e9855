/*
 * An image-only layer over LocalMediaPager that works with path strings instead of MediaVo
 * objects. setImages and setSelected turn path lists into media lists through
 * MediaUtils.createImageMediaList and pass them to the parent. setRefreshListener installs an
 * adapter on the parent that unwraps each MediaVo's content as a String and calls the matching
 * IImageRefresh method. A null list is ignored in both setters.
 */
package com.ralsavex.base.preview;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsavex.uilib.vo.MediaVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片预览控件
 */
public class LocalImagePager extends LocalMediaPager {


    public LocalImagePager(Context context) {
        super(context);
    }

    public LocalImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalImagePager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null list returns early and leaves the current media unchanged.
     */
    public void setImages(List<String> images) {
        if (images == null) {
            return;
        }
        setMedia(MediaUtils.createImageMediaList(images));
    }

    /**
     * 图片刷新监听器
     */
    public interface IImageRefresh {

        /**
         * 待预览的图片列表发生改变
         *
         * @param images 本地图片路径列表
         * @param pos    当前预览的图片索引
         */
        void onSelectedChanged(List<String> images, int pos);

        /**
         * 条目点击
         *
         * @param path   图片路径
         * @param pos    位置
         */
        void onItemClick(String path, int pos);

        /**
         * 条目选中状态改变
         *
         * @param path    图片
         */
        void onItemChecked(String path, boolean isChecked);

        /**
         * 完成选择
         */
        void onComplete();
    }

    /**
     * 修改预览文件监听器
     */
    IImageRefresh refreshListener2;

    public void setRefreshListener(IImageRefresh refreshListener) {
        this.refreshListener2 = refreshListener;
        // The adapter reads refreshListener2 at callback time, so a later change to that field
        // takes effect. Passing null keeps the adapter installed, but it then forwards nothing.
        super.setRefreshListener(new IMediaRefresh() {
            @Override
            public void onEdit(MediaVo newMedia, int pos) {
                if (LocalImagePager.this.refreshListener2 != null) {
                    if (newMedia != null) {
                        // Content is cast to String, so content of another type throws
                        // ClassCastException. A null item is passed on as a null path with the
                        // same position.
                        LocalImagePager.this.refreshListener2.onItemClick((String) newMedia.getContent(), pos);
                    } else {
                        LocalImagePager.this.refreshListener2.onItemClick(null, pos);
                    }
                }
            }

            @Override
            public void onDelete(List<MediaVo> media, int pos) {
                if (LocalImagePager.this.refreshListener2 != null) {
                    // A null media list is passed on as null, not as an empty list. Otherwise the
                    // paths keep the list's order.
                    List<String> result = null;
                    if (media != null) {
                        result = new ArrayList<>();
                        for (MediaVo mediaVo : media) {
                            result.add((String) mediaVo.getContent());
                        }
                    }
                    LocalImagePager.this.refreshListener2.onSelectedChanged(result, pos);
                }
            }

            @Override
            public void onCheckChanged(MediaVo newMedia, boolean isChecked) {
                if (LocalImagePager.this.refreshListener2 != null) {
                    if (newMedia != null) {
                        LocalImagePager.this.refreshListener2.onItemChecked((String) newMedia.getContent(), isChecked);
                    } else {
                        LocalImagePager.this.refreshListener2.onItemChecked(null, isChecked);
                    }
                }
            }

            @Override
            public void onComplete() {
                if(LocalImagePager.this.refreshListener2 != null){
                    LocalImagePager.this.refreshListener2.onComplete();
                }
            }
        });
    }

    /**
     * 设定选中的图片
     *
     * @param selectedVideos 选中的图片
     */
    public void setSelected(List<String> selectedVideos) {
        if (selectedVideos != null) {
            // A null list leaves the current selection unchanged.
            setSelectedChange(MediaUtils.createImageMediaList(selectedVideos));
        }
    }
}
