/*
 * Declares the splash screen contract. The presenter supplies the skip button's click listener and
 * can dismiss the privacy dialog. The view's methods cover skip visibility and count, the
 * countdown, image alpha and resource, the background, top and bottom drawables, progress, title,
 * messages and the privacy dialog. OnSplashBridgeView registers an OnSplashShowListener, which
 * receives each shown fragment with a first-shown flag and an onInitEvent call.
 */
package com.ralbenor.hdphone.mvp.contract.home;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ralbenor.hdphone.mvp.view.home.factory.IPrivacyDialogFactory;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class SplashContract {
    public interface INewSplashPresenter extends IBasePresenter<INewSplashView> {
        View.OnClickListener getSkipClickListener();

        void dismissPrivacyDialog();
    }

    public interface INewSplashModel extends IBaseModel {

    }

    public interface INewSplashView extends IBaseView {

        void setSkipVisible(boolean visible);

        void hideSplash();

        void showAdvertisement();

        void showCountdown(int second);

        void hideSkipButton();

        void setSkipCount(int count);

        void setImageAlpha(float alpha);

        void setImageResource(int imageResource);

        void setBackgroundImage(Drawable backgroundImage);

        void setTopImage(Drawable topImage);

        void setBottomImage(Drawable bottomImage);

        void showMessage(String message);

        /**
         * Exposes an RxLifecycle RxFragment, so a caller can bind subscriptions to that fragment's
         * lifecycle.
         */
        RxFragment getLifecycleFragment();

        void showTitle(String title);

        void setProgress(int value);

        /**
         * The dialog to show is described by an IPrivacyDialogFactory passed by the caller, and it
         * must not be null.
         */
        void showPrivacyDialog(@NonNull IPrivacyDialogFactory showType);

    }

    public interface OnSplashShowListener {

        void onFragmentShown(@NonNull Fragment fragment, boolean isFirstShown);

        void onInitEvent();

    }

    public interface OnSplashBridgeView {

        void setSplashShowListener(OnSplashShowListener listener);

    }
}
