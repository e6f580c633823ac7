package com.belnevex.hdb.base;

import java.util.List;

/**
 * View for paged lists. showList tells through hasNextPage whether another page follows the given
 * items.
 */
public interface PagedView<T> extends BaseView {

    /**
     * 切换状态
     *
     * @param stateId 状态id
     */
    void showState(int stateId);

    /**
     * 显示数据
     *
     * @param errorCode 错误码
     * @param description 描述
     * @param items 内容集合
     * @param hasNextPage 是否有下一页
     */
    void showList(String errorCode, String description, List<T> items, boolean hasNextPage);

    /**
     * 刷新完成
     */
    void finishRefresh();

    /**
     * 加载完成
     */
    void finishLoadMore();

}
