// Stand-in for the ad SDK's object that ObjectFactorySupplier provides (not served by any registry).
package unnamed;

public class ProvidedObject {
}
