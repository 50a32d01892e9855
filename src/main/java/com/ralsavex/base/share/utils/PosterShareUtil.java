/*
 * Builds a shareable poster image for a user and stores it as PNG bytes on the share model.
 * sharePoster validates the user's share data, creates the bitmap creator held in posterCreator,
 * and hands off to generatePoster. generatePoster wires an image loader whose callbacks draw each
 * downloaded bitmap into that creator. It then fetches the QR code for one of two page kinds and
 * starts the download. When all images finish, the poster bitmap is encoded and written back to
 * the proxy on the main thread, after which the caller's listener is told.
 */
package com.ralsavex.base.share.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import com.dortefen.lego.clientlog.LegoClientLog;
import com.dortefen.lego.utils.StringUtils;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.base.init.BasePageConfig;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.share.model.PosterShareBitmapCreatorV2;
import com.ralsavex.base.share.model.ShareCallBack;
import com.ralsavex.base.share.model.ShareProductionImage;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.share.request.GetMiniAppUserCenterUrlWithChannel;
import com.ralsavex.base.share.request.GetMyHomeUrl;
import com.ralsavex.base.share.vo.MiniAppCodeVo;
import com.ralsavex.base.share.vo.MyHomePageVo;
import com.ralsavex.base.util.QrCodeUtil;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.netcontroller.entity.FormRequestEntity;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报分享工具类
 */

public final class PosterShareUtil {

    /**
     * Notified on the main thread once the poster bytes have been placed on the share model.
     */
    public interface PosterGenerateListener {
        /**
         * 生成海报完成
         *
         */
        void onSuccess();
    }


    /**
     * Holds the creator for the poster currently being built; sharePoster replaces it and every
     * loader callback in generatePoster draws into it, so only one poster should be in flight per
     * instance.
     */
    private PosterShareBitmapCreatorV2 posterCreator;


    /**
     * Each call returns a fresh instance, so separate posters do not share a creator.
     */
    public static PosterShareUtil create() {
        return new PosterShareUtil();
    }

    /**
     * The personal-page path is chosen only when the share link is exactly "personalPage"; a null
     * proxy or any other link takes the mini-app path.
     */
    private boolean isPersonalPage(ShareInfoProxy shareInfoProxy) {
        if (shareInfoProxy == null) {
            return false;
        }
        return "personalPage".equals(shareInfoProxy.getShareLink());
    }

    /**
     * Rejects a null response and an empty share URL, since the personal-page QR code is generated
     * from that URL.
     */
    private boolean hasShareUrl(MyHomePageVo myHomePageVo) {
        if (myHomePageVo == null) {
            return false;
        }
        if (UtilExport.STRING.isEmpty(myHomePageVo.getZzmshareUrl())) {
            return false;
        }
        return true;
    }


    /**
     * Shows the loading state, then attaches a listener that routes each loaded image into
     * posterCreator by type. Loading is only started later, by the request callback in one of the
     * fill methods.
     */
    private void generatePoster(final ShareInfoProxy proxy, final List<String> randomPosterImages, final ShareCallBack callBack, final PosterGenerateListener posterGenerateListener) {
        setLoadingState(proxy, true);
        final ShareProductionImage image = ShareProductionImage.createForNetwork();
        image.setListener(new ShareProductionImage.ImageLoadingListener() {
            @Override
            public void onStart() {
                ZLog.log("onLoadingStarted");
            }

            @Override
            public void onError() {
                setLoadingState(proxy, false);
                ZLog.log("onLoadingFailed");
                // Releases the creator's source bitmap and drops the reference, so the next
                // sharePoster starts from a new creator.
                posterCreator.recycleSourceBitmap();
                posterCreator = null;
                // The toast is posted to the main looper because these loader callbacks are not
                // assumed to run on the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    Crouton.makeText(UtilGetter.getAppUtil().getStringById(R.string.zz_generate_share_poster_fail),
                            Style.WARNING).show();
                });

            }

            @Override
            public void onComplete() {
                setLoadingState(proxy, false);
                final Handler handler = new Handler(Looper.getMainLooper());
                // Renders the poster from everything drawn so far; a null result and a failed PNG
                // encode both end in the failure toast, and the listener is not called.
                Bitmap posterBitmap = posterCreator.createBitmap();
                if (posterBitmap != null) {
                    final byte[] pngData = BitmapUtil.bitmapToPngBytes(posterBitmap, false);
                    if (pngData != null) {
                        // Clearing the icon URL and text content leaves the image bytes as the
                        // share payload; the listener runs only after the data is set.
                        handler.post(() -> {
                            proxy.shareInfoModel.setIconUrl(null);
                            proxy.setContent(null);
                            proxy.shareInfoModel.setImageData(pngData);
                            if (posterGenerateListener != null) {
                                posterGenerateListener.onSuccess();
                            }
                        });
                    } else {
                        handler.post(() -> Crouton.makeText(UtilGetter.getAppUtil().getStringById(R.string.zz_generate_share_poster_fail),
                                Style.ALERT).show());
                    }
                } else {
                    handler.post(() -> Crouton.makeText(UtilGetter.getAppUtil().getStringById(R.string.zz_generate_share_poster_fail), Style.ALERT).show());
                    ZLog.log("ShareBitmapCreator.getPosterBitmap()==null," +
                            "Please impl getPosterBitmap()");
                }
                ZLog.log("onLoadingComplete");
            }

