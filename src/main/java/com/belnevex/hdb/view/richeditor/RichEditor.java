/*
 * A WebView that shows an HTML string and falls back to the placeholder text in grey when the HTML
 * is null or empty. setPlaceholder re-renders with the stored HTML, so the two setters may be
 * called in either order.
 */
package com.belnevex.hdb.view.richeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.belnevex.hdb.utils.CommonUtils;

/**
 * 显示富文本（HTML）内容，没有内容时显示灰色的占位文字
 */
public class RichEditor extends WebView {

    private String placeholder = "";
    private String html = "";

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        setHtml(html);
    }

    public void setHtml(String html) {
        this.html = html == null ? "" : html;
        // With html "" and placeholder "Add text", the loaded page is <p style="color:#999999">Add
        // text</p>.
        String page = CommonUtils.isEmpty(this.html) ? "<p style=\"color:#999999\">" + placeholder + "</p>" : this.html;
        // The string is loaded as the page itself and decoded as UTF-8.
        loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
    }
}
