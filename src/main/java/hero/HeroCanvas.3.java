package hero;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

public class HeroCanvas extends FullCanvas implements Runnable {
    private int gameState;
    private int oldGameState;

    private boolean isGaming;

    private int isUpdate;     //Boolean   是否更新  例如：招募了兵更新
    private int isSearch;     //Boolean   是否查找
    /**
     * 建筑风格图片的高
     */
    private int infoTop;

    /**
     * 主屏幕选项
     */
    private int curMain;
    /**
     * 主屏幕对话内容
     */
    private String curStr;

    /**
     * 难易程度 ：
     * 0 简单 ：高额金钱实力
     * 1 适中 ：一般额度金钱
     * 2 困难 ：较少额度金钱
     */
    private int level;
    /**
     * 金钱
     */
    private int money;
    private int nextMoney;  //下回合结束时候预期的金钱
    /**
     * 当前时间
     */
    private int month;
    private int today;
    /**
     * 建筑等级
     */
    private int[] bLevel;
    /**
     * 谋略
     */
    private int[] sLevel;
    /**
     * 我方兵力等级
     */
    private int[] aLevel;
    /**
     * 查找，经营间判断根据
     */
    private int mapSearch[][];
    /**
     * 等待招降的人
     */
    private int[] waitPeople;
    /**
     * 我方和敌方兵数
     */
    private int aCount[];
    private int eCount[];
    /**
     * 我方和敌方战斗单位攻击力
     */
    private int aAttack[];
    private int eAttack[];
    /**
     * 我方和敌方战斗单位防御力
     */
    private int aLife[];
    private int eLife[];
    /**
     * 是否遭遇敌军袭击
     */
    private boolean isRaid;
    /**
     * 战斗地图各格的单位情况
     */
    private int warMap[][];
    /**
     * These are type indexes from 0 to 4 into aCount and eCount.
     */
    private int aCur, eCur; //我方和敌方攻击单位
    private int aAll[], eAll[], aTime[], eTime[];
    private int eX, eY;     //敌方要攻击的兵
    private int eTmpX, eTmpY;//敌方移动目标坐标值
    private boolean isPlayerMoving = false;//人是否在移动
    private boolean hasMoved = false;   //是否移动过了
    private int playerDir = 1;          //行动轨迹
    private int mainCursor = 3;         //光标的值
    private int playerPos = 3;          //公孙瓒位置
    private int positionIndex = 0;      //当前在哪一格
    private int positionLength = 0;     //移动格子总数
    private int positionStart = 0;      //路径中首个非0数字索引
    private int roadIndex = 0;          //起始点
    private int playerX = road[2][9][0];           //移动人的X
    private int playerY = road[2][9][1];           //移动人的Y
    private int enemyCityState[] = {0, 0, 0, 0, 0, 0, 0};  //敌方城市的位置判定
    private int tmpX, tmpY;
    private int i, j;
    private int tmpInt, tempInt, selX, selY;
    private String tmpStr;
    private static final String BUILD1[][] = new String[][]{
            {"议事厅", "议院", "议会"},
            {"行政厅", "行政院", "国会"},
            {"酒窖", "酒吧", ""}
    };

