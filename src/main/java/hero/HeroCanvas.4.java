package hero;

import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

//公开类HeroCanvas扩展FullCanvas
public class HeroCanvas extends FullCanvas implements Runnable {
    //<editor-fold defaultstate="collapsed" desc="变量">
    //GAME_TOP保存游戏画布的顶部
    private int GAME_TOP = 0;
    //GAME_LEFT保存游戏画布的左边
    private int GAME_LEFT = 0;
    //defaultFont为缺省字体
    private Font defaultFont;
    //imgBg为背景图片
    private Image imgBg;
    //imgBorder1为边框图片一
    private Image imgBorder1;
    //imgBorder2为边框图片二
    private Image imgBorder2;
    //imgBorder3为边框图片三
    private Image imgBorder3;
    //imgBuild为游戏建筑物图片
    private Image[] imgBuild = new Image[7];
    //imgABullet为我方子弹
    private Image imgABullet;
    //imgEBullet为敌方子弹
    private Image imgEBullet;
    //imgNum为数字图片
    private Image imgNum;
    //imgPeople为人物图片
    private Image imgPeople;
    //imgMenuBg为菜单背景图片
    private Image imgMenuBg;
    //imgWarMap为战场地图图片
    private Image imgWarMap;
    //imgBoom爆炸
    private Image imgBoom;
    //imgOver图片
    private Image imgOver;
    //imgPointer为指针图片
    private Image imgPointer;
    //imgXiaoGuo小效果图
    private Image imgXiaoGuo;
    //imgSmallImage为小图标图片
    private Image imgSmallImage;
    //imgKuang为框图片
    private Image imgKuang;
    //sndPlayer游戏音乐播放器
    private Player sndPlayer;
    //state为保存当前画面所处的状态
    private int state;
    //oldState保存上一个状态
    private int oldState;
    //oldGameState保存老的游戏状态
    private int oldGameState;
    //isUpdate更新标志，每轮结束时清零
    private int isUpdate;
    //isSearch是否搜索，每轮结束时清零
    private int isSearch;
    //rand随机数生成器
    private Random rand;
    //infoLines为记录信息行的集合
    private Vector infoLines;
    //infoTop为信息文本的顶部
    private int infoTop;
    //loop为显示的循环轮回数
    private int loop;
    //curMain为当前显示的主菜单
    private int curMain;
    //money为玩家拥有的金钱数量
    private int money;
    //下轮收入
    private int nextMoney;
    //month为当前游戏进行的月份
    private int month;
    //today为当前游戏进行的日期
    private int today;
    //建筑物等级
    private int[] bLevel;
    //等级数组
    private int[] sLevel;
    //兵的等级
    private int[] aLevel;
    //战场地图搜索每个格子的数值
    private int[][] mapSearch;
    //待命士兵数量，按等级区分
    private int[] waitPeople;
    //兵的数量
    private int[] aCount;
    //战场地图格子占用情况
    private int[][] warMap;
    //主图形
    private Image imgMain;
    //主游戏主角人物
    private Image imgPlayer;
    //imgHand手指图片
    private Image imgHand;
    //hasMoved是否移动过
    private boolean hasMoved = false;
    //主角人物的方向
    private int playerDir = 1;
    //玩家光标位置
    private int mainCursor = 3;
    //主角人物位置
    private int playerPos = 3;
    //主角人物位置
    private int playerX = road[2][9][0];
    //主角人物位置
    private int playerY = road[2][9][1];
    //玩家占领城市胜负状态
    private int[] enemyCityState = {0, 0, 0, 0, 0, 0, 0};
    //各城市位置坐标
    private int[][] mainCursorPos = {{105, 12}, {18, 52}, {154, 56}, {92, 104}, {88, 154}, {16, 178}, {142, 176}};
    //临时坐标
    private int tmpX, tmpY;
    //绘图及其他临时循环变量
    private int i, j, tmpInt;
    //selX,selY是移动前城市的位置
    private int selX, selY;
    //临时提示字符串
    private String tmpStr;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="自定义函数">

