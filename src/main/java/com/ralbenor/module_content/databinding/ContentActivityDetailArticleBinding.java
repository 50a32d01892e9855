/*
 * Binds R.layout.content_activity_detail_article. inflate inflates the layout and hands the root
 * to bind, which looks up four required child views by ID and wraps the included header in its own
 * binding. bind throws NullPointerException naming the first ID it cannot find, and it casts the
 * root to LinearLayout. The resulting object keeps the root and the found views in final fields.
 * Each static method and getRoot first offers its call to PatchProxy and returns the proxy's
 * result when supported.
 */
package com.ralbenor.module_content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.widght.ContentBackView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <pre>
 *     desc   : 帖子详情-全文
 * </pre>
 */
public final class ContentActivityDetailArticleBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Private, so instances come only from bind, which passes views already checked to be
     * non-null.
     */
    private ContentActivityDetailArticleBinding(@NonNull LinearLayout rootLayout,
                                                @NonNull ContentBackView contentBack,
                                                @NonNull FrameLayout flActivityContainer,
                                                @NonNull ContentIncludeDetailHeaderBinding includeDetailHeader,
                                                @NonNull StatusView statusView) {
        this.rootLayout = rootLayout;
        this.contentBack = contentBack;
        this.flActivityContainer = flActivityContainer;
        this.includeDetailHeader = includeDetailHeader;
        this.statusView = statusView;
    }

    @NonNull
    public final ContentBackView contentBack;
    @NonNull
    public final FrameLayout flActivityContainer;
    @NonNull
    public final ContentIncludeDetailHeaderBinding includeDetailHeader;
    @NonNull
    public final StatusView statusView;

    @NonNull
    public static ContentActivityDetailArticleBinding bind(@NonNull View rootView) {
        // Static methods pass null as the target and true as the static flag to PatchProxy.proxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 23188,
                new Class[]{View.class}, ContentActivityDetailArticleBinding.class);
        if (proxy.isSupported) {
            return (ContentActivityDetailArticleBinding) proxy.result;
        }
        // id always holds the last ID tried, so after a break it names the missing view. Example:
        // if contentBack and fl_activity_container are found but include_detail_header is absent,
        // id is left at R.id.include_detail_header.
        int id;
        missingId:
        {
            id = R.id.contentBack;
            ContentBackView contentBack = rootView.findViewById(id);
            if (contentBack == null) {
                break missingId;
            }

            id = R.id.fl_activity_container;
            FrameLayout flActivityContainer = rootView.findViewById(id);
            if (flActivityContainer == null) {
                break missingId;
            }

            id = R.id.include_detail_header;
            View includeDetailHeader = rootView.findViewById(id);
            if (includeDetailHeader == null) {
                break missingId;
            }
            // The included header's root view is handed to its own binding class, and that
            // binding, not the raw View, is what gets stored.
            ContentIncludeDetailHeaderBinding binding = ContentIncludeDetailHeaderBinding.bind(includeDetailHeader);

            id = R.id.status_view;
            StatusView statusView = rootView.findViewById(id);
            if (statusView == null) {
                break missingId;
            }
            // The root itself is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException here.
            return new ContentActivityDetailArticleBinding((LinearLayout) rootView, contentBack, flActivityContainer,
                    binding, statusView);
        }
        // Reached only through a break. getResourceName turns the ID into its resource name for
        // the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @NonNull
    public static ContentActivityDetailArticleBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 23186, new Class[]{LayoutInflater.class}, ContentActivityDetailArticleBinding.class);
        if (proxy.isSupported) {
            return (ContentActivityDetailArticleBinding) proxy.result;
        }
        // Passes a null parent and false, so the root is inflated without a parent and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentActivityDetailArticleBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 23187, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ContentActivityDetailArticleBinding.class);
        if (proxy.isSupported) {
            return (ContentActivityDetailArticleBinding) proxy.result;
        }
        // attachToRoot is false, so the parent only supplies layout parameters. When
        // attachToParent is true the root is added explicitly, which requires a non-null parent.
        View root = inflater.inflate(R.layout.content_activity_detail_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }


    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23189, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return this.getRootLayout();
    }

}
