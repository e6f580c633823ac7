/*
 * Shows an optional drawable on the left of the text and resizes it to a square of the chosen
 * size. Both setters store their value and then call applyIcon, which sets the bounds and puts the
 * drawable back on the view, so icon and size can be set in either order.
 */
package com.belnevex.hdb.view.uiview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 左侧带图标的文字按钮，图标大小可设
 */
public class ImageTextButton extends TextView {

    private Drawable icon;
    private int iconSize;

    public ImageTextButton(Context context) {
        super(context);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Picks up the left drawable from the XML attributes, so a later setIconSize can resize it
        // without a call to setIcon.
        icon = getCompoundDrawables()[0];
    }

    /**
     * @param icon 为 null 时不显示图标
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
        applyIcon();
    }

    /**
     * @param size 像素，0 为图标本身的大小
     */
    public void setIconSize(int size) {
        iconSize = size;
        applyIcon();
    }

    private void applyIcon() {
        if (icon != null) {
            // setCompoundDrawables uses these bounds as given: a size of 48 gives a 48x48 box, and
            // a size of 0 or less falls back to the drawable's own width and height.
            icon.setBounds(0, 0, iconSize > 0 ? iconSize : icon.getIntrinsicWidth(),
                    iconSize > 0 ? iconSize : icon.getIntrinsicHeight());
        }
        setCompoundDrawables(icon, null, null, null);
    }
}
