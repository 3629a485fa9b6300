/*
 * Shows either the list of infoNames with a highlighted cursor or a scrolling text page, chosen by
 * page. update copies chosenEntry and cursorIndex from the state, reloads items on a loadPage
 * request and scrolls on nextPage. It reports in state.drawn whether the last line fits. scrollY
 * is shared by both views. loadPage resets it to viewTop, and drawEntries moves it in steps of
 * viewBottom.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends BaseScreen {
    private byte cursor;
    private byte page;

    private int scrollY;
    private String[] items;
    /**
     * The field initialiser reads Config when the screen is constructed, so this value is fixed at
     * that time.
     */
    private int visibleHeight = Config.viewHeight - Config.lineGap;

    public final void paint(Graphics g) {
    	super.translateToCenter(g);
        super.tileBackground(g);
        super.drawDialogFrame(g);

        BaseScreen.setDesignClip(g);

        // Page -1 is the list of info entries with a cursor. Any other page shows the text page
        // for that entry.
        if (this.page == -1) {
            this.drawEntries(g);
            return;

        } else {
            this.drawPage(g);
            return;
        }

    }

    public final void update(GameState state, GameSession session) {

        // On a loadPage request the scroll returns to the top and the items are reloaded once.
        // drawn reports whether the whole page already fits.
        if (state.loadPage) {
            state.loadPage = false;

            this.scrollY = Config.viewTop; // For drawPage
            state.drawn = this.loadItems(state.chosenEntry, state);

        }

        // Copied every update so paint works only from these fields.
        this.page = state.chosenEntry;
        this.cursor = state.cursorIndex;

        // Each nextPage flag scrolls one page further. drawn becomes true once the last line fits.
        if (state.nextPage) {
            state.nextPage = false;
            state.drawn = this.scrollToItem(midpointY(Config.viewHeight), this.items.length);
        }
    }

    /**
     * Cases 3 and 4 pick one story at random through state.nextRandom. Any other page, including
     * -1, falls to infoNames. The result is whether a row at index items.length still starts at or
     * above the midpoint.
     */
    private boolean loadItems(byte page, GameState state) {
        switch (page) {
            case 0:
                this.items = GameConstants.introTexts;
                break;

            case 1:
                this.items = GameConstants.othelloRules;
                break;

            case 2:
                this.items = GameConstants.gomokuRules;
                break;

            case 3:
                this.items = GameConstants.othelloStories[state.nextRandom(GameConstants.othelloStories.length)];
                break;

            case 4:
                this.items = GameConstants.gomokuStories[state.nextRandom(GameConstants.gomokuStories.length)];
                break;
            case 5:
                this.items = GameConstants.serviceTexts;
                break;
            default:
                this.items = GameConstants.infoNames;
                break;
        }
        return isItemVisible(midpointY(Config.viewHeight), this.items.length);
    }

    private void drawPage(Graphics g) {
        BaseScreen.setDesignClip(g); // -> reset or say "retrieve" layout view

        g.drawString( GameConstants.infoNames[this.page], this.getCenterX(), Config.viewTop, Graphics.HCENTER | Graphics.BOTTOM);
        g.setClip(Config.viewLeft, Config.viewTop, 156, this.visibleHeight);
        for (int i = 0; i < this.items.length; ++i) {
            // Lines scrolled above viewTop are skipped. The loop stops at the first line below the
            // midpoint, because later lines lie lower still.
            if (this.scrollY + i * g.getFont().getHeight() >= Config.viewTop) {
                if (this.scrollY + i * g.getFont().getHeight() > midpointY(Config.viewHeight)) {
                    break;
                }

                // For example, scrollY 20, a 14-pixel font and i = 3 put the line at y 62.
                g.drawString(this.items[i], Config.viewLeft, this.scrollY + i * g.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
            }
        }

        BaseScreen.setDesignClip(g);
    }

    /**
     * The first loop moves the list down by viewBottom while the cursor row starts above viewTop.
     * The second moves it up while the row's bottom lies below the midpoint.
     */
    private void drawEntries(Graphics g) {
        super.translateToCenter(g);
    	
		boolean visible = false;
		while (!visible) {
			if (this.scrollY + this.cursor * Config.lineGap < Config.viewTop) {
				this.scrollY += Config.viewBottom;
			} else {
				visible = true;
			}
		}
		visible = false;
		while (!visible) {
			if (this.scrollY + (this.cursor + 1) * Config.lineGap > midpointY(Config.viewHeight)) {
				this.scrollY -= Config.viewBottom;
			} else {
				visible = true;
			}
		}
        int scrollHeight = this.scrollY;
        g.drawString("遊戲說明",this.getCenterX(), Config.viewTop, Graphics.HCENTER | Graphics.BOTTOM);
        g.setClip(Config.viewLeft, Config.viewTop, 156, this.visibleHeight);


        g.setColor(32896);
        // The highlight is only as wide as the text of the entry under the cursor.
        g.fillRect(Config.viewLeft,
                this.scrollY + this.cursor * Config.lineGap,
                g.getFont().stringWidth(GameConstants.infoNames[this.cursor]),
                Config.lineGap);
        g.setColor(255, 255, 255);
        // Every entry is drawn, and the clip set above hides those outside the window.
        for (int k = 0; k < GameConstants.infoNames.length; ++k) {
            g.drawString(GameConstants.infoNames[k], Config.viewLeft, scrollHeight, Graphics.TOP | Graphics.LEFT);
            scrollHeight += Config.lineGap;
        }

        BaseScreen.setDesignClip(g);

    }

    /**
     * If the last row, less viewBottom, already ends within the viewport, scrollY snaps so that
     * the rows end at the viewport and the result is true. Otherwise it scrolls up one step and
     * the result is false. For example, viewport 150, lineGap 14 and index 10 give targetY 150 -
     * 154 = -4.
     */
    private boolean scrollToItem(int viewportHeight, int index) {
        int targetY = viewportHeight - (index + 1) * Config.lineGap;
        
        int lastVisibleY = scrollY + (index * Config.lineGap - Config.viewBottom);
        if (lastVisibleY <= viewportHeight) {
            this.scrollY = targetY;
            return true;
        }
        
        this.scrollY -= Config.viewBottom;
        return false;
    }
    
    private boolean isItemVisible(int viewportHeight, int index) {
        // The row's top y, found from scrollY and lineGap, must be at or above viewportHeight.
        int itemY = scrollY + index * Config.lineGap;
        if (itemY <= viewportHeight) {
            return true;
        }
        
        return false;
    }
}
