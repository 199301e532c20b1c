package flv;

import extractor.BufferedInput;
import extractor.ContainerExtractor;
import extractor.ExtractorSink;
import extractor.ReadPosition;
import extractor.SeekInfo;

import source.MediaSourceOutput;

import util.MathUtil;
import util.ParsableBuffer;

/**
 * 解析Flv格式数据的解析器
 */
public final class FlvExtractor implements ContainerExtractor, SeekInfo {

  public static final int FLV_TAG = MathUtil.getIntegerCode("FLV");
  private static final int STATE_READING_FLV_HEADER = 1;
  private static final int STATE_SKIPPING_TO_TAG_HEADER = 2;
  private static final int STATE_READING_TAG_HEADER = 3;
  private static final int STATE_READING_TAG_DATA = 4;

  private static final int TAG_TYPE_AUDIO = 8;
  private static final int TAG_TYPE_VIDEO = 9;
  private static final int TAG_TYPE_SCRIPT_DATA = 18;

  public final ParsableBuffer prevTagSizeBuffer;
  public final ParsableBuffer headerBuffer;
  public final ParsableBuffer tagHeaderBuffer;
  public final ParsableBuffer tagDataBuffer;

  public ExtractorSink output;

  public int parseState;
  public int pendingSkip;

  // Tag data
  public int tagType;
  public int tagDataSize;
  public long tagTimestampUs;

  // Tag payload readers
  public com.google.android.exoplayer2.extractor.flv.a_2 audioReader;
  public com.google.android.exoplayer2.extractor.flv.b_2 videoReader;

  public ScriptTagReader scriptReader;

  public FlvExtractor() {
    prevTagSizeBuffer = new ParsableBuffer(4);
    headerBuffer = new ParsableBuffer(9);
    tagHeaderBuffer = new ParsableBuffer(11);
    tagDataBuffer = new ParsableBuffer();
    parseState = STATE_READING_FLV_HEADER;
  }

  @Override
  public void init(ExtractorSink output) {
    this.output = output;
  }

  @Override
  public boolean sniff(BufferedInput input) {
    input.peekFully(prevTagSizeBuffer.data, 0, 3, false);
    prevTagSizeBuffer.setPosition(0);
    if (prevTagSizeBuffer.readUnsignedInt24() != FLV_TAG) {
      return false;
    }

    // Check the version and flags: the reserved flag bits must be zero.
    input.peekFully(prevTagSizeBuffer.data, 0, 2, false);
    prevTagSizeBuffer.setPosition(0);
    if ((prevTagSizeBuffer.readUnsignedShort() & 0xFA) != 0) {
      return false;
    }

    // Read the offset.
    input.peekFully(prevTagSizeBuffer.data, 0, 4, false);
    prevTagSizeBuffer.setPosition(0);
    int delta = prevTagSizeBuffer.readInt();
    input.peekPosition = 0;
    input.advancePeekPosition(delta, false);

    // Read the previous tag size.
    input.peekFully(prevTagSizeBuffer.data, 0, 4, false);
    prevTagSizeBuffer.setPosition(0);
    return prevTagSizeBuffer.readInt() == 0;
  }

  @Override
  public void seek(long position, long timeUs) {
    parseState = STATE_READING_FLV_HEADER;
    pendingSkip = 0;
  }

  @Override
  public int read(BufferedInput input, ReadPosition positionHolder) {
    while (true) {
      switch (parseState) {
        case STATE_READING_FLV_HEADER:
          if (!readFlvHeader(input)) {
            return -1;
          }
          break;
        case STATE_SKIPPING_TO_TAG_HEADER:
          skipToTagHeader(input);
          break;
        case STATE_READING_TAG_HEADER:
          if (!readTagHeader(input)) {
            return -1;
          }
          break;
        case STATE_READING_TAG_DATA:
          if (readTagData(input)) {
            return 0;
          }
          break;
        default:
          break;
      }
    }
  }

  @Override
  public boolean isSeekable() {
    return false;
  }

  @Override
  public long getPosition(long position) {
    return 0;
  }

  @Override
  public void release() {
    // Do nothing.
  }

  @Override
  public long getDurationUs() {
    return scriptReader.durationUs;
  }