    //读取游戏记录，数据经过byte2Int转换为整数
    private boolean readGame() {
        try {
            //打开游戏记录
            RecordStore pRecord = RecordStore.openRecordStore("game2", true);
            //获取游戏记录数据
            byte[] data = pRecord.getRecord(1);
            //关闭记录
            pRecord.closeRecordStore();
            // A record of any other length is rejected and nothing is loaded. If record 1 does not
            // exist, getRecord throws, and the method returns false from the catch.
            if (data.length != 200) {
                return false;
            }
            //读取金钱数
            money = byte2Int(data, 0);
            //载入兵的数量
            for (i = 0, j = 10; i < aCount.length; i++, j = j + 5) {
                // The four-byte-plus ints are read at stride 5 from offset 10, so the third count
                // comes from offset 20. The waitPeople block starts at 40.
                aCount[i] = byte2Int(data, j);
            }
            //载入待命士兵数量
            for (i = 0, j = 40; i < waitPeople.length; i++, j = j + 5) {
                waitPeople[i] = byte2Int(data, j);
            }
            int tmpint = 70;
            // From offset 70, each field is one signed byte, so a stored value must lie between
            // -128 and 127.
            curMain = data[tmpint++];
            month = data[tmpint++];
            today = data[tmpint++];
            oldGameState = data[tmpint++];
            isUpdate = data[tmpint++];
            isSearch = data[tmpint++];
            tmpX = data[tmpint++];
            tmpY = data[tmpint++];
            selX = data[tmpint++];
            selY = data[tmpint++];
            i = data[tmpint++];
            j = data[tmpint++];
            tmpInt = data[tmpint++];
            //载入兵和建筑物等级
            for (i = 0; i < aLevel.length; i++) {
                aLevel[i] = data[tmpint++];
            }
            for (i = 0; i < sLevel.length; i++) {
                sLevel[i] = data[tmpint++];
            }
            for (i = 0; i < bLevel.length; i++) {
                bLevel[i] = data[tmpint++];
            }
            //载入战场地图搜索格子
            for (i = 0; i < 6; i++) {
                for (j = 0; j < 6; j++) {
                    mapSearch[i][j] = data[tmpint++];
                }
            }
            //载入地图每个格子的占用情况
            for (i = 0; i < 5; i++) {
                for (j = 0; j < 5; j++) {
                    warMap[i][j] = data[tmpint++];
                }
            }
            //载入城市胜负状态
            for (int i = 0; i < enemyCityState.length; i++) {
                enemyCityState[i] = data[tmpint++];
            }
            playerDir = data[tmpint++];
            mainCursor = data[tmpint++];
            playerPos = data[tmpint++];
            if (data[tmpint++] == 1) {
                hasMoved = true;
            } else {
                hasMoved = false;
            }
            // Coordinates are not saved; they are rebuilt from the city table, so playerPos must
            // be 0 to 6.
            playerX = mainCursorPos[playerPos][0];
            playerY = mainCursorPos[playerPos][1];
            System.out.println("tmpint ===== " + tmpint);
            return true;
        } catch (Exception e) {
            System.out.println("readGame error: " + e.toString());
        }
        return false;
    }

    //自定义函数，导入图片
    //参数imgName，图片的名称
    //返回创建好的图片
    private Image imgLoad(String imgName) {
        try {
            // All resources live under /res/. A missing file leaves a null image, and the
            // exception is only printed.
            Image img = Image.createImage("/res/"+imgName);
            return img;
        } catch (Exception e) {
            System.out.println("img error: " + e.toString());
        }
        return null;
    }

    //自定义函数，资源导入
    private void resLoad() {
        //背景导入
        imgBg = imgLoad("bg.png");
        //边框导入
        imgBorder1 = imgLoad("border1.png");
        imgBorder2 = imgLoad("border2.png");
        imgBorder3 = imgLoad("border3.png");
        //建筑物图片
        for (i = 0; i < imgBuild.length; i++) {
            // This loads build0.png through build6.png, matching the array length of 7.
            imgBuild[i] = imgLoad("build" + i + ".png");
        }
        //子弹图片
        imgABullet = imgLoad("abullet.png");
        imgEBullet = imgLoad("ebullet.png");
        imgNum = imgLoad("num.png");
        //士兵
        imgPeople = imgLoad("people.png");
        //菜单背景图
        imgMenuBg = imgLoad("menuBg.png");
        imgWarMap = imgLoad("warMap.png");
        imgBoom = imgLoad("boom.png");
        imgOver = imgLoad("over.png");
        imgPointer = imgLoad("pointer.png");
        //小效果图
        imgXiaoGuo = imgLoad("xiaoguo.png");
        //小图标图片导入
        imgSmallImage = imgLoad("smallImage.png");
        //框
        imgKuang = imgLoad("kuang.png");
        //主角人物图片
        imgPlayer = imgLoad("player.png");
        //主图片
        imgMain = imgLoad("main.png");
        //手
        imgHand = imgLoad("hand.png");
    }

    //开关音乐
    //参数isMusic当前是否播放音乐
    private void setSound(boolean isMusic) {
        try {
            //如果开启音乐
            if (isMusic) {
                // The player is realized and prefetched before start, so playback is not delayed
                // by loading on start.
                sndPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/res/Hero.mid"), "audio/midi");
                sndPlayer.realize();
                //预取播放器资源
                sndPlayer.prefetch();
                //设置循环播放次数为-1，无限循环播放
                sndPlayer.setLoopCount(-1);
                sndPlayer.start();
            } else {
                //停止音频播放
                sndPlayer.stop();
                //释放播放器资源
                sndPlayer.deallocate();
                sndPlayer = null;
                System.gc();
            }
        } catch (Exception e) {
            System.out.println("setSound: " + e.toString());
        }
    }

