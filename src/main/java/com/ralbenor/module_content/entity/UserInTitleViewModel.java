/*
 * Checks a nickname the user typed and reports the outcome to a view through OnViewChangeListener:
 * a toast for a rejected name, or a commit for an accepted one. It also keeps the typed length for
 * an "n/10" counter and stores a recommended name for the view to show. setOnViewChangeListener
 * must be called before checkNickName, because that method calls the listener without a null
 * check, while the other callers skip it when unset. The nested SoftKeyBoardListener detects the
 * soft keyboard by watching the visible height of an activity's decor view and reports how far it
 * moved.
 */
package com.ralbenor.module_content.entity;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UserInTitleViewModel {
    /**
     * Robust hot-patch redirect consulted by PatchProxy at the top of each method below; when the
     * proxy reports isSupported, the patched result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //最大可输入长度
    public final int NAME_MAX_LENGTH = 10;
    public final String KEY_USER_IN_TITLE = "user_in_title";
    /**
     * Last non-empty name passed to setNickName; it starts empty, and empty or null input never
     * overwrites it.
     */
    public String recommend_nickname = "";
    /**
     * Typed length shown on the left of the counter text; only setEtNameSize changes it.
     */
    private int etNameSize = 0;
    private OnViewChangeListener onViewChangeListener;

    /**
     * Rules are tried in order and only the first failing one is reported. For example, "a" fails
     * the two-character minimum, and "ab" with current name "ab" gets the same-name toast. Only a
     * name passing all three is committed.
     */
    public void checkNickName(String nickName, String currentNickName) {
        if (PatchProxy.proxy(new Object[]{nickName, currentNickName}, this, changeQuickRedirect, false, 23756, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // isEmpty is true for both null and "", so null input gets the first toast before length()
        // is ever called.
        if (TextUtils.isEmpty(nickName)) {
            onViewChangeListener.showToast("请输入昵称");
        } else if (nickName.length() < 2) {
            onViewChangeListener.showToast("昵称最少要两个字符哦");
        } else if (TextUtils.equals(nickName, currentNickName)) {
            onViewChangeListener.showToast("与当前昵称一样，换一个试试");
        } else {
            onViewChangeListener.commitNickName(nickName);
        }
    }

    public String getNumText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23753, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // For example, etNameSize 3 yields "3/10".
        return etNameSize + "/" + NAME_MAX_LENGTH;
    }

    /**
     * Stores the new length and asks the view to refresh its counter; it returns this, so calls
     * can be chained after setOnViewChangeListener.
     */
    public UserInTitleViewModel setEtNameSize(int etNameSize) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(etNameSize)}, this, changeQuickRedirect, false, 23754, new Class[]{Integer.TYPE}, UserInTitleViewModel.class);
        if (proxy.isSupported) {
            return (UserInTitleViewModel) proxy.result;
        }
        this.etNameSize = etNameSize;
        if (onViewChangeListener != null) {
            onViewChangeListener.setNumText();
        }
        return this;
    }

    /**
     * Null or empty names are ignored, which keeps the previous recommendation and leaves the view
     * untouched.
     */
    public void setNickName(String nickName) {
        if (PatchProxy.proxy(new Object[]{nickName}, this, changeQuickRedirect, false, 23755, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(nickName)) {
            recommend_nickname = nickName;
            if (onViewChangeListener != null)
                onViewChangeListener.setDefaultNickName(nickName);
        }
    }

    /**
     * Returns this so setup can chain, e.g. setOnViewChangeListener(l).setEtNameSize(0).
     */
    public UserInTitleViewModel setOnViewChangeListener(OnViewChangeListener onViewChangeListener) {
        this.onViewChangeListener = onViewChangeListener;
        return this;
    }

    //页面操作BaseVM->V
    public interface OnViewChangeListener {
        //设置显示的字数
        void setNumText();

        //设置昵称
        void setDefaultNickName(String nickName);

        //显示toast显示
        void showToast(String tip);

        //提交昵称
        void commitNickName(String nickName);
    }


    //软键盘显示隐藏监听类
    public static class SoftKeyBoardListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Baseline height compared with each new layout; 0 means no baseline yet, so the first
         * layout pass only records it.
         */
        int rootViewVisibleHeight;//纪录根视图的显示高度
        private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
        private View rootView;//activity的根视图

        public SoftKeyBoardListener(Activity activity) {
            //获取activity的根视图
            rootView = activity.getWindow().getDecorView();

            //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23757, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    //获取当前根视图在屏幕上显示的大小
                    Rect r = new Rect();
                    // Fills r with the part of the window not covered by system decorations such
                    // as the keyboard, so its height shrinks while the keyboard is up.
                    rootView.getWindowVisibleDisplayFrame(r);

                    int visibleHeight = r.height();
                    // First pass: with nothing to compare against, only record the height.
                    if (rootViewVisibleHeight == 0) {
                        rootViewVisibleHeight = visibleHeight;
                        return;
                    }

                    //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
                    if (rootViewVisibleHeight == visibleHeight) {
                        return;
                    }

                    //根视图显示高度变小超过200，可以看作软键盘显示了
                    if (rootViewVisibleHeight - visibleHeight > 200) {
                        if (onSoftKeyBoardChangeListener != null) {
                            onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                        }
                        // Moving the baseline to the keyboard-open height lets the later rise back
                        // to 1920 be measured as 820 and reported as a hide.
                        rootViewVisibleHeight = visibleHeight;
                        return;
                    }

                    //根视图显示高度变大超过200，可以看作软键盘隐藏了
                    if (visibleHeight - rootViewVisibleHeight > 200) {
                        if (onSoftKeyBoardChangeListener != null) {
                            onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                        }
                        rootViewVisibleHeight = visibleHeight;
                    }

                }
            });

        }

        /**
         * May be left unset; both callbacks are skipped while it is null, but the baseline still
         * updates.
         */
        public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
            this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
        }

        public interface OnSoftKeyBoardChangeListener {
            void keyBoardShow(int height);

            void keyBoardHide(int height);
        }

    }
}
