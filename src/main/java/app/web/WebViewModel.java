package app.web;

import dk.privifen.mobile.ui.BaseViewModel;

/**
 * The document WebViewActivity shows: its URL and its type, both from the screen's intent.
 */
public final class WebViewModel extends BaseViewModel {
    private String documentUrl;
    private DocumentType documentType;

    public final String getDocumentUrl() {
        return this.documentUrl;
    }

    public final void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public final DocumentType getDocumentType() {
        return this.documentType;
    }

    public final void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }
}
