/*
 * Drives autoplay of one shared video player across a RecyclerView content feed, and only while on
 * Wi-Fi. updateVideoKeys runs as pages arrive and maps each single-video item's adapter position
 * to a player source key in videoKeys. updateCenterVideo runs on scroll: it measures the visible
 * video cards, stops playback once the playing position is no longer among them, and passes the
 * card nearest the screen's vertical center to playItemIfVideo and then playVideoAt. These methods
 * share playingPosition and videoKeys, and release removes every registered source before freeing
 * the player.
 */
package com.ralbenor.module_content.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.adapter.ContentStreamFragmentAdapter;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget.ContentCardVideoPlayer;
import com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.NetworkUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.component.card.ContentCardPlayerView;

import java.util.HashMap;
import java.util.List;

public class VideoScrollHelper {
    private ContentCardVideoPlayer player;
    protected String keyPrefix;
    /**
     * -1 means nothing is playing; otherwise it holds the adapter position last passed to
     * playVideoAt by playItemIfVideo, and stopVideo and updateCenterVideo set it back to -1.
     */
    private int playingPosition = -1;
    private static VideoScrollHelper instance;
    private Context context;
    /**
     * Maps an adapter position to the player source key for that item's video; updateVideoKeys
     * shifts these positions when items are inserted, and playVideoAt looks a key up by position.
     */
    private SparseArray<String> videoKeys = new SparseArray<>();
    private OnplayVideoListener listener;

    private VideoScrollHelper(Context context) {
        this.context = context;
        // The millisecond timestamp ties every key from getVideoKey to the moment this helper was
        // built.
        keyPrefix = System.currentTimeMillis() + "TAG";
        initPlayer(context);
    }

    /**
     * Builds a new helper on every call and stores it in the static field, so each call also
     * creates a new player. If construction throws, the error is reported, the app is restarted,
     * and the field's previous value is returned, which is null on the first call.
     */
    public static VideoScrollHelper getInstance(Context context) {
        try {
            instance = new VideoScrollHelper(context);
        } catch (Throwable e) {
            ExceptionMonitorTrack.report("ZLJ_KeyDataNull", context, "VideoScrollHelper 方法调用异常 ：" + e);
            AppStatusManager.getInstance().restartApp(context);
        }
        return instance;
    }


    /**
     * Each helper makes its player once, with ContentCardVideoPlayer.create.
     */
    private void initPlayer(Context context) {
        if (player == null) player = ContentCardVideoPlayer.create(context);
    }


