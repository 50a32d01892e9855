package com.ralsavex.uilib.labinfo;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dortefen.ralsavex.dao.LabInfo;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Splash;
import com.ralsavex.storagelibrary.dao.DaoSessionUtil;
import com.ralsavex.util.impl.UtilGetter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A card's label ids show the labels stored in the mass database at their stored size; a label
 * without a height and an id the database lacks show nothing.
 */
@RunWith(AppTestRunner.class)
public class ZZLabelDecoratorTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void storedLabelsShowAtTheirSizeAndUnknownOrSizelessOnesDoNot() {
        // id, picture, width, height, order, name, description: the LAB_INFO table's columns
        DaoSessionUtil.getMassDaoSession().getLabInfoDao().insert(
                new LabInfo("ad1", "https://pic.example/label/ad1.png", 60, 28, 1, "新品", null));
        DaoSessionUtil.getMassDaoSession().getLabInfoDao().insert(
                new LabInfo("ad2", "https://pic.example/label/ad2.png", 60, 0, 2, "旧品", null));

        ZZLabelsNormalLayout layout = new ZZLabelsNormalLayout(RuntimeEnvironment.getApplication());
        ZZLabelDecorator.createLinearController(layout)
                .setLabels(new ArrayList<>(Arrays.asList("ad2", "none", "ad1", "ad1"))).apply();

        assertEquals(1, layout.getChildCount());
        View label = layout.getChildAt(0);
        assertEquals(UtilGetter.getMathUtil().dp2px(30), label.getLayoutParams().width);
        assertEquals(UtilGetter.getMathUtil().dp2px(14), label.getLayoutParams().height);
    }
}
