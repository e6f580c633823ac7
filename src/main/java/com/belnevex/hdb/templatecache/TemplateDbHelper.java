/*
 * Manages the SQLite file template_cache.db and keeps its schema current: a new file gets every
 * table through createTables, and an older file gets the party columns it lacks. onUpgrade picks
 * one upgradeFromN by the stored version, and that method alone brings party to the version-7
 * layout inside its own transaction. Only the party table changes on upgrade, and the other tables
 * keep whatever layout the old file had.
 */
package com.belnevex.hdb.templatecache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TemplateDbHelper extends SQLiteOpenHelper {

    public TemplateDbHelper(Context context) {
        // SQLiteOpenHelper compares this version with the one stored in the file: a new file runs
        // onCreate, and a lower stored version runs onUpgrade. Raising it means adding an
        // upgradeFrom branch for the old number and putting any new column into createTables as
        // well.
        super(context, "template_cache.db", null, 7);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // createTables already writes the full current party layout, so a fresh database never
        // passes through onUpgrade.
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each branch moves the old schema straight to the current one, so each upgradeFromN lists
        // every column added after version N. A new column must be appended to every upgrade
        // method. For example, version 3 gains poster_path, contact_mobile, location_code,
        // refund_state and buttype.
        if (oldVersion == 1) {
            // A branch runs only on an exact match of the old version, and any value outside 1 to
            // 6 falls through with no change. Each branch marks its transaction successful only
            // after its upgrade method returns.
            db.beginTransaction();
            upgradeFrom1(db);
            db.setTransactionSuccessful();
            db.endTransaction();
        } else if (oldVersion == 2) {
            db.beginTransaction();
            upgradeFrom2(db);
            db.setTransactionSuccessful();
            db.endTransaction();
        } else if (oldVersion == 3) {
            db.beginTransaction();
            upgradeFrom3(db);
            db.setTransactionSuccessful();
            db.endTransaction();
        } else if (oldVersion == 4) {
            db.beginTransaction();
            upgradeFrom4(db);
            db.setTransactionSuccessful();
            db.endTransaction();
        } else if (oldVersion == 5) {
            db.beginTransaction();
            upgradeFrom5(db);
            db.setTransactionSuccessful();
            db.endTransaction();
        } else if (oldVersion == 6) {
            db.beginTransaction();
            upgradeFrom6(db);
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Version 1 lacks all eleven party columns added since then.
     */
    private void upgradeFrom1(SQLiteDatabase db) {
        TableHelper.addColumns(db, "party", "join_property");
        TableHelper.addColumns(db, "party", "pay_item");
        TableHelper.addColumns(db, "party", "cate_id");
        TableHelper.addColumns(db, "party", "cate_name");
        TableHelper.addColumns(db, "party", "cate_item_id");
        TableHelper.addColumns(db, "party", "cate_item_name");
        TableHelper.addColumns(db, "party", "poster_path");
        TableHelper.addColumns(db, "party", "contact_mobile");
        TableHelper.addColumns(db, "party", "location_code");
        TableHelper.addColumns(db, "party", "refund_state");
        TableHelper.addColumns(db, "party", "buttype");
    }

    /**
     * A version-2 file already has join_property and pay_item, so the list starts at cate_id.
     */
    private void upgradeFrom2(SQLiteDatabase db) {
        TableHelper.addColumns(db, "party", "cate_id");
        TableHelper.addColumns(db, "party", "cate_name");
        TableHelper.addColumns(db, "party", "cate_item_id");
        TableHelper.addColumns(db, "party", "cate_item_name");
        TableHelper.addColumns(db, "party", "poster_path");
        TableHelper.addColumns(db, "party", "contact_mobile");
        TableHelper.addColumns(db, "party", "location_code");
        TableHelper.addColumns(db, "party", "refund_state");
        TableHelper.addColumns(db, "party", "buttype");
    }

    private void upgradeFrom3(SQLiteDatabase db) {
        TableHelper.addColumns(db, "party", "poster_path");
        TableHelper.addColumns(db, "party", "contact_mobile");
        TableHelper.addColumns(db, "party", "location_code");
        TableHelper.addColumns(db, "party", "refund_state");
        TableHelper.addColumns(db, "party", "buttype");
    }

    /**
     * A version-4 file already has poster_path and contact_mobile, so only three columns are
     * added.
     */
    private void upgradeFrom4(SQLiteDatabase db) {
        TableHelper.addColumns(db, "party", "location_code");
        TableHelper.addColumns(db, "party", "refund_state");
        TableHelper.addColumns(db, "party", "buttype");
    }

    /**
     * Only refund_state and buttype are newer than version 5.
     */
    private void upgradeFrom5(SQLiteDatabase db) {
        TableHelper.addColumns(db, "party", "refund_state");
        TableHelper.addColumns(db, "party", "buttype");
    }

    /**
     * A version-6 file is one column behind and needs buttype alone.
     */
    private void upgradeFrom6(SQLiteDatabase db) {
        TableHelper.addColumns(db, "party", "buttype");
    }

    /**
     * All seven tables are created in one transaction, and every column comes out as TEXT beside
     * the _id key, so fields such as join_fee_num, start_date and is_select are stored as text.
     */
    private void createTables(SQLiteDatabase db) {
        db.beginTransaction();
        TableHelper.createTable(db, "article", "scene_id", "template_id", "title", "content",
                "image_paths", "image_net_urls", "limited_type", "movies_urls", "swfs_urls");
        // The last eleven names here are exactly the ones upgradeFrom1 adds, in the same order.
        TableHelper.createTable(db, "party", "scene_id", "template_id", "title", "content",
                "image_paths", "image_net_urls", "movies_urls", "swfs_urls", "start_date",
                "end_date", "deadline", "join_property_id", "join_property_name",
                "join_property_name_sort", "join_fee_name", "join_fee_num", "join_count_limit",
                "person_limit", "limited_type", "join_by_sms", "area", "area_details",
                "join_property", "pay_item", "cate_id", "cate_name", "cate_item_id",
                "cate_item_name", "poster_path", "contact_mobile", "location_code", "refund_state", "buttype");
        TableHelper.createTable(db, "vote", "scene_id", "template_id", "title", "content", "result",
                "image_paths", "image_net_urls", "movies_urls", "swfs_urls", "options", "deadline",
                "limited_type", "kind", "choice_text", "choice_count", "vote_anonymity");
        TableHelper.createTable(db, "comment", "key", "content");
        TableHelper.createTable(db, "feedback", "uid", "content");
        //短信记录
        TableHelper.createTable(db, "sms_content", "key", "content");
        //多选参数
        TableHelper.createTable(db, "join_option", "scene_id", "template_id", "info_type",
                "j_option", "j_sort", "is_select");
        // Marking success before endTransaction is what commits the tables; endTransaction without
        // it rolls them back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
