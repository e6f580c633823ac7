/*
 * Edits one event held in a single PartyEntity that every handler shares. On create, the event is
 * loaded from the server (edit mode), restored from a local draft, or started from the template
 * and scene extras. Picker popups and child screens write their choices into party or into the
 * separate ticket and join-option lists, and showRows redraws every selected row from that state
 * after each change. Typed fields are copied into party by collect only before submit or back. A
 * successful save deletes the draft it came from, then either returns to the caller or opens
 * PublishSuccessActivity.
 */
package com.belnevex.hdb.activity.publish;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.config.ApiConfig;
import app.api.service.EditContentService;
import app.api.service.ImageUploadRequest;
import app.api.service.PartyInfoApi;
import app.api.service.PartySaveApi;
import app.api.service.SearchCategoryApi;
import app.api.service.callback.ApiCallback;
import app.api.service.listener.EditContentListener;
import app.api.service.listener.PartyInfoListener;
import app.api.service.listener.UploadImageListener;
import app.api.service.result.entity.BaseSingleEntity;
import app.api.service.result.entity.DraftEntity;
import app.api.service.result.entity.JoinFeeEntity;
import app.api.service.result.entity.JoinOptionEntity;
import app.api.service.result.entity.PartyEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.SearchEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.GaodeMapNewActivity;
import com.belnevex.hdb.adapter.DraftAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.templatecache.PartyDraftStore;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.ReleaseNavigator;
import com.belnevex.hdb.utils.photopicker.PhotoPickerHelper;
import com.belnevex.hdb.view.CountPickerPopup;
import com.belnevex.hdb.view.DateTimePickerPopup;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.pro.hudongba.activity.publish.CollectApplyInfoActivity;
import com.belnevex.pro.hudongba.activity.publish.EditRichTextFormActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发布活动（extras template_id、scene_id、buttype（1 为线上活动，不选地点）、location_lat、location_lon、
 * draftId36）：海报、标题、时间、地点、票种、人数、报名信息、分类、联系电话与详情在一页里编辑，发布时交给
 * 服务器，成功后到 PublishSuccessActivity。没发布就返回时可存进草稿箱（PartyDraftStore），草稿以
 * draftId36 重新打开。带活动 id（extra id 或 infoId）时编辑已发布的活动，保存后返回；
 * partyType 为 "voiceLive"（或 isLive()）时是语音直播
 */
