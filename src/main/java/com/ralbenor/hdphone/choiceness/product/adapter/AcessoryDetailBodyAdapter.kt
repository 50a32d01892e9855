/*
 * Binds the sections of an accessory detail page into one multi-type RecyclerView, one row per
 * section. Each row's itemType picks a layout registered in init, and convert passes that row's
 * own data to the matching set...UI method. The ad, content-recommend and evaluation lists keep
 * one adapter on their inner RecyclerView and only swap its data on rebind. The image-detail,
 * problem, recommendation and evaluation-tag lists get a fresh adapter on every bind. Every click
 * handler set here ends in a callback on the listener that findAccessoryListener looks up each
 * time from the hosting activity's fragment; the adapter itself handles plain-view clicks, routed
 * by view id in onClick.
 */
package com.ralbenor.hdphone.choiceness.product.adapter

import android.graphics.Color
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean.BottomAdBannerBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean.ContentRecommend
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean.DetailImgsBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean.NewUserBonusInfo
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean.ProductRecommendBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean.QuestionBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean.BannerBean
import com.ralbenor.hdphone.choiceness.product.entity.EvaluationType
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessoryBannerView
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessoryDetailBodyView.OnAccessoryBodyListener
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.PriceView
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.ProductIntroduceView
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.RecommendReasonView
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * Multi-type adapter whose row types are the integers registered in init. convert has one branch
 * for each of the eight registered types. The class also serves as the single View.OnClickListener
 * shared by the plain views inside the rows.
 */
@NBSInstrumented
class AcessoryDetailBodyAdapter(data: List<AccessoryDetailBodyBean>) : BaseMultiItemQuickAdapter<AccessoryDetailBodyBean, BaseViewHolder>(data), View.OnClickListener {
    /**
     * Tag for the debug logs written when image details and evaluations are bound.
     */
    private val logTag = AcessoryDetailBodyAdapter::class.java.simpleName
    /**
     * Adapter position of the product detail row as of its last bind. It stays -1 until that row
     * has been bound at least once.
     */
    private var selectedPosition = -1

    /**
     * Each call ties an itemType to the layout that rows of that type inflate. The numbers must
     * match both the itemType carried by the data beans and the branches in convert.
     */
    init {
        // 轮播图
        addItemType(5, R.layout.item_product_accessory_banner)
        // 详细信息
        addItemType(1, R.layout.item_product_accessory_detail)
        // 图文详情
        addItemType(2, R.layout.item_detail_accessory_detail)
        // 您可能喜欢
        addItemType(4, R.layout.item_recommend_accessory_detail)
        // 常见问题
        addItemType(3, R.layout.item_problem_accessory_detail)
        // 用户评价
        addItemType(6, R.layout.item_evaluation_accessory_detail)
        // 内容推荐
        addItemType(7, R.layout.accessory_recycle_item_content_recommend)
        // 底部广告位
        addItemType(9, R.layout.accessory_recycle_item_bottom_advertising)
    }

    /**
     * 获取事件监听器
     */
    private fun findAccessoryListener(): OnAccessoryBodyListener? {
        // The listener is looked up on every call, not cached, so it reflects whichever fragment
        // is registered under "accessoryDetailFragment" at that moment. If the context is not a
        // Base2Activity, or that fragment does not implement OnAccessoryBodyListener, null comes
        // back and every caller's ?. call drops the event.
        if (mContext is Base2Activity) {
            val fragment = (mContext as Base2Activity)
                    .findFragment<Base2Fragment>("accessoryDetailFragment")
            if (fragment is OnAccessoryBodyListener) {
                return fragment
            }
        }
        return null
    }

