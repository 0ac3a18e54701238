/*
 * Runs a sack-race game on Nokia's MIDP canvas API; the MIDlet keeps all game state in fields, and
 * three full-screen canvases read and write those fields directly. startApp loads sprites and
 * starts a timer that, every 15 ms, calls the race canvas's scroll while screen is 10 and the
 * intro canvas's scroll otherwise. scroll applies queued input and asks for a repaint. Painting
 * does the real work: the intro canvas steps through splash, title, menu and text screens, and the
 * race canvas moves the player, two rivals and the obstacles as it draws. End swaps in a game-over
 * canvas that resets for a new game and may save the score in a one-record store.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The MIDlet doubles as the shared state: each canvas keeps a reference to it and reads and writes
 * these package fields directly, so a field's meaning is fixed by all three canvases together.
 */
public class GetSacked extends MIDlet 
{
	/**
	 * The Display through which End, the menu, the soft keys and the game-over keys swap the
	 * current screen.
	 */
	Display display;
	/**
	 * Intro and GameCanvas are built once in the constructor and reused for the whole run;
	 * Gameover is built anew by every End call, and its constructor does the reset work.
	 */
	Intro intro;
	GameCanvas gameCanvas;
	Gameover gameover;
	/**
	 * imgintro, imgbg and imgbg1 are dropped on the first menu frame and never reloaded; the three
	 * game-over images are loaded for each game over and dropped when it is left; bullet comes
	 * from startApp.
	 */
	public Image bullet,imgmenu,loading,m2w,imggameover,imggameover1,imggameover2,imgintro,imgbg,imgbg1;
	/**
	 * screen codes: 0 splash, 1 title, 2 menu, 3 game text, 4 how-to text, 5 about text, 6 exit,
	 * 10 race, 15 game over. count counts intro paints, menuReady is 5 only on the title, no and
	 * selectno are the menu item 1 to 6, selecty is the bullet's y, fire is a queued FIRE that
	 * Intro.scroll consumes, and soundOff is 1 when sound is muted.
	 */
	int screen,count,menuReady,selectx,selecty,selectno,up,down,right,left,fire,soundOff=0;
	/**
	 * width and height are fixed at 128 in startApp. game is 1 once a race frame has painted and 0
	 * after game over; gameend is 1 from a game over until the race is entered again; score is
	 * compared with the stored best at game over; cnt counts menu frames; counter and countdown
	 * run the start countdown.
	 */
	int width,height,introcnt,game,no,xy,gameend,score,cnt,counter,countdown;
	/**
	 * pw is the runner width used for right edges; stepno is the step-climb stage 0 to 4; itemY1
	 * to itemY7 are the sliding menu rows; nofall counts falls in this race; textX1 and textX2
	 * slide the text screens; done allows one climb stage per hop.
	 */
	int pw,stepno,itemY1,itemY2,itemY3,itemY4,itemY5,itemY6,itemY7,nofall,textX1,textX2,done;
	public Image boy1,boy11,boy12,boy13,boy2,boy21,boy22,boy23,boy3,boy31,boy32,boy33,bg1,bg,line,hurdle,water,dig,step;
	/**
	 * phase is 0 player select, 1 race, 2 level complete; player is the chosen boy 1 to 3 and move
	 * the x of its select box. p1 is the player, p2 and p3 the rivals on rows 63 and 42. jump is 0
	 * idle, 1 forward hop, 2 jump-up, with jumpcnt the frame within the hop; p2cnt and p3cnt are
	 * the rivals' frame counters. way is race progress in hops, position the player's rank, and
	 * level runs 1 to 4.
	 */
	int win,framesShown,phase,move,player,gamecnt,bgx,bgy,p1x,p1y,p2x,p2y,p3x,p3y,jump,jumpcnt,p3cnt,p2cnt,hopLength,position,way,go,level;
	/**
	 * c1 and c2 mark rivals p2 and p3 as finished. dual is 1 when a long jump is requested and 2
	 * once applied. fall counts the frames of a fall and is 0 when upright, with hfall or dfall
	 * naming a hurdle or dig as the cause. obstacle picks the active obstacle, lineapp is 1 once
	 * the finish line is placed, and p1turn to p3turn mark the top stage of a step climb.
	 */
	int linex,liney,c1,c2,dual,hurdlex,fall,hurdley,digx,digy,obstacle,bgx1,bgy1,hfall,dfall,lineapp,stepx,stepy,p1turn,p2turn,p3turn;
	/**
	 * Replaced by a new Random before each roll instead of being reused.
	 */
	private Random sRandom;
	private Random zRandom;
	/**
	 * True while the race is paused, by the right soft key or by auto-pause; while set, the race
	 * canvas stops repainting and ignores every race key except the one that toggles pause.
	 */
	public boolean checkPause;
	boolean started;
	/**
	 * Record store that keeps the best score as one byte in record 1.
	 */
	static final String DBNAME = "Sack7";
	/**
	 * Lets each game-over screen check and save the score at most once; Gameover's constructor
	 * runs PlayAgain, which sets this back before the first game-over paint.
	 */
	public boolean highscorecheck = true;
	/**
	 * Receives HighScore's result when a score is saved; PlayAgain clears it for the next game.
	 */
	public boolean highscoretext = false;
	
//////////Sound//////////    
    byte[] soundBuffer = new byte[200];
	/**
	 * Field initializers run in source order before the constructor body, so soundBuffer already
	 * exists here; every clip is read into it with one read call, which caps a clip at 200 bytes.
	 */
	Sound introSound = loadSound( this, "/intro.ott", soundBuffer );
	Sound fallSound = loadSound( this, "/fall.ott", soundBuffer );
	Sound gameOverSound = loadSound( this, "/over.ott", soundBuffer );
    
///////////Constructor/////////
	public GetSacked()  
   {
		// Intro's constructor loads the title images into this object's fields straight away, so
		// they are in place before startApp shows the intro canvas.
		intro = new Intro(this);
		gameCanvas = new GameCanvas(this);
		display=Display.getDisplay(this);
  }
    
   /**
    * Ends the race: builds a fresh Gameover, whose constructor stops the race tick and resets game
    * state, and shows it. It is called from inside GameCanvas.paint, which finishes its frame
    * after this returns.
    */
   public void End() 
		   {
		       gameover = new Gameover(this);
			   display.setCurrent(gameover);
	            
		   }
  
  
 ///////////////////Sound///////////////////////////////
		public static byte[] hexToBytes(String s)
				{
					// Turns each pair of hex digits into one byte, high digit first; upper-casing
					// lets a-f use the A-F branch. For "1f", '1' gives 1, times 16 is 16, and 'F'
					// adds 15, so the byte is 31; "FF" gives 255, which is stored as byte -1.
					s = s.toUpperCase();
					// A trailing odd character is dropped, because the array and the loop both use
					// length / 2.
					byte newarray[] = new byte[s.length() / 2];
					int i = 0, j = 0;
					for (int cnt = s.length() / 2; cnt > 0; cnt--) 
				    {
						if (s.charAt(i) >= '0' && s.charAt(i) <= '9')
							j = s.charAt(i) - '0';
						else
							j = (s.charAt(i) - 'A') + 10;
						j *= 16;
						if (s.charAt(i + 1) >= '0' && s.charAt(i + 1) <= '9')
							j += s.charAt(i + 1) - '0';
						else
							j += (s.charAt(i + 1) - 'A') + 10;
						// i moves two characters per byte, so i / 2 is the output index.
						newarray[i / 2] = (byte) j;
						i += 2;
					}
 
					return newarray;
				}
 
		/**
		 * Reads one tone clip resource into buf with a single read, copies exactly the bytes read
		 * into a new array and wraps them as a tone-format Sound. Any exception is caught and null
		 * is returned, for example a missing resource, whose null stream fails on read, or an
		 * empty one, where read returns -1 and the array size is negative.
		 */
		public static Sound loadSound( MIDlet midlet, String file, byte[] buf ) 
				{
					Sound sound = null;
					byte[] sequence;
					try {
						DataInputStream dis = new DataInputStream( midlet.getClass().getResourceAsStream(file) );
						int sequenceSize = dis.read(buf);
						sequence = new byte[sequenceSize];
						// Each clip gets its own array here, so the next load can reuse buf
						// without changing an earlier clip.
						System.arraycopy(buf, 0, sequence, 0, sequence.length);
						sound = new Sound(sequence, Sound.FORMAT_TONE);
						dis.close();
				    } catch( Exception e ) {
						e.printStackTrace();
						return null;
					}
					return sound;
				}
 ////////////////////////////////////////////////////////////////////////	
		    
//////////////////HighScore///////////////////////////
		    public boolean HighScore(int currentscore)  
          {
                      // Saves currentscore as the store's only record. The store is created if
                      // absent and record 1 is read, with a missing record handled below; then the
                      // store is closed, deleted, recreated and given one new record. Store errors
                      // are swallowed.
                      RecordStore rs = null;
              
                  try {
                             rs = RecordStore.openRecordStore
                                          ( DBNAME, true );
                                                        // A one-byte fallback so the missing-record path has
                                                        // an array to write into.
                                                        byte[] hs = new byte[1];
                                   try 
                                         {
                                            hs = rs.getRecord(1);
                                          }
                                  catch(InvalidRecordIDException e1) 
                                        {
                                            hs[0] = 0;
                                        }
                                        // deleteRecordStore fails on a store that is still open,
                                        // so it is closed first.
                                        rs.closeRecordStore();
                                        rs = null;
                                    // A freshly created store hands out IDs from 1, so the single
                                    // record added below becomes record 1, where
                                    // HighScoreDisplayDB looks.
                                    RecordStore.deleteRecordStore(DBNAME);
                                  rs = RecordStore.openRecordStore
                                           ( DBNAME, true );
               
                                        hs = new byte[1];
                                         // The score is cast to a byte, so values past 127 wrap:
                                         // 300 is kept as 44, and 200 as -56.
                                         hs[0] = (byte)(currentscore);
               
                                    rs.addRecord(hs, 0, hs.length);
                                    rs.closeRecordStore();
               
                         } 
                  catch(RecordStoreException e)
                        {
            }
                   // Also reached after a caught RecordStoreException, so true does not tell
                   // whether the write happened.
                   return true;
       }
              
              
              
