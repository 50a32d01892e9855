/*
 * Lets mine-page header views return their bound data, report a weight, and accept new data.
 */
package com.ralbenor.hdphone.view.mine;

public interface IMineHeaderView {
    Object getData();

    MineHeaderEnum.MineHeaderWeight getWeight();

    void setNewData(Object data);
}
