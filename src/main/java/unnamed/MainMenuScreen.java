package unnamed;

import javax.microedition.lcdui.Graphics;

// Main menu screen showing game title, score boxes, and menu items.
//
// Renders the title bar, background tiles, score panels, and the vertical
// menu list with highlighted cursor item and scrolling selection bar.
public final class MainMenuScreen extends BaseScreen
{
    private byte cursorRow;
    private byte rowCount;
    private byte step;

    public MainMenuScreen()
    {
        updateScreenSize();
    }

    // Renders the main menu screen.
    //
    // Draws tiled background, title bar, score panels, and menu items
    // with a highlighted cursor and scrolling menu bar.
    public final void paint(Graphics g)
    {
        // The fill happens before the translate so it covers the whole physical screen, not just
        // the design area.
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getScreenWidth(), getScreenHeight());
        this.translateToCenter(g);
        this.drawTiles(g);
        BaseScreen.setDesignClip(g);
        g.drawImage(resources.getTable(),
                    getCenterX(), 152, Graphics.HCENTER | Graphics.TOP);
        g.drawImage(resources.getChair(),
                    22, 161, Graphics.LEFT | Graphics.TOP);
        g.drawImage(resources.getChair(),
                    115, 161, Graphics.LEFT | Graphics.TOP);

        // The digit image holds 9 frames side by side; a 90 px wide image gives 10 px per frame.
        int digitWidth  = resources.getBoardBears()[0][2].getWidth() / 9;
        int digitHeight = resources.getBoardBears()[0][2].getHeight();
        int leftX  = this.centeredDesignX(65);
        g.setClip(leftX, 19, digitWidth, digitHeight);
        g.drawImage(resources.getBoardBears()[1][2], leftX, 19,
                    Graphics.TOP | Graphics.LEFT);
        BaseScreen.setDesignClip(g);

        int rightX = this.midpointX(65) - digitWidth;
        g.setClip(rightX, 19, digitWidth, digitHeight);
        g.drawImage(resources.getBoardBears()[0][2], rightX, 19,
                    Graphics.TOP | Graphics.LEFT);
        BaseScreen.setDesignClip(g);

        this.drawScoreBoxes(g);

        // The box sits 2 px left of the digit.
        leftX -= 2;
        // The box image holds two frames side by side.
        int boxWidth = resources.getBoardBears()[0][3].getWidth() / 2;
        g.setClip(leftX, 35, boxWidth,
                  resources.getBoardBears()[0][3].getHeight());
        g.drawImage(resources.getBoardBears()[1][3], leftX, 35,
                    Graphics.TOP | Graphics.LEFT);
        BaseScreen.setDesignClip(g);
        // Places the right box so its right edge ends 2 px past the digit's right edge.
        rightX = rightX + digitWidth + 2 - boxWidth;
        g.setClip(rightX, 35, boxWidth,
                  resources.getBoardBears()[0][3].getHeight());
        // Drawing one frame width left of the clip makes the second frame show.
        g.drawImage(resources.getBoardBears()[0][3], rightX - boxWidth, 35,
                    Graphics.TOP | Graphics.LEFT);
        BaseScreen.setDesignClip(g);