    /**
     * 列表item中含有单个视频时播放该视频
     */
    private void playItemIfVideo(RecyclerView mRv, int position, View currentView,
                                 List<ContentStremDataBean.DataBean.ListBean> list) {
        // Checks the item against the adapter's own data; the separate list is only forwarded to
        // playVideoAt to restore progress.
        if (mRv.getAdapter() instanceof ContentStreamFragmentAdapter) {
            ContentStreamFragmentAdapter adapter = (ContentStreamFragmentAdapter) mRv.getAdapter();
            List<ContentStremDataBean.DataBean.ListBean> data = adapter.getData();
            if (BeanUtils.containIndex(data, position)) {
                ContentStremDataBean.DataBean.ListBean item = data.get(position);
                // Only items of type 28 or 1 holding exactly one image entry, of type "2", are
                // played; items with several entries are skipped.
                if (item != null && (item.getItem_type() == 28 || item.getItem_type() == 1) && item.getItem_data() != null && item.getItem_data().getImgs() != null) {
                    List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgs = item.getItem_data().getImgs();
                    if (imgs.size() == 1) {
                        ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages images = imgs.get(0);
                        if (images != null && TextUtils.equals("2", images.getType())) {
                            // 视频
                            if (playingPosition == -1 || playingPosition != position) {
                                playVideoAt(position, false, mRv, list);
                                playingPosition = position;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers keys for a newly received page. pos is -1 for a refresh, where keys go at
     * originList.size() + i; otherwise it is the adapter index where the page was inserted, keys
     * go at pos + i and later keys move up. Only items with exactly one image entry count, and
     * video items are ignored when originList is null.
     */
    public void updateVideoKeys(List<ContentStremDataBean.DataBean.ListBean> currentlist,List<ContentStremDataBean.DataBean.ListBean> originList, int pos) {
        for (int i = 0; i < currentlist.size(); i++) {
            if (currentlist.get(i) != null && currentlist.get(i).getItem_data() != null&& currentlist.get(i).getItem_data().getImgs() != null) {
                List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgs = currentlist.get(i).getItem_data().getImgs();
                if (imgs.size() == 1) {
                    if (imgs.get(0) != null && TextUtils.equals("2", imgs.get(0).getType())) {
                        if (originList != null ) {
                            // 视频
                            boolean isExist=false;
                            // isExist scans values, so a URL already registered under another
                            // position still gets a position entry but is not added to the player
                            // a second time.
                            if (videoKeys.size() != 0) {
                                for (int j = 0; j < videoKeys.size(); j++) {
                                    int key = videoKeys.keyAt(j);
                                    String value = videoKeys.get(key);
                                    if ( TextUtils.equals(value, getVideoKey(imgs.get(0).getVideo_url()))) {
                                        isExist=true;
                                    }
                                }
                            }
                            // Example for load more: keys {3, 7}, pos 5, i 0; the loop moves 7 to
                            // 8, 3 stays, and the new key lands at 5, giving {3, 5, 8}. For a
                            // refresh with originList of size 10 and i 2, the key goes at 12.
                            if (pos != -1) {
                                // 加载更多
                                int insertPos = pos + i;
                                // Shifts every entry at or above insertPos up by one, walking from
                                // the highest index down. This keeps each key+1 write from landing
                                // on an entry that has not been moved yet.
                                for (int k=videoKeys.size()-1;k>=0;k--){
                                    int key=videoKeys.keyAt(k);
                                    if (key>=insertPos){
                                        videoKeys.append(key+1,videoKeys.get(key));
                                        videoKeys.remove(key);
                                    }
                                }
                                videoKeys.put(insertPos, getVideoKey(imgs.get(0).getVideo_url()));
                            } else {
                                // 刷新
                                videoKeys.append(originList.size() + i, getVideoKey(imgs.get(0).getVideo_url()));
                            }
                            // addSource runs only for keys not seen before, so the player holds
                            // one source per distinct URL.
                            if (!isExist)player.addSource(imgs.get(0).getVideo_url(), getVideoKey(imgs.get(0).getVideo_url()));
                        }
                    }else {
                        // A single non-video image registers nothing itself; it matters only
                        // during load more, where it moves later keys.
                        if (pos != -1) {
                            // 加载更多
                            if (videoKeys.size() != 0) {
                                // A non-video item inserted at pos + i still pushes later video keys
                                // up by one. Entries below pos + i keep their keys.
                                for (int k = videoKeys.size() - 1; k >= 0; k--) {
                                    int key = videoKeys.keyAt(k);
                                    if (key >= pos + i) {
                                        videoKeys.append(key + 1,videoKeys.get(key));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early without a context (release clears it), without Wi-Fi, or unless the list uses
     * ContentStreamFragmentAdapter; measuring needs a LinearLayoutManager.
     */
    public void updateCenterVideo(RecyclerView rvList, List<ContentStremDataBean.DataBean.ListBean> list) {
        if (context == null) return;
        Logger2.debug("getCenterCard", "" + NetworkUtils.isWifiConnected(context));
        if (!NetworkUtils.isWifiConnected(context)) {
            return;
        }
        if (rvList == null) return;
        RecyclerView.LayoutManager manager = rvList.getLayoutManager();
        if (!(rvList.getAdapter() instanceof ContentStreamFragmentAdapter)) return;
        ContentStreamFragmentAdapter adapter = (ContentStreamFragmentAdapter) rvList.getAdapter();
        List<ContentStremDataBean.DataBean.ListBean> data = adapter.getData();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) manager;
            //获取第一个可见view的位置
            int firstItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            //获取最后一个可见view的位置
            int lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
            // Maps each visible card of type 28 or 1 whose video view shows a non-empty area to
            // the absolute distance between that view's vertical center and half the screen
            // height.
            HashMap<Integer, Integer> pos_dis = new HashMap<>();
            boolean isHasPlayPosition = false;
            for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                View currentView = mLayoutManager.findViewByPosition(i);
                if (!BeanUtils.containIndex(data, i)) continue;
                ContentStremDataBean.DataBean.ListBean item = data.get(i);
                if (item != null && (item.getItem_type() == 28 || item.getItem_type() == 1)) {
                    if (currentView != null) {
                        Rect rect = new Rect();
                        ContentCardPlayerView videoPlayer = currentView.findViewById(R.id.video);
                        if (videoPlayer != null) {
                            if (videoPlayer.getGlobalVisibleRect(rect) && rect.height() > 0) {
                                // 记录视频中心到屏幕中心的距离
                                int[] location = new int[2];
                                videoPlayer.getLocationOnScreen(location);
                                // Example: screen height 2000, video top 700 and height 400 give a
                                // center of 900 and a distance of 1000 - 900 = 100; both branches
                                // yield a non-negative value.
                                if (location[1] + videoPlayer.getHeight() / 2 < ScreenUtils.getScreenHeight() / 2) {
                                    pos_dis.put(i, ScreenUtils.getScreenHeight() / 2 - (location[1] + videoPlayer.getHeight() / 2));
                                } else {
                                    pos_dis.put(i, location[1] + videoPlayer.getHeight() / 2 - ScreenUtils.getScreenHeight() / 2);
                                }
                            }
                        }
                    }
                }
            }
            // 判断页面滑动后播放的视频位置有没有变化，有变化则停止播放
            int mindis = 1000000;
            int pos = -1;
            // Keeps the smallest distance. 1000000 acts as a ceiling, and because the test is
            // strict, equal distances go to the first key met in HashMap order.
            for (int idx : pos_dis.keySet()) {
                if (pos_dis.get(idx) < mindis) {
                    mindis = pos_dis.get(idx);
                    pos = idx;
                }
                if (playingPosition != -1 && playingPosition == idx) {
                    isHasPlayPosition = true;
                }
            }
            // Playback stops only when the playing position is absent from every measured card; a
            // playing card still on screen but farther from center is left to playItemIfVideo,
            // which moves the player to the nearer card.
            if (!isHasPlayPosition) {
                stopVideo();
                playingPosition = -1;
            }

            if (pos != -1) {
                // The nearest card may be an image card, in which case playItemIfVideo plays
                // nothing.
                playItemIfVideo(rvList, pos, mLayoutManager.findViewByPosition(pos), list);
            }
        }
    }

    /**
     * Removes each registered source before releasing the player; clearing context makes later
     * updateCenterVideo calls return at once.
     */
    public void release() {
        for (int i = 0; i < videoKeys.size(); i++) {
            int key = videoKeys.keyAt(i);
            String value = videoKeys.get(key);
            player.removeSource(value);
        }
        context = null;
        player.release();

    }

    /**
     * playingPosition is reset only when a player exists.
     */
    public void stopVideo() {
        if (player != null) {
            player.detach();
            playingPosition = -1;
        }
    }


    /**
     * Binds the shared player to the video view of the card at pos and plays the key
     * updateVideoKeys registered for that position. Nothing happens when the card has no attached
     * view or the layout is not linear.
     */
    public void playVideoAt(int pos, boolean fullscreen, RecyclerView recyclerView,
                            List<ContentStremDataBean.DataBean.ListBean> list) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            //1.得到当前播放的视频的item view
            View view = layoutManager.findViewByPosition(pos);
            if (view != null) {
                ContentCardPlayerView videoView = view.findViewById(R.id.video);
                player.bindHolder(videoView);
                if (player.isFinished()) {
                    player.restart();
                }
                //2.播放视频
                player.play(videoKeys.get(pos));
                //3.恢复播放进度
                if (BeanUtils.containIndex(list, pos)) {
                    ContentStremDataBean.DataBean.ListBean item = list.get(pos);
                    if (item != null && item.getItem_data() != null && item.getItem_data().getImgs() != null) {
                        List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages> imgs = item.getItem_data().getImgs();
                        ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages itemData = null;
                        // Progress comes from the first image entry of type "2" in the list item,
                        // scanning all of its entries.
                        for (ContentStremDataBean.DataBean.ListBean.ItemDataBean.ContentImages images : imgs) {
                            if (TextUtils.equals(images.getType(), "2")) {
                                itemData = images;
                                break;
                            }
                        }
                        if (itemData != null && itemData.getPercent() != null) {
                            int percent = StringUtils.toInt(itemData.getPercent());
                            // The parsed percent goes straight to seekTo; zero, negative values
                            // and exactly 100 skip the seek.
                            if (percent > 0 && percent!=100) player.seekTo(percent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Joining the per-instance prefix with the URL gives one key per URL within a helper, which is
     * what the duplicate check in updateVideoKeys relies on.
     */
    public String getVideoKey(String url) {
        return keyPrefix + url;
    }
    public interface OnplayVideoListener{
    }

    /**
     * Stores the callback in listener.
     */
    public void setmListener(OnplayVideoListener listener) {
        this.listener = listener;
    }
}
