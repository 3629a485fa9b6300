package unnamed;

import java.util.Random;
import java.util.Vector;

/**
 * Moves are encoded as row * boardSize + column, and a board cell of -1 means empty.
 */
public abstract class AbstractAi extends Evaluator {
    public Vector legalMoves = new Vector<>();
    public Vector deadFourMoves = new Vector<>();

    public byte boardSize;
    public byte player;
    public int[] candidates;
    public byte[][] board;
    public Random random;

    public final void start(byte player, byte level, byte boardSize) {
        this.player = player;
        this.boardSize = boardSize;

        System.out.println("level=" + level);
        this.candidates = null;
    }

    public final int centerMove() {
        // If the centre is taken, this picks the left or right neighbour in the same row. For
        // example, with a boardSize of 15 the centre index is 7 * 15 + 7 = 112, so the result is
        // 111 or 113.
        int center = this.boardSize / 2;
        System.out.println("第一步");
        if (this.board[center][center] == -1) {
            return this.boardSize * center + center;
        }

        return (this.randomInt(2) == 0) ? (this.boardSize * center + center - 1)
                : (this.boardSize * center + center + 1);

    }

    public abstract int pickOpening();

    public abstract void updateCandidates();

    public abstract byte[] findBestMove();

    public int chooseMove(int[] moves, int row, int col) {
        int move = -1;
        if (moves != null) {
            // several candidates: pick one at random, step to the next one if taken, none if
            // that is taken too
            if (moves.length > 1) {
                move = this.randomInt(moves.length);
                if (this.board[moves[move] / this.boardSize][moves[move]
                        % this.boardSize] != -1) {
                    move = (move + 1) % moves.length;
                }
                move = this.board[moves[move] / this.boardSize][moves[move]
                        % this.boardSize] == -1 ? moves[move] : -1;
            } else {
                if (this.board[moves[0] / this.boardSize][moves[0]
                        % this.boardSize] == -1) {
                    move = moves[0];
                }
            }
        }
        // if find a evaluator ,make it
        if (move >= 0) {
            return move;
        }
        // no usable candidate: take a random diagonal two steps away, or its mirror; none
        // without two cells of room each way, or when both are taken
        if (this.isOutside(row - 2, col - 2) || this.isOutside(row + 2, col + 2)) {
            return -1;
        }
        switch (this.randomInt(4)) {
            case 0:
                move = (((this.board[row + 2][col + 2] == -1) ? (row + 2) : (row - 2)) * this.boardSize
                        + ((this.board[row + 2][col + 2] == -1) ? (col + 2) : (col - 2)));

                break;
            case 1:
                move = (((this.board[row - 2][col - 2] == -1) ? (row - 2) : (row + 2)) * this.boardSize
                        + ((this.board[row - 2][col - 2] == -1) ? (col - 2) : (col + 2)));
                break;
            case 2:
                move = (((this.board[row - 2][col + 2] == -1) ? (row - 2) : (row + 2)) * this.boardSize
                        + ((this.board[row - 2][col + 2] == -1) ? (col + 2) : (col - 2)));
                break;
            default:
                move = (((this.board[row + 2][col - 2] == -1) ? (row + 2) : (row - 2)) * this.boardSize
                        + ((this.board[row + 2][col - 2] == -1) ? (col - 2) : (col + 2)));

                break;
        }
        return this.board[move / this.boardSize][move % this.boardSize] == -1 ? move : -1;

    }

    /**
     * Chooses the computer's move as row * boardSize + column.
     * The first moves come from centerMove and pickOpening, early turns may use
     * the candidates, otherwise findBestMove decides.
     */
    public final int nextMove(byte[][] board, int turn, int row, int col, int side, int level) {
        // The board is kept in a field so that countLine, isOutside and the subclass hooks read
        // the current position.
        this.board = board;
        int move = -1;
        if (turn < 2) {
            move = this.centerMove();
        } else if (turn < 4) {
            move = this.pickOpening();
        } else {
            this.updateCandidates();
            // The first candidate is preferred, and the second is used only when the first cell is
            // already occupied.
            if (turn < 6 && this.candidates != null && this.candidates[0] != -1 && this.candidates[1] != -1) {
                move = this.board[this.candidates[0] / this.boardSize][this.candidates[0] % this.boardSize] != -1
                        ? this.candidates[1] : this.candidates[0];
            }
        }
        // A move from the opening rules or the candidates is used only up to turn 5. After that,
        // findBestMove always decides.
        if (move != -1 && turn <= 5) {
            return move;
        }
        byte[] best = this.findBestMove();
        // findBestMove returns {row, column}.
        return best[0] * this.boardSize + best[1];
    }

