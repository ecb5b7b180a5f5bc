package unnamed;

/**
 * Stand-in for the billing service's listener (an outside service; see README).
 */
public interface PurchaseListener {

	void processProducts(ScreenConfig[] products);

	void onTransaction(Transaction transaction);
}