       /**
        * Returns the first byte of record 1, or 0 when there is no record 1 or a store call fails;
        * opening with create set means the first call makes an empty store. The byte is signed, so
        * a score saved as 200 reads back as -56.
        */
       public byte HighScoreDisplayDB() 
              {
                       RecordStore rs = null;
                          try {
                                  rs = RecordStore.openRecordStore
                                  ( DBNAME, true );
               
                                    byte[] hs = new byte[1];
                                  try 
                                        {
                                   hs = rs.getRecord(1);
                                   // The store is closed on both the found and the missing-record
                                   // paths before returning.
                                   rs.closeRecordStore();
                                   rs = null;
                                    return hs[0];
                                        }
                                    catch(InvalidRecordIDException e) 
                                        {
                                 hs[0]=0;
                                 rs.closeRecordStore();
                                 rs = null;
                                           return 0;
                                         }
                         } 
                     catch(RecordStoreException e)
                            {
                                return 0;
             }
               
    }    
		    
//////////InitImages//////////    
		    public void initImages()
		    {
		    	  // Loads the race backgrounds and obstacle images when the menu's cnt reaches 1.
		    	  // One try covers all five, so a failed load leaves that image and every later
		    	  // one unset, and the failure is swallowed.
		    	  try {
			    		bg=Image.createImage("/bg.png");
			    	 	bg1=Image.createImage("/bg1.png");
			    		hurdle=Image.createImage("/hurdle.png");
			    		water=Image.createImage("/water.png");
			    		dig=Image.createImage("/dig.png");
			    	  	}
			    	  catch (Exception e)
			    	  	{
			    	  		
			    	  	}
		    }
/////////////Kill Images/////////		    
		    public void killImages()
		    {
		    	 // Releases the same five race images while the game-over screen shows; initImages
		    	 // has to run again before the next race draws them.
		    	 bg=null;
		    	 bg1=null;
		    	 hurdle=null;
		    	 water=null;
		    	 dig=null;
		    }
/////////////////////////Used For Retry//////////////////    
	    public void PlayAgain()
	    {
	    	 // Returns to a new-game state: first menu item with the bullet at y 30, player A,
	    	 // level 1 and the player-select phase, then the per-race values through resetRace.
	    	 // itemY1 to itemY7 are left as they are, so the menu does not slide in again.
	    	 count=0;
	      	 up=0;
	      	 down=0;
	      	 fire=0;
	    	 selectx=0;
	    	 // 30 is the bullet's y for item 1; each item below adds 12, up to 90 for item 6.
	    	 selecty=30;
	    	 selectno=1;
	    	 no=1;
	    	 player=1;
	    	 level=1;
	    	 phase = 0;
	    	 resetRace();
	    	 // Gameover calls PlayAgain before its first paint, so re-arming here makes that paint
	    	 // run the high-score check.
	    	 highscorecheck = true;
	    	 highscoretext = false;
	    }
/////////////////Game Vars////////////////////////	    
   public void resetRace()
{
	        // Sets every per-race value: positions, scroll offsets, jump and fall state, the
	        // countdown and the first obstacle for the current level. It runs for a new game and
	        // on each level change, after level has been raised. nofall is zeroed too, so the
	        // three-fall limit counts per race, not per game.
	        cnt=0;
			// x of the player-select box around boy A; LEFT and RIGHT move it by 40, to 47 and 87.
			move=7;
			gamecnt=0;
			bgx=0;bgy=0;
			jump=0;jumpcnt=0;
			fall=0;done=0;hfall=0;dfall=0;
			// The player starts on the front row and the rivals on rows 63 and 42; p1x stays at 7
			// while the world and the rivals move past it.
			p1x=7;p1y=82;
			p2x=29;p2y=63;
			p3x=43;p3y=42;
			p3cnt=0;
			p2cnt=0;
			way=0;go=0;
			// The line starts at x 25 as the start line and is moved to x 128 later to serve as
			// the finish line.
			linex=25;liney=62;c1=0;c2=0;dual=0;
			// Obstacles start at x 128, the right edge of the 128-pixel screen, and scroll in from
			// there.
			hurdlex=128;hurdley=104;
			digx=128;digy=62;
			// counter 1 starts the countdown; race keys and rival hops wait until counter is 0
			// again.
			counter=1;
			countdown=3;
			bgx1=0;bgy1=62;
			lineapp=0;
			stepx=128;stepy=56;
			p1turn=0;
			p2turn=0;
			p3turn=0;
			nofall=0;
			stepno=0;
			if (level==2)
  			{
 				// Level 2 always uses the hurdle.
 				obstacle=1;
  			}
			else if (level==3)
			{
				sRandom=new Random();
				// obstacle is the type that the draw checks test: 1 hurdle, 2 dig, 3
				// step. Level 1 draws none of them.
				obstacle = sRandom.nextInt()%2;
				 // nextInt() % 2 is -1, 0 or 1; the absolute value plus 1 gives 1 or 2, so -1
				 // becomes 1 and then 2, the dig.
				 if(obstacle < 0) obstacle = -obstacle;
				 obstacle++;
			}
			else if (level==4)
			{
				sRandom=new Random();
				// % 3 gives -2 to 2, so the roll is 1 to 3; the last line sets 3 whatever the
				// roll, so level 4 starts with the steps.
				obstacle = sRandom.nextInt()%3;
				 if(obstacle < 0) obstacle = -obstacle;
				 obstacle++;
				 obstacle=3;
			}
 
 }
	
  ////////////StartGame/////////////////////
   public void startApp() 
	  {
		  // The host calls startApp again on resume: the game and its one timer carry on.
		  if (started) return;
		  // Sets up the first game: a fixed 128 by 128 size instead of the canvas size, menu rows
		  // parked above the screen, the race values, the sprites and the timer that drives every
		  // screen.
		  started = true;
		  width=128;
		  height=128;
	      screen = 0;
	      count=0;
	      up=0;
	      down=0;
	      fire=0;
	      soundOff=0;
	      selectx=0;
	      selecty=30;
	      selectno=1;
	      no=1;
	      level=1;
	      phase=0;
	      // Starting values make the +24 slide steps land exactly on the rows the menu tests with
	      // ==: item 1 goes -20, 4, 28 and item 2 goes -8, 16, 40.
	      itemY1=-20; itemY2=-8;
	      itemY3=-20; itemY4=-8;
	      itemY5=-20; itemY6=-8;
	      itemY7=-20;
	      
	      hfall=0;
	      dfall=0;
	      // A runner's right edge is its x + 19 in the step tests.
	      pw=19;
	      player=1;
	      win=0;
	      
	      resetRace();
	     
	      // One try covers every sprite, so a failed load leaves that image and the ones after it
	      // null; the stack trace is printed and startup goes on.
	      try
	      {
	    	 
	    	  bullet=Image.createImage("/bullet.png");
	    	  boy1=Image.createImage("/boy1.png");
	    	  boy11=Image.createImage("/boy11.png");
	    	  boy12=Image.createImage("/boy12.png");
	    	  boy13=Image.createImage("/boy13.png");
	    	  boy2=Image.createImage("/boy2.png");
	    	  boy21=Image.createImage("/boy21.png");
	    	  boy22=Image.createImage("/boy22.png");
	    	  boy23=Image.createImage("/boy23.png");
	    	  boy3=Image.createImage("/boy3.png");
	    	  boy31=Image.createImage("/boy31.png");
	    	  boy32=Image.createImage("/boy32.png");
	    	  boy33=Image.createImage("/boy33.png");
	    	  line=Image.createImage("/line.png");
	    	  step=Image.createImage("/step.png");
	      }			    	 
	      catch(Exception e)
	      {
	    	  e.printStackTrace();
	      }
   
	      // The timer calls FieldMover.run every 15 ms on its own thread, starting at once;
	      // nothing here cancels it, so it keeps running through menus, pauses and game over.
	      FieldMover mover=new FieldMover(this);
		  Timer timer=new Timer();
		   timer.schedule(mover,0,15);
			
			// The first screen shown is the splash, screen 0.
			display.setCurrent(intro);
}
 
    
    /**
     * TimerTask that sets the game's frame rate: each run calls one canvas's scroll, and scroll
     * repaints that canvas.
     */
    static class FieldMover extends TimerTask 
 {
    	 private final GetSacked sacked;
       
         FieldMover(final GetSacked sacked) {
             this.sacked = sacked;
         }
    
