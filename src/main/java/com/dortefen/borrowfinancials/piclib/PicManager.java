/*
 * Compresses an image, Base64-encodes it, uploads it through NetWorkFile and reports the resulting
 * URL or an error to an IResultCallBack. Builder.build() configures and returns one process-wide
 * instance, so every caller shares the settings of the latest build. upload moves the stored path
 * under the secret folder. compressAndUpload then checks the input and compresses it. fetchUrl
 * shows the loading dialog, sends the request and dismisses the dialog before calling back.
 */
package com.dortefen.borrowfinancials.piclib;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.borrowfinancials.piclib.dialog.LoadingDialog;
import com.dortefen.borrowfinancials.piclib.net.INetRequestCallBack;
import com.dortefen.borrowfinancials.piclib.net.NetWorkFile;
import com.dortefen.borrowfinancials.piclib.utils.PictureUtils;

/**
 * 图片压缩并上传,结果通过回调返回
 */
public class PicManager {
  //本地app 敏感图片,保存在secret下
  private static String secretFolder = "secret";
  static String pathSeparator = "/";
  private static Integer defaultMaxSize = 600;
  private Context context;
  private Integer quality;
  private Integer maxSize;
  private Float maxWidth;
  private Float maxHeight;
  //上传路径
  private String path;
  private String folder;
  private Boolean showLoading;

  /**
   * --------------------------------------------------------------------------------------------
   * 文件方法 -START
   */
  private void applyBuilder(Builder builder) {
    // A null builder leaves the previous settings of the shared instance in place.
    if (builder == null) {
      return;
    }
    this.context = builder.context;
    this.path = builder.path;
    this.maxSize = builder.maxSize;
    // The builder's width and height scales are used as the maximum width and height for
    // compression.
    this.maxWidth = builder.widthScale;
    this.maxHeight = builder.heightScale;
    this.folder = builder.folder;
    this.quality = builder.quality;
    this.showLoading = builder.showLoading;
  }

  /**
   * Makes path start and end with a slash and, when secret, places it under the secret folder. For
   * example, "img/a" becomes "/img/a/", which splits to ["", "img", "a"]; the second part is not
   * "secret", so the result is "/secret/img/a/". "secret/x" returns "/secret/x/" unchanged.
   */
  private String formatPath(String path, boolean secret) {
    // An empty or null path gives "", which compressAndUpload rejects; this check also keeps
    // substring(0, 1) in range.
    if (TextUtils.isEmpty(path)) {
      return "";
    }
    String pathStart = path.substring(0, 1);
    if (!pathSeparator.equals(pathStart)) {
      //如果"/"不在开始添加
      path = pathSeparator + path;
    }

    if (!path.endsWith(pathSeparator)) {
      //加上"/"
      path = path + pathSeparator;
    }

    if (!secret) {
      return path;
    }

    String[] strings = path.split(pathSeparator);
    // Index 1 is checked because the leading slash makes index 0 an empty string.
    if (strings.length > 1 && secretFolder.equals(strings[1])) {
      //已经包含该文件夹
      return path;
    }
    return pathSeparator + secretFolder + path;
  }

  final void dismissLoading() {
    if (loadingDialog == null) {
      return;
    }
    // Uses the same rule as showLoadingDialog, where null counts as enabled, so a dialog that was
    // shown is also dismissed.
    if (showLoading == null || showLoading) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }
  //文件方法 -END
  /*********************************************************************************************/

  private static class PicManagerHolder {
    /**
     * The holder class creates the single instance the first time getInstance runs, and class
     * initialization makes that happen only once.
     */
    private static PicManager instance = new PicManager();
  }

  private static PicManager getInstance() {
    return PicManagerHolder.instance;
  }

  /**
   * --------------------------------------------------------------------------------------------
   * 公有方法 -START
   */

  /**
   * builder创建入口
   */
  public static final class Builder {
    private Context context;
    /**
     * Only context, showLoading and path have setters, so quality, maxSize, the scales and folder
     * stay null and compression uses the PictureUtils defaults.
     */
    private Integer quality;
    private Integer maxSize;
    private Float widthScale;
    private Float heightScale;
    private String path;
    private String folder;
    private Boolean showLoading;

    public Builder setContext(Context context) {
      this.context = context;
      return this;
    }

    public Builder setShowLoading(Boolean showLoading) {
      this.showLoading = showLoading;
      return this;
    }

