/*
 * Checks each Level query against the fixed layout, with the loop held in its countdown and the
 * player set directly by Game.place. Feet and probe x values sit one pixel on either side of each
 * boundary, so every assert pins down the exact comparison a query makes.
 */
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;

public class LevelTest {
    GameCanvas canvas;
    Level level;

    @Before public void start() {
        Game.start();
        canvas = Game.canvas;
        level = canvas.level;
        Game.hold();
    }

    @Test public void groundAtSkipsObstaclesAndGroundAboveTheFeet() {
        Game.place(0, 140, 2);
        assertEquals(150, level.groundAt(50));
        assertEquals(0, level.zoneIndex);
        // At x 120 two zones meet, and the earlier zone's ground is the one returned.
        assertEquals(150, level.groundAt(120)); // il primo vince sul bordo
        assertEquals(-1, level.groundAt(220)); // ostacolo
        Game.place(0, 151, 2);
        // Feet one pixel below ground 150 make that ground count as above the player, so nothing
        // is found.
        assertEquals(-1, level.groundAt(50));
    }

    @Test public void checkFallOnlyPastNinePixels() {
        Game.place(110, 139, 2);
        // One pixel of feet height flips the result: 139 gives 0 and 140 gives 1.
        assertEquals(0, level.checkFall());
        Game.place(110, 140, 2);
        assertEquals(1, level.checkFall());
        Game.place(120, 140, 1);
        assertEquals(1, level.checkFall());
    }

    @Test public void canDropWhereTheNeighbourStandsHigher() {
        level.zoneIndex = 0;
        Game.place(100, 150, 2);
        // The same x gives 1 with the feet on 150 and 0 with them at 130.
        assertEquals(1, level.canDropRight());
        Game.place(100, 130, 2);
        assertEquals(0, level.canDropRight());
        level.zoneIndex = 5;
        Game.place(405, 150, 1);
        assertEquals(1, level.canDropLeft());
        Game.place(405, 140, 1);
        assertEquals(0, level.canDropLeft());
    }

    @Test public void isOnZoneNeedsTheFeetExactlyOnTheGround() {
        level.zoneIndex = 0;
        Game.place(50, 150, 2);
        // Only feet exactly on 150 count; one pixel lower or higher both give 0.
        assertEquals(1, level.isOnZone());
        Game.place(50, 151, 2);
        assertEquals(0, level.isOnZone());
        Game.place(50, 149, 1);
        assertEquals(0, level.isOnZone());
    }

    @Test public void findZoneAtComparesTheTopWithColumnFour() {
        Game.place(0, canvas.state.spriteHeight, 2);
        // The top of the sprite at screen y 0 gives 1, and at y 1 gives -1.
        assertEquals(1, level.findZoneAt());
        Game.place(0, canvas.state.spriteHeight + 1, 1);
        assertEquals(-1, level.findZoneAt());
    }

    @Test public void updateTakesTheLastMatchingZoneAndSkipsObstacles() {
        level.zoneIndex = 0;
        canvas.state.surface = -1;
        Game.place(206, 160, 2); // sull'ostacolo
        // Over the obstacle, neither zoneIndex nor surface changes.
        level.update();
        assertEquals(0, level.zoneIndex);
        assertEquals(-1, canvas.state.surface);
        canvas.frameDelay = 0;
        canvas.alive = 99;
        // At x 466 both zones 5 and 6 match: zone 6 becomes current, zone 5's code 4 zeroes the
        // time and zone 6's code 5 sets frameDelay to 3.
        Game.place(466, 150, 2); // sonda sul bordo fra le zone 5 e 6
        level.update();
        assertEquals(6, level.zoneIndex);
        assertEquals(0, canvas.state.surface);
        assertEquals(0, canvas.alive); // codice 4 della zona 5
        assertEquals(3, canvas.frameDelay); // codice 5 della zona 6
    }

    /**
     * Codes 1 and 2 raise frameDelay to 1 and then 2, but once it is 3 neither lowers it nor
     * touches the time.
     */
    @Test public void codeThreeDelayStaysAgainstCodesOneAndTwo() {
        canvas.frameDelay = 0;
        Game.place(140, 130, 1);
        level.update();
        assertEquals(1, canvas.frameDelay); // codice 1
        Game.place(260, 130, 1);
        level.update();
        assertEquals(2, canvas.frameDelay); // codice 2
        canvas.frameDelay = 3;
        canvas.alive = 99;
        Game.place(140, 130, 1);
        level.update();
        Game.place(260, 130, 2);
        level.update();
        assertEquals(3, canvas.frameDelay);
        assertEquals(99, canvas.alive);
    }
}
