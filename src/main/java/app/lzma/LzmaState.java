/*
 * Keeps the decoder's packet history as a value from 0 to 11; a value below 7 means the last
 * packet was a literal. A literal steps it down toward 0, while a match, short rep or long rep
 * sets it to a value from 7 to 11.
 */
package app.lzma;

final class LzmaState {


    int getState() {
        return this.state;
    }

    boolean isLiteral() {
        return this.state < 7;
    }

    void reset() {
        this.state = 0;
    }

    void updateAfterLiteral() {
        if (this.state <= 3) {
            this.state = 0;
        } else if (this.state <= 9) {
            this.state -= 3;
        } else {
            this.state -= 6;
        }

    }

    void updateAfterMatch() {
        this.state = this.state < 7 ? 7 : 10;
    }

    void updateAfterShortRep() {
        this.state = this.state < 7 ? 9 : 11;
    }

    void updateAfterLongRep() {
        this.state = this.state < 7 ? 8 : 11;
    }

    private int state;
}
