/*
 * Makes the right-side drawer of a DrawerLayout less sensitive to drags by using reflection, right
 * after construction, to multiply the touch slop of its ViewDragHelper by 5. If the private field
 * lookup or write fails, the exception is printed and the layout keeps the default slop.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;

/**
 * 使DrawerLayout侧边栏滑动灵敏度可调节
 */
public class SensitivityDrawerLayout extends DrawerLayout {

    /**
     * The finger must move past the touch slop before a drag starts, so a helper slop of 8px would
     * become 40px. Only mRightDragger is changed, so the left drawer keeps its default slop.
     */
    private void enlargeDragSensitivity() throws Exception {
        // 查找DrawerLayout类中名为mRightDragger的属性
        Field rightDraggerField = DrawerLayout.class.getDeclaredField("mRightDragger");
        rightDraggerField.setAccessible(true);
        // 得到mRightDragger的实例
        ViewDragHelper rightDragger = (ViewDragHelper) rightDraggerField.get(this);
        // 查找ViewDragHelper中名为mTouchSlop的成员变量
        Field touchSlopField = ViewDragHelper.class.getDeclaredField("mTouchSlop");
        touchSlopField.setAccessible(true);
        // 获取mRightDragger中原有的mTouchSlop值
        int currentTouchSlop = (int) touchSlopField.get(rightDragger);
        // mTouchSlop变为原有值的整数倍实现灵敏度调节
        int amplificand = 5; // 调节系数
        touchSlopField.setInt(rightDragger, currentTouchSlop * amplificand);
    }

    public SensitivityDrawerLayout(Context context) {
        this(context, null);
    }

    public SensitivityDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs enlargeDragSensitivity after super has created the draggers, because the field it reads
     * would not be set before that.
     */
    public SensitivityDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            enlargeDragSensitivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
