package com.belnevex.hdb.base;

import app.api.service.result.entity.ResultErrorEntity;

/**
 * Callbacks a presenter uses to drive a screen: loading and upload dialogs, hints, error dialogs
 * and toasts. The meaning of needToBack and duration is up to the implementation.
 */
public interface BaseView {

    /**
     * 显示加载对话框
     */
    void showLoadingDialog(boolean needToBack);

    /**
     * 关闭加载对话框
     */
    void dismissLoadingDialog();

    /**
     * 显示上传加载对话框
     */
    void showUploadLoading(boolean needToBack, String msg);

    /**
     * 关闭上传加载对话框
     */
    void dismissUploadLoading();

    /**
     * 显示提示信息
     *
     * @param resId 资源
     */
    void showHintDialog(int resId);

    /**
     * 显示错误提示对话框
     *
     * @param error 错误bean
     */
    void showErrorDialog(ResultErrorEntity error);

    /**
     * 显示提示信息
     *
     * @param msg 信息内容
     */
    void showToast(String msg, int duration);

    /**
     * 显示提示信息
     *
     * @param msgId 信息内容
     */
    void showToast(int msgId, int duration);

}
