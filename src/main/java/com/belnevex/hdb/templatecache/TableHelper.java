/*
 * Builds and runs SQLite DDL in which every named column is TEXT and each new table also gets an
 * auto-incrementing _id key.
 */
package com.belnevex.hdb.templatecache;

import android.database.sqlite.SQLiteDatabase;

public class TableHelper {

    /**
     * 创建表
     *
     * @param db 数据库
     * @param tableName 表名
     * @param columnList 字段集合
     */
    public static void createTable(SQLiteDatabase db, String tableName, String... columnList) {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE ")
                .append(tableName)
                .append(" ( ")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
        for (String column : columnList) {
            sql.append(column).append(" TEXT,");
        }
        // Drops the comma after the last column, so createTable(db, "comment", "key", "content")
        // yields CREATE TABLE comment ( _id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT,content
        // TEXT ).
        sql.deleteCharAt(sql.length() - 1);
        sql.append(" ) ");
        db.execSQL(sql.toString());
    }

    /**
     * 添加字段
     *
     * @param db 数据库
     * @param tableName 表名
     * @param columnList 字段集合
     */
    public static void addColumns(SQLiteDatabase db, String tableName, String... columnList) {
        for (String column : columnList) {
            // Runs one statement per column; SQLite rejects adding a column that already exists.
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column + " TEXT");
        }
    }
}
