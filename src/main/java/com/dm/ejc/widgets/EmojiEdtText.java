/*
 * EditText that drops emoji-like characters from every text change through one input filter.
 */
package com.dm.ejc.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 过滤表情符号的输入框
 */
public class EmojiEdtText extends EditText {

    public EmojiEdtText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Surrogate chars make up code points above U+FFFF, where most emoji lie;
                    // 0x2600–0x27BF covers the Miscellaneous Symbols and Dingbats blocks.
                    if (!Character.isSurrogate(c) && (c < 0x2600 || c > 0x27BF)) {
                        sb.append(c);
                    }
                }
                // Returning null keeps the source unchanged; e.g. "a☀b" returns "ab".
                return sb.length() == end - start ? null : sb;
            }
        }});
    }
}
