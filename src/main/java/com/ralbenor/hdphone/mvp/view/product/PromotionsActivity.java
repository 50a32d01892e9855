/*
 * Shows a promotion bundle for one product in a list of rows of view types 1, 2 and 3, followed by
 * one type-4 row for each accessory (pat), and every row points at the same package data object.
 * The product id from the intent starts request 135169. The presenter's onResponseSuccess then
 * routes each reply by its tag (135169 to 135172) to a handler that either fills the list or opens
 * a spec dialog. Dialog results and checkbox clicks are written into the shared model and into
 * selectedProduct, selectedPats and serviceIds. addToShopCart and goToOrder later turn those
 * fields into a batch cart request or an order intent. An RxBus event from the cart rewrites
 * serviceIds and the service text.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.hdphone.bean.PhoneServicesBean;
import com.ralbenor.hdphone.dialog.PartServiceDialog;
import com.ralbenor.hdphone.dialog.PhoneServiceDialog;
import com.ralbenor.hdphone.mvp.contract.product.PromotionsContract;
import com.ralbenor.hdphone.mvp.entity.product.PatSpecBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductPackageBean;
import com.ralbenor.hdphone.mvp.entity.service.ProductServiceBean;
import com.ralbenor.hdphone.mvp.entity.shopcart.ShopcartSpecInfo;
import com.ralbenor.hdphone.mvp.presenter.product.PromotionsPresenterImpl;
import com.ralbenor.hdphone.mvp.view.product.adapter.PromotionsAdapter;
import com.ralbenor.hdphone.utils.SaveListUtils;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the MVP view for the promotions presenter and as the title bar listener. The presenter
 * reports results through onResponseSuccess, onResponseError, onMergedSuccess and the request
 * lifecycle hooks.
 */
