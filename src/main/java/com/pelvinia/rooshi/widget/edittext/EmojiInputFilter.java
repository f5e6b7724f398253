package com.pelvinia.rooshi.widget.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji from typed or pasted text: characters outside the basic plane (surrogate pairs),
 * symbols such as ☀, and the joiner/variation selector that emoji sequences use.
 */
public class EmojiInputFilter implements InputFilter {

    public EmojiInputFilter(Context context) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean removed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL
                    || c == '\u200D' || c == '\uFE0F') {
                removed = true;
            } else {
                kept.append(c);
            }
        }
        return removed ? kept.toString() : null;
    }
}
