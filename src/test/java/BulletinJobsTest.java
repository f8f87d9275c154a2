/*
 * Checks the bulletin commands of MercurySDK. Each test runs one command as guest through the
 * inherited run helper. It then reads the bulletins map and the play flag that the controller
 * keeps.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BulletinJobsTest extends StandInTest {

    @Test
    void createBulletinSendsTheAreaWithDefaultOrGivenColours() {
        run("create_bulletin", "3", "News", "0", "48", "128", "16", "Open today");
        // With no colour arguments the area gets background 0 and foreground 16777215, which is
        // 0xFFFFFF.
        assertHas("{id:3,name:'News',x:0,y:48,width:128,height:16,content:'Open today',bgColor:0,fgColor:16777215}",
                controller.state.bulletins.get(3));
        // Sending id 3 again replaces the stored entry. The hex colours arrive as ints: #0000FF as
        // 255 and #FFFF00 as 16776960.
        run("create_bulletin", "3", "News", "0", "48", "128", "16", "Closed", "#0000FF", "#FFFF00");
        assertHas("{content:'Closed',bgColor:255,fgColor:16776960}", controller.state.bulletins.get(3));
        // Six parameters are one short, so id 4 is never stored and the count below stays at one.
        assertEquals("❌ ERROR: Missing parameters for create_bulletin.\n",
                run("create_bulletin", "4", "News", "0", "48", "128", "16"));
        assertEquals(1, controller.state.bulletins.size());
    }

    @Test
    void playBulletinStartsTheBulletins() {
        assertTrue(run("play_bulletin").endsWith("✅ Bulletin Content Playing\n"));
        assertTrue(controller.state.bulletinsPlaying);
    }

    @Test
    void stopBulletinStopsThem() {
        controller.state.bulletinsPlaying = true;
        assertTrue(run("stop_bulletin").endsWith("✅ Bulletin Content Stopped\n"));
        assertFalse(controller.state.bulletinsPlaying);
    }

    @Test
    void deleteBulletinRemovesItAndAnUnknownIdIsRefused() {
        run("create_bulletin", "3", "News", "0", "48", "128", "16", "Open today");
        assertTrue(run("delete_bulletin", "3").endsWith("✅ Bulletin Area Deleted\n"));
        assertTrue(controller.state.bulletins.isEmpty());
        // The controller now refuses id 3. The SDK prints only its progress line, with neither
        // success nor error text.
        assertEquals("🗑 Deleting Bulletin Area ID: 3\n", run("delete_bulletin", "3"));
    }
}
