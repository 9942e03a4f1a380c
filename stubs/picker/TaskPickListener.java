// Stand-in for a library listener interface MultiRoleCallback was R8-typed with; no method of its own is left (unreached library code).
package picker;

public interface TaskPickListener {
}
