package com.ralbenor.hdphone.mvp.view.product.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sylatec.com.playerlibrary.listener.OnZljPlayerListener;
import sylatec.com.playerlibrary.zljPlayer.ZLjVideoView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.view.product.adapter.StandardAdapter;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 商品详情中的-检测流程、成色标准与服务保障（NewCommodityAdapter 的第 11 类）
 */
public class ProductDetailProductExplainHolder extends BaseHolder<CommodityDetailBean> {
    private static final String TAG = "ProductDetailProductExplainHolder";
    public static final String CLICK_SERVICE_ASSURANCE = "click_service_assurance";
    public static final String CLICK_VIDEO_PLAY = "click_video_play";

    private IAdapterCallBackListener mCallBack;

    public void setCallBack(IAdapterCallBackListener callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public <B extends BaseViewHolder> void bindHolder(Context context, B holder, CommodityDetailBean item) {
        if (context == null || holder == null || item == null || item.getData() == null) {
            return;
        }
        CommodityDetailBean.DataBean data = item.getData();
        setTest(context, holder, data.getQuality_process_module());
        setStandard(context, holder, data.getType_colour_module_v2());
        setServiceAssurance(context, holder, data);
    }

    /**
     * 检测流程：标题、说明、第一张截图和检测视频
     */
    private void setTest(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean.QualityProcessModule module) {
        if (module == null) {
            holder.setGone(R.id.cl_test_flow_four, false);
            holder.setGone(R.id.video_view, false);
            return;
        }
        holder.setGone(R.id.cl_test_flow_four, true);
        holder.setGone(R.id.video_view, true);
        holder.setText(R.id.tv_test_flow_title, module.getTitle());
        holder.setText(R.id.tv_test_flow_desc, module.getCw());
        List<CommodityDetailBean.DataBean.QualityProcessModule.ImgInfo> imgInfo = module.getImg_info();
        if (!BeanUtils.isEmpty(imgInfo)) {
            CommodityDetailBean.DataBean.QualityProcessModule.ImgInfo info = imgInfo.get(0);
            double proportion = StringUtils.parseDouble(info.getProportion());
            if (proportion <= 0) {
                proportion = 0.86;
            }
            int width = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 33f);
            ImageView screenshot = holder.getView(R.id.iv_test_flow_screenshot);
            ImageUtils.setViewSize(screenshot, width, (int) (width / proportion));
            ImageLoaderV4.getInstance().displayImage(context, info.getImg_url(), screenshot);
        }
        setFlow(context, holder, module);
    }

    private void setFlow(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean.QualityProcessModule module) {
        ZLjVideoView videoView = holder.getView(R.id.video_view);
        if (BeanUtils.isEmpty(module.getCheck_product_video())) {
            videoView.setVisibility(View.GONE);
            return;
        }
        videoView.setVisibility(View.VISIBLE);
        // The cover's url carries the video's proportion; without one, 2.067 keeps the height positive.
        Map<String, String> params = StringUtils.parseUrlParams(module.getVideo_cover_url());
        float proportion = params.containsKey("proportion") ? StringUtils.parseFloat(params.get("proportion")) : 2.067f;
        if (proportion <= 0) {
            proportion = 2.067f;
        }
        int width = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 32f);
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        lp.width = width;
        lp.height = (int) (width / proportion);
        videoView.setLayoutParams(lp);
        startPlay(context, videoView, module);
    }

    /**
     * 绑定检测视频；同一地址再次绑定时不重复设置
     */
    private void startPlay(Context context, ZLjVideoView videoView, CommodityDetailBean.DataBean.QualityProcessModule module) {
        if (TextUtils.equals((String) videoView.getTag(), module.getCheck_product_video())) {
            return;
        }
        videoView.setTag(module.getCheck_product_video());
        videoView.setOnInfoListener(new OnZljPlayerListener() {
            @Override
            public void changeModePlayMode(int playMode) {
                super.changeModePlayMode(playMode);
                boolean hasNavBar = DisplayUtil.hasNavigationBarInWindow(context, ((Activity) context).getWindow());
                if (playMode == 7) {
                    Logger2.log(TAG, "进入全屏");
                    if (hasNavBar) {
                        StatusBarUtils.hideNavigationBar((Activity) context);
                    }
                } else if (playMode == 6) {
                    if (hasNavBar) {
                        StatusBarUtils.showNavigationBar((Activity) context);
                    }
                    StatusBarUtils.setTranslucentStatus((Activity) context);
                    StatusBarUtils.setStatusBarLightMode((Activity) context);
                }
            }

            @Override
            public void onPlayStart() {
                super.onPlayStart();
                Logger2.log(TAG, "点击了播放按钮");
                RxBusEvent event = new RxBusEvent();
                event.code = 6;
                event.data = 0;
                RxBus.post(event);
                if (mCallBack != null) {
                    mCallBack.onCallBack(5, CLICK_VIDEO_PLAY, module, null, -1);
                }
            }
        });
        videoView.setUp(module.getCheck_product_video(), false);
        videoView.setImgCover(imageView -> {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundColor(Color.WHITE);
            ImageLoaderV4.getInstance().displayImage(context, module.getVideo_cover_url(), imageView);
        });
    }

    /**
     * 成色标准：标题、说明和各成色的截图
     */
    private void setStandard(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean.TypeColourModuleV2 module) {
        if (module == null) {
            holder.setGone(R.id.cl_standard, false);
            return;
        }
        holder.setGone(R.id.cl_standard, true);
        holder.setText(R.id.tv_standard_title, module.getTitle());
        holder.setText(R.id.tv_standard_desc, module.getCw());
        RecyclerView screenshots = holder.getView(R.id.rv_standard_screenshot);
        StandardAdapter adapter = (StandardAdapter) screenshots.getAdapter();
        if (adapter == null) {
            adapter = new StandardAdapter(R.layout.product_recycler_item_standard, module.getList());
            screenshots.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            screenshots.setNestedScrollingEnabled(false);
            screenshots.setAdapter(adapter);
        } else {
            adapter.setNewData(module.getList());
        }
        adapter.setOnHeightListener(height -> {
            // A list not yet measured reports 0; the height is kept until a real one comes.
            if (height == 0) {
                return;
            }
            ViewGroup.LayoutParams lp = screenshots.getLayoutParams();
            lp.height = height;
            screenshots.setLayoutParams(lp);
        });
    }

    /**
     * 服务保障图，点击打开其链接
     */
    private void setServiceAssurance(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean data) {
        CommodityDetailBean.DataBean.InsuranceInfoNewBean insurance = data.getInsurance_info_new();
        if (insurance == null) {
            holder.setGone(R.id.cl_service_assurance, false);
            return;
        }
        holder.setGone(R.id.cl_service_assurance, true);
        float proportion = insurance.getImg() == null ? 0 : StringUtils.parseFloat(insurance.getImg().getProportion());
        if (proportion <= 0) {
            proportion = 0.94f;
        }
        int width = ScreenUtils.getScreenWidth();
        ImageView assurance = holder.getView(R.id.iv_service_assurance);
        ImageUtils.setViewSize(assurance, width, (int) (width / proportion));
        ImageLoaderV4.getInstance().displayImage(context, insurance.getImg() == null ? null : insurance.getImg().getUrl(), assurance);
        setOnClick(assurance, o -> {
            if (mCallBack != null) {
                mCallBack.onCallBack(4, CLICK_SERVICE_ASSURANCE, insurance.getJump_url(), null, 0);
            }
        });
    }
}
