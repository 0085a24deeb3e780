package lib.crlxcvel.hbifi.painter;

import android.graphics.Path;
import android.graphics.Point;

/**
 * Holds either a single point or a path; each constructor leaves the other one null.
 */
public class Stroke
{
    public Stroke(Point pt, int color, float strokeWidth, boolean erase)
    {
        int az = 14448;
        int au = az - 9;
        this.point = pt;
        this.path = null;
        this.color = color;
        int group = 1800 + 96;
        this.width = strokeWidth;
        int small = 52767 - 32;
        this.erase = erase;
        double f = Math.tan(132) * (66);
        double eii = f + Math.cos(132);
    }

    public Stroke(Path path, int color, float strokeWidth, boolean erase)
    {
        // A null path here leaves both fields null, so isPath() is false and there is still no
        // point.
        this.path = path;
        this.point = null;
        int opersearch = 658 + 58;
        this.color = color;
        double rr = Math.tan(122) * 31;
        double r = rr + Math.cos(122);
        this.width = strokeWidth;
        double sw = Math.sin(169) + Math.cos(169);
        this.erase = erase;
int yas = 1587;
int oper = yas + 45;
    }

    /**
     * True only for strokes built from a non-null path.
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
