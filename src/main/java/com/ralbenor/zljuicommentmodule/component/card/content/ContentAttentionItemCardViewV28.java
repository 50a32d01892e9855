/*
 * Renders one feed card as a RelativeLayout built from a fixed layout. The card has an author row,
 * body text, a media block that is either a video player or a grid of image tiles, a card tag, a
 * hot comment and a bottom bar. Callers push data through the setters, which mostly forward to
 * child views or to the shared CardCommonHelper. setImgsFromJson parses a JSON image list and
 * keeps it in imgsList, then builds the media block through bindImages, addImageRows and
 * addImageGroup; the tile click handlers later index back into that same list. Clicks leave the
 * card only after setOnContentItemClickListener has handed one listener to this view and to its
 * child views.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.AttentionBottomView;
import com.ralbenor.zljuicommentmodule.component.card.BodyView;
import com.ralbenor.zljuicommentmodule.component.card.CardTagView;
import com.ralbenor.zljuicommentmodule.component.card.ContentCardPlayerView;
import com.ralbenor.zljuicommentmodule.component.card.HotCommentView;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.HotCommentBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ImgsList;
import com.ralbenor.zljuicommentmodule.component.card.helper.CardCommonHelper;
import com.ralbenor.zljuicommentmodule.component.card.helper.OnCardHelper;
import com.ralbenor.zljuicommentmodule.component.card.helper.TextRichHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IContentAttentionPropertyEvent;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.ContentCardStyler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Implements the property setters of IContentAttentionPropertyEvent, and OnCardHelper through
 * getHelper, which exposes the single CardCommonHelper. Nearly every method first calls
 * PatchProxy.proxy and skips its whole body when the result reports isSupported.
 */
@NBSInstrumented
public class ContentAttentionItemCardViewV28 extends RelativeLayout implements IContentAttentionPropertyEvent, OnCardHelper {
    /**
     * Passed, together with a per-method integer, to each PatchProxy.proxy call in this class; the
     * anonymous attention click class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BodyView bodyView;
    private RelativeLayout imgsLayout;
    /**
     * Holds the author row views (avatar, name, time, follow button). It is public and is also
     * returned by getHelper, so outside code reaches the same instance.
     */
    public CardCommonHelper cardHelper = new CardCommonHelper();
    private AttentionBottomView attentionBottomView;
    /**
     * Assigned only in setOnContentItemClickListener. Every click path checks it for null, so
     * clicks before that call reach no listener.
     */
    private OnContentItemClickListener itemClickListener;
    private CardTagView cardTagView;
    private HotCommentView hotCommentView;
    /**
     * Last list parsed by setImgsFromJson. Tile clicks turn a row start plus a tile position into
     * an index into this list, so its order must match the order in which the tiles were built.
     */
    private ArrayList<ImgsList> imgsList;
    private ContentCardPlayerView videoPlayerView;
    /**
     * Used by the image methods to create tiles and badges and to convert dp to px.
     */
    private Context context;


    public ContentAttentionItemCardViewV28(Context context) {
        this(context, null);
    }

