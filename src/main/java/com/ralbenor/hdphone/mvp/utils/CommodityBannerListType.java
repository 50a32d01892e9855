/*
 * Gson type token that captures List of NewBannerModel, so a JSON array deserializes into that
 * generic list type.
 */
package com.ralbenor.hdphone.mvp.utils;

import com.google.gson.reflect.TypeToken;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;

import java.util.List;

class CommodityBannerListType extends TypeToken<List<CommodityDetailBean.DataBean.NewBannerModel>> {
}
