package callbacks;

import results.StatusResult;

/**
 * Receives a final result through handleResult and interim status codes through notifyStatus.
 */
public interface StatusCallback {
	public void handleResult(StatusResult input);
	public void notifyStatus(int status);
}
