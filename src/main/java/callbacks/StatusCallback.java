/*
 * Callback that receives a CalendarDate result and, separately, integer status codes.
 */
package callbacks;

import pb.CalendarDate;

public interface StatusCallback {
	public void handleResult(CalendarDate input);
	public void notifyStatus(int status);
}
