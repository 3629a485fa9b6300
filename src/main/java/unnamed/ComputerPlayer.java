package unnamed;

import java.util.Random;

/**
 * The Othello computer. Level 1 plays a random legal move, level 2 the move that flips most, and
 * level 3 a corner when it can, else the move that flips most.
 */
public final class ComputerPlayer extends Evaluator
{
    private byte side;
    private byte level;
    private byte size;
    private Random random;

    public final void start(final byte side, final byte level, final byte size) {
        this.side = side;
        this.level = level;
        this.size = size;
    }

    /**
     * Returns row * size + column of a legal move for this side, or -1 when it has none.
     */
    public final int nextMove(final byte[][] board, final int moveTotal, final int row, final int col, final int side, final int level) {
        if (this.random == null) {
            this.random = new Random();
        }
        int best = -1;
        int bestFlips = 0;
        int legal = 0;
        for (int r = 0; r < this.size; ++r) {
            for (int c = 0; c < this.size; ++c) {
                final int flips = this.countFlips(board, r, c);
                if (flips == 0) {
                    continue;
                }
                ++legal;
                if (this.level == 1) {
                    // Each legal move is kept with chance 1 / legal, so every one is as likely.
                    if (this.random.nextInt(legal) == 0) {
                        best = r * this.size + c;
                    }
                }
                else if (this.level == 3 && (r == 0 || r == this.size - 1) && (c == 0 || c == this.size - 1)) {
                    return r * this.size + c;
                }
                else if (flips > bestFlips) {
                    bestFlips = flips;
                    best = r * this.size + c;
                }
            }
        }
        return best;
    }

    // The discs a disc of this side at (row, col) would flip, over all eight directions.
    private int countFlips(final byte[][] board, final int row, final int col) {
        if (board[row][col] != -1) {
            return 0;
        }
        int total = 0;
        for (int dr = -1; dr <= 1; ++dr) {
            for (int dc = -1; dc <= 1; ++dc) {
                int r = row + dr;
                int c = col + dc;
                int run = 0;
                while (this.isInside(r, c) && board[r][c] == (this.side ^ 1)) {
                    r += dr;
                    c += dc;
                    ++run;
                }
                if (run > 0 && this.isInside(r, c) && board[r][c] == this.side) {
                    total += run;
                }
            }
        }
        return total;
    }

    private boolean isInside(final int row, final int col) {
        return row >= 0 && col >= 0 && row < this.size && col < this.size;
    }
}