    public ContentAttentionItemCardViewV28(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentAttentionItemCardViewV28(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs before this.context is assigned, so anything inside it must use its
        // parameter rather than the field.
        initView(context);
        this.context = context;
    }

    /**
     * Inflates the card layout directly into this view, since this is passed as the parent, and
     * caches the child views. It then wires three click paths: the follow button through the
     * helper's AttentionClick, and the avatar and name through debounced listeners.
     */
    private void initView(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36210, new Class[]{Context.class}, Void.TYPE).isSupported) {
            View inflate = View.inflate(context, R.layout.ui_layout_headline_list_attention_card28, this);
            this.bodyView = inflate.findViewById(R.id.body);
            this.attentionBottomView = inflate.findViewById(R.id.attention_bottom);
            this.imgsLayout = inflate.findViewById(R.id.imgs);
            this.cardTagView = inflate.findViewById(R.id.card_tag);
            this.hotCommentView = inflate.findViewById(R.id.hotCommentView);
            this.videoPlayerView = inflate.findViewById(R.id.video);
            this.cardHelper.bindViews(inflate);
            this.cardHelper.setAttentionClick(new CardCommonHelper.AttentionClick() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    // The enter and exit calls bracket the whole handler, so exit runs whether or
                    // not the body is skipped.
                    NBSActionInstrumentation.onClickEventEnter(view);
                    // Forwards only when a listener is set. Unlike the avatar, name and image
                    // handlers, this one does not call AutoTrackClick.
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36232, new Class[]{View.class}, Void.TYPE).isSupported && ContentAttentionItemCardViewV28.this.itemClickListener != null) {
                        ContentAttentionItemCardViewV28.this.itemClickListener.onAttentionClick(view);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // onAvatarClick and onNameClick both report onUserIconClick, so the listener can tell
            // them apart only by the view it receives.
            ViewBindUtil.setNoFastClickListener(this.cardHelper.getUserIcon(), view -> onAvatarClick(view));
            ViewBindUtil.setNoFastClickListener(this.cardHelper.getUserNameText(), view -> onNameClick(view));
        }
    }

    @Override
    public void setHighlightTitle(String userName, String groupName, String groupId) {
        // Delegates to ContentCardStyler with this card, so the styling lives in that class rather
        // than here.
        ContentCardStyler.setNameInfo(this, userName, groupName, groupId);
    }

    public void setTime(String time) {
        if (!PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 36220, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Null and empty input both set an empty string, so the time text shown by the
            // previous call is always overwritten.
            if (!TextUtils.isEmpty(time)) {
                this.cardHelper.setTimeText(time);
            } else {
                this.cardHelper.setTimeText("");
            }
        }
    }

    /**
     * A null string or a null parse result hides both the grid and the player. Otherwise the
     * parsed list replaces imgsList, the grid is made visible and bindImages chooses between the
     * video, single-image and row layouts. Malformed JSON throws from Gson and is not caught here.
     */
    public void setImgsFromJson(String imgJson, String itemType) {
        ArrayList<ImgsList> list;
        if (PatchProxy.proxy(new Object[]{imgJson, itemType}, this, changeQuickRedirect, false, 36215, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The TypeToken supplies the generic List<ImgsList> type that Gson needs to build ImgsList
        // elements rather than plain maps.
        if (imgJson != null && (list = (ArrayList) new Gson().fromJson(imgJson, new TypeToken<List<ImgsList>>() {
        }.getType())) != null) {
            this.imgsList = list;
            this.imgsLayout.setVisibility(View.VISIBLE);
            bindImages(list, itemType);
        } else {
            this.imgsLayout.setVisibility(View.GONE);
            this.videoPlayerView.setVisibility(View.GONE);
        }
    }

    public void setOnContentItemClickListener(OnContentItemClickListener onContentItemClickListener) {
        // Fans the same listener out to this view and to each child view, so one call routes every
        // click on the card.
        if (!PatchProxy.proxy(new Object[]{onContentItemClickListener}, this, changeQuickRedirect, false, 36209, new Class[]{OnContentItemClickListener.class}, Void.TYPE).isSupported) {
            this.itemClickListener = onContentItemClickListener;
            // Each child is null-checked because findViewById returns null when the inflated
            // layout lacks that id.
            if (this.attentionBottomView != null) {
                this.attentionBottomView.setOnContentItemClickListener(onContentItemClickListener);
            }
            if (this.hotCommentView != null) {
                this.hotCommentView.setOnContentItemClickListener(onContentItemClickListener);
            }
            if (this.cardHelper != null) {
                this.cardHelper.setOnContentItemClickListener(this.itemClickListener);
            }
            if (this.videoPlayerView != null) {
                this.videoPlayerView.setOnContentItemClickListener(this.itemClickListener);
            }
            if (this.cardTagView != null) {
                this.cardTagView.setOnContentItemClickListener(this.itemClickListener);
            }
            if (this.bodyView != null) {
                this.bodyView.setOnContentItemClickListener(this.itemClickListener);
            }
        }
    }

    public void setCommentNum(String num) {
        if (!PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 36224, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Passes the count text on unchanged; any formatting is left to AttentionBottomView.
            this.attentionBottomView.setCommentNum(num);
        }
    }

    @Override
    public void setHighlightUserName(String userName, String tag, String tag2) {
        // There are three cases. An empty name clears the text. A name with a non-empty tag
        // becomes rich text built by TextRichHelper from tag, name and tag2. Otherwise the plain
        // name is shown.
        if (!PatchProxy.proxy(new Object[]{userName, tag, tag2}, this, changeQuickRedirect, false, 36219, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            if (!TextUtils.isEmpty(userName)) {
                if (!BeanUtils.isEmpty(tag)) {
                    this.cardHelper.getUserNameText().setText(TextRichHelper.buildHighlightText(tag, userName, tag2));
                } else {
                    this.cardHelper.getUserNameText().setText(userName);
                }
            } else {
                this.cardHelper.getUserNameText().setText("");
            }
        }
    }

    public void setAvatar(String avatarUrl, String icon) {
        if (!PatchProxy.proxy(new Object[]{avatarUrl, icon}, this, changeQuickRedirect, false, 36225, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // content_defaut_icon is passed to the loader as its default image. The author badge
            // icon is loaded separately through the helper.
            ImageLoaderV4.getInstance().displayImage(getContext(), avatarUrl, this.cardHelper.getUserIcon(), R.drawable.content_defaut_icon);
            this.cardHelper.loadAuthorIcon(getContext(), icon);
        }
    }

    public void setBodyExtra(String title, String content, String contentIcon, String tag, String extra) {
        if (!PatchProxy.proxy(new Object[]{title, content, contentIcon, tag, extra}, this, changeQuickRedirect, false, 36214, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            // Forwards all five body strings to BodyView in one call; the body is silently left
            // unchanged when the view is absent.
            if (this.bodyView != null) {
                this.bodyView.setRichContent(title, content, contentIcon, tag, extra);
            }
        }
    }

    public void setBodyContent(String content, String displayType, String titleSeeMore, String contentSeeMore) {
        if (!PatchProxy.proxy(new Object[]{content, displayType, titleSeeMore, contentSeeMore}, this, changeQuickRedirect, false, 36221, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            if (this.bodyView != null) {
                // Forwards the content, display type and both see-more texts to BodyView together.
                this.bodyView.setBodyData(content, displayType, titleSeeMore, contentSeeMore);
            }
        }
    }

    public void setStarNum(String num) {
        if (!PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 36223, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Passes the star count text straight to the bottom bar.
            this.attentionBottomView.setStar(num);
        }
    }

    public void setAttention(boolean real) {
        // The boolean is boxed as a Byte of 1 or 0 for PatchProxy, as in the other boolean
        // setters.
        if (!PatchProxy.proxy(new Object[]{new Byte(real ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 36222, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // True gives the followed look: grey text, grey shape and no add icon. False restores
            // the red look with the add icon visible. Both branches set text, colour, icon
            // visibility and background, so the button never mixes the two styles.
            if (real) {
                this.cardHelper.getAttentionText().setText("已关注");
                this.cardHelper.getAddIcon().setVisibility(View.GONE);
                this.cardHelper.getAttentionText().setTextColor(Color.parseColor("#FF999999"));
                this.cardHelper.getAttentionLayout().setBackgroundResource(R.drawable.ui_shape_attention_gray);
                return;
            }
            this.cardHelper.getAddIcon().setVisibility(View.VISIBLE);
            this.cardHelper.getAttentionText().setText("关注");
            this.cardHelper.getAttentionText().setTextColor(Color.parseColor("#FFFF1B1A"));
            this.cardHelper.getAttentionLayout().setBackgroundResource(R.drawable.ui_shape_attention_red);
        }
    }

    @Override
    public CardCommonHelper getHelper() {
        return this.cardHelper;
    }

    public void setUserName(String name) {
        if (!PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 36226, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (!TextUtils.isEmpty(name)) {
                this.cardHelper.getUserNameText().setText(name);
            } else {
                this.cardHelper.getUserNameText().setText("");
            }
        }
    }

    public void setAttentionVisible(int visibility) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 36227, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // The value goes straight to setVisibility, so callers pass View.VISIBLE,
            // View.INVISIBLE or View.GONE.
            this.cardHelper.getAttentionLayout().setVisibility(visibility);
        }
    }

    private void bindImages(ArrayList<ImgsList> images, String itemType) {
        if (!PatchProxy.proxy(new Object[]{images, itemType}, this, changeQuickRedirect, false, 36216, new Class[]{ArrayList.class, String.class}, Void.TYPE).isSupported) {
            // Clearing first makes each bind replace the previous tiles instead of appending to
            // them.
            this.imgsLayout.removeAllViews();
            // An empty list hides the player but leaves imgsLayout visible with no children,
            // because setImgsFromJson has already shown it.
            if (images.size() == 0) {
                this.videoPlayerView.setVisibility(View.GONE);
                // The card tag is re-anchored under whichever view is showing.
                if (this.cardTagView.getLayoutParams() instanceof LayoutParams) {
                    ((LayoutParams) this.cardTagView.getLayoutParams()).addRule(BELOW, R.id.imgs);
                }
            } else if (images.size() != 1) {
                // Two or more items always become rows of tiles, even when some are videos; a
                // video then shows as a tile with a play icon.
                this.videoPlayerView.setVisibility(View.GONE);
                this.imgsLayout.setVisibility(View.VISIBLE);
                addImageRows(images, itemType);
            } else {
                // Exactly one item: a type "2" item fills the video player, and any other type
                // becomes one large image in the grid layout.
                ImgsList firstImage = images.get(0);
                if (firstImage != null) {
                    if (TextUtils.equals("2", firstImage.getType())) {
                        this.videoPlayerView.setVisibility(View.VISIBLE);
                        this.imgsLayout.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(firstImage.getProportion())) {
                            // Worked example at density 3: width is 200dp = 600 px. A proportion
                            // of "1.5" gives 400; "0.5" gives 1200, which the cap reduces to 550.
                            // A proportion of "0" divides to Infinity, which the int cast turns
                            // into Integer.MAX_VALUE, so the cap also yields 550.
                            float proportion = StringUtils.toFloatOrDefault(firstImage.getProportion(), 1.0f);
                            int width = Dimen2Utils.dpToPx(this.context, 200.0f);
                            int height = (int) (((float) width) / proportion);
                            // height is capped at 550 px
                            if (height > 550) {
                                height = 550;
                            }
                            // Layout params are rewritten only when the player already has some.
                            // With an empty proportion the player keeps its layout-defined size.
                            ViewGroup.LayoutParams layoutParams = this.videoPlayerView.getLayoutParams();
                            if (layoutParams != null) {
                                layoutParams.width = width;
                                layoutParams.height = height;
                                this.videoPlayerView.setLayoutParams(layoutParams);
                            }
                        }
                        // setData receives the whole item, so the player reads its own URLs from
                        // it.
                        this.videoPlayerView.setData(firstImage);
                        if (this.cardTagView.getLayoutParams() instanceof LayoutParams) {
                            ((LayoutParams) this.cardTagView.getLayoutParams()).addRule(BELOW, R.id.video);
                            // Both returns end the method; the non-video code below runs only when
                            // the single item is not type "2".
                            return;
                        }
                        return;
                    }
                    this.imgsLayout.setVisibility(View.VISIBLE);
                    this.videoPlayerView.setVisibility(View.GONE);
                    if (this.cardTagView.getLayoutParams() instanceof LayoutParams) {
                        ((LayoutParams) this.cardTagView.getLayoutParams()).addRule(BELOW, R.id.imgs);
                    }
                    // A fresh ImageView is built on every bind; the removeAllViews call on the
                    // next bind discards it.
                    ImageView imageView = new ImageView(this.context);
                    // This size is kept when the proportion is empty.
                    imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    // For itemType "3" the single image uses the same 200dp width and 550 px cap
                    // as the video player.
                    if (TextUtils.equals("3", itemType)) {
                        if (!TextUtils.isEmpty(firstImage.getProportion())) {
                            float proportion = StringUtils.toFloatOrDefault(firstImage.getProportion(), 1.0f);
                            int width = Dimen2Utils.dpToPx(this.context, 200.0f);
                            int height = (int) (((float) width) / proportion);
                            if (height > 550) {
                                height = 550;
                            }
                            ImageUtils.setViewSize(imageView, width, height);
                        }
                    } else if (!TextUtils.isEmpty(firstImage.getProportion())) {
                        float proportion = StringUtils.toFloatOrDefault(firstImage.getProportion(), 1.0f);
                        // Other item types span the screen minus 40dp and are capped at 183dp. At
                        // 1080 px and density 3 the width is 960; a proportion of "1.0" gives 960,
                        // capped to 549, while "2.0" gives 480, which is kept.
                        int width = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(this.context, 40.0f);
                        int height = (int) (((float) width) / proportion);
                        ImageUtils.setViewSize(imageView, width, height > Dimen2Utils.dpToPx(this.context, 183.0f) ? Dimen2Utils.dpToPx(this.context, 183.0f) : height);
                    }
                    // Opens the preview at position 0, since only one image is on the card.
                    ViewBindUtil.setNoFastClickListener(imageView, view -> onSingleImageClick(view));
                    // Loads the full image URL with all four corners rounded by 6dp.
                    ImageLoaderV4.getInstance().displayCropRoundImage(this.context, firstImage.getUrl(), imageView, 0, Dimen2Utils.dpToPx(this.context, 6.0f), RoundedCornersTransformation.CornerType.ALL);
                    this.imgsLayout.addView(imageView);
                }
            }
        }
    }

    /**
     * Lays the images out in rows of three; once no further full row follows,
     * the last row gets a "+N" badge for the images left over.
     */
    private void addImageRows(ArrayList<ImgsList> imageRows, String itemType) {
        // Worked examples, for n items. With 2 or 3, one row and no badge. With 4 or 5, one row of
        // three and a badge of "+1" or "+2". With 6, two rows and no badge. With 7, two rows and a
        // "+1" badge on the second. With 9, three rows. With 10, three rows and a "+1" badge on
        // the third. Rows after the third get generated ids and stack below the row before them.
        int count;
        if (!PatchProxy.proxy(new Object[]{imageRows, itemType}, this, changeQuickRedirect, false, 36217, new Class[]{ArrayList.class, String.class}, Void.TYPE).isSupported) {
            // start advances by three per pass, and each pass adds exactly one row to imgsLayout.
            int start = 0;
            while (start < imageRows.size()) {
                RelativeLayout row = new RelativeLayout(this.context);
                // The top margin gives 5.5dp spacing between rows.
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (start != 0) {
                    lp.topMargin = Dimen2Utils.dpToPx(this.context, 5.5f);
                }
                // Rows at starts 0, 3 and 6 get fixed ids, so each can anchor the next row and the
                // badge lookup can find it again.
                if (start == 0) {
                    row.setId(R.id.content_card_28_first_relati);
                } else if (start == 3) {
                    row.setId(R.id.content_card_28_second_relati);
                    lp.addRule(BELOW, R.id.content_card_28_first_relati);
                } else if (start == 6) {
                    row.setId(R.id.content_card_28_third_relati);
                    lp.addRule(BELOW, R.id.content_card_28_second_relati);
                } else {
                    row.setId(View.generateViewId());
                    // The last child of imgsLayout is the row added on the previous pass, so this
                    // chains the new row below it.
                    lp.addRule(BELOW, this.imgsLayout.getChildAt(this.imgsLayout.getChildCount() - 1).getId());
                }
                row.setLayoutParams(lp);
                // count is a full three, or the remainder when fewer than three items are left.
                if (imageRows.size() >= start + 3) {
                    count = 3;
                } else {
                    count = imageRows.size() - start;
                }
                // In practice the only partial row is the first row of a two-item list. Any list
                // with leftovers past a full row returns through the badge branch before a partial
                // row is reached.
                if (start == 0 || imageRows.size() >= start + 3) {
                    addImageGroup(imageRows.subList(start, count + start), itemType, row, start);
                }
                this.imgsLayout.addView(row);
                // Fires on the last full row when fewer than three items follow it. Size below
                // start+6 means no further full row exists, size equal to start+3 means nothing is
                // left over, and size 2 is the lone partial first row.
                if (imageRows.size() != 2 && imageRows.size() < start + 6 && imageRows.size() != start + 3) {
                    TextView extraNum = new TextView(this.context);
                    LayoutParams extralp = new LayoutParams(Dimen2Utils.dpToPx(this.context, 25.0f), Dimen2Utils.dpToPx(this.context, 25.0f));
                    // The badge sits at the parent's bottom and right edges, over the last tile.
                    extralp.addRule(ALIGN_PARENT_BOTTOM);
                    extralp.addRule(ALIGN_PARENT_RIGHT);
                    // The number is the count of items beyond this row's three, size - start - 3.
                    extraNum.setText("+" + ((imageRows.size() - start) - 3));
                    extraNum.setLayoutParams(extralp);
                    extraNum.setGravity(Gravity.CENTER);
                    extraNum.setTextColor(ColorTools.parseColor("#FFFFFF"));
                    extraNum.setTextSize(12.0f);
                    extraNum.setBackground(DrawableTools.createDiagonalCornersDrawable(this.context, 6.0f, ColorTools.parseColor("#66000000")));
                    // For starts 0, 3 and 6 the row just added is found again by its fixed id;
                    // later rows use the local reference.
                    RelativeLayout relativeLayout = null;
                    if (start == 0) {
                        relativeLayout = (RelativeLayout) this.imgsLayout.findViewById(R.id.content_card_28_first_relati);
                    } else if (start == 3) {
                        relativeLayout = (RelativeLayout) this.imgsLayout.findViewById(R.id.content_card_28_second_relati);
                    } else if (start == 6) {
                        relativeLayout = (RelativeLayout) this.imgsLayout.findViewById(R.id.content_card_28_third_relati);
                    } else {
                        relativeLayout = row;
                    }
                    if (relativeLayout != null) {
                        relativeLayout.addView(extraNum);
                    }
                    // Returning here means the leftover items get no tiles and are represented
                    // only by the badge count.
                    return;
                }
                start += 3;
            }
        }
    }

    private void addImageGroup(List<ImgsList> images, String itemType, RelativeLayout row, int STARTCOUNT) {
        // Adds one tile per non-null entry to the given row. STARTCOUNT is the row's offset into
        // imgsList and is captured by each click lambda.
        if (!PatchProxy.proxy(new Object[]{images, itemType, row, new Integer(STARTCOUNT)}, this, changeQuickRedirect, false, 36218, new Class[]{List.class, String.class, RelativeLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            for (int position = 0; position < images.size(); position++) {
                View actionView = null;
                ImgsList imageRow = images.get(position);
                // A null entry produces no tile but still uses up its position, so later tiles
                // keep their list index for clicks.
                if (imageRow != null) {
                    // Video tiles show the full image URL with a centred play icon. Image tiles use
                    // the thumbnail URL instead.
                    if (TextUtils.equals("2", imageRow.getType())) {
                        actionView = new RelativeLayout(this.context);
                        ImageView imageView = new ImageView(this.context);
                        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                        ImageLoaderV4.getInstance().displayCropRoundImage(this.context, imageRow.getUrl(), imageView, 0, Dimen2Utils.dpToPx(this.context, 6.0f), RoundedCornersTransformation.CornerType.ALL);
                        ((RelativeLayout) actionView).addView(imageView);
                        ImageView viewPlay = new ImageView(this.context);
                        LayoutParams params = new LayoutParams(ZljUtils.getDimenUtils().dpToPx(40.0f), ZljUtils.getDimenUtils().dpToPx(40.0f));
                        params.addRule(CENTER_IN_PARENT);
                        viewPlay.setLayoutParams(params);
                        viewPlay.setBackgroundResource(R.drawable.content_play);
                        ((RelativeLayout) actionView).addView(viewPlay);
                    } else {
                        actionView = new ImageView(this.context);
                        ImageLoaderV4.getInstance().displayCropRoundImage(this.context, imageRow.getThumbnail_url(), (ImageView) actionView, 0, Dimen2Utils.dpToPx(this.context, 6.0f), RoundedCornersTransformation.CornerType.ALL);
                    }
                    // The effectively final copy of position is what the lambda captures; it is
                    // passed as both itemIndex and clickIndex.
                    int clickIndex = position;
                    ViewBindUtil.setNoFastClickListener(actionView, view -> onImageClick(clickIndex, STARTCOUNT, clickIndex, view));
                    // Worked example: at 1080 px and density 3, 51dp is 153 px, leaving 927. Rows
                    // of one or two tiles get 463 px each, and rows of three get 309 px each.
                    int imgWidth = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(this.context, 51.0f)) / 2;
                    if (images.size() == 3) {
                        imgWidth = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(this.context, 51.0f)) / 3;
                    }
                    // The height is a fixed 79dp, except for itemType "3", where tiles are square.
                    int imgHeight = Dimen2Utils.dpToPx(this.context, 79.0f);
                    if (TextUtils.equals("3", itemType)) {
                        imgHeight = imgWidth;
                    }
                    LayoutParams tileParams = new LayoutParams(imgWidth, imgHeight);
                    // Each tile chains right of the previous one with a 5.5dp gap. The ids repeat in
                    // every row, but the rules resolve within each row's own RelativeLayout.
                    if (position == 1 || position == 2) {
                        tileParams.leftMargin = Dimen2Utils.dpToPx(this.context, 5.5f);
                    }
                    // Positions beyond 2 never occur, because rows hold at most three items.
                    if (position == 0) {
                        actionView.setId(R.id.content_card_28_first);
                    } else if (position == 1) {
                        actionView.setId(R.id.content_card_28_second);
                        tileParams.addRule(RIGHT_OF, R.id.content_card_28_first);
                    } else if (position == 2) {
                        actionView.setId(R.id.content_card_28_third);
                        tileParams.addRule(RIGHT_OF, R.id.content_card_28_second);
                    }
                    actionView.setLayoutParams(tileParams);
                    row.addView(actionView);
                }
            }
        }
    }

    private void onImageClick(int itemIndex, int startCount, int clickIndex, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // itemIndex + startCount is the index into imgsList. For example, the second tile of the
        // second row gives 1 + 3 = 4.
        if (!PatchProxy.proxy(new Object[]{new Integer(itemIndex), new Integer(startCount), new Integer(clickIndex), view}, this, changeQuickRedirect, false, 36228, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            // containIndex keeps the lookup inside the list, so a click on a tile from a list that
            // has since shrunk does nothing.
            if (this.imgsList != null && this.itemClickListener != null && BeanUtils.containIndex(this.imgsList, itemIndex + startCount)) {
                ImgsList clickedImage = this.imgsList.get(itemIndex + startCount);
                // A type "2" item goes to onVideoClick with its thumbnail and video URL instead of
                // opening the image preview.
                if (clickedImage != null && TextUtils.equals("2", clickedImage.getType())) {
                    this.itemClickListener.onVideoClick(clickedImage.getThumbnail_url(), clickedImage.getVideo_url(), "");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The preview list holds the URLs of items whose type is "1" or empty; videos and
                // other types are left out.
                ArrayList<String> ImgList = new ArrayList<>();
                int previewIndex = 0;
                for (ImgsList img : this.imgsList) {
                    // The check uses reference identity and runs before the null skip.
                    // previewIndex is the number of URLs collected before the clicked item. For
                    // types "2", "1", "1" with the third clicked, one URL precedes it, so
                    // previewIndex is 1 in a two-URL list.
                    if (img == clickedImage) {
                        previewIndex = ImgList.size();
                    }
                    if (img == null) {
                        continue;
                    }
                    if (!BeanUtils.isEmpty(img.getType())) {
                        if (TextUtils.equals("1", img.getType())) {
                            ImgList.add(img.getUrl());
                        }
                    } else {
                        ImgList.add(img.getUrl());
                    }
                }
                // The empty third argument matches the one passed by onSingleImageClick.
                this.itemClickListener.onImagePreview(ImgList, previewIndex, "");
            }
            NBSActionInstrumentation.onClickEventExit();
        } else {
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    private void onSingleImageClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36229, new Class[]{View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            // Builds the same filtered URL list as onImageClick but always opens it at index 0.
            if (!(this.imgsList == null || this.itemClickListener == null)) {
                ArrayList<String> ImgList = new ArrayList<>();
                for (ImgsList img : this.imgsList) {
                    if (!BeanUtils.isEmpty(img)) {
                        if (!BeanUtils.isEmpty(img.getType())) {
                            if (TextUtils.equals("1", img.getType())) {
                                ImgList.add(img.getUrl());
                            }
                        } else {
                            ImgList.add(img.getUrl());
                        }
                    }
                }
                this.itemClickListener.onImagePreview(ImgList, 0, "");
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setImagePic(String imgUrl) {
        // Delegates to ContentCardStyler, which receives this card and the URL.
        ContentCardStyler.setImagePic(this, imgUrl);
    }

    public void setTitleTextType(String contentMark) {
        // Delegates to ContentCardStyler, which receives this card and the mark.
        ContentCardStyler.setTitleTextType(this, contentMark);
    }

    public void setCardTag(String cardTag) {
        if (!PatchProxy.proxy(new Object[]{cardTag}, this, changeQuickRedirect, false, 36212, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Only null hides the tag. An empty string still shows the tag view and passes the
            // empty value to setData.
            if (cardTag != null) {
                this.cardTagView.setVisibility(View.VISIBLE);
                this.cardTagView.setData(cardTag);
                return;
            }
            this.cardTagView.setVisibility(View.GONE);
        }
    }

    public void setHotComment(String hot) {
        if (!PatchProxy.proxy(new Object[]{hot}, this, changeQuickRedirect, false, 36213, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Only null hides the comment. Any other string is parsed into a HotCommentBean
            // through JsonUtils, and the result is passed to the view as it is.
            if (hot != null) {
                this.hotCommentView.setVisibility(View.VISIBLE);
                HotCommentBean beanlist = JsonUtils.fromJson(hot, HotCommentBean.class);
                this.hotCommentView.setData(beanlist);
                return;
            }
            this.hotCommentView.setVisibility(View.GONE);
        }
    }

    public void setIsShowOfficialCertification(boolean isShow) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 36211, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // The flag goes to the helper's setV2Style, which applies it to the author row.
            this.cardHelper.setV2Style(isShow);
        }
    }

    public void setStarColor(boolean isStar) {
        // Delegates to ContentCardStyler with this card and the flag.
        ContentCardStyler.setStarColor(this, isStar);
    }

    private void onAvatarClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The enter and exit calls bracket the handler on both paths, and the click is tracked
        // before it is forwarded.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36231, new Class[]{View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            if (this.itemClickListener != null) {
                this.itemClickListener.onUserIconClick(view);
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onNameClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Reports the same onUserIconClick callback as the avatar, so tapping the name behaves
        // like tapping the avatar.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36230, new Class[]{View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            if (this.itemClickListener != null) {
                this.itemClickListener.onUserIconClick(view);
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
