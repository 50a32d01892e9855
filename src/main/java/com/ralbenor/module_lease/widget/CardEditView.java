/*
 * Edit text that regroups its content into blocks of four characters separated by spaces as the
 * user types. A text watcher strips the existing spaces, rebuilds the grouped string and writes it
 * back with setText. The selfChanging flag makes it ignore the change event caused by its own
 * setText. The maximum length is read once at construction from a LengthFilter among the input
 * filters, and the cursor is placed again after each rewrite.
 */
package com.ralbenor.module_lease.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.ralbenor.platformsdk.util.BeanUtils;

import java.lang.reflect.Field;

public class CardEditView extends AppCompatEditText {

    /**
     * Set before the watcher's own setText and cleared by the nested callback that setText causes,
     * so each user edit is reformatted once.
     */
    private boolean selfChanging = false;
    private String formattedText = "";
    /**
     * Stays 0 when no length filter is found, which turns off the truncation branch in the
     * watcher.
     */
    private int maxLength = 0;

    public CardEditView(Context context) {
        this(context, null);
    }

    public CardEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFormatWatcher();
        // Read after the superclass constructor has applied XML attributes, so a layout maxLength
        // is seen; filters set later in code are not picked up.
        maxLength = getMaxLength(this);
    }

    /**
     * Returns 0 when the platform emptiness helper reports the text as empty, otherwise the
     * character count.
     */
    private int getTextLength(EditText editText) {
        if (BeanUtils.isEmpty(editText.getText().toString())) {
            return 0;
        }
        return editText.getText().toString().length();
    }

    /**
     * 通过反射获取输入最大长度
     */
    public int getMaxLength(EditText editText) {
        // Reads the private mMax field of the platform LengthFilter by reflection. If several
        // length filters exist, the last one wins, and any reflection failure leaves 0.
        int num = 0;
        try {
            InputFilter inputFilter[] = editText.getFilters();
            for (int i = 0, length = inputFilter.length; i < length; i++) {
                InputFilter filter = inputFilter[i];
                Class clazz = filter.getClass();
                if (clazz.getName().equals("android.text.InputFilter$LengthFilter")) {
                    Field[] fields = clazz.getDeclaredFields();
                    for (Field f : fields) {
                        if (f.getName().equals("mMax")) {
                            f.setAccessible(true);
                            num = (int) f.get(filter);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    public void setupFormatWatcher(){
        /**
         * beforeTextChangedCharSequence s（改变之前的字符串） int start（改变开始的位置） int before（改变之前的长度） int count（改变的长度）
         * onTextChangedCharSequence s（改变之后的字符串） int start（改变开始的位置） int before（改变之前的长度） int count（改变的长度）
         * afterTextChangedEditable s（改变之后的字符串）
         */
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (selfChanging) {
                    selfChanging = false;
                    return;
                }
                selfChanging = true;
                formattedText = "";
                // Spaces are removed first so old separators are not counted inside the new
                // groups.
                String digits = s.toString().replace(" ", "");
                int index = 0;
                int groupEnd;
                // 每4位插入一个空格
                while (true) {
                    // Emits a four-character group plus a space only while more characters follow
                    // it: "123456789" yields "1234 5678 " with index 8, and exactly eight
                    // characters yield "1234 " with "5678" left as the remainder.
                    groupEnd = index + 4;
                    if (groupEnd >= digits.length()) break;
                    formattedText += digits.substring(index, groupEnd) + " ";
                    index = groupEnd;
                }
                // Once the groups reach maxLength, the trailing remainder is dropped instead of
                // appended; if maxLength is 0 (no length limit) the remainder is always appended.
                if (maxLength > 0 && groupEnd >= maxLength && formattedText.length() > 0) {
                    // Removes the last group's trailing space. With maxLength 8 and "123456789",
                    // groupEnd is 12, so the text becomes "1234 5678" and "9" is dropped.
                    formattedText = formattedText.substring(0, formattedText.length() - 1);
                } else {
                    formattedText += digits.substring(index);
                }

                // Taken before setText, so it is the length of the text as the user left it, and
                // it becomes the cursor target.
                int selectIndex = getTextLength(CardEditView.this);
                // This fires onTextChanged again right away; selfChanging makes that nested call
                // return without reformatting.
                setText(formattedText);
                try{
                    // After an insertion, an old length that is a multiple of 5 means a separator
                    // has just been inserted before the new character. Example: typing a fifth
                    // digit turns "12345" into "1234 5", so the cursor goes to 6, clamped to the
                    // new length.
                    if(selectIndex % 5 ==0 && before == 0){
                        if(selectIndex + 1 <= formattedText.length())
                            setSelection(selectIndex + 1);
                        else  setSelection(formattedText.length());
                    }else {
                        // Deletions of one character and other insertions keep the cursor at the
                        // old length if it fits inside the new text; otherwise it moves to the
                        // end.
                        if(before ==1 && selectIndex < formattedText.length()){
                            setSelection(selectIndex);
                        }else if (before == 0 && selectIndex < formattedText.length()){
                            setSelection(selectIndex);
                        }else {
                            setSelection(formattedText.length());
                        }
                    }
                }catch (Exception e){
                    // An exception from setSelection is printed and the cursor stays where setText
                    // left it.
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
