package com.ralbenor.hdphone.mvp.view.product.listener;

import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;

/**
 * An option of the model navigator (quick filter wall) was tapped.
 */
public interface NavigatorClickListener {

    void clickItem(int position, FiltrateCommonData filterOption, FiltrateCommonData.OptionVal optionVal);
}
