package com.belnevex.hdb.utils;

import android.text.Spannable;
import android.text.style.CharacterStyle;

import java.util.ArrayList;

public class SpanReplacer {

    /**
     * Removes spans of the given class within the specified range; the parts of
     * character spans that extend beyond the range are re-applied as wrapped copies.
     * @param spannable the string the spans are contained in
     * @param startIndex the lower end index of the range
     * @param endIndex the upper end index of the range
     * @param spanClass the type of span to remove
     */
    public void applySpan(Spannable spannable, final int startIndex, final int endIndex, final Class<?> spanClass) {
        // Collecting must come before removal, because removed spans no longer report their bounds
        // or flags.
        ArrayList<SpanEntry> replacementSpans = collectSpans(spannable, startIndex, endIndex);
        for (int i = replacementSpans.size() - 1; i >= 0; i--) {
            if (replacementSpans.get(i).before.span.getUnderlying().getClass() != spanClass) {
                replacementSpans.remove(i);
            }
        }
        removeSpans(spannable, startIndex, endIndex, spanClass);
        restoreSpans(spannable, replacementSpans);
    }

    protected void restoreSpans(Spannable spannable, ArrayList<SpanEntry> replacementSpans) {
        for (SpanEntry entry : replacementSpans) {
            if (entry.before.isNonEmpty()) {
                spannable.setSpan(entry.before.span, entry.before.start, entry.before.end, entry.flags);
            }
            if (entry.after.isNonEmpty()) {
                spannable.setSpan(entry.after.span, entry.after.start, entry.after.end, entry.flags);
            }
        }
    }

    protected void removeSpans(Spannable spannable, int startIndex, int endIndex, Class<?> spanClass) {
        // Matches on the exact class of the underlying style, so subclasses of spanClass are kept.
        for (CharacterStyle span: spannable.getSpans(startIndex, endIndex, CharacterStyle.class)) {
            CharacterStyle wrapper = span;
            if(wrapper.getUnderlying().getClass() == spanClass) {
                spannable.removeSpan(wrapper);
            }
        }
    }

    protected ArrayList<SpanEntry> collectSpans(Spannable spannable, int replaceStart, int replaceEnd) {
        ArrayList<SpanEntry> replacementSpans = new ArrayList<SpanEntry>();
        // we need to check each span if extends beyond the selection or lies completely outside
        for(Object span : spannable.getSpans(replaceStart, replaceEnd, Object.class)) {
            if(span instanceof CharacterStyle) {
                SpanEntry entry = new SpanEntry();
                int spanStart = spannable.getSpanStart(span);
                int spanEnd = spannable.getSpanEnd(span);
                // A span exactly covering the range yields no entry. Example: a span 2..10 with
                // range 4..6 gives before 2..4 and after 6..10. A span lying inside the range
                // gives empty pieces, which restoreSpans skips.
                if (spanStart != replaceStart || spanEnd != replaceEnd) {
                    entry.flags = spannable.getSpanFlags(span);
                    // Separate wrappers are needed, since setting one span object twice only moves
                    // it.
                    entry.before.span = CharacterStyle.wrap((CharacterStyle) span);
                    entry.before.start = spanStart;
                    entry.before.end = replaceStart;
                    entry.after.span = CharacterStyle.wrap((CharacterStyle) span);
                    entry.after.start = replaceEnd;
                    entry.after.end = spanEnd;
                    replacementSpans.add(entry);
                }
            }
        }
        return replacementSpans;
    }

    private class SpanEntry {
        int flags;
        SpanRange before = new SpanRange();
        SpanRange after = new SpanRange();
    }

    private class SpanRange {
        CharacterStyle span;
        int start;
        int end;

        boolean isNonEmpty() {
            return start < end;
        }
    }
}
