package unnamed;

import java.util.Hashtable;

public final class ModelFactory {

    private Hashtable cache;

    public ModelFactory() {
        cache = new Hashtable();
    }
    public final GameMode getModel(int level) {
        GameMode model;
        // Keys are the decimal string of level. The same instance is returned until removeModel
        // drops it.
        if ((model = (GameMode)cache.get(""+level)) == null) {

            switch (level)
            {
                case 0:
                    model = new LogoScene();
                    break;
                case 1:
                    model = new StageOneScene();
                    break;
                case 2:
                    model = new StageTwoScene();
                    break;
                case 3:
                    model = new OthelloGame();
                    break;
                case 4:
                    model = new GameController();
                    break;
                case 5:
                    model = new SettingsMode();
                    break;
                case 6:
                    model = new MainMenuMode();
                    break;
                case 7:
                    model = new StageThreeScene();
                    break;
                case 8:
                    model = new EndMenuState();
                    break;
                case 9:
                    model = new ModeSelectState();
                    break;
                
                case 13:
                    model = new NicknameScreen();
                    break;
                
                case 14:
                    model = new RoundModel();
                    break;
                // Only the listed levels build a model. Others, such as 10 to 12, leave model
                // null.
                default:
                    System.out.println("model null");
                    break;
            }
            if (model != null) {
                cache.put(""+level, model);
            }
        }
        return model;
    }
    
    /**
     * The next getModel for this level constructs a fresh instance with constructor-initial state.
     */
    public final void  removeModel(int level)
    {
        cache.remove(""+level);
    }
  
}
