package unnamed;

import java.util.Hashtable;

public final class ViewCache {

    private Hashtable cache = new Hashtable();

    /**
     * Each view is made on its first request and kept, so MenuScreen, which reads the text layout
     * when it is made, is built only after the logo has set it.
     */
    public final synchronized BaseScreen getView(int level) {
        BaseScreen view;
        if ((view = (BaseScreen) cache.get("" + level)) == null) {
            switch (level) {
                case 0:
                    view = new LogoScreen();
                    break;
                case 1:
                case 2:
                    view = new MainMenuScreen();
                    break;
                case 3:
                case 4:
                    view = new BearGameScreen();
                    break;
                case 5:
                    view = new SettingsScreen();
                    break;
                case 6:
                    view = new MenuScreen();
                    break;
                case 7:
                    view = new DifficultyMenu();
                    break;
                case 8:
                    view = new ResultView();
                    break;
                case 9:
                    view = new RankingScreen();
                    break;
                case 13:
                    view = new NameEntryScreen();
                    break;
                case 14:
                default:
                    view = new CreditsScreen();
                    break;
            }
            cache.put("" + level, view);
        }
        return view;
    }
}
