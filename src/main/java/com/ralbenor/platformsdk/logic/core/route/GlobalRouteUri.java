/*
 * Groups empty nested interfaces under one outer interface, each labelled by name (and sometimes a
 * comment) for one area of the app such as payment, settings or after-sales. None of them declares
 * a constant or method here.
 */
package com.ralbenor.platformsdk.logic.core.route;

public interface GlobalRouteUri {
	/**
	 * 公共路由
	 */
	interface CommonRouteUri {}

	/**
	 * 换货路由地址
	 */
	interface NewAfterSalesProductModule {}

	/**
	 * 添加地址路由
	 */
	interface IAddressModule {}

	/**
	 * 回收模块路由地址
	 */
	interface IRecycleModelRouteUri {}

	/**
	 * 换货 路由地址
	 */
	interface IExchangeProductModule {}

	/**
	 * 支付模块 路由地址
	 */
	interface IPayModuleRouteUri {}

	/**
	 * Interfaces nested in an interface are implicitly public and static, so this and every
	 * sibling is referenced as GlobalRouteUri.ICreditModule and needs no instance.
	 */
	interface ICreditModule {}

	interface IBargainRouteUri {}

	interface ILeaseModule {}

	interface IShareModule {}

	interface IRepairModule {}

	interface IEvaluateModuleRouteUri {}

	interface ICashReturnModelRouteUri {}

	interface IProductActivityModuleRouteUri {}

	/**
	 * 精选 相关的路由表
	 */
	interface IChoicenessModuleRouteUri {}

	interface IContactServicesModuleRouteUri {}

	/**
	 * 我的 订单
	 */
	interface IProductOrderModuleRouteUri {}

	/**
	 * 品牌馆
	 */
	interface IBrandPavilionModuleRouteUri {}

	/**
	 * 商城 商品
	 */
	interface IShoppingProductModuleRouteUri {}

	/**
	 * 工具箱模块路由地址
	 */
	interface ToolBoxModuleRouteUri {}

	interface ILeaseModuleRouteUri {}

	interface LiveModuleRouteUri {}

	interface CameraModuleRouteUri {}

	/**
	 * 设置模块路由
	 */
	interface SettingModuleRouteUri {}

	/**
	 * 用户模块路由
	 */
	interface UserModuleRouteUri {}

	interface ShoppingMallModuleRouteUri {}

	interface ContentModuleRouteUri {}

	interface AuthorModulRouteUri {}

	interface DialogModuleRouteUri {}

/**
 * Although indented differently, MainModuleRouteUri and AfterSaleLogisticeModule still sit inside
 * GlobalRouteUri's braces, so they are nested members like the rest.
 */
interface MainModuleRouteUri {}

interface AfterSaleLogisticeModule {}

	interface ShopSaleAfterUri {}
}
