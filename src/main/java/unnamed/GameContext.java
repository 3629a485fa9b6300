package unnamed;

// GameContext: holds the shared GameCanvas instance.
public final class GameContext
{

    /**
     * Each GameContext builds its own new GameCanvas.
     */
    public GameCanvas canvas = new GameCanvas();

    public GameContext()
    {

    }
}
