package app.callbacks2;

/**
 * Callbacks for a pack action: start, readiness check, cancel and retry.
 */
public interface PackActionListener {
    void onStart();

    boolean isReady();

    void onCancel();

    void onRetry();
}
