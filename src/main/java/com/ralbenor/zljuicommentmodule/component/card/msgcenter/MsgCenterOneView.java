/*
 * Message-center card showing a title and a content line from ui_msg_center_one_layout. bindViews
 * finds tv_title and tv_content while the base constructor runs, and setData writes both from a
 * MessageCenterDetailBean.
 */
package com.ralbenor.zljuicommentmodule.component.card.msgcenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.MessageCenterDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 消息中心 样式一（标题 content）
 *
 */

public class MsgCenterOneView extends BaseMsgCenterCardView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by bindViews during the superclass constructor; these fields must stay without
     * initializers, since an initializer would run afterwards and reset them to null.
     */
    private TextView titleView;
    private TextView contentView;

    public MsgCenterOneView(@NonNull Context context) {
        this(context, null);
    }

    public MsgCenterOneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgCenterOneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.contentView = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public int getInflateView() {
        return R.layout.ui_msg_center_one_layout;
    }

    /**
     * The class extends the raw base type, so this overrides the base setData; an argument that is
     * not a MessageCenterDetailBean fails the cast with ClassCastException.
     */
    @Override
    public void setData(Object mDataBean) {
        if (PatchProxy.proxy(new Object[]{mDataBean}, this, changeQuickRedirect, false, 36548, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        setData((MessageCenterDetailBean) mDataBean);
    }

    /**
     * The bean must be non-null because its getters are called directly. A null or empty title or
     * content is written as an empty string, so a reused card never keeps the previous text.
     */
    public void setData(MessageCenterDetailBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 36547, new Class[]{MessageCenterDetailBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the bean first so a click on the card hands this same bean to the listener.
        super.setData(data);
        String str = "";
        this.titleView.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        TextView textView = this.contentView;
        if (!TextUtils.isEmpty(data.getContent())) {
            str = data.getContent();
        }
        textView.setText(str);
    }
}
