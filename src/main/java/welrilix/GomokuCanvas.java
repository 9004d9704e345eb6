/*
 * Runs a Gomoku game on a 128 by 128 full-screen canvas. It shows two fading logo screens, then a
 * wait screen while images load, then a 12 by 12 board where the player's stones (1) play against
 * the computer's (2). runIntro drives the startup sequence and hands control to a GameMenu and
 * SoundPlayer. After that, keyPressed moves the cursor, places the player's stone and at once
 * answers with a computer move, using scoreBoard to fill scores and chooseAiMove to place on the
 * best square. checkWinner judges the result after each stone, and paint draws everything from
 * board, the cursor fields and the two result flags.
 */
package welrilix;

import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Extends FullCanvas from the Nokia UI API, so it takes the whole screen with no command area; all
 * drawing here fills a fixed 128 by 128 area.
 */
class GomokuCanvas extends FullCanvas {
    /**
     * Passed to the menu, and used by runIntro to make this canvas the current screen.
     */
    Display display;
    /**
     * Used only to end the application when a finished game is quit with the right soft key.
     */
    welrilix_2 midlet;
    Image whitePiece, blackPiece, cursor, background;
    Image companyLogo, gameLogo, winImage, gameOverImage;
    /**
     * Selects what paint draws: 0 the company logo, 1 the game logo, 2 a text wait screen, any
     * other value the board; keyPressed acts on the board only when this is 3.
     */
    int screen = 0;
    /**
     * Set to 1 by every key press; runIntro polls it to cut each logo hold short and clears it
     * again after each logo.
     */
    int skipRequested = 0;
    int blinkTimer = 0;
    int moveCount = 0;
    int lastScore = 0;
    int score = 0;
    int hintLevel = 0;
    int round = 0;
    int blinkCount = 0;
    int stepCount = 0;
    int level = 0;
    int scratch = 0;
    int turnDelay = 0;
    int frame = 0;
    int phase = 0;
    int animIndex = 0;
    int shakeOffset = 0;
    int lastRow = 0;
    int retries = 0;
    int lastCol = 0;
    int flashTimer = 0;
    int delayTicks = 0;
    int menuIndex = 0;
    int spare = 0;
    /**
     * Built in the constructor; runIntro initialises and resumes it, and keyPressed resumes it
     * after a restart.
     */
    GameMenu menu;
    /**
     * Cleared to 0 by a left soft key restart of a finished game and set back to 1 by the next
     * right soft key, as keyPressed describes.
     */
    int restartReady = 1;


    /**
     * cursorX and cursorY are the first and second board index of the cursor, both 0..11 after
     * each key press; aiX and aiY hold the computer's last move and are also where chooseAiMove's
     * next search starts.
     */
    public int cursorY, cursorX, aiX = 0, aiY = 0;
    /**
     * For each empty square, the number of the player's stones (1) running straight out from it on
     * four lines: 0 the diagonal where both indices change together, 1 the other diagonal, 2 the
     * line along the second index, 3 the line along the first index; both sides are added, up to
     * five per side, and filled squares hold zeros.
     */
    public int playerLineCounts[][][] = new int[12][12][4];
    /**
     * Same layout as playerLineCounts, counting the computer's stones (2).
     */
    public int aiLineCounts[][][] = new int[12][12][4];
    /**
     * Squares indexed [x][y] as paint draws them: 0 empty, 1 the player's stone, 2 the computer's
     * stone.
     */
    public int board[][] = new int[12][12];
    /**
     * Per-square move score written by scoreBoard and read by chooseAiMove; squares that hold a
     * stone stay at 0.
     */
    public int scores[][] = new int[12][12];
    /**
     * Attack value for a run of the mover's own stones, indexed by run length 0..4: row 0 when the
     * edge or an opposing stone closes the run, row 1 when an empty square ends it. A run of four
     * scores 16000 either way, far above any defense entry, so a winning square outranks a block.
     */
    public int attackWeights[][] = {
            {0, 2, 5, 50, 16000},
            {0, 10, 30, 750, 16000}
    };
    /**
     * Defense value for a run of opposing stones, same layout; a run of four scores 4000 open and
     * 3750 closed, above every attack entry short of four, so blocking a four comes before
     * building a three.
     */
    public int defenseWeights[][] = {
            {0, 1, 5, 50, 3750},
            {0, 10, 30, 150, 4000}
    };
    /**
     * openEnds and runLength are scratch counters for one direction walk in scoreBoard, reset
     * after each walk there.
     */
    int openEnds;
    int runLength;
    int auxCount;
    int auxScore;
    static int _com = 0;
    /**
     * Static, so shared by every instance of this class; set to 1 when the player's stone
     * completes five.
     */
    static int playerWon = 0;
    /**
     * Logo reveal step 0..16; paint shows a left strip fadeStep * 8 pixels wide, so 16 shows all
     * 128 columns.
     */
    int fadeStep = 0;
    /**
     * Set to 1 when the computer completes five; while it or playerWon is 1, the soft keys quit or
     * restart instead of playing.
     */
    int computerWon = 0;

