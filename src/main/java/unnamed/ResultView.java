/*
 * Draws the end-of-game dialog over the tiled background: a title, one frame of the win or lose
 * image, the end-menu entries and a box around the selected entry. update copies cursorIndex,
 * session.result and session.userSide into fields, so it must run before paint for the dialog to
 * show the current game.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ResultView extends BaseScreen
{
    private byte selectedIndex;
    private String result;
    private byte userSide;

    public final void paint(final Graphics graphics) {
        super.translateToCenter(graphics);
        super.tileBackground(graphics);
        super.drawDialogFrame(graphics);
        graphics.setColor(16777215);
        graphics.drawString("棋局結果", this.getCenterX(), Config.viewTop, Graphics.BOTTOM | Graphics.HCENTER);
        // The result image holds three stacked frames; userSide picks one.
        if (this.result == "1") {
            final int width = resources.getWin().getWidth();
            // userSide comes from session.userSide and must be 0..2. For example, an image height
            // of 90 gives frames 30 high, and userSide 1 draws at 47 so the middle frame lands in
            // the clip at 77.
            final int frameHeight = resources.getWin().getHeight() / 3;
            final int x = centeredDesignX(width);
            graphics.setClip(x, 77, width, frameHeight);
            graphics.drawImage(resources.getWin(), x, 77 - frameHeight * this.userSide, Graphics.TOP | Graphics.LEFT);
        }
        else if (this.result == "2") {
            final int width = resources.getLose().getWidth();
            final int frameHeight = resources.getLose().getHeight() / 3;
            final int x = centeredDesignX(width);
            graphics.setClip(x, 77, width, frameHeight);
            graphics.drawImage(resources.getLose(), x, 77 - frameHeight * this.userSide, Graphics.TOP | Graphics.LEFT);
        }
        // Without this call, the frame clip set above would still apply to the menu text.
        BaseScreen.setDesignClip(graphics);
        for (int i = 0; i < GameConstants.endMenuNames.length; ++i) {
            // Entries start at y 128 and step down by Config.lineGap. The box is drawn at the same
            // offset for selectedIndex, so with index 1 it sits at 128 + lineGap.
            graphics.drawString(GameConstants.endMenuNames[i], this.getCenterX(), 128 + i * Config.lineGap, Graphics.TOP | Graphics.HCENTER);
        }
        graphics.setColor(0x8080);
        // selectedIndex must be a valid index into endMenuNames.
        final int textWidth = graphics.getFont().stringWidth(GameConstants.endMenuNames[this.selectedIndex]);
        graphics.drawRect(centeredDesignX(textWidth), 128 + this.selectedIndex * Config.lineGap, textWidth, Config.lineGap);
    }

    public final void update(final GameState state, final GameSession session) {
        session.getNames();
        this.selectedIndex = state.cursorIndex;
        this.result = session.result;
        this.userSide = session.userSide;
    }
}
