public class State { // Lo stato del giocatore
    public int direction = 2;     // Verso: 2 destra, 1 sinistra
    public int spriteX, spriteY;  // Angolo in alto a sinistra sullo schermo
    public int spriteWidth = 16, spriteHeight = 24;
    public int surface;           // Scritto da Level.update
}
