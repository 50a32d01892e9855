/*
 * Collects the MemoryTrimmable objects that Fresco registers, storing them in a list created
 * lazily on the first registration.
 */
package com.ralsavex.uilib.image;

import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存 Fresco 注册进来的可裁剪（trim）对象
 *
 */
public class FrescoMemoryTrimmableRegistry implements MemoryTrimmableRegistry {

	// Fresco 通过 MemoryTrimmableRegistry.registerMemoryTrimmable() 注册进来的对象，这里以强引用保存
	private static List<MemoryTrimmable> trimmables;

	/**
	 * 当有能够"trim"掉的对象时候，Fresco系统会调用此方法进行注册
	 */
	@Override
	public void registerMemoryTrimmable(MemoryTrimmable trimmable){
		ensureList();
		// The list is static, so every registry instance shares it. Duplicates are kept, and each
		// registration adds another entry.
		trimmables.add(trimmable);
	}

	@Override
	public void unregisterMemoryTrimmable(MemoryTrimmable trimmable){
		if(trimmables!=null){
			// Removes only the first equal entry. This does nothing if the list was never created.
			trimmables.remove(trimmable);
		}
	}

	private void ensureList(){
		if(trimmables==null){
			trimmables = new ArrayList();
		}
	}
}
