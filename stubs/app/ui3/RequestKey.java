// Stand-in for WorkManager's WorkSpec (the id of a work request and whether it has constraints).
package app.ui3;

public class RequestKey {
    public String id;
    public boolean hasConstraints;

    public RequestKey(String id) {
        this.id = id;
    }
}
