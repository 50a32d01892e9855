/*
 * Binds each row of a snap-up detail list by item type, filling views from the activity info or
 * comment info carried by the entity and attaching click handlers. Every handler only tracks the
 * click when no ICallback is set or the tap is a fast repeat; otherwise it reports to the callback
 * with a position, a view, the entity and a numeric action code, leaving the response to the
 * owner. convert also writes the holder's adapter position into each entity as it binds, so an
 * entity carries the row it was last bound to.
 */
package com.ralbenor.hdphone.mvp.view.treasure.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.bean.multiple.treasure.SnapUpDetailMultiItemEntity;
import com.ralbenor.hdphone.mvp.entity.common.ImageCoverInfo;
import com.ralbenor.hdphone.mvp.entity.treasure.SnapUpTreasureBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.module_lease.widget.DataStatusView;
import com.ralbenor.hdphone.view.FullGridView;
import com.ralbenor.hdphone.view.MyListView;
import com.ralbenor.hdphone.view.RoundImageView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type list for a snap-up detail page: type 1 is the post body, 2 the like and comment bar,
 * 3 the comment count header, 4 one comment, 5 the empty-comments placeholder. The page hands in
 * the list it fills.
 */
public class UnpackSnapUpDetailAdapter extends BaseMultiItemQuickAdapter<SnapUpDetailMultiItemEntity, BaseViewHolder> {
	/**
	 * Receiver of every row action; it stays null until setCallback is called, and while it is
	 * null taps are tracked but reported to no one.
	 */
	private ICallback callback;

	/**
	 * Passes a null list and registers no item types; only the public constructor maps the five
	 * types to layouts.
	 */
	protected UnpackSnapUpDetailAdapter() {
		super(null);
	}

	public UnpackSnapUpDetailAdapter(List<SnapUpDetailMultiItemEntity> data) {
		super(data);
		// The base adapter inflates a row from the layout registered for its item type, so each
		// type the list may hold needs its mapping before the first bind.
		addItemType(SnapUpDetailMultiItemEntity.ITEM_TYPE_HEADER, R.layout.adapter_snap_up_detail_info);
		addItemType(SnapUpDetailMultiItemEntity.ITEM_TYPE_COMMENT_AND_USFUL, R.layout.adapter_snap_up_detail_like);
		addItemType(SnapUpDetailMultiItemEntity.ITEM_TYPE_COMMENT_COUNT, R.layout.adapter_snap_up_detail_comment_count);
		addItemType(SnapUpDetailMultiItemEntity.ITEM_TYPE_COMMENT_CONTENT, R.layout.adapter_snap_up_detail_comment);
		addItemType(SnapUpDetailMultiItemEntity.ITEM_TYPE_EMPTY_COMMENT, R.layout.adapter_snap_up_detail_empty);
	}

	public void setCallback(ICallback callback) {
		this.callback = callback;
	}

