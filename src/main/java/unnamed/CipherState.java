/*
 * Holds only mutable long fields and no methods, so each transform reads and assigns them
 * directly. The class is package-private and final, so only code in this package reaches it. A new
 * instance starts with every word zero, as Java initializes long fields. Nothing here orders or
 * locks access between threads.
 */
package unnamed;

/**
 * The shared words that the six bitsliced transforms read and write in place. Every field is one
 * 64-lane word; the transforms only combine them with &, |, ^ and ~.
 */
final class CipherState {
    /**
     * Names are case-sensitive: A and a are separate words, as are aA and aa, so a case slip in a
     * transform quietly reads a different field.
     */
    long A, a, B, b, C, c, D, d, E, e, F, f;
    long G, g, H, h, I, i, J, j, K, k, L, l;
    long M, m, N, n, O, o, P, p, Q, q, R, r;
    long S, s, T, t, U, u, V, v, W, w, X, x;
    long Y, y, Z, z, aA, aa, aB, ab, aC, ac, aD, ad;
    long aE, ae, aF, af, aG, ag, aH, ah, aI, ai, aJ, aj;
    long aK, ak, aL, al, aM, am, aN, an, aO, ao, aP, ap;
    long aQ, aq, aR, ar, aS, as, aT, at, aU, au, aV, av;
    long aW, aw, aX, ax, aY, ay, aZ, az, bA, ba, bB, bb;
    long bC, bc, bD, bd, bE, be, bF, bf, bG, bg, bH, bh;
    long bI, bi, bJ, bj, bK, bk, bL, bl, bM, bm, bN, bn;
    long bO, bo, bP, bp, bQ, bq, bR, br, bS, bs, bT, bt;
    long bU, bu, bV, bv, bW, bw, bX, bx, bY, by, bZ, bz;
    long cA, ca, cB, cb, cC, cc, cD, cd, cE, ce, cF, cf;
    /**
     * The upper and lower pairs break here: cL has no lowercase twin, and from cm on the names are
     * lowercase only, with cs and cw absent, so don't assume every name has a partner.
     */
    long cG, cg, cH, ch, cI, ci, cJ, cj, cK, ck, cL, cM;
    long cm, cn, co, cp, cq, cr, ct, cu, cv, cx, cy, cz;
    /**
     * The lane suffixes skip values (lane9, lane16, lane22 and others are absent), so they are not
     * a dense index; check that a name exists before using it.
     */
    long lane0, lane1, lane2, lane3, lane4, lane5, lane6, lane7, lane8, lane10, lane11, lane12;
    long lane13, lane14, lane15, lane17, lane18, lane19, lane20, lane21, lane23, lane24, lane26, lane27;
    long lane28, lane29, lane30, lane31, lane33, lane34, lane35, lane36, lane37, lane38, lane39, lane40;
    long lane41, lane42, lane43, lane44, lane45, lane47, lane48, lane49, lane50, lane51, lane52, lane53;
    long lane55, lane56, lane57, lane58, lane60, lane63, lane64, lane65, lane66, lane67, lane68, lane69;
    long lane70, lane71, lane72, lane73, lane74, lane76, lane78, lane81, lane82, lane83, lane84, lane85;
    long lane86, lane87, lane88, lane89, lane90, lane91, lane92, lane93, lane94, lane95, lane96, lane97;
    long lane98, lane99, lane100, lane101, lane102, lane104, lane105, lane108, lane109, lane110, lane111, lane112;
    long lane113, lane114, lane115, lane117, lane118, lane119, lane121, lane122, lane123, lane124, lane125, lane126;
    long lane127, lane128, lane130, lane131, lane132, lane133, lane134, lane135, lane136, lane137, lane138, lane139;
    long lane140, lane141, lane142, lane143, lane144, lane146, lane147, lane148, lane149, lane150, lane151, lane153;
    long lane154, lane155, lane156, lane157, lane158, lane160, lane161, lane162, lane163, lane164, lane165, lane166;
    long lane167, lane168, lane171, lane172, lane173, lane174, lane175, lane176, lane177, lane178, lane179, lane180;
    long lane181, lane182, lane183, lane184, lane185, lane186, lane187;
    /**
     * The slice suffixes skip values too (slice5, slice20 and slice28 among them) and run up to
     * slice188.
     */
    long slice0, slice1, slice2, slice3, slice4, slice6, slice7, slice8, slice9, slice10, slice11, slice12;
    long slice13, slice14, slice15, slice16, slice17, slice18, slice19, slice21, slice22, slice23, slice24, slice25;
    long slice26, slice27, slice29, slice30, slice31, slice32, slice33, slice34, slice35, slice36, slice37, slice38;
    long slice39, slice40, slice41, slice42, slice43, slice44, slice45, slice46, slice47, slice48, slice50, slice51;
    long slice52, slice53, slice54, slice55, slice56, slice57, slice58, slice59, slice60, slice61, slice62, slice63;
    long slice64, slice65, slice66, slice67, slice68, slice69, slice70, slice71, slice72, slice73, slice74, slice75;
    long slice76, slice77, slice78, slice79, slice80, slice81, slice82, slice83, slice85, slice86, slice87, slice88;
    long slice89, slice90, slice91, slice92, slice93, slice94, slice95, slice96, slice97, slice98, slice99, slice100;
    long slice101, slice102, slice103, slice104, slice105, slice106, slice107, slice108, slice109, slice110, slice111, slice112;
    long slice113, slice114, slice115, slice116, slice117, slice118, slice119, slice120, slice121, slice122, slice124, slice125;
    long slice126, slice127, slice128, slice129, slice130, slice131, slice132, slice133, slice134, slice136, slice137, slice138;
    long slice139, slice140, slice141, slice142, slice143, slice144, slice145, slice146, slice147, slice148, slice149, slice150;
    long slice151, slice152, slice153, slice154, slice155, slice156, slice157, slice158, slice159, slice160, slice161, slice162;
    long slice163, slice164, slice165, slice166, slice167, slice168, slice169, slice170, slice171, slice172, slice173, slice174;
    long slice175, slice176, slice177, slice178, slice179, slice180, slice181, slice182, slice183, slice184, slice185, slice186;
    long slice187, slice188;
}
