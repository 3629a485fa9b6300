package unnamed;

/**
 * The running game: the shared state, the session, the views and the mode of the level shown.
 * The canvas loop calls onUpdate once a frame and hands it the keys through onKey.
 */
public final class Game
{
    private static Game instance;
    public GameState state = new GameState();
    public GameSession session = new GameSession();
    public ViewCache views;
    private ModelFactory modes = new ModelFactory();
    private GameMode mode;

    public static synchronized Game getInstance() {
        if (Game.instance == null) {
            Game.instance = new Game();
        }
        return Game.instance;
    }

    public final synchronized void onUpdate() {
        if (this.views == null) {
            this.views = new ViewCache();
        }
        // A new level drops the old mode, so coming back later starts that mode afresh.
        if (this.mode == null || this.state.level != this.state.shownLevel) {
            this.modes.removeMode(this.state.shownLevel);
            this.state.resetCursor();
            this.state.shownLevel = this.state.level;
            this.mode = this.modes.getMode(this.state.level);
            this.views.getView(this.state.shownLevel).onEnter();
        }
        this.mode.onEnter();
        this.views.getView(this.state.shownLevel).update(this.state, this.session);
        this.mode.onUpdate();
    }

    public final synchronized void onKey(final int key) {
        if (this.mode != null) {
            this.mode.onKey(key);
        }
    }

    public final void release() {
        Game.instance = null;
    }
}