    private void initGame() {
        infoTop = 0;
        month = 1;
        today = 1;
        nextMoney = 1000;


        curMain = 1;
        gameState = 0;
        oldGameState = 0;
        isUpdate = 0;
        isSearch = 0;
        isGaming = false;
        tmpX = 0;
        tmpY = 0;
        selX = 0;
        selY = 0;
        i = 0;
        j = 0;

        tmpInt = 0;
        /********* 建筑 *********/
        bLevel[0] = 1;
        bLevel[1] = 1;
        bLevel[2] = 0;
        /********* 我军兵种等级兵力 **********/
        for (i = 0; i < aLevel.length; i++) {
            aLevel[i] = 0;
            aLife[i] = 0;
            eLife[i] = 0;
            aAttack[i] = 0;
            eAttack[i] = 0;
        }
        /********* 设置谋略默认设为0 ***********/
        for (i = 0; i < sLevel.length; i++) {
            sLevel[i] = 0;
        }
        /********* 初始化查找 ***********/
        for (i = 0; i < 6; i++) {
            for (j = 0; j < 6; j++) {
                mapSearch[i][j] = 0;
            }
        }
        // Three distinct cells become -1. A repeated random cell raises j by one, so the loop runs
        // once more. This relies on getRandValue(6) giving an index from 0 to 5 for the 6x6 grid.
        j = 3;
        for (i = 0; i < j; i++) {
            selX = getRandValue(6);
            selY = getRandValue(6);
            if (mapSearch[selX][selY] == -1) j++;   //当有几次随机数相同了，那么加大次数
            mapSearch[selX][selY] = -1;
        }
        /***********初始化等待招降的人*************/
        for (i = 0; i < waitPeople.length; i++) {
            waitPeople[i] = 0;
        }
        /***********初始化兵的个数：前两种兵各 2 个，其余 0 个*************/
        for (i = 0; i < aCount.length; i++) {
            if (i < 2) {
                aCount[i] = 2;
            } else {
                aCount[i] = 0;
            }
            eCount[i] = 0;
        }


        /*******************  GAME  *********************/
        switch (level) {
            case 0:
                money = 20000;
                break;

            case 1:
                money = 10000;
                break;

            case 2:
                money = 7000;
                break;
        }

        // These repeat the field initialisers, so a restarted game starts from the same values as
        // a new one.
        isPlayerMoving = false;//人是否在移动
        hasMoved = false;   //是否移动过了
        playerDir = 1;          //行动轨迹
        mainCursor = 3;         //光标的值
        playerPos = 3;          //公孙瓒位置
        positionIndex = 0;      //当前在哪一格
        positionLength = 0;     //移动格子总数
        positionStart = 0;      //路径中首个非0数字索引
        roadIndex = 0;          //起始点
        playerX = road[2][9][0];           //移动人的X
        playerY = road[2][9][1];           //移动人的Y
        enemyCityState = null;
        enemyCityState = new int[]{0, 0, 0, 0, 0, 0, 0};  //敌方城市的位置判定
        System.gc();
    }

    /********************  新的战争开始时初始化  ************************/
    private void newGame() {
        // A value of -1 marks an empty cell. Cells 0..4 hold our types and 5..9 enemy types.
        isRaid = false;
        curStr = BUILD1[0][0];
        tmpStr = BUILD1[0][0];
        tempInt = 0;

        /*********** 战斗单位 *****************/
        for (i = 0; i < 5; i++) {
            for (j = 0; j < 5; j++) {
                warMap[i][j] = -1;//当前位置没有
            }
        }
        // Only entries from index 5 up are cleared, and indexes 0..4 keep their values. eAll,
        // aTime and eTime must be at least as long as aAll.
        for (i = 5; i < aAll.length; i++) {
            aAll[i] = 0;
            eAll[i] = 0;
            aTime[i] = 0;
            eTime[i] = 0;
        }
    }

