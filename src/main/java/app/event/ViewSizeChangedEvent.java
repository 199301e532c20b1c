/*
 * Event carrying a new size; the constructor takes width before height.
 */
package app.event;

public final class ViewSizeChangedEvent extends eventbus.Event 
{

    public final int height;
    public final int width;

    public ViewSizeChangedEvent(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
}
