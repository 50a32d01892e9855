/*
 * Builds a home-page block from an inflated layout that holds a clickable hot-area image over a
 * background, a horizontal recent-browse strip with a trailing mark image, and an icon grid.
 * Clicks and exposure text go out through listeners the caller sets. Callers push data through
 * setHotData or showHotArea, showLatestBrowse, setAreaTexts and showIcons. Each of these updates
 * visibility and margins, and most of them then post recalculateLayout so that it reads heights
 * after the next layout pass. The icon grid's top margin and the background's top margin both grow
 * by 22dp while the recent-browse container is visible, so every path that toggles that container
 * re-runs adjustIconsTopMargin and setBgTopMargin. The mark image comes from markUrl when
 * setAreaTexts supplied one and otherwise from the recent-browse background URL, so those two
 * calls share state.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralbenor.hdphone.R
import com.ralbenor.liveplayermodule.view.RecycleViewDivider
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean
import com.ralbenor.hdphone.mvp.entity.home.ModuleListBean
import com.ralbenor.hdphone.mvp.entity.home.NewHomeIconAreaBean
import com.ralbenor.hdphone.mvp.view.home.adapter.LatestBrowseAdapter
import com.ralbenor.hdphone.mvp.view.home.adapter.atmosphere.AtmosphereIconAdapter
import com.ralbenor.hdphone.mvp.view.home.views.HomeBannerHotIconContract
import com.ralbenor.hdphone.mvp.view.home.views.HomeMultiIconsViewV5
import com.ralbenor.hdphone.mvp.view.home.views.Utils.HomeTouchHelper
import com.ralbenor.hdphone.mvp.view.home.views.models.LatestItemClickListener
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader
import com.ralbenor.platformsdk.logic.core.image.listener.ImageSize
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.zhihu.matisse.internal.utils.DpUtils

/**
 * 首页新版 icon 区域组件（V5）（对应 XML 标签 new_icon）。
 *
 * 该组件整合三类视图：
 * 1) 热区图片（[HotZonView]）与背景图
 * 2) 最近浏览（[LatestBrowseAdapter]）
 * 3) 多组 Icon 宫格（[HomeMultiIconsViewV5] + [AtmosphereIconAdapter]）
 *
 * 业务跳转通过 [LatestItemClickListener] 等回调交给上层处理。
 *
 * 调用方职责：
 * - 绑定数据：[setHotData]（热区）、[showLatestBrowse]（最近浏览）、[showIcons]（icon 宫格）；
 * - 绑定点击：[setAtmosphereIconClick]（icon 项）、[setLatestClickListener]（最近浏览项/更多）。
 *
 * 日志：统一使用 "AtmosphereAreaV5" 作为 TAG。
 */
