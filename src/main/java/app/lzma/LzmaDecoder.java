/*
 * Decodes LZMA symbols into an output window until the window has no space left. Each step reads
 * an is-match bit. It then decodes either one literal byte or a match whose distance is new or
 * reused from the four-entry reps history, and the window copies the match bytes. The inherited
 * state and reps array are shared by these paths and pick the probability models for the next
 * step.
 */
package app.lzma;

import java.io.IOException;

import app.lz.OutputWindow;
import app.rangecoder.RangeDecoder;

public final class LzmaDecoder extends AbstractLzmaDecoder {

    /**
     * Field initializers for both length decoders run before this body, so the reset call below
     * reaches them as well as the new literal decoder.
     */
    public LzmaDecoder(OutputWindow window, RangeDecoder rangeDecoder, int lc, int lp, int pb) {
        super(pb);
        this.window = window;
        this.rangeDecoder = rangeDecoder;
        this.literalDecoder = new LiteralDecoder(lc, lp);
        this.reset();
    }

    public void decode() throws IOException {
        this.window.repeatPending();

        while(this.window.hasSpace()) {
            int posStateMasked = this.window.getPos() & this.posMask;
            if (this.rangeDecoder.decodeBit(this.isMatch[this.state.getState()], posStateMasked) == 0) {
                this.literalDecoder.decode();
            } else {
                int len;
                if (this.rangeDecoder.decodeBit(this.isRep, this.state.getState()) == 0) {
                    len = this.decodeDistance(posStateMasked);
                } else {
                    len = this.decodeRep(posStateMasked);
                }
                // Both match paths leave the distance in reps[0] and return the length. A short
                // rep returns 1 and leaves reps[0] unchanged.
                this.window.repeat(this.reps[0], len);
            }
        }
        this.rangeDecoder.normalize();
    }

    /**
     * The length is decoded before the distance because its value picks the distance-slot tree.
     * The history shifts back one place and the old reps[3] is lost.
     */
    private int decodeDistance(int posStateMasked) throws IOException {
        this.state.updateAfterMatch();
        this.reps[3] = this.reps[2];
        this.reps[2] = this.reps[1];
        this.reps[1] = this.reps[0];
        int len = this.lenDecoder.decode(posStateMasked);
        int distSlot = this.rangeDecoder.decodeBitTree(this.distSlots[AbstractLzmaDecoder.getDistState(len)]);
        // Slots 0 to 3 are the distance itself. Larger slots shift two leading bits left: slot 9
        // has 3 extra bits and a base of (2|1)<<3 = 24, so the reverse tree adds 0 to 7, giving 24
        // to 31.
        if (distSlot < 4) {
            this.reps[0] = distSlot;
        } else {
            int numDirectBits = (distSlot >> 1) - 1;
            this.reps[0] = (2 | distSlot & 1) << numDirectBits;
            if (distSlot < 14) {
                this.reps[0] |= this.rangeDecoder.decodeReverseBitTree(this.distSpecial[distSlot - 4]);
            } else {
                // From slot 14 up, all but the low 4 extra bits come raw from the range decoder,
                // and the last 4 come from the shared distAlign tree. Slot 14 has 6 extra bits on
                // a base of 128.
                this.reps[0] |= this.rangeDecoder.decodeDirectBits(numDirectBits - 4) << 4;
                this.reps[0] |= this.rangeDecoder.decodeReverseBitTree(this.distAlign);
            }
        }
        return len;
    }

    private int decodeRep(int posStateMasked) throws IOException {
        int newDist;
        // A 0 bit keeps reps[0]. A second 0 bit means a one-byte short rep; otherwise it is a long
        // rep, whose length is decoded below with the history untouched.
        if (this.rangeDecoder.decodeBit(this.isRep0, this.state.getState()) == 0) {
            if (this.rangeDecoder.decodeBit(this.isRep0Long[this.state.getState()], posStateMasked) == 0) {
                this.state.updateAfterShortRep();
                return 1;
            }
        } else {
            // The chosen older distance moves to the front and the entries ahead of it shift back
            // one: from [a, b, c, d], choosing reps[2] gives [c, a, b, d].
            if (this.rangeDecoder.decodeBit(this.isRep1, this.state.getState()) == 0) {
                newDist = this.reps[1];
            } else {
                if (this.rangeDecoder.decodeBit(this.isRep2, this.state.getState()) == 0) {
                    newDist = this.reps[2];
                } else {
                    newDist = this.reps[3];
                    this.reps[3] = this.reps[2];
                }
                this.reps[2] = this.reps[1];
            }
            this.reps[1] = this.reps[0];
            this.reps[0] = newDist;
        }
        this.state.updateAfterLongRep();
        return this.repLenDecoder.decode(posStateMasked);
    }