    /**
     * Zeroes a group of counters; it leaves board, the cursor and the result flags untouched,
     * which resetBoard handles.
     */
    public void resetCounters() {
        moveCount = 0;
        score = 0;
        round = 0;
        stepCount = 0;
        frame = 0;
        animIndex = 0;
        lastRow = 0;
        lastCol = 0;
    }

    /**
     * Empties all 144 squares, puts the cursor back at 5,5 and clears both result flags, so the
     * next key press counts as play rather than quit or restart.
     */
    public void resetBoard() {
        cursorY = 5;
        cursorX = 5;
        for (int row = 0; row < 12; row = row + 1) {
            for (int col = 0; col < 12; col = col + 1) {
                board[row][col] = 0;
            }
        }
        computerWon = 0;
        playerWon = 0;
    }

    // Returns player if the stone at (row, col) completes five in a line, 2 if the board is full, otherwise 0.
    int checkWinner(int row, int col, int player) {
        // Each line is checked by walking out from (row, col) on both sides while the squares hold
        // player's stones, up to five per side; the square itself is not read, so a count above 3
        // means four neighbours plus the new stone. Example: two stones up-left and two down-right
        // give 4, a win; longer runs win too.
        int diag = 0;
        for (int step1 = 1; step1 < 6 && col - step1 >= 0 && row - step1 >= 0 && board[row - step1][col - step1] == player; step1++) {
            diag++;
        }
        for (int step1 = 1; step1 < 6 && col + step1 < 12 && row + step1 < 12 && board[row + step1][col + step1] == player; step1++) {
            diag++;
        }
        if (diag > 3) {
            return player;
        }
        int anti = 0;
        for (int step2 = 1; step2 < 6 && col - step2 >= 0 && row + step2 < 12 && board[row + step2][col - step2] == player; step2++) {
            anti++;
        }
        for (int step2 = 1; step2 < 6 && col + step2 < 12 && row - step2 >= 0 && board[row - step2][col + step2] == player; step2++) {
            anti++;
        }
        if (anti > 3) {
            return player;
        }
        int horiz = 0;
        for (int step3 = 1; step3 < 6 && col - step3 >= 0 && board[row][col - step3] == player; step3++) {
            horiz++;
        }
        for (int step3 = 1; step3 < 6 && col + step3 < 12 && board[row][col + step3] == player; step3++) {
            horiz++;
        }
        if (horiz > 3) {
            return player;
        }
        int vert = 0;
        for (int step4 = 1; step4 < 6 && row + step4 < 12 && board[row + step4][col] == player; step4++) {
            vert++;
        }
        for (int step4 = 1; step4 < 6 && row - step4 >= 0 && board[row - step4][col] == player; step4++) {
            vert++;
        }
        if (vert > 3) {
            return player;
        }
        // Reached only when none of the four lines made five, so a full board is reported only if
        // the last stone did not win.
        for (int r = 0; r < 12; r++) {
            for (int c = 0; c < 12; c++) {
                if (board[r][c] == 0) {
                    return 0;
                }
            }
        }
        return 2;
    }