    /**
     * Counts the stones of the given color starting next to (row, col) in the
     * direction (dRow, dCol). Returns -99 if there are none and the next cell
     * is empty, the negated count if the run ends on an empty cell, otherwise
     * the count.
     */

    public final byte countLine(int row, int col, int dRow, int dCol, byte color) {
        // The start cell is not counted. A result of 0 means the edge or a stone of another colour
        // is right next to (row, col). For example, two stones followed by an empty cell give -2.
        byte count = 0;
        row += dRow;
        col += dCol;
        while (!this.isOutside(row, col) && this.board[row][col] == color) {
            row += dRow;
            col += dCol;
            ++count;
        }

        if (count == 0) {
            if (!this.isOutside(row, col) && this.board[row][col] == -1) {
                return -99;
            }
        } else if (!this.isOutside(row, col) && this.board[row][col] == -1) {
            return (byte) (-count);
        }
        return count;
    }

    /**
     * when a piece is begin added ,we should ask
     * count[] give information about state of
     * playing. count = {left_horizontal, right_horiz
     * ontal, up_vertical,down_vertical,left_up_obli
     * que, right_down_oblique, left_down_oblique,
     * right_up_oblique}
     */
    public final byte[][] scanLines(final byte row, final byte col, byte color) {
        // Each row holds two opposite directions. Row 0 is horizontal, 1 is vertical, 2 is the
        // main diagonal and 3 is the anti-diagonal, so [i][0] and [i][1] together describe one
        // full line through (row, col).
        byte[][] lines = new byte[8][2];
        lines[0][0] = this.countLine(row, col, 0, -1, color);
        // left horizontal
        lines[0][1] = this.countLine(row, col, 0, 1, color);
        // right horizontal
        lines[1][0] = this.countLine(row, col, -1, 0, color);
        // up vertical
        lines[1][1] = this.countLine(row, col, 1, 0, color);
        // down vertical
        lines[2][0] = this.countLine(row, col, -1, -1, color);
        // left up oblique
        lines[2][1] = this.countLine(row, col, 1, 1, color);
        // right down oblique
        lines[3][0] = this.countLine(row, col, 1, -1, color);
        // left down oblique
        lines[3][1] = this.countLine(row, col, -1, 1, color);
        // right up oblique
        return lines;
    }

    public final byte[] randomLegalMove() {

        // The list is rebuilt from scratch so that it holds only the cells empty right now. A full
        // board returns null.
        this.legalMoves.removeAllElements();
        for (byte i = 0; i < this.boardSize; ++i) {
            for (byte j = 0; j < this.boardSize; ++j) {
                if (this.board[i][j] == -1) {
                    byte[] pos = new byte[] { i, j };
                    this.legalMoves.addElement(pos);
                }
            }
        }

        if (this.legalMoves.isEmpty()) {
            System.out.println("error ： no legal move");
            return null;
        } else {
            return (byte[]) this.legalMoves.elementAt(this.randomInt(this.legalMoves.size()));
        }

    }

    public final boolean isOutside(int row, int col) {
        // Valid coordinates are 0 to boardSize - 1 on both axes.
        return row > this.boardSize - 1 || col > this.boardSize - 1 || col < 0 || row < 0;
    }

    public final int randomInt(int num) {

        // The generator is created on first use, so no caller has to set it up.
        if (this.random == null) {
            this.random = new Random();
        }

        return Math.abs(this.random.nextInt() % num);
    }
}
