/*
 * Shows a bottom dialog built entirely from a BottomPublishDialogParams object. It has a top
 * background image with an optional pixel size, a title area that fades through several title
 * lines or shows one title, a text body, an optional content image and one or two action buttons.
 * initView wraps the root view in a ViewHolder, and initData then reads the params and fills each
 * view, so initView must run first. The title area is an AdapterViewFlipper fed by MarqueeAdapter;
 * onPause stops its flipping and onStart restarts it. Button and title clicks report a numeric
 * code through callBack, then either close the dialog or route to a jump URL via gotoOther, which
 * also closes it.
 */
package com.ralsavex.uilib.dialog.module;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.StringDef;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.base.page.base.ViewHolder;
import com.ralsavex.uilib.view.RoundTextView;
import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.zzrouter.core.ZZRouter;

import java.util.List;

/**
 * Description: 底部发布弹窗
 */
@DialogDataType(name = "bottomPublishDialog")
public class BottomPublishDialog extends BaseLifeCycleDialog<BottomPublishDialog.BottomPublishDialogParams> {

    /**
     * Created in initView and used by every lookup in initData, so initData dereferences it
     * without a null check.
     */
    private ViewHolder mViewHolder;

    /**
     * Stays null when the params carry neither a title nor a title list, which is why onPause and
     * onStart guard against null.
     */
    private AdapterViewFlipper mAfBottomContainer;

    /**
     * Time between title flips in milliseconds, handed to setFlipInterval in initData.
     */
    public final static int DEFAULT_INTERVAL = 3000;

    /**
     * 需要被proguard屏蔽
     */
    @Keep
    public static class BottomPublishDialogParams {
        /**
         * One action button. initData reads at most the first two entries of the buttons list and
         * maps them to button1 and button2 in list order.
         */
        @Keep
        public static class Buttons {

            /**
             * Limited to the ButtonType values only at lint level. At runtime any other string is
             * accepted, and a click on such a button runs no action besides the click tracking.
             */
            @ButtonType
            private String buttonType;
            private String buttonText;
            private String jumpUrl;
            private String buttonColor;
            private String textColor;
            /**
             * Parsed to an int and treated as dp for the corner radius; for example "8" becomes
             * 8dp, which is 24px on a 3x screen.
             */
            private String circle;
            /**
             * Parsed to an int and used as the ConstraintLayout horizontalWeight, but only when
             * exactly two buttons are shown.
             */
            private String proportion;

            public String getButtonType() {
                return buttonType;
            }

