package com.ralbenor.hdphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The order pages that an order row or a link opens by intent: the web pay page and the refund notice. */
@RunWith(AppTestRunner.class)
public class OrderPayPagesTest {

    @Test
    public void goPayPageLoadsTheOrdersPayAddressWhenNoneIsGiven() {
        // What the app's start does: the user helper reaches the login service through the router.
        ARouter.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderGoPayActivity.class)
                .putExtra("order_no", "Z100");
        OrderGoPayActivity activity = Robolectric.buildActivity(OrderGoPayActivity.class, intent).setup().get();

        String loaded = Shadows.shadowOf((WebView) activity.findViewById(R.id.webshow)).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("/api/account/credan/pay?") && loaded.contains("invoice=Z100"));
    }

    @Test
    public void goPayPageAnswersThePagesFilePickWhenTheStoragePermissionIsRefused() {
        ARouter.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderGoPayActivity.class)
                .putExtra("order_no", "Z100");
        OrderGoPayActivity activity = Robolectric.buildActivity(OrderGoPayActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webshow);
        WebChromeClient chrome = Shadows.shadowOf(webView).getWebChromeClient();

        // The page asks for a file; the user refuses the storage permission that the picker needs.
        List<Uri[]> answers = new ArrayList<>();
        chrome.onShowFileChooser(webView, answers::add, null);
        activity.onPermissionResult(101, new ArrayList<>(), false);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));

        // The page's file input works again: a second pick waits for the picker, not answered at once.
        List<Uri[]> again = new ArrayList<>();
        chrome.onShowFileChooser(webView, again::add, null);
        assertTrue(again.isEmpty());

        // Asked again while that pick waits: the waiting one is answered empty, the new one gets the pick.
        List<Uri[]> third = new ArrayList<>();
        chrome.onShowFileChooser(webView, third::add, null);
        assertEquals(1, again.size());
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals(1, third.size());
        assertEquals("content://media/1", third.get(0)[0].toString());
    }

    @Test
    public void refundNoticeShowsTheAmountAndKeepsItsTitleWhenNoneIsSent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundMoneySuccessActivity.class)
                .putExtra("refundAmount", "128.50").putExtra("refundTitle", "退款申请已提交");
        RefundMoneySuccessActivity activity = Robolectric.buildActivity(RefundMoneySuccessActivity.class, intent).setup().get();
        assertEquals("申请退款金额128.50元", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("退款申请已提交", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.btn_know).performClick();
        assertTrue(activity.isFinishing());

        // An empty title is not shown: the page keeps its own.
        Intent noTitle = new Intent(RuntimeEnvironment.getApplication(), RefundMoneySuccessActivity.class)
                .putExtra("refundAmount", "5").putExtra("refundTitle", "");
        RefundMoneySuccessActivity other = Robolectric.buildActivity(RefundMoneySuccessActivity.class, noTitle).setup().get();
        assertEquals("申请退款金额5元", ((TextView) other.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("", ((TextView) other.findViewById(R.id.tv_title)).getText().toString());
    }
}
