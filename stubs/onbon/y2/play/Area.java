/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import onbon.y2.Y2Exception;

/** A rectangle of the screen. */
public abstract class Area extends PlayItem {

    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private AreaBorderStyle border;

    protected Area(String type, int x, int y, int width, int height) {
        super(type);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public AreaBorderStyle enableBorder(int style) {
        border = new AreaBorderStyle(style);
        return border;
    }

    /** The paths of the picture and video files that the area shows. */
    public List<String> getFiles() {
        return List.of();
    }

    /** Reads every file the areas name, as path to Base64 content. */
    public static Map<String, String> readFiles(List<? extends Area> areas) throws Y2Exception {
        Map<String, String> files = new LinkedHashMap<>();
        for (Area area : areas) {
            for (String path : area.getFiles()) {
                try {
                    files.put(path, Base64.getEncoder().encodeToString(Files.readAllBytes(Path.of(path))));
                } catch (IOException e) {
                    throw new Y2Exception("Cannot read file " + path, e);
                }
            }
        }
        return files;
    }
}
