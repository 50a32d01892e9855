/*
 * Lazily created process-wide holder that forwards a pay request to whichever IPayInterface was
 * set last. setPayInterface must be called before pay, otherwise pay throws IllegalStateException.
 * The held strategy lives on the singleton, so every caller of getInstance shares it and a later
 * set replaces it for all of them.
 */
package com.welbelix.module_pay.master;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.welbelix.module_pay.IPayInterface;
import com.welbelix.module_pay.listener.IPayResultListener;
import com.welbelix.module_pay.utils.Logger;

/**
 * 支付jar
 */

public class ZljPayManager {
    private static volatile ZljPayManager instance;
    private IPayInterface payInterface;
    public String tag = this.getClass().getSimpleName();

    /**
     * Double-checked locking on the volatile field makes racing threads end up with a single
     * instance.
     */
    public static ZljPayManager getInstance() {
        if (instance == null) {
            synchronized (ZljPayManager.class) {
                if (instance == null) {
                    instance = new ZljPayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns this so that setting the strategy and calling pay can be chained.
     */
    public ZljPayManager setPayInterface(@NonNull IPayInterface payInterface) {
        Logger.logWithTag(tag, "widthPlayMethod");
        this.payInterface = payInterface;
        return this;
    }

    /**
     * The listener is passed on unchanged, so whether null is tolerated depends on the chosen
     * strategy.
     */
    public void pay(@NonNull Activity activity, IPayResultListener l) {
        if (payInterface != null) {
            Logger.logWithTag(tag, "pay");
            payInterface.pay(activity, l);
        } else {
            throw new IllegalStateException("please set play Methods!!");
        }
    }

}