    /**
     * Fills playerLineCounts from grid, which keyPressed passes as board. Every entry is zeroed
     * before the empty test, so a square that now holds a stone ends with zeros rather than old
     * counts. Each walk stops at the first square that is not 1, at the edge, or after five steps.
     */
    void countPlayerLines(int[][] grid) {
        for (int row = 0; row < 12; row++) {
            for (int col = 0; col < 12; col++) {
                for (int dir = 0; dir < 4; dir++) {
                    playerLineCounts[row][col][dir] = 0;
                }
                if (grid[row][col] == 0) {
                    for (int k = 1; k < 6 && col - k >= 0 && row - k >= 0 && grid[row - k][col - k] == 1; k++) {
                        playerLineCounts[row][col][0]++;
                    }
                    for (int k = 1; k < 6 && col + k < 12 && row + k < 12 && grid[row + k][col + k] == 1; k++) {
                        playerLineCounts[row][col][0]++;
                    }
                    for (int k = 1; k < 6 && col - k >= 0 && row + k < 12 && grid[row + k][col - k] == 1; k++) {
                        playerLineCounts[row][col][1]++;
                    }
                    for (int k = 1; k < 6 && col + k < 12 && row - k >= 0 && grid[row - k][col + k] == 1; k++) {
                        playerLineCounts[row][col][1]++;
                    }
                    for (int k = 1; k < 6 && col - k >= 0 && grid[row][col - k] == 1; k++) {
                        playerLineCounts[row][col][2]++;
                    }
                    for (int k = 1; k < 6 && col + k < 12 && grid[row][col + k] == 1; k++) {
                        playerLineCounts[row][col][2]++;
                    }
                    for (int k = 1; k < 6 && row + k < 12 && grid[row + k][col] == 1; k++) {
                        playerLineCounts[row][col][3]++;
                    }
                    for (int k = 1; k < 6 && row - k >= 0 && grid[row - k][col] == 1; k++) {
                        playerLineCounts[row][col][3]++;
                    }
                }
            }
        }
    }

    /**
     * The same count as countPlayerLines, for computer stones (2) on board, stored in
     * aiLineCounts.
     */
    void countAiLines() {
        // Takes no grid argument and reads board directly, but otherwise follows countPlayerLines
        // walk for walk.
        for (int row = 0; row < 12; row++) {
            for (int col = 0; col < 12; col++) {
                for (int dir = 0; dir < 4; dir++) {
                    aiLineCounts[row][col][dir] = 0;
                }
                if (board[row][col] == 0) {
                    for (int k = 1; k < 6 && col - k >= 0 && row - k >= 0 && board[row - k][col - k] == 2; k++) {
                        aiLineCounts[row][col][0]++;
                    }
                    for (int k = 1; k < 6 && col + k < 12 && row + k < 12 && board[row + k][col + k] == 2; k++) {
                        aiLineCounts[row][col][0]++;
                    }
                    for (int k = 1; k < 6 && col - k >= 0 && row + k < 12 && board[row + k][col - k] == 2; k++) {
                        aiLineCounts[row][col][1]++;
                    }
                    for (int k = 1; k < 6 && col + k < 12 && row - k >= 0 && board[row - k][col + k] == 2; k++) {
                        aiLineCounts[row][col][1]++;
                    }
                    for (int k = 1; k < 6 && col - k >= 0 && board[row][col - k] == 2; k++) {
                        aiLineCounts[row][col][2]++;
                    }
                    for (int k = 1; k < 6 && col + k < 12 && board[row][col + k] == 2; k++) {
                        aiLineCounts[row][col][2]++;
                    }
                    for (int k = 1; k < 6 && row + k < 12 && board[row + k][col] == 2; k++) {
                        aiLineCounts[row][col][3]++;
                    }
                    for (int k = 1; k < 6 && row - k >= 0 && board[row - k][col] == 2; k++) {
                        aiLineCounts[row][col][3]++;
                    }
                }
            }
        }
    }

    /**
     * Scans every square in row order and keeps the highest score in aiX, aiY, starting from the
     * previous computer move, or 0,0 on the first call. On a tie a new Random decides: nextInt() %
     * 2 is 0 for even values, so each tied square replaces the pick about half the time and later
     * ties are more likely to win. The stone is then written at the pick.
     */
    void chooseAiMove() {
        int best = 0;
        for (int r = 0; r < 12; r++) {
            for (int c = 0; c < 12; c++) {
                if (scores[r][c] > scores[aiX][aiY]) {
                    aiX = r;
                    aiY = c;
                } else if (scores[r][c] == scores[aiX][aiY] && new Random().nextInt() % 2 == 0) {
                    aiX = r;
                    aiY = c;
                }
            }
        }
        board[aiX][aiY] = 2;
    }

    /**
     * Keeps the display and midlet, builds the menu with a reference back to this canvas, and
     * loads only the two logos runIntro needs; a failed load is ignored and leaves the image null.
     */
    GomokuCanvas(Display display, welrilix_2 midlet) {
        this.display = display;
        this.midlet = midlet;

        menu = new GameMenu(this.display, this);

        cursorY = 5;
        cursorX = 5;
        
        try {
            companyLogo = Image.createImage("/icon/company_logo.png");
            gameLogo = Image.createImage("/icon/game_logo.png");
        } catch (Exception ex) {
        }
    }

