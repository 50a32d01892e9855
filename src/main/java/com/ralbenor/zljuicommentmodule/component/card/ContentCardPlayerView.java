/*
 * A video card cell that lays a cover image, duration, play button and sound button over a player
 * container, and reports taps and playback state through OnContentItemClickListener. setData
 * stores the ImgsList and loads its cover. The video host then calls getVideoContainer to hide the
 * cover overlay and attach the player inside this view. setStatus(5) shows the end state and marks
 * the item complete, and onVideoStop restores the idle overlay. The play button reads the item's
 * complete flag to choose between onReplay and onPlay, so it relies on imgsList having been set by
 * setData.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ImgsList;
import com.ralbenor.zljuicommentmodule.component.card.listener.IContentCardVideoHolder;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ContentCardPlayerView extends FrameLayout implements IContentCardVideoHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Exposed through getCoverView. A tap on it always asks the listener to play.
     */
    private FrameLayout coverLayout;
    /**
     * Exposed through getPlayerView. A tap on it only writes a log line.
     */
    private FrameLayout playerLayout;
    /**
     * The overlay holding the play, time and sound controls. It is hidden while the video plays
     * and shown again on stop or end.
     */
    private RelativeLayout myCoverLayout;
    private ImageView playButton;
    private TextView timeView;
    private ImageView soundButton;
    private ImageView backgroundImage;
    private OnContentItemClickListener clickListener;
    private Context context;
    /**
     * The item currently bound. setStatus writes its complete flag and the play button reads it.
     */
    private ImgsList imgsList;

    public ContentCardPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public ContentCardPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentCardPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The views are inflated in the constructor, so the view fields are set before any public
        // method runs.
        initViews();
    }

    private void initViews() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,35420,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Inflating with this as root attaches the layout's children directly to this FrameLayout.
        View view = View.inflate(context, R.layout.content_card_player, this);
        coverLayout = view.findViewById(R.id.cover);
        playerLayout = view.findViewById(R.id.player);
        myCoverLayout = view.findViewById(R.id.my_cover);
        playButton = view.findViewById(R.id.ivPlay);
        soundButton = view.findViewById(R.id.sound);
        timeView = view.findViewById(R.id.time);
        backgroundImage = view.findViewById(R.id.background);
        // The handlers for these listeners are written in onThrottledClick rather than onClick.
        playButton.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,35425,new Class[]{View.class},Void.TYPE).isSupported){
                    return;
                }
                // After setStatus(5) has marked the item complete, a tap asks for a replay.
                // Otherwise it asks for a normal play.
                if (imgsList.isComplet()) {
                    if (clickListener != null) {
                        clickListener.onReplay();
                    }
                } else {
                    if (clickListener != null) {
                        clickListener.onPlay();
                    }
                }
            }
        });
        playerLayout.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,35426,new Class[]{View.class},Void.TYPE).isSupported){
                    return;
                }
                // A tap on the player area does not pause or stop anything; it only logs.
                Logger2.log("ContentCardPlayerView", "mPlayer");

            }
        });
        // Unlike the play button, the cover ignores the complete flag and always calls onPlay.
        coverLayout.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,35427,new Class[]{View.class},Void.TYPE).isSupported){
                    return;
                }
                if (clickListener != null) {
                    clickListener.onPlay();
                }

            }
        });
    }

    @Override
    public ViewGroup getVideoContainer() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35421, new Class[0], ViewGroup.class);
        if (proxyResult.isSupported) {
            return (ViewGroup) proxyResult.result;
        }
        myCoverLayout.setVisibility(View.GONE);
        return this;
    }

    @Override
    public ViewGroup onVideoStop(long positionInList, String videoUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(positionInList), videoUrl}, this, changeQuickRedirect, false, 35422, new Class[]{long.class, String.class}, ViewGroup.class);
        if (proxyResult.isSupported) {
            return (ViewGroup) proxyResult.result;
        }
        myCoverLayout.setVisibility(View.VISIBLE);
        playButton.setVisibility(VISIBLE);
        timeView.setVisibility(VISIBLE);
        soundButton.setVisibility(VISIBLE);
        playButton.setBackgroundResource(R.drawable.content_play);
        // If the item has no time, the duration text keeps whatever it showed before.
        if (imgsList != null && imgsList.getTime() != null) {
            timeView.setText(imgsList.getTime());
        }
        if (clickListener != null) {
            clickListener.onVideoStateChanged(positionInList + "", videoUrl,false);
        }
        return null;
    }

    @Override
    public void play() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect, false, 35424, new Class[0],Void.TYPE).isSupported){
            return;
        }
        if (clickListener != null) {
            clickListener.onPlay();
        }
    }

    @Override
    public void setStatus(int status) {
        if(PatchProxy.proxy(new Object[]{status},this,changeQuickRedirect, false, 35423, new Class[]{int.class},Void.TYPE).isSupported){
            return;
        }
        // Only status 5 is handled; every other value leaves the views unchanged.
        switch (status) {
            case 5:
                myCoverLayout.setVisibility(View.VISIBLE);
                playButton.setVisibility(VISIBLE);
                timeView.setVisibility(GONE);
                soundButton.setVisibility(GONE);
                // The end state shows the end icon with time and sound hidden, and reports "0", a
                // null URL and true to the listener.
                playButton.setBackgroundResource(R.drawable.content_card_end);
                if (clickListener != null) {
                    clickListener.onVideoStateChanged("0", null,true);
                    // The complete flag is set only when a listener exists. Once set, the next
                    // play button tap calls onReplay.
                    imgsList.setComplet(true);
                }
                break;
        }
    }

    public FrameLayout getCoverView() {
        return coverLayout;
    }

    public FrameLayout getPlayerView() {
        return playerLayout;
    }

    public void setData(ImgsList imgsList) {
        if(PatchProxy.proxy(new Object[]{imgsList},this,changeQuickRedirect, false, 35419, new Class[]{ImgsList.class},Void.TYPE).isSupported){
            return;
        }
        // A null item, or one with a null URL, leaves the previously bound item and cover in
        // place.
        if (imgsList != null) {
            if (imgsList.getUrl() != null) {
                this.imgsList = imgsList;
                if (imgsList.getUrl() != null) {
                    ZljImageLoader.createImageFrom(context).fromUrl(imgsList.getUrl()).into(backgroundImage).start();
                }
                // The duration text is replaced only when the item carries a time.
                if (imgsList.getTime() != null) {
                    timeView.setText(imgsList.getTime() == null ? "00:00" : imgsList.getTime());
                }
            }
        }
    }

    public void setOnContentItemClickListener(OnContentItemClickListener onContentItemClickListener) {
        this.clickListener = onContentItemClickListener;
    }
}
