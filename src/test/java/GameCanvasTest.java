/*
 * Drives the live game through the emulator, one behaviour per test. Setup parks the loop in its
 * countdown, restarts the player and clears frameDelay. Each test then presses keys, sets
 * countdown to 60 to release the loop, and polls until positions change.
 */
import javax.microedition.lcdui.Canvas;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.*;

public class GameCanvasTest {
    GameCanvas canvas;

    @Before public void start() {
        Game.start();
        canvas = Game.canvas;
        // Holding first keeps a tick from moving the player while restart and the frameDelay reset
        // are applied.
        Game.hold();
        canvas.restart();
        canvas.frameDelay = 0;
    }

    @After public void releaseKeys() { canvas.keys = 0; }

    @Test public void walkingRightMovesAndScrolls() {
        Game.key(Canvas.RIGHT, true);
        // 60 lets the very next pass of the loop call tick.
        GameCanvas.countdown = 60;
        Game.waitFor(() -> canvas.scrollX < 0);
        assertTrue(Game.worldX() > canvas.getWidth() / 2);
        assertEquals(2, canvas.state.direction);
    }

    @Test public void higherZoneStopsTheWalk() {
        Game.key(Canvas.RIGHT, true);
        GameCanvas.countdown = 60;
        // Once the right side passes 110, more than ten further ticks must leave it at or before
        // 120 with the feet still on 150.
        Game.waitFor(() -> Game.worldX() + canvas.state.spriteWidth > 110);
        int alive = canvas.alive;
        Game.waitFor(() -> canvas.alive > alive + 10);
        assertTrue(Game.worldX() + canvas.state.spriteWidth <= 120);
        assertEquals(150, Game.feet());
    }

    @Test public void jumpRisesAndLands() {
        Game.key(Canvas.FIRE, true);
        GameCanvas.countdown = 60;
        Game.waitFor(() -> canvas.gameState == 1);
        Game.key(Canvas.FIRE, false);
        // Feet under 110 show a rise of over 40 of the 48 pixels a jump can reach from ground 150.
        Game.waitFor(() -> Game.feet() < 110);
        Game.waitFor(() -> canvas.gameState == 0 && Game.feet() == 150);
        assertEquals(1, canvas.level.isOnZone());
    }

    @Test public void obstacleRowSendsBackToStart() {
        // Walking right from zone 1 reaches the obstacle, where groundAt returns -1, so the fall
        // ends in a restart at world x 0.
        Game.place(180, 130, 2);
        canvas.level.zoneIndex = 1;
        Game.key(Canvas.RIGHT, true);
        GameCanvas.countdown = 60;
        Game.waitFor(() -> Game.feet() > 150);
        Game.key(Canvas.RIGHT, false);
        Game.waitFor(() -> Game.worldX() == 0 && Game.feet() == 150 && canvas.scrollX == 0);
    }

    @Test public void surfaceCodeFourResetsSpeedAndTime() {
        // Stepping from zone 4 into zone 5 applies its code 4, which the test expects to clear
        // frameDelay and reset the time.
        Game.place(370, 140, 2);
        canvas.level.zoneIndex = 4;
        canvas.frameDelay = 3;
        canvas.alive = 10000;
        Game.key(Canvas.RIGHT, true);
        GameCanvas.countdown = 60;
        Game.waitFor(() -> canvas.frameDelay == 0);
        assertEquals(5, canvas.level.zoneIndex);
        assertTrue(canvas.alive < 10000);
    }
}
