/*
 * A LinearLayout card that inflates a title and a flow layout of topic tags into itself when it is
 * constructed. setHotFlow gives the flow layout an adapter that builds one tag view per list
 * entry, with a rotating background and an optional icon. After layout has run, it resizes the
 * card to the flow layout's measured height plus a fixed margin. setTitle and
 * setOnItemClickListener write to the inflated children, so they rely on the inflation that every
 * constructor reaches through the three-argument one.
 */
package com.ralbenor.module_content.widght.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;

import java.util.List;

/**
 * @Package com.ralbenor.module_content.widght.view.
 * @Description: 关注栏目卡片
 */
public class ContentAttentionItemCardViewV1 extends LinearLayout {
    /**
     * 热门标签标题
     */
    private TextView titleView;
    /**
     * 标签
     */
    private AutoFlowLayout flowLayout;

    /**
     * ContentAttentionItemCardViewV1
     *
     * @param context 上下文
     */
    public ContentAttentionItemCardViewV1(Context context) {
        this(context, null);
    }

    /**
     * ContentAttentionItemCardViewV1
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public ContentAttentionItemCardViewV1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    private void init(Context context) {
        initViews(context);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    private void initViews(Context context) {
        // Passing this as the root attaches the layout's children to the card, and the returned
        // view is the card itself, so the lookups below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.content_ui_layout_content_list_item_card5, this);
        titleView = view.findViewById(R.id.tv_topic);
        flowLayout = view.findViewById(R.id.topic_flow_layout);
    }

    /**
     * 设置热点标题数据
     *
     * @param topicList 数据
     */
    public void setHotFlow(List<ListTopicCardBean> topicList) {
        // A null or empty list returns at once, so the tags and the card height stay as they were.
        if (topicList == null || topicList.isEmpty()) {
            return;
        }
        flowLayout.clearViews();
        flowLayout.setAdapter(new FlowAdapter<ListTopicCardBean>(topicList) {
            @Override
            public View getView(int position) {
                View view = LayoutInflater.from(ContentAttentionItemCardViewV1.this.getContext())
                        .inflate(R.layout.ui_content_hot_topic_item, null);
                TextView tagView = view.findViewById(R.id.tv_tag);
                ImageView iconView = view.findViewById(R.id.iv_tag);
                LinearLayout itemLayout = view.findViewById(R.id.ll_item);
                // Backgrounds cycle in groups of four. Position 0 gives (0+1)%4 = 1, which is
                // shape1. Position 3 gives 0, which is shape4. Position 4 starts again at shape1.
                // Positions are never negative, so the default branch is never reached.
                switch ((position + 1) % 4) {
                    case 1:
                        itemLayout.setBackgroundResource(R.drawable.ui_content_topic_flow_shape1);
                        break;
                    case 2:
                        itemLayout.setBackgroundResource(R.drawable.ui_content_topic_flow_shape2);
                        break;
                    case 3:
                        itemLayout.setBackgroundResource(R.drawable.ui_content_topic_flow_shape3);
                        break;
                    case 0:
                        itemLayout.setBackgroundResource(R.drawable.ui_content_topic_flow_shape4);
                        break;
                    default:
                        break;
                }
                tagView.setText(topicList.get(position).getName());
                String main_pic = topicList.get(position).getMain_pic();
                // A null or empty picture URL hides the icon. Visibility is set in both branches,
                // so each tag view shows its icon only when it has a picture to load.
                if (TextUtils.isEmpty(main_pic)) {
                    iconView.setVisibility(View.GONE);
                } else {
                    iconView.setVisibility(View.VISIBLE);
                    // The image loads into the icon, using the default card colour as its
                    // placeholder.
                    ImageLoaderV4.getInstance().displayImage(ContentAttentionItemCardViewV1.this.getContext(), main_pic,
                            iconView, R.color.default_product_card_image_color);
                }
                return view;
            }
        });
        // 测量完成后按标签高度调整卡片高度
        flowLayout.post(new Runnable() {
            @Override
            public void run() {
                // The Runnable is posted so that it runs after the flow layout has been measured.
                // For example, a measured height of 100px with 61dp equal to 122px at density 2
                // sets the card height to 222px.
                int heightMeasured = flowLayout.getMeasuredHeight();
                getLayoutParams().height = heightMeasured + Dimen2Utils.dipToPx(getContext(), 61);
            }
        });
    }

    /**
     * 设置子项点击监听
     *
     * @param listener 监听
     */
    public void setOnItemClickListener(AutoFlowLayout.OnItemClickListener listener) {
        // Clicks on the tag views are handled by the flow layout, so the listener is handed to it
        // directly.
        flowLayout.setOnItemClickListener(listener);
    }

    /**
     * 设置热门标题
     *
     * @param title 数据
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Inflation happens only here; the other two constructors delegate to this one, so the child
     * views exist after any constructor.
     */
    public ContentAttentionItemCardViewV1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
