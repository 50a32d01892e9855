/*
 * Starts the customer service session for a product and builds the share picture from a
 * screenshot. contactCustomerService turns the product's link, text, price and first non-video
 * picture into CustomerParams JSON and passes it to CustomerHelper. On success it opens the
 * returned jump URL and records the event through ProductDetailTrackDataHelper. Both bitmap
 * methods recycle the screenshot whenever they draw it, so a caller must not use that bitmap again
 * after a non-null result.
 */
package com.ralbenor.hdphone.mvp.view.product.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.ContextCompat
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig
import com.ralbenor.platformsdk.logic.core.customer.CustomerCallback
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams
import com.ralbenor.platformsdk.logic.core.customer.CustomerServicesUrlBean
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.hdphone.utils.DimenUtil

/**
 * The product detail page's own steps (`ProductDetailActivity`): the customer service chat about
 * the product, and the screenshot share picture (the shot clipped, with the QR code under it).
 */
object ProductDetailCoreHelper {

    /** Opens the customer service chat about the product, with its link, name, price and picture. */
    fun contactCustomerService(activity: Base2Activity, product: ProductDetailUnifyBean.DataBean?) {
        // With a null product, each template here renders the text null, for example
        // product_id=null.
        val url = "${GlobalHttpUrlConfig.ServiceJumpUrlConfig.SERVICE_PRODUCT_URL}?type=4&product_id=${product?.spu_id}"
        val description = "你好，我正在看：\n${product?.spu_name}\n¥${product?.price}\n商品编号：${product?.spu_id}\n"
        // A first main picture that is the video is skipped for the goods picture.
        val pictures = product?.main_pic
        // With a video, main_pic [video, A, B] gives A's URL, and without one it gives index 0. If
        // the list holds only the video, getOrNull yields a null picture.
        val picture = if (ProductDetailUnifyCoreHelper.hasVideo(product)) pictures?.getOrNull(1)?.url else pictures?.getOrNull(0)?.url
        val params = CustomerParams()
                .setSource("2")
                .setUserId(activity.getUserId2())
                .setUrl(url)
                .setDes(description)
                .setPicture(picture)
                .setProductType("4")
                .setProductId(product?.spu_id)
                .setNote("¥${product?.price}")
                .setTitle(product?.spu_name)
                .setName("商品详情")
                .toJson()
        // onError and onFailure show different toasts, and both fall back to the same default tip
        // string.
        CustomerHelper.getInstance().startCustomer(activity, "zlj_entrance_product_detail_no_order", params, object : CustomerCallback<CustomerServicesUrlBean> {
            override fun onError(info: RespInfo<CustomerServicesUrlBean>) {
                activity.showHttpErrorToast(info, activity.getString(R.string.http_raw_error_default_tips))
            }

            override fun onFailure(info: RespInfo<CustomerServicesUrlBean>) {
                activity.showResponseErrorToast(info, activity.getString(R.string.http_raw_error_default_tips))
            }

            override fun onSuccess(info: RespInfo<CustomerServicesUrlBean>) {
                // The safe cast leaves jumpUrl null when data is not a CustomerServicesUrlBean or
                // has no jump_url. The jump happens only when BeanUtils.isEmpty does not flag the
                // value.
                val jumpUrl = (info.data as? CustomerServicesUrlBean)?.data?.jump_url
                if (!BeanUtils.isEmpty(jumpUrl)) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, activity)
                }
                // Tracking runs on every success, whether or not a jump was made.
                ProductDetailTrackDataHelper.trackCustomerService(activity, product)
            }
        })
    }

    /** The shot less offsetW pixels on the right and offsetH at the bottom, on white; the shot is recycled. */
    fun clipBitmap(context: Context, bitmap: Bitmap?, offsetW: Int, offsetH: Int): Bitmap? {
        // A missing config is rejected because createBitmap needs one. On this path the input is
        // returned to the caller unrecycled.
        if (bitmap == null || bitmap.config == null || bitmap.height <= 0 || bitmap.width <= 0) {
            return null
        }
        val paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.white)
        // Example: a 1080x2000 shot with offsetW 0 and offsetH 150 gives 1080x1850. Offsets at or
        // above the shot's size make a side zero or negative, and createBitmap then throws
        // IllegalArgumentException.
        val clipped = Bitmap.createBitmap(bitmap.width - offsetW, bitmap.height - offsetH, bitmap.config!!)
        val canvas = Canvas(clipped)
        // The fill is cut to the smaller canvas, so transparent pixels of the shot come out white.
        // Drawing the shot at the origin keeps its top-left part and drops the right and bottom
        // strips.
        canvas.drawRect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), paint)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        // Recycled only after drawing, because the clipped copy has its own pixels by then.
        bitmap.recycle()
        return clipped
    }

    /**
     * The shot (first) over the QR code (second), on white, with the two caption lines right of the
     * code; the shot is recycled, the code kept for later shots.
     */
    fun mergeBitmaps(context: Context?, bitmaps: Array<out Bitmap?>): Bitmap? {
        // The order matters: index 0 is the shot and index 1 is the code. An array with fewer than
        // two entries returns null without recycling anything.
        val shot = bitmaps.getOrNull(0)
        val code = bitmaps.getOrNull(1)
        if (context == null || shot == null || code == null) {
            return null
        }
        val desc = "长按图片识别二维码"
        val textBounds = Rect()
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = ContextCompat.getColor(context, R.color.black)
        textPaint.textSize = DimenUtil.dp2px(context, 7f).toFloat()
        // Only the first caption is measured, and both lines start at the same x, which is the
        // canvas width minus this text width minus 42dp.
        textPaint.getTextBounds(desc, 0, desc.length, textBounds)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = ContextCompat.getColor(context, R.color.white)
        paint.isDither = true
        paint.isFilterBitmap = true
        // Example at density 3: a 2000px shot and a 300px code give 2000 + 300 + 36 = 2336px. A
        // shot without a config falls back to ARGB_8888.
        val merged = Bitmap.createBitmap(shot.width, shot.height + code.height + DimenUtil.dp2px(context, 12f), shot.config ?: Bitmap.Config.ARGB_8888)
        // Checked after allocating, so merged is recycled along with the shot. The code bitmap is
        // never recycled here.
        if (shot.isRecycled || code.isRecycled) {
            shot.recycle()
            merged.recycle()
            return null
        }
        val canvas = Canvas(merged)
        canvas.drawRect(0f, 0f, merged.width.toFloat(), merged.height.toFloat(), paint)
        val textX = (merged.width - textBounds.width() - DimenUtil.dp2px(context, 42f)).toFloat()
        // The two caption baselines sit 32dp and 20dp above the bottom edge, beside the code.
        canvas.drawText(desc, textX, (merged.height - DimenUtil.dp2px(context, 32f)).toFloat(), textPaint)
        canvas.drawText("可查看商品详情哦~", textX, (merged.height - DimenUtil.dp2px(context, 20f)).toFloat(), textPaint)
        canvas.drawBitmap(shot, Matrix(), paint)
        // The code sits 24dp from the left and 6dp below the shot, inside the 12dp of extra
        // height.
        canvas.drawBitmap(code, DimenUtil.dp2px(context, 24f).toFloat(), (shot.height + DimenUtil.dp2px(context, 6f)).toFloat(), paint)
        shot.recycle()
        return merged
    }
}
