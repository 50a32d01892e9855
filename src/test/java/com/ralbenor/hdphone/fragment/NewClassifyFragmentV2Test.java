package com.ralbenor.hdphone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.view.home.NewSortActivity;
import com.ralbenor.hdphone.other.SortFragmentViewModel;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * A category's page in the category screen (opened by its zljgo link, type 17): the category's
 * groups from the backend stand-in; a model opens the search results of that model.
 */
@RunWith(AppTestRunner.class)
public class NewClassifyFragmentV2Test {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void showsTheCategorysGroupsAndAModelOpensItsResults() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=17", page);
        Intent opened = shadowOf(page).getNextStartedActivity();
        NewSortActivity sort = Robolectric.buildActivity(NewSortActivity.class, opened).setup().get();
        Screens.settle(2000);

        View root = sort.getWindow().getDecorView();
        String texts = Screens.texts(root);
        assertTrue(texts, texts.contains("热门机型") && texts.contains("iPhone 13"));
        View row = find(root, "iPhone 13");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent results = shadowOf(app).getNextStartedActivity();
        assertEquals("13", results.getStringExtra("extra_model_id"));
        assertEquals("iPhone 13", results.getStringExtra("extra_title"));
    }

    @Test
    public void groupsWithoutContentShowTheirTitles() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AbSortBean.SortData.AbSortDataBean.InfoBean pinned = new AbSortBean.SortData.AbSortDataBean.InfoBean(0);
        pinned.setIs_top("1");
        pinned.setGroup_name("置顶分组");
        AbSortBean.SortData.AbSortDataBean.InfoBean plain = new AbSortBean.SortData.AbSortDataBean.InfoBean(0);
        plain.setIs_top("0");
        plain.setGroup_name("普通分组");
        AbSortBean.SortData.AbSortDataBean tab = new AbSortBean.SortData.AbSortDataBean(0);
        tab.setType_id("1");
        tab.setType_name("手机");
        tab.setInfo(Arrays.asList(pinned, plain));
        new ViewModelProvider(page, new ViewModelProvider.NewInstanceFactory()).get(SortFragmentViewModel.class)
                .setSortData(Collections.singletonList(tab));

        NewClassifyFragmentV2 fragment = new NewClassifyFragmentV2();
        Bundle args = new Bundle();
        args.putInt("position", 0);
        fragment.setArguments(args);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Screens.settle(1000);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("置顶分组") && texts.contains("普通分组"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
