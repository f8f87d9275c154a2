/*
 * Command-line tool that logs in to an LED controller through the onbon Y2 library, runs one named
 * command and then logs out. main reads the IP, user name, password and command from args[0] to
 * args[3]. It parses the command's remaining arguments, which are plain strings, comma and pipe
 * lists, or one JSON string read with Gson. It then either calls the screen directly or hands the
 * values to a static helper. Content helpers build areas, put them into a ProgramPlayFile or a
 * DynamicPlayFile, and send it with writePlaylist plus play or with the dynamic manager's write.
 * Control helpers wrap one controller call and return a status string.
 */
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import onbon.y2.Y2BulletinManager;
import onbon.y2.Y2DynamicManager;
import onbon.y2.Y2Env;
import onbon.y2.Y2Exception;
import onbon.y2.Y2Screen;
import onbon.y2.cmd.Y2ReplyCmd;
import onbon.y2.cmd.controller.ReadPropertiesCmd;
import onbon.y2.cmd.prog.SwitchPlayModeCmd;
import onbon.y2.common.AlignmentType;
import onbon.y2.common.Y2Font;
import onbon.y2.common.Y2FontStyle;
import onbon.y2.message.common.PropertyType;
import onbon.y2.play.AreaBorderStyle;
import onbon.y2.play.BulletinArea;
import onbon.y2.play.DateTimeArea;
import onbon.y2.play.DateTimeAreaPage;
import onbon.y2.play.DateTimePattern;
import onbon.y2.play.DynamicArea;
import onbon.y2.play.DynamicAreaTextUnit;
import onbon.y2.play.DynamicPlayFile;
import onbon.y2.play.PicArea;
import onbon.y2.play.ProgramPlayFile;
import onbon.y2.play.TextArea;
import onbon.y2.play.TextAreaTextPage;
import onbon.y2.play.VideoArea;

/**
 * Holds only static methods and no fields; the one state passed between them is the logged-in
 * Y2Screen handed in by main.
 */
public class MercurySDK {

