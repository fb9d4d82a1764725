package MelnoVio;

import javax.microedition.rms.RecordStore;

/**
 * Keeps one String value in a record store of the given name, so that it stays after the game is
 * closed.
 */
public class rms_counter {

	public static String Get(String name) {
		// Stays empty when the store has no record or when opening or reading it throws.
		String value = "";
		try {
			RecordStore store = RecordStore.openRecordStore(name, true);
			if (store.getNumRecords() > 0) {
				// Record ids start at 1, and Set only ever writes record 1, so it holds the value.
				value = new String(store.getRecord(1));
			}
			store.closeRecordStore();
		} catch (Exception ex) {
			System.out.println("rms Get " + ex);
		}
		return value;
	}

	public static void Set(String name, String value) {
		try {
			RecordStore store = RecordStore.openRecordStore(name, true);
			byte[] data = value.getBytes();
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception ex) {
			System.out.println("rms Set " + ex);
		}
	}
}
