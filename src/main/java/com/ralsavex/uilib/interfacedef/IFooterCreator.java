/*
 * Contract for a footer creator: it exposes a container view and its context, and appends footer
 * views to that container.
 */
package com.ralsavex.uilib.interfacedef;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 脚部创建者接口定义
 *
 */
public interface IFooterCreator {
	ViewGroup getView();
	Context getContext();
	void addFooterView(View v);
}
