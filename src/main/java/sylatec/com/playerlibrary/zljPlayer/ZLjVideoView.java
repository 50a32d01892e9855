/*
 * A VideoBaseView that installs a new ZLjPlayController on every setUp. After start, it shows a
 * long toast, once per view instance, when the device is not on Wi-Fi. The other overrides only
 * pass calls to the base class.
 */
package sylatec.com.playerlibrary.zljPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.annotation.NonNull;

import sylatec.com.playerlibrary.common.AspectRatio;
import sylatec.com.playerlibrary.listener.OnZljPlayerListener;
import sylatec.com.playerlibrary.playerView.VideoBaseView;
import sylatec.com.playerlibrary.util.NetworkUtils;

public class ZLjVideoView extends VideoBaseView {
    private String debugTag = "ZLjVideoView_debug";
    /**
     * Set to true after the first warning and never cleared in this class, including by reset.
     */
    private boolean toastShown = false;

    public ZLjVideoView(Context context) {
        this(context, null);
    }

    public ZLjVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //region 对外提供的接口，通过重写的方式做一层中转
    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void setAspectRatio(AspectRatio aspectRatio) {
        super.setAspectRatio(aspectRatio);
    }

    @Override
    public void setOnInfoListener(@NonNull OnZljPlayerListener l) {
        super.setOnInfoListener(l);
    }

    @Override
    public void start() {
        super.start();

        // The network check runs after super.start, so playback begins whether or not the warning
        // appears.
        if(!NetworkUtils.isWifiConnected(getContext()) && !toastShown){
            toastShown = true;
            Toast.makeText(getContext(),"当前为非Wi-Fi环境，请注意流量消耗",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setUp(String url, boolean isLive) {
        super.setUp(url, isLive);
        // Each setUp creates a new controller from the view's context and passes it to
        // setController.
        setController(new ZLjPlayController(getContext()));
    }
    //endregion 对外提供的接口，通过重写的方式做一层中转
}
