// Stand-in for the image-loading library's decode options (renamed here; no registry serves it under this name).
package unnamed;

public class DecodeOptions {
}