            public String getButtonText() {
                return buttonText;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getButtonColor() {
                return buttonColor;
            }

            public String getTextColor() {
                return textColor;
            }

            public String getCircle() {
                return circle;
            }

            public String getProportion() {
                return proportion;
            }

            public void setButtonType(final String buttonType) {
                this.buttonType = buttonType;
            }

            public void setButtonText(final String buttonText) {
                this.buttonText = buttonText;
            }

            public void setJumpUrl(final String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setButtonColor(final String buttonColor) {
                this.buttonColor = buttonColor;
            }

            public void setTextColor(final String textColor) {
                this.textColor = textColor;
            }

            public void setCircle(final String circle) {
                this.circle = circle;
            }

            public void setProportion(final String proportion) {
                this.proportion = proportion;
            }

            /**
             * Values compared with equals in the click handlers: CLOSE closes the dialog and JUMP
             * routes to the button's jumpUrl.
             */
            @StringDef({ButtonType.CLOSE, ButtonType.JUMP})
            public @interface ButtonType {

                String CLOSE = "close";
                String JUMP = "jump";
            }
        }

        /*弹框整体背景图*/
        private String topPic;
        /*弹框整体背景图尺寸*/
        private String imgWidth;
        private String imgHeight;
        /*通知图片*/
        private String notifyImgUrl;

        /**
         * Single title, shown only when titleList is empty; it is also the only mode in which the
         * title row gets a jump arrow and a click handler.
         */
        private String title;
        private String titleJumpUrl;
        /**
         * When non-empty, it wins over title: each entry becomes one flipper item, and the entries
         * get no jump arrow or click.
         */
        private List<String> titleList;

        /**
         * Set as the body text unchanged, so a styled CharSequence keeps its spans.
         */
        private CharSequence content;

        /**
         * When empty, the content image is hidden.
         */
        private String contentPic;

        /*可以是两个按钮或者一个按钮*/
        private List<Buttons> buttons;


        public String getTopPic() {
            return topPic;
        }

        public String getImgWidth() {
            return imgWidth;
        }

        public String getImgHeight() {
            return imgHeight;
        }

        public String getNotifyImgUrl() {
            return notifyImgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleJumpUrl() {
            return titleJumpUrl;
        }

        public List<String> getTitleList() {
            return titleList;
        }

        public CharSequence getContent() {
            return content;
        }

        public String getContentPic() {
            return contentPic;
        }

        public List<Buttons> getButtons() {
            return buttons;
        }

        public void setTopPic(final String topPic) {
            this.topPic = topPic;
        }

        public void setImgWidth(final String imgWidth) {
            this.imgWidth = imgWidth;
        }

        public void setImgHeight(final String imgHeight) {
            this.imgHeight = imgHeight;
        }

        public void setNotifyImgUrl(final String notifyImgUrl) {
            this.notifyImgUrl = notifyImgUrl;
        }

        public void setTitle(final String title) {
            this.title = title;
        }

        public void setTitleJumpUrl(final String titleJumpUrl) {
            this.titleJumpUrl = titleJumpUrl;
        }

        public void setTitleList(final List<String> titleList) {
            this.titleList = titleList;
        }

        public void setContent(final CharSequence content) {
            this.content = content;
        }

        public void setContentPic(final String contentPic) {
            this.contentPic = contentPic;
        }

        public void setButtons(final List<Buttons> buttons) {
            this.buttons = buttons;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_publish_dialog_layout;
    }

    @Override
    protected void initView(BaseDialog<BottomPublishDialogParams> dialog, @NonNull View rootView) {
        // Only wraps the root view; all binding waits until initData, when the params are
        // available.
        mViewHolder = new ViewHolder(rootView);
    }

    @Override
    public void onPause() {
        // Stops the title animation while the dialog is paused; onStart resumes it.
        if (mAfBottomContainer != null && mAfBottomContainer.isFlipping()) {
            mAfBottomContainer.stopFlipping();
        }
    }

    @Override
    protected void initData() {
        // Without params or data nothing is bound, so the views keep their layout defaults and the
        // flipper field stays null.
        if (getParams() == null || getParams().getData() == null) {
            return;
        }
        final BottomPublishDialogParams dataResource = getParams().getData();

        /*标题和动效*/
        final String title = dataResource.getTitle();
        final String titleJumpUrl = dataResource.getTitleJumpUrl();
        final List<String> titleList = dataResource.getTitleList();

        // The title area is hidden only when both the single title and the title list are empty.
        if (UtilGetter.getStringUtil().isEmpty(title) && UtilGetter.getCollectionUtil().isEmpty(titleList)) {
            mViewHolder.setVisible(R.id.af_bottom_publish_dialog_layout_title_container, false);
        } else {
            mViewHolder.setVisible(R.id.af_bottom_publish_dialog_layout_title_container, true);
            // The same view id is used for the visibility toggle and the flipper lookup, so the
            // hidden container is the flipper itself.
            mAfBottomContainer = mViewHolder.findView(R.id.af_bottom_publish_dialog_layout_title_container);
            final MarqueeAdapter adapter = new MarqueeAdapter();
            mAfBottomContainer.setAdapter(adapter);
            // Passes the list again from the params; it is the same reference as titleList above.
            adapter.refreshAdapter(dataResource.getTitleList(), titleJumpUrl, title);
            // Set after refreshAdapter, but before the flipper binds its items. getView reads the
            // listener at bind time, so an item bound before this call would get no click handler.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    // The position is ignored: any title click reports 1003 and routes to
                    // titleJumpUrl.
                    callBack(1003, dataResource);
                    gotoOther(titleJumpUrl);
                }
            });
            mAfBottomContainer.setInAnimation(mViewHolder.getContext(), R.animator.marquee_fade_in);
            mAfBottomContainer.setOutAnimation(mViewHolder.getContext(), R.animator.marquee_fade_out);
            // 设置可以自动flipping
            mAfBottomContainer.setAutoStart(true);
            // 设置flipping间隔为3s
            mAfBottomContainer.setFlipInterval(DEFAULT_INTERVAL);
            // Starts the flipping right away; with a single item the flipper shows the same view
            // on each flip.
            mAfBottomContainer.startFlipping();
        }

