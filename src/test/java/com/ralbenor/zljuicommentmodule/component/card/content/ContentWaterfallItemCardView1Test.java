package com.ralbenor.zljuicommentmodule.component.card.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.ContentCardPlayerView;
import com.ralbenor.zljuicommentmodule.component.card.WaterfallProductItemCardViewV6;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ImgsList;
import com.ralbenor.zljuicommentmodule.component.card.listener.IContentAttentionPropertyEvent;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A waterfall content card bound the way a search result list binds every card: what its layout
 * has a view for (title, author name, like count, picture) shows there, with the searched word in
 * its colour; a malformed like entry shows no count.
 */
@RunWith(AppTestRunner.class)
public class ContentWaterfallItemCardView1Test {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheListsPropertiesInTheViewsItsLayoutHolds() {
        ContentWaterfallItemCardView1 card = new ContentWaterfallItemCardView1(RuntimeEnvironment.getApplication());
        card.onFinishInflate();
        card.findViewById(R.id.iv_pic).setVisibility(View.GONE);
        IContentAttentionPropertyEvent event = card;

        event.setHighlightTitle("iPhone 15 评测", "iPhone", "#FF0000");
        event.setHighlightUserName("二手机小王", "", "#FF0000");
        event.setTitleTextType("1");
        event.setStarNum("{\"like_num\":\"86\",\"read_num\":\"900\",\"star\":true}");
        event.setStarColor(true);
        event.setTime("3小时前");
        event.setImagePic("https://img.example/cover.jpg");

        TextView title = card.findViewById(R.id.tv_title);
        assertEquals("iPhone 15 评测", title.getText().toString());
        ForegroundColorSpan[] spans = ((Spanned) title.getText()).getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        assertEquals(0, ((Spanned) title.getText()).getSpanStart(spans[0]));
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        assertEquals("二手机小王", ((TextView) card.findViewById(R.id.tv_user_name)).getText().toString());
        TextView likes = card.findViewById(R.id.tv_show_num);
        assertEquals("86", likes.getText().toString());
        assertEquals(Color.parseColor("#FF3333"), likes.getCurrentTextColor());
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_pic).getVisibility());

        event.setStarNum("{\"like_num\":");
        assertEquals("0", likes.getText().toString());
    }

    @Test
    public void aProductCardBuiltWithOnlyAContextHasItsLayout() {
        WaterfallProductItemCardViewV6 card = new WaterfallProductItemCardViewV6(RuntimeEnvironment.getApplication());
        assertNotNull(card.findViewById(R.id.llCountLayout));
    }

    @Test
    public void aStoppedVideoShowsItsPlayingTime() {
        ContentCardPlayerView player = new ContentCardPlayerView(RuntimeEnvironment.getApplication());
        ImgsList video = new ImgsList();
        video.setUrl("https://img.example/cover.jpg");
        video.setTime("01:30");
        player.setData(video);

        player.onVideoStop(0, "https://video.example/clip.mp4");

        assertEquals("01:30", ((TextView) player.findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void attentionCard28PreviewsTheTappedImageOfAGridLedByAVideo() {
        ContentAttentionItemCardViewV28 card = new ContentAttentionItemCardViewV28(RuntimeEnvironment.getApplication());
        Object[] preview = new Object[2];
        card.setOnContentItemClickListener(new OnContentItemClickListener() {
            @Override
            public void onImagePreview(ArrayList<String> urls, int pos, String flag) {
                preview[0] = urls;
                preview[1] = pos;
            }
        });
        card.setImgsFromJson("[{\"type\":\"2\",\"url\":\"https://img.example/v.png\"},"
                + "{\"type\":\"1\",\"url\":\"https://img.example/a.png\"},"
                + "{\"type\":\"1\",\"url\":\"https://img.example/b.png\"}]", "1");

        card.findViewById(R.id.content_card_28_third).performClick();

        assertNotNull(preview[0]);
        assertEquals(Arrays.asList("https://img.example/a.png", "https://img.example/b.png"), preview[0]);
        assertEquals(1, preview[1]);
    }

    @Test
    public void attentionCard4ShowsATitleWithTags() {
        ContentAttentionItemCardViewV4 card = new ContentAttentionItemCardViewV4(RuntimeEnvironment.getApplication());

        card.setRichTitle("验机时先看这三处", "[{\"bg_img\":\"https://img.example/tag.png\"}]");

        assertEquals("验机时先看这三处", ((TextView) card.findViewById(R.id.tv_content_title)).getText().toString());
    }
}
