// Stand-in for kotlinx.coroutines' internal NULL symbol: marks "no value emitted yet" in a distinct-until-changed flow.
package symbols;

public final class FlowSymbols {
    public static final Object UNSET = new Object();
}
