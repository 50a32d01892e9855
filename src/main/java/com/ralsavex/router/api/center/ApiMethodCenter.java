/*
 * Keeps a process-wide table from action id to the providers that can serve it. registerApiMethods
 * walks an object's class and its superclasses. It turns each method annotated with ApiMethod into
 * an ApiProvider bound to that object, filed under an id made from the controller's module and
 * controller plus the method's action. unregisterApiMethods rebuilds the same providers and
 * removes them, relying on ApiProvider.equals. Several providers may share one id.
 */
package com.ralsavex.router.api.center;

import android.text.TextUtils;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.router.api.anotation.ApiController;
import com.ralsavex.router.api.anotation.ApiMethod;
import com.ralsavex.router.api.bean.ApiProvider;
import com.ralsavex.router.api.util.IdGenerator;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ApiMethodCenter {

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private volatile static ApiMethodCenter instance;

    /**
     * Each list holds distinct providers, and a list is dropped from the map once it empties, so a
     * present key never maps to an empty list.
     */
    private ConcurrentHashMap<String, List<ApiProvider>> providersByAction;

    private ApiMethodCenter() {
        providersByAction = new ConcurrentHashMap<>();
    }

    private void addProvider(String actionId, ApiProvider apiProvider) {
        // A null or empty id, or a null provider, is skipped without logging.
        if (!TextUtils.isEmpty(actionId) && apiProvider != null) {
            ZLog.infoFormat("API ROUTER: add api method, actionId:%s", actionId);
            List<ApiProvider> providers = providersByAction.get(actionId);
            if (providers == null) {
                providers = new ArrayList<>();
                providers.add(apiProvider);
                providersByAction.put(actionId, providers);
            } else {
                // Registering the same object and method again adds nothing, because the new
                // provider equals the stored one.
                if (!providers.contains(apiProvider)) {
                    providers.add(apiProvider);
                }
            }
        }
    }

    public static ApiMethodCenter getInstance() {
        if (instance == null) {
            synchronized (ApiMethodCenter.class) {
                if (instance == null) {
                    instance = new ApiMethodCenter();
                }
            }
        }
        return instance;
    }

    private void removeProvider(String actionId, ApiProvider apiProvider) {
        if (!TextUtils.isEmpty(actionId) && apiProvider != null) {
            ZLog.infoFormat("API ROUTER: remove api method, actionId:%s", actionId);
            List<ApiProvider> providers = providersByAction.get(actionId);
            if (providers != null && !providers.isEmpty()) {
                providers.remove(apiProvider);
                // Removing the last provider deletes the key, so getProviders then returns null
                // for that id rather than an empty list.
                if (providers.isEmpty()) {
                    providersByAction.remove(actionId);
                }
            }
        }
    }

    /**
     * Returns null for an empty id or an id with no providers; otherwise it returns the stored
     * list itself.
     */
    public List<ApiProvider> getProviders(String actionId) {
        if (TextUtils.isEmpty(actionId)) {
            return null;
        }
        return providersByAction.get(actionId);
    }

    public void registerApiMethods(Object object, ApiController apiController) {
        try {
            Class<?> thisClass = object.getClass();
            while (thisClass != null) {
                String className = thisClass.getName();
                // The walk stops at the first platform class, so platform methods are never
                // scanned. For an Activity subclass, for example, it ends at the first superclass
                // whose name starts with android.
                if (className.startsWith("java.") || className.startsWith("javax.") || className.startsWith("android.")) {
                    break;
                }
                Method[] methods = thisClass.getDeclaredMethods();
                for (Method method : methods) {
                    ApiMethod apiMethodAnno = null;
                    // If reading the annotation fails, the error is logged and that method is
                    // skipped, so the remaining methods still register.
                    try {
                        apiMethodAnno = method.getAnnotation(ApiMethod.class);
                    } catch (Throwable e) {
                        ZLog.warnThrowable("API ROUTER: register api method error", e);
                    }
                    if (apiMethodAnno != null) {
                        ApiProvider apiProvider = new ApiProvider();
                        apiProvider.setObject(object);
                        apiProvider.setMethod(method);
                        apiProvider.setWorkThread(apiMethodAnno.workThread());
                        String actionId = IdGenerator.buildActionId(apiController.module(), apiController.controller(), apiMethodAnno.action());
                        addProvider(actionId, apiProvider);
                    }
                }
                thisClass = thisClass.getSuperclass();
            }
        } catch (Throwable e) {
            ZLog.warnThrowable("API ROUTER: register api method error, object:" + object.getClass().getCanonicalName(), e);
        }
    }

    public void unregisterApiMethods(Object object, ApiController apiController) {
        try {
            Class<?> thisClass = object.getClass();
            while (thisClass != null) {
                String className = thisClass.getName();
                if (className.startsWith("java.") || className.startsWith("javax.") || className.startsWith("android.")) {
                    break;
                }
                Method[] methods = thisClass.getDeclaredMethods();
                for (Method method : methods) {
                    ApiMethod apiMethodAnno = method.getAnnotation(ApiMethod.class);
                    if (apiMethodAnno != null) {
                        // A new provider with the same object, method and thread flag equals the
                        // registered one, which is how removeProvider finds it.
                        ApiProvider apiProvider = new ApiProvider();
                        apiProvider.setObject(object);
                        apiProvider.setMethod(method);
                        apiProvider.setWorkThread(apiMethodAnno.workThread());
                        String actionId = IdGenerator.buildActionId(apiController.module(), apiController.controller(), apiMethodAnno.action());
                        removeProvider(actionId, apiProvider);
                    }
                }
                thisClass = thisClass.getSuperclass();
            }
        } catch (Throwable e) {
            ZLog.warnThrowable("API ROUTER: unregister api method error", e);
        }
    }

}
