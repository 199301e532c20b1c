package compat;

import java.lang.reflect.AccessibleObject;

import platform.JavaRuntime;

/**
 * Reflection helper
 */
public abstract class ReflectionAccessor {

  public static final ReflectionAccessor instance;

  static {
    if (JavaRuntime.majorVersion < 9) {
      instance = new LegacyReflectionAccessor();
    } else {
      instance = new ModernReflectionAccessor();
    }
  }

  /**
   * Does whatever is required to make {@code ao} accessible.
   */
  public abstract void makeAccessible(AccessibleObject ao);

}
