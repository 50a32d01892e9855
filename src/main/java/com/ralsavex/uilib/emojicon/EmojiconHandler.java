/*
 * Turns emoji in a Spannable into image spans. A static table maps single code points to drawable
 * ids, and a separate switch covers keycap sequences, which are '#', '*' or a digit followed by
 * U+20E3, optionally with U+FE0F in between. applySpans removes every existing EmojiconSpan, walks
 * the code points in the requested range, and sets one EmojiconSpan over each matched code point
 * or sequence. applyEmojicons is the whole-text shortcut that the views use.
 */
package com.ralsavex.uilib.emojicon;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.util.SparseIntArray;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

import java.util.HashMap;
import java.util.Map;

public final class EmojiconHandler {
  /**
   * Filled once in the static block; 846 is only the initial capacity, and a code point that is
   * absent reads back as 0, meaning no image.
   */
  private final static SparseIntArray emojiIconResIds = new SparseIntArray(846);
  private static Map<String, Integer> emojiResIdMap = new HashMap<>();

  static {
    // Keys are compared with Character.codePointAt results, so the case of the hex digits in the
    // literals does not matter.
    emojiIconResIds.put(0x1F604, R.drawable.emoji_1f604); // smile
    emojiIconResIds.put(0x1f60a, R.drawable.emoji_1f60a); //blush
    emojiIconResIds.put(0x1f61d, R.drawable.emoji_1f61d); //stuck_out_tongue_closed_eyes
    emojiIconResIds.put(0x1f601, R.drawable.emoji_1f601); //grin
    emojiIconResIds.put(0x1f60c, R.drawable.emoji_1f60c); //relieved
    emojiIconResIds.put(0x1f623, R.drawable.emoji_1f623); //persevere
    emojiIconResIds.put(0x1f602, R.drawable.emoji_1f602); //joy
    emojiIconResIds.put(0x1f62a, R.drawable.emoji_1f62a); //sleepy
    emojiIconResIds.put(0x1f605, R.drawable.emoji_1f605); //sweat_smile
    emojiIconResIds.put(0x1f613, R.drawable.emoji_1f613); //sweat
    emojiIconResIds.put(0x1f62b, R.drawable.emoji_1f62b); //tired_face
    emojiIconResIds.put(0x1F621, R.drawable.emoji_1f621); // rage
    emojiIconResIds.put(0x1f624, R.drawable.emoji_1f624); //triumph
    emojiIconResIds.put(0x1f631, R.drawable.emoji_1f631); //scream
    emojiIconResIds.put(0x1f606, R.drawable.emoji_1f606); //laughing
    emojiIconResIds.put(0x1f60b, R.drawable.emoji_1f60b); //yum
    emojiIconResIds.put(0x1f637, R.drawable.emoji_1f637); //mask
    emojiIconResIds.put(0x1f60e, R.drawable.emoji_1f60e); //sunglasses
    emojiIconResIds.put(0x1f60f, R.drawable.emoji_1f60f); //smirk
    emojiIconResIds.put(0x1f610, R.drawable.emoji_1f610); //neutral_face
    emojiIconResIds.put(0x1f614, R.drawable.emoji_1f614); //pensive
    emojiIconResIds.put(0x1f625, R.drawable.emoji_1f625); //disappointed_relieved
    emojiIconResIds.put(0x1f47f, R.drawable.emoji_1f47f); //imp
    emojiIconResIds.put(0x1f608, R.drawable.emoji_1f608); //smiling_imp
    emojiIconResIds.put(0x1f61c, R.drawable.emoji_1f61c); //stuck_out_tongue_winking_eye
    emojiIconResIds.put(0x1f60d, R.drawable.emoji_1f60d); //heart_eyes
    emojiIconResIds.put(0x1f609, R.drawable.emoji_1f609); //wink
    emojiIconResIds.put(0x1f633, R.drawable.emoji_1f633); //flushed
    emojiIconResIds.put(0x1f612, R.drawable.emoji_1f612); //unamused
    emojiIconResIds.put(0x1f630, R.drawable.emoji_1f630); //cold_sweat
    emojiIconResIds.put(0x1f622, R.drawable.emoji_1f622); //cry
    emojiIconResIds.put(0x1f618, R.drawable.emoji_1f618); //kissing_heart
    emojiIconResIds.put(0x1f4aa, R.drawable.emoji_1f4aa); //muscle
    emojiIconResIds.put(0x1f64f, R.drawable.emoji_1f64f); //pray
    emojiIconResIds.put(0x1f44d, R.drawable.emoji_1f44d); //thumbsup
    emojiIconResIds.put(0x1f44c, R.drawable.emoji_1f44c); //ok_hand
    emojiIconResIds.put(0x1f44e, R.drawable.emoji_1f44e); //-1
    emojiIconResIds.put(0x1f44a, R.drawable.emoji_1f44a); //facepunch
    emojiIconResIds.put(0x1f494, R.drawable.emoji_1f494); //broken_heart
    emojiIconResIds.put(0x1f4A9, R.drawable.emoji_1f4a9); //poop
    emojiIconResIds.put(0x1F51F, R.drawable.emoji_1f51f); //keycap_10
  }

