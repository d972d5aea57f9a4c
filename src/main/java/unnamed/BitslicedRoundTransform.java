/*
 * Runs one fixed sequence of bitwise steps over the fields of a shared CipherState, with no loops,
 * branches, shifts or arithmetic. The constructor stores the state reference, and transform then
 * reads and rewrites dozens of its fields in a strict order. Many fields act as scratch values
 * that are overwritten and reused a few steps later, while others are XORed with a freshly
 * computed term and keep that result. All results stay in the CipherState; the input and output
 * arrays passed to transform are never read or written. Each call therefore builds on whatever
 * the previous call left behind.
 */
package unnamed;

/**
 * Package-private and final, so it can only be used inside this package and cannot be subclassed;
 * its only behaviour is the transform method it overrides from BlockTransform.
 */
final class BitslicedRoundTransform implements BlockTransform {
    /**
     * Holds the reference exactly as given, not a copy, so every write in transform lands in the
     * same object the constructor's caller holds. Two transforms built on one CipherState read and
     * change each other's fields. Nothing here reassigns it after construction.
     */
    private CipherState state;
    
    /**
     * The argument is stored without a null check. With null, construction succeeds but the first
     * field access in transform throws NullPointerException.
     */
    BitslicedRoundTransform(CipherState s) {
        this.state = s;
    }
    
