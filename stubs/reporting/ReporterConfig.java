// Stand-in for Firebase datatransport's SchedulerConfig provided by Dagger; marks the type only.
package reporting;

public interface ReporterConfig {
}
