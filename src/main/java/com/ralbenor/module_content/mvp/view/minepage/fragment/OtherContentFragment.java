/*
 * Shows another user's profile page. initView3 finds the header views and pushes the toolbar and
 * header below the status bar, and initView4 creates the presenter. bindData reads the user id and
 * sends request id 1 through the presenter, and a successful reply fills the avatar, name,
 * introduction, counters and follow buttons. When the reply carries tags, the code builds one
 * MineItemFragment tab per non-null tag and drives a ViewPager with a MagicIndicator title strip.
 * The presenter must exist before bindData runs, or loadUserInfo sends nothing.
 */
package com.ralbenor.module_content.mvp.view.minepage.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.adapter.TopicpageFragmentAdapter;
import com.ralbenor.module_content.mvp.contract.AttentionContract;
import com.ralbenor.module_content.mvp.entity.MinePageBaseBean;
import com.ralbenor.module_content.mvp.presenter.AttentionPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 他人主页
 */
public class OtherContentFragment extends BaseMvpFragment<AttentionContract.IAttentionPresenter> implements AttentionContract.IAttentionView{
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * ToolBar
     */
    private Toolbar toolbar;
    private ImageView avatarView;
    private StatusView statusView;
    /**
     * 头像下面主色调的背景
     */
    private RelativeLayout topLayout;
    private ImageView authorIcon;
    private TextView usernameView;
    private TextView topAttentionText;
    private ImageView topAttentionIcon;
    /**
     * 总的喜欢数
     */
    private LinearLayout likeLayout;
    private TextView likeCountView;
    private LinearLayout fansLayout;
    private TextView fansCountView;
    private LinearLayout followLayout;
    private TextView followCountView;
    private TextView introductionView;
    private String[] tabTitles ={"热门","最新"};
    private ImageView bottomAttentionIcon;
    private TextView bottomAttentionText;
    /**
     * Pages shown by the ViewPager, in tab order; setupTabs appends to it.
     */
    private List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Tag list from the latest user-info reply that had tags; it drives the tab titles and each
     * tab's tag_type argument.
     */
    private List<MinePageBaseBean.TagType> tagTypes = new ArrayList<>();
    /**
     * Profile owner id from the "user_id" argument; it goes into the request and into every tab's
     * arguments.
     */
    private String userId;
    @Override
    public void initView3(View rootView) {
        viewPager = (ViewPager)rootView.findViewById(R.id.pagicpage_viewpager);
        magicIndicator = (MagicIndicator)rootView.findViewById(R.id.topicpage_indicator);
        toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);

        topLayout = (RelativeLayout)rootView.findViewById(R.id.topicpage_top);
        likeCountView = (TextView)rootView.findViewById(R.id.othercontent_awesomecont);
        likeLayout = (LinearLayout)rootView.findViewById(R.id.othercontent_awesomell);
        fansCountView = (TextView)rootView.findViewById(R.id.othercontent_fanscont);
        fansLayout = (LinearLayout)rootView.findViewById(R.id.othercontent_fansll);
        followCountView = (TextView)rootView.findViewById(R.id.othercontent_followcount);
        followLayout = (LinearLayout)rootView.findViewById(R.id.othercontent_followll);

        avatarView = (ImageView)rootView.findViewById(R.id.othercontent_avatar);
        statusView = (StatusView) rootView.findViewById(R.id.status_view);
        authorIcon = (ImageView)rootView.findViewById(R.id.othercontent_author);
        usernameView = (TextView)rootView.findViewById(R.id.othercontent_username);

        topAttentionText = (TextView)rootView.findViewById(R.id.top_addattentiontv);
        topAttentionIcon = (ImageView)rootView.findViewById(R.id.top_addattentioniv);
        bottomAttentionIcon = (ImageView)rootView.findViewById(R.id.bottom_addattentioniv);
        bottomAttentionText = (TextView)rootView.findViewById(R.id.bottom_addattentiontv);

        introductionView = (TextView)rootView.findViewById(R.id.othercontent_introduction);
        // The toolbar's top margin is set to exactly the status bar height, so it starts just
        // below the status bar.
        CollapsingToolbarLayout.LayoutParams headerParams = (CollapsingToolbarLayout.LayoutParams)rootView.findViewById(R.id.toolbar).getLayoutParams();
        headerParams.topMargin = StatusBarUtils.getStatusBarHeight(getActivity());