	@Override
	protected void convert(final BaseViewHolder holder, final SnapUpDetailMultiItemEntity item) {
		// The stored position is only refreshed when the row is rebound, so inserts or removals
		// above it leave the entity's value stale until then.
		item.setPosition(holder.getAdapterPosition());
		switch (item.getItemType()) {
			case 1:
				// Without activity info the header row is left unbound.
				SnapUpTreasureBean.DataBean.ActivityInfoBean activityInfo = item.getActivityInfo();
				if (activityInfo == null)
					break;
				RoundImageView ivAvatar = holder.getView(R.id.iv_avatar);
				ImageView ivSaleOut = holder.getView(R.id.iv_sale_out);
				TextView tvName = holder.getView(R.id.tv_name);
				TextView tvPublish = holder.getView(R.id.tv_publish);
				TextView tvPrice = holder.getView(com.lanmetra.module_repair.R.id.tv_price);
				TextView tvOriginPrice = holder.getView(R.id.tv_orgin_price);
				TextView tvUnpackContent = holder.getView(R.id.tv_unpack_content);
				JZVideoPlayerStandard videoPlayerStandard = holder.getView(R.id.videoplayer);
				FullGridView gridView = holder.getView(R.id.gridView);
				ImageLoaderV4.getInstance().displayImage(mContext, activityInfo.getPartner_avatar(), ivAvatar, R.drawable.bg_default_header);
				tvName.setText(activityInfo.getPartner_name());
				tvPublish.setText(mContext.getString(R.string.publish_time, activityInfo.getPartner_publish_time(), activityInfo.getPartner_brief()));
				tvPrice.setText(mContext.getString(R.string.get_money, activityInfo.getPrice()));
				// Replaces the paint's flags with strike-through plus anti-aliasing, so the
				// original price is drawn crossed out.
				tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				tvOriginPrice.setText(mContext.getString(R.string.origin_price, activityInfo.getOri_price()));
				// Status "0" shows the sold-out mark; any other value, including null, hides it.
				if (TextUtils.equals("0", activityInfo.getActivity_status())) {
					ivSaleOut.setVisibility(View.VISIBLE);
				} else {
					ivSaleOut.setVisibility(View.GONE);
				}
				tvUnpackContent.setText(activityInfo.getActivity_title());
				if (!BeanUtils.isEmpty(activityInfo.getImg_arr())) {
					// Only a list of exactly one entry flagged is_video "1" goes to the video
					// player; anything else, such as one picture or two entries where one is a
					// video, goes to the grid, which marks video entries on their covers.
					if (activityInfo.getImg_arr().size() == 1 && TextUtils.equals("1", activityInfo.getImg_arr().get(0).getIs_video())) {
						videoPlayerStandard.setVisibility(View.VISIBLE);
						gridView.setVisibility(View.GONE);
						videoPlayerStandard.setUp(activityInfo.getImg_arr().get(0).getVideo_url(), 1, "");
						videoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						videoPlayerStandard.widthRatio = 16; //宽高比16:9
						videoPlayerStandard.heightRatio = 9;
						// These are static fields of JZVideoPlayer, so assigning them here affects
						// every player in the app, not just this row.
						JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;
						JZVideoPlayer.NORMAL_ORIENTATION = 7;
						ImageLoaderV4.getInstance().displayImage(mContext, activityInfo.getImg_arr().get(0).getImg_url(), videoPlayerStandard.thumbImageView);
						// The player is given the row's list position at bind time.
						videoPlayerStandard.positionInList = holder.getAdapterPosition();
					} else {
						videoPlayerStandard.setVisibility(View.GONE);
						gridView.setVisibility(View.VISIBLE);
						// Builds a fresh cover list on every bind, copying only the image URL and
						// the video flag of each entry.
						final List<ImageCoverInfo> mData = new ArrayList<>();
						int imgSize = activityInfo.getImg_arr().size();
						for (int i = 0; i < imgSize; i++) {
							SnapUpTreasureBean.DataBean.ActivityInfoBean.ImgArrBean imgArrBean = activityInfo.getImg_arr().get(i);
							ImageCoverInfo imageCoverInfo = new ImageCoverInfo();
							imageCoverInfo.setVideo(TextUtils.equals("1", imgArrBean.getIs_video()));
							imageCoverInfo.setImageUrl(imgArrBean.getImg_url());
							mData.add(imageCoverInfo);
						}
						gridView.setAdapter(new ImageCoverAdapter(mContext, mData));
						// Grid taps report action 3 with the tapped cell's index within the grid,
						// not the list row's position.
						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								NBSActionInstrumentation.onItemClickEnter(view, position, this);
								if (callback == null || WidgetUtils.isViewFastClick(view)) {
									SensorsDataAutoTrackHelper.trackListView(parent, view, position);
									NBSActionInstrumentation.onItemClickExit();
									return;
								}
								callback.onItemAction(position, view, item, 3);
								SensorsDataAutoTrackHelper.trackListView(parent, view, position);
								NBSActionInstrumentation.onItemClickExit();
							}
						});
					}
				} else {
					// A null or empty image list hides both the player and the grid.
					videoPlayerStandard.setVisibility(View.GONE);
					gridView.setVisibility(View.GONE);
				}
				// Avatar taps report action 6, reading the holder's position at tap time rather
				// than the value captured when the row was bound.
				ivAvatar.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v, this);
						if (callback == null || WidgetUtils.isViewFastClick(v)) {
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							NBSActionInstrumentation.onClickEventExit();
							return;
						}
						callback.onItemAction(holder.getAdapterPosition(), v, item, 6);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						NBSActionInstrumentation.onClickEventExit();
					}
				});
				break;
			case 2:
				SnapUpTreasureBean.DataBean.ActivityInfoBean snapUpInfo = item.getActivityInfo();
				if (snapUpInfo == null)
					break;
				TextView tvLike = holder.getView(R.id.tv_like);
				TextView tvComment = holder.getView(R.id.tv_comment);
				tvComment.setText(String.valueOf(snapUpInfo.getComment_count()));
				// is_upvote "1" gives the liked background, colour and icon; any other value, null
				// included, gives the plain set. setBounds must run first because
				// setCompoundDrawables draws with the bounds the drawable already has.
				if ("1".equals(snapUpInfo.getIs_upvote())) {
					Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_like);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					tvLike.setBackgroundResource(R.drawable.text_color_nine_ten_shape_v2);
					tvLike.setTextColor(Color.parseColor("#FC765B"));
					tvLike.setCompoundDrawables(drawable, null, null, null);
				} else {
					Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_unlike);
					tvLike.setBackgroundResource(R.drawable.text_color_nine_ten_shape);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					tvLike.setTextColor(mContext.getResources().getColor(R.color.text_colot_n));
					tvLike.setCompoundDrawables(drawable, null, null, null);
				}
				// A positive count shows the number, for example 12 shows "12"; zero or less shows
				// the fixed "赞" label instead.
				if (snapUpInfo.getUpvote_count() > 0) {
					tvLike.setText(String.valueOf(snapUpInfo.getUpvote_count()));
				} else {
					tvLike.setText("赞");
				}
				// The comment button reports action 1 with the clicked view.
				tvComment.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v, this);
						if (callback == null || WidgetUtils.isViewFastClick(v)) {
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							NBSActionInstrumentation.onClickEventExit();
							return;
						}
						callback.onItemAction(holder.getAdapterPosition(), v, item, 1);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						NBSActionInstrumentation.onClickEventExit();
					}
				});
				tvLike.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v, this);
						if (callback == null || WidgetUtils.isViewFastClick(v)) {
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							NBSActionInstrumentation.onClickEventExit();
							return;
						}
						// The like button reports action 2 but passes this row's tv_anim view
						// instead of the clicked one, so the owner receives that view to act on.
						callback.onItemAction(holder.getAdapterPosition(), holder.getView(R.id.tv_anim), item, 2);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						NBSActionInstrumentation.onClickEventExit();
					}
				});
				break;
			case 3:
				SnapUpTreasureBean.DataBean.ActivityInfoBean commentCount = item.getActivityInfo();
				if (commentCount == null)
					break;
				TextView tvAllComment = holder.getView(R.id.tips);
				// The comment-count row only fills the format string with the comment total and
				// attaches no handlers.
				tvAllComment.setText(mContext.getString(R.string.evaluate_all_comment, commentCount.getComment_count()));
				break;
			case 4:
				final SnapUpTreasureBean.DataBean.ActivityCommentBean commentInfo = item.getCommentInfo();
				if (commentInfo == null)
					break;
				ImageView profileView = holder.getView(R.id.rv_profile_photo);
				TextView nickName = holder.getView(R.id.tv_nick_name);
				TextView commentTime = holder.getView(R.id.tv_comment_time);
				TextView comment = holder.getView(R.id.tv_comment);
				MyListView commentList = holder.getView(R.id.lv_comments);
				View line = holder.getView(R.id.line);
				comment.setText(commentInfo.getContent());
				// An empty or null name is hidden with INVISIBLE rather than GONE, so the space it
				// takes stays and the time text does not shift.
				if (TextUtils.isEmpty(commentInfo.getUser_name()))
					nickName.setVisibility(View.INVISIBLE);
				else {
					nickName.setVisibility(View.VISIBLE);
					nickName.setText(commentInfo.getUser_name());
				}
				commentTime.setText(commentInfo.getAdd_time());
				// Without an avatar URL the default header drawable is loaded directly; with one,
				// the same drawable serves as the placeholder while the URL loads.
				if (TextUtils.isEmpty(commentInfo.getUser_avatar()))
					ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.bg_default_header, profileView);
				else
					ImageLoaderV4.getInstance().displayImage(mContext, commentInfo.getUser_avatar(), profileView, R.drawable.bg_default_header);
				// With no replies the nested list is hidden and the comment text gets 10dp of
				// bottom padding; with replies the padding is removed and a new adapter is built
				// over the reply list.
				if (BeanUtils.isEmpty(commentInfo.getReply_list())) {
					commentList.setVisibility(View.GONE);
					comment.setPadding(0, 0, 0, DimenUtil.dpToPx(mContext, 10));
				} else {
					commentList.setVisibility(View.VISIBLE);
					comment.setPadding(0, 0, 0, 0);
					commentList.setAdapter(new SnapupCommentsAdapter(mContext, commentInfo.getReply_list()));
				}
				// The divider is hidden only when this is the last entry of the whole adapter
				// data, for example index 5 of 6 entries.
				if (holder.getAdapterPosition() == getData().size() - 1) {
					line.setVisibility(View.GONE);
				} else {
					line.setVisibility(View.VISIBLE);
				}
				// Reply taps report action 5 with the reply's index inside the nested list, not
				// the row's position.
				commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						NBSActionInstrumentation.onItemClickEnter(view, position, this);
						if (callback == null || WidgetUtils.isViewFastClick(view)) {
							SensorsDataAutoTrackHelper.trackListView(parent, view, position);
							NBSActionInstrumentation.onItemClickExit();
							return;
						}
						callback.onItemAction(position, view, item, 5);
						SensorsDataAutoTrackHelper.trackListView(parent, view, position);
						NBSActionInstrumentation.onItemClickExit();
					}
				});
				// Tapping the comment text reports action 4 with the row position read at tap
				// time.
				comment.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v, this);
						if (callback == null || WidgetUtils.isViewFastClick(v)) {
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							NBSActionInstrumentation.onClickEventExit();
							return;
						}
						callback.onItemAction(holder.getAdapterPosition(), v, item, 4);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						NBSActionInstrumentation.onClickEventExit();
					}
				});
				break;
			case 5:
				// The placeholder row reads nothing from the entity and always shows the empty
				// state with its fixed icon and tip.
				DataStatusView dataStatusView = holder.getView(R.id.ev_error);
				dataStatusView.setEmptyResId(R.drawable.bg_default_comment);
				dataStatusView.setEmptyTips("暂时还没有评论记录哦~");
				dataStatusView.setEmptyResId(R.drawable.bg_default_comment);
				dataStatusView.setStatus(DataStatusView.Status.EMPTY);
				break;
		}
	}


	/**
	 * Single hook for every row action. The codes sent are 1 comment button, 2 like, 3 grid cell,
	 * 4 comment text, 5 reply and 6 avatar; the position is the row position, except for 3 and 5,
	 * where it is the index inside the grid or the nested list.
	 */
	public interface ICallback {
		void onItemAction(int position, View view, SnapUpDetailMultiItemEntity snapupMultiItemEntity, int action);
	}


}
