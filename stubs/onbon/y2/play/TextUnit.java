/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

import java.awt.Color;

import onbon.y2.common.AlignmentType;
import onbon.y2.common.Y2Font;

/** A text's font, colours (as RGB values) and alignments. */
public abstract class TextUnit extends PlayItem {

    private Y2Font font = new Y2Font("Arial", 12);
    private Integer fgColor;
    private Integer bgColor;
    private AlignmentType horizontalAlignment;
    private AlignmentType verticalAlignment;

    protected TextUnit(String type) {
        super(type);
    }

    public Y2Font getFont() {
        return font;
    }

    public void setFont(Y2Font font) {
        this.font = font;
    }

    public void fgColor(Color color) {
        fgColor = color.getRGB() & 0xFFFFFF;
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
