/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

import java.awt.Color;

/** One date or time line of a DateTimeArea. */
public class DateTimeAreaPage extends TextUnit {

    private final DateTimePattern pattern;
    private int offsetX;
    private int offsetY;

    DateTimeAreaPage(DateTimePattern pattern) {
        super("datetime");
        this.pattern = pattern;
    }

    public void setFgColor(Color color) {
        fgColor(color);
    }

    public void offset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }
}
