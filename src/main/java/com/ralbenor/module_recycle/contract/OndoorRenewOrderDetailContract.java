/*
 * Fetches on-door renew order data and builds action buttons for that screen. ModelImpl wraps
 * single network calls as Observables. PresenterImpl.requestData maps an integer request code to
 * one ModelImpl call and subscribes a ProgressObserver. That subscription lasts until the activity
 * is destroyed, and the method returns the observer's request id. initialize must create the model
 * before requestData runs, because requestData dereferences it. createButtonView turns one
 * ButtonItem into a styled RTextView, falling back to defaults when the item omits a colour or
 * size.
 */
package com.ralbenor.module_recycle.contract;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.ralbenor.module_recycle.base.IBaseRecView;
import com.ralbenor.module_recycle.bean.data.OnDoorRenewOrderDetail;
import com.ralbenor.module_recycle.bean.entity.ExpressDoorTimeBean;
import com.ralbenor.module_recycle.bean.entity.RecycleCancelBean;
import com.ralbenor.module_recycle.model.RecycleCommitMessageServices;
import com.ralbenor.module_recycle.model.RecycleExchangeOrderListServices;
import com.ralbenor.module_recycle.model.RecycleOrderDetaiServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import java.util.Map;

public class OndoorRenewOrderDetailContract {


    /**
     * Holds no state. Each method looks up a service interface from the HttpServicesFactory
     * singleton, calls one endpoint and applies the shared RxObservableLoader.ioToMain()
     * transformer.
     */
    public static class ModelImpl implements IBaseModel {

        public Observable<BaseResponse> getOrderDetail(Map<String, String> params) {
            // Calls confirmReceiveMoney on RecycleOrderDetaiServices and yields a plain
            // BaseResponse rather than a typed body.
            return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class).confirmReceiveMoney(params)
                    .compose(RxObservableLoader.ioToMain());
        }