        this.drawMenuItems(g);
    }

    // Draws the tiled background for the main menu.
    //
    // Fills the top border, edge tiles, side walls, corner tiles,
    // and fill tiles across the screen.
    private final void drawTiles(Graphics g)
    {
        g.drawImage(resources.getBackground1(), getCenterX(), 0,
                    Graphics.HCENTER | Graphics.TOP);

        int edgeW = resources.getRailing().getWidth();

        int tileY = resources.getBackground1().getHeight();

        for (int x = 0; x < getDesignWidth(); x += edgeW)
            g.drawImage(resources.getRailing(), x, tileY, Graphics.TOP | Graphics.LEFT);

        int fillW = resources.getFloor().getWidth();
        int fillH = resources.getFloor().getHeight();

        // Fill tiles start below the top border and the edge row.
        int y0 = resources.getBackground1().getHeight()
               + resources.getRailing().getHeight();
        for (int y = y0; y < getDesignHeight(); y += fillH)
            for (int x = 0; x < getDesignWidth(); x += fillW)
                g.drawImage(resources.getFloor(), x, y, Graphics.TOP | Graphics.LEFT);

        int wallW = resources.getPillar1().getWidth();
        // The wall width doubles as the vertical step. With y0 32 and wallW 8, walls go at 0, 8,
        // 16, 24.
        y0 = resources.getBackground1().getHeight()
           + resources.getRailing().getHeight() - wallW;
        for (tileY = 0; tileY < y0; tileY += wallW)
        {
            g.drawImage(resources.getPillar1(), 0, tileY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(resources.getPillar1(),
                        midpointX(getDesignWidth()), tileY,
                        Graphics.TOP | Graphics.RIGHT);
        }

        // Uses tileY as the loop left it, the first multiple of wallW not below y0 (32 in the
        // example).
        g.drawImage(resources.getPillar2(), 0, tileY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(resources.getPillar2(),
                    midpointX(getDesignWidth()), tileY,
                    Graphics.TOP | Graphics.RIGHT);
    }

    // Draws the two score panels (left and right).
    //
    // Renders filled background rectangles and edge decorations
    // for both score display boxes.
    private final void drawScoreBoxes(Graphics g)
    {
        int w1 = 94;
        int h1 = 105;
        // setColor(int) takes packed 0xRRGGBB. 10707465 is 0xA36209 and 16774504 is 0xFFF568.
        int c1 = 10707465;
        int w2 = 90;
        int h2 = 105;
        int c2 = 16774504;

        g.setColor(c1);
        g.fillRect(this.centeredDesignX(w1), 40, w1, h1);
        g.setColor(c2);
        // Drawn second so it overlays the first box; the widths differ by 4.
        g.fillRect(this.centeredDesignX(w2), 40, w2, h2);

        g.drawImage(resources.getMenuBar1(),
                    this.centeredDesignX(resources.getMenuBar1().getWidth()), 40,
                    Graphics.TOP | Graphics.LEFT);
        // 145 is 40 + 105, the bottom of both boxes.
        g.drawImage(resources.getMenuBar1(),
                    this.centeredDesignX(resources.getMenuBar1().getWidth()),
                    145, Graphics.TOP | Graphics.LEFT);
    }

    // Draws the menu item list.
    //
    // Renders menu items from top to bottom with the current cursor
    // highlighted and the selection bar scrolling to align with it.
    private final void drawMenuItems(Graphics g)
    {
        int itemBaseH = resources.getMenuBackground().getHeight();
        // The item image stacks two frames vertically; the top one is the highlighted frame.
        int clipH     = itemBaseH / 2;
        int clipTop   = 44 + clipH;

        // yOff centres one bar label in the row. With clipH 20 and label 12, pad is 8 and yOff is
        // 4.
        int pad   = clipH - (resources.getMenu().getHeight() / 5);
        int yOff  = pad / 2;
        int clipStep = resources.getMenu().getHeight() / 5;
        int itemX = this.centeredDesignX(resources.getMenuBackground().getWidth());
        int barX  = this.centeredDesignX(resources.getMenu().getWidth());
        // The row pitch is clipH + 4, the same step the loop adds to clipTop.
        int cursorY = clipTop + this.cursorRow * (4 + clipH);

        this.drawCursor(g, cursorY);

        // The `<=` draws rowCount + 1 rows, so rowCount is the last row index.
        for (int i = 0; i <= this.rowCount; i++)
        {
            g.setClip(itemX, clipTop,
                      resources.getMenuBackground().getWidth(), clipH);
            // Only step 4 shows the highlighted top frame for the cursor row. Other rows shift up
            // by clipH to show the bottom frame.
            if (this.step == 4 && i == this.cursorRow)
                g.drawImage(resources.getMenuBackground(), itemX, clipTop,
                            Graphics.TOP | Graphics.LEFT);
            else
                g.drawImage(resources.getMenuBackground(), itemX, clipTop - clipH,
                            Graphics.TOP | Graphics.LEFT);
            BaseScreen.setDesignClip(g);

            g.setClip(barX, clipTop + yOff,
                      resources.getMenu().getWidth(),
                      clipStep);
            g.drawImage(resources.getMenu(), barX,
                        clipTop + yOff - i * clipStep,
                        Graphics.TOP | Graphics.LEFT);
            BaseScreen.setDesignClip(g);

            clipTop += 4 + clipH;
        }
    }

    // Draws the arrows beside the selected menu row.
    //
    // Only draws in step 3 or 4; advances the shared animation phase
    // afterwards, except in step 3 once the phase is back at zero.
    private final void drawCursor(Graphics g, int clipTop)
    {
        // The arrow sheet holds 4 frames: the left arrow uses frames 0 and 1, the right uses 2 and
        // 3.
        int arrowW = resources.getMenuChecks()[0].getWidth() / 4;
        int arrowH = resources.getMenuBackground().getHeight();
        int leftX  = this.centeredDesignX(resources.getMenuBackground().getWidth())
                     - arrowW - 2;
        int rightX = this.midpointX(resources.getMenuBackground().getWidth()) + 2;
        // Alternates between 0 and 1 as phase advances.
        int drawCount = GameConstants.cursor.phase % 2;

        if (this.step == 3)
        {
            g.setClip(leftX, clipTop, arrowW, arrowH);
            g.drawImage(resources.getMenuChecks()[0],
                        leftX - arrowW * drawCount, clipTop,
                        Graphics.TOP | Graphics.LEFT);
            BaseScreen.setDesignClip(g);

            g.setClip(rightX, clipTop, arrowW, arrowH);
            g.drawImage(resources.getMenuChecks()[0],
                        rightX - arrowW * (2 + drawCount), clipTop,
                        Graphics.TOP | Graphics.LEFT);
            BaseScreen.setDesignClip(g);

            // Returning here skips advance(), so phase stays at 0 and update can see the
            // finished animation.
            if (GameConstants.cursor.phase == 0) return;
        }
        else if (this.step == 4)
        {
            // On even phases, step 4 draws the separate images 1 and 2 instead of sheet frames.
            if (drawCount != 0)
            {
                g.setClip(leftX, clipTop, arrowW, arrowH);
                g.drawImage(resources.getMenuChecks()[0],
                            leftX - arrowW * drawCount, clipTop,
                            Graphics.TOP | Graphics.LEFT);
                BaseScreen.setDesignClip(g);

                g.setClip(rightX, clipTop, arrowW, arrowH);
                g.drawImage(resources.getMenuChecks()[0],
                            rightX - arrowW * (2 + drawCount), clipTop,
                            Graphics.TOP | Graphics.LEFT);
                BaseScreen.setDesignClip(g);
            }
            else
            {
                // The RIGHT anchor at leftX + arrowW puts the image's right edge where the left
                // frame's clip ends.
                g.drawImage(resources.getMenuChecks()[1], leftX + arrowW, clipTop,
                            Graphics.TOP | Graphics.RIGHT);
                g.drawImage(resources.getMenuChecks()[2], rightX, clipTop,
                            Graphics.TOP | Graphics.LEFT);
            }
        }
        else
        {
            return;
        }
        // cursor is a static field, so every caller of advance() here moves the same phase once per
        // paint.
        GameConstants.cursor.advance();
    }

    // Syncs local layout state from the game state.
    //
    // In step 3, marks the cursor visible once the animation phase is zero.
    public final void update(GameState state, GameSession session)
    {
        this.rowCount   = state.maxIndex;
        this.cursorRow  = state.cursorIndex;
        this.step       = state.step;

        // A phase of 0 in step 3 means drawCursor has stopped the arrow animation. The cursor is
        // then shown once.
        if (this.step == 3 && !state.cursorVisible
            && GameConstants.cursor.phase == 0)
            state.cursorVisible = true;
    }
}
