package unnamed;

import java.io.IOException;

public final class UnexpectedIOException
  extends IOException
{
  public UnexpectedIOException(Throwable cause)
  {
    // Capacity is "Unexpected " (11) plus ": " (2) = 13, plus the name and message lengths, and a
    // null message counts as "null". For example, IllegalStateException("x") gives 21 + 13 + 1 =
    // 35.
    super(TextHelper.concat(new StringBuilder(cause.getClass().getSimpleName().length() + 13 + String.valueOf(cause.getMessage()).length()), "Unexpected ", cause.getClass().getSimpleName(), ": ", cause.getMessage()), cause);
  }
}
