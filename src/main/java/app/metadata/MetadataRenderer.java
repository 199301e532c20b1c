/*
 * Reads metadata samples from the stream, decodes them, and hands each result to the output once
 * playback reaches its presentation time. render reads at most one sample per call into a
 * five-slot ring of pending results and releases at most one due entry per call. Results go
 * through a Handler on the output looper when one was given, otherwise straight to the output on
 * the rendering thread. onPositionReset and onDisabled empty the ring. onStreamChanged must run
 * before render decodes, because it creates the decoder.
 */
package app.metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.metadata.MetadataDecoderException;

import player.BaseRenderer;
import player.Format;
import player.PlayerImpl;

import java.nio.Buffer;
import java.util.Arrays;

import source.FormatHolder;

public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {

  private static final int MAX_PENDING_METADATA_COUNT = 5;

  public interface MetadataOutput {
    public abstract void onMetadata(MetadataEntries metadata);
  }

  public final MetadataDecoderFactory decoderFactory;
  public final MetadataOutput output;
  public final Handler outputHandler;

  public final FormatHolder formatHolder;
  public final MetadataInputBuffer inputBuffer;
  public final MetadataEntries[] pendingMetadata;
  public final long[] pendingTimesUs;

  /**
   * head is the oldest pending slot and count is the number of filled slots. The next write goes
   * to (head + count) % 5; for example, head 3 and count 4 write to slot 2.
   */
  public int head;
  public int count;

  public MetadataDecoder decoder;
  public boolean inputStreamEnded;

  public MetadataRenderer(PlayerImpl.OutputListener output, Looper outputLooper) {
    super(4);
    this.output = output;
    // With no looper, render calls output.onMetadata directly.
    this.outputHandler = outputLooper == null ? null : new Handler(outputLooper, this);
    this.decoderFactory = MetadataDecoderFactory.DEFAULT;
    formatHolder = new FormatHolder();
    inputBuffer = new MetadataInputBuffer();
    pendingMetadata = new MetadataEntries[MAX_PENDING_METADATA_COUNT];
    pendingTimesUs = new long[MAX_PENDING_METADATA_COUNT];
  }

  @Override
  public final boolean isReady() {
    return true;
  }

  @Override
  public final boolean isEnded() {
    return inputStreamEnded;
  }

  @Override
  public final int supportsFormat(Format format) {
    return decoderFactory.supportsFormat(format) ? 3 : 0;
  }

  @Override
  public final void onStreamChanged(Format[] formats) {
    decoder = decoderFactory.createDecoder(formats[0]);
  }

  @Override
  public final void onPositionReset(long positionUs, boolean joining) {
    Arrays.fill(pendingMetadata, null);
    head = 0;
    count = 0;
    inputStreamEnded = false;
  }

  @Override
  public final void render(long positionUs, long elapsedRealtimeUs) {
    // Reading stops while the ring is full, so undelivered entries are never overwritten.
    if (!inputStreamEnded && count < MAX_PENDING_METADATA_COUNT) {
      inputBuffer.clear();
      if (readSource(formatHolder, inputBuffer, false) == -4) {
        // A buffer with flag 4 ends the input and is not decoded.
        if (inputBuffer.hasFlag(4)) {
          inputStreamEnded = true;
        } else if (!inputBuffer.isDecodeOnly()) {
          inputBuffer.timeUs = ((Format) formatHolder.format).subsampleOffsetUs;
          ((Buffer) inputBuffer.data).flip();
          try {
            int index = (head + count) % MAX_PENDING_METADATA_COUNT;
            pendingMetadata[index] = decoder.decode(inputBuffer);
            pendingTimesUs[index] = inputBuffer.presentationTimeUs;
            count++;
          } catch (MetadataDecoderException e) {
            // Wraps the decoder error and throws it unchecked out of render.
            throw sneakyThrow(new ExoPlaybackException(e));
          }
        }
      }
    }
    // Releases only the oldest entry and only once positionUs reaches its time; later entries wait
    // for following calls.
    if (count > 0 && pendingTimesUs[head] <= positionUs) {
      MetadataEntries metadata = pendingMetadata[head];
      if (outputHandler != null) {
        outputHandler.obtainMessage(0, metadata).sendToTarget();
      } else {
        output.onMetadata(metadata);
      }
      // Clears the slot so the delivered entry is not kept alive by the ring.
      pendingMetadata[head] = null;
      head = (head + 1) % MAX_PENDING_METADATA_COUNT;
      count--;
    }
  }

  @Override
  public final boolean handleMessage(Message msg) {
    switch(msg.what) {
      case 0:
        MetadataEntries metadata = (MetadataEntries) msg.obj;
        output.onMetadata(metadata);
        return true;
      default:
        // Only message 0 is ever posted; any other value throws.
        throw new IllegalStateException();
    }
  }

  @Override
  public final void onDisabled() {
    Arrays.fill(pendingMetadata, null);
    head = 0;
    count = 0;
    // render will fail if it decodes before onStreamChanged creates a new decoder.
    decoder = null;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased at runtime, so the original throwable leaves unchanged; the
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
