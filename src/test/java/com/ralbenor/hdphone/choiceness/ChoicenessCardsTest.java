package com.ralbenor.hdphone.choiceness;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean;
import com.ralbenor.hdphone.choiceness.home.view.adapter.ChoicenessHomeClassifyAdapter;
import com.ralbenor.hdphone.choiceness.product.adapter.model.ChoicenessDetailDetailModel;
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean;
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ChoicenessCardsTest {

    /** A tapped classify cell reaches the listener that its page gave the adapter. */
    @Test
    public void aClassifyTapReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        ChoicenessHomeRecommendBean.ClassifyBean cell =
                new ChoicenessHomeRecommendBean.ClassifyBean("1", "手机壳", "", "", "", "");
        ChoicenessHomeClassifyAdapter adapter = new ChoicenessHomeClassifyAdapter();
        List<Object> tapped = new ArrayList<>();
        adapter.setCallBackListener((position, type, bean, view, viewType) -> tapped.add(bean));
        adapter.setNewData(new ArrayList<>(List.of(cell)));
        list.setAdapter(adapter);
        Screens.settle(100);

        list.getChildAt(0).performClick();

        assertEquals(List.of(cell), tapped);
    }

    /** A detail card's holder bound again to another product reports that product's images. */
    @Test
    public void aReboundDetailCardReportsTheImagesBoundNow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_detail_accessory_detail_v2, null, false));
        ChoicenessDetailDetailModel model = new ChoicenessDetailDetailModel();
        List<Object> reported = new ArrayList<>();
        model.bindCard(holder, detail("a.png"), (position, type, bean, view, viewType) -> reported.add(bean));
        model.bindCard(holder, detail("b.png"), (position, type, bean, view, viewType) -> reported.add(bean));

        RecyclerView images = holder.getView(R.id.ryDetail);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) images.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);

        List<?> shown = (List<?>) reported.get(0);
        assertEquals("b.png", ((AccessoryDetailBean.DetailImgsBean) shown.get(0)).getImg());
    }

    private static AccessoryDetailBodyBean detail(String img) {
        AccessoryDetailBodyBean body = new AccessoryDetailBodyBean(2);
        body.setDetailImgs(List.of(JsonUtils.fromJson("{\"img\":\"" + img + "\"}", AccessoryDetailBean.DetailImgsBean.class)));
        return body;
    }
}