    /**
     * Needs at least four arguments. Command parameters start at args[4], so each case's length
     * check is 4 plus that command's parameter count. For example, display_text needs 4 + 14 = 18.
     */
    public static void main(String[] args) {
        System.setProperty("file.encoding", "UTF-8");

        if (args.length < 4) {
            System.out.println("Usage: MercurySDK <ip> <username> <password> <command> [parameters]");
            return;
        }

        String ip = args[0];
        String username = args[1];
        String password = args[2];
        String command = args[3];

        try {
            // The Y2 environment is set up from a log4j properties file at a fixed absolute path
            // before any Y2Screen is created, so every command depends on that file location.
            Y2Env.initial("/home/user/Desktop/Projects/BG/log4j.properties");

            // The screen object is bound to the IP only; it does no work until login succeeds.
            Y2Screen screen = new Y2Screen(ip);

            // Login happens outside the inner try/finally, so a failed login returns without
            // calling logout.
            if (!screen.login(username, password)) {
                System.out.println("❌ ERROR: Failed to connect to LED controller.");
                return;
            }

            // This try/finally makes logout run after every command. That includes the early
            // returns for missing arguments and any exception, which then reaches the outer catch
            // and is printed as a stack trace.
            try {
                switch (command) {
                    case "check_connection":
                        // Reaching this case already proves login succeeded; no other controller
                        // call is made.
                        System.out.println("✅ Connection successful!");
                        break;

                    case "get_parameters":
                        System.out.println("🔍 Fetching screen parameters...");
                        // Width and height are read from the logged-in screen; nothing is changed
                        // on the controller.
                        System.out.println("Width: " + screen.getWidth());
                        System.out.println("Height: " + screen.getHeight());
                        break;

                    case "sync_time":
                        // Pushes the time to the controller with no arguments. changeBorder also
                        // calls this before drawing.
                        screen.syncTime();
                        System.out.println("✅ Time synchronized.");
                        break;

                    case "change_brightness":
                        if (args.length < 5) {
                            System.out.println("❌ ERROR: Missing brightness value.");
                            return;
                        }
                        // A non-numeric value makes Integer.parseInt throw NumberFormatException,
                        // which is not caught here and ends in the outer catch after logout. The
                        // number goes to changeBrightness with no range check in this code.
                        int brightness = Integer.parseInt(args[4]);
                        screen.changeBrightness(brightness);
                        System.out.println("✅ Brightness set to: " + brightness);
                        break;
                    // Only Y2Exception is caught and reported here. The clear_resources command
                    // reaches the same clearPlayResources through clearResources with no local
                    // catch.
                    case "clear_display":
                        try {
                            screen.clearPlayResources();
                            System.out.println("✅ Display cleared successfully.");
                        } catch (Y2Exception e) {
                            System.out.println("❌ ERROR: Failed to clear display - " + e.getMessage());
                        }
                        break;
                    case "display_text":
                        if (args.length < 18) {
                            System.out.println("❌ ERROR: Missing parameters for display_text.");
                            return;
                        }
                        // Colours pass through Color.decode, so they need a form such as
                        // "#FF0000". The two alignment strings must name an AlignmentType constant
                        // once upper-cased, such as CENTER.
                        displayText(screen,
                                Integer.parseInt(args[4]), // x
                                Integer.parseInt(args[5]), // y
                                Integer.parseInt(args[6]), // width
                                Integer.parseInt(args[7]), // height
                                args[8], // text
                                args[9], // font name
                                Integer.parseInt(args[10]), // font size
                                args[11], // font color (FG)
                                args[12], // bg color
                                args[13], // horizontal align
                                args[14],  // vertical align
                                args[15], // font style
                                Integer.parseInt(args[16]), //animation type
                                Integer.parseInt(args[17]) //animation speed
                        );
                        break;

                    case "display_image":
                        if (args.length < 9) {
                            System.out.println("❌ ERROR: Missing parameters! Expected: x, y, width, height, imagePath");
                            return;
                        }
                        // Number parsing and the upload share one catch. A bad number and a failed
                        // upload both print this message, and the command still ends normally with
                        // logout.
                        try {
                            int x = Integer.parseInt(args[4]);
                            int y = Integer.parseInt(args[5]);
                            int width = Integer.parseInt(args[6]);
                            int height = Integer.parseInt(args[7]);
                            String imagePath = args[8];  // Image file path

                            displayImage(screen, x, y, width, height, imagePath);
                        } catch (Exception e) {
                            System.out.println("❌ ERROR: Failed to display image - " + e.getMessage());
                        }
                        break;

                    case "play_video":
                        // Needs the same four integers plus a path as display_image: 4 + 5 = 9
                        // arguments. Errors are caught in the same combined way.
                        if (args.length < 9) {
                            System.out.println("❌ ERROR: Missing parameters! Expected: x, y, width, height, videoPath");
                            return;
                        }
                        try {
                            int x = Integer.parseInt(args[4]);
                            int y = Integer.parseInt(args[5]);
                            int width = Integer.parseInt(args[6]);
                            int height = Integer.parseInt(args[7]);
                            String videoPath = args[8];  // Video file path

                            playVideo(screen, x, y, width, height, videoPath);
                        } catch (Exception e) {
                            System.out.println("❌ ERROR: Failed to play video - " + e.getMessage());
                        }
                        break;

                    case "create_table":
                        if (args.length < 17) { // Ensure we have all required parameters
                            System.out.println("❌ ERROR: Missing parameters for create_table.");
                            System.out.println("Usage: MercurySDK <ip> <username> <password> create_table <startX> <startY> <columnWidths> <rowHeights> <tableData> <cellPadding> <fontName> <fontSize> <fontColor> <horizontalAlign> <verticalAlign> <animationType> <animationSpeed>");
                            return;
                        }

                        // columnWidths and rowHeights are comma lists such as "64,32". tableData
                        // uses "|" between rows and "," between cells, so "A,B|C,D" becomes
                        // {{"A","B"},{"C","D"}}. String.split drops trailing empty strings, so
                        // "A,|C,D" gives a first row holding only "A".
                        createTable(screen,
                                Integer.parseInt(args[4]), // Start X
                                Integer.parseInt(args[5]), // Start Y
                                Arrays.stream(args[6].split(",")).mapToInt(Integer::parseInt).toArray(), // Column widths
                                Arrays.stream(args[7].split(",")).mapToInt(Integer::parseInt).toArray(), // Row heights
                                Arrays.stream(args[8].split("\\|"))
                                        .map(row -> row.split(",")) // Extract cell values
                                        .toArray(String[][]::new), // Table data (2D array)
                                Integer.parseInt(args[9]), // Cell padding
                                args[10], // Font name
                                Integer.parseInt(args[11]), // Font size
                                args[12], // Font color
                                args[13], // Horizontal alignment
                                args[14], // Vertical alignment
                                Integer.parseInt(args[15]), // Animation Type
                                Integer.parseInt(args[16])  // Animation Speed
                        );
                        break;


                    case "change_border":
                        if (args.length < 5) {
                            System.out.println("❌ ERROR: Missing border color.");
                            return;
                        }
                        // The colour string chooses a picture file; changeBorder shows how the
                        // path is formed.
                        changeBorder(screen, args[4]);
                        break;

                    case "update_table_cell":
                        if (args.length < 18) {
                            System.out.println("❌ ERROR: Missing parameters for update_table_cell.");
                            System.out.println("Usage: MercurySDK <ip> <username> <password> update_table_cell <areaId> <x> <y> <width> <height> <newText> <cellPadding> <fontType> <fontSizeValue> <fontHexColor> <hTextAlign> <vTextAlign> <textAnimationType> <textAnimationSpeed>");
                            return;
                        }

                        // The area ID must be the one createTable gave the cell. x, y, width and
                        // height are passed again because the cell area is rebuilt, not edited in
                        // place.
                        updateTableCell(screen,
                                Integer.parseInt(args[4]), // Area ID
                                Integer.parseInt(args[5]), // X position
                                Integer.parseInt(args[6]), // Y position
                                Integer.parseInt(args[7]), // Width
                                Integer.parseInt(args[8]), // Height
                                args[9], // New Text
                                Integer.parseInt(args[10]), // Cell padding
                                args[11], // Font type
                                Integer.parseInt(args[12]), // Font size value
                                args[13], // Font color (hex)
                                args[14], // Horizontal Alignment
                                args[15], // Vertical Alignment
                                Integer.parseInt(args[16]), // Text Animation Type
                                Integer.parseInt(args[17])  // Text Animation Speed
                        );
                        break;
                    case "display_datetime_area":
                        if (args.length < 10) {
                            System.out.println("❌ ERROR: Missing parameters! Expected: x, y, width, height, pattern, fontSize");
                            return;
                        }
                        // The pattern name must match a public static field of DateTimePattern
                        // exactly, for example HH_MM_SS. The last integer is the font size.
                        displayDateTimeArea(screen,
                                Integer.parseInt(args[4]), //x
                                Integer.parseInt(args[5]), //y
                                Integer.parseInt(args[6]), //width
                                Integer.parseInt(args[7]), //height
                                args[8], //pattern name
                                Integer.parseInt(args[9])
                        ); //font size
                        break;

                    case "schedule_program":
                        if (args.length < 5) {
                            System.out.println("❌ ERROR: Missing parameters! Expected: scheduleData (JSON String)");
                            return;
                        }
                        // The whole schedule is one JSON object in a single argument;
                        // scheduleProgram lists the keys it reads.
                        String scheduleData = args[4];  // JSON String as argument
                        try {
                            scheduleProgram(screen, scheduleData);
                        } catch (Exception e) {
                            System.out.println("❌ ERROR: Failed to schedule program - " + e.getMessage());
                        }
                        break;
                    case "send_multiple_programs":
                        if (args.length < 5) {
                            System.out.println("❌ ERROR: Missing parameters! Expected JSON input.");
                            return;
                        }
                        String json = args[4];  // JSON playlist

                        List<Map<String, Object>> playlist;
                        try {
                            // The anonymous TypeToken subclass keeps the full generic type, which
                            // Gson needs to build a List of Map<String,Object>. Gson turns JSON
                            // numbers in such maps into Double, which is why the helpers cast
                            // numeric fields to Double before intValue.
                            playlist = new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {
                            }.getType());
                        } catch (Exception e) {
                            System.out.println("❌ ERROR: Invalid JSON format.");
                            return;
                        }

                        sendMultiplePrograms(screen, playlist);
                        break;
                    case "send_multiple_text_programs":
                        if (args.length < 5) {
                            System.out.println("❌ ERROR: Missing parameters! Expected JSON input.");
                            return;
                        }
                        String jsonInput = args[4];  // JSON Playlist Input

                        List<Map<String, Object>> playlistsData;
                        try {
                            // Same parse as send_multiple_programs. A malformed string prints an
                            // error and returns, and logout still runs through the finally block.
                            playlistsData = new Gson().fromJson(jsonInput, new TypeToken<List<Map<String, Object>>>() {
                            }.getType());
                        } catch (Exception e) {
                            System.out.println("❌ ERROR: Invalid JSON format.");
                            return;
                        }

                        sendMultipleTextPrograms(screen, playlistsData);
                        break;
                    case "capture":
                        if (args.length < 5) {
                            System.out.println("❌ ERROR: Missing parameters! Expected save path.");
                            return;
                        }
                        String savePath = args[4];
                        // captureScreen never throws and returns a message for success or failure,
                        // so the result is always printed here.
                        String result = captureScreen(screen, savePath);
                        System.out.println(result); // ✅ Ensures the result is captured and printed
                        break;

                    case "change_screen_size":
                        if (args.length < 6) {
                            System.out.println("❌ ERROR: Missing parameters! Expected width and height.");
                            return;
                        }
                        try {
                            int width = Integer.parseInt(args[4]);
                            int height = Integer.parseInt(args[5]);

                            // Only NumberFormatException from the two parses is caught here.
                            // changeScreenSize turns its own failures into a message string.
                            String screenResult = changeScreenSize(screen, width, height);
                            System.out.println(screenResult);
                        } catch (NumberFormatException e) {
                            System.out.println("❌ ERROR: Width and height must be valid integers.");
                        }
                        break;

                    case "get_screen_state":
                        String screenState = getScreenState(screen);
                        System.out.println(screenState); // Print result
                        break;
                    case "toggle_screen_power":
                        if (args.length < 5) {
                            System.out.println("❌ ERROR: Missing parameters! Expected 'on' or 'off'.");
                            return;
                        }
                        // The comparison ignores case, so "ON" and "On" also turn the screen on.
                        boolean powerOn = args[4].equalsIgnoreCase("on"); // Convert "on" to true, anything else to false
                        String powerResult = toggleScreenPower(screen, powerOn);
                        System.out.println(powerResult);
                        break;
                    case "lock_screen":
                        String lockResult = lockScreen(screen);
                        System.out.println(lockResult); // Print the result
                        break;
                    case "unlock_screen":
                        String unlockResult = unlockScreen(screen);
                        System.out.println(unlockResult); // Print the result
                        break;
                    case "reload_properties":
                        reloadProperties(screen);
                        break;
                    case "clear_resources":
                        clearResources(screen);
                        break;
                    case "restart":
                        String restartResult = restartController(screen);
                        System.out.println(restartResult); // ✅ Ensure the message is printed
                        break;
                    case "reset_to_factory":
                        String resetResult = resetToFactory(screen);
                        System.out.println(resetResult); // ✅ Ensure the result is printed
                        break;
                    case "get_play_mode":
                        String playMode = getPlayMode(screen);
                        System.out.println(playMode);
                        break;
                    case "switch_play_mode":
                        if (args.length < 5) {
                            System.out.println("❌ ERROR: Missing play mode parameter (normal/sync)");
                            return;
                        }

                        // Only "sync", in any case, selects SYNC. Every other value, including a
                        // misspelling, selects NORMAL.
                        SwitchPlayModeCmd.PlayType playType = "sync".equalsIgnoreCase(args[4])
                                ? SwitchPlayModeCmd.PlayType.SYNC
                                : SwitchPlayModeCmd.PlayType.NORMAL;

                        String switchResult = switchPlayMode(screen, playType);
                        System.out.println(switchResult);
                        break;
                    case "clear_all_dynamic_areas":
                        System.out.println("🧹 Clearing All Dynamic Areas on the LED Screen...");
                        try {
                            Y2DynamicManager dynamicManager = screen.dynamic();
                            // The update_dynamic_area helpers call clear with one area ID instead
                            // and leave other dynamic areas in place.
                            dynamicManager.clear(); // Clears all dynamic areas

                            System.out.println("✅ All Dynamic Areas Cleared Successfully!");
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println("❌ ERROR: Failed to clear all dynamic areas!");
                        }
                        break;
                    case "datetime_weather_with_content":
                        // Sixteen arguments cover the twelve base values in args[4] to args[15].
                        // Content-specific values follow from args[16].
                        if (args.length < 16) { // Ensure enough arguments for the base command
                            System.out.println("❌ ERROR: Missing parameters for datetime_weather_with_content!");
                            return;
                        }
                        // Base parameters
                        int dateX = Integer.parseInt(args[4]);
                        // Only one y is read for the top row. The weather area reuses it, so both
                        // boxes start on the same line.
                        int dateY = Integer.parseInt(args[5]);
                        int dateWidth = Integer.parseInt(args[6]);
                        int dateHeight = Integer.parseInt(args[7]);
                        int weatherX = Integer.parseInt(args[8]);
                        // weatherY is taken from dateY
                        int weatherWidth = Integer.parseInt(args[9]);
                        int weatherHeight = Integer.parseInt(args[10]);
                        String temperature = args[11];
                        String humidity = args[12];
                        String windSpeed = args[13];
                        String condition = args[14];
                        String contentType = args[15]; // Get content type to know which optional args to parse

                        // Initialize optional parameters with defaults or placeholders
                        Integer textX = 0, textY = 0, textWidth = 100, textHeight = 50, stayTimeContent = 5;
                        // These defaults are what gets sent when the optional block is incomplete.
                        // For example, content type text with fewer than 31 arguments shows an
                        // empty string in Arial 12, white on black, centred, in a 100 by 50 area
                        // at (0, 0) with stay time 5.
                        String textContent = "", fontName = "Arial", fontColor = "#FFFFFF", bgColor = "#000000";
                        String hAlign = "CENTER", vAlign = "CENTER", fontStyle = "NORMAL";
                        Integer animationType = 0, animationSpeed = 0, fontSize = 12;

                        Integer imageX = 0, imageY = 0, imageWidth = 100, imageHeight = 50, imageStayTime = 5;
                        String imagePath = "";

                        Integer videoX = 0, videoY = 0, videoWidth = 100, videoHeight = 50;
                        String videoPath = "";

                        // Parse optional parameters based on content type and available args
                        if ("text".equalsIgnoreCase(contentType)) {
                            // Text-specific args start at index 16
                            if (args.length >= 16 + 15) { // Check if all text args are present (16 to 30)
                                // Text needs 15 values in args[16] to args[30], so at least 31
                                // arguments. They follow the display_text order, with a stay time
                                // added at the end.
                                textX = Integer.parseInt(args[16]);
                                textY = Integer.parseInt(args[17]);
                                textWidth = Integer.parseInt(args[18]);
                                textHeight = Integer.parseInt(args[19]);
                                textContent = args[20];
                                fontName = args[21];
                                fontSize = Integer.parseInt(args[22]);
                                fontColor = args[23];
                                bgColor = args[24];
                                hAlign = args[25];
                                vAlign = args[26];
                                fontStyle = args[27];
                                animationType = Integer.parseInt(args[28]);
                                animationSpeed = Integer.parseInt(args[29]);
                                stayTimeContent = Integer.parseInt(args[30]);
                            }
                        } else if ("image".equalsIgnoreCase(contentType)) {
                            // Image-specific args start at index 16
                            if (args.length >= 16 + 6) { // Check if all image args are present (16 to 21)
                                // Six values are needed: x, y, width, height, path and stay time
                                // in args[16] to args[21], so at least 22 arguments.
                                imageX = Integer.parseInt(args[16]);
                                imageY = Integer.parseInt(args[17]);
                                imageWidth = Integer.parseInt(args[18]);
                                imageHeight = Integer.parseInt(args[19]);
                                imagePath = args[20];
                                imageStayTime = Integer.parseInt(args[21]);
                            }
                        } else if ("video".equalsIgnoreCase(contentType)) {
                            // Video-specific args start at index 16
                            if (args.length >= 16 + 5) { // Check if all video args are present (16 to 20)
                                // Five values and no stay time are needed, so at least 21
                                // arguments. The video area later gets no duration setting.
                                videoX = Integer.parseInt(args[16]);
                                videoY = Integer.parseInt(args[17]);
                                videoWidth = Integer.parseInt(args[18]);
                                videoHeight = Integer.parseInt(args[19]);
                                videoPath = args[20];
                            }
                        }

                        // Call the method with all parsed or default parameters
                        displayDateTimeWeatherWithContent(
                                screen,
                                dateX, dateY, dateWidth, dateHeight,
                                weatherX, weatherWidth, weatherHeight,
                                temperature, humidity, windSpeed, condition,
                                contentType,
                                textX, textY, textWidth, textHeight, textContent, fontName, fontSize, fontColor, bgColor, hAlign, vAlign, fontStyle, animationType, animationSpeed, stayTimeContent,
                                imageX, imageY, imageWidth, imageHeight, imagePath, imageStayTime,
                                videoX, videoY, videoWidth, videoHeight, videoPath
                        );
                        break;
                    case "update_dynamic_area_multiple_images":
                        if (args.length < 5) {
                            System.out.println("❌ ERROR: Missing parameters for update_dynamic_area_multiple_images!");
                            return;
                        }

                        String jsonDataImages = args[4];

                        java.lang.reflect.Type typeImages = new TypeToken<Map<String, Object>>() {
                        }.getType();
                        Map<String, Object> playlistDataImages = new Gson().fromJson(jsonDataImages, typeImages);

                        // The JSON must be one object with area_id, x, y, width, height and
                        // stay_time, plus an images array. Each number is read through toString
                        // and parseDouble, so 3, Gson's 3.0 and the string "3" all give 3. A
                        // missing key throws NullPointerException before the inner try, so it ends
                        // in the outer catch.
                        int areaIdImages = (int) Double.parseDouble(playlistDataImages.get("area_id").toString());
                        int xImages = (int) Double.parseDouble(playlistDataImages.get("x").toString());
                        int yImages = (int) Double.parseDouble(playlistDataImages.get("y").toString());
                        int widthImages = (int) Double.parseDouble(playlistDataImages.get("width").toString());
                        int heightImages = (int) Double.parseDouble(playlistDataImages.get("height").toString());
                        int stayTimeImages = (int) Double.parseDouble(playlistDataImages.get("stay_time").toString());

                        java.lang.reflect.Type listTypeImages = new TypeToken<List<Map<String, Object>>>() {
                        }.getType();
                        // The images value, already parsed as generic Gson objects, is written
                        // back to JSON and read again with a typed TypeToken to get a List of
                        // Map<String,Object>. Each element then needs image_path and duration.
                        List<Map<String, Object>> imagesImages = new Gson()
                                .fromJson(new Gson().toJson(playlistDataImages.get("images")), listTypeImages);

                        try {
                            displayMultipleImagesInDynamicArea(screen, areaIdImages, xImages, yImages, widthImages, heightImages, imagesImages, stayTimeImages);
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println("❌ ERROR: Failed to update dynamic area with multiple images!");
                        }
                        break;
                    case "update_dynamic_area_multiple_texts":
                        if (args.length < 5) {
                            System.out.println("❌ ERROR: Missing parameters for update_dynamic_area_multiple_texts!");
                            return;
                        }

                        String jsonDataTexts = args[4];

                        java.lang.reflect.Type typeTexts = new TypeToken<Map<String, Object>>() {
                        }.getType();
                        Map<String, Object> playlistDataTexts = new Gson().fromJson(jsonDataTexts, typeTexts);

                        // Same numeric reading as the images case. The top-level object has no
                        // stay_time here; text timing comes from each entry's text_duration inside
                        // the helper.
                        int areaIdTexts = (int) Double.parseDouble(playlistDataTexts.get("area_id").toString());
                        int xTexts = (int) Double.parseDouble(playlistDataTexts.get("x").toString());
                        int yTexts = (int) Double.parseDouble(playlistDataTexts.get("y").toString());
                        int widthTexts = (int) Double.parseDouble(playlistDataTexts.get("width").toString());
                        int heightTexts = (int) Double.parseDouble(playlistDataTexts.get("height").toString());

                        java.lang.reflect.Type listTypeTexts = new TypeToken<List<Map<String, Object>>>() {
                        }.getType();
                        List<Map<String, Object>> textsTexts = new Gson()
                                .fromJson(new Gson().toJson(playlistDataTexts.get("texts")), listTypeTexts);

                        try {
                            displayMultipleTextsInDynamicArea(screen, areaIdTexts, xTexts, yTexts, widthTexts, heightTexts, textsTexts, 5);
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println("❌ ERROR: Failed to update dynamic area with multiple texts!");
                        }
                        break;
                    case "update_dynamic_area_multiple_images_texts":
                        if (args.length < 5) {
                            System.out.println("❌ ERROR: Missing parameters for update_dynamic_area_multiple_images_texts!");
                            return;
                        }

                        String jsonDataImagesTexts = args[4];

                        java.lang.reflect.Type typeImagesTexts = new TypeToken<Map<String, Object>>() {
                        }.getType();
                        Map<String, Object> playlistDataImagesTexts = new Gson().fromJson(jsonDataImagesTexts, typeImagesTexts);

                        int areaIdImagesTexts = (int) Double.parseDouble(playlistDataImagesTexts.get("area_id").toString());
                        int xImagesTexts = (int) Double.parseDouble(playlistDataImagesTexts.get("x").toString());
                        int yImagesTexts = (int) Double.parseDouble(playlistDataImagesTexts.get("y").toString());
                        int widthImagesTexts = (int) Double.parseDouble(playlistDataImagesTexts.get("width").toString());
                        int heightImagesTexts = (int) Double.parseDouble(playlistDataImagesTexts.get("height").toString());

                        java.lang.reflect.Type listTypeImagesTexts = new TypeToken<List<Map<String, Object>>>() {
                        }.getType();
                        // The media array is converted the same way. Each element carries a type
                        // of image or text plus the keys that type needs in
                        // displayMultipleImagesAndTextsInDynamicArea.
                        List<Map<String, Object>> mediaImagesTexts = new Gson()
                                .fromJson(new Gson().toJson(playlistDataImagesTexts.get("media")), listTypeImagesTexts);

                        try {
                            displayMultipleImagesAndTextsInDynamicArea(screen, areaIdImagesTexts, xImagesTexts, yImagesTexts, widthImagesTexts, heightImagesTexts, mediaImagesTexts);
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println("❌ ERROR: Failed to update dynamic area with multiple images & texts!");
                        }
                        break;
                    case "display_multiple_text_areas":
                        if (args.length < 5) {
                            System.out.println("ERROR: Missing JSON input.");
                            return;
                        }
                        String textAreasJson = args[4];  // JSON list of text areas
                        // The JSON is parsed inside displayMultipleTextAreas, so a malformed list
                        // fails there and reaches the outer catch.
                        displayMultipleTextAreas(screen, textAreasJson);
                        break;

                    case "create_bulletin":
                        if (args.length < 11) {
                            System.out.println("❌ ERROR: Missing parameters for create_bulletin.");
                            return;
                        }
                        // Arguments 4 to 10 are required. The colours at positions 11 and 12 are
                        // optional and default to a black background and white text.
                        createBulletin(screen,
                                Integer.parseInt(args[4]), // bulletin ID
                                args[5], // name
                                Integer.parseInt(args[6]), // X
                                Integer.parseInt(args[7]), // Y
                                Integer.parseInt(args[8]), // width
                                Integer.parseInt(args[9]), // height
                                args[10], // content
                                args.length > 11 ? args[11] : "#000000", // bg color (default black)
                                args.length > 12 ? args[12] : "#FFFFFF"); // fg color (default white)
                        break;

                    case "play_bulletin":
                        // Takes no extra arguments; it starts bulletin content already written by
                        // create_bulletin.
                        playBulletin(screen);
                        break;

                    case "stop_bulletin":
                        stopBulletin(screen);
                        break;

                    case "delete_bulletin":
                        if (args.length < 5) {
                            System.out.println("❌ ERROR: Missing bulletin ID.");
                            return;
                        }
                        deleteBulletin(screen, Integer.parseInt(args[4]));
                        break;

                    default:
                        System.out.println("❌ ERROR: Unknown command.");
                }
            } finally {
                // Runs after every case, including the early returns above, so each run ends its
                // session.
                screen.logout();
            }
        } catch (Exception e) {
            // Catches parse errors, failed library calls and anything rethrown by helpers such as
            // getPlayMode; the process then ends normally.
            e.printStackTrace();
        }
    }

    // ===================== Utility Functions =====================

    // DISPLAY TEXT

    private static void displayText(Y2Screen screen, int x, int y, int width, int height, String text, String fontName, int fontSize, String fgColor, String bgColor, String hAlign, String vAlign, String fontStyle, int animationType, int animationSpeed) throws Exception {
        // Sends one text area as program 1 and starts it right away. The font is built first, then
        // one page holds the text and its style, then the area is added to the program and
        // written. fontStyle is matched ignoring case, and any value other than BOLD or ITALIC
        // gives the plain font.
        System.out.println("📝 Displaying Text: " + text);

        // Program number 1 is also used by displayImage and displayMultipleTextAreas.
        ProgramPlayFile programPlayFile = new ProgramPlayFile(1);

        // Create Text Area
        TextArea textArea = new TextArea(x, y, width, height);

        Y2Font font;
        // Bold comes from the font returned by bold(), which replaces the reference. Italic is
        // applied to the same font object through setStyle.
        if (fontStyle.equalsIgnoreCase("BOLD")) {
            font = new Y2Font(fontName, fontSize).bold();
        } else if (fontStyle.equalsIgnoreCase("ITALIC")) {
            font = new Y2Font(fontName, fontSize);
            font.setStyle(Y2FontStyle.italic());
        } else {
            font = new Y2Font(fontName, fontSize);
        }

        // Add Page & Format Text
        TextAreaTextPage page = textArea.addTextSection(text);
        page.setFont(font);
        // Color.decode accepts forms such as "#FF0000" or "0xFF0000" and throws
        // NumberFormatException otherwise. AlignmentType.valueOf needs the upper-cased string to
        // name a constant such as CENTER, NEAR or FAR, or it throws IllegalArgumentException.
        // Either error happens before anything is sent.
        page.fgColor(Color.decode(fgColor));
        page.bgColor(Color.decode(bgColor));
        page.setHorizontalAlignment(AlignmentType.valueOf(hAlign.toUpperCase()));
        page.setVerticalAlignment(AlignmentType.valueOf(vAlign.toUpperCase()));
        // Animation belongs to the area, not the page, and is set once the page is styled.
        textArea.animation(animationType, animationSpeed); // Set animation type & speed

        // Add to Play File
        programPlayFile.getAreas().add(textArea);
        // writePlaylist returns a path that play then starts. Every program-based helper here
        // passes true as the second argument.
        screen.play(screen.writePlaylist(programPlayFile), true);

        System.out.println("✅ Text Displayed Successfully!");
    }

    // DISPLAY IMAGE
    private static void displayImage(Y2Screen screen, int x, int y, int width, int height, String imagePath) throws Exception {
        // Builds program 1 with one picture area holding a single page from imagePath. The stay
        // time is fixed at 100 rather than taken from the arguments.
        System.out.println("🖼 Displaying Image: " + imagePath);
        ProgramPlayFile programPlayFile = new ProgramPlayFile(1);
        PicArea picArea = new PicArea(x, y, width, height); // Use provided X, Y, Width, and Height
        picArea.addPage(imagePath);
        picArea.stayTime(100);
        programPlayFile.getAreas().add(picArea);
        screen.play(screen.writePlaylist(programPlayFile), true);
        System.out.println("✅ Image Displayed Successfully!");
    }

    // PLAY VIDEO
    private static void playVideo(Y2Screen screen, int x, int y, int width, int height, String videoPath) throws Exception {
        System.out.println("🎥 Playing Video: " + videoPath);
        // Uses program number 3, while the text and image helpers use 1. The area holds one video
        // file and gets no stay time.
        ProgramPlayFile programPlayFile = new ProgramPlayFile(3);
        VideoArea videoArea = new VideoArea(x, y, width, height); // Use provided X, Y, Width, and Height
        videoArea.addVideo(videoPath, 0);
        programPlayFile.getAreas().add(videoArea);
        screen.play(screen.writePlaylist(programPlayFile), true);
        System.out.println("✅ Video Playback Started!");
    }

    // CreateTable

    private static void createTable(Y2Screen screen, int startX, int startY,
                                    int[] columnWidths, int[] rowHeights,
                                    String[][] tableData, int cellPadding, String fontName,
                                    int fontSize, String fontColor,
                                    String hAlign, String vAlign, int animationType, int animationSpeed) throws Exception {

        // Builds one dynamic play file with one text area per cell and writes it through the
        // dynamic manager in a single call; no program is played. Cells are laid out row by row. x
        // restarts at startX for each row and moves on by the full column width, y moves on by the
        // full row height, and each cell is shrunk by cellPadding in width and height.
        System.out.println("📋 Creating Table...");

        // Get Dynamic Manager
        Y2DynamicManager dynamicManager = screen.dynamic();
        DynamicPlayFile playFile = new DynamicPlayFile();  // Create new DynamicPlayFile instance

        // Define initial position
        int currentY = startY;
        // IDs are counted row by row from 1. With 3 columns per row, the cell at row 1, column 2
        // gets 1 * 3 + 2 + 1 = 6, and updateTableCell uses that ID to replace the cell.
        int uniqueId = 1; // Unique ID for each text area

        // Generate table cells dynamically based on `tableData`
        for (int row = 0; row < tableData.length; row++) {
            int currentX = startX;

            for (int col = 0; col < tableData[row].length; col++) {
                // columnWidths needs an entry for every column of the longest row, and rowHeights
                // one per row, or the array index throws. Example: startX 0, widths 64,32 and
                // padding 2 put the cells at x 0 and 64 with widths 62 and 30, leaving a 2-wide
                // gap after each.
                int cellWidth = columnWidths[col] - cellPadding;
                int cellHeight = rowHeights[row] - cellPadding;
                // Cells that come from main's split are never null. An empty string does appear
                // between two adjacent commas, as in "a,,b".
                String cellData = tableData[row][col] != null ? tableData[row][col] : "";  // Handle null values

                // Create Text Area for each table cell with unique ID
                DynamicAreaTextUnit cellUnit = playFile.createArea(currentX, currentY, cellWidth, cellHeight, uniqueId)
                        .addText(new String[]{cellData});

                // Apply styles dynamically
                cellUnit.setFont(new Y2Font(fontName, fontSize).bold());
                // Table cells are always bold. updateTableCell builds a plain font, so a replaced
                // cell is drawn without bold.
                cellUnit.fgColor(Color.decode(fontColor));

                // Set Horizontal Alignment
                switch (hAlign.toUpperCase()) {
                    // Alignment words map to the library's NEAR, CENTER and FAR. LEFT and TOP map
                    // to NEAR, RIGHT and BOTTOM map to FAR, and anything else, including
                    // misspellings, maps to CENTER, so this mapping never throws.
                    case "LEFT":
                        cellUnit.setHorizontalAlignment(AlignmentType.NEAR);
                        break;
                    case "RIGHT":
                        cellUnit.setHorizontalAlignment(AlignmentType.FAR);
                        break;
                    case "CENTER":
                    default:
                        cellUnit.setHorizontalAlignment(AlignmentType.CENTER);
                        break;
                }

                // Set Vertical Alignment
                switch (vAlign.toUpperCase()) {
                    case "TOP":
                        cellUnit.setVerticalAlignment(AlignmentType.NEAR);
                        break;
                    case "BOTTOM":
                        cellUnit.setVerticalAlignment(AlignmentType.FAR);
                        break;
                    case "CENTER":
                    default:
                        cellUnit.setVerticalAlignment(AlignmentType.CENTER);
                        break;
                }

                // Apply Animation Effects
                cellUnit.animation(animationType, animationSpeed);

                // Set Stay Time to keep text visible
                if (animationType == 0 && animationSpeed == 0) {
                    // Only static cells, with animation type 0 and speed 0, are held with
                    // Integer.MAX_VALUE. Animated cells keep whatever stay time the unit already
                    // has.
                    cellUnit.setStayTime(Integer.MAX_VALUE);  // Ensure text stays
                }

                System.out.println("📝 Added Cell (Row " + row + ", Col " + col + ") -> ID: " + uniqueId + " | Text: " + cellData);

                // Move to the next cell (positioning logic)
                currentX += columnWidths[col];  // Increment X position for next cell
                uniqueId++;  // Increment ID for the next text unit
            }

            currentY += rowHeights[row];  // Increment Y position for next row
        }

        // Save the file
        dynamicManager.write(playFile);
        // No write reaches the dynamic manager until the loop has finished. An exception in any
        // cell means write is never called.
        System.out.println("✅ Table Created Successfully!");
    }

    // UPDATE TABLE CELL
    private static void updateTableCell(Y2Screen screen, int areaId, int x, int y, int width, int height,
                                        String newText, int cellPadding, String fontName, int fontSize,
                                        String fontColor, String hAlign, String vAlign, int animationType,
                                        int animationSpeed) throws Exception {

        // Replaces one dynamic area in three steps: clear it by ID, pause 500 ms, then write a
        // fresh one-area play file under the same ID with the new text and style. Padding is
        // subtracted from the given size just as in createTable, so passing the full column width
        // and row height reproduces the original cell size.
        System.out.println("🔄 Updating Table Cell with Area ID: " + areaId);
        System.out.println("📌 Position: (" + x + "," + y + "), Size: (" + width + "x" + height + ")");
        System.out.println("📝 New text: " + newText);

        // Get Dynamic Manager
        Y2DynamicManager dynamicManager = screen.dynamic();

        // Clear only the specific area being updated
        System.out.println("🧹 Clearing Dynamic Area: " + areaId);
        // clear takes the ID as a string, and the same int goes to createArea below, so both name
        // one area. Other dynamic areas, such as the rest of a table, are left alone.
        dynamicManager.clear(String.valueOf(areaId));

        // Small delay to ensure clearing is complete
        Thread.sleep(500);

        // Adjust dimensions accounting for padding
        int cellWidth = width - cellPadding;
        // Example: width 64, height 16 and padding 2 give a 62 by 14 text area at the given x and
        // y.
        int cellHeight = height - cellPadding;

        // Create a new Dynamic Play File
        DynamicPlayFile playFile = new DynamicPlayFile();

        // Create Text Area for the updated cell with the same ID
        DynamicAreaTextUnit textUnit = playFile.createArea(x, y, cellWidth, cellHeight, areaId)
                .addText(new String[]{newText});

        // Apply font and styling
        textUnit.setFont(new Y2Font(fontName, fontSize));
        // Same colour rule as elsewhere: a malformed hex string throws after the area has already
        // been cleared, leaving it empty.
        textUnit.fgColor(Color.decode(fontColor));

        // Apply text alignment
        switch (hAlign.toUpperCase()) {
            // Same word mapping as createTable: unknown words fall back to CENTER and never throw.
            case "LEFT":
                textUnit.setHorizontalAlignment(AlignmentType.NEAR);
                break;
            case "RIGHT":
                textUnit.setHorizontalAlignment(AlignmentType.FAR);
                break;
            default:
                textUnit.setHorizontalAlignment(AlignmentType.CENTER);
                break;
        }

        switch (vAlign.toUpperCase()) {
            case "TOP":
                textUnit.setVerticalAlignment(AlignmentType.NEAR);
                break;
            case "BOTTOM":
                textUnit.setVerticalAlignment(AlignmentType.FAR);
                break;
            default:
                textUnit.setVerticalAlignment(AlignmentType.CENTER);
                break;
        }

        // Apply Animation Effects
        textUnit.animation(animationType, animationSpeed);

        // Set stay time to keep text visible
        if (animationType == 0 && animationSpeed == 0) {
            // Same rule as createTable: only a static cell is held indefinitely.
            textUnit.setStayTime(Integer.MAX_VALUE);
        }

        // Write to the screen
        dynamicManager.write(playFile);

        System.out.println("✅ Table Cell Updated Successfully!");
    }

    // ✅ **Clear Resources (Resets Display)**
    private static void clearResources(Y2Screen screen) throws Exception {
        // Unlike the clear_display case, any exception here goes straight to main's outer catch.
        System.out.println("🧹 Clearing all resources from the LED screen...");
        screen.clearPlayResources();
        System.out.println("✅ All resources cleared successfully!");
    }

    // ✅ **Change Border**
    private static void changeBorder(Y2Screen screen, String borderColor) throws Exception {
        System.out.println("🎨 Changing border to: " + borderColor);
        // The clock sync runs first and is not caught here, so if it fails the border is never
        // drawn.
        screen.syncTime();

        // Percorso dell'immagine del bordo
        String borderPath = "../borders/" + borderColor.toLowerCase() + ".png";

        // Creare un nuovo programma con un'area immagine
        ProgramPlayFile program = new ProgramPlayFile(100);

        // Ottenere la larghezza e l'altezza dal controller
        int screenWidth = screen.getWidth();  // ✅ Otteniamo la larghezza dal controller
        // The path is relative to the working directory and uses the lower-cased colour, so "Red"
        // loads ../borders/red.png. Width and height are read from the controller so that the
        // picture covers the whole screen from (0, 0).
        int screenHeight = screen.getHeight(); // ✅ Otteniamo l'altezza dal controller

        // Creare l'area immagine su tutto lo schermo
        PicArea borderArea = new PicArea(0, 0, screenWidth, screenHeight);
        // The border uses program 100, the same number displayDateTimeWeatherWithContent uses. The
        // picture is held with the maximum stay time.
        borderArea.setStayTime(Integer.MAX_VALUE); // ✅ Mantieni l'immagine finché non viene cambiata
        borderArea.addPage(borderPath); // ✅ Carica l'immagine del bordo

        // Aggiungere l'area al programma
        program.getAreas().add(borderArea);

        // Scrivere e riprodurre il nuovo programma
        screen.play(screen.writePlaylist(program), true);

        System.out.println("✅ Border changed to " + borderColor);
    }

    //DateTime area
    private static void displayDateTimeArea(Y2Screen screen, int x, int y, int width, int height, String patternName, int fontSize) throws Exception {
        // Looks up the pattern by reflection, adds it as the area's single unit and sets that
        // unit's font size. It then plays the area as a program built with the no-argument
        // constructor.
        System.out.println("📅 Displaying DateTime Area...");

        // Create a DateTimeArea instance
        DateTimeArea dateTimeArea = new DateTimeArea(x, y, width, height);

        // Set the desired DateTimePattern
        try {
            // getField finds public fields only and matches the name exactly, case included, so
            // hh_mm_ss fails where HH_MM_SS works. get(null) reads the static value.
            DateTimePattern pattern = (DateTimePattern) DateTimePattern.class.getField(patternName).get(null);
            dateTimeArea.addUnits(pattern).getFont().setSize(fontSize);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            // An unknown name prints an error and returns normally, so nothing is sent and main
            // sees no exception.
            System.out.println("❌ ERROR: Invalid DateTime pattern: " + patternName);
            return;
        }

        // Prepare the program file and add the area
        ProgramPlayFile programPlayFile = new ProgramPlayFile();
        programPlayFile.getAreas().add(dateTimeArea);

        // Write the playlist and play the program
        String programPath = screen.writePlaylist(programPlayFile);
        // The path is printed before play, so it appears in the output even if play throws.
        System.out.println(" Program..."+programPath);
        screen.play(programPath, true);

        System.out.println("✅ DateTime Area Displayed Successfully!");
    }

    // Schedule One Program
    private static void scheduleProgram(Y2Screen screen, String scheduleData) throws Exception {
        // Reads one JSON object that describes a single item and its schedule. It sets the start
        // and stop dates and times and the repeat flag on a program built with the no-argument
        // constructor, adds one text, image or video area, and plays it.
        System.out.println("📅 Scheduling Independent Program...");

        // Parse JSON input
        Gson gson = new Gson();
        // Required keys are start_date, stop_date, start_time, stop_time, repeat, type, x, y,
        // width, height and duration. A missing numeric key makes the Double cast yield null, and
        // intValue then throws NullPointerException.
        Map<String, Object> scheduleDetails = gson.fromJson(scheduleData, new TypeToken<Map<String, Object>>() {
        }.getType());

        // Create ProgramPlayFile instance
        ProgramPlayFile programPlayFile = new ProgramPlayFile();

        // Set the start and stop dates
        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // Dates must follow yyyy-MM-dd with a zero-padded month and day, or LocalDate.parse throws
        // DateTimeParseException. Year, month and day are passed on as separate ints.
        LocalDate startDate = LocalDate.parse((String) scheduleDetails.get("start_date"), dateFormatter);
        programPlayFile.setStartDate(startDate.getYear(), startDate.getMonthValue(), startDate.getDayOfMonth());

        LocalDate stopDate = LocalDate.parse((String) scheduleDetails.get("stop_date"), dateFormatter);
        programPlayFile.setStopDate(stopDate.getYear(), stopDate.getMonthValue(), stopDate.getDayOfMonth());

        // Set the start and stop times
        String startTime = (String) scheduleDetails.get("start_time");
        String stopTime = (String) scheduleDetails.get("stop_time");

        // Times are split on ':' and need three parts. "08:30:00" gives 8, 30 and 0, while "08:30"
        // has no third part and throws ArrayIndexOutOfBoundsException.
        String[] startTimeParts = startTime.split(":");
        String[] stopTimeParts = stopTime.split(":");

        programPlayFile.setStartTime(
                Integer.parseInt(startTimeParts[0]),
                Integer.parseInt(startTimeParts[1]),
                Integer.parseInt(startTimeParts[2])
        );

        programPlayFile.setStopTime(
                Integer.parseInt(stopTimeParts[0]),
                Integer.parseInt(stopTimeParts[1]),
                Integer.parseInt(stopTimeParts[2])
        );

        // Set repeat option
        programPlayFile.setRepeat((Boolean) scheduleDetails.get("repeat"));

        // Add content (e.g., text, image, video)
        String type = (String) scheduleDetails.get("type");
        // Position, size and duration are read for every type, so the JSON needs duration even for
        // a video, whose branch never reads it.
        int x = ((Double) scheduleDetails.get("x")).intValue();
        int y = ((Double) scheduleDetails.get("y")).intValue();
        int width = ((Double) scheduleDetails.get("width")).intValue();
        int height = ((Double) scheduleDetails.get("height")).intValue();
        int duration = ((Double) scheduleDetails.get("duration")).intValue();

        // type is matched case-sensitively here, unlike sendMultiplePrograms, which lower-cases it
        // first. A null type makes the string switch throw NullPointerException.
        switch (type) {
            case "text":
                System.out.println("📝 Scheduling Text...");
                // Text entries also need font_name, font_size, font_color, bg_color, h_align,
                // v_align, font_style, animation_type and animation_speed. Colours and alignments
                // follow the same rules as displayText.
                String text = (String) scheduleDetails.get("text");
                String fontName = (String) scheduleDetails.get("font_name");
                int fontSize = ((Double) scheduleDetails.get("font_size")).intValue();
                String fgColor = (String) scheduleDetails.get("font_color");
                String bgColor = (String) scheduleDetails.get("bg_color");
                String hAlign = (String) scheduleDetails.get("h_align");
                String vAlign = (String) scheduleDetails.get("v_align");
                String fontStyle = (String) scheduleDetails.get("font_style");
                int animationType = ((Double) scheduleDetails.get("animation_type")).intValue();
                int animationSpeed = ((Double) scheduleDetails.get("animation_speed")).intValue();

                TextArea textArea = new TextArea(x, y, width, height);

                Y2Font font = new Y2Font(fontName, fontSize);
                // fontStyle holds one value, so at most one of these branches runs. A null style
                // leaves the plain font, because equalsIgnoreCase called on the constant accepts
                // null.
                if ("BOLD".equalsIgnoreCase(fontStyle)) {
                    font = font.bold();
                }
                if ("ITALIC".equalsIgnoreCase(fontStyle)) {
                    font.setStyle(Y2FontStyle.italic());
                }

                TextAreaTextPage page = textArea.addTextSection(text);
                page.setFont(font);
                page.fgColor(Color.decode(fgColor));
                page.bgColor(Color.decode(bgColor));
                page.setHorizontalAlignment(AlignmentType.valueOf(hAlign.toUpperCase()));
                page.setVerticalAlignment(AlignmentType.valueOf(vAlign.toUpperCase()));
                textArea.animation(animationType, animationSpeed);
                // duration becomes the text area's stay time; the image branch uses it the same
                // way.
                textArea.stayTime(duration);

                programPlayFile.getAreas().add(textArea);
                break;

            case "image":
                System.out.println("🖼 Scheduling Image...");
                String imagePath = (String) scheduleDetails.get("media_path");

                PicArea picArea = new PicArea(x, y, width, height);
                picArea.addPage(imagePath);
                picArea.stayTime(duration);

                programPlayFile.getAreas().add(picArea);
                break;

            case "video":
                System.out.println("🎥 Scheduling Video...");
                String videoPath = (String) scheduleDetails.get("media_path");

                VideoArea videoArea = new VideoArea(x, y, width, height);
                videoArea.addVideo(videoPath, 0);

                programPlayFile.getAreas().add(videoArea);
                break;

            default:
                // An unsupported type returns before writePlaylist, so no program is written or
                // played.
                System.out.println("❌ ERROR: Unsupported media type for scheduling.");
                return;
        }

        // Write the playlist and play the program
        String programPath = screen.writePlaylist(programPlayFile);
        screen.play(programPath, true);

        System.out.println("✅ Program Scheduled Successfully!");
    }

    /**
     * Builds one ProgramPlayFile per playlist entry, numbered by its program_no, and sends them
     * all in one writePlaylist call followed by a single play. Each entry holds one area,
     * described as in scheduleProgram but without schedule fields.
     */
    public static void sendMultiplePrograms(Y2Screen screen, List<Map<String, Object>> playlist) throws Exception {
        System.out.println("🎬 Uploading Multiple Programs to LED Screen...");

        List<ProgramPlayFile> programFiles = new ArrayList<>();

        for (Map<String, Object> programData : playlist) {
            // program_no is cast from Gson's Double and used as given, with no check for
            // duplicates or gaps.
            int programNo = ((Double) programData.get("program_no")).intValue();
            ProgramPlayFile programPlayFile = new ProgramPlayFile(programNo);

            // Add content to the program
            String type = (String) programData.get("type");
            int x = ((Double) programData.get("x")).intValue();
            int y = ((Double) programData.get("y")).intValue();
            int width = ((Double) programData.get("width")).intValue();
            int height = ((Double) programData.get("height")).intValue();

            // Handle different content types (text, image, video)
            switch (type.toLowerCase()) {
                case "text":
                    String text = (String) programData.get("text");
                    String fontName = (String) programData.get("font_name");
                    int fontSize = ((Double) programData.get("font_size")).intValue();
                    String fgColor = (String) programData.get("font_color");
                    String bgColor = (String) programData.get("bg_color");
                    String hAlign = (String) programData.get("h_align");
                    String vAlign = (String) programData.get("v_align");
                    String fontStyle = (String) programData.get("font_style");
                    int animationType = ((Double) programData.get("animation_type")).intValue();
                    int animationSpeed = ((Double) programData.get("animation_speed")).intValue();
                    // Text and image entries need duration for their stay time; video entries are
                    // read without it.
                    int duration = ((Double) programData.get("duration")).intValue();

                    // Create Text Area
                    TextArea textArea = new TextArea(x, y, width, height);

                    Y2Font font = new Y2Font(fontName, fontSize);
                    if ("BOLD".equalsIgnoreCase(fontStyle)) {
                        font = font.bold();
                    }
                    if ("ITALIC".equalsIgnoreCase(fontStyle)) {
                        font.setStyle(Y2FontStyle.italic());
                    }

                    TextAreaTextPage page = textArea.addTextSection(text);
                    page.setFont(font);
                    page.fgColor(Color.decode(fgColor));
                    page.bgColor(Color.decode(bgColor));
                    page.setHorizontalAlignment(AlignmentType.valueOf(hAlign.toUpperCase()));
                    page.setVerticalAlignment(AlignmentType.valueOf(vAlign.toUpperCase()));

                    textArea.animation(animationType, animationSpeed);
                    textArea.stayTime(duration);

                    programPlayFile.getAreas().add(textArea);
                    break;

                case "image":
                    String imagePath = (String) programData.get("media_path");
                    int imageDuration = ((Double) programData.get("duration")).intValue();

                    PicArea picArea = new PicArea(x, y, width, height);
                    picArea.addPage(imagePath);
                    picArea.stayTime(imageDuration);

                    programPlayFile.getAreas().add(picArea);
                    break;

                case "video":
                    String videoPath = (String) programData.get("media_path");

                    VideoArea videoArea = new VideoArea(x, y, width, height);
                    videoArea.addVideo(videoPath, 0);

                    programPlayFile.getAreas().add(videoArea);
                    break;

                default:
                    // One unsupported entry stops the whole upload. The method returns before
                    // writePlaylist, so entries built earlier are not sent either.
                    System.out.println("❌ ERROR: Unsupported media type in playlist.");
                    return;
            }

            programFiles.add(programPlayFile);
        }

        // Write the playlist and play the program
        String playlistPath = screen.writePlaylist(programFiles);
        // The list form of writePlaylist sends all programs together, and play starts the
        // resulting playlist once.
        screen.play(playlistPath, true);

        System.out.println("✅ Successfully Uploaded and Started Programs!");
    }

    /**
     * Follows the same flow as sendMultiplePrograms, but every entry is treated as text. No type
     * key is read, and every entry must carry all the text fields plus duration.
     */
    public static void sendMultipleTextPrograms(Y2Screen screen, List<Map<String, Object>> playlistData) throws Exception {
        System.out.println("📝 Uploading Multiple Text Programs to LED Screen...");

        List<ProgramPlayFile> programFiles = new ArrayList<>();

        for (Map<String, Object> programData : playlistData) {
            int programNo = ((Double) programData.get("program_no")).intValue();
            ProgramPlayFile programPlayFile = new ProgramPlayFile(programNo);

            int x = ((Double) programData.get("x")).intValue();
            int y = ((Double) programData.get("y")).intValue();
            int width = ((Double) programData.get("width")).intValue();
            int height = ((Double) programData.get("height")).intValue();
            String text = (String) programData.get("text");
            String fontName = (String) programData.get("font_name");
            int fontSize = ((Double) programData.get("font_size")).intValue();
            String fgColor = (String) programData.get("font_color");
            String bgColor = (String) programData.get("bg_color");
            String hAlign = (String) programData.get("h_align");
            String vAlign = (String) programData.get("v_align");
            String fontStyle = (String) programData.get("font_style");
            int animationType = ((Double) programData.get("animation_type")).intValue();
            int animationSpeed = ((Double) programData.get("animation_speed")).intValue();
            int duration = ((Double) programData.get("duration")).intValue();

            // Create Text Area
            TextArea textArea = new TextArea(x, y, width, height);

            // Same style handling as the other text builders: BOLD replaces the font, ITALIC
            // changes it in place, and any other value keeps it plain.
            Y2Font font = new Y2Font(fontName, fontSize);
            if ("BOLD".equalsIgnoreCase(fontStyle)) {
                font = font.bold();
            }
            if ("ITALIC".equalsIgnoreCase(fontStyle)) {
                font.setStyle(Y2FontStyle.italic());
            }

            TextAreaTextPage page = textArea.addTextSection(text);
            page.setFont(font);
            page.fgColor(Color.decode(fgColor));
            page.bgColor(Color.decode(bgColor));
            page.setHorizontalAlignment(AlignmentType.valueOf(hAlign.toUpperCase()));
            page.setVerticalAlignment(AlignmentType.valueOf(vAlign.toUpperCase()));

            textArea.animation(animationType, animationSpeed);
            textArea.stayTime(duration);

            programPlayFile.getAreas().add(textArea);
            // Each program holds exactly one text area, so the number of programs equals the
            // number of JSON entries.
            programFiles.add(programPlayFile);
        }

        // Write the playlist and play the program
        String playlistPath = screen.writePlaylist(programFiles);
        screen.play(playlistPath, true);

        System.out.println("✅ Successfully Uploaded Multiple Text Programs!");
    }

    private static void reloadProperties(Y2Screen screen) throws Exception {
        System.out.println("🔄 Reloading properties...");
        // Exceptions are not caught here and reach main's outer catch.
        screen.reloadProperties();
        System.out.println("✅ Properties reloaded successfully!");
    }

    //Restart
    public static String restartController(Y2Screen screen) {
        // Only a return value of exactly 40 from restart() counts as success; any other value
        // gives the failure message. A Y2Exception becomes an "Error:" string instead of
        // propagating.
        try {
            boolean success = screen.restart() == 40;
            if (success) {
                return "Restart command sent successfully!";
            } else {
                return "Failed to restart the controller.";
            }
        } catch (Y2Exception e) {
            return "Error: " + e.getMessage();
        }
    }

    //ResetToFactory
    public static String resetToFactory(Y2Screen screen) {
        try {
            // The boolean from reset2Factory chooses the message, and a Y2Exception is turned into
            // an "Error:" string. Other exception types still propagate to main.
            boolean success = screen.reset2Factory();
            if (success) {
                return "Factory reset command executed successfully!";
            } else {
                return "Failed to reset the controller.";
            }
        } catch (Y2Exception e) {
            return "Error: " + e.getMessage();
        }
    }

    //Capture
    public static String captureScreen(Y2Screen screen, String filePath) {
        try {
            // A null result from capture() gives the failure message. Otherwise the image is
            // written as PNG to filePath, and any exception, including a write failure, becomes an
            // "Error:" string.
            BufferedImage image = screen.capture();
            if (image != null) {
                ImageIO.write(image, "png", new File(filePath));
                return "Capture successful! Saved at: " + filePath;
            } else {
                return "Failed to capture screen.";
            }
        } catch (Exception e) {
            return "Error: " + e.getMessage();
        }
    }

    //Screen-TurnOnOff
    public static String toggleScreenPower(Y2Screen screen, boolean turnOn) {
        try {
            // turnOn chooses which controller call runs, and the boolean that call returns chooses
            // the message.
            boolean success = turnOn ? screen.turnOn() : screen.turnOff();
            if (success) {
                return "✅ Screen turned " + (turnOn ? "ON" : "OFF") + " successfully!";
            } else {
                return "❌ Failed to turn screen " + (turnOn ? "ON" : "OFF");
            }
        } catch (Exception e) {
            return "❌ Error: " + e.getMessage();
        }
    }

    // ChangeScreenSize
    public static String changeScreenSize(Y2Screen screen, int width, int height) {
        try {
            // The sizes go to resize exactly as parsed in main. Any exception comes back as a
            // message, not a throw.
            boolean success = screen.resize(width, height);
            if (success) {
                return "✅ Screen size updated successfully!";
            } else {
                return "❌ Failed to update screen size.";
            }
        } catch (Exception e) {
            return "❌ Error: " + e.getMessage();
        }
    }

    //Lock
    public static String lockScreen(Y2Screen screen) {
        try {
            // The boolean result of lock picks the message, and every exception is turned into an
            // error string.
            boolean success = screen.lock();
            if (success) {
                return "✅ Screen locked successfully!";
            } else {
                return "❌ Failed to lock the screen.";
            }
        } catch (Exception e) {
            return "❌ Error: " + e.getMessage();
        }
    }

    //UnLock
    public static String unlockScreen(Y2Screen screen) {
        try {
            // Mirrors lockScreen with the unlock call.
            boolean success = screen.unlock();
            if (success) {
                return "✅ Screen unlocked successfully!";
            } else {
                return "❌ Failed to unlock the screen.";
            }
        } catch (Exception e) {
            return "❌ Error: " + e.getMessage();
        }
    }

    //GetScreen-State
    public static String getScreenState(Y2Screen screen) {
        try {
            // The state map is printed through its own toString, with no formatting of individual
            // entries.
            Map<?, ?> state = screen.checkState();
            if (state != null) {
                return "✅ Screen State: " + state.toString();
            } else {
                return "❌ Failed to retrieve screen state.";
            }
        } catch (Exception e) {
            return "❌ Error: " + e.getMessage();
        }
    }

    /**
     * Builds program 100 with three areas and then writes and plays it. The first is a two-line
     * date and time box, the second a one-line weather text box at the date box's y, and the third
     * a text, image or video area chosen by contentAreaType. The date, time and weather styling is
     * fixed; only the content area takes caller-supplied styling.
     */
    private static void displayDateTimeWeatherWithContent(
            Y2Screen screen,
            int dateX, int dateY, int dateWidth, int dateHeight, // DateTime area params
            int weatherX, int weatherWidth, int weatherHeight,  // Weather area params
            String ambientTemperature,
            String humidityLevel,
            String windSpeed,
            String weatherConditionText,
            String contentAreaType,
            Integer textAreaX, Integer textAreaY, Integer textAreaWidth, Integer textAreaHeight, String textMessage, String fontFamily, Integer fontSizeValue, String fontHexColor, String backgroundColor, String horizontalAlignment, String verticalAlignment, String fontStyle, Integer textAnimationType, Integer textAnimationSpeed, Integer textStayTime,
            Integer imageAreaX, Integer imageAreaY, Integer imageAreaWidth, Integer imageAreaHeight, String imageFileLocation, Integer imageStayTime,
            Integer videoAreaX, Integer videoAreaY, Integer videoAreaWidth, Integer videoAreaHeight, String videoFileLocation
    ) throws Exception {

        System.out.println("📅 Displaying DateTime, Weather, and " + contentAreaType);

        // --- DateTime Area (Common for all program types) ---
        DateTimeArea dateTimeArea = new DateTimeArea(dateX, dateY, dateWidth, dateHeight, 100);
        // Two units go into a multi-line area, date first and time second, so the date is the top
        // line.
        dateTimeArea.setSingleLine(false); // Date and time on separate lines

        // Date Row (Top Line)
        DateTimeAreaPage datePage = dateTimeArea.addUnits(DateTimePattern.DD_MM_YYYY1);
        // Date and time fonts are fixed at Tahoma 10, with red for the date and yellow for the
        // time.
        datePage.setFont(new Y2Font("Tahoma", 10)); // Adjust font size if needed
        // Offsets are fixed nudges: the date by (3, -1) and the time, set further down, by (0,
        // -6).
        datePage.offset(3, -1); // Minor position adjustment
        datePage.setFgColor(Color.RED);

        // Time Row (Below Date)
        DateTimeAreaPage timePage = dateTimeArea.addUnits(DateTimePattern.HH_MM_SS);
        timePage.setFont(new Y2Font("Tahoma", 10));
        timePage.setFgColor(Color.YELLOW);

        // General Settings for DateTime Area
        dateTimeArea.bgColor(Color.BLACK);
        // Alignment and background are set on the whole area, so they apply to both the date line
        // and the time line.
        dateTimeArea.setHorizontalAlignment(AlignmentType.CENTER);
        dateTimeArea.setVerticalAlignment(AlignmentType.CENTER);
        timePage.offset(0, -6); // Adjust time position slightly

        // Enable border around date & time
        AreaBorderStyle dateBorder = dateTimeArea.enableBorder(12);
        // enableBorder may return null, in which case the area is used without border settings.
        // Otherwise the border is frozen, does not blink, is 1 wide and lasts the maximum
        // duration.
        if (dateBorder != null) {
            dateBorder.setBlinkGrade(0);
            dateBorder.setAnimationType(AreaBorderStyle.AnimationType.FREEZE);
            dateBorder.setDuration(Integer.MAX_VALUE);
            dateBorder.setBorderWidth(1);
        }

        // --- Weather Area (Common for all program types) ---
        TextArea weatherArea = new TextArea(weatherX, dateY, weatherWidth, weatherHeight); // Same Y as DateTimeArea

        // Weather Information (Single Line)
        TextAreaTextPage weatherPage = weatherArea.addTextSection(
                weatherConditionText + " " + ambientTemperature + "°C " + humidityLevel + " Wind:" + windSpeed + "km/h"
        );

        // Enable a border for the weather area
        AreaBorderStyle weatherBorderStyle = weatherArea.enableBorder(12);
        // Same null check and border settings as the date box.
        if (weatherBorderStyle != null) {
            weatherBorderStyle.setBlinkGrade(0);
            weatherBorderStyle.setAnimationType(AreaBorderStyle.AnimationType.FREEZE);
            weatherBorderStyle.setDuration(Integer.MAX_VALUE);
            weatherBorderStyle.setBorderWidth(1);
        }

        // The weather line is built from the four strings with fixed labels. Condition "Sunny",
        // temperature "25", humidity "60%" and wind "10" give "Sunny 25°C 60% Wind:10km/h"; the
        // humidity text gets no unit of its own.
        weatherPage.setFont(new Y2Font("Noto Sans", 9));
        weatherPage.fgColor(Color.YELLOW);
        weatherPage.bgColor(Color.BLACK);
        weatherPage.setHorizontalAlignment(AlignmentType.CENTER);
        weatherPage.setVerticalAlignment(AlignmentType.CENTER);
        // The weather page is held with the maximum stay time, and its font is fixed at Noto Sans
        // 9.
        weatherPage.setStayTime(Integer.MAX_VALUE); // Keep weather visible indefinitely

        // --- Combine DateTime and Weather in a Single Program File (Program 100) ---
        ProgramPlayFile combinedPlayFile = new ProgramPlayFile(100); // Use Program 100

        // Add DateTime and Weather areas to the combined program
        combinedPlayFile.getAreas().add(dateTimeArea);
        // Both fixed areas are added before the switch, so the content area is always the third
        // area of the program.
        combinedPlayFile.getAreas().add(weatherArea);

        // --- Add Content Area (Text, Image, or Video) based on contentAreaType ---
        switch (contentAreaType.toLowerCase()) {
            // contentAreaType is lower-cased, so "Text" or "VIDEO" match. Any other value prints
            // an error and returns without writing anything.
            case "text":
                // When called from main, textMessage is the empty string if the text arguments are
                // incomplete, never null. The check then passes and an empty text area is shown
                // with the default layout.
                if (textMessage != null) { // Check if text message is actually provided
                    TextArea contentArea = new TextArea(textAreaX, textAreaY, textAreaWidth, textAreaHeight); // Use text params
                    contentArea.animation(textAnimationType, textAnimationSpeed); // Apply animation

                    TextAreaTextPage contentPage = contentArea.addTextSection(textMessage);
                    Y2Font contentFont = new Y2Font(fontFamily, fontSizeValue);
                    // Only BOLD changes the font here. ITALIC and other styles give the plain
                    // font.
                    if ("BOLD".equalsIgnoreCase(fontStyle)) {
                        contentFont = contentFont.bold();
                    }
                    contentPage.setFont(contentFont);
                    contentPage.fgColor(Color.decode(fontHexColor));
                    contentPage.bgColor(Color.decode(backgroundColor));
                    // Alignment strings go through AlignmentType.valueOf, so main's default
                    // "CENTER" works but a word such as LEFT must name a real constant.
                    contentPage.setHorizontalAlignment(AlignmentType.valueOf(horizontalAlignment.toUpperCase()));
                    contentPage.setVerticalAlignment(AlignmentType.valueOf(verticalAlignment.toUpperCase()));
                    contentArea.stayTime(textStayTime); // Set stay time for text

                    combinedPlayFile.getAreas().add(contentArea);
                } else {
                    // Returning here skips writePlaylist, so even the date and weather areas are
                    // not sent.
                    return;
                }
                break;
            case "image":
                // main passes an empty path rather than null here too, so this check does not
                // catch missing image arguments.
                if (imageFileLocation != null) { // Check if image path is actually provided
                    PicArea contentArea = new PicArea(imageAreaX, imageAreaY, imageAreaWidth, imageAreaHeight); // Use image params
                    contentArea.addPage(imageFileLocation);
                    contentArea.stayTime(imageStayTime); // Set stay time for image
                    combinedPlayFile.getAreas().add(contentArea);
                } else {
                    return;
                }
                break;
            case "video":
                if (videoFileLocation != null) { // Check if video path is actually provided
                    // The video area gets no stay time, as in the other video helpers.
                    VideoArea contentArea = new VideoArea(videoAreaX, videoAreaY, videoAreaWidth, videoAreaHeight); // Use video params
                    contentArea.addVideo(videoFileLocation, 0);
                    combinedPlayFile.getAreas().add(contentArea);
                } else {
                    return;
                }
                break;
            default:
                System.out.println("❌ ERROR: Invalid content type!");
                return;
        }

        // Write the combined playlist and play the program
        String combinedProgramPath = screen.writePlaylist(combinedPlayFile);
        // The combined program is written and played only once all three areas are in place.
        screen.play(combinedProgramPath, true);

        System.out.println("✅ DateTime, Weather & Content Displayed Successfully!");
    }

    // ✅ **Update Dynamic Area with Multiple Images**
    public static void displayMultipleImagesInDynamicArea(Y2Screen screen, int areaId, int x, int y, int width, int height, List<Map<String, Object>> images, int stayTime) throws Exception {
        // Replaces one dynamic area with a sequence of images. It clears the area by ID, pauses
        // 500 ms, creates an area with the same ID in a new dynamic play file, adds each image
        // with its own stay time in list order, and writes the file once.
        System.out.println("🖼️ Displaying Multiple Images in Dynamic Area ID: " + areaId);

        // Get Dynamic Manager
        Y2DynamicManager dynamicManager = screen.dynamic();

        // Clear only the specific area being updated
        System.out.println("🧹 Clearing Dynamic Area: " + areaId);
        // clear and createArea take the same areaId, so the new content replaces what was removed,
        // and other dynamic areas are untouched.
        dynamicManager.clear(String.valueOf(areaId));

        // Small delay to ensure clearing is complete
        Thread.sleep(500);

        // Create a new Dynamic Play File with the SAME area ID
        DynamicPlayFile playFile = new DynamicPlayFile();
        DynamicArea dynamicArea = playFile.createArea(x, y, width, height, areaId);

        // Add multiple images to the same dynamic area
        for (Map<String, Object> image : images) {
            String imagePath = (String) image.get("image_path");
            // Each entry needs image_path and a numeric duration. A missing duration throws
            // NullPointerException after the area has already been cleared.
            int imageStayTime = ((Double) image.get("duration")).intValue();

            // addImage returns the unit whose stay time is set in the same chain, and the list
            // order is the order the units are added.
            dynamicArea.addImage(imagePath).stayTime(imageStayTime);
        }

        // Write the updated file
        dynamicManager.write(playFile);

        System.out.println("✅ Multiple Images Displayed Sequentially in Dynamic Area!");
    }

    // ✅ **Update Dynamic Area with Multiple Texts**
    public static void displayMultipleTextsInDynamicArea(Y2Screen screen, int areaId, int x, int y, int width, int height,
                                                         List<Map<String, Object>> texts, int ignoredStayTime) throws Exception {
        // Uses the same clear, pause and rebuild sequence as the image version. Each entry becomes
        // a text unit styled from its own keys, and its text_duration sets its stay time.
        System.out.println("📝 Displaying Multiple Texts in Dynamic Area ID: " + areaId);

        // Get Dynamic Manager
        Y2DynamicManager dynamicManager = screen.dynamic();

        // Clear only the specific area being updated
        System.out.println("🧹 Clearing Dynamic Area: " + areaId);
        dynamicManager.clear(String.valueOf(areaId));

        // Small delay to ensure clearing is complete
        Thread.sleep(500);

        // Create a new Dynamic Play File with the SAME area ID
        DynamicPlayFile playFile = new DynamicPlayFile();
        DynamicArea dynamicArea = playFile.createArea(x, y, width, height, areaId);

        // Add multiple text elements to the same dynamic area
        for (Map<String, Object> textRow : texts) {
            // These keys are text_content, background_color, horizontal_align and vertical_align.
            // They differ from the program-based helpers, which use text, bg_color, h_align and
            // v_align.
            String textContent = (String) textRow.get("text_content");
            String fontName = (String) textRow.get("font_name");
            int fontSize = ((Double) textRow.get("font_size")).intValue();
            String fontColor = (String) textRow.get("font_color");
            String bgColor = (String) textRow.get("background_color");
            String hAlign = (String) textRow.get("horizontal_align");
            String vAlign = (String) textRow.get("vertical_align");
            String fontStyle = (String) textRow.get("font_style");
            int animationType = ((Double) textRow.get("animation_type")).intValue();
            int animationSpeed = ((Double) textRow.get("animation_speed")).intValue();
            int textStayTime = ((Double) textRow.get("text_duration")).intValue();  // ✅ Stay time from JSON

            DynamicAreaTextUnit textUnit = dynamicArea.addText(new String[]{textContent});
            textUnit.stayTime(textStayTime);  // ✅ Use correct text duration

            // Bold is applied after the font is set by reading it back with getFont and storing
            // its bold form. ITALIC has no branch here.
            textUnit.setFont(new Y2Font(fontName, fontSize));
            textUnit.fgColor(Color.decode(fontColor));
            textUnit.bgColor(Color.decode(bgColor));

            if ("BOLD".equalsIgnoreCase(fontStyle)) {
                textUnit.setFont(textUnit.getFont().bold());
            }

            // Same word mapping as createTable: LEFT and TOP map to NEAR, RIGHT and BOTTOM to FAR,
            // and anything else to CENTER.
            switch (hAlign.toUpperCase()) {
                case "LEFT":
                    textUnit.setHorizontalAlignment(AlignmentType.NEAR);
                    break;
                case "RIGHT":
                    textUnit.setHorizontalAlignment(AlignmentType.FAR);
                    break;
                default:
                    textUnit.setHorizontalAlignment(AlignmentType.CENTER);
                    break;
            }

            switch (vAlign.toUpperCase()) {
                case "TOP":
                    textUnit.setVerticalAlignment(AlignmentType.NEAR);
                    break;
                case "BOTTOM":
                    textUnit.setVerticalAlignment(AlignmentType.FAR);
                    break;
                default:
                    textUnit.setVerticalAlignment(AlignmentType.CENTER);
                    break;
            }

            // Animation is set last, after stay time, font, colours and alignment.
            textUnit.animation(animationType, animationSpeed);
        }

        // Write the updated file
        dynamicManager.write(playFile);

        System.out.println("✅ Multiple Texts Displayed Sequentially in Dynamic Area!");
    }

    // ✅ **Update Dynamic Area with Multiple Images & Texts**
    public static void displayMultipleImagesAndTextsInDynamicArea(Y2Screen screen, int areaId, int x, int y, int width, int height, List<Map<String, Object>> mediaItems) throws Exception {
        // Combines the two previous methods. Each media entry's lower-cased type picks an image
        // unit or a text unit, and all units go into one area in list order.
        System.out.println("🖼️📝 Displaying Multiple Images & Texts in Dynamic Area ID: " + areaId);

        // Get Dynamic Manager
        Y2DynamicManager dynamicManager = screen.dynamic();

        // Clear only the specific area being updated
        System.out.println("🧹 Clearing Dynamic Area: " + areaId);
        dynamicManager.clear(String.valueOf(areaId));

        // Small delay to ensure clearing is complete
        Thread.sleep(500);

        // Create a new Dynamic Play File with the SAME area ID
        DynamicPlayFile playFile = new DynamicPlayFile();
        DynamicArea dynamicArea = playFile.createArea(x, y, width, height, areaId);

        // Add multiple images & texts to the same dynamic area
        for (Map<String, Object> media : mediaItems) {
            // A missing type throws NullPointerException at toLowerCase, after the area has
            // already been cleared.
            String type = (String) media.get("type");

            switch (type.toLowerCase()) {
                case "image":
                    String imagePath = (String) media.get("image_path");
                    int imageStayTime = ((Double) media.get("duration")).intValue();

                    dynamicArea.addImage(imagePath).stayTime(imageStayTime);
                    break;
                case "text":
                    String textContent = (String) media.get("text_content");
                    String fontName = (String) media.get("font_name");
                    int fontSize = ((Double) media.get("font_size")).intValue();
                    String fontColor = (String) media.get("font_color");
                    String bgColor = (String) media.get("background_color");
                    String hAlign = (String) media.get("horizontal_align");
                    String vAlign = (String) media.get("vertical_align");
                    String fontStyle = (String) media.get("font_style");
                    int animationType = ((Double) media.get("animation_type")).intValue();
                    int animationSpeed = ((Double) media.get("animation_speed")).intValue();
                    int textStayTime = ((Double) media.get("text_duration")).intValue();  // ✅ Stay time from JSON

                    DynamicAreaTextUnit textUnit = dynamicArea.addText(new String[]{textContent});
                    textUnit.stayTime(textStayTime);  // ✅ Use correct text stay time

                    textUnit.setFont(new Y2Font(fontName, fontSize));
                    textUnit.fgColor(Color.decode(fontColor));
                    textUnit.bgColor(Color.decode(bgColor));

                    if ("BOLD".equalsIgnoreCase(fontStyle)) {
                        textUnit.setFont(textUnit.getFont().bold());
                    }

                    switch (hAlign.toUpperCase()) {
                        case "LEFT":
                            textUnit.setHorizontalAlignment(AlignmentType.NEAR);
                            break;
                        case "RIGHT":
                            textUnit.setHorizontalAlignment(AlignmentType.FAR);
                            break;
                        default:
                            textUnit.setHorizontalAlignment(AlignmentType.CENTER);
                            break;
                    }

                    switch (vAlign.toUpperCase()) {
                        case "TOP":
                            textUnit.setVerticalAlignment(AlignmentType.NEAR);
                            break;
                        case "BOTTOM":
                            textUnit.setVerticalAlignment(AlignmentType.FAR);
                            break;
                        default:
                            textUnit.setVerticalAlignment(AlignmentType.CENTER);
                            break;
                    }

                    textUnit.animation(animationType, animationSpeed);
                    break;
                default:
                    System.out.println("❌ ERROR: Unsupported media type: " + type);
                    // An unsupported type returns after the area was cleared and before write, so
                    // the area is left empty and nothing is thrown.
                    return;
            }
        }

        // Write the updated file
        dynamicManager.write(playFile);

        System.out.println("✅ Multiple Images & Texts Displayed Sequentially in Dynamic Area!");
    }

    /**
     * Prints and returns a message built from the boolean result. The mode name comes from a
     * comparison with NORMAL, so any other value is reported as SYNC. A Y2Exception becomes a
     * message too.
     */
    public static String switchPlayMode(Y2Screen screen, SwitchPlayModeCmd.PlayType playType) {
        try {
            System.out.println("🔄 Attempting to switch play mode to: " + playType);
            boolean success = screen.switchPlayMode(playType);

            if (success) {
                String message = "✅ Successfully switched to " +
                        (playType == SwitchPlayModeCmd.PlayType.NORMAL ? "NORMAL" : "SYNC") + " mode";
                System.out.println(message);
                return message;
            } else {
                String message = "❌ Failed to switch to " +
                        (playType == SwitchPlayModeCmd.PlayType.NORMAL ? "NORMAL" : "SYNC") + " mode";
                System.out.println(message);
                return message;
            }
        } catch (Y2Exception e) {
            String message = "❌ ERROR: Failed to switch play mode - " + e.getMessage();
            System.out.println(message);
            return message;
        }
    }

    public static String getPlayMode(Y2Screen screen) throws Exception {
        System.out.println("🔍 Getting current play mode...");
        try {
            // A PropertyType with only the player mode field set is sent as a ReadPropertiesCmd on
            // the controller. When the reply is OK, its value is read as a map and the
            // "playermode" entry is returned, or "unknown" when that entry is missing or the reply
            // is not OK.
            PropertyType property = new PropertyType();
            property.setPlayerMode("");

            Y2ReplyCmd cmd = new ReadPropertiesCmd(property).accept(screen.getController());
            if (cmd.isOk()) {
                // The reply value is cast to a map with no check. Any other type throws
                // ClassCastException, which the catch below prints and rethrows.
                @SuppressWarnings("unchecked")
                Map<String, Object> properties = (Map<String, Object>) cmd.getValue();
                String mode = (String) properties.get("playermode");
                System.out.println("✅ Current play mode: " + mode);
                return mode != null ? mode : "unknown";
            } else {
                System.out.println("❌ ERROR: Could not retrieve play mode from controller");
                return "unknown";
            }
        } catch (Exception e) {
            // Errors are printed and rethrown, so main's outer catch also prints a stack trace.
            System.out.println("❌ ERROR: Failed to get play mode - " + e.getMessage());
            throw e;
        }
    }

    private static void displayMultipleTextAreas(Y2Screen screen, String json) throws Exception {
        System.out.println("Displaying Multiple Text Areas...");
        // Parses a JSON list and turns each object into a text area with one styled page, all
        // inside program 1, then writes and plays that one program. An empty list [] writes and
        // plays program 1 with no areas.
        List<Map<String, Object>> textAreas = new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {
        }.getType());

        ProgramPlayFile programPlayFile = new ProgramPlayFile(1);

        // Keys match sendMultipleTextPrograms without program_no and duration, so these areas get
        // no stay time.
        for (Map<String, Object> textAreaData : textAreas) {
            int x = ((Double) textAreaData.get("x")).intValue();
            int y = ((Double) textAreaData.get("y")).intValue();
            int width = ((Double) textAreaData.get("width")).intValue();
            int height = ((Double) textAreaData.get("height")).intValue();
            String text = (String) textAreaData.get("text");
            String fontName = (String) textAreaData.get("font_name");
            int fontSize = ((Double) textAreaData.get("font_size")).intValue();
            String fgColor = (String) textAreaData.get("font_color");
            String bgColor = (String) textAreaData.get("bg_color");
            String hAlign = (String) textAreaData.get("h_align");
            String vAlign = (String) textAreaData.get("v_align");
            String fontStyle = (String) textAreaData.get("font_style");
            int animationType = ((Double) textAreaData.get("animation_type")).intValue();
            int animationSpeed = ((Double) textAreaData.get("animation_speed")).intValue();

            TextArea textArea = new TextArea(x, y, width, height);

            Y2Font font = new Y2Font(fontName, fontSize);
            // Same style rule as displayText: BOLD replaces the font, ITALIC changes it in place,
            // and anything else keeps it plain.
            if ("BOLD".equalsIgnoreCase(fontStyle)) {
                font = font.bold();
            }
            if ("ITALIC".equalsIgnoreCase(fontStyle)) {
                font.setStyle(Y2FontStyle.italic());
            }

            TextAreaTextPage page = textArea.addTextSection(text);
            page.setFont(font);
            page.fgColor(Color.decode(fgColor));
            page.bgColor(Color.decode(bgColor));
            page.setHorizontalAlignment(AlignmentType.valueOf(hAlign.toUpperCase()));
            page.setVerticalAlignment(AlignmentType.valueOf(vAlign.toUpperCase()));
            textArea.animation(animationType, animationSpeed);

            programPlayFile.getAreas().add(textArea);
        }

        // All areas go out in one write and one play, after the whole list has been read.
        screen.play(screen.writePlaylist(programPlayFile), true);
        System.out.println("✅ All Text Areas Displayed!");
    }

    private static void createBulletin(Y2Screen screen, int bulletinId, String name, int x, int y, int width, int height,
                                       String content, String bgColor, String fgColor) throws Exception {
        // Builds a bulletin area with the given ID, name, position, size, colours and content, and
        // writes it through the bulletin manager. Nothing is started here; playBulletin calls the
        // manager's play separately.
        System.out.println("📌 Creating Bulletin Area: " + name);
        Y2BulletinManager bulletinManager = screen.bulletin();

        BulletinArea bulletinArea = new BulletinArea(bulletinId, name, x, y, width, height);
        // The colour setters are chained. Color.decode throws on a malformed colour before write
        // is called, so nothing is written.
        bulletinArea.bgColor(Color.decode(bgColor))
                .fgColor(Color.decode(fgColor))
                .content(content);

        bulletinManager.write(bulletinArea);
        System.out.println("✅ Bulletin Area Created Successfully!");
    }

    private static void playBulletin(Y2Screen screen) throws Exception {
        System.out.println("▶️ Playing Bulletin Content");
        // Takes no ID; the play call goes to the bulletin manager as a whole.
        screen.bulletin().play();
        System.out.println("✅ Bulletin Content Playing");
    }

    private static void stopBulletin(Y2Screen screen) throws Exception {
        System.out.println("⏹ Stopping Bulletin Content");
        // Like play, the stop call takes no ID and is sent to the bulletin manager as a whole.
        screen.bulletin().stop();
        System.out.println("✅ Bulletin Content Stopped");
    }

    private static void deleteBulletin(Y2Screen screen, int bulletinId) throws Exception {
        System.out.println("🗑 Deleting Bulletin Area ID: " + bulletinId);
        // Deletes by the same integer ID that createBulletin passed to BulletinArea.
        screen.bulletin().delete(bulletinId);
        System.out.println("✅ Bulletin Area Deleted");
    }

}
