/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import onbon.y2.common.AlignmentType;

public class DateTimeArea extends Area {

    private final List<DateTimeAreaPage> pages = new ArrayList<>();
    private boolean singleLine = true;
    private Integer bgColor;
    private AlignmentType horizontalAlignment;
    private AlignmentType verticalAlignment;

    public DateTimeArea(int x, int y, int width, int height) {
        super("datetime", x, y, width, height);
    }

    public DateTimeArea(int x, int y, int width, int height, int stayTime) {
        this(x, y, width, height);
        stayTime(stayTime);
    }

    public DateTimeAreaPage addUnits(DateTimePattern pattern) {
        DateTimeAreaPage page = new DateTimeAreaPage(pattern);
        pages.add(page);
        return page;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public void bgColor(Color color) {
        bgColor = color.getRGB() & 0xFFFFFF;
    }

    public void setHorizontalAlignment(AlignmentType alignment) {
        horizontalAlignment = alignment;
    }

    public void setVerticalAlignment(AlignmentType alignment) {
        verticalAlignment = alignment;
    }
}
