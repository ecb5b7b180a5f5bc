package unnamed;

/**
 * Stand-in for the billing service's listener (an outside service; see README).
 */
public interface PurchaseListener {

	void processProducts(Product[] products);

	void onTransaction(Transaction transaction);
}
