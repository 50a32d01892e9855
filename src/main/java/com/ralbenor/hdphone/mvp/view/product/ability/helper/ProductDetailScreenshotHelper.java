/*
 * Listens for system screenshots while attached to a context and turns the last screenshot into a
 * shareable poster once product parameters arrive. onAttach registers a listener with
 * ScreenShotListenManager, and each capture stores its path and completes whatever JS bridge
 * callbacks registerScreenshots stored. setParams then starts CreateLogoQRCodeTask, which encodes
 * the share URL with the app icon as a logo and passes the scaled code to mergeBitmaps.
 * mergeBitmaps decodes the screenshot and runs MergeBitmapTask, which stacks it above a strip
 * holding the QR code and two text lines and then opens a share dialog. All steps share
 * contextRef, params, screenshotPath and shareMethod, and nothing happens unless onAttach comes
 * first and a screenshot is captured before setParams; onDetach cancels both tasks and drops the
 * listener and context.
 */
package com.ralbenor.hdphone.mvp.view.product.ability.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.product.ability.abs.ILifecycle;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductDetailParams;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.platformsdk.util.ScreenShotListenManager;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.ShootShareDialog;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.webview.container.buz.bridge.NMReq;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * Driven through ILifecycle, so the owner must call onAttach before any other step and onDetach
 * when done.
 */
public class ProductDetailScreenshotHelper  implements ILifecycle {
    /**
     * Obtained from the application context in onAttach; its listener is cleared in onDetach.
     */
    private @Nullable
    ScreenShotListenManager screenShotListenManager;
    /**
     * Held weakly so the helper does not keep the Activity alive; every use goes through
     * checkActivityContext or a null check first.
     */
    private @Nullable
    WeakReference<Context> contextRef;
    private JsProductDetailParams params;
    /**
     * Set by each screenshot callback and never reset here, so a later setParams reuses the most
     * recent capture.
     */
    private String screenshotPath;
    private @Nullable
    CompletionHandler completionHandler;
    private @Nullable
    NMReq request;
    /**
     * Code written by the dialog buttons ("1" moments, "2" WeChat, "3" QQ, "4" QZone) just before
     * sharing and read back by shareListener for tracking.
     */
    private String shareMethod;
    /**
     * Kept so a new request can cancel the previous task and onDetach can cancel both.
     */
    private CreateLogoQRCodeTask logoQRCodeTask;
    private MergeBitmapTask mergeBitmapTask;

