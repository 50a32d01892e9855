/*
 * Shows one accessory product's detail page and drives the cart, purchase, customer-service and
 * share actions from it. readIntent fills the product fields from intent extras. loadDetail,
 * loadCartNum and addToCart send presenter requests tagged 217093, 217092 and 217094, and each
 * presenter callback switches on that tag to reach bindDetail, updateCartNum, addToCartResult or
 * the error views. bindDetail rebuilds the items list the adapter renders and may preselect a SKU.
 * The spec dialog then writes selectedSku, quantity and attrName, which addToCart and goToOrder
 * read, while the bitmap helpers let AccessoryShopScreenShotListener turn a screenshot plus
 * qrCodeBitmap into a shared and saved image.
 */
package com.ralbenor.hdphone.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.AccessoryShopAdapter;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.dialog.AccessoryServiceDialog;
import com.ralbenor.hdphone.dialog.XWPeiJianPopMenuDialog;
import com.ralbenor.hdphone.entity.AccessoryMultipleItem;
import com.ralbenor.hdphone.mvp.contract.accessory.AccessoryContract;
import com.ralbenor.hdphone.mvp.entity.accessory.AccessoryDetailAddShopCartBean;
import com.ralbenor.hdphone.mvp.entity.accessory.PatShopCartNumBean;
import com.ralbenor.hdphone.mvp.presenter.accessory.AccessoryPresenterImpl;
import com.ralbenor.hdphone.mvp.view.shopcart.ShoppingCartActivity;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.hdphone.utils.SaveListUtils;
import com.ralbenor.hdphone.view.MyLinearLayoutManager;
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.logic.core.customer.CustomerCallback;
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams;
import com.ralbenor.platformsdk.logic.core.customer.CustomerServicesUrlBean;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ShareDialog;
import com.ralbenor.platformsdk.ui.base.dialog.ShootShareDialog;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ShareUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tbruyelle.rxpermissions2.Permission;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the page state shared by the presenter callbacks, the spec dialog and the click handlers.
 * The view fields stay null until findViews runs from initView2, and the request methods do
 * nothing until initListener assigns presenter.
 */
