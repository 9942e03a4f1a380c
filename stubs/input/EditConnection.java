// Stand-in for the InputConnection as emoji2's delete handling R8-types it (a batch edit around the delete).
package input;

public interface EditConnection {
    boolean beginBatchEdit();

    boolean endBatchEdit();
}
