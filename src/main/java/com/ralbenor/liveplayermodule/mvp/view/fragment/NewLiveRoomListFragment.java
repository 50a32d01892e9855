package com.ralbenor.liveplayermodule.mvp.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.liveplayermodule.databinding.FragmentNewLiveRoomBinding;
import com.ralbenor.liveplayermodule.listener.AppBarStateChangeListener;
import com.ralbenor.liveplayermodule.mvp.contract.ILiveHomeContract;
import com.ralbenor.liveplayermodule.mvp.entity.LiveBannerBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveChannelBean;
import com.ralbenor.liveplayermodule.mvp.presenter.LiveHomePresenterImpl;
import com.ralbenor.module_content.mvp.view.home.fragment.item.LiveRoomListFragment;
import com.ralbenor.platformsdk.library.zljbanner.BGABanner;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The live home's room page, written from its host LiveHomeActivity and its view binding
 * (FragmentNewLiveRoomBinding): the home's banners and channels (requestHomeData, whose channel
 * answer carries both), a tab and a room list per channel (the content module's
 * LiveRoomListFragment, which lists one channel's rooms), and the app bar's state, which the host
 * follows with its background.
 */
public class NewLiveRoomListFragment extends BaseMvpFragment<ILiveHomeContract.ILiveHomePresenter>
        implements ILiveHomeContract.ILiveHomeView {

    public interface OnAppBarStateChangeListener {
        void onAppBarStateChanged(AppBarStateChangeListener.State state, float currentPercent);
    }

    private static final int REQUEST_HOME_DATA = 229386;

    private FragmentNewLiveRoomBinding binding;
    private OnAppBarStateChangeListener appBarStateChangeListener;
    private final List<LiveChannelBean.ChannelListBean> channels = new ArrayList<>();

    public void setAppBarStateChangeListener(OnAppBarStateChangeListener listener) {
        this.appBarStateChangeListener = listener;
    }

    @Override
    public View createContentView(ViewGroup container) {
        binding = FragmentNewLiveRoomBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView3(View view) {
        binding.liveHomeAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, float percent) {
                if (appBarStateChangeListener != null) {
                    appBarStateChangeListener.onAppBarStateChanged(state, percent);
                }
            }
        });
        StatusViewHolder holder = new StatusViewHolder(context, binding.coordinatorLive);
        binding.statusView.setHolder(holder);
        holder.setRetryBtnListener(this::requestHomeData);
    }

    @Override
    public void initView4() {
        presenter = new LiveHomePresenterImpl(context);
    }

    @Override
    public void bindData() {
        requestHomeData();
    }

    @Override
    public void bindEvent() {
    }

    private void requestHomeData() {
        if (presenter != null) {
            binding.statusView.showLoading();
            presenter.requestHomeData(REQUEST_HOME_DATA);
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (requestId != REQUEST_HOME_DATA) {
            return;
        }
        NewBaseResponse<LiveChannelBean> response = getResponseData(respInfo);
        LiveChannelBean home = response == null ? null : response.data;
        if (home == null || BeanUtils.isEmpty(home.getChannel_list())) {
            binding.statusView.showEmpty();
            return;
        }
        binding.statusView.showContent();
        showBanners(home.getBanner_list());
        showChannels(home.getChannel_list());
    }

    private void showBanners(List<LiveBannerBean.BannerListBean> banners) {
        if (BeanUtils.isEmpty(banners)) {
            binding.banner.setVisibility(View.GONE);
            return;
        }
        binding.banner.setVisibility(View.VISIBLE);
        binding.banner.setAdapter((BGABanner.Adapter<ImageView, LiveBannerBean.BannerListBean>)
                (banner, itemView, model, position) -> {
                    itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoaderV4.getInstance().displayImage(context, model == null ? null : model.getImg(), itemView);
                });
        binding.banner.setDelegate((BGABanner.Delegate<ImageView, LiveBannerBean.BannerListBean>)
                (banner, itemView, model, position) -> {
                    if (model != null) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(model.getRedirect_url(), context);
                    }
                });
        binding.banner.setData(banners, null);
    }

    private void showChannels(List<LiveChannelBean.ChannelListBean> list) {
        channels.clear();
        channels.addAll(list);
        binding.vpLiveContent.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                LiveChannelBean.ChannelListBean channel = channels.get(position);
                return LiveRoomListFragment.getInstance(channel.getChannel_id(), channel.getChannel_name());
            }

            @Override
            public int getCount() {
                return channels.size();
            }
        });
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(channels.get(index).getChannel_name());
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#111111"));
                titleView.setOnClickListener(v -> binding.vpLiveContent.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FF262626"));
                return indicator;
            }
        });
        binding.tlTabs.setNavigator(navigator);
        ViewPagerHelper.bind(binding.tlTabs, binding.vpLiveContent);
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        if (requestId == REQUEST_HOME_DATA) {
            binding.statusView.showError();
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (requestId == REQUEST_HOME_DATA) {
            binding.statusView.showError();
        }
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onCancelled(int requestId) {
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (requestId == REQUEST_HOME_DATA) {
            binding.statusView.showError();
        }
    }
}
