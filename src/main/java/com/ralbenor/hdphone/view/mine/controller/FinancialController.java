/*
 * Chooses and keeps up to date the financial section of the mine header from a MineFinancialInfo.
 * If its wallet has a non-empty card list, the new-style FinancialItemViewNew is used under
 * MINE_FINANCIAL_SERVICE_NEW and the method returns. Otherwise getList() drives the older section
 * under MINE_FINANCIAL_SERVICE: a single-item view for one entry and a two-item view for more. An
 * existing header is reused only when its stored data is a MineFinancialInfo, and it is refreshed
 * when hash codes differ. Clicks are routed to MineHeaderEventCallback as onItemTextClick,
 * onLinkClick or onTrackEvent.
 */
package com.ralbenor.hdphone.view.mine.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralbenor.hdphone.mvp.entity.personal.MineFinancialInfo;
import com.ralbenor.hdphone.mvp.view.home.callback.MineHeaderEventCallback;
import com.ralbenor.hdphone.view.mine.FinancialItemViewModelNew;
import com.ralbenor.hdphone.view.mine.FinancialItemViewNew;
import com.ralbenor.hdphone.view.mine.FinancialSingleItemView;
import com.ralbenor.hdphone.view.mine.FinancialTwoItemView;
import com.ralbenor.hdphone.view.mine.IMineHeaderView;
import com.ralbenor.hdphone.view.mine.MineHeaderEnum;
import com.ralbenor.hdphone.view.mine.MineHeaderView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FinancialController implements IHeaderController {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void updateHeader(Context context, MineHeaderView mineHeaderView,
                             MineHeaderEnum.MineHeaderWeight mineHeaderWeight, Object object,
                             MineHeaderEventCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, mineHeaderView, mineHeaderWeight, object, callback}, this, changeQuickRedirect, false, 20917, new Class[]{Context.class, MineHeaderView.class, MineHeaderEnum.MineHeaderWeight.class, Object.class, MineHeaderEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null removes the header; any other type that is not MineFinancialInfo is ignored.
        if (object instanceof MineFinancialInfo) {
            // No emptiness check is made here, so a MineFinancialInfo whose lists are both empty
            // still reaches addFinancialItems, which then removes both financial sections.
            addFinancialItems(context, mineHeaderView, (MineFinancialInfo) object, callback);
        } else if (object == null) {
            mineHeaderView.removeHeader(mineHeaderWeight);
        }
    }

    /**
     * 增加财务属性数据显示
     */
    private void addFinancialItems(final Context context, MineHeaderView mineHeaderView,
                                   final MineFinancialInfo financialInfo,
                                   final MineHeaderEventCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, mineHeaderView, financialInfo, callback}, this, changeQuickRedirect, false, 20918, new Class[]{Context.class, MineHeaderView.class, MineFinancialInfo.class, MineHeaderEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug("ztfinancial", "addFinancialItem");
        // The card list wins whenever it is non-empty, and getList() is not consulted in that
        // case.
        if (financialInfo.getCenterWalletVO() != null &&
                !BeanUtils.isEmpty(financialInfo.getCenterWalletVO().getCenterMiddleCardVOList())) {
            IMineHeaderView headerView =
                    mineHeaderView.getHeaderView(MineHeaderEnum.MineHeaderWeight.MINE_FINANCIAL_SERVICE_NEW);
            // A header whose stored data is missing or is not a MineFinancialInfo is treated as
            // absent, so a new view is built and added instead of being updated.
            if (null == headerView || null == headerView.getData() ||
                    !(headerView.getData() instanceof MineFinancialInfo)) {
                Logger2.debug("ztfinancial", "addFinancialItem financialInfo" +
                        ".getCenterMiddleCardVOList() ");
                FinancialItemViewNew financialItemViewNew = new FinancialItemViewNew(context);
                // onViewClick is forwarded as onItemTextClick and onTextClick as onLinkClick, each
                // only when callback is non-null.
                financialItemViewNew.setListener(new FinancialItemViewModelNew.EventOnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onViewClick(View view, String text) {
                        if (PatchProxy.proxy(new Object[]{view, text}, this, changeQuickRedirect, false, 20922, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (null != callback) {
                            callback.onItemTextClick(view, text);
                        }
                    }

                    @Override
                    public void onTextClick(String text) {
                        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 20921, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (null != callback) {
                            callback.onLinkClick(text);
                        }
                    }
                });
                financialItemViewNew.setNewData(financialInfo);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0, 0, Dimen2Utils.dpToPx(context, 9));
                mineHeaderView.addHeaderView(financialItemViewNew, layoutParams);
            } else {
                MineFinancialInfo memory = (MineFinancialInfo) headerView.getData();
                // Only a differing hashCode pushes the new info to the existing view; equal hashes
                // leave it as it is.
                if (financialInfo.hashCode() != memory.hashCode()) {
                    headerView.setNewData(financialInfo);
                }
            }
            // Returning here keeps the older single or two item section from being built in the
            // same call.
            return;
        }

        // When both lists are empty nothing is added and any existing section is removed.
        if (!BeanUtils.isEmpty(financialInfo.getList())) {
            IMineHeaderView headerView =
                    mineHeaderView.getHeaderView(MineHeaderEnum.MineHeaderWeight.MINE_FINANCIAL_SERVICE);
            if (null == headerView || null == headerView.getData() || !(headerView.getData() instanceof MineFinancialInfo)) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0, 0, Dimen2Utils.dpToPx(context, 9));
                // For example, a list of one entry builds FinancialSingleItemView, and two or more
                // entries build FinancialTwoItemView; zero cannot reach here because the list was
                // checked non-empty.
                if (financialInfo.getList().size() == 1) {
                    FinancialSingleItemView financialSingleItemView = new FinancialSingleItemView(context);
                    financialSingleItemView.setNewData(financialInfo);
                    // The listener forwards view, url, title and id unchanged to onTrackEvent when
                    // callback is non-null.
                    financialSingleItemView.setListener((view, url, title, id) -> {
                        if (PatchProxy.proxy(new Object[]{callback, view, url, title, id}, null, changeQuickRedirect, true, 20920, new Class[]{MineHeaderEventCallback.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            callback.onTrackEvent(view, url, title, id);
                        }
                    });
                    mineHeaderView.addHeaderView(financialSingleItemView, layoutParams);
                } else {
                    FinancialTwoItemView financialTwoItemView = new FinancialTwoItemView(context);
                    financialTwoItemView.setNewData(financialInfo);
                    financialTwoItemView.setListener((view, url, title, id) -> {
                        if (PatchProxy.proxy(new Object[]{callback, view, url, title, id}, null, changeQuickRedirect, true, 20919, new Class[]{MineHeaderEventCallback.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            callback.onTrackEvent(view, url, title, id);
                        }
                    });
                    mineHeaderView.addHeaderView(financialTwoItemView, layoutParams);
                }
            } else {
                MineFinancialInfo memory = (MineFinancialInfo) headerView.getData();
                // For example, stored info with one entry and new info with two: instead of
                // updating the old view, a FinancialTwoItemView is built and passed to
                // addHeaderView.
                if (memory.getList().size() != financialInfo.getList().size()) {
                    // 数量不相等
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.setMargins(0, 0, 0, Dimen2Utils.dpToPx(context, 9));
                    if (financialInfo.getList().size() == 1) {
                        FinancialSingleItemView financialSingleItemView = new FinancialSingleItemView(context);
                        financialSingleItemView.setNewData(financialInfo);
                        financialSingleItemView.setListener((view, url, title, id) -> {
                            if (PatchProxy.proxy(new Object[]{callback, view, url, title, id}, null, changeQuickRedirect, true, 20920, new Class[]{MineHeaderEventCallback.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (callback != null) {
                                callback.onTrackEvent(view, url, title, id);
                            }
                        });
                        mineHeaderView.addHeaderView(financialSingleItemView, layoutParams);
                    } else {
                        FinancialTwoItemView financialTwoItemView = new FinancialTwoItemView(context);
                        financialTwoItemView.setNewData(financialInfo);
                        financialTwoItemView.setListener((view, url, title, id) -> {
                            if (PatchProxy.proxy(new Object[]{callback, view, url, title, id}, null, changeQuickRedirect, true, 20919, new Class[]{MineHeaderEventCallback.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (callback != null) {
                                callback.onTrackEvent(view, url, title, id);
                            }
                        });
                        mineHeaderView.addHeaderView(financialTwoItemView, layoutParams);
                    }
                } else {
                    // 数量相等
                    if (financialInfo.hashCode() != memory.hashCode()) {
                        headerView.setNewData(financialInfo);
                    }
                }
            }
        } else {
            // Reached only when the card list is absent or empty and getList() is empty too, so
            // both the old and new section keys are cleared.
            mineHeaderView.removeHeader(MineHeaderEnum.MineHeaderWeight.MINE_FINANCIAL_SERVICE);
            mineHeaderView.removeHeader(MineHeaderEnum.MineHeaderWeight.MINE_FINANCIAL_SERVICE_NEW);
        }
    }

}