        /*下方内容*/
        mViewHolder.setText(R.id.tv_bottom_publish_dialog_layout_content, dataResource.getContent());

        /*背景图以及尺寸，单位px*/
        int imgWidth = UtilGetter.getParseUtil().parseInt(dataResource.getImgWidth());
        int imgHeight = UtilGetter.getParseUtil().parseInt(dataResource.getImgHeight());
        // Both sizes must parse to positive pixel counts; otherwise the background image keeps the
        // size from the layout. The cast below needs the image's parent to be a ConstraintLayout.
        if (imgWidth > 0 && imgHeight > 0) {
            View topView = mViewHolder.findView(R.id.img_bottom_publish_dialog_layout_top_pic);
            ConstraintLayout.LayoutParams topViewLayoutParams = (ConstraintLayout.LayoutParams) topView.getLayoutParams();
            topViewLayoutParams.width = imgWidth;
            topViewLayoutParams.height = imgHeight;
            topView.setLayoutParams(topViewLayoutParams);
        }
        // The URL is set whether or not the size was overridden.
        mViewHolder.setImageUrl(R.id.img_bottom_publish_dialog_layout_top_pic, dataResource.getTopPic());

        /*内容图关键参数设置*/
        ZZSimpleDraweeView imgContentPic = mViewHolder.findView(R.id.img_bottom_publish_dialog_layout_content_pic);
        final ViewGroup.LayoutParams layoutParams = imgContentPic.getLayoutParams();
        if (null != layoutParams) {
            // Makes the content image the screen width minus 21dp on each side; for example a
            // 1080px screen at 3x density gives 1080 - 63 - 63 = 954px.
            final int width = UtilExport.DEVICE.getDisplayWidth();
            layoutParams.width = width
                    - UtilExport.MATH.dp2px(21.0f)
                    - UtilExport.MATH.dp2px(21.0f);
        }
        String contentPicFormat = dataResource.getContentPic();
        // The width above is computed even when the image ends up hidden.
        if (!UtilGetter.getStringUtil().isEmpty(contentPicFormat)) {
            mViewHolder.setVisible(R.id.img_bottom_publish_dialog_layout_content_pic, true);
            UIImageUtils.setImageUrlToFrescoFixedWidth(imgContentPic, UIImageUtils.getSizedImageUrl(contentPicFormat, 0));
        } else {
            mViewHolder.setVisible(R.id.img_bottom_publish_dialog_layout_content_pic, false);
        }

        final List<BottomPublishDialogParams.Buttons> buttons = dataResource.getButtons();

