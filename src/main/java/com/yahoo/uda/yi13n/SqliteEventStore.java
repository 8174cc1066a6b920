package com.yahoo.uda.yi13n;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps logged events in SQLite until a flush has sent them. The worker thread takes events off
 * the queue and writes them; a flush reads the oldest ones, and they are deleted once sent.
 * RowCount holds the number of stored events, kept by two triggers.
 */
class SqliteEventStore extends EventDispatcher {

	static final String DATABASE_NAME = "yi13n_events.db";

	static final String[] CREATE_STATEMENTS = {
		"CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL,"
			+ " spaceid INTEGER, level TEXT, ts INTEGER, ms INTEGER, params TEXT, meta TEXT, clicks TEXT,"
			+ " telemetry TEXT);",
		"CREATE TABLE IF NOT EXISTS RowCount (count INTEGER);",
		"DELETE FROM RowCount;",
		"INSERT INTO RowCount (count) SELECT COUNT(*) FROM events;",
		"CREATE TRIGGER IF NOT EXISTS test_trigger_update AFTER INSERT ON events"
			+ " BEGIN UPDATE RowCount SET count = count + 1; END;",
		"CREATE TRIGGER IF NOT EXISTS test_trigger_del AFTER DELETE ON events"
			+ " BEGIN UPDATE RowCount SET count = count - 1; END;"
	};

	private static int maxEventsPerFlush = 100;

	private final EventDatabaseHelper helper;
	private volatile int maxEventCount = 2048;

	static void setMaxEventsPerFlush(int max) {
		maxEventsPerFlush = max;
	}

	SqliteEventStore() {
		YI13NClient client = YI13NClient.getInstance();
		helper = new EventDatabaseHelper(client.context);
		try {
			helper.getWritableDatabase();
			client.initialized = true;
			start();
		} catch (RuntimeException e) {
			Logger.log("YI13N ERROR: cannot open the event database " + e);
			client.initFailed = true;
		}
	}

	public void setMaxEventCount(int max) {
		maxEventCount = max;
	}

	private int count() {
		Cursor c = helper.getReadableDatabase().rawQuery("SELECT count FROM RowCount", null);
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	@Override
	public void storeEvent(Event e) {
		eventQueue.offer(e);
	}

	@Override
	public synchronized void handleEvent(Event e) {
		ContentValues values = new ContentValues();
		values.put("type", e.type.name());
		values.put("spaceid", e.spaceId);
		values.put("level", e.logLevel == null ? null : e.logLevel.name());
		values.put("ts", e.timeSec);
		values.put("ms", e.millis);
		if (e.params != null) {
			values.put("params", new JSONObject(e.params.params.getParams()).toString());
			values.put("meta", e.params.metaParams == null ? null : e.params.metaParams.toJsonString());
			values.put("clicks", e.params.clickParams == null ? null : e.params.clickParams.toJsonString());
		}
		values.put("telemetry", e.telemetry == null ? null : e.telemetry.toJson().toString());
		helper.getWritableDatabase().insert("events", null, values);
		int over = count() - maxEventCount;
		if (over > 0) {
			dropEvents(over);
		}
	}

	/**
	 * Writes the events still waiting in the queue.
	 */
	@Override
	public void flush() {
		Event e;
		while ((e = eventQueue.poll()) != null) {
			if (e.type != EventType.DUMMY) {
				handleEvent(e);
			}
		}
	}

	/**
	 * Drops the n oldest events.
	 */
	@Override
	public synchronized void dropEvents(int n) {
		helper.getWritableDatabase().execSQL(
			"DELETE FROM events WHERE _id IN (SELECT _id FROM events ORDER BY _id LIMIT ?)",
			new Object[] {n});
	}

	@Override
	protected synchronized void deleteEvents(ArrayList<Integer> eventIds) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (Integer id : eventIds) {
				db.delete("events", "_id = ?", new String[] {String.valueOf(id)});
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Reads the oldest events, at most maxEventsPerFlush of them and about maxBytes of JSON, into
	 * eventsJson, and their row ids into eventIds.
	 */
	@Override
	public synchronized void sendEvents(JSONArray eventsJson, ArrayList<Integer> eventIds, int maxBytes) {
		flush();
		Cursor c = helper.getReadableDatabase().query("events", null, null, null, null, null, "_id",
			String.valueOf(maxEventsPerFlush));
		int bytes = 0;
		try {
			while (c.moveToNext()) {
				EventPayload payload = EventPayload.fromStrings(c.getString(c.getColumnIndexOrThrow("params")),
					c.getString(c.getColumnIndexOrThrow("meta")), c.getString(c.getColumnIndexOrThrow("clicks")));
				String level = c.getString(c.getColumnIndexOrThrow("level"));
				Event e = new Event(EventType.valueOf(c.getString(c.getColumnIndexOrThrow("type"))),
					c.getLong(c.getColumnIndexOrThrow("spaceid")), level == null ? null : LogLevel.valueOf(level),
					payload, c.getInt(c.getColumnIndexOrThrow("ts")), c.getInt(c.getColumnIndexOrThrow("ms")));
				String telemetry = c.getString(c.getColumnIndexOrThrow("telemetry"));
				if (telemetry != null) {
					e.setTelemetry(TelemetryRecord.fromJson(new JSONObject(telemetry)));
				}
				String json = e.toJson().toString();
				if (bytes > 0 && bytes + json.length() > maxBytes) {
					break;
				}
				bytes += json.length();
				eventsJson.put(e.toJson());
				eventIds.add(c.getInt(c.getColumnIndexOrThrow("_id")));
			}
		} catch (JSONException e) {
			Logger.log("YI13N ERROR: bad stored telemetry " + e);
		} finally {
			c.close();
		}
	}

	/**
	 * Sending is done by the client's flush, which the worker has just called.
	 */
	@Override
	public void sendBatch() {
	}

	@Override
	public boolean isBatchReady() {
		return count() >= maxEventsPerFlush;
	}
}
