/*
 * Holds the settings ZLog reads: a list of leveled executors, the leveled threshold, an optional
 * stack collector with its own threshold, and a debug executor and collector for the plain log
 * methods. Instances are made only through Builder, whose constructor sets both thresholds to
 * Integer.MAX_VALUE, so no leveled message passes until setLevel lowers that threshold. build()
 * returns the Builder's own instance, and ZLog.setConfig stores a shallow copy of it made by
 * copy().
 */
package com.dortefen.ralsavex.support.zlog.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.collector.IStackCollector;
import com.dortefen.ralsavex.support.zlog.collector.ThreadCollector;
import com.dortefen.ralsavex.support.zlog.executor.DebugExecutor;
import com.dortefen.ralsavex.support.zlog.executor.ILogExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * ZLog config.
 */

public class ZLogConfig implements Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Never holds null, because addExecutor skips null arguments; this lets ZLog call execute on
     * each entry without a check.
     */
    private List<ILogExecutor> executors = new ArrayList<>();

    /**
     * Set only by Builder.setDebug; while it is null, ZLog.isEnabled is false and the plain log
     * methods do nothing.
     */
    private ILogExecutor debugExecutor;
    private IStackCollector debugCollector;

    private IStackCollector stackCollector;

    /**
     * Package-private so ZLog reads them directly. A leveled message passes when its level is at
     * least level, and gets stack info when its level is also at least stackLevel.
     */
    int level;
    int stackLevel;

    private void addExecutor(ILogExecutor executor) {
        if (PatchProxy.proxy(new Object[]{executor}, this, changeQuickRedirect, false, 37709, new Class[]{ILogExecutor.class}, Void.TYPE).isSupported) {
            return;
        }
        if (executor == null) {
            return;
        }
        // Recreates the list if it has been set to null, so an add always has a list to go into.
        if (executors == null) {
            executors = new ArrayList<>();
        }
        executors.add(executor);
    }

    /**
     *
     * @return copy{@link ZLogConfig#copy}
     * @throws CloneNotSupportedException
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37711, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
      // Delegates to copy(), which catches its own failures, so this body never throws
      // CloneNotSupportedException.
      return copy();
    }

    public ZLogConfig copy() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37710, new Class[0], ZLogConfig.class);
        if (proxyResult.isSupported) {
            return (ZLogConfig) proxyResult.result;
        }
        try {
            // Object.clone copies field values only, so the copy shares the executors list and
            // every collector and executor object with this instance.
            return (ZLogConfig) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            // On this path only executors and stackCollector are carried over: level and
            // stackLevel keep the int default 0, so levels 10, 20 and 30 all pass, and both debug
            // fields stay null.
            ZLogConfig config = new ZLogConfig();
            config.executors = this.executors;
            config.stackCollector = this.stackCollector;
            return config;
        }
    }

    public ILogExecutor getDebugExecutor() {
        return debugExecutor;
    }

    public IStackCollector getDebugCollector() {
        return debugCollector;
    }

    public List<ILogExecutor> getExecutors() {
        return executors;
    }

    public IStackCollector getStackCollector() {
        return stackCollector;
    }

    /**
     * These setters change this instance in place; on a config already passed to ZLog.setConfig
     * they do not affect the copy ZLog holds.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public void setStackCollector(IStackCollector stackCollector) {
        this.stackCollector = stackCollector;
    }

    public void setStackLevel(int stackLevel) {
        this.stackLevel = stackLevel;
    }


    /**
     * Instances are created through {@link ZLogConfig.Builder}.
     */
    private ZLogConfig() {
    }

    /**
     * To build a {@link ZLogConfig} for ZLog main.
     * <p>
     * A valid Builder has at least one {@link ILogExecutor} and
     * executor accepts log level
     * </p>
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The single instance that build() returns; Builder calls made after build() still change
         * it.
         */
        ZLogConfig config;

        public Builder() {
            config = new ZLogConfig();
            // both levels start disabled
            config.setLevel(Integer.MAX_VALUE);
            // No shown level meets level >= Integer.MAX_VALUE, so leveled logging and stack
            // collection stay off until these values are lowered.
            config.setStackLevel(Integer.MAX_VALUE);
        }

        public Builder addExecutor(ILogExecutor executor) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{executor}, this, changeQuickRedirect, false, 37716, new Class[]{ILogExecutor.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // A null executor leaves the list unchanged, so the chain continues as normal.
            config.addExecutor(executor);
            return this;
        }

        public ZLogConfig build() {
            // Returns the Builder's own config rather than a copy; the copy is made by
            // ZLog.setConfig.
            return config;
        }

        /**
         * Enables or disables the debug executor and debug collector
         * used by the plain log methods of ZLog.
         *
         * @param debug true to enable inspector
         * @return builder
         */
        public Builder setDebug(boolean debug) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(debug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37719, new Class[]{boolean.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // Each call with true builds a new DebugExecutor and ThreadCollector, replacing any
            // earlier ones; a call with false clears both.
            config.debugExecutor = debug ? new DebugExecutor() : null;
            config.debugCollector = debug ? new ThreadCollector() : null;
            return this;
        }

        public Builder setLevel(int level) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 37717, new Class[]{Integer.TYPE}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // Example: setLevel(20) lets info and warn through and drops verbose (10);
            // Integer.MIN_VALUE lets every level through.
            config.setLevel(level);
            return this;
        }


        public Builder setStackCollector(IStackCollector stackCollector) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stackCollector}, this, changeQuickRedirect, false, 37714, new Class[]{IStackCollector.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // A null collector turns off stack info whatever stackLevel is, because
            // ZLog.needsStackInfo checks for it.
            config.setStackCollector(stackCollector);
            return this;
        }

        /**
         * tell ZLog when to start StackCollector
         * default is Integer.MAX_VALUE
         *
         * @param level the level log(plain log,informatin,warning...) the stack collector happen.
         * @return builder itself.
         */
        public Builder setStackLevel(int level) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 37718, new Class[]{Integer.TYPE}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // Stack info also needs the message to pass the setLevel threshold, since ZLog checks
            // stackLevel only after the level check.
            config.setStackLevel(level);
            return this;
        }
    }
}
