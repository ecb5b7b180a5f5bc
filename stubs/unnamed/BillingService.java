package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the phone's in-app billing service (an outside service; see README). It takes no
 * payment: every purchase answers not paid. Only a test's own call to answerPaid(true) makes it
 * answer paid, and only a test's call to setReady(false) makes it missing.
 */
public class BillingService {

	private static boolean ready = true;
	private static boolean paid = false;

	private PurchaseListener listener;

	public BillingService(MIDlet midlet) {
	}

	/** For tests only. */
	public static void setReady(boolean isReady) {
		ready = isReady;
	}

	/** For tests only. */
	public static void answerPaid(boolean isPaid) {
		paid = isPaid;
	}

	public boolean isReady() {
		return ready;
	}

	public void setListener(PurchaseListener listener) {
		this.listener = listener;
	}

	/** Answers through the listener with one product for each SKU asked. */
	public void requestProducts(String[] skus) throws BillingException {
		checkReady();
		Product[] products = new Product[skus.length];
		for (int i = 0; i < skus.length; i++)
			products[i] = new Product(skus[i]);
		listener.processProducts(products);
	}

	/** Answers through the listener with the transaction of the purchase of sku. */
	public void purchase(String sku) throws BillingException {
		checkReady();
		if (paid)
			listener.onTransaction(new Transaction(0, sku, "Paid"));
		else
			listener.onTransaction(new Transaction(1, sku, "Not paid: this billing stand-in takes no payment"));
	}

	private void checkReady() throws BillingException {
		if (!ready)
			throw new BillingException("The billing service is not installed");
	}
}
