/*
 * Combines the upload results for the two sides of an ID card into one UploadCardIdBean, as an
 * RxJava BiFunction. The first argument's URL becomes the front URL and the second's becomes the
 * back URL. A status code and message tell the caller which side, if any, came back empty.
 */
package com.ralbenor.module_lease.mvp.presenter;

import android.text.TextUtils;

import com.ralbenor.module_lease.entity.UploadCardIdBean;
import com.ralbenor.platformsdk.util.Logger2;

import io.reactivex.functions.BiFunction;

/**
 * 合并身份证两面的上传结果
 */
class CardIdCardMerger implements BiFunction<UploadCardIdBean, UploadCardIdBean, UploadCardIdBean> {
    @Override
    public UploadCardIdBean apply(UploadCardIdBean uploadCardIdBean, UploadCardIdBean uploadCardIdBean2) throws Exception {
        UploadCardIdBean result = new UploadCardIdBean();
        UploadCardIdBean.DataBean dataBean = new UploadCardIdBean.DataBean();
        // Each input must carry a data object: a null one throws NullPointerException out of
        // apply.
        String frontUrl = uploadCardIdBean.getData().getUrl();
        String backUrl = uploadCardIdBean2.getData().getUrl();
        // The four branches cover every pair of empty and non-empty URLs, so a code is always set:
        // "1" when both are present, "-1" when only the second is empty, "-2" when only the first
        // is empty, and "-3" when both are empty. Data is attached only on success.
        if (!TextUtils.isEmpty(frontUrl) && !TextUtils.isEmpty(backUrl)){
            dataBean.setFrontUrl(frontUrl);
            dataBean.setBackUrl(backUrl);
            result.setData(dataBean);
            result.setCode("1");
            result.setMsg("success");
        }else if(!TextUtils.isEmpty(frontUrl) && TextUtils.isEmpty(backUrl)){
            result.setCode("-1");
            result.setMsg("身份证国微面上传失败, 请重新上传~");
        }else if(TextUtils.isEmpty(frontUrl) && !TextUtils.isEmpty(backUrl)){
            result.setCode("-2");
            result.setMsg("身份证人像面上传失败, 请重新上传~");
        }else if(TextUtils.isEmpty(frontUrl) && TextUtils.isEmpty(backUrl)){
            result.setCode("-3");
            result.setMsg("身份证国微面和人像面上传失败, 请重新上传~");
        }
        // The DataBean is logged in every case, including failures where it was never filled or
        // attached.
        Logger2.log("idcard", dataBean.toString());
        return result;
    }
}
