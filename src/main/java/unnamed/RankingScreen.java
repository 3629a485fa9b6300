package unnamed;

import javax.microedition.lcdui.Graphics;

// The high-score boards: their list, or one board's table under its score label.
public final class RankingScreen extends BaseScreen {

    private byte selectedIndex;
    private byte board = -1;
    private String[] lines;

    public final void paint(Graphics g) {
        if (this.board < 0) {
            drawList(g, "排行榜", GameConstants.modeNames, this.selectedIndex);
            return;
        }
        // chosenEntry 2 is Gomoku, ranked by the stones used; the Othello boards by the discs won.
        String[] rows = new String[this.lines.length + 1];
        rows[0] = Config.scoreLabels[this.board == 2 ? 1 : 0];
        System.arraycopy(this.lines, 0, rows, 1, this.lines.length);
        drawList(g, GameConstants.modeNames[this.board], rows, -1);
    }

    public final void update(GameState state, GameSession session) {
        this.selectedIndex = state.cursorIndex;
        this.board = state.chosenEntry;
        this.lines = state.scoreLines;
    }
}