@PageInfo(id = 10061, name = "配件详情")
@NBSInstrumented
public class AccessoryShopActivity extends BaseMvpActivity<AccessoryContract.IAccessoryPresenter>
        implements AccessoryContract.IAccessoryView{
    private LinearLayout netLayout;
    private RelativeLayout bottomLayout;
    private TextView refreshNetView, soldOutView, goCartView, contactView, addCartView, buyNowView, cartNumView, productNameView, unreadView;
    private RecyclerView recyclerView;
    private MyLinearLayoutManager layoutManager;
    private AccessoryShopAdapter adapter;
    /**
     * Created here and handed to the adapter in initRecycler, so bindDetail refills this same list
     * in place and then notifies the adapter; row index 2 is the row whose attribute text shows
     * the current selection.
     */
    private List<AccessoryMultipleItem> items = new ArrayList<>();

    private String productId, productName, type, mainPic, sourceAction, shareMethod, skuId, shareTitle, price, subTitle;
    private String tagId;
    /**
     * Stays null until the spec dialog confirms a SKU or bindDetail matches the incoming tag_id;
     * while it is null, the add-to-cart and buy-now buttons open the spec dialog instead of
     * acting.
     */
    private AccessoryShopBean.DataBean.SkuListBean selectedSku = null;
    /**
     * quantity starts at "1" and attrName empty unless readIntent finds isSelectAttr; skCode is
     * replaced by the sk extra, which may be absent, so addToCart tests it with TextUtils.isEmpty
     * before sending it.
     */
    private String skCode = "",quantity = "1",attrName = "";
    private boolean selectAttr;
    private LinearLayout buyLayout;
    private ImageView backView;
    /**
     * addToCart sets this before sending and checks it at its start, so a second tap while the
     * add-to-cart request is pending sends nothing; onRequestStart clears it for that request's
     * tag.
     */
    private boolean requesting = false;
    private AccessoryShopBean.DataBean productData;
    private RelativeLayout topLayout;
    private int screenWidth;
    /**
     * Any callbacks posted to this handler are dropped in onDestroy.
     */
    private Handler handler = new Handler();



    /**
     * Starts as the base share URL, and readIntent appends the product id; both share builders
     * recompute it from the base, so this initial value mainly feeds the null check in
     * showShareDialog.
     */
    private String shareUrl = GlobalHttpUrlConfig.ShareUrlConfig.ACCESSORY_SHARE_URL;
    /**
     * One listener is shared by every share action on this page. onResult reports shareMethod,
     * which only the ShareDialog clicks assign, so it carries whatever value the last such click
     * set.
     */
    private ZLJShareListener shareListener = new ZLJShareListener() {
        @Override
        public void onCancel(ThirdShareEnum platform) {
            AppConfigUtils.hideKeyboard(AccessoryShopActivity.this);
            showToast("您已取消分享~");

        }

        @Override
        public void onError(ThirdShareEnum platform, Throwable throwable) {
            AppConfigUtils.hideKeyboard(AccessoryShopActivity.this);
            Logger2.error(className, "onError ", throwable);
            showToast("您的图片分享失败啦,请重试~");
        }

        @Override
        public void onResult(ThirdShareEnum platform) {
            showToast("您的图片分享成功啦~");
            ZLJDataTracker.getInstance().newDataProperty(AccessoryShopActivity.this, "share_page").putString("event_type", "click")
                    .putPageClass("page_id", AccessoryShopActivity.class).putString("share_method", shareMethod).putString("goods_id", productId).send();
            SensorDataTracker.getInstance().newSensorData("share").withPageInfoClass(AccessoryShopActivity.class).withString("share_method", shareMethod).withString("goods_id", productId).withString("share_type", "分享商品").track();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_accessory_shop;
    }

    /**
     * readIntent must run first because loadDetail in initShopData reads productId, skuId and
     * type; bindListeners creates the adapter in initRecycler before it registers the item-child
     * listener on it.
     */
    @Override
    public void initRequest() {
        readIntent();
        initShopData();
        bindListeners();
    }

    /**
     * loadDetail, loadCartNum and addToCart return immediately while presenter is null, so any
     * request attempted before this runs is skipped without notice.
     */
    @Override
    public void initListener() {
        presenter = new AccessoryPresenterImpl(this);
    }


    /**
     * Copies the extras as they are, so a value is null when its extra is missing; bindDetail
     * later replaces the product name shown, mainPic and the share fields with server data.
     */
    private void readIntent() {
        Intent intent = getIntent();
        productId = intent.getStringExtra("product_id");
        skuId = intent.getStringExtra("extra_sku_id");
        shareUrl = shareUrl +productId;
        productName = intent.getStringExtra("product_name");
        mainPic = intent.getStringExtra("main_pic");
        type = intent.getStringExtra("type");
        sourceAction = intent.getStringExtra("sourceAction");
        skCode = intent.getStringExtra("sk");
        selectAttr = intent.getBooleanExtra("isSelectAttr",false);
        // The preselection extras are read only when isSelectAttr is true; otherwise quantity
        // keeps "1", attrName stays empty and tagId stays null, and bindDetail builds a default
        // label instead of matching a SKU.
        if(selectAttr){
            //有已选条件
            quantity = intent.getStringExtra("selectAttrNum");
            tagId = intent.getStringExtra("tag_id");
            attrName = intent.getStringExtra("selectAttrName");
        }
    }

    /**
     * Sends the detail request first, then fills in defaults and measures the screen; screenWidth
     * is passed to every AccessoryMultipleItem that bindDetail builds.
     */
    private void initShopData() {
        loadDetail();
        if (TextUtils.isEmpty(sourceAction)) {
            sourceAction = "其他";
        }
        // Shows the name from the intent right away so the title isn't blank while the detail
        // loads; bindDetail replaces it with the server's name.
        if (!TextUtils.isEmpty(productName)) {
            productNameView.setText(productName);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;


    }

    private void initRecycler() {
        // A zero change duration makes the row refresh after a spec choice (notifyItemChanged)
        // redraw at once instead of cross-fading.
        recyclerView.getItemAnimator().setChangeDuration(0);
        layoutManager = new MyLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AccessoryShopAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void bindListeners() {
        // initRecycler has to run first because it creates adapter, which the item-child listener
        // below is attached to.
        initRecycler();
        bindClick(refreshNetView, o -> refreshDetail(o));
        bindClick(backView,o->onBackClick(o));
        bindClick(goCartView,o->onCartClick(o));
        bindClick(contactView,o->onContactClick(o));
        bindClick(addCartView,o->onAddCartClick(o));
        bindClick(buyNowView,o->onBuyNowClick(o));
        bindClick(soldOutView,o->onSoldOutClick(o));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        bindClickById(R.id.ll_share, o -> onShareClick(o));
    }

    private void refreshDetail(Object o) throws Exception {
        loadDetail();
    }

    private void onBackClick(Object o) throws Exception{
        finish();
    }

    private void onCartClick(Object o)throws Exception {
        goToShoppingCart();
    }

    private void onContactClick(Object o) throws Exception{
        startCustomerService();
    }
    /**
     * With no SKU chosen yet, the spec dialog opens for row 2, the row whose attribute text
     * bindDetail fills. Confirming there updates that label and then acts on the dialog's action
     * type.
     */
    private void onAddCartClick(Object o) throws Exception{
        if(selectedSku == null)
            showSpecDialog(2);
        else addToCart();
    }
    private void onBuyNowClick(Object o)throws Exception {
        // Login is checked here before anything else, while the add-to-cart path leaves the login
        // check to addToCart itself.
        if(!isLogin()){
            LoginManager.getInstance().loginDialog(this);
            return;
        }

        if(selectedSku == null)
            showSpecDialog(2);
        else goToOrder();
    }
    private void onSoldOutClick(Object o) throws Exception{
        showToast("已下架~");
    }

    /**
     * position is the adapter position of the tapped row and is used directly as an index into
     * items, so the adapter must keep showing exactly this list. tv_standard opens the spec dialog
     * for that row, and iv_go shows that row's server list.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.tv_standard) {
            showSpecDialog( position);
        } else if (id == R.id.iv_go) {
            List<AccessoryShopBean.DataBean.ServerBean> serviceData = items.get(position).getData().getServer();
            AccessoryServiceDialog dialog = new AccessoryServiceDialog(this, serviceData);
            dialog.show();
        }
    }

    private void onShareClick(Object o) throws Exception {
        showShareDialog();
    }

    /**
     * Assigned only in CreateCodeWithLogo.onPostExecute, as a 200×200 scaled QR code. The
     * screenshot listener does nothing while it is null, and onDestroy recycles it.
     */
    Bitmap qrCodeBitmap;


    /**
     * Returns a new bitmap as wide as source and taller by the QR code's width plus 20dp. It holds
     * a white fill, source at the top, the QR code 24dp from the left and 12dp below source, and
     * two text lines ending 20dp from the right edge. For a 1080×1920 source and a 200px code at
     * 3px per dp, the result is 1080×2180, the code spans y 1956 to 2156, and the text baselines
     * sit at 2030 and 2090. source is recycled, so callers must not touch it afterwards.
     */
    final Bitmap addQrCode(Bitmap source, Bitmap qrCode) {
        Rect bounds = new Rect();
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(this, R.color.black));
        textPaint.setTextSize(DimenUtil.dp2px(this, 7.0F));
        // Only the first line is measured, and its width sets the x position shared by both lines,
        // so the second line starts at the same x.
        textPaint.getTextBounds("长按图片识别二维码", 0, "长按图片识别二维码".length(), bounds);


        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(this, R.color.white));
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // The added height uses qrCode's width, which equals its height for the 200×200
        // qrCodeBitmap the listener passes.
        Bitmap cloneSource = Bitmap.createBitmap(source.getWidth(), source.getHeight() + qrCode.getWidth() + DimenUtil.dp2px(this, 20.0F), source.getConfig());
        Canvas canvas = new Canvas(cloneSource);
        canvas.drawRect(0, 0, cloneSource.getWidth(), cloneSource.getHeight(), paint);
        int drawWidth = cloneSource.getWidth() - bounds.width() - DimenUtil.dp2px(this, 20.0F);
        int firstTextY = cloneSource.getHeight() - DimenUtil.dp2px(this, 50.0F);
        int secondTextY = cloneSource.getHeight() - DimenUtil.dp2px(this, 30.0F);
        canvas.drawText("长按图片识别二维码", drawWidth, firstTextY, textPaint);
        canvas.drawText("可查看商品详情哦~", drawWidth, secondTextY, textPaint);
        // Drawn after the white fill so the screenshot covers the top; the identity Matrix places
        // it at the origin without scaling.
        canvas.drawBitmap(source, new Matrix(), paint);
        canvas.drawBitmap(qrCode, DimenUtil.dp2px(this, 24.0F), source.getHeight() + DimenUtil.dp2px(this, 12.0F), paint);
        source.recycle();
        return cloneSource;
    }

    /**
     * Writes the bitmap as a PNG named by the current time in milliseconds into a ShopPictures
     * folder at the external storage root. It then inserts the file into MediaStore and broadcasts
     * a media-scan request for it.
     */
    final void saveImageToGallery(Context context, Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "ShopPictures");
        // mkdir creates only this last level, so it depends on the external storage root already
        // existing.
        if (!appDir.exists())
            appDir.mkdir();
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            // If writing fails, the exception is printed and the method returns without inserting
            // the image, broadcasting or showing the success toast.
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality argument 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // A failure here is printed and ignored; the scan broadcast and the success toast still
        // follow.
        try {
            //把 图片保存在相册
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(),
                    fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //通知图库更新 保存成功
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority, so the ShopPictures location must stay covered by that
        // provider's configuration.
        Uri uri = FileProvider.getUriForFile(this, "com.ralbenor.hdphone.fileprovider", file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        showToast("图片保存到本地成功");
    }

    /**
     * Builds the entrance URL and a JSON parameter string for the customer-service helper. For
     * productId 123 the URL becomes PRODUCT_DETAIL_URL followed by ?type=2&product_id=123. An
     * empty productName becomes an empty title, and price holds a value only once bindDetail has
     * run.
     */
    private void startCustomerService() {
        String entranceUrl = GlobalHttpUrlConfig.ServiceJumpUrlConfig.PRODUCT_DETAIL_URL;
        StringBuilder urlBuilder = new StringBuilder(entranceUrl);
        entranceUrl = urlBuilder.append("?type=").append("2").append("&product_id=").append(productId).toString();
        String description = "你好，我正在看: " + productName;

        String customerParams = new CustomerParams()
                .setSource("2")
                .setUserId(getUserId2())
                .setUrl(entranceUrl)
                .setDes(description)
                .setPicture(mainPic)
                .setProductType("2")
                .setProductId(productId)
                .setNote("¥" + price)
                .setTitle(TextUtils.isEmpty(productName)? "" : productName)
                .setName("配件详情")
                .toJson();
        // Each outcome maps to one action: onError and onFailure show different toasts with the
        // same default text, and success goes to customerServiceResult.
        CustomerHelper.getInstance().startCustomer(this, "zlj_entrance_product_detail_no_order", customerParams, new CustomerCallback<CustomerServicesUrlBean>() {

            @Override
            public void onError(RespInfo<CustomerServicesUrlBean> respInfo) {
                showHttpErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
            }

            @Override
            public void onFailure(RespInfo<CustomerServicesUrlBean> respInfo) {
                showResponseErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));

            }

            @Override
            public void onSuccess(RespInfo<CustomerServicesUrlBean> respInfo) {
                customerServiceResult(respInfo);
            }
        });

    }
    /**
     * Opens the returned jump_url only when both the bean and its data are present, but records
     * the two click events either way.
     */
    private void customerServiceResult(RespInfo result) {
        CustomerServicesUrlBean customerServicesUrlBean = (CustomerServicesUrlBean) parseResponseData(result);
        if(customerServicesUrlBean != null && customerServicesUrlBean.getData() != null ){
            CustomerServicesUrlBean.DataBean dataBean = customerServicesUrlBean.getData();
            ActivityUrlInterceptUtils.interceptActivityUrl(dataBean.getJump_url(),AccessoryShopActivity.this);
        }
        ZLJDataTracker.getInstance().newDataProperty(this,"click_online_customer_service").putString("event_type","click")
                .putPageClass("page_id",getClass()).putString("goods_id", productId).putString("goods_name", productName).send();

        SensorDataTracker.getInstance().newSensorData("click_online_customer_service").withPageInfoClass(getClass()).withString("goods_id", productId).withString("goods_name", productName).track();

    }
    /**
     * Rebuilds shareUrl from the base plus productId and shares it as a web page. The title falls
     * back to a fixed text when shareTitle is empty; otherwise it is shareTitle, a space, and the
     * get_money string formatted with price. The thumbnail is always the app icon.
     */
    private void shareWebPage(ThirdShareEnum platform) {
        shareUrl = GlobalHttpUrlConfig.ShareUrlConfig.ACCESSORY_SHARE_URL + productId;

        ShareMediaObject shareMediaObject = new ShareMediaObject(ShareMediaType.WEBPAGE);
        shareMediaObject.setTitle(TextUtils.isEmpty(shareTitle) ? "好物商城优惠活动" : shareTitle + " " + getString(R.string.get_money, price));
        shareMediaObject.setDescription(TextUtils.isEmpty(subTitle) ? "你追求的性价比都在这" : subTitle);
        shareMediaObject.setThumbImage(ShareImage.buildRes(R.mipmap.app_icon));
        shareMediaObject.setUrl(shareUrl);
        new ZLJShareAction(this).setMedia(shareMediaObject).setCallback(shareListener).setPlatform(platform).share();
    }

    private void shareToPlatform(ThirdShareEnum platform) {
        // Only WEIXIN gets a mini-program card, with productId in both the web URL and the
        // mini-program path, and mainPic as the thumbnail when it is known; every other platform
        // goes through shareWebPage.
        if (platform == ThirdShareEnum.WEIXIN) {

            shareUrl = GlobalHttpUrlConfig.ShareUrlConfig.ACCESSORY_SHARE_URL + productId;
            ShareMediaObject shareMediaObject = new ShareMediaObject(ShareMediaType.WX_MINI);
            shareMediaObject.setTitle(TextUtils.isEmpty(shareTitle) ? "好物商城优惠活动" : shareTitle + " " + getString(R.string.get_money, price));
            shareMediaObject.setUrl(shareUrl);
            shareMediaObject.setDescription(TextUtils.isEmpty(subTitle) ? "你追求的性价比都在这" : subTitle);
            shareMediaObject.setMiniProgram_path("pages/parts-detail/parts-detail?productId=" + productId);
            shareMediaObject.setMiniProgram_username("gh_placeholder");
            if (TextUtils.isEmpty(mainPic)) shareMediaObject.setThumbImage(ShareImage.buildRes(R.mipmap.app_icon));
            else shareMediaObject.setThumbImage(ShareImage.buildUrl(mainPic));
            new ZLJShareAction(this).setMedia(shareMediaObject).setCallback(shareListener).setPlatform(platform).share();

        } else {

            shareWebPage(platform);
        }

    }

    /**
     * Shows the share sheet when the share permissions are already granted; otherwise it requests
     * them with request code 1, and onPermissionResult calls this method again when that request
     * comes back true. Each platform click first stores its shareMethod code so that
     * shareListener.onResult can report it.
     */
    private void showShareDialog() {
        if (shareUrl == null) return;
        if (hasPermissions(ShareUtils.SHARE_PERMISSIONS)) {
            ShareDialog shareDialog = new ShareDialog(this, "商品分享");
            shareDialog.show();
            shareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
                @Override
                public void onQzoneClick() {
                    shareMethod = "4";
                    shareToPlatform(ThirdShareEnum.QZONE);
                }

                @Override
                public void onQqClick() {
                    shareMethod = "3";
                    shareToPlatform(ThirdShareEnum.QQ);
                }

                @Override
                public void onWechatClick() {
                    shareMethod = "2";
                    shareToPlatform(ThirdShareEnum.WEIXIN);
                }

                @Override
                public void onFriendClick() {
                    shareMethod = "1";
                    shareToPlatform(ThirdShareEnum.WEIXIN_CIRCLE);
                }

                @Override
                public void onShibbolethClick() {
                    shareMethod = "5";

                }
            });

        } else {
            requestPermissionsLegacy(1, ShareUtils.SHARE_PERMISSIONS);
        }
    }

    @Override
    public void onPermissionResult(int i, List<Permission> list, boolean b) {
        super.onPermissionResult(i, list, b);
        // Request code 1 is the one showShareDialog uses, so only that request with a true result
        // reopens the share sheet.
        if (1 == i && b) {
            showShareDialog();
        }
    }

    //缩放图片
    private Bitmap scaleBitmap(final Bitmap source, int newWidth, int newHeight) {
        int width = source.getWidth();
        int height = source.getHeight();

        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
    }
    //分享图片
    private void shareImage(Bitmap bitmap, ThirdShareEnum platform) {

        ShareMediaObject shareMediaObject = new ShareMediaObject(ShareMediaType.IMAGE);
        shareMediaObject.setImage(ShareImage.buildBitmap(bitmap));
        new ZLJShareAction(this).setMedia(shareMediaObject).setPlatform(platform).setCallback(shareListener).share();
    }


    //得到截屏分享弹窗
    final void showShootShareDialog(final Bitmap bitmap){
        ShootShareDialog shootShareDialog = new ShootShareDialog(this, "mergeBitmap");
        shootShareDialog.show();
        shootShareDialog.setOnShareClickListener(new ShootShareDialog.OnShareClickListener(){

            @Override
            public void onQzoneClick() {
                shareImage(bitmap,ThirdShareEnum.QZONE);
            }

            @Override
            public void onQqClick() {
                shareImage(bitmap,ThirdShareEnum.QQ);
            }

            @Override
            public void onWechatClick() {
                shareImage(bitmap,ThirdShareEnum.WEIXIN);
            }

            @Override
            public void onFriendClick() {
                shareImage(bitmap,ThirdShareEnum.WEIXIN_CIRCLE);
            }
        });
    }
    @Override
    public void initView2() {
        // findViews runs here, and initShopData and bindListeners use those views, so this has to
        // run before initRequest.
        StatusBarUtils.setStatusBar(this);
        findViews();
    }

    @Override
    public void initData2() {
    }

    private void findViews() {
        // The top bar and back button ids come from module_repair's R class, so they must exist in
        // the inflated activity_accessory_shop layout.
        topLayout = (RelativeLayout) findView(com.lanmetra.module_repair.R.id.rl_top);
        backView = (ImageView) findView(com.lanmetra.module_repair.R.id.iv_back);
        bottomLayout = (RelativeLayout) findView(R.id.rl_bottom);
        goCartView = (TextView) findView(R.id.tv_go_cart);
        contactView = (TextView) findView(R.id.tv_contact);
        addCartView = (TextView) findView(R.id.tv_add_shop_cart);
        buyNowView = (TextView) findView(R.id.tv_now_buy);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        unreadView = (TextView) findView(R.id.unread);
        productNameView = (TextView) findView(R.id.tv_produce_name);
        refreshNetView = (TextView) findView(R.id.refresh_net);
        netLayout = (LinearLayout) findView(R.id.lin_net);
        soldOutView = (TextView) findView(R.id.tv_sold_out);
        cartNumView = (TextView) findView(R.id.tv_cart_text_view);
        buyLayout = (LinearLayout) findView(R.id.ll_buy);
    }

    /**
     * Shows the network-unreachable toast for each known tag. For the detail tag it also hides the
     * bottom bar and shows netLayout, whose refresh view calls loadDetail again.
     */
    @Override
    public void onRequestEnd(int i) {
        switch (i) {
            case 217093:
                Logger2.debug(className, "onNetworkUnreachable --> AccessoryReqTag.REQ_GET_ACCESSORY_DETAIL");
                showToast(getString(R.string.network_unreachable));
                bottomLayout.setVisibility(View.INVISIBLE);
                netLayout.setVisibility(View.VISIBLE);
                break;
            case 217092:
                Logger2.debug(className, "onNetworkUnreachable --> AccessoryReqTag.REQ_GET_SHOP_CART_NUM");
                showToast(getString(R.string.network_unreachable));
                break;
            case 217094:
                showToast(getString(R.string.network_unreachable));
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqKind) {
        Logger2.debug(className, "onError --> " + respInfo);
        switch (reqKind) {
            case 217093:
                Logger2.debug(className, "onError --> AccessoryReqTag.REQ_GET_ACCESSORY_DETAIL");
                showHttpError(respInfo);
                bottomLayout.setVisibility(View.INVISIBLE);
                netLayout.setVisibility(View.VISIBLE);
                break;
            case 217092:
                Logger2.debug(className, "onError --> AccessoryReqTag.REQ_GET_SHOP_CART_NUM");
                break;
            case 217094:
                showHttpError(respInfo);
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqKind) {
        Logger2.debug(className, "onFailed --> " + respInfo);
        switch (reqKind) {
            case 217093:
                Logger2.debug(className, "onFailed --> AccessoryReqTag.REQ_GET_ACCESSORY_DETAIL");
                showResponseErrorToast(respInfo, getString(R.string.net_work_fail_hint_message));
                bottomLayout.setVisibility(View.INVISIBLE);
                netLayout.setVisibility(View.VISIBLE);
                break;
            case 217092:
                Logger2.debug(className, "onFailed --> AccessoryReqTag.REQ_GET_SHOP_CART_NUM");
                break;
            case 217094:
                showResponseErrorToast(respInfo, getString(R.string.net_work_fail_hint_message));
                break;
        }
    }

    /**
     * The tags match those passed in loadDetail (217093), loadCartNum (217092) and addToCart
     * (217094); any other tag is ignored.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqKind) {
        switch (reqKind) {
            case 217093:
                bindDetail(respInfo);
                break;
            case 217092:
                updateCartNum(respInfo);
                break;
            case 217094:
                addToCartResult(respInfo);
                break;
        }
    }

    @Override
    public void onRequestStart(int reqKind) {
        switch (reqKind) {
            case 217093:
                Logger2.debug(className, "onFinish --> AccessoryReqTag.REQ_GET_ACCESSORY_DETAIL");
                break;
            case 217092:
                Logger2.debug(className, "onFinish --> AccessoryReqTag.REQ_GET_SHOP_CART_NUM");
                break;
            case 217094:
                Logger2.debug(className, "onFinish --> AccessoryReqTag.REQ_POST_ADD_SHOP_CART");
                requesting = false;
                break;
        }
    }

    @Override
    public void onCancelled(int reqKind) {
        switch (reqKind) {
            case 217093:
                Logger2.debug(className, "onCancel --> AccessoryReqTag.REQ_GET_ACCESSORY_DETAIL");
                break;
            case 217092:
                Logger2.debug(className, "onCancel --> AccessoryReqTag.REQ_GET_SHOP_CART_NUM");
                break;
            case 217094:
                Logger2.debug(className, "onCancel --> AccessoryReqTag.REQ_POST_ADD_SHOP_CART");
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZLJShareAction.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every exit, including the back button, passes through here. When the page was opened with
     * isPaySucceed true, it first starts AccessoryShopListActivity with the same flag.
     */
    @Override
    public void finish() {
        Intent intent = getIntent();
        boolean result = intent.getBooleanExtra("isPaySucceed",false);
        if(result){
            startActivityIfResolvable(new Intent(this,AccessoryShopListActivity.class).putExtra("isPaySucceed",true));
        }
        super.finish();
    }

    /**
     * Reloads the cart count on every resume, so the badge reflects changes made on the cart or
     * order screens, and sends the page-enter events.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        loadCartNum();
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_pat_goods").putPageClass("page_id", getClass()).putString("goods_id", productId).send();
        SensorDataTracker.getInstance().newSensorData("enter_goods_details").withClassId("page_id", getClass()).withString("goods_id", productId).withString("business_type", "1").withString("product_type", "2").track();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    /**
     * A logged-in user sends user_id and token; a guest sends an empty user_id and no token.
     */
    private void loadCartNum() {
        if (presenter == null) return;
        HashMap<String, String> params = new HashMap<>(3);
        if (isLogin()) {
            params.put("user_id", getUserId2());
            params.put("token", getUserToken());
        } else {
            params.put("user_id", "");
        }
        presenter.getShopCartNum(params, 217092);
    }

    /**
     * Hides the badge when the response has no data or the total is not above 0, with 0 passed to
     * StringUtils.parseInt as the fallback. A total above 99, such as total_num "150", shows "99+"
     * on red_point; a total from 1 to 99 shows the server text unchanged on shop_cart_num_shape.
     */
    private void updateCartNum(RespInfo respInfo) {
        PatShopCartNumBean bean = (PatShopCartNumBean) parseResponseData(respInfo);
        if (bean == null || bean.getData() == null)
            cartNumView.setVisibility(View.GONE);
        else {
            String cartNum = bean.getData().getTotal_num();
            int count = StringUtils.parseInt(cartNum, 0);
            if (count <= 0) {
                cartNumView.setVisibility(View.GONE);
            } else if (count > 99) {
                cartNumView.setVisibility(View.VISIBLE);
                cartNumView.setText("99+");
                cartNumView.setBackgroundResource(R.drawable.red_point);
            } else {
                cartNumView.setVisibility(View.VISIBLE);
                cartNumView.setText(cartNum);
                cartNumView.setBackgroundResource(R.drawable.shop_cart_num_shape);
            }
        }
    }

    /**
     * Opens the spec picker seeded with the current product data, SKU, quantity and attribute
     * text. On confirm, it stores the choice and rewrites and refreshes the label of row position.
     * Action type 0 then adds to cart, and any other type goes to the order page, asking a
     * logged-out user to log in with code 1 first.
     */
    private void showSpecDialog(int position) {
        XWPeiJianPopMenuDialog xwPeiJianPopMenuDialog = new XWPeiJianPopMenuDialog(this,productData,selectedSku,
                StringUtils.parseInt(quantity, 0), attrName, false);
        xwPeiJianPopMenuDialog.setOnPeiJianDetailConfirmListener(new XWPeiJianPopMenuDialog.OnPeiJianDetailConfirmListener(){

            @Override
            public void onConfirm(View v, int actionType, AccessoryShopBean.DataBean.SkuListBean bean, String quantity, String attrNameTmp) {
                selectedSku = bean;
                AccessoryShopActivity.this.quantity = quantity;
                attrName = attrNameTmp;

                // attrName is followed directly by the quantity, so attrName "Red" and quantity
                // "2" give "已选: Red2件".
                items.get(position).getData().setAttr_name("已选: " + attrName + AccessoryShopActivity.this.quantity + "件");
                adapter.notifyItemChanged(position);
                if (actionType == 0) {
                    addToCart();
                } else  {
                    if (!isLogin())
                    {
                        LoginManager.getInstance().loginDialogWithCode(AccessoryShopActivity.this, 1);
                        return;
                    }

                    goToOrder();

                }

            }
        });
        xwPeiJianPopMenuDialog.show();
    }

    private void goToShoppingCart() {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(this);
        } else {
            Intent intent = new Intent(this, ShoppingCartActivity.class);
            intent.putExtra("fromCommodity", true);
            intent.putExtra("product_id", productId);
            startActivityIfResolvable(intent);
            ZLJDataTracker.getInstance().newDataProperty(context, "click_enter_cart").putPageClass("page_id", getClass()).putString("goods_id", productId).putString("event_type", "click").send();
            SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(getClass()).withString("goods_id", productId).withString("operation_module","购物车").track();
        }
    }
    /**
     * 加入购物车
     */
    private void addToCart() {
        if(presenter==null) return;
        if (requesting || selectedSku == null) return;
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(this);
        } else {
            requesting = true;
            Map<String, String> params = new HashMap<>();
            if (isLogin()) {
                params.put("user_id", getUserId2());
                params.put("token", getUserToken());
            }
            params.put("pro_type", "2");
            params.put("pro_value", String.valueOf(selectedSku.getSku_id()));
            params.put("pro_num", quantity);
            params.put("price",String.valueOf(selectedSku.getPrice()));
            if(!TextUtils.isEmpty(skCode))
                params.put("sk",skCode);
            presenter.addShopCart(params, 217094);
        }
    }

    /**
     * Runs after a successful add. It shows the server's cart_desc or a default toast, appends the
     * SKU id to the shared SaveListUtils.skuIdList, refreshes the badge and posts an RxBusEvent
     * with code 24577 before tracking. It reads selectedSku, which addToCart required to be
     * non-null.
     */
    private void addToCartResult(RespInfo respInfo) {
        AccessoryDetailAddShopCartBean bean = (AccessoryDetailAddShopCartBean) parseResponseData(respInfo);
        if (bean == null || bean.getData() == null)
            showToast("加入购物车成功");
        else {
            showToast(TextUtils.isEmpty(bean.getData().getCart_desc()) ? "加入购物车成功" : bean.getData().getCart_desc());
        }
        SaveListUtils.skuIdList.add(String.valueOf(selectedSku.getSku_id()));
        loadCartNum();

        //加入购物车成功后，发送RxBus消息
        RxBusEvent rxBusEvent = new RxBusEvent();
        rxBusEvent.code = 24577;
        RxBus.post(rxBusEvent);
        ZLJDataTracker.getInstance().newDataProperty(this, "add_to_cart").putString("goods_id", productId).putString("goods_name", productName).putPageClass("page_id", this.getClass()).putString("goods_price", String.valueOf(price)).putString("event_type", "click").send();
        SensorDataTracker.getInstance().newSensorData("add_to_cart").withString("goods_id", productId).withString("goods_name", productName).withString("business_type", "1").withPageInfoClass(getClass()).track();
    }
    /**
     * Reads selectedSku: onBuyNowClick checks it first, and the spec dialog path assigns it from
     * the confirmed bean just before calling this method. Packs one item (sku_id, num,
     * product_type 2, sk) into a JSON array and passes its text as extra_accessory_str, with
     * fromWhere 1 and sk, to SureCommodityOrderActivity.
     */
    private void goToOrder(){
        JSONArray array = new JSONArray();
        ParamsMap p = new ParamsMap();
        p.putOptWithEmpty("sku_id", String.valueOf(selectedSku.getSku_id()));
        p.putOptWithEmpty("num", quantity);
        p.putOptWithEmpty("product_type", "2");
        p.putOptWithEmpty("sk", skCode);
        // If building the object throws, the array stays empty and the order page still opens with
        // that empty array.
        try {
            JSONObject json = new JSONObject(p);
            array.put(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, SureCommodityOrderActivity.class);
        intent.putExtra("extra_accessory_str",NBSJSONArrayInstrumentation.toString(array));
        intent.putExtra("fromWhere", "1");
        intent.putExtra("sk", skCode);
        startActivityIfResolvable(intent);
        ZLJDataTracker.getInstance().newDataProperty(this, "buy_now").putString("goods_id", productId).putString("goods_name", productName).putPageClass("page_id", AccessoryShopActivity.class).putString("goods_price", String.valueOf(price)).putString("goods_count", String.valueOf(quantity)).putBoolean("is_promotion", false).putString("event_type", "click").send();
        SensorDataTracker.getInstance().newSensorData("click_buy").withString("goods_id", productId).withString("goods_name", productName).withPageInfoClass(AccessoryShopActivity.class).withString("goods_price", String.valueOf(price)).withString("goods_count", String.valueOf(quantity)).withString("is_promotion", "0").withString("business_type", "5").track();
    }

    /**
     * product_id is always sent; user_id is sent only for a logged-in user, and sku_id and type
     * only when the intent supplied them. The refresh view calls this method again.
     */
    private void loadDetail() {
        if(presenter == null) return;
        HashMap<String, String> params = new HashMap<>();
        if (isLogin()) {
            params.put("user_id", getUserId2());
        }
        if (!TextUtils.isEmpty(skuId)) {
            params.put("sku_id", String.valueOf(skuId));
        }
        params.put("product_id", productId);
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        presenter.getAccessoryDetail(params, 217093);
    }
    /**
     * A response without data only hides the bottom bar and leaves netLayout as it was. Otherwise
     * this stores productData, copies the name, price, subtitle and picture into the fields the
     * share and customer-service code read, and rebuilds items as five rows of types 1 to 5, all
     * built from the same productData.
     */
    private void bindDetail(RespInfo respInfo){
        AccessoryShopBean bean = (AccessoryShopBean) parseResponseData(respInfo);
        if (bean == null || bean.getData() ==  null ){
            bottomLayout.setVisibility(View.INVISIBLE);
        }else {
            bottomLayout.setVisibility(View.VISIBLE);
            netLayout.setVisibility(View.GONE);
            items.clear();
            AccessoryShopBean.DataBean data = bean.getData();
            productData = data;
            if(productData == null ) return;

            // Status "1" shows the buy buttons; any other status, null included, shows the
            // sold-out view, whose tap only shows a toast.
            if("1".equals(productData.getStatus())){
                buyLayout.setVisibility(View.VISIBLE);
                soldOutView.setVisibility(View.GONE);
            }else{
                buyLayout.setVisibility(View.GONE);
                soldOutView.setVisibility(View.VISIBLE);
            }



            productNameView.setText(productData.getProduct_name() == null ? "" : productData.getProduct_name());
            shareTitle = productData.getProduct_name();
            price = String.valueOf(productData.getPrice());
            subTitle = productData.getSub_title();
            mainPic = productData.getMain_pic() == null ? "" : productData.getMain_pic();
            items.add(new AccessoryMultipleItem(1, productData, screenWidth));

            items.add(new AccessoryMultipleItem(2,productData, screenWidth));
            items.add(new AccessoryMultipleItem(3, productData, screenWidth));
            items.add(new AccessoryMultipleItem(4,productData,  screenWidth));
            items.add(new AccessoryMultipleItem(5,productData,  screenWidth));
            // With a preselection, the label joins attrName and quantity with ";", and the SKU
            // whose tag_id equals tagId becomes selectedSku. A later match overwrites an earlier
            // one, and no match keeps the previous selectedSku.
            if(selectAttr) {
                //已选条件
                items.get(2).getData().setAttr_name("已选: " + attrName + ";" + quantity + "件");
                for(int i = 0 ; i < productData.getSku_list().size();++i){
                    AccessoryShopBean.DataBean.SkuListBean skuListBean = productData.getSku_list().get(i);
                    if(skuListBean.getTag_id().equals(tagId)){
                        selectedSku = skuListBean;
                    }
                }
            } else{
                //没有已选条件
                List<AccessoryShopBean.DataBean.ProductSpecBean> productSpec = productData.getProduct_spec();
                StringBuffer stringBuffer = new StringBuffer();
                if (productSpec != null) {
                    stringBuffer.append("已选: ");
                    for (AccessoryShopBean.DataBean.ProductSpecBean spec : productSpec) {
                        List<AccessoryShopBean.DataBean.ProductSpecBean.ValueBean> valueBeans = spec.getValue();
                        if(valueBeans != null && valueBeans.size() == 1){
                            stringBuffer.append(valueBeans.get(0).getSp_value_name());
                            stringBuffer.append(";");
                        }
                    }
                    stringBuffer.append("1件");
                    if(stringBuffer.toString().length()>6)
                        items.get(2).getData().setAttr_name(stringBuffer.toString());
                }
            }

            // A full refresh is used because the list was cleared and rebuilt.
            adapter.notifyDataSetChanged();

        }



    }


    /**
     * Drops pending handler callbacks and recycles the QR bitmap before the base teardown, and the
     * null assignment makes the screenshot listener's null check skip it afterwards.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if(qrCodeBitmap != null) {
            qrCodeBitmap.recycle();
            qrCodeBitmap = null;
        }
        super.onDestroy();
    }

    /**
     * Returns null for a null, config-less or empty bitmap. Otherwise it keeps the top-left
     * region, narrower by width pixels and shorter by height pixels, and recycles the input; a
     * 1080×2340 screenshot with height 1170 gives its top 1080×1170. width and height must be
     * smaller than the bitmap's sizes, because createBitmap rejects a non-positive size.
     */
    final Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || bitmap.getConfig() == null || bitmap.getHeight() <= 0 || bitmap.getWidth() <= 0)
            return null;
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(this, R.color.white));
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth() - width, bitmap.getHeight() - height, bitmap.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        bitmap.recycle();
        return result;
    }


    /**
     * Builds the QR code off the main thread. The app icon is decoded twice: first for bounds
     * only, to get an inSampleSize from PictureUtil.calculateInSampleSize with a 120×120 target,
     * then for real, and it is embedded as the logo in a 150dp code. onPostExecute runs on the
     * main thread and stores a 200×200 scaled copy in qrCodeBitmap.
     */
    @NBSInstrumented
    private class CreateCodeWithLogo extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... params) {
            WeakReference<Context> activityWeakReference = new WeakReference<Context>(AccessoryShopActivity.this);
            Context context = activityWeakReference.get();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon, options);
            options.inSampleSize = PictureUtil.calculateInSampleSize(options, 120, 120);
            options.inJustDecodeBounds = false;

            Bitmap logo = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon, options);

            Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode("http://www.shop.example", BGAQRCodeUtil.dp2px(context, 150), Color.BLACK, Color.WHITE, logo);
            return qrCode;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null)
                qrCodeBitmap = scaleBitmap(bitmap, 200, 200);
        }
    }
    /**
     * This and the lifecycle overrides below only wrap the base calls with instrumentation hooks.
     */
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
