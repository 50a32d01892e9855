/*
 * A holder class whose nested interfaces mark different screens and feature areas. None of them
 * declares a method or constant, so only the distinct type identity of each one carries meaning.
 * Adding a tag means adding another empty nested interface; renaming or removing one breaks any
 * code that refers to it by type.
 */
package com.ralbenor.hdphone.mvp.common;

/**
 * 请求标志TAG接口
 */
public class GlobalReqTag {

	/**
	 * Like every tag here, this interface has an empty body.
	 */
	public interface BrowserReqTag {
	}

	public interface ContrastReqTag {
	}

	public interface ProductActReqTag {
	}

	public interface PersonalReqTag {
	}

	public interface EvaluateReqTag {
	}

	public interface EvaluateDetailReqTag {
	}

	public interface EvaluateReleaseReqTag {
	}

	public interface EvaluateQuickPictureReqTag {
	}

	public interface CardIdReqTag {
	}

	public interface LivingBodyReqTag {
	}

	public interface LeaseReqTag {
	}

	public interface CompleteMessageReqTag {
	}

	public interface ShoppingCartReqTag {
	}

	public interface LoginReqTag {
	}

	public interface HomeReqTag {
	}

	public interface SplashReqTag {
	}

	public interface SortReqTag {
	}

	public interface MainReqTag {
	}

	public interface CheckLogisticsReqTag {
	}

	public interface AfterSaleReqTag {
	}

	public interface ProductDetailReqTag {
	}

	public interface ProductPromotionsReqTag {
	}

	public interface ProblemFeedbackReqTag {
	}

	public interface SettingReqTag {
	}

	public interface CustomerReqTag {
	}

	public interface SecondKillReqTag {
	}

	public interface RepairReqTag {
	}

	public interface TreasureReqTag {
	}

	public interface FAQReqTag {
	}

	public interface FAQSearchReqTag {
	}

	public interface CustomerSendBackReqTag {
	}

	public interface RecycleCommitMessageReqTag {
	}

	public interface RecycleReqTag {
	}

	public interface ArrivalNoticeReqTag {
	}

	public interface FiltrateReqTag {
	}

	public interface AccessoryReqTag {
	}

	public interface AccessoryHomeReqTag {
	}

	public interface BargainReqTag {
	}

	public interface OrderListReqTag {
	}

	public interface ProductSearchReqTag {
	}

	public interface LeaderBoardReqTag {
	}

	public interface AddressReqTag {
	}

	public interface LuckDrawReqTag {
	}

	public interface MineReturnCashReqTag {
	}

	public interface CashRemainReqTag {
	}

	public interface CashManageReqTag {
	}

	public interface CashAdvanceReqTag {
	}

	public interface ChatReqTag {
	}

	/**
	 * Unlike most of its neighbours, this name has no ReqTag suffix, but it is the same kind of
	 * empty marker.
	 */
	public interface SureCommodityOrder {
	}

	public interface OrderReqTag {
	}

	/**
	 * This is another empty marker without the ReqTag suffix.
	 */
	public interface WechatPayAnother {
	}

	public interface OrderDetailReqTag {
	}

	public interface ServicesOrderReqTag {
	}

	public interface ServicesAmendOrderReqTag {
	}

	public interface ChoicenessReqTag {
	}

	public interface ChoicenessActionReqTag {
	}

	public interface ProductSearchResultReqTag {
	}

	public interface BrandPavilionReqTag {
	}

	public interface ToolBoxReqTag {
	}
	public interface ExchangeProductReqTag {
	}
	public interface NewRundMoneyReqTag {
	}
	/**
	 * This interface is empty like the others; it is just written across two lines.
	 */
	public interface NewFilterUnderReqTag{

	}
	public interface ContentReqTag{

	}
	public interface MyOrderListReqTag{

	}
	/**
	 * This is the last tag and has the same empty shape; a new tag would go after it.
	 */
	public interface TouchingReqTag{

	}
}
