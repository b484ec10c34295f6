// Stand-in for the image-loading library's registry of loader factories (renamed here; no registry serves it under this name).
package unnamed;

public class LoaderFactoryRegistry {
}
