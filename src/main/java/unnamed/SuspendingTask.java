/*
 * Single-method callback taking an argument and a Kotlin Continuation, returning a result or the
 * suspension marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendingTask {
    Object run(Object argument, Continuation continuation);
}
