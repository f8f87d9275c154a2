/*
 * Checks the commands that set or read the controller's own settings, restart or reset it, and
 * capture its screen. Each test runs MercurySDK as guest, then reads fields of the controller's
 * State or presets them first. The capture test also reads back the PNG that the SDK saved to the
 * working directory.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import com.google.gson.JsonObject;

import org.junit.jupiter.api.Test;

class ControllerJobsTest extends StandInTest {

    @Test
    void syncTimeSetsTheControllersClock() {
        // A new State's clock starts at a fixed point many years back. Its offset from now
        // therefore exceeds a year until sync_time sends the local time.
        assertTrue(controller.state.clockOffset.abs().toDays() > 365);
        assertEquals("✅ Time synchronized.\n", run("sync_time"));
        // Afterwards the offset is only the time the command took, well under a minute.
        assertTrue(controller.state.clockOffset.abs().getSeconds() < 60);
    }

    @Test
    void changeBrightnessSetsItOrReportsTheMissingValue() {
        assertEquals("✅ Brightness set to: 40\n", run("change_brightness", "40"));
        assertEquals(40, controller.state.brightness);
        assertEquals("❌ ERROR: Missing brightness value.\n", run("change_brightness"));
    }

    @Test
    void changeScreenSizeIsShownFromTheNextLoginOn() {
        assertEquals("✅ Screen size updated successfully!\n", run("change_screen_size", "96", "32"));
        assertTrue(run("get_parameters").endsWith("Width: 96\nHeight: 32\n"));
        // The controller refuses a width of 0, which the SDK reports as a failure. A non-number
        // gets its own message, and both calls leave the width at 96.
        assertEquals("❌ Failed to update screen size.\n", run("change_screen_size", "0", "32"));
        assertEquals("❌ ERROR: Width and height must be valid integers.\n", run("change_screen_size", "96", "x"));
        assertEquals(96, controller.state.width);
    }

    @Test
    void toggleScreenPowerTurnsItOnOnlyForOn() {
        // The word of is not on, so the screen goes off; ON in capitals turns it back on.
        assertEquals("✅ Screen turned OFF successfully!\n", run("toggle_screen_power", "of"));
        assertFalse(controller.state.powerOn);
        assertEquals("✅ Screen turned ON successfully!\n", run("toggle_screen_power", "ON"));
        assertTrue(controller.state.powerOn);
    }

    @Test
    void lockScreenLocksIt() {
        assertEquals("✅ Screen locked successfully!\n", run("lock_screen"));
        assertTrue(controller.state.locked);
    }

    @Test
    void unlockScreenUnlocksIt() {
        controller.state.locked = true;
        assertEquals("✅ Screen unlocked successfully!\n", run("unlock_screen"));
        assertFalse(controller.state.locked);
    }

    @Test
    void getScreenStateShowsTheControllersState() {
        controller.state.brightness = 7;
        controller.state.bulletins.put(2, new JsonObject());
        // The seconds are left open because the clock keeps running from its start value.
        // bulletins shows the key 2 put in directly, and the other values are a new State's
        // defaults.
        assertTrue(run("get_screen_state").matches("✅ Screen State: \\{power=on, brightness=7, width=128, height=64, "
                + "locked=false, playMode=normal, clock=2000-01-01 00:00:\\d\\d, playlist=none, dynamicAreas=\\[\\], "
                + "bulletins=\\[2\\], bulletinsPlaying=false}\n"));
    }

    @Test
    void reloadPropertiesReadsThemAgain() {
        assertEquals("🔄 Reloading properties...\n✅ Properties reloaded successfully!\n", run("reload_properties"));
    }

    @Test
    void restartKeepsPlaylistsAndSettingsButNotDynamicAreas() {
        run(ProgramJobsTest.TEXT);
        run(DynamicJobsTest.TABLE);
        controller.state.brightness = 9;
        // On restart the controller clears only its dynamic areas, so the playlist and brightness
        // 9 remain.
        assertEquals("Restart command sent successfully!\n", run("restart"));
        assertTrue(controller.state.dynamicAreas.isEmpty());
        assertEquals(1, controller.state.playlists.size());
        assertEquals(9, controller.state.brightness);
    }

    @Test
    void resetToFactoryRestoresTheStartStateButNotTheCredentials() {
        run(ProgramJobsTest.TEXT);
        controller.state.brightness = 9;
        // The controller swaps in a new State, so playlists and brightness return to their start
        // values. The username and password it was built with still let the next login through.
        assertEquals("Factory reset command executed successfully!\n", run("reset_to_factory"));
        assertTrue(controller.state.playlists.isEmpty());
        assertEquals(255, controller.state.brightness);
        assertEquals("✅ Connection successful!\n", run("check_connection"));
    }

    @Test
    void getPlayModeReadsItFromTheController() {
        controller.state.playMode = "sync";
        assertEquals("🔍 Getting current play mode...\n✅ Current play mode: sync\nsync\n", run("get_play_mode"));
    }

    @Test
    void switchPlayModeTakesSyncOrFallsBackToNormal() {
        // The controller lowercases the mode it receives, so SYNC is stored as sync. async is not
        // taken and arrives as normal.
        assertTrue(run("switch_play_mode", "SYNC").endsWith("✅ Successfully switched to SYNC mode\n"));
        assertEquals("sync", controller.state.playMode);
        run("switch_play_mode", "async");
        assertEquals("normal", controller.state.playMode);
    }

    @Test
    void captureSavesTheControllersPictureOfItsScreen() throws Exception {
        // Index 2 of TEXT is y, so the red-on-blue text area sits at 1,0 and is 64 by 16. The
        // green 2x2 picture is scaled to fill 64,0 to 95,15.
        run(with(ProgramJobsTest.TEXT, 2, "0"));
        run("update_dynamic_area_multiple_images", "{area_id:1,x:64,y:0,width:32,height:16,stay_time:1,"
                + "images:[{image_path:'" + picture("green.png", Color.GREEN) + "',duration:1}]}");
        assertEquals("Capture successful! Saved at: shot.png\n", run("capture", "shot.png"));
        BufferedImage shot = ImageIO.read(new File("shot.png"));
        assertEquals(128, shot.getWidth());
        // Masking with 0xFFFFFF drops alpha. Point 60,15 is blue background inside the text area,
        // clear of the glyphs; 80,8 lies in the picture; 100,40 is outside every area and stays
        // black.
        assertEquals(0x0000FF, shot.getRGB(60, 15) & 0xFFFFFF);
        assertEquals(0x00FF00, shot.getRGB(80, 8) & 0xFFFFFF);
        assertEquals(0, shot.getRGB(100, 40) & 0xFFFFFF);
        // Where the glyphs of Hi land depends on the font, so the test only asks for one pure red
        // pixel in the text area's top-left 64 by 16.
        boolean red = false;
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 16; y++) {
                red |= (shot.getRGB(x, y) & 0xFFFFFF) == 0xFF0000;
            }
        }
        assertTrue(red);
        // With power off the controller draws nothing over the black screen.
        controller.state.powerOn = false;
        run("capture", "shot.png");
        assertEquals(0, ImageIO.read(new File("shot.png")).getRGB(80, 8) & 0xFFFFFF);
        // A path in a folder that does not exist cannot be written, and the SDK prints an Error
        // line.
        assertTrue(run("capture", "no/such/folder/shot.png").startsWith("Error: "));
    }
}
