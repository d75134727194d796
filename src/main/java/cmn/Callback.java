package cmn;

/**
 * Receives the result of an asynchronous call, on the main thread unless the caller says
 * otherwise. Implementers cast the result themselves.
 */
public interface Callback {
    void onResult(Object result);
}
