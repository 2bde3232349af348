package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An amount of money as the server writes it ("8.00"), with its currency symbol.
 */
public final class Price implements Serializable {
	public String symbol;
	public String amount;

	public Price(JSONObject json) {
		// A reply without a symbol shows "¥"; the amount stays text, as the server wrote it.
		symbol = json.optString("Symbol", "¥");
		amount = json.optString("Amount");
	}

	/**
	 * Example: symbol "¥" and amount "8.00" give "¥8.00".
	 */
	public String format() {
		return symbol + amount;
	}
}
