package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductChildPhotoFragment;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailPhotoAdapter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.zlj.subsamplingscaleimageview.subview.SubsamplingScaleImageView;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The product photo viewer: the shop's photo link (zljgo type 163) opens it with the product's
 * photo groups, and it pages through the photos it was handed, starting at the group and photo the
 * link names. Its feedback entry asks the backend stand-in for the feedback options of the photo
 * shown and opens the feedback sheet with them; the sheet sends nothing until an option is picked.
 */
@RunWith(AppTestRunner.class)
public class ProductDetailPhotoActivityTest {

    private static final String GROUPS = "[{\"title\":\"外观\",\"channelId\":\"C1\",\"typeId\":\"1\",\"selectIndex\":\"0\","
            + "\"qcImgItemIdList\":[{\"img\":\"https://img.example/a1.png\",\"checkResultTitle\":\"屏幕\",\"checkResult\":\"无划痕\"},"
            + "{\"img\":\"https://img.example/a2.png\",\"checkResultTitle\":\"边框\",\"checkResult\":\"轻微磨损\"}]},"
            + "{\"title\":\"拆机\",\"channelId\":\"C2\",\"typeId\":\"1\",\"selectIndex\":\"1\","
            + "\"qcImgItemIdList\":[{\"img\":\"https://img.example/b1.png\",\"checkResultTitle\":\"主板\",\"checkResult\":\"无维修\"},"
            + "{\"img\":\"https://img.example/b2.png\",\"checkResultTitle\":\"电池\",\"checkResult\":\"健康度 92%\","
            + "\"firstItemId\":\"F7\",\"secondItemId\":\"S7\",\"thirdItemId\":\"T7\"}]}]";

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    private static BackendServer.Request last(String path) {
        BackendServer.Request asked = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals(path)) {
                asked = request;
            }
        }
        return asked;
    }

    private ActivityController<ProductDetailPhotoActivity> open() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JsonObject content = new JsonObject();
        content.addProperty("productId", "P100");
        content.addProperty("zzProductId", "Z100");
        content.addProperty("productName", "iPhone 13");
        content.addProperty("titleIndex", "1");
        content.addProperty("qcCode", "QC1");
        content.addProperty("slidePicIndex", GROUPS);
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=163&content=" + Uri.encode(content.toString()), from);
        Intent opened = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ProductDetailPhotoActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(ProductDetailPhotoActivity.class, opened).setup();
    }

    @Test
    public void thePhotoLinkOpensTheViewerAtTheGroupItNames() {
        ActivityController<ProductDetailPhotoActivity> page = open();
        ViewPager pager = page.get().findViewById(R.id.vpPhoto);
        ProductDetailPhotoAdapter adapter = (ProductDetailPhotoAdapter) pager.getAdapter();
        assertEquals(4, adapter.getCount());
        // group "拆机" (the link's title index 1) at its photo 1: the fourth photo of all
        assertEquals(3, pager.getCurrentItem());
        Fragment shown = adapter.getItem(3);
        assertEquals("https://img.example/b2.png", shown.getArguments().getString("url"));
        String texts = Screens.texts(page.get().findViewById(R.id.rlHead)) + Screens.texts(page.get().findViewById(R.id.rlFooter));
        assertTrue(texts, texts.contains("外观") && texts.contains("拆机"));
        assertTrue(texts, texts.contains("电池") && texts.contains("健康度 92%"));
        page.destroy();
    }

    /**
     * A group whose first item is a video: its page is a ProductChildVideoFragment, whose player
     * shows the video's cover, and the photo after it a ProductChildPhotoFragment, which shows the
     * photo (both pictures are files here, which the image loaders read as they read downloads).
     */
    @Test
    public void aVideoItemShowsItsCoverAndAPhotoItemShowsThePhoto() throws Exception {
        String cover = picture(64, 36), still = picture(40, 30);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JsonObject content = new JsonObject();
        content.addProperty("productId", "P100");
        content.addProperty("titleIndex", "0");
        content.addProperty("slidePicIndex", "[{\"title\":\"视频\",\"selectIndex\":\"0\",\"qcImgItemIdList\":["
                + "{\"img\":\"" + cover + "\",\"isVideo\":\"1\",\"videoUrl\":\"https://video.example/v1.mp4\",\"videoCoverUrl\":\"" + cover + "\"},"
                + "{\"img\":\"" + still + "\",\"checkResultTitle\":\"屏幕\",\"checkResult\":\"无划痕\"}]}]");
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=163&content=" + Uri.encode(content.toString()), from);
        ActivityController<ProductDetailPhotoActivity> page = Robolectric.buildActivity(ProductDetailPhotoActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup();
        ViewPager pager = page.get().findViewById(R.id.vpPhoto);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        View videoPage = null, photoPage = null;
        for (Fragment shown : page.get().getSupportFragmentManager().getFragments()) {
            if (shown instanceof ProductChildVideoFragment) {
                videoPage = shown.getView();
            } else if (shown instanceof ProductChildPhotoFragment) {
                photoPage = shown.getView();
            }
        }
        View player = videoPage.findViewById(R.id.zlPlayer);
        SubsamplingScaleImageView photo = photoPage.findViewById(R.id.image);
        Screens.settleUntil(() -> picture(player) != null && photo.getSWidth() == 40, 5000);
        // the cover, cropped to the player (the only picture it shows)
        assertNotNull(picture(player));
        assertEquals(40, photo.getSWidth());
        page.destroy();
    }

    /** The picture that an image view under view shows. */
    private static Bitmap picture(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Bitmap shown = picture(((ViewGroup) view).getChildAt(i));
            if (shown != null) {
                return shown;
            }
        }
        return null;
    }

    private static String picture(int width, int height) throws Exception {
        File file = File.createTempFile("picture", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file).toString();
    }

    @Test
    public void feedbackAsksForTheOptionsOfThePhotoAndTheSheetWantsOne() {
        ActivityController<ProductDetailPhotoActivity> page = open();
        page.get().findViewById(R.id.tvFeedback).performClick();
        Screens.settleUntil(() -> Shadows.shadowOf(page.get()).peekNextStartedActivity() != null, 10000);
        BackendServer.Request asked = last("/zzopen/hypermall/getQcItemFeedbackInfo");
        assertNotNull(BackendServer.requests().toString(), asked);
        assertTrue(asked.body, asked.body.contains("S7") && asked.body.contains("C2"));
        Intent sheet = Shadows.shadowOf(page.get()).getNextStartedActivity();
        assertEquals(FeedbackDialogActivity.class.getName(), sheet.getComponent().getClassName());

        ActivityController<FeedbackDialogActivity> feedback = Robolectric.buildActivity(FeedbackDialogActivity.class, sheet).setup();
        String options = Screens.texts(feedback.get().findViewById(R.id.auto_flow_layout));
        assertTrue(options, options.contains("图片模糊"));
        assertFalse(feedback.get().findViewById(R.id.tv_commit).isEnabled());

        ((android.view.ViewGroup) feedback.get().findViewById(R.id.auto_flow_layout)).getChildAt(0).performClick();
        assertTrue(feedback.get().findViewById(R.id.tv_commit).isEnabled());
        feedback.get().findViewById(R.id.tv_commit).performClick();
        Screens.settleUntil(() -> feedback.get().isFinishing(), 10000);
        BackendServer.Request sent = last("/zzopen/hypermall/submitQcItemFeedback");
        assertNotNull(BackendServer.requests().toString(), sent);
        assertTrue(sent.body, sent.body.contains("\"optionId\":\"O1\"") && sent.body.contains("T7"));
        feedback.destroy();
        page.destroy();
    }
}
