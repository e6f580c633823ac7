package com.belnevex.hdb.base;

/**
 * View for a single result. showData receives the error code together with the result.
 */
public interface DataView<T> extends BaseView {

    /**
     * 切换页面
     *
     * @param pageId 页面id
     */
    void showPage(int pageId);

    /**
     * 显示数据
     *
     * @param errorCode 错误码
     * @param result 新数据
     */
    void showData(String errorCode, T result);

}
