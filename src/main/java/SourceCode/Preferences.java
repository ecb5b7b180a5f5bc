/*
 * Keeps string settings across restarts as one "key=value" record per key in one RMS store; get
 * and put each open the store, find the key's record and close the store in finally.
 */
package SourceCode;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Saved settings, one "key=value" record each in one RMS record store, so they survive a restart.
 */
final class Preferences {

	private static final String STORE_NAME = "Preferences";

	/** The stored value of key, or "" when there is none. */
	static synchronized String get(String key) {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			try {
				int id = find(store, key);
				// Skips the key and its '=': the record "life=2" read for key "life" gives "2".
				return id < 0 ? "" : new String(store.getRecord(id)).substring(key.length() + 1);
			} finally {
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			e.printStackTrace();
			return "";
		}
	}

	static synchronized void put(String key, String value) {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			try {
				byte[] record = (key + "=" + value).getBytes();
				int id = find(store, key);
				// A new key adds a record and a known one overwrites it, so each key keeps one
				// record.
				if (id < 0)
					store.addRecord(record, 0, record.length);
				else
					store.setRecord(id, record, 0, record.length);
			} finally {
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	private static int find(RecordStore store, String key) throws RecordStoreException {
		RecordEnumeration records = store.enumerateRecords(null, null, false);
		try {
			while (records.hasNextElement()) {
				int id = records.nextRecordId();
				// Matching with the '=' keeps key "test" from hitting the record "test key=1".
				if (new String(store.getRecord(id)).startsWith(key + "="))
					return id;
			}
			return -1;
		} finally {
			records.destroy();
		}
	}
}
