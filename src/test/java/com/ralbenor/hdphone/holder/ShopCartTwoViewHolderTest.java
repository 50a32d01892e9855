package com.ralbenor.hdphone.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.ShopCartBean;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ShopCartTwoViewHolderTest {

    /** The cart's expired-items row: its clear asks first; cancel keeps the items, confirm clears them. */
    @Test
    public void clearingExpiredItemsRunsOnlyOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShopCartTwoViewHolder holder = new ShopCartTwoViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.shop_cart_two_type, null, false));
        HashMap<String, Object> row = new HashMap<>();
        row.put("unBuyList", List.of(new ShopCartBean.DataBean.ActiveDisactiveBean()));
        List<Integer> clicks = new ArrayList<>();
        holder.setCallback((position, v, data, type, url) -> clicks.add(type));

        holder.bindHolder(activity, row);
        holder.itemView.findViewById(R.id.tv_clear).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        Screens.settle(100);
        assertEquals(List.of(), clicks);
        assertFalse(dialog.isShowing());

        holder.bindHolder(activity, row);
        holder.itemView.findViewById(R.id.tv_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Screens.settle(100);
        assertEquals(List.of(8), clicks);
    }
}
