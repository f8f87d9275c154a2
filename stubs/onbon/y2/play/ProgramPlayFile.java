/*
 * Stand-in for the controller maker's Java SDK (not the real SDK): written from MercurySDK's calls.
 */
package onbon.y2.play;

import java.util.ArrayList;
import java.util.List;

/** One program of a playlist: its number, its areas and when it plays. */
public class ProgramPlayFile {

    private Integer programNo;
    private final List<Area> areas = new ArrayList<>();
    private String startDate;
    private String stopDate;
    private String startTime;
    private String stopTime;
    private boolean repeat;

    public ProgramPlayFile() {
    }

    public ProgramPlayFile(int programNo) {
        this.programNo = programNo;
    }

    public List<Area> getAreas() {
        return areas;
    }

    public void setStartDate(int year, int month, int day) {
        startDate = String.format("%04d-%02d-%02d", year, month, day);
    }

    public void setStopDate(int year, int month, int day) {
        stopDate = String.format("%04d-%02d-%02d", year, month, day);
    }

    public void setStartTime(int hour, int minute, int second) {
        startTime = String.format("%02d:%02d:%02d", hour, minute, second);
    }

    public void setStopTime(int hour, int minute, int second) {
        stopTime = String.format("%02d:%02d:%02d", hour, minute, second);
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }
}
