/**
 * The FighterStats class provides a model for the attributes of the characters available for play 
 */
class FighterStats{
  /**
   * The stat arrays are parallel to names, so index i gives one fighter's values. Each stat array
   * must keep the length of names, as the select screen indexes them all with the same
   * selectedIndex.
   */
  public static final String[] names = {"Ben","Nina","Hardrock","Black"};
  public static final int[] power =   {2,2,3,3};
  public static final int[] speed =   {3,2,2,3};
  public static final int[] defense = {2,2,3,3};
  public static final int[] agility = {2,3,1,3};
  public static final int[] stamina = {2,2,2,3};
  
  private long duration;
  private int interval;
  
  private int actionChance;


  private int hitScore; 
  private int powerScore;
  private int bonus;

  
  /**
   * A level outside 1 to 4 matches no case and leaves every field as it was, which is zero on a
   * new instance.
   */
  public void setLevel(int level){
    switch(level){
    case 1:  
      // Every level sets 90000 here. Divided by interval, that gives 90 intervals on level 1 and
      // 150 on levels 3 and 4.
      duration = 90000;
      interval = 1000;
      actionChance = 50;
      hitScore = 10;
      powerScore = 50;
      bonus = 10;
      break;
      
    case 2:
      duration = 90000;
      interval = 800;
      actionChance = 60;
      hitScore = 20;
      powerScore = 100;
      bonus = 20;
      break;
      
    case 3:
      duration = 90000;
      interval = 600;
      actionChance = 70;
      hitScore = 30;
      powerScore = 150;
      bonus = 30;
      break;
      
    case 4:  
      duration = 90000;
      // Level 4 keeps the 600 ms interval of level 3, so it gets harder only through actionChance,
      // hitScore and powerScore.
      interval = 600;
      actionChance = 85;
      hitScore = 50;
      powerScore = 300;
      bonus = 50;
      break;
    }  
  }  
  
  public long getDuration(){  
   return duration;
  }
  
  public int getInterval(){
    return interval;
  }
  
  public int getActionChance(){
    return actionChance;  
  }
  
  public int getHitScore(){
    return hitScore;
  }
  
  public int getPowerScore(){
    return powerScore;
  }
  
  public int getBonus(){
    return bonus;
  }
}
