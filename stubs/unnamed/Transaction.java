package unnamed;

/**
 * Stand-in for the billing service's answer to a purchase (an outside service; see README). Status
 * 0 is paid; this stand-in answers 1, not paid, unless a test has called
 * BillingService.answerPaid(true).
 */
public class Transaction {

	private final int status;
	private final String identifier;
	private final String message;

	Transaction(int status, String identifier, String message) {
		this.status = status;
		this.identifier = identifier;
		this.message = message;
	}

	public int getStatus() {
		return status;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getMessage() {
		return message;
	}
}
