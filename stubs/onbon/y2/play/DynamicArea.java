/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

import java.util.ArrayList;
import java.util.List;

/** An area of the controller's memory, kept by id, that shows its text and picture units in order. */
public class DynamicArea extends Area {

    private final int id;
    private final List<PlayItem> units = new ArrayList<>();

    DynamicArea(int x, int y, int width, int height, int id) {
        super("dynamic", x, y, width, height);
        this.id = id;
    }

    public DynamicAreaTextUnit addText(String[] texts) {
        DynamicAreaTextUnit unit = new DynamicAreaTextUnit(texts);
        units.add(unit);
        return unit;
    }

    public PicPage addImage(String file) {
        PicPage unit = new PicPage(file);
        units.add(unit);
        return unit;
    }

    @Override
    public List<String> getFiles() {
        List<String> files = new ArrayList<>();
        for (PlayItem unit : units) {
            if (unit instanceof PicPage) {
                files.add(((PicPage) unit).getFile());
            }
        }
        return files;
    }
}
