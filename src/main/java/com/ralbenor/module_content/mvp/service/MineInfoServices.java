package com.ralbenor.module_content.mvp.service;

import com.ralbenor.module_content.entity.SaveUserInfoBean;
import com.ralbenor.module_content.mvp.entity.AvatarUserBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The avatar call uses the content host, while saving user info uses the ralsavex host.
 */
public interface MineInfoServices {

    /**
     * 获取用户头像
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @Headers({"urlname:content"})
    @POST("api/user/get_user_avatar")
    Observable<AvatarUserBean> getAvatarUserBean(@FieldMap Map<String, String> params);

    /**
     * Despite the get prefix, this POST writes user info; its path has no leading slash, unlike
     * getUserLikeList.
     */
    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zzopen/zljusercenter/setUserInfo")
    Observable<SaveUserInfoBean> getSaveUserInfoBean(@FieldMap Map<String, String> params);
}
