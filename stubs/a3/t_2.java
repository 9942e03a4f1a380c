// Stand-in for a listener interface of the customised android-week-view fork (not served; name as the app's code writes it):
// the listener for switching a planned event to a normal one. The app's holder object implements it; the view only keeps and hands it back.
package a3;

public interface t_2 {
}
