package unnamed;

/**
 * What one player's run through the games keeps: the sides, the counts, the result and the
 * nickname letters. Only resetPartial clears it, and the names stay for later games.
 */
public final class GameSession
{
    // The side the user plays; 0 is black and moves first.
    public byte userSide;
    // The side to move.
    public byte sideToMove;
    // Othello: discs per side. Gomoku: stones placed per side.
    public int[] counts = new int[2];
    // "1" a win, "2" a loss, null while the game runs.
    public String result;
    // The level 1..3, or -1 while none is chosen.
    public byte difficulty = -1;
    // Milliseconds: the logo time, then the user's idle time in play.
    public int elapsed;
    // Each side's three letters, 0 for 'A'.
    private byte[][] names = new byte[2][3];

    public final byte[][] getNames() {
        return this.names;
    }

    public final void resetPartial() {
        this.sideToMove = 0;
        this.counts[0] = 0;
        this.counts[1] = 0;
        this.result = null;
        this.elapsed = 0;
    }
}
