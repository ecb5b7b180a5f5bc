package unnamed;

/**
 * Stand-in for the billing service's product (an outside service; see README).
 */
public class ScreenConfig {

	private final String sku;

	ScreenConfig(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
