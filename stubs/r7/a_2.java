// Stand-in for a library clock interface under its R8 name (r7.a_2; not served), which app.focus.DailyGoalManager implements: g() = the current time in ms.
package r7;

public interface a_2 {
    long g();
}