    /**
     * 设置轮播图UI
     */
    private fun setBannerUI(helper: BaseViewHolder, bannerBeans: BannerBean?) {
        val banner: AccessoryBannerView? = helper.getView(R.id.banner)
        val banners = banner?.banners
        // The banner is filled only while it holds no banners, so rebinding a recycled banner row
        // keeps the running carousel instead of resetting it. Once filled, later binds change
        // nothing, not even its visibility.
        if (banners.isNullOrEmpty() && banner != null) {
            banner.visibility = if (bannerBeans == null) View.GONE else View.VISIBLE
            if (bannerBeans != null) {
                // The banner is made square at full screen width; for example, a 1080 px wide
                // screen gives 1080 x 1080.
                val screenWidth = ScreenUtils.getScreenWidth()
                banner.layoutParams = ViewGroup.LayoutParams(screenWidth, screenWidth)
                banner.setBannerData(bannerBeans)
            }
        }
    }

    /**
     * 设置底部广告位UI
     */
    private fun setBottomAdUI(helper: BaseViewHolder, bottomAdBannerList: List<BottomAdBannerBean>) {
        val rvAdvertising = helper.getView<RecyclerView>(R.id.rv_advertising)
        // The inner adapter and its non-scrolling layout manager are created only once per
        // RecyclerView. Later binds just replace the data.
        var adapter = rvAdvertising.adapter as? AccessoryBottomAdvertisingAdapter
        if (adapter == null) {
            adapter = AccessoryBottomAdvertisingAdapter()
            rvAdvertising.adapter = adapter
            rvAdvertising.isNestedScrollingEnabled = false
            // Vertical scrolling is turned off so the ads lay out at full height inside the outer
            // list rather than scrolling on their own.
            rvAdvertising.layoutManager = object : LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
        adapter.setNewData(bottomAdBannerList)
        // The click listener is set again on every bind. The index and type checks make a tap a
        // no-op when the position is outside the current data or the item is not a
        // BottomAdBannerBean.
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            if (BeanUtils.containIndex(baseAdapter.data, position) &&
                    baseAdapter.data[position] is BottomAdBannerBean) {
                findAccessoryListener()?.onJumpUrlClick((baseAdapter.data[position] as BottomAdBannerBean).jump_url)
            }
        }
    }

