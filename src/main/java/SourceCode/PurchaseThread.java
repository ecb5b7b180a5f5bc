package SourceCode;

import unnamed.BillingException;

/**
 * Asks the billing service for the purchase of one SKU, off the UI thread.
 */
final class PurchaseThread extends Thread {

	private final PurchaseCanvas canvas;
	private final String sku;

	PurchaseThread(PurchaseCanvas canvas, String sku) {
		this.canvas = canvas;
		this.sku = sku;
	}

	public final void run() {
		try {
			// The billing call runs here, not on the UI thread; a failure is only printed.
			PurchaseCanvas.getBilling(canvas).purchase(sku);
		} catch (BillingException e) {
			e.printStackTrace();
		}
	}
}
