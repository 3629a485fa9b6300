/*
 * Holds the game's help, rules, contact, hint and two history text sets, and breaks each one into
 * display lines that fit a given font and pixel width. loadTexts runs every text through wrapText
 * and stores the resulting line arrays in static fields of GameConstants, where other code reads
 * them. A break happens at every ';' and wherever the next character would make the line too wide.
 * One Vector is reused as scratch space for every call, and each call returns its own copy of the
 * lines.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class HelpTextLoader {

    /**
     * Scratch list reused by wrapText; it is cleared at the start of each call, so it keeps no
     * state between calls.
     */
    private Vector lines = new Vector();
    private Font font;
    private int maxWidth;

    private String introText;
    private String othelloRulesText;
    private String gomokuRulesText;
    private String contactText;
    private String[] reversiHistoryTexts;
    private String[] gomokuHistoryTexts;
    /**
     * Public and static, and its order matches GameConstants.hintPages, which loadTexts fills from
     * it.
     */
    public static String[] hintTexts = new String[]{
            "秀出翻四子以上位置",
            "秀出三連以上位置"
    };

    public HelpTextLoader(Font font, int maxWidth) {

        this.introText = "小白熊和小黑熊最愛下棋了~小白熊喜歡用白棋，小黑熊喜歡用黑棋，你要帶著哪隻熊仔去下棋呢？";
        this.othelloRulesText = "按上下左右鍵選擇下子點，按5/Fire鍵下棋。左功能鍵可以打開選項並使用絕招(每盤只能使用絕招一次)。以輪流的方式下子，先手持黑子，後手持白子，相互圍堵對方的棋子，將其變成自己的顏色，當下滿格子時，棋子最多者為勝。";
        // The note before the first ';' wraps as its own line, ahead of the controls and rules.
        this.gomokuRulesText = "*本遊戲先手不禁雙活三，雙四。雙方不禁長連。*;按上下左右鍵選擇下子點，按5/Fire鍵下棋。左功能鍵可以打開選項並使用絕招(每盤只能使用絕招一次)。以輪流的方式下子，先手持黑子，後手持白子，你要帶小黑熊和小白熊比賽，看誰先湊到五連線。";
        this.contactText = "客服信箱:;service@shop.example;客服專線:;(02-5550-0100;時間:;上班日09:00~18:00;";
        this.reversiHistoryTexts = new String[]{
                "黑白棋也叫蘋果棋、翻轉棋，英文是Reversi或Othello，是經典的策略性遊戲。它使用5*5或8*8或10*10格的棋盤。由兩人執黑子和白子輪流下棋，最後子多方為勝方。",
                "20世紀70年代日本人將黑白棋繼續發展，借用莎翁名劇奧賽羅為黑白棋重新命名。奧賽羅是莎士比亞一個名劇的男主角，是一個黑人，他的妻子是白人，因受小人挑撥，懷疑妻子不忠，最終親手把妻子殺死。後來真相大白，奧賽羅懊悔自殺而死。黑白棋就是借用這個黑人白人鬥爭的故事而命名。",
                "黑白棋是由英國人在19世紀末發明的遊戲，當時由於兩位英國人John W.Mollet及Lewis Waterman，都爭著當這個遊戲的發明人，這個爭執卻使黑白棋流行了起來。到了1971年，日本人Goro Hasegawa以原有藍本再加上一些新的棋例，就變成今日的黑白棋了。",
                "黑白棋在香港俗稱「蘋果棋」，是因為70年代由蘋果牌牛仔褲大力推廣黑白棋所致。當時棋子的顏色為邊紅邊綠，而且兩面都印有蘋果棋Logo，象徵青紅蘋果。電視廣告由周潤發和繆騫人主演。繆騫人說到蘋果棋可以鍛練思考，提高生活情趣，周潤發說到如何能換得一副蘋果棋。",
                "1997年是網路開始流行的年代，當時的香港有有一個風靡一時的GameZone-CyberCity。CyberCity裡其中遊戲叫做apple，就是黑白棋。香港黑白棋的水準得以大幅提高，和CyberCity有很大的關係。",
                "黑白棋特殊位的稱呼「角」(Corner)：由於是不會被翻的地區，故非常重要，為兵家必爭之地。「X-square」：「角」對角的第一個位置，稱為「高危地帶」，若自己有子在這裡的話，很容易就會輸角了。",
        };
        this.gomokuHistoryTexts = new String[]{
                "五子棋起源中國古代，上古神話傳說中有『女媧造人，伏羲做棋』一說。伏羲希望當時還未開化的遠古先民在棋中明瞭事理。『連珠』的起源恰當的說是改良後的五子棋，這一改良主要是日本愛好者還有棋手的集體參與與研究的結果。",
                "五子棋據考證是在中國唐代開始逐步流傳到國外，比如和中國臨近的高麗、日本等國。據史料記載，大約於1688年至1704年的日本元祿時代就有五子棋遊戲的身影了。剛開始只是在宮廷中流傳，以後逐步向民間傳播。事情的起因是皇宮中的女侍們從幹活的同伴那裏拾來小石子，把它們排列成五個子以取樂，後來進出皇宮的商人們回到家鄉後，把這種有趣的遊戲向孩子們和衙役官員們傳播，教給他們玩法。",
                "五子棋在日本明治32年(西元1899年)，經過向日本社會公開徵名，最終才確定了 「連珠」這一美妙的名稱，它的含義是「日月如合壁，五星如連珠」。在傳入日本後隨著愛好者不斷的研究，發現「三三」（同時形成兩個或者兩個以上的活三點）是非常容易取勝的一種棋形（手段），所以不知道從何時起在日本有了黑白都不能下『三三』的規定。",
                "1988年8月8日，國際連珠聯盟(RIF)由日、俄、法、瑞典、亞美尼亞、阿塞拜疆、愛沙尼亞、拉脫維亞、白俄羅斯等國在瑞典宣告創立，總部設在瑞典的斯德哥爾摩。現在全世界已有數十個國家和地區成為國際連珠聯盟的正式會員。職業五子棋的世界錦標賽從1989年起開始舉辦。",
                "五子棋棋盤由15條直線15條橫線產生225個交點，其中有中央天元與四個星位參考點，棋盤的顏色必須與棋子的顏色不同。五子棋相關定義與術語：;線：由同一色棋子在直向、橫向或斜向所形成的一種組合，其中各方向由盤端、另一色棋子、與空點所限制，且組合中間沒有對手棋子。",
                "五子棋相關定義與術語：;連線：線中沒有空點。;連五：由五個棋子所成的連線。;長連：由六個以上的棋子所成的連線。;四：再加一子就能成為連五的線。;連四：有兩種不同方法再加一子就能形成連五的四。;三：無論是否同時產生連五，再加一子就能形成連四的線。;雙四：落子的同時，有超過一個以上的四交於這點上。;雙三：落子的同時，有超過一個以上的三交於這點上。",
        };
        this.font = font;
        this.maxWidth = maxWidth;
    }

    // Splits the text at ';' and wherever a line grows wider than maxWidth.
    private String[] wrapText(String text) {

        if (!this.lines.isEmpty()) {
            this.lines.removeAllElements();
        }

        int start = 0;

        for (int i = 0; i < text.length(); i++) {
            // A ';' closes the current line and is dropped from it, so "a;b" yields "a" and "b",
            // and ";;" yields an empty line.
            if (text.charAt(i) == ';') {
                lines.addElement(text.substring(start, i));
                start = i + 1;
            }
            else if (font.stringWidth(text.substring(start, i + 1)) > this.maxWidth) {
                this.lines.addElement(text.substring(start, i));
                start = i;
            }
        }

        // A text ending in ';' leaves start equal to its length, so no empty trailing line is
        // added.
        if (start < text.length()) {
            this.lines.addElement(text.substring(start));
        }

        String[] result = new String[lines.size()];
        this.lines.copyInto(result);
        return result;
    }

    public final void loadTexts() {

        // Each history paragraph becomes one page made of wrapped lines; calling loadTexts again
        // replaces every stored array.
        GameConstants.othelloStories = new String[reversiHistoryTexts.length][];
        for (int i = 0; i < reversiHistoryTexts.length; i++) {
            GameConstants.othelloStories[i] = wrapText(reversiHistoryTexts[i]);
        }

        GameConstants.gomokuStories = new String[gomokuHistoryTexts.length][];
        for (int i = 0; i < gomokuHistoryTexts.length; i++) {
            GameConstants.gomokuStories[i] = wrapText(gomokuHistoryTexts[i]);
        }

        GameConstants.hintPages = new String[hintTexts.length][];
        for (int i = 0; i < hintTexts.length; i++) {
            GameConstants.hintPages[i] = wrapText(hintTexts[i]);
        }

        // Single texts are stored as flat line arrays instead of arrays of pages.
        GameConstants.introTexts = wrapText(introText);
        GameConstants.serviceTexts = wrapText(contactText);
        GameConstants.othelloRules = wrapText(othelloRulesText);
        GameConstants.gomokuRules = wrapText(gomokuRulesText);
    }
}
