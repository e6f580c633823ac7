/*
 * Plain event with two string flags, both null until set.
 */
package com.belnevex.hdb.templatecache.event;

/**
 * 列表刷新事件（EventBus）：scrollType "1" 回到顶部，refreshType "3" 重新加载
 */
public class RefreshEvent {
    public String scrollType;
    public String refreshType;
}
