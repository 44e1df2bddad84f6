package hero;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that draws every screen of the game on a 176×208 area. gameState chooses the
 * screen, and the sprites are cut from shared sheets by clipping.
 */
public class HeroCanvas extends FullCanvas implements Runnable {
    private int GAME_TOP = 0;
    private int GAME_LEFT = 0;
    private int fontHeight;
    private Image imgBg;
    private Image imgBorder3;
    private Image[] imgBuild = new Image[7];
    private Image imgABullet;
    private Image imgEBullet;
    private Image imgPeople;
    private Image imgMenuBg;
    private Image imgWarMap;
    private Image imgBoom;
    private Image imgOver;
    private Image imgXiaoGuo;
    private Image imgSmallImage;
    private Image imgKuang;
    private int gameState;
    private int oldGameState;
    private int cursor;
    private int curMain;
    private String curStr;
    private int money;
    private int month;
    private int today;
    private int[] bLevel;
    private int[] sLevel;
    private int[] aLevel;
    private int[][] mapSearch;
    private int[] waitPeople;
    private int[] aCount;
    private int[] eCount;
    private int[][] warMap;
    private int eX;
    private int eY;
    private int eTmpX;
    private int eTmpY;
    public int systemCount = 0;
    private int xOffset = 7;
    private int yOffset = 0;
    private int currTopIndex = 0;
    int currLine = 0;
    int handX = 0;
    int handY = 0;
    private int[] enemyCityState = {0, 0, 0, 0, 0, 0, 0};
    /**
     * Source rectangles {x, y, width, height} in imgSmallImage, one per building list entry, in
     * list order.
     */
    private static final int[][] neiZhengTing = {new int[]{256, 0, 32, 32}, new int[]{256, 32, 32, 32}, new int[]{32, 32, 32, 32}, new int[]{128, 32, 32, 32}, new int[]{160, 32, 32, 32}, new int[]{64, 32, 32, 32}, new int[]{0, 32, 32, 32}, new int[]{96, 32, 32, 32}};
    /**
     * Source rectangles {x, y, width, height} in imgSmallImage, one per SKILL entry.
     */
    private static final int[][] xueYuan = {new int[]{192, 0, 32, 32}, new int[]{224, 0, 32, 32}, new int[]{64, 0, 32, 32}, new int[]{96, 0, 32, 32}, new int[]{128, 0, 32, 32}};
    /**
     * Source rectangles {x, y, width, height} in imgSmallImage, one per ARMS entry. Widths vary
     * from 15 to 19 px.
     */
    private static final int[][] bingZhong = {new int[]{312, 0, 17, 17}, new int[]{289, 34, 17, 17}, new int[]{329, 17, 19, 17}, new int[]{312, 17, 15, 17}, new int[]{312, 34, 15, 17}};
    private int tmpX;
    private int tmpY;
    private int i;
    private int j;
    private int tmpInt;
    private int tempInt;
    private int selX;
    private int selY;
    private int selTmpX;
    private int selTmpY;
    private String tmpStr;
    private static final String[] MSTR = {"搜索", "招募"};
    private static final String[] SKILL = {"锻造", "魔箭", "信仰", "骑术", "建造"};
    private static final String[] ARMS = {"枪兵", "弓兵", "魔法师", "魔导师", "大法师"};
    /**
     * Names per building row, indexed by level. The third row has only two real names, so its last
     * entry is empty.
     */
    private static final String[][] BUILD1 = {new String[]{"议事厅", "议院", "议会"}, new String[]{"行政厅", "行政院", "国会"}, new String[]{"酒窖", "酒吧", ""}};
    /**
     * Costs laid out like BUILD1, [row][level]. The 0 matches the empty name in the third row.
     */
    private static final int[][] b1MONEY = {new int[]{0, 2000, 10000}, new int[]{0, 3000, 10000}, new int[]{500, 3000, 0}};
    /**
     * Costs per BUILD2 row, indexed [row][level], two levels each.
     */
    private static final int[][] b2MONEY = {new int[]{500, 1000}, new int[]{1000, 2000}, new int[]{1500, 3000}, new int[]{3000, 6000}, new int[]{8000, 20000}};
    /**
     * One cost per SKILL entry, at the same index.
     */
    private static final int[] sMONEY = {500, 1000, 2000, 5000, 10000};

