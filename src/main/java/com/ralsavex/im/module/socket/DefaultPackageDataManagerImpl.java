/*
 * Routes packages between the socket workers and the rest of the module. Incoming packages go to
 * the shared IBasePackagerMsgReceiver. Outgoing packages first pass the optional CC.iChuck hook
 * and then the shared PackageVoSendWorker.
 */
package com.ralsavex.im.module.socket;

import androidx.annotation.NonNull;

import com.ralsavex.im.module.data.inner.PackageVo;
import com.ralsavex.im.module.interf.IBasePackagerMsgReceiver;
import com.ralsavex.im.module.interf.IPackageDataManager;
import com.ralsavex.im.module.send.CC;
import com.ralsavex.im.module.send.IChuck;

public class DefaultPackageDataManagerImpl implements IPackageDataManager {
    @Override
    public boolean receiveDataPackage(PackageVo vo) {


        // The receiver's result is returned as is; PackageVoReceiveWorker drops the connection
        // when it is false.
        boolean b = IBasePackagerMsgReceiver.SingleTon.getDefaultImpl().receivePackageVo(vo);

        return b;
    }

    @Override
    public boolean sendDataPackage(@NonNull PackageVo vo){
		// The hook is read once into a local, so the null check and the call use the same value.
		IChuck chuck = CC.iChuck;
		if (chuck!=null)
			chuck.before(vo.getUid()+"",vo);
		PackageVoSendWorker worker = PackageVoSendWorker.Instance.getWorker();
		boolean b = worker.sendPackageVo(vo);

		return b;
	}
}
