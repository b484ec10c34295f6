package unnamed;

import java.io.IOException;

public final class UnexpectedIOException
  extends IOException
{
  public UnexpectedIOException(Throwable cause)
  {
    // A null message reads as "null".
    super("Unexpected " + cause.getClass().getSimpleName() + ": " + cause.getMessage(), cause);
  }
}
