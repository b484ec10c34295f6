// Stand-in for the image-loading library's load priorities (renamed here; no registry serves it under this name).
package unnamed;

public enum LoadPriority {
    NORMAL
}
