/*
 * Mutable holder for list-page tracking values: list type, source page, activity-list flag, page
 * and search term, all as strings. Getters and setters read and write the fields directly without
 * checks. Without equals or hashCode overrides, two trackers are equal only when they are the same
 * object.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;

public class HomeListTrack {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String list_type;// 列表页类型
	private String from_page; // 来源页
	private String is_list_activity_v1 ; // 是否活动列表
	private String page;//页码信息
	private String search_str;//搜索词
	public String getFrom_page() {
		return from_page;
	}

	public String getIs_list_activity_v1() {
		return is_list_activity_v1;
	}

	public String getList_type() {
		return list_type;
	}

	public String getPage() {
		return page;
	}

	public String getSearch_str() {
		return search_str;
	}

	public void setFrom_page(String from_page) {
		this.from_page = from_page;
	}

	public void setIs_list_activity_v1(String is_list_activity_v1) {
		this.is_list_activity_v1 = is_list_activity_v1;
	}

	public void setList_type(String list_type) {
		this.list_type = list_type;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setSearch_str(String search_str) {
		this.search_str = search_str;
	}
}
