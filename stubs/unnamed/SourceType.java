// Stand-in for the image-loading library's data source kinds (renamed here; no registry serves it under this name).
package unnamed;

public enum SourceType {
    LOCAL
}