public class TemplatePartyActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Request codes for the child screens, matched in onActivityResult. The place screen answers
	 * with result code 20022, not RESULT_OK.
	 */
	private static final int REQUEST_PLACE = 20021;
	private static final int REQUEST_FEE = 20024;
	private static final int REQUEST_JOIN_INFO = 2020;
	private static final int REQUEST_CONTENT = 10201;
	/**
	 * submit parses "now", the start time and the end time with this pattern when comparing them.
	 */
	private static final String MINUTE = "yyyy-MM-dd HH:mm";

	/**
	 * The whole object is replaced when a draft or server copy loads. Handlers therefore read the
	 * field each time rather than holding an older reference.
	 */
	private PartyEntity party = new PartyEntity();
	/**
	 * Ticket types are kept here, not in party.payItem, until collect serializes them.
	 */
	private ArrayList<JoinFeeEntity> fees = new ArrayList<>();
	private ArrayList<JoinOptionEntity> joinOptions = new ArrayList<>();
	private PartyDraftStore store;
	private PhotoPickerHelper photoPicker;
	/** 编辑的已发布活动；新发布时为空 */
	private String infoId;
	/**
	 * -1 means the screen was not opened from a draft or has not saved one yet. The id returned by
	 * store.save is kept here and passed back on the next save.
	 */
	private long draftId = -1;
	private int buttype;

	private ImageView posterImage;
	private EditText titleEdit;
	private EditText limitEdit;
	private EditText contactEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_template_party);
		store = new PartyDraftStore(this);
		Intent intent = getIntent();
		// "id" takes precedence over "infoId". Either one being non-empty puts the screen into
		// edit mode.
		infoId = CommonUtils.isEmpty(intent.getStringExtra("id")) ? intent.getStringExtra("infoId") : intent.getStringExtra("id");
		buttype = intent.getIntExtra("buttype", 0);
		String what = isLive() ? "直播" : "活动";
		// The draft box button appears only for new events, and only when the store already holds
		// drafts.
		initTitleBar("", (isEditing() ? "编辑" : "发布") + what, isEditing() || store.list().isEmpty() ? "" : "草稿箱");

		posterImage = findViewById(R.id.iv_poster);
		titleEdit = findViewById(R.id.title_et);
		limitEdit = findViewById(R.id.et_limit);
		contactEdit = findViewById(R.id.et_contact);
		for (int id : new int[]{R.id.iv_poster, R.id.layout_start_time, R.id.layout_end_time, R.id.layout_deadline,
				R.id.layout_place, R.id.layout_fee, R.id.layout_join_info, R.id.layout_category, R.id.layout_content, R.id.issue}) {
			findViewById(id).setOnClickListener(this);
		}
		// The place row is hidden for live events and for buttype 1. submit checks this visibility
		// to decide whether a place is required.
		findViewById(R.id.layout_place).setVisibility(isLive() || buttype == 1 ? View.GONE : View.VISIBLE);
		photoPicker = new PhotoPickerHelper(this);
		photoPicker.setCallback(new PosterPickCallback());

		if (isEditing()) {
			((TextView) findViewById(R.id.issue)).setText("保存");
			loadParty();
			// Editing skips all draft and template setup; loadParty fills the form when the server
			// answers.
			return;
		}
		String draft = intent.getStringExtra("draftId36");
		// Draft ids are passed in base 36; for example, "z" parses to 35. If no draft is stored
		// under that id, the screen falls back to a new event from the template extras.
		PartyEntity saved = CommonUtils.isEmpty(draft) ? null : store.load(Long.parseLong(draft, 36));
		if (saved != null) {
			draftId = Long.parseLong(draft, 36);
			party = saved;
			// Tickets from a draft are parsed with isUpdate set to false.
			fees = parseFees(party.payItem, false);
		} else {
			party.template_id = CommonUtils.nullToEmpty(intent.getStringExtra("template_id"));
			party.scene_id = CommonUtils.nullToEmpty(intent.getStringExtra("scene_id"));
		}
		// The intent's coordinates are applied to restored drafts too, overwriting the draft's
		// values. Missing extras become empty strings.
		party.location_lat = CommonUtils.nullToEmpty(intent.getStringExtra("location_lat"));
		party.location_lon = CommonUtils.nullToEmpty(intent.getStringExtra("location_lon"));
		// Join options are stored per scene and template, so a restored draft reads the options
		// kept for its own pair.
		joinOptions = store.loadOptions(party.scene_id, party.template_id);
		fillInputs();
		showRows();
	}

	/** 语音直播：不选地点，在服务器的直播间里建 */
	protected boolean isLive() {
		return "voiceLive".equals(getIntent().getStringExtra("partyType"));
	}

	private boolean isEditing() {
		return !CommonUtils.isEmpty(infoId);
	}

	/** 编辑：活动的各项（PartyInfoApi），再取它的详情与图片（EditContentService） */
	private void loadParty() {
		new PartyInfoApi().request(infoId, new PartyInfoListener() {
			@Override
			public void onBeginConnect() {
				showLoadingDialog(false);
			}

			@Override
			public void onComplete(PartyEntity loaded) {
				dismissLoadingDialog();
				party = loaded;
				party.infoId = infoId;
				// The server's location fields are copied into area and area_details, which
				// showRows and the place picker read.
				party.area = loaded.location_area;
				party.area_details = loaded.location;
				// Tickets of a published event get isUpdate set to true.
				fees = parseFees(party.payItem, true);
				// An empty join_property is parsed as "[]", which gives an empty list.
				joinOptions = new ArrayList<>(JSON.parseArray(CommonUtils.isEmpty(party.join_property) ? "[]"
						: party.join_property, JoinOptionEntity.class));
				fillInputs();
				showRows();
				// The content is fetched in a second request after the form is filled.
				// ContentCallback then redraws the rows when it arrives.
				new EditContentService().loadEditContent(AppConfig.getUserId(), infoId, getIntent().getStringExtra("infoType"),
						CommonUtils.nullToEmpty(getIntent().getStringExtra("is_new_content")), new ContentCallback());
			}

			@Override
			public void onDataError(ResultErrorEntity error) {
				dismissLoadingDialog();
				showErrorDialog(error);
			}

			@Override
			public void onNetError(String errMsg) {
				dismissLoadingDialog();
				showToast(R.string.send_error_later, 0);
			}
		});
	}

	/** 票种：编辑已发布活动时的票种只能隐藏，不能删除 */
	private static ArrayList<JoinFeeEntity> parseFees(String payItem, boolean published) {
		// An empty payItem is parsed as "[]", which gives an empty list.
		ArrayList<JoinFeeEntity> list = new ArrayList<>(JSON.parseArray(CommonUtils.isEmpty(payItem) ? "[]" : payItem,
				JoinFeeEntity.class));
		for (JoinFeeEntity fee : list) {
			fee.isUpdate = published;
		}
		return list;
	}

	/** 输入框只在载入时填，之后以输入为准 */
	private void fillInputs() {
		titleEdit.setText(party.title);
		limitEdit.setText(party.join_count_limit);
		contactEdit.setText(party.contact_mobile);
	}

	/** 按 party 刷新选出来的各项 */
	private void showRows() {
		// A poster path starting with "/" is relative to the server. Its leading slash is dropped
		// and baseUrl is prepended, so "/img/a.jpg" becomes baseUrl + "img/a.jpg".
		String poster = party.posterImage.startsWith("/") ? ApiConfig.baseUrl + party.posterImage.substring(1) : party.posterImage;
		GlideImageLoader2.loadImage(this, poster, R.drawable.face_default_ad, posterImage);
		setRowText(R.id.start_time_tv, party.start_date);
		setRowText(R.id.end_time_tv, party.end_date);
		setRowText(R.id.tv_deadline, party.deadline);
		setRowText(R.id.tv_place, party.area_details);
		StringBuilder feeText = new StringBuilder();
		for (JoinFeeEntity fee : fees) {
			// Tickets whose hideState is "1" are left out of the summary. Visible tickets "A" at
			// 10 and "B" at 0 show as "A ￥10、B ￥0".
			if (!"1".equals(fee.hideState)) {
				feeText.append(feeText.length() > 0 ? "、" : "").append(fee.name).append(" ￥").append(fee.price);
			}
		}
		setRowText(R.id.tv_fee, feeText.toString());
		StringBuilder joinText = new StringBuilder();
		for (JoinOptionEntity option : joinOptions) {
			if (option.isSelect) {
				joinText.append(joinText.length() > 0 ? "、" : "").append(option.name);
			}
		}
		setRowText(R.id.tv_join_info, joinText.toString());
		setRowText(R.id.tv_category, party.info_category_big_name);
		// The content is HTML; only its trimmed plain text is shown in the row.
		setRowText(R.id.tv_content, Html.fromHtml(party.content).toString().trim());
	}

	private void setRowText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	/** 输入框、票种与报名信息写进 party */
	private void collect() {
		party.title = titleEdit.getText().toString().trim();
		party.join_count_limit = limitEdit.getText().toString().trim();
		// An empty limit sets personLimit to "0" and any text sets it to "1". limited_type copies
		// the same flag.
		party.personLimit = party.join_count_limit.isEmpty() ? "0" : "1";
		party.limited_type = party.personLimit;
		party.contact_mobile = contactEdit.getText().toString().trim();
		// With no tickets, payItem is an empty string rather than "[]". joinFeeNum counts every
		// ticket, hidden ones included.
		party.payItem = fees.isEmpty() ? "" : JSON.toJSONString(fees);
		party.joinFeeNum = String.valueOf(fees.size());
		List<JoinOptionEntity> selected = new ArrayList<>();
		for (JoinOptionEntity option : joinOptions) {
			if (option.isSelect) {
				selected.add(option);
			}
		}
		// Only the selected join options are written; if none are selected, the field is an empty
		// string.
		party.join_property = selected.isEmpty() ? "" : JSON.toJSONString(selected);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_poster:
				// The picked image is delivered to PosterPickCallback, which uploads it.
				photoPicker.showPopupWindow(v, new File(AppConfig.cachePath, "poster.jpg"), 1, false);
				break;
			case R.id.layout_start_time:
				pickTime(R.id.layout_start_time, "活动开始时间", party.start_date);
				break;
			case R.id.layout_end_time:
				pickTime(R.id.layout_end_time, "活动结束时间", party.end_date);
				break;
			case R.id.layout_deadline:
				pickTime(R.id.layout_deadline, "报名截止时间", party.deadline);
				break;
			case R.id.layout_place: {
				Intent intent = new Intent(this, GaodeMapNewActivity.class);
				// Coordinates are stored as strings. parseCoordinate turns an empty or malformed
				// value into 0 for the map screen.
				intent.putExtra("lat", parseCoordinate(party.location_lat));
				intent.putExtra("lon", parseCoordinate(party.location_lon));
				intent.putExtra("position", party.area_details);
				startActivityForResult(intent, REQUEST_PLACE);
				break;
			}
			case R.id.layout_fee:
				// a copy, as a parcel gives: the tickets change only through the result
				startActivityForResult(new Intent(this, SetJoinFeeActivity.class).putExtra("joinFeeList",
						new ArrayList<>(JSON.parseArray(JSON.toJSONString(fees), JoinFeeEntity.class))), REQUEST_FEE);
				startAnimLeftIn();
				break;
			case R.id.layout_join_info:
				startActivityForResult(new Intent(this, CollectApplyInfoActivity.class).putExtra("joinOptions", joinOptions),
						REQUEST_JOIN_INFO);
				startAnimLeftIn();
				break;
			case R.id.layout_category:
				pickCategory(v);
				break;
			case R.id.layout_content:
				startActivityForResult(new Intent(this, EditRichTextFormActivity.class).putExtra("party_content", party.content)
						.putExtra("rich_from", "1"), REQUEST_CONTENT);
				startAnimLeftIn();
				break;
			case R.id.issue:
				submit();
				break;
			default:
				break;
		}
	}

	/**
	 * Any text that is not a number, such as an empty string, yields 0.
	 */
	private static double parseCoordinate(String value) {
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void pickTime(int row, String title, String oldValue) {
		DialogUtils.hideSoftInput(this);
		DateTimePickerPopup picker = new DateTimePickerPopup(this, v -> {
			// The popup's listener also fires for other buttons. Only the confirm button, whose
			// tag carries the chosen time, updates party.
			if (v.getId() != R.id.btn_datetime_sure) {
				return;
			}
			String value = (String) v.getTag();
			if (row == R.id.layout_start_time) {
				party.start_date = value;
			} else if (row == R.id.layout_end_time) {
				party.end_date = value;
			} else {
				party.deadline = value;
			}
			showRows();
		}, oldValue);
		picker.setTitle(title);
		picker.showAtLocation((View) findViewById(R.id.issue), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void pickCategory(View row) {
		// Categories are fetched again on every tap. Each option pairs parentId with name, and the
		// pick sets both the category id and the shown name.
		new SearchCategoryApi().requestCategories("", new ApiCallback<SearchEntity>() {
			@Override
			public void onComplete(List<SearchEntity> categories) {
				List<BaseSingleEntity> options = new ArrayList<>();
				for (SearchEntity category : categories) {
					options.add(new BaseSingleEntity(category.parentId, category.name));
				}
				CountPickerPopup<BaseSingleEntity> picker = new CountPickerPopup<>(TemplatePartyActivity.this, options, v -> {
					BaseSingleEntity picked = (BaseSingleEntity) v.getTag();
					party.info_category_big = picked.object_id;
					party.info_category_big_name = picked.object_desc;
					showRows();
				});
				picker.setTitle("活动分类");
				picker.show(row);
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				showErrorDialog(errorEntity);
			}

			@Override
			public void onNetError(String msg) {
				showToast(R.string.send_error_later, 0);
			}
		});
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The photo picker sees every result first, including results without data, because its
		// own requests come back through this method.
		photoPicker.onActivityResult(requestCode, resultCode, data);
		// Beyond the photo picker, a result without data changes nothing, and the rows are not
		// redrawn.
		if (data == null) {
			return;
		}
		if (requestCode == REQUEST_PLACE && resultCode == 20022) {
			// area joins province, city and district with single spaces.
			party.area = data.getStringExtra("addressProvice") + " " + data.getStringExtra("addressCity") + " "
					+ data.getStringExtra("addressDistrict");
			party.area_details = data.getStringExtra("addressName");
			party.location_code = data.getStringExtra("locationCode");
			// Coordinates are stored back as strings; a missing extra becomes "0.0".
			party.location_lat = String.valueOf(data.getDoubleExtra("lat", 0));
			party.location_lon = String.valueOf(data.getDoubleExtra("lon", 0));
		} else if (requestCode == REQUEST_FEE && resultCode == RESULT_OK) {
			fees = new ArrayList<>((List<JoinFeeEntity>) data.getSerializableExtra("joinFeeList"));
		} else if (requestCode == REQUEST_JOIN_INFO && resultCode == RESULT_OK) {
			joinOptions = (ArrayList<JoinOptionEntity>) data.getSerializableExtra("joinOptions");
			// Only new events remember the choice for their scene and template, so the next new
			// event with the same pair starts from it.
			if (!isEditing()) {
				store.saveOptions(party.scene_id, party.template_id, joinOptions);
			}
		} else if (requestCode == REQUEST_CONTENT && resultCode == RESULT_OK) {
			party.content = CommonUtils.nullToEmpty(data.getStringExtra("party_content"));
		}
		showRows();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission results are forwarded to the photo picker, which may have requested them.
		photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/** 发布或保存：标题、开始与结束时间必填，结束不早于开始，线下活动要有地点 */
	private void submit() {
		// collect runs first so the checks see the current text fields and lists.
		collect();
		String now = new SimpleDateFormat(MINUTE).format(new Date());
		String hint = null;
		if (CommonUtils.isEmpty(party.title)) {
			hint = "活动标题不能为空";
		} else if (CommonUtils.isEmpty(party.start_date)) {
			hint = "活动开始时间不能为空";
		} else if (CommonUtils.isEmpty(party.end_date)) {
			hint = "活动结束时间不能为空";
		} else if (!isEditing() && CommonUtils.isBefore(party.start_date, now, MINUTE)) {
			hint = "开始时间不能小于当前时间";
		} else if (CommonUtils.isBefore(party.end_date, party.start_date, MINUTE)) {
			hint = "开始时间不能大于结束时间";
		} else if (findViewById(R.id.layout_place).getVisibility() == View.VISIBLE && CommonUtils.isEmpty(party.area_details)) {
			hint = "请选择活动地点";
		}
		// Only the first failing rule is shown, and nothing is sent.
		if (hint != null) {
			showHintDialog(hint);
			return;
		}
		// The type sent is "voiceLive" for live screens and "party" otherwise; the same value is
		// passed to the success screen.
		new PartySaveApi().save(party, isLive() ? "voiceLive" : "party", new PartyInfoListener() {
			@Override
			public void onBeginConnect() {
				showLoadingDialog(false);
			}

			@Override
			public void onComplete(PartyEntity saved) {
				dismissLoadingDialog();
				// A draft that has now been published is removed from the store.
				if (draftId >= 0) {
					store.delete(draftId);
				}
				if (isEditing()) {
					showToast("已保存");
					setResult(RESULT_OK);
				} else {
					// The success screen receives the server's infoId and infoType, and the typed
					// title for its manage page.
					startActivity(new Intent(TemplatePartyActivity.this, PublishSuccessActivity.class).putExtra("infoId", saved.infoId)
							.putExtra("infoType", saved.infoType).putExtra("partyType", isLive() ? "voiceLive" : "party")
							.putExtra("pageTitle", party.title));
				}
				finishAnimRightOut();
			}

			@Override
			public void onDataError(ResultErrorEntity error) {
				dismissLoadingDialog();
				showErrorDialog(error);
			}

			@Override
			public void onNetError(String errMsg) {
				dismissLoadingDialog();
				showToast(R.string.send_error_later, 0);
			}
		});
	}

	/** 草稿箱：点一个草稿以 draftId36 与它保存时的 buttype 重新打开发布页 */
	@Override
	protected void rightClick() {
		// The draft list is rebuilt from the store each time the button is tapped.
		RecyclerView list = new RecyclerView(this);
		list.setLayoutManager(new LinearLayoutManager(this));
		DraftAdapter adapter = new DraftAdapter(this);
		adapter.setAndNotifyData(store.list());
		list.setAdapter(adapter);
		Dialog dialog = DialogUtils.showDetailDialog(this, "草稿箱", "", "关闭", null, list, null);
		adapter.setOnItemClickListener((view, position, item) -> {
			dialog.dismiss();
			// The draft reopens through ReleaseNavigator with its own buttype and the current
			// scene id, and this screen finishes.
			ReleaseNavigator.startDraftRelease(this, ((DraftEntity) item).draftId36, ((DraftEntity) item).buttype, party.scene_id);
			finish();
		});
	}

	@Override
	protected void leftClick() {
		// The left title button behaves like back, so it also offers to save a draft.
		onBackPressed();
	}

	/** 新发布的活动填过内容时问是否存进草稿箱 */
	@Override
	public void onBackPressed() {
		collect();
		// Editing never offers a draft. A new event offers one only when at least one of title,
		// poster, start time or content is filled.
		if (isEditing() || CommonUtils.isEmpty(party.title) && CommonUtils.isEmpty(party.posterImage)
				&& CommonUtils.isEmpty(party.start_date) && CommonUtils.isEmpty(party.content)) {
			finishAnimRightOut();
			return;
		}
		DialogUtils.showConfirmDialog(this, "活动还没发布，是否保存到草稿箱？", "保存", "不了", v -> {
			// The id returned by store.save is kept in draftId before the screen closes.
			draftId = store.save(draftId, party, buttype);
			finishAnimRightOut();
		}, v -> finishAnimRightOut());
	}

	/** 海报选好（已压缩）后上传，上传后的地址存进 posterImage */
	private class PosterPickCallback implements PhotoPickerHelper.PhotoPickerCallback {

		@Override
		public void onStart() {
			showUploadLoading(false, "海报上传中");
		}

		@Override
		public void onSingleResult(String filePath, String errorMessage) {
			// A null path means picking failed; errorMessage is shown instead and no upload
			// starts.
			if (filePath == null) {
				dismissUploadLoading();
				showToast(errorMessage, 0);
				return;
			}
			new ImageUploadRequest("?uploadType=poster").upload(AppConfig.getUploadUrl(), "poster",
					String.valueOf(System.currentTimeMillis()), filePath, new UploadImageListener() {
						@Override
						public void onBeginConnect() {
						}

						@Override
						public void onComplete(String path) {
							dismissUploadLoading();
							// The stored path may be relative; showRows resolves a leading "/"
							// against baseUrl.
							party.posterImage = path;
							showRows();
						}

						@Override
						public void onDataError(ResultErrorEntity errorEntity) {
							dismissUploadLoading();
							showErrorDialog(errorEntity);
						}

						@Override
						public void onNetError(String msg) {
							dismissUploadLoading();
							showToast(R.string.send_error_later, 0);
						}
					});
		}

		@Override
		public void onMultiResult(ArrayList<String> filePathArray, String errorMessage) {
			// Multi-pick uses only the first path. A null or empty list takes the failure branch.
			onSingleResult(filePathArray == null || filePathArray.isEmpty() ? null : filePathArray.get(0), errorMessage);
		}
	}

	/** 编辑时载入的详情与图片 */
	private class ContentCallback implements EditContentListener {

		@Override
		public void onBeginConnect() {
		}

		@Override
		public void onEditContentLoaded(String content, String image, String movie, String swf) {
			// These values replace whatever the first request left and stay in party, so the next
			// save sends them.
			party.content = content;
			party.imageUploadAfter = image;
			party.movieUploadAfter = movie;
			party.swfUploadAfter = swf;
			showRows();
		}

		@Override
		public void onDataError(ResultErrorEntity errorEntity) {
			showErrorDialog(errorEntity);
		}

		@Override
		public void onNetError(String msg) {
			showToast(R.string.send_error_later, 0);
		}
	}
}
