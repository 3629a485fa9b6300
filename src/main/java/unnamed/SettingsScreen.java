package unnamed;

import javax.microedition.lcdui.Graphics;

// The settings list: music and animation, each followed by its on or off label, then back.
public final class SettingsScreen extends BaseScreen {

    private byte selectedIndex;
    private String[] rows = new String[GameConstants.settingsNames.length];

    public final void paint(Graphics g) {
        drawList(g, "設定", this.rows, this.selectedIndex);
    }

    public final void update(GameState state, GameSession session) {
        this.selectedIndex = state.cursorIndex;
        for (int i = 0; i < this.rows.length; ++i) {
            this.rows[i] = GameConstants.settingsNames[i];
            // flags[0] is the music and flags[1] the animation.
            if (i < 2) {
                this.rows[i] += GameConstants.toggleNames[state.getFlags()[i] ? 0 : 1];
            }
        }
    }
}
