/*
 * Base for screens that draw a fixed 176 by 208 design area centred on whatever canvas size the
 * device reports. Subclasses implement paint and update and may override onEnter. The shared
 * helpers move the Graphics origin to the design area's top-left, clip to that area, tile a
 * background, draw the rounded dialog frame, and draw list or glyph-strip text inside it. The
 * screen size lives in static fields that each constructor and updateScreenSize refresh, so every
 * screen reads the latest size, while the image cache is fetched once and then shared.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {
    /**
     * Canvas size in pixels, shared by all screens; the design size below never changes, and
     * centerX/centerY are exactly half of it.
     */
    private static int screenWidth;
    private static int screenHeight;
    private static int designWidth = 176;
    private static int designHeight = 208;
    private static int centerX = 88;
    private static int centerY = 104;
    public static ImageCache resources;

    public BaseScreen() {
        this.screenWidth = GameCanvas.getInstance().getWidth();
        this.screenHeight = GameCanvas.getInstance().getHeight();
        if (resources == null) {
            this.resources = ImageCache.getInstance();
        }
    }

    public abstract void paint(Graphics g);

    public abstract void update(GameState state, GameSession session);

    public void onEnter() {
    }

    public final void tileBackground(Graphics g) {
        setDesignClip(g);
        // Tile width and height must be positive, or the loops below never advance; the last row
        // and column may overhang and are cut by the design clip.
        int tileW = ImageCache.getInstance().getRandomBackground().getWidth();
        int tileH = ImageCache.getInstance().getRandomBackground().getHeight();
        // With a 32 pixel wide tile, x takes 0, 32 and so on up to 160, giving six columns, and
        // the last one is clipped at 176.
        for (int y = 0; y < getDesignHeight(); y += tileH) {
            for (int x = 0; x < getDesignWidth(); x += tileW) {
                g.drawImage(ImageCache.getInstance().getRandomBackground(), x, y, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    public final void drawDialogFrame(Graphics g) {

        g.setColor(0xFFFFFF);
        // The outer white box is 162 wide at x = (176 - 162) / 2 = 7, and the black box is 158
        // wide at x = 9 and 4 pixels shorter, so a 2 pixel white border shows on every side.
        g.fillRoundRect(centeredDesignX(0xA2), centeredDesignY(Config.viewHeight + 6), 0xA2, Config.viewHeight + 6, 6, 6);
        g.setColor(0x000000);
        g.fillRoundRect(centeredDesignX(0x9e), centeredDesignY(Config.viewHeight + 2), 0x9e, Config.viewHeight + 2, 4, 4);
        
        // Leaves white as the current colour, so text drawn next shows on the black panel.
        g.setColor(0xFFFFFF);
    }

    /**
     * The dialog of a plain list, as DifficultyMenu draws it: the title above viewTop, the rows
     * centred below it and a red box around the selected row; a negative selected draws no box.
     */
    public final void drawList(Graphics g, String title, String[] rows, int selected) {
        translateToCenter(g);
        tileBackground(g);
        drawDialogFrame(g);
        int lineHeight = g.getFont().getHeight();
        g.drawString(title, getCenterX(), Config.viewTop, Graphics.HCENTER | Graphics.BOTTOM);
        for (int i = 0; i < rows.length; ++i) {
            // Rows are drawn centred on x = 88, so centeredDesignX(width) below gives the same
            // left edge as the centred text.
            g.drawString(rows[i], getCenterX(), Config.viewTop + i * lineHeight, Graphics.HCENTER | Graphics.TOP);
        }
        if (selected >= 0) {
            // selected must be less than rows.length; the box leaves red as the current colour.
            int width = g.getFont().stringWidth(rows[selected]);
            g.setColor(255, 0, 0);
            g.drawRect(centeredDesignX(width), Config.viewTop + selected * lineHeight, width, lineHeight);
        }
    }

    public final void drawFrames(Graphics g, int x, int y, int step, byte[] letters, int sheet, int count) {
        for (int i = 0; i < count; i++) {
            // Clipping to one letter-wide cell and shifting the strip left by letters[i] letter
            // widths shows a single glyph.
            g.setClip(x, y, Config.letterWidth, Config.letterHeight);
            // With a letter width of 8 and letters[i] = 3, the strip is drawn at x - 24, putting
            // its fourth glyph in the clipped cell.
            g.drawImage(resources.getLetters()[sheet], x - letters[i] * Config.letterWidth, y, Graphics.TOP | Graphics.LEFT);
            // Restores the full design clip after each glyph, so the caller is not left with a
            // one-letter clip.
            setDesignClip(g);
            x += step;
        }
    }

    public static void updateScreenSize() {
        screenWidth = GameCanvas.getInstance().getWidth();
        screenHeight = GameCanvas.getInstance().getHeight();
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getDesignWidth() {
        return designWidth;
    }

    public static int getDesignHeight() {
        return designHeight;
    }

    public static int getCenterX() {
        return centerX;
    }

    public static int getCenterY() {
        return centerY;
    }

    public static int centeredX(int w) {
        // Goes negative when w is wider than the screen, which places the item off the left edge.
        return (screenWidth - w) / 2;
    }

    public static int centeredY(int h) {
        return (screenHeight - h) / 2;
    }

    public static int centeredDesignX(int w) {
        return (designWidth - w) / 2;
    }

    public static int centeredDesignY(int h) {
        return (designHeight - h) / 2;
    }

    public static int midpointX(int cx) {
        // Halfway between cx and the design width, for example cx = 0 gives 88.
        return (designWidth + cx) / 2;
    }

    public static int midpointY(int cy) {
        return (designHeight + cy) / 2;
    }

    public final void translateToCenter(Graphics g) {
        // Subtracting the current translation makes the result absolute, so calling this twice
        // does not shift twice; on a 240 by 320 screen the origin lands at (32, 56).
        g.translate(centeredX(designWidth) - g.getTranslateX(), centeredY(designHeight) - g.getTranslateY());
        setDesignClip(g);
    }

    public static void setDesignClip(Graphics g) {
        g.setClip(0, 0, designWidth, designHeight);
    }

    public static void setClipClamped(Graphics g, int x, int y, int w, int h) {
        // Trims the right and bottom edges first, then the left and top: x = -10 with w = 30
        // becomes x = 0 with w = 20, and x = 170 with w = 20 becomes w = 6.
        if (x + w > designWidth) w = designWidth - x;
        if (y + h > designHeight) h = designHeight - y;
        if (x < 0) { w += x; x = 0; }
        if (y < 0) { h += y; y = 0; }
        g.setClip(x, y, w, h);
    }
}
