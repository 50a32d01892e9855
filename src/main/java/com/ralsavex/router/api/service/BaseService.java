package com.ralsavex.router.api.service;

import android.app.Service;

/**
 * The service that the router's remote half runs in: each subclass answers binds with its own
 * binder (see {@link AbsApiService}).
 */
public abstract class BaseService extends Service {
}
