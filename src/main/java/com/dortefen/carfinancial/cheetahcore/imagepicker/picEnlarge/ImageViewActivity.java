/*
 * Shows a swipeable full-screen gallery of images whose names arrive as intent extras, opening on
 * a given page and closing when an image or the back area is tapped. onCreate reads the extras
 * into fields and builds a ViewPager adapter. The adapter creates one zoomable PhotoDraweeView per
 * page, loads its image through Fresco and resizes the view once the image is decoded. The
 * lifecycle overrides only wrap the superclass calls with performance-monitoring begin and end
 * hooks.
 */
package com.dortefen.carfinancial.cheetahcore.imagepicker.picEnlarge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortefen.carfinancial.cheetahcore.imagepicker.R;

import me.relex.photodraweeview.PhotoDraweeView;

@NBSInstrumented
public class ImageViewActivity extends Activity {

    private ViewPager viewPager;
    /**
     * Page to open first, read from the "position" extra.
     */
    private int position;
    /**
     * Image names from the "imageurl" extra; its length is the page count, so it must be non-null
     * before the adapter is attached.
     */
    private String[] imageUrls;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts the monitoring trace for this activity; activityCreateEndIns at the end of
        // onCreate closes it, so the two calls must stay around the whole setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker_image_view);

        Intent intent = getIntent();
        // Default 1 opens the second page when the caller omits the extra.
        position = intent.getIntExtra("position", 1);
        imageUrls = intent.getStringArrayExtra("imageurl");
        String urlname = intent.getStringExtra("urlname");

        viewPager = (ViewPager) findViewById(R.id.pager);
        final LinearLayout titleImgBack = (LinearLayout) findViewById(R.id.title_img_back);// 标题栏相关初始化
        final TextView picName = (TextView) findViewById(R.id.pic_name);
        picName.setText(urlname);
        // Gap between pages is 15 dp converted to pixels, e.g. density 3.0 gives 45 px.
        viewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));// 屏幕间距
        // Keeps one page on each side of the current one alive, so neighbours are already loaded
        // when swiping.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added and returned, matching
                // isViewFromObject's identity check.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return imageUrls.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {

                final PhotoDraweeView photoView = new PhotoDraweeView(container.getContext());

                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                controller.setUri(Uri.parse("res:///" + imageUrls[position]));
                // Passing the view's previous controller lets Fresco reuse it instead of building
                // a fresh one.
                controller.setOldController(photoView.getController());
                controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        // No image info means nothing was decoded, so the view keeps its current
                        // size.
                        if (imageInfo == null) {
                            return;
                        }
                        // Gives the zoom view the decoded image's pixel size so its scaling fits
                        // the real aspect ratio.
                        photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                });
                photoView.setController(controller.build());
                photoView.setOnClickListener(new View.OnClickListener() {// 点击图片 提前退出
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Tapping any page closes the gallery; the surrounding calls only report
                        // the click to the two analytics tools.
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                try {
                    // Exceptions while adding are printed and swallowed, and the view is still
                    // returned to the pager.
                    container.addView(photoView, ViewPager.LayoutParams.FILL_PARENT,
                            ViewPager.LayoutParams.FILL_PARENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return photoView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity comparison
                // is enough.
                return view == object;
            }
        });
        viewPager.setCurrentItem(position);

        titleImgBack.setOnClickListener(new View.OnClickListener() {// 左上角返回
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only delegates, keeping the default key handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
