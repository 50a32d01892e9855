/*
 * Turns ICaller interfaces into dynamic proxies and registers implementations for them. register
 * collects the ICaller-derived interfaces that an object's class and its superclasses list
 * directly, and files the object in CallerCenter under each one's canonical name. createCaller
 * builds a proxy whose handler looks up that same name on every call. So an implementation is
 * reached only through an interface that it or a superclass lists itself, not through a parent of
 * that interface.
 */
package com.ralsavex.remotecaller;

import android.util.Log;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.remotecaller.interfaces.ICaller;
import com.ralsavex.remotecaller.interfaces.IListenerCaller;
import com.ralsavex.remotecaller.interfaces.IServiceCaller;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * RemoteCaller入口
 */
public class RemoteCaller {
    private static volatile RemoteCaller instance;

    /**
     * Controls the primitive-return check in newCallerProxy.
     */
    private boolean debugEnabled = false;

    private RemoteCaller() {

    }

    public static RemoteCaller getInstance() {
        if (instance == null) {
            synchronized (RemoteCaller.class) {
                if (instance == null) {
                    instance = new RemoteCaller();
                }
            }
        }
        return instance;
    }

    private List<Class> getCallerInterfaces(Class clazz) {
        if (clazz == null) {
            return null;
        }
        List<Class> callerClasses = new ArrayList<>();
        collectInterfaces(clazz, callerClasses);
        return callerClasses;
    }

    /**
     * With debug enabled, this logs each declared method that returns a primitive other than void.
     * The handler can return null, and a proxy that returns null for a primitive return type
     * throws NullPointerException.
     */
    private <T extends ICaller> T newCallerProxy(Class<T> caller, boolean isService) {
        if (isDebugEnabled()) {
            Method[] methods = caller.getDeclaredMethods();
            for (Method method : methods) {
                Class<?> returnType = method.getReturnType();
                if (true == returnType.isPrimitive() && !"void".equals(returnType.getCanonicalName())) {
                    Log.e("RemoteCaller", String.format("return type should not be primitive(except void), class=%s method=%s returnType=%s",
                            caller.getCanonicalName(),
                            method.getName(),
                            returnType.getCanonicalName()
                            ));
                }
            }
        }

        return (T) Proxy.newProxyInstance(caller.getClassLoader(),
                new Class[]{caller},
                new CallerInvocationHandler(caller.getCanonicalName(), isService));
    }

    /**
     * Adds each directly declared interface assignable to ICaller, then recurses up the superclass
     * chain until it reaches null. Example: if B extends A and implements IBar, and A implements
     * IFoo, both extending IListenerCaller, the result is [IBar, IFoo]. Interfaces that IFoo
     * itself extends are not visited.
     */
    private void collectInterfaces(Class clazz, List<Class> callerClasses) {
        if (clazz == null) {
            return;
        }
        Class[] interfaces = clazz.getInterfaces();
        if (interfaces != null && interfaces.length > 0) {
            int length = interfaces.length;
            for (int i = 0; i < length; i++) {
                if (ICaller.class.isAssignableFrom(interfaces[i])) {
                    callerClasses.add(interfaces[i]);
                }
            }
        }
        collectInterfaces(clazz.getSuperclass(), callerClasses);
    }

    /**
     * Throws IllegalArgumentException unless the interface extends IListenerCaller or
     * IServiceCaller. An interface extending both is treated as a service and returns the first
     * target's result.
     */
    public <T extends ICaller> T createCaller(Class<T> caller) {
        boolean isListener = IListenerCaller.class.isAssignableFrom(caller);
        boolean isService = IServiceCaller.class.isAssignableFrom(caller);
        if (!isListener && !isService) {
            throw new IllegalArgumentException("RemoteCaller: method param must be implements IListenerCaller or IServiceCaller");
        }

        return newCallerProxy(caller, isService);
    }

    /**
     * 启用RemoteCaller的对于接口的一些校验功能，仅供调试使用
     */
    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    /**
     * 以监听的模式调用方法，被调用的所有方法都没有返回值,都是以监听的方式去调用的，即就算注册多个回调都会收到监听
     * 可以用 {@link #createCaller(Class)} 方法代替
     *
     * @param caller 方法所在的类
     * @param <T>    返回值类型必须继承于{@link ICaller}
     * @return 调用结果
     */
    @Deprecated
    public <T extends ICaller> T createListenerCaller(Class<T> caller) {
        return newCallerProxy(caller, false);
    }

    /**
     * 以服务的模式调用方法，被调用的所有方法会返回返回值，是以服务的方式去调用的
     * 如果同时注册了多个回调，只调用第一个回调并返回其结果
     * 可以用 {@link #createCaller(Class)} 方法代替
     *
     * @param caller 方法所在的类
     * @param <T>    返回值类型必须继承于{@link ICaller}
     * @return 调用结果
     */
    @Deprecated
    public <T extends ICaller> T createServiceCaller(Class<T> caller) {
        return newCallerProxy(caller, true);
    }

    /**
     * 实现类通过接口形式全局注册，供该接口内所有方法全局调用使用
     * 这里的注册只是实现类去找它的接口，并不寻找接口的父类的接口
     *
     * @param interf 接口类实例对象，使用其接口去注册，接口用来方法调用
     */
    public void register(ICaller interf) {
        if (interf == null) {
            return;
        }
        Class<? extends ICaller> callerObjectClass = interf.getClass();
        ZLog.infoFormat("RemoteCaller: start register %s", callerObjectClass.getSimpleName());
        List<Class> interfaces = getCallerInterfaces(callerObjectClass);
        if (interfaces == null || interfaces.isEmpty()) {
            ZLog.warn("RemoteCaller: register caller, empty");
            return;
        }
        // The same object is filed under every collected interface, so one implementation can
        // serve several caller interfaces.
        for (Class lInterface : interfaces) {
            String callerString = lInterface.getCanonicalName();
            CallerCenter.getInstance().register(callerString, interf);
            ZLog.infoFormat("RemoteCaller: register caller:%s", callerString);
        }
    }
}
