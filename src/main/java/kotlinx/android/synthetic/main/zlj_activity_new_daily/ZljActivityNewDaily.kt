package kotlinx.android.synthetic.main.zlj_activity_new_daily

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Activity.mAppBarLayout: AppBarLayout get() = findViewById(R.id.mAppBarLayout)
val Activity.mIvBanner: ImageView get() = findViewById(R.id.mIvBanner)
val Activity.mRlRefresh: SmartRefreshLayout get() = findViewById(R.id.mRlRefresh)
val Activity.mRvData: RecyclerView get() = findViewById(R.id.mRvData)
val Activity.mSvStatus: StatusView get() = findViewById(R.id.mSvStatus)
val Activity.mFlTitleContainer: FrameLayout get() = findViewById(R.id.mFlTitleContainer)
val Activity.mIvBack: ImageView get() = findViewById(R.id.mIvBack)
// The page's title bar, which NewDailyTitleBehavior also finds by its layout id title_bar.
val Activity.mTbTitle: TitleBar get() = findViewById(R.id.title_bar)