    private ZLJShareListener shareListener = new ZLJShareListener() {
        @Override
        public void onResult(ThirdShareEnum platform) {
            ToastHelperUtil.showMessage("分享成功啦~");
            // On success a tracking event is sent only when params exist and carry non-empty
            // eventData; that JSON is copied and share_method is added. A malformed eventData is
            // printed and not tracked.
            if(checkParams()) {
                String eventData = params.getEventData();
                if (!BeanUtils.isEmpty(eventData)) {
                    try {
                        JSONObject jsonObject = new JSONObject(eventData);
                        jsonObject.put("share_method", shareMethod);
                        SensorDataTracker.getInstance().newSensorData(params.getEvent())
                                .withProperties(jsonObject)
                                .track();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onError(ThirdShareEnum platform, Throwable throwable) {
            ToastHelperUtil.showMessage("分享失败啦~");
            // Only an error that carries a throwable hides the keyboard; an error without one just
            // shows the toast.
            if (null != throwable) {
                finishActivity();
            }
        }

        @Override
        public void onCancel(ThirdShareEnum platform) {
            finishActivity();
        }

        // Despite the name, this only hides the keyboard of the attached Activity; nothing is
        // closed.
        private void finishActivity() {
            if (checkActivityContext()) {
                AppConfigUtils.hideKeyboard((Activity) contextRef.get());
            }
        }
    };

    /**
     * Returns false when the context was never set or has been cleared. A non-Activity context
     * throws in debuggable builds and returns false otherwise, so casts to Activity after a true
     * result hold.
     */
    private boolean checkActivityContext() {
        if (contextRef == null || contextRef.get() == null) {
            Logger2.d("ProductDetailScreenshot", "mContext not null");
            return false;
        }
        
        if(!(contextRef.get() instanceof Activity)) {
            if(ActivityUtils.isDebuggable(contextRef.get()))
                throw new IllegalStateException("mContext not activity");
            
            return false;
        }
        
        return true;
    }
    
    /**
     * Same pattern as the context check: missing params throw only in a debuggable build with a
     * live context, otherwise the caller just stops.
     */
    private boolean checkParams() {
        if (null == params) {
            if (contextRef != null && contextRef.get() != null && ActivityUtils.isDebuggable(contextRef.get()))
                throw new IllegalStateException("params not null");
            return false;
        }
        return true;
    }

    /**
     * 裁剪图片
     */
    private Bitmap cropBitmap(Bitmap origBmp, int offsetW, int offsetH) {
        // Both offsets must leave a positive size. For example, a 1080x2340 screenshot with a 126
        // px navigation bar gives a 1080x2214 bitmap. If any check fails, null is returned and
        // origBmp is not recycled.
        if(null != origBmp &&
                null != origBmp.getConfig() &&
                checkActivityContext() &&
                origBmp.getHeight() > 0 &&
                origBmp.getWidth() > 0 &&
                origBmp.getWidth() - offsetW > 0 &&
                origBmp.getHeight() - offsetH > 0) {
            Paint paint = new Paint();
            paint.setColor(ContextCompat.getColor(contextRef.get(), R.color.white));
            // 图片的大小
            int w = origBmp.getWidth() - offsetW;
            int h = origBmp.getHeight() - offsetH;
            //构建保存图片的bitmap
            Bitmap newBmp = Bitmap.createBitmap(w, h, origBmp.getConfig());

            //创建新图片的画布
            Canvas cv = new Canvas(newBmp);

            //用白色填充背景
            cv.drawRect(0, 0, origBmp.getWidth(), origBmp.getHeight(), paint);
            //在画布左上角绘制原图，超出画布的部分被裁掉
            cv.drawBitmap(origBmp, 0, 0, paint);
            // The source is recycled on success, so callers must use only the returned bitmap.
            origBmp.recycle();
            return newBmp;
        }
        
        return null;
    }

    /**
     * 创建一个新的实例
     */
    public static ProductDetailScreenshotHelper newInstance() {
        return new ProductDetailScreenshotHelper();
    }

    /**
     * 截屏监听
     */
    private void onScreenshotCaptured(String path) {
        // The path is kept for setParams. The dsbridge handler receives "1" and the NMReq receives
        // code "0"; neither field is reset here, so every later capture notifies them again until
        // cancelScreenshots.
        screenshotPath = path;
        if (completionHandler != null) {
            completionHandler.complete("1");
        }
        if (request != null) {
            request.complete("0", "截图成功");
        }

    }

    /**
     * 合并图片
     *
     * @param srcBitmap 二维码图片
     * @param content   截图路径
     */
    private void mergeBitmaps(Bitmap srcBitmap, String content) {
        // Decodes the screenshot from its path; if decoding or cropping yields null, no merge runs
        // and no dialog appears.
        if(checkActivityContext()) {
            Bitmap screenBitmap;
            if (DisplayUtil.hasNavigationBarDevice((Activity) contextRef.get())) {
                // On devices with a navigation bar, its height is cut from the bottom of the
                // screenshot before the QR code is appended.
                screenBitmap = cropBitmap(PictureUtil.decodeFile(content), 0, DisplayUtil.getNavigationBarHeight((Activity) contextRef.get()));
            } else {
                screenBitmap = PictureUtil.decodeFile(content);
            }

            if (null != screenBitmap) {
                Bitmap[] l_bitmaps = new Bitmap[]{screenBitmap, srcBitmap};
                // Only a merge that is already running is cancelled, with interruption; a pending
                // one is just replaced by the new task.
                if (null != mergeBitmapTask &&
                        mergeBitmapTask.getStatus() == AsyncTask.Status.RUNNING) {
                    mergeBitmapTask.cancel(true);
                }

                mergeBitmapTask = null;
                mergeBitmapTask = new MergeBitmapTask();
                mergeBitmapTask.execute(l_bitmaps);
            }
        }
    }

    /**
     * 生成二维码并且合并图片
     */
    private void startQrCodeTask(String content) {
        // 清除图片内存缓存
        ImageLoaderV4.getInstance().clearMemoryCache(contextRef.get());
        // The old QR task is cancelled without interruption; its onPostExecute checks isCancelled,
        // so a stale result is dropped.
        if (null != logoQRCodeTask &&
                !logoQRCodeTask.isCancelled()) {
            logoQRCodeTask.cancel(false);
        }
        logoQRCodeTask = null;
        logoQRCodeTask = createQrCodeTask(content);
        // The share URL, not the screenshot path, is what gets encoded; the path travels in the
        // task as content for the later merge. Callers check params before this.
        logoQRCodeTask.execute(params.getShareUrl());
    }

    /**
     * Later screenshots still update screenshotPath but no longer complete any JS callback.
     */
    public void cancelScreenshots() {
        request = null;
        completionHandler = null;
    }

    public CreateLogoQRCodeTask createQrCodeTask(String content) {
        return new CreateLogoQRCodeTask(content);
    }

    @Override
    public void onAttach(Context context) {
        // The old reference is cleared first; with a null context contextRef stays non-null but
        // empty, so every later context check fails.
        if (null != contextRef) contextRef.clear();
        if (null == context) return;

        contextRef = new WeakReference<>(context);

        screenShotListenManager = ScreenShotListenManager.getInstance(context.getApplicationContext());
        // The lambda captures this helper, which is why onDetach sets the listener back to null.
        screenShotListenManager.setListener(path -> onScreenshotCaptured(path));
    }

    @Override
    public void onDetach() {
        // Tasks are cancelled with interruption before the context is dropped, because their
        // callbacks read contextRef.
        if (null != logoQRCodeTask) {
            logoQRCodeTask.cancel(true);
            logoQRCodeTask = null;
        }

        if (null != mergeBitmapTask) {
            mergeBitmapTask.cancel(true);
            mergeBitmapTask = null;
        }
        
        if (null != screenShotListenManager) {
            screenShotListenManager.setListener(null);
            screenShotListenManager = null;
        }
        
        if (null != contextRef) {
            contextRef.clear();
            contextRef = null;
        }
    }

    public void setParams(JsProductDetailParams params) {
        this.params = params;

        // Nothing starts unless a screenshot was already captured; params stored now are still
        // used by a later setParams or by sharing.
        if(checkActivityContext() && !BeanUtils.isEmpty(screenshotPath)) {
            if (checkParams()) {
                startQrCodeTask(screenshotPath);
            }
        }
    }

    /**
     * Replaces any earlier pair; either may be null and is then skipped when a screenshot arrives.
     */
    public void registerScreenshots(@Nullable NMReq request, @Nullable CompletionHandler completionHandler) {
        this.request = request;
        this.completionHandler = completionHandler;
    }

    /**
     * 创建分享的logo二维码
     */
    @NBSInstrumented
    private class CreateLogoQRCodeTask extends AsyncTask<String, Void, Bitmap> {
        private String content;
        
        public CreateLogoQRCodeTask(String content) {
            this.content = content;
        }

        /**
         * 设置bitmap大小
         */
        private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
            // Scales each axis on its own. For example, a 450x450 code (150dp at density 3) gets a
            // factor of 130/450 ≈ 0.289 on both axes and comes out 130x130.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // 计算缩放比例
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 得到新的图片
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            return newBitmap;
        }

        // 第一个Param  doInBackground 参数类型
        // 第二个Progress onProgressUpdate 参数类型
        // 第三个Result onPostExecute 参数类型

        @Override
        protected Bitmap doInBackground(String... urls) {
            // The first decode reads only the icon bounds, so inSampleSize can be chosen for about
            // 120x120 before the real decode. The code is then encoded at 150dp, black on white,
            // with that icon as its centre logo.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeResource(contextRef.get().getResources(), R.mipmap.app_icon, options);
            options.inSampleSize = PictureUtil.calculateInSampleSize(options, 120, 120);
            options.inJustDecodeBounds = false;
            Bitmap roundLogo = NBSBitmapFactoryInstrumentation.decodeResource(contextRef.get().getResources(), R.mipmap.app_icon, options);
            return QRCodeEncoder.syncEncodeQRCode(urls[0], BGAQRCodeUtil.dp2px(contextRef.get(), 150), Color.BLACK, Color.WHITE, roundLogo);
        }

        /**
         * An empty screenshot path or a null code stops the flow here, so no poster is built.
         */
        public void onQrCodeReady(Bitmap qrCode) {
            if(null != qrCode &&
                    !BeanUtils.isEmpty(content)) {
                mergeBitmaps(qrCode, content);
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            if(isCancelled()) return;

            if (null == bitmap) {
                return;
            }

            // The code is always shrunk to 130x130 px, regardless of screen density, before
            // merging.
            bitmap = scaleBitmap(bitmap, 130, 130);
            onQrCodeReady(bitmap);
        }
    }

    /**
     * 生成新图片和分享
     */
    private class MergeBitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {

        /**
         * Expects index 0 to be the screenshot and index 1 the QR code. The output keeps the
         * screenshot width and adds the QR height plus 12dp; for example, 1080x2214 plus 130 plus
         * 36 (12dp at density 3) gives 1080x2380.
         */
        private Bitmap composeImage(Bitmap[] l_bitmaps) {
            Bitmap srcBitmap = l_bitmaps[0];
            Bitmap qrCodeBitmap = l_bitmaps[1];
            if(null == srcBitmap ||
                    null == srcBitmap.getConfig() ||
                    null == qrCodeBitmap ||
                    !checkActivityContext()) {
                return null;
            }

            Rect firstTextRect = new Rect();
            Paint firstTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            firstTextPaint.setColor(ContextCompat.getColor(contextRef.get(), R.color.black));
            firstTextPaint.setTextSize(ZljUtils.dimen().dp2px(7));
            firstTextPaint.setAntiAlias(true);
            String firstTextStr = "长按图片识别二维码";
            // The first line's measured width sets the left edge for both text lines, so the
            // second line starts at the same x.
            firstTextPaint.getTextBounds(firstTextStr, 0, firstTextStr.length(), firstTextRect);

            Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            backgroundPaint.setColor(ContextCompat.getColor(contextRef.get(), R.color.white));
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setDither(true);
            backgroundPaint.setFilterBitmap(true);
            //  创建新的空白图片
            Bitmap newBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight()
                    + qrCodeBitmap.getHeight() + ZljUtils.dimen().dp2px(12), srcBitmap.getConfig());
            // If either input was already recycled, the new bitmap is returned without any
            // drawing.
            if(null != newBitmap && !srcBitmap.isRecycled() && !qrCodeBitmap.isRecycled()) {
                Canvas canvas = new Canvas(newBitmap);
                // 制作背景
                canvas.drawRect(0, 0, newBitmap.getWidth(), newBitmap.getHeight(), backgroundPaint);
                /*
                 * 列印 文字 ：  长按图片识别二维码
                 *             可查看商品详情哦~
                 * 坐标：（左边距,高）
                 */
                // 文字的左边距
                int left = newBitmap.getWidth() - firstTextRect.width() - ZljUtils.dimen().dp2px(42);
                // 第一行文字的基线位置
                int top = newBitmap.getHeight() - ZljUtils.dimen().dp2px(32);
                String firstTextStr1 = "可查看商品详情哦~";
                // 第二行文字的基线位置
                int top1 = newBitmap.getHeight() - ZljUtils.dimen().dp2px(20);

                //  (第一行)   长按图片识别二维码
                canvas.drawText(firstTextStr, left, top, firstTextPaint);
                //  (第二行)   可查看商品详情哦~
                canvas.drawText(firstTextStr1, left, top1, firstTextPaint);
                //  绘制截图
                canvas.drawBitmap(srcBitmap, new Matrix(), backgroundPaint);
                // 二维码，位于截图下方
                canvas.drawBitmap(qrCodeBitmap, ZljUtils.dimen().dp2px(24), srcBitmap.getHeight() + ZljUtils.dimen().dp2px(6), backgroundPaint);
            }

            //  人为的释放资源
            srcBitmap.recycle();
            // Both inputs are recycled on every non-null path, including the QR bitmap from the
            // other task, so neither may be reused afterwards.
            qrCodeBitmap.recycle();

            return newBitmap;
        }

        /**
         * WeChat gets a mini-program card whose title falls back to the product name and whose
         * description falls back to a fixed slogan. Every other platform gets a web page card.
         * Both use the app icon as the thumbnail when no main picture is set.
         */
        private void shareWebOrMini(ThirdShareEnum shareType) {
            if(!checkParams()) return;

            ShareMediaObject shareMedia;
            if(shareType == ThirdShareEnum.WEIXIN) {// 微信分享到小程序
                shareMedia = new ShareMediaObject(ShareMediaType.WX_MINI);
                shareMedia.setUrl(params.getShareUrl());
                shareMedia.setMiniProgram_path(params.getMiniProgramPath());
                shareMedia.setMiniProgram_username(params.getMiniProgramUsername());
                shareMedia.setTitle(TextUtils.isEmpty(params.getProductShareTitle())?params.getProductName()
                        :params.getProductShareTitle());
                shareMedia.setDescription(TextUtils.isEmpty(params.getProductShareContent())?"追求性价比的都在这"
                        :params.getProductShareContent());
                if(TextUtils.isEmpty(params.getNewMainPic())) {
                    shareMedia.setThumbImage(ShareImage.buildRes(R.mipmap.app_icon));
                } else {
                    shareMedia.setThumbImage(ShareImage.buildUrl(params.getNewMainPic()));
                }
            } else {// 其他平台分享网页
                String shareUrl;
                // Picks the separator by whether a query already exists: a URL without "?" gets
                // "?sk=8", while one ending in "?id=5" becomes "?id=5&sk=8".
                if(!params.getShareUrl().contains("?")) {
                    shareUrl = params.getShareUrl()+"?sk=8";
                } else {
                    shareUrl = params.getShareUrl()+"&sk=8";
                }
                shareMedia = new ShareMediaObject(ShareMediaType.WEBPAGE);
                shareMedia.setUrl(shareUrl);
                shareMedia.setTitle(TextUtils.isEmpty(params.getProductShareTitle())?params.getProductName()+" ¥"+params.getPrice()
                        :params.getProductShareTitle());
                shareMedia.setDescription(TextUtils.isEmpty(params.getProductShareContent())?params.getProductName()+params.getPrice()
                        :params.getProductShareContent());
                if (TextUtils.isEmpty(params.getNewMainPic())) {
                    shareMedia.setThumbImage(ShareImage.buildRes(R.mipmap.app_icon));
                } else {
                    shareMedia.setThumbImage(ShareImage.buildUrl(params.getNewMainPic()));
                }
            }
            shareMedia(shareMedia, shareType);
        }

        /**
         * Sharing needs an Activity context; the result comes back through shareListener, which
         * reads shareMethod.
         */
        private void shareMedia(ShareMediaObject shareMedia, ThirdShareEnum shareType) {
            if (checkActivityContext()) {
                new ZLJShareAction((Activity) contextRef.get())
                        .setMedia(shareMedia)
                        .setPlatform(shareType)
                        .setCallback(shareListener)
                        .share();
            }
        }


        /**
         * 图片分享
         */
        private void shareImage(Bitmap shareBitmap, ThirdShareEnum shareType) {
            // Wraps the composed poster as image media. The path callback only shows a toast, and
            // shareMedia is called right after registering it rather than from the callback.
            if(!checkParams()) return;

            ShareMediaObject shareMedia = new ShareMediaObject(ShareMediaType.IMAGE);
            shareMedia.setImage(ShareImage.buildBitmap(shareBitmap));
            shareMedia.getImage().asPathAsync(Bitmap.CompressFormat.PNG, new ShareImage.ShareImagePathListener() {
                @Override
                public void onResult(String path) {
                    ToastHelperUtil.showMessage("path:" + path);
                }
            });
            shareMedia(shareMedia, shareType);
        }

        /**
         * QZone, QQ and WeChat Moments share the composed poster image, while WeChat chat shares
         * the mini-program card and ignores the bitmap; each button records its shareMethod first.
         */
        private void showShareDialog(Bitmap newBitmap) {
            if (!checkActivityContext()) return;

            ShootShareDialog shootShareDialog = new ShootShareDialog(contextRef.get(), "mergeBitmap");
            shootShareDialog.show();
            shootShareDialog.setOnShareClickListener(new ShootShareDialog.OnShareClickListener() {
                @Override
                public void onQzoneClick() {
                    shareMethod = "4";
                    shareImage(newBitmap, ThirdShareEnum.QZONE);
                }

                @Override
                public void onQqClick() {
                    shareMethod = "3";
                    shareImage(newBitmap, ThirdShareEnum.QQ);
                }

                @Override
                public void onWechatClick() {// 微信分享小程序
                    shareMethod = "2";
                    shareWebOrMini(ThirdShareEnum.WEIXIN);
                }

                @Override
                public void onFriendClick() {// 朋友圈分享图片
                    shareMethod = "1";
                    shareImage(newBitmap, ThirdShareEnum.WEIXIN_CIRCLE);
                }
            });
        }

        @Override
        protected Bitmap doInBackground(Bitmap... l_bitmaps) {
            // Bitmap work runs off the main thread; the resulting poster is handed to
            // onPostExecute.
            return composeImage(l_bitmaps);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null poster opens no dialog, and any exception thrown while showing the dialog is
            // printed and swallowed.
            if (bitmap != null) {
                try {
                    showShareDialog(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
