// Stand-in for datatransport internals R8-typed under this invented name: the CCT backend's HTTP request (url, apiKey, body) and the work scheduler that reschedules pending events.
package component;

public class CompletedTitleViewHolder {
    public Object url;
    public Object apiKey;
    public Object body;

    public CompletedTitleViewHolder(Object url, Object body, Object apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }

    /** Schedules an upload of the event's backend (the stand-in has no uploads: nothing to do). */
    public void schedule(Object event, int attempt, boolean force) {
    }
}
