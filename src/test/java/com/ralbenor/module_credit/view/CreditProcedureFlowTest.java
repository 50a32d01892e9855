package com.ralbenor.module_credit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_credit.R;
import com.ralbenor.module_credit.entity.CreditInfoLayoutData;
import com.ralbenor.module_credit.entity.HuaceCreateOrderBean;
import com.ralbenor.module_credit.mvp.view.activity.CreditHomeActivity;
import com.ralbenor.module_credit.mvp.view.activity.credit.CreditFaceRecognitionActivity;
import com.ralbenor.module_credit.mvp.view.activity.credit.CreditProcedureFirstActivity;
import com.ralbenor.module_credit.mvp.view.activity.credit.CreditProcedureSecondActivity;
import com.ralbenor.module_credit.mvp.view.activity.credit.CreditProcedureThirdActivity;
import com.ralbenor.module_credit.mvp.view.activity.credit.CreditUpIdentificationActivity;
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData;
import com.ralbenor.module_credit.mvp.view.model.entity.CreditUpIdentificationData;
import com.ralbenor.module_credit.mvp.view.model.viewmodel.CreditUpIdentificationViewModel;
import com.ralbenor.module_credit.open.ResultCode;
import com.ralbenor.module_credit.open.ZljCreditOcrSDK;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.reactivex.disposables.Disposable;

/**
 * The credit application's steps, each opened the way the program reaches it: the first (real
 * name) and the ID card upload through the credit SDK's startIdCardScan, the second from the
 * credit menu, the third by its route with the earlier steps' data.
 */
