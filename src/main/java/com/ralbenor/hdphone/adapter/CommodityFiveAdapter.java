/*
 * Shows product reviews in a RecyclerView, one row per review with its text, user name, the date
 * part of its creation time, a wrapping strip of tag labels and up to three thumbnail images.
 * onCreateViewHolder only ever builds a BodyViewHolder, which onBindViewHolder then fills from the
 * review at the same index in reviewList. Tapping a thumbnail or the image count label opens
 * ShowImageActivity through showReviewImages with all of that review's image URLs and a start
 * index. Tapping the row container goes to the listener set with setOnEventListener. The list
 * given to the constructor or to setNewData is held by reference and read again on every bind and
 * click.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailEvaluateLabelAdapter;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
@NBSInstrumented
public class CommodityFiveAdapter extends RecyclerView.Adapter {
    /**
     * Each method first offers its call to PatchProxy.proxy with this field, and returns at once
     * when the reply has isSupported set, using result.result where the method returns a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used for inflating rows, loading thumbnails and starting ShowImageActivity.
     */
    private Context context;
    /**
     * Null until setOnEventListener is called; the container click checks it before use.
     */
    private IAdapterCallBackListener callbackListener;
    /**
     * Held by reference, so changes the caller makes to this list appear on the next bind;
     * getItemCount reads it without a null check, so it must be set to a list.
     */
    private List<CommodityDetailBean.DataBean.ReviewBean> reviewList;

    public CommodityFiveAdapter(Context context, List<CommodityDetailBean.DataBean.ReviewBean> reviewList) {
        this.context = context;
        this.reviewList = reviewList;
    }

    /**
     * Swaps the list reference and rebinds every visible row with notifyDataSetChanged rather than
     * finer per-item change events.
     */
    public void setNewData(List<CommodityDetailBean.DataBean.ReviewBean> reviewList) {
        this.reviewList = reviewList;
        notifyDataSetChanged();
    }

    public void setOnEventListener(IAdapterCallBackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Logs the URL, then hands it to ImageLoaderV4 for iv together with the zlj_default_image
     * drawable.
     */
    private void loadImage(Context context, String url, ImageView iv) {
        if (PatchProxy.proxy(new Object[]{context, url, iv}, this, changeQuickRedirect, false, 696, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE).isSupported)
            return;

        Logger2.log("CommodityFiveAdapter", "url -->" + url);
        ImageLoaderV4.getInstance().displayImage(context, url, iv, R.drawable.zlj_default_image);

    }

    /**
     * @param position 评价所在的位置
     * @param index    第几张图片
     */
    private void showReviewImages(int position, int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(index)}, this, changeQuickRedirect, false, 697, new Class[]{int.class, int.class}, Void.TYPE).isSupported)
            return;

        // A stale or -1 adapter position taken from a click is ignored.
        if (!BeanUtils.containIndex(reviewList, position))
            return;
        // Each URL is stored under "img" plus its index, so three images give img0, img1 and img2;
        // the map and the tapped index go out as the "map" and "index" extras. A review with a
        // null or empty image list starts nothing.
        List<CommodityDetailBean.DataBean.ReviewBean.ReviewImgBean> reviewImgBeans = reviewList.get(position).getReview_img();
        if (reviewImgBeans != null && reviewImgBeans.size() > 0) {
            HashMap<String, String> map = new HashMap<>(reviewImgBeans.size());
            for (int i = 0; i < reviewImgBeans.size(); i++) {
                map.put("img" + i, reviewImgBeans.get(i).getUrl());
            }
            Intent intent = new Intent(context, ShowImageActivity.class);
            intent.putExtra("map", map).putExtra("index", index);
            context.startActivity(intent);
        }
    }


    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 698, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // One row per review with no header or footer rows, so adapter positions map straight onto
        // reviewList indexes.
        return reviewList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Tags the row for the click instrumentation before the patch check, so the tag is set
        // even when a patch takes over the bind.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 695, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // An out-of-range position leaves the recycled row showing whatever it showed before.
        if (!BeanUtils.containIndex(reviewList, position))
            return;
        // Keeps the text before the first space of created_at, so a timestamp written as date then
        // time shows only its date; with no space the whole string is kept.
        String time = reviewList.get(position).getCreated_at().split(" ")[0];

        // Only the last row's divider is INVISIBLE, which keeps its space unlike GONE; every other
        // row sets it VISIBLE again because rows are recycled.
        if (position == reviewList.size() - 1) {
            ((BodyViewHolder) holder).getTvLine().setVisibility(View.INVISIBLE);
        } else {
            ((BodyViewHolder) holder).getTvLine().setVisibility(View.VISIBLE);
        }
        // This cast holds because onCreateViewHolder only creates BodyViewHolder rows.
        final BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
        bodyViewHolder.getTvDes().setText(reviewList.get(position).getContent());
        bodyViewHolder.getName().setText(reviewList.get(position).getUser_name());
        bodyViewHolder.getTimeText().setText(time);

        //标签
        String tagStr = reviewList.get(position).getTag_str();
        RecyclerView rvLabel = bodyViewHolder.getRvLabel();
        // Tags arrive as one comma-separated string: "a,b" becomes two labels and "a" becomes one;
        // split drops trailing empty pieces, so "a,b," also gives two labels.
        if (!BeanUtils.isEmpty(tagStr)) {
            rvLabel.setVisibility(View.VISIBLE);
            List<Object> tags;
            if (tagStr.contains(",")) {
                String[] strings = tagStr.split(",");
                tags = new ArrayList<>(Arrays.asList(strings));
            } else {
                tags = new ArrayList<>();
                tags.add(tagStr);
            }
            // The label adapter and its layout manager are created once per row's label list and
            // kept when the row is recycled; later binds only pass new data through setNewData.
            ProductDetailEvaluateLabelAdapter mEvaluateLabelAdapter = (ProductDetailEvaluateLabelAdapter) rvLabel.getAdapter();
            if (mEvaluateLabelAdapter == null) {
                mEvaluateLabelAdapter = new ProductDetailEvaluateLabelAdapter();
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                // Wrap mode 1 lets labels flow onto further lines and justify mode 0 packs them at
                // the start of each line; nested scrolling is off so the inner list does not
                // scroll by itself inside the outer one.
                layoutManager.setFlexWrap(1);
                layoutManager.setJustifyContent(0);
                rvLabel.setLayoutManager(layoutManager);
                rvLabel.setNestedScrollingEnabled(false);
                rvLabel.setAdapter(mEvaluateLabelAdapter);
            }
            mEvaluateLabelAdapter.setNewData(tags);
        } else {
            // GONE, so a review without tags takes no space for the label list.
            rvLabel.setVisibility(View.GONE);
        }

        final List<CommodityDetailBean.DataBean.ReviewBean.ReviewImgBean> imgs = reviewList.get(position).getReview_img();
        // The second and third slots are hidden first and shown again below only when the review
        // has enough images, so a recycled row does not keep images from an earlier review.
        bodyViewHolder.getIvEvaluateTwo().setVisibility(View.GONE);
        bodyViewHolder.getRlThree().setVisibility(View.GONE);
        // The first slot needs no reset here because any review with images fills it at i == 0.
        if (imgs != null && imgs.size() >= 1) {
            bodyViewHolder.llThreeEvaluateIcon.setVisibility(View.VISIBLE);
            // Only the first three images get slots; later iterations match no branch, so five
            // images still fill only slots one to three.
            for (int i = 0; i < imgs.size(); i++) {
                if (i == 0) {
                    loadImage(context, imgs.get(i).getUrl(), bodyViewHolder.getIvEvaluateOne());
                    bodyViewHolder.getIvEvaluateOne().setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    loadImage(context, imgs.get(i).getUrl(), bodyViewHolder.getIvEvaluateTwo());
                    bodyViewHolder.getIvEvaluateTwo().setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    loadImage(context, imgs.get(i).getUrl(), bodyViewHolder.getIvEvaluateThree());
                    bodyViewHolder.getRlThree().setVisibility(View.VISIBLE);
                    // The label carries the review's full image total, so a review with five
                    // images shows three thumbnails and a label counting 5; tapping the label
                    // opens the viewer at the first image.
                    bodyViewHolder.getTvThreeSize().setText("共" + reviewList.get(position).getReview_img().size() + "张");
                    bodyViewHolder.getTvThreeSize().setVisibility(View.VISIBLE);
                    bodyViewHolder.getTvThreeSize().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every handler in this adapter calls onClickEventExit on both return
                            // paths, so each onClickEventEnter is matched even when a patch takes
                            // the click.
                            NBSActionInstrumentation.onClickEventEnter(v);
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 700, new Class[]{View.class}, Void.TYPE).isSupported) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }

                            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                            // getAdapterPosition is read at click time, so the row's current
                            // position is used even if items have moved since binding.
                            showReviewImages(holder.getAdapterPosition(), 0);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }

            }
        } else {
            // With no images the whole image strip is hidden; it is shown again when a later
            // review has images.
            bodyViewHolder.llThreeEvaluateIcon.setVisibility(View.GONE);
        }

        // The thumbnail listeners are set on every bind, including hidden slots, and map slots
        // one, two and three to viewer indexes 0, 1 and 2.
        bodyViewHolder.getIvEvaluateOne().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 701, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                showReviewImages(holder.getAdapterPosition(), 0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        bodyViewHolder.getIvEvaluateTwo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 702, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                showReviewImages(holder.getAdapterPosition(), 1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        bodyViewHolder.getIvEvaluateThree().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 703, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                showReviewImages(holder.getAdapterPosition(), 2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        // Reports the position captured at bind time, along with the code 1, two empty strings and
        // a null, to the listener set by setOnEventListener.
        bodyViewHolder.getLlContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 704, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (callbackListener != null) {
                    callbackListener.onCallBack(1, "", "", null,position );
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 694, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's parameters are resolved against it.
        return new BodyViewHolder(LayoutInflater.from(context).inflate(R.layout.evaluate_phone_adapter, parent, false));
    }


    /**
     * Holds the views of one review row, found once when the row is created so binds do not search
     * the view tree again; llThreeEvaluateIcon has no getter and is read directly by the adapter.
     */
    public class BodyViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView tvDes;
        private TextView nameText;
        private TextView timeText;
        private LinearLayout llContainer;
        private ImageView ivEvaluateOne;
        private ImageView ivEvaluateTwo;
        private ImageView ivEvaluateThree;
        private RelativeLayout rlThree;
        private TextView tvThreeSize;
        /**
         * Wraps the whole image strip; onBindViewHolder hides it when a review has no images.
         */
        private LinearLayout llThreeEvaluateIcon;
        /**
         * Divider under the row, hidden only on the last row.
         */
        private TextView tvLine;
        /**
         * Nested list of tag labels, given its adapter and layout manager on the first bind that
         * has tags.
         */
        private RecyclerView rvLabel;

        public BodyViewHolder(View itemView) {
            super(itemView);
            llContainer = itemView.findViewById(R.id.ll_container);
            tvDes = itemView.findViewById(R.id.tv_des);
            ivEvaluateOne = itemView.findViewById(R.id.iv_evaluate_one);
            ivEvaluateTwo = itemView.findViewById(R.id.iv_evaluate_two);
            ivEvaluateThree = itemView.findViewById(R.id.iv_evaluate_three);
            tvThreeSize = itemView.findViewById(R.id.tv_three_size);
            rlThree = itemView.findViewById(R.id.rl_three);
            nameText = itemView.findViewById(R.id.name);
            timeText = itemView.findViewById(R.id.time);
            tvLine = itemView.findViewById(R.id.tv_line);
            llThreeEvaluateIcon = itemView.findViewById(R.id.ll_three_evaluate_icon);
            rvLabel = itemView.findViewById(R.id.rv_label);
        }

        public ImageView getIvEvaluateOne() {
            return ivEvaluateOne;
        }

        public ImageView getIvEvaluateThree() {
            return ivEvaluateThree;
        }

        public ImageView getIvEvaluateTwo() {
            return ivEvaluateTwo;
        }

        public TextView getName() {
            return nameText;
        }

        public LinearLayout getLlContainer() {
            return llContainer;
        }

        public RecyclerView getRvLabel() {
            return rvLabel;
        }

        public RelativeLayout getRlThree() {
            return rlThree;
        }

        public TextView getTimeText() {
            return timeText;
        }

        public TextView getTvDes() {
            return tvDes;
        }

        public TextView getTvLine() {
            return tvLine;
        }

        public TextView getTvThreeSize() {
            return tvThreeSize;
        }
    }
}
