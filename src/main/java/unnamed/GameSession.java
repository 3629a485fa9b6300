package unnamed;

/**
 * What one player's run through the games keeps: the sides, the counts, the result and the
 * nickname letters. Only resetPartial clears it, and the names stay for later games.
 */
public final class GameSession
{
    // The side the user plays; 0 is black and moves first.
    public byte turn;
    // The side to move.
    public byte phase;
    // Othello: discs per side. Gomoku: stones placed per side.
    public int[] counts = new int[2];
    // "1" a win, "2" a loss, null while the game runs.
    public String label;
    // The level 1..3, or -1 while none is chosen.
    public byte mode = -1;
    // Milliseconds: the logo time, then the user's idle time in play.
    public int score;
    // Each side's three letters, 0 for 'A'.
    private byte[][] board = new byte[2][3];

    public final byte[][] getBoard() {
        return this.board;
    }

    public final void resetPartial() {
        this.phase = 0;
        this.counts[0] = 0;
        this.counts[1] = 0;
        this.label = null;
        this.score = 0;
    }
}
