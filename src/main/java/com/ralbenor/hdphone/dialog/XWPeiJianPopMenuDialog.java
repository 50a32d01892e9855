/*
 * Shows a bottom sheet where the user picks one value per product spec and a quantity, then
 * confirms with add to cart (0), buy now (1) or cart confirm (2) through
 * OnPeiJianDetailConfirmListener. The constructor stores the product data, the optional
 * preselected sku, amount and spec text, then runs initWindow, then findViews, which calls
 * initData to build one spec row per spec plus an amount row, then bindContent to size the sheet
 * and wire the buttons. The rows' click callback and the button handlers share selectedSpecs, sku,
 * specText and amount. The callback rewrites these as the user picks values, and the handlers read
 * them.
 */
package com.ralbenor.hdphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.shoppingattribute.Attribute;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.hdphone.view.XWAmountLineLayout;
import com.ralbenor.hdphone.view.XWPeiJianLayout;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.OnMultiClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XWPeiJianPopMenuDialog extends Dialog {

    private ImageView cancelImage;
    private ImageView productImage;
    private TextView nameView;
    private TextView priceView;
    private TextView tagView;
    private RelativeLayout rootLayout;
    private LinearLayout allLayout;
    private LinearLayout scrollLineLayout;
    private ImageView backView;
    private LinearLayout sureShopLayout;
    private LinearLayout addShopLayout;
    private TextView buyShopView;
    private TextView sellOutView;
    private LinearLayout shopcartOkLayout;
    private LinearLayout accessoriesOkLayout;
    private XWAmountLineLayout amountLayout;

    private int pendingIndex = 0;
    private OnPeiJianDetailConfirmListener confirmListener;
    private Context context;
    /**
     * Kept in step with the amount row through onAmountChanged and passed on as a string when the
     * user confirms.
     */
    private int amount = 1;
    /**
     * Holds the chosen value names, each followed by ";", for example "Black;64G;". It is replaced
     * by the joined names once all specs are chosen and a sku matches.
     */
    private StringBuilder specText = new StringBuilder();
    private StringBuilder specBuffer = new StringBuilder();
    AccessoryShopBean.DataBean.SkuListBean sku;
    private AccessoryShopBean.DataBean data;
    /**
     * One map per chosen spec row, keyed "index" (the row position as a string), "Sp_value_id" and
     * "Sp_value_name". The click callback keeps at most one entry per row index.
     */
    private ArrayList<Map<String, String>> selectedSpecs = new ArrayList<>();
    /**
     * True shows the cart-confirm button and keeps the amount row out of the sheet. False shows
     * the add and buy buttons and the amount row.
     */
    private Boolean shopCartFlag;

    public XWPeiJianPopMenuDialog(Context context, AccessoryShopBean.DataBean data, AccessoryShopBean.DataBean.SkuListBean sku, int amount, String specText, Boolean shopCartFlag) {
        this(context, R.style.wx_dialog, data, sku, amount, specText, shopCartFlag);
    }

    /**
     * The order is required: initWindow sets the content view, findViews looks up views and builds
     * the rows in initData, and bindContent uses both the views and amountLayout.
     */
    public XWPeiJianPopMenuDialog(Context context, int theme, AccessoryShopBean.DataBean data, AccessoryShopBean.DataBean.SkuListBean sku, int amount, String specText, Boolean shopCartFlag) {
        super(context, theme);
        this.context = context;
        this.data = data;
        this.amount = amount;
        this.sku = sku;
        this.specText.append(specText);
        this.shopCartFlag = shopCartFlag;
        init();
        initWindow();
        findViews();
        bindContent();
    }

    private void init(){

    }

    private void initWindow() {
        setContentView(this.getLayoutId());
        setCancelable(true);
        setCanceledOnTouchOutside(this.isCanceledOnTouchOutside());
        // 设置属性
        Window window = this.getWindow();
        window.setWindowAnimations(this.getAnimStyle());
        window.setBackgroundDrawableResource(this.getBackgroundRes());
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window
                .getAttributes();
        int x = this.getPosX();
        int y = this.getPosY();
        layoutParams.x = x;
        layoutParams.y = y;
        int width = this.getWidth();
        int height = this.getHeight();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = this.getGravity();
        window.setAttributes(layoutParams);
    }

    /**
     * Sorts selections by their "index" string so the joined value ids follow spec row order,
     * which is the order a sku tag_id uses. Comparison is on the strings, so "0" comes before "1".
     */
    public static void sortByIndex(List<Map<String, String>> list) {
        Collections.sort(list, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> o1, Map<String, String> o2) {
                // 升序
                if (o1.get("index").compareTo(o2.get("index")) > 0) {
                    return 1;
                }
                return -1;
            }
        });
    }

    /**
     * Restores or auto-selects the starting choice, builds one XWPeiJianLayout row per spec with
     * its click callback, then builds the amount row and shows the button set for the mode.
     */
    private void initData() {
        Boolean specAllSelected = false;
        Boolean specSelected = false;
        List<String> selectedSpec = new ArrayList<>();
        // A preselected sku's tag_id is split on "-" to get one value id per spec row, for example
        // "12-30" gives ["12", "30"]. specSelected then enables the amount row.
        if (sku != null) {
            selectedSpec = Arrays.asList(sku.getTag_id().split("-"));
            specSelected = true;
            // 设置界面初始化属性
            ImageLoaderV4.getInstance().displayImage(context, sku.getSku_img(), productImage);
            priceView.setText("¥" + sku.getPrice());
        }
        // Auto-selects only when every spec has exactly one value. With value counts [1, 1], both
        // are added and specAllSelected stays true. With [1, 3], the first is added, the loop
        // breaks with the flag false, and the list is cleared below. With no specs, the flag stays
        // false.
        for (int i = 0; i < data.getProduct_spec().size(); i++) {
            if (data.getProduct_spec().get(i).getValue().size() == 1) {
                // 判断是否只是一个规格，如果都只有一个那么就直接展示出来
                specAllSelected = true;
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("index", String.valueOf(i));
                stringMap.put("Sp_value_id", String.valueOf(data.getProduct_spec().get(i).getValue().get(0).getSp_value_id()));
                stringMap.put("Sp_value_name", String.valueOf(data.getProduct_spec().get(i).getValue().get(0).getSp_value_name()));
                selectedSpecs.add(stringMap);
            } else {
                specAllSelected = false;
                break;
            }
        }

        if (specAllSelected) {
            StringBuilder tag_id = new StringBuilder();
            StringBuilder name = new StringBuilder();
            for (int i = 0; i < selectedSpecs.size(); i++) {
                Map<String, String> selectSpecs = selectedSpecs.get(i);
                tag_id.append(selectSpecs.get("Sp_value_id"));
                tag_id.append("-");
                name.append(selectSpecs.get("Sp_value_name"));
                name.append(";");
            }
            // Drops the trailing separator, for example "5-9-" becomes "5-9". The list has at
            // least one entry here, so the builder is never empty.
            tag_id.deleteCharAt(tag_id.length() - 1);
            specText = name;
            // The loop has no break, so if several skus carry the same tag_id the last one becomes
            // current.
            for (int X = 0; X < data.getSku_list().size(); X++) {
                if (tag_id.toString().equals(data.getSku_list().get(X).getTag_id().toString())) {
                    sku = data.getSku_list().get(X);
                    ImageLoaderV4.getInstance().displayImage(context, sku.getSku_img(), productImage, R.drawable.imgbg);
                    priceView.setText("¥" + sku.getPrice());
                }
            }
        } else {
            // 如果没有全部选,那么就要清空
            selectedSpecs.clear();
        }

        for (int i = 0; i < data.getProduct_spec().size(); i++) {
            XWPeiJianLayout dynamicLineLayout;
            Attribute attribute = new Attribute();
            attribute.setValueList(data.getProduct_spec().get(i).getValue());
            int tmp = 0;
            // 当默认选择id的时候，需要刷新一下数据
            if (selectedSpec.size() != 0 && !specAllSelected) {
                String sp_id = selectedSpec.get(i);
                List<AccessoryShopBean.DataBean.ProductSpecBean.ValueBean> values = data.getProduct_spec().get(i).getValue();
                for (int j = 0; j < values.size(); j++) {
                    if (TextUtils.equals(sp_id, values.get(j).getSp_value_id())) {
                        tmp = j;
                        Map<String, String> stringMap = new HashMap<>();
                        stringMap.put("index", String.valueOf(i));
                        stringMap.put("Sp_value_id", String.valueOf(data.getProduct_spec().get(i).getValue().get(j).getSp_value_id()));
                        stringMap.put("Sp_value_name", String.valueOf(data.getProduct_spec().get(i).getValue().get(j).getSp_value_name()));
                        selectedSpecs.add(stringMap);
                    }
                }
            }
            // With single-value specs, every row starts on its only value, at position 0, and
            // counts as selected.
            if (specAllSelected) {
                tmp = 0;
                specSelected = true;
            }
            // The row receives its position i, which comes back as index in onValueClick and
            // identifies the row in selectedSpecs.
            dynamicLineLayout = new XWPeiJianLayout(getContext(), attribute, i, data.getProduct_spec().get(i), specSelected, tmp);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, DimenUtil.dp2px(context, 10), 0);
            dynamicLineLayout.setLayoutParams(layoutParams);
            dynamicLineLayout.setOnXWPeiJianLayoutListener(new XWPeiJianLayout.OnXWPeiJianLayoutListener() {
                @Override
                public void onValueClick(View clickView, AccessoryShopBean.DataBean.ProductSpecBean.ValueBean value, int index, AccessoryShopBean.DataBean.ProductSpecBean specs, int pos) {
                    Boolean hasThisJson = false;
                    // 有规格过后再进行判断
                    int findPos = 0;
                    if (selectedSpecs.size() != 0) {
                        // 判断是否有那一项规格
                        for (int i = 0; i < selectedSpecs.size(); i++) {
                            Map<String, String> specsMap = selectedSpecs.get(i);
                            int Specs_Index = Integer.valueOf(specsMap.get("index"));
                            if (Specs_Index == index) {
                                findPos = i;
                                hasThisJson = true;
                                break;
                            }
                        }
                        if (hasThisJson) {
                            // 如果有这个规格，那么就遍历找出来，重新赋值
                            Map<String, String> specsMap = selectedSpecs.get(findPos);
                            specsMap.put("Sp_value_id", String.valueOf(value.getSp_value_id()));
                            specsMap.put("Sp_value_name", String.valueOf(value.getSp_value_name()));
                            selectedSpecs.set(findPos, specsMap);
                        } else {
                            // 因为前面是判断过是否已经有这个规格，所以如果是新规格的话，直接创建新的
                            Map<String, String> specsMap = new HashMap<>();
                            specsMap.put("index", String.valueOf(index));
                            specsMap.put("Sp_value_id", String.valueOf(value.getSp_value_id()));
                            specsMap.put("Sp_value_name", String.valueOf(value.getSp_value_name()));
                            selectedSpecs.add(specsMap);
                        }
                    } else {
                        // 创建新的
                        Map<String, String> specsMap = new HashMap<>();
                        specsMap.put("index", String.valueOf(index));
                        specsMap.put("Sp_value_id", String.valueOf(value.getSp_value_id()));
                        specsMap.put("Sp_value_name", String.valueOf(value.getSp_value_name()));
                        selectedSpecs.add(specsMap);
                    }
                    // Closes the soft keyboard in case the amount field had focus when a spec was
                    // tapped.
                    hideKeyboard(context, clickView);

                    // Fewer entries than spec rows means a spec is still unchosen. The amount
                    // field is disabled and the stock text cleared until all are chosen.
                    // amountLayout exists by now because it is created right after this loop,
                    // before any click can arrive.
                    if (selectedSpecs.size() < data.getProduct_spec().size()) {
                        // 说明没有选全, ET和库存都设置空、失效
                        amountLayout.setAmountEnable(false);
                        amountLayout.repertoryView.setText("");
                    } else {
                        // 排序
                        sortByIndex(selectedSpecs);
                        // 根据选中变量的id设置这个变量的id,name并且重置价格,商品图片,库存
                        StringBuilder tag_id = new StringBuilder();
                        StringBuilder name = new StringBuilder();
                        for (int i = 0; i < selectedSpecs.size(); i++) {
                            Map<String, String> selectSpecs = selectedSpecs.get(i);
                            tag_id.append(selectSpecs.get("Sp_value_id"));
                            tag_id.append("-");
                            name.append(selectSpecs.get("Sp_value_name"));
                            name.append(";");
                        }

                        tag_id.deleteCharAt(tag_id.length() - 1);
                        // 选全刷新库存
                        amountLayout.amountEditText.setFocusable(true);
                        amountLayout.setAmountEnable(true);
                        amountLayout.repertoryView.setText("");

                        sellOutView.setVisibility(View.GONE);
                        addShopLayout.setVisibility(View.VISIBLE);
                        sureShopLayout.setVisibility(View.VISIBLE);
                        addShopLayout.setEnabled(true);
                        sureShopLayout.setEnabled(true);
                        buyShopView.setText("立即购买");

                        // The SKU whose tag_id equals the joined ids becomes the current one. If
                        // none matches, sku is cleared and specText keeps its earlier value.
                        XWPeiJianPopMenuDialog.this.sku = null;
                        for (int X = 0; X < data.getSku_list().size(); X++) {
                            AccessoryShopBean.DataBean.SkuListBean sku = data.getSku_list().get(X);
                            if (sku.getTag_id().toString().equals(tag_id.toString())) {
                                specText = name;
                                XWPeiJianPopMenuDialog.this.sku = sku;
                                amountLayout.setGoods_storage(sku.getStorage());
                                priceView.setText("¥" + sku.getPrice());
                                // Zero storage marks the choice as sold out: amount set to 0, add
                                // and buy hidden and disabled, the sold-out label shown, and the
                                // buy text swapped. Any other stock resets the amount to 1.
                                if (sku.getStorage() == 0) {
                                    amountLayout.setAmountEnable(false);
                                    addShopLayout.setEnabled(false);
                                    amountLayout.setEtAmountText(0);

                                    sellOutView.setVisibility(View.VISIBLE);
                                    addShopLayout.setVisibility(View.GONE);
                                    sureShopLayout.setVisibility(View.GONE);
                                    sureShopLayout.setEnabled(false);
                                    buyShopView.setText("售罄");
                                } else {
                                    amountLayout.setEtAmountText(1);
                                }
                                break;
                            }
                        }
                    }
                }
            });
            scrollLineLayout.addView(dynamicLineLayout);
        }
        // Created after the spec rows, so in product mode it is added to the scroll layout below
        // them.
        amountLayout = new XWAmountLineLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DimenUtil.dp2px(context, 10), 0);
        amountLayout.setLayoutParams(layoutParams);
        if (sku != null) {
            amountLayout.setGoods_storage(sku.getStorage());
        }

        // Enabled only when a preselected sku exists or every spec was auto-selected.
        if (!specSelected) {
            amountLayout.setAmountEnable(false);
        } else {
            amountLayout.setAmountEnable(true);
        }
        // Starts from the amount passed to the constructor, even when the amount field is
        // disabled.
        amountLayout.setEtAmountText(amount);

        amountLayout.setOnAmountChangeListener(new XWAmountLineLayout.OnAmountChangeListener() {
            @Override
            public void onAmountChanged(View view, int amountNow) {
                amount = amountNow;
            }
        });

        // In cart mode the amount row is still created and wired, but it is never added to the
        // layout.
        if (!shopCartFlag) {
            accessoriesOkLayout.setVisibility(View.VISIBLE);
            shopcartOkLayout.setVisibility(View.GONE);
            scrollLineLayout.addView(amountLayout);
        } else {
            accessoriesOkLayout.setVisibility(View.GONE);
            shopcartOkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭键盘事件
     */
    public static void hideKeyboard(Context mContext, View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    protected int getAnimStyle() {
        return R.style.AnimBomToTop;
    }

    protected int getBackgroundRes() {
        return R.color.transparent;
    }

    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    protected int getLayoutId() {
        return R.layout.xw_peijian_popmenu_dialog;
    }

    protected int getPosX() {
        return 0;
    }

    protected int getPosY() {
        return 0;
    }

    /**
     * Replaced in bindContent by an explicit height on the root layout, computed from the spec
     * rows.
     */
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Measures the content with unspecified sizes, then sets the root height to the scroll content
     * plus 170dp, capped at 578dp. For example, at density 2 with 300px of rows, 300 + 340 =
     * 640px, which is below 1156px, so 640px is used.
     */
    protected void bindContent() {
        allLayout.measure(0, 0);
        int height = scrollLineLayout.getMeasuredHeight() + DimenUtil.dp2px(context, 170);
        int finalHeight = height > DimenUtil.dp2px(context, 578) ? DimenUtil.dp2px(context, 578) : height;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        layoutParams.height = finalHeight;
        rootLayout.requestLayout();
        rootLayout.setLayoutParams(layoutParams);
        nameView.setText(data.getProduct_name());
        tagView.setText(data.getPat_cw());
        // Without a current sku, the product's base price and main picture are shown. A sku's own
        // price and image were already applied in initData.
        if (sku == null) {
            priceView.setText("¥" + data.getPrice());
            ImageLoaderV4.getInstance().displayImage(context, data.getMain_pic(), productImage, R.drawable.imgbg);
        }
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XWPeiJianPopMenuDialog.this.dismiss();
            }
        });
        addShopLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onSingleClick(View v) {
                // An empty amount field or a field reading "0" blocks the action. A sold-out sku
                // sets the amount to 0, which is caught here.
                if (amountLayout.amountEditText.getText().toString().length() == 0 || amountLayout.amountEditText.getText().toString().equals("0")) {
                    // 说明输入数量为空
                    new Toast2Utils(context, R.layout.toast_layout, "请输入数量").show();
                    return;
                }
                if (sku == null) {
                    // 说明规格未选择
                    new Toast2Utils(context, R.layout.toast_layout, "请选择规格~").show();
                    return;
                }
                // position 0代表添加店铺
                if (confirmListener != null) {
                    // Sends the raw joined spec names. Buy now sends the same names with a label
                    // in front.
                    confirmListener.onConfirm(v, 0, sku, String.valueOf(amount), specText.toString());
                }
                dismiss();
            }
        });
        sureShopLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (amountLayout.amountEditText.getText().toString().length() == 0 || amountLayout.amountEditText.getText().toString().equals("0")) {
                    // 说明输入数量为空
                    new Toast2Utils(context, R.layout.toast_layout, "请输入数量").show();
                    return;
                }
                if (sku == null) {
                    // 说明规格未选择
                    new Toast2Utils(context, R.layout.toast_layout, "请选择规格~").show();
                    return;
                }
                // position 1代表立即购买
                if (confirmListener != null) {
                    // Position 1 receives specText prefixed with a label, unlike positions 0 and
                    // 2.
                    confirmListener.onConfirm(v, 1, sku, String.valueOf(amount), "规格: " + specText.toString());
                }
                dismiss();
            }
        });
        // Cart confirm skips the amount and sku checks, so the listener can receive a null sku.
        shopcartOkLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onSingleClick(View v) {
                // position 2代表确定
                if (confirmListener != null) {
                    confirmListener.onConfirm(v, 2, sku, String.valueOf(amount), specText.toString());
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Finishes by calling initData, because building the spec and amount rows needs these views.
     * The back button and price view ids come from another module's R class.
     */
    protected void findViews(){
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        allLayout = (LinearLayout) findViewById(R.id.ll_all);
        cancelImage = (ImageView) findViewById(R.id.iv_cancel);
        productImage = (ImageView) findViewById(R.id.iv_product);
        backView = (ImageView) findViewById(com.lanmetra.module_repair.R.id.iv_back);
        nameView = (TextView) findViewById(R.id.tv_name);
        priceView = (TextView) findViewById(com.lanmetra.module_repair.R.id.tv_price);
        sureShopLayout = (LinearLayout) findViewById(R.id.ll_sure_shop);
        addShopLayout = (LinearLayout) findViewById(R.id.ll_add_shop);
        buyShopView = (TextView) findViewById(R.id.tv_buy_shop);
        sellOutView = (TextView) findViewById(R.id.tv_sell_out);
        shopcartOkLayout = (LinearLayout) findViewById(R.id.tv_shopcart_ok);
        accessoriesOkLayout = (LinearLayout) findViewById(R.id.tv_accessories_ok);
        scrollLineLayout = (LinearLayout) findViewById(R.id.tv_scrollViewLine);
        tagView = (TextView) findViewById(R.id.tv_tag);
        initData();
    }

    public void setOnPeiJianDetailConfirmListener(OnPeiJianDetailConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * position is 0 for add to cart, 1 for buy now and 2 for cart confirm. amount arrives as the
     * decimal string of the current quantity.
     */
    public interface OnPeiJianDetailConfirmListener {
        public void onConfirm(View clickView, int position, AccessoryShopBean.DataBean.SkuListBean sku, String amount, String specText);
    }
}
