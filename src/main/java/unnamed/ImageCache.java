/*
 * Lazily loads the game's PNG images from the "/picture/" resources and keeps them in one shared
 * cache reached through getInstance. Each getter loads its image or array on the first call and
 * returns the same object afterwards. A failed load prints the path and stack trace and stores
 * null. Some getters take a side or are set from outside, so their result depends on the first
 * call or on setBoardSize and setWgLogo. release drops every reference and clears the static
 * instance, so the next getInstance starts an empty cache.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageCache {
    /**
     * Created on demand by getInstance and reset to null by release. Code that keeps an old
     * reference after release holds an emptied object, not the new cache.
     */
    public static ImageCache instance = null;
    private Image menuLogo;
    private Image randomBackground;
    private Image background1;
    private Image pillar1;
    private Image pillar2;
    private Image floor;
    private Image railing;
    private Image menuBar1;
    private Image table;
    private Image chair;
    private Image menu;
    private Image[] buttons;
    private Image[] whiteButtons;
    private Image menuBackground;
    private Image[] menuChecks;
    private Image leftMenu;
    private Image wgLogo;
    private Image infoTable;
    private Image[] letters;
    private Image[] numbers;
    private Image[] infoChess;
    /**
     * Public and without a lazy getter: it stays null until setBoardSize is called with 8, 10 or
     * 15, and release nulls it again.
     */
    public Image tableImage;
    private Image hand;
    private Image item;
    private Image where;
    private Image where1;
    private Image where2;
    private Image book1;
    private Image bookUp;
    private Image bookDown;
    private Image dance;
    private Image[][] pieceImages;
    private Image smoke;
    private Image win;
    private Image lose;
    private Image[][] bears;
    private Image cry;
    private Image[][] doubles;
    private Image[] words;
    private Image[][] boardBears;
    private Image box2Second;
    private Image box2First;
    private Image push;

    /**
     * After release has cleared the field, this builds a fresh cache whose fields are all null, so
     * every image is loaded again on demand.
     */
    public static ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * Any exception, such as a missing resource, is caught and null is returned. Single-image
     * getters store that null, so their next call retries the load. Array getters have already
     * created the array, so a failed slot stays null until release.
     */
    private static Image loadImage(final String path) {
        Image image = null;
        try {
            image = Image.createImage(path);
        }
        catch (Exception ex) {
            System.out.println(path);
            ex.printStackTrace();
        }
        return image;
    }

    /**
     * A null path clears the logo, so the next getWgLogo loads the default file. A path that fails
     * to load also leaves null and falls back the same way.
     */
    public final void setWgLogo(final String path) {
        if (path == null) {
            this.wgLogo = null;
            return;
        }
        this.wgLogo = loadImage(path);
    }

    /**
     * Loads the default logo only when no logo was set or the set path failed to load.
     */
    public final Image getWgLogo() {
        if (this.wgLogo == null) {
            this.wgLogo = loadImage("/picture/wg_logo.png");
        }
        return this.wgLogo;
    }

    public final Image getMenuLogo() {
        if (this.menuLogo == null) {
            this.menuLogo = loadImage("/picture/m_logo.png");
        }
        return this.menuLogo;
    }

    public final Image getRandomBackground() {
        if (this.randomBackground == null) {
            // The suffix is the millisecond clock modulo 4 plus 1, giving g_bg1 to g_bg4. For
            // example, a clock value ending in 1237 gives 1237 % 4 = 1, so g_bg2.png is loaded.
            // The pick is made once and kept until release.
            this.randomBackground = loadImage("/picture/g_bg" + (System.currentTimeMillis() % 4L + 1L) + ".png");
        }
        return this.randomBackground;
    }

    public final Image getFloor() {
        if (this.floor == null) {
            this.floor = loadImage("/picture/floor.png");
        }
        return this.floor;
    }

    public final Image getRailing() {
        if (this.railing == null) {
            this.railing = loadImage("/picture/railing.png");
        }
        return this.railing;
    }

    public final Image getPillar1() {
        if (this.pillar1 == null) {
            this.pillar1 = loadImage("/picture/pillar1.png");
        }
        return this.pillar1;
    }

    public final Image getPillar2() {
        if (this.pillar2 == null) {
            this.pillar2 = loadImage("/picture/pillar2.png");
        }
        return this.pillar2;
    }

    public final Image getBackground1() {
        if (this.background1 == null) {
            this.background1 = loadImage("/picture/bg1.png");
        }
        return this.background1;
    }

    public final Image getMenuBar1() {
        if (this.menuBar1 == null) {
            this.menuBar1 = loadImage("/picture/l_menubar1.png");
        }
        return this.menuBar1;
    }

    public final Image getChair() {
        if (this.chair == null) {
            this.chair = loadImage("/picture/m_chair.png");
        }
        return this.chair;
    }

    public final Image getTable() {
        if (this.table == null) {
            this.table = loadImage("/picture/m_table.png");
        }
        return this.table;
    }

    public final Image getMenu() {
        if (this.menu == null) {
            this.menu = loadImage("/picture/m_menu.png");
        }
        return this.menu;
    }

    public final Image getMenuBackground() {
        if (this.menuBackground == null) {
            this.menuBackground = loadImage("/picture/m_menubg.png");
        }
        return this.menuBackground;
    }

    /**
     * Indices 0 to 3 hold m_b1 to m_b4. The array is created before loading, so a failed file
     * leaves a null slot rather than a retry.
     */
    public final Image[] getButtons() {
        if (this.buttons == null) {
            this.buttons = new Image[4];
            this.buttons[0] = loadImage("/picture/m_b1.png");
            this.buttons[1] = loadImage("/picture/m_b2.png");
            this.buttons[2] = loadImage("/picture/m_b3.png");
            this.buttons[3] = loadImage("/picture/m_b4.png");
        }
        return this.buttons;
    }

    /**
     * Same layout as getButtons: indices 0 to 3 hold m_w1 to m_w4.
     */
    public final Image[] getWhiteButtons() {
        if (this.whiteButtons == null) {
            this.whiteButtons = new Image[4];
            this.whiteButtons[0] = loadImage("/picture/m_w1.png");
            this.whiteButtons[1] = loadImage("/picture/m_w2.png");
            this.whiteButtons[2] = loadImage("/picture/m_w3.png");
            this.whiteButtons[3] = loadImage("/picture/m_w4.png");
        }
        return this.whiteButtons;
    }

    /**
     * Three entries, indices 0 to 2 holding m_menuchk1 to m_menuchk3.
     */
    public final Image[] getMenuChecks() {
        if (this.menuChecks == null) {
            this.menuChecks = new Image[3];
            this.menuChecks[0] = loadImage("/picture/m_menuchk1.png");
            this.menuChecks[1] = loadImage("/picture/m_menuchk2.png");
            this.menuChecks[2] = loadImage("/picture/m_menuchk3.png");
        }
        return this.menuChecks;
    }

    public final Image getLeftMenu() {
        if (this.leftMenu == null) {
            this.leftMenu = loadImage("/picture/l_menu.png");
        }
        return this.leftMenu;
    }

    public final Image getInfoTable() {
        if (this.infoTable == null) {
            this.infoTable = loadImage("/picture/g_infotable.png");
        }
        return this.infoTable;
    }

    /**
     * Index 0 is the "_r" file and index 1 the "_b" file. getNumbers uses the same order.
     */
    public final Image[] getLetters() {
        if (this.letters == null) {
            this.letters = new Image[2];
            this.letters[0] = loadImage("/picture/letter_r.png");
            this.letters[1] = loadImage("/picture/letter_b.png");
        }
        return this.letters;
    }

    public final Image[] getNumbers() {
        if (this.numbers == null) {
            (this.numbers = new Image[2])[0] = loadImage("/picture/number_r.png");
            this.numbers[1] = loadImage("/picture/number_b.png");
        }
        return this.numbers;
    }

    /**
     * Index 0 is g_infobchess and index 1 is g_infowchess.
     */
    public final Image[] getInfoChess() {
        if (this.infoChess == null) {
            this.infoChess = new Image[2];
            this.infoChess[0] = loadImage("/picture/g_infobchess.png");
            this.infoChess[1] = loadImage("/picture/g_infowchess.png");
        }
        return this.infoChess;
    }

    /**
     * Unlike the getters, this reloads on every call and replaces the previous image. Any size
     * other than 8, 10 or 15 sets tableImage to null.
     */
    public final void setBoardSize(final byte size) {
        if (size == 8) {
            this.tableImage = loadImage("/picture/g_table8.png");
            return;
        }
        if (size == 10) {
            this.tableImage = loadImage("/picture/g_table10.png");
            return;
        }
        if (size == 15) {
            this.tableImage = loadImage("/picture/g_table15.png");
            return;
        }
        this.tableImage = null;
    }

    public final Image getHand() {
        if (this.hand == null) {
            this.hand = loadImage("/picture/g_hand.png");
        }
        return this.hand;
    }

    public final Image getItem() {
        if (this.item == null) {
            this.item = loadImage("/picture/item.png");
        }
        return this.item;
    }

    public final Image getWhere() {
        if (this.where == null) {
            this.where = loadImage("/picture/g_where.png");
        }
        return this.where;
    }

    public final Image getWhere1() {
        if (this.where1 == null) {
            this.where1 = loadImage("/picture/g_where1.png");
        }
        return this.where1;
    }

    public final Image getWhere2() {
        if (this.where2 == null) {
            this.where2 = loadImage("/picture/g_where2.png");
        }
        return this.where2;
    }

    public final Image getBook1() {
        if (this.book1 == null) {
            this.book1 = loadImage("/picture/e_book1.png");
        }
        return this.book1;
    }

    public final Image getBookUp() {
        if (this.bookUp == null) {
            this.bookUp = loadImage("/picture/ebook_up.png");
        }
        return this.bookUp;
    }

    public final Image getBookDown() {
        if (this.bookDown == null) {
            this.bookDown = loadImage("/picture/ebook_down.png");
        }
        return this.bookDown;
    }

    /**
     * The side only matters on the first load. 0 picks the "b" file and any other value the "w"
     * file. After that the cached image is returned whatever side is passed. For example,
     * getDance(0) followed by getDance(1) returns e_bdance both times unless clearDance runs in
     * between.
     */
    public final Image getDance(final byte side) {
        if (this.dance == null) {
            if (side == 0) {
                this.dance = loadImage("/picture/e_bdance.png");
            }
            else {
                this.dance = loadImage("/picture/e_wdance.png");
            }
        }
        return this.dance;
    }

    /**
     * Lets the next getDance load again and choose its side afresh.
     */
    public final void clearDance() {
        this.dance = null;
    }

    /**
     * Same first-call side choice as getDance. There is no separate clear method, so the chosen
     * variant stays until release.
     */
    public final Image getSmoke(final byte side) {
        if (this.smoke == null) {
            if (side == 0) {
                this.smoke = loadImage("/picture/e_bsmoke.png");
            }
            else {
                this.smoke = loadImage("/picture/e_wsmoke.png");
            }
        }
        return this.smoke;
    }

    public final Image getWin() {
        if (this.win == null) {
            this.win = loadImage("/picture/e_win.png");
        }
        return this.win;
    }

    public final Image getLose() {
        if (this.lose == null) {
            this.lose = loadImage("/picture/e_lose.png");
        }
        return this.lose;
    }

    /**
     * The first index is 0 for the "b" files and 1 for the "w" files. The second index 0 to 3
     * follows file numbers 1 to 4.
     */
    public final Image[][] getBears() {
        if (this.bears == null) {
            this.bears = new Image[2][4];
            this.bears[0][0] = loadImage("/picture/e_bbear1.png");
            this.bears[0][1] = loadImage("/picture/e_bbear2.png");
            this.bears[0][2] = loadImage("/picture/e_bbear3.png");
            this.bears[0][3] = loadImage("/picture/e_bbear4.png");
            this.bears[1][0] = loadImage("/picture/e_wbear1.png");
            this.bears[1][1] = loadImage("/picture/e_wbear2.png");
            this.bears[1][2] = loadImage("/picture/e_wbear3.png");
            this.bears[1][3] = loadImage("/picture/e_wbear4.png");
        }
        return this.bears;
    }

    /**
     * The side is fixed by the first call until clearCry or release, as in getDance.
     */
    public final Image getCry(final byte side) {
        if (this.cry == null) {
            if (side == 0) {
                this.cry = loadImage("/picture/e_bcry.png");
            }
            else {
                this.cry = loadImage("/picture/e_wcry.png");
            }
        }
        return this.cry;
    }

    public final void clearCry() {
        this.cry = null;
    }

    /**
     * The first index is 0 for "b" and 1 for "w". The second index is 0 for the plain file and 1
     * for the file ending in "2".
     */
    public final Image[][] getDoubles() {
        if (this.doubles == null) {
            (this.doubles = new Image[2][2])[0][0] = loadImage("/picture/e_bdouble.png");
            this.doubles[1][0] = loadImage("/picture/e_wdouble.png");
            this.doubles[0][1] = loadImage("/picture/e_bdouble2.png");
            this.doubles[1][1] = loadImage("/picture/e_wdouble2.png");
        }
        return this.doubles;
    }

    /**
     * The index does not follow the file numbers. Indices 0 to 2 hold word8, word6 and word7, and
     * indices 3 to 5 hold word3 to word5.
     */
    public final Image[] getWords() {
        if (this.words == null) {
            this.words = new Image[6];
            this.words[0] = loadImage("/picture/word8.png");
            this.words[1] = loadImage("/picture/word6.png");
            this.words[2] = loadImage("/picture/word7.png");
            this.words[3] = loadImage("/picture/word3.png");
            this.words[4] = loadImage("/picture/word4.png");
            this.words[5] = loadImage("/picture/word5.png");
        }
        return this.words;
    }

    /**
     * The first index is 0 for "b" and 1 for "w", but the second index maps to files in the order
     * 4, 3, 1, 2. For example, boardBears[1][2] is g_wbear1.png.
     */
    public final Image[][] getBoardBears() {
        if (this.boardBears == null) {
            this.boardBears = new Image[2][4];
            this.boardBears[0][0] = loadImage("/picture/g_bbear4.png");
            this.boardBears[0][1] = loadImage("/picture/g_bbear3.png");
            this.boardBears[0][2] = loadImage("/picture/g_bbear1.png");
            this.boardBears[0][3] = loadImage("/picture/g_bbear2.png");
            this.boardBears[1][0] = loadImage("/picture/g_wbear4.png");
            this.boardBears[1][1] = loadImage("/picture/g_wbear3.png");
            this.boardBears[1][2] = loadImage("/picture/g_wbear1.png");
            this.boardBears[1][3] = loadImage("/picture/g_wbear2.png");
        }
        return this.boardBears;
    }

    public final Image getBox2Second() {
        if (this.box2Second == null) {
            this.box2Second = loadImage("/picture/g_box2_2.png");
        }
        return this.box2Second;
    }

    public final Image getBox2First() {
        if (this.box2First == null) {
            this.box2First = loadImage("/picture/g_box2_1.png");
        }
        return this.box2First;
    }

    public final Image getPush() {
        if (this.push == null) {
            this.push = loadImage("/picture/push02.png");
        }
        return this.push;
    }

    /**
     * The order matters: each array is emptied before its field is nulled. A caller that kept an
     * array from an earlier getter call therefore sees null elements instead of stale images.
     */
    public final void release() {
        this.menuLogo = null;
        this.randomBackground = null;
        this.background1 = null;
        this.pillar1 = null;
        this.pillar2 = null;
        this.floor = null;
        this.railing = null;
        this.menuBar1 = null;
        this.table = null;
        this.chair = null;
        this.menu = null;
        this.menuBackground = null;
        this.leftMenu = null;
        this.wgLogo = null;
        this.infoTable = null;
        this.tableImage = null;
        this.hand = null;
        this.item = null;
        this.where = null;
        this.where1 = null;
        this.where2 = null;
        this.book1 = null;
        this.bookUp = null;
        this.bookDown = null;
        this.dance = null;
        this.smoke = null;
        this.win = null;
        this.lose = null;
        this.cry = null;
        this.box2First = null;
        this.box2Second = null;
        this.push = null;
        // Every array field is emptied through the null-tolerant helpers, so release also works
        // when a getter was never called.
        clearImages(this.letters);
        this.letters = null;
        clearImages(this.numbers);
        this.numbers = null;
        clearImages(this.menuChecks);
        this.menuChecks = null;
        clearImages(this.buttons);
        this.buttons = null;
        clearImages(this.whiteButtons);
        this.whiteButtons = null;
        clearImages(this.infoChess);
        this.infoChess = null;
        clearImages(this.words);
        this.words = null;
        clearImageGrid(this.bears);
        this.bears = null;
        clearImageGrid(this.doubles);
        this.doubles = null;
        clearImageGrid(this.boardBears);
        this.boardBears = null;
        clearImageGrid(this.pieceImages);
        this.pieceImages = null;
        // Clearing the static field makes getInstance build a new object instead of returning this
        // emptied one.
        instance = null;
    }

    /**
     * A null array is ignored. Otherwise every slot is set to null, and the array object itself
     * stays with the caller.
     */
    private static void clearImages(final Image[] array) {
        if (array != null) {
            for (int i = 0; i < array.length; ++i) {
                array[i] = null;
            }
        }
    }

    /**
     * A null grid is ignored. The rows are walked without a null check, which holds for the grids
     * built here with new Image[2][4] and new Image[2][2].
     */
    private static void clearImageGrid(final Image[][] array) {
        if (array != null) {
            for (int i = 0; i < array.length; ++i) {
                for (int j = 0; j < array[i].length; ++j) {
                    array[i][j] = null;
                }
            }
        }
    }
}
