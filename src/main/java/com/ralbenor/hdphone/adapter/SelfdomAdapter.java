/*
 * Backs a RecyclerView with one product cell per entry in items plus one extra trailing cell, so
 * the row count is the list size plus one. onCreateViewHolder hands off to buildViewHolder, which
 * inflates a single layout used for both kinds of cell. onBindViewHolder hands off to
 * bindViewHolder, which shows the product container for list positions; for the trailing position
 * it hides the container and shows a "more" image only once the list holds seven or more entries.
 * Each of these methods first offers its call to PatchProxy and returns the patch's result when it
 * reports isSupported. Clicks go to the optional OnItemClickLitener with the adapter position read
 * at click time.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.RevisionHomeBean;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

@NBSInstrumented
public class SelfdomAdapter extends RecyclerView.Adapter {
	/**
	 * Shared by the outer methods' PatchProxy.proxy calls, each told apart by its int argument
	 * (839 to 843); when proxy reports isSupported, the method's own body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Entries shown as product cells: position i below items.size() binds items.get(i), and
	 * position items.size() is the trailing cell.
	 */
	private List<RevisionHomeBean.DataBean.UniqueListBean> items;
	/**
	 * Optional; while null, bindViewHolder attaches no click handlers, so cells bound during that
	 * time get none from that bind.
	 */
	private OnItemClickLitener itemClickListener;


	/**
	 * Called with the clicked view, either the product container or the more image, and its
	 * adapter position; a position equal to items.size() means the trailing cell.
	 */
	public interface OnItemClickLitener {
		void onItemClick(View view, int position);

	}


	@Override
	public int getItemCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 839, new Class[0],
				int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		// A null list yields zero rows, not even the trailing cell. Otherwise one row is added: 5
		// entries give 6 rows, positions 0 to 4 for products and 5 for the trailing cell.
		if (null == items) {
			return 0;
		}
		return items.size() + 1;
	}


	/**
	 * The constructor only stores the root view; buildViewHolder fills every field, so a holder
	 * built any other way has null views.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView image;
		TextView title;//商品名称
		TextView subtitle;//副标题
		TextView price;//商品价格
		RelativeLayout container;//图片容器
		ImageView moreImage;//更多图片

		public ViewHolder(View view) {
			super(view);
		}
	}

	public void bindViewHolder(final ViewHolder viewHolder, int position) {
		if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 841,
				new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
			return;
		}

		// Trailing cell. With 7 entries the more image is shown; with 3 it is gone. The product
		// container is hidden in both cases.
		if (position == items.size()) {
			if (items.size() < 7) {
				viewHolder.moreImage.setVisibility(View.GONE);
			} else {
				viewHolder.moreImage.setVisibility(View.VISIBLE);
			}
			viewHolder.container.setVisibility(View.GONE);

			// getAdapterPosition is read when the click happens, not captured at bind time, so the
			// reported position follows later moves of the row.
			if (null != itemClickListener) {
				viewHolder.moreImage.setOnClickListener(new View.OnClickListener() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onClick(View v) {
						// Both exit paths below call onClickEventExit, so each enter is matched by
						// exactly one exit.
						NBSActionInstrumentation.onClickEventEnter(v);
						if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 844,
								new Class[]{View.class}, void.class).isSupported) {
							NBSActionInstrumentation.onClickEventExit();
							return;
						}
						AutoTrackClick.INSTANCE.autoTrackOnClick(v);
						itemClickListener.onItemClick(viewHolder.moreImage, viewHolder.getAdapterPosition());
						NBSActionInstrumentation.onClickEventExit();
					}
				});
			}
			// Stops here because items.get(position) would be out of range for the trailing cell.
			return;
		}

		// Both views are reset because a recycled holder may last have shown the trailing cell
		// with the container hidden.
		viewHolder.moreImage.setVisibility(View.GONE);
		viewHolder.container.setVisibility(View.VISIBLE);


		ImageLoaderV4.getInstance().displayImage(context, items.get(position).getMain_pic(), viewHolder.image);
		viewHolder.title.setText(items.get(position).getProduct_name_str1());
		viewHolder.subtitle.setText(items.get(position).getProduct_name_str2());

		// When MathUtil.isInteger accepts the price's string form, the int cast drops the
		// fraction, so 12.0 shows as ¥12; otherwise MathUtil.formatPrice formats it.
		if (MathUtil.isInteger(String.valueOf(items.get(position).getPrice()))) {
			viewHolder.price.setText("¥" + (int) items.get(position).getPrice());
		} else {
			viewHolder.price.setText("¥" + MathUtil.formatPrice(items.get(position).getPrice()));
		}

		// Product cells report the container view, so a listener can tell them from the trailing
		// cell by the view as well as by position.
		if (null != itemClickListener) {
			viewHolder.container.setOnClickListener(new View.OnClickListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v);
					if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 845,
							new Class[]{View.class}, void.class).isSupported) {
						NBSActionInstrumentation.onClickEventExit();
						return;
					}
					AutoTrackClick.INSTANCE.autoTrackOnClick(v);
					itemClickListener.onItemClick(viewHolder.container, viewHolder.getAdapterPosition());
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}
	}

	public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
				changeQuickRedirect, false, 840, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
		if (result.isSupported) {
			return (ViewHolder) result.result;
		}
		// attachToRoot is false because RecyclerView attaches item views itself; the parent is
		// passed so the layout params are resolved against it.
		View view = inflater.inflate(R.layout.activity_index_gallery_item, parent,
				false);
		ViewHolder viewHolder = new ViewHolder(view);
		// All six views are looked up for every holder regardless of viewType, since one layout
		// serves both product cells and the trailing cell.
		viewHolder.image = view.findViewById(R.id.id_index_gallery_item_image);
		viewHolder.title = view.findViewById(R.id.id_index_gallery_item_text);
		viewHolder.subtitle = view.findViewById(R.id.gallery_product_name_str2);
		viewHolder.price = view.findViewById(R.id.id_index_gallery_price_text);
		viewHolder.container = view.findViewById(R.id.rl_recomend_iv);
		viewHolder.moreImage = view.findViewById(R.id.gallery_more_image);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Tagged before the patch check, so the row tag is set even when a patch takes over
		// binding.
		NBSActionInstrumentation.setRowTagForList(holder, position);
		if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 842,
				new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
			return;
		}
		// The cast holds as long as onCreateViewHolder supplies holders from buildViewHolder.
		bindViewHolder((ViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
				changeQuickRedirect, false, 843, new Class[]{ViewGroup.class, int.class},
				RecyclerView.ViewHolder.class);
		if (result.isSupported) {
			return (RecyclerView.ViewHolder) result.result;
		}
		// viewType is passed through, but buildViewHolder does not branch on it.
		return buildViewHolder(parent, viewType);
	}
}
