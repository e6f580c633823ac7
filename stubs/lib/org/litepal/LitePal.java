/*
 * Stand-in for LitePal (org.litepal, 1.x API): the database it keeps the DataSupport rows in.
 * A small replacement over android.database.sqlite.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {

	private static Context context;
	private static SQLiteDatabase database;

	/** Called once from the Application's onCreate. */
	public static void initialize(Context appContext) {
		context = appContext.getApplicationContext();
	}

	/** The app's database, opened (and created) on first use. */
	public static synchronized SQLiteDatabase getDatabase() {
		if (database == null) {
			// The database name is fixed in this stub, while LitePal takes it from litepal.xml.
			database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
		}
		return database;
	}
}
