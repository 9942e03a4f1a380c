// Stand-in for a library pipeline node (MultiRoleCallback kind 4; unreached library code): wraps the next node.
package pipeline;

public final class PipelineNode {
    public final int kind;
    public final PipelineNode next;

    public PipelineNode(int kind, PipelineNode next) {
        this.kind = kind;
        this.next = next;
    }
}
