/*
 * Checks the MIDlet lifecycle through the emulator bridge: startup shows the canvas, pause and
 * resume restart the countdown, and Exit stops the loop and discards the MIDlet.
 */
import javax.microedition.lcdui.Command;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import static org.junit.Assert.*;

public class NewProjectTest {
    @Before public void start() { Game.start(); }

    @Test public void startShowsTheGameCanvas() {
        assertNotNull(Game.canvas);
        assertSame(Game.canvas, Game.midlet.display.getCurrent());
    }

    @Test public void resumeCountsDownAgain() throws Exception {
        // Waiting past 20 makes a reset to a low count visible.
        Game.waitFor(() -> GameCanvas.countdown > 20);
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        access.pauseApp();
        access.startApp();
        assertTrue(GameCanvas.countdown < 20);
    }

    @Test public void exitDestroysTheMidlet() {
        // The command goes through the emulator's display access, so it reaches the canvas's own
        // listener.
        MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(new Command("Exit", Command.EXIT, 1), Game.canvas);
        assertFalse(Game.canvas.running);
        assertNotSame(Game.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
