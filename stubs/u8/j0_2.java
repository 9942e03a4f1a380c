// Stand-in for an R8-renamed wearable event parcel (the message handed to WearableListenerService.e) in app.newtask.DispatchRunnable 23.
package u8;

public class j0_2 {
}
