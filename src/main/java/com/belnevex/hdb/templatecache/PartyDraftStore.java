/*
 * Saves and restores party drafts and per-template join options in TemplateDbHelper's database.
 * Draft columns are copied to and from PartyEntity by reflection using the COLUMNS name pairs, so
 * save, load and list all share the same row layout. Join options are stored as JSON, one row per
 * option, and saveOptions replaces a template's whole set inside one transaction.
 */
package com.belnevex.hdb.templatecache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.api.service.result.entity.DraftEntity;
import app.api.service.result.entity.JoinOptionEntity;
import app.api.service.result.entity.PartyEntity;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动草稿：TemplateDbHelper 的 party 表一行一个草稿（_id 即草稿 id，以 36 进制交给编辑页的
 * draftId36）；join_option 表存一个模板、场景的报名选项，一项一行
 */
public class PartyDraftStore {

	/** party 表的列，与 PartyEntity 的字段一一对应 */
	private static final String[][] COLUMNS = {{"scene_id", "scene_id"}, {"template_id", "template_id"},
			{"title", "title"}, {"content", "content"}, {"image_paths", "imageUrls"}, {"image_net_urls", "imageNetUrls"},
			{"movies_urls", "movieUrls"}, {"swfs_urls", "swfUrls"}, {"start_date", "start_date"}, {"end_date", "end_date"},
			{"deadline", "deadline"}, {"join_property_id", "joinPropertyId"}, {"join_property_name", "joinPropertyName"},
			{"join_property_name_sort", "joinPropertyNameSort"}, {"join_fee_name", "joinFeeName"},
			{"join_fee_num", "joinFeeNum"}, {"join_count_limit", "join_count_limit"}, {"person_limit", "personLimit"},
			{"limited_type", "limited_type"}, {"join_by_sms", "joinBySms"}, {"area", "area"},
			{"area_details", "area_details"}, {"join_property", "join_property"}, {"pay_item", "payItem"},
			{"cate_id", "info_category_big"}, {"cate_name", "info_category_big_name"},
			{"cate_item_id", "info_category_small"}, {"cate_item_name", "info_category_small_name"},
			{"poster_path", "posterImage"}, {"contact_mobile", "contact_mobile"}, {"location_code", "location_code"},
			{"refund_state", "refund_state"}};

	/**
	 * Created once per store; every method takes a readable or writable database from it.
	 */
	private final TemplateDbHelper helper;

	public PartyDraftStore(Context context) {
		helper = new TemplateDbHelper(context);
	}

	/**
	 * 保存草稿：id 小于 0 时新建；buttype 是编辑页的活动类型（1 为线上活动）
	 *
	 * @return 草稿 id
	 */
	public long save(long id, PartyEntity party, int buttype) {
		ContentValues values = new ContentValues();
		// buttype is stored as text, and list reads it back with getInt.
		values.put("buttype", String.valueOf(buttype));
		try {
			for (String[] column : COLUMNS) {
				// Each pair is {table column, PartyEntity field}; the field must be a public
				// String or getField or the cast fails, and a missing field surfaces as an
				// IllegalStateException.
				values.put(column[0], (String) PartyEntity.class.getField(column[1]).get(party));
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		// Any negative id inserts a new row and returns its row id, which SQLite gives as -1 if
		// the insert fails. Otherwise the row is updated, and the given id is returned even when
		// no row matched.
		if (id < 0) {
			return db.insert("party", null, values);
		}
		db.update("party", values, "_id = ?", new String[]{String.valueOf(id)});
		return id;
	}

	/** 草稿的内容；没有这个草稿时为 null */
	public PartyEntity load(long id) {
		try (Cursor cursor = helper.getReadableDatabase().query("party", null, "_id = ?",
				new String[]{String.valueOf(id)}, null, null, null)) {
			// An unknown id yields null rather than an empty entity.
			if (!cursor.moveToFirst()) {
				return null;
			}
			PartyEntity party = new PartyEntity();
			for (String[] column : COLUMNS) {
				String value = cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
				// Null columns become "", so a loaded draft never has null string fields.
				PartyEntity.class.getField(column[1]).set(party, value == null ? "" : value);
			}
			return party;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 全部草稿，新的在前；表里不记保存时间，时间一栏是活动的开始时间 */
	public List<DraftEntity> list() {
		List<DraftEntity> drafts = new ArrayList<>();
		try (Cursor cursor = helper.getReadableDatabase().query("party", new String[]{"_id", "title", "poster_path",
				"start_date", "buttype"}, null, null, null, null, "_id DESC")) {
			while (cursor.moveToNext()) {
				DraftEntity draft = new DraftEntity();
				// Row ids go out in base 36, so 100 becomes "2s"; CommonUtils.parseId36 turns them
				// back.
				draft.draftId36 = Long.toString(cursor.getLong(0), 36);
				draft.title = cursor.getString(1);
				draft.posterImage = cursor.getString(2);
				// updateDate receives start_date, not a save time.
				draft.updateDate = cursor.getString(3);
				draft.buttype = cursor.getInt(4);
				drafts.add(draft);
			}
		}
		return drafts;
	}

	public void delete(long id) {
		helper.getWritableDatabase().delete("party", "_id = ?", new String[]{String.valueOf(id)});
	}

	/** 换掉模板、场景的报名选项 */
	public void saveOptions(String sceneId, String templateId, List<JoinOptionEntity> options) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// The delete and the inserts share one transaction: if any insert throws,
		// setTransactionSuccessful is skipped and endTransaction rolls back, so the old options
		// stay.
		db.beginTransaction();
		try {
			// info_type is always "party" for the rows written and read here.
			String[] key = {sceneId, templateId, "party"};
			db.delete("join_option", "scene_id = ? AND template_id = ? AND info_type = ?", key);
			for (JoinOptionEntity option : options) {
				ContentValues values = new ContentValues();
				values.put("scene_id", sceneId);
				values.put("template_id", templateId);
				values.put("info_type", "party");
				values.put("j_option", JSON.toJSONString(option));
				values.put("j_sort", String.valueOf(option.sort));
				values.put("is_select", option.isSelect ? "1" : "0");
				db.insert("join_option", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** 模板、场景的报名选项，按 j_sort；没有存过时为空 */
	public ArrayList<JoinOptionEntity> loadOptions(String sceneId, String templateId) {
		ArrayList<JoinOptionEntity> options = new ArrayList<>();
		try (Cursor cursor = helper.getReadableDatabase().query("join_option", new String[]{"j_option", "is_select"},
				"scene_id = ? AND template_id = ? AND info_type = ?", new String[]{sceneId, templateId, "party"},
				null, null, "CAST(j_sort AS INTEGER)")) {
			while (cursor.moveToNext()) {
				JoinOptionEntity option = JSON.parseObject(cursor.getString(0), JoinOptionEntity.class);
				// The is_select column overrides whatever isSelect the stored JSON held.
				option.isSelect = "1".equals(cursor.getString(1));
				options.add(option);
			}
		}
		return options;
	}
}