    /**
     * Draws one frame for the current gameState. Some screens also update state while drawing,
     * such as currTopIndex, handX/handY and the shared tmp fields, so the order of drawing
     * matters.
     */
    private void paintGame(Graphics g) {
        clear(g);
        switch (this.gameState) {
            case 0:
                // Anchor 36 is BOTTOM|LEFT, so the background's bottom edge sits on y=208 whatever
                // its height.
                g.drawImage(this.imgBg, 0, 208, 36);
                // Two-digit days start 3 px further left so the number keeps its right edge.
                if (this.today > 9) {
                    drawNum(g, this.today, 57, 176);
                } else {
                    drawNum(g, this.today, 60, 176);
                }
                drawNum(g, this.month, 44, 176);
                drawNum(g, this.money, 48, 184);
                // Every building draw resets the clip first, because the effect below narrows it.
                // Without the reset, later buildings would be cut to the effect's 96×97 box. The
                // drawing order also sets which building overlaps which.
                g.setClip(this.GAME_LEFT, this.GAME_TOP, 176, 208);
                if (this.aLevel[1] >= 1) {
                    // The building swaps between images 1 and 6, holding each for two ticks of
                    // systemCount.
                    if (this.systemCount % 4 == 0 || this.systemCount % 4 == 1) {
                        g.drawImage(this.imgBuild[1], 86, 201, 36);
                    } else {
                        g.drawImage(this.imgBuild[6], 86, 201, 36);
                    }
                }
                g.setClip(this.GAME_LEFT, this.GAME_TOP, 176, 208);
                if (this.aLevel[0] >= 1) {
                    g.drawImage(this.imgBuild[3], 5, 100, 20);
                }
                g.setClip(this.GAME_LEFT, this.GAME_TOP, 176, 208);
                if (this.bLevel[2] >= 1) {
                    g.drawImage(this.imgBuild[2], 5, 62, 20);
                }
                g.setClip(this.GAME_LEFT, this.GAME_TOP, 176, 208);
                if (this.aLevel[4] >= 1) {
                    g.drawImage(this.imgBuild[5], 59, 0, 20);
                    // frameTemp runs 0 to 7 and changes every second tick of systemCount. Example:
                    // systemCount 13 gives 13%16=13, /2=6, which is row 1, column 2, so the image
                    // is drawn at x=-152, y=-108.
                    int frameTemp = (this.systemCount % 16) / 2;
                    int row = frameTemp / 4;
                    int column = frameTemp % 4;
                    // The effect sheet holds 4 columns by 2 rows of 96×97 frames. The clip shows
                    // one frame with its top-left at (40,-11).
                    g.setClip(40, -11, 96, 97);
                    g.drawImage(this.imgXiaoGuo, (30 - (column * 96)) + 10, (-11) - (row * 97), 0);
                }
                g.setClip(this.GAME_LEFT, this.GAME_TOP, 176, 208);
                if (this.aLevel[2] >= 1) {
                    g.drawImage(this.imgBuild[0], 68, 71, 20);
                }
                g.setClip(this.GAME_LEFT, this.GAME_TOP, 176, 208);
                if (this.aLevel[3] >= 1) {
                    g.drawImage(this.imgBuild[4], 45, 110, 20);
                }
                // Anchor 17 is TOP|HCENTER, so the box and the curStr line below are centred on
                // x=53.
                g.drawImage(this.imgBorder3, this.GAME_LEFT + 53, this.GAME_TOP + 148, 17);
                // 6697881 is 0x663399.
                g.setColor(6697881);
                g.drawString(this.curStr, 53, 150, 17);
                // The same two 16×16 cut-outs go in the bottom corners of every menu screen.
                // Drawing at (-227,146) inside the clip at (5,187) exposes the source area at
                // (232,41).
                g.setClip(5, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -227, 146, 0);
                // Drawing at (-45,146) inside the clip at (155,187) exposes the source area at
                // (200,41).
                g.setClip(155, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -45, 146, 0);
                // curMain 0 to 2 chooses the pointer spot. Any other value leaves tmpX/tmpY at
                // whatever the previous drawing stored in them.
                if (this.curMain == 0) {
                    this.tmpX = this.GAME_LEFT + 25;
                    this.tmpY = this.GAME_TOP + 30;
                } else if (this.curMain == 1) {
                    this.tmpX = this.GAME_LEFT + 125;
                    this.tmpY = this.GAME_TOP + 45;
                } else if (this.curMain == 2) {
                    this.tmpX = this.GAME_LEFT + 149;
                    this.tmpY = this.GAME_TOP + 119;
                }
                // The pointer bobs by 1 px on alternate ticks. The clip moves with it so the 16×18
                // cut-out stays whole.
                int tempY = this.systemCount % 2;
                g.setClip(this.tmpX, this.tmpY + tempY, 16, 18);
                // The pointer cut-out starts at x=288 in imgSmallImage, since tmpX-288 places that
                // column at tmpX.
                g.drawImage(this.imgSmallImage, this.tmpX - 288, (this.tmpY - 0) + tempY, 20);
                break;
            case 1:
            // States 1 and 4 draw the same two-item menu. Items sit 80 px apart: labels at y=82
            // and 162, icons at 48 and 128, and the hand at 56+80*cursor. cursor must stay 0 or 1.
            case 4:
                g.drawImage(this.imgMenuBg, this.GAME_LEFT, this.GAME_TOP, 20);
                g.setColor(0);
                this.tmpY = 82;
                g.setClip(72, 48, 32, 32);
                // The icon at the clip (72,48) comes from source (160,0) of imgSmallImage. The one
                // below comes from source (0,0).
                g.drawImage(this.imgSmallImage, -88, 48, 0);
                g.setClip(72, 128, 32, 32);
                g.drawImage(this.imgSmallImage, 72, 128, 0);
                drawHand(g, 100, 56 + (this.cursor * 80));
                g.setColor(255, 0, 0);
                g.setClip(0, 0, 176, 208);
                for (this.i = 0; this.i < MSTR.length; this.i++) {
                    g.drawString(MSTR[this.i], 88, this.tmpY, 17);
                    this.tmpY += 80;
                }
                g.setClip(5, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -227, 146, 0);
                g.setClip(155, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -45, 146, 0);
                break;
            case 2:
                g.drawImage(this.imgMenuBg, this.GAME_LEFT, this.GAME_TOP, 20);
                g.setColor(0);
                // Grid menus show two rows of two items. cursor/2 is the item's row, and
                // currTopIndex is the first visible row. The window scrolls one row only when the
                // cursor is exactly one row below or above it; any other gap leaves it as is. This
                // must run before the items are drawn.
                this.currLine = this.cursor / 2;
                if (this.currLine - this.currTopIndex == 2) {
                    this.currTopIndex++;
                } else if (this.currLine - this.currTopIndex == -1) {
                    this.currTopIndex--;
                }
                this.tmpY = this.GAME_TOP + 29;
                // This caps the visible range to BUILD1's three rows. With currTopIndex 0 it draws
                // rows 0 to 2. With 1 it draws only row 2, in slot 0. With 2 the range is empty.
                int tempDestIndex = (this.currTopIndex * 2) + 4;
                if (tempDestIndex > BUILD1.length) {
                    tempDestIndex = BUILD1.length;
                }
                for (this.i = this.currTopIndex * 2; this.i < tempDestIndex; this.i++) {
                    // The last BUILD1 row has only two names, so its level is clamped to index 1.
                    // The other rows clamp level 3 to index 2.
                    if (this.i == BUILD1.length - 1) {
                        // OTHER_STR[14] is appended when bLevel reaches 3 for rows 0 and 1, or 2
                        // for row 2. This is the same value the name clamp treats as the last
                        // name.
                        if ((this.i == 0 && this.bLevel[0] == 3) || ((this.i == 1 && this.bLevel[1] == 3) || (this.i == 2 && this.bLevel[2] == 2))) {
                            this.tmpStr = new StringBuffer().append(BUILD1[this.i][this.bLevel[this.i] < 2 ? this.bLevel[this.i] : 1]).append(OTHER_STR[14]).toString();
                        } else {
                            this.tmpStr = BUILD1[this.i][this.bLevel[this.i] < 2 ? this.bLevel[this.i] : 1];
                        }
                    } else if ((this.i == 0 && this.bLevel[0] == 3) || ((this.i == 1 && this.bLevel[1] == 3) || (this.i == 2 && this.bLevel[2] == 2))) {
                        this.tmpStr = new StringBuffer().append(BUILD1[this.i][this.bLevel[this.i] != 3 ? this.bLevel[this.i] : 2]).append(OTHER_STR[14]).toString();
                    } else {
                        this.tmpStr = BUILD1[this.i][this.bLevel[this.i] != 3 ? this.bLevel[this.i] : 2];
                    }
                    // The slot is the item's place in the visible window: 0 and 1 on the top row
                    // at y=72, 2 and 3 on the bottom row at y=159, and x=44 or 132.
                    switch (this.i - (this.currTopIndex * 2)) {
                        case 0:
                            g.drawString(this.tmpStr, 44, 72, 17);
                            break;
                        case 1:
                            g.drawString(this.tmpStr, 132, 72, 17);
                            break;
                        case 2:
                            g.drawString(this.tmpStr, 44, 159, 17);
                            break;
                        case 3:
                            g.drawString(this.tmpStr, 132, 159, 17);
                            break;
                    }
                }
                // BUILD2 rows follow the three BUILD1 rows in the same list, so list index jj maps
                // to BUILD2[jj-3] and aLevel[jj-3].
                int tempLength = (this.currTopIndex * 2) + 4;
                if (tempLength > BUILD2.length + 3) {
                    tempLength = BUILD2.length + 3;
                }
                // this.i is reused here as the constant offset 3. The loop always starts at list
                // index 3. When that index lies above the window (currTopIndex 2 gives slot -1),
                // no case matches and nothing is drawn.
                this.i = 3;
                for (int jj = this.i; jj < tempLength; jj++) {
                    switch (jj - (this.currTopIndex * 2)) {
                        case 0:
                            // BUILD2 rows have two names. Level 2 clamps to name 1 and gets the
                            // OTHER_STR[14] suffix.
                            if (this.aLevel[jj - this.i] == 2) {
                                g.drawString(new StringBuffer().append(BUILD2[jj - this.i][this.aLevel[jj - this.i] < 2 ? this.aLevel[jj - this.i] : 1]).append(OTHER_STR[14]).toString(), 44, 72, 17);
                                break;
                            } else {
                                g.drawString(BUILD2[jj - this.i][this.aLevel[jj - this.i] < 2 ? this.aLevel[jj - this.i] : 1], 44, 72, 17);
                                break;
                            }
                        case 1:
                            // The 5 px nudge is applied only to the suffixed label, and only when
                            // currTopIndex is 2.
                            int rrrrrrrrrr = 0;
                            if (this.currTopIndex == 2) {
                                rrrrrrrrrr = -5;
                            }
                            if (this.aLevel[jj - this.i] == 2) {
                                g.drawString(new StringBuffer().append(BUILD2[jj - this.i][this.aLevel[jj - this.i] < 2 ? this.aLevel[jj - this.i] : 1]).append(OTHER_STR[14]).toString(), 132 + rrrrrrrrrr, 72, 17);
                                break;
                            } else {
                                g.drawString(BUILD2[jj - this.i][this.aLevel[jj - this.i] < 2 ? this.aLevel[jj - this.i] : 1], 132, 72, 17);
                                break;
                            }
                        case 2:
                            int uiiiii = 0;
                            if (this.currTopIndex == 2) {
                                uiiiii = 5;
                            }
                            if (this.aLevel[jj - this.i] == 2) {
                                g.drawString(new StringBuffer().append(BUILD2[jj - this.i][this.aLevel[jj - this.i] < 2 ? this.aLevel[jj - this.i] : 1]).append(OTHER_STR[14]).toString(), 44 + uiiiii, 159, 17);
                                break;
                            } else {
                                g.drawString(BUILD2[jj - this.i][this.aLevel[jj - this.i] < 2 ? this.aLevel[jj - this.i] : 1], 44, 159, 17);
                                break;
                            }
                        case 3:
                            if (this.aLevel[jj - this.i] == 2) {
                                // This nudge applies only to the suffixed label, and only when
                                // currTopIndex is 1.
                                int sssss = 0;
                                if (this.currTopIndex == 1) {
                                    sssss = -5;
                                }
                                g.drawString(new StringBuffer().append(BUILD2[jj - this.i][this.aLevel[jj - this.i] < 2 ? this.aLevel[jj - this.i] : 1]).append(OTHER_STR[14]).toString(), 132 + sssss, 159, 17);
                                break;
                            } else {
                                g.drawString(BUILD2[jj - this.i][this.aLevel[jj - this.i] < 2 ? this.aLevel[jj - this.i] : 1], 132, 159, 17);
                                break;
                            }
                    }
                }
                // This loop has no cap against the list length. neiZhengTing has 8 entries, so
                // currTopIndex*2+4 must not pass 8, which holds while currTopIndex is at most 2.
                for (int w = this.currTopIndex * 2; w < (this.currTopIndex * 2) + 4; w++) {
                    switch (w - (this.currTopIndex * 2)) {
                        case 0:
                            g.setClip(28, 36, neiZhengTing[w][2], neiZhengTing[w][3]);
                            // Each table entry is {srcX, srcY, w, h} in imgSmallImage. Drawing at
                            // (27-srcX)+1 puts srcX at the clip's x=28. For example, the entry
                            // {256,0,32,32} draws the image at x=-228.
                            g.drawImage(this.imgSmallImage, (27 - neiZhengTing[w][0]) + 1, (35 - neiZhengTing[w][1]) + 1, 0);
                            break;
                        case 1:
                            g.setClip(116, 36, neiZhengTing[w][2], neiZhengTing[w][3]);
                            g.drawImage(this.imgSmallImage, (115 - neiZhengTing[w][0]) + 1, (35 - neiZhengTing[w][1]) + 1, 0);
                            break;
                        case 2:
                            g.setClip(28, 123, neiZhengTing[w][2], neiZhengTing[w][3]);
                            g.drawImage(this.imgSmallImage, (27 - neiZhengTing[w][0]) + 1, (122 - neiZhengTing[w][1]) + 1, 0);
                            break;
                        case 3:
                            g.setClip(116, 123, neiZhengTing[w][2], neiZhengTing[w][3]);
                            g.drawImage(this.imgSmallImage, (115 - neiZhengTing[w][0]) + 1, (122 - neiZhengTing[w][1]) + 1, 0);
                            break;
                    }
                }
                // The hand position is the cursor's slot within the two visible rows. This is 0 to
                // 3 as long as the scroll above has kept the cursor in view.
                switch ((this.cursor - (this.currTopIndex * 2)) % 4) {
                    case 0:
                        this.handX = 58;
                        this.handY = 44;
                        break;
                    case 1:
                        this.handX = 146;
                        this.handY = 44;
                        break;
                    case 2:
                        this.handX = 58;
                        this.handY = 131;
                        break;
                    case 3:
                        this.handX = 146;
                        this.handY = 131;
                        break;
                }
                drawHand(g, this.handX, this.handY);
                g.setClip(5, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -227, 146, 0);
                g.setClip(155, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -45, 146, 0);
                break;
            case 3:
            // State 3 lists SKILL and state 7 lists ARMS. Both lists have five entries and share
            // the scrolling grid, and the suffix applies only to skills whose sLevel is 1.
            case 7:
                g.drawImage(this.imgMenuBg, this.GAME_LEFT, this.GAME_TOP, 20);
                g.setColor(0);
                this.currLine = this.cursor / 2;
                if (this.currLine - this.currTopIndex == 2) {
                    this.currTopIndex++;
                } else if (this.currLine - this.currTopIndex == -1) {
                    this.currTopIndex--;
                }
                // With five entries the window shows items 0 to 3, then 2 to 4, then only 4.
                int tempDestIndex2 = (this.currTopIndex * 2) + 4;
                if (tempDestIndex2 > (this.gameState == 3 ? SKILL.length : ARMS.length)) {
                    tempDestIndex2 = this.gameState == 3 ? SKILL.length : ARMS.length;
                }
                for (this.i = this.currTopIndex * 2; this.i < tempDestIndex2; this.i++) {
                    switch (this.i - (this.currTopIndex * 2)) {
                        case 0:
                            if (this.gameState == 3 && this.sLevel[this.i] == 1) {
                                g.drawString(new StringBuffer().append(SKILL[this.i]).append(OTHER_STR[14]).toString(), 44, 72, 17);
                                break;
                            } else {
                                g.drawString(this.gameState == 3 ? SKILL[this.i] : ARMS[this.i], 44, 72, 17);
                                break;
                            }
                        case 1:
                            if (this.gameState == 3 && this.sLevel[this.i] == 1) {
                                g.drawString(new StringBuffer().append(SKILL[this.i]).append(OTHER_STR[14]).toString(), 132, 72, 17);
                                break;
                            } else {
                                g.drawString(this.gameState == 3 ? SKILL[this.i] : ARMS[this.i], 132, 72, 17);
                                break;
                            }
                        case 2:
                            if (this.gameState == 3 && this.sLevel[this.i] == 1) {
                                g.drawString(new StringBuffer().append(SKILL[this.i]).append(OTHER_STR[14]).toString(), 44, 159, 17);
                                break;
                            } else {
                                g.drawString(this.gameState == 3 ? SKILL[this.i] : ARMS[this.i], 44, 159, 17);
                                break;
                            }
                        case 3:
                            if (this.gameState == 3 && this.sLevel[this.i] == 1) {
                                g.drawString(new StringBuffer().append(SKILL[this.i]).append(OTHER_STR[14]).toString(), 132, 159, 17);
                                break;
                            } else {
                                g.drawString(this.gameState == 3 ? SKILL[this.i] : ARMS[this.i], 132, 159, 17);
                                break;
                            }
                    }
                }
                // Unlike the building grid, this icon loop stops at the list length, so xueYuan
                // and bingZhong need only five entries each.
                for (int w2 = this.currTopIndex * 2; w2 < (this.currTopIndex * 2) + 4 && w2 < tempDestIndex2; w2++) {
                    switch (w2 - (this.currTopIndex * 2)) {
                        case 0:
                            g.setClip(0, 0, 176, 208);
                            // The frame image is drawn with the full clip first. The icon is then
                            // cut out inside it.
                            g.drawImage(this.imgKuang, 27, 35, 0);
                            if (this.gameState == 3) {
                                g.setClip(28, 36, xueYuan[w2][2], xueYuan[w2][3]);
                                g.drawImage(this.imgSmallImage, (27 - xueYuan[w2][0]) + 1, (35 - xueYuan[w2][1]) + 1, 0);
                                break;
                            } else {
                                // bingZhong icons are 15 to 19 px wide, so they go 8 px further in
                                // than the 32 px xueYuan icons. That is why the clip starts at 36
                                // and the image offset uses +9 instead of +1.
                                g.setClip(36, 44, bingZhong[w2][2], bingZhong[w2][3]);
                                g.drawImage(this.imgSmallImage, (27 - bingZhong[w2][0]) + 9, (35 - bingZhong[w2][1]) + 9, 0);
                                break;
                            }
                        case 1:
                            g.setClip(0, 0, 176, 208);
                            g.drawImage(this.imgKuang, 115, 35, 0);
                            if (this.gameState == 3) {
                                g.setClip(116, 36, xueYuan[w2][2], xueYuan[w2][3]);
                                g.drawImage(this.imgSmallImage, (115 - xueYuan[w2][0]) + 1, (35 - xueYuan[w2][1]) + 1, 0);
                                break;
                            } else {
                                g.setClip(124, 44, bingZhong[w2][2], bingZhong[w2][3]);
                                g.drawImage(this.imgSmallImage, (115 - bingZhong[w2][0]) + 9, (35 - bingZhong[w2][1]) + 9, 0);
                                break;
                            }
                        case 2:
                            g.setClip(0, 0, 176, 208);
                            g.drawImage(this.imgKuang, 27, 122, 0);
                            if (this.gameState == 3) {
                                g.setClip(28, 123, xueYuan[w2][2], xueYuan[w2][3]);
                                g.drawImage(this.imgSmallImage, (27 - xueYuan[w2][0]) + 1, (122 - xueYuan[w2][1]) + 1, 0);
                                break;
                            } else {
                                g.setClip(36, 131, bingZhong[w2][2], bingZhong[w2][3]);
                                g.drawImage(this.imgSmallImage, (27 - bingZhong[w2][0]) + 9, (122 - bingZhong[w2][1]) + 9, 0);
                                break;
                            }
                        case 3:
                            g.setClip(0, 0, 176, 208);
                            g.drawImage(this.imgKuang, 115, 122, 0);
                            if (this.gameState == 3) {
                                g.setClip(116, 123, xueYuan[w2][2], xueYuan[w2][3]);
                                g.drawImage(this.imgSmallImage, (115 - xueYuan[w2][0]) + 1, (122 - xueYuan[w2][1]) + 1, 0);
                                break;
                            } else {
                                g.setClip(124, 131, bingZhong[w2][2], bingZhong[w2][3]);
                                g.drawImage(this.imgSmallImage, (115 - bingZhong[w2][0]) + 9, (122 - bingZhong[w2][1]) + 9, 0);
                                break;
                            }
                    }
                }
                switch ((this.cursor - (this.currTopIndex * 2)) % 4) {
                    case 0:
                        this.handX = 58;
                        this.handY = 44;
                        break;
                    case 1:
                        this.handX = 146;
                        this.handY = 44;
                        break;
                    case 2:
                        this.handX = 58;
                        this.handY = 131;
                        break;
                    case 3:
                        this.handX = 146;
                        this.handY = 131;
                        break;
                }
                drawHand(g, this.handX, this.handY);
                g.setClip(5, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -227, 146, 0);
                g.setClip(155, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -45, 146, 0);
                break;
            case 5:
                g.drawImage(this.imgMenuBg, this.GAME_LEFT, this.GAME_TOP, 20);
                g.setColor(16711680);
                // State 5 describes SKILL[cursor], so cursor must be 0 to 4. Anchor 17 centres the
                // title on x=88.
                g.drawString(new StringBuffer().append(SKILL[this.cursor]).append(OTHER_STR[7]).toString(), (this.GAME_LEFT + 176) >> 1, this.GAME_TOP + 30, 17);
                g.setColor(0);
                this.tmpX = this.GAME_LEFT + 30;
                this.tmpY = this.GAME_TOP + 60;
                // The cost comes from sMONEY at the skill's own index. For example, cursor 2 shows
                // 2000.
                g.drawString(new StringBuffer().append(OTHER_STR[8]).append(sMONEY[this.cursor]).toString(), this.tmpX, this.tmpY, 20);
                this.tmpY = this.GAME_TOP + 80;
                // The second line pairs OTHER_STR[9] with OTHER_STR[10] for skills 0 and 1, with
                // SKILL[0] for skill 2, and with the previous skill for skills 3 and 4.
                if (this.cursor == 0 || this.cursor == 1) {
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(OTHER_STR[10]).toString(), this.tmpX, this.tmpY, 20);
                } else if (this.cursor == 2) {
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(SKILL[0]).toString(), this.tmpX, this.tmpY, 20);
                } else if (this.cursor == 3 || this.cursor == 4) {
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(SKILL[this.cursor - 1]).toString(), this.tmpX, this.tmpY, 20);
                }
                g.setClip(5, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -227, 146, 0);
                g.setClip(155, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -45, 146, 0);
                break;
            case 6:
                g.drawImage(this.imgMenuBg, this.GAME_LEFT, this.GAME_TOP, 20);
                g.setColor(16711680);
                // State 6 is keyed by the name in tmpStr. It must be non-null, or equals() throws.
                // The first matching branch wins, and a name matching no branch gets only the
                // title.
                g.drawString(new StringBuffer().append(this.tmpStr).append(OTHER_STR[7]).toString(), (this.GAME_LEFT + 176) >> 1, this.GAME_TOP + 30, 17);
                g.setColor(0);
                this.tmpX = this.GAME_LEFT + 30;
                this.tmpY = this.GAME_TOP + 60;
                // Each branch shows the cost from the table cell at the same position as the
                // matched name. For example, BUILD1[0][1] shows b1MONEY[0][1] = 2000.
                if (this.tmpStr.equals(BUILD1[0][1])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b1MONEY[0][1]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD1[2][0]).toString(), this.tmpX, this.tmpY, 20);
                } else if (this.tmpStr.equals(BUILD1[0][2])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b1MONEY[0][2]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD1[1][1]).toString(), this.tmpX, this.tmpY, 20);
                } else if (this.tmpStr.equals(BUILD1[1][1])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b1MONEY[1][1]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD1[0][1]).toString(), this.tmpX, this.tmpY, 20);
                } else if (this.tmpStr.equals(BUILD1[1][2])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b1MONEY[1][2]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD1[1][1]).toString(), this.tmpX, this.tmpY, 20);
                } else if (this.tmpStr.equals(BUILD1[2][0])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b1MONEY[2][0]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(OTHER_STR[10]).toString(), this.tmpX, this.tmpY, 20);
                } else if (this.tmpStr.equals(BUILD1[2][1])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b1MONEY[2][1]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD1[0][2]).toString(), this.tmpX, this.tmpY, 20);
                    // The second name is indented by the width of OTHER_STR[9] so it lines up
                    // under the first name. It is moved down one font height plus 3 px.
                    this.tmpX += Font.getDefaultFont().stringWidth(OTHER_STR[9]);
                    this.tmpY += this.fontHeight + 3;
                    g.drawString(BUILD1[1][2], this.tmpX, this.tmpY, 20);
                } else if (this.tmpStr.equals(BUILD2[0][0]) || this.tmpStr.equals(BUILD2[1][0])) {
                    // Rows 0 and 1 of BUILD2 share the level-0 text. The cost is read from column
                    // 1 of the matched row.
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[this.tmpStr.equals(BUILD2[0][0]) ? 0 : 1][1]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(OTHER_STR[10]).toString(), this.tmpX, this.tmpY, 20);
                } else if (this.tmpStr.equals(BUILD2[0][1])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[0][1]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(SKILL[0]).toString(), this.tmpX, this.tmpY, 20);
                } else if (this.tmpStr.equals(BUILD2[1][1])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[1][1]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(SKILL[1]).toString(), this.tmpX, this.tmpY, 20);
                } else if (this.tmpStr.equals(BUILD2[2][0])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[2][0]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD2[0][0]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpX += Font.getDefaultFont().stringWidth(OTHER_STR[9]);
                    this.tmpY += this.fontHeight + 3;
                    g.drawString(BUILD2[1][0], this.tmpX, this.tmpY, 20);
                } else if (this.tmpStr.equals(BUILD2[2][1])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[2][1]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD2[1][1]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpX += Font.getDefaultFont().stringWidth(OTHER_STR[9]);
                    this.tmpY += this.fontHeight + 3;
                    g.drawString(SKILL[2], this.tmpX, this.tmpY, 20);
                } else if (this.tmpStr.equals(BUILD2[3][0])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[3][0]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD2[2][0]).toString(), this.tmpX, this.tmpY, 20);
                } else if (this.tmpStr.equals(BUILD2[3][1])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[3][1]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(SKILL[3]).toString(), this.tmpX, this.tmpY, 20);
                } else if (this.tmpStr.equals(BUILD2[4][0])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[4][0]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD2[3][0]).toString(), this.tmpX, this.tmpY, 20);
                } else if (this.tmpStr.equals(BUILD2[4][1])) {
                    g.drawString(new StringBuffer().append(OTHER_STR[8]).append(b2MONEY[4][1]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpY = this.GAME_TOP + 80;
                    g.drawString(new StringBuffer().append(OTHER_STR[9]).append(BUILD2[3][1]).toString(), this.tmpX, this.tmpY, 20);
                    this.tmpX += Font.getDefaultFont().stringWidth(OTHER_STR[9]);
                    this.tmpY += this.fontHeight + 3;
                    g.drawString(SKILL[4], this.tmpX, this.tmpY, 20);
                }
                g.setClip(5, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -227, 146, 0);
                g.setClip(155, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -45, 146, 0);
                break;
            case 8:
                g.drawImage(this.imgMenuBg, this.GAME_LEFT, this.GAME_TOP, 20);
                this.tmpX = this.GAME_LEFT + 30;
                this.tmpY = this.GAME_TOP + 40;
                g.setColor(16711680);
                g.drawString(ARMS[this.cursor], this.GAME_LEFT + 70, this.tmpY, 20);
                g.setColor(0);
                // tmpInt is previewed here as an amount moved from waitPeople to aCount. For
                // example, 10 waiting with tmpInt 3 shows 7 and aCount+3.
                g.drawString(new StringBuffer().append(OTHER_STR[12]).append(this.waitPeople[this.cursor] - this.tmpInt).toString(), this.tmpX + 40, this.tmpY + 20, 20);
                g.drawString(new StringBuffer().append(OTHER_STR[13]).append(this.aCount[this.cursor] + this.tmpInt).toString(), this.tmpX + 40, this.tmpY + 40, 20);
                // Anchor 65 is BASELINE|HCENTER, so these two lines are centred on x=88 by their
                // baseline.
                g.drawString(OTHER_STR[15], (this.GAME_LEFT + 176) >> 1, this.tmpY + 72, 65);
                g.drawString(OTHER_STR[16], (this.GAME_LEFT + 176) >> 1, this.tmpY + 89, 65);
                g.setClip(this.tmpX, this.tmpY, 35, 35);
                // The portrait is frame 0 of the ARMS[cursor] strip, with each strip 105 px wide.
                g.drawImage(this.imgPeople, this.tmpX - (105 * this.cursor), this.tmpY, 20);
                g.setClip(5, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -227, 146, 0);
                g.setClip(155, 187, 16, 16);
                g.drawImage(this.imgSmallImage, -45, 146, 0);
                break;
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 30:
            case 40:
            case 41:
                // All war states draw on the same map image. The branches below only differ in how
                // the units and effects are animated.
                g.drawImage(this.imgWarMap, this.GAME_LEFT, this.GAME_TOP, 20);
                // Whether units are drawn standing still depends on the state. Only 22 and 25
                // (move) and 24 and 26 (attack) need a per-unit animated pass. Every other war
                // state draws all occupied cells at frame 0 here.
                if (this.gameState == 20 || this.gameState == 21 || this.gameState == 23 || this.gameState == 30 || this.gameState == 40 || this.gameState == 41) {
                    for (this.i = 0; this.i < 5; this.i++) {
                        for (this.j = 0; this.j < 5; this.j++) {
                            // warMap is a 5×5 grid. A negative value is an empty cell. Values 0 to
                            // 4 index aCount for own units, and 5 and up index eCount at value-5
                            // for enemy units. Cell (i,j) is drawn at (35*i, 14+35*j); for
                            // example, (2,3) is at (70, 119).
                            if (this.warMap[this.i][this.j] >= 0) {
                                this.tmpX = this.GAME_LEFT + (this.i * 35);
                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                g.setClip(this.tmpX, this.tmpY, 35, 35);
                                g.drawImage(this.imgPeople, this.tmpX - (105 * this.warMap[this.i][this.j]), this.tmpY, 20);
                                // The troop count is drawn only when it is above zero. The digits
                                // sit 18+xOffset and 28+yOffset px into the cell.
                                if (this.warMap[this.i][this.j] <= 4 && this.aCount[this.warMap[this.i][this.j]] > 0) {
                                    drawNum(g, this.aCount[this.warMap[this.i][this.j]], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                }
                                if (this.warMap[this.i][this.j] > 4 && this.eCount[this.warMap[this.i][this.j] - 5] > 0) {
                                    drawNum(g, this.eCount[this.warMap[this.i][this.j] - 5], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                }
                            }
                        }
                    }
                    if (this.gameState == 30) {
                        // explosion on the attacked cell
                        if (this.oldGameState == 24) {
                            // oldGameState tells whose attack just ended. For 24 the explosion is
                            // on the own target at selTmpX,selTmpY, and for 26 it is on the enemy
                            // target at eTmpX,eTmpY.
                            g.setClip(this.selTmpX * 35 + 2, this.selTmpY * 35 + 20, 30, 30);
                            // imgBoom frames are 30 px wide. Steps 0 to 2 show frame 0, and from
                            // step 3 on the frame is tmpInt itself. For example, step 4 shifts 120
                            // px left to show frame 4. The +2/+20 offset places the 30 px box
                            // inside the 35 px cell, below the 14 px top band.
                            g.drawImage(this.imgBoom, this.selTmpX * 35 + 2 - (this.tmpInt >= 3 ? this.tmpInt * 30 : 0), this.selTmpY * 35 + 20, 20);
                        } else if (this.oldGameState == 26) {
                            g.setClip(this.eTmpX * 35 + 2, this.eTmpY * 35 + 20, 30, 30);
                            g.drawImage(this.imgBoom, this.eTmpX * 35 + 2 - (this.tmpInt >= 3 ? this.tmpInt * 30 : 0), this.eTmpY * 35 + 20, 20);
                        }
                    } else if (this.gameState == 40 || this.gameState == 41) {
                        // imgOver is a strip of 131×31 panels. The clip exposes one panel at
                        // (22,86), and the image is shifted by 0, 131 or 262 px to choose the
                        // first, second or third panel.
                        g.setClip(this.GAME_LEFT + 22, this.GAME_TOP + 86, 131, 31);
                        if (this.gameState == 41) {
                            int warCount = 0;
                            // mapSearch is walked as 6×6. Cells equal to 20 are counted into
                            // warCount.
                            for (this.i = 0; this.i < 6; this.i++) {
                                for (this.j = 0; this.j < 6; this.j++) {
                                    if (this.mapSearch[this.i][this.j] == 20) {
                                        warCount++;
                                    }
                                }
                            }
                            int rainTemp = 0;
                            // This loop uses a local i, so the field this.i used by the outer
                            // drawing loops is left unchanged.
                            for (int i = 0; i < this.enemyCityState.length; i++) {
                                if (this.enemyCityState[i] == 1) {
                                    rainTemp++;
                                }
                            }
                            // State 41 shows the third panel once six or more entries of
                            // enemyCityState equal 1, and the first panel otherwise.
                            g.drawImage(this.imgOver, this.GAME_LEFT + 22 - (rainTemp >= 6 ? 262 : 0), this.GAME_TOP + 86, 20);
                        } else {
                            // State 40 always shows the middle panel, 131 px into the strip.
                            g.drawImage(this.imgOver, this.GAME_LEFT + 22 - 131, this.GAME_TOP + 86, 20);
                        }
                    }
                } else if (this.gameState == 22) {
                    // tmpInt is the animation step of the moving unit
                    for (this.i = 0; this.i < 5; this.i++) {
                        for (this.j = 0; this.j < 5; this.j++) {
                            if (this.warMap[this.i][this.j] >= 0) {
                                // The mover is found by comparing each cell's value with
                                // warMap[selX][selY], so that cell must still hold the moving unit
                                // while state 22 runs. Its on-screen position is then offset from
                                // its own cell by the step in tmpInt.
                                if (this.warMap[this.i][this.j] == this.warMap[this.selX][this.selY]) {
                                    // A Manhattan distance of 1 is a one-cell move played in steps
                                    // 0 to 2, at offsets 0, 18 and 35 px. A distance of 2 adds
                                    // steps 3 and 4 at 54 and 70 px, or turns a corner on a
                                    // diagonal.
                                    if (Math.abs(this.selTmpX - this.selX) + Math.abs(this.selTmpY - this.selY) == 1) {
                                        if (this.selTmpX > this.selX) {
                                            if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                this.tmpX = this.GAME_LEFT + (this.i * 35) + (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2) {
                                                this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                            }
                                            this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                        } else if (this.selTmpX < this.selX) {
                                            if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2) {
                                                this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                            }
                                            this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                        } else if (this.selTmpY > this.selY) {
                                            this.tmpX = this.GAME_LEFT + (this.i * 35);
                                            if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2) {
                                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                            }
                                        } else if (this.selTmpY < this.selY) {
                                            this.tmpX = this.GAME_LEFT + (this.i * 35);
                                            if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2) {
                                                this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                            }
                                        }
                                        g.setClip(this.tmpX, this.tmpY, 35, 35);
                                        // Each unit kind owns a 105 px strip in imgPeople holding
                                        // three 35 px frames. Subtracting 35 on odd steps shows
                                        // the second frame, so the walk alternates frames 0 and 1
                                        // and lands on frame 0 at steps 0 and 2.
                                        g.drawImage(this.imgPeople, ((this.tmpX - (105 * this.warMap[this.i][this.j])) - (this.tmpInt == 2 || this.tmpInt == 0 ? 0 : 35)) + 0, this.tmpY, 20);
                                    } else if (Math.abs(this.selTmpX - this.selX) + Math.abs(this.selTmpY - this.selY) == 2) {
                                        if (this.selTmpX == this.selX + 2) {
                                            if (this.tmpInt == 0 || this.tmpInt == 1 || this.tmpInt == 3) {
                                                this.tmpX = this.GAME_LEFT + (this.i * 35) + (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2 || this.tmpInt == 4) {
                                                this.tmpX = this.GAME_LEFT + (this.i * 35) + (35 * (this.tmpInt == 4 ? 2 : 1));
                                            }
                                            this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                        } else if (this.selTmpX == this.selX - 2) {
                                            if (this.tmpInt == 0 || this.tmpInt == 1 || this.tmpInt == 3) {
                                                this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2 || this.tmpInt == 4) {
                                                this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (35 * (this.tmpInt == 4 ? 2 : 1));
                                            }
                                            this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                        } else if (this.selTmpY == this.selY + 2) {
                                            this.tmpX = this.GAME_LEFT + (this.i * 35);
                                            if (this.tmpInt == 0 || this.tmpInt == 1 || this.tmpInt == 3) {
                                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2 || this.tmpInt == 4) {
                                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (35 * (this.tmpInt == 4 ? 2 : 1));
                                            }
                                        } else if (this.selTmpY == this.selY - 2) {
                                            this.tmpX = this.GAME_LEFT + (this.i * 35);
                                            if (this.tmpInt == 0 || this.tmpInt == 1 || this.tmpInt == 3) {
                                                this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2 || this.tmpInt == 4) {
                                                this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (35 * (this.tmpInt == 4 ? 2 : 1));
                                            }
                                        } else if (this.selTmpX == this.selX - 1 && this.selTmpY == this.selY - 1) {
                                            // A diagonal move is drawn as an L. If the horizontal
                                            // neighbour is empty (negative), steps 0 to 2 go along
                                            // x and steps 3 and 4 along y. Otherwise, if the
                                            // vertical neighbour is empty, the legs run the other
                                            // way round.
                                            if (this.warMap[this.selX - 1][this.selY] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (this.tmpInt * 18);
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 18;
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                }
                                            } else if (this.warMap[this.selX][this.selY - 1] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (this.tmpInt * 18);
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 18;
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                }
                                            }
                                        } else if (this.selTmpX == this.selX - 1 && this.selTmpY == this.selY + 1) {
                                            if (this.warMap[this.selX - 1][this.selY] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (this.tmpInt * 18);
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 18;
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                }
                                            } else if (this.warMap[this.selX][this.selY + 1] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (this.tmpInt * 18);
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 18;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                }
                                            }
                                        } else if (this.selTmpX == this.selX + 1 && this.selTmpY == this.selY - 1) {
                                            if (this.warMap[this.selX + 1][this.selY] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + (this.tmpInt * 18);
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 18;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                }
                                            } else if (this.warMap[this.selX][this.selY - 1] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (this.tmpInt * 18);
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 18;
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                }
                                            }
                                        } else if (this.selTmpX == this.selX + 1 && this.selTmpY == this.selY + 1) {
                                            if (this.warMap[this.selX + 1][this.selY] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + (this.tmpInt * 18);
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 18;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                }
                                            } else if (this.warMap[this.selX][this.selY + 1] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (this.tmpInt * 18);
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 18;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                }
                                            }
                                        }
                                        g.setClip(this.tmpX, this.tmpY, 35, 35);
                                        // Steps 0, 2 and 4 end on a cell boundary and show frame
                                        // 0. Steps 1 and 3 are mid-cell and show the second frame,
                                        // 35 px further into the strip.
                                        g.drawImage(this.imgPeople, ((this.tmpX - (105 * this.warMap[this.i][this.j])) - (this.tmpInt == 2 || this.tmpInt == 0 || this.tmpInt == 4 ? 0 : 35)) + 0, this.tmpY, 20);
                                        if (this.warMap[this.i][this.j] <= 4 && this.aCount[this.warMap[this.i][this.j]] > 0) {
                                            drawNum(g, this.aCount[this.warMap[this.i][this.j]], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                        }
                                        if (this.warMap[this.i][this.j] > 4 && this.eCount[this.warMap[this.i][this.j] - 5] > 0) {
                                            drawNum(g, this.eCount[this.warMap[this.i][this.j] - 5], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                        }
                                    }
                                } else {
                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                    g.setClip(this.tmpX, this.tmpY, 35, 35);
                                    g.drawImage(this.imgPeople, this.tmpX - (105 * this.warMap[this.i][this.j]), this.tmpY, 20);
                                    if (this.warMap[this.i][this.j] <= 4 && this.aCount[this.warMap[this.i][this.j]] > 0) {
                                        drawNum(g, this.aCount[this.warMap[this.i][this.j]], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                    }
                                    if (this.warMap[this.i][this.j] > 4 && this.eCount[this.warMap[this.i][this.j] - 5] > 0) {
                                        drawNum(g, this.eCount[this.warMap[this.i][this.j] - 5], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                    }
                                }
                            }
                        }
                    }
                } else if (this.gameState == 25) {
                    for (this.i = 0; this.i < 5; this.i++) {
                        for (this.j = 0; this.j < 5; this.j++) {
                            if (this.warMap[this.i][this.j] >= 0) {
                                // Same animation as state 22, but driven by the enemy unit at
                                // eX,eY moving toward eTmpX,eTmpY. warMap[eX][eY] must still hold
                                // the mover during state 25.
                                if (this.warMap[this.i][this.j] == this.warMap[this.eX][this.eY]) {
                                    if (Math.abs(this.eTmpX - this.eX) + Math.abs(this.eTmpY - this.eY) == 1) {
                                        if (this.eTmpX > this.eX) {
                                            if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                this.tmpX = this.GAME_LEFT + (this.i * 35) + (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2) {
                                                this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                            }
                                            this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                        } else if (this.eTmpX < this.eX) {
                                            if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2) {
                                                this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                            }
                                            this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                        } else if (this.eTmpY > this.eY) {
                                            this.tmpX = this.GAME_LEFT + (this.i * 35);
                                            if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2) {
                                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                            }
                                        } else if (this.eTmpY < this.eY) {
                                            this.tmpX = this.GAME_LEFT + (this.i * 35);
                                            if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2) {
                                                this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                            }
                                        }
                                        g.setClip(this.tmpX, this.tmpY, 35, 35);
                                        g.drawImage(this.imgPeople, ((this.tmpX - (105 * this.warMap[this.i][this.j])) - (this.tmpInt == 2 || this.tmpInt == 0 ? 0 : 35)) + 0, this.tmpY, 20);
                                    } else if (Math.abs(this.eTmpX - this.eX) + Math.abs(this.eTmpY - this.eY) == 2) {
                                        if (this.eTmpX == this.eX + 2) {
                                            if (this.tmpInt == 0 || this.tmpInt == 1 || this.tmpInt == 3) {
                                                this.tmpX = this.GAME_LEFT + (this.i * 35) + (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2 || this.tmpInt == 4) {
                                                this.tmpX = this.GAME_LEFT + (this.i * 35) + (35 * (this.tmpInt == 4 ? 2 : 1));
                                            }
                                            this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                        } else if (this.eTmpX == this.eX - 2) {
                                            if (this.tmpInt == 0 || this.tmpInt == 1 || this.tmpInt == 3) {
                                                this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2 || this.tmpInt == 4) {
                                                this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (35 * (this.tmpInt == 4 ? 2 : 1));
                                            }
                                            this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                        } else if (this.eTmpY == this.eY + 2) {
                                            this.tmpX = this.GAME_LEFT + (this.i * 35);
                                            if (this.tmpInt == 0 || this.tmpInt == 1 || this.tmpInt == 3) {
                                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2 || this.tmpInt == 4) {
                                                this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (35 * (this.tmpInt == 4 ? 2 : 1));
                                            }
                                        } else if (this.eTmpY == this.eY - 2) {
                                            this.tmpX = this.GAME_LEFT + (this.i * 35);
                                            if (this.tmpInt == 0 || this.tmpInt == 1 || this.tmpInt == 3) {
                                                this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (this.tmpInt * 18);
                                            } else if (this.tmpInt == 2 || this.tmpInt == 4) {
                                                this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (35 * (this.tmpInt == 4 ? 2 : 1));
                                            }
                                        } else if (this.eTmpX == this.eX - 1 && this.eTmpY == this.eY - 1) {
                                            if (this.warMap[this.eX - 1][this.eY] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (this.tmpInt * 18);
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 18;
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                }
                                            } else if (this.warMap[this.eX][this.eY - 1] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (this.tmpInt * 18);
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 18;
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                }
                                            }
                                        } else if (this.eTmpX == this.eX - 1 && this.eTmpY == this.eY + 1) {
                                            if (this.warMap[this.eX - 1][this.eY] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - (this.tmpInt * 18);
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 18;
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                }
                                            } else if (this.warMap[this.eX][this.eY + 1] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (this.tmpInt * 18);
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 18;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpX = (this.GAME_LEFT + (this.i * 35)) - 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                }
                                            }
                                        } else if (this.eTmpX == this.eX + 1 && this.eTmpY == this.eY - 1) {
                                            if (this.warMap[this.eX + 1][this.eY] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + (this.tmpInt * 18);
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 18;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                }
                                            } else if (this.warMap[this.eX][this.eY - 1] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - (this.tmpInt * 18);
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 18;
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                    this.tmpY = (this.GAME_TOP + 14 + (this.j * 35)) - 35;
                                                }
                                            }
                                        } else if (this.eTmpX == this.eX + 1 && this.eTmpY == this.eY + 1) {
                                            if (this.warMap[this.eX + 1][this.eY] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + (this.tmpInt * 18);
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 18;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                }
                                            } else if (this.warMap[this.eX][this.eY + 1] < 0) {
                                                if (this.tmpInt == 0 || this.tmpInt == 1) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + (this.tmpInt * 18);
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 2) {
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                                } else if (this.tmpInt == 3) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 18;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                } else if (this.tmpInt == 4) {
                                                    this.tmpX = this.GAME_LEFT + (this.i * 35) + 35;
                                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35) + 35;
                                                }
                                            }
                                        }
                                        g.setClip(this.tmpX, this.tmpY, 35, 35);
                                        g.drawImage(this.imgPeople, ((this.tmpX - (105 * this.warMap[this.i][this.j])) - (this.tmpInt == 2 || this.tmpInt == 0 || this.tmpInt == 4 ? 0 : 35)) + 0, this.tmpY, 20);
                                        if (this.warMap[this.i][this.j] <= 4 && this.aCount[this.warMap[this.i][this.j]] > 0) {
                                            drawNum(g, this.aCount[this.warMap[this.i][this.j]], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                        }
                                        if (this.warMap[this.i][this.j] > 4 && this.eCount[this.warMap[this.i][this.j] - 5] > 0) {
                                            drawNum(g, this.eCount[this.warMap[this.i][this.j] - 5], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                        }
                                    }
                                } else {
                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                    g.setClip(this.tmpX, this.tmpY, 35, 35);
                                    g.drawImage(this.imgPeople, this.tmpX - (105 * this.warMap[this.i][this.j]), this.tmpY, 20);
                                    if (this.warMap[this.i][this.j] <= 4 && this.aCount[this.warMap[this.i][this.j]] > 0) {
                                        drawNum(g, this.aCount[this.warMap[this.i][this.j]], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                    }
                                    if (this.warMap[this.i][this.j] > 4 && this.eCount[this.warMap[this.i][this.j] - 5] > 0) {
                                        drawNum(g, this.eCount[this.warMap[this.i][this.j] - 5], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                    }
                                }
                            }
                        }
                    }
                } else if (this.gameState == 24 || this.gameState == 26) {
                    for (this.i = 0; this.i < 5; this.i++) {
                        for (this.j = 0; this.j < 5; this.j++) {
                            if (this.warMap[this.i][this.j] >= 0) {
                                // In state 24 the attacker is the cell matching
                                // warMap[selX][selY]. In state 26 it is the cell matching
                                // warMap[eX][eY]. Every other unit is drawn at rest.
                                if ((this.gameState == 24 && this.warMap[this.i][this.j] == this.warMap[this.selX][this.selY]) || (this.gameState == 26 && this.warMap[this.i][this.j] == this.warMap[this.eX][this.eY])) {
                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                    g.setClip(this.tmpX, this.tmpY, 35, 35);
                                    // Attack pose: steps 1 and 3 shift 70 px into the unit's strip
                                    // to show its third frame. Steps 0 and 2 show frame 0, so the
                                    // attacker flickers twice.
                                    g.drawImage(this.imgPeople, (this.tmpX - (105 * this.warMap[this.i][this.j])) - (this.tmpInt == 1 || this.tmpInt == 3 ? 70 : 0), this.tmpY, 20);
                                    if (this.warMap[this.i][this.j] <= 4 && this.aCount[this.warMap[this.i][this.j]] > 0) {
                                        drawNum(g, this.aCount[this.warMap[this.i][this.j]], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                    }
                                    if (this.warMap[this.i][this.j] > 4 && this.eCount[this.warMap[this.i][this.j] - 5] > 0) {
                                        drawNum(g, this.eCount[this.warMap[this.i][this.j] - 5], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                    }
                                } else {
                                    this.tmpX = this.GAME_LEFT + (this.i * 35);
                                    this.tmpY = this.GAME_TOP + 14 + (this.j * 35);
                                    g.setClip(this.tmpX, this.tmpY, 35, 35);
                                    g.drawImage(this.imgPeople, this.tmpX - (105 * this.warMap[this.i][this.j]), this.tmpY, 20);
                                    if (this.warMap[this.i][this.j] <= 4 && this.aCount[this.warMap[this.i][this.j]] > 0) {
                                        drawNum(g, this.aCount[this.warMap[this.i][this.j]], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                    }
                                    if (this.warMap[this.i][this.j] > 4 && this.eCount[this.warMap[this.i][this.j] - 5] > 0) {
                                        drawNum(g, this.eCount[this.warMap[this.i][this.j] - 5], this.tmpX + 18 + this.xOffset, this.tmpY + 28 + this.yOffset);
                                    }
                                }
                            }
                        }
                    }
                    if (this.gameState == 24) {
                        // Only unit kinds 1 and 2 fire a visible projectile. tempInt is the shot's
                        // step and advances it 35 px per step along a row or column. The +17 puts
                        // the bullet's top-left corner at the cell's middle.
                        if (this.warMap[this.selX][this.selY] == 1 || this.warMap[this.selX][this.selY] == 2) {
                            if (this.selTmpY == this.selY) {
                                // Row shot: the bullet moves 35 px toward larger x per step. The y
                                // offset of 19+17 is the 14 px top band plus 5, then the
                                // half-cell.
                                this.tmpX = this.GAME_LEFT + (this.selX * 35) + (this.tempInt * 35) + 17;
                                this.tmpY = this.GAME_TOP + 19 + (this.selY * 35) + 17;
                                g.setClip(this.GAME_LEFT, this.GAME_TOP, 176, 208);
                                g.drawImage(this.imgABullet, this.tmpX, this.tmpY, 20);
                            } else if (this.selTmpX == this.selX) {
                                this.tmpX = this.GAME_LEFT + (this.selX * 35) + 17;
                                if (this.selTmpY > this.selY) {
                                    this.tmpY = this.GAME_TOP + 19 + (this.selY * 35) + 17 + (this.tempInt * 35);
                                } else {
                                    this.tmpY = this.GAME_TOP + 19 + (this.selY * 35) + 17 - (this.tempInt * 35);
                                }
                                g.setClip(this.GAME_LEFT, this.GAME_TOP, 176, 208);
                                g.drawImage(this.imgABullet, this.tmpX, this.tmpY, 20);
                            } else {
                                // The off-axis shot moves 50 px in x per step, and y follows the
                                // slope dy/dx with integer division. This branch is reached only
                                // when both selTmpX != selX and selTmpY != selY, so the divisor is
                                // never zero. Example: a slope of 1/2 at step 2 gives x+100 and
                                // y+50.
                                this.tmpX = this.GAME_LEFT + (this.selX * 35) + (this.tempInt * 50) + 17;
                                this.tmpY = this.GAME_TOP + (this.selY * 35) + ((((this.tempInt * 50) * (this.selTmpY - this.selY)) / (this.selTmpX - this.selX)) + 17);
                                // The bullet stops being drawn once its x passes selTmpX*35, the
                                // left edge of the target column.
                                if (this.tmpX <= this.selTmpX * 35) {
                                    g.setClip(this.GAME_LEFT, this.GAME_TOP, 176, 208);
                                    g.drawImage(this.imgABullet, this.tmpX, this.tmpY, 20);
                                }
                            }
                        }
                    } else if (this.gameState == 26 && (this.warMap[this.eX][this.eY] == 6 || this.warMap[this.eX][this.eY] == 7)) {
                        // Enemy shots are drawn only for kinds 6 and 7. The code mirrors the
                        // own-side shot, with x advancing toward smaller values.
                        if (this.eTmpY == this.eY) {
                            this.tmpX = this.GAME_LEFT + (this.eX * 35) - (this.tempInt * 35) + 17;
                            this.tmpY = this.GAME_TOP + 19 + (this.eY * 35) + 17;
                            g.setClip(this.GAME_LEFT, this.GAME_TOP, 176, 208);
                            g.drawImage(this.imgEBullet, this.tmpX, this.tmpY, 20);
                        } else if (this.eTmpX == this.eX) {
                            this.tmpX = this.GAME_LEFT + (this.eX * 35) + 17;
                            if (this.eTmpY > this.eY) {
                                this.tmpY = this.GAME_TOP + 19 + (this.eY * 35) + 17 + (this.tempInt * 35);
                            } else {
                                this.tmpY = this.GAME_TOP + 19 + (this.eY * 35) + 17 - (this.tempInt * 35);
                            }
                            g.setClip(this.GAME_LEFT, this.GAME_TOP, 176, 208);
                            g.drawImage(this.imgEBullet, this.tmpX, this.tmpY, 20);
                        } else {
                            // As with the own-side shot, both coordinates differ on this branch,
                            // so eTmpX - eX is non-zero. The shot is hidden once x falls below
                            // eTmpX*35.
                            this.tmpX = (this.GAME_LEFT + (this.eX * 35)) - (this.tempInt * 50);
                            this.tmpY = this.GAME_TOP + ((this.eY * 35) - ((this.tempInt * 50) * (this.eTmpY - this.eY)) / (this.eTmpX - this.eX)) + 17;
                            this.tmpX += 17;
                            if (this.tmpX >= this.eTmpX * 35) {
                                g.setClip(this.GAME_LEFT, this.GAME_TOP, 176, 208);
                                g.drawImage(this.imgEBullet, this.tmpX, this.tmpY, 20);
                            }
                        }
                    }
                }
                g.setClip(this.GAME_LEFT, this.GAME_TOP, 176, 208);
                // Result states 40 and 41 skip the selection frames. This break and the one after
                // it both leave the switch.
                if (this.gameState < 40) {
                    // The yellow frame marks selX,selY. It is left out in state 22 because the
                    // unit there is in transit.
                    if (this.gameState != 22) {
                        this.tmpX = this.GAME_LEFT + (this.selX * 35);
                        this.tmpY = this.GAME_TOP + 14 + (this.selY * 35);
                        g.setColor(248, 245, 14);
                        g.fillRect(this.tmpX, this.tmpY, 3, 35);
                        g.fillRect((this.tmpX + 35) - 3, this.tmpY, 3, 35);
                        g.fillRect(this.tmpX, this.tmpY, 35, 3);
                        g.fillRect(this.tmpX, (this.tmpY + 35) - 3, 35, 3);
                    }
                    // The target frame is green for an empty cell (negative) or an own unit (0 to
                    // 4), and red for an enemy unit (5 and up). Each frame is four 3 px bars
                    // inside the 35 px cell.
                    if (this.warMap[this.selTmpX][this.selTmpY] < 5) {
                        g.setColor(0, 255, 0);
                    } else {
                        g.setColor(255, 0, 0);
                    }
                    this.tmpX = this.GAME_LEFT + (this.selTmpX * 35);
                    this.tmpY = this.GAME_TOP + 14 + (this.selTmpY * 35);
                    g.fillRect(this.tmpX, this.tmpY, 3, 35);
                    g.fillRect((this.tmpX + 35) - 3, this.tmpY, 3, 35);
                    g.fillRect(this.tmpX, this.tmpY, 35, 3);
                    g.fillRect(this.tmpX, (this.tmpY + 35) - 3, 35, 3);
                    break;
                }
                break;
        }
        // The clip is left at the full 176×208 screen so later drawing is not cut to the last
        // sprite box.
        g.setClip(this.GAME_LEFT, this.GAME_TOP, 176, 208);
    }
}