class HomeAtmosphereIconAreaV5 @JvmOverloads constructor(
    context: Context
) : FrameLayout(context), IHomeAtmosphereOperationV5 {
    /** 组件在首页 XML 中的 tag 标识。 */
    val XML_TAG = "new_icon"

    /**
     * Tag passed to Logger2 and Log for every message this view writes.
     */
    private val logTag: String = "AtmosphereAreaV5"

    /**
     * Created on first access inside initViews with no items; showIcons replaces its data and
     * setAtmosphereIconClick attaches its item listener.
     */
    private val atmosphereAdapter: AtmosphereIconAdapter by lazy {
        AtmosphereIconAdapter(null)
    }
    /**
     * Backs latestRecycler; items arrive from showLatestBrowse through setNewData, and
     * setupListeners routes their clicks.
     */
    private val latestAdapter: LatestBrowseAdapter by lazy {
        LatestBrowseAdapter()
    }

    /** icon 宫格区域。 */
    private lateinit var multiIconsView: HomeMultiIconsViewV5
    /** 热区图片，按热区列表响应点击。 */
    private lateinit var hotZonView: HotZonView
    /** 首页背景底图（可被 ImageLoaderV4 动态替换）。 */
    private lateinit var bgView: ImageView
    /** 背景色填充 View。 */
    private lateinit var fillView: View
    /** 最近浏览 RecyclerView（横向滚动）。 */
    private lateinit var latestRecycler: RecyclerView
    /** 最近浏览区域右侧“标记图”（更多）。 */
    private lateinit var markView: ImageView
    /** 最近浏览区域父容器（允许整体隐藏）。 */
    private lateinit var latestView: View

    /** 热区展示高度（像素）。 */
    private var hotHeight: Int = 0
    /**
     * Holds the bean whose height setHotData applied; setAreaTexts clears it together with
     * hotHeight when the background image is empty.
     */
    private var hotData: ModuleListBean? = null
    /**
     * Last payload given to showLatestBrowse, including null or empty ones, used to skip rebinding
     * when equal data arrives again.
     */
    private var latestData: LatestBrowseBean? = null
    /** 最近浏览区域“更多”跳转使用的 jumpUrl。 */
    private var jumpUrl: String? = ""
    /** 标记图 url，为空时使用 recentScanBgImg。 */
    private var markUrl: String? = ""
    /**
     * Fallback mark image URL taken from the latest recent-browse data and used whenever markUrl
     * is empty.
     */
    private var recentScanBgImage: String? = ""
    /**
     * Read at event time, so setting it after data is bound still routes later clicks and exposure
     * reports; while it is null those events are dropped.
     */
    private var latestClickListener: LatestItemClickListener? = null

    private fun onInitComplete() {
    }

    /**
     * Order matters: initViews must run first because setupListeners and adjustIconsTopMargin
     * touch lateinit views it assigns. The initial margin follows whatever visibility the inflated
     * layout gives the recent-browse container.
     */
    init {
        tag = XML_TAG
        initViews()
        setupListeners()
        adjustIconsTopMargin()
        onInitComplete()
    }

    /**
     * 解析 proportion 字符串（例如 "1.5"）为浮点数。
     *
     * proportion 为宽高比：展示高度 = 宽度 / proportion。
     *
     * @param proportion 比例字符串；空串/非法则返回 0。
     * @return 解析后的比例值；<=0 视为无效。
     */
    private fun parseProportion(proportion: String?): Float {
        if (TextUtils.isEmpty(proportion)) {
            return 0f
        }
        // "abc" gives null from toFloatOrNull and becomes 0, and a negative value such as "-2" is
        // clamped to 0 on the next line, so callers only need to test for a value above 0.
        val value = proportion?.toFloatOrNull() ?: 0f
        return if (value > 0f) value else 0f
    }

    /**
     * Returns only the explicit minimum height, so unlike the default View implementation, a
     * background drawable's minimum height does not raise the suggested minimum.
     */
    public override fun getSuggestedMinimumHeight(): Int {
        return minimumHeight
    }

    /**
     * 重新计算 new_icon 内部各区域高度。
     *
     * 计算规则：
     * 1) 最近浏览：隐藏则贡献 0，否则取 latestView.measuredHeight
     * 2) 热区：取 hotHeight（不足 0 时按 0），热区可见时强制 hotView 高度为该值
     * 3) 宫格：取 multiIconsView 高度
     */
    private fun recalculateLayout() {
        // 最近浏览隐藏时以 visibility 为准按 0 处理
        val viewHeight = if (latestView.visibility == VISIBLE) latestView.measuredHeight else 0
        val promotionHeight = hotHeight.coerceAtLeast(0)
        // Measured heights are only current after layout, which is why every caller posts this
        // method instead of calling it directly.
        val iconHeight = multiIconsView.measuredHeight
        // Re-applies the hot-area height only when it differs, avoiding a redundant layout
        // request; while the hot view is hidden its params are left untouched.
        if (promotionHeight > 0 && hotZonView.visibility == VISIBLE) {
            val hotLp = hotZonView.layoutParams
            if (hotLp.height != promotionHeight) {
                hotLp.height = promotionHeight
                hotZonView.layoutParams = hotLp
            }
        }
        val totalHeight = HomeAtmosphereLayoutCalculator.sumNonNegative(
            viewHeight,
            promotionHeight,
            iconHeight
        )
        Logger2.log(
            logTag,
            "recalculateAtmosphereLayout latest=$viewHeight promotion=$promotionHeight icon=$iconHeight total=$totalHeight"
        )
    }

    /**
     * 将最近浏览的文案（广告卡片取广告标题）以 ";" 拼接后回调曝光
     * @param data 最近浏览数据列表
     */
    private fun joinLatestDescriptions(data: List<LatestBrowseBean.ListBean>) {
        if (BeanUtils.isEmpty(data)) {
            return
        }
        val sb = StringBuilder()
        data.forEach {
            // An ad card (cardType "2") adds its ad title and then also its desc if present, so
            // one ad card can contribute two segments.
            if ("2" == it.cardType && !TextUtils.isEmpty(it.adInfo?.adTitle)) {
                sb.append(it.adInfo?.adTitle).append(";")
            }
            if (!TextUtils.isEmpty(it.desc)) {
                sb.append(it.desc).append(";")
            }
        }
        // When no item had any text, nothing is reported.
        if (TextUtils.isEmpty(sb)) {
            return
        }
        // Example: an ad card titled "A" with desc "x" plus a plain item "B" builds "A;x;B;", and
        // deleting the last character leaves "A;x;B" for onLatestItemExposed.
        sb.delete(sb.length - 1, sb.length)
        val des = sb.toString()
        latestClickListener?.onLatestItemExposed(des)
    }

    /**
     * 设置背景图顶部间距：offset（dp），最近浏览可见时额外加 22dp
     *
     * @param offset 基础顶部间距（dp）
     */
    private fun setBgTopMargin(offset: Float = 0f) {
        var marginTop = DpUtils.dp2px(context, offset)
        if (latestView.visibility == VISIBLE) {
            marginTop += DpUtils.dp2px(context, 22f)
        }
        // The cast requires bgView's parent in the inflated layout to be a ConstraintLayout;
        // reassigning the params makes the new margin take effect.
        val iconsLp = bgView.layoutParams as ConstraintLayout.LayoutParams
        iconsLp.topMargin = marginTop
        bgView.layoutParams = iconsLp
    }

    /**
     * Returns true and hides the strip only when no item is an ad card and every desc is empty.
     * Any ad card returns false immediately, even if all descs are empty. Example: three items
     * with blank descs hide the strip, while adding one "2" card keeps it shown.
     */
    private fun bindEmptyLatest(latestBrowseData: List<LatestBrowseBean.ListBean>): Boolean {
        var emptyNum = 0
        for (data in latestBrowseData) {
            if ("2" == data.cardType) {
                return false
            }
            if (TextUtils.isEmpty(data.desc)) {
                emptyNum++
                continue
            }
        }
        // An empty list also passes this test, since 0 equals a size of 0; showLatestBrowse
        // filters out empty lists before calling here.
        if (emptyNum == latestBrowseData.size) {
            latestView.visibility = GONE
            setBgTopMargin()
            // 最近浏览隐藏后要重新计算 new_icon 高度
            adjustIconsTopMargin()
            // Posting defers the height recalculation until the GONE change has been laid out.
            post {
                recalculateLayout()
            }
            return true
        }
        return false
    }


    /**
     * 动态调整 icons 区域位置
     *
     * multiIconsView topMargin = 60dp (+ 22dp 当最近浏览显示时)
     */
    private fun adjustIconsTopMargin() {
        // 基础间距 60dp
        var topMargin = DpUtils.dp2px(context, 60f)
        if (latestView.visibility == VISIBLE) {
            // 最近浏览显示时，多加 22dp
            topMargin += DpUtils.dp2px(context, 22f)
        }
        // Example: 60dp when the strip is hidden and 82dp when it is visible, each converted to
        // pixels at the device density before being assigned.
        val iconsLp = multiIconsView.layoutParams as ConstraintLayout.LayoutParams
        iconsLp.topMargin = topMargin
        multiIconsView.layoutParams = iconsLp
    }

    /**
     * 最近浏览展示更多按钮，是根据整个View的布局变化而更新的
     */
    private fun updateMarkVisibility() {
        var adapterWidthTotal = 0
        // Only attached children are summed, so when the items overflow the strip the leftover
        // space stays small and the mark stays shown.
        for (view in latestRecycler.children) {
            adapterWidthTotal += view.width
        }
        val spaceWidth = DpUtils.dp2px(context, 8f) * latestRecycler.childCount - 1
        val adapterWidth = adapterWidthTotal + spaceWidth
        // Example at density 3 with three children: spaceWidth is 24 * 3 - 1 = 71, and children
        // totalling 600 px make 671. A 1000 px recycler then leaves 329 px, which is more than 78
        // px (26dp), so the mark is hidden.
        val rvMarkDisSpace =
            latestRecycler.measuredWidth - adapterWidth
        val moreSpaceWidth = DpUtils.dp2px(context, 26f)
        markView.visibility =
            if (rvMarkDisSpace > moreSpaceWidth) GONE else VISIBLE
    }

    private fun setupListeners() {
        // An item click reports labelJumpUrl, a title (the ad title for cardType "2", otherwise
        // desc, with "" when either is null) and a 1-based position.
        latestAdapter.setOnItemClickListener { adapter, view, position ->
            val latestItem = adapter.getItem(position) as LatestBrowseBean.ListBean
            latestClickListener?.onLatestItemClick(
                latestItem.labelJumpUrl,
                if ("2" == latestItem.cardType) latestItem.adInfo?.adTitle ?: "" else latestItem.desc
                    ?: "",
                position + 1
            )
        }
        // The mark acts as a "more" entry: it reports the list-level jumpUrl with position 0, a
        // value no item click produces because item positions start at 1.
        markView.setOnClickListener {
            latestClickListener?.onLatestItemClick(jumpUrl, "更多", 0)
        }
    }

    private fun initViews() {
        // 加载布局
        LayoutInflater.from(context)
            .inflate(R.layout.home_area_atomsphere_icon_v5, this, true)

        hotZonView = findViewById(R.id.home_advertising)
        bgView = findViewById(R.id.iv_bg_view)
        latestRecycler = findViewById(R.id.rv_title)
        markView = findViewById(R.id.view_mark)
        latestView = findViewById(R.id.v_latest)
        fillView = findViewById(R.id.v_fill)

        // Items run horizontally with a transparent 8dp divider between them; updateMarkVisibility
        // counts the same 8dp as the gap width.
        latestRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        latestRecycler.adapter = latestAdapter
        val divider = RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 0)
        divider.setDividerColor(R.color.transparent, DpUtils.dp2px(context, 8f))
        latestRecycler.addItemDecoration(divider)
        multiIconsView = findViewById(R.id.home_multi_icon)
        multiIconsView.setAdapter(atmosphereAdapter)
    }
    override fun showHotArea(data: ModuleListBean?, listener: HomeBannerHotIconContract.IHomeHotSpotView.OnHomeHotAreaClickListener<ModuleListBean.ModuleAdBean>?) {
        // data must be non-null because the non-null cast throws on null; the unchecked cast
        // bridges the listener's element type to nullable ModuleAdBean.
        @Suppress("UNCHECKED_CAST")
        setHotData(data as ModuleListBean, listener as HomeBannerHotIconContract.IHomeHotSpotView.OnHomeHotAreaClickListener<ModuleListBean.ModuleAdBean?>?)
    }

    /**
     * 设置热区数据：计算展示高度、加载热区图片并绑定热区点击
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setHotData(hotData: ModuleListBean, hotListener: HomeBannerHotIconContract.IHomeHotSpotView.OnHomeHotAreaClickListener<ModuleListBean.ModuleAdBean?>?) {
        // Without a width, nothing changes: hotHeight, visibility and touch handling keep their
        // previous state.
        if (TextUtils.isEmpty(hotData.width)) {
            return
        }
        val dataWidth = StringUtils.parseInt(hotData.width)
        val proportion = parseProportion(hotData.proportion)
        // 显示宽度取全屏宽度
        val displayWidth = ScreenUtils.getScreenWidth()
        var displayHeight = 0
        if (proportion > 0f) {
            // 数据原始宽高，用于绘制命中判定
            val dataHeight = (dataWidth / proportion).toInt()
            // Example: screen width 1080, width "750" and proportion "1.5" give dataHeight 500 and
            // displayHeight 720. setDesignSize receives 750x500 as the design frame and 720 as the
            // shown height.
            displayHeight = (displayWidth / proportion).toInt()
            this.hotHeight = displayHeight
            this.hotData = hotData
            Logger2.log(logTag, "setHotData:${hotData.picUrl}")
            Logger2.log(logTag, "setHotData displayWidth=$displayWidth displayHeight=$displayHeight proportion=$proportion")
            hotZonView.visibility = View.VISIBLE
            val hotLp = hotZonView.layoutParams
            hotLp.height = displayHeight
            hotZonView.layoutParams = hotLp
            hotZonView.setDesignSize(dataWidth, dataHeight, displayHeight)
            // 使用 ZljImageLoader 加载图片
            if (!TextUtils.isEmpty(hotData.picUrl)) {
                ZljImageLoader.createImageFrom(context)
                    .fromUrl(hotData.picUrl)
                    .size(ImageSize(displayWidth, displayHeight))
                    .into(hotZonView)
                    .start()
            }
        } else {

            // Fallback when the proportion is missing or invalid: height "300" with width "750" on
            // a 1080 px screen gives (300 / 750) * 1080 = 432 px. A missing or non-positive height
            // returns before any state changes.
            val height = StringUtils.parseInt(hotData.height.takeIf { !TextUtils.isEmpty(it) } ?: "0")
            if (height <= 0) {
                return
            }
            displayHeight = ((height.toFloat() / dataWidth) * displayWidth).toInt()
            Logger2.log(logTag, "setHotData proportion invalid, fallback to data.height")
            this.hotHeight = displayHeight
            this.hotData = hotData
            Logger2.log(logTag, "setHotData:${hotData.picUrl}")
            Logger2.log(logTag, "setHotData displayWidth=$displayWidth displayHeight=$displayHeight proportion=$proportion")
            hotZonView.visibility = View.VISIBLE
            val hotLp = hotZonView.layoutParams
            hotLp.height = displayHeight
            hotZonView.layoutParams = hotLp
            hotZonView.setDesignSize(dataWidth, height, displayHeight)
            // 使用 ZljImageLoader 加载图片
            if (!TextUtils.isEmpty(hotData.picUrl)) {
                ZljImageLoader.createImageFrom(context)
                    .fromUrl(hotData.picUrl)
                    .size(ImageSize(displayWidth, displayHeight))
                    .into(hotZonView)
                    .start()
            }
        }
        Logger2.log(logTag, "jumpList[:${hotData.jumpList}")
        // 从后往前查找触摸点命中的热区
        val homeHotViewTouchHelper = HomeTouchHelper(context, { event ->
            Logger2.log(logTag, "homeTouchHelper")
            val jumpList = hotData.jumpList
            if (BeanUtils.isNEmpty(jumpList)) {
                return@HomeTouchHelper Pair(false, ModuleListBean.ModuleAdBean())
            }
            // Scanning from the last zone backwards means that where zones overlap, the one later
            // in jumpList wins.
            for (index in jumpList.size - 1 downTo 0) {
                val zone = jumpList[index]
                // Null zones, and zones lacking jumpUrl or any of the four coordinates, are
                // skipped.
                if (zone == null ||
                    !BeanUtils.isAllNotNull(zone.jumpUrl, zone.leftXcoord, zone.rightXcoord, zone.leftYcoord, zone.rightYcoord)
                ) {
                    continue
                }
                val zoneRect = hotZonView.getZoneRect(zone)
                // getZoneRect may return null, and the == true test turns that case into a miss,
                // as it does for a null event.
                if (event != null && zoneRect?.contains(event.x, event.y) == true) {
                    return@HomeTouchHelper Pair(true, zone)
                }
            }
            return@HomeTouchHelper Pair(false, ModuleListBean.ModuleAdBean())
        })
        // Receives the zone from HomeTouchHelper and forwards it to hotListener when one was
        // given.
        homeHotViewTouchHelper.callback = {
            Logger2.log(logTag, "触发 $it")
            hotListener?.onHotAreaClick(it)
        }
        // Each setHotData call installs a new helper that replaces the previous touch listener;
        // handleTouch's return value decides whether the event is consumed.
        hotZonView.setOnTouchListener { _, event -> homeHotViewTouchHelper.handleTouch(event) }
        post{
            // 热区高度变化后，同步刷新 new_icon 内部计算
            recalculateLayout()
        }
    }

    override fun showLatestBrowse(latestBrowseData: LatestBrowseBean?) {
        // A null payload, a missing list or an empty list hides the strip, and the payload is
        // still stored so that the next duplicate check compares against it.
        if (latestBrowseData == null || BeanUtils.isEmpty(latestBrowseData.data?.list)) {
            latestData = latestBrowseData
            latestView.visibility = View.GONE
            setBgTopMargin()
            // 最近浏览隐藏后要重新计算 new_icon 高度
            adjustIconsTopMargin()
            post {
                recalculateLayout()
            }
            return
        }
        // 通过数据对比，防止重复计算及展示
        if (latestBrowseData == latestData) {
            // 数据一致，跳过
            return
        }
        // Stored before the emptiness check below, so a repeated payload whose items all lack text
        // is caught by the equality check above and skipped.
        latestData = latestBrowseData
        val latestBrowseInfo: List<LatestBrowseBean.ListBean> = latestBrowseData.data.list
        // 无广告卡片且全部条目无文案时隐藏最近浏览
        if (bindEmptyLatest(latestBrowseInfo)) return
        // The strip becomes visible before the margins are recomputed, because both margin methods
        // read its visibility.
        latestView.visibility = View.VISIBLE
        // 最近浏览显示后要重新计算 new_icon 高度
        adjustIconsTopMargin()
        setBgTopMargin()
        jumpUrl = latestBrowseData.data.jumpUrl
        Logger2.log(logTag, "updateLatestBrowse: $latestBrowseInfo")
        joinLatestDescriptions(latestBrowseInfo)
        latestAdapter.setNewData(latestBrowseInfo)
        // Resets the scroll to the first item; the mark check is posted on the recycler so that
        // child widths reflect the new items.
        latestRecycler.scrollToPosition(0)
        // 刷新后更新markView的可见性
        latestRecycler.post { updateMarkVisibility() }
        recentScanBgImage = latestBrowseData.data.recentScanBgImg
        // Loads the recent-browse image only while no markUrl from setAreaTexts is set, so an
        // explicit mark image is not overwritten.
        if (TextUtils.isEmpty(markUrl)) {
            ImageLoaderV4.getInstance().displayAllTypeImage(
                context,
                latestBrowseData.data.recentScanBgImg,
                markView
            )
        }
        post {
            // 最近浏览区域高度变化后，同步刷新 new_icon 内部计算
            recalculateLayout()
        }
    }

    override fun setAreaTexts(bgImage: String?, markUrl: String?, bessColor: String?) {
        Log.d(logTag, "setBgImage:$bgImage, setMarkUrl:$markUrl")
        // A null markUrl is stored as "", so later emptiness checks fall back to
        // recentScanBgImage.
        this.markUrl = markUrl ?: ""
        ImageLoaderV4.getInstance().displayAllTypeImage(
            context,
            if (TextUtils.isEmpty(markUrl)) recentScanBgImage else markUrl,
            markView
        )
        // An empty background hides both the background and the hot area, clears the hot height
        // and anchors the grid's top to cl_parent.
        if (TextUtils.isEmpty(bgImage)) {
            bgView.visibility = View.GONE
            hotZonView.visibility = View.GONE
            hotHeight = 0
            hotData = null
            val iconsLp = multiIconsView.layoutParams as ConstraintLayout.LayoutParams
            iconsLp.topToTop = R.id.cl_parent
            multiIconsView.layoutParams = iconsLp
            // 热区移除后要重新计算 new_icon 高度
            adjustIconsTopMargin()
            post {
                recalculateLayout()
            }
            return
        }
        bgView.visibility = View.VISIBLE
        val iconsLp = multiIconsView.layoutParams as ConstraintLayout.LayoutParams
        // -1 is ConstraintLayout.LayoutParams.UNSET, which removes the top-to-top anchor set in
        // the empty-background branch.
        iconsLp.topToTop = -1
        multiIconsView.layoutParams = iconsLp
        ImageLoaderV4.getInstance().displayAllTypeImage(context, bgImage, bgView)
        // The fill color is set here from the parsed bessColor; setBesselColor will not override
        // it while bgView is visible.
        fillView.setBackgroundColor(ColorTools.parseColor(bessColor))
        setBgTopMargin()
    }

    override fun showIcons(list: List<NewHomeIconAreaBean>?) {
        // The adapter receives the list whichever visibility is chosen, and the posted
        // recalculation waits for the icon view's next layout.
        multiIconsView.visibility = if (BeanUtils.isNEmpty(list)) View.GONE else View.VISIBLE
        atmosphereAdapter.setNewData(list)
        multiIconsView.post {
            // IconView 高度变化后，同步刷新 new_icon 内部计算
            recalculateLayout()
        }
    }

    override fun setIconsAreaBg(colorValue: Int) {
        multiIconsView.setBackgroundColor(colorValue)
    }
    override fun setLatestClickListener(listener: LatestItemClickListener?) {
        this.latestClickListener = listener
    }
    /**
     * Replaces any earlier item listener on the grid adapter.
     */
    public fun setAtmosphereIconClick(listener: BaseQuickAdapter.OnItemClickListener) {
        atmosphereAdapter.setOnItemClickListener(listener)
    }
    override fun setBesselColor(color: Int) {
        Logger2.log(logTag, "setBesselColor:$color")
        // Applies only while the background image is hidden, so the color that setAreaTexts set
        // alongside a background image is kept.
        if (bgView.visibility != View.VISIBLE) {
            fillView.setBackgroundColor(color)
        }
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A size change alters the recycler's width, so mark visibility is recomputed after the
        // next layout.
        latestRecycler.post { updateMarkVisibility() }
    }
}
