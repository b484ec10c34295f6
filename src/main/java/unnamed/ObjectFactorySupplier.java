/*
 * Supplies a new ProvidedObject on each call to provide, with no caching.
 */
package unnamed;

public final class ObjectFactorySupplier
  implements InstanceProvider
{
  @Override
  public final Object provide()
  {
    return new ProvidedObject();
  }
}
