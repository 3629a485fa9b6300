package unnamed;

public final class GameConstants {
    /**
     * The last entry of each menu is the back item, because maxIndex is length - 1. Indices 0 to 2
     * here match chosenEntry and the store names in ModeSelectState.
     */
    public static final String[] modeNames = new String[] {"黑白棋8*8","黑白棋10*10","五子棋","返回"};
    /**
     * Indices 0 to 5 match the cases in MenuScreen.loadItems, and infoNames[page] is drawn as the
     * page title.
     */
    public static final String[] infoNames = new String[] {"背景故事","黑白棋說明", "五子棋說明", "黑白棋故事", "五子棋故事", "客服資訊", "返回首頁"};
    public static final String[] settingsNames = new String[] { "音樂", "動畫", "返回" };
    public static final String[] levelNames = new String[]{"入門區","進階區","專家區","返回"};
    public static final String[] sizeNames = new String[] {"8*8","10*10"};
    /**
     * LogoScreen derives menu sizes from this entry count and the width of the first entry.
     */
    public static final String[] gameMenuNames = new String[] {"使用絕招","觀看玩法","動畫:","回主選單","關閉選單"};
    public static final String[] endMenuNames = new String[] {"再次挑戰","回首頁"} ;
    public static final String[] toggleNames = new String[] {"開","關"};
    public static final String[] confirmNames = new String[] { "確定", "取消" };
	
	  	
    public static final Cycler cursor = new Cycler((byte) 3);
    public static final byte[][] bearFrames = new byte[][]{ { 2 ,0, 1 },  { 3, 4 },  { 5, 6 },  { 7, 8 } };
    /**
     * These are null here. MenuScreen indexes them, so they must be filled before an info page
     * opens.
     */
    public static String[][] othelloStories;

    public static String[][] gomokuStories;
    public static byte[] rowDeltas = { 0,0,1,1,-1,-1 };


    public static byte[] sideFlags = {
        1, 1, 1, 1,
        0, 0, 1, 1
    };
    public static byte[] cornerFlags = {
        1, 1, 0, 0,
        1, 1, 1, 1
    };
    public static byte[] pieceRows = {
        0, 0, 0, 0, 1, -1, -2, -1
    };
    public static byte[] pieceCols = {
        0, 0, 1, -1, -2, -1, 0, 0
    };


    public static String[] introTexts;
    public static String[] othelloRules;
    public static String[] gomokuRules;
    public static String[] serviceTexts;
    
    public static String[][] hintPages;
}
