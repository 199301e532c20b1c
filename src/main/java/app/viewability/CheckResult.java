package app.viewability;

import java.util.HashMap;
import java.util.Map;

// Outcome of a single viewability check: result code, visible ratio and extra parameters.
public final class CheckResult {
  public int code;
  public float visiblePercent;
  public Map<String, String> params;

  public CheckResult(int code) {
    this(code, 0f, null);
  }

  /**
   * A null params map becomes an empty one, so params is never null right after construction.
   */
  public CheckResult(int code, float visiblePercent, HashMap<String, String> params) {
    this.code = code;
    this.visiblePercent = visiblePercent;
    if (params != null) {
      this.params = params;
    } else {
      this.params = new HashMap<>();
    }
  }
}
