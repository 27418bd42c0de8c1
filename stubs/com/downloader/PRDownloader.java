// Stand-in for PRDownloader (com.mindorks.android:prdownloader, package com.downloader, is not
// served): the called members only. A request really downloads its URL over HTTP into
// <dirPath>/<fileName> on a background thread and reports on the main thread.
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {
    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
