/*
 * Handles the result of the mini-app QR code request for the shop poster. On success it adds the
 * QR image URL under key 3 of the shared image map and starts loading the whole map. On any
 * failure it reports through the shop util's error toast. All four fields must be set before a
 * response arrives.
 */
package com.ralsavex.base.share.utils;

import android.util.SparseArray;

import com.ralsavex.base.share.model.ShareProductionImage;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.share.vo.MiniAppCodeVo;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.IReqWithEntityCaller;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;
import com.ralsavex.uilib.util.UIImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopMiniAppCodeCallback implements IReqWithEntityCaller<MiniAppCodeVo> {
    /**
     * Raw map of type key to URL lists; it must already hold the avatar and content entries,
     * because loading starts here.
     */
    SparseArray array;
    ShareProductionImage image;
    ShopPosterShareUtil util;
    ShareInfoProxy proxy;

    @Override
    public void onSuccess(MiniAppCodeVo miniAppCodeVo, IRequestEntity iRequestEntity) {
        if (miniAppCodeVo != null) {
            List<String> qrCode = new ArrayList<>();
            String miniQrCodePicUrl = UIImageUtils.normalizeImageUrl(miniAppCodeVo.getMiniQrCodePicUrl(), 0);
            qrCode.add(miniQrCodePicUrl);
            // key 3: QR code
            array.put(3, qrCode);
            // Loading is started only after the QR entry is added, so the QR code is fetched
            // together with the other images.
            image.loadAll(array);
        } else {
            util.showShareError(proxy, "数据解析异常");
        }
    }

    @Override
    public void onError(ReqError reqError, IRequestEntity iRequestEntity) {
        util.showShareError(proxy, "网络异常");
    }

    @Override
    public void onFail(ResponseErrorEntity responseErrorEntity, IRequestEntity iRequestEntity) {
        // A null error entity falls back to a generic request-error message.
        util.showShareError(proxy, (responseErrorEntity == null ? "请求异常" : responseErrorEntity.getRespErrorMsg()));
    }
}
