package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.MessageDigest;

/**
 * Small helpers: network state, screen units and hashing.
 */
public final class NetworkUtils {
	public static boolean isNetworkAvailable(Context context) {
		// No active network, or one that is not yet connected, counts as unavailable.
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 rounds to the nearest pixel for positive values: 3 dip at density 1.5 gives
		// 4.5 + 0.5, so 5 px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** MD5 of the text in hex, used to name cache files. */
	public static String hash(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				// "%02x" keeps the leading zero of bytes below 16, so the name is always 32 hex
				// characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			// If hashing fails, the decimal hashCode is used, so the name is shorter but still the
			// same for the same text.
			return String.valueOf(text.hashCode());
		}
	}

	/** The price with two decimals ("12.5" -> "12.50"); text that is no number stays as it is. */
	public static String formatPrice(String price) {
		try {
			// HALF_UP rounds "12.345" to "12.35". Only a NumberFormatException falls back to the
			// raw text.
			return new java.math.BigDecimal(price.trim()).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return price;
		}
	}

	/** The id of the app's drawable of that name, or 0 when there is none. */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
