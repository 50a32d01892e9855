/*
 * Creates a GameModelImpl model in initialize() and starts no requests of its own.
 */
package com.ralbenor.hdphone.mvp.presenter.game;

import com.ralbenor.hdphone.mvp.contract.game.BrowserContrast;
import com.ralbenor.hdphone.mvp.model.game.GameModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class BrowserPresenterImpl extends PresenterHelper<BrowserContrast.IBrowserView, BrowserContrast.IBrowserModel> implements BrowserContrast.IBrowserPresenter {
    @Override
    public void initialize() {
        model = new GameModelImpl();
    }

    /**
     * The constructor passes a null context to PresenterHelper.
     */
    protected BrowserPresenterImpl() {
        super(null);
    }
}