    /**
     * Drops the logo references and asks for garbage collection before loading the six game
     * images, so the logo memory can be reclaimed first. An exception skips every load after the
     * failing one, leaving those fields null.
     */
    void loadImages() {
        companyLogo = null;
        gameLogo = null;
        System.gc();
        try {
            cursor = Image.createImage("/icon/blank.png");
            background = Image.createImage("/icon/background.png");
            winImage = Image.createImage("/icon/win.png");
            gameOverImage = Image.createImage("/icon/gameover.png");
            whitePiece = Image.createImage("/icon/bai.png");
            blackPiece = Image.createImage("/icon/hei.png");
        } catch (Exception ex) {
        }
    }

    void onShow() {
    }

    void onHide() {
    }

    /**
     * Sleeps the calling thread; an interruption is swallowed, so the pause may end early.
     */
    protected void pause(long millis) {
        try {
            Thread.currentThread().sleep(millis);
        } catch (Exception ex) {
        }
    }

    /**
     * Draws from the current state only; the one change it makes is clamping the cursor.
     */
    protected void paint(Graphics graphics) {
        if (screen == 0) {
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, 0, 128, 128);
            // The clip grows from the left edge by 8 pixels per fadeStep: fadeStep 4 shows the
            // left 32 columns, 16 the full width.
            graphics.setClip(0, 0, fadeStep * 8, 128);
            graphics.drawImage(companyLogo, 0, 0, Graphics.TOP | Graphics.LEFT);
        } else if (screen == 1) {
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, 0, 128, 128);
            graphics.setClip(0, 0, fadeStep * 8, 128);
            graphics.drawImage(gameLogo, 0, 0, Graphics.TOP | Graphics.LEFT);
        } else if (screen != 2) {
            graphics.setClip(0, 0, 128, 128);
            graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
            // keyPressed keeps the cursor in 0..11 as well, so its board lookups need no paint
            // between a move and a placement.
            if (cursorX <= 0) {
                cursorX = 0;
            } else if (cursorX >= 11) {
                cursorX = 11;
            }
            if (cursorY <= 0) {
                cursorY = 0;
            } else if (cursorY >= 11) {
                cursorY = 11;
            }
            // Each square is 9 pixels; stone [x][y] is drawn at pixel 11 + x*9, 10 + y*9, so the
            // first index runs across the screen. Example: [5][5] lands at 56, 55.
            graphics.setColor(0x999999);
            for (int row = 0; row < 12; row++) {
                for (int col = 0; col < 12; col++) {
                    if (board[row][col] == 1) {
                        graphics.drawImage(blackPiece, 11 + row * 9, 10 + col * 9, Graphics.TOP | Graphics.LEFT);
                    }
                    if (board[row][col] == 2) {
                        graphics.drawImage(whitePiece, 11 + row * 9, 10 + col * 9, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
            graphics.setColor(0, 0, 0);
            // The cursor image sits one pixel up and left of the stone position.
            graphics.drawImage(cursor, 10 + cursorX * 9, 9 + cursorY * 9, Graphics.TOP | Graphics.LEFT);
            // The result images cover the whole screen and come last so they lie over the board.
            if (computerWon == 1) {
                graphics.setClip(0, 0, 128, 128);
                graphics.drawImage(gameOverImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
            if (playerWon == 1) {
                graphics.setClip(0, 0, 128, 128);
                graphics.drawImage(winImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
        } else {
            // Wait screen, shown while runIntro loads the game images.
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, 0, 128, 128);
            graphics.setColor(255, 255, 255);
            graphics.drawString("数据读取...", 36, 59, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Runs the whole startup on the calling thread. For each logo it makes this canvas current,
     * fades the logo in over 17 steps of 10 ms, holds it for up to 3 seconds (30 waits of 100 ms)
     * and fades it out. It then shows the wait screen, loads images, resets the board and starts
     * the menu and looping sound.
     */
    protected void runIntro() {
        display.setCurrent(this);
        fadeStep = 0;
        while (fadeStep <= 16) {
            pause(10L);
            repaint();
            fadeStep++;
        }
        // A key press ends the hold early; the flag is checked once per 100 ms wait.
        for (int i = 0; i < 30; i++) {
            pause(100L);
            if (skipRequested == 1) {
                break;
            }
        }
        fadeStep = 16;
        while (fadeStep >= 0) {
            pause(10L);
            repaint();
            fadeStep--;
        }
        // Cleared after each logo so a key pressed during the first logo does not also skip the
        // second.
        skipRequested = 0;
        screen = 1;
        repaint();
        fadeStep = 0;
        while (fadeStep <= 16) {
            pause(10L);
            repaint();
            fadeStep++;
        }
        for (int i = 0; i < 30; i++) {
            pause(100L);
            if (skipRequested == 1) {
                break;
            }
        }
        fadeStep = 16;
        while (fadeStep >= 0) {
            pause(10L);
            repaint();
            fadeStep--;
        }
        skipRequested = 0;
        screen = 2;
        repaint();
        // The short pause gives the wait screen a chance to be drawn before loadImages and its
        // garbage collection run.
        pause(100L);
        loadImages();
        resetBoard();
        menu.initMenu();
        SoundPlayer.startLoop();
        menu.resume();
    }

    /**
     * Handles every key: any key sets skipRequested, and on screen 3 the result flags choose
     * between quitting or restarting a finished game and moving or placing during play. The codes
     * -1 to -4 are the Nokia arrow keys, and -6 and -7 are the left and right soft keys.
     */
    public void keyPressed(int key) {
        skipRequested = 1;
        // restartReady is 0 only after a restart from a finished game. The next right soft key
        // during play then switches to screen 2 and calls menu.resume().
        if (screen == 3 && restartReady == 0 && key == -7 && computerWon == 0 && playerWon == 0) {
            restartReady = 1;
            screen = 2;
            menu.resume();
            return;
        }
        // With a finished game, the right soft key ends the application through the midlet.
        if (screen == 3 && key == -7 && (computerWon == 1 || playerWon == 1)) {
            midlet.destroyApp(true);
        } else if (screen == 3 && key == -6 && (computerWon == 1 || playerWon == 1)) {
            // The left soft key on a finished game restarts on the same screen; resetBoard clears
            // both flags, so later keys fall into the play branches.
            restartReady = 0;
            screen = 3;
            resetBoard();
        } else if (screen == 3 && key == -6 && computerWon == 0 && playerWon == 0) {
            // A stone is placed only on an empty square; pressing on a filled one does nothing.
            if (board[cursorX][cursorY] == 0) {
                board[cursorX][cursorY] = 1;
                // repaint followed by serviceRepaints draws the player's stone before the slower
                // scoring and computer move run.
                repaint();
                serviceRepaints();
                // Refreshes playerLineCounts for the new board; the win test that follows reads
                // board only.
                countPlayerLines(board);
                // Only the new stone can have made a five, so only its lines are checked.
                if (checkWinner(cursorX, cursorY, 1) == 1) {
                    playerWon = 1;
                    SoundPlayer.playWin();
                }
                // The computer moves only if the player did not just win; scoreBoard(2, 1) scores
                // attack for the computer's stones and defense against the player's.
                if (computerWon == 0 && playerWon == 0) {
                    countAiLines();
                    scoreBoard(2, 1);
                    chooseAiMove();
                    repaint();
                    serviceRepaints();
                    countAiLines();
                    // Checks the square chooseAiMove just filled, now held in aiX, aiY.
                    if (checkWinner(aiX, aiY, 2) == 2) {
                        computerWon = 1;
                        SoundPlayer.playGameOver();
                    }
                }
            }
        } else if (screen == 3) {
            // Arrow keys step the cursor one square; it may reach -1 or 12 until the clamp at the
            // end of this method.
            if (key == -1) {
                cursorY--;
            } else if (key == -2) {
                cursorY++;
            } else if (key == -3) {
                cursorX--;
            } else if (key == -4) {
                cursorX++;
            } else if (key >= 0) {
                // The number keys 2, 4, 6 and 8 move the cursor; 5 places a stone just like the
                // left soft key.
                switch (key) {
                    case KEY_NUM2:
                        cursorY--;
                        break;
                    case KEY_NUM4:
                        cursorX--;
                        break;
                    // Repeats the left soft key placement step for step, so a change to one
                    // sequence has to be made in both.
                    case KEY_NUM5:
                        if (board[cursorX][cursorY] == 0) {
                            board[cursorX][cursorY] = 1;
                            repaint();
                            serviceRepaints();
                            countPlayerLines(board);
                            if (checkWinner(cursorX, cursorY, 1) == 1) {
                                playerWon = 1;
                                SoundPlayer.playWin();
                            }
                            if (computerWon == 0 && playerWon == 0) {
                                countAiLines();
                                scoreBoard(2, 1);
                                chooseAiMove();
                                repaint();
                                serviceRepaints();
                                countAiLines();
                                if (checkWinner(aiX, aiY, 2) == 2) {
                                    computerWon = 1;
                                    SoundPlayer.playGameOver();
                                }
                            }
                        }
                        break;
                    case KEY_NUM6:
                        cursorX++;
                        break;
                    case KEY_NUM8:
                        cursorY++;
                        break;
                }
            }
        }
        // Clamping after every key keeps cursorX and cursorY in 0..11 before the next press
        // indexes board with them. Example: cursorX 11 plus a right arrow gives 12, clamped back
        // to 11.
        cursorX = Math.max(0, Math.min(11, cursorX));
        cursorY = Math.max(0, Math.min(11, cursorY));
        repaint();
    }

    /**
     * Rebuilds scores for every empty square in two passes: attack adds attackWeights for runs of
     * player's stones in eight directions, then defense adds defenseWeights for runs of opponent's
     * stones. Each direction is scored alone, so two own stones on the left and two on the right,
     * both runs ending on empty squares, add 30 + 30, not a value for four.
     */
    void scoreBoard(int player, int opponent) {
        // Clearing first leaves filled squares at 0, below any empty square that gets a positive
        // score.
        for (int r = 0; r < 12; r++) {
            for (int c = 0; c < 12; c++) {
                scores[r][c] = 0;
            }
        }
        // Calculate attack scores
        for (int r = 0; r < 12; r++) {
            for (int c = 0; c < 12; c++) {
                if (board[r][c] == 0) {
                    // Up-left diagonal
                    for (int step1 = 1; step1 < 6 && c - step1 >= 0 && r - step1 >= 0; step1++) {
                        if (board[r - step1][c - step1] == player) {
                            openEnds++;
                            runLength++;
                        } else {
                            if (board[r - step1][c - step1] == 0) {
                                openEnds++;
                            }
                            break;
                        }
                    }
                    // openEnds counts the run's stones plus one for an empty square that stops it,
                    // so it exceeds runLength only when the run ends on an empty square. Example:
                    // two own stones then an empty square give openEnds 3 and runLength 2, adding
                    // attackWeights[1][2] = 30. Two stones then an opposing stone, or the board
                    // edge, give 2 and 2, adding attackWeights[0][2] = 5.
                    if (openEnds > runLength) {
                        scores[r][c] = scores[r][c] + attackWeights[1][runLength];
                    } else {
                        scores[r][c] = scores[r][c] + attackWeights[0][runLength];
                    }
                    // openEnds and runLength are fields, not locals. They must be zero before
                    // every direction scan, so each scan resets them here. The first scan relies
                    // on them already being zero.
                    openEnds = 0;
                    runLength = 0;
                    // Down-right diagonal
                    for (int step2 = 1; step2 < 6 && c + step2 < 12 && r + step2 < 12; step2++) {
                        if (board[r + step2][c + step2] == player) {
                            openEnds++;
                            runLength++;
                        } else {
                            if (board[r + step2][c + step2] == 0) {
                                openEnds++;
                            }
                            break;
                        }
                    }
                    if (openEnds > runLength) {
                        scores[r][c] = scores[r][c] + attackWeights[1][runLength];
                    } else {
                        scores[r][c] = scores[r][c] + attackWeights[0][runLength];
                    }
                    openEnds = 0;
                    runLength = 0;
                    // Down-left diagonal
                    for (int step3 = 1; step3 < 6 && c - step3 >= 0 && r + step3 < 12; step3++) {
                        if (board[r + step3][c - step3] == player) {
                            openEnds++;
                            runLength++;
                        } else {
                            if (board[r + step3][c - step3] == 0) {
                                openEnds++;
                            }
                            break;
                        }
                    }
                    if (openEnds > runLength) {
                        scores[r][c] = scores[r][c] + attackWeights[1][runLength];
                    } else {
                        scores[r][c] = scores[r][c] + attackWeights[0][runLength];
                    }
                    openEnds = 0;
                    runLength = 0;
                    // Up-right diagonal
                    for (int step4 = 1; step4 < 6 && c + step4 < 12 && r - step4 >= 0; step4++) {
                        if (board[r - step4][c + step4] == player) {
                            openEnds++;
                            runLength++;
                        } else {
                            if (board[r - step4][c + step4] == 0) {
                                openEnds++;
                            }
                            break;
                        }
                    }
                    if (openEnds > runLength) {
                        scores[r][c] = scores[r][c] + attackWeights[1][runLength];
                    } else {
                        scores[r][c] = scores[r][c] + attackWeights[0][runLength];
                    }
                    openEnds = 0;
                    runLength = 0;
                    // Left horizontal
                    for (int step5 = 1; step5 < 6 && c - step5 >= 0; step5++) {
                        if (board[r][c - step5] == player) {
                            openEnds++;
                            runLength++;
                        } else {
                            if (board[r][c - step5] == 0) {
                                openEnds++;
                            }
                            break;
                        }
                    }
                    if (openEnds > runLength) {
                        scores[r][c] = scores[r][c] + attackWeights[1][runLength];
                    } else {
                        scores[r][c] = scores[r][c] + attackWeights[0][runLength];
                    }
                    openEnds = 0;
                    runLength = 0;
                    // Right horizontal
                    for (int step6 = 1; step6 < 6 && c + step6 < 12; step6++) {
                        if (board[r][c + step6] == player) {
                            openEnds++;
                            runLength++;
                        } else {
                            if (board[r][c + step6] == 0) {
                                openEnds++;
                            }
                            break;
                        }
                    }
                    if (openEnds > runLength) {
                        scores[r][c] = scores[r][c] + attackWeights[1][runLength];
                    } else {
                        scores[r][c] = scores[r][c] + attackWeights[0][runLength];
                    }
                    openEnds = 0;
                    runLength = 0;
                    // Down vertical
                    for (int step7 = 1; step7 < 6 && r + step7 < 12; step7++) {
                        if (board[r + step7][c] == player) {
                            openEnds++;
                            runLength++;
                        } else {
                            if (board[r + step7][c] == 0) {
                                openEnds++;
                            }
                            break;
                        }
                    }
                    if (openEnds > runLength) {
                        scores[r][c] = scores[r][c] + attackWeights[1][runLength];
                    } else {
                        scores[r][c] = scores[r][c] + attackWeights[0][runLength];
                    }
                    openEnds = 0;
                    runLength = 0;
                    // Up vertical
                    for (int step8 = 1; step8 < 6 && r - step8 >= 0; step8++) {
                        if (board[r - step8][c] == player) {
                            openEnds++;
                            runLength++;
                        } else {
                            if (board[r - step8][c] == 0) {
                                openEnds++;
                            }
                            break;
                        }
                    }
                    if (openEnds > runLength) {
                        scores[r][c] = scores[r][c] + attackWeights[1][runLength];
                    } else {
                        scores[r][c] = scores[r][c] + attackWeights[0][runLength];
                    }
                    // Reset after the eighth direction too, so the next square and the defense
                    // pass start from zero.
                    openEnds = 0;
                    runLength = 0;
                }
            }
        }
        // Calculate defense scores
        for (int r = 0; r < 12; r++) {
            for (int c = 0; c < 12; c++) {
                if (board[r][c] == 0) {
                    // Up-left diagonal
                    for (int step1 = 1; step1 < 6 && c - step1 >= 0 && r - step1 >= 0; step1++) {
                        if (board[r - step1][c - step1] == opponent) {
                            openEnds++;
                            runLength++;
                        } else {
                            if (board[r - step1][c - step1] == 0) {
                                openEnds++;
                            }
                            break;
                        }
                    }
                    // Caps runLength at 4, the last index of each weight row, since a walk can
                    // find five opposing stones. Example: three opponent stones then an empty
                    // square give openEnds 4, runLength 3, adding defenseWeights[1][3] = 150; the
                    // same run against the edge adds 50.
                    if (runLength > 4) {
                        runLength = 4;
                    }
                    if (openEnds > runLength) {
                        scores[r][c] = scores[r][c] + defenseWeights[1][runLength];
                    } else {
                        scores[r][c] = scores[r][c] + defenseWeights[0][runLength];
                    }
                    openEnds = 0;
                    runLength = 0;
                    // Down-right diagonal
                    for (int step2 = 1; step2 < 6 && c + step2 < 12 && r + step2 < 12; step2++) {
                        if (board[r + step2][c + step2] == opponent) {
                            openEnds++;
                            runLength++;
                        } else {
                            if (board[r + step2][c + step2] == 0) {
                                openEnds++;
                            }
                            break;
                        }
                    }
                    if (runLength > 4) {
                        runLength = 4;
                    }
                    if (openEnds > runLength) {
                        scores[r][c] = scores[r][c] + defenseWeights[1][runLength];
                    } else {
                        scores[r][c] = scores[r][c] + defenseWeights[0][runLength];
                    }
                    openEnds = 0;
                    runLength = 0;
                    // Down-left diagonal
                    for (int step3 = 1; step3 < 6 && c - step3 >= 0 && r + step3 < 12; step3++) {
                        if (board[r + step3][c - step3] == opponent) {
                            openEnds++;
                            runLength++;
                        } else {
                            if (board[r + step3][c - step3] == 0) {
                                openEnds++;
                            }
                            break;
                        }
                    }
                    if (runLength > 4) {
                        runLength = 4;
                    }
                    if (openEnds > runLength) {
                        scores[r][c] = scores[r][c] + defenseWeights[1][runLength];
                    } else {
                        scores[r][c] = scores[r][c] + defenseWeights[0][runLength];
                    }
                    openEnds = 0;
                    runLength = 0;
                    // Up-right diagonal
                    for (int step4 = 1; step4 < 6 && c + step4 < 12 && r - step4 >= 0; step4++) {
                        if (board[r - step4][c + step4] == opponent) {
                            openEnds++;
                            runLength++;
                        } else {
                            if (board[r - step4][c + step4] == 0) {
                                openEnds++;
                            }
                            break;
                        }
                    }
                    if (runLength > 4) {
                        runLength = 4;
                    }
                    if (openEnds > runLength) {
                        scores[r][c] = scores[r][c] + defenseWeights[1][runLength];
                    } else {
                        scores[r][c] = scores[r][c] + defenseWeights[0][runLength];
                    }
                    openEnds = 0;
                    runLength = 0;
                    // Left horizontal
                    for (int step5 = 1; step5 < 6 && c - step5 >= 0; step5++) {
                        if (board[r][c - step5] == opponent) {
                            openEnds++;
                            runLength++;
                        } else {
                            if (board[r][c - step5] == 0) {
                                openEnds++;
                            }
                            break;
                        }
                    }
                    if (runLength > 4) {
                        runLength = 4;
                    }
                    if (openEnds > runLength) {
                        scores[r][c] = scores[r][c] + defenseWeights[1][runLength];
                    } else {
                        scores[r][c] = scores[r][c] + defenseWeights[0][runLength];
                    }
                    openEnds = 0;
                    runLength = 0;
                    // Right horizontal
                    for (int step6 = 1; step6 < 6 && c + step6 < 12; step6++) {
                        if (board[r][c + step6] == opponent) {
                            openEnds++;
                            runLength++;
                        } else {
                            if (board[r][c + step6] == 0) {
                                openEnds++;
                            }
                            break;
                        }
                    }
                    if (runLength > 4) {
                        runLength = 4;
                    }
                    if (openEnds > runLength) {
                        scores[r][c] = scores[r][c] + defenseWeights[1][runLength];
                    } else {
                        scores[r][c] = scores[r][c] + defenseWeights[0][runLength];
                    }
                    openEnds = 0;
                    runLength = 0;
                    // Down vertical
                    for (int step7 = 1; step7 < 6 && r + step7 < 12; step7++) {
                        if (board[r + step7][c] == opponent) {
                            openEnds++;
                            runLength++;
                        } else {
                            if (board[r + step7][c] == 0) {
                                openEnds++;
                            }
                            break;
                        }
                    }
                    if (runLength > 4) {
                        runLength = 4;
                    }
                    if (openEnds > runLength) {
                        scores[r][c] = scores[r][c] + defenseWeights[1][runLength];
                    } else {
                        scores[r][c] = scores[r][c] + defenseWeights[0][runLength];
                    }
                    openEnds = 0;
                    runLength = 0;
                    // Up vertical
                    for (int step8 = 1; step8 < 6 && r - step8 >= 0; step8++) {
                        if (board[r - step8][c] == opponent) {
                            openEnds++;
                            runLength++;
                        } else {
                            if (board[r - step8][c] == 0) {
                                openEnds++;
                            }
                            break;
                        }
                    }
                    if (runLength > 4) {
                        runLength = 4;
                    }
                    if (openEnds > runLength) {
                        scores[r][c] = scores[r][c] + defenseWeights[1][runLength];
                    } else {
                        scores[r][c] = scores[r][c] + defenseWeights[0][runLength];
                    }
                    // The final reset leaves both fields at zero for the next call.
                    openEnds = 0;
                    runLength = 0;
                }
            }
        }
    }
}
