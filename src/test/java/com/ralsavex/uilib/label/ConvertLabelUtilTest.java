package com.ralsavex.uilib.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.storagelibrary.dao.LabInfo;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

/**
 * A label list from the server may hold a null entry: the lookup skips it and still returns the
 * complete labels at the asked position.
 */
@RunWith(AppTestRunner.class)
public class ConvertLabelUtilTest {

    @Test
    public void aNullEntryInTheListIsSkipped() {
        LabInfo label = new LabInfo("1");
        label.setWidth(60);
        label.setHeight(20);
        label.setLabelImage("https://img.example/label.png");
        label.setPosition(0);

        List<LabInfo> found = ConvertLabelUtil.getLabelsAtPosition(Arrays.asList(null, label), 0);

        assertEquals(1, found.size());
        assertSame(label, found.get(0));
    }
}
