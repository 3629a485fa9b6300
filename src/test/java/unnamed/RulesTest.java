package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules of both games and the computer players, on the shared state without the MIDlet.
 */
public class RulesTest {
    private final GameState state = Game.getInstance().state;
    private final GameSession session = Game.getInstance().session;

    private OthelloGame othello() {
        state.size = 8;
        OthelloGame game = new OthelloGame();
        game.reset();
        return game;
    }

    private GameController gomoku(int mode) {
        session.difficulty = (byte) mode;
        GameController game = new GameController();
        game.reset();
        return game;
    }

    private static byte[][] emptyBoard(int size) {
        byte[][] board = new byte[size][size];
        for (byte[] row : board) {
            java.util.Arrays.fill(row, (byte) -1);
        }
        return board;
    }

    @Test
    public void othelloMoveFlipsTheLinesItClosesAndKeepsTheCounts() {
        OthelloGame game = othello();
        assertFalse(game.isLegal(2, 2));
        assertFalse(game.isLegal(3, 3));
        assertTrue(game.isLegal(2, 3));
        // One disc flipped: no scene.
        assertFalse(game.play(2, 3));
        assertEquals(0, state.getBoard()[3][3]);
        assertEquals(4, session.counts[0]);
        assertEquals(1, session.counts[1]);
        assertEquals(5, state.moveTotal);
        // White's turn next: its moves are the ones that flip black.
        assertTrue(game.passTurn());
        assertEquals(1, session.sideToMove);
        assertTrue(game.isLegal(2, 2));
        assertFalse(game.isLegal(2, 3));
    }

    @Test
    public void othelloMoveFlippingMoreThanThreeEarnsAScene() {
        OthelloGame game = othello();
        byte[][] board = state.getBoard();
        // Black at (0,0) closes five white discs on row 0.
        for (int col = 1; col <= 5; col++) {
            board[0][col] = 1;
        }
        board[0][6] = 0;
        assertTrue(game.play(0, 0));
        for (int col = 0; col <= 6; col++) {
            assertEquals(0, board[0][col]);
        }
    }

    @Test
    public void othelloPassesWhenTheOtherSideCannotMoveAndEndsWhenNobodyCan() {
        OthelloGame game = othello();
        byte[][] board = state.getBoard();
        for (byte[] row : board) {
            java.util.Arrays.fill(row, (byte) -1);
        }
        // Black (0,0) and white (0,1), white to move: white has no move, so black plays again.
        board[0][0] = 0;
        board[0][1] = 1;
        state.minX = state.minY = state.maxY = 0;
        state.maxX = 1;
        session.counts[0] = session.counts[1] = 1;
        state.moveTotal = 2;
        session.sideToMove = 0;
        assertTrue(game.passTurn());
        assertEquals(0, session.sideToMove);
        assertFalse(game.isFinished());
        game.play(0, 2);
        // Every disc is black now: the game is over and nobody can move.
        assertTrue(game.isFinished());
        assertFalse(game.passTurn());
        assertNull(state.validMoves);
        game.recordResult();
        assertEquals("1", session.result);
        // A tie is no win.
        session.counts[0] = session.counts[1] = 32;
        game.recordResult();
        assertEquals("2", session.result);
        // A full board ends the game.
        state.moveTotal = 64;
        session.sideToMove = 1;
        assertTrue(game.isFinished());
    }

    @Test
    public void gomokuLineOfFiveWinsForTheUserAndLosesForTheComputer() {
        for (byte side = 0; side < 2; side++) {
            GameController game = gomoku(1);
            session.sideToMove = side;
            for (int col = 3; col < 7; col++) {
                game.play(7, col);
                assertFalse(game.isFinished());
            }
            assertTrue(game.play(7, 7));
            assertTrue(game.isFinished());
            assertEquals(side == session.userSide ? "1" : "2", session.result);
        }
    }

    @Test
    public void gomokuScenesForThreeInALineDoubleThreeAndDoubleFour() {
        GameController game = gomoku(1);
        assertFalse(game.play(7, 7));
        assertFalse(game.play(7, 8));
        // Three in a line.
        assertTrue(game.play(7, 9));
        assertEquals(3, state.lastMoveScore);
        // Two lines of two meet at (2,2): a double three.
        game = gomoku(1);
        game.play(2, 0);
        game.play(2, 1);
        game.play(0, 2);
        game.play(1, 2);
        assertTrue(game.play(2, 2));
        assertEquals(-3, state.lastMoveScore);
        // Two lines of three meet at (3,3): a double four.
        game = gomoku(1);
        for (int i = 0; i < 3; i++) {
            game.play(3, 4 + i);
            game.play(4 + i, 3);
        }
        assertTrue(game.play(3, 3));
        assertEquals(-4, state.lastMoveScore);
        assertFalse(game.isFinished());
    }