    //自定义函数，返回随机数
    //引入参数max，表示求随机数的最大范围
    private int getRandValue(int max) {
        // The unsigned shift clears the sign bit, so the result is 0 to max - 1. max must be above
        // 0, or the modulo throws.
        return (rand.nextInt() >>> 1) % max;
    }

    //自定义方法，结束这一轮进入下一轮
    //参数tp为0时只计算下轮收入
    private void endBout(int tp) {
        int tmp = 0;
        //基础金钱要加上
        if (bLevel[0] == 1) {
            // Income depends on bLevel[0]: level 1 gives 1000, 2 gives 2000, 3 gives 4000, and any
            // other level gives 0.
            tmp += 1000;
        } else if (bLevel[0] == 2) {
            tmp += 2000;
        } else if (bLevel[0] == 3) {
            tmp += 4000;
        }
        // bLevel[2] adds 100 at level 1 and 500 at level 2.
        if (bLevel[2] == 1) {
            tmp += 100;
        } else if (bLevel[2] == 2) {
            tmp += 500;
        }
        // With tp 0, only the forecast is set. Day, money and the per-round flags stay untouched.
        if (tp == 0) {
            nextMoney = tmp;
        } else {
            today++;
            // A month has 28 days. Day 29 rolls over to day 1 of the next month.
            if (today > 28) {
                if (today % 7 == 0) {
                    waitPeople[0] += 10 * aLevel[0];
                    waitPeople[1] += 8 * aLevel[1];
                    waitPeople[2] += 4 * aLevel[2];
                    waitPeople[3] += 2 * aLevel[3];
                    waitPeople[4] += 1 * aLevel[4];
                }
                today = 1;
                month++;
                // Month 12 is never kept; reaching it restarts at month 1.
                if (month >= 12) {
                    month = 1;
                }
            }
            //每7日加入兵
            if (today % 7 == 0) {
                waitPeople[0] += 10 * aLevel[0];
                waitPeople[1] += 8 * aLevel[1];
                waitPeople[2] += 4 * aLevel[2];
                waitPeople[3] += 2 * aLevel[3];
                waitPeople[4] += 1 * aLevel[4];
            }
            money += tmp;
            //最大金钱不能超过99999
            if (money > 99999) {
                money = 99999;
            }
            // These per-round allowances reset only when a round really ends.
            isUpdate = 0;
            isSearch = 0;
            hasMoved = false;
        }
    }

    //自定义游戏的清屏函数，不能用父类的清屏
    private void clear(Graphics g) {
        // The clip is widened first, because drawNum and other drawing leave a small clip that
        // would limit the fill.
        g.setClip(0, 0, 176, 208);
        g.setColor(0);
        g.fillRect(GAME_TOP, GAME_LEFT, 176, 208);
        g.setClip(GAME_TOP, GAME_LEFT, 176, 208);
    }

    //自定义函数，逐行创建新字符串
    //参数str为要分行的字符串，lineWd为行宽
    private void infoNewLine(String str, int lineWd) {
        infoLines = null;
        infoLines = new Vector();
        int tmpint;
        final char lf = '\n';
        String tempStr;
        do {
            tmpint = lineChar(str, lineWd);
            // 0 means the rest fits on one line. It is stored as the last line, and an empty
            // string still adds one empty line.
            if (tmpint == 0) {
                //addElement向向量中添加一个元素（元素可以是任意类型）
                infoLines.addElement(str);
                break;
            } else {
                // A line ended by a newline is stored without the newline.
                if (str.charAt(tmpint - 1) == lf) {
                    tempStr = str.substring(0, tmpint - 1);
                } else {
                    tempStr = str.substring(0, tmpint);
                }
                infoLines.addElement(tempStr);
                str = str.substring(tmpint, str.length());
            }
        } while (true);
    }

    //自定义函数，计算对一个字符串，一行在指定宽度上显示多少个字符
    //参数str为传入的字符串，linewd为行宽，即指定的宽度
    //返回一个行上可以显示的字符数，整串可放下时返回0
    private int lineChar(String str, int linewd) {
        int len = 0;
        int wd = 0;
        // This uses the shared field i, so any caller's value of i is overwritten.
        for (i = 0; i < str.length(); i++) {
            //遇到回车符
            if (str.charAt(i) == '\n') {
                //刚开始就遇到回车符
                if (i == 0) {
                    // A newline as the first character gives a one-character cut, which becomes an
                    // empty line, so a blank line is kept.
                    return len + 1;
                } else {
                    // Here len is i - 1, so this returns i + 1, which counts the newline itself;
                    // infoNewLine strips it from the stored line.
                    return len + 2;
                }
            }
            wd += defaultFont.charWidth(str.charAt(i));
            if (wd > linewd) {
                // Returns the count of characters that fit. A first character wider than the line
                // still returns 1, so infoNewLine always moves forward.
                return len + 1;
            } else {
                len = i;
            }
        }
        return 0;
    }

