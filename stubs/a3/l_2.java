// Stand-in for a listener interface of the customised android-week-view fork (not served; name as the app's code writes it):
// the listener for copying an event. The app's holder object implements it; the view only keeps and hands it back.
package a3;

public interface l_2 {
}
