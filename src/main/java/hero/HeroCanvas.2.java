package hero;

import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HeroCanvas extends FullCanvas implements Runnable {

	private byte key;

// 屏幕基本参数
	private int GAME_TOP = 0;
	private int GAME_LEFT = 0;

// 字体基本信息	
	private Font defaultFont;
	private int fontHeight;

// 通用图片资源
	private Image imgTitle;
	private Image imgBorder1;
	private Image imgBorder2;
	private Image imgBorder3;
	private Image imgMenuBg;
	private Image imgPointer;
	private Image imgSmallImage;

// 系统控制变量
	private boolean isSound;
	private boolean isGameStop;
	private int state;
	private int oldState;
	private int gameState;
	private int oldGameState;
	private boolean isGaming;
	private long timeStartMillis;
	private long tmpTime;
	private int waitTime;
	private Random rand;
	private Vector infoLines;
	private int infoTop;
	private int cursor;
	private int maxCursor;
	private int loop;

// 兵力分布
	private int[] bLevel;
	private int[] sLevel;
	private int[] aLevel;
	private int[][] mapSearch;
	private int[] waitPeople;
	private int[] aCount;
	private int[] eCount;
	private int[] aAttack;
	private int[] eAttack;
	private int[] aLife;
	private int[] eLife;
	private int[][] warMap;
	private int[] aAll;
	private int[] eAll;
	private int[] aTime;
	private int[] eTime;

// 帧计数
	public int systemCount = 0;

// 游戏主画面
	private Image imgMain;
	private boolean isPlayerMoving = false;
	private int playerDir = 1;
	private int mainCursor = 3;
	private int playerX = road[2][9][0];
	private int playerY = road[2][9][1];

	private int tmpX;
	private int tmpY;
	private int i;
	private int j;
	private int tempInt;
	private String tmpStr;

	private static final String[] MENU_STR = new String[]{
		"开始游戏", "载入进度", "音效:", "游戏帮助", "客服信息", "退出游戏"
	};

	private static final String[] LEVEL_STR = new String[]{
		"容易", "中等", "困难"
	};

	public void paint(Graphics g) {
			if(isGameStop){
return;
}
			g.setFont(defaultFont);
			g.setColor(0);
			g.setStrokeStyle(Graphics.SOLID);
			// Everything is laid out for a fixed 176x208 screen.
			g.setClip(0, 0, 176, 208);

			switch (state) {
				case - 1:case 0:
					g.setColor(255,255,255);
					g.fillRect(0,0,176,208);
					g.drawImage(imgTitle, GAME_LEFT + 88, GAME_TOP + 104, 3);
					break;
				case 1:
					g.setColor(255,255,255);
					g.fillRect(0,0,176,208);
					g.drawImage(imgTitle, GAME_LEFT + 88, GAME_TOP + 104, 3);
					g.setColor(255,255,255);
					g.drawString(OTHER_STR[6],88, 173, 17);
					break;
				case 2:case 10:case 25:
					clear(g);
					g.drawImage(imgMenuBg, GAME_LEFT, GAME_TOP, Graphics.TOP | Graphics.LEFT);
					g.setColor(0);
					// State 25 draws a popup over whichever menu was last set in tempInt (2 for
					// the main menu, 10 for the in-game menu).
					if (tempInt == 2 && (state == 2 || state == 25)) {
						maxCursor = MENU_STR.length;
						for (i = 0, j = GAME_TOP; i < maxCursor; i++, j += fontHeight + 5) {
							// "+" binds tighter than ">>", so x is (GAME_LEFT+176)>>1, which is 88
							// when GAME_LEFT is 0.
							g.drawString(i == 2 ? (MENU_STR[i] + (isSound ? OTHER_STR[4] : OTHER_STR[5])) : MENU_STR[i], GAME_LEFT + 176 >> 1, GAME_TOP + 50 + j, 17);
						}
						// The pointer sits 5 px below each item's text top, and items are spaced
						// fontHeight+5 apart.
						g.setClip(GAME_LEFT + 43, GAME_TOP + 55 + cursor * (fontHeight + 5), 9, 9);
						g.drawImage(imgPointer, GAME_LEFT + 43, GAME_TOP + 55 + cursor * (fontHeight + 5), Graphics.TOP | Graphics.LEFT);
					} else if (tempInt == 10 && (state == 10 || state == 25)) {
						maxCursor = GAME_MENU_STR.length;
						for (i = 0, j = GAME_TOP; i < maxCursor; i++, j += fontHeight + 5) {
							g.drawString(i == 3 ? (GAME_MENU_STR[i] + (isSound ? OTHER_STR[4] : OTHER_STR[5])) : GAME_MENU_STR[i], GAME_LEFT + 176 >> 1, GAME_TOP + 39 + j, 17);
						}
						g.setClip(GAME_LEFT + 43, GAME_TOP + 44 + cursor * (fontHeight + 5), 9, 9);
						g.drawImage(imgPointer, GAME_LEFT + 43, GAME_TOP + 44 + cursor * (fontHeight + 5), Graphics.TOP | Graphics.LEFT);
					}
					g.setClip(5, 187, 16, 16);
					// The 16x16 clip exposes one cell of the sheet: anchor 0 acts as TOP|LEFT, so
					// clip (5,187) with offset (-227,146) shows sheet cell x=232, y=41.
					g.drawImage(imgSmallImage, -227, 146, 0);
					if(state==10||state==25){
					g.setClip(155, 187, 16, 16);
					g.drawImage(imgSmallImage, -45, 146, 0);}
					if(state==25){
						g.setClip(GAME_LEFT,GAME_TOP,176,208);
						// The popup frame is centred. With a 120 px wide border, tmpX =
						// (176-120)/2 = 28.
						tmpX=(GAME_LEFT+176-imgBorder3.getWidth())/2;
						tmpY=(GAME_TOP+208-imgBorder3.getHeight())/2;
						g.drawImage(imgBorder3,tmpX,tmpY,Graphics.TOP | Graphics.LEFT);
						tmpX+=4;
						tmpY+=2;
						g.setColor(0);
						g.drawString(tmpStr,tmpX,tmpY,Graphics.TOP | Graphics.LEFT);
					}
					break;
				case 3:
					clear(g);
					g.drawImage(imgMenuBg, GAME_LEFT, GAME_TOP, Graphics.TOP | Graphics.LEFT);
					g.setColor(0xFF0000);
					g.drawString(state == 3 ? OTHER_STR[1] : OTHER_STR[2], GAME_LEFT + 88, GAME_TOP + 20, 17);
					tmpX = GAME_LEFT + 15;
					tmpY = GAME_TOP + 20 + fontHeight;
					g.setColor(0);
					g.setClip(tmpX, tmpY, GAME_LEFT + 176 - 15 - tmpX, GAME_TOP + 25 + fontHeight * 6);
					
					// Shows at most 10 lines, starting at infoTop.
					int xxxx = infoLines.size() - infoTop;
					if (xxxx > 10)
						xxxx = 10;
					for (i = 0; i < xxxx; i++, tmpY += fontHeight + 1) {
						g.drawString(infoLines.elementAt(infoTop + i).toString(),
												 tmpX, tmpY, Graphics.TOP | Graphics.LEFT);
					}
						
					g.setClip(155, 187, 16, 16);
					g.drawImage(imgSmallImage, -45, 146, 0);
					break;
				case 4:
					clear(g);
					g.drawImage(imgMenuBg, GAME_LEFT, GAME_TOP, Graphics.TOP | Graphics.LEFT);
					drawInfo(g);
					g.setClip(155, 187, 16, 16);
					g.drawImage(imgSmallImage, -45, 146, 0);
					break;
				case 5:
					clear(g);
					g.drawImage(imgMenuBg, GAME_LEFT, GAME_TOP, Graphics.TOP | Graphics.LEFT);
					g.setColor(0xFF0000);
					g.drawString(OTHER_STR[3], GAME_LEFT + 88, GAME_TOP + 30, 17);
					g.setColor(0);
					tmpY = GAME_TOP + fontHeight + 50;
					for (int i = 0; i < LEVEL_STR.length; i++, tmpY += fontHeight + 8) {
						g.drawString(LEVEL_STR[i], GAME_LEFT + 176 >> 1, tmpY, 17);
					}
					g.setClip(GAME_LEFT + 55, GAME_TOP + fontHeight + 55 + cursor * (fontHeight + 8), 14, 14);
					g.drawImage(imgPointer, GAME_LEFT + 55, GAME_TOP + fontHeight + 55 + cursor * (fontHeight + 8), Graphics.TOP | Graphics.LEFT);
					g.setClip(5, 187, 16, 16);
					g.drawImage(imgSmallImage, -227, 146, 0);
					g.setClip(155, 187, 16, 16);
					g.drawImage(imgSmallImage, -45, 146, 0);
					break;
				case 6:
					clear(g);
					g.drawImage(imgMenuBg, GAME_LEFT, GAME_TOP, Graphics.TOP | Graphics.LEFT);
					// Only lines in the visible band are drawn. With fontHeight 12 and infoTop
					// 100, fromline = 50/13 = 3 and endline = 100/13 = 7.
					int fromline=(infoTop-50)/(fontHeight+1);
					if(fromline<0){
						fromline=0;
					}
					int endline=infoTop/(fontHeight+1);
					if(endline>=infoLines.size()){
						endline=infoLines.size()-1;
					}
					tmpX=27;tmpY=30;
					g.setClip(155, 187, 16, 16);
					g.drawImage(imgSmallImage, -45, 146, 0);
					g.setClip(tmpX,tmpY,146,90);
					// 文字自下而上滚动
					tmpY+=90-infoTop+(fromline*(fontHeight+1));
					g.setColor(0);
					for(i=fromline;i<=endline;i++,tmpY+=fontHeight+3){
						g.drawString(infoLines.elementAt(i).toString(),
												 tmpX, tmpY, Graphics.TOP | Graphics.LEFT);
					}
					break;
				case 20:case 24:
					paintGame(g);
					if(state==24){
						tmpX=(GAME_LEFT+176-imgBorder3.getWidth())/2;
						tmpY=(GAME_TOP+208-imgBorder3.getHeight())/2;
						g.drawImage(imgBorder3,tmpX,tmpY,Graphics.TOP | Graphics.LEFT);
						tmpX+=4;
						tmpY+=2;
						g.setColor(0);
						g.drawString(tmpStr,tmpX,tmpY,Graphics.TOP | Graphics.LEFT);
					}
					g.setColor(0);
					break;
				case 21:case 22:case 23:
					// The screen behind the popup is the game view only when the popup was opened
					// from state 20 and not from game state 20. Otherwise it is the main map.
					if(oldState!=20||oldGameState==20){
					  g.drawImage(imgMain,0,0,Graphics.TOP|Graphics.LEFT);
				  	drawPlayer(g,playerDir, playerX, playerY);
						drawMainCursor(g, mainCursor);
					}
					else{
					  paintGame(g);
					  g.setColor(0);
				  }
					if(state==21){
						tmpX=(GAME_LEFT+176-imgBorder2.getWidth())/2;
						tmpY=(GAME_TOP+208-imgBorder2.getHeight())/2;
						g.drawImage(imgBorder2,tmpX,tmpY,Graphics.TOP | Graphics.LEFT);
						tmpX+=15;
						tmpY+=20;
						for(i=0;i<infoLines.size();i++,tmpY+=fontHeight+3){
						g.drawString(infoLines.elementAt(i).toString(),tmpX,tmpY,Graphics.TOP|Graphics.LEFT);
						}
					}
					else if(state==22){
						tmpX=(GAME_LEFT+176-imgBorder1.getWidth())/2;
						tmpY=(GAME_TOP+208-imgBorder1.getHeight())/2;
						g.drawImage(imgBorder1,tmpX,tmpY,Graphics.TOP | Graphics.LEFT);
						tmpX+=15;
						tmpY+=20;
						for(i=0;i<infoLines.size();i++,tmpY+=fontHeight+3){
						g.drawString(infoLines.elementAt(i).toString(),tmpX,tmpY,Graphics.TOP|Graphics.LEFT);
						}
					}
					else if(state==23){
						tmpX=(GAME_LEFT+176-imgBorder2.getWidth())/2;
						tmpY=(GAME_TOP+208-imgBorder2.getHeight())/2;
						g.drawImage(imgBorder2,tmpX,tmpY,Graphics.TOP | Graphics.LEFT);
						tmpX+=15;
						tmpY+=20;
						for(i=0;i<infoLines.size();i++,tmpY+=fontHeight+3){
						g.drawString(infoLines.elementAt(i).toString(),tmpX,tmpY,Graphics.TOP|Graphics.LEFT);
						}
					}
					break;
				case 100:
				  g.drawImage(imgMain,0,0,Graphics.TOP|Graphics.LEFT);
				  drawPlayer(g,playerDir, playerX, playerY);
					drawMainCursor(g, mainCursor);
					break;
			}
			g.setClip(0, 0, 176, 208);
		}

	/**
	 * Frame loop: each pass handles input, advances the current state, then paints and sleeps for
	 * the rest of waitTime. It exits only when isGameStop is set, and marks act_stop so showNotify
	 * knows to start a new thread.
	 */
	public void run() {
		while (true){
			if (isGameStop) {
				HeroMIDlet.act_stop = true;
				return;
				}
			timeStartMillis=System.currentTimeMillis();
			try{
			runKey();
			
				
			if (state == 100 && isPlayerMoving) {
				logic();
			}
			
			switch (state){
				case - 1:
				// The first pass only sets a 500 ms wait and moves oldState on; allocation and
				// loading happen on the next pass.
				if(oldState==-2){
					waitTime=500;
					oldState=-1;
					break;
				}
				//游戏开始预备
				rand=new Random();
				bLevel=new int[3];
				aLevel=new int[5];
				sLevel=new int[5];
				mapSearch=new int[6][6];
				waitPeople=new int[5];
				aCount=new int[5];
				eCount=new int[5];
				aAttack=new int[5];
				eAttack=new int[5];
				aLife=new int[5];
				eLife=new int[5];
				warMap=new int[5][5];
				aAll=new int[5];
				eAll=new int[5];
				aTime=new int[5];
				eTime=new int[5];
				resLoad();
				System.gc();
				state=0;
				waitTime=1;
				break;
				case 0:
				// First pass loads the logo; the pass after that moves to the title with a 1000 ms
				// wait, so the logo stays up about one second.
				if(oldState==-1){
					imgTitle=imgLoad("logo2.png");
					oldState=0;
					waitTime=1;
					break;
				}
				state=1;
				waitTime=1000;
				break;
				case 1:
				if(oldState==0){
					imgTitle=imgLoad("title.png");
					oldState=1;
					cursor=0;
					maxCursor=(byte)MENU_STR.length;
				}
				isGaming=false;
				waitTime=100;
				break;
				case 2:
				waitTime=100;
				tempInt=2;
				break;
				case 6:
				waitTime=100;
				infoTop++;
				// Credits scroll one pixel per 100 ms frame and end once the last line has moved
				// 50 px past the height of all lines.
				if(infoTop-50>=infoLines.size()*(fontHeight+1)){
					state=100;
					gameState=0;
					waitTime=1;
					infoTop=0;
				}
				break;
				case 10:
				waitTime=100;
				tempInt=10;
				break;
				case 20:
				waitTime=100;
				gameRun();
				break;
				case 21:case 22:
				waitTime=100;
				// loop counts popup frames; at 0 the popup returns to oldState. A negative loop
				// keeps the popup up until something else changes state.
				if(loop>0){
					loop--;
				}
				else if(loop==0){
					state=oldState;
				}
				break;
				case 23:case 24:case 25:
				waitTime=100;
				if(loop>0){
					loop--;
				}
				else if(loop==0){
					// These popups came from inside a game screen, so gameState is restored too.
					state=oldState;
					gameState=oldGameState;
				}
				break;
}
}
catch (Exception e) {System.out.println("run error:" + e.toString());}
tmpTime=System.currentTimeMillis()-timeStartMillis;

				systemCount++;
				// 仅在本帧未超时时重绘并等待
				if(tmpTime< waitTime) {
				try {
					this.repaint();
					this.serviceRepaints();
				  Thread.sleep(waitTime-tmpTime);
				} catch (Exception e) {}
				}

		}
	}
	
	public void keyPressed(int keyCode) {
		// While the title is showing, any key goes to the main menu, frees the title image and
		// turns sound on.
		if(state==1&&oldState==1) {
			state=2;
			key=0;
			imgTitle = null;
			if (!isSound) {
				isSound = true;
				setSound(isSound);
			}
		}else
		if (keyCode==-6){
			key=6;
		}else
		if (keyCode==-7){
			key=7;
		}else
			switch (keyCode) {
				case -1:case '2':
					key=1;
				break;
				case -2:case '8':
					key=2;
				break;
				case-3:case'4':
					key=3;
				break;
				case-4:case'6':
					key=4;
				break;
				case-5:case'5':
					key=5;
				break;
			}
	}
	
	/**
	 * Any release whose game action or raw key code matches one of these cases clears the held
	 * key. Other releases leave it set.
	 */
	public void keyReleased(int keyCode){
		int tempCode=0;
		if (keyCode==-6){
			tempCode=6;
		}else
		if (keyCode==-7){
			tempCode=7;
		}else
		tempCode=getGameAction(keyCode);
		switch(tempCode){
		case 1:
			key=0;
			break;
		case 2:
			key=0;
			break;
		case 5:
			key=0;
			break;
		case 6:
			key=0;
			break;
			default:
		switch(keyCode){
		case 54:
			key=0;
			break;
		case 52:
			key=0;
			break;
		case 56:
			key=0;
			break;case-7:
			key=0;
			break;
		case 50:
			key=0;
			break;case-10:case-5:
			key=0;
			break;
			case-6:
			key=0;
			break;
		}
	}
	}

	private void exit() {
		isGameStop = true;
		setSound(false);
		HeroMIDlet.goExit = true;
	}

  /**
   * The run thread is restarted only if it has already exited, so there is never a second loop.
   */
  public void showNotify() {
	  key = 0;
    if (isGameStop) {
		isGameStop = false;
		setSound(isSound);
		if (HeroMIDlet.act_stop) {
			System.gc();
			HeroMIDlet.act_stop = false;
			new Thread(this).start();
		}
	}
  }
  
  /**
   * Stopping here makes run() return at its next pass.
   */
  public void hideNotify() {
	  key = 0;
    isGameStop = true;
		setSound(false);
  }

}
