/*
 * Two static lookup maps for the same three codes, -1, -2 and -100: errorMessages gives an
 * explanatory text and errorCodes the constant name, e.g. -2 maps to INVALID_REQUEST.
 */
package errormap;

import java.util.HashMap;

public abstract class ErrorMessages {
	/**
	 * Keys are boxed Integers, so a Long key such as -1L finds nothing.
	 */
	public static final HashMap errorMessages;

	static {
		errorMessages = new HashMap();
		errorMessages.put(-1, "The Play Store app is either not installed or not the official version.");
		errorMessages.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");
		errorMessages.put(-100, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
	}
	public static final HashMap errorCodes;

	static {
		errorCodes = new HashMap();
		errorCodes.put(-1, "PLAY_STORE_NOT_FOUND");
		errorCodes.put(-2, "INVALID_REQUEST");
		errorCodes.put(-100, "INTERNAL_ERROR");
	}
}
