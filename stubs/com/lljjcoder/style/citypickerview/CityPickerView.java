// Stand-in for citypicker's com.lljjcoder.style.citypickerview.CityPickerView (not served by
// Maven Central): a popup at the bottom of the activity with a title bar (cancel, title, confirm)
// and three linked wheels (province, city, district) over the tree handed to init. Turning a wheel
// refills the wheels below it; confirm reports the rows shown, cancel reports nothing.
package com.lljjcoder.style.citypickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityPickerView {
    private Context context;
    private List<ProvinceBean> provinces = Collections.emptyList();
    /** The provinces on the wheel: all of them, or all but the last three (see isShowGAT). */
    private List<ProvinceBean> shownProvinces;
    private CityConfig config;
    private OnCityItemClickListener listener;
    private PopupWindow popupWindow;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;

    /** The province tree (provinces, their cities, the cities' districts) the wheels show. */
    public void init(Context context, List<ProvinceBean> provinces) {
        this.context = context;
        this.provinces = provinces;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isShow() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void showCityPicker() {
        if (config == null) {
            throw new IllegalArgumentException("please set config first...");
        }
        if (isShow() || provinces.isEmpty()) return;
        Activity activity = (Activity) context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(titleBar());
        LinearLayout wheels = new LinearLayout(context);
        provinceWheel = addWheel(wheels, config.isProvinceCyclic());
        cityWheel = addWheel(wheels, config.isCityCyclic());
        districtWheel = addWheel(wheels, config.isDistrictCyclic());
        content.addView(wheels);

        shownProvinces = new ArrayList<>(provinces);
        if (!config.isShowGAT() && shownProvinces.size() >= 3) {
            shownProvinces.subList(shownProvinces.size() - 3, shownProvinces.size()).clear();
        }
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(context, shownProvinces.toArray()));
        provinceWheel.setCurrentItem(indexOfName(shownProvinces, config.getDefaultProvinceName()));
        provinceWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> updateCities(null));
        cityWheel.setOnValueChangedListener((wheel, oldValue, newValue) -> updateDistricts(null));
        updateCities(config.getDefaultCityName());

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(activity, 1f));
        if (config.isShowBackground()) setBackgroundAlpha(activity, 0.5f);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void hide() {
        if (isShow()) popupWindow.dismiss();
    }

    private LinearLayout titleBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColorStr()));
        TextView cancel = text("取消", config.getCancelTextColorStr(), config.getCancelTextSize());
        cancel.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
            hide();
        });
        TextView title = text(config.getTitle(), config.getTitleTextColorStr(), config.getTitleTextSize());
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(config.getConfirmText(), config.getConfirmTextColorStr(), 16);
        confirm.setOnClickListener(v -> {
            if (listener != null) listener.onSelected(selectedProvince(), selectedCity(), selectedDistrict());
            hide();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        return bar;
    }

    private TextView text(String text, String color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(sizeSp);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private WheelView addWheel(LinearLayout wheels, boolean cyclic) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(cyclic);
        wheel.setVisibleItems(config.getVisibleItems());
        wheel.setDrawShadows(config.isDrawShadows());
        wheel.setLineColorStr(config.getLineColor());
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Refills the city wheel for the province shown, on the named city or the first. */
    private void updateCities(String cityName) {
        ProvinceBean province = selectedProvince();
        List<CityBean> cities = province == null ? Collections.emptyList() : listOrEmpty(province.getCityList());
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(context, cities.toArray()));
        cityWheel.setCurrentItem(indexOfName(cities, cityName));
        updateDistricts(cityName != null ? config.getDefaultDistrict() : null);
    }

    private void updateDistricts(String districtName) {
        CityBean city = selectedCity();
        List<DistrictBean> districts = city == null ? Collections.emptyList() : listOrEmpty(city.getCityList());
        districtWheel.setViewAdapter(new ArrayWheelAdapter<>(context, districts.toArray()));
        districtWheel.setCurrentItem(indexOfName(districts, districtName));
    }

    private ProvinceBean selectedProvince() {
        int index = provinceWheel.getCurrentItem();
        return index < shownProvinces.size() ? shownProvinces.get(index) : null;
    }

    private CityBean selectedCity() {
        ProvinceBean province = selectedProvince();
        List<CityBean> cities = province == null ? Collections.emptyList() : listOrEmpty(province.getCityList());
        int index = cityWheel.getCurrentItem();
        return index < cities.size() ? cities.get(index) : null;
    }

    private DistrictBean selectedDistrict() {
        CityBean city = selectedCity();
        List<DistrictBean> districts = city == null ? Collections.emptyList() : listOrEmpty(city.getCityList());
        int index = districtWheel.getCurrentItem();
        return index < districts.size() ? districts.get(index) : null;
    }

    private static <T> List<T> listOrEmpty(List<T> list) {
        return list == null ? Collections.emptyList() : list;
    }

    /** The row whose toString() (the bean's name) is the given name, or the first row. */
    private static int indexOfName(List<?> rows, String name) {
        if (TextUtils.isEmpty(name)) return 0;
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(String.valueOf(rows.get(i)))) return i;
        }
        return 0;
    }

    private static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
