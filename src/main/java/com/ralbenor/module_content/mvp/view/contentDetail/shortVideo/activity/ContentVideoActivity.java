/*
 * Shows a short-video detail screen as a pager with one or two pages: the video fragment and, when
 * the intent allows sliding, a user content page. initData2 reads the intent extras, builds the
 * pager and sets up a back button that either opens a jump url or routes to a return route.
 * Callbacks from the video fragment unlock paging, pass a user id to the content page, or move to
 * that page. A back press steps the pager left before closing, and activity results are forwarded
 * to a comment fragment inside the video fragment.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.base.BaseSwipeBackActivity;
import com.ralbenor.module_content.mvp.adapter.ContentVideoFragmentAdapter;
import com.ralbenor.module_content.mvp.entity.VideoDetailBean;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.adapter.ShortVideoViewHolder;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.fragment.ShortVideoFragment;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.interfaces.OnVideoPageChange;
import com.ralbenor.module_content.mvp.view.minepage.MineContentPageActivity;
import com.ralbenor.module_content.mvp.view.minepage.fragment.MineContentFragment;
import com.ralbenor.module_content.widght.ContentBackView;
import com.ralbenor.module_content.widght.ContentViewPager;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;

import java.util.Arrays;
import java.util.Collections;

@Route(path = "/content/detail/shortVideoActivity")
public class ContentVideoActivity extends BaseSwipeBackActivity implements
        ShortVideoViewHolder.OnVideoAvatarClickListener, OnVideoPageChange {
    /**
     * Tag used only by the onTrimMemory debug log.
     */
    private final String logTag = "ContentVideoActivityDebug";

    private ContentViewPager viewPager;

    /**
     * Read from the extras with a default of true; it decides whether the second page,
     * contentFragment, exists at all.
     */
    private boolean canSlide;
    /**
     * Stays null when canSlide is false, so every use of it must check for null.
     */
    private MineContentFragment contentFragment;
    private ShortVideoFragment shortVideoFragment;
    /**
     * Defaults to false; when true, an avatar click opens the author's own page instead of moving
     * the pager.
     */
    private boolean canClick;

    @Override
    public int getLayoutId() {
        return R.layout.content_activity_short_video;
    }

    @Override
    public void initView2() {
        StatusBarUtils.enableTransparentStatusBar(this);
    }

    @Override
    public void initData2() {
        Intent intent = getIntent();
        // Returning here leaves viewPager and both fragments null, which is why onBackPressed and
        // handleVideoDetail check viewPager before using it.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        String articleId = intent.getExtras().getString("extra_article_id");
        canSlide = intent.getExtras().getBoolean("extra_video_can_slide", true);
        canClick = intent.getExtras().getBoolean("extra_video_can_click", false);
        if (TextUtils.isEmpty(articleId)) {
            // An empty article id closes the screen and shows a toast, and none of the setup below
            // runs.
            finish();
            showToast("article_id 为空");
            return;
        }
        viewPager = (ContentViewPager) findView(R.id.vp);
        viewPager.setDuration(600);
        // The whole extras bundle is passed on, so the video fragment reads its own keys from it.
        shortVideoFragment = ShortVideoFragment.createNewInstance(intent.getExtras());
        if (canSlide) {
            contentFragment = new MineContentFragment();
        }
        // With sliding, index 0 is the video page and index 1 is the content page; without it,
        // there is only the video page.
        ContentVideoFragmentAdapter adapter = new ContentVideoFragmentAdapter(getSupportFragmentManager(), canSlide ?
                Arrays.asList(new Fragment[]{shortVideoFragment, contentFragment}) : Collections.singletonList(shortVideoFragment));
        viewPager.setAdapter(adapter);
        // Horizontal paging starts locked and is only unlocked later by onPageChanged.
        viewPager.setCanScrollHorizontally(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipe-back is enabled only on the video page, so a horizontal swipe on the
                // content page does not close the activity.
                getSwipeBackLayout().setEnableGesture(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ContentBackView backView = (ContentBackView) findViewById(R.id.backView);
        final String goBackUrl = intent.getStringExtra("extra_go_back_zlj_go");
        final String jumpUrl = intent.getStringExtra("extra_jump_url");
        final String picUrl = intent.getStringExtra("extra_go_back_pic");
        // The back button is shown when either a jump url or a return route is given
        backView.setVisibility(BeanUtils.isEmpty(jumpUrl) ? (BeanUtils.isEmpty(goBackUrl) ? View.GONE : View.VISIBLE) : View.VISIBLE);
        backView.setLeftImageView(new ContentBackView.ViewFactory() {

            @Override
            public void configure(@NonNull View view) {
                loadImage((ImageView) view);
            }

            public void loadImage(@NonNull ImageView view) {
                ImageLoaderV4.getInstance().displayImage(ContentVideoActivity.this, picUrl, view);
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the jump url is intercepted and handled, nothing else happens; otherwise the
                // app routes to the return route, and CLEAR_TOP with SINGLE_TOP reuses an existing
                // instance of that screen instead of stacking a new one.
                if (!ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context)) {
                    ZLJRouter.getInstance().build(goBackUrl)
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigateFrom(ContentVideoActivity.this);
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void onBackPressed() {
        // viewPager is null when initData2 returned early, and in that case the default back
        // handling runs.
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            // For example, on page 1 a back press animates to page 0; on page 0 it falls through
            // and the activity closes.
            if (currentItem > 0) {
                viewPager.setCurrentItem(currentItem - 1, true);
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Swipe-back reacts only within a quarter of the screen width from the edge, for example
        // 270 px on a 1080 px wide screen.
        setSwipeEdgeSize(ScreenUtils.getScreenWidth() / 4);
        // Posts an RxBus event with code 6 and data 0 each time the screen is created, for any
        // subscribers to that code.
        RxBusEvent event = new RxBusEvent();
        event.code = 6;
        event.data = 0;
        RxBus.post(event);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger2.debug(logTag, "onTrimMemory " + level);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while the video fragment is attached and has a child fragment
        // tagged "commentFragment" of the expected type; any other result is dropped.
        if (shortVideoFragment != null && shortVideoFragment.isAdded() &&
                shortVideoFragment.getChildFragmentManager() != null) {
            Fragment commentFragment = shortVideoFragment.getChildFragmentManager()
                    .findFragmentByTag("commentFragment");
            if (commentFragment != null && commentFragment instanceof ContentDetailVideoCommentFragment) {
                ((ContentDetailVideoCommentFragment) commentFragment).handleActivityResult(data, requestCode, resultCode);
            }
        }
    }

    @Override
    public void onAvatarClick(@NonNull Object videoDetailBean) {
        // The listener passes an Object, so anything that is not a VideoDetailBean fails on this
        // cast.
        handleVideoDetail((VideoDetailBean) videoDetailBean);
    }

    public void handleVideoDetail(@NonNull VideoDetailBean videoDetailBean) {
        if (canClick) {
            // A video without an author makes a click do nothing.
            if (videoDetailBean.getAuthor() == null) return;
            Intent intent = new Intent(this, MineContentPageActivity.class);
            intent.putExtra("user_id", videoDetailBean.getAuthor().getUser_id());
            startActivityIfResolvable(intent);
        } else {
            // getChildCount counts the attached page views, not the adapter's items, so with a
            // single page the activity finishes instead of paging.
            if (viewPager != null && viewPager.getChildCount() > 1) {
                viewPager.setCurrentItem(1);
            } else finish();
        }
    }

    @Override
    public void onPageTag(@NonNull String tag) {
        // The tag is used as a user id; it is ignored when sliding is off and no content page
        // exists.
        if (contentFragment != null) {
            contentFragment.setUserId(tag);
        }
    }

    @Override
    public void onPageChanged(@Nullable Object tag) {
        // Any page change reported by the video fragment unlocks horizontal paging; the tag itself
        // is not used.
        viewPager.setCanScrollHorizontally(true);
    }
}
