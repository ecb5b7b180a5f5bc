package SourceCode;

import unnamed.Transaction;

/**
 * Run once the products are known: marks the purchase canvas ready and hands it a transaction that
 * arrived before that.
 */
final class BillingCallback implements Runnable {

	private final PurchaseCanvas canvas;

	BillingCallback(PurchaseCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		PurchaseCanvas.setPurchaseReady(canvas, true);
		// A transaction that came before the products were known was kept; null means none came.
		Transaction pending = PurchaseCanvas.getPendingTransaction(canvas);
		if (pending != null)
			PurchaseCanvas.deliverTransaction(canvas, pending);
	}
}
