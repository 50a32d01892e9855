/*
 * Builds a personal-profile poster by inflating a layout, filling its text and QR views from a
 * PersonalPosterShareBean, and rendering the view tree into a bitmap. inflatePoster runs once,
 * from the constructor. drawQrCode and setAvatar later replace images in the same view holder.
 * createBitmap measures, lays out and captures the view on every call, so those updates appear in
 * the next capture. saveToFile renders the poster and passes the result to BitmapUtil.
 */
package com.ralsavex.base.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.base.page.base.ViewHolder;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.base.share.utils.BitmapUtil;
import com.ralsavex.base.share.view.RoundSimpleDraweeView;
import com.ralsavex.base.util.QrCodeUtil;
import com.ralsavex.util.impl.UtilGetter;

@NBSInstrumented
public class PersonalShareBitmapCreator extends ShareBitmapCreator {

    private ShareInfoProxy.PersonalPosterShareBean shareBean;
    private ViewHolder viewHolder;
    /**
     * Root of the poster, inflated without a parent, so createBitmap has to measure and lay it out
     * itself.
     */
    private ConstraintLayout posterLayout;

    public PersonalShareBitmapCreator(Context context,ShareInfoProxy.PersonalPosterShareBean shareBean) {
        super(context);
        this.shareBean = shareBean;
        inflatePoster(context);
    }

    private void inflatePoster(Context context) {
        posterLayout = (ConstraintLayout) View.inflate(context, R.layout.layout_personal_share_poster, null);
        viewHolder = new ViewHolder(posterLayout);
        posterLayout.setBackgroundColor(UtilGetter.getAppUtil().getColorById(R.color.white));
        RoundSimpleDraweeView ivBackground = (RoundSimpleDraweeView) viewHolder.findView(R.id.img_personal_share_layout_poster_background);
        // All four corner flags are turned off, so the background image is drawn without rounded
        // corners.
        ivBackground.setRoundCornerFlags(false,false,false,false);
        View containerView = viewHolder.findView(R.id.cl_personal_share_layout_poster_container);
        ConstraintLayout.LayoutParams containerLayoutParams = (ConstraintLayout.LayoutParams) containerView.getLayoutParams();
        // The card container is forced to 303×430 dp whatever the inflated layout specifies.
        containerLayoutParams.width = UtilGetter.getMathUtil().dp2px(303f);
        containerLayoutParams.height = UtilGetter.getMathUtil().dp2px(430f);
        containerView.setLayoutParams(containerLayoutParams);
        // Bean fields are shown exactly as given; no defaults are applied here.
        viewHolder.setText(R.id.tv_personal_share_layout_poster_name,shareBean.name);
        viewHolder.setText(R.id.tv_personal_share_layout_poster_label,shareBean.seniorTitle);
        viewHolder.setText(R.id.tv_personal_share_layout_poster_goods_num,shareBean.goodsCount);
        viewHolder.setText(R.id.tv_personal_share_layout_poster_fans_num,shareBean.fansNum);
        viewHolder.setText(R.id.tv_personal_share_layout_poster_sell_num,shareBean.sellTradeNum);
        viewHolder.setText(R.id.tv_personal_share_layout_poster_desc,shareBean.userDesc);
        final String shareUrl = shareBean.shareUrl;
        // When the share URL is empty, no QR code is set and only a log line is written.
        if (!UtilGetter.getStringUtil().isEmpty(shareUrl)) {
            Bitmap qrCode = QrCodeUtil.createQrCode(UtilGetter.getMathUtil().dp2px(80f), UtilGetter.getMathUtil().dp2px(80f), shareUrl);
            if (qrCode != null) {
                // 二维码中心叠加应用图标
                Bitmap mask = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_create_qr_with_app_icon);
                int iconSize = UtilGetter.getMathUtil().dp2px(16f);
                Bitmap bigmap_qr_img = Bitmap.createScaledBitmap(mask, iconSize, iconSize, true);
                int qrWidth = UtilGetter.getMathUtil().dp2px(80f);
                int qrHeight = UtilGetter.getMathUtil().dp2px(80f);
                Canvas canvas = new Canvas(qrCode);
                canvas.drawBitmap(bigmap_qr_img, (qrWidth - iconSize) / 2f, (qrHeight - iconSize) / 2f, null);
                viewHolder.setImageBitmap(R.id.img_personal_share_layout_poster_qrcode_pic, qrCode);
            }
        } else {
            ZLog.log("shareUrl is null");
        }
    }

    @Override
    public Bitmap createBitmap() {
        // UNSPECIFIED specs let the layout take its natural size, and layout() then applies that
        // size because no parent does it.
        posterLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        posterLayout.layout(0, 0, posterLayout.getMeasuredWidth(), posterLayout.getMeasuredHeight());
        posterLayout.setDrawingCacheEnabled(true);
        posterLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        posterLayout.buildDrawingCache();
        Bitmap drawing = posterLayout.getDrawingCache();
        Bitmap bitmap;
        // With no cache bitmap available, the view is drawn straight into a 375×667 dp ARGB_8888
        // bitmap, whose size does not depend on the measured layout.
        if (drawing == null) {
            bitmap = Bitmap.createBitmap(UtilGetter.getMathUtil().dp2px(375f),
                    UtilGetter.getMathUtil().dp2px(667f), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            posterLayout.draw(canvas);
        } else {
            // The result is taken from the cache bitmap before the cache is disabled and the cache
            // bitmap is passed to recycleBitmap.
            bitmap = Bitmap.createBitmap(drawing);
        }
        posterLayout.setDrawingCacheEnabled(false);
        recycleBitmap(drawing);
        return bitmap;
    }

    @Override
    public boolean saveToFile(String path) {
        // Re-renders on every call, so the saved file shows the latest images that were set.
        Bitmap bitmap = createBitmap();
        return BitmapUtil.saveBitmap(path, bitmap);
    }

    /**
     * Replaces the QR image built in inflatePoster; the change shows at the next createBitmap.
     */
    @Override
    public void drawQrCode(Bitmap bitmap) {
        viewHolder.setImageBitmap(R.id.img_personal_share_layout_poster_qrcode_pic, bitmap);
    }

    /**
     * Sets the header image, which appears in the next capture.
     */
    @Override
    public void setAvatar(Bitmap bitmap) {
        viewHolder.setImageBitmap(R.id.img_personal_share_layout_poster_header, bitmap);
    }

}
