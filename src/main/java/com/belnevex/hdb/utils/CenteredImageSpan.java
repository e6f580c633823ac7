/*
 * Draws an ImageSpan's drawable centred vertically on the text line instead of sitting on the
 * baseline.
 */
package com.belnevex.hdb.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text's centre is the midpoint of the ascent and descent lines around baseline y;
        // ascent is negative. Subtracting half the drawable's bottom bound centres the image on
        // it. For y 100, ascent -40 and descent 10 the centre is 85, so a 20-pixel-high drawable
        // starts at 75.
        int transY = ((y + fm.descent + y + fm.ascent) / 2) - b.getBounds().bottom / 2;

        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
