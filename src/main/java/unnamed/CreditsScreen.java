package unnamed;

import javax.microedition.lcdui.Graphics;

//
// State for the credits scroll sequence.
//
// Scrolls credits text upward within a clipped viewport region,
// stopping when all lines have been displayed.
public final class CreditsScreen extends BaseScreen
{
    // Cumulative vertical scroll position.
    private int scrollY;

    public CreditsScreen() {}

    // Starts the scroll just below the view when step is 1.
    public final void update(GameState state, GameSession session)
    {
        // Other step values keep the current scroll position.
        if (state.step == 1)
            this.scrollY = Config.viewTop + Config.viewHeight;
    }

    // Renders the credits scroll screen.
    //
    // Draws the dialog frame and the scrolling credits text lines.
    public final void paint(Graphics g)
    {
        super.translateToCenter(g);
        super.tileBackground(g);
        super.drawDialogFrame(g);
        BaseScreen.setDesignClip(g);
        this.drawCredits(g);
    }

    // Renders the scrolling credits text.
    //
    // Draws the visible lines left-aligned inside the clipped view and
    // scrolls up by 4 pixels until the last line is in view.
    private final void drawCredits(Graphics g)
    {
        g.setColor(16777215);
        g.drawString("開發團隊", getCenterX(), Config.viewTop,
                     Graphics.HCENTER | Graphics.BOTTOM);
        // The clip stops one lineGap above the view bottom, and its width is fixed at 156.
        g.setClip(Config.viewLeft, Config.viewTop, 156,
                  Config.viewHeight - Config.lineGap);
        for (int i = 0; i < Config.creditNames.length; i++)
        {
            // Skips lines whose bottom edge is still above viewTop.
            if (this.scrollY + (i + 1) * Config.lineGap >= Config.viewTop)
            {
                // Lines only go lower as i grows, so the first line starting below the view ends
                // the loop.
                if (this.scrollY + i * Config.lineGap
                    > Config.viewTop + Config.viewHeight)
                    break;
                g.drawString(Config.creditNames[i], Config.viewLeft,
                             this.scrollY + i * Config.lineGap,
                             Graphics.TOP | Graphics.LEFT);
            }
        }
        // Scrolls 4 px per paint until the list's end, taken as length + 1 lines, fits inside the
        // view.
        if (this.scrollY + (Config.creditNames.length + 1) * Config.lineGap
            > Config.viewTop + Config.viewHeight)
            this.scrollY -= 4;
        BaseScreen.setDesignClip(g);
    }
}
