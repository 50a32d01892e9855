package com.ralbenor.hdphone.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralbenor.hdphone.activity.adapter.PayFailedAdapter;
import com.ralbenor.hdphone.bean.jsonbean.GoodsFilterBean;
import com.ralbenor.hdphone.bean.jsonbean.HomeRecommendBean;
import com.ralbenor.hdphone.bean.jsonbean.NavigationBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

/**
 * The product strips, the filter grid and the wheel show the items they are given.
 */
@RunWith(AppTestRunner.class)
public class ProductListAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Gson gson = new Gson();

    @Test
    public void productStripsAndTheFilterGridShowTheirItems() {
        HomeRecommendBean.DataBean gallery = gson.fromJson(
                "{\"product_list\":[{\"product_name_str1\":\"iPhone 13\",\"price\":2999}]}", HomeRecommendBean.DataBean.class);
        String shown = shown(new HomeGalleryAdapter(activity, gallery));
        assertTrue(shown, shown.contains("iPhone 13") && shown.contains("¥2999"));

        NavigationBean.DataBean.ProductListBean product = gson.fromJson(
                "{\"product_name_str1\":\"华为 P40\",\"price\":1299.5}", NavigationBean.DataBean.ProductListBean.class);
        shown = shown(new NavigationItemAdapter(activity, Collections.singletonList(product), 1));
        assertTrue(shown, shown.contains("华为 P40") && shown.contains("¥1299.5"));

        GoodsFilterBean.DataBean.FilterDataBean used = gson.fromJson("{\"pv_name\":\"9成新\"}", GoodsFilterBean.DataBean.FilterDataBean.class);
        GoodsFilterBean.DataBean.FilterDataBean mint = gson.fromJson("{\"pv_name\":\"99新\"}", GoodsFilterBean.DataBean.FilterDataBean.class);
        shown = shown(new RightItemAdapter(activity, Arrays.asList(used, mint)));
        assertTrue(shown, shown.contains("9成新") && shown.contains("99新"));

        PayFailedAdapter recommended = new PayFailedAdapter();
        recommended.setNewData(Collections.singletonList(gson.fromJson(
                "{\"product_name\":\"iPhone 12 128G\",\"price\":\"2599\"}", ProductSearchResultBean.ProductSearchResult.class)));
        shown = shown(recommended);
        assertTrue(shown, shown.contains("iPhone 12 128G"));
    }

    @Test
    public void aWheelItemBuiltInCodeIsDrawnInAVisibleColourAndSize() {
        AbstractWheelTextAdapter wheel = new AbstractWheelTextAdapter() {
            @Override
            public CharSequence getItemText(int index) {
                return "上门回收";
            }

            @Override
            public int getItemsCount() {
                return 1;
            }
        };
        wheel.context = activity;
        wheel.itemResourceId = -1;
        TextView item = (TextView) wheel.getItem(0, null, new FrameLayout(activity));
        assertEquals("上门回收", item.getText().toString());
        assertNotEquals(0, Color.alpha(item.getCurrentTextColor()));
        assertTrue(item.getTextSize() > 0);
    }

    private String shown(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        return Screens.texts(Screens.layOut(list));
    }
}
