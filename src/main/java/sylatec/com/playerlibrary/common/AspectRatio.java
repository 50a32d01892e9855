/*
 * Lists the aspect-ratio and fill choices a player can use; as an enum it serializes by constant
 * name.
 */
package sylatec.com.playerlibrary.common;

import java.io.Serializable;

public enum AspectRatio implements Serializable {
    AspectRatio_16_9,
    AspectRatio_4_3,
    AspectRatio_MATCH_PARENT,
    AspectRatio_FILL_PARENT,
    AspectRatio_FIT_PARENT,
    AspectRatio_ORIGIN,
    ASPECT_RATIO_FILL_HEIGHT,
    ASPECT_RATIO_FILL_VIEW
}
