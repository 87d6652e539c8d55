// Stand-in for the AddressWheel module's ChooseAddressWheel (not served): a small working picker.
// A dialog at the bottom of the screen with three wheels (province, city, district) over the
// provinces it is handed; a province picks its cities, a city its districts. "OK" reports the
// choice to the listener ("" for a level that has no entries) and closes; "Cancel" closes.
package xzh.com.addresswheel_master.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xzh.com.addresswheel_master.model.ProvinceCityBean;
import xzh.com.addresswheel_master.view.listener.OnAddressChangeListener;

public class ChooseAddressWheel {
    private final Dialog dialog;
    private final NumberPicker provinceWheel;
    private final NumberPicker cityWheel;
    private final NumberPicker districtWheel;
    private List<ProvinceCityBean> provinces = Collections.emptyList();
    private OnAddressChangeListener listener;

    public ChooseAddressWheel(Activity activity) {
        provinceWheel = new NumberPicker(activity);
        cityWheel = new NumberPicker(activity);
        districtWheel = new NumberPicker(activity);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts();
            }
        });

        LinearLayout wheels = new LinearLayout(activity);
        for (NumberPicker wheel : new NumberPicker[]{provinceWheel, cityWheel, districtWheel}) {
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(buttons);
        content.addView(wheels);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onAddressChange(picked(provinceWheel), picked(cityWheel), picked(districtWheel));
                }
            }
        });
        fillProvinces();
    }

    public void setOnAddressChangeListener(OnAddressChangeListener listener) {
        this.listener = listener;
    }

    public void setProvince(List<ProvinceCityBean> provinces) {
        this.provinces = provinces == null ? Collections.<ProvinceCityBean>emptyList() : provinces;
        fillProvinces();
    }

    /**
     * The anchor is ignored. The picker is a Dialog placed at the bottom of the screen. In the
     * library, it is a popup shown at the bottom over the anchor's window.
     */
    public void show(View anchor) {
        dialog.show();
    }

    private void fillProvinces() {
        List<String> names = new ArrayList<>();
        for (ProvinceCityBean province : provinces) {
            names.add(province.getProvince());
        }
        fill(provinceWheel, names);
        fillCities();
    }

    private void fillCities() {
        List<String> names = new ArrayList<>();
        for (ProvinceCityBean.CityBean city : cities()) {
            names.add(city.getCity());
        }
        fill(cityWheel, names);
        fillDistricts();
    }

    private void fillDistricts() {
        List<ProvinceCityBean.CityBean> cities = cities();
        List<String> names = null;
        if (!cities.isEmpty()) {
            names = cities.get(cityWheel.getValue()).getArea();
        }
        fill(districtWheel, names == null ? Collections.<String>emptyList() : names);
    }

    private List<ProvinceCityBean.CityBean> cities() {
        if (provinces.isEmpty()) {
            return Collections.emptyList();
        }
        List<ProvinceCityBean.CityBean> cities = provinces.get(provinceWheel.getValue()).getCity();
        return cities == null ? Collections.<ProvinceCityBean.CityBean>emptyList() : cities;
    }

    /** An empty level shows one blank entry. */
    private static void fill(NumberPicker wheel, List<String> names) {
        String[] values = names.isEmpty() ? new String[]{""} : names.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    private static String picked(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }
}
