/*
 * Package-private contract that hands a Task and a Callback on, optionally together with Options.
 */
package unnamed;

interface TaskDispatcher {
    void dispatch(Task<?> task, Callback callback);

    void dispatchWithOptions(Task<?> task, Callback callback, Options<?> options);
}