            // The type matches the SparseArray keys filled in the fill methods, and index is the
            // image's position within its list; any other type is ignored.
            @Override
            public void onImageLoaded(String imageUri, int type, int index, Bitmap bitmap) {
                ZLog.log("onLoading " + imageUri);
                // type 1: avatar, 2: content image, 3: QR code
                switch (type) {
                    case 1:
                        posterCreator.setAvatar(bitmap);
                        break;
                    case 2:
                        posterCreator.drawBitmapAt(bitmap, index);
                        break;
                    case 3:
                        posterCreator.drawQrCode(bitmap);
                        break;
                }
            }
        });
        // Maps a type key to its URLs: 1 avatar, 2 content images, 3 QR code (mini-app path only).
        SparseArray<List<String>> imagesAll = new SparseArray<>();
        if (isPersonalPage(proxy)) {
            fillPersonalPageImages(randomPosterImages, imagesAll, image, proxy, callBack);
        } else {
            fillMiniAppImages(randomPosterImages, imagesAll, image, proxy, callBack);
        }


    }

    /**
     * Clears the loading state before the toast; an empty message falls back to a generic
     * share-failure text.
     */
    private void showShareError(ShareInfoProxy proxy, String msg) {
        setLoadingState(proxy, false);
        if (StringUtils.isEmpty(msg)) {
            Crouton.makeText("分享失败", Style.WARNING).show();
        } else {
            Crouton.makeText(msg, Style.WARNING).show();
        }
    }

    /**
     * The activity is reached through a reference that may already be cleared, so loading is
     * toggled only while the activity is still present.
     */
    private void setLoadingState(ShareInfoProxy shareInfoProxy, boolean loading) {
        if (shareInfoProxy != null && shareInfoProxy.getActivityRef() != null && shareInfoProxy.getActivityRef().get() != null) {
            shareInfoProxy.getActivityRef().get().showLoading(loading);
        }
    }

    /**
     * With images [a, b, c], key 1 gets [a] and key 2 gets [b, c], unless the user's selected
     * images are non-empty, which then replace key 2. With a single image [a], only key 1 is
     * filled. The sublists are views of the caller's list.
     */
    private void fillPersonalPageImages(List<String> randomPosterImages, SparseArray<List<String>> imagesAll, ShareProductionImage image, ShareInfoProxy proxy, ShareCallBack callBack) {
        // key 1: avatar, key 2: content images
        if (randomPosterImages.size() >= 2) {
            imagesAll.put(1, randomPosterImages.subList(0, 1));
            List<String> imageList = proxy.userShare.imageSelected;
            if (!UtilGetter.getCollectionUtil().isEmpty(imageList)) {
                imagesAll.put(2, imageList);
            } else {
                imagesAll.put(2, randomPosterImages.subList(1, randomPosterImages.size()));
            }
        } else {
            imagesAll.put(1, randomPosterImages);
        }
        // Requests the user's home page share URL; loading starts only inside the success branch,
        // so a failed request never starts image loading.
        FormRequestEntity.get()
                .addReqParamInfo(GetMyHomeUrl.class)
                .setUid(proxy.userShare.uid)
                .setChannel("userCenterList")
                .send(null, new IReqWithEntityCaller<MyHomePageVo>() {
                    @Override
                    public void onSuccess(MyHomePageVo myHomePageVo, IRequestEntity iRequestEntity) {
                        if (hasShareUrl(myHomePageVo)) {
                            String zzmshareUrl = myHomePageVo.getZzmshareUrl();
                            // The QR code is 56dp square with 10dp padding, converted to pixels
                            // for the current screen density.
                            int qrCodeSize = UtilExport.MATH.dp2px(56.0F);
                            int qrCodePadding = UtilExport.MATH.dp2px(10.0F);

                            // The QR code is built locally from the URL and drawn before loading
                            // begins, so this path never needs key 3.
                            Bitmap bitmap = QrCodeUtil.createQrCodeWithIcon(qrCodeSize, qrCodeSize, qrCodePadding, qrCodePadding, zzmshareUrl);
                            posterCreator.drawQrCode(bitmap);
                            image.loadAll(imagesAll);
                        } else {
                            showShareError(proxy, "数据解析异常");
                        }
                    }

                    @Override
                    public void onError(ReqError reqError, IRequestEntity iRequestEntity) {
                        showShareError(proxy, "网络异常");
                    }

                    @Override
                    public void onFail(ResponseErrorEntity responseErrorEntity, IRequestEntity iRequestEntity) {
                        // A null error entity falls back to a generic request-error text;
                        // otherwise the server's message is shown.
                        showShareError(proxy, (responseErrorEntity == null ? "请求异常" : responseErrorEntity.getRespErrorMsg()));
                    }
                });
    }

    /**
     * Fills keys 1 and 2 the same way as the personal-page path, then adds the mini-app QR code as
     * key 3 so it is downloaded with the other images.
     */
    private void fillMiniAppImages(List<String> randomPosterImages, SparseArray<List<String>> imagesAll, ShareProductionImage image, ShareInfoProxy proxy, ShareCallBack callBack) {
        // key 1: avatar, key 2: content images, key 3: QR code
        if (randomPosterImages.size() >= 2) {
            imagesAll.put(1, randomPosterImages.subList(0, 1));
            List<String> imageList = proxy.userShare.imageSelected;
            if (!UtilGetter.getCollectionUtil().isEmpty(imageList)) {
                imagesAll.put(2, imageList);
            } else {
                imagesAll.put(2, randomPosterImages.subList(1, randomPosterImages.size()));
            }
        } else {
            imagesAll.put(1, randomPosterImages);
        }
        FormRequestEntity.get()
                .addReqParamInfo(GetMiniAppUserCenterUrlWithChannel.class)
                .setShareUid(proxy.userShare.uid)
                .setChannel("userCenterList")
                .send(null, new IReqWithEntityCaller<MiniAppCodeVo>() {
                    @Override
                    public void onSuccess(MiniAppCodeVo miniAppCodeVo, IRequestEntity iRequestEntity) {
                        if (miniAppCodeVo != null) {
                            List<String> qrCode = new ArrayList<>();
                            // The QR image URL is normalized before being queued as the only entry
                            // under key 3.
                            String miniQrCodePicUrl = UIImageUtils.normalizeImageUrl(miniAppCodeVo.getMiniQrCodePicUrl(), 0);
                            qrCode.add(miniQrCodePicUrl);
                            imagesAll.put(3, qrCode);
                            image.loadAll(imagesAll);
                        } else {
                            showShareError(proxy, "数据解析异常");
                        }
                    }

                    @Override
                    public void onError(ReqError reqError, IRequestEntity iRequestEntity) {
                        showShareError(proxy, "网络异常");
                    }

                    @Override
                    public void onFail(ResponseErrorEntity responseErrorEntity, IRequestEntity iRequestEntity) {
                        showShareError(proxy, (responseErrorEntity == null ? "请求异常" : responseErrorEntity.getRespErrorMsg()));
                    }
                });
    }

    /**
     * Shows the poster-failure toast directly on the calling thread.
     */
    public static void showPosterError() {
        Crouton.makeText(UtilGetter.getAppUtil().getStringById(R.string.zz_generate_share_poster_fail), Style.ALERT).show();
    }

    /**
     * When showPosterFailToast is true, nothing is generated: the listener is called at once and
     * the method returns.
     */
    public void sharePoster(ShareInfoProxy proxy, ShareCallBack shareCallBack, String shareChannelName, final PosterGenerateListener posterGenerateListener, boolean showPosterFailToast) {

            // A click log is written only when a channel name is given, before any other check.
            if (!UtilGetter.getStringUtil().isEmpty(shareChannelName)) {
                LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "pagehomepage",
                        "SHARELISTBUTTONCLICK", "type", shareChannelName);
            }
            if (showPosterFailToast) {
                posterGenerateListener.onSuccess();
                return;
            }
            ShareInfoProxy.UserShareBean userShare = proxy.userShare;
            // Fails with the poster-failure toast when the user share data is missing or reports
            // itself invalid.
            if (userShare == null || !userShare.isValid()) {
                showPosterError();
                return;
            }
            final List<String> randomPosterImages = proxy.userShare.images;
            // At least one image is required; an empty or null list ends in the failure toast
            // instead of a poster.
            if (randomPosterImages != null && !randomPosterImages.isEmpty()) {
                ZLog.log(proxy.userShare.toString());
                // The creator is built from the application context and the user share data before
                // generatePoster, whose callbacks depend on it.
                posterCreator = new PosterShareBitmapCreatorV2(UtilExport.APP.getApplicationContext(), proxy.userShare);
                if (BasePageConfig.enabled) {
                    for (String imageUrl : randomPosterImages) {
                        Log.d("share", "chooseShare: " + imageUrl);
                    }
                }
                generatePoster(proxy, randomPosterImages, shareCallBack, posterGenerateListener);
            } else {
                showPosterError();
                return;
            }

    }


}
