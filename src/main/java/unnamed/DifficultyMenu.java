/*
 * Draws a difficulty-choice dialog with a title, one text row per level name, a red box around one
 * row and, when open, a small popup of size names with its own box. update copies the cursor index
 * and difficulty from the game state and session and decides whether the popup shows. paint and
 * drawSizePopup only read those three fields, so they draw whatever the last update call stored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class DifficultyMenu extends BaseScreen {

    /**
     * Copied from state.cursorIndex. It indexes both levelNames and sizeNames, so it must stay
     * inside both arrays.
     */
    private byte selectedIndex = 0;
    private byte difficulty;
    private boolean sizePopupOpen;

    public final void paint(Graphics g) {
        super.translateToCenter(g);
        super.tileBackground(g);
        super.drawDialogFrame(g);
        g.setColor(0xFFFFFF);
        // The title is anchored BOTTOM at viewTop while the rows anchor TOP at the same y, so it
        // sits just above the first row.
        g.drawString("難度選擇", getCenterX(), Config.viewTop, Graphics.HCENTER | Graphics.BOTTOM);
        short top = Config.viewTop;
        for (int idx = 0; idx < GameConstants.levelNames.length; ++idx) {
            // Row idx starts idx font heights below viewTop. With a 16-pixel font, row 2 starts 32
            // pixels down.
            g.drawString(GameConstants.levelNames[idx], getCenterX(), top + idx * g.getFont().getHeight(), Graphics.HCENTER | Graphics.TOP);
        }
        int stringWidth = g.getFont().stringWidth(GameConstants.levelNames[this.selectedIndex]);
        g.setColor(255, 0, 0);
        // A negative difficulty boxes selectedIndex. Otherwise row difficulty - 1 is boxed, so
        // difficulty 1 maps to row 0.
        if (this.difficulty < 0) {
            g.drawRect(centeredDesignX(stringWidth), top + this.selectedIndex * g.getFont().getHeight(), stringWidth, g.getFont().getHeight());
        } else {
            g.drawRect(centeredDesignX(stringWidth), top + (this.difficulty - 1) * g.getFont().getHeight(), stringWidth, g.getFont().getHeight());
        }
        if (this.sizePopupOpen) {
            drawSizePopup(g);
        }
    }

    public final void update(GameState state, GameSession session) {
        this.selectedIndex = state.cursorIndex;
        this.difficulty = session.difficulty;
        // The popup shows only when difficulty > 0, the game is Othello and size is negative.
        if (session.difficulty > 0 && state.gameKind == 0 && state.size < 0) {
            this.sizePopupOpen = true;
        } else {
            this.sizePopupOpen = false;
        }
    }

    private void drawSizePopup(Graphics g) {
        g.setColor(0xFF8888);
        g.fillRect(centeredDesignX(80), centeredDesignY(40), 80, 40);
        g.setColor(0x222222);
        for (int idx = 0; idx < GameConstants.sizeNames.length; ++idx) {
            // Entry idx is placed (idx - 1) line gaps from the center, so entry 0 sits one gap
            // above it and entry 1 at it.
            g.drawString(GameConstants.sizeNames[idx], getCenterX(), getCenterY() + (idx - 1) * Config.lineGap, Graphics.HCENTER | Graphics.TOP);
        }
        int width;
        // The box uses the same (index - 1) offset as the entries. It is 2 pixels wider than the
        // name and starts 1 pixel further left.
        g.drawRect(centeredDesignX(width = g.getFont().stringWidth(GameConstants.sizeNames[this.selectedIndex]) + 2) - 1, getCenterY() + (this.selectedIndex - 1) * Config.lineGap, width, Config.lineGap);
    }
}
