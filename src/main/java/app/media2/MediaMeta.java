/*
 * A mutable holder for a media file path and its width and height.
 */
package app.media2;

public final class MediaMeta {
    public int height;

    public String path;
    public int width;

    public MediaMeta() {
    }
}
