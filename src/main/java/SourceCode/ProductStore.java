package SourceCode;

import java.util.Vector;

/**
 * The product store: a TextHolder record for each product, whose text is the SKU. The SKUs bought
 * are kept in the RMS record store of the store's name.
 */
final class ProductStore {

	final String name;
	/**
	 * These are TextHolder records. The methods are synchronized because the query and transaction
	 * threads add records while others look them up.
	 */
	private final Vector records = new Vector();

	ProductStore(String name) {
		this.name = name;
	}

	final synchronized TextHolder find(String sku) {
		int index = findIndex(sku);
		return index < 0 ? null : (TextHolder) records.elementAt(index);
	}

	final synchronized void add(TextHolder record) {
		records.addElement(record);
	}

	/** The index of the record of sku, or -1 when there is none. */
	final synchronized int findIndex(String sku) {
		for (int i = 0; i < records.size(); i++) {
			// This is an exact, case-sensitive match, and the first record found is the one
			// returned.
			if (((TextHolder) records.elementAt(i)).text.equals(sku))
				return i;
		}
		return -1;
	}
}
