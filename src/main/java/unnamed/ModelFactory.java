package unnamed;

import java.util.Hashtable;

public final class ModelFactory {

    private Hashtable cache;

    public ModelFactory() {
        cache = new Hashtable();
    }
    public final GameMode getMode(int level) {
        GameMode mode;
        // Keys are the decimal string of level. The same instance is returned until removeMode
        // drops it.
        if ((mode = (GameMode)cache.get(""+level)) == null) {

            switch (level)
            {
                case 0:
                    mode = new LogoScene();
                    break;
                case 1:
                    mode = new StageOneScene();
                    break;
                case 2:
                    mode = new StageTwoScene();
                    break;
                case 3:
                    mode = new OthelloGame();
                    break;
                case 4:
                    mode = new GameController();
                    break;
                case 5:
                    mode = new SettingsMode();
                    break;
                case 6:
                    mode = new MainMenuMode();
                    break;
                case 7:
                    mode = new StageThreeScene();
                    break;
                case 8:
                    mode = new EndMenuState();
                    break;
                case 9:
                    mode = new ModeSelectState();
                    break;
                
                case 13:
                    mode = new NicknameScreen();
                    break;
                
                case 14:
                    mode = new RoundModel();
                    break;
                // Only the listed levels build a mode. Others, such as 10 to 12, leave mode
                // null.
                default:
                    System.out.println("model null");
                    break;
            }
            if (mode != null) {
                cache.put(""+level, mode);
            }
        }
        return mode;
    }
    
    /**
     * The next getMode for this level constructs a fresh instance with constructor-initial state.
     */
    public final void  removeMode(int level)
    {
        cache.remove(""+level);
    }
  
}
