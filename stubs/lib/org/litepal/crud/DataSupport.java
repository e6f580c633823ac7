/*
 * Stand-in for LitePal's org.litepal.crud.DataSupport (1.x API): a model class extends it and is
 * kept in a table of its own (named as the class, one column per instance field). Only the calls
 * the app makes: save(), deleteAll(Class, String...), where(String...).
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

	private static final Set<Class<?>> created = new HashSet<>();

	/** Inserts this object as a new row. */
	public boolean save() {
		ContentValues values = new ContentValues();
		try {
			for (Field field : fields(getClass())) {
				Object value = field.get(this);
				values.put(field.getName(), value == null ? null : String.valueOf(value));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		// This stub always inserts and never records the new row's id, so saving one object twice
		// gives two rows; LitePal's save updates an object that is already saved.
		return table(getClass()).insert(getClass().getSimpleName(), null, values) != -1;
	}

	/**
	 * Deletes the rows of the class matching conditions[0] (with "?" placeholders) bound to the
	 * following values; every row when no condition is given.
	 */
	public static int deleteAll(Class<?> modelClass, String... conditions) {
		ClusterQuery query = where(conditions);
		return table(modelClass).delete(modelClass.getSimpleName(), query.selection, query.args);
	}

	/** Starts a query: conditions[0] is the selection, the rest its values. */
	public static ClusterQuery where(String... conditions) {
		ClusterQuery query = new ClusterQuery();
		if (conditions != null && conditions.length > 0) {
			query.selection = conditions[0];
			query.args = Arrays.copyOfRange(conditions, 1, conditions.length);
		}
		return query;
	}

	static <T> List<T> find(Class<T> modelClass, ClusterQuery query) {
		List<T> rows = new ArrayList<>();
		try (Cursor cursor = table(modelClass).query(modelClass.getSimpleName(), null, query.selection, query.args,
				null, null, query.orderBy)) {
			while (cursor.moveToNext()) {
				T row = modelClass.newInstance();
				for (Field field : fields(modelClass)) {
					int column = cursor.getColumnIndex(field.getName());
					if (!cursor.isNull(column)) {
						field.set(row, field.getType() == int.class ? (Object) cursor.getInt(column)
								: field.getType() == long.class ? (Object) cursor.getLong(column) : cursor.getString(column));
					}
				}
				rows.add(row);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return rows;
	}

	/** The database, with the class's table created on first use. */
	private static synchronized SQLiteDatabase table(Class<?> modelClass) {
		SQLiteDatabase db = LitePal.getDatabase();
		if (created.add(modelClass)) {
			StringBuilder sql = new StringBuilder("create table if not exists ").append(modelClass.getSimpleName())
					.append(" (id integer primary key autoincrement");
			for (Field field : fields(modelClass)) {
				sql.append(", ").append(field.getName())
						.append(field.getType() == int.class || field.getType() == long.class ? " integer" : " text");
			}
			db.execSQL(sql.append(")").toString());
		}
		return db;
	}

	/** The instance fields kept in the table: those of the class and its superclasses below DataSupport. */
	private static List<Field> fields(Class<?> modelClass) {
		List<Field> fields = new ArrayList<>();
		for (Class<?> type = modelClass; type != DataSupport.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}
}
