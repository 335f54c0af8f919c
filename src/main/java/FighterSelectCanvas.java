/*
 * Lets the player browse the fighters with left and right and confirm one with key 5, showing a
 * sprite, the name and stat bars. CFightMIDlet calls start() each time it shows this screen; start
 * resets the selection, loads the images and starts the animation thread, which repaints every 500
 * ms and toggles frame. paint fetches the selected fighter's sprite through loadFighter, which
 * reloads only when the index changed. Confirming releases the images and stops the thread before
 * a FightCanvas is created and handed to the MIDlet.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * FighterSelectCanvas is the class that is used to view and select a fighter
 */
 public class FighterSelectCanvas extends FullCanvas implements Runnable{	
	private CFightMIDlet midlet;
	private FightCanvas fightCanvas;
    private Image selectImage, infoImage, fighterImage;
    private int width, height;
    private int frame = 0;
    
    private int selectedIndex = 0;
    /**
     * Starts at 0 to match the man1.png that start() loads, so loadFighter does not reload it for
     * index 0.
     */
    private int loadedIndex = 0; // index of last loaded fighter image
        
    private Thread thread;
    private boolean stopped = false;
    private boolean busy = false;    
    
    public FighterSelectCanvas(CFightMIDlet midlet){
        this.midlet = midlet;
    	this.width = getWidth();
    	this.height = getHeight();
    }  
    
    public void start(){
    	stopped = false;
    	busy = false;
    	frame = 0;
    	selectedIndex = 0;
    	loadedIndex = 0;
    	    	
    	try{
    		infoImage = Image.createImage("/img/info.png");
    		selectImage = Image.createImage("/img/select.png");
            fighterImage = Image.createImage("/img/man1.png");
    	}
    	catch(Exception e){}
    	
    	// release() clears thread, so showing the screen again after a confirm builds a new
    	// Thread.
    	if(thread == null)
    		thread = new Thread(this);
    	
    	if(thread != null)
    	  thread.start(); // animate the selection screen
    }
    
    public void paint(Graphics g){ 
      // The images are null before start(), after release() or after a failed load, and then
      // nothing is painted.
      if(selectImage == null || infoImage == null || fighterImage == null)
        return;
        
     g.drawImage(selectImage, 0, 0, Graphics.LEFT | Graphics.TOP);   
     g.drawImage(infoImage, 31, 10, Graphics.LEFT | Graphics.TOP);
    
     // Frame 0 shows the first 32-pixel cell at x 6; frame 1 shifts the image 32 pixels left to
     // show the second.
     g.setClip(6, 25, 32, 32);
     loadFighter(selectedIndex);
     g.drawImage(fighterImage,6 - frame * 32, 25, Graphics.TOP | Graphics.LEFT);
     g.setClip(0,0, width, height);
      
       g.setColor(145, 200, 255);
       g.drawString(FighterStats.names[selectedIndex], width/2, 1, Graphics.HCENTER | Graphics.TOP);
      
       g.setColor(255,0, 0);
       
       // Each stat point is 7 pixels of bar, so Hardrock's power of 3 draws a 21-pixel bar
       // starting at x 65.
       g.fillRect(65, 15, FighterStats.power[selectedIndex] * 7, 3);
       g.fillRect(65, 25, FighterStats.speed[selectedIndex] * 7, 3);
       g.fillRect(65, 35, FighterStats.defense[selectedIndex] * 7, 3);
       g.fillRect(65, 45, FighterStats.agility[selectedIndex] * 7, 3);
    
       g.setColor(255, 255, 0);
       g.fillRect(65, 55, FighterStats.stamina[selectedIndex] * 7, 3);
   
       g.setColor(255,255,0);
       // The wedges at both edges change with frame, sweeping 50 degrees on frame 0 and 20 degrees
       // on frame 1.
       if(frame == 0){
         g.fillArc(-4,1, 10,14, -25, 50);
         g.fillArc(87,1, 10, 14, 155, 50);  
       }
       else{
         g.fillArc(-4,1, 10,14, -10, 20);
         g.fillArc(87,1, 10, 14, 170, 20);
       }        
    }
    
    public void keyPressed(int keyCode){
    	switch(keyCode){
    	  // The busy flag stops a second press from creating or showing a second fight.
    	  case KEY_NUM5:{ // key 5 confirms the selected fighter
            if(!busy){
              busy = true;
              try{
                release();                  
                // release() has just cleared fightCanvas, so each confirm builds a new FightCanvas
                // for the selected fighter. busy stays true until start() resets it.
                if(fightCanvas == null)                     
                    fightCanvas = new FightCanvas(midlet,selectedIndex);             
                if(fightCanvas != null)
                    midlet.show(fightCanvas);                          
              }	      
              catch(Exception e){}
            }
          }
          break;
         
          default:{
            switch(getGameAction(keyCode)){
              // Left wraps from index 0 to the last fighter, so with four names it moves from Ben
              // to Black.
              case Canvas.LEFT: if(selectedIndex < 1)
                                selectedIndex = FighterStats.names.length-1;
                              else
                                selectedIndex--;
                              break;
                      
              // length - 2 is 2 with four names, so only index 3 wraps back to 0.
              case Canvas.RIGHT: if(selectedIndex > FighterStats.names.length - 2)
                                 selectedIndex = 0;
                                else
                                 selectedIndex++;
                          break;
            }
          }
      }
    }
    
    private void loadFighter(int index){
      if(index==loadedIndex)
        return;
      try{
        fighterImage = null;
        System.gc();
        fighterImage = Image.createImage("/img/man" + (index + 1) + ".png");      
      }
      catch(Exception e){}
      loadedIndex = index;
    }
    
    public void run(){
        while(!stopped){
            try{
                repaint();
                Thread.sleep(500L);
                if(frame == 0)
                    frame = 1;
                else
                    frame = 0;
            }
            catch(Exception e){}
            
            Runtime.getRuntime().gc();
        }
    }
    
    /**
     * Setting stopped ends run's loop after its current sleep, and the cleared images make paint
     * return early.
     */
    private void release(){
      fightCanvas = null;
      stopped = true;
      thread = null;
      infoImage = null;
      selectImage = null;
      fighterImage = null;
      System.gc();
    }
}
