/*
 * Keeps recently browsed product records as a LatestBrowseBean in memory, mirrored as JSON in MMKV
 * under one key. getBrowseBean loads the stored JSON lazily, and the other methods call it or read
 * the cached field. addBrowseRecord puts a record at the front, setBrowseBean and replaceList swap
 * in new data, and getFilteredJson turns the list into a JSON array with some price bounds
 * blanked. isSynced is cleared when setBrowseBean stores data and set again by replaceList.
 */
package com.ralbenor.hdphone.mvp.view.home.helper;

import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class LatestBrowseHelper {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Cached data; null until getBrowseBean loads it or a method assigns it.
	 */
	private LatestBrowseBean browseBean;
	private boolean priceFilterEnabled;
	/**
	 * Starts true, so before any setBrowseBean call the data counts as synced.
	 */
	private boolean isSynced = true;

	/**
	 * Holder idiom: the instance is built when Holder is first initialized inside getInstance,
	 * under the JVM's class-initialization lock.
	 */
	public static final class Holder {
		public static ChangeQuickRedirect changeQuickRedirect;
		private static final LatestBrowseHelper instance = new LatestBrowseHelper();

		private Holder() {
		}
	}

	private LatestBrowseHelper() {
	}

	public static LatestBrowseHelper getInstance() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12239, new Class[0], LatestBrowseHelper.class);
		if (result.isSupported) {
			return (LatestBrowseHelper) result.result;
		}
		return Holder.instance;
	}

	public void addBrowseRecord(String cid, String model, String brand, String priceInterval) {
		// The new record goes in front of the cached ones, so the list runs newest first. No
		// duplicate check is made, and the card type is always "1".
		if(PatchProxy.proxy(new Object[]{cid,model,brand,priceInterval},this,changeQuickRedirect, false, 12240, new Class[]{String.class,String.class,String.class,String.class}, Void.TYPE).isSupported)return;		String[] priceRange = splitRange(priceInterval);
		List<LatestBrowseBean.ListBean> listBeans = new ArrayList<>();
		listBeans.add(new LatestBrowseBean.ListBean(cid, brand, model, priceRange[0], priceRange[1], "1", null));
		getBrowseBean();
		if (browseBean == null || browseBean.getData() == null || browseBean.getData().getList() == null) {
			LatestBrowseBean.DataBean dataBean = new LatestBrowseBean.DataBean();
			dataBean.setList(listBeans);
			browseBean = new LatestBrowseBean();
			browseBean.setData(dataBean);
		} else {
			List<LatestBrowseBean.ListBean> cachedList = new ArrayList<>();
			cachedList.addAll(listBeans);
			cachedList.addAll(browseBean.getData().getList());
			browseBean.getData().setList(cachedList);
			MMKVUtil.putString("key_latest_browse_data", JsonUtils.toJson(browseBean));
		}
	}

	public void replaceList(List<LatestBrowseBean.ListBean> list) {
		// Acts only when a list is already cached in memory. It does not load from storage first,
		// so before getBrowseBean has run the call is ignored.
		if(PatchProxy.proxy(new Object[]{list},this,changeQuickRedirect, false, 12241, new Class[]{List.class}, Void.TYPE).isSupported)return;		if (browseBean != null && browseBean.getData() != null && browseBean.getData().getList() != null) {
			browseBean.getData().setList(list);
			MMKVUtil.putString("key_latest_browse_data", JsonUtils.toJson(browseBean));
			isSynced = true;
		}
	}

	public LatestBrowseBean getBrowseBean() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12243, new Class[0], LatestBrowseBean.class);
		if (result.isSupported) {
			return (LatestBrowseBean) result.result;
		}
		// Storage is read only while the cache is null. If fromJson returns null, browseBean stays
		// null and the next call reads storage again.
		if (browseBean == null) {
			String jsonString = MMKVUtil.getString("key_latest_browse_data");
			LatestBrowseBean latestBrowseBean = JsonUtils.fromJson(jsonString, LatestBrowseBean.class);
			if (latestBrowseBean != null) {
				browseBean = latestBrowseBean;
			}
		}
		return browseBean;
	}

	public String getFilteredJson() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12244, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		getBrowseBean();
		if (browseBean == null || browseBean.getData() == null || BeanUtils.isEmpty(browseBean.getData().getList())) {
			// An empty string, not an empty JSON array, is returned when there is nothing to send.
			return "";
		}
		List<LatestBrowseBean.ListBean> listBeans = new ArrayList<>();

		for (LatestBrowseBean.ListBean listBean : browseBean.getData().getList()) {
			String startPrice;
			String endPrice;
			// Examples: "0"–"99999" gives "" and "". "0"–"500" keeps "0", or gives "" and "500"
			// when priceFilterEnabled is set. "100"–"99999" gives "100" and "".
			if (TextUtils.equals(listBean.getStartPrice(), "0") && TextUtils.equals(listBean.getEndPrice(), "99999")) {
				startPrice = "";
				endPrice = "";
			} else {
				if (priceFilterEnabled) {
					if (TextUtils.equals(listBean.getStartPrice(), "0")) {
						startPrice = "";
					} else {
						startPrice = listBean.getStartPrice();
					}

				} else {
					startPrice = listBean.getStartPrice();
				}
				if (TextUtils.equals(listBean.getEndPrice(), "99999")) {
					endPrice = "";
				} else {
					endPrice = listBean.getEndPrice();
				}
			}
			// New beans are built with nulls turned into empty strings, so the cached list itself
			// is not changed.
			listBeans.add(new LatestBrowseBean.ListBean(listBean.getCateGrandId(),
					listBean.getBrandId(),
					listBean.getModelId(),
					null == startPrice ? "" : startPrice,
					null == endPrice ? "" : endPrice,
					listBean.getCardType(), listBean.getAdInfo()));
		}
		return JsonUtils.toJson(listBeans);
	}

	public boolean isSynced() {
		return isSynced;
	}

	public void setBrowseBean(LatestBrowseBean browseNewestBean) {
		// Null or empty input is ignored and leaves the current cache and isSynced as they are.
		if(PatchProxy.proxy(new Object[]{browseNewestBean},this,changeQuickRedirect, false, 12242, new Class[]{LatestBrowseBean.class}, Void.TYPE).isSupported)return;		if (browseNewestBean == null || browseNewestBean.getData() == null || BeanUtils.isEmpty(browseNewestBean.getData().getList())) {
			return;
		}
		this.browseBean = browseNewestBean;
		MMKVUtil.putString("key_latest_browse_data", JsonUtils.toJson(browseNewestBean));
		isSynced = false;
	}

	public void setPriceFilterEnabled(boolean priceFilterEnabled) {
		this.priceFilterEnabled = priceFilterEnabled;
	}

	private String[] splitRange(String priceInterval) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{priceInterval}, this, changeQuickRedirect, false, 12245, new Class[]{String.class}, String[].class);
		if (result.isSupported) {
			return (String[]) result.result;
		}
		// Splits at the first hyphen: "100-500" gives ["100","500"] and "100-" gives ["100",""].
		// Empty input, or text without a hyphen, returns two nulls.
		String[] priceRange = new String[2];
		if (TextUtils.isEmpty(priceInterval)) {
			return priceRange;
		}
		try {
			if (priceInterval.contains("-")) {
				int i = priceInterval.indexOf("-");
				priceRange[0] = priceInterval.substring(0, i);
				priceRange[1] = priceInterval.substring(i + 1);
			}
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
		return priceRange;
	}
}
