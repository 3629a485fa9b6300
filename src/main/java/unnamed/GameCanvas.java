/*
 * Runs the game loop on its own thread and forwards input. Each pass calls Game.onUpdate, requests
 * a repaint and sleeps for Config2.frameDelay, until stop clears running. paint draws the view
 * that matches state.shownLevel, and key presses are mapped to keypad codes before they reach
 * Game.onKey. Exceptions in update, paint and key handling are printed and swallowed, so one
 * failure does not end the loop.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable
{
    /**
     * Written by stop from another thread and read by the loop, hence volatile.
     */
    private volatile boolean running;
    private boolean paused;
    public static GameCanvas instance;

    public GameCanvas() {
        // Set before start, so the static instance exists when the loop thread begins.
        GameCanvas.instance = this;
        setFullScreenMode(true);
        start();
    }

    public static GameCanvas getInstance() {
        return GameCanvas.instance;
    }

    public final void paint(final Graphics graphics) {
        try {
            final Game game = Game.getInstance();
            if (game.views != null) {
                game.views.getView(game.state.shownLevel).paint(graphics);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            System.out.println(ex.getMessage());
        }
    }

    public final void run() {
        do {
            if (!this.paused) {
                update();
                this.repaint();
                try {
                    Thread.sleep(Config2.frameDelay);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } while (this.running);
        // After the loop ends, getInstance returns null.
        clearInstance();
    }

    private static void update() {
        try {
            Game.getInstance().onUpdate();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void clearInstance() {
        GameCanvas.instance = null;
    }

    private void start() {
        this.running = true;
        this.paused = false;
        new Thread(this).start();
    }

    public final void stop() {
        this.running = false;
    }

    public final void keyPressed(final int keyCode) {
        final int key;
        // Codes that map to 0 are dropped here.
        if ((key = this.mapKey(keyCode)) != 0) {
            try {
                Game.getInstance().onKey(key);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Translates game actions into numeric keypad codes; 0 means the key is ignored.
    private int mapKey(final int keyCode) {
        int key;
        if (LEFT == this.getGameAction(keyCode)) {
            key = KEY_NUM4;
        }
        else if (RIGHT == this.getGameAction(keyCode)) {
            key = KEY_NUM6;
        }
        else if (UP == this.getGameAction(keyCode)) {
            key = KEY_NUM2;
        }
        else if (DOWN == this.getGameAction(keyCode)) {
            key = KEY_NUM8;
        }
        else if (FIRE == this.getGameAction(keyCode)) {
            key = KEY_NUM5;
        }
        else if (-6 == keyCode) {
            key = -6;
        }
        else {
            key = 0;
        }
        return key;
    }
}
