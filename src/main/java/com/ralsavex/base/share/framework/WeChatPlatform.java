/*
 * Sends shares to WeChat through its open SDK. share3 checks the parameter type and the install,
 * then routes by scene type and channel type to one of four targets: a command dialog, a local
 * image, an image message, or a webpage or mini-program card. Cards with an image URL go through
 * shareWithThumbnail, which downloads and shrinks the image on a background thread and posts the
 * bytes back through mainHandler to sendWebpage. The shareToTimeline field is set by share3's
 * timeline branch and read by both the thumbnail thread and sendWebpage.
 */
package com.ralsavex.base.share.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.dortefen.ralsavex.modulebasepageapi.IJumpOutAppWithinWhiteList;
import com.dortefen.ralsavex.modulebasepageapi.IZhuanCommandCaller;
import com.dortefen.ralsavex.modulebasepageapi.vo.CommandShareVo;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.okhttpcontroller.OkHttpClientFactory;
import com.ralsavex.remotecaller.RemoteCaller;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.CRC32;

import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * 微信的分享平台
 */
public class WeChatPlatform extends Platform {
    /**
     * Format string made of the class's simple name followed by "-%s", passed as the first
     * argument to ZLog.logFormat in the thumbnail thread.
     */
    private String logTag = getClass().getSimpleName() + '-' + "%s";
    /**
     * When true, sendWebpage uses the timeline scene with a plain webpage object and the thumbnail
     * thread uses the small size limits; only share3's timeline branch sets it, before calling
     * shareWithThumbnail.
     */
    private boolean shareToTimeline;

    /**
     * 微信分享的参数
     */
    public static class WeChatShareParams extends ShareParams{
        /**
         * When true and not sharing to the timeline, sendWebpage builds a mini-program card and
         * the thumbnail may get the larger 128 KB / 300 px limits.
         */
        private boolean miniProgram;
        private boolean shareTicketEnabled;
        private String miniProgramUserName;
        private String miniProgramPath;
        private int sceneType;
        private String channelType;
        private String miniProgramTitle;
        private String miniProgramDescription;
        /**
         * Image bytes; shareImage uses them only when imagePath is empty, after first writing them
         * to a cache file.
         */
        private byte[] imageData;
        private String imagePath;
        /**
         * An empty value makes shareWithThumbnail send the webpage at once with no thumbnail.
         */
        private String imageUrl;
        private CommandShareVo commandShareVo;

        public CommandShareVo getCommandShareVo() {
            return commandShareVo;
        }

        public byte[] getImageData() {
            return imageData;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         *
         * @return 0-分享给朋友,1-分享到朋友圈
         */
        int getSceneType() {
            return sceneType;
        }

        public String getChannelType() {
            return channelType;
        }

        /**
         *  转赚设置，分享命令
         */
        public void setCommandShareVo(CommandShareVo commandShareVo) {
            this.commandShareVo = commandShareVo;
        }

        /**
         * 分享的图片数据
         */
        public void setImageData(byte[] imageData) {
            this.imageData = imageData;
        }

        /**
         * 分享图片的本地路径
         */
        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        /**
         * 分享图片URL，用于生成缩略图
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * 设置小程式的各项参数
         */
        public void setMiniProgramParams(boolean miniProgram,
                                         boolean shareTicketEnabled,
                                         String miniProgramUserName,
                                         String miniProgramPath,
                                         String miniProgramTitle,
                                         String miniProgramDescription,
                                         String imageUrl) {
            this.miniProgram = miniProgram;
            this.shareTicketEnabled = shareTicketEnabled;
            this.miniProgramUserName = miniProgramUserName;
            this.miniProgramPath = miniProgramPath;
            this.miniProgramTitle = miniProgramTitle;
            this.miniProgramDescription = miniProgramDescription;
            // This shares the field with setImageUrl, so whichever of the two setters runs last
            // decides the thumbnail URL.
            this.imageUrl = imageUrl;
        }

        /**
         *
         * @param type 0-分享给朋友,1-分享到朋友圈
         */
        public void setSceneType(int type){
            this.sceneType=type;
        }

        /**
         * 设置通道类型
         */
        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }
    }

