/*
 * Downloads each image listed in the fragment's imageUrlMap off the main thread and records a
 * local path per key in downloadedImageMap. Back on the main thread it packs both maps into the
 * entity's imageUrls and imageNetUrls strings and hands the entity to saveParty. The loading
 * dialog opens in onPreExecute and closes at the end of onDownloadResult.
 */
package com.belnevex.hdb.activity.manage.party;

import android.os.AsyncTask;

import app.api.service.result.entity.PartyEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.FileDownloadUtils;
import com.belnevex.hdb.utils.StringUtils;

import java.util.Map;
import java.util.Set;

/**
 * 图片下载
 */
class ImageDownloadTask extends AsyncTask<Void, Void, String> {

	// 源数据
	private final PartyEntity entity;

	final PartyManageFragment fragment;

	ImageDownloadTask(PartyManageFragment fragment, PartyEntity entity) {
		this.fragment = fragment;
		this.entity = entity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.showLoadingDialog(false);
	}

	@Override
	protected String doInBackground(Void... params) {
		Set<Map.Entry<String, String>> entries = fragment.imageUrlMap.entrySet();
		for (Map.Entry<String, String> entry : entries) {

			String key = entry.getKey();
			String downloadUrl = entry.getValue();
			// The saved name is the text after the last slash, e.g. ".../img/a.jpg" gives "a.jpg";
			// a URL with no slash keeps its whole value because lastIndexOf returns -1.
			String saveName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
			try {
				String downloadedFile = FileDownloadUtils.downloadFile(downloadUrl, saveName);
				if (!StringUtils.isBlank(downloadedFile)) {
					fragment.downloadedImageMap.put(key, downloadedFile);
				} else {
					// A blank result or an exception stores the key itself as the value, so every
					// key still reaches downloadedImageMap and later imageUrls.
					fragment.downloadedImageMap.put(key, key);
				}
			} catch (Exception e) {
				fragment.downloadedImageMap.put(key, key);
			}

		}
		return "ok";
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		onDownloadResult(result);
	}

	protected void onDownloadResult(String result) {
		if ("ok".equals(result)) {
			// 下载完成后重组图片路径
			StringBuilder sb = new StringBuilder();
			Set<Map.Entry<String, String>> entries1 = fragment.downloadedImageMap.entrySet();
			for (Map.Entry<String, String> entry1 : entries1) {
				if (entry1.getValue() != null && entry1.getValue().trim().length() > 0) {
					// Each non-blank entry becomes "key,value|", e.g. "k1,/p/a.jpg|k2,/p/b.jpg|"
					// with a trailing bar, in the map's iteration order.
					sb.append(entry1.getKey()).append(",").append(entry1.getValue()).append("|");
				}
			}
			entity.imageUrls = sb.toString();

			// 重组网络图片路径
			StringBuilder sb2 = new StringBuilder();
			Set<Map.Entry<String, String>> entries2 = fragment.imageUrlMap.entrySet();
			for (Map.Entry<String, String> entry1 : entries2) {
				if (entry1.getValue() != null && entry1.getValue().trim().length() > 0) {
					sb2.append(entry1.getKey()).append(",").append(entry1.getValue()).append("|");
				}
			}
			entity.imageNetUrls = sb2.toString();

			// 再去存储信息
			fragment.saveParty(entity);
		} else {
			fragment.showToast(R.string.image_download_failed, 0);
		}

		fragment.dismissLoadingDialog();
	}
}