    @Override
    public void reset() {
        super.reset();
        this.literalDecoder.reset();
        this.lenDecoder.reset();
        this.repLenDecoder.reset();
    }

    /**
     * A distance with every bit set, such as slot 63 with all extra bits set, overflows the int to
     * all ones and reads as -1 here.
     */
    public boolean isEndMarker() {
        return this.reps[0] == -1;
    }

    private class LiteralDecoder extends LiteralCoder {
        private final LiteralSubdecoder[] subdecoders;

        LiteralDecoder(int lc, int lp) {
            super(lc, lp);
            // The shift binds after the addition, so this is 1 << (lc + lp): lc 3 and lp 0 give 8
            // subdecoders.
            this.subdecoders = new LiteralSubdecoder[1 << lc + lp];

            for(int i = 0; i < this.subdecoders.length; ++i) {
                this.subdecoders[i] = new LiteralSubdecoder();
            }

        }

        void decode() throws IOException {
            int i = this.getSubcoderIndex(LzmaDecoder.this.window.getByte(0), LzmaDecoder.this.window.getPos());
            this.subdecoders[i].decodeLiteral();
        }

        void reset() {
            for(int i = 0; i < this.subdecoders.length; ++i) {
                this.subdecoders[i].reset();
            }

        }

        private class LiteralSubdecoder extends LiteralProbabilityModel {
            void decodeLiteral() throws IOException {
                int symbol;
                int bit;
                // After a literal, bits are read plainly. The symbol starts at 1 and gains one bit
                // per step, so it ends between 256 and 511 after 8 bits.
                if (LzmaDecoder.this.state.isLiteral()) {
                    symbol = 1;

                    do {
                        bit = LzmaDecoder.this.rangeDecoder.decodeBit(this.probs, symbol);
                        symbol = symbol << 1 | bit;
                    } while(symbol < 256);
                } else {
                    // Matched literal: the byte at distance reps[0] guides the probabilities
                    int matchByte = LzmaDecoder.this.window.getByte(LzmaDecoder.this.reps[0]);
                    symbol = 1;
                    int offs = 256;

                    do {
                        matchByte <<= 1;
                        int matchBit = matchByte & offs;
                        bit = LzmaDecoder.this.rangeDecoder.decodeBit(this.probs,
                                offs + matchBit + symbol);
                        symbol = symbol << 1 | bit;
                        // offs stays 256 only while each decoded bit matches the match bit. At the
                        // first mismatch it becomes 0, and the remaining bits use the same
                        // probabilities as a plain literal.
                        offs &= ~matchBit ^ 0 - bit;
                    } while(symbol < 256);
                }

                LzmaDecoder.this.window.putByte((byte)symbol);
                LzmaDecoder.this.state.updateAfterLiteral();
            }

            private LiteralSubdecoder() {
                super();
            }
        }
    }

    private class LengthDecoder extends ProbabilityModel {
        /**
         * One or two choice bits pick the low, mid or high tree. Their results are offset by 2, 10
         * and 18, and only the low and mid trees are chosen per position.
         */
        int decode(int posStateMasked) throws IOException {
            if (LzmaDecoder.this.rangeDecoder.decodeBit(this.choice, 0) == 0) {
                return LzmaDecoder.this.rangeDecoder.decodeBitTree(this.low[posStateMasked]) + 2;
            } else if (LzmaDecoder.this.rangeDecoder.decodeBit(this.choice, 1) == 0) {
                return 10 + LzmaDecoder.this.rangeDecoder.decodeBitTree(this.mid[posStateMasked]);
            } else {
                return 18 + LzmaDecoder.this.rangeDecoder.decodeBitTree(this.high);
            }
        }

        private LengthDecoder() {
            super();
        }
    }

    private final OutputWindow window;
    private final RangeDecoder rangeDecoder;
    private final LiteralDecoder literalDecoder;
    private final LzmaDecoder.LengthDecoder lenDecoder = new LengthDecoder();
    private final LzmaDecoder.LengthDecoder repLenDecoder = new LengthDecoder();
}
