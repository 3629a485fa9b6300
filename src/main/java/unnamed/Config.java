package unnamed;

// Layout constants and shared data tables used by the screens.
public final class Config
{
	
    // The in-game menu's size; LogoScreen sets it from the font.
    public static  short menuWidth        = 160;
    public static  short menuHeight       = 100;
    
    // View bounds.
    public static  short viewLeft         = 0;
    /**
     * Has no initializer and stays 0 until assigned.
     */
    public static  short viewBottom;
    public static  short viewTop          = 0;
    public static  short viewHeight       = 160;
	
    // Pixel spacing between consecutive credit lines.
    public static byte   lineGap;
    
	//長寬參數
    public static byte 	 letterHeight;
    /**
     * Like letterHeight and lineGap, this starts at 0, so any size computed as a multiple of
     * letterWidth is 0 until letterWidth is assigned.
     */
    public static byte 	 letterWidth;

    public static final byte[] cheerFrames =
    {
        1, 3, 4, 3, 0, 11, 10, 6, 7, 6, 5, 9, 8, 9, 5, 6, 7, 5, 9, 8, 9, 3, 4, 0, 2, 2
    };
    
    /**
     * Ten entries fall from 110 to 30 in steps of 20, then rise back symmetrically.
     */
    public static final byte[] walkPositions = {110, 90, 70, 50, 30, 30, 50, 70, 90, 110};
    
    public static final byte[] frameIndices = {0,1,2};
    
    /**
     * Five entries, 9 apart, descending from 37 to 1.
     */
    public static final byte[] slotPositions = {37, 28, 19, 10, 1};
    
    // Credits text lines displayed in the credits scene.
    public static final String[] creditNames = {
            "企劃人員","Hobart","Ollie","Ty","ZQ","Breezy",
            "Amos","美術人員","Dov","Paloma","Wren",
            "Ned","Ines","Farrow","程式人員","Lucian",
            "Xyp","Rio","Milo","Hugo","Penwick",
            "Otto","Marlowe","Quill","Greyfield","Tavi",
            "音樂製作","Nuvola","Sawyer","Jory","Emory","Tessa",
            "行銷人員","Fizz","Colt","Juno","Ada","Pip","Radish",
            "測試人員","Abel","YuHan"
            };
    
    // User-facing labels for game scoring display.
    public static final String[] scoreLabels =  { "勝子數", "用子數" };
    
	
}
