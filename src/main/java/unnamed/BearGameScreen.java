/*
 * Renders one board-game screen on a fixed design area: background, an info bar with player names,
 * three-digit scores and animated bear figures, the board with pieces, move marks and a hand
 * cursor, and a column-and-row cell counter. update copies game and session state into fields and
 * turns one-shot requests into scene starts and help-page scrolls, reporting back through
 * state.drawn. paint draws the layers back to front, then plays the round scene at step 2 or the
 * result scene at step 4, and finally the hint dialog, menu or help text on top. The animation
 * fields (animStep, animTimer, walkAnim, fallAnim, slideX, the countdowns) are advanced inside
 * paint, so each paint moves an animation by one frame. paint draws nothing while step is 0, which
 * is its value until the first update.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

//////////////螢幕
public final class BearGameScreen extends BaseScreen {
	/**
	 * Draws the game screen: board, score bars, bears, the round and result animations, and the
	 * menu, hint and help overlays. update copies every field it needs from GameState and
	 * GameSession; paint only reads them and advances the animation counters.
	 */
	private byte userSide;
	/**
	 * Side whose turn it is; together with otherSide it indexes the two bearSprites, and the round
	 * scenes draw this side's images.
	 */
	private byte sideToMove;
	/**
	 * Per-side scores; drawInfoBar shows counts[0] and counts[1] as three digits each, so only the
	 * last three digits of a value appear.
	 */
	private int[] counts;
	/**
	 * One glyph sequence per side; drawInfoBar right-aligns sequence 0 and left-aligns sequence 1,
	 * using each array's length times letterWidth.
	 */
	private byte[][] names;
	private byte[][] board;
	/**
	 * Alternates the walking bear between the two halves of each two-frame strip in
	 * drawSlideScene.
	 */
	private Cycler walkAnim;
	/**
	 * Drives the doll drop in drawBearScene: row holds the falling doll's y and phase the bounce
	 * stage after landing, then the word-picture timing in stage 2.
	 */
	private Cycler fallAnim;
	/**
	 * Cursor over whichever position or frame table the current stage uses. A null data array
	 * means the stage has not loaded its table yet; startScene and each stage's end null it so the
	 * next stage can start fresh.
	 */
	private RingCursor animTimer;
	private RingCursor[] bearSprites;
	/**
	 * Stage within the running scene. Each stage method increments it itself when done, and the
	 * scene method returns true once it passes the last stage.
	 */
	private byte animStep;
	/**
	 * Copy of state.step: 0 draws nothing, 1 is setup in update, 2 plays the round scene, 4 the
	 * result scene, and 3 and 5 show the hand selector.
	 */
	private byte step;
	private byte boardSize;
	/**
	 * Starts true so that state.drawn reports "finished" before any scene has been requested.
	 */
	private boolean sceneDone;
	/**
	 * Set to 3 at setup; counts down through result stage 3, then toggles between 0 and 1 in stage
	 * 4 to flip the tile row.
	 */
	private byte countdown;
	private byte gameKind;
	/**
	 * Set to 3 when the last doll lands, counted down in bear-scene stage 2 to time the word
	 * pictures, then toggled in stage 3.
	 */
	private byte fallIndex;
	/**
	 * Y at which the current doll stops: band top plus the current entry of slotPositions.
	 */
	private int targetY;
	/**
	 * Current backdrop width, moved in steps of 20 between 0 and 120 by slideIn and slideOut.
	 */
	private int slideX;
	/**
	 * Set to 6 at setup; counts the frames of the losing pose, then toggles 0 and 1 while sliding
	 * out.
	 */
	private byte countdownMax;
	/**
	 * Number of dolls dropped in the round scene, derived in startScene from lastMoveScore; it
	 * also indexes getWords().
	 */
	private int dollCount;
	/**
	 * Counts 4 down to 0 between bear sprite advances and sets the bob offset of the bears' lower
	 * layer.
	 */
	private byte frameTick;
	private int lastMoveScore;
	private String result;
	private int elapsed;
	private boolean gameOver;
	/**
	 * Left and right edges of the visible slide window used by setClipRange. Both start at 0, so
	 * setClipRange clips to zero width until a slide sets them.
	 */
	private int clipLeft;
	private int clipRight;
	/**
	 * Head of a linked list of Point cells followed through next; drawCursors marks each one.
	 */
	private Point validMoves;
	private byte otherSide;
	private byte cursorIndex;
	private boolean menuOpen;
	private boolean animationOn;
	private byte specialMove;
	private String[] helpLines;
	private int helpScrollY;
	private byte chosenEntry;
	private boolean hintOpen;
	/**
	 * Point candidates from state.getCandidates(); empty means the hint dialog shows its
	 * no-position message instead of the confirm labels.
	 */
	private Vector hintCells;
	/**
	 * Cell pitch, board origin and piece inset, all set by layoutBoard for the board size fixed at
	 * setup.
	 */
	private int cellSize;
	private int boardX;
	private int boardY;
	private int cellPad;
	/**
	 * Cycles 0 to 3 on each drawBlinker call; frame 3 moves the hand to its other height.
	 */
	private int blinkFrame;

	/**
	 * Leaves slideX, animStep and the other counters at their default 0, so the first scene starts
	 * from an empty backdrop.
	 */
	public BearGameScreen() {
		sceneDone = true;
		clipLeft = 0;
		clipRight = 0;
		walkAnim = new Cycler((byte) 2);
		fallAnim = new Cycler((byte) 3);
		animTimer = new RingCursor();
		bearSprites = new RingCursor[] { new RingCursor(), new RingCursor() };
	}

	public final void paint(Graphics graphics) {
		if (this.step == 0)
			return;
		this.translateToCenter(graphics);
		// Layers are painted back to front, so each later call covers the earlier ones:
		// background, info bar, board, menu strip, counter, then scenes and overlays.
		this.tileBackground(graphics);
		this.drawInfoBar(graphics);
		this.drawBoard(graphics);
		// This value is half of the left menu image's width. The image is a two-frame strip;
		// userSide picks the frame, and the BOTTOM | LEFT anchor sets its bottom-left at the design
		// height.
		int frameWidth = resources.getLeftMenu().getWidth() / 2;
		graphics.setClip(0, getDesignHeight() - resources.getLeftMenu().getHeight(), frameWidth, resources.getLeftMenu().getHeight());
		// Worked example: if the strip were 80 px wide, frameWidth is 40, and userSide 1 draws it
		// 40 px left so its second half falls inside the clip.
		graphics.drawImage(resources.getLeftMenu(), -this.userSide * frameWidth, getDesignHeight(), Graphics.BOTTOM | Graphics.LEFT);
		// Restores the full design clip after each clipped draw so the next layer is not trimmed
		// by the previous rectangle.
		BaseScreen.setDesignClip(graphics);
		this.drawCounter(graphics);
		// The scene's return value becomes sceneDone, which update passes on through
		// state.drawn.
		if (this.step == 2)
			this.sceneDone = this.gameKind == 0 ? this.drawIntroPhase(graphics) : this.drawBearScene(graphics);
		// The pointing-hand prompt appears only after the result scene reports it has finished.
		if (this.step == 4 && this.result != null) {
			this.sceneDone = this.drawResultScene(graphics);
			if (this.sceneDone)
				this.drawBlinker(graphics);
		}
		// The hint dialog takes precedence over the menu. chosenEntry 1 shows the help text instead
		// of the menu.
		if (this.hintOpen) {
			this.drawHintDialog(graphics);
			return;
		}
		if (!this.menuOpen)
			return;
		if (this.chosenEntry != 1) {
			this.drawMenu(graphics);
			return;
		}
		this.drawHelpText(graphics);
	}

	public final void update(GameState state, GameSession session) {
		// Must be copied before startScene below, which derives dollCount from it.
		this.lastMoveScore = state.lastMoveScore;
		this.cursorIndex = state.cursorIndex;
		this.specialMove = state.specialMove;
		this.chosenEntry = state.chosenEntry;
		this.hintOpen = state.hintOpen;
		this.hintCells = state.getCandidates();
		// The board size is passed to resources only while tableImage is still null, so later size
		// changes do not reach resources.
		if (resources.tableImage == null)
			resources.setBoardSize(state.size);
		// Step 1 is setup: boardSize and gameKind are copied only here, so they stay fixed for the
		// rest of the game, and layoutBoard reads resources.tableImage, which must be non-null by
		// then.
		if (state.step == 1) {
			this.boardSize = state.size;
			this.gameKind = state.gameKind;
			this.countdown = 3;
			this.countdownMax = 6;
			this.layoutBoard();
		} else if (state.step == 2 || state.step == 4) {
			// sceneRequested is a one-shot trigger. It is cleared here so the round animation
			// restarts once per request, and state.drawn then reports whether the scene has
			// finished.
			if (state.sceneRequested) {
				this.startScene();
				state.sceneRequested = false;
				this.sceneDone = false;
			}
			// sceneDone was set by the most recent paint, so state.drawn lags the screen by one
			// paint.
			state.drawn = this.sceneDone;
		}
		if (state.loadPage) {
			state.loadPage = false;
			if (this.gameKind == 0)
				this.helpLines = GameConstants.othelloRules;
			else
				this.helpLines = GameConstants.gomokuRules;
			// With helpScrollY at viewTop the test reduces to lines times lineGap below
			// viewHeight; for example 10 lines with a 12 px gap fit when viewHeight exceeds 120,
			// and drawn becomes true.
			this.helpScrollY = Config.viewTop;
			if (this.helpScrollY + this.helpLines.length * Config.lineGap < Config.viewTop
					+ Config.viewHeight)
				state.drawn = true;
			else
				state.drawn = false;
		}
		// Each request scrolls up by viewBottom. helpLines is read here, so an earlier loadPage
		// request must have set it.
		if (state.nextPage) {
			state.nextPage = false;
			// After each scroll, drawn turns true once the bottom of the last line has moved above
			// the view's bottom edge, which marks the last page.
			this.helpScrollY -= Config.viewBottom;
			if (this.helpScrollY + this.helpLines.length * Config.lineGap < Config.viewTop + Config.viewHeight)
				state.drawn = true;
			else
				state.drawn = false;
		}
		// These fields are refreshed on every update, so paint always shows the state as of the
		// last update call.
		this.validMoves = state.validMoves;
		// Assumes session.sideToMove is 0 or 1, so the two players index bearSprites as 0 and 1.
		this.otherSide = (byte) (session.sideToMove ^ 1);
		this.userSide = session.userSide;
		this.counts = session.counts;
		this.names = session.getNames();
		this.board = state.getBoard();
		this.sideToMove = session.sideToMove;
		this.step = state.step;
		this.result = session.result;
		this.elapsed = session.elapsed;
		this.gameOver = state.gameOver;
		// Flag 1 picks which toggle label follows menu item 2 in drawMenu.
		this.animationOn = state.getFlags()[1];
		this.menuOpen = state.menuOpen;
		// Runs last because it reads step, elapsed, gameOver, sideToMove and otherSide copied just
		// above.
		this.updateBearFrames();
	}

	private void startScene() {
		// Nulling the table makes the first scene stage load its own table on the next paint, and
		// animStep 0 restarts at slideIn.
		this.animTimer.data = null;
		this.animStep = 0;
		// Examples: lastMoveScore 3 gives 3 dolls, 9 gives 5, and -2 gives 2 through Math.abs.
		this.dollCount = this.lastMoveScore > 4 ? 5 : Math.abs(this.lastMoveScore);
	}

	private void drawInfoBar(Graphics graphics) {
		graphics.drawImage(resources.getInfoTable(), this.getCenterX(), 0, Graphics.HCENTER | Graphics.TOP);
		// The name glyphs are vertically centered in the info table image.
		int barY = (resources.getInfoTable().getHeight() - Config.letterHeight) / 2;
		// midpointX(w) is the right edge and centeredDesignX(w) the left edge of a centered span
		// of width w, so side 0's name ends 4 px inside the table's right edge and side 1's name
		// starts 4 px inside its left edge.
		int[] xs = new int[] { this.midpointX(resources.getInfoTable().getWidth() - 8)
				- this.names[0].length * Config.letterWidth,
				this.centeredDesignX(resources.getInfoTable().getWidth() - 8) };
		for (int column = 0; column < this.names.length; ++column)
			super.drawFrames(graphics, xs[column], barY, Config.letterWidth, this.names[column], column,
					this.names[column].length);
		// The number strip holds ten digit frames side by side, so one digit is a tenth of its
		// width; each score uses three slots.
		int digitWidth = resources.getNumbers()[0].getWidth() / 10;
		int digitHeight = resources.getNumbers()[0].getHeight();
		int digitsWidth = digitWidth * 3;
		// The arrays are reused for the scores: side 0's digits start at the center and side 1's
		// end there, with each side's piece icon placed on the outer side of its digits.
		xs[0] = this.getCenterX();
		xs[1] = this.getCenterX() - digitsWidth;
		int digitY = (resources.getInfoTable().getHeight() - digitHeight) / 2;
		graphics.drawImage(resources.getInfoChess()[0], xs[0] + digitsWidth,
				(resources.getInfoTable().getHeight() - resources.getInfoChess()[0].getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(resources.getInfoChess()[1], xs[1], (resources.getInfoTable().getHeight() - resources.getInfoChess()[0].getHeight()) / 2,
				Graphics.TOP | Graphics.RIGHT);
		// Scores are drawn only in game kind 0 (Othello).
		if (this.gameKind == 0) {
			for (int player = 1; player >= 0; --player) {
				int value = this.counts[player];
				// Slot 2 is the least significant digit. Drawing the strip at slot x minus ones
				// times digitWidth puts that digit's frame in the clip; for example 47 shows 0, 4
				// and 7.
				for (int digit = 2; digit >= 0; --digit) {
					graphics.setClip(xs[player] + digit * digitWidth, digitY, digitWidth, digitHeight);
					int ones = value % 10;
					graphics.drawImage(resources.getNumbers()[player], xs[player] - (ones - digit) * digitWidth, digitY, Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
					value /= 10;
				}
			}
		}

		// Drawn after the info bar so the bears and the table image lie on top of it.
		this.drawBearSprites(graphics);
	}

	/**
	 * Picks each side's bear animation in priority order: step 3 with a score above 8000, then a
	 * step 3 loss, then step 2, otherwise idle. A sprite is reassigned and reset only when its
	 * data array differs by reference, so an animation already playing keeps its position.
	 */
	private void updateBearFrames() {
		if (this.step == 3 && this.elapsed > 8000) {
			if (this.bearSprites[this.otherSide].data != GameConstants.bearFrames[2]) {
				this.bearSprites[this.otherSide].data = GameConstants.bearFrames[2];
				this.bearSprites[this.otherSide].reset();
			}

			if (this.bearSprites[this.sideToMove].data != GameConstants.bearFrames[2]) {
				this.bearSprites[this.sideToMove].data = GameConstants.bearFrames[2];
				this.bearSprites[this.sideToMove].reset();
			}

			System.out.println(">8000");
			return;
		}

		if (this.step == 3 && this.gameOver) {
			if (this.bearSprites[this.sideToMove].data != GameConstants.bearFrames[1]) {
				this.bearSprites[this.sideToMove].data = GameConstants.bearFrames[1];
				this.bearSprites[this.sideToMove].reset();
			}

			if (this.bearSprites[this.otherSide].data != GameConstants.bearFrames[3]) {
				this.bearSprites[this.otherSide].data = GameConstants.bearFrames[3];
				this.bearSprites[this.otherSide].reset();
			}

			System.out.println("lose");
			return;
		}

		if (this.step == 2) {
			if (this.bearSprites[this.sideToMove].data != GameConstants.bearFrames[1]) {
				this.bearSprites[this.sideToMove].data = GameConstants.bearFrames[1];
				this.bearSprites[this.sideToMove].reset();
			}

			if (this.bearSprites[this.otherSide].data != GameConstants.bearFrames[3]) {
				this.bearSprites[this.otherSide].data = GameConstants.bearFrames[3];
				this.bearSprites[this.otherSide].reset();
			}

		} else {
			if (this.bearSprites[this.sideToMove].data != GameConstants.bearFrames[0]) {
				this.bearSprites[this.sideToMove].data = GameConstants.bearFrames[0];
				this.bearSprites[this.sideToMove].reset();
			}

			if (this.bearSprites[this.otherSide].data != GameConstants.bearFrames[0]) {
				this.bearSprites[this.otherSide].data = GameConstants.bearFrames[0];
				this.bearSprites[this.otherSide].reset();
			}

		}
	}

	private void drawBearSprites(Graphics graphics) {
		// The face strip holds nine frames; each side's sprite cursor picks one.
		int faceWidth = resources.getBoardBears()[0][2].getWidth() / 9;
		int faceHeight = resources.getBoardBears()[0][2].getHeight();
		// Index 0 places each layer right of the center and index 1 mirrors it to the left by
		// subtracting the layer's width.
		int[] faceX = new int[] { this.getCenterX() + 32, this.getCenterX() - 32 - faceWidth };
		int[] layer1X = new int[] { this.getCenterX() + 38, this.getCenterX() - 38 - resources.getBoardBears()[0][1].getWidth() };
		int[] layer0X = new int[] { this.getCenterX() + 66, this.getCenterX() - 66 - resources.getBoardBears()[0][0].getWidth() };
		int[] layer3X = new int[] { this.getCenterX() + 34, this.getCenterX() - 34 - resources.getBoardBears()[0][3].getWidth() };
		int bob;
		// The sprites advance when frameTick reaches 0, then it restarts at 4, so the faces change
		// every fifth paint.
		if (this.frameTick == 0) {
			this.bearSprites[this.sideToMove].advance();
			this.bearSprites[this.otherSide].advance();
			this.frameTick = 4;
		} else {
			--this.frameTick;
		}

		int tickPhase;
		// frameTick 0 to 2 gives a bob of -2 and 3 to 4 gives 0, moving only the lower layer drawn
		// at y 48.
		if ((tickPhase = this.frameTick / 3) == 0)
			bob = -2;
		else if (tickPhase == 1)
			bob = 0;
		else
			bob = 2;

		for (int side = 0; side < faceX.length; ++side) {
			graphics.drawImage(resources.getBoardBears()[side][0], layer0X[side], 48 + bob, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(resources.getBoardBears()[side][1], layer1X[side], 38, Graphics.TOP | Graphics.LEFT);
		}

		// The table image is drawn between the bears' back layers and their faces and front
		// layers, so it hides the lower parts of both bears.
		graphics.drawImage(resources.tableImage, this.getCenterX(), 50, Graphics.HCENTER | Graphics.TOP);

		for (int side = 0; side < faceX.length; ++side) {
			graphics.setClip(faceX[side], 25, faceWidth, faceHeight);
			graphics.drawImage(resources.getBoardBears()[side][2], faceX[side] - faceWidth * this.bearSprites[side].current(), 25,
					Graphics.TOP | Graphics.LEFT);
			BaseScreen.setDesignClip(graphics);
			graphics.drawImage(resources.getBoardBears()[side][3], layer3X[side], 46, Graphics.TOP | Graphics.LEFT);
		}

	}

	private void drawCounter(Graphics graphics) {
		// Shows the cursor cell as a letter frame for the column followed by a one-based row
		// number.
		graphics.drawImage(resources.getWhere(), 120, 199, Graphics.VCENTER | Graphics.LEFT);
		int digitWidth = resources.getWhere1().getWidth() / 10;
		// The letter strip holds 15 frames, one for each column of the largest board.
		int letterWidth = resources.getWhere2().getWidth() / 15;
		int x = 120 + resources.getWhere().getWidth();
		graphics.setClip(x, 0, letterWidth, this.getDesignHeight());
		graphics.drawImage(resources.getWhere2(), x - GameConstants.cursor.column * letterWidth, 199, Graphics.VCENTER | Graphics.LEFT);
		BaseScreen.setDesignClip(graphics);
		x += letterWidth;
		int digit;
		// A tens digit is drawn only for rows shown as 10 or more; for example row 11 shows "12"
		// and row 4 shows "5".
		if ((digit = (GameConstants.cursor.row + 1) / 10) != 0) {
			graphics.setClip(x, 0, digitWidth, this.getDesignHeight());
			graphics.drawImage(resources.getWhere1(), x - digit * digitWidth, 199, Graphics.VCENTER | Graphics.LEFT);
			BaseScreen.setDesignClip(graphics);
			x += digitWidth;
		}

		digit = (GameConstants.cursor.row + 1) % 10;
		graphics.setClip(x, 0, digitWidth, this.getDesignHeight());
		graphics.drawImage(resources.getWhere1(), x - digit * digitWidth, 199, Graphics.VCENTER | Graphics.LEFT);
		BaseScreen.setDesignClip(graphics);
	}

	private void layoutBoard() {
		// Sizes 8 and 10 center the pieces in cells spanning 120 px (8 by 15, 10 by 12). Any other
		// size leaves the previous layout values in place.
		switch (this.boardSize) {
		case 8:
			this.cellSize = 15;
			this.boardY = 50 + (resources.tableImage.getHeight() - this.cellSize * this.boardSize) / 2;
			// cellPad centers a piece image of infoChess[0]'s height inside a cell.
			this.cellPad = (this.cellSize - resources.getInfoChess()[0].getHeight()) / 2;
			this.boardX = this.centeredDesignX(this.cellSize * this.boardSize);
			break;
		case 10:
			this.cellSize = 12;
			this.boardY = 50 + (resources.tableImage.getHeight() - this.cellSize * this.boardSize) / 2;
			this.cellPad = (this.cellSize - resources.getInfoChess()[0].getHeight()) / 2;
			this.boardX = this.centeredDesignX(this.cellSize * this.boardSize);
			break;
		case 15:
			this.cellSize = 9;
			// Size 15 places pieces on grid points: the grid spans 14 gaps of 9 px (126 px) and
			// the origin moves back half a cell, 4 px, so pieces center on the lines.
			this.boardY = 50 + (resources.tableImage.getHeight() - this.cellSize * (this.boardSize - 1)) / 2
					- this.cellSize / 2;
			this.cellPad = (this.cellSize - resources.getInfoChess()[0].getHeight()) / 2;
			this.boardX = this.centeredDesignX(this.cellSize * (this.boardSize - 1)) - this.cellSize / 2;
		}

	}

	private void drawBoard(Graphics graphics) {
		BaseScreen.setDesignClip(graphics);

		// Both loops run to boardSize, so the board array must be at least that size in each
		// direction.
		for (byte row = 0; row < this.boardSize; ++row) {
			for (int col = 0; col < this.boardSize; ++col) {
				// -1 marks an empty cell; any other value indexes the info chess images.
				if (this.board[row][col] != -1)
					graphics.drawImage(resources.getInfoChess()[this.board[row][col]],
							this.boardX + col * this.cellSize + this.cellPad,
							this.boardY + row * this.cellSize + this.cellPad, Graphics.TOP | Graphics.LEFT);
			}
		}

		// The cursor marks use the same cell inset as the pieces.
		this.drawCursors(graphics, this.boardX + this.cellPad, this.boardY + this.cellPad, this.specialMove);
		if (this.step == 3 || this.step == 5)
			this.drawSelector(graphics, this.boardX, this.boardY);

	}

	private void drawBlinker(Graphics graphics) {
		int frameWidth = resources.getHand().getWidth() / 4;
		int frameHeight = resources.getHand().getHeight();
		// The prompt image is drawn with its bottom-left corner at (97, 210) and the hand is
		// placed above it.
		graphics.drawImage(resources.getPush(), 97, 210, Graphics.BOTTOM | Graphics.LEFT);
		int y = 210 - resources.getPush().getHeight() - frameHeight;
		if (this.blinkFrame > 2)
			y = this.getDesignHeight() - resources.getPush().getHeight() - frameHeight - 15;
		graphics.setClip(93, y, frameWidth, frameHeight);
		// The hand is drawn with no frame offset, so the clip shows only the strip's first frame;
		// blinkFrame changes only its height.
		graphics.drawImage(resources.getHand(), 93, y, Graphics.TOP | Graphics.LEFT);
		BaseScreen.setDesignClip(graphics);
		this.blinkFrame = (this.blinkFrame + 1) % 4;
	}

	private void drawCursors(Graphics graphics, int x, int y, byte style) {
		Point cell = null;
		// Marks are drawn only on the local player's turn and only in step 3. Style 1 marks every
		// hint candidate; otherwise the linked path from validMoves is drawn.
		if (this.sideToMove != this.userSide)
			return;
		if (this.step == 3)
			if (style == 1) {
				// Hint cells are offset by the board origin plus inset, the same as pieces, so a
				// mark covers the piece position.
				for (int index = 0; index < this.hintCells.size(); ++index) {
					cell = (Point) this.hintCells.elementAt(index);
					graphics.drawImage(resources.getBox2Second(), x + cell.col * this.cellSize, y + cell.row * this.cellSize,
							Graphics.TOP | Graphics.LEFT);
				}
			} else
				for (cell = this.validMoves; cell != null; cell = cell.next)
					graphics.drawImage(resources.getBox2First(), x + cell.col * this.cellSize, y + cell.row * this.cellSize, Graphics.TOP | Graphics.LEFT);

	}

	private void drawSelector(Graphics graphics, int x, int y) {
		int frameWidth = resources.getHand().getWidth() / 4;
		int frameHeight = resources.getHand().getHeight();
		// The hand's bottom sits at the cell's center and its left edge 10 px left of it; for
		// example column 2 with 15 px cells gives x + 27.
		int cursorX = x + (GameConstants.cursor.column * this.cellSize + this.cellSize / 2 - 10);
		int cursorY = y + (GameConstants.cursor.row * this.cellSize + this.cellSize / 2 - resources.getHand().getHeight());
		graphics.setClip(cursorX, cursorY, frameWidth, frameHeight);
		// cursor.phase picks the cursor frame. 0 shows frame 0 and never advances the cursor, 1
		// shows frame 1 for player 0 and frame 2 for player 1, and anything else shows frame 3.
		if (GameConstants.cursor.phase == 1)
			if (this.sideToMove == 0)
				graphics.drawImage(resources.getHand(), cursorX - 1 * frameWidth, cursorY, Graphics.TOP | Graphics.LEFT);
			else
				graphics.drawImage(resources.getHand(), cursorX - 2 * frameWidth, cursorY, Graphics.TOP | Graphics.LEFT);
		else if (GameConstants.cursor.phase == 0)
			graphics.drawImage(resources.getHand(), cursorX, cursorY, Graphics.TOP | Graphics.LEFT);
		else
			graphics.drawImage(resources.getHand(), cursorX - 3 * frameWidth, cursorY, Graphics.TOP | Graphics.LEFT);

		if (GameConstants.cursor.phase != 0)
			GameConstants.cursor.advance();
		BaseScreen.setDesignClip(graphics);
	}

	private boolean drawIntroPhase(Graphics graphics) {
		// Stages run slideIn, the walk, then slideOut; each stage method increments animStep
		// itself, and only stage 3 reports completion.
		switch (this.animStep) {
		case 0:
			this.slideIn(graphics);
			break;
		case 1:
			this.drawSlideScene(graphics);
			break;
		case 2:
			this.slideOut(graphics);
			break;
		default:
			return true;
		}

		return false;
	}

	private void drawBackdrop(Graphics graphics, int width) {
		int left = this.centeredDesignX(width);
		// The band is 54 px tall and centered vertically in the design area.
		int top = this.centeredDesignY(54);
		int capWidth = resources.getBook1().getWidth();
		graphics.setColor(12646552);
		graphics.fillRect(left, top, width, 54);
		// The clip widens the band by one cap width on each side so the end caps are drawn while
		// the edge tiles stay within the band's width.
		graphics.setClip(left - capWidth, this.centeredDesignY(resources.getBook1().getHeight()), width + capWidth * 2,
				resources.getBook1().getHeight());

		int tileX;
		// Edge tiles always cover the full 120 px span, and the clip trims them to the current
		// width. The BOTTOM anchor puts this row's bottom on the band top; after top moves down by
		// 54, the TOP anchor hangs the second row below the band.
		for (tileX = this.centeredDesignX(120); tileX < this.midpointX(120); tileX += resources.getBookUp().getWidth())
			graphics.drawImage(resources.getBookUp(), tileX, top, Graphics.BOTTOM | Graphics.LEFT);

		top += 54;

		for (tileX = this.centeredDesignX(120); tileX < this.midpointX(120); tileX += resources.getBookDown().getWidth())
			graphics.drawImage(resources.getBookDown(), tileX, top, Graphics.TOP | Graphics.LEFT);

		resources.getBook1().getHeight();
		// The RIGHT anchor puts the left cap's right edge on the band's left edge; the right cap
		// starts at the band's right edge.
		graphics.drawImage(resources.getBook1(), left, this.centeredDesignY(resources.getBook1().getHeight()), Graphics.TOP | Graphics.RIGHT);
		graphics.drawImage(resources.getBook1(), this.midpointX(width), this.centeredDesignY(resources.getBook1().getHeight()), Graphics.TOP | Graphics.LEFT);
		BaseScreen.setDesignClip(graphics);
	}

	private void drawSlideScene(Graphics graphics) {
		this.drawBackdrop(graphics, 120);
		int headWidth = resources.getBears()[this.sideToMove][0].getWidth() / 2;
		int headHeight = resources.getBears()[this.sideToMove][0].getHeight();
		int bodyWidth = resources.getBears()[this.sideToMove][1].getWidth() / 2;
		int bodyHeight = resources.getBears()[this.sideToMove][1].getHeight();
		int y = this.centeredDesignY(headHeight);
		// The walk loads walkPositions the first time, giving the head's x for each frame, and
		// restarts the head-and-body alternation at phase 0.
		if (this.animTimer.isNull()) {
			this.animTimer.reset();
			this.animTimer.data = Config.walkPositions;
			this.walkAnim.phase = 0;
		}

		int x = this.animTimer.current();
		// The first half of walkPositions uses strips 0 and 1 with segments laid out to the right
		// of the head. The second half uses strips 2 and 3 laid out to the left. Adjacent body
		// segments take opposite frames via (phase + 1) % 2.
		if (this.animTimer.index < Config.walkPositions.length / 2) {
			setClipRange(graphics, x, y, headWidth, headHeight);
			graphics.drawImage(resources.getBears()[this.sideToMove][0], x - this.walkAnim.phase * headWidth, y, Graphics.TOP | Graphics.LEFT);
			BaseScreen.setDesignClip(graphics);
			x += headWidth;
			y += headHeight - bodyHeight;
			setClipRange(graphics, x, y, bodyWidth, bodyHeight);
			graphics.drawImage(resources.getBears()[this.sideToMove][1], x - this.walkAnim.phase * bodyWidth, y, Graphics.TOP | Graphics.LEFT);
			BaseScreen.setDesignClip(graphics);
			x += bodyWidth;
			setClipRange(graphics, x, y, bodyWidth, bodyHeight);
			graphics.drawImage(resources.getBears()[this.sideToMove][1], x - (this.walkAnim.phase + 1) % 2 * bodyWidth, y, Graphics.TOP | Graphics.LEFT);
			BaseScreen.setDesignClip(graphics);
		} else {
			setClipRange(graphics, x, y, headWidth, headHeight);
			graphics.drawImage(resources.getBears()[this.sideToMove][2], x - this.walkAnim.phase * headWidth, y, Graphics.TOP | Graphics.LEFT);
			BaseScreen.setDesignClip(graphics);
			x -= bodyWidth;
			y += headHeight - bodyHeight;
			setClipRange(graphics, x, y, bodyWidth, bodyHeight);
			graphics.drawImage(resources.getBears()[this.sideToMove][3], x - this.walkAnim.phase * bodyWidth, y, Graphics.TOP | Graphics.LEFT);
			BaseScreen.setDesignClip(graphics);
			x -= bodyWidth;
			setClipRange(graphics, x, y, bodyWidth, bodyHeight);
			graphics.drawImage(resources.getBears()[this.sideToMove][3], x - (this.walkAnim.phase + 1) % 2 * bodyWidth, y, Graphics.TOP | Graphics.LEFT);
			BaseScreen.setDesignClip(graphics);
		}

		// Nulling the table at the end lets the following stage tell that it has not yet loaded
		// its own table.
		if (this.animTimer.atEnd()) {
			this.animTimer.data = null;
			++this.animStep;
		} else {
			this.animTimer.advance();
		}

		this.walkAnim.advance();
	}

	private void slideIn(Graphics graphics) {
		// From 0 the band widens 20, 40, ... 120 over six paints; the seventh paint finds it full
		// and moves to the next stage.
		if (this.slideX < 120) {
			int next;
			if ((next = this.slideX + 20) > 120)
				this.slideX = 120;
			else
				this.slideX = next;
			// The clip window follows the band's edges, so setClipRange hides scene pieces outside
			// the current band width.
			this.clipLeft = this.centeredDesignX(this.slideX);
			this.clipRight = this.midpointX(this.slideX);
		} else {
			++this.animStep;
		}

		this.drawBackdrop(graphics, this.slideX);
	}

	private void slideOut(Graphics graphics) {
		// Mirrors slideIn, narrowing by 20 per paint; the stage advances only after slideX is 0,
		// so a full slide-in and slide-out pair leaves it ready for the next scene.
		if (this.slideX > 0) {
			int next;
			if ((next = this.slideX - 20) < 0)
				this.slideX = 0;
			else
				this.slideX = next;
			this.clipLeft = this.centeredDesignX(this.slideX);
			this.clipRight = this.midpointX(this.slideX);
		} else {
			++this.animStep;
		}

		this.drawBackdrop(graphics, this.slideX);
	}

	private boolean drawResultScene(Graphics graphics) {
		// When result is the literal "1" (compared by reference) the five-stage cheer plays; any
		// other non-null result plays the three-stage crying pose.
		if (this.result == "1")
			switch (this.animStep) {
			case 0:
				this.slideIn(graphics);
				break;
			case 1: {
				this.drawBackdrop(graphics, 120);
				if (this.animTimer.isNull()) {
					this.animTimer.reset();
					this.animTimer.data = Config.cheerFrames;
				}

				int cheerHeight = resources.getDance(this.userSide).getHeight();
				int cheerWidth = resources.getDance(this.userSide).getWidth() / 12;
				int x = 34;
				// While cheerFrames plays the three dancers stand at y 84; on its last frame they
				// are drawn 10 px higher at y 74.
				if (this.animTimer.atEnd()) {
					for (int count = 0; count < 3; ++count) {
						graphics.setClip(x, 74, cheerWidth, cheerHeight);
						graphics.drawImage(resources.getDance(this.userSide), x - this.animTimer.current() * cheerWidth, 74, Graphics.TOP | Graphics.LEFT);
						x += 4 + cheerWidth;
						BaseScreen.setDesignClip(graphics);
					}
				} else {
					for (int count = 0; count < 3; ++count) {
						graphics.setClip(x, 84, cheerWidth, cheerHeight);
						graphics.drawImage(resources.getDance(this.userSide), x - this.animTimer.current() * cheerWidth, 84, Graphics.TOP | Graphics.LEFT);
						x += 4 + cheerWidth;
						BaseScreen.setDesignClip(graphics);
					}
				}

				if (this.animTimer.atEnd()) {
					int resultHeight = resources.getSmoke(this.userSide).getHeight();
					int resultWidth = resources.getSmoke(this.userSide).getWidth() / 3;
					int gap = (120 - resultWidth * 3) / 4;
					x = this.centeredDesignX(120) + gap;
					// At the end of the cheer the cursor switches to frameIndices for stage 2, and
					// the three result images are drawn once with frame 0.
					this.animTimer.reset();
					this.animTimer.data = Config.frameIndices;

					for (int count = 0; count < 3; ++count) {
						graphics.setClip(x, 79, resultWidth, resultHeight);
						graphics.drawImage(resources.getSmoke(this.userSide), x, 79, Graphics.TOP | Graphics.LEFT);
						BaseScreen.setDesignClip(graphics);
						x += gap + resultWidth;
					}

					++this.animStep;
				} else {
					this.animTimer.advance();
				}
				break;
			}
			case 2: {
				this.drawBackdrop(graphics, 120);
				int tileWidth = resources.getItem().getWidth() / 3;
				int tileHeight = resources.getItem().getHeight() / 3;
				int gap = (120 - resources.getItem().getWidth()) / 4;
				int x = this.centeredDesignX(120) + gap;
				int lift = 0;

				for (int count = 0; count < 3; ++count) {
					int baseY;
					// Index 0 draws the row at y 74, index 1 lifts the middle tile 10 px from y
					// 94, and later indices draw all tiles at y 94.
					if (this.animTimer.index == 0) {
						baseY = 74;
					} else if (this.animTimer.index == 1) {
						lift = count % 2 * 10;
						baseY = 94;
					} else {
						lift = 0;
						baseY = 94;
					}

					graphics.setClip(x, baseY - lift, tileWidth, tileHeight);
					// Subtracting one tile height from the y shows the sheet's second row, and
					// count picks the column, so the three tiles differ.
					graphics.drawImage(resources.getItem(), x - count * tileWidth, baseY - lift - tileHeight, Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
					x += tileWidth + gap;
				}

				int resultHeight = resources.getSmoke(this.userSide).getHeight();
				int resultWidth = resources.getSmoke(this.userSide).getWidth() / 3;
				int resultGap = (120 - resultWidth * 3) / 4;
				x = this.centeredDesignX(120) + resultGap;

				for (int count = 0; count < 3; ++count) {
					graphics.setClip(x, 79, resultWidth, resultHeight);
					// The result images take their frame from the table index, so frameIndices
					// must hold at most as many entries as the strip has frames.
					graphics.drawImage(resources.getSmoke(this.userSide), x - this.animTimer.index * resultWidth, 79, Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
					x += resultGap + resultWidth;
				}

				if (this.animTimer.atEnd())
					++this.animStep;
				else
					this.animTimer.advance();
				break;
			}
			case 3: {
				this.drawBackdrop(graphics, 120);
				int tileWidth = resources.getItem().getWidth() / 3;
				int tileHeight = resources.getItem().getHeight() / 3;
				int gap = (120 - resources.getItem().getWidth()) / 4;
				int x = this.centeredDesignX(120) + gap;
				// countdown is set to 3 only in update's setup branch, so this step lasts four
				// paints (3, 2, 1, 0). parity alternates the tile row between userSide and
				// userSide + 1.
				int parity = this.countdown % 2;

				for (int count = 0; count < 3; ++count) {
					graphics.setClip(x, 94, tileWidth, tileHeight);
					graphics.drawImage(resources.getItem(), x - count * tileWidth, 94 - (this.userSide + parity) * tileHeight, Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
					x += tileWidth + gap;
				}

				if (this.countdown == 0)
					++this.animStep;
				else
					--this.countdown;
				break;
			}
			case 4: {
				this.slideOut(graphics);
				int tileWidth = resources.getItem().getWidth() / 3;
				int tileHeight = resources.getItem().getHeight() / 3;
				// This gap is computed from three tile widths rather than the full sheet width, so
				// the spacing here can differ from stages 2 and 3 when the width is not a multiple
				// of 3.
				int gap = (120 - 3 * tileWidth) / 4;
				int x = this.centeredDesignX(120) + gap;
				// Starting from 0 left by stage 3, this toggles 1, 0, 1 ... each paint, flipping
				// the tile row while the band slides out.
				this.countdown = (byte) ((this.countdown + 1) % 2);

				for (int count = 0; count < 3; ++count) {
					setClipRange(graphics, x, 94, tileWidth, tileHeight);
					graphics.drawImage(resources.getItem(), x - count * tileWidth, 94 - (this.userSide + this.countdown) * tileHeight, Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
					x += tileWidth + gap;
				}
				break;
			}
			default:
				return true;
			}
		else
			switch (this.animStep) {
			case 0:
				this.slideIn(graphics);
				break;
			case 1: {
				this.drawBackdrop(graphics, 120);
				int poseWidth = resources.getCry(this.userSide).getWidth() / 2;
				int poseHeight = resources.getCry(this.userSide).getHeight();
				int x = this.centeredDesignX(poseWidth);
				int y = this.centeredDesignY(poseHeight);
				// Starting at 6 the pose shows frames 0, 1, 0, 1, 0, 1 over six paints, then the
				// stage advances when countdownMax reaches 0.
				int frame = this.countdownMax % 2;
				setClipRange(graphics, x, y, poseWidth, poseHeight);
				graphics.drawImage(resources.getCry(this.userSide), x - frame * poseWidth, y, Graphics.TOP | Graphics.LEFT);
				BaseScreen.setDesignClip(graphics);
				--this.countdownMax;
				if (this.countdownMax == 0)
					++this.animStep;
				break;
			}
			case 2: {
				this.slideOut(graphics);
				int poseWidth = resources.getCry(this.userSide).getWidth() / 2;
				int poseHeight = resources.getCry(this.userSide).getHeight();
				int x = this.centeredDesignX(poseWidth);
				int y = this.centeredDesignY(poseHeight);
				// From 0 it toggles 1, 0, 1 ... while sliding out, continuing the crying pose's
				// alternation.
				this.countdownMax = (byte) ((this.countdownMax + 1) % 2);
				setClipRange(graphics, x, y, poseWidth, poseHeight);
				graphics.drawImage(resources.getCry(this.userSide), x - this.countdownMax * poseWidth, y, Graphics.TOP | Graphics.LEFT);
				BaseScreen.setDesignClip(graphics);
				break;
			}
			default:
				return true;
			}

		return false;
	}

	private boolean drawBearScene(Graphics graphics) {
		// Each doll image is a two-frame strip and doubles[side] holds two such images, so a doll
		// position can show one of four halves.
		int dollWidth = resources.getDoubles()[0][0].getWidth() / 2;
		int dollHeight = resources.getDoubles()[0][0].getHeight();
		int top = this.centeredDesignY(54);
		int leftX = this.centeredDesignX(120);
		// Negative scores drop mirrored pairs at the band's left and right edges; other scores
		// drop one column at the center.
		int rightX = this.midpointX(120) - dollWidth;
		int centerX = this.centeredDesignX(dollWidth);
		// sideToMove 0 or 1 gives row 0 or 2 of the word pictures.
		int pictFrame = this.sideToMove << 1;
		switch (this.animStep) {
		case 0:
			this.slideIn(graphics);
			break;
		case 1: {
			this.drawBackdrop(graphics, 120);
			// On first entry the drop starts at the band top and aims at the first slot's stored
			// offset.
			if (this.animTimer.isNull()) {
				this.animTimer.data = Config.slotPositions;
				this.animTimer.reset();
				this.fallAnim.row = this.centeredDesignY(54);
				this.targetY = top + this.animTimer.current();
			}

			if (this.lastMoveScore < 0) {
				int frame = this.animTimer.index % 2;
				int otherFrame = frame ^ 1;

				// Slots before the current index are dolls that have landed; the doll at the
				// current index is the one falling or bouncing.
				for (int slot = 0; slot < this.animTimer.index; ++slot) {
					int slotFrame = slot % 2;
					setClipRange(graphics, leftX, this.animTimer.data[slot] + top, dollWidth, dollHeight);
					graphics.drawImage(resources.getDoubles()[this.sideToMove][slotFrame], leftX, this.animTimer.data[slot] + top,
							Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
					setClipRange(graphics, rightX, this.animTimer.data[slot] + top, dollWidth, dollHeight);
					graphics.drawImage(resources.getDoubles()[this.sideToMove][slotFrame ^ 1], rightX,
							this.animTimer.data[slot] + top, Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
				}

				if (this.fallAnim.row < this.targetY) {
					setClipRange(graphics, leftX, this.fallAnim.row, dollWidth, dollHeight);
					// While falling, the (frame - 1) * dollWidth offset shows the second half of
					// image 0 or the first half of image 1, a different look from a landed doll.
					graphics.drawImage(resources.getDoubles()[this.sideToMove][frame], leftX + (frame - 1) * dollWidth,
							this.fallAnim.row, Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
					setClipRange(graphics, rightX, this.fallAnim.row, dollWidth, dollHeight);
					graphics.drawImage(resources.getDoubles()[this.sideToMove][otherFrame], rightX + (frame - 1) * dollWidth,
							this.fallAnim.row, Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
					// The doll falls 30 px per paint and is clamped to the target; for example a
					// target 40 px below the start is reached as +30 then +40.
					int nextY = this.fallAnim.row + 30;
					if (nextY > this.targetY)
						this.fallAnim.row = this.targetY;
					else
						this.fallAnim.row = nextY;
				} else {
					int y = this.fallAnim.row;
					// Once landed, fallAnim.phase drives a bounce. Phase 0 draws 5 px low, phase
					// 1 draws 5 px high with the second frame, and later phases draw at rest.
					if (this.fallAnim.phase == 0) {
						y = this.fallAnim.row + 5;
						setClipRange(graphics, leftX, y, dollWidth, dollHeight);
						graphics.drawImage(resources.getDoubles()[this.sideToMove][frame], leftX, y, Graphics.TOP | Graphics.LEFT);
						BaseScreen.setDesignClip(graphics);
						setClipRange(graphics, rightX, y, dollWidth, dollHeight);
						graphics.drawImage(resources.getDoubles()[this.sideToMove][otherFrame], rightX, y, Graphics.TOP | Graphics.LEFT);
					} else if (this.fallAnim.phase == 1) {
						y = this.fallAnim.row - 5;
						setClipRange(graphics, leftX, y, dollWidth, dollHeight);
						graphics.drawImage(resources.getDoubles()[this.sideToMove][frame], leftX - dollWidth, y, Graphics.TOP | Graphics.LEFT);
						BaseScreen.setDesignClip(graphics);
						setClipRange(graphics, rightX, y, dollWidth, dollHeight);
						graphics.drawImage(resources.getDoubles()[this.sideToMove][otherFrame], rightX - dollWidth, y, Graphics.TOP | Graphics.LEFT);
					} else {
						setClipRange(graphics, leftX, y, dollWidth, dollHeight);
						graphics.drawImage(resources.getDoubles()[this.sideToMove][frame], leftX, y, Graphics.TOP | Graphics.LEFT);
						BaseScreen.setDesignClip(graphics);
						setClipRange(graphics, rightX, y, dollWidth, dollHeight);
						graphics.drawImage(resources.getDoubles()[this.sideToMove][otherFrame], rightX, y, Graphics.TOP | Graphics.LEFT);
					}

					BaseScreen.setDesignClip(graphics);
					// On the last bounce phase, either dollCount dolls have landed, which starts
					// the next step with fallIndex 3, or the next slot's target is taken and the
					// drop restarts from the top of the band.
					if (this.fallAnim.phase == this.fallAnim.period - 1) {
						if (this.dollCount - 1 == this.animTimer.index) {
							++this.animStep;
							this.fallAnim.row = this.centeredDesignY(54);
							this.fallIndex = 3;
						} else {
							this.animTimer.advance();
							this.targetY = top + this.animTimer.current();
							this.fallAnim.row = this.centeredDesignY(54);
							this.fallAnim.phase = 0;
						}
					} else {
						this.fallAnim.advance();
					}
				}
			} else {
				// Alternate slots use images 0 and 1, so neighbouring dolls in the column differ.
				int frame = this.animTimer.index % 2;

				for (int slot = 0; slot < this.animTimer.index; ++slot) {
					setClipRange(graphics, centerX, this.animTimer.data[slot] + top, dollWidth, dollHeight);
					graphics.drawImage(resources.getDoubles()[this.sideToMove][slot % 2], centerX,
							this.animTimer.data[slot] + top, Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
				}

				if (this.fallAnim.row < this.targetY) {
					setClipRange(graphics, centerX, this.fallAnim.row, dollWidth, dollHeight);
					graphics.drawImage(resources.getDoubles()[this.sideToMove][frame], centerX + (frame - 1) * dollWidth,
							this.fallAnim.row, Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
					int nextY = this.fallAnim.row + 30;
					if (nextY > this.targetY)
						this.fallAnim.row = this.targetY;
					else
						this.fallAnim.row = nextY;
				} else {
					int y = this.fallAnim.row;
					if (this.fallAnim.phase == 0) {
						y = this.fallAnim.row + 5;
						setClipRange(graphics, centerX, y, dollWidth, dollHeight);
						graphics.drawImage(resources.getDoubles()[this.sideToMove][frame], centerX, y, Graphics.TOP | Graphics.LEFT);
					} else if (this.fallAnim.phase == 1) {
						y = this.fallAnim.row - 5;
						setClipRange(graphics, centerX, y, dollWidth, dollHeight);
						graphics.drawImage(resources.getDoubles()[this.sideToMove][frame], centerX - dollWidth, y, Graphics.TOP | Graphics.LEFT);
					} else {
						setClipRange(graphics, centerX, y, dollWidth, dollHeight);
						graphics.drawImage(resources.getDoubles()[this.sideToMove][frame], centerX, y, Graphics.TOP | Graphics.LEFT);
					}

					BaseScreen.setDesignClip(graphics);
					if (this.fallAnim.phase == this.fallAnim.period - 1) {
						if (this.dollCount - 1 == this.animTimer.index) {
							++this.animStep;
							this.fallAnim.row = this.centeredDesignY(54);
							this.fallIndex = 3;
						} else {
							this.animTimer.advance();
							this.targetY = top + this.animTimer.current();
							this.fallAnim.row = this.centeredDesignY(54);
							this.fallAnim.phase = 0;
						}
					} else {
						this.fallAnim.advance();
					}
				}
			}
			break;
		}
		case 2: {
			this.drawBackdrop(graphics, 120);
			if (this.lastMoveScore > 0) {
				// All dolls up to and including the final index stay on screen while the word
				// pictures play.
				for (int slot = 0; slot <= this.animTimer.index; ++slot) {
					setClipRange(graphics, centerX, this.animTimer.data[slot] + top, dollWidth, dollHeight);
					graphics.drawImage(resources.getDoubles()[this.sideToMove][slot % 2], centerX,
							this.animTimer.data[slot] + top, Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
				}
			} else {
				for (int slot = 0; slot <= this.animTimer.index; ++slot) {
					int slotFrame = slot % 2;
					setClipRange(graphics, leftX, this.animTimer.data[slot] + top, dollWidth, dollHeight);
					graphics.drawImage(resources.getDoubles()[this.sideToMove][slotFrame], leftX, this.animTimer.data[slot] + top,
							Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
					setClipRange(graphics, rightX, this.animTimer.data[slot] + top, dollWidth, dollHeight);
					graphics.drawImage(resources.getDoubles()[this.sideToMove][slotFrame ^ 1], rightX,
							this.animTimer.data[slot] + top, Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
				}
			}

			int pictHeight = resources.getWords()[0].getHeight() / 3;
			int pictWidth = resources.getWords()[0].getWidth();
			int pictY = this.centeredDesignY(pictHeight);
			// pictFrame starts as sideToMove * 2, so it is 0 or 2. On even fallIndex values it
			// is forced to row 1, so the pictures alternate rows while fallIndex counts down.
			if (this.fallIndex % 2 == 0)
				pictFrame = 1;
			// Phase 0 draws only the left word. Phase 2 counts fallIndex down (3, 2, 1, 0, then
			// next stage) and falls into phase 1 so the right word shows too. Any other phase
			// reports not finished without drawing the words.
			switch (this.fallAnim.phase) {
			case 0:
				break;
			case 2:
				if (this.fallIndex == 0)
					++this.animStep;
				else
					--this.fallIndex;

				this.fallAnim.phase = 1;
			case 1:
				// Scores above 5 show word 1 on the right; negative and other scores show the word
				// at index dollCount, negative ones 18 px further left at x 90.
				if (this.lastMoveScore > 5) {
					setClipRange(graphics, 108, pictY, pictWidth, pictHeight);
					graphics.drawImage(resources.getWords()[1], 108, pictY - pictFrame * pictHeight, Graphics.TOP | Graphics.LEFT);
				} else if (this.lastMoveScore < 0) {
					setClipRange(graphics, 90, pictY, pictWidth, pictHeight);
					graphics.drawImage(resources.getWords()[this.dollCount], 90, pictY - pictFrame * pictHeight, Graphics.TOP | Graphics.LEFT);
				} else {
					setClipRange(graphics, 108, pictY, pictWidth, pictHeight);
					graphics.drawImage(resources.getWords()[this.dollCount], 108, pictY - pictFrame * pictHeight, Graphics.TOP | Graphics.LEFT);
				}

				BaseScreen.setDesignClip(graphics);
				break;
			default:
				System.out.println("this.fallBear.getIndex()=" + this.fallAnim.phase);
				return false;
			}

			// The left word is word 0 for negative scores, word 2 above 5 and word 1 otherwise,
			// matching the right-hand choice above.
			if (this.lastMoveScore < 0) {
				setClipRange(graphics, 59, pictY, pictWidth, pictHeight);
				graphics.drawImage(resources.getWords()[0], 59, pictY - pictFrame * pictHeight, Graphics.TOP | Graphics.LEFT);
			} else if (this.lastMoveScore > 5) {
				setClipRange(graphics, 36, pictY, pictWidth, pictHeight);
				graphics.drawImage(resources.getWords()[2], 36, pictY - pictFrame * pictHeight, Graphics.TOP | Graphics.LEFT);
			} else {
				setClipRange(graphics, 36, pictY, pictWidth, pictHeight);
				graphics.drawImage(resources.getWords()[1], 36, pictY - pictFrame * pictHeight, Graphics.TOP | Graphics.LEFT);
			}

			BaseScreen.setDesignClip(graphics);
			this.fallAnim.advance();
			break;
		}
		case 3: {
			// Word size is taken from the dollCount picture even though some branches draw words
			// 0, 1 or 2; all are assumed to share one size.
			int pictHeight = resources.getWords()[this.dollCount].getHeight() / 3;
			int pictWidth = resources.getWords()[this.dollCount].getWidth();
			int pictY = this.centeredDesignY(pictHeight);
			this.slideOut(graphics);
			// Toggling fallIndex between paints flips pictFrame between its side row and row 1, so
			// the words blink as the band closes.
			this.fallIndex = (byte) (this.fallIndex ^ 1);
			// Once slideX reaches 0 nothing more is drawn; the stage advanced in slideOut, so the
			// next paint returns true.
			if (this.slideX > 0) {
				if (this.lastMoveScore < 0) {
					setClipRange(graphics, 90, pictY, pictWidth, pictHeight);
					graphics.drawImage(resources.getWords()[this.dollCount], 90, pictY - pictFrame * pictHeight, Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
					setClipRange(graphics, 59, pictY, pictWidth, pictHeight);
					graphics.drawImage(resources.getWords()[0], 59, pictY - pictFrame * pictHeight, Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
					int stackHeight = resources.getDoubles()[this.sideToMove][0].getHeight();
					int stackWidth = resources.getDoubles()[this.sideToMove][0].getWidth() / 2;

					for (int slot = 0; slot <= this.animTimer.index; ++slot) {
						int slotFrame = slot % 2;
						setClipRange(graphics, leftX, this.animTimer.data[slot] + top, stackWidth, stackHeight);
						graphics.drawImage(resources.getDoubles()[this.sideToMove][slotFrame], leftX,
								this.animTimer.data[slot] + top, Graphics.TOP | Graphics.LEFT);
						BaseScreen.setDesignClip(graphics);
						setClipRange(graphics, rightX, this.animTimer.data[slot] + top, stackWidth, stackHeight);
						graphics.drawImage(resources.getDoubles()[this.sideToMove][slotFrame ^ 1], rightX,
								this.animTimer.data[slot] + top, Graphics.TOP | Graphics.LEFT);
						BaseScreen.setDesignClip(graphics);
					}
					// This break leaves the switch, skipping the centered-column drawing used for
					// non-negative scores.
					break;
				}

				setClipRange(graphics, 108, pictY, pictWidth, pictHeight);
				if (this.lastMoveScore > 5)
					graphics.drawImage(resources.getWords()[1], 108, pictY - pictFrame * pictHeight, Graphics.TOP | Graphics.LEFT);
				else
					graphics.drawImage(resources.getWords()[this.dollCount], 108, pictY - pictFrame * pictHeight, Graphics.TOP | Graphics.LEFT);

				BaseScreen.setDesignClip(graphics);
				setClipRange(graphics, 36, pictY, pictWidth, pictHeight);
				if (this.lastMoveScore > 5)
					graphics.drawImage(resources.getWords()[2], 36, pictY - pictFrame * pictHeight, Graphics.TOP | Graphics.LEFT);
				else
					graphics.drawImage(resources.getWords()[1], 36, pictY - pictFrame * pictHeight, Graphics.TOP | Graphics.LEFT);

				BaseScreen.setDesignClip(graphics);
				int stackHeight = resources.getDoubles()[this.sideToMove][0].getHeight();
				int stackWidth;
				int stackX = this.centeredDesignX(stackWidth = resources.getDoubles()[this.sideToMove][0].getWidth() / 2);

				// The column is redrawn from slotPositions for dollCount slots, not from
				// animTimer, ending at the same positions the drop used.
				for (int slot = 0; slot < this.dollCount; ++slot) {
					setClipRange(graphics, stackX, Config.slotPositions[slot] + top, stackWidth, stackHeight);
					graphics.drawImage(resources.getDoubles()[this.sideToMove][slot % 2], stackX,
							Config.slotPositions[slot] + top, Graphics.TOP | Graphics.LEFT);
					BaseScreen.setDesignClip(graphics);
				}
			}
			break;
		}
		default:
			return true;
		}

		return false;
	}

	// Clips to the given rectangle, limited horizontally to the current slide-in range.
	private void setClipRange(Graphics graphics, int x, int y, int width, int height) {
		// Example: a window of 60 to 180 and a 20 px rectangle at x 50 gives a clip from 60 to 70,
		// 10 px wide; a rectangle fully outside gets width 0 and draws nothing.
		int left = x;
		int right = x + width;
		if (x < this.clipLeft)
			left = this.clipLeft;
		if (right >= this.clipRight)
			right = this.clipRight;
		graphics.setClip(left, y, right < left ? 0 : right - left, height);
	}

	private void drawMenu(Graphics graphics) {
		// The menu sits 2 px above the bottom edge, framed by a 2 px white border around a black
		// box.
		int top = this.getDesignHeight() - Config.menuHeight - 2;
		graphics.setColor(16777215);
		graphics.fillRect(0, top - 2, Config.menuWidth + 4, Config.menuHeight + 4);
		graphics.setColor(0);
		graphics.fillRect(2, top, Config.menuWidth, Config.menuHeight);
		graphics.setClip(2, top, Config.menuWidth, Config.menuHeight);
		// The highlight bar covers only the selected item's text width, one lineGap tall, at that
		// item's row.
		graphics.setColor(32896);
		// animationOn picks the toggle label that follows item 2. The highlight is as wide as the
		// combined text.
		int toggle = this.animationOn ? 0 : 1;
		if (this.cursorIndex == 2)
			graphics.fillRect(2, top + this.cursorIndex * Config.lineGap,
					graphics.getFont()
							.stringWidth(GameConstants.gameMenuNames[this.cursorIndex] + GameConstants.toggleNames[toggle]),
					Config.lineGap);
		else
			graphics.fillRect(2, top + this.cursorIndex * Config.lineGap,
					graphics.getFont().stringWidth(GameConstants.gameMenuNames[this.cursorIndex]), Config.lineGap);
		graphics.setColor(16777215);

		for (int item = 0; item < GameConstants.gameMenuNames.length; ++item) {
			if (item == 2)
				graphics.drawString(GameConstants.gameMenuNames[item] + GameConstants.toggleNames[toggle], 2,
						top + item * Config.lineGap, Graphics.TOP | Graphics.LEFT);
			else {
				// Item 0 is greyed while a special move is active or when it is not the local
				// player's turn; the color is reset to white after each item.
				if (item == 0 && (this.specialMove != 0 || this.sideToMove != this.userSide))
					graphics.setColor(128, 128, 128);
				graphics.drawString(GameConstants.gameMenuNames[item], 2, top + item * Config.lineGap, Graphics.TOP | Graphics.LEFT);
				graphics.setColor(16777215);
			}
		}

	}

	private void drawHintDialog(Graphics graphics) {
		super.drawDialogFrame(graphics);
		// The title is drawn with its bottom on viewTop, just above the clipped text area.
		graphics.setColor(16711680);
		graphics.drawString("【提示訊息】", this.getCenterX(), Config.viewTop, Graphics.HCENTER | Graphics.BOTTOM);
		// The clip leaves the view's last line free for the confirm labels or cuts off overflowing
		// hint text.
		graphics.setClip(Config.viewLeft, Config.viewTop, 156, Config.viewHeight - Config.lineGap);
		int y = Config.viewTop;

		for (int line = 0; line < GameConstants.hintPages[this.gameKind].length; ++line) {
			graphics.drawString(GameConstants.hintPages[this.gameKind][line], this.getCenterX(), y, Graphics.HCENTER | Graphics.TOP);
			y += Config.lineGap;
		}

		// The BOTTOM and TOP anchors at the same center y put the two lines just above and just
		// below the center.
		if (this.hintCells.isEmpty()) {
			graphics.drawString("無最佳位置!!", this.getCenterX(), this.getCenterY(), Graphics.HCENTER | Graphics.BOTTOM);
			graphics.drawString("Fire鍵繼續～～", this.getCenterX(), this.getCenterY(), Graphics.HCENTER | Graphics.TOP);
		} else {
			// After the loop y is one line below the hint text; the two labels sit 2 px either
			// side of the center.
			int yesWidth = graphics.getFont().stringWidth(GameConstants.confirmNames[0]);
			int yesX = this.getCenterX() - 2 - yesWidth;
			int noX = this.getCenterX() + 2;
			graphics.drawString(GameConstants.confirmNames[0], yesX, y, Graphics.TOP | Graphics.LEFT);
			graphics.drawString(GameConstants.confirmNames[1], noX, y, Graphics.TOP | Graphics.LEFT);
			graphics.setColor(32896);
			// cursorIndex 0 boxes the first confirm label; any other value boxes the second.
			if (this.cursorIndex == 0)
				graphics.drawRect(yesX, y, yesWidth, Config.lineGap);
			else
				graphics.drawRect(noX, y, graphics.getFont().stringWidth(GameConstants.confirmNames[1]),
						Config.lineGap);
		}

		// Color and clip are restored so later drawing starts from white and the full design area.
		graphics.setColor(16777215);
		BaseScreen.setDesignClip(graphics);
	}

	private void drawHelpText(Graphics graphics) {
		super.drawDialogFrame(graphics);
		graphics.drawString("遊戲說明", this.getCenterX(), Config.viewTop, Graphics.HCENTER | Graphics.BOTTOM);
		// helpScrollY, set and moved by update, is the first line's y; lines above or below the
		// view are clipped away.
		graphics.setClip(Config.viewLeft, Config.viewTop, 156, Config.viewHeight);

		for (int line = 0; line < this.helpLines.length; ++line)
			graphics.drawString(this.helpLines[line], Config.viewLeft,
					this.helpScrollY + line * Config.lineGap, Graphics.TOP | Graphics.LEFT);

		BaseScreen.setDesignClip(graphics);
	}

}
