package unnamed;

import javax.microedition.lcdui.Graphics;

//
// Screen for entering a player nickname with character selection columns.
//
public final class NameEntryScreen extends BaseScreen
{
    private byte[] name;
    private int    slot;
    private byte   side;
    private boolean cursorBlink = false;

    public NameEntryScreen() {}

    // Copies the current column values and cursor position
    // from the game session and state.
    public final void update(GameState state, GameSession session)
    {
        // This holds the session's row array itself, not a copy, so later changes to that row show
        // on the next paint.
        this.name = session.getNames()[session.userSide];
        this.slot = state.cursorIndex;
        this.side = session.userSide;
    }

    // Renders the name entry screen.
    //
    // Draws the dialog frame with the nickname title and
    // the character selection columns.
    public final void paint(Graphics g)
    {
        super.translateToCenter(g);
        super.tileBackground(g);
        super.drawDialogFrame(g);
        g.drawString("輸入暱稱", getCenterX(), Config.viewTop,
                     Graphics.HCENTER | Graphics.BOTTOM);
        this.drawNameSlot(g);
    }

    // Draws the character selection columns for name entry.
    //
    // For an active slot below 3, also draws its selected character
    // and a blinking underline cursor.
    private final void drawNameSlot(Graphics g)
    {
        int startX = this.centeredDesignX(Config.letterWidth * 5);
        super.drawFrames(g, startX, this.getCenterY(), Config.letterWidth * 2,
                         this.name, this.side, this.slot);
        // Each column is two units wide; with letterWidth 10 and slot 2, slotX is startX + 40.
        int slotX = startX + this.slot * 2 * Config.letterWidth;
        // Slot 3 and above draws only the frames, with no selected character and no cursor.
        if (this.slot < 3)
        {
            g.setClip(slotX, this.getCenterY(), Config.letterWidth,
                      resources.getLetters()[this.side].getHeight());
            // The strip shifts left by value × unit so that frame shows through the one-unit clip;
            // value 3 with letterWidth 10 shifts it 30 px.
            g.drawImage(resources.getLetters()[this.side],
                        slotX - this.name[this.slot] * Config.letterWidth,
                        this.getCenterY(), Graphics.TOP | Graphics.LEFT);
            BaseScreen.setDesignClip(g);
            if (this.cursorBlink)
            {
                g.fillRect(slotX, this.getCenterY() +
                    resources.getLetters()[this.side].getHeight(),
                    Config.letterWidth, 3);
            }
            // Toggles on every paint, so the underline appears on alternate frames.
            this.cursorBlink = !this.cursorBlink;
        }
    }
}