  /**
   * Attempts to read the flv header. Success is indicated when {@link #parseState} has been advanced
   * to {@link #STATE_SKIPPING_TO_TAG_HEADER}.
   *
   * @param input The input stream.
   * @return Whether the flv header has been read in full.
   */
  private boolean readFlvHeader(BufferedInput input) {
    boolean readFlv = false;
    if (input.readFully(headerBuffer.data, 0, 9, true)) {
      readFlv = true;
      headerBuffer.setPosition(0);
      headerBuffer.skipBytes(4); // Skip signature and version
      int flags = headerBuffer.readUnsignedByte();
      boolean hasAudio = (flags & 0x04) != 0;
      boolean hasVideo = (flags & 0x01) != 0;
      if (hasAudio && audioReader == null) {
        audioReader = new com.google.android.exoplayer2.extractor.flv.a_2(((MediaSourceOutput) output).track(TAG_TYPE_AUDIO));
      }
      if (hasVideo && videoReader == null) {
        videoReader = new com.google.android.exoplayer2.extractor.flv.b_2(((MediaSourceOutput) output).track(TAG_TYPE_VIDEO));
      }
      if(scriptReader == null){
        scriptReader = new ScriptTagReader();
      }
      ((MediaSourceOutput) output).endTracks();
      ((MediaSourceOutput) output).seekMap(this);

      pendingSkip = (headerBuffer.readInt() - 9) + 4;
      parseState = STATE_SKIPPING_TO_TAG_HEADER;
    }
    return readFlv;
  }

  /**
   * Skips to the position of the start of the tag header. When this method returns, {@link
   * #parseState} has been updated to {@link #STATE_READING_TAG_HEADER}.
   *
   * @param input The input stream.
   */
  private void skipToTagHeader(BufferedInput input) {
    input.skipFully(pendingSkip);
    pendingSkip = 0;
    parseState = STATE_READING_TAG_HEADER;
  }

  /**
   * Attempts to read a tag header. Success is indicated by the value of {@link #parseState} having
   * been advanced to {@link #STATE_READING_TAG_DATA}.
   *
   * @param input The input stream.
   * @return Whether the tag header has been read in full.
   */
  private boolean readTagHeader(BufferedInput input) {
    boolean readTagHeader = false;
    if (input.readFully(tagHeaderBuffer.data, 0, 11, true)) {
      readTagHeader = true;
      tagHeaderBuffer.setPosition(0);
      tagType = tagHeaderBuffer.readUnsignedByte();
      tagDataSize = tagHeaderBuffer.readUnsignedInt24();
      tagTimestampUs = tagHeaderBuffer.readUnsignedInt24();
      tagTimestampUs = ((tagHeaderBuffer.readUnsignedByte() << 24) | tagTimestampUs) * 1000L;
      tagHeaderBuffer.skipBytes(3); // Skip stream id.
      parseState = STATE_READING_TAG_DATA;
    }
    return readTagHeader;
  }

  /** @return Whether the tag payload was handed to one of the readers. */
  private boolean readTagData(BufferedInput input) {
    boolean wasConsumed = true;
    if (tagType == TAG_TYPE_AUDIO && audioReader != null) {
        ParsableBuffer audioData = readTagBody(input);
        final long timeUs = tagTimestampUs;
        audioReader.a(audioData);
        audioReader.b(timeUs,audioData);
      }

      else if (tagType == TAG_TYPE_VIDEO && videoReader != null) {
        ParsableBuffer videoData = readTagBody(input);
        final long timeUs = tagTimestampUs;
        if (videoReader.a(videoData)) {
          videoReader.b(timeUs, videoData);
        }
      }

      else if (tagType == TAG_TYPE_SCRIPT_DATA && scriptReader != null) {
        ParsableBuffer scriptData = readTagBody(input);
        scriptReader.parseMetadata(tagTimestampUs, scriptData);
      }

      else {
        input.skipFully(tagDataSize);
        wasConsumed = false;
      }

    pendingSkip = 4; // There's a four byte previous tag size at the end of the tag.
    parseState = STATE_SKIPPING_TO_TAG_HEADER;

    return wasConsumed;
  }

  public ParsableBuffer readTagBody(BufferedInput input) {
    if (tagDataSize > tagDataBuffer.capacity()) {
      tagDataBuffer.reset(0, new byte[Math.max(tagDataBuffer.capacity() * 2, tagDataSize)]);
    } else {
      tagDataBuffer.setPosition(0);
    }
    tagDataBuffer.setLimit(tagDataSize);
    input.readFully(tagDataBuffer.data, 0, tagDataSize, false);
    return tagDataBuffer;
  }


}
