/*
 * Callback interface with one method, onComplete, that takes and returns nothing.
 */
package app.callbacks2;

public interface CompletionListener {

    void onComplete();
}
