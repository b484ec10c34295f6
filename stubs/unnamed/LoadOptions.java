// Stand-in for the image-loading library's model load options (renamed here; no registry serves it under this name).
package unnamed;

public class LoadOptions {
}