          /**
           * Only screen 10 drives the race canvas; every other value, 15 during game over
           * included, goes to Intro.scroll. This runs on the timer's thread, while keys and
           * painting arrive on the UI thread, and both sides touch the same fields.
           */
          public void run() {
                     if (sacked.screen == 10) {
                        sacked.gameCanvas.scroll();
                   } else {
                	   sacked.intro.scroll();
           }
           }
        }
    	    
    
    /**
     * Splash, title, menu and text screens, chosen by screen; scroll moves between them on FIRE.
     */
    public static class Intro extends FullCanvas
        	{
            	private final GetSacked sacked;
            	public Intro(final GetSacked sacked) 
            	      {
                            this.sacked = sacked;
                          // Loads the title images straight into the MIDlet's fields; a failed
                          // load is swallowed and leaves that field null.
                          try {
                    	       sacked.imgintro=Image.createImage("/intro.png");
                    	       sacked.imgbg=Image.createImage("/bg.png");
                    	       sacked.imgbg1=Image.createImage("/bg1.png");
                    	      	}
                                catch (Exception e1)
                                     {
              
                                     }
            	      }          
        
        
     /**
      * Draws the screen chosen by screen and moves its animation on by one step (splash bar, title
      * blink, menu slide, text slide), so each timer tick is one animation frame. count rises on
      * every paint, whatever the screen.
      */
     public void paint(final Graphics g) 
 {
              // DirectGraphics supplies fillTriangle with an ARGB colour, used for the title's
              // blinking arrow.
              DirectGraphics dg = DirectUtils.getDirectGraphics(g);
              sacked.count++;
             if (sacked.screen == 0) 
                  {
                  g.setColor(255, 0, 0);
                  g.fillRect(0, 0, sacked.width, sacked.height);
         
                  //Progress Bar
                  g.setColor(0, 0, 0);
                  // The bar grows 5 pixels per paint; at count 21 it is 105 wide, matching the
                  // outline drawn next, and count > 20 then moves on to the title.
                  g.fillRect(12, 118, sacked.count*5, 5);
                  g.setColor(255, 180, 0);
                  g.drawRect(12, 118, 105, 5);
         
         
              g.setColor(0xffffff);
              g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
              g.drawString("Brought to you by",((sacked.width)/2),30,17);
              g.drawString("Hopworks",((sacked.width)/2),45,17);
         
              // Leaving the splash resets count and menuReady before the title's first paint, then
              // plays the intro tune once.
              if (sacked.count > 20)
                   {
                   sacked.screen = 1;
                   sacked.count=0;
                   sacked.menuReady=0;
                          sacked.introSound.play(1);
                   }
         }
    else if (sacked.screen == 1)
    {
          // introcnt runs 1 to 11 and wraps to 0; the arrow is hidden when it is 0, 5 or 10, which
          // makes it blink.
          sacked.introcnt++;
          g.setColor(0, 95, 05);        
              g.fillRect(0, 0, sacked.width, sacked.height);
              // bg and bg1 form the scene, and imgintro is drawn over them at y 14.
              g.drawImage(sacked.imgbg,0,0,Graphics.LEFT | Graphics.TOP);
              g.drawImage(sacked.imgbg1,0,70,Graphics.LEFT | Graphics.TOP);
              g.drawImage(sacked.imgintro,0,14,Graphics.LEFT | Graphics.TOP);                            
        
              g.setColor(0, 0, 0);  
              g.fillRect(39, 162, 105, 8);
        
          g.setColor(0xffffff);  
              //Blinking prompt arrow
              if (sacked.introcnt%5 != 0)
           {  
                  dg.fillTriangle(10, 125, 5, 115, 15, 115, 0xffff0000);
              }
          if (sacked.introcnt > 10)
               sacked.introcnt =0;
          // Lets FIRE open the menu. scroll clears it on the way in, so it cannot trigger again
          // from the menu.
          sacked.menuReady=5;
        
        }
        
     
        
    //////////////Menu//////////////        
        
           else if (sacked.screen == 2)
                  {
                    sacked.xy=0;
        //Killing Images
                    sacked.imgintro=null;
                    sacked.imgbg=null;
                    sacked.imgbg1=null;
        
                   sacked.cnt++;
                  // Loads the menu and race images once per menu visit. cnt is zeroed by resetRace,
                  // so the load repeats after each game.
                  if(sacked.cnt==1)
                     {
                     try{
                         // imgmenu and m2w are kept after the menu closes and are reloaded
                         // whenever cnt is back at 1.
                         sacked.imgmenu=Image.createImage("/menu.png");
                    sacked.m2w=Image.createImage("/m2w.png");
                        }
                        catch(Exception e1)
                        {
                         }
                    sacked.initImages();
                    }
         
                   //Menu items slide in one after another
                   if(sacked.itemY7<100) {
                      // Only one row moves per frame, 24 pixels at a time, from the bottom up;
                      // each waits for the row below to land exactly on its target. itemY7 is not
                      // drawn: its five steps from -20 to 100 only hold the others back for five
                      // frames.
                      sacked.itemY7+=24;
                }else if(sacked.itemY7 == 100 && sacked.itemY6 < 88){
                       sacked.itemY6 +=24;
                }else if(sacked.itemY6 == 88 && sacked.itemY5 < 76){
                       sacked.itemY5 +=24;
                }else if(sacked.itemY5 == 76 && sacked.itemY4 < 64){
                     sacked.itemY4 +=24;
                 }else if(sacked.itemY4 == 64 && sacked.itemY3 < 52){
                       sacked.itemY3 +=24;
                }else if(sacked.itemY3 == 52 && sacked.itemY2 < 40){
                       sacked.itemY2 +=24;
                }else if(sacked.itemY2 == 40 && sacked.itemY1 < 28){
                     sacked.itemY1 +=24;
                   }
                   
                
                      g.setColor(80, 185, 110);        
                      g.fillRect(0, 0, sacked.width, sacked.height);
                      
                     // Resetting these on every menu frame makes the text slide in again each time
                     // a text screen is opened.
                     sacked.textX1=-130;
                 sacked.textX2=130;
       
        
                      g.drawImage(sacked.imgmenu,0,0,Graphics.LEFT | Graphics.TOP);
                       g.drawImage(sacked.m2w,((sacked.width)/2),((sacked.height)-10),17);
        
                       // The bullet, like the menu keys, waits for item 1, the last row to move,
                       // to land at 28.
                       if(sacked.itemY1 == 28)           
                        {
                        // selecty - 1 places the bullet beside the selected row: 29 for item 1 at
                        // 28, 89 for item 6 at 88.
                        g.drawImage(sacked.bullet,20,sacked.selecty-1,Graphics.LEFT | Graphics.TOP);
                        }
                       g.setColor(0);
                       g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
        
                      // First item label: gameend 1 with game 0, as after a game over, reads Play
                      // Again; game 1 reads Continue2play; with neither it reads Start2play.
                      // Entering the race zeroes gameend, so a return mid-race takes the lower
                      // block.
                      if(sacked.gameend == 1)
                     {
                        if (sacked.game == 1)
                            {
                               if (sacked.no == 1)
                          {
                               // 0xf30a14 is the highlight red for the selected item; the others
                               // are drawn in black.
                               g.setColor(0xf30a14);	
                       }
                    else
                      g.setColor(0);
                      g.drawString("Continue2play", 35, sacked.itemY1, Graphics.LEFT | Graphics.TOP);
              }
            else
                          {
                         if (sacked.no== 1)
                    {
                     g.setColor(0xf30a14);	
                    }
                    else
                     g.setColor(0);
                   g.drawString("Play Again", 35, sacked.itemY1, Graphics.LEFT | Graphics.TOP);
           }
       }
    
    if (sacked.gameend != 1)
       {
	    if (sacked.game == 1)
           {
                    if (sacked.no == 1)
                           {
                               g.setColor(0xf30a14);	
                              }
                           else
                            g.setColor(0);
                           g.drawString("Continue2play", 35, sacked.itemY1, Graphics.LEFT | Graphics.TOP);
               }
        else
            {
                if (sacked.no== 1)
                        {
                         g.setColor(0xf30a14);	
                        }
                  else
                    g.setColor(0);
                 g.drawString("Start2play", 35, sacked.itemY1, Graphics.LEFT | Graphics.TOP);
            }
      }
         
                    
                  if (sacked.no== 2)
                      {
                                                    g.setColor(0xf30a14);	
                      g.drawString("Game2play", 35, sacked.itemY2, Graphics.LEFT | Graphics.TOP);
                      }
                      else
                      {
                       g.setColor(0);
                       g.drawString("Game2play", 35, sacked.itemY2, Graphics.LEFT | Graphics.TOP);
                      }
                      
                    
                if (sacked.no== 3)
                        {
                                                 g.setColor(0xf30a14);	
                      g.drawString("How2play", 35, sacked.itemY3, Graphics.LEFT | Graphics.TOP);
                       }
                      else
                            {
                         g.setColor(0);
                               g.drawString("How2play", 35, sacked.itemY3, Graphics.LEFT | Graphics.TOP);
                              }
        
                      // The label shows the current soundOff value; FIRE on this item flips it in
                      // scroll and stays on the menu.
                      if (sacked.no== 4)
                           {
                                      g.setColor(0xf30a14);	
                             if(sacked.soundOff==0)
                                {
                                      g.drawString("Sound(on)", 35, sacked.itemY4, Graphics.LEFT | Graphics.TOP);
                                 }
                               else
                               {
                                    g.drawString("Sound(off)", 35, sacked.itemY4, Graphics.LEFT | Graphics.TOP);
                                }
                            }
                         else
                   {
                                 g.setColor(0);
                               if(sacked.soundOff==0)
                               {
                                   g.drawString("Sound(on)", 35, sacked.itemY4, Graphics.LEFT | Graphics.TOP);
                           
                               }
                         else
                              {
                               g.drawString("Sound(off)", 35, sacked.itemY4, Graphics.LEFT | Graphics.TOP);
                              }
                             }
    
        
                        if (sacked.no== 5)
                              {
                                                g.setColor(0xf30a14);	
                        g.drawString("About", 35, sacked.itemY5, Graphics.LEFT | Graphics.TOP);
                           }
                          else
                        {
                         g.setColor(0);
                                 g.drawString("About", 35, sacked.itemY5, Graphics.LEFT | Graphics.TOP);
                              }
        
                          if (sacked.no== 6)
                               {
                                          g.setColor(0xf30a14);	
                            g.drawString("Exit", 35, sacked.itemY6, Graphics.LEFT | Graphics.TOP);
                          }
                          else
                                 {
                            g.setColor(0);
                           g.drawString("Exit", 35, sacked.itemY6, Graphics.LEFT | Graphics.TOP);
                                 }
        
           }
        
                   //Other option Screens
                 else  if (sacked.screen == 3) 
                     {    
                   // Text screens 3, 4 and 5 draw fixed lines that slide in from both sides:
                   // textX1 lines come from the left, textX2 lines from the right.
                   g.setColor(80, 185, 110);        
                   g.fillRect(0, 0, sacked.width, sacked.height);
               g.drawImage(sacked.imgmenu,0,0,Graphics.LEFT | Graphics.TOP);
               g.setColor(0xff0000);            
               g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                       g.drawString("Game2play ",this.getWidth()/2,22,17);                
              
               g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
              g.drawString("It\u2019s racing time! Get into",sacked.textX1,32,20);
              g.drawString("your sack and hop up to",sacked.textX2,42,20);
              g.drawString("the finishing line before",sacked.textX1,52,20);
              g.drawString("your opponents. Keep",sacked.textX2,62,20);
              g.drawString("your eyes open for",sacked.textX1,72,20);
              g.drawString("hurdles & steps. Don't",sacked.textX2,82,20);
              g.drawString("waste time or Get Sacked",sacked.textX1,92,20);
              g.drawString("Ready... Steady... Go!",sacked.textX2,102,20);   
        
              // textX1 moves +15 from -130 and textX2 moves -15 from 130; after nine frames they
              // stand at 5 and -5, and the next frame snaps both to 2.
              if (sacked.textX1<2)
                {
                sacked.textX1+=15;
                }
                else if(sacked.textX1>=2)
                {
                sacked.textX1=2;
                }    
                if (sacked.textX2>2)
                {
                sacked.textX2-=15;
                }
                else if(sacked.textX2<=2)
                {
                sacked.textX2=2;
                }    
                  g.drawImage(sacked.m2w,((sacked.width)/2),((sacked.height)-10),17);  
                    
                     }    
                 else  if (sacked.screen == 4) 
                     {    
                   g.setColor(80, 185, 110);        
                   g.fillRect(0, 0, sacked.width, sacked.height-8);
               g.drawImage(sacked.imgmenu,0,0,Graphics.LEFT | Graphics.TOP);
               g.setColor(0xff0000);            
               g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                       g.drawString("How2play",this.getWidth()/2,22,17);                
              
               g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
              g.drawString("Up/2: Jump Up.",sacked.textX1,32,20);
              g.drawString("Right/6: Move Ahead.",sacked.textX2,42,20);
              g.drawString("Up/2 + Right/6:",sacked.textX1,52,20);
              g.drawString("Long Jump.",sacked.textX2,62,20);
              g.drawString("To jump over the hurdles",sacked.textX1,72,20);
              g.drawString("take a long jump. To",sacked.textX2,82,20);
              g.drawString("jump over the steps jump",sacked.textX1,92,20);
              g.drawString("up. Miss 3 hurdles & u r",sacked.textX2,102,20);   
              g.drawString("sacked.",sacked.textX2,112,20);   
        
            // Same two-sided slide as the Game2play text.
            if (sacked.textX1<2)
              {
                  sacked.textX1+=15;
              }
              else if(sacked.textX1>=2)
              {
              sacked.textX1=2;
              }    
              if (sacked.textX2>2)
              {
              sacked.textX2-=15;
              }
              else if(sacked.textX2<=2)
              {
              sacked.textX2=2;
              }  
        
           }    
                               
               else  if (sacked.screen == 5) 
                  {    
                  g.setColor(80, 185, 110);        
                  g.fillRect(0, 0, sacked.width, sacked.height-13);            
                  g.drawImage(sacked.imgmenu,0,0,Graphics.LEFT | Graphics.TOP);
        
                  g.setColor(0xff0000);            
                  g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                  g.drawString("About",((sacked.width)/2),35,17);            
              
                 g.drawString("Copyright \u00a9 Hopworks ",sacked.textX1,47,20);
                 g.drawString("Ltd. For any enquiries, ",sacked.textX2,57,20);   
                 g.drawString("send an email to ",sacked.textX1,67,20);   
                 g.drawString("support@hopworks.example",sacked.textX2,77,20);   
                 g.drawString("Visit us at",sacked.textX1,87,20);
                 g.drawString("www.hopworks.example",sacked.textX2,97,20);   
        
                            // Same two-sided slide, for the About text.
                            if (sacked.textX1<2)
                             {
                             sacked.textX1+=15;
                             }
                            else if(sacked.textX1>=2)
                           {
                            sacked.textX1=2;
                           }    
                             if (sacked.textX2>2)
                           {
                            sacked.textX2-=15;
                           }
                          else if(sacked.textX2<=2)
                         {
                        sacked.textX2=2;
                         }    
                    }                    
        
                else if (sacked.screen == 6) 
                    {    
                            // Exit runs from paint: destroyApp does nothing here, and
                            // notifyDestroyed tells the host the MIDlet has ended.
                            sacked.destroyApp(false);  
                            sacked.notifyDestroyed();           
                    }
        
                   else if (sacked.screen == 10) 
                                {    
                                         if (sacked.gameend == 1)
                                               {    
                                                // With gameend cleared, a return to the menu
                                                // mid-race labels the first item Continue2play.
                                                sacked.gameend = 0;
                                            }
                                        sacked.framesShown = 0;
                                       sacked.checkPause=false;
                               
                                     // The switch to the race canvas happens here, on the repaint
                                     // scroll issues right after setting screen 10. framesShown
                                     // restarts at 0 so auto-pause waits five frames, and any
                                     // earlier pause is cleared.
                                     sacked.display.setCurrent(sacked.gameCanvas);
                     }            
         
    }
    
        
        /**
         * Applies at most one queued FIRE per tick, then repaints. Keys only set fire; this reads
         * it with screen and the selected item no, switches screen and clears fire. Because the
         * tests form one if/else chain, one transition happens per tick at most.
         */
        public void scroll() 
            {
                         
                     ////////////Menu//////////////
                if (sacked.fire == 1 && sacked.menuReady==5){
                    sacked.screen=2;
                    sacked.menuReady=0;
                    sacked.fire=0;
                    }
        else   if (sacked.fire == 1 && sacked.screen==2 && sacked.no==1){
                    
                    // Starts or resumes the race without any reset: Continue2play picks up where
                    // the race stood, and a fresh game relies on the reset already done by
                    // startApp or Gameover.
                    sacked.screen=10;
                        sacked.fire=0;
                    }
                                
       else if (sacked.fire == 1 && sacked.screen==2 && sacked.no==2){
                   // Text screens go back to the menu on FIRE because no cannot change away from
                   // the menu: UP and DOWN only act on screen 2, so the same no still matches.
                   sacked.screen=3;
                        sacked.fire=0;
                    }
        else   if (sacked.fire == 1 && sacked.screen==3 && sacked.no==2){
                    
                   sacked.screen=2;
                        sacked.fire=0;
                    }
        else   if (sacked.fire == 1 && sacked.screen==2 && sacked.no==3){
                    
                    sacked.screen=4;
                        sacked.fire=0;
                    }
            else   if (sacked.fire == 1 && sacked.screen==4 && sacked.no==3){
                    
                  sacked.screen=2;
                        sacked.fire=0;
                    }
        else   if (sacked.fire == 1 && sacked.screen==2 && sacked.no==4 && sacked.soundOff==0){
                    
                    // The fall and game-over sounds check soundOff before playing.
                    sacked.soundOff=1;
                        sacked.fire=0;
                    }
        else   if (sacked.fire == 1 && sacked.screen==2 && sacked.no==4 && sacked.soundOff==1){
                    
                    sacked.soundOff=0;
                       sacked.fire=0;
                    }
         else   if (sacked.fire == 1 && sacked.screen==2 && sacked.no==5){
                    
                    sacked.screen=5;
                       sacked.fire=0;
                    }
         else   if (sacked.fire == 1 && sacked.screen ==5 && sacked.no==5){
                    
                    sacked.screen=2;
                       sacked.fire=0;
                    }
        else   if (sacked.fire == 1 && sacked.screen==2 && sacked.no==6){
                    
                      // Exit leaves fire set; the repaint below paints screen 6, which ends the
                      // MIDlet.
                      sacked.screen=6;
                  }
                // repaint only queues a paint; drawing and every animation step happen in paint on
                // the UI thread.
                repaint();
            }
            //Control Keys
          public void keyPressed(final int keyCode) {
            // UP and DOWN move the menu selection; FIRE and the left soft key queue a FIRE for
            // scroll to act on.
            final int gameAction = this.getGameAction(keyCode);
            switch (gameAction) {
    
                        case Canvas.UP:
                        {
                                if(sacked.screen==2&&sacked.itemY1 == 28){
                                // selectno stays at 1 or more, and each step up moves the bullet
                                // 12 higher. Going above item 1 wraps: no goes from 1 to 0 and is
                                // then set to 6, with the bullet at 90.
                                if (sacked.selectno > 1){
                        sacked.selectno--;
                        sacked.selecty -= 12;  
                    }
                    if (sacked.selectno <= 1) //top
                         sacked.selectno = 1;
                     sacked.no--;
                     
                            if (sacked.no < 1){  //wrap to the last item
                                sacked.fire = 0;
                                sacked.selecty = 90;
                                sacked.selectno=6;
                    sacked.no=6;
                            } 
		   
                                    
                                 }   

                break;
            }
                        case Canvas.DOWN:
                        {
                                if(sacked.screen==2&&sacked.itemY1 == 28){
                            // Each step down moves the bullet 12 lower; past item 6 it all wraps.
                            // From item 6 at y 90, selecty first becomes 102 and no 7, which the
                            // wrap turns into 30 and 1.
                            if (sacked.selectno <= 7){
                        sacked.selectno++;
                        sacked.selecty += 12;
                         }  
                       
                        sacked.no++;
                             if (sacked.no>6){     //wrap to the first item
                                          sacked.fire = 0;
                    sacked.selecty = 30;
                    sacked.selectno=1;
                    sacked.no=1;
                            } 
                  
                    }

                    break;
            }
                    case Canvas.FIRE:
                    {
                           // fire is only set while no earlier press is pending, so one press
                           // leads to at most one scroll transition.
                           if(sacked.fire == 0 && sacked.screen == 1)
                            {
                              sacked.fire = 1;
                            }
                      else if(sacked.fire == 0 && sacked.screen >= 2 && sacked.itemY1 == 28)
                                {
                                   sacked.fire = 1;
                                 }
                             break;
                    }
                    default:
                    {
                        // The left soft key acts like FIRE here.
                        if (keyCode == FullCanvas.KEY_SOFTKEY1 && sacked.fire == 0) {
                            sacked.fire = 1;
                        }
                        break;
                    }
               } 
          }
    }
    
	
     /**
      * Empty: the timer keeps running, and the race pauses itself through GameCanvas.scroll once
      * its canvas stops being shown.
      */
     public void pauseApp() 
		  {
       }
   