        CollapsingToolbarLayout.LayoutParams toolLayoutparams = (CollapsingToolbarLayout.LayoutParams)rootView.findViewById(R.id.appbar_toolbar).getLayoutParams();
        // These two add to the margins from the layout instead of replacing them, so the designed
        // spacing stays and the status bar height is added on top.
        toolLayoutparams.topMargin += StatusBarUtils.getStatusBarHeight(getActivity());

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)rootView.findViewById(R.id.topicpage_top).getLayoutParams();
        layoutParams.topMargin += StatusBarUtils.getStatusBarHeight(getActivity());
    }

    @Override
    public void initView4() {
        // loadUserInfo checks this presenter for null, so without it no request is sent.
        presenter = new AttentionPresenterImpl(getActivity());
    }

    @Override
    public void bindData() {
        Bundle  bundle = getArguments();
        if(bundle !=null){
            // With no arguments, userId stays null and is still put into the request parameters.
            userId = bundle.getString("user_id");
        }
        loadUserInfo();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.content_fragment_other;
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onResponseSuccess(RespInfo data, int requestId) {
        // Only id 1, the user-info request sent by loadUserInfo, is handled; the other callbacks
        // are empty.
        if(requestId == 1){
            showUserInfo(data);
        }
    }

    @Override
    public void onResponseError(RespInfo data, int requestId) {

    }

    @Override
    public void onMergedSuccess(RespInfo obj, int requestId) {

    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onRequestEnd(int requestId) {

    }


    private void loadUserInfo() {
        // Sends nothing if the handle kept in pageState from the previous call is still held by
        // RequestMgr, so repeated calls don't stack duplicate requests. It also waits until
        // presenter and context are set.
        if (null != presenter && !RequestMgr.getInstance().contains(pageState) && null != context) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.putParams("user_id",userId);
            // The 1 here is the request id that onResponseSuccess matches, and the returned handle
            // is kept in pageState for the next duplicate check.
            pageState = presenter.loadFollowers(1, paramsMap);
        }
    }

    private void showUserInfo(RespInfo responseData) {
        // A null bean or null data returns before showContent, so the status view keeps its
        // earlier state and no field changes.
        MinePageBaseBean baseBean = getResponseData(responseData);
        if(baseBean==null){
            return;
        }
        MinePageBaseBean.DataBean dataBean = baseBean.getData();
        if(dataBean==null){
            return;
        }

        statusView.showContent();

        if(!BeanUtils.isEmpty(dataBean.getAvatar())){
            ImageLoaderV4.getInstance().displayImage(getActivity(),dataBean.getAvatar(),avatarView);
        }

        // "1" shows the author badge, while "0" or an empty value hides it. Any other value leaves
        // its visibility as it was.
        if(!BeanUtils.isEmpty(dataBean.getIs_author())){
           if("1".equals(dataBean.getIs_author())){
               authorIcon.setVisibility(View.VISIBLE);
           }else if("0".equals(dataBean.getIs_author())){
               authorIcon.setVisibility(View.GONE);
           }
        }else{
            authorIcon.setVisibility(View.GONE);
        }
        // Empty nickname or label leaves the text from the layout in place rather than clearing
        // it.
        if(!BeanUtils.isEmpty(dataBean.getNick_name())){
            usernameView.setText(dataBean.getNick_name());
        }
        if(!BeanUtils.isEmpty(dataBean.getLabel())){
            introductionView.setText(dataBean.getLabel());
        }

        // Any non-empty follow status switches both follow buttons to the icon-and-text layout.
        if(!BeanUtils.isEmpty(dataBean.getFollow_status())){
            updateAttentionLayoutSmall(topAttentionIcon, topAttentionText,true);
            updateAttentionLayoutLarge(bottomAttentionIcon, bottomAttentionText, true);
        }

        // The counts come as strings and are shown as is. A missing count hides its whole block,
        // label included, instead of showing zero.
        if(!BeanUtils.isEmpty(dataBean.getLike_num())){
            likeLayout.setVisibility(View.VISIBLE);
            likeCountView.setText(dataBean.getLike_num());
        }else{
            likeLayout.setVisibility(View.GONE);
        }
        if(!BeanUtils.isEmpty(dataBean.getFans_num())){
            fansLayout.setVisibility(View.VISIBLE);
            fansCountView.setText(dataBean.getFans_num());
        }else {
            fansLayout.setVisibility(View.GONE);
        }
        if(!BeanUtils.isEmpty(dataBean.getFollow_num())){
            followLayout.setVisibility(View.VISIBLE);
            followCountView.setText(dataBean.getFollow_num());
        }else{
            followLayout.setVisibility(View.GONE);
        }
        // An empty or missing tag list leaves the tabs as they were.
        if(!BeanUtils.isEmpty(dataBean.getTag_list())){
            tagTypes = dataBean.getTag_list();
            setupTabs();
        }
    }

    /**
     * Lays out the header's follow button. When shown, the icon gets an 8dp left margin and the
     * text sits left of it with 2dp spacing, both centred vertically. When hidden, the icon is
     * gone and the text is centred in its parent.
     */
    private void updateAttentionLayoutSmall(ImageView addIcon, TextView attentionTextView, boolean isShown) {
        if(isShown){
            addIcon.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) addIcon.getLayoutParams();
            layoutParams.leftMargin = Dimen2Utils.dipToPx(context,8);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            RelativeLayout.LayoutParams params1 =(RelativeLayout.LayoutParams) attentionTextView.getLayoutParams();
            params1.addRule(RelativeLayout.LEFT_OF, R.id.top_addattentioniv);
            params1.addRule(RelativeLayout.CENTER_VERTICAL);
            params1.leftMargin = Dimen2Utils.dipToPx(context,2);
        }else{
            addIcon.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params1 =(RelativeLayout.LayoutParams) attentionTextView.getLayoutParams();
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

    }

    /**
     * Same arrangement as the small variant for the bottom follow button, with wider spacing: 13dp
     * before the icon and 4dp for the text.
     */
    private void updateAttentionLayoutLarge(ImageView addIcon, TextView attentionTextView, boolean isShown) {
        if(isShown){
            addIcon.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) addIcon.getLayoutParams();
            layoutParams.leftMargin = Dimen2Utils.dipToPx(context,13);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            RelativeLayout.LayoutParams params1 =(RelativeLayout.LayoutParams) attentionTextView.getLayoutParams();
            // The rule points at bottom_addattentioniv, so this method only fits the bottom icon
            // and text pair.
            params1.addRule(RelativeLayout.LEFT_OF, R.id.bottom_addattentioniv);
            params1.addRule(RelativeLayout.CENTER_VERTICAL);
            params1.leftMargin = Dimen2Utils.dipToPx(context,4);
        }else{
            addIcon.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params1 =(RelativeLayout.LayoutParams) attentionTextView.getLayoutParams();
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
    }

    private void setupTabs() {

        if(!BeanUtils.isEmpty(tagTypes)){
            // Tags that produced a page are collected in the same order as the fragments added
            // here, so title position n and page n refer to the same tag.
            final List<MinePageBaseBean.TagType> pageTags = new ArrayList<>();
            for (MinePageBaseBean.TagType tagType : tagTypes) {
                // Null tags are skipped for both page and title, which keeps the two lists the
                // same length.
                if(tagType == null){
                    continue;
                }
                Fragment fragment = new MineItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tag_type",tagType.getTag_type());
                bundle.putString("user_id",userId);
                fragment.setArguments(bundle);
                tabFragments.add(fragment);
                pageTags.add(tagType);
            }
            if(tabFragments.size()>0) {
                // Keeps every tab alive once created; for 3 tabs the limit is 2. A single tab
                // gives 0, which ViewPager raises to its minimum of 1.
                viewPager.setOffscreenPageLimit(tabFragments.size() - 1);
            }

            viewPager.setAdapter(new TopicpageFragmentAdapter(getChildFragmentManager(),tabFragments));
            viewPager.setCurrentItem(0);

            final CommonNavigator commonNavigator = new CommonNavigator(context);
            // Non-adjust mode keeps each title at its own width, so the strip scrolls instead of
            // stretching titles to fill the width.
            commonNavigator.setAdjustMode(false);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // The title count follows the non-null tags that produced a page.
                    return pageTags.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int position) {
                    // Built with the fragment's context rather than the context passed in.
                    SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(OtherContentFragment.this.context);
                    simplePagerTitleView.setText(pageTags.get(position).getTag_name());
                    simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                    simplePagerTitleView.setPadding(Dimen2Utils.dipToPx(OtherContentFragment.this.context,10),Dimen2Utils.dipToPx(OtherContentFragment.this.context,8),Dimen2Utils.dipToPx(OtherContentFragment.this.context,10),Dimen2Utils.dipToPx(OtherContentFragment.this.context,8));
                    simplePagerTitleView.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Records the click for tracking before switching pages;
                                    // position is captured per title, so each title opens its own
                                    // page.
                                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                                    Logger2.log(tag,"onClick"+position);
                                    viewPager.setCurrentItem(position);
                                }
                            });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // Mode 2 is LinePagerIndicator's exact mode, which draws the line at the fixed
                    // 20dp width below instead of the title width.
                    indicator.setMode(2);
                    indicator.setColors(Color.parseColor("#FF262626"));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                    indicator.setLineWidth(UIUtil.dip2px(context, 20));
                    // The front edge speeds up while the back edge slows down, so the line
                    // stretches and then shrinks as it slides between titles.
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // Forwards the pager's scroll and selection events to the indicator so the strip
            // follows swipes; title clicks go the other way through setCurrentItem.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }
    }
}
