// Stand-in for the image-loading library's resource with a prepare step (renamed here; no registry serves it under this name).
package unnamed;

public interface InitializableResource {
    void initialize();
}
