package report;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;

/**
 * One photo attached to an issue report: the local file and its type, and once uploaded, the URL
 * it was stored under.
 */
public final class ReportImage {
    private final File file;
    private final MediaType mediaType;
    private String url;
    private boolean uploaded;

    public ReportImage(File file, MediaType mediaType, String url, boolean uploaded) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        this.file = file;
        this.mediaType = mediaType;
        this.url = url;
        this.uploaded = uploaded;
    }

    public final File getFile() {
        return this.file;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final boolean isUploaded() {
        return this.uploaded;
    }

    public final void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