        // With no buttons both are hidden. With three or more entries neither branch below runs,
        // so both buttons keep their layout visibility and no click handlers are attached.
        if (UtilGetter.getCollectionUtil().isEmpty(buttons)) {
            mViewHolder.setVisible(R.id.tv_bottom_publish_dialog_layout_button1, false);
            mViewHolder.setVisible(R.id.tv_bottom_publish_dialog_layout_button2, false);
            ZLog.log("buttons == null");
        } else {
            final int buttonCount = buttons.size();
            if (buttonCount == 1) {
                mViewHolder.setVisible(R.id.tv_bottom_publish_dialog_layout_button1, true);
                mViewHolder.setVisible(R.id.tv_bottom_publish_dialog_layout_button2, false);
                final BottomPublishDialogParams.Buttons buttons1 = buttons.get(0);

                // Colors are passed as the raw strings from the data; how they are parsed is up to
                // ViewHolder.
                mViewHolder.setBackgroundColor(R.id.tv_bottom_publish_dialog_layout_button1, buttons1.getButtonColor());
                mViewHolder.setText(R.id.tv_bottom_publish_dialog_layout_button1, buttons1.getButtonText());
                mViewHolder.setTextColor(R.id.tv_bottom_publish_dialog_layout_button1, buttons1.getTextColor());
                ((RoundTextView) mViewHolder.findView(R.id.tv_bottom_publish_dialog_layout_button1)).
                        setRoundLayoutRadius(UtilGetter.getMathUtil()
                                .dp2px(UtilGetter.getParseUtil().parseInt(buttons1.getCircle())));

                // The instrumentation enter and exit calls bracket the action, so tracking sees
                // the whole handler.
                mViewHolder.setOnClickListener(R.id.tv_bottom_publish_dialog_layout_button1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);

                        // CLOSE reports 1000 and only closes. JUMP reports 1001 for the first
                        // button, and gotoOther both navigates and closes.
                        if (BottomPublishDialogParams.Buttons.ButtonType.CLOSE.equals(buttons1.getButtonType())) {
                            callBack(1000, dataResource);
                            closeDialog();
                        } else if (BottomPublishDialogParams.Buttons.ButtonType.JUMP.equals(buttons1.getButtonType())) {
                            callBack(1001, dataResource);
                            gotoOther(buttons1.getJumpUrl());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

            } else if (buttonCount == 2) {
                mViewHolder.setVisible(R.id.tv_bottom_publish_dialog_layout_button1, true);
                mViewHolder.setVisible(R.id.tv_bottom_publish_dialog_layout_button2, true);
                final BottomPublishDialogParams.Buttons buttons1 = buttons.get(0);
                final BottomPublishDialogParams.Buttons buttons2 = buttons.get(1);
                /*背景色*/
                mViewHolder.setBackgroundColor(R.id.tv_bottom_publish_dialog_layout_button1, buttons1.getButtonColor());
                mViewHolder.setBackgroundColor(R.id.tv_bottom_publish_dialog_layout_button2, buttons2.getButtonColor());

                /*文字*/
                mViewHolder.setText(R.id.tv_bottom_publish_dialog_layout_button1, buttons1.getButtonText());
                mViewHolder.setText(R.id.tv_bottom_publish_dialog_layout_button2, buttons2.getButtonText());

                /*文字颜色*/
                mViewHolder.setTextColor(R.id.tv_bottom_publish_dialog_layout_button1, buttons1.getTextColor());
                mViewHolder.setTextColor(R.id.tv_bottom_publish_dialog_layout_button2, buttons2.getTextColor());

                /*文字圆角*/
                ((RoundTextView) mViewHolder.findView(R.id.tv_bottom_publish_dialog_layout_button1)).
                        setRoundLayoutRadius(UtilGetter.getMathUtil()
                                .dp2px(UtilGetter.getParseUtil().parseInt(buttons1.getCircle())));

                ((RoundTextView) mViewHolder.findView(R.id.tv_bottom_publish_dialog_layout_button2)).
                        setRoundLayoutRadius(UtilGetter.getMathUtil()
                                .dp2px(UtilGetter.getParseUtil().parseInt(buttons2.getCircle())));

                /*按钮一的点击事件*/
                mViewHolder.setOnClickListener(R.id.tv_bottom_publish_dialog_layout_button1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);

                        if (BottomPublishDialogParams.Buttons.ButtonType.CLOSE.equals(buttons1.getButtonType())) {
                            callBack(1000, dataResource);
                            closeDialog();
                        } else if (BottomPublishDialogParams.Buttons.ButtonType.JUMP.equals(buttons1.getButtonType())) {
                            callBack(1001, dataResource);
                            gotoOther(buttons1.getJumpUrl());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                // The second button reports the same 1000 for CLOSE, but 1002 for JUMP, so the
                // callback can tell which button triggered navigation.
                mViewHolder.setOnClickListener(R.id.tv_bottom_publish_dialog_layout_button2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);

                        if (BottomPublishDialogParams.Buttons.ButtonType.CLOSE.equals(buttons2.getButtonType())) {
                            callBack(1000, dataResource);
                            closeDialog();
                        } else if (BottomPublishDialogParams.Buttons.ButtonType.JUMP.equals(buttons2.getButtonType())) {
                            callBack(1002, dataResource);
                            gotoOther(buttons2.getJumpUrl());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                /*按钮一按钮二的宽度占比*/
                int width1 = UtilGetter.getParseUtil().parseInt(buttons1.getProportion());
                // If either weight is negative, the weights from the layout stay. This is the last
                // step of initData, so the early return skips nothing else.
                int width2 = UtilGetter.getParseUtil().parseInt(buttons2.getProportion());
                if (width1 < 0 || width2 < 0) {
                    return;
                }

                // Each weight is written back with setLayoutParams so the chain is measured again
                // with the new ratio; for example proportions "1" and "2" give button2 twice the
                // share of the free width.
                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mViewHolder.findView(R.id.tv_bottom_publish_dialog_layout_button1).getLayoutParams();
                params1.horizontalWeight = width1;
                mViewHolder.findView(R.id.tv_bottom_publish_dialog_layout_button1).setLayoutParams(params1);

                ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) mViewHolder.findView(R.id.tv_bottom_publish_dialog_layout_button2).getLayoutParams();
                params2.horizontalWeight = width2;
                mViewHolder.findView(R.id.tv_bottom_publish_dialog_layout_button2).setLayoutParams(params2);


            }
        }
    }

    /**
     * Used by the title click and by both JUMP buttons. The route is navigated with the dialog's
     * context before the dialog is closed.
     */
    private void gotoOther(String jumpUrl) {
        ZZRouter.parseRouteBusFromString(jumpUrl).navigation(getContext());
        closeDialog();
    }

    @Override
    public void onStart() {
        // Restarts flipping only if a title area was set up and it is not already running, so
        // repeated onStart calls do nothing.
        if (mAfBottomContainer != null && !mAfBottomContainer.isFlipping()) {
            mAfBottomContainer.startFlipping();
        }
    }

    /**
     * The interface On item click listener.
     */
    public interface OnItemClickListener {

        /**
         * On item click.
         *
         * @param position the position
         */
        void onItemClick(int position);
    }


    /**
     * The type Marquee adapter.
     */
    public static class MarqueeAdapter extends BaseAdapter {

        private List<String> titleList;

        private String title;

        private String jumpUrl;

        private OnItemClickListener onItemClickListener;

        /**
         * Private, so only this dialog creates adapters; data and listener come through
         * refreshAdapter and setOnItemClickListener.
         */
        private MarqueeAdapter() {
        }

        @Override
        public int getCount() {
            // Two modes: a non-empty list gives one item per entry, otherwise one item showing
            // title. For example ["a", "b"] gives 2, and null or empty gives 1.
            return !UtilGetter.getCollectionUtil().isEmpty(titleList) ? titleList.size() : 1;
        }

        @Override
        public Object getItem(int position) {
            // Mirrors getCount, so in single-title mode position 0 returns title, even if it is
            // null.
            return !UtilGetter.getCollectionUtil().isEmpty(titleList) ? titleList.get(position) : title;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled views reuse the ViewHolder kept in the tag, so the inflate and the lookups
            // run once per view.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.uilib_item_dialog_marquee, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String defTxt = "";

            String titleDef;
            // List mode always hides the jump arrow and sets no click handler, whatever jumpUrl
            // holds.
            if (!UtilGetter.getCollectionUtil().isEmpty(titleList)) {
                titleDef = UtilGetter.getStringUtil().isEmpty(titleList.get(position)) ? defTxt : titleList.get(position);
                viewHolder.setVisible(R.id.img_item_dialog_layout_marquee_jump, false);
            } else {
                titleDef = UtilGetter.getStringUtil().isEmpty(title) ? defTxt : title;
                // The arrow is shown whenever jumpUrl is set; the click handler is added only if a
                // listener already exists.
                if (!UtilGetter.getStringUtil().isEmpty(jumpUrl)) {
                    viewHolder.setVisible(R.id.img_item_dialog_layout_marquee_jump, true);

                    if (onItemClickListener != null) {
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v);
                                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                                onItemClickListener.onItemClick(position);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }

                } else {
                    viewHolder.setVisible(R.id.img_item_dialog_layout_marquee_jump, false);
                }
            }
            // Replaces the fullwidth yen/yuan sign with the standard one before rendering.
            titleDef = titleDef.replace('￥', '¥');

            // Titles are parsed as HTML, so markup tags in the data are rendered as styling, not
            // shown as text.
            viewHolder.setText(R.id.tv_item_dialog_layout_marquee_title, Html.fromHtml(titleDef));
            return convertView;
        }

        /**
         * Refresh adapter.
         *
         * @param titleList the title list
         * @param jumpUrl   the jump url
         * @param title     the title
         */
        public void refreshAdapter(List<String> titleList, String jumpUrl, String title) {
            // Replaces all three values at once; notifyDataSetChanged then makes the flipper
            // rebuild its items, using the new mode.
            this.titleList = titleList;
            this.jumpUrl = jumpUrl;
            this.title = title;
            notifyDataSetChanged();
        }

        /**
         * Sets on item click listener.
         *
         * @param onItemClickListener the on item click listener
         */
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            // Not applied to items already bound; getView reads it only when binding an item.
            this.onItemClickListener = onItemClickListener;
        }
    }
}
