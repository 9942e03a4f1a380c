// Stand-in for a Firebase datatransport runtime dependency (the uploader) provided by Dagger; marks the type only.
package reporting;

public interface ErrorReporter {
}
