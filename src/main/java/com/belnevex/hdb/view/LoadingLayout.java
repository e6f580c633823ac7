/*
 * A white, clickable layer built in code that covers a list and shows one state at a time through
 * setStatus. setStatus is the single place that sets every child's visibility and the message
 * text. The setters for text, image and button store the value and call setStatus again with the
 * current status, so the change shows at once. A tap on the layer or the message calls the reload
 * listener only in the error state.
 */
package com.belnevex.hdb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnevex.hdb.R;

/**
 * 列表上方的加载状态层
 * <p>
 * Status 0 shows the content (this layer is hidden), 1 the empty state (image, text and an
 * optional button), 3 the error state (a tap on it reloads), 4 the loading state.
 */
public class LoadingLayout extends FrameLayout {

    private final ProgressBar progressBar;
    private final ImageView emptyImage;
    private final TextView messageText;
    private final Button emptyButton;
    private String emptyText = "暂无内容";
    private String errorText = "网络不给力哦";
    /**
     * Starts in the loading state. Values other than 0, 1, 3 and 4 show the layer with every child
     * hidden.
     */
    private int status = 4;
    private OnReloadListener reloadListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.white_color);
        // Clickable so that taps do not fall through to the list underneath while the layer shows.
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        emptyImage = new ImageView(context);
        messageText = new TextView(context);
        messageText.setTextColor(getResources().getColor(R.color.text_gray));
        messageText.setGravity(Gravity.CENTER);
        messageText.setPadding(0, 20, 0, 20);
        emptyButton = new Button(context);
        box.addView(progressBar);
        box.addView(emptyImage);
        box.addView(messageText);
        box.addView(emptyButton);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The layer and the text share one listener. Giving the TextView its own click listener
        // makes it consume taps, so it must run the same retry logic.
        OnClickListener retry = v -> {
            // The status is checked at tap time, so taps during loading or in the empty state do
            // nothing.
            if (status == 3 && reloadListener != null) {
                reloadListener.onReload(v);
            }
        };
        setOnClickListener(retry);
        messageText.setOnClickListener(retry);
        // Applies the initial loading state, in which only the spinner shows.
        setStatus(4);
    }

    public void setStatus(int status) {
        this.status = status;
        setVisibility(status == 0 ? GONE : VISIBLE);
        progressBar.setVisibility(status == 4 ? VISIBLE : GONE);
        // The image shows only once one has been set; without it, the empty state shows text
        // alone.
        emptyImage.setVisibility(status == 1 && emptyImage.getDrawable() != null ? VISIBLE : GONE);
        messageText.setVisibility(status == 1 || status == 3 ? VISIBLE : GONE);
        // The text is set in every state but is visible only in states 1 and 3.
        messageText.setText(status == 1 ? emptyText : errorText);
        // Empty button text hides the button, so calling setEmptyButton with "" removes it.
        emptyButton.setVisibility(status == 1 && emptyButton.getText().length() > 0 ? VISIBLE : GONE);
    }

    public void setErrorText(String text) {
        errorText = text;
        // Re-runs with the current status so the new message shows at once.
        setStatus(status);
    }

    public void setEmptyText(String text) {
        emptyText = text;
        setStatus(status);
    }

    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
        setStatus(status);
    }

    public void setEmptyButton(String text, OnClickListener listener) {
        emptyButton.setText(text);
        emptyButton.setOnClickListener(listener);
        setStatus(status);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
    }

    /**
     * 出错状态下点击重新加载
     */
    public interface OnReloadListener {
        void onReload(View v);
    }
}