    /**
     * 设置内容推荐UI
     */
    private fun setContentRecommendUI(helper: BaseViewHolder, contentRecommend: ContentRecommend) {
        if (contentRecommend != null) {
            helper.setText(R.id.tvTitle, contentRecommend.title)
            val ry = helper.getView<RecyclerView>(R.id.ry)
            // Same reuse pattern as the bottom ads: the adapter, horizontal layout manager and
            // spacing are set up only on first bind, so the decoration is never added twice.
            var contentRecommendAdapter = ry.adapter as? AccessoryContentRecommendAdapter
            if (contentRecommendAdapter == null) {
                contentRecommendAdapter = AccessoryContentRecommendAdapter()
                ry.adapter = contentRecommendAdapter
                ry.isNestedScrollingEnabled = false
                ry.layoutManager = object : LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }

                // The first item gets a 16 dp left offset and every item gets a 10 dp right
                // offset. Positions 0, 1 and 2 get left offsets of 16, 0 and 0 dp, each with 10 dp
                // on the right.
                ry.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        outRect.left =
                                if (parent.getChildAdapterPosition(view) == 0) Dimen2Utils.dpToPx(mContext, 16f)
                                else 0
                        outRect.right = Dimen2Utils.dpToPx(mContext, 10f)
                    }
                })
            }

            contentRecommendAdapter.setNewData(contentRecommend.list)
            // Only a ContentRecommend.ListBean at a valid index is reported, together with its
            // position.
            contentRecommendAdapter.setOnItemClickListener { adapter, _, position ->
                if (BeanUtils.containIndex(adapter.data, position)
                        && adapter.data[position] is ContentRecommend.ListBean) {
                    findAccessoryListener()?.onContentRecommendClick(adapter.data[position] as ContentRecommend.ListBean, position)
                }
            }

            // The "more" link goes through onClick, which reports it with onModuleExposed("更多文章").
            helper.getView<TextView>(R.id.tvMore)?.run {
                this.setOnClickListener(this@AcessoryDetailBodyAdapter)
            }
        }
    }

    /**
     * 设置图文详情UI
     */
    private fun setDetailImgsUI(helper: BaseViewHolder, detailImgs: List<DetailImgsBean>) {
        // The images are copied into a new list, which is empty when detailImgs is null. That same
        // list is both displayed and handed to onDetailImageClick together with the tapped
        // position.
        var myDetailImgsList = ArrayList<DetailImgsBean>()
        if (detailImgs != null) {
            myDetailImgsList.addAll(detailImgs)
        }
        Logger2.debug(logTag, "detailImgs=>$myDetailImgsList")
        val ryDetail = helper.getView<RecyclerView>(R.id.ryDetail)
        // The layout manager and adapter are replaced on every bind, unlike the reused adapters of
        // the ad and content sections.
        ryDetail?.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(mContext)
            val accessoryGraphicAdapter = AccessoryGraphicAdapter(myDetailImgsList)
            accessoryGraphicAdapter.setOnItemClickListener { _, _, position ->
                findAccessoryListener()
                        ?.onDetailImageClick(myDetailImgsList, position)
            }
            adapter = accessoryGraphicAdapter
        }
    }

    /**
     * 设置用户评价UI
     */
    private fun setEvaluationUI(helper: BaseViewHolder, evaluateData: AccessoryDetailBodyBean.EvaluationBean?) {
        Logger2.debug(logTag, "用户评价 $evaluateData")
        // When evaluateData is null, nothing in the row is touched.
        if (evaluateData != null) {
            helper.getView<TextView>(R.id.tvEvaluationNums)?.run {
                // A total count that is empty or "0" means no evaluations, and the same test
                // drives the title, the rate text, the look-more link and the list. A count of
                // "25" gives "用户评价(25)" with red 好评率 text. A count of "0" gives the bare title and
                // grey 暂无评价, and hides both the link and the list.
                this.text = if (BeanUtils.isEmpty(evaluateData.totalEvaluateCount)
                        || TextUtils.equals(evaluateData.totalEvaluateCount, "0"))
                    "用户评价"
                else
                    String.format("用户评价(%s)", evaluateData.totalEvaluateCount)
            }

            helper.getView<TextView>(R.id.tvEvaluationRate)?.run {
                if (BeanUtils.isEmpty(evaluateData.totalEvaluateCount)
                        || TextUtils.equals(evaluateData.totalEvaluateCount, "0")) {
                    this.text = "暂无评价"
                    this.setTextColor(Color.parseColor("#FF898989"))
                } else {
                    this.text = String.format("好评率%s", evaluateData.favorateRate ?: "")
                    this.setTextColor(Color.parseColor("#FFD0021B"))
                }

                // The rate text is clickable whether or not there are evaluations; onClick reports
                // it as onClickEvent("好评").
                this.setOnClickListener(this@AcessoryDetailBodyAdapter)
            }

            helper.getView<TextView>(R.id.tvLookMoreEvaluation)?.run {
                if (BeanUtils.isEmpty(evaluateData.totalEvaluateCount)
                        || TextUtils.equals(evaluateData.totalEvaluateCount, "0")) {
                    this.visibility = View.GONE
                } else {
                    this.visibility = View.VISIBLE
                }
                this.setOnClickListener(this@AcessoryDetailBodyAdapter)
            }

            val ryEvaluationTag = helper.getView<RecyclerView>(R.id.ryEvaluationTag)
            // The tag list shows only when evaluationTypes is non-null and has at least one entry.
            ryEvaluationTag.visibility =
                    if (evaluateData.evaluationTypes != null && evaluateData.evaluationTypes?.size != 0)
                        View.VISIBLE
                    else
                        View.GONE
            // In FlexboxLayoutManager, direction 0 is row and wrap 0 is no wrap, so the tags sit
            // left to right on one line. A new layout manager is set on every bind.
            val flexboxLayoutManager = FlexboxLayoutManager(mContext)
            flexboxLayoutManager.setFlexDirection(0)
            flexboxLayoutManager.setFlexWrap(0)
            ryEvaluationTag.layoutManager = flexboxLayoutManager

            // A new tag adapter is made on every bind; it stays empty when evaluationTypes is
            // null.
            val evaluationTagAdapter = AccessoryEvaluationTagAdapter()

            if (evaluateData.evaluationTypes != null) {
                evaluationTagAdapter.setNewData(evaluateData.evaluationTypes!!)
            }

            // A tap is reported only for a position inside the tag data, passing the
            // EvaluationType and its index.
            evaluationTagAdapter.setOnItemClickListener { _, _, position ->
                if (BeanUtils.containIndex(evaluationTagAdapter.data, position)) {
                    val evaluationType: EvaluationType = evaluationTagAdapter.data[position]
                    findAccessoryListener()?.onEvaluationTagClick(evaluationType, position)
                }
            }
            ryEvaluationTag.adapter = evaluationTagAdapter

            val ryEvaluation = helper.getView<RecyclerView>(R.id.ryEvaluation)
            ryEvaluation.visibility =
                    if (BeanUtils.isEmpty(evaluateData.totalEvaluateCount)
                            || TextUtils.equals(evaluateData.totalEvaluateCount, "0"))
                        View.GONE
                    else
                        View.VISIBLE
            // The adapter, horizontal layout manager and 16/10 dp spacing are created only the
            // first time this RecyclerView is bound. The cast below relies on the adapter created
            // here.
            if (ryEvaluation.adapter == null) {
                val evaluationAdapter = AccessoryEvaluationAdapter(null)
                // A tap on any evaluation, whatever its position, is reported as the same "查看全部评论"
                // module event that the look-more link sends.
                evaluationAdapter.setOnItemClickListener { _, _, _ ->
                    findAccessoryListener()?.onModuleTracked("查看全部评论")
                }
                ryEvaluation.adapter = evaluationAdapter
                ryEvaluation.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                ryEvaluation.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        outRect.left =
                                if (parent.getChildAdapterPosition(view) == 0) Dimen2Utils.dpToPx(mContext, 16f)
                                else 0
                        outRect.right = Dimen2Utils.dpToPx(mContext, 10f)
                    }
                })
            }
            val evaluationAdapter = ryEvaluation.adapter as AccessoryEvaluationAdapter
            evaluationAdapter.setNewData(evaluateData.evaluateList)
        }
    }

    /**
     * 设置常见问题UI
     */
    private fun setProblemUI(helper: BaseViewHolder, problemBeans: List<QuestionBean>) {
        var myProblemBeans = problemBeans
        // A null or empty list is replaced by an empty ArrayList, so CommonProblemAdapter always
        // receives a non-null list.
        if (myProblemBeans.isNullOrEmpty()) {
            myProblemBeans = ArrayList()
        }
        val ryProblem = helper.getView<RecyclerView>(R.id.ryProblem)
        if (ryProblem != null) {
            // A new layout manager and a new adapter are installed on every bind.
            ryProblem.layoutManager = LinearLayoutManager(mContext)
            val questionAdapter = CommonProblemAdapter(R.layout.layout_item_problem_acessory_detail, myProblemBeans)
            ryProblem.adapter = questionAdapter
        }
    }

    /**
     * 设置产品详细信息UI
     */
    private fun setGoodDetailUI(helper: BaseViewHolder, goodDetail: AccessoryDetailBodyBean.GoodDetailBean?) {
        // Records the detail row's position so getSelectedPosition can return it.
        selectedPosition = helper.adapterPosition
        val newUserBonusInfo: NewUserBonusInfo? = goodDetail?.newUserBonusInfo
        // `?: let` runs this block only when there is no bonus info. It hides rl_new_pv (setGone
        // with false hides the view) and shows the plain PriceView.
        newUserBonusInfo ?: let {
            helper.setGone(R.id.rl_new_pv,false)
            helper.setVisible(R.id.pv, true)
            helper.getView<PriceView>(R.id.pv)?.run {
                // An isPurchase of "1" selects mode 2 and anything else selects mode 1. A
                // hasMorePrice of "1" appends 起 to the price.
                val purChase = if ("1" == goodDetail?.isPurchase) 2 else 1
                val hasMorePrice = if ("1" == goodDetail?.hasMorePrice) "起" else ""
                // monthSellContent holds monthSell.prefix and monthSellPrefix holds
                // monthSell.content. They are passed to setPriceData in that order, after
                // nowPrice, which is sent twice: once defaulted to "" and once as is.
                val monthSellContent = goodDetail?.monthSell?.prefix ?: ""
                val monthSellPrefix = goodDetail?.monthSell?.content ?: ""
                this.setPriceData(purChase, goodDetail?.nowPrice ?: "", goodDetail?.nowPrice,
                        goodDetail?.oldPrice, hasMorePrice, monthSellContent, monthSellPrefix)
            }
        }
        // Set only when goodDetail carries newUserBonusInfo; otherwise the elvis branch has
        // already shown the plain price view, so this check picks between the two price layouts.
        if (newUserBonusInfo != null){
            helper.setGone(R.id.pv,false)
            helper.setVisible(R.id.rl_new_pv,true)
            helper.setText(com.lanmetra.module_repair.R.id.tv_price,newUserBonusInfo.price)
                    .setText(R.id.tv_selling_price,"在售价¥ ${goodDetail?.nowPrice}")
            val tvOriPrice = helper.getView<TextView>(R.id.tv_ori_price)
            // The old price is shown only when it is present and parses larger than the current
            // price. An old "199" against a now "149" is shown struck through; "149" against "149"
            // is hidden.
            tvOriPrice.visibility = if (goodDetail?.oldPrice.isNullOrEmpty() || (StringUtils.parseNumber(goodDetail?.oldPrice) <= StringUtils.parseNumber(goodDetail?.nowPrice)))
                View.GONE else View.VISIBLE
            // 原价划线
            tvOriPrice.text = "¥${goodDetail?.oldPrice}"
            val paint: TextPaint = tvOriPrice.paint
            paint.isStrikeThruText = true
            // 获取月销量数值
            val monthSellContent = if (!BeanUtils.isEmpty(goodDetail?.monthSell) && !TextUtils.isEmpty(goodDetail?.monthSell?.content)) {
                if ("0" != goodDetail?.monthSell?.content) {
                    true
                }else {
                    false
                }
            }else {
                false
            }
            helper.setGone(R.id.tv_monthly_sales,monthSellContent)
            if (monthSellContent){
                // The prefix (empty when null) is followed by a space and content, so a null
                // prefix gives e.g. " 120".
                val str = "${goodDetail?.monthSell?.prefix ?: ""} ${goodDetail?.monthSell?.content}"
                helper.setText(R.id.tv_monthly_sales,str)
            }

            // Both coupon backgrounds are built in code: a faint red rounded fill for the strip
            // and a white box with a thin red outline for the coupon text.
            helper.getView<View>(R.id.ll_coupon).background = DrawableTools.createSolidCornerDrawable(mContext, Color.parseColor("#0AFF1B1A"), 4f)
            val coupon_toast = helper.getView<TextView>(R.id.tv_coupon)
            coupon_toast.background = DrawableTools.createSolidStrokedCornerDrawable(mContext, Color.WHITE,
                    2f,Color.parseColor("#FF1A1A"),0.5f)
            coupon_toast.text = newUserBonusInfo.bonus_txt
            // Tapping the coupon strip calls the same onNewUserBonusShow that every bind of this
            // row also calls below.
            helper.getView<View>(R.id.ll_coupon).setOnClickListener {
                findAccessoryListener()?.onNewUserBonusShow(newUserBonusInfo)
            }
            helper.setText(R.id.tv_coupon_now, newUserBonusInfo.draw_bonus_txt)
            val tvCouponNow = helper.getView<TextView>(R.id.tv_coupon_now)
            tvCouponNow?.run {
                // The 18 dp arrow is attached only when can_draw_bonus is "1". Otherwise the text
                // gets 18 dp of right padding, so its right edge stays where it would be with the
                // arrow.
                val drawable= ContextCompat.getDrawable(mContext,R.drawable.product_detail_right_red_arrow_icon)?.apply {
                    setBounds(0,0,DimenUtil.dp2px(mContext,18f),DimenUtil.dp2px(mContext,18f))
                }
                val gone = !TextUtils.equals("1",newUserBonusInfo.can_draw_bonus)
                this.setCompoundDrawables(null,null, if (gone) null else drawable,null)
                this.setPadding(0,0,
                        Dimen2Utils.dpToPx(mContext, if(gone) 18f else 0f),0)
            }
            //        可领取新人红包曝光 时
            findAccessoryListener()?.onNewUserBonusShow(newUserBonusInfo)
        }

        // 产品名称
        helper.getView<ProductIntroduceView>(R.id.tvIntroduce)?.run {
            // A missing product name is shown as an empty string.
            val productName = goodDetail?.productName ?: ""
            this.setData(productName)
        }

        // 推荐理由
        helper.getView<RecommendReasonView>(R.id.recommendResaon)?.let {
            val list = goodDetail?.recommendReason
            // The reason view is hidden when the list is null or empty, and setData runs only when
            // the list is non-null.
            it.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            goodDetail?.recommendReason?.let { reason ->
                it.setData(reason)
            }
        }

        // 设置服务条款点击事件
        helper.getView<LinearLayout>(R.id.llTerms)?.run {
            this.setOnClickListener(this@AcessoryDetailBodyAdapter)
        }

        helper.getView<ImageView>(R.id.ivServiceTerm)?.run {
            ImageLoaderV4.getInstance().displayImage(this.context, goodDetail?.serverUrl,
                    this)
        }
        // 已选配件
        if (goodDetail?.skuTags?.isNotEmpty() == true) {
            helper.setText(R.id.tvSku, "${goodDetail.skuTags}${goodDetail.selectNum}件")
        }
        // 优惠券
        if (BeanUtils.isEmpty(goodDetail?.bonusStr)) {
            helper.getView<RelativeLayout>(R.id.accessory_promotion_rl)?.run {
                this.visibility = View.GONE
            }
            helper.getView<View>(R.id.accessory_bgview)?.run {
                this.visibility = View.GONE
            }
        } else {
            helper.getView<RelativeLayout>(R.id.accessory_promotion_rl)?.run {
                this.visibility = View.VISIBLE
            }
            helper.getView<View>(R.id.accessory_bgview)?.run {
                this.visibility = View.VISIBLE
            }
            helper.getView<TextView>(R.id.accessory_getcoupon)?.run {
                this.background = DrawableTools.createSolidStrokedCornerDrawable(mContext, ColorTools.parseColor("#FFEFEF"),
                        2f, Color.TRANSPARENT, 0f)
            }

            helper.getView<TextView>(R.id.accessory_item)?.run {
                this.text = goodDetail?.bonusStr
            }
        }


        // These click listeners are attached on every bind regardless of the data. onClick chooses
        // the callback by view id.
        helper.getView<RelativeLayout>(R.id.accessory_promotion_rl)?.run {
            this.setOnClickListener(this@AcessoryDetailBodyAdapter)
        }
        helper.getView<TextView>(R.id.tvSku)?.run {
            this.setOnClickListener(this@AcessoryDetailBodyAdapter)
        }
        helper.getView<ViewGroup>(R.id.llSlogan)?.run {
            // For a new phone the slogan block is hidden. Otherwise its text and logo come from
            // sloganText and sloganLogo.
            if (goodDetail?.isNewPhone == true) {
                this.visibility = View.GONE
            } else {
                this.visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tvSlogan)?.run {
                    this.text = goodDetail?.sloganText
                }
                helper.getView<ImageView>(R.id.ivSlogan)?.run {
                    ImageLoaderV4.getInstance().displayImage(this.context,
                            goodDetail?.sloganLogo, this)
                }
            }
        }
        // llSlogan is looked up again, this time as a LinearLayout, only to attach the click
        // handler. onClick sends it to onEvaluateMoreClick.
        helper.getView<LinearLayout>(R.id.llSlogan)?.run {
            this.setOnClickListener(this@AcessoryDetailBodyAdapter)
        }
    }

    /**
     * 设置推荐配件UI
     */
    private fun setRecommendUI(helper: BaseViewHolder, recommendBeans: List<ProductRecommendBean>) {
        var tempProductRecommendBeanList = recommendBeans
        // A null or empty list becomes an empty ArrayList before it is passed to RecommendAdapter.
        if (tempProductRecommendBeanList.isNullOrEmpty()) {
            tempProductRecommendBeanList = ArrayList()
        }
        val ryRecommend = helper.getView<RecyclerView>(R.id.ryRecommend)
        if (ryRecommend != null) {
            // With three columns, seven recommendations fill three rows of 3, 3 and 1. The layout
            // manager and adapter are replaced on every bind.
            ryRecommend.layoutManager = GridLayoutManager(mContext, 3)
            val recommendAdapter = RecommendAdapter(R.layout.layout_item_recommend_accessory_detail, tempProductRecommendBeanList)
            // Only a position inside the adapter's data is reported, passing that bean and its
            // index.
            recommendAdapter.setOnItemClickListener { _, _, position ->
                if (BeanUtils.containIndex(recommendAdapter.data, position)) {
                    findAccessoryListener()?.onRecommendProductClick(recommendAdapter.data[position], position)
                }
            }
            ryRecommend.adapter = recommendAdapter
        }
    }

    override fun convert(helper: BaseViewHolder?, item: AccessoryDetailBodyBean?) {
        // Rows with a null holder or item are skipped. The when has no else branch, so an itemType
        // outside the eight handled values binds nothing.
        if (helper != null && item != null) {
            when (item.itemType) {
                // 轮播图
                5 -> setBannerUI(helper, item.bannerBeans)
                // 详细信息
                1 -> setGoodDetailUI(helper, item.goodDetailBean)
                // 图文详情
                2 -> setDetailImgsUI(helper, item.detailImgs)
                // 您可能喜欢
                4 -> setRecommendUI(helper, item.recommendBeans)
                // 常见问题
                3 -> setProblemUI(helper, item.problemBeans)
                // 用户评价
                6 -> setEvaluationUI(helper, item.bodyEvaluaBeans)
                // 内容推荐
                7 -> setContentRecommendUI(helper, item.contentRecommend)
                // 底部广告位
                9 -> setBottomAdUI(helper, item.bottomAdBanner)
            }
        }
    }

    /**
     * 获取商品详情项的位置
     */
    fun getSelectedPosition(): Int {
        // Returns -1 until the detail row has been bound; otherwise it returns the position
        // recorded at that row's last bind.
        return selectedPosition
    }

    override fun onClick(v: View?) {
        // A tap that WidgetUtils.isViewFastClick flags is dropped before any callback runs.
        if (WidgetUtils.isViewFastClick(v)) {
            return
        }
        // Each view id maps to one listener callback. Ids not listed do nothing, and a null
        // listener drops the event.
        when (v?.id) {
            // 服务条款
            R.id.llTerms -> findAccessoryListener()?.onOverviewClick()
            // 已选配件
            R.id.tvSku -> findAccessoryListener()?.onHeaderClick()
            // 标语
            R.id.llSlogan -> findAccessoryListener()?.onEvaluateMoreClick()
            // 好评率
            R.id.tvEvaluationRate -> findAccessoryListener()?.onClickEvent("好评")
            // 查看全部评论
            R.id.tvLookMoreEvaluation -> findAccessoryListener()?.onModuleTracked("查看全部评论")
            // The promotion row reports through onFooterClick.
            R.id.accessory_promotion_rl -> findAccessoryListener()?.onFooterClick()
            //内容推荐更多文章
            R.id.tvMore -> findAccessoryListener()?.onModuleExposed("更多文章")
        }
    }
}
