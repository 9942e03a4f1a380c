/*
 * Receives one value per call; the continuation argument lets the call suspend and resume later.
 */
package flow.state;

import continuations.ContinuationImpl;

public interface Sink {

    Object handle(Object value, ContinuationImpl continuation);
}
