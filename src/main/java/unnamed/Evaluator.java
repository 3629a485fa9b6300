package unnamed;

// The computer player of a game.
public abstract class Evaluator
{

    // Chooses the computer's move, coded row * size + col.
    //
    // @param board  current board state
    public abstract int nextMove(byte[][] board, int moveTotal, int row,
                                 int col, int side, int level);

    // Sets the computer's side, level and board size for a new game.
    public abstract void start(byte side, byte level,
                                byte size);

}
