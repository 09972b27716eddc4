public class Level {

    public int    timer     		= 0;
    public int    frame     		= 0;
	public int    tileSize 			= 64;
    public int    zoneIndex; 		// La zona in cui sono
    /**
     * Static, so every Level shares it, and it must be filled before any lookup. Each row holds an
     * x range in [0] and [1] and a ground y in [2]. [3] is the surface, where 3 marks an obstacle.
     */
    public static short  [][]zones 				 ;  // L'array bidimensionale per il livello
	public GameCanvas canvas        ;

	public Level(GameCanvas gameCanvas) {
		try {
			canvas = gameCanvas ;
	    	setup();
	    	zoneIndex = 0;
		} catch (Exception ex) {	} // Non faccio niente
	}

	public void setup() { // {x da, x a, terreno y, superficie (3 = ostacolo), codice}
		zones = new short[][] {
			{0, 120, 150, 0, 0}, {120, 200, 130, 0, 1}, {200, 240, 160, 3, 0}, {240, 320, 130, 0, 2},
			{320, 400, 140, 0, 3}, {400, 480, 150, 0, 4}, {480, 560, 150, 0, 5}};
	};

    public void update() { // Questo metodo svolge due compiti: capisce su quale zona sono e aggiorna lo stato in base al tipo di superficie su cui transito
	 try {
		// Every zone is tested, so when several match, the last one sets zoneIndex and surface.
		// Any exception, such as zones being unset, ends the pass silently.
		for (int i = 0; i < zones.length; i++) {
			if(zones[i][3] != 3) { // Controllo se non ho un ostacolo messo (se lo ha non fa nulla)
				if(canvas.state.direction == 2) {
					// World x is spriteX minus scrollX. The probe sits 14 pixels in when direction is
					// 2 and 8 otherwise.
					if (-canvas.scrollX + canvas.state.spriteX + 14 >= zones[i][0] && -canvas.scrollX + canvas.state.spriteX + 14 <= zones[i][1]) { // Controllo sulla orizontale
					 if (-canvas.scrollY + canvas.state.spriteY == zones[i][2] - canvas.state.spriteHeight) { // Controllo sulla verticale
							// Codes 1, 2 and 5 leave frameDelay alone once it is 3. Code 4 always
							// resets frameDelay, animFrame, gameState and alive.
							zoneIndex = i; canvas.state .surface = zones[i][3] ; // Attraverso questo codice riesco a trovare la zona sotto di me
						// Controllo il tipo di superficie
						if (zones[zoneIndex][4] == 1 && (canvas .frameDelay != 1 && canvas .frameDelay != 3)) {	canvas .frameDelay = 1 ;	canvas .alive = 0;      };
						if (zones[zoneIndex][4] == 2 && (canvas .frameDelay != 2 && canvas .frameDelay != 3)) { 	canvas .frameDelay = 2;    };
						if (zones[zoneIndex][4] == 3 && canvas .frameDelay != 3) { 	canvas .frameDelay =3;     };
						if (zones[zoneIndex][4] == 4) {
							canvas .frameDelay = 0;  canvas .animFrame = 0;
							canvas .gameState = 0 ;  canvas .alive = 0; }
							else if (zones[zoneIndex][4] == 5 && canvas .frameDelay != 3) {
								canvas .frameDelay = 3; canvas .animFrame = 0;
							canvas .gameState = 0 ; 	canvas .hitCounter = 0;  }
					}
				}
			} else {
					if (- canvas.scrollX + canvas.state .spriteX + 8 >= zones[i][0] && -canvas .scrollX + canvas .state .spriteX + 8 <= zones[i][1]) { // Controllo sulla orizontale
					 if (-canvas .scrollY + canvas .state .spriteY == zones[i][2] - canvas .state .spriteHeight) { // Controllo sulla verticale
						zoneIndex = i; canvas .state .surface = zones[i][3]; // Attraverso questo codice riesco a trovare la zona sotto di me
						// Controllo il tipo di superficie
						if (zones[zoneIndex][4] == 1 && (canvas .frameDelay != 1 && canvas .frameDelay != 3)) { canvas .frameDelay = 1 ; canvas .alive = 0; };
						if (zones[zoneIndex][4] == 2 && (canvas .frameDelay != 2 && canvas .frameDelay != 3)) { canvas .frameDelay = 2;     };
						if (zones[zoneIndex][4] == 3 && canvas .frameDelay != 3) { canvas .frameDelay =3;       };
						if (zones[zoneIndex][4] == 4) { canvas .frameDelay = 0; canvas .animFrame = 0;
						canvas .gameState = 0 ;  canvas .alive = 0; }
								else if (zones[zoneIndex][4] == 5 && canvas .frameDelay != 3) {
									canvas .frameDelay = 3; canvas .animFrame = 0;
						     	canvas .gameState = 0 ; 	canvas .hitCounter = 0;  }
					}
				}
			}
	}
}
}
 catch (Exception e) {}
}

/**
 * Returns the ground y of the first non-obstacle zone over xPos that is at or below the feet, else
 * -1. E.g. xPos 50, feet 180 over {0,100,200} gives 200. Also sets zoneIndex.
 */
public int groundAt(int xPos) {
    for(int i = 0; i < zones.length; i++){
		if(zones[i][3] != 3) { // Controllo se non ho un ostacolo messo
      if(xPos >= zones[i][0] && xPos <= zones[i][1]) {
        if(-canvas.scrollY + canvas.state.spriteY + canvas.state.spriteHeight <= zones[i][2]){
            zoneIndex = i;
			return zones[i][2];
        }
      }
    }
  }
	 return -1;
}

  /**
   * Returns 1 once the feet are more than 9 pixels past a zone's ground under the probe. E.g.
   * ground 200, feet 210 gives 201 > 200.
   */
  public byte checkFall() {
		  for (int i = 0; i < zones.length; i++) {
		if(zones[i][3] != 3) { // Controllo se non ho un ostacolo messo (se lo ha non fa nulla)
			if(canvas.state.direction == 2) {
			if (-canvas .scrollX + canvas .state .spriteX + canvas .state .spriteWidth >= zones[i][0] && -canvas .scrollX + canvas .state .spriteX + canvas .state .spriteWidth <= zones[i][1]) {
				if (-canvas .scrollY + canvas .state .spriteY + canvas .state .spriteHeight - 9 > zones[i][2]) {    return 1; }
			}
			} else { if (-canvas .scrollX + canvas .state .spriteX + 9 >= zones[i][0] && -canvas .scrollX + canvas .state .spriteX + 9 <= zones[i][1]) {
				if (-canvas .scrollY + canvas .state .spriteY + canvas .state .spriteHeight - 9 > zones[i][2]) { return 1; }
			}
		}
	}
}

 return 0;
}

/**
 * zoneIndex must be at least 1 because the previous row's ground is read. No exception is caught
 * here.
 */
public byte canDropLeft() {
	if (canvas .state .direction == 2) {
   if (-canvas .scrollX + canvas .state .spriteX + 10 >= zones[zoneIndex] [0] &&-canvas .scrollX + canvas .state .spriteX + 10 <= zones[zoneIndex] [1]) {
   if (-canvas .scrollY + canvas .state .spriteY + canvas .state .spriteHeight > zones[zoneIndex - 1] [2]) { return 1; }
 }
} else { if (-canvas .scrollX + canvas .state .spriteX + 9 >= zones[zoneIndex] [0] && -canvas .scrollX + canvas .state .spriteX + 9 <= zones[zoneIndex] [1]) {
	if (-canvas .scrollY + canvas .state .spriteY + canvas .state .spriteHeight > zones[zoneIndex - 1] [2]) { return 1; }
  }
}
return 0;
}

/**
 * zoneIndex must be below zones.length - 1 because the next row's ground is read.
 */
public byte canDropRight() {
	if (canvas .state .direction == 2) {
		if (-canvas .scrollX + canvas .state .spriteX + 10 >= zones[zoneIndex] [0] && -canvas .scrollX + canvas .state .spriteX + 10 <= zones[zoneIndex] [1]) {
			if (-canvas .scrollY + canvas .state .spriteY + canvas .state .spriteHeight > zones[zoneIndex + 1] [2]) { return 1; }
		}
} else { 	if (-canvas .scrollX + canvas .state .spriteX + 9 >= zones[zoneIndex] [0] && -canvas .scrollX + canvas .state .spriteX + 9 <= zones[zoneIndex] [1]) {
		if (-canvas .scrollY + canvas .state .spriteY + canvas .state .spriteHeight > zones[zoneIndex + 1] [2]) { return 1; }
		}
	}
return 0;
}

/**
 * Needs exact equality, so feet one pixel off the ground give 0.
 */
public byte isOnZone() {
	 if (canvas .state .direction == 2) {
	if (-canvas .scrollX + canvas .state .spriteX + canvas .state .spriteWidth >= zones[zoneIndex] [0] && -canvas .scrollX + canvas .state .spriteX + canvas .state .spriteWidth <= zones[zoneIndex] [1]) {
	 if (-canvas .scrollY + canvas .state .spriteY + canvas .state .spriteHeight == zones[zoneIndex] [2]) { return  1; }
	}
} else { if (-canvas .scrollX + canvas .state .spriteX >= zones[zoneIndex] [0] && -canvas .scrollX + canvas .state .spriteX <= zones[zoneIndex] [1]) {
		if (-canvas .scrollY + canvas .state .spriteY +canvas .state .spriteHeight == zones[zoneIndex] [2]) { return  1; }
	}
}
return 0;
}

/**
 * Returns 1, not the index, for the first match, and -1 if none. Column 4 is compared with y here,
 * and obstacle rows are not skipped.
 */
public byte findZoneAt() {
		if(canvas.state.direction == 2) {
			for(int i =0; i< zones.length;i++){
				if (-canvas .scrollX + canvas .state .spriteX + canvas .state .spriteWidth >= zones[i] [0] && -canvas .scrollX + canvas .state .spriteX + canvas .state .spriteWidth <= zones[i] [1]) {
					if (-canvas .scrollY + canvas .state .spriteY <= zones[i] [4]) {
						return 1;
					}
				}
			}
		return -1;
		} else {
			for(int i =0; i< zones.length;i++){
				if (-canvas .scrollX + canvas .state .spriteX >= zones[i] [0] && -canvas .scrollX + canvas .state .spriteX <= zones[i] [1]) {
					if (-canvas .scrollY + canvas .state .spriteY <= zones[i] [4]) {
						return 1;
					}
				}
			}
		return -1;

	}

}
}
