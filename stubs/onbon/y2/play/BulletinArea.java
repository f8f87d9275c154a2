/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

import java.awt.Color;

public class BulletinArea extends Area {

    private final int id;
    private final String name;
    private Integer bgColor;
    private Integer fgColor;
    private String content;

    public BulletinArea(int id, String name, int x, int y, int width, int height) {
        super("bulletin", x, y, width, height);
        this.id = id;
        this.name = name;
    }

    public BulletinArea bgColor(Color color) {
        bgColor = color.getRGB() & 0xFFFFFF;
        return this;
    }

    public BulletinArea fgColor(Color color) {
        fgColor = color.getRGB() & 0xFFFFFF;
        return this;
    }

    public BulletinArea content(String content) {
        this.content = content;
        return this;
    }
}
