/*
 * Contract for a source that delivers to a Sink under a coroutine context; SharedFlowCollector
 * implements it.
 */
package flow.state;

import coroutines.CoroutineContext;

public interface Emitter {

    Object collect(Sink collector, CoroutineContext context);
}
