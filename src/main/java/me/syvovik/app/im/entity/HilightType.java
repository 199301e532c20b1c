package me.syvovik.app.im.entity;

/**
 * How an entry is highlighted in a list. Entries carry it as a field; no code in this tree names a
 * value yet.
 */
public enum HilightType {
}
