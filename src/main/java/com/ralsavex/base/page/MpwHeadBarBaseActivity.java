/*
 * Base activity with a head bar layout: once login pending state clears, it calls the
 * onPrepareHeadBar hook, then setupHeadBar fills the title and makes the left back image call
 * onHeadBarBackClick, which finishes the activity by default.
 */
package com.ralsavex.base.page;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.uilib.common.ZZTextView;

public class MpwHeadBarBaseActivity extends CheckLoginBaseActivity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_with_head_bar;
    }

    @Override
    protected void clearLoginPending() {
        super.clearLoginPending();
        // onPrepareHeadBar runs before setupHeadBar, so anything it changes is already in place
        // when the title is read.
        onPrepareHeadBar();
        setupHeadBar();
    }

    protected void onPrepareHeadBar() {

    }

    public CharSequence getHeadBarTitle() {
        return getTitle();
    }

    protected void setupHeadBar() {
        ZZTextView title = findViewById(R.id.tv_head_bar_title);
        title.setText(getHeadBarTitle());

        View imgHeadBarBack = findViewById(R.id.img_head_bar_left);
        imgHeadBarBack.setOnClickListener(v -> {
            // The click is reported to both trackers before the overridable back handler runs.
            NBSActionInstrumentation.onClickEventEnter(v);
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            onHeadBarBackClick(v);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    protected void onHeadBarBackClick(View v) {
        finish();
    }
}
