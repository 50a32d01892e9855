/*
 * Mutable value object that the setting panels fill and pass to
 * IOnParamsChangeListener.onParamsChanged. Each change builds a fresh instance and sets only the
 * field it concerns. Every other int stays 0 and each reference stays null, so the receiver must
 * use the int type code sent alongside to know which field is meaningful.
 */
package com.ralsavex.uilib.videosettings;

import android.graphics.Bitmap;

/**
 * Level fields have no range checks here. They hold whatever the sending panel's seek bar
 * produced: 0 to 9 from the beauty panel and 0 to 10 for the filter mix.
 */
public class BeautyParams {
    // 美颜风格：光滑(0), 自然(1), 若隐若现(2)
    public int mBeautyStyle = 0;
    // 美颜等级
    public int mBeautyLevel = 0;
    // 美白等级
    public int mWhiteLevel = 0;
    // 红润等级
    public int mRuddyLevel = 0;
    // 大眼等级
    public int mBigEyeLevel = 0;
    // 瘦脸等级
    public int mFaceSlimLevel = 0;

    // 小鼻等级
    public int mNoseScaleLevel = 0;
    // 削脸等级
    public int mChinSlimLevel = 0;
    //V脸等级
    public int mFaceVLevel=0;
    //短脸
    public int mFaceShortLevel=0;

    // 滤镜 bitmap
    public Bitmap mFilterBmp;
    // 滤镜具体程度
    public int mFilterMixLevel = 0;
    // 动效目录
    public String mMotionTmplPath;
    // 绿幕文件
    public String mGreenFile;

    @Override
    public String toString() {
        return "BeautyParams{" +
                "mBeautyStyle=" + mBeautyStyle +
                ", mBeautyLevel=" + mBeautyLevel +
                ", mWhiteLevel=" + mWhiteLevel +
                ", mRuddyLevel=" + mRuddyLevel +
                ", mBigEyeLevel=" + mBigEyeLevel +
                ", mFaceSlimLevel=" + mFaceSlimLevel +
                ", mNoseScaleLevel=" + mNoseScaleLevel +
                ", mChinSlimLevel=" + mChinSlimLevel +
                ", mFaceVLevel=" + mFaceVLevel +
                ", mFaceShortLevel=" + mFaceShortLevel +
                ", mFilterBmp=" + mFilterBmp +
                ", mFilterMixLevel=" + mFilterMixLevel +
                ", mMotionTmplPath='" + mMotionTmplPath +
                ", mGreenFile='" + mGreenFile +
                '}';
    }
}
