/*
 * Standalone empty class with no fields, methods or superclass of its own.
 */
package me.syvovik.app.im.datatype;

public class DTSocialContactElement {
}
