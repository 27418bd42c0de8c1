package selection;

/** Bulk actions on the selected items of a recovery page (app.media3.MediaFragment). */
public interface SelectionActions {
    void selectAll();

    void deleteSelected();
}
