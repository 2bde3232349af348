/*
 * Stand-in for Alipay's result checker (part of the secure payer, a billing service): parse tells
 * 1 when the answer carries a sign="..." that is not the given key, else 0 (an unsigned answer is a
 * payment that did not happen).
 */
package unnamed;

public final class PayParser {
	private String answer;

	public PayParser(String answer) {
		this.answer = answer;
	}

	public int parse(String signKey) {
		int start = answer.indexOf("sign=\"");
		if (start < 0) {
			return 0;
		}
		start += "sign=\"".length();
		return answer.substring(start, answer.indexOf('"', start)).equals(signKey) ? 0 : 1;
	}
}
