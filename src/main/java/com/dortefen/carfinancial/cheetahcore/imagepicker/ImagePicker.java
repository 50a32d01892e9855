/*
 * Collects picker options through chained setters. On show, it copies them into a new
 * PickerCallbackFragment that is added without a view under tag. That fragment opens the picker
 * when attached and reports chosen paths to callback with the given request code.
 */
package com.dortefen.carfinancial.cheetahcore.imagepicker;

import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.Set;

/**
 * 图片选择器封装使用。
 */
public class ImagePicker {
  private boolean originalPhotos;
  private boolean countable;
  private int spanCount = 0;
  private int maxSelectable = 9;
  private boolean showPreview = true;
  private boolean autoCapture = false;
  private int captureLimit;
  private TrackCallback trackCallback;

  private Set<MimeType> mimeTypes;
  private Callback callback;
  private FragmentActivity activity;
  private String tag;

  public ImagePicker(FragmentActivity activity, String tag) {
    this.activity = activity;
    this.tag = tag;
  }

  /**
   * 图片选择
   *
   * @param requestCode
   */
  public void show(int requestCode) {
    PickerCallbackFragment fragment = new PickerCallbackFragment();
    // Also makes tag the current key of the shared BizKeeper store.
    fragment.setPickerKey(tag);
    fragment.setMimeTypes(mimeTypes);
    fragment.setMaxSelectable(maxSelectable);
    fragment.setCallback(callback);
    fragment.setTrackCallback(trackCallback);
    fragment.setCountable(countable);
    fragment.setRequestCode(requestCode);
    fragment.setOriginalPhotos(originalPhotos);
    fragment.setSpanCount(spanCount);
    fragment.setShowPreview(showPreview);
    fragment.setCaptureOptions(autoCapture, captureLimit);
    // commitNow attaches the fragment, and so launches the picker, before show returns; allowing
    // state loss lets it run even after the activity saved its state.
    activity.getSupportFragmentManager().beginTransaction().add(fragment, tag).commitNowAllowingStateLoss();
  }

  /**
   * 设置图片选择回调
   *
   * @param callback
   * @return
   */
  public ImagePicker setCallback(Callback callback) {
    this.callback = callback;
    return this;
  }

  /**
   * 设置请求类型
   *
   * @param mimeTypes
   * @return
   */
  public ImagePicker setMimeTypes(Set<MimeType> mimeTypes) {
    this.mimeTypes = mimeTypes;
    return this;
  }

  /**
   * 设置最大可选择的图片数目
   *
   * @param maxSelectable
   * @return
   */
  public ImagePicker setMaxSelectable(int maxSelectable) {
    // Zero or negative values fall back to the default of 9.
    this.maxSelectable = maxSelectable <= 0 ? 9 : maxSelectable;
    return this;
  }

  /**
   * 选择图片回调
   */
  public interface Callback {
    /**
     * @param requestCode
     * @param urls        实际选择的图片地址
     */
    void callback(int requestCode, List<String> urls);
  }

  /**
   * 打点回调
   */
  public interface TrackCallback {
    void onTrack(boolean isTakePhoto, int spanCount, String selectedPhotoPath);
  }

  /**
   * This field is package-private so that ImagePickerCaptureResultCallback can reach it.
   */
  OnCaptureCallback captureCallback;

  /**
   * Receives the path of a photo taken through the capture flow; ImagePickerCaptureResultCallback
   * invokes it only when captureCallback is set.
   */
  public interface OnCaptureCallback {
    void onCapture(String photoPath);
  }
}
