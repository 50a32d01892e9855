package com.ralbenor.hdphone.mvp.contract.home;

/**
 * Holds only one empty generic interface.
 */
public class HomeContract {


    /**
     * Declares no methods, so T places no constraint on implementers.
     */
    public interface IHomeTrackInterface<T> {
    }


}
