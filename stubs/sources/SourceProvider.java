// Stand-in for a datatransport source provider (MultiRoleCallback.create(); unreached library code).
package sources;

public interface SourceProvider {
}
