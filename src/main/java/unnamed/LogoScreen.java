/*
 * Paints a white screen with a centred logo and uses the font captured by paint to derive the
 * shared layout values in Config, then loads help texts. onEnter clears the logo and font, so
 * layout setup waits for the next paint to capture a font again. While step is 3 and more than
 * 1500 ms have elapsed, it swaps the logo image once and plays a sound.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Layout setup waits until paint has captured a font. update runs it once, when step is 0,
 * and then sets step to 1.
 */
public final class LogoScreen extends BaseScreen {
    private boolean secondLogoShown = false;
    private Font font;

    public final void paint(Graphics g) {
        if (this.font == null) {
            this.font = g.getFont();
        }

        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getScreenWidth(), getScreenHeight());

        // The image is centred on the screen.
        g.drawImage(this.resources.getWgLogo(), getScreenWidth() / 2, getScreenHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public final void update(GameState state, GameSession session) {
        if (state.step == 0 && this.font != null) {

            Config.lineGap = (byte) this.font.getHeight();
            HelpTextLoader loader = new HelpTextLoader(this.font, 156);

            // Integer division then multiplication rounds viewHeight down to whole text lines,
            // e.g. 100 with a 14-pixel font gives 7 * 14 = 98.
            Config.viewHeight = (short) (Config.viewHeight / this.font.getHeight() * this.font.getHeight());
            Config.viewBottom = (short) (Config.viewHeight - this.font.getHeight());
            Config.viewTop = (short) (centeredDesignY(Config.viewHeight) + this.font.getHeight());
            // 156 is the text column width, also given to the loader and used as the clip width in
            // MenuScreen.
            Config.viewLeft = (short) centeredDesignX(156);

            Config.menuHeight = (short) (Config.lineGap * GameConstants.gameMenuNames.length);
            Config.menuWidth = (short) (this.font.stringWidth(GameConstants.gameMenuNames[0]) + 10);

            // The letter image holds 26 glyphs side by side, so a 260-pixel-wide image gives
            // letterWidth 10.
            Config.letterWidth = (byte) (this.resources.getLetters()[0].getWidth() / 26);
            Config.letterHeight = (byte) this.resources.getLetters()[0].getHeight();

            loader.loadTexts();

            state.step = 1;

        } else if (state.step == 3 && !this.secondLogoShown && session.elapsed > 1500) {
            // The flag is set first because step stays 3, and without it the swap and sound would
            // repeat every update.
            this.secondLogoShown = true;
            this.resources.setWgLogo("/picture/ciao_logo.png");
            SoundPlayer.getInstance().playOnce("/bgm/logo2.wav", "audio/x-wav");
        }
    }

    public final void onEnter() {
        this.resources.setWgLogo(null);
        this.font = null;
    }
}
