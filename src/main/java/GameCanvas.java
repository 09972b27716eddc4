/*
 * Runs a MIDP platform game on a canvas whose own thread loops forever, first counting 60 passes
 * as an on-screen countdown and then calling tick on each pass. tick reads the key bits set by
 * keyPressed and keyReleased, moves the player in State by asking Level about edges, walls and
 * ground, recentres the horizontal scroll and finally lets Level update. paint draws every zone
 * and the player from that same shared state. The static countdown is read and reset from outside
 * the loop, so restarting it replays the countdown.
 */
import javax.microedition.lcdui.*;

public class GameCanvas extends Canvas implements Runnable, CommandListener {
    public static int countdown;        // Tick dall'ultimo (ri)avvio
    public NewProject midlet;
    public Level level;
    public State state = new State();
    public int scrollX, scrollY;        // Scostamento della vista
    public int frameDelay, alive, animFrame, gameState, hitCounter;
    public boolean running = true;
    public int keys;                    // Tasti premuti, un bit per azione

    public GameCanvas(NewProject midlet) {
        this.midlet = midlet;
        level = new Level(this);
        restart(); // Metto il giocatore all'inizio
        addCommand(new Command("Exit", Command.EXIT, 1));
        setCommandListener(this);
        new Thread(this).start(); // Avvio il ciclo di gioco
    }

    public void restart() {
        state.spriteX = Level.zones[0][0]; scrollX = 0;
        state.spriteY = Level.zones[0][2] - state.spriteHeight + scrollY; // Piedi sul terreno
    }

    public void run() {
        while (running) {
            // The increment happens after the comparison, so the first 60 passes only count and
            // tick runs from the pass where countdown was already 60.
            if (countdown++ >= 60) tick(); // Prima il conto alla rovescia
            repaint();
            // Passes take 50 ms during the countdown and 50 * (1 + frameDelay) after it, so a
            // frameDelay of 3 slows each tick to 200 ms.
            try { Thread.sleep(countdown < 60 ? 50 : 50 * (1 + frameDelay)); } catch (InterruptedException e) { }
        }
    }

    private void tick() {
        short[][] z = Level.zones;
        // wx is the world x: scrollX is never positive, so the world x equals the screen x minus
        // the scroll.
        int wx = state.spriteX - scrollX, zi = level.zoneIndex, dx = 0;
        if ((keys & 1 << LEFT) != 0) {
            state.direction = 1;
            // The step of 3 is refused only when it crosses the current zone's left edge and
            // canDropLeft returns 1; zone 0 has no earlier zone, so it never blocks.
            if (zi < 1 || wx - 3 >= z[zi][0] || level.canDropLeft() != 1) dx = -3; // Fine zona: la precedente e' piu' alta
        } else if ((keys & 1 << RIGHT) != 0) {
            state.direction = 2;
            if (zi >= z.length - 1 || wx + state.spriteWidth + 3 <= z[zi][1] || level.canDropRight() != 1) dx = 3;
        }
        if (dx != 0) {
            state.spriteX += dx;
            // Returning 1 undoes the step, so the legs animate only on moves that are kept.
            if (level.checkFall() == 1) state.spriteX -= dx; // Un muro
            else animFrame ^= 1;
        }
        // A jump starts only from the idle state with isOnZone returning 1, so holding UP or FIRE
        // in mid-air does nothing.
        if ((keys & (1 << UP | 1 << FIRE)) != 0 && gameState == 0 && level.isOnZone() == 1) { gameState = 1; hitCounter = 0; }
        if (gameState == 1) { // Salita del salto
            state.spriteY -= 4;
            // The rise is 4 pixels per tick for at most 12 ticks, that is 48 pixels, and ends
            // sooner when findZoneAt returns 1.
            if (++hitCounter >= 12 || level.findZoneAt() == 1) gameState = 0;
        } else if (level.isOnZone() == 0) { // Caduta
            // The ground is probed under the leading edge: the left side when facing left, the
            // right side (x + width) when facing right.
            int g = level.groundAt(state.spriteX - scrollX + (state.direction == 2 ? state.spriteWidth : 0));
            state.spriteY += 4;
            // g is a world height, so the feet snap onto it; with no ground, the player restarts
            // only after dropping below the bottom of the screen.
            if (g != -1 && state.spriteY - scrollY + state.spriteHeight >= g) state.spriteY = g - state.spriteHeight + scrollY;
            else if (g == -1 && state.spriteY > getHeight()) restart();
        }
        wx = state.spriteX - scrollX; // Scorro la vista
        // This keeps the player at half the screen width once past it: width 240 and wx 150 give
        // scrollX -30. Clamping at 0 stops the view from scrolling left of the world start.
        scrollX = Math.min(0, getWidth() / 2 - wx);
        state.spriteX = wx + scrollX;
        alive++;
        level.update();
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF); g.fillRect(0, 0, getWidth(), getHeight());
        for (int i = 0; i < Level.zones.length; i++) {
            short[] r = Level.zones[i];
            g.setColor(r[3] == 3 ? 0xFF0000 : 0x008000); // Ostacolo in rosso
            g.fillRect(r[0] + scrollX, r[2] + scrollY, r[1] - r[0], getHeight());
        }
        int x = state.spriteX, y = state.spriteY, w = state.spriteWidth, h = state.spriteHeight;
        g.setColor(0x0000FF); g.fillRect(x, y, w, h - 6);
        g.fillRect(x + 2 + animFrame * 3, y + h - 6, 4, 6); g.fillRect(x + w - 6 - animFrame * 3, y + h - 6, 4, 6); // Gambe
        g.setColor(0xFFFFFF); g.fillRect(state.direction == 2 ? x + w - 6 : x + 2, y + 4, 4, 4); // Occhio
        g.setColor(0);
        // During the countdown this shows 3 for counts 0 to 19, 2 for 20 to 39 and 1 for 40 to 59.
        g.drawString(countdown < 60 ? "" + (3 - countdown / 20) : "Tempo " + alive, 2, 2, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Each game action sets its own bit, so several keys can be held at once.
     */
    protected void keyPressed(int keyCode) { keys |= 1 << getGameAction(keyCode); }

    protected void keyReleased(int keyCode) { keys &= ~(1 << getGameAction(keyCode)); }

    public void commandAction(Command c, Displayable d) {
        // The loop stops after its current pass, once the sleep ends.
        running = false; // Fermo il ciclo
        midlet.quit();
    }
}