    /**
     * Picks the type that attacks the unit at the selected cell. For a target of type t the order
     * is t-1, t-2, and so on, wrapping round 0..4 (target 1 tries 0, 4, 3, 2). If no other type
     * has units left, it falls back to t itself, whose count may also be zero.
     */
    private void aeCur(boolean isMe) {
        if (isMe) {//我方参战兵种的选择
            if (warMap[selX][selY] == 4) {//骑兵
                if (aCount[3] > 0) {
                    aCur = 3;              //优先使用弓兵
                } else if (aCount[2] > 0) {
                    aCur = 2;                     //步兵
                } else if (aCount[1] > 0) {
                    aCur = 1;
                } else if (aCount[0] > 0) {
                    aCur = 0;
                } else {
                    aCur = 4;                     //同是骑兵时，放弃攻击
                }
            } else if (warMap[selX][selY] == 3) {//弓兵
                if (aCount[2] > 0) {
                    aCur = 2;              //优先使用步兵
                } else if (aCount[1] > 0) {
                    aCur = 1;                     //普通兵
                } else if (aCount[0] > 0) {
                    aCur = 0;
                } else if (aCount[4] > 0) {
                    aCur = 4;
                } else {
                    aCur = 3;                     //同是弓兵时，放弃攻击
                }
            } else if (warMap[selX][selY] == 2) {//步兵
                if (aCount[1] > 0) {
                    aCur = 1;              //优先使用普通兵
                } else if (aCount[0] > 0) {
                    aCur = 0;              //劲弩兵
                } else if (aCount[4] > 0) {
                    aCur = 4;                     //骑兵
                } else if (aCount[3] > 0) {
                    aCur = 3;
                } else {
                    aCur = 2;                     //同是步兵时，放弃攻击
                }
            } else if (warMap[selX][selY] == 1) {//普通兵
                if (aCount[0] > 0) {
                    aCur = 0;              //优先使用劲弩兵
                } else if (aCount[4] > 0) {
                    aCur = 4;                     //骑兵
                } else if (aCount[3] > 0) {
                    aCur = 3;          //弓兵
                } else if (aCount[2] > 0) {
                    aCur = 2;
                } else {
                    aCur = 1;                     //同是普通兵时，放弃攻击
                }
            } else if (warMap[selX][selY] == 0) {//劲弩兵
                if (aCount[4] > 0) {
                    aCur = 4;              //优先使用骑兵
                } else if (aCount[3] > 0) {
                    aCur = 3;                     //弓兵
                } else if (aCount[2] > 0) {
                    aCur = 2;          //步兵
                } else if (aCount[1] > 0) {
                    aCur = 1;
                } else {
                    aCur = 0;                     //同是劲弩兵时，放弃攻击
                }
            } else {
                System.out.println("aeCur(true)  error!");
            }
        } else { /*************************  敌方参战兵种的选择 ***********************/
            // Enemy cells hold the type plus 5 (5..9), so this mirrors the branch above using
            // eCount. Any other cell value only prints, and eCur keeps its old value.
            if (warMap[eX][eY] == 9) {//骑兵
                if (eCount[3] > 0) {
                    eCur = 3;              //优先使用弓兵
                } else if (eCount[2] > 0) {
                    eCur = 2;                     //步兵
                } else if (eCount[1] > 0) {
                    eCur = 1;
                } else if (eCount[0] > 0) {
                    eCur = 0;
                } else {
                    eCur = 4;                     //同是骑兵时，放弃攻击
                }
            } else if (warMap[eX][eY] == 8) {//弓兵
                if (eCount[2] > 0) {
                    eCur = 2;              //优先使用步兵
                } else if (eCount[1] > 0) {
                    eCur = 1;                     //普通兵
                } else if (eCount[0] > 0) {
                    eCur = 0;
                } else if (eCount[4] > 0) {
                    eCur = 4;
                } else {
                    eCur = 3;                     //同是弓兵时，放弃攻击
                }
            } else if (warMap[eX][eY] == 7) {//步兵
                if (eCount[1] > 0) {
                    eCur = 1;              //优先使用普通兵
                } else if (eCount[0] > 0) {
                    eCur = 0;              //劲弩兵
                } else if (eCount[4] > 0) {
                    eCur = 4;                     //骑兵
                } else if (eCount[3] > 0) {
                    eCur = 3;
                } else {
                    eCur = 2;                     //同是步兵时，放弃攻击
                }
            } else if (warMap[eX][eY] == 6) {//普通兵
                if (eCount[0] > 0) {
                    eCur = 0;              //优先使用劲弩兵
                } else if (eCount[4] > 0) {
                    eCur = 4;                     //骑兵
                } else if (eCount[3] > 0) {
                    eCur = 3;          //弓兵
                } else if (eCount[2] > 0) {
                    eCur = 2;
                } else {
                    eCur = 1;                     //同是普通兵时，放弃攻击
                }
            } else if (warMap[eX][eY] == 5) {//劲弩兵
                if (eCount[4] > 0) {
                    eCur = 4;              //优先使用骑兵
                } else if (eCount[3] > 0) {
                    eCur = 3;                     //弓兵
                } else if (eCount[2] > 0) {
                    eCur = 2;          //步兵
                } else if (eCount[1] > 0) {
                    eCur = 1;
                } else {
                    eCur = 0;                     //同是劲弩兵时，放弃攻击
                }
            } else {
                System.out.println("aeCur(false) error!");
            }
        }
    }

