/*
 * Maps an input to an output, letting apply throw any checked exception.
 */
package unnamed;

public abstract interface ThrowingFunction<I, O>
{
  public abstract O apply(I input)
    throws Exception;
}