  /**
   * Holds static helpers only and is never instantiated.
   */
  private EmojiconHandler() {
  }

  /**
   * Convert emoji characters of the given Spannable to the according emojicon.
   *
   * @param context        to generate Emojicon images
   * @param text           to modify
   * @param emojiSize      in px
   * @param emojiAlignment vertical alignment of the emojicon
   * @param baseTextSize   base text size of TextView
   * @param start          within Spannable
   * @param end            within Spannable
   */
  public static void applySpans(Context context, Spannable text, int emojiSize, int emojiAlignment,
                                int baseTextSize, int start, int end, boolean useSystemDefault) {
    // With the system default the text is left as it is, including any EmojiconSpan already on it.
    if (useSystemDefault) { // 使用系统emoji默认字体样式
      return;
    }
    final int textLength = text.length();
    // end is a length counted from start and becomes an absolute index: with a text length of 10
    // and start 2, end 5 gives 7, while end 8 or -1 gives 10.
    if (end < 0 || end >= textLength - start) {
      end = textLength;
    } else {
      end += start;
    }
    // Old spans are removed across the whole text, not only the range, so spans outside start to
    // end are lost as well.
    Object[] oldSpans = text.getSpans(0, textLength, EmojiconSpan.class);
    for (Object oldSpan : oldSpans) {
        text.removeSpan(oldSpan);
    }
    // Walk the code points and replace supported emojis
    for (int i = start; i < end; ) {
      // i moves by whole code points, so a surrogate pair is read as one value.
      int emojicon = Character.codePointAt(text, i);
      int increment = Character.charCount(emojicon);
      // Code points up to 0xFF, such as '#' and the digits, never reach the table and can only
      // match as a keycap base below.
      int resourceId = emojicon > 0xFF ? getEmojiResId(context, emojicon) : 0;
      if (i + increment < end) {
        int emojicon2 = Character.codePointAt(text, i + increment);
        // For base, FE0F, 20E3, all three are spanned together when the base has a keycap image;
        // otherwise the base keeps its own lookup, and the selector is looked up on the next step,
        // finds no entry and gets no span.
        if (emojicon2 == 0xFE0F) {
          int variationCount = Character.charCount(emojicon2);
          if (i + increment + variationCount < end) {
            emojicon2 = Character.codePointAt(text, i + increment + variationCount);
            if (emojicon2 == 0x20E3) { // Keycap Emoji sequence: \ufe0f \u20e3
              int keycapId = getKeycapResId(emojicon);
              if (keycapId != 0) {
                emojicon = keycapId;
                resourceId = keycapId;
                increment += variationCount + Character.charCount(emojicon2);
              }
            }
          }
        } else if (emojicon2 == 0x20E3) {
          increment += Character.charCount(emojicon2);
          int keycapId = getKeycapResId(emojicon);
          if (keycapId != 0) {
            emojicon = keycapId;
            resourceId = keycapId;
          } else {
            increment -= Character.charCount(emojicon2);
          }
        }
      }

      // After a keycap match, emojicon holds the drawable id, which passes the 0xFF test because
      // Android resource ids are large positive values.
      if (emojicon > 0xFF && resourceId > 0) { // cannot be applied when smaller than 8bit
        try {
          // Exclusive flags at both ends keep text typed next to the emoji out of the image span.
          text.setSpan(new EmojiconSpan(context, resourceId, emojiSize, emojiAlignment,
                          baseTextSize), i, i + increment,
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
          // A span that falls outside the text is only logged with i and the step, and the walk
          // goes on.
          ZLog.warnFormat("#%s-%s# i=%d skip=%d", "PAGECHAT", "CHATIndexOutOfBoundsException", i, increment);
        }
      }
      // Moving by increment skips the whole match, for example 3 chars for '1', FE0F, 20E3.
      i += increment;
    }
  }

  public static void applyEmojicons(Context context, Spannable text, int emojiSize, int emojiAlignment,
                                    int baseTextSize, boolean useSystemDefault) {
    // A start of 0 and a length of -1 cover the whole text.
    applySpans(context, text, emojiSize, emojiAlignment, baseTextSize, 0, -1, useSystemDefault);
  }

  private static int getEmojiResId(Context context, int emojicon) {
    // A missing key returns SparseIntArray's default of 0; the context is not used.
    return emojiIconResIds.get(emojicon);
  }

  private static int getKeycapResId(int previousEmojicon) {
    // Bases are ASCII code points; any other value returns 0, which callers read as no keycap.
    switch (previousEmojicon) {
      case '#':
        return R.drawable.emoji_0023;
      case '*':
        return R.drawable.emoji_002a_20e3;
      case '0':
        return R.drawable.emoji_0030;
      case '1':
        return R.drawable.emoji_0031;
      case '2':
        return R.drawable.emoji_0032;
      case '3':
        return R.drawable.emoji_0033;
      case '4':
        return R.drawable.emoji_0034;
      case '5':
        return R.drawable.emoji_0035;
      case '6':
        return R.drawable.emoji_0036;
      case '7':
        return R.drawable.emoji_0037;
      case '8':
        return R.drawable.emoji_0038;
      case '9':
        return R.drawable.emoji_0039;
    }
    return 0;
  }

}
