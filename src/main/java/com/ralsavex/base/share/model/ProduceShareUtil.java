/*
 * Builds a share poster bitmap for one of several content types and then hands the share request
 * to ZZShare, falling back to a plain share whenever the poster cannot be made. share() is the
 * entry point: it records the platform, may request storage permission, and then calls
 * prepareShare, which checks the proxy's data for the given type and picks a ShareBitmapCreator.
 * loadImagesAndShare then groups image URLs by role (1 avatar, 2 content, 3 QR code), sometimes
 * after fetching a mini-program code from the server. ShareProductionImage loads those images and
 * feeds each bitmap into the creator. When loading completes, the poster is saved to a file or
 * compressed to bytes before ZZShare.share runs on the main thread.
 */
package com.ralsavex.base.share.model;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.lego.utils.StringUtils;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.base.init.BasePageConfig;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.share.framework.ZZShare;
import com.ralsavex.base.share.framework.vo.ShareParamVo;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.share.request.GetMiniAppUrlRequest;
import com.ralsavex.base.share.request.GetMiniappUserCenterQrUrl;
import com.ralsavex.base.share.utils.BitmapUtil;
import com.ralsavex.base.share.vo.MiniAppCodeVo;
import com.ralsavex.base.share.vo.ShareInfoBean;
import com.ralsavex.base.util.ParamUtil;
import com.ralsavex.base.util.QrCodeUtil;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;
import com.ralsavex.module.privacy.permission.UsageScene;
import com.ralsavex.module.privacy.permission.common.DefaultDescriptionGenerator;
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback;
import com.ralsavex.module.privacy.permission.conf.ZZPermissions;
import com.ralsavex.netcontroller.entity.FormRequestEntity;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ProduceShareUtil {
    /**
     * Holds the creator for the share in progress. prepareShare or a network callback assigns it,
     * the image listener draws into it, and the listener sets it back to null after saving or on a
     * load error. Each instance from newInstance therefore serves one share at a time.
     */
    private ShareBitmapCreator bitmapCreator;

    // type: 0 商品详情, 1 个人主页, 2 好友代卖, 3 商品海报, 4 圈子海报, 5 交易成功海报, 7 个人中心海报
    private void prepareShare(final int type, final SharePlatform platform, final ShareInfoProxy proxy, final ShareCallBack back) {
        // The path is computed before the type checks so that, with the poster switch on, a
        // missing external storage directory ends poster generation at once. With the switch off,
        // a null path is allowed because the poster then travels as bytes rather than as a file.
        final String picturePath = createSharePicturePath();
        if(proxy.isPosterEnabled() && TextUtils.isEmpty(picturePath)) {
            showPosterFailure(platform, proxy, back);
            return;
        }

        ZLog.logFormat("share:%s", picturePath);
        List<String> images;
        final int size;
        // This chain only validates that the bean for the type exists and passes isValid(). Types
        // 0 and 3 share goodsShare, and type 6 or any other value has no check here; those values
        // reach the final else further down and end in showPosterFailure.
        if(type == 0){
            if(proxy.goodsShare == null || !proxy.goodsShare.isValid()) {
                showPosterFailure(platform, proxy, back);
                return;
            }
        }

        if(type == 1){
            if(proxy.userShare == null || !proxy.userShare.isValid()) {
                showPosterFailure(platform, proxy, back);
                return;
            }
        }

        if(type == 2) {
            if(proxy.friendSellShare == null || !proxy.friendSellShare.isValid()) {
                showPosterFailure(platform, proxy, back);
                return;
            }
        }

        if(type == 3){
            if(proxy.goodsShare == null || !proxy.goodsShare.isValid()) {
                showPosterFailure(platform, proxy, back);
                return;
            }
        }

        if (type == 4) {
            // 圈子海报
            if (proxy.coteriePosterShare == null || !proxy.coteriePosterShare.isValid()) {
                showPosterFailure(platform, proxy, back);
                return;
            }
        }

        if (type == 5) {
            // 交易成功海报
            if (proxy.dealSuccessPosterShare == null || !proxy.dealSuccessPosterShare.isValid()) {
                showPosterFailure(platform, proxy, back);
                return;
            }
        }

        if (type == 7) {
            // 个人中心海报
            if (proxy.personalPosterShare == null || !proxy.personalPosterShare.isValid()) {
                showPosterFailure(platform, proxy, back);
                return;
            }
        }

        // Each branch picks the image list and its count. Type 0, 1 and 7 need at least one image.
        // Type 2 uses the single poster background URL. Type 3 needs at least two images and keeps
        // only the first two. Types 4 and 5 load their images from their own beans later, so the
        // list stays null and the count is 0.
        if(type == 0) {
            images = proxy.goodsShare.images;
            if(images != null && !images.isEmpty()) {
                size = images.size();
            } else {
                showPosterFailure(platform, proxy, back);
                return;
            }
        }
        else if(type == 1) {
            images = proxy.userShare.images;
            if (images != null && !images.isEmpty()) {
                size = images.size();
            } else {
                showPosterFailure(platform, proxy, back);
                return;
            }
        }else if (type == 2) {
            images = new ArrayList<>(1);
            if (TextUtils.isEmpty(proxy.friendSellShare.posterBGUrl)) {
                showPosterFailure(platform, proxy, back);
                return;
            }
            images.add(proxy.friendSellShare.posterBGUrl);
            size = 1;
        }
        else if(type == 3) {
             images = proxy.goodsShare.images;
             if(images != null && images.size() >= 2) {
                 if(images.size() > 2) {
                    // subList returns a view of the proxy's list rather than a copy, so later
                    // splits in collectDefaultImages index into the same two entries.
                    images = images.subList(0, 2);
                 }
                 size = 2;
             } else {
                 showPosterFailure(platform, proxy, back);
                 return;
             }
        } else if (type == 4
                || type == 5) {
            // 圈子和交易成功海报，不处理图片
            images = null;
            size = 0;
        } else if (type == 7) {
            images = proxy.personalPosterShare.images;
            if(images != null && !images.isEmpty()) {
                size = images.size();
            } else {
                showPosterFailure(platform, proxy, back);
                return;
            }
        } else {
            showPosterFailure(platform, proxy, back);
            return;
        }

        // Caps the count at five. For example, 8 goods images give 5, so the goods-detail creator
        // below receives 4, and 3 images give 2.
        final int finalSize = size > 5?5:size;

        if(type == 0) {
            String oriPrice = proxy.goodsShare.oriPrice;
            // A price string of "null" (any case) or "0" is treated as no original price. The
            // creator therefore gets null instead of that text.
            if ("null".equalsIgnoreCase(oriPrice) || "0".equals(oriPrice)) {
                oriPrice = null;
            }
            ZLog.info(proxy.goodsShare.toString());
            bitmapCreator = new GoodDetailShareBitmapCreator(UtilGetter.getAppUtil().getApplicationContext(), finalSize - 1
                , proxy.goodsShare.name, proxy.goodsShare.title, proxy.goodsShare.nowPrice, oriPrice);
            // The type 0 QR code is generated locally from the goods URL with the platform source
            // appended, so no QR image is fetched for this type.
            bitmapCreator.drawQrCode(QrCodeUtil.createQrCode(ShareBitmapCreator.defaultSize, ShareBitmapCreator.defaultSize
                , appendShareSource(proxy.goodsShare.url, platform)));
        } else if(type == 1) {
            ZLog.info(proxy.userShare.toString());
            bitmapCreator = new HomepageShareBitmapCreator(UtilGetter.getAppUtil().getApplicationContext(), finalSize - 1
                , proxy.userShare.name, proxy.userShare.address, proxy.userShare.days, proxy.userShare.count);
        } else if (type == 2) {
            // The friend-sell poster encodes the URL with the source parameter. An empty result,
            // which includes a missing URL, falls back to the plain share.
            String url = appendShareSource(proxy.friendSellShare.url, platform);
            if (TextUtils.isEmpty(url)) {
                showPosterFailure(platform, proxy, back);
                return;
            }
            if (proxy.friendSellShare.isNewShare()) {
                // An unparsable or missing colour string leaves black in place, because the
                // exception is swallowed.
                int color = Color.BLACK;
                try {
                    color = Color.parseColor(proxy.friendSellShare.c);
                } catch (Exception e) {
                }
                try {
                    // x is used for both percent arguments. If any of the three fields
                    // fails to parse as an int, the creator falls back to the plain two-argument
                    // form.
                    int percent = Integer.parseInt(proxy.friendSellShare.x);
                    bitmapCreator = new FriendShareBitmapCreator(url, false, percent
                            , percent, Integer.parseInt(proxy.friendSellShare.y)
                            , Integer.parseInt(proxy.friendSellShare.w), color, 0);
                } catch (Exception e) {
                    bitmapCreator = new FriendShareBitmapCreator(url, false);
                }
            } else {
                bitmapCreator = new FriendShareBitmapCreator(url, false);
            }
        }
        else if(type == 3) {
            String oriPrice = proxy.goodsShare.oriPrice;
            if ("null".equalsIgnoreCase(oriPrice) || "0".equals(oriPrice)) {
                oriPrice = null;
            }

            ShareParamVo paramVo = proxy.getShareParamVo();
            // For the mini-program variant, a creator is chosen here only when the mini-program QR
            // URL is already known. It is the red-background layout when the proxy carries a
            // ShareInfoBean, and otherwise the goods layout. When the QR URL is empty, no creator
            // is set here; collectMiniAppImages chooses one after the server returns the code.
            if (paramVo != null && paramVo.isWzMiniApp()) {
                if (!TextUtils.isEmpty(paramVo.getMiniQrCodePicUrl())) {
                    ShareInfoBean shareInfo = proxy.getShareInfoBean();
                    if (null == shareInfo) {
                        bitmapCreator = new GoodDetailCcxShareCreator(UtilGetter.getAppUtil().getApplicationContext(), paramVo.getMiniAppNickName(),
                                proxy.goodsShare.title, paramVo.getMiniAppCircleTitle(), proxy.goodsShare.content, proxy.goodsShare.nowPrice, proxy.goodsShare.oriPrice, paramVo.isHide());
                    } else {
                        bitmapCreator = new RedBgBitmapCreator(UtilGetter.getAppUtil().getApplicationContext(),
                                shareInfo.getShowTitle(), shareInfo.getNowPriceDesc(), shareInfo.getReducePriceDesc(), shareInfo.getOriPriceDesc(), shareInfo.getOnlookerDesc());
                    }
                }
            } else {
                // The non-mini-program goods poster receives the share URL directly and no QR
                // image is loaded for it. Unlike the branch above, it receives the cleaned
                // original price.
                bitmapCreator = new GoodDetailShareCreatorV2(UtilGetter.getAppUtil().getApplicationContext(), null,
                        proxy.goodsShare.name, proxy.goodsShare.title, null, proxy.goodsShare.nowPrice, oriPrice, appendShareSource(proxy.goodsShare.url, platform));
            }

        } else if (type == 4) {
            // 圈子分享
            bitmapCreator = new CoterieShareCreator(proxy.coteriePosterShare);
        } else if (type == 5) {
            // 交易成功分享
            bitmapCreator = new DealSuccessShareCreator(proxy.dealSuccessPosterShare);
        } else if (type == 7) {
            // 个人中心分享
            proxy.personalPosterShare.shareUrl = proxy.getUrl();
            bitmapCreator = new PersonalShareBitmapCreator(UtilGetter.getAppUtil().getApplicationContext(), proxy.personalPosterShare);
        } else {
            showPosterFailure(platform, proxy, back);
            return;
        }

        // Logs every image URL only when the page config debug flag is on. Types 4 and 5 skip this
        // because their list is null.
        if(BasePageConfig.enabled && images != null) {
            for (String imageUrl : images) {
                Log.d("share", "chooseShare: " + imageUrl);
            }
        }

        // From here the flow is asynchronous. Images are loaded, and the listener in
        // loadImagesAndShare finishes the share.
        loadImagesAndShare(proxy, images, type, back, picturePath);
    }

    /**
     * Broadcasts a media-scanner request for the written file so that gallery apps can list it.
     * Failures are reported through postCatchException instead of being thrown to the share flow.
     */
    final void scanMediaFile(String picturePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(picturePath));
            intent.setData(uri);
            UtilGetter.getAppUtil().getApplicationContext().sendBroadcast(intent);
        } catch (Exception e) {
            UtilGetter.getAndroidUtil().postCatchException("share", e.toString());
        }
    }

    public static ProduceShareUtil newInstance() {
        return new ProduceShareUtil();
    }

    /**
     * 权限处理之后的回调函数
     */
    private void shareAfterPermission(int type, SharePlatform platform, ShareInfoProxy proxy, ShareCallBack back, Boolean isPremissionGranted) {
        // Either permission result proceeds to prepareShare. Without the permission, the outcome
        // is decided later by whether the poster file can be written in onComplete.
        if (isPremissionGranted) {
            this.prepareShare(type, platform, proxy, back);
        } else {
            this.prepareShare(type, platform, proxy, back);
        }
    }

    private void loadImagesAndShare(final ShareInfoProxy proxy, final List<String> images, final int type
        , final ShareCallBack back, final String picturePath) {

        // A single loader instance carries the listener for the whole share. The collect methods
        // fill the role map and call loadAll on this instance once all URLs, including any fetched
        // QR code, are known.
        ShareProductionImage shareProductionImage = ShareProductionImage.createForNetwork();
        shareProductionImage.setListener(new ShareProductionImage.ImageLoadingListener() {

            @Override
            public void onError() {
                ZLog.info("onLoadingFailed");
                // On a load failure, the partially drawn creator releases its source bitmaps and
                // is dropped. The share then continues without a poster, and the warning toast and
                // ZZShare.share are posted to the main thread.
                bitmapCreator.recycleSourceBitmap();
                bitmapCreator = null;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Crouton.makeText(UtilGetter.getAppUtil().getStringById(R.string.zz_share_poster_fail), Style.WARNING).show();
                        ZZShare.share(proxy, back);
                    }
                });
            }

            @Override
            public void onStart() {
                ZLog.info("onLoadingStarted");
            }

            @Override
            public void onComplete() {
                // The file branch runs under the same conditions that made share() request storage
                // permission: the poster switch is on, or the platform is QQ or Q_ZONE.
                Handler handler = new Handler(Looper.getMainLooper());
                // 满足任一条件时把海报保存为文件：
                // (1)海报开关设置成true；
                // (2)点击了分享到QQ或QQZone
                if(proxy.isPosterEnabled()
                    || proxy.getPlatform() == SharePlatform.QQ ||  proxy.getPlatform() == SharePlatform.Q_ZONE) {

                    // Saving consumes the creator, and the field is cleared whether or not the
                    // save succeeds.
                    boolean saveSuccess = bitmapCreator.saveToFile(picturePath);
                    bitmapCreator = null;

                    if (saveSuccess) {
                        // After a successful save, the icon URL is cleared and the content becomes
                        // the local file path, so ZZShare shares the saved image. After a failed
                        // save, the proxy is left as it was and only a warning is shown before
                        // sharing.
                        proxy.shareInfoModel.setIconUrl(null);
                        proxy.setContent(picturePath);
                        scanMediaFile(picturePath);
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(!saveSuccess) {
                                Crouton.makeText(UtilGetter.getAppUtil().getStringById(R.string.zz_share_poster_fail), Style.ALERT).show();
                            }
                            ZZShare.share(proxy, back);
                        }
                    });

                } else {
                    // The second branch keeps the poster in memory. The bitmap is compressed to
                    // bytes, the icon URL and content are cleared, and the bytes are set as image
                    // data on the main thread. A failed compression still shares, after an alert.
                    final Bitmap bitmap = bitmapCreator.createBitmap();
                    if(bitmap != null) {
                        final byte[] data = BitmapUtil.compressBitmap(bitmap, true);
                        if(data != null) {

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    proxy.shareInfoModel.setIconUrl(null);
                                    proxy.setContent(null);
                                    proxy.shareInfoModel.setImageData(data);
                                    ZZShare.share(proxy, back);
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Crouton.makeText(UtilGetter.getAppUtil().getStringById(R.string.zz_share_poster_fail), Style.ALERT).show();
                                    ZZShare.share(proxy, back);
                                }
                            });
                        }
                    } else {
                        // A null bitmap from the creator still proceeds to a plain share. The log
                        // line only records that the creator returned nothing.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ZZShare.share(proxy, back);
                            }
                        });
                        ZLog.log("ShareBitmapCreator.getPosterBitmap()==null,Please impl getPosterBitmap()");
                    }
                }
                ZLog.info("onLoadingComplete");
            }

            @Override
            public void onImageLoaded(String imageUri, int action, int index, Bitmap loadedImage) {
                ZLog.info("onLoading "+imageUri);

                // action: 1 头像, 2 内容图, 3 二维码
                switch (action) {
                    case 1:
                        bitmapCreator.setAvatar(loadedImage);
                        break;
                    case 2:
                        bitmapCreator.drawBitmapAt(loadedImage, index);
                        break;
                    case 3:
                        bitmapCreator.drawQrCode(loadedImage);
                        break;
                    default:

                        break;
                }
            }
        });

        ShareParamVo paramVo = proxy.getShareParamVo();

        // The role map uses the same keys the listener switches on: 1 avatar, 2 content images, 3
        // QR code. Each collect method fills it and calls loadAll, directly or after a network
        // request.
        SparseArray<List<String>> tParams = new SparseArray<>();
        if(type == 0) {
            collectDefaultImages(images, tParams, shareProductionImage);
        } else if(type == 1) {
            collectUserCenterImages(images, tParams, shareProductionImage, proxy, back);
        } else if (type == 2) {
            collectDefaultImages(images, tParams, shareProductionImage);
        } else if(type == 3) {
            collectMiniAppImages(paramVo, images, tParams, shareProductionImage, proxy, back);
        } else if (type == 4) {
            collectCoteriePosterImages(proxy,tParams,shareProductionImage,back);
        } else if (type == 5) {
            collectDealSuccessImages(proxy.dealSuccessPosterShare,tParams,shareProductionImage,back);
        } else if (type == 7) {
            collectPersonalPosterImages(images,proxy,tParams,shareProductionImage,back);
        }
    }

    /**
     * 展示失败的错误
     *
     * @param proxy 分享代理类
     * @param msg 错误信息，如果为null会显示“分享失败”
     */
    final void showShareError(final ShareInfoProxy proxy, final String msg) {
        // The loading indicator is hidden only while the weak reference still holds an activity.
        if(proxy.getActivityRef() != null && proxy.getActivityRef().get() != null) {
            proxy.getActivityRef().get().showLoading(false);
        }
        if (StringUtils.isEmpty(msg)) {
            Crouton.makeText("分享失败", Style.WARNING).show();
        } else {
            Crouton.makeText(msg, Style.WARNING).show();
        }

    }

    /**
     * 集合圈子海报图片
     */
    private void collectCoteriePosterImages(final ShareInfoProxy proxy, SparseArray<List<String>> tParams,
                                            ShareProductionImage shareProductionImage, final ShareCallBack back) {
        // Avatar and coterie icon URLs go in as given, and the custom mini-program code is
        // normalized first. Loading starts only after the QR entry is set, either right away or in
        // the request's success callback.
        ShareInfoProxy.CoteriePosterShareBean shareBean = proxy.coteriePosterShare;
        if (!StringUtils.isEmpty(shareBean.userIcon)) {
            List<String> avatarUrls = new ArrayList<>();
            avatarUrls.add(shareBean.userIcon);
            tParams.put(1, avatarUrls);
        }

        if (!StringUtils.isEmpty(shareBean.coterieIcon)) {
            List<String> contentUrls = new ArrayList<>();
            contentUrls.add(shareBean.coterieIcon);
            tParams.put(2, contentUrls);
        }
        if (!StringUtils.isEmpty(shareBean.coterieMiniCode)) {
            List<String> urls = new ArrayList<>();
            urls.add(UIImageUtils.normalizeImageUrl(shareBean.coterieMiniCode, 0));
            tParams.put(3, urls);
            shareProductionImage.loadAll(tParams);
        } else {
            //没有自定义小程序码，需要发出请求
            FormRequestEntity.get().addReqParamInfo(GetMiniAppUrlRequest.class).setGroupId(shareBean.coterieId).send(null, new
                    IReqWithEntityCaller<MiniAppCodeVo>() {
                        @Override
                        public void onError(ReqError reqError, IRequestEntity requestEntity) {
                            back.onFailure(proxy,"网络异常");
                            showShareError(proxy, "网络异常");
                        }

                        @Override
                        public void onSuccess(MiniAppCodeVo responseEntity, IRequestEntity requestEntity) {
                            // 获取小程序码成功
                            if(responseEntity != null){
                                List<String> urls = new ArrayList<>();
                                urls.add(UIImageUtils.normalizeImageUrl(responseEntity.getMiniQrCodePicUrl(), 0));
                                tParams.put(3, urls);
                                shareProductionImage.loadAll(tParams);
                            } else {
                                back.onFailure(proxy,"数据解析异常");
                                showShareError(proxy, "数据解析异常");
                            }
                        }

                        @Override
                        public void onFail(ResponseErrorEntity responseErrorEntity, IRequestEntity requestEntity) {
                            back.onFailure(proxy,responseErrorEntity == null ? "请求异常" : responseErrorEntity.getRespErrorMsg());
                            showShareError(proxy, responseErrorEntity != null? responseErrorEntity.getRespErrorMsg() : "请求异常");
                        }
                    });
        }
    }

    private void collectDealSuccessImages(ShareInfoProxy.DealSuccessPosterShareBean shareBean, SparseArray<List<String>> tParams,
                                          ShareProductionImage shareProductionImage, ShareCallBack back) {
        // Unlike the other poster types, loading starts regardless of which icons are present, and
        // the code icon URL is used without normalization. An empty map is possible when both
        // icons are empty.
        if (!StringUtils.isEmpty(shareBean.userIcon)) {
            List<String> avatarUrls = new ArrayList<>();
            avatarUrls.add(shareBean.userIcon);
            tParams.put(1, avatarUrls);
        }
        if (!StringUtils.isEmpty(shareBean.codeIcon)) {
            List<String> urls = new ArrayList<>();
            urls.add(shareBean.codeIcon);
            tParams.put(3, urls);
        }
        shareProductionImage.loadAll(tParams);
    }

    /**
     * 集合小程序图片
     */
    private void collectMiniAppImages(ShareParamVo paramVo, List<String> images, SparseArray<List<String>> tParams,
                                      ShareProductionImage shareProductionImage, final ShareInfoProxy proxy, final ShareCallBack back) {
        // Without mini-program data, the poster uses the default avatar and content split. This
        // matches the GoodDetailShareCreatorV2 path chosen in prepareShare.
        if (paramVo == null || !paramVo.isWzMiniApp()) {
            // 非小程序
            collectDefaultImages(images, tParams, shareProductionImage);
            return;
        }
        // 小程序信息
        String headPic = paramVo.getMiniAppHeadPic();
        String miniQrCodePicUrl = paramVo.getMiniQrCodePicUrl();
        if (!StringUtils.isEmpty(headPic)) {
            List<String> avatarUrls = new ArrayList<>();
            // The head picture is requested at the medium size instead of being normalized.
            avatarUrls.add(UIImageUtils.getMediumImageUrl(headPic));
            tParams.put(1, avatarUrls);
        }
        // For type 3, images holds exactly two entries, so only the second goods image becomes
        // content. The first is replaced in the avatar role by the head picture.
        if (images.size() >= 2) {
            tParams.put(2, images.subList(1, images.size()));
        }
        if (!StringUtils.isEmpty(miniQrCodePicUrl)) {
            List<String> urls = new ArrayList<>();
            urls.add(UIImageUtils.normalizeImageUrl(miniQrCodePicUrl, 0));
            tParams.put(3, urls);
            shareProductionImage.loadAll(tParams);
        } else {
            //没有自定义小程序码链接，需要发出请求
            FormRequestEntity.get().addReqParamInfo(GetMiniAppUrlRequest.class)
                    .setInfoId(paramVo.getInfoId())
                    .setMetric(paramVo.getMetric())
                    .send(null, new IReqWithEntityCaller<MiniAppCodeVo>() {
                        @Override
                        public void onError(ReqError reqError, IRequestEntity requestEntity) {
                            back.onFailure(proxy,"网络异常");
                            showShareError(proxy, "网络异常");
                        }

                        @Override
                        public void onSuccess(MiniAppCodeVo responseEntity, IRequestEntity requestEntity) {
                            // 获取小程序码成功
                            if(responseEntity != null){
                                ShareInfoBean shareInfo = responseEntity.getShareInfo();
                                if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getNowPriceDesc())) {
                                    bitmapCreator = new RedBgBitmapCreator(UtilGetter.getAppUtil().getApplicationContext(),
                                            shareInfo.getShowTitle(), shareInfo.getNowPriceDesc(),
                                            shareInfo.getReducePriceDesc(), shareInfo.getOriPriceDesc(),
                                            shareInfo.getOnlookerDesc());
                                } else {
                                    bitmapCreator = new GoodDetailCcxShareCreator(UtilGetter.getAppUtil().getApplicationContext(),
                                            paramVo.getMiniAppNickName(), proxy.goodsShare.title, paramVo.getMiniAppCircleTitle(),
                                            proxy.goodsShare.content, proxy.goodsShare.nowPrice, proxy.goodsShare.oriPrice,
                                            paramVo.isHide());

                                }
                                List<String> urls = new ArrayList<>();
                                urls.add(UIImageUtils.normalizeImageUrl(responseEntity.getMiniQrCodePicUrl(), 0));
                                tParams.put(3, urls);
                                shareProductionImage.loadAll(tParams);
                            } else {
                                back.onFailure(proxy,"数据解析异常");
                                showShareError(proxy, "数据解析异常");
                            }
                        }

                        @Override
                        public void onFail(ResponseErrorEntity responseErrorEntity, IRequestEntity requestEntity) {
                            back.onFailure(proxy,responseErrorEntity == null ? "请求异常" : responseErrorEntity.getRespErrorMsg());
                            showShareError(proxy, responseErrorEntity != null? responseErrorEntity.getRespErrorMsg() : "请求异常");
                        }
                    });
        }
    }

    /**
     * 集合默认分享海报模板图片
     */
    private void collectDefaultImages(List<String> images, SparseArray<List<String>> tParams,
                                      ShareProductionImage shareProductionImage) {
        // With two or more images, the first URL is the avatar and the rest are content. With one
        // image, it is the avatar only. For example, [a, b, c] yields key 1 [a] and key 2 [b, c],
        // while the single friend-sell background yields key 1 only.
        if (images.size() >= 2) {
            List<String> avatarUrls = images.subList(0, 1);
            tParams.put(1, avatarUrls);
            List<String> contentUrls = images.subList(1, images.size());
            tParams.put(2, contentUrls);
        } else {
            tParams.put(1, images);
        }
        shareProductionImage.loadAll(tParams);
    }

    /**
     * 集合个人中心分享海报图片
     */
    private void collectPersonalPosterImages(@NonNull List<String> images, ShareInfoProxy proxy, SparseArray<List<String>> tParams,
                                             ShareProductionImage shareProductionImage, final ShareCallBack back) {
        // Only one image is ever loaded for the personal poster, and it goes into the avatar role.
        // Any further entries in the list are not queued. The QR code is not loaded as an image
        // here.
        if (images.size() >= 2) {
            List<String> avatarUrls = images.subList(0, 1);
            tParams.put(1, avatarUrls);
        } else {
            tParams.put(1, images);
        }
        shareProductionImage.loadAll(tParams);
    }

    /**
     * 集合个人主页海报模板图片
     */
    private void collectUserCenterImages(List<String> images, SparseArray<List<String>> tParams,
                                         ShareProductionImage shareProductionImage,  final ShareInfoProxy proxy, final ShareCallBack back) {
        // The images are split like the default layout, but loadAll waits for the user-center
        // mini-program code. The images are therefore never loaded if that request fails.
        if (images.size() >= 2) {
            List<String> avatarUrls = images.subList(0, 1);
            tParams.put(1, avatarUrls);
            List<String> contentUrls = images.subList(1, images.size());
            tParams.put(2, contentUrls);
        } else {
            tParams.put(1, images);
        }
        //请求服务端获取小程序码
        FormRequestEntity.get().addReqParamInfo(GetMiniappUserCenterQrUrl.class).setShareUid(proxy.userShare.uid).send(null, new IReqWithEntityCaller<MiniAppCodeVo>() {

            @Override
            public void onError(ReqError reqError, IRequestEntity requestEntity) {
                back.onFailure(proxy, "网络异常");
                showShareError(proxy, "网络异常");
            }

            @Override
            public void onSuccess(MiniAppCodeVo responseEntity, IRequestEntity requestEntity) {
                // 获取小程序码成功
                if(responseEntity != null){
                    List<String> urls = new ArrayList<>();
                    urls.add(UIImageUtils.normalizeImageUrl(responseEntity.getMiniQrCodePicUrl(), 0));
                    tParams.put(3, urls);
                    shareProductionImage.loadAll(tParams);
                } else {
                    back.onFailure(proxy, "数据解析异常");
                    showShareError(proxy, "数据解析异常");
                }
            }

            @Override
            public void onFail(ResponseErrorEntity responseErrorEntity, IRequestEntity requestEntity) {
                back.onFailure(proxy, responseErrorEntity == null ? "请求异常" : responseErrorEntity.getRespErrorMsg());
                showShareError(proxy, responseErrorEntity != null? responseErrorEntity.getRespErrorMsg() : "请求异常");
            }
        });

    }

    /**
     * Shows the poster-failure alert and shares with whatever the proxy already holds. A missing
     * poster therefore never blocks the share itself.
     */
    public static void showPosterFailure(SharePlatform platform, ShareInfoProxy proxy, ShareCallBack back) {

        Crouton.makeText(UtilGetter.getAppUtil().getStringById(R.string.zz_share_poster_fail), Style.ALERT).show();
        ZZShare.share(proxy, back);

    }

    @Nullable
    private String createSharePicturePath(){
        try {
            // Returns null when external storage is not mounted, when the folder cannot be
            // created, or when a plain file with the folder's name cannot be replaced by a
            // directory. Any exception also yields null, which prepareShare treats as a failure
            // only with the poster switch on.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String directoryName = "ralsavex";
                File picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File zzPicDir = new File(picDir, directoryName);
                if (!zzPicDir.exists()) {
                    boolean create = zzPicDir.mkdirs();
                    if (!create) {
                        return null;
                    }
                } else if (zzPicDir.isFile()) {
                    boolean deleteSuccess = zzPicDir.delete();
                    if (!deleteSuccess) {
                        return null;
                    }
                    boolean create = zzPicDir.mkdirs();
                    if (!create) {
                        return null;
                    }
                }
                // The name is the local time as twelve digits, from a two-digit year down to
                // seconds, plus ".png". Two calls within the same second produce the same path.
                SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss", Locale.CHINA);
                String timeStamp = sdf.format(new Date());
                File imageFile = new File(zzPicDir, timeStamp + ".png");
                return imageFile.getAbsolutePath();
            }
        } catch (Exception e) {
            // 出错时返回 null
        }
        return null;
    }

    public static String appendShareSource(String url, SharePlatform platform) {
        // Leaves the URL untouched when it or the platform is null or when it already carries a
        // zzfrom parameter. This keeps repeated calls from adding the parameter twice.
        if(url != null && platform != null && !url.contains("zzfrom")) {
            // Platforms not named in the switch keep this default value. For example, WEIXIN gives
            // "zzfrom=WXSession" and QQ gives "zzfrom=QQ".
            String openApp = "WXTimeline";
            switch (platform) {
                case WEIXIN:
                    openApp = "WXSession";
                    break;
                case SINA_WEIBO:
                    openApp = "Weibo";
                    break;
                case Q_ZONE:
                    openApp = "QQZone";
                    break;
                case QQ:
                    openApp = "QQ";
                    break;
            }
            String param = "zzfrom=" + openApp;
            url = ParamUtil.appendParam(url, param);
        }
        return url;
    }

    /**
     * 开始分享
     */
    public void share(final int type, final SharePlatform platform, final ShareInfoProxy proxy, final ShareCallBack back) {
        // The platform must be set first, because both this method and the image listener read it
        // back through getPlatform() to decide between saving a file and sending bytes.
        proxy.setPlatform(platform);

        // 未就绪时直接分享
        if (!proxy.ready) {
            ZZShare.share(proxy, back);
            return;
        }
        final BaseActivity activity = proxy.getActivityRef() == null ? null : proxy.getActivityRef().get();

        // Storage permission is requested only when the poster will be written to a file and an
        // activity is available to host the request. In every other case the poster is prepared
        // straight away, including when the activity is gone.
        if (activity != null &&
                (proxy.isPosterEnabled() || proxy.getPlatform() == SharePlatform.QQ || proxy.getPlatform() == SharePlatform.Q_ZONE)) {
            // 申请存储权限后再生成海报
            RequestParams requestParam = RequestParams.create()
                    .setUsageScene(ZZPermissions.Scenes.share)
                    .addPermission(new PermissionBasic(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            DefaultDescriptionGenerator.generate(ZZPermissions.PermissionDetails.WRITE_EXTERNAL_STORAGE.getName(), "分享图片"))
                    );

            ZZPrivacy.permission().requestPermission(activity, requestParam,
                    (isGrantedPackage) -> {
                        shareAfterPermission(type, platform, proxy, back, isGrantedPackage);
                    });
        } else {
            prepareShare(type, platform, proxy, back);
        }
    }


    /**
     * 保存到手机
     */
    public void saveShareImage(final ShareInfoProxy proxy, final ShareCallBack back) {

        final BaseActivity activity = proxy.getActivityRef() == null ? null : proxy.getActivityRef().get();
        // Both a live activity and a share channel are required. The share channel is then treated
        // as the image URL to download.
        if (activity == null || StringUtils.isEmpty(proxy.getShareChannel())) {
            back.onFailure(proxy, "参数错误");
            showShareError(proxy, "参数错误");
            return;
        }
        // The platform is fixed before the permission request, so the following ZZShare.share goes
        // to that platform.
        proxy.setPlatform(SharePlatform.WEIXIN_ZONE);
        // 保存分享图权限申请
        UsageScene scenes = ZZPermissions.Scenes.share;
        RequestParams requestParam = RequestParams.create()
                .setUsageScene(scenes)
                .addPermission(new PermissionBasic(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        DefaultDescriptionGenerator.generate2(ZZPermissions.PermissionDetails.STORAGE.getName()
                                , scenes.getName(), "保存分享图片"))
                );
        ZZPrivacy.permission().requestPermission(activity, requestParam,
                new OnPermissionResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean isGrantedPackage) {
                        // With the permission granted, the normalized image is downloaded to the
                        // album. Its saved path becomes the share content and is passed to the
                        // media scanner before sharing. A download failure or a denied permission
                        // reports through the callback and a toast without sharing.
                        if (isGrantedPackage) {
                            final String url = UIImageUtils.normalizeImageUrl(proxy.getShareChannel(), 0);
                            UIImageUtils.downloadImageToAlbum(url, new UIImageUtils.IProxyListener<String>() {
                                @Override
                                public void onFailure(Exception e) {
                                    ZLog.warn("图片下载失败：" + url);
                                    back.onFailure(proxy, "分享图片下载失败");
                                    showShareError(proxy, "分享图片下载失败");
                                }

                                @Override
                                public void onSuccess(String s) {
                                    proxy.setContent(s);
                                    scanMediaFile(s);
                                    ZZShare.share(proxy, back);
                                }
                            });
                        } else {
                            ZLog.warn("未授权存储权限，图片分享失败");
                            back.onFailure(proxy, "缺少存储权限，分享图片下载失败");
                            showShareError(proxy, "缺少存储权限，分享图片下载失败");
                        }
                    }
                });
    }

}
