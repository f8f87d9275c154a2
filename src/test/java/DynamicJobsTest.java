/*
 * Checks the commands that write dynamic areas: a table split into one area per cell, a single
 * cell rewrite, clearing, and areas built from lists of images, texts or both. The shared TABLE,
 * CELL and TEXT arguments are varied one entry at a time through with() or String.replace. Each
 * test reads the areas the controller keeps by id. assertHas demands that arrays match in length,
 * so a units list must hold exactly the units shown.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.List;

import org.junit.jupiter.api.Test;

class DynamicJobsTest extends StandInTest {

    /**
     * Columns are 40 and 60 wide and rows are 10 and 20 high. The cells come row by row, with |
     * between rows and commas between cells.
     */
    static final String[] TABLE = {"create_table", "0", "0", "40,60", "10,20", "A,B|C,D", "2", "Arial", "8", "#00FF00",
            "LEFT", "BOTTOM", "0", "0"};
    /**
     * Rewrites cell id 2 at the column and row it has in TABLE, with new text Z, white colour, and
     * animation 1 at speed 3.
     */
    static final String[] CELL = {"update_table_cell", "2", "40", "0", "60", "10", "Z", "2", "Arial", "9", "#FFFFFF",
            "RIGHT", "TOP", "1", "3"};
    static final String TEXT = "text_content:'One',font_name:'Arial',font_size:8,font_color:'#FF0000',"
            + "background_color:'#0000FF',horizontal_align:'left',vertical_align:'bottom',font_style:'bold',"
            + "animation_type:0,animation_speed:0,text_duration:5";

    @Test
    void createTableWritesOneAreaPerCellShrunkByThePadding() {
        run(TABLE);
        // Ids run 1 to 4 in row order A, B, C, D, and the controller's TreeMap keeps them sorted.
        assertEquals(List.of(1, 2, 3, 4), List.copyOf(controller.state.dynamicAreas.keySet()));
        // The cells share these values: #00FF00 arrives as 65280, LEFT gives NEAR, BOTTOM gives
        // FAR, and stayTime is Integer.MAX_VALUE.
        String unit = "units:[{type:'text',texts:['%s'],font:{size:8,bold:true},fgColor:65280,"
                + "horizontalAlignment:'NEAR',verticalAlignment:'FAR',stayTime:2147483647}]";
        // Each cell keeps its column and row start but is 2 smaller each way. For example, B
        // starts at 40,0 and is 60-2 by 10-2, giving 58 by 8.
        assertHas("{x:0,y:0,width:38,height:8," + String.format(unit, "A") + "}", controller.state.dynamicAreas.get(1));
        assertHas("{x:40,y:0,width:58,height:8," + String.format(unit, "B") + "}", controller.state.dynamicAreas.get(2));
        assertHas("{x:0,y:10,width:38,height:18," + String.format(unit, "C") + "}", controller.state.dynamicAreas.get(3));
        assertHas("{x:40,y:10,width:58,height:18," + String.format(unit, "D") + "}", controller.state.dynamicAreas.get(4));
    }

    @Test
    void updateTableCellReplacesOnlyThatCell() {
        run(TABLE);
        String first = controller.state.dynamicAreas.get(1).toString();
        run(CELL);
        // The same 2 comes off the 60 by 10 cell. The last two arguments become animation type 1
        // and speed 3, and stayTime is 0 instead of the table's Integer.MAX_VALUE.
        assertHas("{id:2,x:40,y:0,width:58,height:8,units:[{texts:['Z'],font:{size:9,bold:false},fgColor:16777215,"
                + "animationType:1,animationSpeed:3,stayTime:0}]}", controller.state.dynamicAreas.get(2));
        // Areas are stored by id, so area 2 is replaced and the other three stay exactly as they
        // were.
        assertEquals(4, controller.state.dynamicAreas.size());
        assertEquals(first, controller.state.dynamicAreas.get(1).toString());
    }

    @Test
    void clearAllDynamicAreasRemovesThemAll() {
        run(TABLE);
        assertTrue(run("clear_all_dynamic_areas").endsWith("✅ All Dynamic Areas Cleared Successfully!\n"));
        assertTrue(controller.state.dynamicAreas.isEmpty());
    }

    @Test
    void multipleImagesAreSentInOrderWithTheirDurations() throws Exception {
        picture("a.png", Color.RED);
        picture("b.png", Color.BLUE);
        // The area's stay_time of 9 does not reach the units; each picture takes its own duration
        // as stayTime.
        run("update_dynamic_area_multiple_images", "{area_id:5,x:1,y:2,width:32,height:16,stay_time:9,"
                + "images:[{image_path:'a.png',duration:3},{image_path:'b.png',duration:4}]}");
        assertHas("{id:5,x:1,y:2,width:32,height:16,units:[{type:'picture',file:'a.png',stayTime:3},"
                + "{type:'picture',file:'b.png',stayTime:4}]}", controller.state.dynamicAreas.get(5));
        // Files are sent Base64-encoded under their path. The controller attaches the request's
        // files to every area it stores.
        assertEquals(base64("b.png"), controller.state.dynamicAreas.get(5).getAsJsonObject("files").get("b.png").getAsString());
    }

    @Test
    void multipleTextsKeepEachTextsStyle() {
        run("update_dynamic_area_multiple_texts", "{area_id:6,x:0,y:0,width:64,height:16,texts:[{" + TEXT + "},{"
                + TEXT.replace("'One'", "'Two'").replace("text_duration:5", "text_duration:8") + "}]}");
        assertHas("{id:6,units:[{texts:['One'],stayTime:5,fgColor:16711680,bgColor:255,font:{size:8}},"
                + "{texts:['Two'],stayTime:8}]}", controller.state.dynamicAreas.get(6));
    }

    @Test
    void imagesAndTextsMixUnitsAndAnUnknownTypeLeavesTheAreaCleared() throws Exception {
        picture("a.png", Color.RED);
        // Upper-case IMAGE is accepted and becomes a picture unit.
        String area = "{area_id:7,x:0,y:0,width:64,height:16,media:[{type:'IMAGE',image_path:'a.png',duration:2},"
                + "{type:'text'," + TEXT + "}]}";
        run("update_dynamic_area_multiple_images_texts", area);
        assertHas("{id:7,units:[{type:'picture',file:'a.png',stayTime:2},{type:'text',texts:['One'],stayTime:5}]}",
                controller.state.dynamicAreas.get(7));
        // Area 7 from the first run is gone afterwards: the refused request removed it without
        // writing it anew.
        assertTrue(run("update_dynamic_area_multiple_images_texts", area.replace("'text'", "'audio'"))
                .endsWith("❌ ERROR: Unsupported media type: audio\n"));
        assertTrue(controller.state.dynamicAreas.isEmpty());
    }

    @Test
    void alignmentWordsMapToNearCenterFarAndOnlyTableCellsAndBoldTextsAreBold() {
        // Indexes 10 and 11 of TABLE are the alignments: right gives FAR and top gives NEAR, and
        // table cells stay bold.
        run(with(with(TABLE, 10, "right"), 11, "top"));
        assertHas("{units:[{horizontalAlignment:'FAR',verticalAlignment:'NEAR',font:{bold:true}}]}",
                controller.state.dynamicAreas.get(1));
        // In CELL the alignments sit at indexes 11 and 12. Both centre and middle give CENTER, and
        // a rewritten cell is not bold.
        run(with(with(CELL, 11, "centre"), 12, "middle"));
        assertHas("{units:[{horizontalAlignment:'CENTER',verticalAlignment:'CENTER',font:{bold:false}}]}",
                controller.state.dynamicAreas.get(2));
        run("update_dynamic_area_multiple_texts", "{area_id:6,x:0,y:0,width:64,height:16,texts:[{" + TEXT + "},{"
                + TEXT.replace("'left'", "'right'").replace("'bottom'", "'top'").replace("'bold'", "'plain'") + "}]}");
        // Each text unit keeps its own style: font_style bold gives a bold unit and plain does
        // not.
        assertHas("{units:[{horizontalAlignment:'NEAR',verticalAlignment:'FAR',font:{bold:true}},"
                + "{horizontalAlignment:'FAR',verticalAlignment:'NEAR',font:{bold:false}}]}",
                controller.state.dynamicAreas.get(6));
    }
}