    //自定义方法，输入整数，显示图片上的数字，自定义位数
    //参数g为图象对象，num为要显示的数，x,y为图象对象的位置坐标
    private void drawNum(Graphics g, int num, int x, int y) {
        //个位数
        if (num <= 9) {
            g.setClip(x, y, 5, 5);
            // imgNum is a strip of 5-pixel-wide digits; shifting it left by 5 * digit inside a 5x5
            // clip shows only that digit. Anchor 20 is TOP | LEFT.
            g.drawImage(imgNum, x - 5 * num, y, 20);
        }
        //十位数
        else if (num >= 10 && num <= 99) {
            g.setClip(x, y, 5, 5);
            g.drawImage(imgNum, x - 5 * (num / 10), y, 20);
            g.setClip(x + 5, y, 5, 5);
            g.drawImage(imgNum, x + 5 - 5 * (num - num / 10 * 10), y, 20);
        } else if (num >= 100 && num <= 999) {
            g.setClip(x, y, 5, 5);
            g.drawImage(imgNum, x - 5 * (num / 100), y, 20);
            for (int ii = 1, jj = 100; ii <= 2; ii++, jj = jj / 10) {
                g.setClip(x + 5 * ii, y, 5, 5);
                // Each later digit is (num % jj) / (jj / 10); for 347, jj = 100 gives 47 / 10 = 4,
                // then jj = 10 gives 7 / 1 = 7.
                g.drawImage(imgNum, x + 5 * ii - 5 * ((num - num / jj * jj) / (jj / 10)), y, 20);
            }
        } else if (num >= 1000 && num <= 9999) {
            g.setClip(x, y, 5, 5);
            g.drawImage(imgNum, x - 5 * (num / 1000), y, 20);
            for (int ii = 1, jj = 1000; ii <= 3; ii++, jj = jj / 10) {
                g.setClip(x + 5 * ii, y, 5, 5);
                g.drawImage(imgNum, x + 5 * ii - 5 * ((num - num / jj * jj) / (jj / 10)), y, 20);
            }
        } else if (num >= 10000 && num <= 99999) {
            g.setClip(x, y, 5, 5);
            g.drawImage(imgNum, x - 5 * (num / 10000), y, 20);
            for (int ii = 1, jj = 10000; ii <= 4; ii++, jj = jj / 10) {
                g.setClip(x + 5 * ii, y, 5, 5);
                g.drawImage(imgNum, x + 5 * ii - 5 * ((num - num / jj * jj) / (jj / 10)), y, 20);
            }
        }
        //恢复剪切区
        g.setClip(GAME_LEFT, GAME_TOP, 176, 208);
    }

    //自定义函数，设置页面显示提示信息
    //参数str为字符串，loopTime为循环数，retState为回退状态
    private void showSmallNote(String str, int loopTime, int retState, int gState) {
        // With no text, the screen switches at once to retState. Otherwise state is left unchanged
        // for the caller to set.
        if (str == null || str == "") {
            state = retState;
        } else {
            tmpStr = str;
            if (loopTime >= 0) {
                // Time is given in units of 100; for example, 2500 gives 25 loops, and anything
                // under 100 gives 0.
                loop = loopTime / 100;
            } else {
                //表示不回退状态
                loop = -1;
            }
            oldState = retState;
            oldGameState = gState;
        }
    }

    //自定义函数，显示提示信息
    //参数str为字符串，loopTime为循环数，retState为回退状态
    private void showNote(String str, int loopTime, int retState) {
        if (str == null || str == "") {
            state = retState;
        } else {
            // A width of 160 is used here, while game notes wrap at 117.
            infoNewLine(str, 160);
            infoTop = 0;
            if (loopTime >= 0) {
                loop = loopTime / 100;
            } else {
                //表示不回退状态
                loop = -1;
            }
            oldState = retState;
        }
    }

    //自定义函数，显示游戏中的提示信息,字符串宽度不一样
    //参数str为字符串，loopTime为循环数，retState为回退状态
    private void showGameNote(String str, int loopTime, int retState, int gState) {
        if (str == null || str == "") {
            state = retState;
        } else {
            // This narrower wrap width fits the in-game note box.
            infoNewLine(str, 117);
            infoTop = 0;
            if (loopTime >= 0) {
                loop = loopTime / 100;
            } else {
                //表示不回退状态
                loop = -1;
            }
            oldState = retState;
            oldGameState = gState;
        }
    }
    //</editor-fold>
}
