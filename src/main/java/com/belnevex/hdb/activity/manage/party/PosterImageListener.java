/*
 * Applies poster changes from the poster picker. A non-empty id and path are first copied into
 * partyEntity when it exists. A path containing a bar, unless it starts with https, is split into
 * a file name and create time for updatePosterImage; other http addresses go to updateImageField
 * as the poster_image field. Removing the poster clears that field with an empty value and id.
 */
package com.belnevex.hdb.activity.manage.party;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.PosterSelectView;

/**
 * 海报更新监听
 */
class PosterImageListener implements PosterSelectView.OnPosterChangeListener {

	final PartyEditFragment parent;

	PosterImageListener(PartyEditFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onPosterChanged(String imagePath, String imageUrl, String width_height,
				  String poster_id) {
		if (parent.partyEntity != null && !CommonUtils.isEmpty(poster_id)) {
			parent.partyEntity.poster_id = poster_id;
		}
		if (parent.partyEntity != null && !CommonUtils.isEmpty(imagePath)) {
			parent.partyEntity.posterImage = imagePath;
		}
		if (!StringUtils.isBlank(imagePath)) {
			if (imagePath.contains("|")
					&& (!(imagePath.startsWith("http") && imagePath
					.startsWith("https")))) {
				// For example "a.jpg|123" gives "a.jpg" and "123"; "a.jpg|" throws
				// ArrayIndexOutOfBoundsException because split drops trailing empty strings.
				String[] picArray = imagePath.split("\\|");
				String fileName = picArray[0];
				String createTime = picArray[1];
				// 更新本地海报图
				parent.updatePosterImage(fileName, createTime, "");
			} else if (imagePath.startsWith("http")
					|| imagePath.startsWith("https")) {
				parent.updateImageField(
						"poster_image",
						imagePath, poster_id);
			}
		}
	}

	@Override
	public void onPosterRemoved() {
		parent.updateImageField("poster_image", "", "");
	}
}
