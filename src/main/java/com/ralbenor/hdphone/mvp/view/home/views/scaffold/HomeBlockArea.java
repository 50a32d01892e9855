/*
 * Lays out the home page's middle block: a grid of block cards (cloversGroup) above a content
 * strip with a logo and a flipping list of messages. bindBlocks hides the whole area when the
 * transform bean is empty. Otherwise it copies the bean's resources into a new HomeBlockAdapter
 * and routes card clicks to either the transform callback or the resource callback. bindContent
 * shows or hides the strip, fills the flipper and logo, and starts polling; reset and refresh then
 * start and stop that polling again.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.ContentEnter;
import com.ralbenor.hdphone.mvp.entity.home.HomeBlockType;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.hdphone.mvp.entity.home.TransformBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeBlockAdapter;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeBlockRecyclerCardHolder;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeContentFiller;
import com.ralbenor.hdphone.mvp.view.home.views.HomeBlockBaseFrameLayout;
import com.ralbenor.hdphone.view.HomeCloversGroup;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.view.flipper.ChoicenessFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Function: 中间内容模块【四宫格模块】
 */
public class HomeBlockArea extends HomeBlockBaseFrameLayout
        implements IHomeBlockAreaOperation {

    private String tag = HomeBlockArea.class.getSimpleName();
    private View lineView, contentDivider;
    private ImageView logoView;
    private HomeCloversGroup cloversGroup;
    private HomeBlockAdapter blockAdapter;
    private ChoicenessFlipper flipper;

    public HomeBlockArea(@NonNull Context context) {
        this(context, null);
    }

    public HomeBlockArea(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBlockArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_content_block, this, true);
        cloversGroup = findViewById(R.id.homeClover);
        flipper = findViewById(R.id.fillpper);
        lineView = findViewById(R.id.vline);
        contentDivider = findViewById(R.id.contentDivider);
        logoView = findViewById(R.id.ivContent);
        // The same 12dp padding is applied on all four sides.
        int padding = Dimen2Utils.dpToPx(context, 12f);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void bindBlocks(HomeFragmentV2Contract.IModelCenterApi api, TransformBean transformBean, OnBlockClickListener clickListener) {
        Logger2.log(tag, "setBlockData");
        // Hiding the whole view here also hides the content strip, even if bindContent has filled
        // it.
        if (BeanUtils.isNEmpty(transformBean)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            /* 适配数据类型 */
            List<TransformBean.ResourceBean> resources = new ArrayList<>();
            // Each resource is copied with cloneResource, so the adapter works on copies rather
            // than the bean's own objects. An empty resource list gives an empty adapter.
            if (BeanUtils.isNotAllEmpty(transformBean.getResource())) {
                for (TransformBean.ResourceBean resourceBean : transformBean.getResource()) {
                    resources.add(TransformBean.ResourceBean.cloneResource(resourceBean));
                }
            }
            // A new adapter is built on every bind and replaces the previous one in cloversGroup.
            // Its click handler captures this bind's resources list.
            blockAdapter = new HomeBlockAdapter(getContext(), resources, HomeBlockType.A) {
                @Override
                public void onBlockItemClick(View v, int position) {
                    // Positions outside the copied list are ignored; for example, position 4 with
                    // four resources does nothing.
                    if (!BeanUtils.containIndex(resources, position)) {
                        return;
                    }
                    TransformBean.ResourceBean resourceBean = resources.get(position);
                    // Cards that implement the recycler block view carry their own TransFormInfo,
                    // so they report through onTransformClick; any other card reports only its
                    // resource through onResourceClick.
                    if (v instanceof HomeBlockRecyclerCardHolder.IRecyclerBlockView) {
                        HomePageRecyclePhoneModelBean.TransFormInfo dataBean = ((HomeBlockRecyclerCardHolder.IRecyclerBlockView) v).getDataBean();
                        if (clickListener != null) {
                            clickListener.onTransformClick(dataBean, resourceBean, position);
                        }
                    } else {
                        if (clickListener != null) {
                            clickListener.onResourceClick(resourceBean, position);
                        }
                    }
                }
            };
            cloversGroup.setHomeCloversAdapter(blockAdapter);
        }
    }

    @Override
    public void bindContent(ContentEnter contentInfo, OnBlockContentClickListener contentListener) {
        Logger2.log(tag, "setContentData");
        // With no content, both divider views hide and polling stops, while the flipper and logo
        // keep whatever they last showed.
        if (contentInfo == null) {
            lineView.setVisibility(GONE);
            contentDivider.setVisibility(GONE);
            flipper.stopAutoPoll();
        } else {
            lineView.setVisibility(VISIBLE);
            contentDivider.setVisibility(VISIBLE);
            List<ContentEnter.ContentMsg> messageList = new ArrayList<>();
            if (contentInfo.getContentList() != null) {
                messageList.addAll(contentInfo.getContentList());
            }
            //末尾重复第一条, 使轮播能够循环
            if (messageList.size() > 1) {
                // For example, [A, B, C] becomes [A, B, C, A], while a single message is left as
                // it is.
                messageList.add(messageList.get(0));
            }
            HomeContentFiller filler = new HomeContentFiller(messageList);
            flipper.setAdapter(filler);
            // Polling starts on every bind that has content; refresh stops it and reset starts it
            // again.
            flipper.startAutoPoll();

            ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
            // The logo height is 18dp and its width is that height times the logo proportion, with
            // 2.5 passed as the default. For example, at density 2 this gives 36px high and 90px
            // wide.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                int h = Dimen2Utils.dpToPx(getContext(), 18f);
                layoutParams.height = h;
                layoutParams.width = (int) (h * StringUtils.toFloat(contentInfo.getLogoProportion(), 2.5f));
            }

            ImageLoaderV4.getInstance().displayImage(getContext(), contentInfo.getLogoImageUrl(), logoView);

            filler.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the filler's list, which includes the repeated first
                    // message, so clicking the last entry reports the first message's link and
                    // title.
                    ContentEnter.ContentMsg msg = (ContentEnter.ContentMsg) filler.getItem(position);
                    if (msg != null) {
                        if (contentListener != null) {
                            contentListener.onContentEvent(msg.getJumpUrl(), msg.getTitle());
                        }
                    }
                }
            });

            // A logo click sends only the logo's jump URL, with no title.
            logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contentListener != null) {
                        contentListener.onContentClick(contentInfo.getLogoJumpUrl());
                    }
                }
            });
        }
    }

    /**
     * The block model calls this when the page resumes.
     */
    @Override
    public void reset() {
        // Starts the flipper polling again, whatever the last bindContent call set.
        if (flipper != null) {
            flipper.startAutoPoll();
        }
    }

    /**
     * The block model calls this when the page pauses.
     */
    @Override
    public void refresh() {
        // Stops the flipper polling and rebinds no data.
        if (flipper != null) {
            flipper.stopAutoPoll();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
