/*
 * Shows one highlighted comment as a rounded light-grey card with several parts: an optional icon
 * loaded from like_icon, the nickname in grey followed by the comment text, a like-count label,
 * and an optional image or video thumbnail. setData fills each child from a HotCommentBean, shows
 * or hides it, and keeps the bean. The two click handlers later read that bean to open its jump
 * URL or to pass its media to the OnContentItemClickListener. Each method first offers its call to
 * PatchProxy, and when the result reports isSupported the method body is skipped.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.image.builder.data.ZljAspectRatio;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.HotCommentBean;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@NBSInstrumented
public class HotCommentView extends ConstraintLayout {
    private TextView nameText;
    private ImageView mediaImage;
    private ImageView playerIcon;
    private ImageView titleImage;
    /**
     * Receives click callbacks; it may stay null, and every use checks it first.
     */
    private OnContentItemClickListener listener;
    private Context context;
    /**
     * Last non-null bean given to setData; until setData runs, both click handlers do nothing
     * beyond tracking.
     */
    private HotCommentBean data;
    private TextView likeNumText;
    public static ChangeQuickRedirect changeQuickRedirect;

    public HotCommentView(Context context) {
        this(context, null);
    }

    public HotCommentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView gets the constructor parameter because the context field is only assigned on
        // the next line.
        initView(context);
        this.context = context;
        this.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#F8F8F8"), 6.0F));
        // View.setPadding takes raw pixels, so this is 16px on every side, not 16dp.
        this.setPadding(16, 16, 16, 16);
        // The card starts hidden, and setData changes only its children, so the owner must make
        // this view visible itself.
        this.setVisibility(GONE);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35491, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as the root attaches the layout's children to this view and returns
        // this, so the lookups below search this view's own children.
        View rootView = inflate(context, R.layout.ui_hotcomment_view, this);
        titleImage = rootView.findViewById(R.id.iv_title);
        nameText = rootView.findViewById(R.id.tv_name_content);
        mediaImage = rootView.findViewById(R.id.hot_img);
        playerIcon = rootView.findViewById(R.id.player);
        likeNumText = rootView.findViewById(R.id.like_num);
        // A tap on the card itself goes to onTitleClick, while the media thumbnail has its own
        // handler for previews.
        ViewBindUtil.setNoFastClickListener(this, this::onTitleClick);
        ViewBindUtil.setNoFastClickListener(mediaImage, this::onMediaClick);
    }

    private void onTitleClick(View view) {
        // Enter and exit calls must pair, so every return path, including the patched one, calls
        // onClickEventExit.
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35496, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (data != null) {
            // Without a jump URL the click does nothing, and the listener is told only after the
            // URL has been handed to interceptActivityUrl.
            if (data.getJump_url() != null) {
                ActivityUrlInterceptUtils.interceptActivityUrl(data.getJump_url(), getContext());
                if (listener != null) {
                    listener.onContentClick("查看热评评论");
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onMediaClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35495, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (data != null) {
            // Types "1" and "2" are both treated as images and "3" as video; any other value
            // ignores the click.
            if (TextUtils.equals("1", data.getMedia_type()) || TextUtils.equals("2", data.getMedia_type())) {
                if (listener != null) {
                    // Wraps the single media URL in a one-element list so the preview opens at
                    // index 0.
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.add(data.getMedia_url());
                    listener.onImagePreview(imageList, 0, "查看热评图片");
                }
            } else if (TextUtils.equals("3", data.getMedia_type())) {
                if (listener != null) {
                    listener.onVideoClick(data.getVideo_cover_url(), data.getMedia_url(), "查看热评视频");
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void loadTitleImage(String url, String wOh) {
        if (PatchProxy.proxy(new Object[]{url, wOh}, this, changeQuickRedirect, false, 35493, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The aspect ratio is built from 36dp converted to pixels, the wOh proportion string and
        // 2.4f, and start() queues the load into titleImage.
        ZljImageLoader.createImageFrom(getContext())
                .fromUrl(url)
                .into(titleImage)
                .aspectRatio(ZljAspectRatio.fromString(ZljUtils.getDimenUtil().dpToPx(36f), wOh, 2.4f))
                .start();
    }

    private void setNickAndContent(String nick, String content) {
        if (PatchProxy.proxy(new Object[]{nick, content}, this, changeQuickRedirect, false, 35494, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty nickname hides the whole line, comment text included.
        if (!BeanUtils.isEmpty(nick)) {
            nameText.setVisibility(VISIBLE);
            SpannableString spannableString = new SpannableString(nick + content);
            // Only the nickname's characters are grey; for nick "Ann:" and content "nice" the text
            // is "Ann:nice" and the span covers indices 0 to 4.
            spannableString.setSpan(new ForegroundColorSpan(ColorTools.parseColor("#666666")), 0, nick.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            nameText.setText(spannableString);
        } else {
            nameText.setVisibility(GONE);
        }
    }

    public void setData(HotCommentBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35492, new Class[]{HotCommentBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null bean is ignored, so the previous data and child visibility stay as they were.
        if (data != null) {
            this.data = data;
            setNickAndContent(data.getNick_name(), data.getContent());
            if (!BeanUtils.isEmpty(data.getLike_icon())) {
                titleImage.setVisibility(VISIBLE);
                loadTitleImage(data.getLike_icon(), data.getLike_icon_proportion());
            } else {
                titleImage.setVisibility(GONE);
            }
            if (!BeanUtils.isEmpty(data.getLike_num_desc())) {
                likeNumText.setVisibility(VISIBLE);
                likeNumText.setText(data.getLike_num_desc());
            } else {
                likeNumText.setVisibility(GONE);
            }

            if (TextUtils.equals("1", data.getMedia_type()) || TextUtils.equals("2", data.getMedia_type())) {
                if (!BeanUtils.isEmpty(data.getMedia_url())) {
                    playerIcon.setVisibility(GONE);
                    mediaImage.setVisibility(VISIBLE);
                    // With no proportion string the thumbnail keeps whatever size it already had
                    // from the layout or an earlier call.
                    if (!TextUtils.isEmpty(data.getMedia_proportion())) {
                        // Width is fixed at 140dp and height is width divided by the ratio; "2"
                        // gives 70dp, and unparsable text falls back to 1.0, giving a 140dp
                        // square.
                        float ratio = StringUtils.toFloatOrDefault(data.getMedia_proportion(), 1.0f);
                        int width = Dimen2Utils.dpToPx(getContext(), 140.0f);
                        int height = (int) (width / ratio);
                        // Tall images are capped at a square; a ratio of "0.5" would give 280dp
                        // and is cut to 140dp.
                        if (height > Dimen2Utils.dpToPx(getContext(), 140.0f)) {
                            height = Dimen2Utils.dpToPx(getContext(), 140.0f);
                        }
                        ImageUtils.setViewSize(mediaImage, width, height);
                    }
                    // The image is loaded with all four corners rounded by 6dp.
                    ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), data.getMedia_url(), mediaImage, 0, Dimen2Utils.dpToPx(getContext(), 6.0f), RoundedCornersTransformation.CornerType.ALL);
                } else {
                    mediaImage.setVisibility(GONE);
                    playerIcon.setVisibility(GONE);
                }
            } else if (TextUtils.equals("3", data.getMedia_type())) {
                // A video is shown only when a cover URL exists, and the cover URL is what gets
                // loaded into the thumbnail.
                if (!BeanUtils.isEmpty(data.getVideo_cover_url())) {
                    playerIcon.setVisibility(VISIBLE);
                    mediaImage.setVisibility(VISIBLE);
                    if (!TextUtils.isEmpty(data.getMedia_proportion())) {
                        float ratio = StringUtils.toFloatOrDefault(data.getMedia_proportion(), 1.0f);
                        int width = Dimen2Utils.dpToPx(getContext(), 140.0f);
                        int height = (int) (width / ratio);
                        // Video covers may be taller than images; a ratio of "0.5" gives 280dp,
                        // which is capped at 192.5dp.
                        if (height > Dimen2Utils.dpToPx(getContext(), 192.5f)) {
                            height = Dimen2Utils.dpToPx(getContext(), 192.5f);
                        }
                        ImageUtils.setViewSize(mediaImage, width, height);
                    }
                    ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), data.getVideo_cover_url(), mediaImage, 0, Dimen2Utils.dpToPx(getContext(), 6.0f), RoundedCornersTransformation.CornerType.ALL);
                } else {
                    mediaImage.setVisibility(GONE);
                }
            } else {
                // An unknown or missing media type hides both the thumbnail and the play icon.
                playerIcon.setVisibility(GONE);
                mediaImage.setVisibility(GONE);
            }
        }
    }

    public void setOnContentItemClickListener(OnContentItemClickListener listener) {
        this.listener = listener;
    }
}
