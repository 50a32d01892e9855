/*
 * Zips three image upload responses into one: when all three carry a url it builds a success
 * response with the urls in argument order, and otherwise a failure response.
 */
package com.ralbenor.module_lease.mvp.presenter;

import android.text.TextUtils;

import com.ralbenor.module_lease.entity.UploadImageBean;

import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges three image upload results into one response holding all three urls.
 */
class LivingBodyMotionUploadMerger implements Function3<UploadImageBean, UploadImageBean,
        UploadImageBean, UploadImageBean> {
    @Override
    public UploadImageBean apply(UploadImageBean t1,
                                 UploadImageBean t2,
                                 UploadImageBean t3) throws Exception {

        UploadImageBean responseBean = new UploadImageBean();
        UploadImageBean.DataBean dataBean = new UploadImageBean.DataBean();

        // getData() is dereferenced without a check, so a response whose data is null makes apply
        // throw NullPointerException.
        String url1 = t1.getData().getUrl();
        String url2 = t2.getData().getUrl();
        String url3 = t3.getData().getUrl();

        // TextUtils.isEmpty is true for both null and "", so one missing url fails the whole batch
        // of three.
        if (!TextUtils.isEmpty(url1)
                && !TextUtils.isEmpty(url2)
                && !TextUtils.isEmpty(url3)) {
            List<String> list = new ArrayList<>();
            list.add(url1);
            list.add(url2);
            list.add(url3);
            dataBean.setUrlList(list);

            responseBean.setData(dataBean);
            responseBean.setCode("1");
            responseBean.setMsg("success");
        } else {
            // Code -2 with data left unset marks the failure, and the message asks the user to
            // upload again.
            responseBean.setCode("-2");
            responseBean.setMsg("上传失败, 请重新上传~");
        }

        return responseBean;
    }
}
