/*
 * Reads an FLV script-data tag encoded in AMF and keeps only the duration from an "onMetaData"
 * entry. parseMetadata checks the tag's name and then decodes the value as an ECMA array with
 * readAmfData. readAmfData dispatches on the one-byte type marker and recurses for nested objects
 * and arrays. durationUs keeps its initial value unless a positive duration is found.
 */
package flv;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.flv.TagPayloadReader;

import util.ParsableBuffer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class ScriptTagReader extends TagPayloadReader {

  private static final String NAME_METADATA = "onMetaData";

  private static final int AMF_TYPE_NUMBER = 0;
  private static final int AMF_TYPE_BOOLEAN = 1;
  private static final int AMF_TYPE_STRING = 2;
  private static final int AMF_TYPE_OBJECT = 3;

  private static final int AMF_TYPE_MIXED_ARRAY = 8;
  private static final int AMF_TYPE_OBJECT_END_MARKER = 9;
  private static final int AMF_TYPE_ARRAY = 10;
  private static final int AMF_TYPE_DATE = 11;

  /**
   * Stays at this initial value until a metadata tag supplies a duration greater than zero.
   */
  public long durationUs = -9223372036854775807L;

  public ScriptTagReader() {
    super(null);
  }


  /**
   * The tag must start with a string-type name, otherwise a ParserException is thrown unchecked.
   * Names other than "onMetaData" are ignored, and so are values that are not an ECMA array.
   */
  public void parseMetadata(long timeUs, ParsableBuffer data) {
    // Read name
    int nameType = data.readUnsignedByte();
    if (nameType != AMF_TYPE_STRING) {
      throw sneakyThrow(new ParserException());
    }
    // Check is it Metadata or not.
    String name = readAmfString(data);
    if(!NAME_METADATA.equals(name)){
      return;
    }
    // Read metadata.
    nameType = data.readUnsignedByte();
    if (nameType == AMF_TYPE_MIXED_ARRAY) {
      HashMap<String,Object> metaData = readAmfEcmaArray(data);
      if(metaData.containsKey("duration")){
        double durationSeconds = (Double) metaData.get("duration");
        if(durationSeconds > 0.0){
          // The duration is given in seconds, so 12.5 becomes 12,500,000 microseconds; the
          // fraction below one microsecond is truncated.
          durationUs = (long) (durationSeconds * 1000000.0);
        }
      }
    }
  }

  /**
   * Reads one value whose type marker has already been consumed; an unknown type returns null and
   * reads no further bytes.
   */
  public static Serializable readAmfData(int type, ParsableBuffer data) {
    switch (type) {
      case AMF_TYPE_NUMBER:
        return readAmfDouble(data);
      case AMF_TYPE_BOOLEAN:
        return readAmfBoolean(data);
      case AMF_TYPE_STRING:
        return readAmfString(data);
      case AMF_TYPE_OBJECT:
        return readAmfObject(data);
      case AMF_TYPE_MIXED_ARRAY:
        return readAmfEcmaArray(data);
      case AMF_TYPE_ARRAY:
        return readAmfStrictArray(data);
      case AMF_TYPE_DATE:
        return readAmfDate(data);
      default:
        return null;
    }
  }

  private static Double readAmfDouble(ParsableBuffer data) {
    // The number is taken as the 8 bytes that readLong returns, reinterpreted as an IEEE 754
    // double.
    return Double.longBitsToDouble(data.readLong());
  }

  private static Boolean readAmfBoolean(ParsableBuffer data) {
    // Only the byte value 1 counts as true.
    return data.readUnsignedByte() == 1;
  }

  public static String readAmfString(ParsableBuffer data) {
    // The string is a two-byte unsigned length followed by that many bytes. They are decoded with
    // the platform default charset, and the position moves past them before the String is built.
    int size = data.readUnsignedShort();
    int position = data.position;
    data.skipBytes(size);
    return new String(data.data, position, size);
  }

  private static ArrayList<Object> readAmfStrictArray(ParsableBuffer data) {
    // A strict array is a 32-bit count followed by that many typed values with no keys.
    int count = data.readUnsignedIntToInt();
    ArrayList<Object> array = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      int type = data.readUnsignedByte();
      array.add(readAmfData(type, data));
    }
    return array;
  }

  public static HashMap<String, Object> readAmfEcmaArray(ParsableBuffer data) {
    // An ECMA array is a 32-bit count followed by that many key, type and value triples. A
    // repeated key keeps the last value.
    int count = data.readUnsignedIntToInt();
    HashMap<String, Object> array = new HashMap<>();
    for (int i = 0; i < count; i++) {
      String key = readAmfString(data);
      int type = data.readUnsignedByte();
      Object value = readAmfData(type, data);
      array.put(key, value);
    }
    return array;
  }

  private static HashMap<String, Object> readAmfObject(ParsableBuffer data) {
    HashMap<String, Object> object = new HashMap<>();
    while (true) {
      String key = readAmfString(data);
      int type = data.readUnsignedByte();
      // An object has no count: key and value pairs are read until a pair whose type is the end
      // marker, and that key is discarded.
      if (type == AMF_TYPE_OBJECT_END_MARKER) {
        break;
      }

      Object value = readAmfData(type, data);
      object.put(key, value);
    }
    return object;
  }

  private static Date readAmfDate(ParsableBuffer data) {
    // A date is a double of milliseconds, truncated to a long, followed by 2 time-zone bytes that
    // are skipped.
    Date date = new Date((long) readAmfDouble(data).doubleValue());
    data.skipBytes(2); // Skip time zone offset.
    return date;
  }

  /** Throws a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Because of erasure the cast to T is unchecked, so the compiler sees no checked exception.
    // The RuntimeException return type lets callers write "throw sneakyThrow(...)" so the compiler
    // treats that path as ending.
    throw (T) thrown;
  }
}