    /**
     * 分享页面为网页
     * @param webParams
     * @param bytes 缩略图数据
     */
    private void sendWebpage(WeChatShareParams webParams, byte[] bytes) {
        WXMediaMessage webpage;
        // A mini-program card is built only for the friend scene; on the timeline the same params
        // fall back to a plain webpage object carrying the link.
        if (webParams.miniProgram && !shareToTimeline) {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            // Requests a share ticket only when shareTicketEnabled is set.
            miniProgram.withShareTicket = webParams.shareTicketEnabled;
            miniProgram.webpageUrl = webParams.getLink();
            miniProgram.userName = webParams.miniProgramUserName;
            miniProgram.path = webParams.miniProgramPath;

            webpage = new WXMediaMessage(miniProgram);
            // The title is cut to 512 characters and the description to 1024 by the truncate
            // helpers; null or empty text passes through unchanged.
            webpage.title = truncateTitle(webParams.miniProgramTitle);
            webpage.description = truncateDescription(webParams.miniProgramDescription);
        } else {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = webParams.getLink();
            webpage = new WXMediaMessage(webPage);
            webpage.title = truncateTitle(webParams.getDescription());
            webpage.description = truncateDescription(webParams.getTitle());
        }
        // Null bytes, from the no-image-URL path, send the card with no thumbnail.
        webpage.thumbData = bytes;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The transaction id is "webpage" followed by the current millisecond count.
        request.transaction = buildTransaction("webpage");
        request.message = webpage;
        request.scene = shareToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        WXContent.getApi().sendReq(request);
        // onStart runs whatever sendReq returns, so it only marks that the request was handed
        // over.
        callback.onStart();
        // 通知已在白名单内跳出应用
        RemoteCaller.getInstance().createListenerCaller(IJumpOutAppWithinWhiteList.class).onJumpOutAppWithinWhiteList();
    }

    WeChatPlatform(Context context) {
        super(context);
    }


