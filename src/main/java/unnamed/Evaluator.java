package unnamed;

// Abstract evaluator for board positions.
public abstract class Evaluator
{

    // Evaluates a board position and returns a score.
    //
    // @param board  current board state
    public abstract int evaluate(byte[][] board, int rows, int cols,
                                 int playerNum, int searchDepth, int mode);

    // Updates internal evaluation state for a placed piece.
    public abstract void update(byte rows, byte cols,
                                byte playerNum);

}
