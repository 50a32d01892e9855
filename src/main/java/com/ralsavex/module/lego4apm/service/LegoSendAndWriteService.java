package com.ralsavex.module.lego4apm.service;

import android.content.Intent;

import com.dortefen.lego.service.BaseService;
import com.ralsavex.module.lego4apm.clientlog.ReportManager;
import com.ralsavex.module.lego4apm.logger.Logger;

/**
 * The service that ReportManager, LegoClientLog and LegoWriter start with a client-log action:
 * it handles each intent as ReportManager does in-process when the service cannot be started.
 */
public class LegoSendAndWriteService extends BaseService {

    public LegoSendAndWriteService() {
        super("LegoSendAndWriteService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            ReportManager.sendLogSelf(getApplicationContext(), intent);
        } catch (Throwable e) {
            Logger.e(e, "LegoSendAndWriteService", "onHandleIntent");
        }
    }
}
