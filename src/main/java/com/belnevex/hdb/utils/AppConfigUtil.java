/*
 * Reads the app configuration entity stored in preferences and answers single questions about it:
 * the channel page list, whether the privacy policy flag is on, whether a URL's host is allowed,
 * and a mail address. Each public method reloads the entity, and each has its own fallback for
 * when nothing is stored.
 */
package com.belnevex.hdb.utils;

import app.api.service.result.entity.AppConfigFileEntity;
import app.api.service.result.entity.ChannelPageServiceEntity;

import android.net.Uri;

import com.belnevex.hdb.app.MainApplication;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class AppConfigUtil {

	private static AppConfigFileEntity getAppConfigEntity() {

		// Returns null when nothing is stored under this key.
		return (AppConfigFileEntity) PreferenceUtils.getSerializable(MainApplication.instance, "acache.appconfigfileentity", (Serializable) null);
	}

	/**
	 * 获取频道配置信息
	 *
	 */
	public static List<ChannelPageServiceEntity> getChannelPageList() {
		AppConfigFileEntity fileEntity = getAppConfigEntity();
		if(null == fileEntity) return null;

        return fileEntity.channelPageServiceList;
	}

	/**
	 * 获取隐私协议设置的状态
	 *
	 */
	public static boolean isPolicyShown() {
		AppConfigFileEntity fileEntity = getAppConfigEntity();
		if(null == fileEntity) return false;

		// True only when policyShow is exactly "1".
		return !CommonUtils.isEmpty(fileEntity.policyShow) && "1".equals(fileEntity.policyShow);
	}

	/**
	 * 判断跳转地址是否在白名单内
	 *
	 * @param url 跳转地址
	 */
	public static boolean isInWhiteList(String url) {
		AppConfigFileEntity fileEntity = getAppConfigEntity();
		// With no stored config or an empty list there is no restriction, so every URL is
		// accepted. Once the list has entries, a URL is rejected if its host matches none of them
		// or if it has no host at all.
		if (null != fileEntity && null != fileEntity.whiteList && fileEntity.whiteList.size() > 0){
			String host = Uri.parse(url).getHost();
			for (int i = 0; i < fileEntity.whiteList.size(); i++) {
				if (matchesHost(host, fileEntity.whiteList.get(i))) return true;
			}

			return false;
		}else {
			return true;
		}

	}

	private static boolean matchesHost(String host, String entry) {
		if (CommonUtils.isEmpty(host) || CommonUtils.isEmpty(entry)) return false;
		// An entry may be a bare domain, a domain with a leading dot, or a full URL whose host is
		// taken, and the comparison ignores case. An entry x.y matches the host x.y and any
		// subdomain such as a.x.y, but not zx.y, because the suffix test requires the dot.
		String domain = entry.trim().toLowerCase(Locale.ROOT);
		if (domain.contains("://")) {
			domain = Uri.parse(domain).getHost();
			if (CommonUtils.isEmpty(domain)) return false;
		}
		if (domain.startsWith(".")) domain = domain.substring(1);
		if (domain.isEmpty()) return false;
		String target = host.toLowerCase(Locale.ROOT);
		return target.equals(domain) || target.endsWith("." + domain);
	}

	/**
	 * 获取信息上传系统升级的服务邮箱
	 *
	 */
	public static String getMailAddress() {
		AppConfigFileEntity fileEntity = getAppConfigEntity();
		if(null == fileEntity) return "";

        return CommonUtils.isEmpty(fileEntity.mailAddress) ? "" : fileEntity.mailAddress;
	}
}
