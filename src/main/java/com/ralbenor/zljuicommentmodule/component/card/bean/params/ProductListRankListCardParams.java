/*
 * Holds everything a rank list product card shows: product and background images with a background
 * proportion, left and right rank images with their proportions, a hot label and its colour, a
 * product description, name, jump URL, model id and name, a bottom label, and a button's text,
 * colours and border. The Builder collects these through chained setters and fills a bean through
 * the base builder's getInstance and setBuildParam hooks, copying all nineteen values in one pass.
 * On a built bean, only the bottom label and button fields have public setters; the other fields
 * can be read but are written only by the Builder. Methods with more than a plain return first
 * defer to the Robust patch proxy.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProductListRankListCardParams extends BaseProductItemCard.BaseProductCardBean {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String productImageUrl;
	private String bgImageUrl;
	private String bgImageProportion;
	/**
	 * tvHot, productDesc and bottomLabelDesc are CharSequence, so they can hold styled text. The
	 * other fields, colours included, are plain strings that nothing here parses or validates.
	 */
	private CharSequence tvHot;
	private CharSequence productDesc;
	private String leftRank;
	private String rightRank;
	private String leftRankProportion;
	private String rightRankProportion;
	private String productName;
	private String tvHotColor;
	private String jumpUrl;
	private String modelId;
	private String modelName;
	private CharSequence bottomLabelDesc;
	private String buttonText;
	private String buttonColor;
	private String buttonBgColor;
	private String buttonBorder;

	/**
	 * Getters return the stored references as they are, so a mutable CharSequence such as a
	 * SpannableStringBuilder is shared with the caller.
	 */
	public String getBgImageProportion() {
		return bgImageProportion;
	}

	public String getBgImageUrl() {
		return bgImageUrl;
	}

	public CharSequence getBottomLabelDesc() {
		return bottomLabelDesc;
	}

	public String getButtonBgColor() {
		return buttonBgColor;
	}

	public String getButtonBorder() {
		return buttonBorder;
	}

	public String getButtonColor() {
		return buttonColor;
	}

	public String getButtonText() {
		return buttonText;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public String getLeftRank() {
		return leftRank;
	}

	public String getLeftRankProportion() {
		return leftRankProportion;
	}

	public String getModelId() {
		return modelId;
	}

	public String getModelName() {
		return modelName;
	}

	public CharSequence getProductDesc() {
		return productDesc;
	}

	public String getProductImageUrl() {
		return productImageUrl;
	}

	public String getProductName() {
		return productName;
	}

	public String getRightRank() {
		return rightRank;
	}

	public String getRightRankProportion() {
		return rightRankProportion;
	}

	public CharSequence getTvHot() {
		return tvHot;
	}

	public String getTvHotColor() {
		return tvHotColor;
	}

	public void setBottomLabelDesc(CharSequence bottomLabelDesc) {
		this.bottomLabelDesc = bottomLabelDesc;
	}

	public void setButtonBgColor(String buttonBgColor) {
		this.buttonBgColor = buttonBgColor;
	}

	public void setButtonBorder(String buttonBorder) {
		this.buttonBorder = buttonBorder;
	}

	public void setButtonColor(String buttonColor) {
		this.buttonColor = buttonColor;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	/**
	 * The builder's fields mirror the bean's nineteen fields one to one. Each chained setter
	 * stores a value, null included, and returns this; a value set twice keeps the last one.
	 */
	public static class Builder extends BaseProductItemCard.BaseProductCardBean.BaseParamBuilder {

		public static ChangeQuickRedirect changeQuickRedirect;
		private String productImageUrl;
		private String bgImageUrl;
		private String bgImageProportion;
		private CharSequence tvHot;
		private CharSequence productDesc;
		private String leftRank;
		private String rightRank;
		private String leftRankProportion;
		private String rightRankProportion;
		private String productName;
		private String tvHotColor;
		private String jumpUrl;
		private String modelId;
		private String modelName;
		private CharSequence bottomLabelDesc;
		private String buttonText;
		private String buttonColor;
		private String buttonBgColor;
		private String buttonBorder;

		public Builder bgImageProportion(String bgImageProportion) {
			this.bgImageProportion = bgImageProportion;
			return this;
		}

		public Builder bgImageUrl(String bgImageUrl) {
			this.bgImageUrl = bgImageUrl;
			return this;
		}

		public Builder bottomLabelDesc(CharSequence bottomLabelDesc) {
			this.bottomLabelDesc = bottomLabelDesc;
			return this;
		}

		public Builder buttonBgColor(String buttonBgColor) {
			this.buttonBgColor = buttonBgColor;
			return this;
		}

		public Builder buttonBorder(String buttonBorder) {
			this.buttonBorder = buttonBorder;
			return this;
		}

		public Builder buttonColor(String buttonColor) {
			this.buttonColor = buttonColor;
			return this;
		}

		public Builder buttonText(String buttonText) {
			this.buttonText = buttonText;
			return this;
		}

		/**
		 * Overrides the base builder's hook and returns a new empty bean from createInstance,
		 * unless a patch supplies one.
		 */
		@Override
		public BaseProductItemCard.BaseProductCardBean getInstance() {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36102, new Class[0], BaseProductItemCard.BaseProductCardBean.class);
			if (proxy.isSupported) {
				return (BaseProductItemCard.BaseProductCardBean) proxy.result;
			}
			return createInstance();
		}

		public Builder jumpUrl(String jumpUrl) {
			this.jumpUrl = jumpUrl;
			return this;
		}

		public Builder leftRank(String leftRank) {
			this.leftRank = leftRank;
			return this;
		}

		public Builder leftRankProportion(String leftRankProportion) {
			this.leftRankProportion = leftRankProportion;
			return this;
		}

		public Builder modelId(String modelId) {
			this.modelId = modelId;
			return this;
		}

		public Builder modelName(String modelName) {
			this.modelName = modelName;
			return this;
		}

		public Builder productDesc(CharSequence productDesc) {
			this.productDesc = productDesc;
			return this;
		}

		public Builder productImageUrl(String productImageUrl) {
			this.productImageUrl = productImageUrl;
			return this;
		}

		public Builder productName(String productName) {
			this.productName = productName;
			return this;
		}

		public Builder rightRank(String rightRank) {
			this.rightRank = rightRank;
			return this;
		}

		public Builder rightRankProportion(String rightRankProportion) {
			this.rightRankProportion = rightRankProportion;
			return this;
		}

		/**
		 * The cast selects the typed overload at compile time, so this line delegates rather than
		 * recursing; a bean of another subclass throws ClassCastException.
		 */
		@Override
		public BaseProductItemCard.BaseProductCardBean setBuildParam(BaseProductItemCard.BaseProductCardBean params) {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 36103, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, BaseProductItemCard.BaseProductCardBean.class);
			if (proxy.isSupported) {
				return (BaseProductItemCard.BaseProductCardBean) proxy.result;
			}

			return setBuildParam((ProductListRankListCardParams) params);
		}

		/**
		 * Takes a String, unlike productDesc and bottomLabelDesc, which take CharSequence; the
		 * value is stored in the CharSequence field tvHot.
		 */
		public Builder tvHot(String tvHot) {
			this.tvHot = tvHot;
			return this;
		}

		public Builder tvHotColor(String tvHotColor) {
			this.tvHotColor = tvHotColor;
			return this;
		}

		/**
		 * Returns an empty bean with every field null.
		 */
		public ProductListRankListCardParams createInstance() {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36101, new Class[0], ProductListRankListCardParams.class);
			if (proxy.isSupported) {
				return (ProductListRankListCardParams) proxy.result;
			}
			return new ProductListRankListCardParams();
		}

		/**
		 * Copies all nineteen builder values into param, overwriting any existing values and
		 * writing null for anything never set, then returns the same param rather than a copy. A
		 * null param throws NullPointerException at the first assignment. Any field added to both
		 * the bean and the builder must also be copied here, or built beans keep it null.
		 */
		public ProductListRankListCardParams setBuildParam(ProductListRankListCardParams param) {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 36100, new Class[]{ProductListRankListCardParams.class}, ProductListRankListCardParams.class);
			if (proxy.isSupported) {
				return (ProductListRankListCardParams) proxy.result;
			}

			param.productImageUrl = this.productImageUrl;
			param.bgImageUrl = this.bgImageUrl;
			param.tvHot = this.tvHot;
			param.productDesc = this.productDesc;
			param.leftRank = this.leftRank;
			param.rightRank = this.rightRank;
			param.leftRankProportion = this.leftRankProportion;
			param.rightRankProportion = this.rightRankProportion;
			param.productName = this.productName;
			param.tvHotColor = this.tvHotColor;
			// bgImageProportion is copied after tvHotColor, out of declaration order. The order
			// has no effect, since each assignment touches a separate field.
			param.bgImageProportion = this.bgImageProportion;
			param.jumpUrl = this.jumpUrl;
			param.modelId = this.modelId;
			param.modelName = this.modelName;
			param.bottomLabelDesc = this.bottomLabelDesc;
			param.buttonText = this.buttonText;
			param.buttonColor = this.buttonColor;
			param.buttonBgColor = this.buttonBgColor;
			param.buttonBorder = this.buttonBorder;
			return param;
		}
	}
}
