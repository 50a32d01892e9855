/*
 * Wraps a muted, non-looping list player and an overlay cover view into one card video player, and
 * keeps the two in step. createPlayerView and createCoverView build the views. init then wires
 * player callbacks that push a remaining-time text, a buffering state and play, pause or
 * completion states into the cover. The cover's click goes to the bound holder, which decides when
 * to play, and bindHolder moves the player into a new holder's container after telling the
 * previous holder where playback stopped. Most methods, including the listener callbacks, first
 * ask PatchProxy whether a patch handles the call; if one does, its result is returned and the
 * body is skipped.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import sylatec.com.playerlibrary.listener.OnZljListPlayerListener;
import sylatec.com.playerlibrary.player.listPlayer.ZljListPlayer;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.component.card.listener.IContentCardVideoHolder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IShortPlayerListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.IShortVideoViewHolder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IVideoController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ContentCardVideoPlayer extends BaseContentCardPlayer implements
        IVideoController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in createPlayerView. The other methods null-check it, so calls made before that view
     * exists do nothing.
     */
    private ZljListPlayer listPlayer;
    /**
     * Created in createCoverView. The loading callbacks and restart call it without a check, so
     * createCoverView must run before those can fire.
     */
    private ContentCardCoverView coverView2;

    /**
     * Private so that instances come only from create.
     */
    private ContentCardVideoPlayer(Context context, View layout) {
        super(context);
    }

    public static ContentCardVideoPlayer create(Context context) {

        // When a patch is registered for this method, PatchProxy reports isSupported and its
        // result is returned in place of the body below; the same guard opens most methods here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24795, new Class[]{Context.class}, ContentCardVideoPlayer.class);
        if (proxyResult.isSupported) {
            return (ContentCardVideoPlayer) proxyResult.result;
        }

        // The layout argument is passed as null; the player and cover views are built later by
        // createPlayerView and createCoverView.
        ContentCardVideoPlayer cardVideoPlayer = new ContentCardVideoPlayer
                (context, null);
        return cardVideoPlayer;
    }

    @Override
    public View createPlayerView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24796, new Class[]{}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // Fills its parent, so it covers the whole holder container it is later attached to.
        listPlayer = new ZljListPlayer(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                        .LayoutParams.MATCH_PARENT);
        listPlayer.setLayoutParams(params);
        listPlayer.setMute(true);
        listPlayer.setLoop(false);
        // Must follow the assignment above, because setScaleMode does nothing while listPlayer is
        // null.
        setScaleMode();
        return listPlayer;
    }

    @Override
    public View createCoverView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24797, new Class[]{}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        coverView2 = new ContentCardCoverView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                        .LayoutParams.MATCH_PARENT);

        coverView2.setLayoutParams(params);

        // The cover forwards user actions here: a click goes to the bound holder rather than
        // straight to the player, while onPlay starts the player directly.
        coverView2.setListener(new ContentCardCoverView.CardCoverListener() {
            @Override
            public void onCoverClick() {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24814, new Class[]{}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }

                // A click does nothing until bindHolder has stored a holder.
                if (cardVideoHolder != null) {
                    cardVideoHolder.play();
                }
            }

            @Override
            public void onPlay() {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24813, new Class[]{}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }

                if (listPlayer != null) {
                    listPlayer.startPlay();
                }
            }

            @Override
            public void onPause() {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24812, new Class[]{}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }

                if (listPlayer != null) {
                    listPlayer.startPlay();
                }
            }

        });

        return coverView2;
    }

    @Override
    public void init() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24798, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        // Resets the countdown text before any position callback arrives.
        if (coverView2 != null) {
            coverView2.setPositionTime("00:00");
        }
        // All three listeners are registered only if createPlayerView has already run; calling
        // init first leaves the cover without any updates.
        if (listPlayer != null) {
            listPlayer.setOnPlayPositionListener(new OnZljListPlayerListener.OnPlayPositionListener() {
                @Override
                public void onPlayPosition(long position) {

                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 24815, new Class[]{long.class}, void.class);
                    if (proxyResult.isSupported) {
                        return;
                    }

                    if (listPlayer != null && coverView2 != null) {
                        // The formula below treats position as a percentage of the clip, and
                        // bindHolder later hands this value to the outgoing holder.
                        playPosition = position;

                        long prsec = listPlayer.getDuration();
                        //毫秒
                        Date date = new Date(prsec * (100 - position) / 100);
                        String time = "";
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                            // Formatting in GMT keeps the device time zone from shifting this
                            // epoch-based Date. The mm field counts minutes within the hour, so
                            // 3660000 ms shows as 01:00.
                            sdf.setTimeZone(TimeZone.getTimeZone
                                    ("GMT+00:00"));
                            time = sdf.format(date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If formatting failed, the text stays empty and the cover keeps its
                        // previous text.
                        if (!BeanUtils.isEmpty(time)) {
                            videoUrl = time;
                            coverView2.setPositionTime(time);
                        }
                    }
                }
            });

            listPlayer.setOnLoadingListener(new OnZljListPlayerListener.OnLoadingStatusListener() {
                @Override
                public void onLoadingBegin() {

                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24816, new Class[]{}, void.class);
                    if (proxyResult.isSupported) {
                        return;
                    }

                    // Buffering shows cover state 5 and its end shows 0, the same values the info
                    // callback uses for states 1 and 2.
                    coverView2.setState(5);

                }

                @Override
                public void onLoadingEnd() {

                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24817, new Class[]{}, void.class);
                    if (proxyResult.isSupported) {
                        return;
                    }

                    coverView2.setState(0);

                }

                @Override
                public void onLoadingProgress(int percent, float netSpeed) {

                }
            });
            listPlayer.setOnInfoStateListener(new OnZljListPlayerListener.OnInfoStateListener() {
                @Override
                public void onInfoState(int state) {
                    // pause:3
                    // error:4
                    // completion:5
                    // play : 2
                    // loading :1
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 24818, new Class[]{int.class}, void.class);
                    if (proxyResult.isSupported) {
                        return;
                    }

                    Logger2.log("ContentCardCoverView", state + "");
                    // Recorded for every state, including 4 and any others that leave the cover
                    // untouched; isFinished reads it.
                    playState = state;
                    // Play, pause and loading only change the cover. Completion also stops the
                    // player and passes the state to the holder, and any other state changes
                    // nothing here.
                    if (coverView2 != null) {
                        if (state == 2) {
                            coverView2.setState(0);
                        } else if (state == 3) {
                            coverView2.setState(2);
                        } else if (state == 5) {
                            if (listPlayer != null) {
                                listPlayer.stopPlay();
                            }
                            coverView2.setState(1);
                            if (cardVideoHolder != null) {
                                cardVideoHolder.setStatus(state);
                            }
                        } else if (state == 1) {
                            coverView2.setState(5);
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean isFinished() {

        // True only while the last info state was completion; any later info state clears it.
        // Unlike most methods, it has no patch guard.
        return 5 == playState;
    }

    @Override
    public void resume() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24803, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        if (listPlayer != null) {
            listPlayer.startPlay();
        }
    }

    @Override
    public void detach() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24811, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        super.detach();
    }

    @Override
    public void pause() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24802, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        if (listPlayer != null) {
            listPlayer.pausePlay();
        }
    }

    public void bindHolder(IContentCardVideoHolder cardVideoHolder) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cardVideoHolder}, this, changeQuickRedirect, false, 24805, new Class[]{IContentCardVideoHolder.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        // A null holder is ignored and leaves the current binding in place.
        if (cardVideoHolder != null) {

            // The previous holder is told the last percentage and stored text before the player
            // leaves it. Rebinding the same holder also sends it this stop.
            if (this.cardVideoHolder != null) {
                this.cardVideoHolder.onVideoStop(
                        playPosition,
                        videoUrl);
            }
            // Reparents the views into the new holder's container, then makes that holder the
            // target of cover clicks and completion reports.
            attachToContainer(cardVideoHolder.getVideoContainer());
            this.cardVideoHolder = cardVideoHolder;

        }
    }

    public void restart() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24801, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        if (listPlayer != null) {
            // Prepares the clip again and shows cover state 5 with the rotation started, as during
            // buffering; this needs createCoverView to have run.
            listPlayer.prepare(true);
            coverView2.setState(5);
            coverView2.startRotate();
        }
    }

    @Override
    public void play(String videoUrl) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{videoUrl}, this, changeQuickRedirect, false, 24800, new Class[]{String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        if (listPlayer != null) {
            // Switches the list player to the given url and starts the cover's rotation; nothing
            // happens before createPlayerView.
            listPlayer.moveTo(videoUrl);
            if (coverView2 != null) {
                coverView2.startRotate();
            }
        }
    }

    @Override
    public void addSource(String url, String mid) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, mid}, this, changeQuickRedirect, false, 24804, new Class[]{String.class, String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        if (listPlayer != null) {
            // Each source is queued as a (url, mid) pair, while removeSource takes only the url.
            listPlayer.addUrl(new Pair<>(url, mid));
        }
    }

    @Override
    public void setPlayerListener(IShortPlayerListener listener) {

    }

    @Override
    public void attach(IShortVideoViewHolder viewHolder) {

    }

    public void setScaleMode() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24799, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        if (listPlayer != null) {
            listPlayer.setScaleMode(1);
        }
    }

    @Override
    public void release() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24806, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        if (listPlayer != null) {
            // Releases the player first, then runs detach, which defers to the base class.
            listPlayer.releasePlayer();
        }
        detach();
    }

    @Override
    public void removeSource(String videoUrl) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{videoUrl}, this, changeQuickRedirect, false, 24810, new Class[]{String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        if (listPlayer != null) {
            listPlayer.removeSource(videoUrl);
        }
    }

    @Override
    public void seekTo(int progress) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 24807, new Class[]{int.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        if (listPlayer != null) {
            // The progress value is passed as a percentage, the same scale the position callback
            // reports.
            listPlayer.seekToPercent(progress);
        }
    }

    @Override
    public long getDuration() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24808, new Class[]{}, long.class);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }

        // Returns 0 before createPlayerView, so callers can't tell a missing player from a
        // zero-length clip.
        return listPlayer == null ? 0 : listPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public void stop() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24809, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        if (listPlayer != null) {

            listPlayer.stopPlay();

        }
    }
}
