/*
 * Builds the arrival-notice screen's empty, loading and error views for the status container it
 * extends, inflating each from its own layout. The empty view's add button and the error view's
 * refresh button both report through the single RetryBtnListener set by the owner. The listener
 * field is read when a button is clicked, so the listener can be set before or after the views are
 * built.
 */
package com.ralbenor.hdphone.mvp.view.arrivalnotice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusHolder;

public class ArrivalNoticeStatusViewHolder extends StatusHolder {

    private Context context;

    public ArrivalNoticeStatusViewHolder(Context context, @NonNull View convertView) {
        super(context, convertView);
        this.context = context;
    }

    @Override
    public View createEmptyView(Context context) {
        // Inflated with a null parent, so the root view's layout_* attributes are not applied
        // here; the status container places the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.arrival_notice_status_empty_view, null);
        inflate.findViewById(R.id.tv_add_arrival_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; until setRetryBtnListener is called, tapping the add
                // button does nothing.
                if (retryBtnListener != null){
                    retryBtnListener.onAddNoticeClick();
                }
            }
        });
        return inflate;
    }

    @Override
    public View createLoadingView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        return inflate;
    }

    @Override
    public View createErrorView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.status_retry_view, null);
        inflate.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryBtnListener != null){
                    retryBtnListener.onRetryClick();
                }
            }
        });
        return inflate;
    }

    /**
     * Shared by both click handlers; replacing it redirects clicks on views that were already
     * created.
     */
    private RetryBtnListener retryBtnListener;

    public void setRetryBtnListener(RetryBtnListener retryBtnListener){
        this.retryBtnListener = retryBtnListener;
    }

    /**
     * onRetryClick comes from the error view's refresh button, onAddNoticeClick from the empty
     * view's add button.
     */
    public interface RetryBtnListener{
        void onRetryClick();

        void onAddNoticeClick();
    }

}
