/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

import java.util.ArrayList;
import java.util.List;

public class VideoArea extends Area {

    private final List<Video> videos = new ArrayList<>();

    private static class Video {
        final String file;
        final int duration;

        Video(String file, int duration) {
            this.file = file;
            this.duration = duration;
        }
    }

    public VideoArea(int x, int y, int width, int height) {
        super("video", x, y, width, height);
    }

    public void addVideo(String file, int duration) {
        videos.add(new Video(file, duration));
    }

    @Override
    public List<String> getFiles() {
        return videos.stream().map(video -> video.file).toList();
    }
}
