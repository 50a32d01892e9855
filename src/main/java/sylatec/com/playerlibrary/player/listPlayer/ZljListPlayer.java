/*
 * Adds percentage seeking to AliListPlayerCore, and always builds the core with the application
 * context.
 */
package sylatec.com.playerlibrary.player.listPlayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZljListPlayer extends AliListPlayerCore {
    public ZljListPlayer(@NonNull Context context) {
        super(context.getApplicationContext());
    }

    public ZljListPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
    }

    // Seeks to the given percentage of the total duration
    public void seekToPercent(int percent) {

        // getDuration returns a long, so the product is computed in long. For example, 25 with a
        // 120000 duration seeks to 30000, and a zero duration seeks to 0.
        seekTo(percent * getDuration() / 100);
    }
}
