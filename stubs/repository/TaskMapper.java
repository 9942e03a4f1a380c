// Stand-in for a Dagger-provided dependency (an unreached library role of app.dispatch4.ToastHelper).
package repository;

public class TaskMapper {
}
