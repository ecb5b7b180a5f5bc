/*
 * Runs off the UI thread to load each SKU saved in the RMS record store named by store.name into
 * the ProductStore, skipping any already there, and then runs the callback.
 */
package SourceCode;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Reads the SKUs bought, kept in the store's record store, into the store, then calls back.
 */
final class ProductQueryThread extends Thread {

	private final ProductStore store;
	private final BillingCallback callback;

	ProductQueryThread(ProductStore store, BillingCallback callback) {
		this.store = store;
		this.callback = callback;
	}

	public final void run() {
		try {
			RecordStore records = RecordStore.openRecordStore(store.name, true);
			try {
				RecordEnumeration skus = records.enumerateRecords(null, null, false);
				while (skus.hasNextElement()) {
					String sku = new String(skus.nextRecord());
					if (store.find(sku) == null) {
						TextHolder item = new TextHolder();
						item.text = sku;
						store.add(item);
					}
				}
				skus.destroy();
			} finally {
				records.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		// Runs even after a RecordStoreException, so the purchase canvas is still marked ready.
		callback.run();
	}
}
