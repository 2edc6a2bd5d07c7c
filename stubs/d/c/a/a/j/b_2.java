// Stand-in under the shrunk name the code calls, for the in-app updater's Update (not served): the latest version and where to download it.
package d.c.a.a.j;

import java.net.URL;

public class b_2 {

    private final String latestVersion;
    private final URL urlToDownload;

    public b_2(String latestVersion, URL urlToDownload) {
        this.latestVersion = latestVersion;
        this.urlToDownload = urlToDownload;
    }

    /** getLatestVersion. */
    public String a() {
        return latestVersion;
    }

    /** getUrlToDownload. */
    public URL c() {
        return urlToDownload;
    }
}
