// Stand-in for a datatransport component built from two providers (MultiRoleCallback.create(); unreached library code).
package components;

import app.compat.TaskQueryBuilder;
import sources.SourceProvider;

public final class ComponentRecord {
    public final SourceProvider source;
    public final TaskQueryBuilder builder;

    public ComponentRecord(SourceProvider source, TaskQueryBuilder builder) {
        this.source = source;
        this.builder = builder;
    }
}
