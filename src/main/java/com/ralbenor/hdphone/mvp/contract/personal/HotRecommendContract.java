/*
 * Three empty interfaces that, unlike the other contracts here, extend no base interface.
 */
package com.ralbenor.hdphone.mvp.contract.personal;

public class HotRecommendContract {
    public interface HotRecommendModel {

    }

    public interface HotRecommendPresenter {


    }

    public interface HotRecommendView {

    }

}