        public Observable<BaseResponse> getOrderDetailExtra(Map<String, String> params) {
            // Calls editSmTime on RecycleOrderDetaiServices. Like getOrderDetail, it returns an
            // untyped BaseResponse.
            return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class).editSmTime(params)
                    .compose(RxObservableLoader.ioToMain());
        }


        /**
         * 快递上门时间
         */
        public Observable<ExpressDoorTimeBean> getExpressDoorTime() {
            // This is the only call here with no parameters, so requestData drops params when it
            // routes code 196626 to it.
            return HttpServicesFactory.getInstance().getServiceByClass(RecycleCommitMessageServices.class).getExpressDoorTimes()
                    .compose(RxObservableLoader.ioToMain());
        }

        /**
         * 订单详情
         */
        public Observable<OnDoorRenewOrderDetail.Resp> getRenewOrderDetail(Map<String, String> params) {
            // Gives the typed detail response, and requestData routes code 196706 here.
            return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class).getOrderDetail(params)
                    .compose(RxObservableLoader.ioToMain());
        }

        /**
         * 取消订单
         */
        public Observable<RecycleCancelBean> cancelOrder(Map<String, String> params) {
            // Uses RecycleExchangeOrderListServices instead of the order-detail service, reusing
            // its cancel endpoint and RecycleCancelBean reply.
            return HttpServicesFactory.getInstance().getServiceByClass(RecycleExchangeOrderListServices.class).cancelOrder(params)
                    .compose(RxObservableLoader.ioToMain());
        }
    }

    /**
     * Extends IBaseRecView instead of the IBaseView used by the sibling contracts.
     */
    public interface IView extends IBaseRecView {

    }

    public interface IPresenter extends IBasePresenter<IView> {
        /**
         * Returns the observer's request id when requestCode matches one of the known codes, and
         * otherwise returns requestCode itself unchanged.
         */
        int requestData(Map<String, String> params, int requestCode, boolean isShowLoading);

        /**
         * 按钮样式
         */
        TextView createButtonView(OnDoorRenewOrderDetail.ButtonItem data,Context context);
    }

    /**
     * The model type parameter is the concrete ModelImpl, so requestData can call its methods
     * without a model interface.
     */
    public static class PresenterImpl extends PresenterHelper<IView, ModelImpl> implements IPresenter {
        public PresenterImpl(Context context) {
            super(context);
        }

        @Override
        public void initialize() {
            // requestData uses model without a null check, so this must run first.
            model = new ModelImpl();
        }

        @Override
        public int requestData(Map<String, String> params, int requestCode, boolean isShowLoading) {
            // The observer is obtained and configured before the code is checked, so an unknown
            // code still creates one even though nothing subscribes to it.
            ProgressObserver observer = getProgressObserver(requestCode);
            // Declared as a raw Observable so that the five differently typed responses can share
            // one variable and one observer.
            Observable observable = null;
            observer.setShowProgress(isShowLoading);

            switch (requestCode) {
                case 196706:
                    observable = model.getRenewOrderDetail(params);
                    break;
                case 196626:
                    observable = model.getExpressDoorTime();
                    break;
                case 196673:
                    observable = model.cancelOrder(params);
                    break;
                case 196667:
                    observable = model.getOrderDetail(params);
                    break;
                case 196708:
                    observable = model.getOrderDetailExtra(params);
                    break;
                // An unknown code leaves observable null, and no request is sent.
                default:
                    break;
            }

            if (null != observable) {
                // bindUntilEvent ends the stream at the activity's DESTROY event, so a response
                // arriving after that reaches no observer.
                observable.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(observer);
                return observer.getRequestId();
            } else {
                // For example, requestData(p, 12345, true) sends nothing and returns 12345.
                return requestCode;
            }

        }

        @Override
        public TextView createButtonView(OnDoorRenewOrderDetail.ButtonItem data, Context context) {
            RTextView rTextView = new RTextView(context);
            // A missing size gives 16sp, but a given size is capped at 14. For example, "20"
            // becomes 14 and "12" stays 12, so a specified size never reaches the default.
            if (BeanUtils.isEmpty(data.getText_size())) {
                rTextView.setTextSize(16);
            } else {
                rTextView.setTextSize(Math.min(14, StringUtils.toFloat(data.getText_size())));
            }
            // Sets a 22dp radius, converted to pixels for the device density.
            rTextView.setCornerRadius(Dimen2Utils.dpToPx(context, 22));
            // The fallback is #00000000, which is fully transparent. The same colour fills all
            // three state slots, so the background looks identical in each state.
            int parseColor = ColorTools.parseColorOrFallback(data.getBg_color(), "#00000000");
            rTextView.setStateColors(parseColor, parseColor, parseColor);
            // The border is drawn only when border_color is non-empty. Unlike the background and
            // text colours, it uses parseColor with no fallback.
            if (!BeanUtils.isEmpty(data.getBorder_color())) {
                rTextView.setBorderColor(ColorTools.parseColor(data.getBorder_color()));
                rTextView.setBorderWidth(1);
            }
            // The text falls back to #262626 when txt_color yields no usable colour.
            int textColor = ColorTools.parseColorOrFallback(data.getTxt_color(), "#262626");
            rTextView.setTextColors(textColor, textColor, textColor);

            // Buttons with a border or background colour get medium weight, while buttons with
            // neither keep the default typeface.
            if (!BeanUtils.isEmpty(data.getBorder_color()) || !BeanUtils.isEmpty(data.getBg_color()))
                rTextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

            // Sets 18dp of horizontal padding and no vertical padding.
            int padding = Dimen2Utils.dpToPx(context, 18);
            rTextView.setPadding(padding, 0, padding, 0);
            rTextView.setGravity(Gravity.CENTER);
            rTextView.setText(StringUtils.nullToEmpty(data.getButton_txt()));
            // Stores the source ButtonItem on the view, where getTag() can read it back.
            rTextView.setTag(data);

            return rTextView;
        }
    }
}
