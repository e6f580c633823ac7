package com.belnevex.hdb.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.api.service.OrganizerInfoApi;
import app.api.service.result.entity.OrganizerEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.shop.ShopEditActivity;
import com.belnevex.hdb.base.LoadingCallback;
import com.belnevex.hdb.utils.photopicker.PhotoPickerHelper;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.io.File;

/**
 * 个人资料：主办方的头像、名称与简介（OrganizerEntity 的 shopLogo、shopName、shopDesc）；
 * 点头像从相册选一张，上传后即保存
 */
public class ProfileActivity extends ShopEditActivity {

	private ImageView logoView;
	private PhotoPickerHelper photoPicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar("", "个人资料", "保存");
		photoPicker = new PhotoPickerHelper(this);
		photoPicker.setCallback(new LogoPickCallback(this));
		logoView = findViewById(R.id.iv_shop_logo);
		logoView.setVisibility(View.VISIBLE);
		logoView.setOnClickListener(
				v -> photoPicker.showPopupWithListener(v, new File(getCacheDir(), "shop_logo.jpg"), 1, false, false, null));
	}

	@Override
	protected void showOrganizer(OrganizerEntity organizer) {
		super.showOrganizer(organizer);
		GlideImageLoader2.loadImage(this, organizer.shopLogo, R.drawable.face_default_1, logoView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		photoPicker.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * 保存上传好的头像（服务器上的路径），显示选好的本地图片
	 */
	void saveLogo(String path, String filePath) {
		new OrganizerInfoApi().updateLogo(path, new LoadingCallback<String>(this) {
			@Override
			protected void onSuccess(String result) {
				GlideImageLoader2.loadImage(ProfileActivity.this, "file://" + filePath, R.drawable.face_default_1, logoView);
				showToast("头像已保存", 0);
			}
		});
	}
}
