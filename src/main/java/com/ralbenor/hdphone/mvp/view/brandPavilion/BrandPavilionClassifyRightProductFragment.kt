/*
 * Shows one brand-pavilion category as a two-column product grid topped by a header that holds the
 * category title and its first banner. newInstance stores the category as JSON in the arguments,
 * initArguments parses it into classifyBean, and initView3 builds the grid, header and list from
 * that bean. bindEvent routes product and banner taps through ActivityUrlInterceptUtils and
 * reports each tap to both ZLJDataTracker and SensorDataTracker. The banner click is only bound if
 * initView3 has already assigned bannerView, and the header contents depend on initArguments
 * having set classifyBean first.
 */
package com.ralbenor.hdphone.mvp.view.brandPavilion

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionClassifyBean
import com.ralbenor.hdphone.mvp.view.brandPavilion.adapter.BrandPavilionClassifyRightProductAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ImageUtils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.brand_pavilion_fragment_classify_right_product.*

/**
 * 品牌馆分类【右侧商品Tab】
 */
class BrandPavilionClassifyRightProductFragment : BaseMvpFragment2<IBasePresenter<*>>() {
    private var productAdapter: BrandPavilionClassifyRightProductAdapter? = null
    private var bannerView: ImageView? = null
    private var titleView: TextView? = null
    // Category parsed from the arguments; it stays null when the argument is absent or empty,
    // which leaves the title null, hides the banner and gives the adapter null data.
    private var classifyBean: BrandPavilionClassifyBean.ClassifyListBean? = null