    public Builder setPath(String path) {
      this.path = path;
      return this;
    }

    public PicManager build() {
      // build returns the shared instance rather than a new one, so building again overwrites the
      // settings earlier holders rely on.
      PicManager picManager = PicManager.getInstance();
      picManager.applyBuilder(this);
      return picManager;
    }
  }

  /**
   * 文件上传
   */
  public void upload(String filePath, IResultCallBack callBack) {
    // The secret flag forces the upload path under the secret folder; the literal base is the
    // prefix of the URL returned on success.
    compressAndUpload(filePath, "https://pic9.img.example", formatPath(path, true), callBack);
  }

  private PicManager() {
  }

  /**
   * --------------------------------------------------------------------------------------------
   * 加载dialog
   */
  private static LoadingDialog loadingDialog;

  private void showLoadingDialog() {
    if (showLoading != null && !showLoading) {
      return;
    }

    // The dialog is static; it is released on dismiss, so the next upload uses its own context.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(context);
    }
    loadingDialog.show();
  }

  //获取url,并抛出回调
  private void fetchUrl(String content, final String staticUrl, final String path, final IResultCallBack callBack) {
    // Without a callback there is nowhere to report, so no dialog is shown and nothing is
    // uploaded.
    if (callBack == null) {
      return;
    }
    // The dialog appears only here, after compression has already finished on the calling thread.
    showLoadingDialog();
    NetWorkFile netWorkFile = new NetWorkFile();
    netWorkFile.uploadPicture(context, content, path, new INetRequestCallBack<String>() {
      @Override public void onSuccess(String imgUrl) {
        dismissLoading();
        if (callBack == null) {
          return;
        }
        // A null file name from the server is reported as code 10000 instead of building a URL.
        if(imgUrl == null) {
          callBack.onFailure("10000","返回data为空");
          return ;
        }
        // For example, path "/secret/img/" and imgUrl "a.jpg" give the base followed by
        // "/secret/img/a.jpg".
        callBack.onSuccess(staticUrl + path + imgUrl);
      }

      @Override public void onFailure(String code, String message) {
        // The dialog is dismissed before the callback on both outcomes, so callers see it gone
        // when they are notified.
        dismissLoading();
        if (callBack == null) {
          return;
        }
        callBack.onFailure(code, message);
      }
    });
  }

  /**
   * 压缩图片
   *
   * @param resource 资源
   */
  private <T> void compressAndUpload(T resource, String staticUrl, String path, IResultCallBack callBack) {
    // Every failure below reports code 10000 with a different message; only a null callback ends
    // silently.
    if(callBack == null) {
      return ;
    }
    if (TextUtils.isEmpty(path)) {
      callBack.onFailure("10000", "图片上传路径为空");
      return;
    }
    byte[] buffer = null;
    // Each setting left null falls back to its PictureUtils default.
    Integer quality = this.maxSize;
    if (quality == null) {
      quality = PictureUtils.quality;
    }
    Float maxWidth = this.maxWidth;
    if (maxWidth == null) {
      maxWidth = PictureUtils.maxWidth;
    }
    Float maxHeight = this.maxHeight;
    if (maxHeight == null) {
      maxHeight = PictureUtils.maxHeight;
    }

    try {
      // Accepts either a non-empty byte array or a non-empty file path string; upload always
      // passes a String.
      if ((resource instanceof byte[]) && ((byte[]) resource).length > 0) {
        byte[] oriBuffer = (byte[]) resource;
        buffer = PictureUtils.compressByteArray(oriBuffer, quality, maxWidth, maxHeight);
      } else if ((resource instanceof String) && !TextUtils.isEmpty((String) resource)) {
        buffer = PictureUtils.compressFile((String) resource, quality, maxWidth, maxHeight);
      } else {
        callBack.onFailure("10000","图片资源为空或类型不匹配");
        return ;
      }
    } catch (Exception e) {
      // Any exception thrown while compressing is turned into a failure callback instead of
      // propagating.
      if (callBack != null) {
        callBack.onFailure("10000", "图片压缩处理失败");
        return ;
      }
    }
    // A null or empty result means compression produced nothing to send.
    if (buffer == null || buffer.length < 1) {
      callBack.onFailure("10000","图片压缩出错");
      return ;
    }
    // The compressed bytes travel as Base64 text in the upload request.
    String content = PictureUtils.encodeBase64(buffer);
    fetchUrl(content, staticUrl, path, callBack);
  }
}