    @Test
    public void gomokuTurnsAlternate() {
        GameController game = gomoku(1);
        assertEquals(0, session.sideToMove);
        assertTrue(game.passTurn());
        assertEquals(1, session.sideToMove);
        assertTrue(game.isLegal(0, 0));
        game.play(0, 0);
        assertFalse(game.isLegal(0, 0));
    }

    @Test
    public void everyGomokuLevelBlocksTheUsersFour() {
        AbstractAi[] players = { new BeginnerAi(), new GomokuAi(), new GomokuAI() };
        for (int level = 1; level <= 3; level++) {
            byte[][] board = emptyBoard(15);
            // The user's four on row 7, closed on the left: only (7,8) makes five.
            for (int col = 4; col < 8; col++) {
                board[7][col] = 0;
            }
            board[7][3] = 1;
            board[8][5] = 1;
            board[6][9] = 1;
            AbstractAi ai = players[level - 1];
            ai.start((byte) 1, (byte) level, (byte) 15);
            assertEquals("level " + level, 7 * 15 + 8, ai.nextMove(board, 7, 7, 7, 1, level));
        }
    }

    @Test
    public void everyGomokuLevelTakesOrBlocksAFiveClosedAtBothEnds() {
        AbstractAi[] players = { new BeginnerAi(), new GomokuAi(), new GomokuAI() };
        for (int level = 1; level <= 3; level++) {
            for (byte side = 0; side < 2; side++) {
                // Two and two stones of one side on row 7, closed by the other side: (7,5) makes five.
                byte[][] board = emptyBoard(15);
                for (int col = 2; col <= 8; col++) {
                    board[7][col] = col == 5 ? -1 : (byte) (col == 2 || col == 8 ? side ^ 1 : side);
                }
                AbstractAi ai = players[level - 1];
                ai.start((byte) 1, (byte) level, (byte) 15);
                assertEquals("level " + level + " side " + side, 7 * 15 + 5, ai.nextMove(board, 7, 7, 7, 1, level));
            }
        }
    }

    @Test
    public void everyGomokuLevelPlaysOnlyOnEmptyCells() {
        AbstractAi[] players = { new BeginnerAi(), new GomokuAi(), new GomokuAI() };
        // The computer's centre and two user stones two cells off it, diagonally or in its row.
        int[][][] users = { { { 9, 9 }, { 5, 5 } }, { { 7, 9 }, { 7, 5 } }, {} };
        for (int level = 1; level <= 3; level++) {
            AbstractAi ai = players[level - 1];
            ai.start((byte) 1, (byte) level, (byte) 15);
            for (int[][] stones : users) {
                byte[][] board = emptyBoard(15);
                if (stones.length > 0) {
                    board[7][7] = 1;
                }
                for (int[] stone : stones) {
                    board[stone[0]][stone[1]] = 0;
                }
                // An empty board late in the game: a random cell of the 225.
                int turn = stones.length > 0 ? 3 : 9;
                for (int i = 0; i < 30; i++) {
                    int cell = ai.nextMove(board, turn, 7, 7, 1, level);
                    assertEquals("level " + level, -1, board[cell / 15][cell % 15]);
                }
            }
            // Both candidates taken: an empty cell or none; no room around a corner: none.
            byte[][] board = emptyBoard(15);
            board[9][9] = board[5][5] = board[5][9] = board[9][5] = 0;
            ai.board = board;
            int cell = ai.chooseMove(new int[] { 9 * 15 + 9, 5 * 15 + 5 }, 7, 7);
            assertTrue(cell == -1 || board[cell / 15][cell % 15] == -1);
            assertEquals(-1, ai.chooseMove(null, 0, 0));
        }
    }

    @Test
    public void computerPlayerPlaysOnlyLegalMovesAndTakesACornerAtLevelThree() {
        for (byte level = 1; level <= 3; level++) {
            OthelloGame game = othello();
            session.sideToMove = 1;
            ComputerPlayer player = new ComputerPlayer();
            player.start((byte) 1, level, (byte) 8);
            for (int i = 0; i < 20; i++) {
                int cell = player.nextMove(state.getBoard(), 4, 0, 0, 1, level);
                assertTrue(game.isLegal(cell / 8, cell % 8));
            }
        }
        // White can take the corner (0,0) flipping one, or (0,7) flipping five.
        byte[][] board = emptyBoard(8);
        board[1][1] = 0;
        board[2][2] = 1;
        for (int col = 2; col < 7; col++) {
            board[0][col] = 0;
        }
        board[0][1] = 1;
        ComputerPlayer player = new ComputerPlayer();
        player.start((byte) 1, (byte) 2, (byte) 8);
        assertEquals(7, player.nextMove(board, 0, 0, 0, 1, 2));
        player.start((byte) 1, (byte) 3, (byte) 8);
        assertEquals(0, player.nextMove(board, 0, 0, 0, 1, 3));
    }
}
