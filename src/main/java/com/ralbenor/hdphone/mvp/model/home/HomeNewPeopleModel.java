/*
 * Decides whether to show the newcomer gift dialog and records each showing. showNewComerDialog
 * reads a JSON record of the total count and the last day shown from ConfigInfoHelper.getGuideUrl.
 * It skips the dialog once seven showings are counted, or when the dialog already showed today.
 * Otherwise it shows the dialog with the listener set earlier through the chainable
 * setClickListener, then writes the updated record back through markGuideShown.
 */
package com.ralbenor.hdphone.mvp.model.home;

import android.content.Context;
import android.text.TextUtils;

import com.ralbenor.hdphone.bean.NewComerBean;
import com.ralbenor.hdphone.dialog.NewComerDialog;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * 新人有礼 弹窗模块Model
 */
public class HomeNewPeopleModel {
    private String tag = getClass().getSimpleName();
    private final Context context;

    /**
     * Passed to the dialog as it stands, which is null when setClickListener was never called.
     */
    private NewComerDialog.INewComerClickListener clickListener;

    public HomeNewPeopleModel(Context context) {
        this.context = context;
    }

    public HomeNewPeopleModel setClickListener(NewComerDialog.INewComerClickListener listener) {
        clickListener = listener;
        return this;
    }

    public void showNewComerDialog(NewComerBean data) {
        Date date = new Date();
        // Both days are yyyy-MM-dd strings from the default time zone, so equal strings mean the
        // same calendar day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = simpleDateFormat.format(date);
        Logger2.log(tag, "当前时间：" + time);
        String markJson = ConfigInfoHelper.instance.getGuideUrl();
        // An empty stored value keeps this fresh Config, with a count of 0 and no day, so that
        // case always shows the dialog.
        Config config = new Config();
        if (!TextUtils.isEmpty(markJson)) {
            config = JsonUtils.fromJson(markJson, Config.class);
            Logger2.log(tag, "config " + config.toString());
            // Example: a stored totalCount of 7 returns here, while 6 passes and becomes 7 after
            // this showing.
            if (config.totalCount >= 7) {
                return;
            }
            //今天已经展示过
            if (TextUtils.equals(config.day, time)) {
                return;
            }
        }

        Logger2.log(tag, "showDialog " + data);
        NewComerDialog newComerDialog = new NewComerDialog(context, data);
        newComerDialog.setClickListener(clickListener);
        newComerDialog.show();

        // Counting and stamping happen only after show, so a skipped call leaves the record
        // untouched.
        config.totalCount++;
        config.day = time;
        String save = JsonUtils.toJson(config);
        Logger2.log(tag, "save " + save);
        ConfigInfoHelper.instance.markGuideShown(save);
    }


    /**
     * The record that is read from and saved to the guide value; its two public fields hold the
     * count and the last day as yyyy-MM-dd.
     */
    public static class Config {

        private Config() {
        }

        public int totalCount;
        public String day;


        @Override
        public String toString() {
            return "Config{" +
                    "day='" + day + '\'' +
                    ", totalCount=" + totalCount +
                    '}';
        }
    }
}
