/*
 * Models the home-page response, whose payload under the JSON key respData is a DataBean. That
 * payload bundles pop-up ads, header styling, icon areas, banners, service and product blocks and
 * global config. DataBean.equals and hashCode cover all fifteen payload fields, so equality of its
 * lists depends on their element types' equals, including HomeIconBean for the two-level iconList.
 * StyleBean groups six nested area entities that define field-based equality, while StyleBean
 * itself keeps Object's. Every overriding method consults the Robust patch proxy before its own
 * logic.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

public class HomeInfoBean extends BaseResponse {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Gson reads this field from the JSON key respData, not data. If the annotation value stopped
	 * matching the server key, the field would be left null.
	 */
	@SerializedName("respData")
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		public static ChangeQuickRedirect changeQuickRedirect;

		//弹窗数据
		private List<LoinAdvertBean> homeLoin;
		//头部
		private StyleBean style;
		private ModuleListBean newModuleList;

		//全局配置
		private HomeConfigBean configInfo;
		private ContentEnter contentAreaAd;
		private List<NewHomeIconAreaBean> iconAreaList;
		//搜索栏顶部广告
		private List<HomeHeadTopAdvertBean> topList;
		//		防抖时间
		private String refreshRate;
		//		服务模块
		private ServiceBean service;
		//		操作引导动画
		private TransformBean transform;
		//		轮播图
		private List<BannerListBean> bannerList;
		/**
		 * 商品模块
		 */
		private List<LoinAdvertBean> productTopList;
		/*
		 * 右上角 购物车跳转地址
		 * */
		private String cartJumpUrl;
		private WaistBannerBean waistBanner;
		/**
		 * Rows of icons, each inner list one group of HomeIconBean. List.equals compares elements
		 * in order, so reordering icons makes two payloads unequal.
		 */
		private List<List<HomeIconBean>> iconList;

		@Override
		public boolean equals(Object o) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5285, new Class[]{Object.class}, boolean.class);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
			// Identity short-cut that skips the fifteen field comparisons.
			if (this == o) {
				return true;
			}
			// Requires the exact class, so a subclass instance never equals a DataBean, unlike
			// HomeIconBean's instanceof check.
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
			DataBean dataBean = (DataBean) o;
			// java.util.Objects.equals treats two nulls as equal and otherwise calls the first
			// argument's equals. The negated OR is true only if all fifteen fields match. Example:
			// payloads identical except refreshRate "300" versus "500" fail the last comparison,
			// so equals returns false.
			return !(!Objects.equals(service, dataBean.service)
							|| !Objects.equals(transform, dataBean.transform)
							|| !Objects.equals(bannerList, dataBean.bannerList)
							|| !Objects.equals(iconList, dataBean.iconList)
							|| !Objects.equals(style, dataBean.style)
							|| !Objects.equals(homeLoin, dataBean.homeLoin)
							|| !Objects.equals(configInfo, dataBean.configInfo)
							|| !Objects.equals(newModuleList, dataBean.newModuleList)
							|| !Objects.equals(contentAreaAd, dataBean.contentAreaAd)
							|| !Objects.equals(iconAreaList, dataBean.iconAreaList)
							|| !Objects.equals(productTopList, dataBean.productTopList)
							|| !Objects.equals(topList, dataBean.topList)
							|| !Objects.equals(cartJumpUrl, dataBean.cartJumpUrl)
							|| !Objects.equals(waistBanner, dataBean.waistBanner)
							|| !Objects.equals(refreshRate, dataBean.refreshRate));
		}

		public List<BannerListBean> getBannerList() {
			return bannerList;
		}

		public String getCartJumpUrl() {
			return cartJumpUrl;
		}

		public HomeConfigBean getConfigInfo() {
			return configInfo;
		}

		public ContentEnter getContentAreaAd() {
			return this.contentAreaAd;
		}

		public List<LoinAdvertBean> getHomeLoin() {
			return homeLoin;
		}

		/**
		 * Returns the field iconAreaList, whose name differs from this getter's.
		 */
		public List<NewHomeIconAreaBean> getIconAreaBeanList() {
			return this.iconAreaList;
		}

		public List<List<HomeIconBean>> getIconList() {

			return iconList;
		}

		/**
		 * Returns the field newModuleList, whose name differs from this getter's.
		 */
		public ModuleListBean getModuleList() {
			return this.newModuleList;
		}

		public List<LoinAdvertBean> getProductTopList() {
			return productTopList;
		}

		public String getRefreshRate() {
			return refreshRate;
		}

		public ServiceBean getService() {
			return service;
		}

		public StyleBean getStyle() {
			return style;
		}

		public List<HomeHeadTopAdvertBean> getTopList() {
			return topList;
		}

		public TransformBean getTransform() {
			return transform;
		}

		public WaistBannerBean getWaistBanner() {
			return waistBanner;
		}

		@Override
		public int hashCode() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5286, new Class[0], int.class);
			if (result.isSupported) {
				return (Integer) result.result;
			}
			// Hashes the same fifteen fields that equals checks, so equal payloads get equal
			// codes. The getters return the live lists, and lists hash by content, so changing one
			// after storing the DataBean in a hash set changes its code.
			return Objects.hash(service, transform, bannerList, iconList, style, homeLoin, configInfo,
					newModuleList, contentAreaAd, iconAreaList, productTopList, topList, cartJumpUrl, waistBanner, refreshRate);
		}

		//头部背景
		public static class StyleBean {
			public static ChangeQuickRedirect changeQuickRedirect;
			/**
			 * StyleBean overrides neither equals nor hashCode. In DataBean.equals the style field
			 * therefore matches only when both sides hold the same instance or both are null; two
			 * separately built StyleBeans with the same values do not match.
			 */
			private BannerAndIconsAreaEntity bannerAndIconsArea;
			/**
			 * 奖励模块
			 */
			private BonusAreaEntity bonusArea;
			/**
			 * 上滑刷新背景
			 */
			private RefreshAreaEntity refreshArea;
			/**
			 * 商品卡片上面广告位背景
			 */
			private HomeAdAreaEntity goodsUperArea;
			/**
			 * 状态栏背景
			 */
			private StatueBarAreaEntity statueBarArea;
			/**
			 * 铺屏背景
			 */
			private TileAreaEntity tileArea;
			/**
			 * 腰部下方广告位背景
			 */
			private HomeAdAreaEntity underWaistArea;
			//滚动搜索栏背景图片
			private String recentScanBgImg;
			//滚动搜索栏的背景颜色
			private String recentScanBgColor;

			public BannerAndIconsAreaEntity getBannerAndIconsArea() {
				return bannerAndIconsArea;
			}

			public BonusAreaEntity getBonusArea() {
				return bonusArea;
			}

			/**
			 * goodsUperArea and underWaistArea share the HomeAdAreaEntity type.
			 */
			public HomeAdAreaEntity getGoodsUperArea() {
				return goodsUperArea;
			}

			public String getRecentScanBgColor() {
				return recentScanBgColor;
			}

			public String getRecentScanBgImg() {
				return recentScanBgImg;
			}

			public RefreshAreaEntity getRefreshArea() {
				return refreshArea;
			}

			public StatueBarAreaEntity getStatueBarArea() {
				return statueBarArea;
			}

			public TileAreaEntity getTileArea() {
				return tileArea;
			}

			public HomeAdAreaEntity getUnderWaistArea() {
				return underWaistArea;
			}

			/**
			 * Colors and background image for the banner and icon block, all kept as raw text.
			 * equals and hashCode cover all six fields, while toString leaves out iconAreaBgColor.
			 */
			public static class BannerAndIconsAreaEntity {
				public static ChangeQuickRedirect changeQuickRedirect;
				//	轮播图背景色
				private String bgColor;
				//	指示器颜色
				private String indicatorColor;
				//	指示器选中颜色
				private String indicatorBgColor;
				//	icon模块背景图
				private String bgImgs;
				private String besseColor;
				//icon模块背景色
				private String iconAreaBgColor;

				@Override
				public boolean equals(Object o) {
					PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5288, new Class[]{Object.class}, boolean.class);
					if (result.isSupported) {
						return (Boolean) result.result;
					}
					if (this == o) {
						return true;
					}
					if (o == null || getClass() != o.getClass()) {
						return false;
					}
					BannerAndIconsAreaEntity that = (BannerAndIconsAreaEntity) o;
					// True only when all six fields match; if just indicatorColor differs,
					// evaluation stops at the second comparison and equals returns false.
					return !(!Objects.equals(bgColor, that.bgColor)
									|| !Objects.equals(indicatorColor, that.indicatorColor)
									|| !Objects.equals(indicatorBgColor, that.indicatorBgColor)
									|| !Objects.equals(bgImgs, that.bgImgs)
									|| !Objects.equals(besseColor, that.besseColor)
									|| !Objects.equals(iconAreaBgColor, that.iconAreaBgColor));
				}

				public String getBesseColor() {
					return besseColor;
				}

				public String getBgColor() {
					return bgColor;
				}

				public String getBgImgs() {
					return bgImgs;
				}

				public String getIconAreaBgColor() {
					return this.iconAreaBgColor;
				}

				public String getIndicatorBgColor() {
					return indicatorBgColor;
				}

				public String getIndicatorColor() {
					return indicatorColor;
				}

				@Override
				public int hashCode() {
					PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5289, new Class[0], int.class);
					if (result.isSupported) {
						return (Integer) result.result;
					}
					// Same six fields as equals, so equal entities hash alike.
					return Objects.hash(bgColor, indicatorColor, indicatorBgColor, bgImgs, besseColor, iconAreaBgColor);
				}

				@Override
				public String toString() {
					PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5287, new Class[0], String.class);
					if (result.isSupported) {
						return (String) result.result;
					}
					// iconAreaBgColor is not printed, so two entities that print identically may
					// still be unequal.
					return "BannerAndIconsAreaEntity{" +
									"bgColor='" + bgColor + '\'' +
									", indicatorColor='" + indicatorColor + '\'' +
									", indicatorBgColor='" + indicatorBgColor + '\'' +
									", bgImgs='" + bgImgs + '\'' +
									", besseColor='" + besseColor + '\'' +
									'}';
				}
			}

			/**
			 * Background color and image for the bonus block. Its equals uses instanceof and the
			 * platformsdk Objects helpers a and b, unlike the getClass and java.util.Objects
			 * checks in RefreshAreaEntity, StatueBarAreaEntity and TileAreaEntity.
			 */
			public static class BonusAreaEntity {
				public static ChangeQuickRedirect changeQuickRedirect;
				private String bgColor;
				private String bgImgs;

				@Override
				public boolean equals(Object o) {
					PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5290, new Class[]{Object.class}, boolean.class);
					if (result.isSupported) {
						return (Boolean) result.result;
					}
					if (this == o) {
						return true;
					}
					// instanceof rejects null and lets subclass instances through.
					if (!(o instanceof BonusAreaEntity)) {
						return false;
					}
					BonusAreaEntity that = (BonusAreaEntity) o;
					return !(!com.ralbenor.platformsdk.util.Objects.a(bgColor, that.bgColor)
									|| !com.ralbenor.platformsdk.util.Objects.a(bgImgs, that.bgImgs));
				}

				public String getBgColor() {
					return this.bgColor;
				}

				public String getBgImgs() {
					return bgImgs;
				}

				@Override
				public int hashCode() {
					PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5291, new Class[0], int.class);
					if (result.isSupported) {
						return (Integer) result.result;
					}
					// Passes the same two fields that equals compares to the platformsdk helper.
					return com.ralbenor.platformsdk.util.Objects.b(bgColor, bgImgs);
				}
			}

			/**
			 * Same shape and equality rules as BonusAreaEntity. One type serves both goodsUperArea
			 * and underWaistArea in StyleBean, so values from those two areas can be compared
			 * directly.
			 */
			public static class HomeAdAreaEntity {
				public static ChangeQuickRedirect changeQuickRedirect;
				private String bgColor;
				private String bgImgs;

				@Override
				public boolean equals(Object o) {
					PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5292, new Class[]{Object.class}, boolean.class);
					if (result.isSupported) {
						return (Boolean) result.result;
					}
					if (this == o) {
						return true;
					}
					if (!(o instanceof HomeAdAreaEntity)) {
						return false;
					}
					HomeAdAreaEntity that = (HomeAdAreaEntity) o;
					return !(!com.ralbenor.platformsdk.util.Objects.a(bgColor, that.bgColor)
									|| !com.ralbenor.platformsdk.util.Objects.a(bgImgs, that.bgImgs));
				}

				public String getBgColor() {
					return bgColor;
				}

				public String getBgImgs() {
					return bgImgs;
				}

				@Override
				public int hashCode() {
					PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5293, new Class[0], int.class);
					if (result.isSupported) {
						return (Integer) result.result;
					}
					return com.ralbenor.platformsdk.util.Objects.b(bgColor, bgImgs);
				}
			}

			/**
			 * Unlike the getter-only area types, this one has setters, and setting bgColor or
			 * bgImgs changes its hash code. An instance must not be changed while it is a HashMap
			 * key or HashSet member.
			 */
			public static class RefreshAreaEntity {
				public static ChangeQuickRedirect changeQuickRedirect;
				private String bgColor;
				private String bgImgs;

				@Override
				public boolean equals(Object o) {
					PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5294, new Class[]{Object.class}, boolean.class);
					if (result.isSupported) {
						return (Boolean) result.result;
					}
					if (this == o) {
						return true;
					}
					if (o == null || getClass() != o.getClass()) {
						return false;
					}
					RefreshAreaEntity that = (RefreshAreaEntity) o;
					return !(!Objects.equals(bgColor, that.bgColor)
							|| !Objects.equals(bgImgs, that.bgImgs));
				}

				public String getBgColor() {
					return bgColor;
				}

				public String getBgImgs() {
					return bgImgs;
				}

				@Override
				public int hashCode() {
					PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5295, new Class[0], int.class);
					if (result.isSupported) {
						return (Integer) result.result;
					}
					return Objects.hash(bgColor, bgImgs);
				}

				public void setBgColor(String bgColor) {
					this.bgColor = bgColor;
				}

				public void setBgImgs(String bgImgs) {
					this.bgImgs = bgImgs;
				}
			}

			/**
			 * Adds iconColor to the color and image pair. All three fields enter equals and
			 * hashCode, but only bgColor and bgImgs have setters.
			 */
			public static class StatueBarAreaEntity {
				public static ChangeQuickRedirect changeQuickRedirect;
				private String bgColor;
				private String bgImgs;
				private String iconColor;

				@Override
				public boolean equals(Object o) {
					PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5296, new Class[]{Object.class}, boolean.class);
					if (result.isSupported) {
						return (Boolean) result.result;
					}
					if (this == o) {
						return true;
					}
					if (o == null || getClass() != o.getClass()) {
						return false;
					}
					StatueBarAreaEntity that = (StatueBarAreaEntity) o;
					return !(!Objects.equals(bgColor, that.bgColor)
							|| !Objects.equals(bgImgs, that.bgImgs)
							|| !Objects.equals(iconColor, that.iconColor));
				}

				public String getBgColor() {
					return bgColor;
				}

				public String getBgImgs() {
					return bgImgs;
				}

				public String getIconColor() {
					return iconColor;
				}

				@Override
				public int hashCode() {
					PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5297, new Class[0], int.class);
					if (result.isSupported) {
						return (Integer) result.result;
					}
					return Objects.hash(bgColor, bgImgs, iconColor);
				}

				public void setBgColor(String bgColor) {
					this.bgColor = bgColor;
				}

				public void setBgImgs(String bgImgs) {
					this.bgImgs = bgImgs;
				}
			}

			/**
			 * Same getClass-based equality and setters as RefreshAreaEntity, but a distinct class,
			 * so a TileAreaEntity never equals a RefreshAreaEntity with the same values.
			 */
			public static class TileAreaEntity {
				public static ChangeQuickRedirect changeQuickRedirect;
				private String bgColor;
				private String bgImgs;

				@Override
				public boolean equals(Object o) {
					PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5298, new Class[]{Object.class}, boolean.class);
					if (result.isSupported) {
						return (Boolean) result.result;
					}
					if (this == o) {
						return true;
					}
					if (o == null || getClass() != o.getClass()) {
						return false;
					}
					TileAreaEntity that = (TileAreaEntity) o;
					return !(!Objects.equals(bgColor, that.bgColor)
							|| !Objects.equals(bgImgs, that.bgImgs));
				}

				public String getBgColor() {
					return bgColor;
				}

				public String getBgImgs() {
					return bgImgs;
				}

				@Override
				public int hashCode() {
					PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5299, new Class[0], int.class);
					if (result.isSupported) {
						return (Integer) result.result;
					}
					return Objects.hash(bgColor, bgImgs);
				}

				public void setBgColor(String bgColor) {
					this.bgColor = bgColor;
				}

				public void setBgImgs(String bgImgs) {
					this.bgImgs = bgImgs;
				}
			}
		}
	}
}
