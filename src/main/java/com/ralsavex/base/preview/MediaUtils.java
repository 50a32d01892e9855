/*
 * Builds lists of MediaVo entries from image URLs and video records, registers which class each
 * media type number maps to, and opens LocalMediaViewV2 in review mode over such a list. Entries
 * built here use type 0 with an image URL string and type 1 with a VideoVo. These match the first
 * two cases of the provider set in registerMediaTypeProvider, which also maps types 2 and 3 to
 * OriginalPicVo and PicInfoVo. showPreview takes a list from either builder plus a start index and
 * hands the caller's callback to the view.
 */
package com.ralsavex.base.preview;

import androidx.fragment.app.FragmentManager;

import com.ralsavex.module.coreutils.interf.IResult;
import com.ralsavex.uilib.vo.MediaType;
import com.ralsavex.uilib.vo.MediaVo;
import com.ralsavex.uilib.vo.VideoVo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 支持图片、视频的预览
 *
 */

public class MediaUtils {

    /**
     * 传入图片列表，返回MediaVo的列表
     *
     * @param originalImageUrls 图片链接列表
     * @return 包含MediaVo的列表
     */
    public static List<MediaVo> createImageMediaList(List<String> originalImageUrls) {
        // A null input returns null rather than an empty list, so callers must check the result.
        if (originalImageUrls == null) {
            return null;
        }
        List<MediaVo> mediaVoList = new ArrayList<MediaVo>();
        for (int i = 0; i < originalImageUrls.size(); i++) {
            // 类型0为图片
            MediaVo mediaVo = new MediaVo(0, originalImageUrls.get(i));
            // Position records the index in the input list, so the third URL gets position 2.
            // Entries built by combineMediaList get no position.
            mediaVo.setPosition(i);
            mediaVoList.add(mediaVo);
        }
        return mediaVoList;
    }

    /**
     * 返回包含视频MediaVo的列表
     *
     * 需要传入两个参数，videoVoList为视频列表数据，imageUrlList为图片列表数据链接
     * 其中返回的列表，会将两个列表合并而得出的列表。
     * 注意：这里的视频顺序必定优先于图片显示顺序
     *
     * @param videoVoList 视频列表
     * @param imageUrlList 图片列表
     * @param <T> 继承于VideoVo的泛型
     * @return  包含视频MediaVo的列表
     */
    public static <T extends VideoVo> List<MediaVo> combineMediaList(ArrayList<T> videoVoList, List<String> imageUrlList) {

        List<MediaVo> combineMediaList = new ArrayList<MediaVo>();
        if (videoVoList != null) {
            for (int i = 0; i < videoVoList.size(); i++) {
                // Each video is copied into a fresh plain VideoVo, so the entry never holds the
                // caller's subtype. Only the six fields set below are carried over; any other
                // field keeps its default.
                VideoVo videoVo = new VideoVo();
                videoVo.setPicUrl(videoVoList.get(i).getPicUrl());
                videoVo.setRecordTime(videoVoList.get(i).getRecordTime());
                videoVo.setVideoSize(videoVoList.get(i).getVideoSize());
                videoVo.setVideoUrl(videoVoList.get(i).getVideoUrl());
                videoVo.setWidth(videoVoList.get(i).getWidth());
                videoVo.setHeight(videoVoList.get(i).getHeight());
                // 类型1为视频
                MediaVo mediaVo = new MediaVo(1, videoVo);
                combineMediaList.add(mediaVo);
            }
        }

        // Images are appended after all videos. With 2 videos and 3 images, the images sit at
        // indexes 2 to 4. A null list is skipped, and the result is never null.
        if (imageUrlList != null) {
            for (int i = 0; i < imageUrlList.size(); i++) {
                MediaVo mediaVo = new MediaVo(0, imageUrlList.get(i));
                combineMediaList.add(mediaVo);
            }
        }
        return combineMediaList;
    }

    /**
     * 注册mediaType vo/entity类的类型
     */
    public static void registerMediaTypeProvider() {
        MediaType.get().setClassProvider(new MediaType.IClassProvider() {
            @Override
            public Class getClassForType(int type) {
                // Types 0 to 3 map to String, VideoVo, OriginalPicVo and PicInfoVo. Any other
                // number falls through and returns null.
                switch (type) {
                    case 0:
                        return String.class;
                    case 1:
                        return VideoVo.class;
                    case 2:
                        return OriginalPicVo.class;
                    case 3:
                        return PicInfoVo.class;
                }
                return null;
            }
        });
    }

    /**
     * 传入mediaList和用户做预览
     *
     * @param fragmentManager fragmentManager或者childFragmentManager
     * @param mediaList 包含MediaVo的mediaList
     * @param index 首个展示的position（注意：传入的是mediaList的角标位置）
     * @param callback 预览完成后，返回预览到的图片的回调
     */
    public static void showPreview(FragmentManager fragmentManager, List<MediaVo> mediaList, int index, IResult<LocalMediaCallbackInfo> callback) {
        // mediaList must not be null, because its size is read below. The same list is passed for
        // both list arguments of setMediaList, and index is a position in that list.
        WeakReference<LocalMediaViewV2> localMediaViewV2weakReference = new WeakReference<>(new LocalMediaViewV2());
        LocalMediaViewV2 localMediaViewV2 = localMediaViewV2weakReference.get();
        localMediaViewV2.setMode("REVIEW_MODE");
        localMediaViewV2.setMediaList(mediaList, mediaList, mediaList.size());
        localMediaViewV2.setFirstPosition(index);
        localMediaViewV2.setResultCallback(callback);
        localMediaViewV2.show(fragmentManager);
    }

    public static class MediaViewVo {

    }
}
