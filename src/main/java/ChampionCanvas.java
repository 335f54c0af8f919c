/*
 * Shows the champion screen, with the chosen fighter's animated sprite, its name and a
 * congratulation message over a background, until the player presses the left soft key. The
 * constructor loads the images and starts a thread that repaints every 600 ms and flips frame,
 * stepping pose each time frame turns to 1. On the soft key the loop is stopped, the images are
 * dropped and the prize goes to the MIDlet's checkScore. If the prize does not qualify, the splash
 * is shown instead of the name form.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * ChampionCanvas is the class that congratulates the player on being the champion
 * and then checks whether the prize enters the high score table
 */
public class ChampionCanvas  extends FullCanvas implements Runnable{
    private CFightMIDlet midlet;
    private int fighterIndex;
    private long prize;
    
    private int width, height;
    private Image selectImage, fighterImage, championImage;    
    
    private Thread thread;
    private boolean stopped = false;
    private int frame = 0;
    private int pose = 7;
    private String message = "Congratulations!..."; 
	
    public ChampionCanvas(CFightMIDlet midlet, int fighterIndex, long prize){
        this.midlet = midlet;
        this.fighterIndex = fighterIndex;
    	this.prize = prize;
    	this.width = getWidth();
    	this.height = getHeight();
    	
    	try{        
    	  selectImage = Image.createImage("/img/select.png");
          fighterImage = Image.createImage("/img/man" + (fighterIndex + 1) + ".png");
    	  championImage = Image.createImage("/img/champion.png");    	  
    	}
    	catch(Exception e){}
    	    	
    	thread = new Thread(this);
    	thread.start();
    }
        
    public void paint(Graphics g){
      g.setFont(CFightMIDlet.titleFont);   
      
      g.drawImage(selectImage, 0, 0, Graphics.LEFT | Graphics.TOP);
         
      // The 32x32 clip shows one 32-pixel cell of the fighter image. Frame 0 shows the first cell;
      // otherwise the image is shifted left by pose cells, so pose 3 draws it at x = 32 - 96 = -64
      // and its fourth cell lands in the window.
      g.setClip(32, 16, 32, 32);      
      if(frame==0)
        g.drawImage(fighterImage, 32, 16, Graphics.TOP | Graphics.LEFT);
      else
    	g.drawImage(fighterImage,32 - pose * 32, 16, Graphics.TOP | Graphics.LEFT);   
   
      g.setClip(0,0, width, height);
      g.setColor(255, 255, 255);
      g.drawString(FighterStats.names[fighterIndex], 35, 2, Graphics.TOP | Graphics.LEFT);    
      
      g.drawImage(championImage, 6, 1, Graphics.LEFT | Graphics.TOP);
      
      g.setColor(255,255,255);
      g.drawString(message, width/2, 44, Graphics.TOP | Graphics.HCENTER);
      
      g.setColor(255, 255, 255);
      g.fillRect(0, 53, width, 12);
    
      g.setColor(0,0,0);
      g.drawString("OK", 10,55, Graphics.TOP | Graphics.HCENTER);
   }
        
   public void keyPressed(int keyCode){
    	switch(keyCode){
    	  // The left soft key matches the "OK" label drawn bottom-left.
    	  case KEY_SOFTKEY1:	    
	        stopped = true;
	        selectImage = null;
	        fighterImage = null;
	        championImage = null;
	        System.gc();
	        // checkScore shows the name form and returns true only when the prize is non-zero and
	        // beats the third best score, so the splash follows only a prize that does not
	        // qualify.
	        if(!midlet.checkScore(prize))
	          midlet.showSplash(); 
	      
	        break;
    	}
   }
   
   public void run(){
    // stopped is set only by the soft key, which ends the loop after its current sleep.
    while(!stopped){
       try{
         Thread.sleep(600L);
         repaint();
    	 if(frame==0){
           frame = 1;            
           // Pose advances only as frame turns to 1, so the cells alternate between the first cell
           // and a pose that cycles 7, 3, 4, back to 7.
           if(pose==7)
             pose = 3;
           else if(pose==3)
             pose=4;
           else
        	 pose=7;        	 
    	  }         
    	  else{
           frame = 0;
    	  }        	      
       }
       catch(Exception e){}
       
       Runtime.getRuntime().gc();        
    } 
       
  }
}
