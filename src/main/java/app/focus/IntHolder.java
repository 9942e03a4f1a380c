/*
 * Immutable holder for a single int type code.
 */
package app.focus;

public final class IntHolder {
    public final int typeCode;

    public IntHolder(int typeCode) {
        this.typeCode = typeCode;
    }
}
