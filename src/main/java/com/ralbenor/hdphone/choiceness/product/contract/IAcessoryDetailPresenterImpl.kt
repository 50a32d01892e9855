/*
 * Starts each accessory-detail network request for the view. initialize creates the model. Each
 * load method then checks the model, asks PresenterHelper for a progress observer for reqTag, sets
 * whether progress is shown, subscribes the model's Observable bound to a destroy lifecycle event,
 * and returns the observer's requestId, while that observer handles the response itself. If
 * initialize has not run, model is null and no request is made: loadAccessoryDetail,
 * addToShopCart, receiveCoupon, loadCouponList and loadShopCartNum then return reqTag, and the
 * other four return 0.
 */
package com.ralbenor.hdphone.choiceness.product.contract

import android.content.Context
import com.ralbenor.hdphone.mvp.entity.accessory.AccessoryDetailAddShopCartBean
import com.ralbenor.hdphone.mvp.entity.customer.AccessInfoBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailDrawProductAllBonusBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 配件详情P层
 */
class IAcessoryDetailPresenterImpl(context: Context) : PresenterHelper<AccessoryDetailContract.IAcessoryDetailView, AccessoryDetailContract.IAcessoryDetailModel?>(context), AccessoryDetailContract.IAcessoryDetailPresenter {

    /**
     * Must run before any load method; it is the only place in this class that assigns model.
     */
    override fun initialize() {
        this.model = IAcessoryDetailModelImpl()
    }

    /**
     * Unlike the other methods, this binds to the activity's DESTROY event, so it is disposed with
     * the activity rather than a fragment; with no model and reqTag 7, it returns 7.
     */
    override fun loadAccessoryDetail(params: Map<String, String>, reqTag: Int): Int {
        return when {
            this.model == null -> reqTag
            else -> {
                val baseObserver = this.getProgressObserver2<BaseResponse>(reqTag)
                // Runs without a progress display, as do all the methods here that use
                // getProgressObserver2.
                baseObserver.setShowProgress(false)
                this.model!!.getAccessoryDetail(params)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(baseObserver)
                return baseObserver.requestId
            }
        }
    }

    override fun loadEvaluateList(params: Map<String, String>, reqTag: Int): Int {
        return when {
            this.model == null -> 0
            else -> {
                val baseObserver = this.getProgressObserver2<BaseResponse>(reqTag)
                baseObserver.setShowProgress(false)
                // The binding ends the subscription when the fragment reaches DESTROY, so a late
                // response is dropped instead of reaching a destroyed screen.
                this.model!!.getEvaluateList(params)
                    .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(baseObserver)
                return baseObserver.requestId
            }
        }
    }

    override fun loadPhoneShellCustomized(params: Map<String, String>, reqTag: Int): Int {
        return when {
            this.model == null -> 0
            else -> {
                val baseObserver = this.getProgressObserver<BaseResponse>(reqTag)
                // Shows progress while the shell-customization request runs, unlike the detail and
                // review loads.
                baseObserver.setShowProgress(true)
                this.model!!.getPhoneShellCustomized(params)
                    .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(baseObserver)
                return baseObserver.requestId
            }
        }
    }

    override fun addToShopCart(params: Map<String, String>, reqTag: Int): Int {
        return if (model == null) {
            reqTag
        } else {
            // The observer is held star-typed; the cast below tells subscribe
            // which response type to expect.
            val baseObserver: ProgressObserver<*> = getProgressObserver<BaseResponse>(reqTag)
            baseObserver.setShowProgress(true)
            // The cast to ProgressObserver<AccessoryDetailAddShopCartBean?> is unchecked and
            // erased at runtime, so the observer receives the cart bean even though it was
            // requested with BaseResponse.
            this.model!!.addToShopCart(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(baseObserver as ProgressObserver<AccessoryDetailAddShopCartBean?>)
            baseObserver.requestId
        }
    }

    override fun receiveBonus(params: Map<String, String>, reqTag: Int): Int {
        return when {
            this.model == null -> 0
            else -> {
                val baseObserver: ProgressObserver<*> = getProgressObserver<BaseResponse>(reqTag)
                // The chained message is the text shown with the progress while the bonus is being
                // drawn.
                baseObserver.setShowProgress(true).setMessage("领券中...")
                model!!.getDrawBonus(params)
                        .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(baseObserver as ProgressObserver<NewBaseResponse<ProductDetailDrawProductAllBonusBean.DataBean>>)
                return baseObserver.requestId
            }
        }
    }

    override fun loadAccessInfo(params: Map<String, String>, reqTag: Int): Int {
        return when {
            this.model == null -> 0
            else -> {
                val baseObserver: ProgressObserver<*> = getProgressObserver<BaseResponse>(reqTag)
                baseObserver.setShowProgress(true)
                // Access info comes from ProductServices through the model and, like the other
                // fragment-bound calls, is cancelled at fragment DESTROY.
                model!!.getAccessInfo(params)
                    .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(baseObserver as ProgressObserver<AccessInfoBean?>)
                return baseObserver.requestId
            }
        }
    }

    override fun receiveCoupon(params: Map<String, String>, reqTag: Int): Int {
        return when {
            // The bare return leaves the function directly with reqTag, giving the same result as
            // the value branches in the other methods.
            this.model == null -> return reqTag
            else -> {
                val baseObserver = this.getProgressObserver2<BaseResponse>(reqTag)
                baseObserver.setShowProgress(false)
                this.model!!.receiveCoupon(params)
                    .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(baseObserver)
                return baseObserver.requestId
            }
        }
    }

    override fun loadCouponList(params: Map<String, String>, reqTag: Int): Int {
        return when {
            this.model == null -> return reqTag
            else -> {
                val baseObserver = this.getProgressObserver2<BaseResponse>(reqTag)
                baseObserver.setShowProgress(false)
                this.model!!.getCouponList(params)
                    .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(baseObserver)
                return baseObserver.requestId
            }
        }
    }

    override fun loadShopCartNum(params: Map<String, String>, reqTag: Int): Int {
        return when {
            this.model == null -> return reqTag
            else -> {
                val baseObserver = this.getProgressObserver2<BaseResponse>(reqTag)
                baseObserver.setShowProgress(false)
                // The cart count is loaded silently, with no progress display.
                this.model!!.getShopCartNum(params)
                    .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(baseObserver)
                return baseObserver.requestId
            }
        }
    }
}