    override fun initArguments(args: Bundle) {
        super.initArguments(args)
        var dataStr: String? = null
        if (args != null) {
            dataStr = args.getString(EXTRA_DATA)
        }
        // Parsing is skipped for a null or empty string, so classifyBean keeps its null default.
        if (dataStr != null && dataStr.isNotEmpty()) classifyBean =
            JsonUtils.fromJson(dataStr, BrandPavilionClassifyBean.ClassifyListBean::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.brand_pavilion_fragment_classify_right_product
    }

    override fun initView4() {

    }

    override fun initView3(createView: View) {
        productAdapter = BrandPavilionClassifyRightProductAdapter()
        // Two cells per row; the header added below sits above the grid.
        rv_content?.layoutManager = GridLayoutManager(context, 2)
        rv_content?.adapter = productAdapter

        val headerView: View =
            View.inflate(context, R.layout.brand_pavilion_layout_classify_right_header, null)
        // Header views are kept in fields so bindEvent can attach the banner click later.
        bannerView = headerView.findViewById(R.id.iv_banner)
        titleView = headerView.findViewById(R.id.tv_title)

        productAdapter?.removeAllHeaderView()
        productAdapter?.addHeaderView(headerView)

        // The title comes from the category name, so a null bean leaves the text empty.
        titleView?.text = classifyBean?.name

        val banners: List<BrandPavilionClassifyBean.BannerBean>? = classifyBean?.banner
        // Only the first banner is ever displayed; any further entries are ignored.
        if (null != banners && !banners.isEmpty()) {
            bannerView?.let { bannerImage ->
                bannerImage.visibility = View.VISIBLE
                val bannerBean = banners[0]
                // proportion is width divided by height; a value of zero or below falls back to
                // 2.52.
                var proportion = StringUtils.parseFloat(bannerBean?.proportion)
                if (proportion <= 0) {
                    proportion = 2.52f
                }
                // 图片宽度取屏幕宽度的3/4，再减去24dp
                val width = ScreenUtils.getScreenWidth() / 4 * 3 - Dimen2Utils.dpToPx(context, 24f)
                // Width uses integer division before multiplying, e.g. a 1080px screen gives
                // 1080/4*3 = 810, and minus 24dp (72px at density 3) gives 738; the height is then
                // 738/2.52, truncated to 292.
                ImageUtils.setViewSize(
                    bannerImage,
                    width,
                    (width / proportion).toInt()
                )
                // The corner radius is 8dp converted to pixels; the URL is the same first banner
                // that set the size.
                ImageLoaderV4.getInstance().displayRoundImage(
                    context,
                    banners[0]?.img,
                    bannerImage,
                    Dimen2Utils.dpToPx(context, 8f)
                )
            }
        } else {
            // Only the image is hidden; the title row stays visible.
            bannerView?.visibility = View.GONE
        }

        // Subcategories become the grid items below the header.
        productAdapter?.setNewData(classifyBean?.sub_list)
    }

    override fun bindEvent() {
        super.bindEvent()
        productAdapter?.setAdapterCallBackListener(object : IAdapterCallBackListener<Any> {
            override fun onCallBack(
                type: Int,
                event: String?,
                data: Any?,
                view: View?,
                position: Int
            ) {
                // Only callbacks of type 1 with a SubBean payload are handled; all other types do
                // nothing.
                if (type == 1) {
                    if (data is BrandPavilionClassifyBean.SubBean) {
                        val currentBean: BrandPavilionClassifyBean.SubBean =
                            data as BrandPavilionClassifyBean.SubBean

                        val linkUrl = currentBean.link_url
                        // Navigation happens only for a non-empty link, while the tracking below
                        // still runs either way.
                        if (!BeanUtils.isEmpty(linkUrl)) {
                            ActivityUrlInterceptUtils.interceptActivityUrl(
                                linkUrl,
                                context
                            )
                        }

                        classifyBean?.let {
                            val value: Any = it
                            when (value) {
                                is Collection<*> -> {
                                    if (value.isEmpty()) return
                                }
                                is String -> {
                                    if (value.isEmpty()) return
                                }
                            }

                            // category_index is the position passed by the adapter callback,
                            // whereas tab_index is the category's own position field.
                            ZLJDataTracker
                                .getInstance()
                                .newDataProperty(context, "click_detail_category")
                                .putPageInfoOf(BrandPavilionClassifyFragment::class.java)
                                .putInt("category_index", position)
                                .putString("category_name", currentBean.name)
                                .putString("tab_name", it.name)
                                .putInt("tab_index", it.position)
                                .putString("brand_room_id", classifyBean?.brand_hall_id)
                                .putString("brand_room_name", classifyBean?.brand_hall_name)
                                .send()

                            // The same event name and fields are sent to the second tracker, so
                            // the two reports stay aligned.
                            SensorDataTracker.getInstance().newSensorData("click_detail_category")
                                .withPageInfoClass(BrandPavilionClassifyFragment::class.java)
                                .withInt("category_index", position)
                                .withString("category_name", currentBean.name)
                                .withString("tab_name", it.name)
                                .withInt("tab_index", it.position)
                                .withString("brand_room_id", classifyBean?.brand_hall_id)
                                .withString("brand_room_name", classifyBean?.brand_hall_name)
                                .track()
                        }
                    }
                }
            }
        })
        // No click handler is attached if the header image was never inflated.
        bannerView?.let { bannerImage ->
            bindClickListener(bannerImage, Consumer<Any> {
                // The link is taken from the first banner, matching the image shown in initView3.
                classifyBean?.banner?.get(0)?.link_url.let { linkUrl ->
                    if (!BeanUtils.isEmpty(linkUrl)) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(
                            linkUrl,
                            context
                        )
                    }
                }

                val banners: List<BrandPavilionClassifyBean.BannerBean>? =
                    classifyBean?.banner
                // Both tracking calls are skipped when there are no banners.
                if (!banners.isNullOrEmpty()) {
                    ZLJDataTracker
                        .getInstance()
                        .newDataProperty(context, "click_banner")
                        .putPageInfoOf(BrandPavilionClassifyFragment::class.java)
                        .putString("banner_id", banners[0]?.id)
                        .putString("tab_name", classifyBean?.name)
                        .putInt("tab_index", classifyBean?.position ?: 0)
                        .putInt("banner_index", 1)
                        .putString("brand_room_id", classifyBean?.brand_hall_id)
                        .putString("brand_room_name", classifyBean?.brand_hall_name)
                        .send()

                    SensorDataTracker.getInstance().newSensorData("click_banner")
                        .withPageInfoClass(BrandPavilionClassifyFragment::class.java)
                        .withString("banner_id", banners[0]?.id)
                        .withString("tab_name", classifyBean?.name)
                        .withInt("tab_index", classifyBean?.position ?: 0)
                        .withInt("banner_index", 1)
                        .withString("brand_room_id", classifyBean?.brand_hall_id)
                        .withString("brand_room_name", classifyBean?.brand_hall_name)
                        .track()
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_DATA = "extra_data"
        /**
         * The category is passed as a JSON string under EXTRA_DATA, and initArguments reads it
         * back into classifyBean.
         */
        fun newInstance(data: BrandPavilionClassifyBean.ClassifyListBean?): BrandPavilionClassifyRightProductFragment {
            val fragment = BrandPavilionClassifyRightProductFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_DATA, JsonUtils.toJson(data))
            fragment.arguments = bundle
            return fragment
        }
    }
}
