package norraVex;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Strings stored by key, one record store a key, so that they outlive a restart.
 */
public final class Prefs {
	/**
	 * Returns the value stored under key, or "" when there is none.
	 */
	public static String get(String key) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, false);
			String value = store.getNumRecords() == 0 ? "" : new String(store.getRecord(1));
			store.closeRecordStore();
			return value;
		} catch (RecordStoreException ex) {
			return "";
		}
	}

	public static void put(String key, String value) {
		byte[] data = value.getBytes();
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			if (store.getNumRecords() == 0) store.addRecord(data, 0, data.length);
			else store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
		} catch (RecordStoreException ex) {
			System.out.println("Exception Prefs.put " + ex);
		}
	}
}
