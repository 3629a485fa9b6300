package unnamed;

import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Starts the real MIDlet once per JVM in MicroEmulator without a window, presses keys on its
 * canvas and waits on the shared state.
 */
final class Midlet {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT = -6;
    private static boolean started;

    static synchronized void start() {
        if (!started) {
            started = true;
            Headless.main(new String[] { "--appclassloader", "system", "com.obtario.zenith.core.ZenithMIDlet" });
            waitFor(() -> state().shownLevel == 1 && state().step == 3, 10000);
        }
    }

    static GameState state() {
        return Game.getInstance().state;
    }

    static GameSession session() {
        return Game.getInstance().session;
    }

    static void press(int... keys) {
        for (int key : keys) {
            GameCanvas.getInstance().keyPressed(key);
        }
    }

    static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out at level " + state().shownLevel + " step " + state().step, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                throw new AssertionError(ex);
            }
        }
    }

    // Waits until the level shown is level and its mode is running.
    static void waitLevel(int level) {
        waitFor(() -> state().shownLevel == level && state().step == 3, 5000);
    }

    // Lets the view shown take the state, as in a frame, and paints it into an image of the
    // screen's size; a fault in either is thrown here.
    static void paint() {
        synchronized (Game.getInstance()) {
            BaseScreen view = Game.getInstance().views.getView(state().shownLevel);
            view.update(state(), session());
            view.paint(javax.microedition.lcdui.Image.createImage(176, 220).getGraphics());
        }
    }

    // Back to the title menu, as the modes leave a level: through state.level.
    static void home() {
        start();
        synchronized (Game.getInstance()) {
            state().level = 1;
        }
        waitLevel(1);
        while (state().cursorIndex != 0) {
            press(UP);
        }
    }

    // From the title menu to the game menu entry, down the given number of rows, and fire.
    static void gameMenu(int row) {
        home();
        press(FIRE);
        waitLevel(2);
        for (int i = 0; i < row; i++) {
            press(DOWN);
        }
        press(FIRE);
    }

    // From the game menu to a running game: kind 0 Othello, 1 Gomoku; the level and size rows.
    static void startGame(int kind, int level, int size) {
        gameMenu(kind);
        waitLevel(7);
        for (int i = 0; i < level; i++) {
            press(DOWN);
        }
        press(FIRE);
        for (int i = 0; i < size; i++) {
            press(DOWN);
        }
        if (kind == 0) {
            press(FIRE);
        }
        waitLevel(13);
        press(FIRE, FIRE, FIRE, FIRE);
        waitLevel(3 + kind);
    }

    // Through the in-game menu's 動畫 entry, when the flag differs.
    static void animation(boolean on) {
        if (state().getFlags()[1] != on) {
            press(SOFT, DOWN, DOWN, FIRE, SOFT);
        }
    }

    // Waits for the user's turn in play, or for the game's end; true on the user's turn.
    static boolean userTurn() {
        waitFor(() -> state().step == 4 || state().step == 3 && session().sideToMove == session().userSide, 10000);
        return state().step == 3;
    }

    // Moves the board cursor to (row, col) with the arrows and fires.
    static void playAt(int row, int col) {
        while (GameConstants.cursor.row != row) {
            press(GameConstants.cursor.row < row ? DOWN : UP);
        }
        while (GameConstants.cursor.column != col) {
            press(GameConstants.cursor.column < col ? RIGHT : LEFT);
        }
        press(FIRE);
    }

    // A Gomoku game where the user's fifth stone, played with the keys, closes a line of four.
    static void winGomoku() {
        startGame(1, 0, 0);
        makeFive();
    }

    static void makeFive() {
        animation(false);
        synchronized (Game.getInstance()) {
            for (int col = 0; col < 4; col++) {
                state().getBoard()[0][col] = session().userSide;
            }
        }
        playAt(0, 4);
        waitFor(() -> state().drawn, 10000);
    }
}
