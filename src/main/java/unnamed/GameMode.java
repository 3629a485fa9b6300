/*
 * Base for screens: subclasses handle entering, each frame and keys, and reach the shared state
 * and session through Game.
 */
package unnamed;

public abstract class GameMode
{
    public abstract void onEnter();

    public abstract void onUpdate();

    public void onKey(final int key) {
    }

    public static GameState getState() {
        return Game.getInstance().state;
    }

    public static GameSession getSession() {
        return Game.getInstance().session;
    }
}