    // One pass of the bitsliced boolean circuit over the shared state; the buffers are not touched here.
    @Override
    public final void transform(byte[] input, byte[] output) {
        state.ap &= ~state.I;
        state.ap ^= state.bJ;
        state.ap |= state.bb;
        state.ap ^= state.ar;
        // am takes in the ap just built, and T then keeps am XORed in. T is read again after D is
        // updated, so both T updates have to stay ahead of those reads.
        state.am ^= state.ap;
        state.T ^= state.am;
        state.bk |= state.c;
        state.bk ^= state.aQ;
        state.bk |= state.I;
        state.bk ^= state.bW;
        state.aS ^= state.bk;
        state.aS &= state.k;
        state.aS ^= state.bL;
        state.R ^= state.aS;
        state.aA ^= state.bm;
        // E takes in the old aA before aA is overwritten with E & a on the next line. Swapping the
        // two steps would feed the new aA back into E and change every E product below.
        state.E ^= state.aA;
        state.aA = state.E & state.a;
        state.bm = state.ak & ~state.aA;
        state.aS = state.ak & state.aA;
        // bL briefly holds ak & aA, the same value as aS, and the next step at once reuses it as
        // ac & ~(ak & aA).
        state.bL = state.ak & state.aA;
        state.bL = state.ac & ~state.bL;
        state.bk = state.ac & state.aA;
        state.bW = state.a & ~state.aA;
        // ak & ~bW is taken for aQ, am, ap and finally bW itself while bW still holds a & ~aA. The
        // self-assignment has to come last; moved earlier, the other three would see ak & ~(ak &
        // ~bW), which is always zero.
        state.aQ = state.ak & ~state.bW;
        state.am = state.ak & ~state.bW;
        state.am ^= state.E;
        state.ap = state.ak & ~state.bW;
        state.ap ^= state.aA;
        state.ap |= state.ac;
        state.bW = state.ak & ~state.bW;
        // ar is rebuilt from E, ce, ch and M, then folded into bJ after bJ is masked by ~g. g
        // still holds its value from entry here, because g is rewritten only near the end.
        state.ar = state.E | state.ce;
        state.ar ^= state.ch;
        state.ar ^= state.M;
        state.bJ = state.be & ~state.E;
        state.bJ &= state.M;
        state.bJ ^= state.ch;
        state.bJ &= ~state.g;
        state.bJ ^= state.ar;
        state.ar = state.ce & ~state.E;
        state.ar ^= state.ah;
        state.ar &= state.M;
        state.aT = state.E | state.a;
        state.aJ = state.ak & ~state.aT;
        // (ak & ~aT) ^ aT equals ak | aT, since the two terms share no set bits. Example: ak=1100,
        // aT=1010 gives 0100 ^ 1010 = 1110 = 1100 | 1010. The next step keeps only the bits of ac
        // outside that union.
        state.aJ ^= state.aT;
        state.aJ = state.ac & ~state.aJ;
        state.bh = state.ak & state.aT;
        state.bh ^= state.E;
        state.bk ^= state.bh;
        state.bk |= state.M;
        state.bh = state.ac & state.bh;
        state.cg = state.aT | state.ac;
        state.bm ^= state.aT;
        state.aT = state.bm ^ state.ac;
        // s = E & ~a, the bits set in E but not in a, is used four times below: for bW, for bA,
        // folded into aS, and as the mask in ak & s, so all of those must come before s is
        // overwritten.
        state.s = state.E & ~state.a;
        state.bW ^= state.s;
        state.bW &= ~state.ac;
        state.bW ^= state.bX;
        state.bA = state.s ^ state.ak;
        state.bh ^= state.bA;
        state.bA = state.s & ~state.ac;
        state.bA ^= state.bm;
        state.bA |= state.M;
        state.aS ^= state.s;
        state.bm = state.ak & state.s;
        state.bm ^= state.aA;
        state.bm = state.ac & ~state.bm;
        state.bm ^= state.aS;
        state.bm &= ~state.M;
        state.bm ^= state.aT;
        // s is narrowed to ak & s while it still holds E & ~a. It is then XORed with aT, which has
        // just become E ^ a, so s = (ak & E & ~a) ^ (E ^ a) before it goes into ap.
        state.s = state.ak & state.s;
        state.aT = state.E ^ state.a;
        state.s ^= state.aT;
        state.ap ^= state.s;
        state.ap &= ~state.M;
        state.aS = state.ak & state.aT;
        state.aS ^= state.aA;
        state.aV = state.ak & ~state.aT;
        state.aV ^= state.aA;
        // aA is rebuilt as a scratch term from ai, E, M and g. It ends as o & ~(...), so only bits
        // set in o survive, and it waits until D is updated further down.
        state.aA = state.ai & ~state.E;
        state.aA ^= state.ai;
        state.aA &= state.M;
        state.aA ^= state.E;
        state.aA &= ~state.g;
        state.aA ^= state.E;
        state.aA = state.o & ~state.aA;
        // bR = a & ~E feeds ak & bR three times and ac & bR once below. Those uses must stay
        // before bR is reused as af & ~bH.
        state.bR = state.a & ~state.E;
        state.bO = state.ak & state.bR;
        state.ao = state.ac & ~state.bO;
        state.ao ^= state.am;
        state.ao |= state.M;
        state.ao ^= state.bh;
        state.bO = state.ac & state.bO;
        state.bO ^= state.aV;
        state.aV = state.ak & state.bR;
        state.aV ^= state.aT;
        state.bL ^= state.aV;
        state.bL |= state.M;
        state.aV = state.ak & state.bR;
        // (ak & bR) ^ bR equals bR & ~ak. Example: bR=0110, ak=0011 gives 0010 ^ 0110 = 0100 =
        // 0110 & 1100.
        state.aV ^= state.bR;
        state.aV = state.ac & state.aV;
        state.aV ^= state.s;
        state.bA ^= state.aV;
        state.bA &= state.U;
        state.bA ^= state.ao;
        // br keeps bA XORed in, and cf and ay are combined with the new br straight away. bA is
        // then free and is reused to hold br | cb.
        state.br ^= state.bA;
        state.cf |= state.br;
        state.ay &= ~state.br;
        state.bA = state.br | state.cb;
        state.ao = state.ac & state.bR;
        state.ao ^= state.bX;
        state.ao &= ~state.M;
        state.ao ^= state.bO;
        state.ao = state.U & ~state.ao;
        state.ao ^= state.bm;
        // j keeps this result, and the block that follows builds all its terms from j, bE, bl and
        // aL. bE still has its value from entry here, because it is rewritten only near the end of
        // the method.
        state.j ^= state.ao;
        state.ao = state.j & state.bE;
        state.bm = state.ao & ~state.bl;
        state.bO = state.ao & ~state.bl;
        state.bH ^= state.ao;
        state.ao = state.j & ~state.bE;
        state.bX = state.ao & ~state.bl;
        state.bX ^= state.ao;
        state.aV = state.ao ^ state.bl;
        state.s = state.aL & ~state.aV;
        state.aT = state.aL & state.aV;
        state.aT ^= state.bH;
        state.ao &= state.aL;
        state.ao ^= state.bX;
        state.bX = state.bE ^ state.j;
        state.bH = state.bX & ~state.aL;
        state.bV ^= state.bX;
        state.bh = state.aL & state.bV;
        state.am = state.aL & ~state.bV;
        state.am ^= state.j;
        // aw = bE | j is kept for later, and bu = aw & ~j reduces to bE & ~j. Example: bE=1100,
        // j=1010 gives 1110 & 0101 = 0100.
        state.aw = state.bE | state.j;
        state.bu = state.aw & ~state.j;
        state.bN = state.aL | state.bu;
        state.bN ^= state.aV;
        state.ci ^= state.bu;
        state.bu = state.ci & state.aL;
        state.bu ^= state.j;
        state.ci &= state.aL;
        state.bm ^= state.aw;
        state.ci ^= state.bm;
        state.aI ^= state.aw;
        state.aI &= ~state.aL;
        state.bm = state.j & ~state.bl;
        state.bm ^= state.bE;
        state.bm &= ~state.aL;
        state.bm ^= state.bV;
        state.bV = state.bE & ~state.j;
        state.bO ^= state.bV;
        state.s ^= state.bO;
        state.bO = state.bV & ~state.bl;
        state.bO ^= state.aw;
        state.bh ^= state.bO;
        state.bH ^= state.bO;
        state.bV = state.bV & ~state.bl;
        state.bV ^= state.j;
        // cc keeps this XOR, is ORed with aS once aS is ready, and is finally masked by al and
        // folded into O.
        state.cc ^= state.bV;
        state.bV = state.j ^ state.bl;
        state.bV = state.aL | state.bV;
        state.bV ^= state.bX;
        state.aQ ^= state.bR;
        state.aQ &= state.ac;
        state.aQ ^= state.aS;
        state.ap ^= state.aQ;
        // aQ is rebuilt from bw, E, M and g before bw is itself overwritten as ai & ~E. The order
        // of these two steps matters, because aQ has to see the older bw.
        state.aQ = state.bw ^ state.E;
        state.aQ &= ~state.M;
        state.aQ ^= state.bw;
        state.aQ |= state.g;
        state.bw = state.ai & ~state.E;
        state.an ^= state.bw;
        state.an |= state.g;
        state.aS = state.bw & state.M;
        state.aS ^= state.ch;
        state.aS |= state.g;
        state.aS ^= state.bw;
        state.aS = state.o & state.aS;
        state.aS ^= state.bJ;
        // aS ends XORed with H, which still holds its value from entry. H is only overwritten
        // later in the m block, so this read must stay ahead of that.
        state.aS ^= state.H;
        state.ci &= ~state.aS;
        state.ci ^= state.bH;
        // From here bH, bJ, bw, ch, bR, bX, bO, aw, bB, aV, aW and bI are all derived from aS, P,
        // af and d. Several names are written and read more than once in this block, so the steps
        // cannot be reordered freely.
        state.bH = state.aS & ~state.P;
        state.bJ = state.af & state.bH;
        state.bH ^= state.af;
        state.n ^= state.bH;
        state.cc |= state.aS;
        state.bH = state.P | state.aS;
        state.bw = state.af & ~state.bH;
        state.bw ^= state.aS;
        state.bw &= state.d;
        state.ch = state.af & state.bH;
        state.bR = state.af & ~state.bH;
        state.bX = state.d & ~state.bR;
        state.bX ^= state.by;
        state.by = state.bH & ~state.aS;
        state.bO = state.bH ^ state.af;
        state.aw = state.d | state.bO;
        state.bB ^= state.bH;
        state.bw ^= state.bB;
        state.bB = state.aS & state.P;
        state.aV = state.d | state.bB;
        state.aW = state.bB ^ state.af;
        state.aW ^= state.d;
        state.bI = state.aS & ~state.bB;
        state.bJ ^= state.bI;
        state.au ^= state.bI;
        state.au |= state.d;
        state.au ^= state.af;
        state.bU ^= state.bI;
        state.bI = state.d & ~state.bU;
        // bc = P ^ aS is used three ways before it is overwritten: XORed into ch, masked with af
        // for bZ and for bU, and complemented for its own rebuild.
        state.bc = state.P ^ state.aS;
        state.ch ^= state.bc;
        state.ch |= state.d;
        state.bZ = state.af & state.bc;
        state.bZ ^= state.bB;
        state.bZ &= ~state.d;
        state.bZ ^= state.bU;
        state.bU = state.af & state.bc;
        state.bU ^= state.by;
        state.bU = state.d & ~state.bU;
        state.bc = state.af & ~state.bc;
        state.bc ^= state.bH;
        state.bc |= state.d;
        state.bc ^= state.bR;
        state.aB ^= state.aS;
        state.ch ^= state.aB;
        state.bx ^= state.aB;
        // bu, ao, s, am, bh and aI each take their last step from aS here. In every case the value
        // is first masked with ~aS or ORed with aS and then XORed with an earlier term.
        state.bu |= state.aS;
        state.bu ^= state.ao;
        state.ao = state.d & ~state.aS;
        state.ao ^= state.bJ;
        state.s &= ~state.aS;
        state.s ^= state.aT;
        state.am &= ~state.aS;
        state.am ^= state.bV;
        state.bV = state.af & ~state.aS;
        state.bV ^= state.aS;
        state.bU ^= state.bV;
        state.bV |= state.d;
        state.bh &= ~state.aS;
        state.bh ^= state.bm;
        state.aI |= state.aS;
        state.aI ^= state.bN;
        // bN and ah are reused as scratch here, and at holds bN (ax & ~E ^ ah) XORed in. at is
        // read once more when be is rebuilt.
        state.bN = state.ax & ~state.E;
        state.bN ^= state.ah;
        state.ah = state.bN & state.M;
        state.at ^= state.bN;
        state.bN = state.be & ~state.E;
        state.bN ^= state.ce;
        state.ah ^= state.bN;
        state.ah |= state.g;
        state.ax &= ~state.E;
        state.ax ^= state.be;
        state.ax &= state.M;
        // ce becomes E ^ ak only after its older value was read in the ar and bN steps above. ak
        // has not been updated yet, so this is the value of ak from entry.
        state.ce = state.E ^ state.ak;
        state.cg ^= state.ce;
        state.bL ^= state.cg;
        state.aJ ^= state.ce;
        state.bk ^= state.aJ;
        state.bk = state.U & ~state.bk;
        state.bk ^= state.ap;
        state.l ^= state.bk;
        // bk = E | ai is rebuilt twice, once for ar and once for ax, because bk in between takes
        // aO XORed in and ax overwrites itself.
        state.bk = state.E | state.ai;
        state.bk ^= state.aO;
        state.ar ^= state.bk;
        state.ax ^= state.bk;
        state.ah ^= state.ax;
        state.ax = state.E | state.ai;
        state.ax ^= state.w;
        state.ax &= ~state.M;
        state.ax |= state.g;
        state.ax ^= state.ar;
        state.ax = state.o & ~state.ax;
        state.ar = state.E | state.be;
        state.ar &= state.M;
        state.ar ^= state.bN;
        state.aQ ^= state.ar;
        state.aA ^= state.aQ;
        // D keeps aA XORed in, and the block that follows builds aA, aR, bj, bP, bg, aQ, ar and bN
        // from the new D together with T, br and L.
        state.D ^= state.aA;
        state.aA = state.T ^ state.D;
        state.aR |= state.D;
        state.aR ^= state.av;
        state.av = state.aR & ~state.br;
        state.aR = state.br & ~state.aR;
        state.bj &= ~state.D;
        state.bj ^= state.bg;
        state.av ^= state.bj;
        state.I ^= state.av;
        state.aR ^= state.bj;
        state.bT ^= state.aR;
        state.bP &= ~state.D;
        state.bP ^= state.aH;
        state.aH = state.bP & ~state.br;
        state.bP = state.br & ~state.bP;
        state.aR = state.T & ~state.D;
        state.bj = state.aR & ~state.L;
        state.av = state.aR & ~state.L;
        state.bg = state.T & state.D;
        state.aQ = state.D & ~state.bg;
        state.ar = state.L | state.aQ;
        // (D | T) & ~D reduces to T & ~D. Example: D=1100, T=1010 gives 1110 & 0011 = 0010.
        state.bN = state.D | state.T;
        state.bN &= ~state.D;
        state.bd |= state.D;
        state.bd ^= state.bq;
        state.aH ^= state.bd;
        // ak takes aH XORed in, after every use of ak above. Moving this step earlier would change
        // all the ak products that were built from E, a and ac.
        state.ak ^= state.aH;
        state.bP ^= state.bd;
        state.aa ^= state.bP;
        state.bP = state.D & ~state.T;
        state.bs ^= state.E;
        state.aq ^= state.bs;
        state.aq &= ~state.M;
        state.aq ^= state.bW;
        state.aq = state.U & state.aq;
        state.aq ^= state.bL;
        // aj keeps aq XORed in. Everything up to the G update is then built from aj, p, x, F, h
        // and N, with bd, bK, bD and bW each reassigned several times, so each read depends on its
        // position in the sequence.
        state.aj ^= state.aq;
        state.aq = state.F | state.aj;
        state.bL = state.p & ~state.aj;
        state.bW = state.p & ~state.aj;
        state.bs = state.p & state.aj;
        state.bs = state.F & ~state.bs;
        state.bD ^= state.aj;
        state.bd = state.aj & ~state.x;
        state.aH = state.p & state.bd;
        state.bq = state.aj & ~state.bd;
        state.bk = state.F & ~state.bq;
        state.aO = state.p & ~state.bd;
        state.aO ^= state.bd;
        state.ap = state.aj & state.x;
        state.aJ = state.ap ^ state.p;
        state.aq ^= state.aJ;
        state.aJ &= state.F;
        state.ce = state.p & state.aj;
        state.cg = state.p & ~state.aj;
        state.cg &= state.F;
        state.cg ^= state.bK;
        state.cg = state.h & ~state.cg;
        state.bK = state.p & ~state.aj;
        state.bK ^= state.bd;
        state.bd = state.p & state.aj;
        state.bd ^= state.ap;
        state.bm = state.bd & state.F;
        state.aT = state.bd & ~state.F;
        state.aT ^= state.bd;
        state.aT = state.h & state.aT;
        state.aT = state.N | state.aT;
        // bd restarts as p & aj and is XORed with bD = x ^ aj. It is then masked with ~F and XORed
        // with bK, which still holds (p & ~aj) ^ (aj & ~x).
        state.bd = state.p & state.aj;
        state.bJ = state.p & ~state.aj;
        state.bJ ^= state.ap;
        state.bJ &= state.F;
        state.bJ ^= state.bD;
        state.bJ = state.h & state.bJ;
        state.bD = state.x ^ state.aj;
        state.bd ^= state.bD;
        state.bd &= ~state.F;
        state.bd ^= state.bK;
        state.ap = state.p & ~state.bD;
        state.ap &= state.F;
        state.bL ^= state.bD;
        state.bm ^= state.bL;
        state.bm = state.h & state.bm;
        state.bm ^= state.aq;
        state.aJ ^= state.bD;
        state.bG ^= state.aJ;
        state.aJ = state.aj & ~state.bg;
        state.bD = state.x & ~state.aj;
        state.aq = state.F & ~state.bD;
        state.aq ^= state.bK;
        state.aq = state.h & state.aq;
        state.bW ^= state.bD;
        state.bK = state.F & ~state.bW;
        state.bK ^= state.bq;
        state.aq ^= state.bK;
        state.aq &= ~state.N;
        state.aq ^= state.bm;
        // Y, ac and G keep the three results of this block. bs additionally takes C XORed in, and
        // it is read again when ai and g are combined.
        state.Y ^= state.aq;
        state.bW = state.F & ~state.bW;
        state.bW ^= state.aO;
        state.cg ^= state.bW;
        state.bW = state.bD | state.aj;
        state.ce ^= state.bW;
        state.bs ^= state.ce;
        state.bs = state.h & state.bs;
        state.bs ^= state.bk;
        state.bs |= state.N;
        state.bs ^= state.bG;
        state.bs ^= state.C;
        state.aH ^= state.bW;
        state.ap ^= state.aH;
        state.bJ ^= state.ap;
        state.bJ &= ~state.N;
        state.bJ ^= state.cg;
        state.ac ^= state.bJ;
        state.bJ = state.p & state.bD;
        state.bJ ^= state.bD;
        state.bJ = state.h & ~state.bJ;
        state.bJ ^= state.bd;
        state.aT ^= state.bJ;
        state.G ^= state.aT;
        // be is rewritten here for the first time in the method. Its earlier reads, in bJ, bN and
        // ar, all used its value from entry.
        state.be &= ~state.E;
        state.be ^= state.ai;
        state.be &= state.M;
        state.be |= state.g;
        state.be ^= state.at;
        state.ax ^= state.be;
        state.ad ^= state.ax;
        state.W &= ~state.ad;
        // aN = ad & ~aN reads aN as it stood on entry. It is computed right after ad is updated,
        // so the new ad is the one used.
        state.aN = state.ad & ~state.aN;
        state.ax = state.E | state.ai;
        state.ax = state.M & ~state.ax;
        state.an ^= state.ax;
        state.an &= state.o;
        state.an ^= state.ah;
        // Z keeps an XORed in and bM keeps the new Z. The scratch values an, ah, ax, be, at, aT,
        // bJ, bd, bD, cb, cg, aH and bG that follow all come from Z, f, B and br.
        state.Z ^= state.an;
        state.bM ^= state.Z;
        state.an = state.f | state.Z;
        state.ah = state.B | state.an;
        state.ah |= state.br;
        state.an |= state.B;
        state.ax = state.Z & ~state.f;
        state.be = state.ax & ~state.B;
        state.at = state.ax & ~state.br;
        state.aT = state.ax ^ state.B;
        state.aT ^= state.br;
        state.bJ = state.Z & ~state.ax;
        state.bd = state.br | state.bJ;
        state.bd ^= state.Z;
        state.bD = state.bJ ^ state.B;
        state.bD &= ~state.br;
        state.bD ^= state.cb;
        state.an ^= state.bJ;
        state.an &= ~state.br;
        state.an ^= state.Z;
        state.bJ = state.ax & ~state.B;
        state.cb = state.B | state.ax;
        state.ay ^= state.cb;
        state.cb = state.Z & ~state.B;
        state.cg = state.Z & state.f;
        state.ap = state.f ^ state.Z;
        state.aH = state.ap & ~state.B;
        state.aH ^= state.cg;
        state.cf ^= state.aH;
        state.aH = state.ap & ~state.B;
        state.aH ^= state.ax;
        state.cb ^= state.ap;
        state.cb |= state.br;
        state.ax = state.f & ~state.Z;
        state.cg = state.B | state.ax;
        state.cg ^= state.ap;
        state.cb ^= state.cg;
        state.cg = state.B | state.ax;
        state.cg ^= state.f;
        state.bW = state.br | state.cg;
        state.at ^= state.cg;
        state.cg = state.ax | state.Z;
        state.bG = state.cg & ~state.B;
        state.bA ^= state.bG;
        state.ah ^= state.bG;
        state.bG = state.cg & ~state.B;
        state.bG ^= state.Z;
        state.bW ^= state.bG;
        state.bG = state.cg & ~state.B;
        state.bG ^= state.ap;
        state.bG |= state.br;
        state.bJ ^= state.cg;
        state.bG ^= state.bJ;
        state.bJ = state.ax & ~state.B;
        state.bJ ^= state.ap;
        state.bJ |= state.br;
        state.bJ ^= state.bM;
        state.be ^= state.ax;
        state.be ^= state.br;
        // b, r and z are read before this method writes them, so they hold values from entry. H is
        // likewise still its entry value; H and z are read one after another so that z = H & ~(b &
        // ~z).
        state.b = state.r & ~state.b;
        state.z = state.b & ~state.z;
        state.z = state.H & ~state.z;
        state.aC ^= state.z;
        state.aC |= state.al;
        state.aC ^= state.aZ;
        // m keeps aC XORed in. The steps below form the b, aZ, z, H, as, ba, bz and bQ terms from
        // m with e, u, bi, bQ, K and C.
        state.m ^= state.aC;
        state.aC = state.m & ~state.aX;
        state.aC &= ~state.K;
        state.aZ = state.m & state.e;
        state.aZ ^= state.u;
        state.z = state.e ^ state.m;
        state.H = state.m & ~state.bi;
        state.H ^= state.bi;
        state.H |= state.K;
        state.b = state.m & state.e;
        state.b ^= state.as;
        state.as = state.m & ~state.bQ;
        state.as ^= state.bi;
        state.r = state.as | state.K;
        state.r ^= state.z;
        state.as |= state.K;
        state.as ^= state.b;
        state.as |= state.C;
        state.b = state.m & ~state.u;
        state.b ^= state.aU;
        state.H ^= state.b;
        state.ba = state.m & state.ba;
        state.ba |= state.K;
        state.b = state.m & ~state.e;
        state.b ^= state.bQ;
        state.ba ^= state.b;
        state.as ^= state.ba;
        state.bz = state.m & ~state.bz;
        state.bz ^= state.aX;
        state.aC ^= state.bz;
        state.bz = state.m & ~state.bQ;
        state.bz &= ~state.K;
        state.bz ^= state.aZ;
        state.bz &= ~state.C;
        state.bz ^= state.r;
        state.bQ = state.m & state.bQ;
        state.bQ ^= state.bi;
        state.az ^= state.bQ;
        state.az |= state.C;
        state.az ^= state.H;
        // H is reused as ag & ~az, and al keeps it XORed in. The next block builds H, bi, r, aZ,
        // aX, ba, z, bM, ap and aU from al, F, N and ad.
        state.H = state.ag & ~state.az;
        state.H ^= state.as;
        state.al ^= state.H;
        state.H = state.F & ~state.al;
        state.bi = state.N & ~state.H;
        state.r = state.H ^ state.N;
        state.r &= ~state.ad;
        state.aZ = state.N & state.H;
        state.aZ &= ~state.ad;
        state.aZ ^= state.H;
        state.aX = state.F & ~state.H;
        state.ba = state.N & ~state.aX;
        state.ba ^= state.aX;
        state.aX = state.N & ~state.aX;
        state.aX |= state.ad;
        state.b = state.N & ~state.H;
        state.aU = state.al ^ state.F;
        state.z = state.N & state.aU;
        state.z ^= state.H;
        state.bM = state.N & state.aU;
        state.ap = state.aU ^ state.N;
        state.ap &= ~state.ad;
        state.bi ^= state.aU;
        state.aX ^= state.bi;
        state.aU = state.N & ~state.aU;
        state.aU ^= state.H;
        state.W ^= state.aU;
        state.W = state.V & ~state.W;
        state.aU = state.al & state.F;
        state.aU = state.N & state.aU;
        state.aU ^= state.F;
        state.aU |= state.ad;
        state.H = state.N & ~state.al;
        state.aU ^= state.H;
        state.bu = state.al & ~state.bu;
        state.bu ^= state.am;
        state.m ^= state.bu;
        state.ci &= ~state.al;
        state.ci ^= state.aI;
        // E takes ci XORed in, its second update in this method. Reads of E after this point see
        // both updates, while reads above saw at most the first.
        state.E ^= state.ci;
        state.ci = state.al | state.F;
        state.bo ^= state.ci;
        state.bu = state.ad & ~state.bo;
        state.bu ^= state.ba;
        state.bu = state.V & ~state.bu;
        state.bo |= state.ad;
        state.am = state.ad & ~state.ci;
        state.am ^= state.bi;
        state.am &= state.V;
        state.bi = state.N & state.al;
        state.bh = state.al & ~state.bh;
        state.bh ^= state.aI;
        // A keeps bh XORed in, and the pairwise terms that follow (I ^ A, I & A, I & ~A, A & ~I, A
        // | I) are used throughout the bb block near the end.
        state.A ^= state.bh;
        state.bh = state.Y & state.A;
        state.aI = state.I ^ state.A;
        state.H = state.I & state.A;
        state.cg = state.I & ~state.A;
        state.bk = state.A | state.cg;
        state.ce = state.A & ~state.I;
        state.aO = state.A | state.I;
        state.aq = state.N & ~state.al;
        state.aq ^= state.al;
        state.bm = state.aq & ~state.ad;
        state.cc &= state.al;
        state.cc ^= state.s;
        state.O ^= state.cc;
        state.bt ^= state.al;
        state.aN ^= state.bt;
        state.ap ^= state.bt;
        state.ap &= state.V;
        state.ap ^= state.aN;
        state.aN = state.al & ~state.F;
        state.bM ^= state.aN;
        state.r ^= state.bM;
        state.W ^= state.r;
        state.bv ^= state.aN;
        state.bv &= ~state.ad;
        state.bv ^= state.z;
        state.bv &= state.V;
        state.bv ^= state.aZ;
        state.bv |= state.aL;
        state.bi ^= state.aN;
        // bi is overwritten with V & ~bi and folded into bv, and i then keeps the new bv. Only
        // after that is bv reused as a scratch built from N and aN.
        state.bi = state.V & ~state.bi;
        state.bi ^= state.aX;
        state.bv ^= state.bi;
        state.i ^= state.bv;
        state.bv = state.N & state.aN;
        state.bv ^= state.aN;
        state.bv &= ~state.ad;
        state.bv ^= state.ci;
        state.bu ^= state.bv;
        state.bu &= ~state.aL;
        state.bu ^= state.W;
        state.bu ^= state.ag;
        state.b ^= state.aN;
        state.bm ^= state.b;
        state.am ^= state.bm;
        state.aN = state.F | state.aN;
        state.bm = state.aN ^ state.N;
        state.bm &= ~state.ad;
        state.bm ^= state.aq;
        state.bm = state.V & ~state.bm;
        state.bm ^= state.aU;
        state.bm |= state.aL;
        state.bm ^= state.ap;
        // ai keeps bm XORed in, and the scratch terms that follow all use the new ai together with
        // E, which has already had both of its updates.
        state.ai ^= state.bm;
        state.bm = state.E | state.ai;
        state.bm ^= state.ai;
        state.ap = state.ai & ~state.E;
        state.aU = state.ai & ~state.bs;
        state.aq = state.ai & ~state.E;
        state.b = state.E | state.ai;
        state.W = state.ai & ~state.E;
        state.aN = state.N & state.aN;
        state.aN ^= state.ci;
        state.bo ^= state.aN;
        state.bo &= state.V;
        state.aN |= state.ad;
        state.aN ^= state.ba;
        state.bo ^= state.aN;
        state.bo &= ~state.aL;
        state.bo ^= state.am;
        // k keeps bo, and is then read as a mask by ci, aX, bi, bV, cg, n, bU and H in the bb
        // block.
        state.k ^= state.bo;
        state.az &= ~state.ag;
        state.az ^= state.as;
        // ab keeps az. The D, T, L, bg, bP and aA combinations below are built from the new ab, so
        // they must follow this step.
        state.ab ^= state.az;
        state.az = state.D ^ state.ab;
        state.az &= ~state.L;
        state.as = state.ab & state.bg;
        state.as &= ~state.L;
        state.bo = state.ab & state.bP;
        state.bo ^= state.aA;
        state.bo &= ~state.L;
        state.am = state.ab & state.aA;
        state.am ^= state.aA;
        state.aN = state.ab & ~state.D;
        state.aN &= state.L;
        state.ba = state.ab & ~state.T;
        state.bj ^= state.ba;
        state.bj &= state.aj;
        state.ba = state.ab & ~state.T;
        state.ba ^= state.aQ;
        state.bo ^= state.ba;
        state.bj ^= state.bo;
        state.bj |= state.h;
        state.bo = state.aR ^ state.ab;
        state.bo ^= state.L;
        state.ba = state.ab & ~state.D;
        state.ba ^= state.D;
        state.ci = state.ba & ~state.L;
        state.ci ^= state.aA;
        state.ba = state.L | state.ba;
        state.ba = state.ab ^ state.ba;
        state.ba = state.aj & state.ba;
        state.ba ^= state.ci;
        state.bj ^= state.ba;
        // c keeps bj. The bj, ba and bv terms built right after it each hold c & ~bT.
        state.c ^= state.bj;
        state.bj = state.c & ~state.bT;
        state.ba = state.c & ~state.bT;
        state.ci = state.cg & state.c;
        state.ci |= state.k;
        state.bv = state.c & ~state.bT;
        state.bv ^= state.c;
        state.bi = state.aI & ~state.c;
        state.aX = state.c & ~state.ce;
        state.aX &= ~state.k;
        state.aZ = state.ab & ~state.D;
        state.aZ ^= state.bg;
        state.av ^= state.aZ;
        state.av &= state.aj;
        state.aZ = state.ab & state.bg;
        state.aZ ^= state.aA;
        state.z = state.ab & state.T;
        state.aN ^= state.z;
        state.aN &= state.aj;
        state.aN ^= state.as;
        state.aN |= state.h;
        state.z |= state.L;
        state.z ^= state.am;
        state.av ^= state.z;
        state.aR = state.ab & state.aR;
        state.aR ^= state.D;
        state.ar ^= state.aR;
        state.ar = state.aj & ~state.ar;
        state.bP ^= state.ab;
        state.aR = state.ab & ~state.bg;
        state.aR ^= state.bN;
        state.aR = state.L & ~state.aR;
        state.aR ^= state.aZ;
        state.aJ ^= state.aR;
        state.aN ^= state.aJ;
        // e keeps aN, and aN is reused at once as m & e. The following block builds the A, e, Y
        // product terms; bK = A ^ e and z = A & ~e are each reused several times.
        state.e ^= state.aN;
        state.aN = state.m & state.e;
        state.aJ = state.e & state.A;
        state.aR = state.Y & state.aJ;
        state.bh ^= state.aJ;
        state.bN = state.e & ~state.A;
        state.z = state.e & ~state.bN;
        state.am = state.Y & ~state.z;
        state.as = state.Y & ~state.bN;
        state.r = state.Y & state.bN;
        state.bM = state.Y & state.bN;
        state.bt = state.Y & state.bN;
        state.bt ^= state.A;
        state.aR ^= state.bN;
        state.cc = state.Y & state.bN;
        state.bN = state.Y & ~state.bN;
        state.bN ^= state.A;
        state.s = state.Y & ~state.e;
        state.s ^= state.e;
        state.bK = state.A ^ state.e;
        state.as ^= state.bK;
        state.bq = state.Y & ~state.bK;
        state.bq ^= state.aJ;
        state.aJ = state.Y & state.bK;
        state.aJ ^= state.z;
        state.z = state.A | state.e;
        state.cc ^= state.z;
        state.am ^= state.z;
        state.bL = state.Y & ~state.e;
        state.bL ^= state.bK;
        state.aB = state.Y & ~state.e;
        state.aB ^= state.z;
        state.z = state.A & ~state.e;
        state.bR = state.Y & state.z;
        state.bM ^= state.z;
        state.bH = state.z | state.e;
        state.by = state.Y & state.bH;
        state.by ^= state.bK;
        state.bB = state.Y & state.bH;
        state.bB ^= state.A;
        state.bY = state.ab & ~state.aQ;
        state.bY ^= state.aA;
        state.bY |= state.L;
        state.bY ^= state.aZ;
        state.ar ^= state.bY;
        state.ar &= ~state.h;
        state.ar ^= state.av;
        // q keeps ar, and the terms that follow combine q with G: q & ~G, then that XORed with G,
        // G ^ q and q & G. Two of these are masked by a once a is updated.
        state.q ^= state.ar;
        state.ar = state.q & ~state.G;
        state.ar ^= state.G;
        state.av = state.q & ~state.G;
        state.bY = state.G ^ state.q;
        state.aZ = state.q & state.G;
        state.aQ = state.ab & ~state.aQ;
        state.aQ ^= state.bg;
        state.az ^= state.aQ;
        state.aQ = state.aj & ~state.az;
        state.aQ ^= state.bo;
        state.az = state.aj & state.az;
        state.bo = state.T ^ state.ab;
        state.bo &= ~state.L;
        state.bo ^= state.bP;
        state.az ^= state.bo;
        state.az &= ~state.h;
        state.az ^= state.aQ;
        // w keeps az, and az is reused at once as ai | w. W, aQ, bo, bP, bg, aA, aE and the later
        // az terms all come from w, ai and E.
        state.w ^= state.az;
        state.az = state.ai | state.w;
        state.W ^= state.az;
        state.aQ = state.az & ~state.ai;
        state.aQ = state.E | state.aQ;
        state.bo = state.w & state.ai;
        state.bP = state.E | state.bo;
        state.bP ^= state.az;
        state.bg = state.E | state.bo;
        state.aA = state.ai & ~state.bo;
        state.bC = state.aA ^ state.E;
        state.aq ^= state.w;
        state.aE = state.w ^ state.ai;
        state.aD = state.E | state.aE;
        state.aD ^= state.bo;
        state.aY = state.aE & ~state.E;
        state.aY ^= state.az;
        state.az = state.w & ~state.ai;
        state.bg ^= state.az;
        state.ae = state.az & ~state.E;
        state.ae ^= state.ai;
        state.bp = state.az & ~state.E;
        state.az &= ~state.E;
        state.az ^= state.aE;
        // aK is rebuilt from bQ, C and aC. It feeds aC here, and at the end of the method it feeds
        // ag through aK & ~ag.
        state.aK ^= state.bQ;
        state.aK |= state.C;
        state.aK ^= state.aC;
        state.aC = state.ag & ~state.aK;
        state.aC ^= state.bz;
        // X keeps aC, and bI, au, bU, bO, aw, bZ, n and bV are each ORed with X or masked by ~X
        // before taking their last XOR.
        state.X ^= state.aC;
        state.bI |= state.X;
        state.bI ^= state.aV;
        state.bI |= state.bE;
        state.au |= state.X;
        state.au ^= state.bx;
        state.bU |= state.X;
        state.bU ^= state.ao;
        state.bU &= ~state.bE;
        state.bO &= ~state.X;
        state.bO ^= state.aW;
        state.aw |= state.X;
        state.aw ^= state.bc;
        state.aw |= state.bE;
        state.aw ^= state.bO;
        // o keeps aw, then aw is reused as o | E, and bO becomes b & ~o.
        state.o ^= state.aw;
        state.aw = state.o | state.E;
        state.bO = state.b & ~state.o;
        state.bZ |= state.X;
        state.bZ ^= state.ch;
        state.bI ^= state.bZ;
        // a keeps bI. The ac & ~a term is computed into bZ, ch, ao, bx and aV, each a separate
        // copy that later steps can change on its own.
        state.a ^= state.bI;
        state.bI = state.G & ~state.a;
        state.bI = state.i & ~state.bI;
        state.bZ = state.ac & ~state.a;
        state.ch = state.ac & ~state.a;
        state.bc = state.ac & state.a;
        state.aW = state.ac & state.a;
        state.aW = state.E & ~state.aW;
        state.ao = state.ac & ~state.a;
        state.av &= state.a;
        state.bY &= ~state.a;
        state.bx = state.ac & ~state.a;
        state.bx &= state.E;
        state.aV = state.ac & ~state.a;
        state.n &= ~state.X;
        state.n ^= state.bX;
        state.n |= state.bE;
        state.n ^= state.au;
        // K keeps n. bb is updated a few steps later, and the long block after that combines bb
        // with I, A, ce, aI, bk, cg and aO, then masks the results by c and k.
        state.K ^= state.n;
        state.bV &= ~state.X;
        state.bV ^= state.bw;
        state.bU ^= state.bV;
        state.bb ^= state.bU;
        state.bU = state.bb & state.ce;
        state.bU &= ~state.c;
        state.bV = state.ce ^ state.bb;
        state.bV = state.c | state.bV;
        state.bw = state.bb & state.I;
        state.bw = state.H ^ state.bw;
        state.H = state.bw & ~state.c;
        state.n = state.bb & state.bk;
        state.n = state.c | state.n;
        state.au = state.bb & ~state.aO;
        state.au ^= state.aI;
        state.bi = state.au ^ state.bi;
        state.bi &= ~state.k;
        state.bi ^= state.bU;
        state.bU = state.bb & ~state.I;
        state.bU = state.aI ^ state.bU;
        state.n = state.bU ^ state.n;
        state.bU = state.bb & state.I;
        state.bU = state.I ^ state.bU;
        state.bU = state.c | state.bU;
        state.cg = state.bb & state.cg;
        state.bV = state.cg ^ state.bV;
        state.bV = state.bV | state.k;
        state.cg = state.bb & state.I;
        state.cg = state.ce ^ state.cg;
        state.cg &= ~state.c;
        state.cg = state.bw ^ state.cg;
        state.cg &= ~state.k;
        state.cg = state.n ^ state.cg;
        state.n = state.c | state.bb;
        state.n = state.k & state.n;
        state.bw = state.bb & ~state.aI;
        state.bw = state.I ^ state.bw;
        state.bX = state.c | state.bw;
        state.aC = state.bb & ~state.I;
        state.aC = state.c | state.aC;
        state.aC = state.bw ^ state.aC;
        state.aO = state.bb & ~state.aO;
        state.aO = state.ce ^ state.aO;
        state.bw = state.bb & state.ce;
        state.bw = state.A ^ state.bw;
        state.bw = state.c | state.bw;
        state.bw = state.au ^ state.bw;
        state.aX = state.bw ^ state.aX;
        state.bw = state.bb & ~state.A;
        state.bw = state.aI ^ state.bw;
        state.bU = state.bw ^ state.bU;
        state.n = state.bU ^ state.n;
        state.bU = state.k | state.bU;
        state.bU = state.aC ^ state.bU;
        state.H = state.bw ^ state.H;
        state.H |= state.k;
        state.H = state.aO ^ state.H;
        state.aO = state.bb & ~state.ce;
        state.aO = state.I ^ state.aO;
        state.aO &= ~state.c;
        state.bV = state.aO ^ state.bV;
        state.bk = state.bb & state.bk;
        state.bk = state.ce ^ state.bk;
        state.bX = state.bk ^ state.bX;
        state.ci = state.bX ^ state.ci;
        state.ag = state.aK & ~state.ag;
        state.ag ^= state.bz;
        // J keeps ag, which was rebuilt as aK & ~ag from the ag held on entry. cf, an, ax, cb, bA
        // and ay are then folded with J.
        state.J ^= state.ag;
        state.cf |= state.J;
        state.cf = state.bD ^ state.cf;
        state.cf &= state.R;
        state.an &= ~state.J;
        state.an ^= state.be;
        state.ax |= state.J;
        state.ax ^= state.aT;
        state.aT = state.t & ~state.J;
        state.be = state.t & ~state.aT;
        state.bD = state.d | state.be;
        state.ag = state.B | state.be;
        state.be |= state.B;
        state.be = state.af & state.be;
        state.bz = state.aT & ~state.B;
        state.bz ^= state.aT;
        state.bz = state.af & state.bz;
        state.cb &= ~state.J;
        state.cb = state.bW ^ state.cb;
        state.cf ^= state.cb;
        // g = cf ^ g. All the earlier masks by g used its value from entry, and only the steps
        // after this one see the update.
        state.g = state.cf ^ state.g;
        state.cf = state.g | state.bs;
        state.cf = state.bs ^ state.cf;
        state.cb = state.cf & state.ai;
        state.cf &= state.ai;
        state.bW = state.ai & ~state.g;
        state.bW = state.aa & ~state.bW;
        state.aK = state.g | state.bs;
        state.bX = state.aK & ~state.ai;
        state.aK |= state.ai;
        state.bk = state.J ^ state.B;
        state.bk = state.af & state.bk;
        state.ce = state.J & ~state.B;
        state.ce = state.t ^ state.ce;
        state.ce = state.af & ~state.ce;
        state.ce = state.t ^ state.ce;
        state.ce |= state.d;
        state.ce = state.bz ^ state.ce;
        state.ce &= ~state.l;
        state.bA |= state.J;
        state.bA = state.ah ^ state.bA;
        state.bA = state.R & ~state.bA;
        state.bA = state.an ^ state.bA;
        // bF keeps bA. bV, aX, bi, H and bv are then masked by ~bF or ORed with bF before N, T and
        // bE are updated.
        state.bF = state.bA ^ state.bF;
        state.bV &= ~state.bF;
        state.bV = state.n ^ state.bV;
        // N and T each receive their final XOR here, after all the reads of them above. T is
        // updated for the second time in this method.
        state.N = state.bV ^ state.N;
        state.aX &= ~state.bF;
        state.aX = state.ci ^ state.aX;
        state.T = state.aX ^ state.T;
        state.aX = state.c & ~state.bF;
        state.bi |= state.bF;
        state.bi = state.cg ^ state.bi;
        // bE is updated only at this point. Every bE read above, in the j block and the X block,
        // used its value from entry.
        state.bE = state.bi ^ state.bE;
        state.H |= state.bF;
        state.H = state.bU ^ state.H;
        // H is XORed with R, which was updated near the start of the method.
        state.H = state.H ^ state.R;
        state.bv &= ~state.bF;
        state.ay |= state.J;
        state.ay = state.bd ^ state.ay;
        state.ay &= state.R;
        state.bd = state.J ^ state.t;
        // cd keeps J ^ t XORed in, and aP keeps J & ~t. The remaining steps build be, bk, n, ag,
        // bV and bA from J, t, B, af and d.
        state.cd = state.bd ^ state.cd;
        state.bU = state.cd ^ state.af;
        state.cd |= state.af;
        state.bi = state.J & ~state.t;
        state.cg = state.bi ^ state.B;
        state.cg ^= state.af;
        state.aP = state.bi ^ state.aP;
        state.be = state.aP ^ state.be;
        state.be &= ~state.d;
        state.ci = state.bi & ~state.B;
        state.bV = state.bi & ~state.B;
        state.bV = state.aT ^ state.bV;
        state.ag = state.bi ^ state.ag;
        state.n = state.af & ~state.ag;
        state.n = state.bV ^ state.n;
        state.be = state.n ^ state.be;
        state.ag = state.af & state.ag;
        state.n = state.J & ~state.B;
        state.n = state.aT ^ state.n;
        state.bk = state.n ^ state.bk;
        state.bk &= ~state.d;
        state.n = state.J & ~state.B;
        state.n = state.af & ~state.n;
        state.bV = state.B | state.J;
        state.bV = state.aT ^ state.bV;
        // The method ends here. bA, n, ag, bk, bV and the other scratch fields keep their last
        // values in the state, because nothing resets them before the next call.
        state.bA = state.bV | state.af;
    }
}
