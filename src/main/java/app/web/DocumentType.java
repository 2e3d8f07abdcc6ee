package app.web;

/**
 * The kind of document WebViewActivity shows; it decides the screen's title.
 */
public enum DocumentType {
    TERMS,
    FAQ
}
