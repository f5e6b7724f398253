package com.pelvinia.rooshi.utils;

import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * A SpannableStringBuilder whose append and span methods return SpanBuilder, so calls can be
 * chained.
 */
public final class SpanBuilder extends SpannableStringBuilder {

    public SpanBuilder() {
    }

    public SpanBuilder(CharSequence text) {
        super(text);
    }

    public static SpanBuilder of(CharSequence text) {
        return new SpanBuilder(text);
    }

    @Override
    public SpanBuilder append(char text) {
        super.append(text);
        return this;
    }

    public SpanBuilder setRelativeSize(float proportion, int start, int end) {
        // With INCLUSIVE_EXCLUSIVE, text inserted at start joins the span, while text appended at
        // end stays outside it, so later appends are not recolored.
        setSpan(new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanBuilder setColor(@ColorInt int color, int start, int end) {
        setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanBuilder appendColored(CharSequence text, @ColorInt int color) {
        // Recording the length before appending makes the span cover exactly the new text. For
        // example, at length 3, appending "ab" colors 3 to 5.
        int start = length();
        append(text);
        return setColor(color, start, length());
    }

    public SpanBuilder appendColoredWithSize(CharSequence text, @ColorInt int color,float proportion){
        int start = length();
        append(text);
        setColor(color, start, length());
        // Color and size share the same start and end, so both apply to exactly the appended text.
        return setRelativeSize(proportion,start,length());
    }

    @Override
    public SpanBuilder append(CharSequence text, int start, int end) {
        super.append(text, start, end);
        return this;
    }

    public SpanBuilder appendWithSpan(CharSequence text, Object what, int flags) {
        super.append(text, what, flags);
        return this;
    }

    @Override
    public SpannableStringBuilder append(CharSequence text, Object what, int flags) {
        // Delegates to appendWithSpan, which calls the superclass, so the override does not
        // recurse.
        return appendWithSpan(text, what, flags);
    }

    @Override
    public SpanBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }
}
