/*
 * Edit tab for one event. Details are loaded by the "id" argument and copied into partyEntity and
 * the coordinate fields, and only then is the content shown. Each edit goes to the server first:
 * title, map point, detailed place, contact, tag, form, poster and welfare. partyEntity and the
 * views change only after the server succeeds, mostly inside callback classes that keep a
 * reference back to this fragment. refreshView redraws every text item from partyEntity, so
 * callbacks must update partyEntity before calling it.
 */
package com.belnevex.hdb.activity.manage.party;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.api.service.ImageUploadRequest;
import app.api.service.ManagePartyApi;
import app.api.service.PartyDetailsApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.BaseSingleEntity;
import app.api.service.result.entity.PartyEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultPartyDetailsEntity;
import app.api.service.result.entity.ShareEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.GaodeMapNewActivity;
import com.belnevex.hdb.activity.publish.ContactEditDialog;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.base.BaseShareActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.CountPickerPopup;
import com.belnevex.hdb.view.EditText2BtnDialog;
import com.belnevex.hdb.view.PosterSelectView;
import com.belnevex.hdb.view.SwitchView;

import java.util.List;

/**
 * 活动编辑页签：标题（改后分享）、地点（地图选点或详细地点）、联系电话、标签、报名表单、海报与免费福利，
 * 每一项都先保存到服务器再显示
 */
public class PartyEditFragment extends BaseFragment {

	/**
	 * Request code for the map picker. onActivityResult ignores every other code.
	 */
	private static final int REQUEST_MAP = 10003;

