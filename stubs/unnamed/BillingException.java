package unnamed;

/**
 * Stand-in for the billing service's error (an outside service; see README).
 */
public class BillingException extends Exception {

	public BillingException(String message) {
		super(message);
	}
}
