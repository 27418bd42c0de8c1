/*
 * Callback interface with one method that receives a progress value as an int.
 */
package app.callbacks2;

public interface ProgressListener {
    void onProgress(int progress);
}