    /**
     * 压缩JPEG转化为数组
     *
     * @param bitmap
     * @param needRecycle
     */
    private byte[] compressJpeg(Bitmap bitmap, boolean needRecycle, int quality) {
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            if (needRecycle) {
                bitmap.recycle();
            }
            return output.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            UtilGetter.getFileUtil().closeStream(output);
        }
    }

    /**
     * 压缩PNG转化为数组
     *
     * @param bitmap
     */
    private byte[] compressPng(Bitmap bitmap) {
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            return output.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            UtilGetter.getFileUtil().closeStream(output);
        }
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this platform. The thumbnail thread uses it to run sendWebpage or the failure
     * callback there.
     */
    private Handler mainHandler = new Handler();

    /**
     * 创建事物
     *
     * @param type 分享对象类型
     * @return 返回事物描述符
     */
    private String buildTransaction(String type) {
        // A null type yields only the millisecond count as the id.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 根据缓存路径进行图片的缓存操作
     */
    @Nullable
    public static String downloadImageToCache(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) return null;
        Response response = null;
        File file = null;

        File tempFile = null;
        try {
            file = new File(buildCachePath(imgUrl, null));
            if (file.exists() && file.isFile() && file.length() > 0.5 * 1024) {
                return file.getAbsolutePath();
            }
            // 先下载到临时文件，再重命名为缓存文件
            tempFile = new File(file.getAbsolutePath() + "~");
            Request request = new Request.Builder().url(imgUrl).build();
            response = OkHttpClientFactory.getOkHttpClient().newCall(request).execute();
            if (!response.isSuccessful()) {
                return null;
            }

            // The body streams into the temp file; the sink is closed before the rename so all
            // buffered bytes are written first.
            BufferedSink bufferedSink = Okio.buffer(Okio.sink(tempFile));
            try {
                bufferedSink.writeAll(response.body().source());
            } finally {
                bufferedSink.close();
            }

            // An old cache file of 512 bytes or less is deleted so the rename can take its name;
            // the rename result is only logged.
            if (file.exists()) {
                file.delete();
            }
            boolean ok = tempFile.renameTo(file);
            // 此后出错时清理的是缓存文件本身
            tempFile = file;
            ZLog.info("rename " + file + " " + ok);
        } catch (Throwable throwable) {
            // On any error the temp file, or the cache file once the rename has run, is deleted
            // asynchronously and the stack trace is printed.
            UtilGetter.getFileUtil().deleteFileAsync(tempFile, null);
            throwable.printStackTrace();
            file = tempFile;
        } finally {
            // The response is closed on every path, including the early return for a failed
            // status; errors from close are ignored.
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e) {

                }
            }
        }
        return file != null ? file.getAbsolutePath() : null;
    }

    /**
     * Keeps the first 1024 characters, e.g. a 1500-character text becomes its first 1024; null or
     * empty input returns as is.
     */
    private String truncateDescription(String str) {
        if (!TextUtils.isEmpty(str) && str.length() > 1024) {
            return str.substring(0, 1024);
        }
        return str;
    }

    /**
     * 根据url 构造缓存路径
     */
    public static String buildCachePath(String url, String originNameStr) {
        if (url == null) return "";
        String nameStr = originNameStr;
        if (TextUtils.isEmpty(nameStr)) {
            CRC32 crc32 = new CRC32();
            crc32.update(url.getBytes());
            long value = crc32.getValue();
            nameStr = value + ".temp";
        }
        return UtilGetter.getAppUtil().getAppCacheDir() + File.separator + nameStr;
    }

    /**
     * Same rule as truncateDescription with a 512-character limit.
     */
    private String truncateTitle(String str) {
        if (!TextUtils.isEmpty(str) && str.length() > 512) {
            return str.substring(0, 512);
        }
        return str;
    }

    /**
     * 分享时需要缩略图
     *
     * @param params
     */
    private void shareWithThumbnail(final WeChatShareParams params) {
        if (TextUtils.isEmpty(params.getImageUrl())) {
            sendWebpage(params, null);
            return;
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                String imageUrl = UIImageUtils.getSizedImageUrl(params.getImageUrl(), 500);
                String filePath = downloadImageToCache(imageUrl);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // A bounds-only decode; a null path or an unreadable file leaves no positive width
                // and height, which leads to the thumbnail error below.
                BitmapFactory.decodeFile(filePath, options);
                if (options.outWidth > 0 && options.outHeight > 0) {
                    // Each thumbnail thread keeps its own limits, so two shares running at once do
                    // not see each other's values.
                    int maxThumbBytes;
                    int thumbMaxSize;
                    // The larger limits need all three: a mini-program card, the friend scene, and
                    // a WeChat API level at or above the compared constant. Otherwise the ordinary
                    // webpage limits apply.
                    if (params.miniProgram && !shareToTimeline && WXContent.getApi().getWXAppSupportAPI() >= 0x25000006) {
                        maxThumbBytes = 128 * 1024;
                        thumbMaxSize = 300;
                    } else {
                        maxThumbBytes = 32 * 1024;
                        thumbMaxSize = 150;
                    }
                    // 计算缩放比
                    options.inSampleSize = Math.max(options.outWidth, options.outHeight) / thumbMaxSize;
                    if (options.inSampleSize < 1) options.inSampleSize = 1;
                    options.inJustDecodeBounds = false;
                    byte[] byteArray = null;
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
                        // PNG is tried first; the bitmap is re-encoded as JPEG only when the PNG
                        // bytes reach the byte limit.
                        byteArray = compressPng(bitmap);
                        //图片小于32kb时不需要压缩
                        if (byteArray.length < maxThumbBytes) {
                            ZLog.logFormat(logTag, "缩略图小于 32（小程序128）kb,不需要压缩");
                            bitmap.recycle();
                        } else if (bitmap != null && options.outWidth > 0 && options.outHeight > 0) {
                            int qualitySize = 100;
                            byteArray = compressJpeg(bitmap, false, qualitySize);
                            ZLog.verbose("byteArray大小：" + byteArray.length);
                            // Quality steps 100, 90 and so on down to 10, which is at most ten
                            // encodes, and stops as soon as the bytes fit; if quality 10 still
                            // exceeds the limit, that last result is sent anyway.
                            while (byteArray.length > maxThumbBytes && qualitySize > 10) {
                                ZLog.logFormat(logTag, "缩略图大于 32（小程序128）kb ：" + byteArray.length / 1024 + "   qualitySize: " + qualitySize);
                                qualitySize -= 10;
                                byteArray = compressJpeg(bitmap, false, qualitySize);
                            }
                            bitmap.recycle();
                        } else {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {

                    }finally {
                        // Runs after success or an exception. Bytes produced before an exception
                        // are still sent; a null array reports "分享失败" instead.
                        final byte[] finalByteArray = byteArray;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (finalByteArray != null) {
                                    sendWebpage(params, finalByteArray);
                                } else {
                                    callback.onError("分享失败");
                                }
                            }
                        });
                    }

                } else {
                    callback.onError("缩略图获取失败");
                }
            }
        }.start();
    }

    /**
     * 进行Image的分享
     *
     * @param params
     */
    private void shareImage(WeChatShareParams params) {
        WXImageObject imageObj = new WXImageObject();
        String imagePath = params.getImagePath();
        if (!UtilGetter.getStringUtil().isNullOrEmpty(imagePath, false)) {
            // At or above the API level that isFileUriSupported checks, WeChat gets a FileProvider
            // content URI string instead of the raw path.
            if (isFileUriSupported()) {
                imageObj.imagePath = getShareFileUri(new File(imagePath));
            } else {
                imageObj.imagePath = imagePath;
            }
            ZLog.logFormat("ZZShare ---1 filePath = %s", imagePath);
        } else if (params.getImageData() != null) {
            File filepath = new File(UtilGetter.getAppUtil().getAppCacheDir() + "/shareData/zz_share_" + System.currentTimeMillis() +".jpg");
            // The write is synchronous, so the file exists before getShareFileUri checks for it.
            UtilGetter.getFileUtil().writeBytesToFileSync(filepath, params.getImageData(), false);
            if (isFileUriSupported()) {
                imageObj.imagePath = getShareFileUri(filepath);
            } else {
                imageObj.imagePath = filepath.getAbsolutePath();
            }
            ZLog.logFormat("ZZShare ---2 filePath = %s", imageObj.imagePath);
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = 1 == params.getSceneType() ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        ZLog.logFormat("ZZShare result = %s", WXContent.getApi().sendReq(req));
        callback.onStart();
        // 通知已在白名单内跳出应用
        RemoteCaller.getInstance().createListenerCaller(IJumpOutAppWithinWhiteList.class).onJumpOutAppWithinWhiteList();
    }

    @Override
    public void share3(Activity activity, ShareParams shareParams) {
        if (!(shareParams instanceof WeChatShareParams)) {
            callback.onError("参数传入类型不正确");
            return;
        }
        if (!WXUtils.isWxInstalled()) {
            callback.onError("微信未安装，请安装后再试");
            return;
        } else if (!WXUtils.isWxSupportApi()) {
            Toast.makeText(UtilGetter.getAppUtil().getApplicationContext(), "微信版本比较低，建议升级微信", Toast.LENGTH_SHORT).show();
        }

        WeChatShareParams params = (WeChatShareParams) shareParams;

        // Friend scene: channel "2" opens the command dialog, "1" shares the local image at
        // imagePath, and anything else sends an image message if image data or a path exists, or a
        // webpage card with a thumbnail if not.
        if (params.getSceneType() == SendMessageToWX.Req.WXSceneSession) {
            if ("2".equals(params.getChannelType())) {
                callback.onStart();
                // 转赚,分享命令
                RemoteCaller.getInstance().createServiceCaller(IZhuanCommandCaller.class).onShowZhuanCommandDialog(params.getCommandShareVo());
            } else if ("1".equals(params.getChannelType())) {
                // 分享本地图片
                shareLocalImage(params.getImagePath(), true);
            } else {
                // 当分享网页时
                if(params.getImageData()==null&& UtilGetter.getStringUtil().isNullOrEmpty(params.getImagePath(), false)){
                    shareWithThumbnail(params);
                }else{
                    shareImage(params);
                }
            }

        } else if (SendMessageToWX.Req.WXSceneTimeline == params.getSceneType()) {
            // Below this API level the timeline share is refused with an error. The timeline never
            // takes the command or local-image channels.
            if (WXContent.getApi().getWXAppSupportAPI() < 553779201) {
                callback.onError("微信版本过低，请升级到4.2以上版本");
                return;
            }

            if (!UtilGetter.getStringUtil().isNullOrEmpty(params.getImagePath(), false)||params.getImageData()!=null) {
                shareImage(params);
            } else {
                // This must be set before shareWithThumbnail, so that sendWebpage picks the
                // timeline scene and a plain webpage and the thumbnail thread uses the small
                // limits.
                shareToTimeline = true;
                shareWithThumbnail(params);
            }
        }
    }

    /**
     * Compares WeChat's reported support API level with a fixed threshold; at or above it, images
     * are passed as content URIs rather than file paths.
     */
    public boolean isFileUriSupported() {
        final int versionCode = WXContent.getApi().getWXAppSupportAPI();
        return versionCode >= 0x27000D00;
    }

    /**
     * Returns a FileProvider content URI for an existing file under the authority packageName +
     * ".wx-share-file-provider", after granting WeChat's package read access to it. A null or
     * missing file gives null, which then becomes the image path.
     */
    public String getShareFileUri(File file) {
        if(file != null && file.exists()) {
            Context context = UtilGetter.getAppUtil().getApplicationContext();
            Uri uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".wx-share-file-provider",
                    file);
            context.grantUriPermission("com.tencent.mm", uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        }
        return null;
    }

    /**
     * 分享本地图片
     *
     * @param path
     * @param isShareFriends true-分享给朋友,false-分享到朋友圈
     */
    public void shareLocalImage(String path, boolean isShareFriends) {
        if (TextUtils.isEmpty(path)) {
            callback.onError("图片路径为空");
            return;
        }
        // 初始化一个WXImageObject对象
        WXImageObject imageObject = new WXImageObject();
        // 设置本地图片路径
        if (isFileUriSupported()) {
            imageObject.imagePath = getShareFileUri(new File(path));
        } else {
            imageObject.setImagePath(path);
        }
        // 初始化WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // 生成请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = isShareFriends ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        WXContent.getApi().sendReq(req);
        callback.onStart();
        // 通知已在白名单内跳出应用
        RemoteCaller.getInstance().createListenerCaller(IJumpOutAppWithinWhiteList.class).onJumpOutAppWithinWhiteList();
    }
}
