package com.ralbenor.module_content.mvp.view.home.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.view.home.fragment.HomeContentFragment;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;

/**
 * The content home as a page of its own (the zljgo content route opens it by
 * "/content/home/activity"): it holds HomeContentFragment, whose back button then closes it.
 */
@Route(path = "/content/home/activity")
public class MainContentActivity extends Base2Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_activity_main_content);
        HomeContentFragment fragment = findFragment("CONTENT_HOME_FRAGMENT");
        if (fragment == null) {
            fragment = new HomeContentFragment();
            Bundle args = new Bundle();
            args.putBoolean("show_back", true);
            args.putBoolean("extra_fit_status_bar", true);
            fragment.setArguments(args);
        }
        switchFragment(R.id.fl_container, fragment, "CONTENT_HOME_FRAGMENT", null);
    }
}
