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
    private var classifyBean: BrandPavilionClassifyBean.ClassifyListBean? = null

    // The category arrives as a JSON string under EXTRA_DATA, written by newInstance; a missing or
    // empty string leaves classifyBean null, and every later use tolerates that.
    override fun readArguments(args: Bundle) {
        super.readArguments(args)
        var dataStr: String? = null
        if (args != null) {
            dataStr = args.getString(EXTRA_DATA)
        }
        if (dataStr != null && dataStr.isNotEmpty()) classifyBean =
            JsonUtils.fromJson(dataStr, BrandPavilionClassifyBean.ClassifyListBean::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.brand_pavilion_fragment_classify_right_product
    }

    override fun initPresenter() {

    }

    override fun initView() {
        super.initView()
        productAdapter = BrandPavilionClassifyRightProductAdapter()
        // Two-column grid; the header added below sits above the grid items.
        rv_content?.layoutManager = GridLayoutManager(mContext, 2)
        rv_content?.adapter = productAdapter

        val headerView: View =
            View.inflate(mContext, R.layout.brand_pavilion_layout_classify_right_header, null)
        bannerView = headerView.findViewById(R.id.iv_banner)
        titleView = headerView.findViewById(R.id.tv_title)

        // Headers are cleared before the new one is added, so running initView again leaves a
        // single header instead of stacking copies.
        productAdapter?.removeAllHeaderView()
        productAdapter?.addHeaderView(headerView)

        titleView?.text = classifyBean?.name

        val banners: MutableList<BrandPavilionClassifyBean.BannerBean>? = classifyBean?.banner
        if (null != banners && !banners.isEmpty()) {
            // Only the first banner is shown, even when the list holds several.
            bannerView?.let { bannerImage ->
                bannerImage.visibility = View.VISIBLE
                val bannerBean = banners[0]
                // Proportion is the banner's width-to-height ratio; when it parses to zero or
                // less, 2.52 is used so the height division below never divides by zero or goes
                // negative.
                var proportion = StringUtils.parseFloat(bannerBean?.proportion)
                if (proportion <= 0) {
                    proportion = 2.52f
                }
                // 图片宽度取屏幕宽度的3/4，再减去24dp
                val width = ScreenUtils.getScreenWidth() / 4 * 3 - Dimen2Utils.dpToPx(mContext, 24f)
                // The height comes from the width, e.g. width 738 with proportion 2.52 gives a
                // height of 292 after truncation.
                ImageUtils.setViewSize(
                    bannerImage,
                    width,
                    (width / proportion).toInt()
                )
                ImageLoaderV4.getInstance().displayRoundImage(
                    mContext,
                    banners[0]?.img,
                    bannerImage,
                    Dimen2Utils.dpToPx(mContext, 8f)
                )
            }
        } else {
            bannerView?.visibility = View.GONE
        }

        // A null sub_list is passed as it stands, leaving the grid with only the header.
        productAdapter?.setNewData(classifyBean?.sub_list)
    }

    override fun bindListeners() {
        super.bindListeners()
        productAdapter?.j(object : IAdapterCallBackListener {
            override fun onCallBack(
                type: Int,
                event: String?,
                data: Any?,
                view: View?,
                position: Int
            ) {
                // Only callback type 1 with a SubBean payload is handled; other types and payloads
                // are ignored.
                if (type == 1) {
                    if (data is BrandPavilionClassifyBean.SubBean) {
                        val currentBean: BrandPavilionClassifyBean.SubBean =
                            data as BrandPavilionClassifyBean.SubBean

                        val linkUrl = currentBean.link_url
                        // Navigation is skipped when the link is empty, but the click is still
                        // tracked below.
                        if (!BeanUtils.isEmpty(linkUrl)) {
                            ActivityUrlInterceptUtils.interceptActivityUrl(
                                linkUrl,
                                mContext
                            )
                        }

                        // classifyBean is a bean, not a Collection or String, so neither early
                        // return in the when can match; tracking runs whenever classifyBean is
                        // non-null.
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

                            // Both trackers receive the same event and fields, tagged with
                            // BrandPavilionClassifyFragment rather than this fragment; position is
                            // the adapter position passed to the callback.
                            ZLJDataTracker
                                .c()
                                .a(mContext, "click_detail_category")
                                .g(BrandPavilionClassifyFragment::class.java)
                                .f("category_index", position)
                                .j("category_name", currentBean.name)
                                .j("tab_name", it.name)
                                .f("tab_index", it.position)
                                .j("brand_room_id", classifyBean?.brand_hall_id)
                                .j("brand_room_name", classifyBean?.brand_hall_name)
                                .b()

                            SensorDataTracker.p().j("click_detail_category")
                                .q(BrandPavilionClassifyFragment::class.java)
                                .m("category_index", position)
                                .w("category_name", currentBean.name)
                                .w("tab_name", it.name)
                                .m("tab_index", it.position)
                                .w("brand_room_id", classifyBean?.brand_hall_id)
                                .w("brand_room_name", classifyBean?.brand_hall_name)
                                .f()
                        }
                    }
                }
            }
        })
        // The click listener is bound only when the header banner view exists; with no banners the
        // view is hidden and so cannot be clicked.
        bannerView?.let { bannerImage ->
            onViewClick(bannerImage, Consumer<Any> {
                // get(0) is reached only while the banner list is non-null; an empty list there
                // would throw before the isNullOrEmpty check further down.
                classifyBean?.banner?.get(0)?.link_url.let { linkUrl ->
                    if (!BeanUtils.isEmpty(linkUrl)) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(
                            linkUrl,
                            mContext
                        )
                    }
                }

                val banners: MutableList<BrandPavilionClassifyBean.BannerBean>? =
                    classifyBean?.banner
                // The banner click is tracked only when a banner exists; banner_index is always 1
                // because only the first banner is shown, and tab_index falls back to 0 when
                // position is null.
                if (!banners.isNullOrEmpty()) {
                    ZLJDataTracker
                        .c()
                        .a(mContext, "click_banner")
                        .g(BrandPavilionClassifyFragment::class.java)
                        .j("banner_id", banners[0]?.id)
                        .j("tab_name", classifyBean?.name)
                        .f("tab_index", classifyBean?.position ?: 0)
                        .f("banner_index", 1)
                        .j("brand_room_id", classifyBean?.brand_hall_id)
                        .j("brand_room_name", classifyBean?.brand_hall_name)
                        .b()

                    SensorDataTracker.p().j("click_banner")
                        .q(BrandPavilionClassifyFragment::class.java)
                        .w("banner_id", banners[0]?.id)
                        .w("tab_name", classifyBean?.name)
                        .m("tab_index", classifyBean?.position ?: 0)
                        .m("banner_index", 1)
                        .w("brand_room_id", classifyBean?.brand_hall_id)
                        .w("brand_room_name", classifyBean?.brand_hall_name)
                        .f()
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
         * The category is serialized to JSON rather than kept as a reference, so the arguments
         * Bundle can restore it when the fragment is recreated by the system.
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
