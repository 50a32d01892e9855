/*
 * Picks labels for one display position out of a list received from the remote side. Entries that
 * lack an image or size are replaced through LabInfoUtil's lookup by label id and show style.
 * findLabelAtPosition returns the first usable match, with the original position and content
 * copied onto it. getLabelsAtPosition collects every match. isLabelComplete is the completeness
 * test used by the list lookup and by ZZLabelsLinearLayoutV2. Null entries are skipped, and a null
 * input list yields null rather than an empty result.
 */
package com.ralsavex.uilib.label;

import com.ralsavex.storagelibrary.dao.LabInfo;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签位置转换工具类
 *
 * @see LabInfoUtil
 */
@Deprecated
@SuppressWarnings("unused")
public class ConvertLabelUtil {

    /**
     * 查找某个位置的标签
     *
     * @param labels   远端传来的标签信息
     * @param position 获取的位置
     * @return 位置符合的第一个标签
     */
    public static LabInfo findLabelAtPosition(List<LabInfo> labels, int position) {
        if (labels == null) {
            return null;
        }
        for (LabInfo originLabel : labels) {
            if (originLabel == null) {
                continue;
            }
            LabInfo labInfo = originLabel;
            // An entry without an image string is swapped for the stored record with its id and
            // style. That lookup is nullable, so the check below drops it if nothing is found.
            if (UtilGetter.getStringUtil().isNullOrEmpty(labInfo.getLabelImage(), false)) {
                labInfo = LabInfoUtil.getInstance().findLabelInfo(originLabel.getLabelId(), originLabel.getShowStyle());
            }
            // Width and height are required because callers divide width by height to size the
            // image. An entry missing either is skipped even when its position matches.
            if (labInfo == null || labInfo.getHeight() == null || labInfo.getWidth() == null) {
                continue;
            }
            // The position test reads the original entry, not the looked-up record. Position and
            // content are therefore copied from the original, so the returned object carries the
            // requested position and the remote content.
            if (originLabel.getPosition() == position) {
                labInfo.setPosition(position);
                labInfo.setContent(originLabel.getContent());
                return labInfo;
            }
        }
        return null;
    }

    /**
     * 查找某个位置的标签列表
     *
     * @param originLabels 远端传来的标签信息
     * @param position     获取的位置
     * @return 位置符合的所有标签
     */
    public static List<LabInfo> getLabelsAtPosition(List<LabInfo> originLabels, int position) {
        if (originLabels == null) {
            return null;
        }
        List<LabInfo> targetLabels = new ArrayList<>();
        LabInfo labInfo;
        for (LabInfo originLabel : originLabels) {
            // As in the single-label lookup, a null entry is skipped.
            if (originLabel == null) {
                continue;
            }
            labInfo = originLabel;
            // Unlike findLabelAtPosition, any missing width, height or image triggers the lookup.
            // The position test then reads the resulting record's own position rather than the
            // original's.
            if (!isLabelComplete(labInfo)) {
                labInfo = LabInfoUtil.getInstance().findLabelInfo(originLabel.getLabelId(), originLabel.getShowStyle());
            }
            if (labInfo != null && labInfo.getPosition() == position) {
                targetLabels.add(labInfo);
            }
        }
        return targetLabels;
    }


    /**
     * 判断标签信息是否完整
     * @param labInfo 标签信息
     * @return <code>true</code>: 标签信息完整 <br/> <code>false</code>: 标签信息不完整
     */
    public static boolean isLabelComplete(LabInfo labInfo) {
        // Complete means the label is non-null and has width, height and image all present. An
        // empty image string is non-null and still passes.
        return labInfo != null && labInfo.getWidth() != null && labInfo.getHeight() != null && labInfo.getLabelImage() != null;
    }
}