    /*******************  敌人移动位置  *********************/
    private void ePosition() {
        // Sets the enemy's move target (eTmpX, eTmpY). It also sets gameState to 26 when an
        // adjacent or chosen unit is to be attacked, or to 25 for a move. aaTmp is the highest
        // type index we still have units of, and 0 when we have none. This method overwrites the
        // shared fields i and j.
        try {
            int aaTmp = 0;
            for (i = 0; i < aCount.length; i++) {   //取我方有兵的最后一个兵种
                if (aCount[i] > 0) aaTmp = i;
            }
            // Types 6 and 7 aim straight at a cell holding our aaTmp type. The scan is row by row,
            // so the last match wins. If no such cell exists, gameState stays unchanged.
            if (warMap[eX][eY] == 6 || warMap[eX][eY] == 7) {
                for (i = 0; i < 5; i++) {
                    for (j = 0; j < 5; j++) {
                        if (warMap[i][j] == aaTmp) {   //寻找我方该兵种所在位置
                            eTmpX = i;        //移动的目标坐标值
                            eTmpY = j;
                            gameState = 26;
                        }
                    }
                }
            } else if (warMap[eX][eY] == 5 || warMap[eX][eY] == 8 || warMap[eX][eY] == 9) {
                // Adjacent cells are checked in the order x-1, x+1, y-1, y+1. Values 0..4 mark our
                // units.
                if (eX > 0 && warMap[eX - 1][eY] >= 0 && warMap[eX - 1][eY] < 5) { //相邻格有我方单位
                    eTmpX = eX - 1;        //移动的目标坐标值
                    eTmpY = eY;
                    gameState = 26;
                } else if (eX < 4 && warMap[eX + 1][eY] >= 0 && warMap[eX + 1][eY] < 5) {
                    eTmpX = eX + 1;        //移动的目标坐标值
                    eTmpY = eY;
                    gameState = 26;
                } else if (eY > 0 && warMap[eX][eY - 1] >= 0 && warMap[eX][eY - 1] < 5) {
                    eTmpX = eX;        //移动的目标坐标值
                    eTmpY = eY - 1;
                    gameState = 26;
                } else if (eY < 4 && warMap[eX][eY + 1] >= 0 && warMap[eX][eY + 1] < 5) {
                    eTmpX = eX;        //移动的目标坐标值
                    eTmpY = eY + 1;
                    gameState = 26;
                } else {
                    for (i = 0; i < 5; i++) {
                        for (j = 0; j < 5; j++) {
                            if (warMap[i][j] == aaTmp) {
                                if (warMap[eX][eY] == 5) {    //优先选择向目标方向接近的一格
                                    if (eY > 0 && eY > j && warMap[eX][eY - 1] < 0) {
                                        eTmpX = eX;
                                        eTmpY = eY - 1;
                                    } else if (eY < 4 && eY < j && warMap[eX][eY + 1] < 0) {
                                        eTmpX = eX;
                                        eTmpY = eY + 1;
                                    } else if (eX > 0 && eX > i && warMap[eX - 1][eY] < 0) {
                                        eTmpX = eX - 1;
                                        eTmpY = eY;
                                    } else if (eX < 4 && eX < i && warMap[eX + 1][eY] < 0) {
                                        eTmpX = eX + 1;
                                        eTmpY = eY;
                                    } else if (eY > 0 && warMap[eX][eY - 1] < 0) {
                                        eTmpX = eX;
                                        eTmpY = eY - 1;
                                    } else if (eY < 4 && warMap[eX][eY + 1] < 0) {
                                        eTmpX = eX;
                                        eTmpY = eY + 1;
                                    } else if (eX > 0 && warMap[eX - 1][eY] < 0) {
                                        eTmpX = eX - 1;
                                        eTmpY = eY;
                                    } else if (eX < 4 && warMap[eX + 1][eY] < 0) {
                                        eTmpX = eX + 1;
                                        eTmpY = eY;
                                    }
                                } else {
                                    // Types 8 and 9 first try two steps in a straight line, and
                                    // only when both cells are empty and the target is more than
                                    // one cell away.
                                    if ((eY > j + 1) && (eY > 1) && (warMap[eX][eY - 1] < 0) && (warMap[eX][eY - 2] < 0)) {
                                        eTmpX = eX;
                                        eTmpY = eY - 2;
                                    } else if ((eY < j - 1) && (eY < 3) && (warMap[eX][eY + 1] < 0) && (warMap[eX][eY + 2] < 0)) {
                                        eTmpX = eX;
                                        eTmpY = eY + 2;
                                    } else if ((eX > i + 1) && (eX > 1) && (warMap[eX - 1][eY] < 0) && (warMap[eX - 2][eY] < 0)) {
                                        eTmpX = eX - 2;
                                        eTmpY = eY;
                                    } else if ((eX < i - 1) && (eX < 3) && (warMap[eX + 1][eY] < 0) && (warMap[eX + 2][eY] < 0)) {
                                        eTmpX = eX + 2;
                                        eTmpY = eY;
                                    } else if (eY > 0 && eY > j && warMap[eX][eY - 1] < 0) {
                                        eTmpX = eX;
                                        eTmpY = eY - 1;
                                    } else if (eY < 4 && eY < j && warMap[eX][eY + 1] < 0) {
                                        eTmpX = eX;
                                        eTmpY = eY + 1;
                                    } else if (eX > 0 && eX > i && warMap[eX - 1][eY] < 0) {
                                        eTmpX = eX - 1;
                                        eTmpY = eY;
                                    } else if (eX < 4 && eX < i && warMap[eX + 1][eY] < 0) {
                                        eTmpX = eX + 1;
                                        eTmpY = eY;
                                    } else if (eY > 0 && warMap[eX][eY - 1] < 0) {
                                        eTmpX = eX;
                                        eTmpY = eY - 1;
                                    } else if (eY < 4 && warMap[eX][eY + 1] < 0) {
                                        eTmpX = eX;
                                        eTmpY = eY + 1;
                                    } else if (eX > 0 && warMap[eX - 1][eY] < 0) {
                                        eTmpX = eX - 1;
                                        eTmpY = eY;
                                    } else if (eX < 4 && warMap[eX + 1][eY] < 0) {
                                        eTmpX = eX + 1;
                                        eTmpY = eY;
                                    }
                                }
                                // This is set even when every neighbour is occupied, and then
                                // eTmpX and eTmpY keep their previous values.
                                gameState = 25;
                            }
                        }
                    }
                }
            } else {
                System.out.println("ePosition error!");
            }
        } catch (Exception e) {
            System.out.println("**********  ePosition()  **********");
        }
    }


