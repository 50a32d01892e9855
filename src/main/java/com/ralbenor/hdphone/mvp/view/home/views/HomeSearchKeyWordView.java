/*
 * Rotates search-box keywords in a ZljViewSwitcher, with each keyword entering from the bottom and
 * leaving to the top. setData stops any rotation, stores the list and resets the counter. For a
 * non-empty list it installs an adapter of two text views and calls showNext with whether there is
 * more than one keyword. Each time the switcher reports a shown view with its shuffling number,
 * the number is mapped onto the list by modulo, so keywords cycle in order. setTextViewUI fills
 * that view and records the keyword, which getCurData returns.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.List;

public class HomeSearchKeyWordView extends ZljViewSwitcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String TAG = getClass().getSimpleName();
    private List<HomeSearchKeywordBean.DataBean.KeywordBean> mDatas;
    private HomeSearchKeywordBean.DataBean.KeywordBean mCurrentData;
    /**
     * The last shuffling number passed to onViewShown; setData resets it to 0.
     */
    private long mShufflingNumber;
    public HomeSearchKeyWordView(Context context) {
        this(context, null);
    }

    public HomeSearchKeyWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(context, R.anim.anim_enter_from_bottom);
        setOutAnimation(context, R.anim.anim_exit_to_top);
    }

    /**
     * Builds a 14dip single-line text view with a trailing ellipsis; given null data,
     * setTextViewUI returns early and the view stays empty.
     */
    private TextView createTextView(HomeSearchKeywordBean.DataBean.KeywordBean kwData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{kwData}, this, changeQuickRedirect, false, 12482, new Class[]{HomeSearchKeywordBean.DataBean.KeywordBean.class}, TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        TextView textView = new TextView(getContext());
        // textview初始化设置
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // 绑定数据
        setTextViewUI(textView, kwData);
        return textView;
    }

    @Nullable
    public HomeSearchKeywordBean.DataBean.KeywordBean getCurData() {
        return mCurrentData;
    }

    public List<HomeSearchKeywordBean.DataBean.KeywordBean> getDatas() {
        return mDatas;
    }

    public long getShufflingNumbers() {
        return mShufflingNumber;
    }

    /**
     * 设置轮播数据
     *
     * @param datas        轮播数据
     * @param shufflingTime 轮播时间
     */
    public void setData(@Nullable final List<HomeSearchKeywordBean.DataBean.KeywordBean> datas, long shufflingTime) {
        if (PatchProxy.proxy(new Object[]{datas, new Long(shufflingTime)}, this, changeQuickRedirect, false, 12481, new Class[]{List.class, long.class}, Void.TYPE).isSupported) {
            return;
        }
        stop();
        mDatas = datas;
        mShufflingNumber = 0;
        // When BeanUtils.isNEmpty(datas) holds, the method returns with rotation stopped, after
        // the stored list has already been replaced.
        if(BeanUtils.isNEmpty(datas)){
            return;
        }
        setShufflingTime(shufflingTime);
        setSwitchAdapter(new SwitchAdapter() {
            @Override
            public List<View> getViews() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12488, new Class[0], List.class);
                if (result.isSupported) {
                    return (List<View>) result.result;
                }
                // Two empty views are enough because their content is set only in onViewShown,
                // when each one is shown.
                return Arrays.asList(createTextView(null), createTextView(null));
            }

            @Override
            public void onViewShown(@NonNull View view, long shufflingNumber) {
                if (PatchProxy.proxy(new Object[]{view, new Long(shufflingNumber)}, this, changeQuickRedirect, false, 12487, new Class[]{View.class, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    // For example, with 3 keywords and shuffling number 7, the index is 7 % 3 = 1.
                    // The int cast is exact because the remainder is always below the list size.
                    int index = (int) (shufflingNumber % datas.size());
                    setTextViewUI(tv, datas.get(index));
                    mShufflingNumber = shufflingNumber;
                }
            }
        });
        showNext(datas.size() > 1);
    }

    public void setTextViewUI(TextView textView, HomeSearchKeywordBean.DataBean.KeywordBean data) {
        if (PatchProxy.proxy(new Object[]{textView, data}, this, changeQuickRedirect, false, 12483, new Class[]{TextView.class, HomeSearchKeywordBean.DataBean.KeywordBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null view or keyword changes nothing, including mCurrentData.
        if (textView == null || data == null) {
            return;
        }
        textView.setText(data.getTitle());
        // The keyword's own color is used, with #C6C6C6 as the fallback.
        textView.setTextColor(ColorTools.parseColorOrFallback(data.getColor(), "#C6C6C6"));
        // Records the keyword last bound to any view, so getCurData follows what is being shown.
        mCurrentData = data;
    }


    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12484, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only delegates to the switcher after the PatchProxy check.
        super.start();
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12485, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.stop();
    }

}
