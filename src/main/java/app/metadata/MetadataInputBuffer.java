/*
 * Input buffer with an extra timeUs field, which MetadataRenderer fills before decoding.
 */
package app.metadata;

import codec.InputBuffer;

public final class MetadataInputBuffer extends InputBuffer {

  public long timeUs;

  public MetadataInputBuffer() {
    super(1);
  }
}
