/*
 * Wraps any adapter in a HeaderAdapterWrapper, which places the stored headers before the items
 * and one TextView footer after them. Load-more starts in onScrollStateChanged when scrolling
 * stops on the last row. Refresh starts in onTouchEvent when a drag that began at the top is
 * released far enough down. The flags loadingData, loadFailed and noMore decide the footer's text
 * and visibility through updateFooter, which every state setter calls.
 */
package com.belnevex.hdb.view.xrecylerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.uiview.HeaderAdapterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 可下拉刷新、上拉加载更多的列表，可加头部
 * <p>
 * Pulling down at the top calls onRefresh (when pull-to-refresh is on); scrolling to the last row
 * calls onLoadMore until setNoMore(true). Each load ends with refreshComplete or
 * loadMoreComplete/loadMoreFailed. The foot row tells the load-more state.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Headers are also kept here so that an adapter set later gets all of them again, and so
     * getHeaderCount works before any adapter is set.
     */
    private final List<View> headers = new ArrayList<>();
    private final TextView footerView;
    private HeaderAdapterWrapper wrapper;
    private OnLoadMoreListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean footerHidden = false;
    private boolean refreshing = false;
    private boolean loadingData = false;
    private boolean loadFailed = false;
    private boolean noMore = false;
    /**
     * Holds the raw Y of an ACTION_DOWN made at the top of the list. It is -1 when the list could
     * still scroll up at that moment, which rules out a refresh for that gesture.
     */
    private float pullStartY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, 30, 0, 30);
        footerView.setTextColor(getResources().getColor(R.color.text_gray));
        // All flags are false at this point, so the text is empty and the footer starts out
        // hidden.
        updateFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A new wrapper is made on every call. Headers added earlier are added again in their
        // order, and the footer always goes last.
        wrapper = new HeaderAdapterWrapper(adapter);
        for (View header : headers) {
            wrapper.addHeaderView(header);
        }
        wrapper.addFooterView(footerView);
        // super gets the wrapper, so the positions the layout manager sees include the headers and
        // the footer.
        super.setAdapter(wrapper);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // Before setAdapter the header is only stored, and setAdapter adds it later.
        if (wrapper != null) {
            wrapper.addHeaderView(view);
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setLoadingListener(OnLoadMoreListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        updateFooter();
    }

    /**
     * 代码触发刷新（不受下拉开关限制）
     */
    public void autoRefresh() {
        // Only refreshing is checked, so a refresh can start while a load-more is still running.
        // pullRefreshEnabled is checked by the touch path, not here.
        if (loadingListener != null && !refreshing) {
            refreshing = true;
            scrollToPosition(0);
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        // Only the flag is cleared and the footer is left as it was, because a refresh has no
        // footer text.
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingData = false;
        loadFailed = false;
        updateFooter();
    }

    /**
     * 加载更多失败：底部提示，再次滑到底部时重试
     */
    public void loadMoreFailed() {
        loadingData = false;
        loadFailed = true;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // Clearing loadingData lets the footer leave the loading text. If loadFailed is also set,
        // the failure text still wins over "no more".
        loadingData = false;
        updateFooter();
    }

    public void reset() {
        // The flags are cleared in the order noMore, loadFailed, then refreshing, which leaves the
        // footer empty and hidden.
        setNoMore(false);
        loadMoreComplete();
        refreshComplete();
    }

    public void hideFooterView() {
        footerHidden = true;
        updateFooter();
    }

    public void showFooterView() {
        footerHidden = false;
        updateFooter();
    }

    private void updateFooter() {
        // The first true flag wins, in the order loading, failed, no more. An empty string means
        // there is nothing to show.
        String text = loadingData ? "正在加载..." : loadFailed ? "加载失败，上拉重试" : noMore ? "没有更多了" : "";
        footerView.setText(text);
        // The footer is hidden when load-more is off, when the caller hid it, or when there is no
        // text. For example, after loadMoreComplete with noMore false the text is empty and the
        // footer is GONE.
        footerView.setVisibility(loadingMoreEnabled && !footerHidden && text.length() > 0 ? VISIBLE : GONE);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The check runs only once scrolling has stopped. It is skipped during a refresh or a
        // load, after setNoMore(true), or when the layout manager is not a LinearLayoutManager.
        // GridLayoutManager extends LinearLayoutManager, so grids pass.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingData || noMore
                || refreshing || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // The item count includes the headers and the footer, so exactly headers.size() + 1 items
        // means there are no real rows. With 2 headers, a count of 3 is an empty list and nothing
        // loads. The last position is the footer row.
        if (manager.getItemCount() > headers.size() + 1
                && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            loadingData = true;
            // A retry after loadMoreFailed takes this same path and clears the failure text.
            loadFailed = false;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // canScrollVertically(-1) is true while there is content above, so only a press at
                // the very top records a start point.
                pullStartY = canScrollVertically(-1) ? -1 : e.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // 在顶部下拉超过 80dp 后松手即刷新
                if (pullRefreshEnabled && pullStartY >= 0
                        && e.getRawY() - pullStartY > 80 * getResources().getDisplayMetrics().density) {
                    // With a display density of 3, the release must be more than 240 px below the
                    // start.
                    autoRefresh();
                }
                // The start point is reset on every release, so the next gesture must begin at the
                // top again.
                pullStartY = -1;
                break;
            default:
                break;
        }
        // The event still goes to RecyclerView so that normal scrolling works, and the refresh
        // check only watches it.
        return super.onTouchEvent(e);
    }
}