public class PromotionsActivity extends BaseMvpActivity<PromotionsContract.IPromotionsPresenter>
        implements PromotionsContract.IPromotionsView, TitleBar.OnTitleClickListener {

    private RecyclerView recyclerView;
    private TextView addShopCartButton;
    private TextView buyButton;
    private ImageView shopCartIcon;
    private PromotionsAdapter adapter;
    /**
     * Backing list of the adapter. Rows are appended in the order set by handlePromotionsData, and
     * each row holds the same package data object.
     */
    private List<ProductPackageBean> items;

    /**
     * 按配件商品Id存放已选的规格数据
     */
    private HashMap<String, List<PhoneServicesBean.Services>> selectedServices = new HashMap<>();
    /**
     * 促销套餐数据
     */
    private ProductPackageBean.ProductPackageData productData;
    /**
     * 用于存放手机服务中选中的服务Id
     */
    private List<String> serviceIds;
    /**
     * 页面传入的商品Id
     */
    private String productId;
    /**
     * 当前请求配件规格数据的商品Id
     */
    private String currentProductId;

    /**
     * Last confirmed quantity for each accessory product id, used as the starting count when that
     * accessory's spec dialog opens again.
     */
    private HashMap<String, Integer> serviceCounts = new HashMap<>();
    /**
     * Adapter position of the accessory row whose spec dialog is pending; handleAccessoryParams
     * subtracts 3 from it to find the pat.
     */
    private int selectedPosition;
    private TitleBar titleBar;
    /**
     * Pats checked in the list, in the order they were checked; read by addToShopCart, goToOrder,
     * isAccessorySkuValid and saveAccessoriesToCart.
     */
    private List<ProductPackageBean.ProductPackageData.PatModule.Pat> selectedPats;
    /**
     * Holds the package data while the product checkbox is set and null otherwise; getFirstProduct
     * on it tells whether a product is selected.
     */
    private ProductPackageBean.ProductPackageData selectedProduct;
    /**
     * Set by a successful 135172 reply and cleared by onRequestStart when it runs the cart
     * follow-up.
     */
    private boolean cartAdded;

    /**
     * Creates the adapter over items and routes its events. onTitleClick loads services for the
     * phone dialog, onItemClick loads accessory specs, and onPatClick and onPackageClick update
     * the selection. This must run before the first 135169 reply arrives, because
     * handlePromotionsData appends to items and notifies this adapter.
     */
    private void setupViews() {
        titleBar.setOnTitleClickListener(this);
        items = new ArrayList<>();
        adapter = new PromotionsAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setEventListener(new PromotionsAdapter.PromotionsEventListener() {
            @Override
            public void onTitleClick(String productId) {
                requestServerItem(productId);
            }

            @Override
            public void onPatClick(ProductPackageBean.ProductPackageData.PatModule.Pat item,
                                   int position, boolean isSelect) {
                updatePatSelection(item, isSelect, position);
            }

            @Override
            public void onItemClick(String productId, int position) {
                // Saved before the request so that, when the spec dialog confirms,
                // handleAccessoryParams updates the row that was clicked; a later click overwrites
                // it.
                selectedPosition = position;
                requestPatSpec(productId);
            }

            @Override
            public void onPackageClick(ProductPackageBean.ProductPackageData productData, boolean isSelect) {
                updateProductSelection(productData, isSelect);
            }
        });
        // The cart button, buy button and cart icon each go through bindClick. addToShopCart and
        // goToOrder each check login themselves.
        bindClick(addShopCartButton, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                addToShopCart();
            }
        });
        bindClick(buyButton, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                goToOrder();
            }
        });
        bindClick(shopCartIcon, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                requireLogin();
            }
        });
    }

    /**
     * Builds one cart entry with pro_type 2 for an accessory, using the SKU and quantity stored on
     * the pat by handleAccessoryParams. user_id is added only when logged in, sk is fixed at "0",
     * and deviceUuid is not used here.
     */
    private Map<String, String> buildPatParams(String userId, String deviceUuid,
                                               ProductPackageBean.ProductPackageData.PatModule.Pat patData) {
        Map<String, String> paramsList = new HashMap<>(6);
        if (UserInfoHelper.checkIsLogin()) {
            paramsList.put("user_id", userId);
        }
        paramsList.put("pro_type", "2");
        paramsList.put("pro_value", patData.getSku_id());
        paramsList.put("pro_num", patData.getNumber());
        paramsList.put("price", patData.getPrice());
        paramsList.put("sk", "0");
        Logger2.debug(className, paramsList.toString());
        return paramsList;
    }

    /**
     * Builds the cart entry with pro_type 1 for the package's first product, with quantity fixed
     * at 1 and the selected service ids joined by commas. For example, serviceIds ["5","7"] builds
     * "5,7,", which the trim below turns into "5,7". With no ids, services_id is an empty string.
     * get(0) needs a non-empty product list.
     */
    private Map<String, String> buildProductParams(String userId, String deviceUuid,
                                                   ProductPackageBean.ProductPackageData productData) {
        String serviceId = "";
        Map<String, String> paramsList = new HashMap<>(7);
        paramsList.put("driver_id", deviceUuid);
        if (UserInfoHelper.checkIsLogin()) {
            paramsList.put("user_id", userId);
        }
        if (serviceIds != null && serviceIds.size() > 0) {
            for (int i = 0; i < serviceIds.size(); i++) {
                serviceId += serviceIds.get(i) + ",";
            }
        }
        // Removes the trailing comma that the loop leaves after the last id.
        if (serviceId.contains(",")) {
            serviceId = serviceId.substring(0, serviceId.lastIndexOf(","));
        }
        Logger2.debug(className, "serve_ids: " + serviceId);
        paramsList.put("pro_type", "1");
        paramsList.put("pro_value", productData.getProduct_module().getProduct_list().get(0).getProduct_id());
        paramsList.put("pro_num", "1");
        paramsList.put("price", "" + productData.getProduct_module().getProduct_list().get(0).getPrice());
        paramsList.put("services_id", serviceId);
        Logger2.debug(className, "params: " + paramsList.toString());
        return paramsList;
    }

    /**
     * Requires login, then collects at most one product entry plus one entry for each checked
     * accessory, and sends them together as request 135172. Nothing is sent when nothing is
     * selected or when any checked pat still has SKU "0". The success follow-up runs through
     * cartAdded and onRequestStart.
     */
    private void addToShopCart() {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(this);
            return;
        }

        List<Map<String, String>> paramsList = new ArrayList<>();
        String userId = getUserId2();
        String deviceUuid = getDeviceUuid();
        if (selectedProduct != null) {
            paramsList.add(buildProductParams(userId, deviceUuid, selectedProduct));
        }
        if (selectedPats != null && selectedPats.size() > 0) {
            for (int i = 0; i < selectedPats.size(); i++) {
                paramsList.add(buildPatParams(userId, deviceUuid, selectedPats.get(i)));
            }
        }
        if (paramsList.size() < 1) {
            Logger2.debug("addShopCart", "addShopCart -- > paramsList.size() = 0 ");
            showToast("请选中一个商品或配件~");
            return;
        }
        if (!isAccessorySkuValid()) {
            showToast("配件漏选规格了哦");
            return;
        }
        if (presenter != null) {
            presenter.requestBatchPromotions(paramsList, 135172);
        } else Logger2.debug(className, "addShopCart() --> presenter is null");
    }

    /**
     * currentProductId is the key under which the dialog opened by the 135170 reply reads and
     * stores selectedServices and serviceCounts, so it always refers to the accessory clicked
     * last.
     */
    private void requestPatSpec(String productId) {
        currentProductId = productId;
        Map<String, String> paramsList = new HashMap<>(1);
        paramsList.put("product_id", productId);
        if (presenter != null) {
            presenter.requestPromotionList(paramsList, 135170);
        } else Logger2.debug(className, "getPatSpec() --> presenter is null");
    }

    /**
     * Returns the first product of the package, or null when the data, module or list is missing
     * or empty. Callers treat null as meaning no product is selected.
     */
    private ProductPackageBean.ProductPackageData.ProductModule.Product getFirstProduct(ProductPackageBean.ProductPackageData productData) {
        if (productData != null && productData.getProduct_module() != null
                && productData.getProduct_module().getProduct_list() != null
                && productData.getProduct_module().getProduct_list().size() > 0) {
            return productData.getProduct_module().getProduct_list().get(0);
        }
        return null;
    }

    /**
     * Request 135169 with the product id and user id. Its reply builds the whole list in
     * handlePromotionsData.
     */
    private void requestPromotionsData(String productId) {
        Map<String, String> paramsList = new HashMap<>(3);
        paramsList.put("product_id", productId);
        paramsList.put("user_id", getUserId2());
        if (presenter != null) {
            presenter.requestPackageList(paramsList, 135169);
        } else Logger2.debug(className, "getPromotionsData() --> presenter is null");
    }

    /**
     * Request 135171. Its reply reaches showPhoneServiceDialog through handleServiceData.
     */
    private void requestServerItem(String productId) {
        Map<String, String> paramsList = new ArrayMap<>(1);
        paramsList.put("product_id", productId);
        if (presenter != null) {
            presenter.requestServiceList(paramsList, 135171);
        } else Logger2.debug(className, "getServerItem() --> presenter is null");
    }

    /**
     * Writes a confirmed accessory spec back into the shared pat. It sets the count, the SKU (or
     * "0" when blank, which isAccessorySkuValid later rejects) and a label made of each value name
     * followed by the count. For example, values Red and 64G at count 2 give "Redx2/64Gx2".
     */
    private void handleAccessoryParams(List<PhoneServicesBean.Services> specList, int currentCount, String skuId) {
        StringBuilder sb = new StringBuilder();
        Logger2.debug(className, "处理配件参数-->" + specList.toString() + ",count -- >" + currentCount + ",skuId -- >" + skuId);
        if (items != null && items.size() > selectedPosition) {
            ProductPackageBean.ProductPackageData data = items.get(selectedPosition).getData();
            if (data != null && data.getPat_module() != null) {
                ProductPackageBean.ProductPackageData.PatModule patModule = data.getPat_module();
                List<ProductPackageBean.ProductPackageData.PatModule.Pat> pats = patModule.getPat_list();
                // Three rows come before the accessories, so adapter position minus 3 is the pat
                // index; for example, position 4 is pat 1. Positions below 3 are skipped.
                int arrayPosition = selectedPosition - 3;
                if (arrayPosition >= 0) {
                    if (pats != null && pats.size() > arrayPosition) {
                        ProductPackageBean.ProductPackageData.PatModule.Pat pat = pats.get(arrayPosition);
                        pat.setNumber(String.valueOf(currentCount));
                        pat.setSku_id(TextUtils.isEmpty(skuId) ? "0" : skuId);
                        for (PhoneServicesBean.Services services : specList) {
                            sb.append(services.getServiceName()).append("x").append(currentCount).append("/");
                        }
                        // Removes the final "/" so separators appear only between names.
                        if (sb.length() > 0) {
                            sb.delete(sb.length() - 1, sb.length());
                        }
                        pat.setDefault_spec_value(sb.toString());
                        // Refreshes only the clicked row so it shows the new label.
                        adapter.notifyItemChanged(selectedPosition);
                    }
                }
            }
        }
    }

    /**
     * Opens the accessory dialog only when the payload is a PatSpecBean; any other payload is
     * ignored.
     */
    private void handlePatSpecResult(Object obj) {
        if (obj == null) return;
        if (obj instanceof PatSpecBean) {
            PatSpecBean.PatSpecData data = ((PatSpecBean) obj).getData();
            showPartServiceDialog(data);
        }
    }

    /**
     * Replaces serviceIds with the ids confirmed in the phone service dialog and shows their names
     * and summed price. For example, A at 10 and B at 20 give "A/B ¥ 30.0". A null or empty list
     * leaves serviceIds empty and the text unchanged.
     */
    private void handleSelectedServices(List<PhoneServicesBean.Services> specList) {
        if (serviceIds == null) {
            serviceIds = new ArrayList<>();
        }
        // Cleared so that ids seeded from server_id_str or chosen earlier do not remain next to
        // the new choice.
        serviceIds.clear();
        if (specList != null && specList.size() > 0) {
            Logger2.debug(className, "选中产品参数-->" + specList.toString());
            StringBuilder sb = new StringBuilder();
            double totalPrice = 0d;
            for (int i = 0; i < specList.size(); i++) {
                PhoneServicesBean.Services services = specList.get(i);
                sb.append(services.getServiceName());
                totalPrice += services.getPrice();
                if (i != specList.size() - 1) {
                    sb.append("/");
                }
                serviceIds.add(services.getServiceId());
            }
            sb.append(" ¥ ").append(totalPrice);
            updateServiceText(sb.toString());
        }
    }

    private void handleServiceData(Object data) {
        if (data == null) return;
        if (data instanceof ProductServiceBean) {
            ProductServiceBean bean = (ProductServiceBean) data;
            Logger2.debug(className, "处理增值服务数据 -->" + bean.toString());
            showPhoneServiceDialog(bean.getData());
        }
    }

    /**
     * Appends one type-4 row for each pat, and each row carries the whole package data. A row's
     * adapter position minus 3 selects its pat.
     */
    private void addAccessoryItems(ProductPackageBean bean) {
        if (bean.getData() == null || bean.getData().getPat_module() == null) {
            return;
        }
        List<ProductPackageBean.ProductPackageData.PatModule.Pat> list = bean.getData().getPat_module().getPat_list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ProductPackageBean item = new ProductPackageBean(4);
                item.setData(bean.getData());
                items.add(item);
                adapter.notifyItemInserted(items.size() - 1);
            }
        }
    }

    private void addTitleItem(ProductPackageBean bean) {
        ProductPackageBean item = new ProductPackageBean(1);
        item.setData(bean.getData());
        items.add(item);
        adapter.notifyItemChanged(0);
    }

    private void updateTitle(ProductPackageBean bean) {
        String title = bean.getData().getTitle();
        titleBar.setTitle(title);
    }

    /**
     * Handles reply 135169 by appending rows in a fixed order: type 1, type 2, type 3, then
     * accessories. The position minus 3 mapping in handleAccessoryParams and updatePatSelection
     * depends on this order. productData is kept for showPhoneServiceDialog. A null payload only
     * shows a toast.
     */
    private void handlePromotionsData(Object obj) {
        if (obj == null) {
            showToast("数据异常");
        } else if (obj instanceof ProductPackageBean) {
            ProductPackageBean bean = (ProductPackageBean) obj;
            productData = bean.getData();
            addTitleItem(bean);
            addProductItem(bean);
            addServiceItem(bean);
            addAccessoryItems(bean);
            updateTitle(bean);
        }
    }

    private void addServiceItem(ProductPackageBean bean) {
        ProductPackageBean item = new ProductPackageBean(3);
        item.setData(bean.getData());
        items.add(item);
        adapter.notifyItemInserted(items.size() - 1);
    }

    private void addProductItem(ProductPackageBean bean) {
        ProductPackageBean item = new ProductPackageBean(2);
        item.setData(bean.getData());
        items.add(item);
        adapter.notifyItemChanged(1);
    }

    /**
     * Only the back button has an action; it closes the screen.
     */
    @Override
    public void onTitleItemClick(TitleBar.ClickType buttonType) {
        switch (buttonType) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        // Request 135172, once it has ended with an item added, marks the cart event, swaps the
        // cart icon, records the accessory SKUs and sets result code 2 for the caller.
        if (requestCode == 135172 && cartAdded) {
            // Cleared first so the follow-up runs once for each successful cart request.
            cartAdded = false;
            Logger2.debug(className, "--------加入购物车已完成-----------");
            showToast("已添加购物车");
            postEvent(createEvent("", 24577));
            shopCartIcon.setImageResource(R.drawable.icon_shopping_add);
            saveAccessoriesToCart();
            setResult(2);
        }
    }

    /**
     * Dispatches successful replies for the three query tags. Tag 135172 has no case here; its
     * success is only flagged by onResponseSuccess.
     */
    private void handleSpecRespInfo(RespInfo respInfo, int requestCode) {
        Object object;
        switch (requestCode) {
            case 135169:
                object = respInfo.getData();
                handlePromotionsData(object);
                break;
            case 135170:
                object = respInfo.getData();
                handlePatSpecResult(object);
                break;
            case 135171:
                object = respInfo.getData();
                handleServiceData(object);
                break;
        }
    }

    /**
     * Requires login (dialog with code 1), then passes the selection to SureCommodityOrderActivity
     * as JSON extras. The three StringBuffers feed only the debug log, except that
     * serviceStringBuffer also becomes serverIds. When a product is selected but serviceIds is
     * empty, serverIds falls back to "3,".
     */
    private void goToOrder() {
        if (!UserInfoHelper.checkIsLogin()) {
            LoginManager.getInstance().loginDialogWithCode((Activity) context, 1);
            return;
        }
        Intent intent;
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer serviceStringBuffer = new StringBuffer();//服务
        StringBuffer peijianStringBuffer = new StringBuffer();
        if (getFirstProduct(selectedProduct) != null) {
            stringBuffer.append(getFirstProduct(selectedProduct).getProduct_id());
            stringBuffer.append(":");
            stringBuffer.append("1");
            stringBuffer.append(",");
            // Each id is followed by a comma, so ["5","7"] becomes "5,7," and keeps its trailing
            // comma in the extra.
            if (serviceIds != null && serviceIds.size() > 0) {
                for (String id : serviceIds) {
                    serviceStringBuffer.append(id).append(",");
                }
            } else {
                serviceStringBuffer.append("3,");
            }
        }

        if (selectedPats != null && selectedPats.size() > 0) {
            for (int i = 0; i < selectedPats.size(); i++) {
                ProductPackageBean.ProductPackageData.PatModule.Pat data = selectedPats.get(i);
                if (data != null) {
                    peijianStringBuffer.append(data.getSku_id())
                            .append(":")
                            .append(data.getNumber())
                            .append(",");
                }
            }
        }
        // Checked after the buffers are filled. With neither a product nor an accessory selected,
        // the method returns before any intent extras are set.
        if (selectedProduct == null && (selectedPats == null || selectedPats.size() < 1)) {
            showToast("请选中一个商品或配件~");
            return;
        }
        if (!isAccessorySkuValid()) {
            showToast("配件漏选规格了哦");
            return;
        }
        //商品参数 商品id  购买件数
        intent = new Intent(this, SureCommodityOrderActivity.class);
        if (getFirstProduct(selectedProduct) != null) {
            // extra_phone_str is a one-element JSON array holding productId, num "1" and
            // serverIds.
            JSONArray shoujiJSONArray = new JSONArray();
            ParamsMap shoujiParamsMap = new ParamsMap();
            shoujiParamsMap.putOptWithEmpty("productId", getFirstProduct(selectedProduct).getProduct_id());
            shoujiParamsMap.putOptWithEmpty("num", "1");
            shoujiParamsMap.putOptWithEmpty("serverIds", serviceStringBuffer.toString());
            try {
                shoujiJSONArray.put(new JSONObject(shoujiParamsMap));
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("extra_phone_str", shoujiJSONArray.toString());
        }
        if (selectedPats != null && selectedPats.size() > 0) {
            // extra_accessory_str holds one object for each non-null checked pat, with its skuId,
            // num and productType "2".
            JSONArray peijianJSONArray = new JSONArray();
            for (int i = 0; i < selectedPats.size(); i++) {
                ProductPackageBean.ProductPackageData.PatModule.Pat data = selectedPats.get(i);
                if (data != null) {
                    ParamsMap peijianParamsMap = new ParamsMap();
                    peijianParamsMap.putOptWithEmpty("skuId", data.getSku_id());
                    peijianParamsMap.putOptWithEmpty("num", data.getNumber());
                    peijianParamsMap.putOptWithEmpty("productType", "2");//配件的商品类型
                    try {
                        peijianJSONArray.put(new JSONObject(peijianParamsMap));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            intent.putExtra("extra_accessory_str", peijianJSONArray.toString());
        }

        intent.putExtra("fromWhere", "1");
        Logger2.debug(className, "shouji_str-->" + stringBuffer.toString() + ";peijian_str-->" + peijianStringBuffer.toString()+
                ";server_str-->" + serviceStringBuffer.toString());
        startActivityIfResolvable(intent);
    }

    /**
     * Shows the server's business message for the three query tags; a failed 135172 cart request
     * is only logged.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        Logger2.debug(className, "onFailed -->" + respInfo + ";reqTag -->" + requestCode);
        switch (requestCode) {
            case 135169:
                showToast(respInfo.getBusinessMsg());
                break;
            case 135170:
                showToast(respInfo.getBusinessMsg());
                break;
            case 135171:
                showToast(respInfo.getBusinessMsg());
                break;
            default:
                break;
        }
    }


    /**
     * Routes the payload by tag, then flags a 135172 success so onRequestStart can show the toast,
     * post event 24577 and set the result.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        handleSpecRespInfo(respInfo, requestCode);
        if (requestCode == 135172) cartAdded = true;
    }

    /**
     * Merged replies are logged and then handled the same way as errors.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        Logger2.debug(className, "onError -->" + respInfo + ";reqTag -->" + requestCode);
        onResponseError(respInfo, requestCode);
    }

    @Override
    public void onRequestEnd(int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void initData2() {
        // Binds the views that setupViews and the row handlers use; these must be set before
        // setupViews runs.
        titleBar = findViewById(R.id.titlebar);
        recyclerView = findViewById(R.id.rv_promotions_list);
        addShopCartButton = findViewById(R.id.tv_product_promotions_add_shop_cart);
        buyButton = findViewById(R.id.tv_product_promotions_buy);
        shopCartIcon = findViewById(R.id.iv_shop_cart);
    }

    @Override
    public void initListener() {
        // Requests made while presenter is still null are only logged and never sent.
        presenter = new PromotionsPresenterImpl(this);
    }

    /**
     * Reads the "productId" intent extra and passes it to request 135169 as it is, even when it is
     * null.
     */
    private void initData7() {
        productId = getIntent().getStringExtra("productId");
        requestPromotionsData(productId);
    }

    @Override
    public void initRequest() {
        // setupViews must come first, because the request it is followed by fills items through
        // the adapter it creates.
        setupViews();
        initData7();
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_activity_promotions;
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        // Only event 24581 (a spec change in the cart) is handled; other codes are ignored.
        switch (event.code) {
            case 24581:
                onShopCartSpecChanged(event);
                break;
            default:
                break;
        }
    }

    /**
     * Returns false as soon as any checked pat has SKU "0", which handleAccessoryParams stores
     * when the dialog returned no SKU. A null pat compares as "" and passes. Returns true when
     * nothing is checked.
     */
    private boolean isAccessorySkuValid() {
        if (selectedPats != null && selectedPats.size() > 0) {
            for (ProductPackageBean.ProductPackageData.PatModule.Pat pat : selectedPats) {
               if (TextUtils.equals(pat != null ? pat.getSku_id() : "","0")) {
                   return false;
               }
            }
        }
        return true;
    }

    /**
     * 记录已加入购物车的配件 skuId
     */
    private void saveAccessoriesToCart() {
        // Adds each non-empty SKU of the checked pats to the static SaveListUtils.skuIdList. That
        // list lives beyond this screen, and this method does not filter repeats.
        if (selectedPats != null && selectedPats.size() > 0) {
            for (ProductPackageBean.ProductPackageData.PatModule.Pat pat : selectedPats) {
                String skuId = pat.getSku_id();
                Logger2.debug(className, "在购物车选中配件数据 skuId———————>" + skuId);
                if (!TextUtils.isEmpty(skuId))
                    SaveListUtils.skuIdList.add(pat.getSku_id());
            }
        }
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    /**
     * The cart icon only prompts for login; when the user is already logged in, nothing happens
     * here.
     */
    private void requireLogin() {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(this);
        }
    }

    /**
     * Checks contains before adding or removing, so selectedPats holds each pat at most once. It
     * then copies the checked state onto the pat at position minus 3 in the shared model.
     */
    private void updatePatSelection(ProductPackageBean.ProductPackageData.PatModule.Pat item, boolean isSelect, int position) {
        if (selectedPats == null) {
            selectedPats = new ArrayList<>();
        }
        if (isSelect) {
            if (!selectedPats.contains(item)) {
                selectedPats.add(item);
            }
        } else {
            if (selectedPats.contains(item)) {
                selectedPats.remove(item);
            }
        }
        if (items.size() > position) {
            ProductPackageBean.ProductPackageData data = items.get(position).getData();
            if (null != data && data.getPat_module() != null) {
                ProductPackageBean.ProductPackageData.PatModule patModule = data.getPat_module();
                List<ProductPackageBean.ProductPackageData.PatModule.Pat> pats = patModule.getPat_list();
                int arrayPosition = position - 3;
                if (pats != null && pats.size() > arrayPosition) {
                    ProductPackageBean.ProductPackageData.PatModule.Pat pat = pats.get(arrayPosition);
                    pat.setSelect(isSelect);
                }
            }
        }
    }

    /**
     * Sets or clears selectedProduct. serviceIds is seeded from the product's server_id_str only
     * while it is still null, so ids chosen later in the dialog or received from the cart are not
     * overwritten. For example, "5,7" becomes ["5","7"] and "5" becomes ["5"].
     */
    private void updateProductSelection(ProductPackageBean.ProductPackageData productData, boolean isSelect) {
        if (isSelect) {
            selectedProduct = productData;
        } else {
            selectedProduct = null;
        }
        if (serviceIds == null && getFirstProduct(selectedProduct) != null) {
            String serverId = getFirstProduct(selectedProduct).getServer_id_str();
            if(!TextUtils.isEmpty(serverId)) {
                serviceIds = new ArrayList<>();
                if (serverId.contains(",")) {
                    String[] str = serverId.split(",");
                    serviceIds = new ArrayList<>(Arrays.asList(str));
                } else {
                    serviceIds.add(serverId);
                }
            }
        }
        // All rows share one data object, so row 0's data is the package, and the first product's
        // select flag follows the checkbox.
        ProductPackageBean.ProductPackageData productPackageData = items.get(0).getData();
        if (productPackageData != null) {
            getFirstProduct(productPackageData).setSelect(isSelect);
        }
    }

    /**
     * Converts accessory spec data into the PhoneServicesBean shape that PartServiceDialog reads,
     * with each spec value becoming a Services entry priced at 0. The quantity starts from
     * serviceCounts for currentProductId, or 1 when there is none.
     */
    private void showPartServiceDialog(PatSpecBean.PatSpecData data) {
        if (data == null) return;
        Logger2.debug(className, "获取配件规格数据 -->" + data.toString());
        PhoneServicesBean item = new PhoneServicesBean();
        item.setPrice(data.getPrice());
        item.setProductImage(data.getMain_pic());
        item.setInstruction(data.getPat_cw());
        item.setProductName(data.getProduct_name());
        Integer count = serviceCounts.get(currentProductId);
        item.setCount(count == null ? 1 : count);
        List<PhoneServicesBean.Spec> specList = new ArrayList<>();
        List<PatSpecBean.PatSpecData.ProductSpec> productSpecs = data.getProduct_spec();
        if (productSpecs == null) productSpecs = new ArrayList<>();
        for (int i = 0; i < productSpecs.size(); i++) {
            PhoneServicesBean.Spec spec = new PhoneServicesBean.Spec();
            PatSpecBean.PatSpecData.ProductSpec productSpec = productSpecs.get(i);
            spec.setSpecName(productSpec.getSp_name());
            List<PhoneServicesBean.Services> servicesList = new ArrayList<>();
            List<PatSpecBean.PatSpecData.ProductSpec.ProductSpecValue> valueList = productSpec.getValue();
            for (int j = 0; j < valueList.size(); j++) {
                PatSpecBean.PatSpecData.ProductSpec.ProductSpecValue value = valueList.get(j);
                PhoneServicesBean.Services services = new PhoneServicesBean.Services();
                services.setServiceId(value.getSp_value_id());
                services.setServiceName(value.getSp_value_name());
                services.setPrice(0d);
                // Restores earlier choices for this accessory by matching value ids against
                // selectedServices. With no saved list, the first value of each spec is
                // preselected; with a saved list, values that do not match stay unselected.
                List<PhoneServicesBean.Services> templist = selectedServices.get(currentProductId);
                if (!BeanUtils.isEmpty(templist)) {
                    for (PhoneServicesBean.Services temp : templist) {
                        if (services.getServiceId().equals(temp.getServiceId())) {
                            services.setSelected(temp.isSelected());
                            break;
                        }
                    }
                } else {
                    services.setSelected(j == 0);
                }
                servicesList.add(services);
            }
            specList.add(spec);
            spec.setServicesList(servicesList);
        }
        item.setSpecList(specList);
        PartServiceDialog partServiceDialog = new PartServiceDialog(this, item,data.getSku_list());
        partServiceDialog.setCallback(new PartServiceDialog.ICallback() {
            @Override
            public void onSpecClick(int position, PhoneServicesBean.Spec spec) {
                boolean isServices = spec.isServices();
                //点击参数中的服务选项
                if (isServices) {
                    if (partServiceDialog != null) partServiceDialog.showServicePanel();
                }
            }

            // Stores the confirmed values and a count of at least 1 under currentProductId so
            // reopening the dialog shows them again, then writes them into the accessory row.
            @Override
            public void onBuy(List<PhoneServicesBean.Services> specList, int count, String accessoryManCode) {
                if (partServiceDialog != null && partServiceDialog.isShowing()) {
                    partServiceDialog.dismiss();
                }
                selectedServices.put(currentProductId, specList);
                if (count < 1) count = 1;
                serviceCounts.put(currentProductId, count);
                handleAccessoryParams(specList, count, accessoryManCode);
            }
        });
        partServiceDialog.show();
    }

    /**
     * Builds the phone dialog from the stored package's first product. It makes one group for each
     * product spec, with its first value preselected and priced at 0, plus a final group flagged
     * isServices that lists server_list from reply 135171. Returns without a dialog when
     * productData has no products.
     */
    private void showPhoneServiceDialog(ProductServiceBean.DataBean item) {
        if (productData == null || productData.getProduct_module() == null
                || BeanUtils.isEmpty(productData.getProduct_module().getProduct_list()))
            return;
        PhoneServicesBean phoneServicesBean = new PhoneServicesBean();
        phoneServicesBean.setFreight_title(item.getFreight_title());
        phoneServicesBean.setPrice(productData.getProduct_module().getProduct_list().get(0).getPrice());
        phoneServicesBean.setProductImage(productData.getProduct_module().getProduct_list().get(0).getMain_pic());
        phoneServicesBean.setFreight_content(item.getFreight_content());
        phoneServicesBean.setInstruction(productData.getProduct_module().getProduct_cw_value());
        phoneServicesBean.setProductName(productData.getProduct_module().getProduct_list().get(0).getProduct_name());
        List<PhoneServicesBean.Spec> list = new ArrayList<>();
        List<ProductPackageBean.ProductPackageData.ProductModule.Product.Spec> specList = productData.getProduct_module()
                .getProduct_list().get(0).getSpec_list();
        if (specList == null) specList = new ArrayList<>();
        for (int i = 0; i < specList.size(); i++) {
            PhoneServicesBean.Spec spec = new PhoneServicesBean.Spec();
            ProductPackageBean.ProductPackageData.ProductModule.Product.Spec spec1 = productData.getProduct_module()
                    .getProduct_list().get(0).getSpec_list().get(i);
            spec.setSpecName(spec1.getSp_name());
            List<PhoneServicesBean.Services> servicesList = new ArrayList<>();
            List<ProductPackageBean.ProductPackageData.ProductModule.Product.Spec.SpValue> spValues = spec1.getValue();
            for (int j = 0; j < spValues.size(); j++) {
                ProductPackageBean.ProductPackageData.ProductModule.Product.Spec.SpValue spValue = spValues.get(j);
                PhoneServicesBean.Services services = new PhoneServicesBean.Services();
                services.setServiceName(spValue.getSp_value_name());
                services.setPrice(0d);
                services.setSelected(j == 0);
                servicesList.add(services);
            }
            list.add(spec);
            spec.setServicesList(servicesList);
        }
        PhoneServicesBean.Spec spec = new PhoneServicesBean.Spec();
        spec.setSpecName("服务");
        spec.setServices(true);
        spec.setServicesIconId(R.drawable.icon_question_mark);
        List<ProductServiceBean.DataBean.ServerListBean> server_list = item.getServer_list();
        List<PhoneServicesBean.Services> servicesList = new ArrayList<>();
        for (int i = 0; i < server_list.size(); i++) {
            ProductServiceBean.DataBean.ServerListBean serviceListBean = server_list.get(i);
            PhoneServicesBean.Services services = new PhoneServicesBean.Services();
            services.setServiceName(serviceListBean.getServer_name2());
            services.setPrice(serviceListBean.getServer_price());
            services.setServiceId(serviceListBean.getServer_id());
            // The first service is always preselected, and any other service whose id is in
            // serviceIds is also selected, so earlier choices show again.
            services.setSelected(i == 0);
            if (!BeanUtils.isEmpty(serviceIds) && i != 0) {
                for (String id : serviceIds) {
                    if (services.getServiceId().equals(id)) {
                        services.setSelected(true);
                    }
                }
            }
            servicesList.add(services);
        }
        spec.setServicesList(servicesList);
        list.add(spec);
        phoneServicesBean.setSpecList(list);
        PhoneServiceDialog phoneServiceDialog = new PhoneServiceDialog(this, phoneServicesBean);
        phoneServiceDialog.setCallback(new PhoneServiceDialog.ICallback() {
            @Override
            public void onSpecClick(int position, PhoneServicesBean.Spec spec) {
                boolean isServices = spec.isServices();
                //点击参数中的服务选项
                if (isServices) {
                    // Clicking the service group opens the dialog's carriage panel instead of the
                    // normal behaviour.
                    if (phoneServiceDialog != null) phoneServiceDialog.showCarriagePanel();
                }
            }

            @Override
            public void onBuy(List<PhoneServicesBean.Services> specList) {
                if (phoneServiceDialog != null && phoneServiceDialog.isShowing()) {
                    phoneServiceDialog.dismiss();
                }
                handleSelectedServices(specList);
            }
        });
        phoneServiceDialog.show();
    }

    /**
     * Syncs with a spec change made in the cart. serviceIds is replaced by the cart's list, names
     * are joined with "/", and the price adds up only the cart services whose id is in that list.
     * For example, names A and B with infos of 10 (selected) and 5 (not selected) give "A/B ¥
     * 10.0". Payloads that are not ShopcartSpecInfo are ignored.
     */
    private void onShopCartSpecChanged(RxBusEvent event) {
        Logger2.debug(className, "在购物车修改商品的规格后同步更新促销页面的商品数据");
        Object object = event.data;
        if (object == null || !(object instanceof ShopcartSpecInfo)) return;
        ShopcartSpecInfo data = (ShopcartSpecInfo) object;
        serviceIds = data.getServicesId();
        List<String> servicesNames = data.getServicesName();
        StringBuilder sb = new StringBuilder();
        if (servicesNames != null && servicesNames.size() > 0) {
            for (int i = 0; i < servicesNames.size(); i++) {
                sb.append(servicesNames.get(i)).append("/");
            }
            if (sb.toString().endsWith("/")) {
                sb.delete(sb.length() - 1, sb.length());
            }
        }
        List<ShopcartSpecInfo.ServicesInfo> mServicesInfoList = data.getmServicesInfoList();
        if (mServicesInfoList != null && mServicesInfoList.size() > 0) {
            double price = 0d;
            for (int i = 0; i < mServicesInfoList.size(); i++) {
                if (serviceIds.contains(mServicesInfoList.get(i).getServer_id())) {
                    price += mServicesInfoList.get(i).getServer_price();
                }
            }
            sb.append(" ¥ ").append(price);
        }
        updateServiceText(sb.toString());
    }

    /**
     * Stores the text on the first product of row 1's data, which is the shared package, and
     * refreshes only row 1.
     */
    private void updateServiceText(String serverstr) {
        if (items != null && items.size() > 0) {
            ProductPackageBean.ProductPackageData data = items.get(1).getData();
            ProductPackageBean.ProductPackageData.ProductModule.Product product = getFirstProduct(data);
            product.setServer_str(serverstr);
            adapter.notifyItemChanged(1);
        }
    }

}
