// Stand-in for the owner type of an R8-merged library counter (activity 1.2.4 has no such class; it is newer AndroidX code copied into app.pomodoro.support/report.ReportManager kind 8): the object whose pending work the block()/unblock() counter tracks.
package androidx.activity;

public class k0_2 {
}