@RunWith(AppTestRunner.class)
public class CreditProcedureFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> scanResults = new ArrayList<>();

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @After
    public void forgetResultListener() {
        ZljCreditOcrSDK.getInstance().setResultListener(null);
    }

    /** Logs in to the credit SDK with the application's data and starts the flow at the type. */
    private Intent startFlow(CreditProcedureData data, String typeCode) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_creditproceduredata", data);
        bundle.putParcelable("bundle_creditinfobean", new CreditInfoLayoutData());
        return startFlow(bundle, typeCode);
    }

    private Intent startFlow(Bundle bundle, String typeCode) {
        ZljCreditOcrSDK sdk = ZljCreditOcrSDK.getInstance();
        sdk.login(app, bundle, new ZljCreditOcrSDK.OcrLoginListener() {
            @Override public void onLoginSuccess() {}
            @Override public void onLoginFailed(String errorCode, String errorMsg) {}
        });
        sdk.startIdCardScan(app, (type, json) -> scanResults.add(type + " " + json), typeCode);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        return intent;
    }

    private static String toast() {
        return Screens.texts(ShadowToast.getLatestToast().getView());
    }

    @Test
    public void firstStepChecksTheNameAndIdThenOpensTheSecond() {
        CreditProcedureData data = new CreditProcedureData();
        data.getFirstData().setName("张三");
        data.getFirstData().setIdentityCard("110101199003070000");
        Intent intent = startFlow(data, ResultCode.TypeCode.ID_CARD_FILLED);
        assertEquals(CreditProcedureFirstActivity.class.getName(), intent.getComponent().getClassName());
        CreditProcedureFirstActivity page = Robolectric.buildActivity(CreditProcedureFirstActivity.class, intent).setup().get();
        Screens.settle(500);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("张三") && texts.contains("110101199003070000"));

        page.findViewById(R.id.tv_commit).performClick();
        Screens.settle(3000);

        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/api/order/huace_element_check")).reduce((a, b) -> b).get();
        assertTrue(sent.query, sent.query.contains("id_card=110101199003070000"));
        Intent second = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(CreditProcedureSecondActivity.class.getName(), second.getComponent().getClassName());
        CreditProcedureData handed = second.getParcelableExtra("data_creditproceduredata");
        assertEquals("张三", handed.getFirstData().getName());
    }

    @Test
    public void secondStepFromTheCreditMenuRefusesAnEmptyForm() {
        CreditHomeActivity menu = Robolectric.buildActivity(CreditHomeActivity.class).setup().get();
        menu.findViewById(R.id.btn_procedure_second).performClick();
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the menu opens no second step", intent);
        CreditProcedureSecondActivity page = Robolectric.buildActivity(CreditProcedureSecondActivity.class, intent).setup().get();
        Screens.settle(2000);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("工作单位"));

        page.findViewById(R.id.tv_commit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(toast(), toast().contains("请填写工作单位"));
    }

    @Test
    public void thirdStepSubmitsTheApplicationAndTellsTheOrderPage() {
        CreditProcedureData data = new CreditProcedureData();
        CreditProcedureData.ThirdProcedureData contacts = data.getThirdData();
        contacts.setFirstRelationLink("父亲");
        contacts.setFirstRelationName("张大");
        contacts.setFirstRelationPhone("13900000001");
        contacts.setSecondRelationLink("同事");
        contacts.setSecondRelationName("李四");
        contacts.setSecondRelationPhone("13900000002");
        ARouter.getInstance().build("/credit/procedure/third")
                .withParcelable("data_creditproceduredata", data)
                .withParcelable("data_creditinfolayoutdata", new CreditInfoLayoutData())
                .navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        CreditProcedureThirdActivity page = Robolectric.buildActivity(CreditProcedureThirdActivity.class, intent).setup().get();
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("张大") && texts.contains("李四"));

        List<RxBusEvent> events = new ArrayList<>();
        Disposable watch = RxBus.observe(RxBusEvent.class).subscribe(events::add);
        try {
            page.findViewById(R.id.tv_commit).performClick();
            Screens.settle(3000);
        } finally {
            watch.dispose();
        }
        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/api/order/huace_create_order")).reduce((a, b) -> b).get();
        assertTrue(sent.body, sent.body.contains("13900000002"));
        RxBusEvent told = events.stream().filter(e -> e.code == 196610).findFirst().get();
        assertEquals("L20261214002", ((HuaceCreateOrderBean) told.extra).getData().getOrder_no());
        assertTrue(page.isFinishing());
    }

    @Test
    public void idCardUploadNeedsBothSidesAndAsksForTheOcrTicket() {
        // As the lease order detail starts it: the order's number and contact, no application data.
        Bundle order = new Bundle();
        order.putString("bundle_order_no", "L20261214002");
        order.putString("bundle_name", "张三");
        Intent intent = startFlow(order, ResultCode.TypeCode.DEFAULT);
        assertEquals(CreditUpIdentificationActivity.class.getName(), intent.getComponent().getClassName());
        CreditUpIdentificationActivity page = Robolectric.buildActivity(CreditUpIdentificationActivity.class, intent).setup().get();
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("拍摄身份证人像") && texts.contains("拍摄身份证国徽"));

        page.findViewById(R.id.tv_commit).performClick();
        assertTrue(toast(), toast().contains("请重新扫描身份证正面"));

        page.findViewById(R.id.iv_card_person).performClick();
        Screens.settle(3000);
        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/api/order/get_ocr_info")).reduce((a, b) -> b).get();
        assertTrue(sent.query, sent.query.contains("order_no=L20261214002"));
        // The OCR SDK's stand-in signs nothing in: no card is read.
        assertTrue(toast(), toast().contains("登录 OCR SDK 失败"));
    }

    @Test
    public void idCardUploadHandsOnToTheFaceCheckWhichTheHostRefuses() throws Exception {
        Bundle order = new Bundle();
        order.putString("bundle_order_no", "L20261214002");
        order.putString("bundle_name", "张三");
        CreditUpIdentificationActivity idCard = Robolectric.buildActivity(CreditUpIdentificationActivity.class,
                startFlow(order, ResultCode.TypeCode.DEFAULT)).setup().get();
        // Both sides as the OCR would have left them (its stand-in reads no card).
        Field field = CreditUpIdentificationActivity.class.getDeclaredField("viewModel");
        field.setAccessible(true);
        CreditUpIdentificationData card = ((CreditUpIdentificationViewModel) field.get(idCard)).getIdentificationData();
        card.setMFrontResultImage(picture("front"));
        card.setMBackResultImage(picture("back"));
        card.getIdCardData().setIdCardId("110101199003070000");

        idCard.findViewById(R.id.tv_commit).performClick();
        Screens.settleUntil(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the upload opens no face check", intent);
        assertEquals(CreditFaceRecognitionActivity.class.getName(), intent.getComponent().getClassName());
        CreditFaceRecognitionActivity face = Robolectric.buildActivity(CreditFaceRecognitionActivity.class, intent).setup().get();
        String texts = Screens.texts(face.getWindow().getDecorView());
        assertTrue(texts, texts.contains("刷下脸") && texts.contains("开始人脸识别"));

        face.findViewById(R.id.tv_commit).performClick();
        Screens.settleUntil(() -> sent("/api/order/report_face_verify_fail"), 10000);
        BackendServer.Request asked = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/api/order/get_face_verify_info")).reduce((a, b) -> b).get();
        assertTrue(asked.query, asked.query.contains("order_no=L20261214002") && asked.query.contains("card_no=110101199003070000"));
        // The face-check SDK's stand-in signs nothing in: the failure is reported and shown.
        assertTrue(toast(), toast().contains("face-check service is not available"));
        BackendServer.Request reported = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/api/order/report_face_verify_fail")).reduce((a, b) -> b).get();
        assertTrue(reported.body, reported.body.contains("L20261214002"));
    }

    private static boolean sent(String path) {
        return BackendServer.requests().stream().anyMatch(r -> r.path.equals(path));
    }

    private String picture(String name) throws IOException {
        File file = new File(app.getCacheDir(), name + ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        return file.getAbsolutePath();
    }
}
