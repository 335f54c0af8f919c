import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * CFightMIDlet is the main MIDlet of the game.
 * It switches between the screens, keeps the high score records
 * and asks a player who reached the top 3 for a name.
 */
public class CFightMIDlet extends MIDlet implements CommandListener {
  private SplashCanvas splashCanvas;
  private FighterSelectCanvas fighterSelectCanvas;
  private Display display;
  public static Font titleFont = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL);
  public static Font defaultFont = Font.getDefaultFont();
  
  private RecordStoreWrapper scoreStore;
  private Form nameForm;
  private TextField nameField;
  private long pendingScore = 0;
  private boolean splashPending = false;
  private boolean selectPending = false;
  private boolean nameSubmitted = false;
  public volatile boolean active = false;
  
  private MenuList menuScreen;
  private HighScoreCanvas highScoreCanvas;
    
  public static SoundPlayer soundPlayer; 
      
  public CFightMIDlet(){
    
	  splashCanvas = new SplashCanvas(this);
	  soundPlayer = new SoundPlayer();
	  fighterSelectCanvas = new FighterSelectCanvas(this);
      display = Display.getDisplay(this);
               
      // load high score records
            
      try{
        // Opening the store reads or creates it; if either step throws, scoreStore stays null and
        // the later calls in loadScores() will fail.
        scoreStore = new RecordStoreWrapper("combatfighting_n30_db");
        // Pads the store to three records so that record IDs 1 to 3 always exist for loadScores()
        // and saveScore().
        while(scoreStore.getRecordCount() < 3)
          scoreStore.appendString("null~!0!~");  
      } 
      catch(Exception e){}
      
      nameField = new TextField("Name:","",20,TextField.ANY);
      nameForm = new Form("Combat Fighting");
      nameForm.append("You are 1 of the 3 top fighters. Enter your name:\n");
      nameForm.append(nameField);
      nameForm.addCommand(new Command("Confirm",Command.BACK, 1));
      nameForm.addCommand(new Command("Cancel",Command.BACK, 1));
      nameForm.setCommandListener(this);
      
      loadScores();
      
      menuScreen = new MenuList(this);
      
      // display the intro screen
      
      show(new IntroScreen(this));
  }
  
  public void startApp() throws MIDletStateChangeException{
	  active = true;
	  // startApp doubles as the screen switcher: showSplash() and showFighterSelect() set a flag
	  // and call it directly.
	  if(splashPending){
        // Cleared so that a later resume keeps the menu instead of replaying the splash.
        splashPending = false;
        if(splashCanvas != null){
          soundPlayer.playMusic();
          splashCanvas.startSplash();
          show(splashCanvas);
        }
        return;    
	  }
	  
	  if(selectPending){    
        if(fighterSelectCanvas != null){
          try{
            // Cleared before start() so that a later resume does not restart the selection thread,
            // which would throw on an already started Thread.
            selectPending = false;
            soundPlayer.stopMusic();
            fighterSelectCanvas.start();
            show(fighterSelectCanvas);
          }
          catch(Exception e){}
        }    
        return;
	  }  
  }
  
  public void pauseApp(){
	  active = false;
	  notifyPaused();
  }
  
  public void destroyApp(boolean unconditional){
	  active = false;
	  try{
	    scoreStore.close();
	  }
	  catch(Exception e){}
  
	  notifyDestroyed();
  }
  
  public void showSplash(){
	  splashPending = true;
      try{
    	  startApp();
      }
      catch(MIDletStateChangeException e){}
  }
  
  public void showFighterSelect(){
	  splashPending = false;
	  selectPending = true;
	  try{
	      startApp();
	    }
	    catch(MIDletStateChangeException e){}
  }
    
  public void quit(){
	  destroyApp(true);
  }
  
  public void show(Displayable d){
     display.setCurrent(d);     
  }
  
  public void showMenu(boolean restart){
     menuScreen.setMenuMode(restart);
	 show(menuScreen);
  }  
     
  public void setMenuTarget(FightCanvas tgt){
     menuScreen.setGame(tgt);
  }
    
  public void commandAction(Command com, Displayable d){
         
   // Both commands use the BACK type, so they are told apart only by their label text.
   if(com.getLabel().equals("Confirm") && !nameSubmitted)
    {nameSubmitted = true;
     saveScore(nameField.getString(),pendingScore);
    }
    
   if(com.getLabel().equals("Cancel"))
     showSplash(); 
  
  
  }
  
  public void showHighScores(){
	  splashPending = false;
      loadScores();
      // Drops the old canvas and collects garbage before building the new one, so two canvases are
      // never held in memory at the same time.
      highScoreCanvas = null; 
      System.gc();      
      highScoreCanvas = new HighScoreCanvas(this);  
      show(highScoreCanvas);
  }
  
  // records are stored as "name~!score!~"
  private void loadScores(){
    String buffer;
    int cur;
    for(int i = 0; i < 3; i++){
      buffer = scoreStore.readString(i + 1);
      // The name runs up to the last "~!" separator, as a typed name may hold "~!" too. For
      // "Ben~!120!~" this gives the name "Ben".
      cur = buffer.lastIndexOf("~!");
      HighScoreCanvas.topNames[i] = buffer.substring(0, cur);
      // Moves past "~!" and reads up to "!~"; for "Ben~!120!~" this parses 120. A record without
      // both markers makes substring or parseInt throw.
      HighScoreCanvas.topScores[i] = Integer.parseInt(buffer.substring(cur + 2, buffer.indexOf("!~", cur + 2)));
    }  
  }
  
  public boolean checkScore(long amount){
    // Only a score above the third-place entry qualifies, and a zero score never does, even when
    // the table still holds only padding entries.
    if(HighScoreCanvas.topScores[2] < amount && amount!=0){
      pendingScore = amount;
      // Cleared for each new qualifying score so that one Confirm press saves it; later presses
      // are ignored.
      nameSubmitted=false;
      show(nameForm);
      return true;
    }
    
    return false; // didn't qualify
  }
  
  private void saveScore(String name, long amount){
    // Builds the same "name~!score!~" layout that loadScores() parses.
    String buffer = name + "~!" + amount + "!~";
    // Stays 1 when no entry is lower; checkScore() has already made sure the new score beats the
    // third place.
    int index = 1;
    
    for(int i = 0; i < 3; i++)
      if(HighScoreCanvas.topScores[i] < amount){
        index = i + 1;
        break;
      }
    
    // Writes the new entry at its rank, then index points at the first record that has to shift
    // down.
    scoreStore.updateString(buffer, index++);
    
    // Moves the old entries down one place: record i gets the old topNames/topScores[i-2], and the
    // old third place is dropped. For a new first place, records 2 and 3 get the old ranks 1 and
    // 2.
    for(int i = index; i < 4; i++)
      scoreStore.updateString(HighScoreCanvas.topNames[i-2] + "~!" + HighScoreCanvas.topScores[i-2] + "!~", i);
                
    // Reloads the table from the store, so the static arrays match what was just written.
    showHighScores();
  }
    
  /**
   * SplashCanvas is the splash screen class 
   * it displays an image for three seconds before showing the menu
   */
  class SplashCanvas extends FullCanvas implements Runnable{
	private CFightMIDlet midlet;
    private Image splashImage;
    private Thread thread;

    public SplashCanvas(CFightMIDlet gm){
	  super();
	  this.midlet = gm;	  
    }

    public void paint(Graphics g){
	  g.drawImage(splashImage, 0, 0, Graphics.LEFT | Graphics.TOP);
    }

    public void startSplash(){	  
	  try {
	    splashImage = Image.createImage("/img/splash.png");
	  }
	  catch (Exception e){}
	    
	  // A running thread is not stopped by clearing this field; the old run() still goes on to
	  // show the menu when its sleep ends.
	  thread = null; // make it null before reallocating space to insure old thread is removed
      System.gc();   // remove old thread      
	  thread = new Thread(this);
	  thread.start(); // calls run method to wait for three seconds before showing the menu
    }
    
    public void run(){	
      try{        
        Thread.sleep(3000L);
      }
      catch (Exception e){}
      	  
      splashImage = null;  	  
      Runtime.getRuntime().gc();
      
      // Runs on the splash thread after three seconds, whatever screen is current by then.
      midlet.showMenu(true);             
    }    
  }  
}
