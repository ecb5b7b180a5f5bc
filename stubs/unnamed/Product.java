package unnamed;

/**
 * Stand-in for the billing service's product (an outside service; see README).
 */
public class Product {

	private final String sku;

	Product(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
