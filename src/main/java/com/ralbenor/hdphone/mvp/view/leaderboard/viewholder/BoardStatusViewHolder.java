/*
 * Supplies the leaderboard's own empty-state view to the base StatusViewHolder by inflating
 * board_status_empty_view; every other status view comes from the base class.
 */
package com.ralbenor.hdphone.mvp.view.leaderboard.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BoardStatusViewHolder extends StatusViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BoardStatusViewHolder(Context context, @NonNull View view) {
        super(context, view);
    }

    @Override
    public View createEmptyView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13479, new Class[]{Context.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflating with a null parent returns the layout's root unattached and ignores its root
        // layout_ attributes; attaching it is left to the caller.
        return LayoutInflater.from(context).inflate(R.layout.board_status_empty_view, null);
    }
}
