/*
 * Drives the contrast screens with three kinds of request, all sent through the model installed in
 * initialize. Each request is bound to the activity's DESTROY event, answered through a progress
 * observer picked by request code, and returns that observer's request id. requestContrastListA
 * uses the silent observer with progress shown, while the other two use getProgressObserver2 with
 * progress hidden. For requestContrastListB, buildCompareData reshapes the response before the
 * observer sees it. It flattens every group's rows into one list and copies each row whose is_eq
 * is not 1 into a second list of differences.
 */
package com.ralbenor.hdphone.mvp.presenter.contrast;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.contrast.ContrastContract;
import com.ralbenor.hdphone.mvp.entity.contrast.ContrastTwoResultBean;
import com.ralbenor.hdphone.mvp.model.contrast.ContrastModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContrastPresenterImpl extends PresenterHelper<ContrastContract.ContrastView,
        ContrastContract.ContrastModelI> implements ContrastContract.ContrastPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ContrastPresenterImpl(Context mContext) {
        super(mContext);
    }

    /**
     * 初始化
     */
    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.model = new ContrastModelImpl();
    }

    @Override
    public int requestContrastListA(Map<String, String> map, int requestCode) {
        Object[] objArr = {map, new Integer(requestCode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<?>[] clsArr = new Class[2];
        clsArr[0] = Map.class;
        clsArr[1] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7680, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // This is the only request here that takes the silent observer and then turns progress
        // display on.
        ProgressObserver progressObserver = getSilentProgressObserver(requestCode);
        progressObserver.setShowProgress(true);
        this.model.postContrastAction(map).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int requestContrastListB(Map<String, String> map, int requestCode) {
        Object[] objArr = {map, new Integer(requestCode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<?>[] clsArr = new Class[2];
        clsArr[0] = Map.class;
        clsArr[1] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7681, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ProgressObserver progressObserver = getProgressObserver2(requestCode);
        progressObserver.setShowProgress(false);
        // map runs buildCompareData on the emitted bean before lifecycle binding, so the observer
        // receives a bean whose convertData and differentData are already filled.
        this.model.fetchContrastTwoResult(map).map(contrastTwoResultBean -> buildCompareData(contrastTwoResultBean)).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int requestContrastById(String id, int requestCode) {
        Object[] objArr = {id, new Integer(requestCode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<?>[] clsArr = new Class[2];
        clsArr[0] = String.class;
        clsArr[1] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7679, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Fetches the machine contrast list for the given id, with progress display off.
        ProgressObserver progressObserver = getProgressObserver2(requestCode);
        progressObserver.setShowProgress(false);
        this.model.fetchMachineContrastList(id).compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    /**
     * Changes and returns the same bean. A null bean or an empty data list comes back untouched,
     * with convertData and differentData left unset.
     */
    private ContrastTwoResultBean buildCompareData(ContrastTwoResultBean contrastTwoResultBean) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contrastTwoResultBean}, this, changeQuickRedirect, false, 7684, new Class[]{ContrastTwoResultBean.class}, ContrastTwoResultBean.class);
        if (proxy.isSupported) {
            return (ContrastTwoResultBean) proxy.result;
        }
        if (contrastTwoResultBean != null && !BeanUtils.isEmpty(contrastTwoResultBean.getData())) {
            // convertData gathers the original row objects of all groups in group order, while
            // differentData gathers copies of only the differing rows.
            List<ContrastTwoResultBean.DataBean.ChildBean> convertData = new ArrayList<>();
            List<ContrastTwoResultBean.DataBean.ChildBean> differentData = new ArrayList<>();
            for (int i = 0; i < contrastTwoResultBean.getData().size(); i++) {
                List<ContrastTwoResultBean.DataBean.ChildBean> child = contrastTwoResultBean.getData().get(i).getChild();
                if (!BeanUtils.isEmpty(child)) {
                    // isFirst restarts for each group. The first differing row of a group is
                    // flagged as a header in differentData, whatever its position. For a group
                    // with is_eq values 1, 0, 0, row 0 is the header in convertData, while
                    // differentData gets copies of rows 1 and 2 with only row 1 flagged.
                    boolean isFirst=true;
                    for (int j = 0; j < child.size(); j++) {
                        // Each row takes its group's name as title, which copyChild then carries
                        // over to the difference copy.
                        child.get(j).setTitleName(contrastTwoResultBean.getData().get(i).getName());
                        if (j == 0) {
                            // In the full list, only the first row of each group becomes a header.
                            child.get(j).setHeader(true);  //设置头部
                        }
                        // Any is_eq value other than 1 counts as a difference.
                        if (child.get(j).getIs_eq()!=1) { //表示不同
                            // A copy is added rather than the row itself, so the difference list
                            // can hold its own header flag without altering the row kept in
                            // convertData.
                            differentData.add(copyChild(child.get(j),isFirst));  //拷贝数据
                            isFirst=false;
                        }
                    }
                }
                // An empty child list is still passed to addAll; a null one is skipped.
                if (child != null) {
                    convertData.addAll(child);
                }
            }
            contrastTwoResultBean.setConvertData(convertData);
            contrastTwoResultBean.setDifferentData(differentData);
        }
        return contrastTwoResultBean;
    }
    /**
     * Builds a new row with the given row's name, title name, is_eq and child list, and takes its
     * header flag from isHeader rather than from the original row.
     */
    private ContrastTwoResultBean.DataBean.ChildBean copyChild(ContrastTwoResultBean.DataBean.ChildBean child,boolean isHeader) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{child, new Byte(isHeader ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7683, new Class[]{ContrastTwoResultBean.DataBean.ChildBean.class, Boolean.TYPE}, ContrastTwoResultBean.DataBean.ChildBean.class);
        if (proxy.isSupported) {
            return (ContrastTwoResultBean.DataBean.ChildBean) proxy.result;
        }
        ContrastTwoResultBean.DataBean.ChildBean newChild=new ContrastTwoResultBean.DataBean.ChildBean() ;
        newChild.setName(child.getName());
        newChild.setHeader(isHeader);
        newChild.setTitleName(child.getTitleName());
        newChild.setIs_eq(child.getIs_eq());
        newChild.setChild(child.getChild());
        return newChild;
    }
}
