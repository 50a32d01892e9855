package com.ralsavex.zzkit.core.kit;

/**
 * An entry of the debug kit panel: a group or a kit.
 */
public interface IKit {
}
