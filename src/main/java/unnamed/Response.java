/*
 * A Message that reports whether it is complete and exposes its Payload.
 */
package unnamed;

public interface Response extends Message {
    boolean isComplete();

    Payload getPayload();
}
