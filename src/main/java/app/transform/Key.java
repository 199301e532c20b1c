/*
 * Objects that feed their identity into a MessageDigest; CHARSET is the UTF-8 encoding Options
 * uses for option key bytes.
 */
package app.transform;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key
{
  public static final Charset CHARSET = Charset.forName("UTF-8");

  public abstract void updateDigest(MessageDigest messagedigest);

  public abstract boolean equals(Object o);

  public abstract int hashCode();
}
