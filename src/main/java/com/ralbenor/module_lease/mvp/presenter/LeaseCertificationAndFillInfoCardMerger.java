/*
 * Turns the upload results for the two sides of an ID card into a single UploadCardIdBean, as an
 * RxJava BiFunction. The URL from the first argument is stored as the front URL and the one from
 * the second as the back URL. The code and message report which side, if any, returned an empty
 * URL.
 */
package com.ralbenor.module_lease.mvp.presenter;

import android.text.TextUtils;

import com.ralbenor.module_lease.entity.UploadCardIdBean;
import com.ralbenor.platformsdk.util.Logger2;

import io.reactivex.functions.BiFunction;

/**
 * 合并身份证两面的上传结果
 */
class LeaseCertificationAndFillInfoCardMerger implements BiFunction<UploadCardIdBean, UploadCardIdBean, UploadCardIdBean> {
    @Override
    public UploadCardIdBean apply(UploadCardIdBean uploadCardIdBean, UploadCardIdBean uploadCardIdBean2) throws Exception {
        UploadCardIdBean result = new UploadCardIdBean();
        UploadCardIdBean.DataBean dataBean = new UploadCardIdBean.DataBean();
        // Either input without a data object makes apply throw NullPointerException.
        String frontUrl = uploadCardIdBean.getData().getUrl();
        String backUrl = uploadCardIdBean2.getData().getUrl();
        // The four branches are exhaustive, so a code is always set. Both URLs present gives "1"
        // with data attached. Only the second empty gives "-1", only the first empty gives "-2",
        // and both empty gives "-3", each without data.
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
        // The DataBean is logged even on failure, when it is still empty and not attached to the
        // result.
        Logger2.log("idcard", dataBean.toString());
        return result;
    }
}
