/*
 * Stores search keywords in a one-table SQLite database and offers reading them newest first,
 * saving without duplicates while trimming old rows, deleting one row and clearing all. Methods
 * open the database through getWritableDatabase, work on it, and mostly close it again; the static
 * database field holds whichever handle was opened last.
 */
package com.pelvinia.rooshi.utils.searchhistory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDbHelper extends SQLiteOpenHelper {
    private static SearchHistoryDbHelper instance;
    private static SQLiteDatabase database;

    public static SearchHistoryDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistoryDbHelper(context);
        }
        return instance;
    }

    private SearchHistoryDbHelper(Context context) {
        // Schema version 1; onUpgrade only logs, so changing the table needs a new version and
        // real upgrade code.
        super(context, "search_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        database = db;
        Log.e("DBHelper", "走了OnCreate");
        // _id autoincrement makes ids grow with insertion order, which saveKeyword's trimming and
        // getHistory's newest-first order depend on.
        db.execSQL("create table search_history(_id integer primary key autoincrement, title varchar(20))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("DBHelper", "更新版本");
    }

    @Override
    public void close() {
        if (database != null) {
            database.close();
        }
    }

    public void clearHistory(){
        database = getWritableDatabase();
        String sql = "delete from search_history";
        database.execSQL(sql);
        database.close();
    }

    public void deleteRecord(int id) {
        database = getWritableDatabase();
        // Leaves the database open; saveKeyword closes it after its trimming loop.
        database.delete("search_history", "_id=?", new String[]{String.valueOf(id)});
    }

    // 存储搜索的词汇，重复的不再添加，超过六条时删除最旧的记录
    public void saveKeyword(SearchHistoryItem item) {
        database = getWritableDatabase();
        // The list is read before the insert and is ordered newest first; the match below is exact
        // and case-sensitive.
        List<SearchHistoryItem> historyList = getHistory();
        for (SearchHistoryItem historyItem : historyList) {
            if (historyItem.getTitle().equals(item.getTitle())) {
                Log.e("DBHelper", "-------之前有着一个记录 不重复添加");
                database.close();
                return;
            }
        }
        // getHistory closed the database, so it is opened again before inserting.
        database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", item.getTitle());
        database.insert("search_history", null, values);

        // Trace: with six stored rows the loop runs once, i = 0 (6 >= 6, then 5 stops it),
        // deleting index 5, the oldest, leaving six rows including the new one.
        if (historyList.size() >= 6) {
            Log.e("DBHelper", "----------多于六条" + historyList);
            for (int i = 0; historyList.size() - i >= 6; i++) {
                Log.e("DBHelper", "----------多于六条---------" + i + "-------" + historyList.get(historyList.size() - 1 - i));
                deleteRecord(Integer.parseInt(historyList.get(historyList.size() - 1 - i).getId()));
            }
        }
        database.close();
    }

    public List<SearchHistoryItem> getHistory() {
        database = getWritableDatabase();
        // With an empty table moveToLast is false and an empty list is returned; walking from last
        // to first reverses the order rows come back in.
        Cursor cursor = database.query("search_history", null, null, null, null, null, null, null);
        List<SearchHistoryItem> itemList = new ArrayList<>();
        if (cursor.moveToLast()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                SearchHistoryItem item = new SearchHistoryItem();
                // The id is kept as text; saveKeyword turns it back with Integer.parseInt before
                // deleting.
                item.setId(id + "");
                item.setTitle(title);
                itemList.add(item);
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        database.close();
        return itemList;
    }
}
