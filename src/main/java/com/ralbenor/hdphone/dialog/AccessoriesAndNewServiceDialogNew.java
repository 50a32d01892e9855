/*
 * Dialog that lets the user toggle add-on services for a product, then either returns the choice
 * to the caller or opens the order screen. Each toggle click reaches onServiceToggled, which flips
 * the row's "is_yes" flag, updates the running total and the two selection maps, and redraws the
 * row through updateItemView. The confirm click reads those maps: it calls confirmSelection when
 * fromCart is set and goToOrder otherwise. The detail listeners swap mainLayout and detailLayout
 * directly, which is why those fields are package-visible.
 */
package com.ralbenor.hdphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class AccessoriesAndNewServiceDialogNew extends Dialog {
    ViewGroup mainLayout;
    ViewGroup detailLayout;
    /**
     * Chooses the mode. When true, the button stays a plain confirm and results go through
     * onConfirm. When false, the button shows a running price and confirming starts the order
     * screen.
     */
    boolean fromCart;
    private Context context;
    /**
     * Holds one map per service row, read by position. Each map is expected to carry "is_yes"
     * ("true" or "false"), "server_id", "server_name2" and "server_price".
     */
    private ArrayList<Map<String, String>> serviceList;
    private HashMap<String, String> productParams;
    /**
     * Maps each service id to itself, so only the values are read later.
     */
    private HashMap<String, String> selectedIds;
    /**
     * Holds the prices of selected services, keyed by service name.
     */
    private HashMap<String, String> selectedPrices;

    private TextView confirmButton;
    private OnConfirmListener confirmListener;
    /**
     * Holds the running sum of selected prices; the button label shows it only when fromCart is
     * false.
     */
    private float totalPrice;

    /**
     * Builds "name ¥price"; for example, name "Case" with price "29" gives "Case ¥29". Unselected
     * rows get the "¥price" part highlighted in red. Selected rows return plain text, so the white
     * text color set by updateItemView applies.
     */
    private CharSequence buildPriceText(boolean isSelected, String accessoryName, String price) {
        StringBuilder r = new StringBuilder();
        r.append(accessoryName);
        r.append(" ");
        r.append("¥");
        r.append(price);

        if (isSelected) {
            return r.toString();
        } else {
            return StringUtils.highlight(r.toString(), "¥" + price, Color.parseColor("#FF2500"));
        }
    }


    void goToOrder() {
        String productId = productParams.get("id");
        ArrayList<String> mainProducts = new ArrayList<>();
        mainProducts.addAll(selectedIds.values());
        JSONArray jsonArray;
        StringBuilder serviceIdsStr;
        ParamsMap paramsMap;
        serviceIdsStr = new StringBuilder();
        // The id string always starts with "3", then adds each selected id with a trailing comma.
        // For example, ids a and b give "3,a,b,", in the iteration order of the HashMap values.
        serviceIdsStr.append("3").append(",");
        for (String item : mainProducts)
            serviceIdsStr.append(item).append(",");
        jsonArray = new JSONArray();
        paramsMap = new ParamsMap();
        // The request holds productId, an empty skuId, sk, a fixed quantity of "1", and the id
        // string under "serverIds".
        paramsMap.putOptWithEmpty("productId", productId);
        paramsMap.putOptWithEmpty("skuId", "");
        paramsMap.putOptWithEmpty("sk", productParams.get("sk"));
        paramsMap.putOptWithEmpty("num", "1");
        paramsMap.putOptWithEmpty("serverIds", serviceIdsStr.toString());
        try {
            // The single request object is wrapped in a JSON array. If building it throws, the
            // array stays empty and the activity still starts.
            jsonArray.put(new JSONObject(paramsMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (confirmListener != null) {
            // The listener is told with code 1 before the order activity is started.
            confirmListener.onProceed(1);
        }

        Intent intent = new Intent(context, SureCommodityOrderActivity.class);
        intent.putExtra("extra_phone_str",
                NBSJSONArrayInstrumentation.toString(jsonArray));
        intent.putExtra("shouji_str", productId + ",");
        intent.putExtra("server_str", serviceIdsStr.toString());
        intent.putExtra("fromWhere", "1");
        // sk is added as an extra only when it is non-empty, while the JSON request always carries
        // it.
        if (!TextUtils.isEmpty(productParams.get("sk"))) {
            intent.putExtra("sk",
                    productParams.get("sk"));
        }
        context.startActivity(intent);
        // The dialog closes only after the activity has been launched.
        dismiss();
    }

    /**
     * Passes the selection back: a comma-terminated id string, the product's "shopcart_value", the
     * selected ids, and the selected service names (the keys of selectedPrices, not the prices).
     * With no listener set, nothing is reported but the dialog still closes.
     */
    void confirmSelection() {
        ArrayList<String> serviceKeys = new ArrayList<>();
        serviceKeys.addAll(selectedIds.values());
        ArrayList<String> serviceValues = new ArrayList<>();
        serviceValues.addAll(selectedPrices.keySet());
        StringBuilder r = new StringBuilder();
        for (String s : serviceKeys)
            r.append(s).append(",");
        if (confirmListener != null)
            confirmListener.onConfirm(r.toString(), productParams.get("shopcart_value"), serviceKeys, serviceValues);
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    void onServiceToggled(CheckedTextView checkedTextView, int position) {
        // True when the row's flag reads "false", so this click selects the row. Any other value,
        // including a missing key, takes the deselect branch.
        boolean isSelected = "false".equals(serviceList.get(position).get("is_yes"));
        if (isSelected) {
            updateItemView(checkedTextView, true, position);
            serviceList.get(position).put("is_yes", "true");
            totalPrice += StringUtils.toFloat(serviceList.get(position).get("server_price"), 0);
            // Selected ids are keyed by "server_id"; prices are keyed by "server_name2", so two
            // services with the same name share one price entry.
            selectedIds.put(serviceList.get(position).get("server_id"), serviceList.get(position).get("server_id"));
            selectedPrices.put(serviceList.get(position).get("server_name2"), serviceList.get(position).get("server_price"));
            if (fromCart)
                confirmButton.setText("确定");
            else {
                // The local double is only for the label; the field keeps the unrounded sum.
                double totalPrice = MathUtil.round(this.totalPrice);
                confirmButton.setText("立即购买(¥" + totalPrice + ")");
            }
        } else {
            updateItemView(checkedTextView, false, position);
            serviceList.get(position).put("is_yes", "false");
            selectedIds.remove(serviceList.get(position).get("server_id"));
            selectedPrices.remove(serviceList.get(position).get("server_name2"));
            if (fromCart)
                confirmButton.setText("确定");
            else {
                // On deselect the price is subtracted only in order mode, before the label is
                // redrawn.
                totalPrice -= StringUtils.toFloat(serviceList.get(position).get("server_price"), 0);
                double totalPrice = MathUtil.round(this.totalPrice);
                confirmButton.setText("立即购买(¥" + totalPrice + ")");
            }

        }
    }

    /**
     * Applies checked state, text color and price text together, so a row's look always matches
     * the flag that onServiceToggled just wrote.
     */
    private void updateItemView(CheckedTextView checkedTextView, boolean isChecked, int position) {

        if (isChecked) {
            checkedTextView.setChecked(true);
            checkedTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            checkedTextView.setText(buildPriceText(true, serviceList.get(position).get("server_name2"), serviceList.get(position).get("server_price")));
        } else {
            checkedTextView.setChecked(false);
            checkedTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            checkedTextView.setText(buildPriceText(false, serviceList.get(position).get("server_name2"), serviceList.get(position).get("server_price")));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    protected AccessoriesAndNewServiceDialogNew() {
        super(null);
    }

    public interface OnConfirmListener {
        void onProceed(int how);

        void onConfirm(String result, String params, List<String> serviceKeys, List<String> serviceValues);
    }
}
