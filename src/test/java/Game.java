import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import static org.junit.Assert.assertTrue;

/** Avvia il gioco nel runtime del telefono e muove il giocatore per i test. */
class Game {
    static NewProject midlet;
    static GameCanvas canvas;

    static void start() {
        if (!(MIDletBridge.getCurrentMIDlet() instanceof NewProject)) Headless.main(new String[] {"--appclassloader", "system", "NewProject"});
        midlet = (NewProject) MIDletBridge.getCurrentMIDlet();
        canvas = midlet.gameCanvas;
        waitFor(() -> midlet.display.getCurrent() == canvas);
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            LockSupport.parkNanos(2000000); // Riprovo fra 2 ms
        }
    }

    // Tiene il ciclo nel conto alla rovescia, finito il tick in corso
    static void hold() {
        waitFor(() -> {
            if (GameCanvas.countdown >= 0) GameCanvas.countdown = Integer.MIN_VALUE;
            return GameCanvas.countdown > Integer.MIN_VALUE && GameCanvas.countdown < 0;
        });
    }

    // Giocatore con la x del mondo e i piedi dati, vista spostata di 40
    static void place(int worldX, int feet, int direction) {
        canvas.scrollX = -40; canvas.state.spriteX = worldX - 40;
        canvas.state.spriteY = feet - canvas.state.spriteHeight; canvas.state.direction = direction;
    }

    static int worldX() { return canvas.state.spriteX - canvas.scrollX; }

    static int feet() { return canvas.state.spriteY + canvas.state.spriteHeight; }

    static void key(int action, boolean down) {
        int code = canvas.getKeyCode(action);
        if (down) MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
        else MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
    }
}
