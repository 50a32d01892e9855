/*
 * Holds three integer scale modes, 0 to 2, in an annotation kept only in source and not at
 * runtime.
 */
package sylatec.com.playerlibrary.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlayerScaleMode {
    int SCALE_ASPECT_FIT = 0;
    int SCALE_ASPECT_FILL = 1;
    int SCALE_TO_FILL = 2;

}