	Activity activity;
	/**
	 * Local copy of the editable fields. Edit dialogs start from these values, and save callbacks
	 * write the accepted values back.
	 */
	PartyEntity partyEntity = new PartyEntity();
	/**
	 * Coordinates start at 0.0. They keep their old value when details carry no coordinates, and
	 * serve as defaults when the map returns none.
	 */
	double latitude;
	double longitude;
	String partyInfoId = "";
	String province = "";
	String showWelfare = "";
	View errorPageLayout;
	View loadPageLayout;
	View contentView;
	View actionLayout;
	View welfareLayout;
	CheckBox welfareCheckBox;
	SwitchView welfareSwitch;
	TextView tagText;
	TextView infoFormsText;
	private TextView titleText;
	private TextView areaText;
	private TextView placeText;
	private TextView contactText;
	private PosterSelectView posterView;
	private String infoId;
	/**
	 * Replaced by the object in the loaded details. shareToPlatform then overwrites its
	 * shareTitle.
	 */
	private ShareEntity shareEntity = new ShareEntity();
	/**
	 * Empty until details load. Tapping the action layout opens whatever value it holds at that
	 * moment.
	 */
	private String webUrl = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_party_edit, container, false);
		activity = getActivity();
		// Every save call in this fragment uses this id, so the host must supply it under "id".
		infoId = getArguments().getString("id");
		errorPageLayout = view.findViewById(R.id.layout_edit_error);
		loadPageLayout = view.findViewById(R.id.layout_edit_loading);
		contentView = view.findViewById(R.id.layout_edit_content);
		actionLayout = view.findViewById(R.id.layout_edit_action);
		welfareLayout = view.findViewById(R.id.layout_welfare);
		welfareCheckBox = view.findViewById(R.id.cb_welfare);
		welfareSwitch = view.findViewById(R.id.switch_welfare);
		tagText = view.findViewById(R.id.tv_edit_tag);
		infoFormsText = view.findViewById(R.id.tv_edit_form);
		titleText = view.findViewById(R.id.tv_edit_title);
		areaText = view.findViewById(R.id.tv_edit_area);
		placeText = view.findViewById(R.id.tv_edit_place);
		contactText = view.findViewById(R.id.tv_edit_contact);
		posterView = view.findViewById(R.id.poster_select);
		posterView.setOnPosterChangeListener(new PosterImageListener(this));
		// Tapping the error page repeats the same detail request. A successful retry ends in
		// bindDetails.
		errorPageLayout.setOnClickListener(v -> loadDetails());
		view.findViewById(R.id.layout_edit_title).setOnClickListener(v -> editTitle());
		view.findViewById(R.id.layout_edit_area).setOnClickListener(v -> pickPlace());
		view.findViewById(R.id.layout_edit_place).setOnClickListener(v -> editPlace());
		view.findViewById(R.id.layout_edit_contact).setOnClickListener(
				v -> new ContactEditDialog(activity, infoId, partyEntity.contactMobile, new ContactEditListener(this)).show());
		// "tag" and "form" are sent as the option type and also handed to TagSelectCallback. That
		// is how one picker flow serves both fields.
		view.findViewById(R.id.layout_edit_tag).setOnClickListener(v -> pickOption("tag", "活动标签"));
		view.findViewById(R.id.layout_edit_form).setOnClickListener(v -> pickOption("form", "报名表单"));
		welfareSwitch.setOnClickListener(v -> toggleWelfare());
		actionLayout.setOnClickListener(v -> CommonUtils.openUrl(activity, webUrl, "manage"));
		// Content stays hidden until the first successful load reaches bindDetails.
		loadDetails();
		return view;
	}

	private void loadDetails() {
		new PartyDetailsApi().request(infoId, new PartyDetailsViewCallback(this));
	}

	/**
	 * 活动详情填进编辑项，显示出来
	 */
	void bindDetails(ResultPartyDetailsEntity details) {
		// Hides the loading layout and shows the content. The error layout's visibility is not
		// changed here.
		loadPageLayout.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		partyEntity.infoId = details.infoId;
		partyEntity.title = details.title;
		partyEntity.location_area = details.location_area;
		partyEntity.location = details.location;
		partyEntity.location_code = details.location_code;
		partyEntity.remark = details.remark;
		partyEntity.contactMobile = details.contactMobile;
		partyEntity.supplierMobile = details.supplierMobile;
		partyEntity.tagId = details.tagId;
		partyEntity.tagName = details.tagName;
		partyEntity.infoFormsId = details.infoFormsId;
		partyEntity.infoFormsName = details.infoFormsName;
		partyEntity.posterImage = details.posterImage;
		partyEntity.poster_id = details.poster_id;
		// An empty coordinate string keeps the current value. Otherwise the string is parsed, so a
		// non-numeric value throws NumberFormatException and the remaining steps are skipped.
		latitude = CommonUtils.isEmpty(details.locationLat) ? latitude : Double.parseDouble(details.locationLat);
		longitude = CommonUtils.isEmpty(details.locationLon) ? longitude : Double.parseDouble(details.locationLon);
		shareEntity = details.shareEntity;
		webUrl = details.webUrl;
		// The poster is drawn here and in updateImageField only. refreshView never touches it.
		posterView.setPoster(details.posterImage);
		refreshView();
	}

	/**
	 * 按 partyEntity 刷新各项的显示
	 */
	void refreshView() {
		titleText.setText(partyEntity.title);
		updateLocation(partyEntity.location_area, partyEntity.location, partyEntity.remark);
		contactText.setText(partyEntity.contactMobile);
		tagText.setText(partyEntity.tagName);
		infoFormsText.setText(partyEntity.infoFormsName);
	}

	void updateLocation(String locationArea, String location, String remark) {
		areaText.setText(locationArea);
		placeText.setText(location);
	}

	private void editTitle() {
		EditText2BtnDialog dialog = new EditText2BtnDialog(activity, "活动标题", partyEntity.title, "请输入活动标题");
		dialog.setOnConfirmListener(editText -> {
			// The title is trimmed, so whitespace-only input is rejected with a toast and no
			// request is sent.
			String title = editText.getText().toString().trim();
			if (CommonUtils.isEmpty(title)) {
				showToast("活动标题不能为空", 0);
			} else {
				// The callback receives the key, the new title and the dialog. A saved title is
				// handled by shareToPlatform.
				new ManagePartyApi().updateField(infoId, "title", title, new ShareDialogCallback(this, "title", title, dialog));
			}
		});
		dialog.show();
	}

	/**
	 * 标题保存后：显示新标题，弹出分享面板
	 */
	void shareToPlatform(String msg, String key, String value) {
		// Both the entity title and the share title are updated, so the share panel opened below
		// shows the new title.
		partyEntity.title = value;
		shareEntity.shareTitle = value;
		refreshView();
		showToast(msg, 0);
		((BaseShareActivity) activity).showSharePop(contentView, shareEntity, "party", "app_manage_edit");
	}

	/** 地图上选活动地点，选好后 onActivityResult 保存 */
	private void pickPlace() {
		Intent intent = new Intent(activity, GaodeMapNewActivity.class);
		// The current coordinates are passed so the map opens at the saved point (0.0, 0.0 before
		// any coordinates are known).
		intent.putExtra("lat", latitude);
		intent.putExtra("lon", longitude);
		intent.putExtra("id", infoId);
		intent.putExtra("infoType", "party");
		intent.putExtra("from", "modify");
		startActivityForResult(intent, REQUEST_MAP);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 20022 with non-null data counts as a chosen point. Any other result
		// leaves the location unchanged.
		if (requestCode == REQUEST_MAP && resultCode == 20022 && data != null) {
			// Province, city and district are joined with single spaces. For example, province P,
			// city C and district D give the area "P C D".
			String area = data.getStringExtra("addressProvice") + " " + data.getStringExtra("addressCity") + " "
					+ data.getStringExtra("addressDistrict");
			// Missing coordinates fall back to the current ones. The existing remark is sent
			// unchanged, so only area, place, code and coordinates change.
			saveLocation(area, data.getStringExtra("addressName"), data.getStringExtra("locationCode"),
					data.getDoubleExtra("lat", latitude), data.getDoubleExtra("lon", longitude), partyEntity.remark);
		}
	}

	private void editPlace() {
		EditText2BtnDialog dialog = new EditText2BtnDialog(activity, "活动详细地点", partyEntity.location, "请输入活动详细地点");
		dialog.setOnConfirmListener(new PlaceEditListener(this, dialog));
		dialog.show();
	}

	/**
	 * Shared by the map result and the place dialog. LocationSaveCallback receives every value
	 * being saved, so local state can follow only after the server accepts.
	 */
	void saveLocation(String locationArea, String location, String locationCode, double lat, double lon, String remark) {
		new ManagePartyApi().updateLocation(infoId, locationArea, location, locationCode, lat, lon, remark,
				new LocationSaveCallback(this, locationArea, location, lat, lon, locationCode, remark));
	}

	private void pickOption(String type, String title) {
		// Options are fetched anew on every tap. Nothing is cached between picks.
		new ManagePartyApi.Options().request(type, new ApiCallback<BaseSingleEntity>() {
			@Override
			public void onComplete(List<BaseSingleEntity> options) {
				CountPickerPopup<BaseSingleEntity> picker = new CountPickerPopup<>(activity, options, v -> {
					// The chosen option is read from the tapped view's tag, so the picker must tag
					// each row with its BaseSingleEntity.
					BaseSingleEntity option = (BaseSingleEntity) v.getTag();
					// The id is saved together with its description. TagSelectCallback gets the
					// type to tell whether the tag or the form field changed.
					new ManagePartyApi().updateTag(infoId, type, option.object_id, option.object_desc,
							new TagSelectCallback(PartyEditFragment.this, type, option.object_id, option.object_desc));
				});
				picker.setTitle(title);
				picker.show(contentView);
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				showErrorDialog(errorEntity);
			}
		});
	}

	/**
	 * 上传本地海报，上传后保存海报地址
	 */
	void updatePosterImage(String fileName, String createTime, String posterId) {
		// The upload dialog appears before the request starts. PosterUploadCallback receives the
		// poster id for the follow-up save.
		showUploadLoading(false, "海报上传中");
		new ImageUploadRequest("?uploadType=poster").upload(AppConfig.getUploadUrl(), "poster", createTime, fileName,
				new PosterUploadCallback(this, posterId));
	}

	/**
	 * 保存一项图片（如海报 poster_image）的地址与 id
	 */
	void updateImageField(String key, String value, String id) {
		// This overload also sends the image id. Local state changes only inside onComplete.
		new ManagePartyApi().updateField(infoId, key, value, id, new ApiCallback<String>() {
			@Override
			public void onComplete(String result) {
				// An empty value means the poster was removed, and the toast below picks its text
				// the same way.
				partyEntity.posterImage = value;
				partyEntity.poster_id = id;
				posterView.setPoster(value);
				showToast(CommonUtils.isEmpty(value) ? "海报已删除" : "海报已更新", 0);
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				showErrorDialog(errorEntity);
			}
		});
	}

	/**
	 * 免费福利开关：点击时开关已变，传给回调的是点击前的状态
	 */
	private void toggleWelfare() {
		// By the time this runs the switch has already flipped, so negating isChecked gives the
		// state before the tap. For example, tapping a switch that was off makes isChecked true,
		// so wasOn is false and "1" is sent.
		boolean wasOn = !welfareSwitch.isChecked();
		new ManagePartyApi().setWelfare(infoId, wasOn ? "2" : "1", new WelfareToggleCallback(this, wasOn));
	}
}
