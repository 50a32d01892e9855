/*
 * Composes and publishes a post in one of two layouts chosen by the publishStyle extra. Style "1"
 * stacks up to nine captioned media items in styleContainer, tracked in itemBeans by each item
 * view's tag. Other styles use a draggable three-column grid over imageEntities, whose last entry
 * is an add placeholder while fewer than nine entries exist. Picked images are compressed under
 * the shared disposables container, and isCompressing blocks publishing until that ends.
 * Publishing uploads files, builds a PublishContentBean from the results and sends it with request
 * code 458760. saveDraft sends the same request flagged as a cache entry, and the response
 * callbacks close the page.
 */
package com.ralbenor.module_content.mvp.view.publish.activity;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import sylatec.com.playerlibrary.common.AspectRatio;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.PublishAddSuccessBean;
import com.ralbenor.module_content.entity.PublishContentStyle2Bean;
import com.ralbenor.module_content.entity.PublishImageEntity;
import com.ralbenor.module_content.entity.PublishItemBean;
import com.ralbenor.module_content.entity.PublishTagBean;
import com.ralbenor.module_content.entity.PublishTopicBean;
import com.ralbenor.module_content.listener.OnRecyclerItemClickListener;
import com.ralbenor.module_content.listener.RecyclerTouchCallBack;
import com.ralbenor.module_content.manager.MatisseManager;
import com.ralbenor.module_content.mvp.adapter.PublishImageAdapter;
import com.ralbenor.module_content.mvp.contract.IPublishContract;
import com.ralbenor.module_content.mvp.entity.DraftInfoBean;
import com.ralbenor.module_content.mvp.entity.PublishContentBean;
import com.ralbenor.module_content.mvp.entity.SimplifiedImageBean;
import com.ralbenor.module_content.mvp.entity.UploadBean;
import com.ralbenor.module_content.mvp.presenter.PublishPresenterImpl;
import com.ralbenor.module_content.mvp.view.home.fragment.HomeContentFragment;
import com.ralbenor.module_content.mvp.view.publish.dialog.ChooseTagDialog;
import com.ralbenor.module_content.mvp.view.publish.dialog.ChooseTopicDialog;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsFileUploadInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.entity.UploadParamsBean;
import com.ralbenor.platformsdk.logic.core.http.uploading.FileUpLoadCallback;
import com.ralbenor.platformsdk.logic.core.http.uploading.UploadingHelper;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.image.builder.ZljDiskCacheStrategy;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.EditTextUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LuBanUtils;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.ui.widget.MediaGridInset;
import com.zhihu.matisse.internal.utils.PathUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;
import com.ralsavex.zpm.PageCommonParams;
import com.ralsavex.zpm.ZPMManager;
import com.ralsavex.zpm.ZPMPage;
import com.ralsavex.zpm.buz.ZPMTracker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@PageInfo(id = 10210, name = "发布内容页")
@NBSInstrumented
@ZPMPage(id = "L5887", level = 1)
@Route(path = "/content/publish")
public class PublishActivity extends BaseMvpActivity<IPublishContract.IPublishPresenter>
        implements IPublishContract.IPublishView {

    /**
     * Shared by the PatchProxy.proxy checks that open most methods here. When a check reports
     * isSupported, the method returns at once without running its own body, so any logic added to
     * a method must come after its check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 标题栏
     */
    private RelativeLayout titleBar;
    /**
     * 关闭按钮
     */
    private ImageView closeButton;
    /**
     * 发布按钮
     */
    private TextView publishButton;
    /**
     * 标题
     */
    private EditText titleEdit;
    /**
     * 字数统计
     */
    private TextView charCountText;
    /**
     * 图片列表
     */
    private RecyclerView imageRecycler;
    /**
     * 删除区域
     */
    private LinearLayout deleteArea;
    /**
     * 删除文字
     */
    private TextView deleteText;
    /**
     * 内容
     */
    private EditText contentEdit;
    /**
     * 根布局
     */
    private RelativeLayout rootLayout;
    /**
     * 话题
     */
    private RelativeLayout topicLayout;
    /**
     * 标签
     */
    private RelativeLayout tagLayout;
    /**
     * 弹窗提示文字
     */
    TextView popupTipText;
    /**
     * 话题弹窗
     */
    private ChooseTopicDialog topicDialog;
    /**
     * 标签弹窗
     */
    private ChooseTagDialog tagDialog;
    /**
     * 选中的话题
     */
    private PublishTopicBean.Topic selectedTopic;
    /**
     * 选中的标签
     */
    private PublishTagBean.Tag selectedTag;
    /**
     * 频道id
     */
    private String channelId;
    /**
     * 子频道id
     */
    private String subChannelId;
    /**
     * 选中的媒体数据, 传给相册作为已选项
     */
    private ArrayList<Item> selectedMediaItems;
    /**
     * Grid adapter built over imageEntities in initImageRecycler. Code that changes imageEntities
     * follows up with notifyDataSetChanged or notifyItemInserted on this adapter.
     */
    private PublishImageAdapter imageAdapter;
    /**
     * Attached to imageRecycler in initImageRecycler. onItemLongClick calls startDrag on it, and
     * touchCallBack drives the drag.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Drag-and-delete callback for the grid, created with deleteArea as its drop zone. After each
     * rebuild of imageEntities it receives a fresh imageEntitySnapshot as the drag list and
     * imageEntities as the origin list. It reports drag start and end, hover over deleteArea and
     * removals through the DragListener set in bindListeners.
     */
    private RecyclerTouchCallBack touchCallBack;
    /**
     * Grid model for styles other than "1". An entry of type 1 is media, image or video alike,
     * told apart by media type "1" or "2". An entry of type 0 with a null path is the add slot,
     * kept last while fewer than nine entries exist. Example: two photos give [photo, photo, add];
     * nine media give no add slot.
     */
    private final List<PublishImageEntity> imageEntities = new ArrayList<>();
    /**
     * Copy of imageEntities, refilled after each rebuild and handed to touchCallBack as its drag
     * list. onItemRemoved appends the new add slot to both this list and imageEntities, so the two
     * keep the same length.
     */
    private final List<PublishImageEntity> imageEntitySnapshot = new ArrayList<>();
    /**
     * 接口返回后是否关闭页面（保存草稿时为true）
     */
    private boolean finishAfterResult = false;
    /**
     * Holds the image compression jobs. Each new compression clears it first, which cancels one
     * still running. onDestroy disposes it. It is created in initRequest.
     */
    private CompositeDisposable disposables;
    /**
     * 是否打开相册
     */
    public boolean openMatisseOnStart;
    /**
     * Map of "img" plus grid position to file path, passed to the image viewer on a grid tap. It
     * is cleared and refilled on every tap.
     */
    private final HashMap<String, String> imageMap = new HashMap<>();
    /**
     * Style "1" only. True when the item being filled is the last one, so a finished pick appends
     * a fresh empty item below it. The reselect button sets it false, so replacing media adds no
     * item.
     */
    private boolean isAppendMode = true;
    /**
     * Set false after the first picker result with request code 2, whatever that result was.
     */
    private boolean isFirstResult = true;
    /**
     * Collects every file the compressor returns. It is created lazily, with capacity 9, on the
     * first successful compression.
     */
    private Set<File> compressedFiles;
    /**
     * Set by restoreDraftImages when the rebuilt grid holds media. imageCount leaves out the add
     * slot: three media plus the slot give 3.
     */
    private boolean hasImages;
    private int imageCount;
    /**
     * System vibrator fetched in initRequest. Used for a 100 ms pulse when a grid drag starts, and
     * checked for null first.
     */
    private Vibrator vibrator;
    /**
     * True from the start of a compression until its success or error callback. onPublishClick
     * returns without doing anything while it is set, so a tap during compression is dropped, not
     * queued.
     */
    private boolean isCompressing;

    /**
     * Last flag given to the picker by the reselect button. It starts from hasVideoItem() and is
     * forced to false when the item being replaced is itself a video.
     */
    private boolean allowVideoPick = true;

    /**
     * 是否需要toast 弹窗
     * 默认为true
     */
    private boolean showToast;

    /**
     * 草稿数据
     */
    private DraftInfoBean.DataBean draftBean;

    /**
     * Style "1" layout. Child 0 is the text editor and child 1 is the character counter, both
     * built in initStyle2Views. Children from index 2 are media items whose tag is their child
     * index minus 2, so the first item has tag 0. At most eleven children fit, which is nine
     * items.
     */
    private LinearLayout styleContainer;

    /**
     * Style "1" item whose image area or reselect button was tapped last. compressSingleImage and
     * applyPickedItem write the picked media into this view and use its tag as the itemBeans key.
     */
    private View currentItemView;

    /**
     * 发布样式
     */
    private String publishStyle;

    /**
     * 图片文本模块容器
     */
    private LinearLayout textContentLayout;

    /**
     * 样式1的正文输入框
     */
    private EditText styleTextEdit;
    /**
     * Topic chip. It gets 6 dp side padding and a light blue background when a topic is chosen,
     * and a plain white background with no padding when the topic is cleared.
     */
    private RelativeLayout topicContainer;
    /**
     * Tag chip. It gets 6 dp padding and a grey background when a tag is set, and a white
     * background with no padding when the tag is cleared.
     */
    private RelativeLayout tagContainer;
    /**
     * Shows the chosen topic name, or the add-topic label after the topic is cleared.
     */
    private TextView joinTopicText;
    /**
     * Visible only while no topic is chosen; setSelectedTopic hides it and onTopicCleared shows it
     * again.
     */
    private TextView selectedTopicText;
    /**
     * Shows the chosen tag name, or the add-tag label when the tag is cleared.
     */
    private TextView tagAddText;
    private TextView selectedTagText;
    /**
     * Hint next to the tag chip. It is visible only while no tag is chosen.
     */
    private TextView tagHintText;
    /**
     * Style "1" media state, keyed by item view tag; a missing key means the item is empty. Each
     * bean holds the picked path, the compressed path for images, and media type "1" for an image
     * or "2" for a video. Its size drives the remaining-count hint, and uploads, drafts and
     * hasVideoItem read it.
     */
    private HashMap<Integer, PublishItemBean> itemBeans = new HashMap<>();


    /**
     * 恢复样式1的草稿内容
     */
    private void restoreStyle2Content(PublishContentStyle2Bean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean},
                this, changeQuickRedirect, false, 26120,
                new Class[]{PublishContentStyle2Bean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rebuilds style-1 items from a saved draft. In the first pass, an entry whose local file
        // is gone gets an empty url. Image entries of type "1" that still have a url are queued
        // for compression in draft order.
        List<String> originPaths = new ArrayList<>();
        final List<PublishContentStyle2Bean.ImgList> mStyle2ImgList = dataBean.getImg_list();
        if (!BeanUtils.isEmpty(mStyle2ImgList)) {
            for (PublishContentStyle2Bean.ImgList imgs : mStyle2ImgList) {
                if (!BeanUtils.isEmpty(imgs)) {
                    //本地文件不存在时清空地址
                    String imgPath = imgs.getUrl();
                    if (imgPath != null && !new File(imgPath).exists()) {
                        imgs.setUrl("");
                    }
                    if (!BeanUtils.isEmpty(imgs.getUrl()) && TextUtils.equals("1", imgs.getType())) {
                        originPaths.add(imgs.getUrl());
                    }
                }
            }
            //清除之前的压缩任务
            disposables.clear();
            // When there are images to compress, the beans are built in the compressor's success
            // callback. Otherwise each path is used as both the picked and the compressed path.
            if (originPaths.size() > 0) {
                LuBanUtils.compressImages(this, disposables, originPaths, new LuBanUtils.LuBanRxResultListener() {
                    @Override
                    public void onSuccess(@NonNull List<File> files) {
                        if (PatchProxy.proxy(new Object[]{files},
                                this, changeQuickRedirect, false, 26205,
                                new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (BeanUtils.isEmpty(files)) {
                            return;
                        }
                        // The file set is created lazily here because a restore can be the first
                        // compression of the session.
                        if (compressedFiles == null) {
                            compressedFiles = new HashSet<>(9);
                        }
                        for (int i = 0; i < files.size(); i++) {
                            File file = files.get(i);
                            compressedFiles.add(file);
                        }

                        // luBanSubscript counts entries that were not sent to the compressor, so i
                        // - luBanSubscript is the entry's index in files. Example: draft [image A,
                        // video V, image B] compresses [A, B]. A at i=0 takes files[0]. V raises
                        // the count to 1. B at i=2 takes files[2-1], which is files[1].
                        int luBanSubscript = 0;
                        for (int i = 0; i < mStyle2ImgList.size(); i++) {
                            final PublishContentStyle2Bean.ImgList imgList = mStyle2ImgList.get(i);
                            if (!BeanUtils.isEmpty(imgList)) {
                                if (!BeanUtils.isEmpty(imgList.getUrl()) && TextUtils.equals("1", imgList.getType())) {
                                    int subscript = i - luBanSubscript;
                                    if (BeanUtils.containIndex(files, subscript)) {
                                        File file = files.get(subscript);
                                        PublishItemBean publishItemBean = new PublishItemBean();
                                        publishItemBean.setSelectItemPath(imgList.getUrl());
                                        publishItemBean.setLuBanPath(file.getAbsolutePath());
                                        publishItemBean.setmMediaType("1");
                                        publishItemBean.setImg_desc(imgList.getImg_desc());
                                        // Beans are keyed by draft index i, which is the tag that
                                        // the i-th rebuilt item view receives from addImageItem.
                                        itemBeans.put(i, publishItemBean);
                                    }
                                } else {
                                    // Any other entry is kept as type "2" with its caption and
                                    // without a compressed path. This includes an entry whose file
                                    // was cleared above, since its empty url fails the image test.
                                    PublishItemBean publishItemBean = new PublishItemBean();
                                    publishItemBean.setSelectItemPath(imgList.getUrl());
                                    publishItemBean.setmMediaType("2");
                                    publishItemBean.setImg_desc(imgList.getImg_desc());
                                    itemBeans.put(i, publishItemBean);
                                    luBanSubscript++;
                                }
                            }
                        }
                        // One item view is added for each key, reading itemBeans.get(i) for i from
                        // 0. addImageItem appends the view, so the last child is the view just
                        // created and its tag equals i.
                        Set<Integer> imgKey = itemBeans.keySet();
                        for (int i = 0; i < imgKey.size(); i++) {
                            addImageItem();
                            View imgView = styleContainer.getChildAt(styleContainer.getChildCount() - 1);
                            PublishItemBean publishItemBean = itemBeans.get(i);
                            EditText edit = imgView.findViewById(R.id.imgs_desc);
                            edit.setText(publishItemBean.getImg_desc());
                            // A stored path shows the filled state: a 180 dp image area with
                            // reselect, remove and the caption row visible. An empty path shows
                            // the 120 dp add state with the hint.
                            if (!BeanUtils.isEmpty(publishItemBean.getSelectItemPath())) {
                                imgView.findViewById(R.id.add).setVisibility(View.GONE);
                                imgView.findViewById(R.id.mostPicture).setVisibility(View.GONE);
                                imgView.findViewById(R.id.imgs).setVisibility(View.VISIBLE);
                                imgView.findViewById(R.id.reselect).setVisibility(View.VISIBLE);
                                imgView.findViewById(R.id.remove).setVisibility(View.VISIBLE);
                                imgView.findViewById(R.id.desc_rl).setVisibility(View.VISIBLE);
                                imgView.findViewById(R.id.img_rl).getLayoutParams().height = Dimen2Utils.dpToPx(context, 180);
                                ZljImageLoader.createImageFrom(context)
                                    .fromUrl(publishItemBean.getSelectItemPath()).into(imgView.findViewById(R.id.imgs)).start();
                            } else {
                                imgView.findViewById(R.id.add).setVisibility(View.VISIBLE);
                                imgView.findViewById(R.id.mostPicture).setVisibility(View.VISIBLE);
                                imgView.findViewById(R.id.img_rl).getLayoutParams().height = Dimen2Utils.dpToPx(context, 120);
                                imgView.findViewById(R.id.imgs).setVisibility(View.GONE);
                                imgView.findViewById(R.id.reselect).setVisibility(View.GONE);
                                imgView.findViewById(R.id.remove).setVisibility(View.GONE);
                            }
                        }
                        // One extra empty item follows the restored ones so more media can be
                        // added. addImageItem refuses it once eleven children exist.
                        addImageItem();

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
            } else {
                // No image needed compressing, so the beans are built straight away with the same
                // layout rules as the success branch above.
                for (int i = 0; i < mStyle2ImgList.size(); i++) {
                    final PublishContentStyle2Bean.ImgList imgList = mStyle2ImgList.get(i);
                    if (!BeanUtils.isEmpty(imgList)) {
                        if (!BeanUtils.isEmpty(imgList.getUrl()) && TextUtils.equals("1", imgList.getType())) {
                            PublishItemBean publishItemBean = new PublishItemBean();
                            publishItemBean.setSelectItemPath(imgList.getUrl());
                            publishItemBean.setLuBanPath(imgList.getUrl());
                            publishItemBean.setmMediaType("1");
                            publishItemBean.setImg_desc(imgList.getImg_desc());
                            itemBeans.put(i, publishItemBean);
                        } else {
                            PublishItemBean publishItemBean = new PublishItemBean();
                            publishItemBean.setSelectItemPath(imgList.getUrl());
                            publishItemBean.setmMediaType("2");
                            publishItemBean.setImg_desc(imgList.getImg_desc());
                            itemBeans.put(i, publishItemBean);
                        }
                    }
                }
                Set<Integer> imgKey = itemBeans.keySet();
                for (int i = 0; i < imgKey.size(); i++) {
                    addImageItem();
                    View imgView = styleContainer.getChildAt(styleContainer.getChildCount() - 1);
                    PublishItemBean publishItemBean = itemBeans.get(i);
                    EditText edit = imgView.findViewById(R.id.imgs_desc);
                    edit.setText(publishItemBean.getImg_desc());
                    if (!BeanUtils.isEmpty(publishItemBean.getSelectItemPath())) {
                        imgView.findViewById(R.id.add).setVisibility(View.GONE);
                        imgView.findViewById(R.id.mostPicture).setVisibility(View.GONE);
                        imgView.findViewById(R.id.imgs).setVisibility(View.VISIBLE);
                        imgView.findViewById(R.id.reselect).setVisibility(View.VISIBLE);
                        imgView.findViewById(R.id.remove).setVisibility(View.VISIBLE);
                        imgView.findViewById(R.id.desc_rl).setVisibility(View.VISIBLE);
                        imgView.findViewById(R.id.img_rl).getLayoutParams().height = Dimen2Utils.dpToPx(context, 180);
                        ZljImageLoader.createImageFrom(context)
                                .fromUrl(publishItemBean.getSelectItemPath()).into(imgView.findViewById(R.id.imgs)).start();
                    } else {
                        imgView.findViewById(R.id.add).setVisibility(View.VISIBLE);
                        imgView.findViewById(R.id.mostPicture).setVisibility(View.VISIBLE);
                        imgView.findViewById(R.id.img_rl).getLayoutParams().height = Dimen2Utils.dpToPx(context, 120);
                        imgView.findViewById(R.id.imgs).setVisibility(View.GONE);
                        imgView.findViewById(R.id.reselect).setVisibility(View.GONE);
                        imgView.findViewById(R.id.remove).setVisibility(View.GONE);
                    }
                }
                addImageItem();
            }
        }
    }

    /**
     * Rebuilds the grid from draft entries. Paths to missing files are blanked. Entries that are
     * not type "2" and whose url does not contain "Luban" are queued for compression; a url
     * containing "Luban" is not sent to the compressor. Compression runs only when something is
     * queued.
     */
    private void restoreDraftImages(List<DraftInfoBean.Imgs> imgs) {
        if (PatchProxy.proxy(new Object[]{imgs},
                this, changeQuickRedirect, false, 26119, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (imgs != null) {
            List<String> originPaths = new ArrayList<>();
            for (DraftInfoBean.Imgs imgs1 : imgs) {
                if (!BeanUtils.isEmpty(imgs1)) {
                    //本地文件不存在时清空地址
                    String imgPath = imgs1.getUrl();
                    if (imgPath != null && !new File(imgPath).exists()) {
                        imgs1.setUrl("");
                    }
                    if (!BeanUtils.isEmpty(imgs1.getUrl()) && !TextUtils.equals("2", imgs1.getType()) && !imgs1.getUrl().contains("Luban")) {
                        originPaths.add(imgs1.getUrl());
                    }
                }
            }
            //清除之前的压缩任务
            disposables.clear();
            if (originPaths.size() > 0) {
                LuBanUtils.compressImages(this, disposables, originPaths, new LuBanUtils.LuBanRxResultListener() {
                    @Override
                    public void onSuccess(@NonNull List<File> files) {
                        if (PatchProxy.proxy(new Object[]{files},
                                this, changeQuickRedirect, false, 26204,
                                new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        if (BeanUtils.isEmpty(files)) {
                            return;
                        }
                        if (compressedFiles == null) {
                            compressedFiles = new HashSet<>(9);
                        }
                        for (int i = 0; i < files.size(); i++) {
                            File file = files.get(i);
                            compressedFiles.add(file);
                        }
                        // The grid is rebuilt from scratch, which also drops the add slot placed
                        // in initRequest; a new slot is appended below when there is room.
                        imageEntities.clear();
                        // As in restoreStyle2Content, i - luBanSubscript maps a compressed entry
                        // to its file. Example: [image A, video V, image B] gives files [A', B'].
                        // B at i=2, after one skipped entry, reads files[1].
                        int luBanSubscript = 0;
                        for (int i = 0; i < imgs.size(); i++) {
                            final DraftInfoBean.Imgs imgs1 = imgs.get(i);
                            if (!BeanUtils.isEmpty(imgs1)) {
                                if (!BeanUtils.isEmpty(imgs1.getUrl()) && TextUtils.equals("1", imgs1.getType()) && !imgs1.getUrl().contains("Luban")) {
                                    int subscript = i - luBanSubscript;
                                    if (BeanUtils.containIndex(files, subscript)) {
                                        File file = files.get(subscript);
                                        PublishImageEntity publishImageEntity = new PublishImageEntity();
                                        publishImageEntity.setImgPath(file.getAbsolutePath());
                                        // originPaths and files are both in queue order, so the
                                        // same subscript gives the original path that was
                                        // compressed into this file.
                                        publishImageEntity.setSelectImgPath(originPaths.get(subscript));
                                        publishImageEntity.setMediaType("1");
                                        publishImageEntity.setType(1);
                                        imageEntities.add(publishImageEntity);
                                    }
                                } else {
                                    // Entries that were not compressed keep their url as both
                                    // paths and keep their own media type, but they still become
                                    // type 1 grid media.
                                    PublishImageEntity publishImageEntity = new PublishImageEntity();
                                    publishImageEntity.setImgPath(imgs1.getUrl());
                                    publishImageEntity.setSelectImgPath(imgs1.getUrl());
                                    publishImageEntity.setMediaType(imgs1.getType());
                                    publishImageEntity.setType(1);
                                    imageEntities.add(publishImageEntity);
                                    luBanSubscript++;
                                }
                            }
                        }
                        // The add slot comes back only below nine entries; a draft with nine media
                        // shows no slot.
                        if (imageEntities.size() < 9) {
                            imageEntities.add(new PublishImageEntity(0, null));
                        }
                        if (imageEntities.size() > 1) {
                            hasImages = true;
                            imageCount = imageEntities.size() - 1;
                        }
                        // The drag callback gets a fresh snapshot and the live list after every
                        // rebuild, so drags act on the current entries.
                        if (touchCallBack != null) {
                            imageEntitySnapshot.clear();
                            imageEntitySnapshot.addAll(imageEntities);
                            touchCallBack.setDragImgList(imageEntitySnapshot);
                            touchCallBack.setOriginImageList(imageEntities);
                        }
                        imageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            } else {
                // No image needed compressing, so the grid is built directly from the draft paths
                // with the same slot and count rules.
                imageEntities.clear();
                for (int i = 0; i < imgs.size(); i++) {
                    final DraftInfoBean.Imgs imgs1 = imgs.get(i);
                    if (!BeanUtils.isEmpty(imgs1)) {
                        if (!BeanUtils.isEmpty(imgs1.getUrl()) && TextUtils.equals("1", imgs1.getType()) && !imgs1.getUrl().contains("Luban")) {
                            PublishImageEntity publishImageEntity = new PublishImageEntity();
                            publishImageEntity.setImgPath(imgs1.getUrl());
                            publishImageEntity.setSelectImgPath(imgs1.getUrl());
                            publishImageEntity.setMediaType("1");
                            publishImageEntity.setType(1);
                            imageEntities.add(publishImageEntity);
                        } else {
                            PublishImageEntity publishImageEntity = new PublishImageEntity();
                            publishImageEntity.setImgPath(imgs1.getUrl());
                            publishImageEntity.setSelectImgPath(imgs1.getUrl());
                            publishImageEntity.setMediaType(imgs1.getType());
                            publishImageEntity.setType(1);
                            imageEntities.add(publishImageEntity);
                        }
                    }
                }
                if (imageEntities.size() < 9) {
                    imageEntities.add(new PublishImageEntity(0, null));
                }
                if (imageEntities.size() > 1) {
                    hasImages = true;
                    imageCount = imageEntities.size() - 1;
                }
                if (touchCallBack != null) {
                    imageEntitySnapshot.clear();
                    imageEntitySnapshot.addAll(imageEntities);
                    touchCallBack.setDragImgList(imageEntitySnapshot);
                    touchCallBack.setOriginImageList(imageEntities);
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the grid-style post from upload results and sends it. urls is null when there was
     * nothing to upload, which gives a post without images.
     */
    private void submitImagePost(List<UploadBean.ItemBean> urls, final boolean fromZpm) {
        if (PatchProxy.proxy(new Object[]{urls, new Byte(fromZpm ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 26127,
                new Class[]{List.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a presenter nothing is sent and no response callback follows.
        if (presenter == null) {
            return;
        }
        PublishContentBean contentBean = new PublishContentBean();
        if (!BeanUtils.isEmpty(urls)) {
            // Results are sorted by UploadBean.ItemBean's own ordering before they are mapped, so
            // the image order in the post follows that ordering.
            Collections.sort(urls);
            List<SimplifiedImageBean> simplifiedImageBeanList = new ArrayList<>();
            for (UploadBean.ItemBean itemBean : urls) {
                if (itemBean == null) {
                    continue;
                }
                SimplifiedImageBean imgBean = new SimplifiedImageBean();
                imgBean.setProportion(itemBean.getProportion());
                // A result without a cover url is an image. A result with one is a video: its
                // cover becomes url and the uploaded file becomes video_url.
                if (BeanUtils.isEmpty(itemBean.getVideo_cover_url())) {
                    imgBean.setType("1");
                    imgBean.setUrl(itemBean.getUrl());
                    imgBean.setProportion(itemBean.getProportion());
                } else {
                    imgBean.setType("2");
                    imgBean.setUrl(itemBean.getVideo_cover_url());
                    imgBean.setProportion(itemBean.getProportion());
                    imgBean.setVideo_url(itemBean.getUrl());
                }
                simplifiedImageBeanList.add(imgBean);
            }
            contentBean.setImgs(simplifiedImageBeanList);
        }
        // Title and content are sent trimmed and only when not blank. Example: "  hi " is sent as
        // "hi", and "   " leaves the field unset.
        if (titleEdit.getText() != null && !TextUtils.isEmpty(titleEdit.getText().toString()) && !TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            contentBean.setTitle(titleEdit.getText().toString().trim());
        }

        if (contentEdit.getText() != null && !TextUtils.isEmpty(contentEdit.getText().toString()) && !TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            contentBean.setContent(contentEdit.getText().toString().trim());
        }
        // The tag and topic lists each hold at most one id, or are empty when nothing is chosen.
        ArrayList<String> tags = new ArrayList<>();
        if (selectedTag != null) {
            tags.add(selectedTag.getTag_id());
        }
        ArrayList<String> topics = new ArrayList<>();
        if (selectedTopic != null) {
            topics.add(selectedTopic.getTopic_id());
        }
        if (null != channelId) {
            contentBean.setChannel_id(channelId);
        }
        if (null != subChannelId) {
            contentBean.setSub_channel_id(subChannelId);
        }
        // Device model taken from the privacy module's build info; submitStyle2Post uses
        // Build.MODEL instead.
        contentBean.setModels(ZZPrivacy.information().buildInfo().model());
        contentBean.setTags(tags);
        contentBean.setTopics(topics);
        contentBean.setToken(getUserToken());
        contentBean.setModule_type(publishStyle);
        // Cleared so the error handlers treat this as a real publish and do not close the page, as
        // they would after a draft save.
        finishAfterResult = false;
        // 458760 is the request code that onResponseSuccess, onResponseError, onMergedSuccess and
        // onCancelled check to recognise this call.
        presenter.publishContent(contentBean, 458760);

    }

    /**
     * Builds the style-1 post. Child 0's text becomes the content and child 1, the counter, is
     * skipped. Each media item from child 2 on becomes an ImgList entry with its caption and, when
     * filled, the next upload result. The whole style2Bean is serialised to JSON as the post
     * content, with module type "1".
     */
    private void submitStyle2Post(List<UploadBean.ItemBean> urls) {
        if (PatchProxy.proxy(new Object[]{urls}, this, changeQuickRedirect,
                false, 26129, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            return;
        }
        PublishContentBean contentBean = new PublishContentBean();
        PublishContentStyle2Bean style2Bean = new PublishContentStyle2Bean();
        List<PublishContentStyle2Bean.ImgList> imgLists = new ArrayList<>();
        // Index of the next unused upload result. It advances only when a filled item takes a
        // result.
        int urlIndex = 0;
        if (styleContainer.getChildCount() != 0) {
            for (int i = 0; i < styleContainer.getChildCount(); i++) {
                if (i == 0) {
                    // Child 0 is the EditText that initStyle2Views adds first, so this cast holds
                    // for the style-1 layout.
                    style2Bean.setContent("" + ((EditText) styleContainer.getChildAt(0)).getText());
                } else if (i > 1) {
                    final View view = styleContainer.getChildAt(i);
                    PublishContentStyle2Bean.ImgList imgList = new PublishContentStyle2Bean.ImgList();
                    if (urls != null) {
                        if (itemBeans.get(view.getTag()) != null && BeanUtils.containIndex(urls, urlIndex)) {
                            // Uploaded results follow the filled items in tag order, so each
                            // filled item takes the next result and empty items take none.
                            UploadBean.ItemBean itemBean = urls.get(urlIndex++);
                            if (!BeanUtils.isEmpty(itemBean.getVideo_cover_url())) {
                                imgList.setUrl(itemBean.getVideo_cover_url());
                                imgList.setVideo_url(itemBean.getUrl());
                            } else {
                                imgList.setUrl(itemBean.getUrl());
                                // An image has no cover, so video_url receives that empty cover
                                // value.
                                imgList.setVideo_url(itemBean.getVideo_cover_url());
                            }
                            imgList.setProportion(itemBean.getProportion());
                            // Type follows the same rule as the url choice: "2" when the upload
                            // returned a cover, otherwise "1".
                            imgList.setType(!BeanUtils.isEmpty(itemBean.getVideo_cover_url()) ? "2" : "1");
                        }
                    }
                    EditText editText = view.findViewById(R.id.imgs_desc);
                    imgList.setImg_desc(editText.getText().toString());
                    // Items with neither a caption nor a url are left out, so an empty trailing
                    // item is not posted.
                    if (!BeanUtils.isEmpty(imgList.getImg_desc()) || !BeanUtils.isEmpty(imgList.getUrl())) {
                        imgLists.add(imgList);
                    }
                }
            }
        }
        ArrayList<String> tags = new ArrayList<>();
        if (selectedTag != null) {
            tags.add(selectedTag.getTag_id());
        }
        ArrayList<String> topics = new ArrayList<>();
        if (selectedTopic != null) {
            topics.add(selectedTopic.getTopic_id());
        }
        if (null != channelId) {
            contentBean.setChannel_id(channelId);
        }
        if (null != subChannelId) {
            contentBean.setSub_channel_id(subChannelId);
        }
        contentBean.setModels(Build.MODEL);
        contentBean.setTags(tags);
        contentBean.setTopics(topics);
        style2Bean.setImg_list(imgLists);
        contentBean.setContent(JsonUtils.toJson(style2Bean));
        contentBean.setToken(getUserToken());
        contentBean.setModule_type("1");
        finishAfterResult = false;
        presenter.publishContent(contentBean, 458760);
    }

    /**
     * Drops picked items whose resolved file no longer exists, then prunes selectedMediaItems the
     * same way. An exception while resolving ends that pass early and is only printed, which
     * leaves later items unchecked.
     */
    private void removeMissingItems(List<Item> items) {
        if (PatchProxy.proxy(new Object[]{items},
                this, changeQuickRedirect, false, 26142, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            for (Iterator<Item> iterator = items.iterator(); iterator.hasNext(); ) {
                Item item = iterator.next();
                if (item != null) {
                    String path = PathUtils.getPath(this, item.getContentUri());
                    File f = new File(path);
                    if (!f.exists()) {
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedMediaItems != null) {
            try {
                for (Iterator<Item> iterator = selectedMediaItems.iterator(); iterator.hasNext(); ) {
                    Item item = iterator.next();
                    if (item != null) {
                        // Only items with a uri and a resolvable path are tested; other items stay
                        // in the list.
                        Uri uri = item.uri;
                        if (uri != null) {
                            String path = PathUtils.getPath(this, uri);
                            if (path != null) {
                                File f = new File(path);
                                if (!f.exists()) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pruning for plain file paths. The list passed by compressSingleImage is a subList view,
     * so removing through its iterator also shrinks the caller's original list.
     */
    private void removeMissingPaths(List<String> items) {
        if (PatchProxy.proxy(new Object[]{items},
                this, changeQuickRedirect, false, 26143, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            for (Iterator<String> iterator = items.iterator(); iterator.hasNext(); ) {
                String item = iterator.next();
                if (item != null) {
                    File f = new File(item);
                    if (!f.exists()) {
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedMediaItems != null) {
            try {
                for (Iterator<Item> iterator = selectedMediaItems.iterator(); iterator.hasNext(); ) {
                    Item item = iterator.next();
                    if (item != null) {
                        Uri uri = item.uri;
                        if (uri != null) {
                            String path = PathUtils.getPath(this, uri);
                            if (path != null) {
                                File f = new File(path);
                                if (!f.exists()) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the current state as a draft. It sends the same publish request with cache "1" and
     * finishAfterResult set to true, so the error handlers also close the page. Unlike publishing,
     * it stores local picked paths and uploads nothing first. The branch follows the current
     * publishStyle, not the module type of a restored draft.
     */
    final void saveDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //保存草稿
        PublishContentBean contentBean = new PublishContentBean();
        contentBean.setCache("1");
        if (TextUtils.equals("1", publishStyle)) {
            PublishContentStyle2Bean style2Bean = new PublishContentStyle2Bean();
            List<PublishContentStyle2Bean.ImgList> imgLists = new ArrayList<>();
            if (styleContainer.getChildCount() != 0) {
                for (int i = 0; i < styleContainer.getChildCount(); i++) {
                    if (i == 0) {
                        style2Bean.setContent("" + ((EditText) styleContainer.getChildAt(0)).getText());
                    } else if (i > 1) {
                        final View view = styleContainer.getChildAt(i);
                        PublishContentStyle2Bean.ImgList imgList = new PublishContentStyle2Bean.ImgList();
                        // The item's bean is found by scanning the keys for one equal to the
                        // view's tag. The draft stores that bean's local path and media type, and
                        // the caption comes from the view.
                        if (itemBeans != null) {
                            Set<Integer> itemKey = itemBeans.keySet();
                            for (int key : itemKey) {
                                if (itemBeans.get(key) == null) {
                                    continue;
                                }
                                Logger2.d(className, view.getTag() + "");
                                // The cast to int works because addImageItem sets an Integer tag
                                // on every item view, and only item views sit at index 2 and
                                // above.
                                if (key == (int) view.getTag()) {
                                    imgList.setUrl(itemBeans.get(key).getSelectItemPath());
                                    imgList.setType(itemBeans.get(key).getmMediaType());
                                    break;
                                }

                            }
                        }
                        EditText editText = view.findViewById(R.id.imgs_desc);
                        imgList.setImg_desc(editText.getText().toString());
                        if (!BeanUtils.isEmpty(imgList.getImg_desc()) || !BeanUtils.isEmpty(imgList.getUrl())) {
                            imgLists.add(imgList);
                        }
                    }
                }
            }
            ArrayList<String> tags = new ArrayList<>();
            if (selectedTag != null) {
                tags.add(selectedTag.getTag_id());
            }
            ArrayList<String> topics = new ArrayList<>();
            if (selectedTopic != null) {
                topics.add(selectedTopic.getTopic_id());
            }
            if (null != channelId) {
                contentBean.setChannel_id(channelId);
            }
            if (null != subChannelId) {
                contentBean.setSub_channel_id(subChannelId);
            }
            contentBean.setTags(tags);
            contentBean.setTopics(topics);
            style2Bean.setImg_list(imgLists);
            contentBean.setContent(JsonUtils.toJson(style2Bean));
            contentBean.setToken(getUserToken());
            contentBean.setModule_type("1");
            finishAfterResult = true;
            presenter.publishContent(contentBean, 458760);
        } else {
            // Every grid entry except the add slot, which has type 0, is saved with its picked
            // path and media type. No proportion is stored.
            if (!BeanUtils.isEmpty(imageEntities)) {
                List<SimplifiedImageBean> simplifiedImageBeanList = new ArrayList<>();
                for (PublishImageEntity imageEntity : imageEntities) {
                    if (imageEntity != null && imageEntity.getType() != 0) {
                        SimplifiedImageBean imgBean = new SimplifiedImageBean();
                        imgBean.setUrl(imageEntity.getSelectImgPath());
                        imgBean.setType(imageEntity.getMediaType());
                        simplifiedImageBeanList.add(imgBean);
                    }
                }
                contentBean.setImgs(simplifiedImageBeanList);
            }
            if (titleEdit.getText() != null && !TextUtils.isEmpty(titleEdit.getText().toString()) && !TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                contentBean.setTitle(titleEdit.getText().toString().trim());
            }
            if (contentEdit.getText() != null && !TextUtils.isEmpty(contentEdit.getText().toString()) && !TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                contentBean.setContent(contentEdit.getText().toString().trim());
            }
            ArrayList<String> tags = new ArrayList<>();
            if (selectedTag != null) {
                tags.add(selectedTag.getTag_id());
            }
            ArrayList<String> topics = new ArrayList<>();
            if (selectedTopic != null) {
                topics.add(selectedTopic.getTopic_id());
            }
            if (null != channelId) {
                contentBean.setChannel_id(channelId);
            }
            if (null != subChannelId) {
                contentBean.setSub_channel_id(subChannelId);
            }
            contentBean.setTags(tags);
            contentBean.setTopics(topics);
            contentBean.setToken(getUserToken());
            contentBean.setModule_type(publishStyle);
            finishAfterResult = true;
            presenter.publishContent(contentBean, 458760);
        }
    }

    /**
     * 清理压缩缓存后关闭页面
     */
    final void clearCacheAndFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cache is cleared on an io thread. The source only completes, so finish comes from
        // onComplete on the main thread and onNext is not reached.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            if (PatchProxy.proxy(new Object[]{emitter},
                    null, changeQuickRedirect, true, 26150, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
                return;
            }
            LuBanUtils.clearLubanCache();
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxObservableLoader.ioToMain())
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                // A failure while clearing the cache arrives here and the page is not finished.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean value) {
                    if (PatchProxy.proxy(new Object[]{value},
                            this, changeQuickRedirect, false, 26181, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    finish();
                }

                @Override
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0],
                            this, changeQuickRedirect, false, 26182, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    finish();
                }
            });
    }

    @Override
    public void initData2() {
        // Binds the view fields. initRequest and bindListeners use them, so this has to run before
        // them.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26106, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        selectedTopicText = findViewById(R.id.tv_selected_topic);
        selectedTagText = findViewById(R.id.tv_selected_tag);
        tagHintText = findViewById(R.id.tv_tag_hint);
        closeButton = findViewById(R.id.iv_close);
        publishButton = findViewById(R.id.btn_publish);
        titleEdit = findViewById(R.id.et_title);
        charCountText = findViewById(R.id.tv_char_count);
        imageRecycler = findViewById(R.id.rv_image);
        deleteArea = findViewById(R.id.ll_delete_area);
        deleteText = findViewById(R.id.tv_delete);
        contentEdit = findViewById(R.id.et_content);
        rootLayout = findViewById(R.id.rl_root);
        titleBar = findViewById(R.id.rl_title_bar);
        topicLayout = findViewById(R.id.rl_topic);
        tagLayout = findViewById(R.id.rl_tag);
        popupTipText = findViewById(R.id.tv_popup_tip);
        styleContainer = findViewById(R.id.publish_style_2);
        textContentLayout = findViewById(R.id.ll_text_content);
        topicContainer = findViewById(R.id.topic_rl);
        tagContainer = findViewById(R.id.tag_rl);
        joinTopicText = findViewById(R.id.join_topic);
        tagAddText = findViewById(R.id.tag_add);
    }



    @Override
    public void initListener() {
        // Creates the presenter with this view. Publishing, item filtering in the picker results
        // and onDestroy's detachView depend on it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter = new PublishPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_activity_publish;
    }


    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26110, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Intent extras supply a preset tag or topic, the channel ids, the layout style, picker
        // and toast behaviour, and an optional draft.
        String tag_id = getIntent().getStringExtra("extra_tag_id");
        String tag_name = getIntent().getStringExtra("extra_tag_name");

        String topic_id = getIntent().getStringExtra("extra_topic_id");
        String topic_name = getIntent().getStringExtra("extra_topic_name");

        channelId = getIntent().getStringExtra("channel_id");

        subChannelId = getIntent().getStringExtra("sub_channel_id");

        publishStyle = getIntent().getStringExtra("extra_publish_style2");

        openMatisseOnStart = getIntent().getBooleanExtra("extra_open_matisse", false);

        // The success toast after publishing is shown unless the extra turns it off.
        showToast = getIntent().getBooleanExtra("extra_show_toast", true);

        draftBean = (DraftInfoBean.DataBean) getIntent().getSerializableExtra("extra_draft_bean");

        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withString("page_title", publishStyle)
            .withPageInfoClass(PublishActivity.class)
            .track();
        // A preset tag or topic needs both an id and a name; if either is missing, nothing is
        // preselected.
        boolean isTag = !TextUtils.isEmpty(tag_id) && !TextUtils.isEmpty(tag_name);
        boolean isTopic = !TextUtils.isEmpty(topic_id) && !TextUtils.isEmpty(topic_name);

        // The preset tag is applied to the views directly, not through setSelectedTag, so
        // tagContainer keeps its default padding and background.
        if (isTag) {
            selectedTag = new PublishTagBean.Tag();
            selectedTag.setSelected(true);
            selectedTag.setName(tag_name);
            selectedTag.setTag_id(tag_id);
            tagHintText.setVisibility(View.GONE);
            tagAddText.setText(selectedTag.getName());
            selectedTagText.setVisibility(View.GONE);
        }


        if (isTopic) {
            selectedTopic = new PublishTopicBean.Topic(topic_id, topic_name, null, null);
            setSelectedTopic(selectedTopic);
        }

        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Top padding equal to the status bar height makes room under the transparent status bar
        // set in initView2.
        rootLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);


        // The compression container must exist before restoreDraft, which calls disposables.clear() on
        // it.
        disposables = new CompositeDisposable();
        // The grid starts with only the add slot. initImageRecycler, called next, builds its
        // adapter over this list.
        imageEntities.add(new PublishImageEntity(0, null));
        imageRecycler.setNestedScrollingEnabled(false);
        initImageRecycler();
        bindListeners();

        // Style "1" hides the grid and the content box and builds the item editor in
        // styleContainer.
        if (TextUtils.equals("1", publishStyle)) {
            imageRecycler.setVisibility(View.GONE);
            textContentLayout.setVisibility(View.GONE);
            styleContainer.setVisibility(View.VISIBLE);
            initStyle2Views();
            //无草稿时添加一个空的图片项
            if (BeanUtils.isEmpty(draftBean)) {
                // Without a draft, the first empty item is added here. With a draft, restoreDraft
                // adds the items.
                addImageItem();
            }
        } else {
            imageRecycler.setVisibility(View.VISIBLE);
            textContentLayout.setVisibility(View.VISIBLE);
            styleContainer.setVisibility(View.GONE);
            // Other styles focus the content box, apply 1.2x line spacing and open the keyboard.
            EditTextUtils.enableFocus(contentEdit);
            applyLineSpacing(contentEdit);
            showSoftInput(contentEdit);
        }
        // Runs after both layouts are set up, because it writes into styleTextEdit, contentEdit,
        // the grid or styleContainer.
        restoreDraft();

        // The page params carry publishStyle as the subpage id, and the ZPMManager page record and
        // show report below use them.
        Map<String, String> extra = new HashMap<>(1);
        extra.put(ZljLegoParamsKey.INSTANCE.getSubpageId(), publishStyle);
        PageCommonParams pageCommonParams = new PageCommonParams.Builder().setExtra(extra).build();
        ZPMManager.INSTANCE.putPageParams(this, pageCommonParams);

        ZPMManager.INSTANCE.getZpmShow().updatePageRecord(true, this);

        ZPMManager.INSTANCE.getZpmShow().reportShow(this, this);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}
                , this, changeQuickRedirect, false, 26140, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is the request code passed as the third argument to every openMediaPicker call in this
        // class.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK && data != null) {
                // Style "1" hands the picked list to handlePickedMedia, which needs the presenter
                // to split images from videos.
                if (TextUtils.equals("1", publishStyle) && presenter != null) {
                    handlePickedMedia(Matisse.obtainItemResult(data));
                } else {
                    List<Item> items = Matisse.obtainItemResult(data);
                    if (BeanUtils.isEmpty(items)) {
                        return;
                    }
                    removeMissingItems(items);
                    // Each video's final grid slot is recorded before compression: the add slot's
                    // index plus the video's position in the picked list. Example: grid [p, p,
                    // add] and picks [img, video, img] give 2 + 1 = 3. After compression the grid
                    // is [p, p, img', img'], and inserting at 3 puts the video between the two new
                    // images.
                    List<Integer> videoIndexList = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        final Item item = items.get(i);
                        if (MimeType.isVideo(item.mimeType)) {
                            videoIndexList.add(imageEntities.size() - 1 + i);
                        }
                    }
                    // Only images go to the compressor; videos are inserted uncompressed once
                    // compression succeeds.
                    final List<Item> imgItemsList = presenter.filterSelectedItems(items, 1);
                    List<String> originPaths = new ArrayList<>();
                    for (Item item : imgItemsList) {
                        if (!BeanUtils.isEmpty(item)) {
                            originPaths.add(PathUtils.getPath(this, item.getContentUri()));
                        }
                    }
                    // Clears any running compression and marks a new one in progress, which blocks
                    // publishing until a callback clears the flag.
                    disposables.clear();
                    isCompressing = true;
                    LuBanUtils.compressImages(this, disposables, originPaths, new LuBanUtils.LuBanRxResultListener() {
                        @Override
                        public void onSuccess(@NonNull List<File> files) {
                            if (PatchProxy.proxy(new Object[]{files},
                                    this, changeQuickRedirect, false, 26184, new Class[]{List.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            isCompressing = false;
                            if (compressedFiles == null) {
                                compressedFiles = new HashSet<>(9);
                            }
                            // The add slot is removed so the compressed images append after the
                            // existing media. It is added back at the end when there is room.
                            imageEntities.remove(imageEntities.size() - 1);
                            for (int i = 0; i < files.size(); i++) {
                                File file = files.get(i);
                                // The compressed file becomes the grid path and the original is
                                // kept as the picked path. originPaths and files line up by index.
                                imageEntities.add(new PublishImageEntity(1, originPaths.get(i),
                                        file.getAbsolutePath(), "1", null));
                                compressedFiles.add(file);
                            }
                            if (!BeanUtils.isEmpty(videoIndexList)) {
                                for (int i = 0; i < videoIndexList.size(); i++) {
                                    // The index turns an absolute slot in imageEntities back into
                                    // an index in items. Example: with 2 existing images plus the
                                    // add slot, videoIndexList holds 2 + i. After the 3 images in
                                    // files are appended, the list size is 5. For i = 1 the slot
                                    // is 3, giving 3 - 5 + 3 = 1. Each video inserted earlier
                                    // grows the size by one, so the loop index i is added back.
                                    int subscript = videoIndexList.get(i) - imageEntities.size() + files.size() + i;
                                    imageEntities.add(videoIndexList.get(i), new PublishImageEntity(1,
                                            PathUtils.getPath(context, items.get(subscript).getContentUri()),
                                            PathUtils.getPath(context, items.get(subscript).getContentUri()),
                                            "2", items.get(subscript)));
                                }
                            }
                            // The slot is restored only while the grid has fewer than nine
                            // entries.
                            if (imageEntities.size() < 9) {
                                imageEntities.add(new PublishImageEntity(0, null));
                            }

                            imageAdapter.notifyDataSetChanged();
                            if (touchCallBack != null) {
                                imageEntitySnapshot.clear();
                                imageEntitySnapshot.addAll(imageEntities);
                                touchCallBack.setDragImgList(imageEntitySnapshot);
                                touchCallBack.setOriginImageList(imageEntities);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (PatchProxy.proxy(new Object[]{e},
                                    this, changeQuickRedirect, false, 26185, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // On error the grid is left as it was, add slot included, because it
                            // is changed only on success.
                            isCompressing = false;
                        }
                    });
                }
            } else if (resultCode == RESULT_CANCELED && isFirstResult) {
                imageEntities.size();
            }
            isFirstResult = false;
        }

    }

    @Override
    public void onRequestStart(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)},
                this, changeQuickRedirect, false, 26138, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hides the loading indicator shown by uploadFiles once the publish request begins.
        hideLoading2();
    }

    /**
     * Only restyles the publish button: solid red when enabled, and the same red at half alpha
     * (0x80) otherwise. Clicks still arrive, and onPublishClick applies its own five-character
     * check.
     */
    public void setPublishEnabled(boolean canPublish) {
        if (PatchProxy.proxy(new Object[]{new Byte(canPublish ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 26107, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (canPublish) {
            publishButton.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FF3333"), 5));
        } else {
            publishButton.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#80FF3333"), 5));
        }
    }

    @Override
    public void onResponseError(RespInfo errorInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{errorInfo, new Integer(requestCode)},
                this, changeQuickRedirect, false, 26134, new Class[]{RespInfo.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (requestCode == 458760) {
            // For a draft save the page closes here, yet the toast and the exception report below
            // still run.
            if (finishAfterResult) { // 保存草稿时直接关闭页面
                finish();
            }
            if (errorInfo != null) {
                showToast(errorInfo.getBusinessMsg());
                ParamsMap params = new ParamsMap();
                params.putParamsWithNotNull("fail_type", "后台接口错误");
                ExceptionMonitorTrack.reportException("ZLJ_ContentDistribution", context, "内容发布异常", errorInfo.getErrorMsg(), params);
            }
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestCode)},
                this, changeQuickRedirect, false, 26128, new Class[]{RespInfo.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        if (requestCode == 458760) {
            // Style "1". A response with data stores it in HomeContentFragment.publishSuccessBean,
            // tracks the post with its article id when one is present, finishes, and posts two
            // events carrying the server message. A response without data also tracks and
            // finishes, and records publishStyle under the draft style key.
            if (TextUtils.equals("1", publishStyle)) {
                final PublishAddSuccessBean addSuccessBean = (PublishAddSuccessBean) parseResponseData(respInfo);
                if (addSuccessBean != null && addSuccessBean.getData() != null) {
                    HomeContentFragment.publishSuccessBean = addSuccessBean;
                    if (showToast) {
                        showToast("发布成功");
                    }
                    SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("post_article")
                        .withPageInfoClass(PublishActivity.class)
                        .withString("article_type", "3")
                        .withString("author_id", getUserId2())
                        .withString("author_name", getNickName2())
                        .withString("page_title", publishStyle);
                    // article_id is added only when every object on the path to it is non-null.
                    if (addSuccessBean.getData().getCard_info() != null && addSuccessBean.getData().getCard_info().getItem_data() != null && addSuccessBean.getData().getCard_info().getItem_data().getArticle_id() != null) {
                        sensorData.withString("article_id", addSuccessBean.getData().getCard_info().getItem_data().getArticle_id());
                    }
                    if (selectedTopic != null) {
                        sensorData.withString("topic_id", selectedTopic.getTopic_id());
                        sensorData.withString("topic_name", selectedTopic.getName());
                    }
                    if (selectedTag != null) {
                        sensorData.withString("tag_id", selectedTag.getTag_id());
                        sensorData.withString("tag_name", selectedTag.getName());
                        sensorData.withString("tag_type", "1");
                    }
                    sensorData.trackClick();
                    // The page closes only after the cache is cleared on an io thread; posting the
                    // events below does not wait for that.
                    clearCacheAndFinish();
                    String content = addSuccessBean.getData().getMsg();
                    postEvent(createEvent(content, 163844));
                    postEvent(createEvent(content, 163853));
                } else {
                    if (showToast) {
                        showToast("发布成功");
                    }
                    SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("post_article")
                        .withPageInfoClass(PublishActivity.class)
                        .withString("article_type", "3")
                        .withString("author_id", getUserId2())
                        .withString("author_name", getNickName2())
                        .withString("page_title", publishStyle);
                    if (selectedTopic != null) {
                        sensorData.withString("topic_id", selectedTopic.getTopic_id());
                        sensorData.withString("topic_name", selectedTopic.getName());
                    }
                    if (selectedTag != null) {
                        sensorData.withString("tag_id", selectedTag.getTag_id());
                        sensorData.withString("tag_name", selectedTag.getName());
                        sensorData.withString("tag_type", "1");
                    }
                    sensorData.trackClick();
                    MMKVUtil.putString("content_key_save_draft_style", publishStyle);
                    clearCacheAndFinish();
                }
            } else {
                // Other styles need code "1". Otherwise a failure toast is shown with the business
                // code appended when there is one; a null respInfo gives the bare text.
                PublishAddSuccessBean publishResultBean = (PublishAddSuccessBean) parseResponseData(respInfo);
                if (publishResultBean != null && TextUtils.equals("1", publishResultBean.getCode())) {
                    if (!BeanUtils.isEmpty(publishResultBean.getData())) {
                        HomeContentFragment.publishSuccessBean = publishResultBean;
                        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("post_article")
                            .withPageInfoClass(PublishActivity.class)
                            .withString("article_type", "3")
                            .withString("author_id", getUserId2())
                            .withString("author_name", getNickName2())
                            .withString("page_title", publishStyle);
                        if (selectedTopic != null) {
                            sensorData.withString("topic_id", selectedTopic.getTopic_id());
                            sensorData.withString("topic_name", selectedTopic.getName());
                        }
                        if (selectedTag != null) {
                            sensorData.withString("tag_id", selectedTag.getTag_id());
                            sensorData.withString("tag_name", selectedTag.getName());
                            sensorData.withString("tag_type", "1");
                        }
                        sensorData.trackClick();
                        if (showToast) {
                            showToast("发布成功");
                        }
                        clearCacheAndFinish();
                        String content = publishResultBean.getData().getMsg();
                        postEvent(createEvent(content, 163853));
                        postEvent(createEvent(content, 163844));
                    } else {
                        // Without data the bean is still stored and the style is recorded under
                        // the draft style key before the page closes.
                        HomeContentFragment.publishSuccessBean = publishResultBean;
                        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("post_article")
                            .withPageInfoClass(PublishActivity.class)
                            .withString("article_type", "3")
                            .withString("author_id", getUserId2())
                            .withString("author_name", getNickName2())
                            .withString("page_title", publishStyle);
                        if (selectedTopic != null) {
                            sensorData.withString("topic_id", selectedTopic.getTopic_id());
                            sensorData.withString("topic_name", selectedTopic.getName());
                        }
                        if (selectedTag != null) {
                            sensorData.withString("tag_id", selectedTag.getTag_id());
                            sensorData.withString("tag_name", selectedTag.getName());
                            sensorData.withString("tag_type", "1");
                        }
                        sensorData.trackClick();
                        MMKVUtil.putString("content_key_save_draft_style", publishStyle);
                        if (showToast) {
                            showToast("发布成功");
                        }
                        clearCacheAndFinish();
                    }
                } else {
                    showToast("发布失败，请重试..." + (respInfo == null || respInfo.getBusinessCode() == null ? "" : respInfo.getBusinessCode()));
                }
            }
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)},
                this, changeQuickRedirect, false, 26136, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancellation of the publish request is only passed on to isRequestInProgress here; the
        // page stays open.
        if (requestCode == 458760) {
            isRequestInProgress(requestCode);
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)},
                this, changeQuickRedirect, false, 26137, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the network-unreachable toast at the end of each request, whatever its code.
        showNetworkUnreachableToast();
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestCode)},
                this, changeQuickRedirect, false, 26135, new Class[]{RespInfo.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Handled as a publish failure: the page closes for draft saves, the HTTP error or the
        // retry text is shown, and the exception is reported with the response's error message.
        if (requestCode == 458760) {
            if (finishAfterResult) { // 保存草稿时直接关闭页面
                finish();
            }
            showHttpErrorToast(respInfo, "发布失败，请重试");
            ParamsMap params = new ParamsMap();
            params.putParamsWithNotNull("fail_type", "后台接口错误");
            ExceptionMonitorTrack.reportException("ZLJ_ContentDistribution", context, "内容发布异常", respInfo.getErrorMsg(), params);
        }
    }

    /**
     * 判断已选中的图片中是否有视频
     *
     * @return 是否有视频
     */
    public boolean hasVideoItem() {
        // Reads only itemBeans, the style-1 state, and stops at the first bean with media type
        // "2". The result is passed to the picker as its last argument.
        boolean hasVideo = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26149, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (BeanUtils.isEmpty(itemBeans)) {
            return false;
        }
        for (PublishItemBean itemBean : itemBeans.values()) {
            if (itemBean != null && TextUtils.equals(itemBean.mMediaType, "2")) {
                hasVideo = true;
                break;
            }
        }
        return hasVideo;
    }

    @Override
    public void onResume() {
        // The monitoring agent's begin and end calls wrap the super call. The end call also runs
        // on the early-return path, so every begin is paired with an end.
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26145, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26105, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Makes the status bar transparent; initRequest pads rootLayout by the status bar height
        // to make up for it.
        StatusBarUtils.enableTransparentStatusBar(this);
    }

    @Override
    public void onPermissionResult(int reqCode, List<Permission> permissions, boolean isOk) {
        if (PatchProxy.proxy(new Object[]{new Integer(reqCode), permissions, new Byte(isOk ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 26139, new Class[]{int.class, List.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPermissionResult(reqCode, permissions, isOk);
        // reqCode 1 with permission granted opens the picker for up to nine items, preselecting
        // selectedMediaItems.
        if (reqCode == 1 && isOk) {
            MatisseManager.getInstance().openMediaPicker(this, 9, 2, selectedMediaItems, hasVideoItem());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to the monitoring agent before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the monitoring agent before the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onCreate(@Nullable Bundle outState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 26108,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // The page record is updated with false before super.onCreate; initRequest passes true and
        // then reports the page show.
        ZPMManager.INSTANCE.getZpmShow().updatePageRecord(false, this);

        super.onCreate(outState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Disposing cancels the compression jobs held in disposables before the presenter is
        // detached.
        if (disposables != null) {
            disposables.dispose();
        }
        presenter.detachView();
        super.onDestroy();
    }

    private void addImageItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Eleven children are the editor, the counter and nine items, which is the limit.
        if (styleContainer.getChildCount() >= 11) {
            return;
        }
        final View view = View.inflate(context, R.layout.content_publish_item, null);
        // The tag is the index this view will take minus 2, set before the view is added. Example:
        // with only the editor and counter present, the new item gets tag 0.
        view.setTag(styleContainer.getChildCount() - 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = Dimen2Utils.dpToPx(context, 24);
        view.setLayoutParams(layoutParams);
        // The first item starts with its caption row hidden; placing media in it shows the row.
        if (styleContainer.getChildCount() == 2) {
            view.findViewById(R.id.desc_rl).setVisibility(View.GONE);
        }
        RelativeLayout imgRl = view.findViewById(R.id.img_rl);
        ImageView img = view.findViewById(R.id.imgs);
        imgRl.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#F8F8F8"), 10));
        ImageView add = view.findViewById(R.id.add);
        ImageView remove = view.findViewById(R.id.remove);
        TextView reselect = view.findViewById(R.id.reselect);
        reselect.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#66000000"), 5));
        EditText editText = view.findViewById(R.id.imgs_desc);
        applyLineSpacing(editText);
        // Clears this item. Entries of selectedMediaItems that resolve to the item's picked path
        // are dropped, its bean is removed, and the view returns to its 120 dp add state. The view
        // stays in place, so the tags of later items do not shift.
        remove.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26206,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An exception in this loop is printed, and the rest of the clearing still runs.
                try {
                    for (Iterator<Item> iterator = selectedMediaItems.iterator(); iterator.hasNext(); ) {
                        Item item = iterator.next();
                        if (item != null) {
                            Uri uri = item.uri;
                            if (uri != null) {
                                String path = PathUtils.getPath(PublishActivity.this, uri);
                                String s = "";
                                if (itemBeans.get(view.getTag()) != null) {
                                    PublishItemBean itemBean = itemBeans.get(view.getTag());
                                    if (itemBean != null) {
                                        s = itemBean.getSelectItemPath();
                                    }
                                }
                                if (TextUtils.equals(path, s)) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // view.getTag() is an Integer, which matches the map's keys, so the right bean is
                // removed.
                itemBeans.remove(view.getTag());
                updateImageHint();
                editText.setText("");
                view.findViewById(R.id.add).setVisibility(View.VISIBLE);
                view.findViewById(R.id.mostPicture).setVisibility(View.VISIBLE);
                view.findViewById(R.id.img_rl).getLayoutParams().height = Dimen2Utils.dpToPx(context, 120);
                view.findViewById(R.id.imgs).setVisibility(View.GONE);
                view.findViewById(R.id.reselect).setVisibility(View.GONE);
                view.findViewById(R.id.remove).setVisibility(View.GONE);
            }
        });
        reselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26168,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Replacing media keeps the item count, so no empty item is appended after the
                // pick.
                isAppendMode = false;
                updateImageHint();
                currentItemView = view;
                if (ZZPrivacy.permission().checkPermission(context, "album", Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Video picking follows hasVideoItem(), but replacing a video passes false.
                    allowVideoPick = hasVideoItem();
                    if (itemBeans != null) {
                        PublishItemBean itemBean = itemBeans.get(view.getTag());
                        if (itemBean != null) {
                            if (TextUtils.equals(itemBean.mMediaType, "2")) {
                                allowVideoPick = false;
                            }
                        }
                    }
                    MatisseManager.getInstance().openMediaPicker(PublishActivity.this, 1, 2, selectedMediaItems, allowVideoPick);
                } else {
                    // Without storage permission, the request is made first. The granted callback
                    // opens the picker with hasVideoItem() alone, without the video-replacement
                    // override.
                    ZZPrivacy.permission().requestPermission(PublishActivity.this, RequestParams.create()
                            .setUsageScene(ZLJPermissionConfig.Scenes.albumScene)
                            .addPermission(new PermissionBasic(Manifest.permission.READ_EXTERNAL_STORAGE, "我们需要使用相册权限，以便您在选取或拍摄照片、视频时能正常使用相册功能")), hasPermission -> {
                        if (PatchProxy.proxy(new Object[]{hasPermission}, this, changeQuickRedirect, false, 26169,
                                new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (!hasPermission) return;
                        MatisseManager.getInstance().openMediaPicker(PublishActivity.this, 1, 2, selectedMediaItems, hasVideoItem());
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        TextView length = view.findViewById(R.id.tv_length);
        // A one-element array lets the anonymous watcher update the time of the last warning
        // toast.
        final long[] oldTime2 = {System.currentTimeMillis()};
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)},
                        this, changeQuickRedirect, false, 26170,
                        new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                String moment = s.toString();
                // The limit counts code points, so a surrogate pair counts once, while trimming
                // cuts at 100 chars. Example: 101 plain characters are cut to 100 and the counter
                // reads 100/100.
                int slength = moment.codePointCount(0, moment.length());
                int length2 = moment.length();
                if (slength > 100) {
                    //裁剪 输入框文案
                    String trimmedMoment = moment.substring(0, 100);
                    editText.setText(trimmedMoment);
                    length.setText("100/100");
                    //重新设置光标
                    editText.setSelection(trimmedMoment.length());
                } else {
                    //重新设置文本时暂时移除监听
                    editText.removeTextChangedListener(this);
                    // Setting the same text again moves the cursor to the end.
                    editText.setText(s);
                    editText.setSelection(s.length());
                    editText.addTextChangedListener(this);
                    length.setText(slength + "/100");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s},
                        this, changeQuickRedirect, false, 26171, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A caption is allowed only once media is shown. Typed text is cleared, and the
                // warning toast appears at most once per 1.5 s, timed with oldTime2.
                if (img.getVisibility() == View.GONE) {
                    //未选择图片时不允许输入描述
                    editText.removeTextChangedListener(this);
                    s.clear();
                    if ((System.currentTimeMillis() - oldTime2[0]) > 1500) {
                        editText.setText("");
                        showToast("请先选择图片～");
                        oldTime2[0] = System.currentTimeMillis();
                    }
                    editText.addTextChangedListener(this);
                }
            }
        });
        img.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26172,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The viewer map holds only images, keyed "img" plus their rank among images, so
                // videos leave no gaps in it.
                HashMap<String, String> imgMap2 = new HashMap<>();
                Set<Integer> imgKey = itemBeans.keySet();
                int position = (int) view.getTag();
                PublishItemBean publishItemBean = itemBeans.get(position);
                if (TextUtils.equals("1", publishItemBean.getmMediaType())) {
                    List<Integer> itemKeyList = new ArrayList<>(imgKey);
                    Collections.sort(itemKeyList);
                    // Example: keys 0 image, 1 video, 2 image, and the user taps tag 2. Key 0 adds
                    // img0, key 1 raises suffix to 1, and key 2 adds img1 and sets position to 2 -
                    // 1 = 1.
                    int suffix = 0;
                    for (int i = 0; i < itemKeyList.size(); i++) {
                        if (itemBeans.get(itemKeyList.get(i)) != null) {
                            // Before this, position is the tag. Here it becomes the rank among
                            // the images, which the viewer needs as an index.
                            if (itemKeyList.get(i) == position) {
                                position = i - suffix;
                            }
                            PublishItemBean publishItemBeans = itemBeans.get(itemKeyList.get(i));
                            if (TextUtils.equals("1", publishItemBeans.getmMediaType())) {
                                imgMap2.put("img" + (i - suffix), publishItemBeans.getLuBanPath());
                            } else {
                                suffix++;
                            }
                        }
                    }
                    ZLJRouter.getInstance()
                            .build("/common/image/view")
                            .withInt("index", position)
                            .withSerializable("map", imgMap2)
                            .withBoolean("extra_show_save", false)
                            .navigate();
                } else if (TextUtils.equals("2", publishItemBean.getmMediaType())) {
                    // A video opens the player with its picked local path, filling the screen.
                    ZLJRouter.getInstance()
                            .build("/common/video/player")
                            .withString("extra_video_url", publishItemBean.selectItemPath)
                            .withBoolean("extra_cover_full_screen", true)
                            .withSerializable("extra_aspectRatio", AspectRatio.AspectRatio_MATCH_PARENT)
                            .navigate();
                }
            }
        });
        imgRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26173,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                currentItemView = view;
                // Tapping the last item, whose tag is the child count minus 3, turns on append
                // mode, so filling it adds a new empty item. Any other item is filled in place.
                if (TextUtils.equals(currentItemView.getTag() + "", (styleContainer.getChildCount() - 3) + "")) {
                    isAppendMode = true;
                } else {
                    isAppendMode = false;
                }
                if (ZZPrivacy.permission().checkPermission(context, "album", Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // The picker allows one item for a single slot.
                    MatisseManager.getInstance().openMediaPicker(PublishActivity.this, 1, 2, selectedMediaItems, hasVideoItem());
                } else {
                    ZZPrivacy.permission().requestPermission(PublishActivity.this, RequestParams.create()
                            .setUsageScene(ZLJPermissionConfig.Scenes.albumScene)
                            .addPermission(new PermissionBasic(Manifest.permission.READ_EXTERNAL_STORAGE, "我们需要使用相册权限，以便您在选取或拍摄照片、视频时能正常使用相册功能")), hasPermission -> {
                        if (PatchProxy.proxy(new Object[]{hasPermission}, this, changeQuickRedirect, false, 26174,
                                new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (!hasPermission) return;
                        MatisseManager.getInstance().openMediaPicker(PublishActivity.this, 1, 2, selectedMediaItems, hasVideoItem());
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The view is added last, so the restore code's getChildAt(count - 1) returns it.
        // updateImageHint then refreshes the hint on every item.
        styleContainer.addView(view);
        updateImageHint();
    }

    private void applyLineSpacing(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText},
                this, changeQuickRedirect, false, 26126, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        // 1.2x line spacing with no extra pixels, shared by the content boxes and caption fields.
        editText.setLineSpacing(0, 1.2f);
    }

    private void handlePickedMedia(List<Item> items) {
        if (PatchProxy.proxy(new Object[]{items},
                this, changeQuickRedirect, false, 26141,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Style-1 picker result. presenter.filterSelectedItems splits images (1) from videos (2).
        // Images go to compressSingleImage and videos to applyPickedItem, and each of these uses
        // only the last path of its list.
        if (BeanUtils.isEmpty(items)) {
            return;
        }
        List<Item> imgItemsList = presenter.filterSelectedItems(items, 1);
        List<Item> videoItemsList = presenter.filterSelectedItems(items, 2);
        if (!BeanUtils.isEmpty(imgItemsList)) {
            List<String> originPaths = new ArrayList<>();
            for (Item item : imgItemsList) {
                if (!BeanUtils.isEmpty(item)) {
                    originPaths.add(PathUtils.getPath(this, item.getContentUri()));
                }
            }
            compressSingleImage(originPaths);
        }
        if (!BeanUtils.isEmpty(videoItemsList)) {
            List<String> originPaths = new ArrayList<>();
            for (Item item : videoItemsList) {
                if (!BeanUtils.isEmpty(item)) {
                    originPaths.add(PathUtils.getPath(this, item.getContentUri()));
                }
            }
            applyPickedItem(originPaths);
        }
    }

    private void setSelectedTopic(PublishTopicBean.Topic topic) {
        if (PatchProxy.proxy(new Object[]{topic},
                this, changeQuickRedirect, false, 26115,
                new Class[]{PublishTopicBean.Topic.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the topic and restyles the chip with 6 dp side padding and a light blue
        // background, hiding the not-chosen label. topic must be non-null, since its name is read.
        selectedTopic = topic;
        joinTopicText.setText(topic.getName());
        topicContainer.setPadding(Dimen2Utils.dpToPx(context, 6), 0, Dimen2Utils.dpToPx(context, 6), 0);
        topicContainer.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#EBF2FF"), 5));
        selectedTopicText.setVisibility(View.GONE);
    }


    private void showDiscardDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26117, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cancel action, labelled as giving up, goes to handleBack, which saves a draft for
        // styles 1 to 3 or else finishes. The confirm action dismisses the dialog and keeps
        // editing.
        final ConfirmDialog dialog = new ConfirmDialog(this, "");
        dialog.setTitle("确认放弃发布么?");
        dialog.setCancelColor(R.color.content_confim_color_content);
        dialog.setConfirmColor(R.color.content_confim_color_confim);
        dialog.setBoldCancel();
        dialog.setCancelText("放弃");
        dialog.setConfirmText("继续发布");
        dialog.setContentVisible(false);
        dialog.setCallback(new ConfirmDialog.ICallback() {
            @Override
            public void onCancel(int cancelAction) {
                if (PatchProxy.proxy(new Object[]{new Integer(cancelAction)},
                        this, changeQuickRedirect, false,
                        26202, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleBack();
            }

            @Override
            public void onConfirm(int confirmAction) {
                if (PatchProxy.proxy(new Object[]{new Integer(confirmAction)},
                        this, changeQuickRedirect, false,
                        26203, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void applyPickedItem(List<String> item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 26147, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Places a picked video into currentItemView. item must be non-empty, since its last
        // element is read first. An empty path or a missing current item does nothing. The video
        // is shown with no disk cache and saved as a type "2" bean under the view's tag, with no
        // compressed path.
        final String path = item.get(item.size() - 1);
        if (BeanUtils.isEmpty(path)) {
            return;
        }
        if (currentItemView == null) {
            return;
        }
        currentItemView.findViewById(R.id.add).setVisibility(View.GONE);
        currentItemView.findViewById(R.id.mostPicture).setVisibility(View.GONE);
        currentItemView.findViewById(R.id.imgs).setVisibility(View.VISIBLE);
        currentItemView.findViewById(R.id.reselect).setVisibility(View.VISIBLE);
        currentItemView.findViewById(R.id.remove).setVisibility(View.VISIBLE);
        currentItemView.findViewById(R.id.desc_rl).setVisibility(View.VISIBLE);
        currentItemView.findViewById(R.id.img_rl).getLayoutParams().height = Dimen2Utils.dpToPx(context, 180);
        ZljImageLoader.createImageFrom(context)
                .fromUrl(path)
                .diskCacheStrategy(ZljDiskCacheStrategy.NONE)
                .into(currentItemView.findViewById(R.id.imgs))
                .radius(10)
                .start();
        PublishItemBean publishItemBean = new PublishItemBean();
        publishItemBean.setSelectItemPath(path);
        publishItemBean.setmMediaType("2");
        // When the slot already held media, selectedMediaItems entries for the old path are
        // dropped. Both branches then store the new bean, replacing any earlier one.
        if (itemBeans.get((int) currentItemView.getTag()) != null) {
            try {
                for (Iterator<Item> iterator = selectedMediaItems.iterator(); iterator.hasNext(); ) {
                    Item selectedItem = iterator.next();
                    if (selectedItem != null) {
                        Uri uri = selectedItem.uri;
                        if (uri != null) {
                            String localPath = PathUtils.getPath(this, uri);
                            String itemPath = "";
                            if (itemBeans.get(currentItemView.getTag()) != null) {
                                PublishItemBean itemBean = itemBeans.get(currentItemView.getTag());
                                if (itemBean != null) {
                                    itemPath = itemBean.getSelectItemPath();
                                }
                            }
                            if (TextUtils.equals(localPath, itemPath)) {
                                iterator.remove();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemBeans.put((int) currentItemView.getTag(), publishItemBean);
        } else {
            itemBeans.put((int) currentItemView.getTag(), publishItemBean);
        }
        updateImageHint();
        // Append mode, set when the last item was tapped, adds the next empty item.
        if (isAppendMode) {
            addImageItem();
        }
    }

    private void publishImagePost() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26116, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            return;
        }
        // This local map shadows the field itemBeans, so publishing from the grid leaves the
        // style-1 state untouched. Media entries (type not 0) are keyed by grid position. Images
        // use their grid path, which is the compressed file, as both picked and compressed path.
        HashMap<Integer, PublishItemBean> itemBeans = new HashMap<>();
        for (int i = 0; i < imageEntities.size(); i++) {
            if (imageEntities.get(i) != null) {
                PublishImageEntity imageEntity = imageEntities.get(i);
                if (imageEntity != null) {
                    PublishItemBean itemBean = new PublishItemBean();
                    if (imageEntity.getType() != 0) {
                        if (TextUtils.equals(imageEntity.getMediaType(), "2")) {
                            itemBean.setSelectItemPath(imageEntity.getImgPath());
                            itemBean.setmMediaType("2");
                            itemBean.setItem(imageEntity.item);
                        } else {
                            itemBean.setSelectItemPath(imageEntity.getImgPath());
                            itemBean.setLuBanPath(imageEntity.getImgPath());
                            itemBean.setmMediaType("1");
                            itemBean.setItem(imageEntity.item);
                        }
                        itemBeans.put(i, itemBean);
                    }
                }
            }
        }
        // With no media, the post is sent at once without images; otherwise the files are uploaded
        // first.
        if (BeanUtils.isEmpty(itemBeans)) {
            submitImagePost(null, false);
        } else {
            uploadFiles(itemBeans);
        }
    }

    private void uploadFiles(HashMap<Integer, PublishItemBean> itemBeans) {
        if (PatchProxy.proxy(new Object[]{itemBeans},
                this, changeQuickRedirect, false, 26114, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        // Images are uploaded from their compressed path and videos from their picked path. Beans
        // of any other media type are skipped.
        List<UploadParamsBean> imageList = new ArrayList<>();
        Set<Integer> imgKey = itemBeans.keySet();
        // Upload order follows the map's key iteration order.
        for (int key : imgKey) {
            PublishItemBean itemBean = itemBeans.get(key);
            if (itemBean != null) {
                String mediaType = itemBean.getmMediaType();
                if (TextUtils.equals("1", mediaType)) {
                    UploadParamsBean uploadParams = new UploadParamsBean();
                    uploadParams
                            .setFileType("1")
                            .setFilePath(itemBean.getLuBanPath());
                    imageList.add(uploadParams);
                } else if (TextUtils.equals("2", mediaType)) {
                    UploadParamsBean uploadParams = new UploadParamsBean();
                    uploadParams
                            .setFileType("2")
                            .setFilePath(itemBean.getSelectItemPath());
                    imageList.add(uploadParams);
                }
            }
        }

        UploadingHelper.getInstance().resetResultInfo();

        // The loading indicator shown here is hidden by onRequestStart once the publish request
        // begins, or by onCancel.
        showLoading2();
        UploadingHelper.getInstance().uploadFiles(context, true, imageList, new FileUpLoadCallback<JsFileUploadInfo>() {
            @Override
            public void onPrepare(JsFileUploadInfo info) {
                if (PatchProxy.proxy(new Object[]{info},
                        this, changeQuickRedirect, false, 26198,
                        new Class[]{JsFileUploadInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Upload results are handled here; onSuccess does nothing. Each result becomes an
                // ItemBean, typed "2" when it has a cover url, with its proportion defaulting to
                // "1".
                super.onPrepare(info);
                if (info != null) {
                    List<JsFileUploadInfo.DataBean> dataList = info.getDataList();
                    List<UploadBean.ItemBean> itemBeans = new ArrayList<>();
                    if (BeanUtils.isNotEmpty(dataList)) {
                        for (JsFileUploadInfo.DataBean dataBean : dataList) {
                            UploadBean.ItemBean bean = new UploadBean.ItemBean();
                            String url = dataBean.getUrl();
                            String video_cover_url = dataBean.getVideo_cover_url();
                            String proportion = dataBean.getProportion();
                            bean.setUrl(url);
                            if (TextUtils.isEmpty(video_cover_url)) {
                                bean.setType("1");
                            } else {
                                bean.setType("2");
                                bean.setVideo_cover_url(video_cover_url);
                            }
                            if (!BeanUtils.isEmpty(proportion)) {
                                bean.setProportion(proportion);
                            } else {
                                bean.setProportion("1");
                            }
                            itemBeans.add(bean);
                        }
                        // A post is built only when at least one result came back, and
                        // publishStyle decides which builder runs.
                        if (!BeanUtils.isEmpty(itemBeans)) {
                            if (TextUtils.equals("1", publishStyle)) {
                                submitStyle2Post(itemBeans);
                            } else {
                                submitImagePost(itemBeans, false);
                            }
                        }
                    }
                }

            }

            @Override
            public void onSuccess(JsFileUploadInfo info) {

            }

            @Override
            public void onCancel(JsFileUploadInfo info) {
                if (PatchProxy.proxy(new Object[]{info},
                        this, changeQuickRedirect, false, 26197,
                        new Class[]{JsFileUploadInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On cancellation, loading is hidden and the user is asked to publish again; no
                // post is sent.
                super.onCancel(info);
                showToast("图片上传失败，请重新发布");
                hideLoading2();
            }
        });
    }

    private void publishPost() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Style-1 publish. With no filled items, the post goes out with text only; otherwise the
        // files are uploaded first.
        if (BeanUtils.isEmpty(itemBeans)) {
            submitStyle2Post(null);
        } else {
            if (presenter == null) {
                return;
            }
            uploadFiles(itemBeans);
        }
    }


    private void initImageRecycler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A three-column grid with 5 dp gaps. Long-press drags, and drops onto deleteArea, go
        // through touchCallBack.
        imageAdapter = new PublishImageAdapter(imageEntities);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        imageRecycler.setLayoutManager(layoutManager);
        imageRecycler.addItemDecoration(new MediaGridInset(3, Dimen2Utils.dpToPx(this, 5), false));
        imageRecycler.setAdapter(imageAdapter);
        touchCallBack = new RecyclerTouchCallBack(this, imageAdapter, null, null, deleteArea);
        itemTouchHelper = new ItemTouchHelper(touchCallBack);
        itemTouchHelper.attachToRecyclerView(imageRecycler);
    }

    private void updateImageHint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every item shows 9 minus the number of filled items. Example: 3 filled items show 6. The
        // loop starts at child 2 to skip the editor and the counter.
        for (int i = 2; i < styleContainer.getChildCount(); i++) {
            final View contentView = styleContainer.getChildAt(i);
            TextView mostPicture = contentView.findViewById(R.id.mostPicture);
            if (mostPicture != null) {
                mostPicture.setText("最多可添加" + (9 - itemBeans.size()) + "张图");
            }
        }
    }

    private void bindCharCounter(EditText contentEdit, TextView charCountText) {
        if (PatchProxy.proxy(new Object[]{contentEdit, charCountText},
                this, changeQuickRedirect, false, 26124,
                new Class[]{EditText.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)},
                        this, changeQuickRedirect, false, 26175,
                        new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Counter for the style-1 editor. The publish button looks enabled above four
                // characters. Text over 800 code points is cut to 799 characters. The counter's
                // last three characters are coloured blue.
                String moment = s.toString();
                int slength = moment.codePointCount(0, moment.length());
                if (moment.length() <= 4) {
                    setPublishEnabled(false);
                } else {
                    setPublishEnabled(true);
                }
                if (slength > 800) {
                    //裁剪 输入框文案(unicode)
                    String trimmedMoment = moment.substring(0, 799);
                    contentEdit.setText(trimmedMoment);
                    //重新设置光标
                    contentEdit.setSelection(trimmedMoment.length());
                    // Span 15 to 18 covers the last three characters of this 18-character string,
                    // which matches text.length() - 3 in the other branch.
                    SpannableStringBuilder builder = new SpannableStringBuilder("800/800 优秀的内容将会被推荐");
                    builder.setSpan(new ForegroundColorSpan(ColorTools.parseColor("#6D9CF8")), 15, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    charCountText.setText(builder);
                } else {
                    String text = slength + "/800 优秀的内容将会被推荐";
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    builder.setSpan(new ForegroundColorSpan(ColorTools.parseColor("#6D9CF8")), text.length() - 3, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    charCountText.setText(builder);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Close asks for confirmation before leaving; publish validates the input and then sends
        // it.
        bindClick(closeButton, this::onCloseClick);

        bindClick(publishButton, this::onPublishClick);

        // Grid-style content box. It uses the same enable rule and 800 code-point cap as
        // bindCharCounter, but shows a plain "n/800" counter.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)},
                        this, changeQuickRedirect, false, 26167,
                        new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                String moment = s.toString();
                int slength = moment.codePointCount(0, moment.length());
                int length = moment.length();
                if (length <= 4) {
                    setPublishEnabled(false);
                } else {
                    setPublishEnabled(true);
                }

                if (slength > 800) {
                    //裁剪 输入框文案(unicode)
                    String trimmedMoment = moment.substring(0, 799);
                    contentEdit.setText(trimmedMoment);
                    //重新设置光标
                    contentEdit.setSelection(trimmedMoment.length());
                    // After trimming, the counter is pinned at 800.
                    slength = 800;
                }
                charCountText.setText(String.format(Locale.CHINA, "%d/%d", slength, 800));
                Logger2.d(className, "onTextChanged  s == " + s + "  start == " + start + " before == " + before + " count == " + count);
                Logger2.d(className, "codePointLength == " + slength + "  charlength = " + length);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        imageRecycler.addOnItemTouchListener(new OnRecyclerItemClickListener(imageRecycler) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (PatchProxy.proxy(new Object[]{vh}, this, changeQuickRedirect, false, 26188,
                        new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The tap acts by entry: a video opens the player, the add slot opens the picker
                // for the remaining room, and any other entry opens the image viewer at the tapped
                // position.
                final int index = vh.getAdapterPosition();
                if (!BeanUtils.containIndex(imageEntities, index))
                    return;
                final PublishImageEntity imageEntity = imageEntities.get(index);

                if (imageEntity == null)
                    return;
                if (imageEntity.getMediaType() != null && TextUtils.equals("2", imageEntity.getMediaType())) {
                    ZLJRouter.getInstance()
                            .build("/common/video/player")
                            .withString("extra_video_url", imageEntity.getImgPath())
                            .withBoolean("extra_cover_full_screen", true)
                            .withSerializable("extra_aspectRatio", AspectRatio.AspectRatio_MATCH_PARENT)
                            .navigate();
                } else if (imageEntity.getType() == 0) {
                    if (ZZPrivacy.permission().checkPermission(context, "album", Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Room left is 9 - size + 1, counting the add slot as free. Example: three
                        // media plus the slot leave 9 - 4 + 1 = 6. Nothing is preselected here.
                        MatisseManager.getInstance().openMediaPicker(PublishActivity.this, 9 - imageEntities.size() + 1, 2, null, hasVideoItem());
                    } else {
                        ZZPrivacy.permission().requestPermission(PublishActivity.this, RequestParams.create()
                                .setUsageScene(ZLJPermissionConfig.Scenes.albumScene)
                                .addPermission(new PermissionBasic(Manifest.permission.READ_EXTERNAL_STORAGE, "我们需要使用相册权限，以便您在选取或拍摄照片、视频时能正常使用相册功能")), hasPermission -> {
                            if (PatchProxy.proxy(new Object[]{hasPermission}, this, changeQuickRedirect, false, 26190,
                                    new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (!hasPermission) return;
                            MatisseManager.getInstance().openMediaPicker(PublishActivity.this, 9 - imageEntities.size() + 1, 2, null, hasVideoItem());
                        });
                    }
                } else {
                    // Map keys use grid positions, so the index passed to the viewer points at the
                    // tapped entry.
                    imageMap.clear();
                    for (int i = 0; i < imageEntities.size(); i++) {
                        PublishImageEntity entity = imageEntities.get(i);
                        if (entity.getType() == 1) {
                            imageMap.put("img" + i, entity.getImgPath());
                        }
                    }
                    ZLJRouter.getInstance()
                            .build("/common/image/view")
                            .withInt("index", index)
                            .withSerializable("map", imageMap)
                            .withBoolean("extra_show_save", false)
                            .navigate();
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                if (PatchProxy.proxy(new Object[]{vh}, this, changeQuickRedirect, false, 26189,
                        new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only media entries (type 1) can be dragged; the add slot cannot.
                if (BeanUtils.containIndex(imageEntities, vh.getLayoutPosition())) {
                    final PublishImageEntity imageEntity = imageEntities.get(vh.getAdapterPosition());
                    if (imageEntity.getType() == 1) {
                        itemTouchHelper.startDrag(vh);
                    }
                }
            }
        });

        touchCallBack.setDragListener(new RecyclerTouchCallBack.DragListener() {
            @Override
            public void onDragFinished(RecyclerView.ViewHolder viewHolder) {
                if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 26194,
                        new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (viewHolder != null) {
                    final View view = viewHolder.itemView;
                    if (view != null) {
                        // Resets the scale applied at drag start.
                        view.setScaleY(1f);
                        viewHolder.itemView.setScaleX(1f);
                    }
                }
            }

            @Override
            public void onHoverChanged(@Nullable View view, boolean hovering) {
                if (PatchProxy.proxy(new Object[]{view, new Byte(hovering ? (byte) 1 : (byte) 0)}
                        , this, changeQuickRedirect, false, 26191, new Class[]{View.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // While an item hovers over the delete area, the label switches to
                // release-to-delete.
                if (hovering) {
                    deleteText.setText("松开即可删除");
                } else {
                    deleteText.setText("拖拽到此处删除");
                }
            }

            @Override
            public void onItemRemoved(@NonNull View view, int adapterPosition) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(adapterPosition)},
                        this, changeQuickRedirect, false, 26192, new Class[]{View.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // After a removal, the add slot returns when the grid has room and the last entry
                // is not already the slot. It is appended to both the live list and the snapshot,
                // so they stay the same length.
                if (imageEntities.size() >= 9) {
                    return;
                }
                final PublishImageEntity last = imageEntities.get(imageEntities.size() - 1);
                if (last == null || last.getType() != 0) {
                    final PublishImageEntity addPlaceholder = new PublishImageEntity(0, null);
                    imageEntities.add(addPlaceholder);
                    imageEntitySnapshot.add(addPlaceholder);
                    imageAdapter.notifyItemInserted(imageEntities.size() - 1);
                }
            }

            @Override
            public void onItemVisibilityChanged(@Nullable View view, int adapterPosition, boolean isStartDrag) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(adapterPosition), new Byte(isStartDrag ? (byte) 1 : (byte) 0)},
                        this, changeQuickRedirect, false, 26193, new Class[]{View.class, int.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (view != null) {
                    Logger2.d(className, "drag item view = " + view.toString() + "  start = " + isStartDrag);
                }
                // Drag start enlarges the item to 110%, shows deleteArea and vibrates for 100 ms;
                // drag end reverses this.
                if (isStartDrag) {
                    if (view != null) {
                        view.setScaleX(1.1f);
                        view.setScaleY(1.1f);
                    }
                    deleteArea.setVisibility(View.VISIBLE);
                    if (vibrator != null) {
                        vibrator.vibrate(100);
                    }
                } else {
                    deleteArea.setVisibility(View.GONE);
                    if (view != null) {
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                    }
                }
            }
        });

        // Topic and tag taps open their selection dialogs.
        bindClick(topicLayout, this::onTopicClick);

        bindClick(tagLayout, this::onTagClick);
    }


    private void initStyle2Views() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds the style-1 header after removing every child. The editor goes at index 0 and the
        // counter at index 1, the positions that submitStyle2Post, saveDraft, addImageItem and
        // updateImageHint rely on.
        styleContainer.removeAllViews();
        final EditText styleText = new EditText(context);
        styleTextEdit = styleText;
        styleText.setGravity(Gravity.TOP | Gravity.LEFT);
        styleText.setBackground(null);
        styleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        styleText.setTextColor(ColorTools.parseColor("#000000"));
        styleText.setHintTextColor(ColorTools.parseColor("#DBDBDB"));
        styleText.setHint("分享你的玩机趣事");
        styleText.setLineSpacing(0, 1.2f);
        styleText.setMinHeight(Dimen2Utils.dpToPx(context, 100));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = Dimen2Utils.dpToPx(context, 12);
        styleContainer.addView(styleText);
        applyLineSpacing(styleTextEdit);
        EditTextUtils.enableFocus(styleText);
        showSoftInput(styleText);
        TextView length = new TextView(context);
        SpannableStringBuilder builder = new SpannableStringBuilder("0/800 优秀的内容将会被推荐");
        // Span 13 to 16 colours the last three characters of this 16-character starting text.
        builder.setSpan(new ForegroundColorSpan(ColorTools.parseColor("#6D9CF8")), 13, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        length.setText(builder);
        length.setTextColor(ColorTools.parseColor("#999999"));
        length.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams lengthParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lengthParams.gravity = Gravity.RIGHT;
        lengthParams.topMargin = Dimen2Utils.dpToPx(context, 10);
        length.setLayoutParams(lengthParams);
        styleContainer.addView(length);
        bindCharCounter(styleText, length);
    }




    private void handleBack() {
        if (PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 26130, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Styles 1, 2 and 3 save a draft, whose response handlers close the page. Any other style,
        // null included, finishes at once.
        if (TextUtils.equals(publishStyle, "1")) {
            saveDraft();
            //保存草稿
        } else if (TextUtils.equals(publishStyle, "2") || TextUtils.equals(publishStyle, "3")) {
            saveDraft();
        } else {
            finish();
            //结束页面
        }
    }


    private void onCloseClick(Object unused) throws Exception {
        if (PatchProxy.proxy(new Object[]{unused},
                this, changeQuickRedirect, false, 26155,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        showDiscardDialog();
    }

    private void onPublishClick(Object unused) throws Exception {
        if (PatchProxy.proxy(new Object[]{unused},
                this, changeQuickRedirect, false, 26154,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracks the click, then publishes only when no compression is running and the text is not
        // blank and has at least five characters. The length counts the untrimmed text: "  abc"
        // has five chars and passes.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(PublishActivity.class)
                .withString("page_title", publishStyle)
                .withString("operation_module", "发布")
                .trackClick();
        HashMap<String, String> extra = new HashMap<>();
        extra.put(ZljLegoParamsKey.INSTANCE.getSubpageId(), publishStyle);
        extra.put(ZljLegoParamsKey.INSTANCE.getSortName(), "发布");

        ZPMTracker.INSTANCE.trackZpmClick("L5887",
                "100",
                0,
                extra);

        // Style "1" checks the editor in styleContainer; other styles check contentEdit.
        if (TextUtils.equals("1", publishStyle)) {
            if (isCompressing) {
                return;
            }
            final Editable style2Edit = styleTextEdit.getText();
            if (style2Edit != null && !TextUtils.isEmpty(style2Edit.toString()) && !TextUtils.isEmpty(style2Edit.toString().trim())) {
                if (style2Edit.toString().length() >= 5) {
                    publishPost();
                } else {
                    showToast("内容少于5个字");
                }
            } else {
                showToast("内容少于5个字");
            }
        } else {
            if (isCompressing) {
                return;
            }
            final Editable content = contentEdit.getText();
            if (content != null && !TextUtils.isEmpty(content.toString()) && !TextUtils.isEmpty(content.toString().trim())) {
                if (content.toString().length() >= 5) {
                    publishImagePost();
                } else {
                    showToast("内容少于5个字");
                }
            } else {
                showToast("内容少于5个字");
            }
        }
    }

    private void onTopicClick(Object unused) throws Exception {
        if (PatchProxy.proxy(new Object[]{unused},
                this, changeQuickRedirect, false, 26153,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new dialog is created on each tap. Selecting a topic applies setSelectedTopic.
        // Clearing resets the chip to white with no padding and shows the not-chosen label again.
        topicDialog = new ChooseTopicDialog();
        topicDialog.setCallback(new ChooseTopicDialog.ICallback() {
            @Override
            public void onTopicSelected(PublishTopicBean.Topic topic) {
                if (PatchProxy.proxy(new Object[]{topic},
                        this, changeQuickRedirect, false, 26196,
                        new Class[]{PublishTopicBean.Topic.class}, Void.TYPE).isSupported) {
                    return;
                }
                setSelectedTopic(topic);
            }

            @Override
            public void onTopicCleared() {
                if (PatchProxy.proxy(new Object[0],
                        this, changeQuickRedirect, false, 26195, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                selectedTopic = null;
                joinTopicText.setText("添加话题");
                topicContainer.setPadding(0, 0, 0, 0);
                topicContainer.setBackground(DrawableTools.createSolidCornerDrawable(context, Color.WHITE, 0));
                selectedTopicText.setVisibility(View.VISIBLE);
            }
        });
        topicDialog.show(getSupportFragmentManager(), "topicDialog");
    }

    private void setSelectedTag(PublishTagBean.Tag tag) {
        if (PatchProxy.proxy(new Object[]{tag},
                this, changeQuickRedirect, false, 26152,
                new Class[]{PublishTagBean.Tag.class}, Void.TYPE).isSupported) {
            return;
        }
        // Publishing and drafts read selectedTag. null clears it and restores the add-tag look.
        selectedTag = tag;
        if (tag != null) {
            tagContainer.setPadding(Dimen2Utils.dpToPx(context, 6), 0, Dimen2Utils.dpToPx(context, 6), 0);
            tagContainer.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#F8F8F8"), 5));
            tagHintText.setVisibility(View.GONE);
            selectedTagText.setText(tag.getName());
            tagAddText.setText(tag.getName());
            selectedTagText.setVisibility(View.GONE);
        } else {
            tagContainer.setPadding(0, 0, 0, 0);
            tagContainer.setBackground(DrawableTools.createSolidCornerDrawable(context, Color.WHITE, 5));
            tagHintText.setVisibility(View.VISIBLE);
            tagAddText.setText("添加标签");
            selectedTagText.setVisibility(View.GONE);
        }
    }

    private void onTagClick(Object unused) throws Exception {
        if (PatchProxy.proxy(new Object[]{unused},
                this, changeQuickRedirect, false, 26151,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog receives the current tag and passes its choice to setSelectedTag.
        tagDialog = new ChooseTagDialog(selectedTag);
        tagDialog.setCallback(tag -> setSelectedTag(tag));
        tagDialog.show(getSupportFragmentManager(), "tagDialog");
    }

    /**
     * 恢复草稿箱内容
     */
    private void restoreDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26118, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restores using the draft's own module type. "1" parses the JSON content into the editor
        // and items, adding one empty item when the draft has no media. "2" or "3" fill
        // contentEdit and the grid.
        if (draftBean != null) {
            if (TextUtils.equals("1", draftBean.getModule_type())) {
                if (!BeanUtils.isEmpty(draftBean.getContent())) {
                    PublishContentStyle2Bean style2Bean = JsonUtils.fromJson(draftBean.getContent(), PublishContentStyle2Bean.class);
                    if (!BeanUtils.isEmpty(style2Bean)) {
                        if (styleTextEdit != null)
                            styleTextEdit.setText(style2Bean.getContent());
                    }
                    if (!BeanUtils.isEmpty(style2Bean) && !BeanUtils.isEmpty(style2Bean.getImg_list())) {
                        restoreStyle2Content(style2Bean);
                    } else {
                        addImageItem();
                    }
                }
            } else if (TextUtils.equals("2", draftBean.getModule_type()) || TextUtils.equals("3", draftBean.getModule_type())) {
                if (!BeanUtils.isEmpty(draftBean.getContent())) {
                    contentEdit.setText(draftBean.getContent());
                }
                if (!BeanUtils.isEmpty(draftBean.getImgs())) {
                    restoreDraftImages(draftBean.getImgs());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26144, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back goes through handleBack instead of the default, so styles 1 to 3 save a draft
        // first.
        handleBack();
    }

    /**
     * 压缩最后一张选中的图片并展示到当前图片项
     */
    public void compressSingleImage(List<String> originPaths) {
        if (PatchProxy.proxy(new Object[]{originPaths},
                this, changeQuickRedirect, false, 26148, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Compresses only the last picked image into currentItemView. On success the compressed
        // file is shown with rounded corners and stored as a type "1" bean, holding both paths,
        // under the view's tag.
        if (BeanUtils.isEmpty(originPaths)) {
            return;
        }
        // A one-element subList view, so removeMissingPaths can also remove the path from
        // originPaths.
        final List<String> subPaths = originPaths.subList(originPaths.size() - 1, originPaths.size());
        removeMissingPaths(subPaths);
        disposables.clear();
        isCompressing = true;
        LuBanUtils.compressImages(this, disposables, subPaths, new LuBanUtils.LuBanRxResultListener() {
            @Override
            public void onSuccess(@NonNull List<File> files) {
                if (PatchProxy.proxy(new Object[]{files},
                        this, changeQuickRedirect, false, 26186, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                isCompressing = false;
                if (compressedFiles == null) {
                    compressedFiles = new HashSet<>(9);
                }
                for (int i = 0; i < files.size(); i++) {
                    File file = files.get(i);
                    compressedFiles.add(file);
                }
                if (currentItemView != null) {
                    currentItemView.findViewById(R.id.add).setVisibility(View.GONE);
                    currentItemView.findViewById(R.id.mostPicture).setVisibility(View.GONE);
                    currentItemView.findViewById(R.id.imgs).setVisibility(View.VISIBLE);
                    currentItemView.findViewById(R.id.reselect).setVisibility(View.VISIBLE);
                    currentItemView.findViewById(R.id.remove).setVisibility(View.VISIBLE);
                    currentItemView.findViewById(R.id.desc_rl).setVisibility(View.VISIBLE);
                    currentItemView.findViewById(R.id.img_rl).getLayoutParams().height = Dimen2Utils.dpToPx(context, 180);
                    ImageLoaderV4.getInstance().displayCropRoundImage(
                            context, files.get(files.size() - 1),
                            (ImageView) currentItemView.findViewById(R.id.imgs),
                            0,
                            Dimen2Utils.dpToPx(context, 10),
                            RoundedCornersTransformation.CornerType.ALL);
                    PublishItemBean publishItemBean = new PublishItemBean();
                    publishItemBean.setLuBanPath(files.get(files.size() - 1) == null ? "" : files.get(files.size() - 1).getAbsolutePath());
                    // files.size() - 1 indexes subPaths, which holds at most one path, so with one
                    // file both reads use index 0.
                    publishItemBean.setSelectItemPath(subPaths.get(files.size() - 1) == null ? "" : subPaths.get(files.size() - 1));
                    publishItemBean.setmMediaType("1");
                    // When the slot already held media, selectedMediaItems entries for the old
                    // path are dropped before the bean is replaced.
                    if (itemBeans.get((int) currentItemView.getTag()) != null) {
                        try {
                            for (Iterator<Item> iterator = selectedMediaItems.iterator(); iterator.hasNext(); ) {
                                Item selectedItem = iterator.next();
                                if (selectedItem != null) {
                                    Uri uri = selectedItem.uri;
                                    if (uri != null) {
                                        String localPath = PathUtils.getPath(PublishActivity.this, uri);
                                        String itemPath = "";
                                        if (itemBeans.get(currentItemView.getTag()) != null) {
                                            PublishItemBean itemBean = itemBeans.get(currentItemView.getTag());
                                            if (itemBean != null) {
                                                itemPath = itemBean.getSelectItemPath();
                                            }
                                        }
                                        if (TextUtils.equals(localPath, itemPath)) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        itemBeans.put((int) currentItemView.getTag(), publishItemBean);
                    } else {
                        itemBeans.put((int) currentItemView.getTag(), publishItemBean);
                    }
                }
                // The append happens before the hint update, so the new item also gets the current
                // count.
                if (isAppendMode) {
                    addImageItem();
                }
                updateImageHint();
            }

            @Override
            public void onError(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e},
                        this, changeQuickRedirect, false, 26187, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On error the flag is cleared so publishing is allowed again; the item view is
                // left unchanged.
                isCompressing = false;
            }
        });
    }

}
