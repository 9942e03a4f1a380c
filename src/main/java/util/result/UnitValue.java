/*
 * Single shared marker meaning no result, returned for example by SharedFlowCollector.collect.
 */
package util.result;

public final class UnitValue {

    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
