package com.ralsavex.autotrack.sdk;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.SeekBar;

import org.robolectric.RuntimeEnvironment;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class AutoTrackClickTest {

    @Test
    public void eachEventReachesTheListenersOfItsKindEvenAfterOneThrows() {
        List<String> seen = new ArrayList<>();
        AutoTrack.INSTANCE.addListener((AutoTrackOnClickListener) v -> {
            throw new IllegalStateException("a broken tracker");
        });
        AutoTrack.INSTANCE.addListener((AutoTrackOnClickListener) v -> seen.add("click " + v.getId()));
        AutoTrack.INSTANCE.addListener(new AutoTrackOnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seen.add("seek " + seekBar.getProgress());
            }
        });

        View view = new View(RuntimeEnvironment.getApplication());
        view.setId(7);
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        SeekBar seekBar = new SeekBar(RuntimeEnvironment.getApplication());
        seekBar.setProgress(40);
        AutoTrackClick.INSTANCE.autoTrackSeekBarOnStopTrackingTouch(seekBar);
        AutoTrack.INSTANCE.addListener(null);

        assertEquals(List.of("click 7", "seek 40"), seen);
    }
}