   /**
    * Holds nothing to release; the Exit item calls it just before notifyDestroyed.
    */
   public void destroyApp(boolean unconditional)   
	 {
	   
	}
    
   //////////////////Game//////////////////////////
   
    public static class GameCanvas extends FullCanvas
           {
    	private final GetSacked sacked;
    	public GameCanvas(final GetSacked sacked) { 
                 this.sacked = sacked;
          }   
    
      /**
       * One race frame that both draws and advances the whole state. phase 0 is player select, 1 the
       * race, 2 the level-complete screen.
       */
      public void paint(final Graphics gg)
      {
          // game 1 tells the menu a race is in progress, so its first item reads Continue2play.
          sacked.game = 1;
    
        if(sacked.phase == 0)
        {
      gg.setColor(0xabf193);
          gg.fillRect(0, 0, sacked.width, sacked.height);
          gg.setColor(0x000000);  
          gg.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
          gg.drawString("Select Your Player",(sacked.width/2),10,17);
          
          // Boys A, B and C are drawn at x 12, 52 and 91; the box at move (7, 47 or 87) frames the
          // chosen one.
          gg.drawImage(sacked.boy1,12,40,Graphics.LEFT | Graphics.TOP);
          gg.drawImage(sacked.boy2,52,43,Graphics.LEFT | Graphics.TOP);
          gg.drawImage(sacked.boy3,91,41,Graphics.LEFT | Graphics.TOP);
          
          gg.setColor(0xabf193);
          gg.fillRect(0, 65, sacked.width, sacked.height);
          gg.setColor(0xff0000);  
          // gamecnt runs 1 to 9 and then 0; the box shows while it is 5 or less, so it is on for 6
          // frames in 10.
          sacked.gamecnt++;
          if(sacked.gamecnt==10)
       {
          sacked.gamecnt=0;
       }
       if(sacked.gamecnt<=5)
       gg.drawRect(sacked.move, 38, 30, 30);
          
          gg.setColor(0x000000);  
          gg.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
          gg.drawString("A",22,70,17);
          gg.drawString("B",62,70,17);
          gg.drawString("C",102,70,17);
    }
    else if(sacked.phase == 1)
        {     
              // Each background is drawn twice, 128 apart, and its offset goes back to 0 once it
              // reaches -127, so the strip tiles with no gap. bg moves less per step than bg1, 5
              // against 12 on a forward hop.
              if(sacked.bgx<=-127)
            sacked.bgx=0;
            gg.drawImage(sacked.bg,sacked.bgx,sacked.bgy,Graphics.LEFT | Graphics.TOP);
            gg.drawImage(sacked.bg,sacked.bgx+128,sacked.bgy,Graphics.LEFT | Graphics.TOP);
              
              if(sacked.bgx1<=-127)
            sacked.bgx1=0;
            gg.drawImage(sacked.bg1,sacked.bgx1,sacked.bgy1,Graphics.LEFT | Graphics.TOP);
            gg.drawImage(sacked.bg1,sacked.bgx1+128,sacked.bgy1,Graphics.LEFT | Graphics.TOP);
            gg.drawImage(sacked.line,sacked.linex,sacked.liney,Graphics.LEFT | Graphics.TOP);
            
         if(sacked.counter>=1)
         {    
            // The countdown starts at counter 1 and drops one number every 20 frames. On the frame
            // counter reaches 80, 0 is drawn, countdown falls to -1 and counter goes to 0, which
            // ends the display and frees the keys and the rivals.
            sacked.counter++;
            
            gg.setColor(0xff0000);
              gg.fillArc(sacked.width/2,sacked.height/2,20,20,0,360);
              gg.setColor(0xffffff);
              gg.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
              gg.drawString(""+sacked.countdown,sacked.width/2+10,sacked.height/2+2,17);
        
        if(sacked.counter%20 == 0)
         sacked.countdown--;
        
        if(sacked.countdown == -1)
          {
           sacked.counter=0;
         }
       }
            
           //Dig
          if( sacked.level >=3 && sacked.obstacle==2)
              gg.drawImage(sacked.dig,sacked.digx,sacked.digy,Graphics.LEFT | Graphics.TOP);
          
      // Once the dig is past x -10, and only before way reaches 50, it goes back to x 128 and a
      // new obstacle is rolled: 1 or 2 on level 3, 1 to 3 on level 4.
      if( sacked.digx<= -10  && sacked.way<50)
            {
             sacked.sRandom=new Random();
             if(sacked.level == 3)
             sacked.obstacle = sacked.sRandom.nextInt()%2;
            else if(sacked.level == 4)
             sacked.obstacle = sacked.sRandom.nextInt()%3;
            if(sacked.obstacle < 0) sacked.obstacle = -sacked.obstacle;
                sacked.obstacle++;
                sacked.digx=128;
             }
      
            //Steps
           if( sacked.level ==4 && sacked.obstacle==3)
           gg.drawImage(sacked.step,sacked.stepx,sacked.stepy,Graphics.LEFT | Graphics.TOP);
      // The steps go back to x 128 once past -61; the roll is then overwritten with 3, so level 4
      // keeps the steps.
      if( sacked.stepx<= -61  && sacked.way<50)
        {
         sacked.sRandom=new Random();
         if(sacked.level == 4)
         sacked.obstacle = sacked.sRandom.nextInt()%3;
        if(sacked.obstacle < 0) sacked.obstacle = -sacked.obstacle;
            sacked.obstacle++;
            sacked.stepx=128;
            sacked.obstacle=3;
         }
    
    // A hop lasts 12 frames counted by jumpcnt: the world scrolls on frames 3 and 5, frames 6 to
    // 11 can add one long-jump push, and frame 12 ends it. jump 1 is RIGHT's forward hop at 12
    // pixels per scroll, jump 2 UP's jump-up at 5. Nothing moves while fall is set.
    if(sacked.fall == 0 && (sacked.jump == 1||sacked.jump == 2))
    {
                 //Jumping
                sacked.jumpcnt++;
                                      if(sacked.jumpcnt==3||sacked.jumpcnt==5)
                                        {
                                       if(sacked.jump==1){
                                               sacked.bgx-=5;                         //bg scroll
                                               sacked.bgx1-=12;                        //bg1 scroll
                                            // Obstacles only scroll once the start line has passed
                                            // -50 or the finish line has been placed at 128 (linex
                                            // above 25).
                                            if((sacked.linex>25||sacked.linex<=-50)&&sacked.level >=2&&sacked.obstacle==1)      //hurdle scroll
                      sacked.hurdlex-=12;
                    else if((sacked.linex>25||sacked.linex<=-50)&&sacked.level >=3&&sacked.obstacle==2)      //dig scroll
                                               sacked.digx-=12;
                                     else if((sacked.linex>25||sacked.linex<=-50)&&sacked.level ==4&&sacked.obstacle==3)      //step scroll
                    sacked.stepx-=12;
                            
     
     // A forward hop onto the steps, from 10 pixels before stepx to 50 after it, is a fall on
     // level 4. Before the climb is under way (stepno 0 or 1), rivals and steps move 70 right, so
     // the player loses ground; mid-climb everything moves 80 left. Either way the climb resets
     // and nofall rises.
     if(sacked.p1x+sacked.pw>=sacked.stepx-10&&sacked.p1x<=sacked.stepx+50&&sacked.level ==4 && sacked.p1turn == 0)
                            { 
                             if(sacked.stepno<=1)
                                {
                sacked.fall = 1;
                sacked.p2x+=70;
                sacked.p3x+=70;
                sacked.stepx+=70;
                                  sacked.stepno=0;
                                  sacked.p1y=82;
                                  
                sacked.nofall++;
                       
                                }
                             else
                                {
                                sacked.fall = 1;
                                sacked.bgx-=80;
                                sacked.bgx1-=80;
                                sacked.p2x-=80;
                                sacked.p3x-=80;
                                sacked.stepx-=80;
                  sacked.stepno=0;
                sacked.p1y=82;
                sacked.nofall++;
                                 }
                        }                               
                                      }
                           else
                                    {
                                 // A jump-up scrolls less: 2 for bg and 5 for bg1 and the
                                 // obstacles. The steps only scroll with it while no climb is
                                 // under way (stepno 0).
                                 sacked.bgx-=2;                         //bg scroll
                                sacked.bgx1-=5;                        //bg1 scroll
                if((sacked.linex>25||sacked.linex<=-50)&&sacked.level >=2&&sacked.obstacle==1)      //hurdle scroll
                                 sacked.hurdlex-=5;
                        else  if((sacked.linex>25||sacked.linex<=-50)&&sacked.level >=3&&sacked.obstacle==2)      //dig scroll
                                      sacked.digx-=5;
                else if((sacked.linex>25||sacked.linex<=-50)&&sacked.level ==4&&sacked.obstacle==3 && sacked.stepno == 0)      //step scroll
sacked.stepx-=5;
                  //Climbing the steps
            if(sacked.p1x+sacked.pw>=sacked.stepx&&sacked.p1x+sacked.pw<=sacked.stepx+10&&sacked.level ==4&&sacked.done == 0 && sacked.stepno == 0)
                                {
                       // Climbing takes five jump-ups, one stage each, and done limits it to one
                       // stage per hop. Stage 1 starts when the right edge, x + 19, is 0 to 10
                       // pixels past stepx. With stepy 56, the player's y goes 67, 46, 56, 72 and
                       // back to 82, while stepx is set to 8 and then moves to -8, -23, -38 and
                       // -53.
                       sacked.p1x=7;
                            sacked.stepx=sacked.p1x+1;
                            sacked.p1y=sacked.stepy+11;
                            sacked.stepno=1;
                            sacked.done=1;
                               }
                else if(sacked.stepno == 1&&sacked.level ==4&&sacked.done == 0){
                       sacked.stepx-=16;
                         sacked.p1y= sacked.stepy-10;
                            sacked.stepno=2;
                            sacked.done=1;
                    }
                else if(sacked.stepno == 2&&sacked.level ==4&&sacked.done == 0){
                       sacked.stepx-=15;
                         sacked.p1y= sacked.stepy;
                            sacked.stepno=3;
                            sacked.done=1;
                    }
                else if(sacked.stepno == 3&&sacked.level ==4 && sacked.p1turn == 0 && sacked.done == 0){
                       sacked.stepx-=15;
                         sacked.p1y= sacked.stepy+16;
                         // p1turn marks the top stage; the forward-hop fall test is skipped while
                         // it is 1.
                         sacked.p1turn=1;
                            sacked.stepno=4;
                            sacked.done=1;
                    }
                else if(sacked.stepno == 4&&sacked.level ==4 && sacked.p1turn == 1 && sacked.done == 0){
                       sacked.stepx-=15;
                            sacked.p1turn=0;
                            sacked.p1y=82;
                            sacked.stepno=0;
                            sacked.done=1;
                    }
                                         }
            
            // The line scrolls with the world on frames 3 and 5 until it passes -70, then stays
            // put off screen.
            if( sacked.linex>= -70 && sacked.jump == 1)      //line1 scroll            
            sacked.linex-=12;
            else if( sacked.linex>= -70 && sacked.jump == 2)      //line1 scroll            
            sacked.linex-=5;
            
            // A rival scrolls with the world while it is racing and at x -50 or more, or, once it
            // has finished, when way is 57 or more.
            if(sacked.p2x >= -50 && sacked.c1 == 0&&sacked.jump == 1)
            sacked.p2x-=12; 
        else if(sacked.way>=57&&sacked.c1==1&&sacked.jump == 1)
           sacked.p2x-=12;
            else if(sacked.p2x >= -50 && sacked.c1 == 0&&sacked.jump == 2)
            sacked.p2x-=5; 
        else if(sacked.way>=57&&sacked.c1==1&&sacked.jump == 2)
           sacked.p2x-=5;
            
            if(sacked.p3x >= -50 && sacked.c2 == 0&&sacked.jump == 1)
            sacked.p3x-=12;
            else if(sacked.way>=57&&sacked.c2==1&&sacked.jump == 1)
           sacked.p3x-=12;
            else if(sacked.p3x >= -50 && sacked.c2 == 0&&sacked.jump == 2)
            sacked.p3x-=5;
            else if(sacked.way>=57&&sacked.c2==1&&sacked.jump == 2)
           sacked.p3x-=5;
                              
             // At way 64 the line comes back once, at x 128, as the finish line; a rival already
             // finished is put beyond it at x 165 or 160.
             if(sacked.way>=64&&sacked.lineapp==0)
                 {
                 sacked.linex=128;
                 sacked.lineapp=1;
             if(sacked.c1==1)
                        {
                sacked.p2x=165;
                sacked.p3cnt=0;
                        }
                if(sacked.c2==1)
                        {
                sacked.p3x=160;
                sacked.p2cnt=0;
                        }   
                    }
                }
                else if(sacked.jumpcnt==12)
                    {
               // End of a hop: way, the race progress, rises by one, and the jump state clears so
               // the next key can start a hop; clearing done lets the next jump-up climb one more
               // stage.
               sacked.way++;
                    sacked.jumpcnt=0;
                    sacked.jump=0;
                    sacked.dual=0;
               sacked.done=0;
                            
                                   // The race ends on the first hop landing at way 65 or more with
                                   // the player at least 5 pixels past the finish line. First
                                   // place on levels 1 to 3 opens the level-complete screen, first
                                   // place on level 4 wins, and any other place loses.
                                   if(sacked.way>=65&&sacked.p1x>=sacked.linex+5)
                                         {
                                      if(sacked.position==1&&sacked.level<4)
                                            { 
                                      sacked.phase=2;
                                     }
                                      else if(sacked.position==1&&sacked.level==4)
                                                {
                                            sacked.win=1;
                                             sacked.gameend = 1;
                                     
                                          sacked.End();
                                         }
                              else if(sacked.position!=1)
                               {
                             sacked.gameend = 1;
                                    
                               sacked.End();
                               }
                                      }
                 }
                
            else if(sacked.jumpcnt>5 && sacked.jumpcnt < 12 && sacked.dual == 1)
             {
             if(sacked.p3cnt>10)
             sacked.p3cnt=5;
             if(sacked.p2cnt>10)
             sacked.p2cnt=8;   
                
                 //Long jump
                sacked.bgx-=20;                         //bg scroll
                 sacked.bgx1-=30;                        //bg1 scroll
                sacked.dual = 2;
        
                sacked.way++;
            if((sacked.linex>25||sacked.linex<=-50)&&sacked.level >=2 && sacked.obstacle==1)      //hurdle scroll
                    sacked.hurdlex-=30;
           else if((sacked.linex>25||sacked.linex<=-50)&&sacked.level >=3 && sacked.obstacle==2)      //dig scroll
                                   sacked.digx-=30;
        else if((sacked.linex>25||sacked.linex<=-50)&&sacked.level ==4 && sacked.obstacle == 3)      //step scroll
                                   sacked.stepx-=30;
         if( sacked.linex >= -70)      //line scroll            
        sacked.linex-=30;
        
        if(sacked.p2x >= -50 && sacked.c1 == 0)
            sacked.p2x-=30; 
        else if(sacked.way>=57&&sacked.c1 == 1)
           sacked.p2x-=30; 
        
        if(sacked.p3x >= -50 && sacked.c2 == 0)
            sacked.p3x-=30; 
        else if(sacked.way>=57&&sacked.c2 == 1)
           sacked.p3x-=30; 
                                   
                     if(sacked.way>=64&&sacked.lineapp==0)
                         {
                         sacked.linex=128;
                         sacked.lineapp=1;
                      if(sacked.c1==1)
                                 {
                        sacked.p2x=165;
                        sacked.p3cnt=0;
                                 }
                        if(sacked.c2==1)
                                 {
                        sacked.p3x=160;
                        sacked.p2cnt=0;
                                 }    
                        }
                    
   // Same steps test as the forward hop, with a larger push back of 90 before the climb is under
   // way.
   if(sacked.p1x+sacked.pw>=sacked.stepx-10&&sacked.p1x<=sacked.stepx+50&&sacked.level ==4 && sacked.p1turn == 0)
             { 
                    if(sacked.stepno<=1)
             {
                sacked.fall = 1;
                sacked.p2x+=90;
                sacked.p3x+=90;
                sacked.stepx+=90;
                            sacked.stepno=0;
                          sacked.p1y=82;
                          
                sacked.nofall++;
               
             }
                    else
                {
                    sacked.fall = 1;
                    sacked.bgx-=80;
                   sacked.bgx1-=80;
                    sacked.p2x-=80;
                    sacked.p3x-=80;
                    sacked.stepx-=80;
              sacked.stepno=0;
                   sacked.p1y=82;
                   sacked.nofall++;
             }
            }
        }
    }
     sacked.sRandom=new Random();
             
             // p2cnt drives the rival at p2x/p2y and p3cnt the one at p3x/p3y. Each runs a
             // 25-frame cycle and hops on frame 5 and frame 8 respectively. Once past x 250 a
             // rival is marked finished (c1/c2) and stops moving.
             if(sacked.p2x <= 250 && sacked.c1 == 0 && sacked.counter==0)
             sacked.p2cnt++;
         else if(sacked.p2x> 250 && sacked.c1 == 0)
             sacked.c1 = 1;
             
             //Opponent P2 hop
             if(sacked.p2cnt == 5 && sacked.c1 == 0)
             {
             // On level 4 a rival inside the step span climbs by stage, chosen by its right edge:
             // it is placed at stepx + 3, + 18, + 32, + 45 for the top, then + 60 past the steps.
             // Away from the steps it hops a random distance and returns to row 63.
             if(sacked.level ==4)
    {
    if(sacked.p2x+sacked.pw>=sacked.stepx-10&&sacked.p2x<=sacked.stepx+50)
             { 
            if( sacked.p2x+sacked.pw>=sacked.stepx-10&&sacked.p2x+sacked.pw<=sacked.stepx+10&&sacked.level ==4)
                {
                    sacked.p2x=sacked.stepx+3;
                 sacked.p2y=sacked.stepy+2;
                }
                else if( sacked.p2x+sacked.pw>sacked.stepx+10&&sacked.p2x+sacked.pw<=sacked.stepx+25&&sacked.level ==4)
            {
                    sacked.p2x=sacked.stepx+18;
                 sacked.p2y=sacked.stepy-16;
                }
                 else if(sacked.p2x+sacked.pw>sacked.stepx+25&& sacked.p2x+sacked.pw<=sacked.stepx+40 &&sacked.level ==4)
            {
                      sacked.p2x=sacked.stepx+32;
                 sacked.p2y=sacked.stepy-10;
            }
                else if(sacked.p2x+sacked.pw>sacked.stepx+40&&sacked.p2x<=sacked.stepx+50&&sacked.level ==4 && sacked.p2turn == 0)
                     {
                 sacked.p2x=sacked.stepx+45;
                 sacked.p2y=sacked.stepy+3;
                        sacked.p2turn=1;
                     }
                else if(sacked.p2x+sacked.pw>sacked.stepx+40&&sacked.p2x<=sacked.stepx+50&&sacked.level ==4 && sacked.p2turn == 1)
                     {
                 sacked.p2x=sacked.stepx+60;
                            sacked.p2turn=0;
                     }
         }
                    else
                     {
                     
                  // nextInt() % 15 is -14 to 14, so the absolute value plus 5 gives 5 to 19. For
                  // nextInt() = -37, -37 % 15 is -7, which gives 7 and then 12.
                  sacked.hopLength = sacked.sRandom.nextInt()%15;
                 if(sacked.hopLength < 0) sacked.hopLength = -sacked.hopLength;
                 sacked.hopLength += 5;
                     
                    sacked.p2x+= sacked.hopLength;
                    sacked.p2y=63;
           }
        }
                     else if(sacked.level < 4)
                      {
                           // Levels 1 to 3 hop farther, 20 to 34 pixels; a remainder of -7 gives
                           // 27.
                           sacked.hopLength = sacked.sRandom.nextInt()%15;
                      if(sacked.hopLength < 0) sacked.hopLength = -sacked.hopLength;
                      sacked.hopLength += 20;
                            
                       sacked.p2x += sacked.hopLength;
        }
        
                   // A rival landing from 10 pixels before the hurdle to 12 after it jumps
                   // straight to 40 past it, so rivals never fall; the dig gets the same jump over
                   // a span of -10 to +15.
                   if( sacked.p2x >= sacked.hurdlex-10 && sacked.p2x <= sacked.hurdlex+12 && sacked.level >=2)
                     {
                     sacked.p2x = sacked.hurdlex +40;
                 }
                 else if(sacked.p2x >= sacked.digx-10 && sacked.p2x <= sacked.digx+15 && sacked.level >=3)
                     {
                     sacked.p2x = sacked.digx +40;
                 }
             }
         else if(sacked.p2cnt == 25)
                  {
             sacked.p2cnt = 0;
             // At the end of each 25-frame cycle, with the finish line placed, a rival at least 15
             // pixels past it is marked finished; p3 needs 30.
             if(sacked.way>=64&&sacked.p2x >= sacked.linex+15&&sacked.c1==0)
                         {
                        sacked.c1=1;
                        }
                     }
        
         if(sacked.p3x <= 250 && sacked.c2 == 0 && sacked.counter==0)
             sacked.p3cnt++;
         else if(sacked.p3x> 250 && sacked.c2 == 0)
             sacked.c2 = 1;
        
         //Opponent P3 hop
        if(sacked.p3cnt == 8 && sacked.c2 == 0)
             {
             // P3 climbs the same way with its own offsets (+3, +14, +28, +40, +65) and y values
             // for its higher row at 42.
             if(sacked.level ==4)
    {
    if(sacked.p3x+sacked.pw>=sacked.stepx-10&&sacked.p3x<=sacked.stepx+50)
             { 
            if( sacked.p3x+sacked.pw>=sacked.stepx-10&&sacked.p3x+sacked.pw<=sacked.stepx+10&&sacked.level ==4)
                {
                    sacked.p3x=sacked.stepx+3;
                 sacked.p3y=sacked.stepy-18;
                }
                else if( sacked.p3x+sacked.pw>sacked.stepx+10&&sacked.p3x+sacked.pw<=sacked.stepx+25&&sacked.level ==4)
            {
                    sacked.p3x=sacked.stepx+14;
                sacked.p3y=sacked.stepy-32;
            }
             else if(sacked.p3x+sacked.pw>sacked.stepx+25&& sacked.p3x+sacked.pw<=sacked.stepx+40 &&sacked.level ==4)
            {
                    sacked.p3x=sacked.stepx+28;
                 sacked.p3y=sacked.stepy-30;
            }
             else if(sacked.p3x+sacked.pw>sacked.stepx+40&&sacked.p3x<=sacked.stepx+50&&sacked.level ==4 && sacked.p3turn == 0)
                     {
                 sacked.p3x=sacked.stepx+40;
                 sacked.p3y=sacked.stepy-17;
                        sacked.p3turn=1;
                     }
             else if(sacked.p3x+sacked.pw>sacked.stepx+40&&sacked.p3x<=sacked.stepx+50&&sacked.level ==4 && sacked.p3turn == 1)
                     {
                 sacked.p3x=sacked.stepx+65;
                            sacked.p3turn=0;
                     }
         }
                    else
                     {
                     
                  sacked.hopLength = sacked.sRandom.nextInt()%15;
                 if(sacked.hopLength < 0) sacked.hopLength = -sacked.hopLength;
                 sacked.hopLength += 5;
                     
                    sacked.p3x+= sacked.hopLength;
                    sacked.p3y=42;
           }
        }
             else if(sacked.level < 4)
                          {
           sacked.hopLength = sacked.sRandom.nextInt()%15;
                      if(sacked.hopLength < 0) sacked.hopLength = -sacked.hopLength;
                      sacked.hopLength += 20;
            
                       sacked.p3x += sacked.hopLength;
        }
                   
                   if( sacked.p3x >= sacked.hurdlex-10 && sacked.p3x <= sacked.hurdlex+17  && sacked.level >=2)
                     {
                     sacked.p3x = sacked.hurdlex +40;
                 }
                 else if(sacked.p3x >= sacked.digx-10 && sacked.p3x <= sacked.digx+15 && sacked.level >=3)
                     {
                     sacked.p3x = sacked.digx +40;
                 }
             }
         else if(sacked.p3cnt == 25)
                  {
             sacked.p3cnt = 0;
            if(sacked.way>=64&&sacked.p3x >= sacked.linex+30 && sacked.c2==0)
                         {
                        sacked.c2=1;
                        }
                    } 
            
            // Drawing runs back to front: the rival on row 42, the one on row 63, the back
            // hurdles, the player, then the front hurdle. The chosen boy's sprites draw at p1, and
            // boy A's sprites fill the rival slot the chosen boy would have used.
            if(sacked.player ==1)
            {
            //P3
              
                if(sacked.p3cnt != 0 && sacked.p3cnt <= 10)
                  {
             if(sacked.p3cnt >= 1 && sacked.p3cnt <= 2)
                         gg.drawImage(sacked.boy31,sacked.p3x,sacked.p3y+9,Graphics.LEFT | Graphics.TOP);
        else if(sacked.p3cnt >= 3 && sacked.p3cnt <= 4)
                         gg.drawImage(sacked.boy32,sacked.p3x-1,sacked.p3y-15,Graphics.LEFT | Graphics.TOP);
                                     else if(sacked.p3cnt >= 5 && sacked.p3cnt <= 6)
                gg.drawImage(sacked.boy31,sacked.p3x+1,sacked.p3y-5,Graphics.LEFT | Graphics.TOP);    
                                     else if(sacked.p3cnt >= 7 && sacked.p3cnt <= 8)
                    gg.drawImage(sacked.boy3,sacked.p3x,sacked.p3y,Graphics.LEFT | Graphics.TOP);
                                     else if(sacked.p3cnt >= 9 && sacked.p3cnt <= 10)
                gg.drawImage(sacked.boy31,sacked.p3x,sacked.p3y+9,Graphics.LEFT | Graphics.TOP);    
                       }
            else
                gg.drawImage(sacked.boy3,sacked.p3x,sacked.p3y,Graphics.LEFT | Graphics.TOP);
                    
                //P2
                if(sacked.p2cnt != 0 && sacked.p2cnt <= 10)
            {
             if(sacked.p2cnt >= 1 && sacked.p2cnt <= 2)
                         gg.drawImage(sacked.boy21,sacked.p2x,sacked.p2y+9,Graphics.LEFT | Graphics.TOP);
                                else if(sacked.p2cnt >= 3 && sacked.p2cnt <= 4)
                                     gg.drawImage(sacked.boy22,sacked.p2x-1,sacked.p2y-15,Graphics.LEFT | Graphics.TOP);
                else if(sacked.p2cnt >= 5 && sacked.p2cnt <= 6)
                    gg.drawImage(sacked.boy21,sacked.p2x+1,sacked.p2y-5,Graphics.LEFT | Graphics.TOP);    
                                     else if(sacked.p2cnt >= 7 && sacked.p2cnt <= 8)
                                     gg.drawImage(sacked.boy2,sacked.p2x,sacked.p2y,Graphics.LEFT | Graphics.TOP);
                                     else if(sacked.p2cnt >= 9 && sacked.p2cnt <= 10)
                                     gg.drawImage(sacked.boy21,sacked.p2x,sacked.p2y+9,Graphics.LEFT | Graphics.TOP);    
                      }
                    else
                     gg.drawImage(sacked.boy2,sacked.p2x,sacked.p2y,Graphics.LEFT | Graphics.TOP);
                
                   //Hurdle 
                if( sacked.level >=2&&sacked.obstacle==1)
                    {
                    // The hurdle spans three lanes, one image per row, each stepped 18 right and
                    // 20 up; the two back ones are drawn before the player and the front one after
                    // it.
                    gg.drawImage(sacked.hurdle,sacked.hurdlex+18,sacked.hurdley-20,Graphics.LEFT | Graphics.TOP);
                gg.drawImage(sacked.hurdle,sacked.hurdlex+36,sacked.hurdley-40,Graphics.LEFT | Graphics.TOP);
                    }
                
                //P1
            if(sacked.fall == 0 && sacked.jumpcnt == 0)
              {
             gg.drawImage(sacked.boy1,sacked.p1x,sacked.p1y,Graphics.LEFT | Graphics.TOP);
             }
            else if(sacked.fall == 0 && (sacked.jumpcnt>=1&&sacked.jumpcnt<=2) && sacked.dual==0)
              {
             gg.drawImage(sacked.boy11,sacked.p1x,sacked.p1y+9,Graphics.LEFT | Graphics.TOP);
             }
             else if(sacked.fall == 0 && (sacked.jumpcnt>=3&&sacked.jumpcnt<=4))
             {
                              gg.drawImage(sacked.boy12,sacked.p1x-1,sacked.p1y-25,Graphics.LEFT | Graphics.TOP);
             
                             }
                            else if(sacked.fall == 0 && (sacked.jumpcnt>=5&&sacked.jumpcnt<=6))
             {
                            gg.drawImage(sacked.boy11,sacked.p1x+1,sacked.p1y-5,Graphics.LEFT | Graphics.TOP);    
                                     
                          }
            else if(sacked.fall == 0 && (sacked.jumpcnt>=7&&sacked.jumpcnt<=8))
              {
                            gg.drawImage(sacked.boy1,sacked.p1x,sacked.p1y,Graphics.LEFT | Graphics.TOP);
                            
                         }
                 else if(sacked.fall == 0 && (sacked.jumpcnt>=9))
          {
                gg.drawImage(sacked.boy11,sacked.p1x,sacked.p1y+9,Graphics.LEFT | Graphics.TOP);    
                                    
        }
           else if(sacked.fall >=1)
               {
               // While fallen, the down sprite shows and fall counts up once per frame until it
               // reaches 40.
               gg.drawImage(sacked.boy13,sacked.p1x+10,sacked.p1y+17,Graphics.LEFT | Graphics.TOP);
             sacked.fall++;
          // On the first frame after a fall, the hurdle or dig that caused it moves 25 or 35
          // further left, clear of the player, and the fall sound plays unless sound is off. Step
          // falls set neither flag, so nothing is moved.
          if(sacked.fall == 2){
                               if(sacked.hfall==1)
                                sacked.hurdlex-=25;
                             else if(sacked.dfall==1)
                              sacked.digx-=35;
                                     
                              if (sacked.soundOff == 0) {
                   try{
                  sacked.fallSound.play(1); 
                  } catch (Exception e) {}
                  }   
                }
           else if(sacked.fall==40 && sacked.nofall < 3)
              {
                  sacked.fall = 0;
                sacked.jumpcnt = 0;
            sacked.jump = 0;
            sacked.hfall = 0;
            sacked.dfall = 0;
            sacked.p1y=82;
               }
           
            else if(sacked.fall==40 && sacked.nofall == 3)
               {
                  sacked.win = 0;
             sacked.gameend = 1;
             sacked.End();
               }
               }
            }
        
        else if(sacked.player ==2)
           
        {
            //P3
            if(sacked.p3cnt != 0 && sacked.p3cnt <= 10)
            
           {
                                      if(sacked.p3cnt >= 1 && sacked.p3cnt <= 2)
                  gg.drawImage(sacked.boy31,sacked.p3x,sacked.p3y+9,Graphics.LEFT | Graphics.TOP);
              else if(sacked.p3cnt >= 3 && sacked.p3cnt <= 4)
                  gg.drawImage(sacked.boy32,sacked.p3x-1,sacked.p3y-15,Graphics.LEFT | Graphics.TOP);
                                                else if(sacked.p3cnt >= 5 && sacked.p3cnt <= 6)
                gg.drawImage(sacked.boy31,sacked.p3x+1,sacked.p3y-5,Graphics.LEFT | Graphics.TOP);    
                                                else if(sacked.p3cnt >= 7 && sacked.p3cnt <= 8)
                gg.drawImage(sacked.boy3,sacked.p3x,sacked.p3y,Graphics.LEFT | Graphics.TOP);
                                                else if(sacked.p3cnt >= 9 && sacked.p3cnt <= 10)
                gg.drawImage(sacked.boy31,sacked.p3x,sacked.p3y+9,Graphics.LEFT | Graphics.TOP);    
                       }
                     else
                    gg.drawImage(sacked.boy3,sacked.p3x,sacked.p3y,Graphics.LEFT | Graphics.TOP);
        
                //P2
            if(sacked.p2cnt != 0 && sacked.p2cnt <= 10)
                {
                     // Boy B is the player here, so slot p2 shows boy A's sprites.
                     if(sacked.p2cnt >= 1 && sacked.p2cnt <= 2)
                         gg.drawImage(sacked.boy11,sacked.p2x,sacked.p2y+9,Graphics.LEFT | Graphics.TOP);
                                         else if(sacked.p2cnt >= 3 && sacked.p2cnt <= 4)
                      gg.drawImage(sacked.boy12,sacked.p2x-1,sacked.p2y-15,Graphics.LEFT | Graphics.TOP);
                  else if(sacked.p2cnt >= 5 && sacked.p2cnt <= 6)
                                gg.drawImage(sacked.boy11,sacked.p2x+1,sacked.p2y-5,Graphics.LEFT | Graphics.TOP); 
                   
                                                else if(sacked.p2cnt >= 7 && sacked.p2cnt <= 8)
                                                gg.drawImage(sacked.boy1,sacked.p2x,sacked.p2y,Graphics.LEFT | Graphics.TOP);
                                                else if(sacked.p2cnt >= 9 && sacked.p2cnt <= 10)
                                                gg.drawImage(sacked.boy11,sacked.p2x,sacked.p2y+9,Graphics.LEFT | Graphics.TOP);    
                       }
                    else
                     gg.drawImage(sacked.boy1,sacked.p2x,sacked.p2y,Graphics.LEFT | Graphics.TOP);
                
                   //Hurdle 
                if( sacked.level >=2&&sacked.obstacle==1)
                    {
                    gg.drawImage(sacked.hurdle,sacked.hurdlex+18,sacked.hurdley-20,Graphics.LEFT | Graphics.TOP);
                gg.drawImage(sacked.hurdle,sacked.hurdlex+36,sacked.hurdley-40,Graphics.LEFT | Graphics.TOP);
                    }
                               
                    //P1
                if(sacked.fall == 0 && sacked.jumpcnt == 0)
               {
             gg.drawImage(sacked.boy2,sacked.p1x,sacked.p1y,Graphics.LEFT | Graphics.TOP);
             }
            else if(sacked.fall == 0 && (sacked.jumpcnt>=1&&sacked.jumpcnt<=2))
               {
             gg.drawImage(sacked.boy21,sacked.p1x,sacked.p1y+9,Graphics.LEFT | Graphics.TOP);
             }
                else if(sacked.fall == 0 && (sacked.jumpcnt>=3&&sacked.jumpcnt<=4))
            {
                                gg.drawImage(sacked.boy22,sacked.p1x-1,sacked.p1y-25,Graphics.LEFT | Graphics.TOP);
                 
            }
                else if(sacked.fall == 0 && (sacked.jumpcnt>=5&&sacked.jumpcnt<=6))
             {
                                gg.drawImage(sacked.boy21,sacked.p1x+1,sacked.p1y-5,Graphics.LEFT | Graphics.TOP);    
             
            }
            else if(sacked.fall == 0 && (sacked.jumpcnt>=7&&sacked.jumpcnt<=8))
            {
                                gg.drawImage(sacked.boy2,sacked.p1x,sacked.p1y,Graphics.LEFT | Graphics.TOP);
                                
            }
            else if(sacked.fall == 0 && (sacked.jumpcnt>=9))
            {
                            gg.drawImage(sacked.boy21,sacked.p1x,sacked.p1y+9,Graphics.LEFT | Graphics.TOP);    
            
            }
                else if(sacked.fall >=1)
                  {
                // Fall handling, the recovery and the third-fall loss work as in the player-1
                // branch, with boy B's down sprite.
                gg.drawImage(sacked.boy23,sacked.p1x+10,sacked.p1y+17,Graphics.LEFT | Graphics.TOP);
                sacked.fall++;
                    if(sacked.fall == 2){
                                           if(sacked.hfall==1)
                               sacked.hurdlex-=25;
                                         else if(sacked.dfall==1)
                            sacked.digx-=35;
                                         
                                   if (sacked.soundOff == 0) {
                    try{
                   sacked.fallSound.play(1); 
                    } catch (Exception e) {}
                   }   
                  }
                else if(sacked.fall==40 && sacked.nofall < 3)
                {
                    sacked.fall = 0;
                sacked.jumpcnt = 0;
            sacked.jump = 0;
            sacked.hfall = 0;
            sacked.dfall = 0;
            sacked.p1y=82;
                }
                
            else if(sacked.fall==40 && sacked.nofall == 3)
                {
                    sacked.win = 0;
                sacked.gameend = 1;
                sacked.End();
                }
                  }
            }    
            else if(sacked.player ==3)
            {
                //P3
          if(sacked.p3cnt != 0 && sacked.p3cnt <= 10)
              {
             // Boy C is the player here, so slot p3 shows boy A's sprites.
             if(sacked.p3cnt >= 1 && sacked.p3cnt <= 2)
                         gg.drawImage(sacked.boy11,sacked.p3x,sacked.p3y+9,Graphics.LEFT | Graphics.TOP);
                                else if(sacked.p3cnt >= 3 && sacked.p3cnt <= 4)
                                    gg.drawImage(sacked.boy12,sacked.p3x-1,sacked.p3y-15,Graphics.LEFT | Graphics.TOP);
               
                             else if(sacked.p3cnt >= 5 && sacked.p3cnt <= 6)
                  gg.drawImage(sacked.boy11,sacked.p3x+1,sacked.p3y-5,Graphics.LEFT | Graphics.TOP);    
                             else if(sacked.p3cnt >= 7 && sacked.p3cnt <= 8)
                  gg.drawImage(sacked.boy1,sacked.p3x,sacked.p3y,Graphics.LEFT | Graphics.TOP);
                             else if(sacked.p3cnt >= 9 && sacked.p3cnt <= 10)
                  gg.drawImage(sacked.boy11,sacked.p3x,sacked.p3y+9,Graphics.LEFT | Graphics.TOP);    
                       }
                    else
                    gg.drawImage(sacked.boy1,sacked.p3x,sacked.p3y,Graphics.LEFT | Graphics.TOP);
                
                    //P2
              
                if(sacked.p2cnt != 0 && sacked.p2cnt <= 10)
        
                {
                     if(sacked.p2cnt >= 1 && sacked.p2cnt <= 2)
                         gg.drawImage(sacked.boy21,sacked.p2x,sacked.p2y+9,Graphics.LEFT | Graphics.TOP);
                                  else if(sacked.p2cnt >= 3 && sacked.p2cnt <= 4)
                                   gg.drawImage(sacked.boy22,sacked.p2x-1,sacked.p2y-15,Graphics.LEFT | Graphics.TOP);
                  else if(sacked.p2cnt >= 5 && sacked.p2cnt <= 6)
                                gg.drawImage(sacked.boy21,sacked.p2x+1,sacked.p2y-5,Graphics.LEFT | Graphics.TOP); 
                                       else if(sacked.p2cnt >= 7 && sacked.p2cnt <= 8)
                                       gg.drawImage(sacked.boy2,sacked.p2x,sacked.p2y,Graphics.LEFT | Graphics.TOP);
                                              else if(sacked.p2cnt >= 9 && sacked.p2cnt <= 10)
                                              gg.drawImage(sacked.boy21,sacked.p2x,sacked.p2y+9,Graphics.LEFT | Graphics.TOP);    
                   }
                   else
                   gg.drawImage(sacked.boy2,sacked.p2x,sacked.p2y,Graphics.LEFT | Graphics.TOP);
                  
                  //Hurdle 
                     if( sacked.level >=2&&sacked.obstacle==1)
                {
                    gg.drawImage(sacked.hurdle,sacked.hurdlex+18,sacked.hurdley-20,Graphics.LEFT | Graphics.TOP);
                gg.drawImage(sacked.hurdle,sacked.hurdlex+36,sacked.hurdley-40,Graphics.LEFT | Graphics.TOP);
             }
             
            
             //P1
            if(sacked.jumpcnt == 0)
          {
                gg.drawImage(sacked.boy3,sacked.p1x,sacked.p1y,Graphics.LEFT | Graphics.TOP);
            }
                else if(sacked.fall == 0 && (sacked.jumpcnt>=1&&sacked.jumpcnt<=2))
             {
                 gg.drawImage(sacked.boy31,sacked.p1x,sacked.p1y+9,Graphics.LEFT | Graphics.TOP);
            }
            else if(sacked.fall == 0 && (sacked.jumpcnt>=3&&sacked.jumpcnt<=4))
            {
                              gg.drawImage(sacked.boy32,sacked.p1x-1,sacked.p1y-25,Graphics.LEFT | Graphics.TOP);
             
            }
            else if(sacked.fall == 0 && (sacked.jumpcnt>=5&&sacked.jumpcnt<=6))
             {
                              gg.drawImage(sacked.boy31,sacked.p1x+1,sacked.p1y-5,Graphics.LEFT | Graphics.TOP);    
            
            }
                else if(sacked.fall == 0 && (sacked.jumpcnt>=7&&sacked.jumpcnt<=8))
             {
                              gg.drawImage(sacked.boy3,sacked.p1x,sacked.p1y,Graphics.LEFT | Graphics.TOP);
                               
             }
            
             else if(sacked.fall == 0 && (sacked.jumpcnt>=9))
             {
                                  gg.drawImage(sacked.boy31,sacked.p1x,sacked.p1y+9,Graphics.LEFT | Graphics.TOP);    
                                      
             }
             else if(sacked.fall >=1)
        {
                // Same fall handling as the other branches, with boy C's down sprite.
                gg.drawImage(sacked.boy33,sacked.p1x+10,sacked.p1y+17,Graphics.LEFT | Graphics.TOP);
                sacked.fall++;
                    if(sacked.fall == 2){
                                 if(sacked.hfall==1)
                                   sacked.hurdlex-=25;
                                 else if(sacked.dfall==1)
                                  sacked.digx-=35;
                                         
                              if (sacked.soundOff == 0) {
                   try{
                  sacked.fallSound.play(1); 
                  } catch (Exception e) {}
                  }   
                }
            else if(sacked.fall==40 && sacked.nofall < 3)
              {
                  sacked.fall = 0;
                sacked.jumpcnt = 0;
            sacked.jump = 0;
            sacked.hfall = 0;
            sacked.dfall = 0;
            sacked.p1y=82;
               }
           
            else if(sacked.fall==40 && sacked.nofall == 3)
               {
                  sacked.win = 0;
             sacked.gameend = 1;
             sacked.End();
               }
                 }
            }
         
              if(sacked.level >=2&&sacked.obstacle==1)
                    {
                    // The front-lane hurdle is drawn after the player, so it covers the player's
                    // sprite where they overlap.
                    gg.drawImage(sacked.hurdle,sacked.hurdlex,sacked.hurdley,Graphics.LEFT | Graphics.TOP);
                }
                
        
              // Same reroll rule when the hurdle leaves the screen. Level 2 always keeps the
              // hurdle (obstacle 1).
              if( sacked.hurdlex<= -10 && sacked.way<50)
              {
                 // hurdlex goes back to 128 before the roll, so a hurdle that is not chosen next
                 // waits off screen.
                 sacked.hurdlex=128;
                 sacked.sRandom=new Random();
                 if( sacked.level >=3)
             {
             if(sacked.level == 3)
             sacked.obstacle = sacked.sRandom.nextInt()%2;
            else if(sacked.level == 4)
             sacked.obstacle = sacked.sRandom.nextInt()%3;
            if(sacked.obstacle < 0) sacked.obstacle = -sacked.obstacle;
                sacked.obstacle++;
            }
         }                 
      
        // A trip needs the player on the ground: jumpcnt 7 or more is the landing part of a hop,
        // and a player standing still has jumpcnt 0. So only a hop landing from 20 pixels before
        // the obstacle to its width past it trips; hfall or dfall records which one for the push
        // on the next frame.
        if( sacked.p1x>=sacked.hurdlex-20&&sacked.p1x<=sacked.hurdlex+sacked.hurdle.getWidth()&& sacked.jumpcnt>=7 && sacked.fall == 0 )
                {
             sacked.hfall = 1;
             sacked.fall = 1;
             sacked.nofall++;
                } 
            else if( sacked.p1x>=sacked.digx-17&&sacked.p1x<=sacked.digx+sacked.dig.getWidth() && sacked.jumpcnt>=7 && sacked.fall == 0 )
                 {
             sacked.dfall = 1;
             sacked.fall = 1;
             sacked.nofall++;
                 }
        
        // Rank is by x alone, and ties go to the player: for p1x 7, p2x 29 and p3x 5 the player is
        // second.
        if( sacked.p1x>=sacked.p2x&&sacked.p1x>=sacked.p3x)
             {
                sacked.position=1;
             }
        else if( sacked.p1x< sacked.p2x&&sacked.p1x< sacked.p3x)
                {
                sacked.position=3;
                    }
        else if(( sacked.p1x< sacked.p2x&&sacked.p1x>= sacked.p3x)||( sacked.p1x< sacked.p3x&&sacked.p1x>= sacked.p2x))
                {
                                 sacked.position=2;
             }
                                              // Top bar: the position, and a progress bar whose
                                              // fill is way pixels wide inside a 70-pixel frame,
                                              // nearly full at the finish threshold of 65.
                                              gg.setColor(0xff6600); 
        gg.fillRect(0, 0, sacked.width, 15);
        gg.setColor(0xffffff); 
        gg.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
        gg.drawString("Position: "+sacked.position,1,3, 20);
        gg.setColor(0x000000); 
        gg.fillRect(55,4,sacked.way,5);
        gg.setColor(0xffffff); 
        gg.drawRect(55, 4, 70, 5);
    }
 
    else
          if(sacked.phase == 2)
        {
            // Level-complete screen; FIRE in keyPressed raises the level and starts the next race.
            gg.setColor(0xff6600); 
        gg.fillRect(0, 0, sacked.width, sacked.height);
        gg.setColor(0xffffff); 
        gg.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
        gg.drawString("Level "+sacked.level+" Completed",sacked.width/2,sacked.height/2-10,17);
        gg.drawString("Press '5' To Continue",sacked.width/2,sacked.height-15,17);
    }
    // The pause banner is drawn over whatever phase is showing; the right soft key's repaint makes
    // it appear, since scroll stops repainting while paused.
    if(sacked.checkPause)
 {
            gg.setColor(0xff0000);  
            gg.fillRect(0, 48, sacked.width, 12);
            gg.setColor(0xffffff);  
            gg.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
              gg.drawString("Game Paused",sacked.width/2,50,17);
        }
    // framesShown stops at 5; scroll tests for exactly 5.
    sacked.framesShown++;
    if (sacked.framesShown >=5){
                 sacked.framesShown=5;
         }
     
}
      
