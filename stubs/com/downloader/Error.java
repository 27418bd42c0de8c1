// Stand-in for PRDownloader's Error (com.mindorks.android:prdownloader is not served): why a
// download failed, a server answer other than 2xx or a connection/file failure.
package com.downloader;

public class Error {
    private final boolean serverError;
    private final int responseCode;
    private final Exception connectionException;

    public Error(int responseCode) {
        this.serverError = true;
        this.responseCode = responseCode;
        this.connectionException = null;
    }

    public Error(Exception connectionException) {
        this.serverError = false;
        this.responseCode = 0;
        this.connectionException = connectionException;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return !serverError;
    }

    @Override
    public String toString() {
        return serverError ? "Error{server, responseCode=" + responseCode + '}'
                : "Error{connection, " + connectionException + '}';
    }
}
