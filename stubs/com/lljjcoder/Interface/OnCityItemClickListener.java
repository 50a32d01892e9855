// Stand-in for citypicker's com.lljjcoder.Interface.OnCityItemClickListener (not served by Maven
// Central): what the city picker reports when it is confirmed or cancelled.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    /** The wheels' rows on confirm; a level with no rows is null. */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