      /**
       * Race tick: checks for auto-pause, then repaints unless paused. The race only advances
       * inside paint, so a skipped repaint freezes everything, countdown and rivals included.
       */
      public void scroll()
     {
		// The game canvas is not yet shown for a moment after setCurrent. framesShown counts painted
		// frames up to 5 and is zeroed on every switch to this canvas, so auto-pause only fires
		// after at least five frames have painted and the canvas then loses the screen.
		if (!sacked.gameCanvas.isShown() && sacked.framesShown==5) {
			sacked.checkPause = true;
		}
                if(!sacked.checkPause)
          repaint();
      }

          //Control Keys
          public void keyPressed(final int keyCode) {
            // Race keys are ignored while paused, except the right soft key, which toggles pause.
            final int gameAction = this.getGameAction(keyCode);
            switch (gameAction) {
                        case Canvas.UP:
                        {
                            // UP starts a jump-up only in the race phase, when no hop or fall is
                            // under way and the countdown is over.
                            if(sacked.phase == 1 && !sacked.checkPause&&sacked.jump == 0 && sacked.fall == 0 && sacked.counter == 0)
                   sacked.jump = 2;

                break;
            }
                    case Canvas.LEFT:
                      {
                        // On player select, LEFT and RIGHT step player between 1 and 3 and move
                        // the box by 40.
                        if(sacked.phase == 0 && sacked.player>1 && !sacked.checkPause)
                        {
                            sacked.player--;
                            sacked.move-=40;
                       }
                        break;
                     }
                        // RIGHT starts a forward hop when idle, or during a jump-up that has no
                        // long jump yet it sets dual 1 to request one.
                        case Canvas.RIGHT:
                        {
                                   if(sacked.phase == 0 && sacked.player<3 && !sacked.checkPause)
                   {
                       sacked.player++;
                    sacked.move+=40;
                 }
                    else if(sacked.phase == 1 && !sacked.checkPause&&sacked.jump == 0&& sacked.fall == 0 && sacked.counter == 0)
                   sacked.jump = 1;
                    else if(sacked.phase == 1 && !sacked.checkPause&&sacked.jump == 2&& sacked.dual == 0 && sacked.fall == 0 && sacked.counter == 0)
                   sacked.dual = 1;
                    
                    break;
            }
                    case Canvas.FIRE:
                    {
                           // FIRE on player select starts the race, beginning with the countdown.
                           if(sacked.phase == 0 && !sacked.checkPause)
                            {
                              sacked.phase = 1;
                            }
                      else if(sacked.phase == 2 && !sacked.checkPause)
                                {
                                   // level must rise before resetRace, which reads it to choose the
                                   // obstacle set.
                                   sacked.level++;
                                   sacked.phase = 1;
                                   sacked.resetRace();
                                 }
                             break;
                    }
                    default:
                    {
            // The left soft key leaves for the menu with all race state kept; screen 2 hands the
            // timer to the intro canvas, and the race resumes through Continue2play.
            if (keyCode == FullCanvas.KEY_SOFTKEY1 && !sacked.checkPause) {
                             sacked.screen = 2;
                            sacked.display.setCurrent(sacked.intro);    
                
                        } 
                 
               // The right soft key toggles pause.
               if (keyCode == FullCanvas.KEY_SOFTKEY2)
                          {
                              // The repaint here is what shows the banner, because scroll stops
                              // repainting as soon as checkPause is set.
                              sacked.checkPause = !sacked.checkPause;
       repaint();
       }
                        break;
                    }
               } 
          }
    }
  /////////Gameover/////////////////////
    public static class Gameover extends FullCanvas
    {
        private final GetSacked sacked;
        public Gameover(final GetSacked sacked) { 
            this.sacked = sacked;
       // Any screen other than 10 makes the timer call intro.scroll instead of the race tick,
       // which stops the race.
       sacked.screen = 15;
       // gameend 1 and game 0 make the menu's first item read Play Again; framesShown 0 keeps
       // auto-pause off until the race canvas has painted five frames again.
       sacked.gameend = 1;
       sacked.game = 0;
       sacked.framesShown = 0;
         
        // killImages releases the race images. PlayAgain then runs resetRace, which zeroes cnt, so
        // the next menu visit reloads them through initImages.
        sacked.killImages();
         sacked.PlayAgain();
     
         // Game-over images are loaded for each game over and dropped when it is left; a failed
         // load is swallowed.
         try {
                   sacked.imggameover=Image.createImage("/gameover.png");
                  sacked.imggameover1=Image.createImage("/gameover1.png");
                  sacked.imggameover2=Image.createImage("/gameover2.png");
             } catch (Exception e) {}
          // Plays once unless sound is off; an error from the player is ignored.
          if (sacked.soundOff == 0) {
         try{
        sacked.gameOverSound.play(1); 
        } catch (Exception e) {}
        } 
    }
     
    
         /**
          * Checks the score against the stored best on the first paint only, then draws the win or
          * loss art with the common banner on top.
          */
         public void paint(Graphics g)  {   
     
            // HighScoreDisplayDB returns a signed byte, so score is compared against a value from
            // -128 to 127.
            if (sacked.highscorecheck && sacked.score > sacked.HighScoreDisplayDB())
         {
             sacked.highscoretext=sacked.HighScore(sacked.score);
             sacked.highscorecheck = false;
                }
          
             g.setColor(0,0,0);  
             g.fillRect(0, 0, sacked.width, sacked.height);
         
             // win is 1 only after first place on level 4; falls and lost races leave it 0.
             if(sacked.win == 1)
                 {
                 g.drawImage(sacked.imggameover2,10,42,Graphics.LEFT | Graphics.TOP);
                            g.setColor(255,255,255);   
                  g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                          g.drawString("Hop, Skip and Jump...", sacked.width/2, 27, 17);
                 g.drawString("U Win!", sacked.width/2, 40, 17);
                }
       else
           {
                                g.drawImage(sacked.imggameover1,15,55,Graphics.LEFT | Graphics.TOP);
            g.setColor(255,255,255);    
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
               g.drawString("You Are Sacked.", sacked.width/2, 30, 17);
        
             }
                                      // Drawn last so the banner sits over the top of either
                                      // variant.
                                      g.drawImage(sacked.imggameover,10,0,Graphics.LEFT | Graphics.TOP);
    }
          public void keyPressed(int keyCode) 
              {
                // FIRE or the left soft key return to the menu: the art is dropped and the flags
                // are set so the menu offers Play Again. The game was already reset in the
                // constructor, so Play Again starts at player select on level 1.
                int gameAction = getGameAction(keyCode);
                switch (gameAction) 
                    {
                    case Canvas.FIRE:
                    {
                        sacked.screen = 2;
                          sacked.imggameover=null;
                          sacked.imggameover1=null;
                          sacked.imggameover2=null;
                          sacked.win = 0;
                         sacked.gameend = 1;
                        sacked.game = 0;
                      sacked.framesShown = 0;
                          sacked.display.setCurrent(sacked.intro);
                          
                        break;
                    }
                    default:
                    {
            if (keyCode == FullCanvas.KEY_SOFTKEY1) {
                         sacked.screen = 2;
                        sacked.imggameover=null;
                        sacked.imggameover1=null;
                        sacked.imggameover2=null;
                        sacked.win = 0;
                    sacked.gameend = 1;
                    sacked.game = 0;
                        sacked.framesShown = 0;
                          sacked.display.setCurrent(sacked.intro);
                       }
                        break;
                    }
                 }
            }
    }
}
