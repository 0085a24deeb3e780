/*
 * Holds one drawing operation: either a single point or a path, plus its color, width and an erase
 * flag. Each constructor sets the other shape field to null.
 */
package lib.crlxcvel.hbifi.painter;

import android.graphics.Path;
import android.graphics.Point;

public class Stroke
{
    public Stroke(Point pt, int color, float strokeWidth, boolean erase)
    {
        this.point = pt;
        this.path = null;
        this.color = color;
        this.width = strokeWidth;
        this.erase = erase;
    }

    public Stroke(Path path, int color, float strokeWidth, boolean erase)
    {
        this.path = path;
        this.point = null;
        this.color = color;
        this.width = strokeWidth;
        this.erase = erase;
    }

    /**
     * Point strokes always answer false, since their constructor leaves path null.
     */
    public boolean isPath()
    {
        return path != null;
    }

    public Path path;
    public Point point;
    public int color;
    public float width;
    public boolean erase;
}
