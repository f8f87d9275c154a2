/*
 * Checks the commands that build programs. Each command writes a playlist to the controller and
 * has it played. The tests then inspect the played playlist's programs, areas and Base64 files
 * through the program, area and files helpers. The shared argument lists are varied one entry at a
 * time, and tests that send images or videos first write those files to the working directory.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ProgramJobsTest extends StandInTest {

    /**
     * After the command come x, y, width, height and the text. Then follow font name and size,
     * text and background colour, horizontal and vertical alignment, font style, and animation
     * type and speed.
     */
    static final String[] TEXT = {"display_text", "1", "2", "64", "16", "Hi", "Arial", "12", "#FF0000", "#0000FF",
            "center", "near", "BOLD", "1", "2"};
    static final String TEXT_KEYS = "x:0,y:0,width:64,height:16,text:'Sale',font_name:'Arial',font_size:10,"
            + "font_color:'#FFFFFF',bg_color:'#000000',h_align:'near',v_align:'far',font_style:'ITALIC',"
            + "animation_type:0,animation_speed:0,duration:7";
    static final String SCHEDULE = "{start_date:'2026-01-02',stop_date:'2026-03-04',start_time:'08:30:00',"
            + "stop_time:'17:00:05',repeat:true,type:'text'," + TEXT_KEYS + "}";
    static final String[] WEATHER = {"datetime_weather_with_content", "0", "0", "64", "16", "64", "64", "16", "24",
            "60%", "12", "Sunny"};

    /**
     * Appends the content arguments, with a type word first, to a copy of WEATHER.
     */
    static String[] weather(String... content) {
        String[] args = Arrays.copyOf(WEATHER, WEATHER.length + content.length);
        System.arraycopy(content, 0, args, WEATHER.length, content.length);
        return args;
    }

    @Test
    void displayTextPlaysOneTextArea() {
        assertTrue(run(TEXT).endsWith("✅ Text Displayed Successfully!\n"));
        // Produces one program numbered 1 with one text area. The colours arrive as ints, and BOLD
        // sets bold but not italic.
        assertHas("{programNo:1,areas:[{type:'text',x:1,y:2,width:64,height:16,animationType:1,animationSpeed:2,"
                + "pages:[{text:'Hi',font:{name:'Arial',size:12,bold:true,italic:false},fgColor:16711680,bgColor:255,"
                + "horizontalAlignment:'CENTER',verticalAlignment:'NEAR'}]}]}", program(0));
    }

    @Test
    void fontStyleIsBoldItalicOrPlain() {
        // Index 12 is the font style, and lower-case italic is accepted too.
        run(with(TEXT, 12, "italic"));
        assertHas("{pages:[{font:{bold:false,italic:true}}]}", area(0));
        // A style that is neither bold nor italic gives a plain font.
        run(with(TEXT, 12, "underline"));
        assertHas("{pages:[{font:{bold:false,italic:false}}]}", area(0));
        // In weather content ITALIC comes out plain, while BOLD in the same place is taken, as
        // dateTimeWeatherWithTextImageOrVideoContent shows.
        run(weather("text", "0", "20", "64", "16", "News", "Arial", "10", "#00FF00", "#000000", "near", "far",
                "ITALIC", "0", "0", "9"));
        assertHas("{pages:[{font:{bold:false,italic:false}}]}", area(2));
    }

    @Test
    void badColourOrAlignmentWritesNothing() {
        // red is not a hex colour. LEFT is not among the center, near and far words these commands
        // take, although create_table accepts it. None of the three calls stores a playlist.
        run(with(TEXT, 8, "red"));
        run(with(TEXT, 10, "LEFT"));
        run("schedule_program", SCHEDULE.replace("'near'", "'left'"));
        assertTrue(controller.state.playlists.isEmpty());
    }

    @Test
    void displayImageSendsThePictureAndReportsAnUnreadableOne() throws Exception {
        String pic = picture("image.png", Color.GREEN);
        run("display_image", "0", "0", "32", "16", pic);
        // Without a duration argument the picture's stayTime is 100, and the page names the file
        // as given.
        assertHas("{programNo:1,areas:[{type:'picture',width:32,stayTime:100,pages:[{file:'image.png'}]}]}", program(0));
        assertEquals(base64(pic), files().get(pic).getAsString());
        // The error names the unreadable path, and no second playlist is written.
        assertEquals("🖼 Displaying Image: none.png\n❌ ERROR: Failed to display image - Cannot read file none.png\n",
                run("display_image", "0", "0", "32", "16", "none.png"));
        assertEquals(1, controller.state.playlists.size());
    }

    @Test
    void playVideoSendsTheVideoAsProgramThree() throws Exception {
        Files.write(Path.of("clip.mp4"), new byte[] {1, 2, 3});
        run("play_video", "0", "0", "32", "16", "clip.mp4");
        // Videos go out as program 3. The bytes 1, 2, 3 encode to AQID in Base64.
        assertHas("{programNo:3,areas:[{type:'video',videos:[{file:'clip.mp4'}]}]}", program(0));
        assertEquals("AQID", files().get("clip.mp4").getAsString());
    }

    @Test
    void changeBorderShowsTheColoursPictureOverTheScreen() throws Exception {
        run("change_border", "RED");
        // The border picture covers the whole 128 by 64 screen for Integer.MAX_VALUE. It is named
        // by the lower-cased colour and read from ../borders relative to the working directory.
        assertHas("{programNo:100,areas:[{type:'picture',x:0,y:0,width:128,height:64,stayTime:2147483647,"
                + "pages:[{file:'../borders/red.png'}]}]}", program(0));
        assertEquals(base64("../borders/red.png"), files().get("../borders/red.png").getAsString());
        run("change_border", "purple");
        assertEquals(1, controller.state.playlists.size());
    }

    @Test
    void displayDateTimeAreaTakesAPatternByName() {
        run("display_datetime_area", "0", "0", "64", "16", "HH_MM_SS", "10");
        // Unlike the other programs here, this one has no programNo field.
        assertFalse(program(0).has("programNo"));
        assertHas("{areas:[{type:'datetime',width:64,pages:[{pattern:'HH_MM_SS',font:{size:10}}]}]}", program(0));
        // The lower-case pattern name is refused, and no playlist is added.
        assertTrue(run("display_datetime_area", "0", "0", "64", "16", "hh_mm_ss", "10")
                .endsWith("❌ ERROR: Invalid DateTime pattern: hh_mm_ss\n"));
        assertEquals(1, controller.state.playlists.size());
    }

    @Test
    void scheduleProgramSendsTheScheduleAndRefusesUnknownTypes() {
        run("schedule_program", SCHEDULE);
        // Dates and times pass through as text. duration becomes stayTime, ITALIC sets italic, and
        // v_align far gives FAR.
        assertHas("{startDate:'2026-01-02',stopDate:'2026-03-04',startTime:'08:30:00',stopTime:'17:00:05',repeat:true,"
                + "areas:[{type:'text',stayTime:7,pages:[{text:'Sale',font:{italic:true},verticalAlignment:'FAR'}]}]}",
                program(0));
        // Type Text in mixed case is refused here, though send_multiple_programs accepts TEXT.
        assertTrue(run("schedule_program", SCHEDULE.replace("type:'text'", "type:'Text'"))
                .endsWith("❌ ERROR: Unsupported media type for scheduling.\n"));
        assertEquals(1, controller.state.playlists.size());
    }

    @Test
    void sendMultipleProgramsKeepsTheirOrderAndRefusesBadJson() throws Exception {
        picture("image.png", Color.RED);
        Files.write(Path.of("clip.mp4"), new byte[] {1});
        run("send_multiple_programs", "[{program_no:2,type:'TEXT'," + TEXT_KEYS + "},"
                + "{program_no:5,type:'image',x:0,y:0,width:8,height:8,media_path:'image.png',duration:4},"
                + "{program_no:1,type:'video',x:0,y:0,width:8,height:8,media_path:'clip.mp4'}]");
        // One playlist holds all three programs in the order sent, 2, 5, 1, not sorted by number.
        // The image's duration of 4 becomes its stayTime.
        assertHas("{programs:[{programNo:2,areas:[{type:'text',stayTime:7}]},{programNo:5,areas:[{type:'picture',"
                + "stayTime:4}]},{programNo:1,areas:[{type:'video'}]}]}",
                controller.state.playlists.get(controller.state.playing));
        assertEquals("❌ ERROR: Invalid JSON format.\n", run("send_multiple_programs", "[{"));
    }

    @Test
    void sendMultipleTextProgramsWritesOneProgramEach() {
        run("send_multiple_text_programs", "[{program_no:1," + TEXT_KEYS + "},{program_no:2," + TEXT_KEYS + "}]");
        // Each item becomes its own program, numbered by its program_no.
        assertHas("{programs:[{programNo:1,areas:[{pages:[{text:'Sale'}]}]},{programNo:2,areas:[{stayTime:7}]}]}",
                controller.state.playlists.get(controller.state.playing));
    }

    @Test
    void dateTimeWeatherWithTextImageOrVideoContent() throws Exception {
        run(weather("text", "0", "20", "128", "16", "News", "Arial", "10", "#00FF00", "#000000", "near", "far",
                "BOLD", "0", "0", "9"));
        // Program 100 holds three areas. The first is date and time, with date and time pages in
        // red and yellow. The second is weather text joining condition, temperature, humidity and
        // wind. The third is the content text, which uses the last argument, 9, as its stayTime.
        assertHas("{programNo:100,areas:[{type:'datetime',stayTime:100,singleLine:false,bgColor:0,"
                + "border:{style:12,animationType:'FREEZE',borderWidth:1},pages:[{pattern:'DD_MM_YYYY1',fgColor:16711680,"
                + "offsetX:3,offsetY:-1,font:{name:'Tahoma',size:10}},{pattern:'HH_MM_SS',fgColor:16776960,offsetY:-6}]},"
                + "{type:'text',x:64,y:0,width:64,height:16,border:{style:12},pages:[{text:'Sunny 24°C 60% Wind:12km/h',"
                + "stayTime:2147483647}]},{type:'text',x:0,y:20,width:128,stayTime:9,pages:[{text:'News',"
                + "font:{bold:true}}]}]}", program(0));
        run(weather("image", "0", "20", "32", "16", picture("image.png", Color.RED), "6"));
        // The last argument, 6, is the picture's stayTime.
        assertHas("{type:'picture',stayTime:6,pages:[{file:'image.png'}]}", area(2));
        Files.write(Path.of("clip.mp4"), new byte[] {1});
        // Video content takes no duration argument.
        run(weather("video", "0", "20", "32", "16", "clip.mp4"));
        assertHas("{type:'video',videos:[{file:'clip.mp4'}]}", area(2));
    }

    @Test
    void incompleteContentArgumentsKeepEveryDefault() {
        run(weather("text", "0", "20", "128", "16", "News", "Arial", "10", "#00FF00", "#000000", "near", "far",
                "BOLD", "0", "0"));
        // Without the final duration the content area ignores every given value and keeps
        // defaults: 100 by 50 at 0,0 for 5, empty text, plain Arial 12, white on black, centred.
        assertHas("{x:0,y:0,width:100,height:50,stayTime:5,pages:[{text:'',font:{name:'Arial',size:12,bold:false},"
                + "fgColor:16777215,bgColor:0,horizontalAlignment:'CENTER',verticalAlignment:'CENTER'}]}", area(2));
        run(weather("image", "0", "20", "32", "16", "image.png"));
        // Image content without its duration adds no playlist at all.
        assertEquals(1, controller.state.playlists.size());
    }

    @Test
    void displayMultipleTextAreasPutsThemAllInProgramOne() {
        run("display_multiple_text_areas", "[{" + TEXT_KEYS + "},{" + TEXT_KEYS.replace("x:0", "x:64") + "}]");
        // Both areas land in program 1 in the order given, and stayTime is 0 here although
        // duration is 7.
        assertHas("{programNo:1,areas:[{x:0,stayTime:0},{x:64,pages:[{text:'Sale'}]}]}", program(0));
    }

    @Test
    void clearDisplayDropsEveryPlaylist() {
        run(TEXT);
        // Clearing empties the playlists and leaves nothing playing.
        assertTrue(run("clear_display").endsWith("✅ Display cleared successfully.\n"));
        assertTrue(controller.state.playlists.isEmpty());
        assertNull(controller.state.playing);
    }

    @Test
    void clearResourcesDropsEveryPlaylist() {
        run(TEXT);
        assertTrue(run("clear_resources").endsWith("✅ All resources cleared successfully!\n"));
        assertTrue(controller.state.playlists.isEmpty());
    }
}
