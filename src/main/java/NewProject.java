import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class NewProject extends MIDlet {
   public Display display;
   public GameCanvas gameCanvas = null;

   public NewProject() {
      try {
         display = Display.getDisplay(this); // Prendo l'instanza del dispaly
         if(gameCanvas == null){ // Se non l'ho ricevuto lo rifaccio
            gameCanvas = new GameCanvas(this); // Ne creo una nuova GameCanvas
         }
      } catch (Exception e) { }
   }

   public void startApp() {
      // Reset on every start, including a resume after pause.
      GameCanvas.countdown = 0; // Mi occoro del conto alla rovescia
      display.setCurrent(gameCanvas); // Richiamo l'oggetto GameCanvas
   }

   public void pauseApp() { }

   public void destroyApp(boolean unconditional) {
      System.gc(); // Faccio un GarbageCollecting
      display.setCurrent(null); // Ritorno il null all'oj Dispaly
   }

   /**
    * destroyApp runs here first because the platform does not call it after notifyDestroyed.
    */
   public void quit() {
      destroyApp(true); // Faccio il destroyApp
      notifyDestroyed(); // Lo notifico
   }
}
