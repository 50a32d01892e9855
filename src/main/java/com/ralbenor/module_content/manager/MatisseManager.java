/*
 * Opens the Matisse gallery picker for result from an Activity or a Fragment, using one shared
 * instance from getInstance. openMediaPicker offers JPEG, PNG, MP4, AVI and MKV and tracks the
 * current selection so its filter can limit videos; openImagePicker offers JPEG and PNG only. Both
 * return early when maxCount is zero or less, preselect the passed items, and only log selections
 * and checks. The chosen items come back through the caller's result handling under requestCode.
 */
package com.ralbenor.module_content.manager;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MatisseManager {

     private MatisseManager() {
     }
     /**
      * The holder class is initialised on the first getInstance call, so class loading creates the
      * instance lazily and once.
      */
     public static class SingleTonHolder {
          static MatisseManager  instance = new MatisseManager();

          private SingleTonHolder() {
          }
     }
     public static MatisseManager getInstance() {
          return MatisseManager.SingleTonHolder.instance;
     }

     /**
      * 图片或视频选择
      * @param onlySelectedImage 是否只选中图片
      */
     public void openMediaPicker(Activity activity, int maxCount, int requestCode, ArrayList<Item> list,boolean onlySelectedImage) {
          // A limit of zero or less launches nothing, so no result arrives for requestCode.
          if (maxCount<=0) return;
          // A one-element array lets the listener swap in the latest selection while the filter
          // reads it; it starts empty, so the first filter call counts zero videos.
          final List<Item>[] selectedHolder = new List[1];
          selectedHolder[0] = new ArrayList<Item>();
          // Camera capture is off, selections are numbered, thumbnails are half scale, and grid
          // cells aim at a quarter of screen width, e.g. 270 px on a 1080 px screen.
          Matisse.from(activity)
              .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.MP4, MimeType.AVI, MimeType.MKV), false)
              .showSingleMediaType(true)
              .countable(true)
              .capture(false)
              .captureStrategy(new CaptureStrategy(true, "com.ralbenor.hdphone.fileprovider"))
              .maxSelectable(maxCount)
              .gridExpectedSize(ScreenUtils.getScreenWidth() / 4)
              .restrictOrientation(1)
              .thumbnailScale(0.5f)
              .imageEngine(new GlideEngine())
              .setOnSelectedListener(new OnSelectedListener() {
                   @Override
                   public void onSelectedItems(@NonNull List<Item> items) {
                        // Keeps the picker's current selection for the filter's video count.
                        selectedHolder[0] = items;
                   }

                   @Override
                   public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        // Selections are only logged here; the chosen items are delivered through
                        // forResult.
                        Logger2.info("onSelected", "onSelected: pathList=" + pathList);
                   }
              })
              .addFilter(new Filter() {
                   @Override
                   public Set<MimeType> constraintTypes() {
                        return null;
                   }

                   @Override
                   public IncapableCause filter(Context context, Item item) {
                        int videoCount = 0;
                        // A null selection lets every item through.
                        if (selectedHolder[0] != null) {
                             for (Item item1 : selectedHolder[0]) {
                                  if (MimeType.isVideo(item1.mimeType)) videoCount++;
                             }
                        } else {
                             return null;
                        }
                        // With onlySelectedImage set, every video is refused, whatever is already
                        // selected.
                        if (onlySelectedImage){
                             if (MimeType.isVideo(item.mimeType)) {
                                  IncapableCause incapableCause = new IncapableCause("只能选择一个视频哦");
                                  return incapableCause;
                             } else {
                                  return null;
                             }
                        }else if (MimeType.isVideo(item.mimeType) && videoCount == 1) {
                             // Otherwise a video is refused when exactly one video is already
                             // selected. For example, one image and one video selected give
                             // videoCount 1, so another video is refused while images still pass.
                             IncapableCause incapableCause = new IncapableCause("只能选择一个视频哦");
                             return incapableCause;
                        } else return null;
                   }
              })
              .originalEnable(true)
              .maxOriginalSize(60)
              .setSelectedItems(list)
              .setOnCheckedListener(new OnCheckedListener() {
                   @Override
                   public void onCheck(boolean b) {
                        Logger2.info("isChecked", "onCheck: isChecked=" + b);
                   }
              })
              .forResult(requestCode);
     }

     /**
      * 多图选择
      */
     public  void openImagePicker(Fragment frag, int maxCount, int requestCode ,ArrayList<Item> list){
          // No picker opens for a zero or negative maxCount.
          if (maxCount<=0) return;
          // Same chain as openMediaPicker without the video filter, with a larger thumbnail scale
          // of 0.85 and a lower original-size cap of 10 instead of 60.
          Matisse.from(frag)
                  .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                  .showSingleMediaType(true)
                  .countable(true)
                  .capture(false)
                  .captureStrategy(new CaptureStrategy(true, "com.ralbenor.hdphone.fileprovider"))
                  .maxSelectable(maxCount)
                  .gridExpectedSize(ScreenUtils.getScreenWidth() / 4)
                  .restrictOrientation(1)
                  .thumbnailScale(0.85f)
                  .imageEngine(new GlideEngine())
                  .setOnSelectedListener(new OnSelectedListener() {
                       @Override
                       public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                            Logger2.info("onSelected", "onSelected: pathList=" + pathList);
                       }
                  })
                  .originalEnable(true)
                  .maxOriginalSize(10)
                  .setSelectedItems(list)
                  .setOnCheckedListener(new OnCheckedListener() {
                       @Override
                       public void onCheck(boolean b) {
                            Logger2.info("isChecked", "onCheck: isChecked=" + b);
                       }
                  })
                  .forResult(requestCode);
     }
}