    /*****************************************************************************/

    private void int2Byte(byte data[], int offset, int num) {
        data[0 + offset] = (byte) ((num >> 0) & 0xff);
        data[1 + offset] = (byte) ((num >> 8) & 0xff);
        data[2 + offset] = (byte) ((num >> 16) & 0xff);
        data[3 + offset] = (byte) ((num >> 24) & 0xff);
    }

    /**
     * This is the inverse of int2Byte. Each signed byte is first moved into 0..255, so 0xE8 (read
     * as -24) counts as 232. The shift of the top byte by 24 restores the sign, so negative ints
     * come back unchanged.
     */
    private int byte2Int(byte data[], int offset) {
        int num, tmpint;
        tmpint = (int) data[0 + offset];
        if (tmpint < 0) tmpint = 256 + tmpint;
        num = tmpint;
        tmpint = (int) data[1 + offset];
        if (tmpint < 0) tmpint = 256 + tmpint;
        num += tmpint << 8;
        tmpint = (int) data[2 + offset];
        if (tmpint < 0) tmpint = 256 + tmpint;
        num += tmpint << 16;
        tmpint = (int) data[3 + offset];
        if (tmpint < 0) tmpint = 256 + tmpint;
        num += tmpint << 24;
        return num;
    }

    /*********************************************************************************************/
    private boolean saveGame() {
        byte data[] = new byte[200];
        int2Byte(data, 0, money);
        int tmpint = 0;
        // Each count takes four little-endian bytes at 10, 15, 20 and so on; the stride of 5
        // leaves one byte unused after each slot. Six entries end at byte 38, and a seventh would
        // overwrite the block that starts at 40.
        for (i = 0, j = 10; i < aCount.length; i++, j += 5) {
            int2Byte(data, j, aCount[i]);
        }
        // The same four-byte slots start at 40, 45, 50 and so on. At most six entries fit before
        // the single-byte block at 70.
        for (i = 0, j = 40; i < waitPeople.length; i++, j += 5) {
            int2Byte(data, j, waitPeople[i]);
        }
        // From here each value is cast to one byte, which keeps only its low 8 bits, so every
        // value must fit in a byte. For example, -1 in mapSearch or warMap is written as 0xFF, and
        // 300 would be written as 44. The whole block must end by byte 199 of the 200-byte buffer.
        tmpint = 70;
        data[tmpint++] = (byte) curMain;
        data[tmpint++] = (byte) month;
        data[tmpint++] = (byte) today;
        data[tmpint++] = (byte) oldGameState;
        data[tmpint++] = (byte) isUpdate;
        data[tmpint++] = (byte) isSearch;
        data[tmpint++] = (byte) tmpX;
        data[tmpint++] = (byte) tmpY;
        data[tmpint++] = (byte) selX;
        data[tmpint++] = (byte) selY;
        // i and j still hold the end values of the waitPeople loop: i is waitPeople.length and j
        // is 40 + 5 * length, so six entries give 6 and 70.
        data[tmpint++] = (byte) i;
        data[tmpint++] = (byte) j;
        data[tmpint++] = (byte) tmpInt;

        for (i = 0; i < aLevel.length; i++) {
            data[tmpint++] = (byte) aLevel[i];
        }
        for (i = 0; i < sLevel.length; i++) {
            data[tmpint++] = (byte) sLevel[i];
        }
        for (i = 0; i < bLevel.length; i++) {
            data[tmpint++] = (byte) bLevel[i];
        }
        for (i = 0; i < 6; i++) {
            for (j = 0; j < 6; j++) {
                data[tmpint++] = (byte) mapSearch[i][j];
            }
        }
        for (i = 0; i < 5; i++) {
            for (j = 0; j < 5; j++) {
                data[tmpint++] = (byte) warMap[i][j];
            }
        }
        // local index: the field i keeps its value here
        for (int i = 0; i < enemyCityState.length; i++) {
            data[tmpint++] = (byte) enemyCityState[i];
        }
        // The flag is written as 1 or 0 in one byte.
        data[tmpint++] = (byte) playerDir;
        data[tmpint++] = (byte) mainCursor;
        data[tmpint++] = (byte) playerPos;
        if (hasMoved) {
            data[tmpint++] = 1;
        } else {
            data[tmpint++] = 0;
        }
        System.out.println("tmpint ===== " + tmpint);
        // setRecord throws InvalidRecordIDException while record 1 does not exist yet. addRecord
        // then creates it, and since the first record in a new store gets ID 1, later saves
        // overwrite that same record.
        try {
            RecordStore pRecord = RecordStore.openRecordStore("game2", true);
            try {
                pRecord.setRecord(1, data, 0, data.length);
            } catch (InvalidRecordIDException iride) {
                try {
                    pRecord.addRecord(data, 0, data.length);
                } catch (Exception e1) {
                }
            } catch (Exception e) {
            }
            // The result is true whenever opening and closing the store succeed. An exception from
            // setRecord or addRecord is caught above and does not change it.
            pRecord.closeRecordStore();
            return true;
        } catch (Exception e) {
        }
        return false;
    }
}
