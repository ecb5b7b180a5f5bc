package SourceCode;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps a completed purchase: adds the SKU to the store when it has no record there (index -1)
 * and writes it to the store's record store.
 */
final class TransactionThread extends Thread {

	private final ProductStore store;
	private final String sku;
	private final int index;

	TransactionThread(ProductStore store, String sku, int index, String ticket) {
		this.store = store;
		this.sku = sku;
		this.index = index;
	}

	public final void run() {
		// -1 means the store has no record of this SKU; otherwise the existing record is kept.
		if (index == -1) {
			TextHolder item = new TextHolder();
			item.text = sku;
			store.add(item);
		}
		try {
			RecordStore records = RecordStore.openRecordStore(store.name, true);
			byte[] record = sku.getBytes();
			// A record is added for every purchase. ProductQueryThread skips the duplicates when
			// it reads them back.
			records.addRecord(record, 0, record.length);
			records.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
}
