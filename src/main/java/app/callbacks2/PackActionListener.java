package app.callbacks2;

/**
 * The selection of a recovery page (MessageRecoveryActivity's header acts on it): clear, selection
 * mode check, cancel (clears too), delete the selected items, select all.
 */
public interface PackActionListener {
    void clearSelection();

    boolean isReady();

    void onCancel();

    void onRetry();

    void selectAll();
}
