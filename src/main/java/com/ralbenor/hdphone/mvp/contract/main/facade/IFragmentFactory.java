/*
 * Declares a factory that builds a tab's Fragment from a tag and optional arguments, together with
 * two source-only constant sets, numeric page ids and display names, that tag each of the five
 * tabs.
 */
package com.ralbenor.hdphone.mvp.contract.main.facade;

import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * In createFragment, T is picked by the caller's assignment and is not checked against tagName by
 * the signature; args may be null.
 */
public interface IFragmentFactory {

    <T> T createFragment(String tagName, @Nullable Bundle args);

    /**
     * 为每一个Tab页面创建唯一标识（定位唯一Fragment）
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FragmentPageId.HOME, FragmentPageId.SORT, FragmentPageId.MID, FragmentPageId.CONTENT,
            FragmentPageId.MINE})
    @interface FragmentPageId {
        // With SOURCE retention these ids are checked by lint wherever an int is marked
        // @FragmentPageId, and the annotation is not kept at run time.
        int HOME = 10001;       //首页
        int SORT = 10002;       //分类
        int MID = 10003;        //中间
        int CONTENT = 10211;    //社区
        int MINE = 10005;       //个人中心
    }

    //为页面标识打上注解
    @StringDef({FragmentSymbol.HOME, FragmentSymbol.SORT, FragmentSymbol.MID, FragmentSymbol.CONTENT,
            FragmentSymbol.MINE})
    @Retention(RetentionPolicy.SOURCE)
    @interface FragmentSymbol {
        // These strings are what FragmentPageHelper.getPageName returns for indexes 0 to 4.
        String HOME = "首页";
        String SORT = "分类";
        String MID = "中间";
        String CONTENT = "社区";
        String MINE = "个人中心";
    }

}
