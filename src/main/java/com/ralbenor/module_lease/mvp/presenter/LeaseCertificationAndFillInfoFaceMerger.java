/*
 * Folds three face-image upload results and the status of a fourth result into one
 * UploadImageBean, as an RxJava Function4. The result succeeds only when all three URLs are
 * non-empty and the fourth code is "1", and then carries the URLs as a list in argument order.
 * Every other case returns code "-2" with a message for the first failed check.
 */
package com.ralbenor.module_lease.mvp.presenter;

import android.text.TextUtils;

import com.ralbenor.module_lease.entity.UploadImageBean;

import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并三张人脸图的上传结果和第四个请求的结果
 */
class LeaseCertificationAndFillInfoFaceMerger implements Function4<UploadImageBean,UploadImageBean,UploadImageBean,UploadImageBean,UploadImageBean> {
    @Override
    public UploadImageBean apply(UploadImageBean uploadImageBean, UploadImageBean uploadImageBean2,
                                 UploadImageBean uploadImageBean3, UploadImageBean uploadImageBean4) throws Exception {
        UploadImageBean imageBean = new UploadImageBean();
        UploadImageBean.DataBean dataBean = new UploadImageBean.DataBean();
        String url1 = uploadImageBean.getData().getUrl();
        String url2 = uploadImageBean2.getData().getUrl();
        String url3 = uploadImageBean3.getData().getUrl();
        // The fourth result contributes only its code and message; its data is never read.
        String code = uploadImageBean4.getCode();
        if (!TextUtils.isEmpty(url1) && !TextUtils.isEmpty(url2)
                && !TextUtils.isEmpty(url3) && TextUtils.equals("1", code)){
            List<String> list = new ArrayList<>();
            list.add(url1);
            list.add(url2);
            list.add(url3);
            dataBean.setUrlList(list);
            imageBean.setData(dataBean);
            imageBean.setCode("1");
            imageBean.setMsg("success");
        }else {
            // The order of checks decides the message. For example, if url1 is empty and the code
            // is also not "1", the user sees the first-image message.
            imageBean.setCode("-2");
            if (TextUtils.isEmpty(url1)){
                imageBean.setMsg("第一张人脸图上传失败, 请重新人脸识别~");
            }else if (TextUtils.isEmpty(url2)){
                imageBean.setMsg("第二张人脸图上传失败, 请重新人脸识别~");
            }else if (TextUtils.isEmpty(url3)){
                imageBean.setMsg("第三张人脸图上传失败, 请重新人脸识别~");
            }else if (!TextUtils.equals("1", code)){
                imageBean.setMsg(uploadImageBean4.getMsg());
            }
        }
        return imageBean;
    }
}
