/*
 * Wraps the Nokia sound API: one tune built from musicData in tone format, two single tones, and
 * vibration. The static soundEnabled and vibrationEnabled flags are checked on each play or
 * vibrate call, so clearing them silences later calls but does not stop a tune already playing.
 * CFightMIDlet keeps one shared instance in a static field, starts the tune with the splash screen
 * and stops it for fighter select.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;

/**
 * SoundPlayer is responsible for all sound effects and music in the game
 */
class SoundPlayer{ 
  public static boolean soundEnabled = true;
  public static boolean vibrationEnabled = true;
      
  private Sound music;
  private Sound chime;
  private Sound beep;
  
  private final byte[] musicData = 
  {2,74,58,64,4,1,-1,24,113,-122,-96,94,5,96,78,8,53,3,-112,57,3,-112,57,3,-116,73,118,32,-28,14,64,-28,14,64,-28,18,78,8,52,-61,-112,57,3,-112,57,3,-116,73,116,32,-28,14,64,-28,18,78,8,52,-61,-112,57,3,-112,57,3,-116,73,118,32,-28,14,64,-28,14,64,-28,18,78,8,52,-61,-112,57,3,-112,57,3,-112,73,86,23,-126,14,64,-29,14,64,-28,18,78,4,-96,86,5,-32,94,5,-32,94,5,-40,-94,76,73,120,23,-127,120,23,-127,120,26,-127,86,23,-127,120,23,-127,120,23,98,-119,33,37,-32,94,5,-32,106,5,88,94,5,-32,94,5,-32,93,-118,36,-60,-105,-127,120,23,-127,120,23,-127,-88,21,97,120,23,-127,120,23,-127,120,28,98,-119,65,37,-32,93,-123,-32,94,6,-96,102,5,96,-125,-112,57,3,-112,57,3,-116,73,118,32,-28,14,64,-28,14,64,-28,18,78,5,88,94,5,-32,94,5,-32,93,-118,36,-60,-105,-127,120,23,-127,120,23,-127,-88,21,98,14,48,-28,14,64,-28,18,86,5,-32,114,5,-32,106,7,32,106,5,96,94,8,52,-61,-116,57,83,-107,56,-61,-107,56,-60,-107,-127,120,21,-127,56,18,-126,13,65,36,-96,-125,-128,57,4,-107,-127,120,26,-127,120,26,-127,-56,40,-100,10,-64,-100,18,114,6,-96,114,6,-96,94,5,96,-125,-112,57,3,-112,57,3,-116,73,118,32,-28,14,64,-28,14,64,-28,18,78,8,52,-61,-112,57,3,-112,57,3,-116,73,116,32,-28,14,64,-28,18,74,4,-40,74,4,-96,74,4,-96,0};
    
  public SoundPlayer(){
     try{
      music = new Sound(musicData,Sound.FORMAT_TONE);
      // Each tone is given as a frequency and a duration, so the chime is 700 Hz and the beep 1000
      // Hz, each for 200 ms.
      chime = new Sound(700,200);
      beep = new Sound(1000,200);
    }
    catch(IllegalArgumentException e){}
  }
  
  public void stopMusic(){  
    music.stop();
  }
  
  public void playMusic(){
   if(soundEnabled)
    try{
      // A loop count of 0 repeats the tune until stopMusic is called, while the tones pass 1 to
      // sound once.
      music.play(0);
    }
    catch(IllegalArgumentException e){}  
  }
  
  public void playChime(){
   if(soundEnabled)
    try{
      chime.play(1);
    }
    catch(IllegalArgumentException e){}
  }
  
  public void playBeep(){
   if(soundEnabled)
    try{
      beep.play(1);
    }
    catch(IllegalArgumentException e){}
  }
  
  public void vibrate(){ 
    if(vibrationEnabled)
      DeviceControl.startVibra(20, 300);  
  }  
}
