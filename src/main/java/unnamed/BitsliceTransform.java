/*
 * Runs one fixed, branch-free sequence of bitwise assignments over the numbered lanes of a
 * CipherState that the instance holds by reference, so every result is written into that shared
 * object and seen by any other holder of it. Bit i of each result depends only on bit i of the
 * lanes read, with no shifts or carries between bit positions. The sequence repeatedly builds a
 * small gated term, XORs it into a lane, and then uses that freshly updated lane as the selector
 * for the next group, so statement order carries meaning. Many lanes serve both as inputs and as
 * scratch, and several are XOR-accumulated in place, so a second call starts from the updated
 * lanes rather than from the original ones.
 */
package unnamed;

/**
 * Applies a fixed bitsliced boolean network (AND, OR, XOR and NOT over
 * whole words) to the lanes of the shared cipher state. The byte array
 * arguments are not read or written.
 */
final class BitsliceTransform implements BlockTransform {
	/**
	 * Set only by the constructor; transform reads and overwrites lanes of this object directly,
	 * so the caller's CipherState is the object that changes.
	 */
	private CipherState state;

	/**
	 * Keeps the given state without copying or checking it; a null state is accepted here and
	 * fails only with a NullPointerException at the first lane read in transform.
	 */
	BitsliceTransform(CipherState state) {
		this.state = state;
	}

	/**
	 * Neither array is dereferenced, so null or empty arrays have no effect. Each lane read below
	 * holds whatever the most recent assignment above left in it, not necessarily its value on
	 * entry.
	 */
	@Override
	public final void transform(byte[] src, byte[] dest) {
		// Builds ((lane26 & lane66) ^ lane139 | lane42) & ~lane124 one operator at a time. Worked
		// bit: lane26=1, lane66=1, lane139=0, lane42=0, lane124=0 gives 1 at every step; any bit
		// where lane124 is 1 ends at 0.
		state.lane1 = state.lane26 & state.lane66;
		state.lane1 = state.lane139 ^ state.lane1;
		state.lane1 = state.lane1 | state.lane42;
		state.lane1 = state.lane1 & (~state.lane124);
		// lane144 is updated in place before it is folded into lane1, so lane1 picks up old
		// lane144 ^ lane50 ^ (lane26 & ~lane4), not the incoming lane144.
		state.lane177 = state.lane26 & (~state.lane4);
		state.lane177 = state.lane50 ^ state.lane177;
		state.lane144 = state.lane177 ^ state.lane144;
		state.lane1 = state.lane144 ^ state.lane1;
		// The right-hand side reads the incoming lane181 before this statement overwrites it;
		// lane138 and then lane174 absorb the result by XOR, each lane taking the one updated just
		// before it.
		state.lane181 = state.lane26 & (~state.lane181);
		state.lane181 = state.lane184 ^ state.lane181;
		state.lane138 = state.lane181 ^ state.lane138;
		state.lane174 = state.lane138 ^ state.lane174;
		// lane138 can be reused as scratch because its accumulated value has already gone into
		// lane174. Where a bit of lane26 is 0, the AND terms in this opening group vanish, so
		// lane100, lane44 and the lanes fed by them receive only plain lane XORs.
		state.lane138 = state.lane26 & (~state.lane4);
		state.lane138 = state.lane66 ^ state.lane138;
		state.lane100 = state.lane138 ^ state.lane100;
		state.lane148 = state.lane100 ^ state.lane148;
		state.lane100 = state.lane26 & (~state.lane50);
		state.lane44 = state.lane100 ^ state.lane44;
		state.lane64 = state.lane44 ^ state.lane64;
		// The first read of lane139 uses its incoming value, and lane42 then gates the freshly
		// computed lane139. lane180 and lane71 are read here at their incoming values, which
		// matters because both are overwritten further down.
		state.lane139 = state.lane26 & state.lane139;
		state.lane139 = state.lane180 ^ state.lane139;
		state.lane168 = state.lane139 ^ state.lane168;
		state.lane139 = state.lane42 & state.lane139;
		state.lane139 = state.lane71 ^ state.lane139;
		// lane186 ends as lane168 ^ (lane124 | (lane127 ^ (lane42 & ~(lane186 ^ lane26)))), using
		// the lane168 just updated and the incoming lane127; wherever lane124 is set, lane186
		// takes the complement of lane168's bit.
		state.lane186 = state.lane186 ^ state.lane26;
		state.lane186 = state.lane42 & (~state.lane186);
		state.lane186 = state.lane127 ^ state.lane186;
		state.lane186 = state.lane124 | state.lane186;
		state.lane186 = state.lane168 ^ state.lane186;
		// A running XOR chain: lane5 ends as the XOR of the incoming lane5, lane82, lane101,
		// lane128 and lane122. Example: if only lane122 has a given bit set, that bit becomes 1 in
		// all four updated lanes.
		state.lane128 = state.lane122 ^ state.lane128;
		state.lane101 = state.lane128 ^ state.lane101;
		state.lane82 = state.lane101 ^ state.lane82;
		state.lane5 = state.lane82 ^ state.lane5;
		// lane128 must read lane82 while it still holds lane21 | lane5, before the next statement
		// masks it with ~lane37; the result equals lane5 & ~lane21. Example bit lane5=0, lane21=1,
		// lane37=0: lane82 goes 1, lane101 1, lane128 0, final lane82 1.
		state.lane82 = state.lane21 | state.lane5;
		state.lane101 = state.lane37 | state.lane82;
		state.lane128 = state.lane82 & (~state.lane21);
		state.lane82 = state.lane82 & (~state.lane37);
		state.lane82 = state.lane5 ^ state.lane82;
		state.lane122 = state.lane5 & state.lane21;
		state.lane168 = state.lane37 | state.lane122;
		state.lane168 = state.lane128 ^ state.lane168;
		state.lane165 = state.lane168 ^ state.lane165;
		// (lane37 | lane122) ^ lane122 reduces to lane37 & ~lane122, the mirror of the lane127
		// term built next.
		state.lane128 = state.lane37 | state.lane122;
		state.lane128 = state.lane122 ^ state.lane128;
		state.lane127 = state.lane122 & (~state.lane37);
		state.lane71 = state.lane37 | state.lane122;
		state.lane71 = state.lane29 & state.lane71;
		// (lane122 & ~lane37) ^ lane122 equals lane122 & lane37, so lane180 becomes lane29 &
		// ~(lane122 & lane37): bits where lane5, lane21 and lane37 are all set are cleared, the
		// rest follow lane29.
		state.lane180 = state.lane122 & (~state.lane37);
		state.lane180 = state.lane122 ^ state.lane180;
		state.lane180 = state.lane29 & (~state.lane180);
		// lane122 is reused once its lane5 & lane21 value has been consumed; from here it holds
		// lane154 & ~lane5.
		state.lane122 = state.lane154 & (~state.lane5);
		state.lane49 = state.lane122 ^ state.lane49;
		state.lane49 = state.lane121 | state.lane49;
		// (lane33 & ~lane122) ^ lane122 is lane33 | lane122, so lane44 becomes (lane33 | lane122)
		// & ~lane121; in this group lane121 acts as a clear mask and lane51 as a set mask.
		state.lane44 = state.lane33 & (~state.lane122);
		state.lane44 = state.lane122 ^ state.lane44;
		state.lane44 = state.lane44 & (~state.lane121);
		state.lane100 = state.lane33 & (~state.lane122);
		state.lane100 = state.lane5 ^ state.lane100;
		state.lane49 = state.lane100 ^ state.lane49;
		// Recomputes lane33 & ~lane122 because lane100's earlier copy of it was consumed into
		// lane49.
		state.lane100 = state.lane33 & (~state.lane122);
		// Since lane122 is lane154 & ~lane5, lane5 | lane122 is simply lane5 | lane154.
		state.lane138 = state.lane5 | state.lane122;
		state.lane66 = state.lane138 & (~state.lane121);
		state.lane28 = state.lane138 ^ state.lane28;
		state.lane181 = state.lane138 ^ state.lane33;
		state.lane138 = state.lane33 & state.lane138;
		state.lane138 = state.lane122 ^ state.lane138;
		state.lane184 = state.lane138 & (~state.lane121);
		state.lane144 = state.lane33 & (~state.lane5);
		state.lane177 = state.lane121 | state.lane144;
		state.lane177 = state.lane181 ^ state.lane177;
		state.lane177 = state.lane51 | state.lane177;
		// lane181 is repurposed as lane5 ^ lane21 and drives the lane29- and lane84-gated terms
		// that follow; its earlier value already went into lane177.
		state.lane181 = state.lane5 ^ state.lane21;
		state.lane52 = state.lane181 & (~state.lane37);
		state.lane52 = state.lane5 ^ state.lane52;
		state.lane166 = state.lane29 & (~state.lane181);
		state.lane166 = state.lane82 ^ state.lane166;
		state.lane166 = state.lane84 & (~state.lane166);
		state.lane101 = state.lane181 ^ state.lane101;
		state.lane101 = state.lane29 & (~state.lane101);
		state.lane101 = state.lane52 ^ state.lane101;
		// lane52 is rebuilt with lane21 in place of lane5 after its first value was folded into
		// lane101; both gated terms below read this rebuilt lane52.
		state.lane52 = state.lane181 & (~state.lane37);
		state.lane52 = state.lane21 ^ state.lane52;
		state.lane82 = state.lane29 & (~state.lane52);
		state.lane82 = state.lane5 ^ state.lane82;
		state.lane82 = state.lane84 & state.lane82;
		state.lane82 = state.lane165 ^ state.lane82;
		state.lane52 = state.lane29 & (~state.lane52);
		state.lane52 = state.lane128 ^ state.lane52;
		state.lane52 = state.lane84 & (~state.lane52);
		state.lane128 = state.lane29 & (~state.lane181);
		state.lane128 = state.lane168 ^ state.lane128;
		state.lane128 = state.lane84 & state.lane128;
		state.lane128 = state.lane101 ^ state.lane128;
		// The OR must be taken before lane128 is masked on the next line; in the other order
		// lane101 would collapse to lane121, since lane121 | (lane128 & lane121) is lane121.
		state.lane101 = state.lane121 | state.lane128;
		state.lane128 = state.lane128 & state.lane121;
		// Another XOR chain through lane127, lane180 and lane166; the resulting lane166 is used
		// twice, once ORed and once ANDed with lane121, to feed lane108 and lane164.
		state.lane127 = state.lane181 ^ state.lane127;
		state.lane180 = state.lane127 ^ state.lane180;
		state.lane166 = state.lane180 ^ state.lane166;
		state.lane180 = state.lane121 | state.lane166;
		state.lane180 = state.lane82 ^ state.lane180;
		state.lane108 = state.lane180 ^ state.lane108;
		// lane180 now holds lane93 ^ lane108 with the just-updated lane108 and is left untouched
		// until a lane162 term in the lane5 group reads it.
		state.lane180 = state.lane93 ^ state.lane108;
		state.lane166 = state.lane121 & state.lane166;
		state.lane166 = state.lane82 ^ state.lane166;
		state.lane164 = state.lane166 ^ state.lane164;
		// The incoming lane119 and lane131 are consumed first and only then replaced; lane164 is
		// the value updated just above.
		state.lane119 = state.lane164 & state.lane119;
		state.lane119 = state.lane131 ^ state.lane119;
		state.lane41 = state.lane119 ^ state.lane41;
		state.lane119 = state.lane164 ^ state.lane38;
		state.lane131 = state.lane38 & state.lane164;
		// Same gate-then-fold shape: lane164 selects bits of a lane that are combined with lane173
		// or lane172 and XORed into lane84 and lane31. lane6, lane173 and lane58 are overwritten
		// only after their incoming values were read.
		state.lane6 = state.lane164 & (~state.lane6);
		state.lane6 = state.lane173 ^ state.lane6;
		state.lane84 = state.lane6 ^ state.lane84;
		state.lane6 = state.lane38 & (~state.lane164);
		state.lane173 = state.lane38 & (~state.lane164);
		state.lane58 = state.lane164 & (~state.lane58);
		state.lane58 = state.lane172 ^ state.lane58;
		state.lane31 = state.lane58 ^ state.lane31;
		state.lane58 = state.lane38 & state.lane164;
		// lane83 becomes (lane172 ^ (lane83 & ~lane164)) ^ lane154, reading lane172 and lane154
		// before both are reassigned later.
		state.lane83 = state.lane83 & (~state.lane164);
		state.lane83 = state.lane172 ^ state.lane83;
		state.lane83 = state.lane83 ^ state.lane154;
		// lane34 absorbs the XOR of lane101, lane52, lane71 and lane127 through this chain, then
		// acts as the selector for the following updates, so it must be complete before them.
		state.lane71 = state.lane127 ^ state.lane71;
		state.lane52 = state.lane71 ^ state.lane52;
		state.lane101 = state.lane52 ^ state.lane101;
		state.lane34 = state.lane101 ^ state.lane34;
		// Where lane34 is 0, lane161, lane7 and lane47 absorb just lane68, lane186 or lane74;
		// where it is 1, lane148, lane174 or the complement of lane64 is mixed in as well.
		state.lane148 = state.lane34 & state.lane148;
		state.lane148 = state.lane68 ^ state.lane148;
		state.lane161 = state.lane148 ^ state.lane161;
		state.lane174 = state.lane34 & state.lane174;
		state.lane174 = state.lane186 ^ state.lane174;
		state.lane7 = state.lane174 ^ state.lane7;
		state.lane64 = state.lane34 & (~state.lane64);
		state.lane64 = state.lane74 ^ state.lane64;
		state.lane47 = state.lane64 ^ state.lane47;
		// Four lanes start from the same lane47 & lane31 and later absorb different terms (lane39,
		// lane31 ^ lane39, lane31 & ~lane39, lane39 & ~lane31), so each needs its own copy.
		state.lane64 = state.lane47 & state.lane31;
		state.lane74 = state.lane47 & state.lane31;
		state.lane174 = state.lane47 & state.lane31;
		state.lane186 = state.lane47 & state.lane31;
		// lane139 still holds the lane42-gated value from the opening group; lane21 absorbs it
		// together with lane1, and lane139 is refilled as lane84 | lane21 for use much further
		// down.
		state.lane139 = state.lane34 & (~state.lane139);
		state.lane139 = state.lane1 ^ state.lane139;
		state.lane21 = state.lane139 ^ state.lane21;
		state.lane139 = state.lane84 | state.lane21;
		// lane149 absorbs lane52 ^ lane128 and gates the run below, where lane2 decides per bit
		// whether a term is cleared (& ~lane2), forced to 1 (| lane2) or kept only under lane2
		// (lane2 & ...).
		state.lane128 = state.lane52 ^ state.lane128;
		state.lane149 = state.lane128 ^ state.lane149;
		state.lane114 = state.lane114 & state.lane149;
		state.lane114 = state.lane171 ^ state.lane114;
		state.lane60 = state.lane60 & state.lane149;
		state.lane60 = state.lane97 ^ state.lane60;
		state.lane60 = state.lane60 & (~state.lane2);
		state.lane60 = state.lane114 ^ state.lane60;
		// Example: where lane2 is 1, lane114 is 1 regardless of lane149, lane81 and lane175; where
		// lane2 is 0, it is lane175 ^ (lane149 & ~lane81).
		state.lane114 = state.lane149 & (~state.lane81);
		state.lane114 = state.lane175 ^ state.lane114;
		state.lane114 = state.lane114 | state.lane2;
		state.lane175 = state.lane149 & (~state.lane142);
		state.lane175 = state.lane19 ^ state.lane175;
		state.lane175 = state.lane175 | state.lane2;
		// The incoming lane94 is read inside the AND before being replaced, and the final AND with
		// lane2 clears every bit where lane2 is 0.
		state.lane94 = state.lane149 & (~state.lane94);
		state.lane94 = state.lane142 ^ state.lane94;
		state.lane94 = state.lane2 & state.lane94;
		state.lane56 = state.lane56 & state.lane149;
		state.lane56 = state.lane40 ^ state.lane56;
		// lane171 is rebuilt from its incoming value and folded into both lane114 and lane94, so
		// those two share this term.
		state.lane171 = state.lane149 | state.lane171;
		state.lane171 = state.lane81 ^ state.lane171;
		state.lane114 = state.lane171 ^ state.lane114;
		state.lane94 = state.lane171 ^ state.lane94;
		state.lane102 = state.lane102 ^ state.lane149;
		state.lane175 = state.lane102 ^ state.lane175;
		state.lane167 = state.lane149 & state.lane167;
		state.lane167 = state.lane97 ^ state.lane167;
		state.lane167 = state.lane167 | state.lane2;
		state.lane167 = state.lane56 ^ state.lane167;
		// lane19 is read here before it is XORed with lane149 below, and lane97 at its incoming
		// value before it is replaced; reordering would change which value each term sees.
		state.lane56 = state.lane19 & (~state.lane149);
		state.lane56 = state.lane2 | state.lane56;
		state.lane97 = state.lane149 & (~state.lane97);
		state.lane97 = state.lane95 ^ state.lane97;
		state.lane56 = state.lane97 ^ state.lane56;
		state.lane97 = state.lane149 & (~state.lane24);
		state.lane97 = state.lane72 ^ state.lane97;
		state.lane97 = state.lane97 & (~state.lane2);
		state.lane19 = state.lane19 ^ state.lane149;
		state.lane97 = state.lane19 ^ state.lane97;
		// lane136 ends as (lane185 ^ (lane149 & lane183)) ^ (lane2 | (lane158 ^ (lane149 &
		// ~lane136))), reading lane183, lane185 and lane158 before the next group overwrites all
		// three.
		state.lane136 = state.lane149 & (~state.lane136);
		state.lane136 = state.lane158 ^ state.lane136;
		state.lane136 = state.lane2 | state.lane136;
		state.lane183 = state.lane149 & state.lane183;
		state.lane183 = state.lane185 ^ state.lane183;
		state.lane136 = state.lane183 ^ state.lane136;
		// A second network over lane33, lane5, lane154, lane121 and lane51 refills lanes whose
		// earlier values have been used; lane183 and lane185 both start as lane33 & ~lane5 but
		// only lane185 is refined at once.
		state.lane183 = state.lane33 & (~state.lane5);
		state.lane185 = state.lane33 & (~state.lane5);
		state.lane185 = state.lane122 ^ state.lane185;
		state.lane185 = state.lane185 & (~state.lane121);
		state.lane158 = state.lane154 | state.lane5;
		state.lane19 = state.lane33 & (~state.lane158);
		state.lane72 = state.lane33 & (~state.lane158);
		state.lane72 = state.lane122 ^ state.lane72;
		state.lane122 = state.lane33 & (~state.lane158);
		// (lane33 & ~lane158) ^ lane158 is lane33 | lane158, that is lane33 | lane154 | lane5;
		// lane158 is then reused as lane154 & lane5.
		state.lane122 = state.lane158 ^ state.lane122;
		state.lane158 = state.lane154 & state.lane5;
		// lane95 is lane5 & ~lane154; (lane33 & ~lane95) ^ lane95 below reduces to lane33 |
		// lane95, and lane5 & ~lane95 reduces to lane5 & lane154.
		state.lane95 = state.lane5 & (~state.lane154);
		state.lane185 = state.lane95 ^ state.lane185;
		state.lane185 = state.lane51 | state.lane185;
		state.lane185 = state.lane49 ^ state.lane185;
		state.lane49 = state.lane33 & (~state.lane95);
		state.lane49 = state.lane95 ^ state.lane49;
		state.lane49 = state.lane121 & (~state.lane49);
		state.lane49 = state.lane144 ^ state.lane49;
		state.lane49 = state.lane51 | state.lane49;
		state.lane144 = state.lane5 & (~state.lane95);
		state.lane102 = state.lane121 | state.lane144;
		state.lane91 = state.lane144 ^ state.lane91;
		state.lane177 = state.lane91 ^ state.lane177;
		// (lane33 & lane95) ^ lane95 is lane95 & ~lane33, so lane91 holds bits set in lane5 but in
		// neither lane154 nor lane33.
		state.lane91 = state.lane33 & state.lane95;
		state.lane91 = state.lane95 ^ state.lane91;
		state.lane171 = state.lane91 & state.lane121;
		state.lane171 = state.lane144 ^ state.lane171;
		state.lane171 = state.lane51 | state.lane171;
		state.lane66 = state.lane91 ^ state.lane66;
		state.lane66 = state.lane51 | state.lane66;
		state.lane144 = state.lane121 | state.lane91;
		state.lane144 = state.lane138 ^ state.lane144;
		state.lane171 = state.lane144 ^ state.lane171;
		state.lane102 = state.lane91 ^ state.lane102;
		state.lane102 = state.lane102 & (~state.lane51);
		// lane91 becomes lane154 ^ lane5 and keeps that value until the final statement; later
		// updates of lane154 and lane5 do not reach it.
		state.lane91 = state.lane154 ^ state.lane5;
		state.lane100 = state.lane91 ^ state.lane100;
		state.lane100 = state.lane100 & (~state.lane121);
		state.lane100 = state.lane122 ^ state.lane100;
		state.lane102 = state.lane100 ^ state.lane102;
		// lane123 gates the combined lane102 term and lane135 absorbs the result; lane135 selects
		// bits in the next group.
		state.lane102 = state.lane123 & (~state.lane102);
		state.lane102 = state.lane171 ^ state.lane102;
		state.lane135 = state.lane102 ^ state.lane135;
		state.lane102 = state.lane26 & state.lane135;
		state.lane102 = state.lane102 & (~state.lane34);
		state.lane102 = state.lane105 | state.lane102;
		// Terms of lane10 and lane135 masked by lane26, lane34 and lane105. lane144 is lane10 &
		// ~lane135, and lane26 & lane144 is formed again for lane142 since lane138 has been
		// changed by then.
		state.lane171 = state.lane10 ^ state.lane135;
		state.lane100 = state.lane26 & state.lane171;
		state.lane122 = state.lane171 ^ state.lane26;
		state.lane144 = state.lane10 & (~state.lane135);
		state.lane138 = state.lane26 & state.lane144;
		state.lane138 = state.lane10 ^ state.lane138;
		state.lane81 = state.lane138 | state.lane34;
		state.lane81 = state.lane10 ^ state.lane81;
		state.lane81 = state.lane105 | state.lane81;
		state.lane142 = state.lane26 & state.lane144;
		state.lane128 = state.lane34 & (~state.lane142);
		state.lane128 = state.lane10 ^ state.lane128;
		state.lane52 = state.lane34 & (~state.lane142);
		state.lane52 = state.lane171 ^ state.lane52;
		state.lane142 = state.lane34 & state.lane142;
		state.lane142 = state.lane26 ^ state.lane142;
		state.lane142 = state.lane142 & (~state.lane105);
		state.lane142 = state.lane52 ^ state.lane142;
		state.lane52 = state.lane26 & (~state.lane144);
		state.lane52 = state.lane135 ^ state.lane52;
		// (lane26 & ~lane135) ^ lane135 is lane26 | lane135; lane1 is then narrowed to lane1 &
		// ~lane34, the same term lane148 started from.
		state.lane1 = state.lane26 & (~state.lane135);
		state.lane1 = state.lane135 ^ state.lane1;
		state.lane148 = state.lane1 & (~state.lane34);
		state.lane148 = state.lane26 ^ state.lane148;
		state.lane148 = state.lane105 | state.lane148;
		state.lane1 = state.lane1 & (~state.lane34);
		// lane37 absorbs lane94 ^ (lane135 & ~lane175), with lane94 and lane175 as built in the
		// lane149 run.
		state.lane175 = state.lane135 & (~state.lane175);
		state.lane175 = state.lane94 ^ state.lane175;
		state.lane37 = state.lane175 ^ state.lane37;
		// The two-input terms of lane7 and lane37: lane37 & ~(lane7 & lane37) is lane37 & ~lane7,
		// and (lane7 | lane37) & ~lane37 is lane7 & ~lane37. Example bit lane7=1, lane37=0:
		// lane175=1, lane94=0, lane68=0, lane101=0, lane71=1, lane127=1, lane172=1.
		state.lane175 = state.lane7 ^ state.lane37;
		state.lane94 = state.lane7 & state.lane37;
		state.lane68 = state.lane37 & (~state.lane94);
		state.lane101 = state.lane37 & (~state.lane7);
		state.lane71 = state.lane7 | state.lane37;
		state.lane127 = state.lane71 & (~state.lane37);
		state.lane172 = state.lane7 & (~state.lane37);
		// lane89 absorbs the lane135-gated combination of lane114 and lane167 from the lane149
		// run, before both lanes are reused as scratch.
		state.lane167 = state.lane135 & (~state.lane167);
		state.lane167 = state.lane114 ^ state.lane167;
		state.lane89 = state.lane167 ^ state.lane89;
		state.lane167 = state.lane135 & state.lane10;
		state.lane167 = state.lane26 & state.lane167;
		state.lane167 = state.lane144 ^ state.lane167;
		state.lane167 = state.lane34 & state.lane167;
		// lane114 becomes lane10 | lane135; lane144 is overwritten with lane114 ^ lane26 only
		// after the lane166 term has read its lane10 & ~lane135 value.
		state.lane114 = state.lane10 | state.lane135;
		state.lane166 = state.lane26 & (~state.lane114);
		state.lane166 = state.lane144 ^ state.lane166;
		state.lane166 = state.lane166 & (~state.lane34);
		state.lane144 = state.lane114 ^ state.lane26;
		state.lane167 = state.lane144 ^ state.lane167;
		state.lane81 = state.lane167 ^ state.lane81;
		state.lane100 = state.lane114 ^ state.lane100;
		state.lane100 = state.lane100 | state.lane34;
		state.lane100 = state.lane138 ^ state.lane100;
		// lane60 and lane136 still hold their lane149-run values; lane67 absorbs them, and both
		// lanes are then recomputed for the lane134 update.
		state.lane60 = state.lane135 & (~state.lane60);
		state.lane60 = state.lane136 ^ state.lane60;
		state.lane67 = state.lane60 ^ state.lane67;
		state.lane60 = state.lane26 & (~state.lane135);
		state.lane60 = state.lane34 & (~state.lane60);
		// lane134 absorbs lane81 ^ (lane2 & ~X), where X nests lane171, lane10, lane34, lane105
		// and lane100; where lane2 is 0, lane134 absorbs just lane81.
		state.lane136 = state.lane26 & state.lane135;
		state.lane136 = state.lane171 ^ state.lane136;
		state.lane136 = state.lane136 | state.lane34;
		state.lane136 = state.lane10 ^ state.lane136;
		state.lane136 = state.lane136 & (~state.lane105);
		state.lane136 = state.lane100 ^ state.lane136;
		state.lane136 = state.lane2 & (~state.lane136);
		state.lane136 = state.lane81 ^ state.lane136;
		state.lane134 = state.lane136 ^ state.lane134;
		// lane15 absorbs lane56 ^ (lane135 & ~lane97) from the lane149 run; lane97 is then reused
		// as lane135 & ~lane10, and lane135 & ~lane97 gives lane56 as lane135 & lane10.
		state.lane97 = state.lane135 & (~state.lane97);
		state.lane97 = state.lane56 ^ state.lane97;
		state.lane15 = state.lane97 ^ state.lane15;
		state.lane97 = state.lane135 & (~state.lane10);
		state.lane56 = state.lane135 & (~state.lane97);
		state.lane56 = state.lane34 & (~state.lane56);
		state.lane56 = state.lane105 | state.lane56;
		state.lane56 = state.lane128 ^ state.lane56;
		state.lane56 = state.lane2 & (~state.lane56);
		// lane39 absorbs lane142 ^ (lane2 & (lane166 ^ (lane105 | (lane97 ^ lane1)))), lane1 being
		// (lane26 | lane135) & ~lane34 here.
		state.lane1 = state.lane97 ^ state.lane1;
		state.lane1 = state.lane105 | state.lane1;
		state.lane1 = state.lane166 ^ state.lane1;
		state.lane1 = state.lane2 & state.lane1;
		state.lane1 = state.lane142 ^ state.lane1;
		state.lane39 = state.lane1 ^ state.lane39;
		// A third network over lane39, lane31, lane47, lane89, lane7 and lane15 fills the lanes
		// the lane63 selector consumes further down; with lane1 as lane39 & lane31, lane47 & lane1
		// is the three-way AND.
		state.lane1 = state.lane39 & state.lane31;
		state.lane142 = state.lane47 & state.lane1;
		state.lane142 = state.lane39 ^ state.lane142;
		state.lane142 = state.lane89 & (~state.lane142);
		state.lane166 = state.lane47 & state.lane1;
		state.lane128 = state.lane47 & (~state.lane39);
		state.lane128 = state.lane31 ^ state.lane128;
		state.lane128 = state.lane128 | state.lane89;
		state.lane136 = state.lane39 & state.lane7;
		state.lane81 = state.lane7 & (~state.lane136);
		// lane186 still holds lane47 & lane31, so it becomes (lane47 & lane31) ^ lane39.
		state.lane186 = state.lane39 ^ state.lane186;
		state.lane100 = state.lane47 & (~state.lane39);
		state.lane171 = state.lane39 & (~state.lane7);
		state.lane167 = state.lane31 ^ state.lane39;
		state.lane144 = state.lane47 & (~state.lane167);
		state.lane144 = state.lane31 ^ state.lane144;
		state.lane144 = state.lane89 & state.lane144;
		state.lane144 = state.lane39 ^ state.lane144;
		state.lane82 = state.lane47 & (~state.lane167);
		state.lane82 = state.lane1 ^ state.lane82;
		state.lane82 = state.lane82 & (~state.lane89);
		state.lane181 = state.lane47 & state.lane167;
		state.lane168 = state.lane47 & state.lane167;
		// lane167 is lane31 ^ lane39, so lane74 becomes ((lane47 & lane31) ^ lane31 ^ lane39) &
		// ~lane89.
		state.lane74 = state.lane167 ^ state.lane74;
		state.lane74 = state.lane74 & (~state.lane89);
		state.lane165 = state.lane47 & (~state.lane167);
		state.lane176 = state.lane39 & state.lane15;
		state.lane182 = state.lane31 | state.lane39;
		state.lane100 = state.lane182 ^ state.lane100;
		state.lane111 = state.lane100 | state.lane89;
		state.lane111 = state.lane168 ^ state.lane111;
		state.lane142 = state.lane100 ^ state.lane142;
		state.lane182 = state.lane47 & (~state.lane182);
		state.lane182 = state.lane1 ^ state.lane182;
		state.lane74 = state.lane182 ^ state.lane74;
		state.lane182 = state.lane89 & state.lane182;
		state.lane1 = state.lane7 & (~state.lane39);
		state.lane100 = state.lane31 & (~state.lane39);
		state.lane181 = state.lane100 ^ state.lane181;
		state.lane128 = state.lane181 ^ state.lane128;
		state.lane181 = state.lane100 | state.lane89;
		state.lane178 = state.lane47 & (~state.lane100);
		state.lane174 = state.lane100 ^ state.lane174;
		// lane99 must read lane174 & ~lane89 before lane174 is narrowed and XORed with lane31 on
		// the following lines.
		state.lane99 = state.lane174 & (~state.lane89);
		state.lane99 = state.lane186 ^ state.lane99;
		state.lane174 = state.lane174 & (~state.lane89);
		state.lane174 = state.lane31 ^ state.lane174;
		// lane100 held lane31 & ~lane39, so ORing in lane39 gives lane31 | lane39.
		state.lane100 = state.lane100 | state.lane39;
		state.lane163 = state.lane47 & state.lane100;
		state.lane163 = state.lane163 & (~state.lane89);
		state.lane165 = state.lane100 ^ state.lane165;
		state.lane165 = state.lane89 & state.lane165;
		// lane165 reads lane168 (lane47 & lane167) before lane168 is rebuilt as lane186 ^ (lane100
		// & ~lane47 & ~lane89).
		state.lane165 = state.lane168 ^ state.lane165;
		state.lane168 = state.lane47 & state.lane100;
		state.lane168 = state.lane100 ^ state.lane168;
		state.lane168 = state.lane168 & (~state.lane89);
		state.lane168 = state.lane186 ^ state.lane168;
		state.lane186 = state.lane39 | state.lane7;
		state.lane100 = state.lane186 & (~state.lane7);
		state.lane113 = state.lane15 | state.lane100;
		state.lane155 = state.lane39 & (~state.lane31);
		// lane166 was the three-way AND; it absorbs lane155 (lane39 & ~lane31), is folded into
		// lane182, then becomes lane39 ^ (lane166 & ~lane89).
		state.lane166 = state.lane155 ^ state.lane166;
		state.lane182 = state.lane166 ^ state.lane182;
		state.lane166 = state.lane166 & (~state.lane89);
		state.lane166 = state.lane39 ^ state.lane166;
		state.lane178 = state.lane155 ^ state.lane178;
		state.lane181 = state.lane178 ^ state.lane181;
		state.lane178 = state.lane47 & state.lane155;
		state.lane178 = state.lane167 ^ state.lane178;
		state.lane163 = state.lane178 ^ state.lane163;
		// lane64 still holds lane47 & lane31 and absorbs lane155; lane178 must take lane64 &
		// ~lane89 before lane64 is narrowed and XORed with lane47.
		state.lane64 = state.lane155 ^ state.lane64;
		state.lane178 = state.lane64 & (~state.lane89);
		state.lane178 = state.lane155 ^ state.lane178;
		state.lane64 = state.lane64 & (~state.lane89);
		state.lane64 = state.lane47 ^ state.lane64;
		state.lane155 = state.lane39 ^ state.lane7;
		// lane97 is lane135 & ~lane10 here; lane60 and lane56 absorb lane26- and lane34-gated
		// forms of it, and lane56 also absorbs plain lane33.
		state.lane167 = state.lane26 & state.lane97;
		state.lane60 = state.lane167 ^ state.lane60;
		state.lane60 = state.lane60 & (~state.lane105);
		state.lane167 = state.lane34 & (~state.lane97);
		state.lane167 = state.lane122 ^ state.lane167;
		state.lane60 = state.lane167 ^ state.lane60;
		state.lane56 = state.lane60 ^ state.lane56;
		state.lane56 = state.lane56 ^ state.lane33;
		state.lane97 = state.lane26 & (~state.lane97);
		state.lane97 = state.lane114 ^ state.lane97;
		state.lane114 = state.lane34 & (~state.lane97);
		state.lane114 = state.lane52 ^ state.lane114;
		state.lane148 = state.lane114 ^ state.lane148;
		state.lane148 = state.lane2 & (~state.lane148);
		state.lane97 = state.lane34 & state.lane97;
		state.lane97 = state.lane138 ^ state.lane97;
		state.lane102 = state.lane97 ^ state.lane102;
		state.lane148 = state.lane102 ^ state.lane148;
		// lane148 has collected the lane114, lane2-masked and lane102 terms before lane45 absorbs
		// it; lane148 and lane102 are then both reused as lane7 & lane45.
		state.lane45 = state.lane148 ^ state.lane45;
		state.lane148 = state.lane7 & state.lane45;
		state.lane102 = state.lane7 & state.lane45;
		// lane127 held lane7 & ~lane37, so it becomes lane45 & ~(lane7 & ~lane37).
		state.lane127 = state.lane45 & (~state.lane127);
		// lane91 (lane154 ^ lane5) is XORed into lane19 and lane183, which flow into lane184,
		// lane44 and lane49; lane20 absorbs the lane123-gated result.
		state.lane19 = state.lane91 ^ state.lane19;
		state.lane184 = state.lane19 ^ state.lane184;
		state.lane183 = state.lane91 ^ state.lane183;
		state.lane44 = state.lane183 ^ state.lane44;
		state.lane49 = state.lane44 ^ state.lane49;
		state.lane44 = state.lane33 & (~state.lane91);
		state.lane44 = state.lane154 ^ state.lane44;
		state.lane44 = state.lane44 & (~state.lane51);
		state.lane44 = state.lane72 ^ state.lane44;
		state.lane44 = state.lane123 & (~state.lane44);
		state.lane44 = state.lane49 ^ state.lane44;
		state.lane20 = state.lane44 ^ state.lane20;
		// (lane4 | lane20) & ~lane4 is lane20 & ~lane4. lane72, lane154 and lane183 each start as
		// lane36 | lane44 and change differently below.
		state.lane44 = state.lane4 | state.lane20;
		state.lane44 = state.lane44 & (~state.lane4);
		state.lane49 = state.lane36 | state.lane44;
		state.lane49 = state.lane4 ^ state.lane49;
		state.lane72 = state.lane36 | state.lane44;
		state.lane154 = state.lane36 | state.lane44;
		state.lane183 = state.lane36 | state.lane44;
		// lane19 becomes lane140 & ~(lane44 ^ (lane4 & ~lane20 & ~lane36)). lane44 is then reused
		// in turn as lane20 & lane4, lane20 & ~lane4 and lane140 & lane20, each version consumed
		// before the next.
		state.lane19 = state.lane4 & (~state.lane20);
		state.lane19 = state.lane19 & (~state.lane36);
		state.lane19 = state.lane44 ^ state.lane19;
		state.lane19 = state.lane140 & (~state.lane19);
		state.lane44 = state.lane20 & state.lane4;
		state.lane97 = state.lane4 & (~state.lane44);
		state.lane138 = state.lane36 | state.lane97;
		state.lane138 = state.lane44 ^ state.lane138;
		state.lane44 = state.lane20 & (~state.lane4);
		state.lane72 = state.lane44 ^ state.lane72;
		state.lane72 = state.lane140 & (~state.lane72);
		state.lane114 = state.lane44 & (~state.lane36);
		state.lane114 = state.lane140 & (~state.lane114);
		state.lane44 = state.lane44 & (~state.lane36);
		state.lane44 = state.lane97 ^ state.lane44;
		state.lane72 = state.lane44 ^ state.lane72;
		state.lane114 = state.lane44 ^ state.lane114;
		// lane97 is lane20 ^ lane4 from here; lane154 absorbs it and lane12 gates its combination
		// with lane49.
		state.lane44 = state.lane140 & state.lane20;
		state.lane97 = state.lane20 ^ state.lane4;
		state.lane154 = state.lane97 ^ state.lane154;
		state.lane44 = state.lane154 ^ state.lane44;
		state.lane154 = state.lane140 & state.lane97;
		state.lane154 = state.lane49 ^ state.lane154;
		state.lane154 = state.lane154 & state.lane12;
		state.lane49 = state.lane36 | state.lane97;
		state.lane49 = state.lane20 ^ state.lane49;
		state.lane19 = state.lane49 ^ state.lane19;
		state.lane154 = state.lane19 ^ state.lane154;
		// Order matters: lane19 takes lane124 & ~lane154 from the unmasked lane154, then lane154
		// keeps only bits outside lane124. With lane52 XORed into both, lane63 absorbs lane52 ^
		// (lane124 & ~S) and lane53 absorbs lane52 ^ (S & ~lane124), S being lane154 before
		// masking. Example: where lane124 is 1, lane53 absorbs just lane52.
		state.lane19 = state.lane124 & (~state.lane154);
		state.lane154 = state.lane154 & (~state.lane124);
		state.lane49 = state.lane36 | state.lane97;
		state.lane49 = state.lane4 ^ state.lane49;
		state.lane52 = state.lane140 & (~state.lane49);
		state.lane52 = state.lane183 ^ state.lane52;
		state.lane52 = state.lane12 & state.lane52;
		state.lane52 = state.lane72 ^ state.lane52;
		state.lane19 = state.lane52 ^ state.lane19;
		state.lane63 = state.lane19 ^ state.lane63;
		// lane63 selects between pairs built in the lane39 network: each step keeps a term or its
		// complement where lane63 is 1 and XORs in a partner. Example: where lane63 is 0, lane178
		// equals lane166 and lane99 equals lane168.
		state.lane178 = state.lane63 & state.lane178;
		state.lane178 = state.lane166 ^ state.lane178;
		state.lane142 = state.lane63 & state.lane142;
		state.lane142 = state.lane181 ^ state.lane142;
		state.lane99 = state.lane63 & (~state.lane99);
		state.lane99 = state.lane168 ^ state.lane99;
		state.lane174 = state.lane63 & (~state.lane174);
		state.lane174 = state.lane163 ^ state.lane174;
		state.lane82 = state.lane63 & (~state.lane82);
		state.lane82 = state.lane74 ^ state.lane82;
		state.lane111 = state.lane63 & state.lane111;
		state.lane111 = state.lane165 ^ state.lane111;
		state.lane182 = state.lane63 & (~state.lane182);
		state.lane182 = state.lane128 ^ state.lane182;
		state.lane64 = state.lane63 & state.lane64;
		state.lane64 = state.lane144 ^ state.lane64;
		state.lane154 = state.lane52 ^ state.lane154;
		state.lane53 = state.lane154 ^ state.lane53;
		// lane49 and lane97 are rebuilt from lane4, lane140, lane12 and the lane138 and lane114
		// formed above.
		state.lane49 = state.lane140 & (~state.lane49);
		state.lane49 = state.lane4 ^ state.lane49;
		state.lane49 = state.lane12 & (~state.lane49);
		state.lane49 = state.lane44 ^ state.lane49;
		state.lane97 = state.lane140 & state.lane97;
		state.lane97 = state.lane138 ^ state.lane97;
		state.lane97 = state.lane12 & state.lane97;
		state.lane97 = state.lane114 ^ state.lane97;
		// A second lane124 split on V, the lane97 just computed: lane11 absorbs lane49 ^ (lane124
		// & ~V), and lane97 later becomes lane49 ^ lane123 ^ (V & ~lane124); that masking must
		// stay after this read.
		state.lane114 = state.lane124 & (~state.lane97);
		state.lane114 = state.lane49 ^ state.lane114;
		state.lane11 = state.lane114 ^ state.lane11;
		// (lane11 & ~lane41) ^ lane41 is lane11 | lane41, and (lane11 & lane41) ^ lane41 is lane41
		// & ~lane11. lane138 is refilled with lane11 & ~lane41 only after lane154 has read lane11
		// & lane41 from it.
		state.lane114 = state.lane11 & (~state.lane41);
		state.lane114 = state.lane41 ^ state.lane114;
		state.lane138 = state.lane11 & state.lane41;
		state.lane44 = state.lane11 & state.lane41;
		state.lane44 = state.lane41 ^ state.lane44;
		state.lane154 = state.lane44 & (~state.lane134);
		state.lane154 = state.lane138 ^ state.lane154;
		state.lane44 = state.lane44 & (~state.lane134);
		state.lane138 = state.lane11 & (~state.lane41);
		state.lane97 = state.lane97 & (~state.lane124);
		state.lane97 = state.lane49 ^ state.lane97;
		state.lane97 = state.lane97 ^ state.lane123;
		// Terms of the new lane97 and lane83: lane49 | lane83 equals lane97 | lane83, and lane83 &
		// ~lane168 equals lane83 & lane97. lane128 and lane165 start as the same lane67 | lane144
		// and diverge later.
		state.lane49 = state.lane97 & (~state.lane83);
		state.lane52 = state.lane49 | state.lane83;
		state.lane144 = state.lane97 | state.lane83;
		state.lane128 = state.lane67 | state.lane144;
		state.lane165 = state.lane67 | state.lane144;
		state.lane74 = state.lane97 ^ state.lane83;
		state.lane163 = state.lane83 & state.lane97;
		state.lane168 = state.lane83 & (~state.lane97);
		state.lane165 = state.lane168 ^ state.lane165;
		state.lane181 = state.lane83 & (~state.lane168);
		// lane132 absorbs a lane123-gated result built from lane158, lane91, lane184 and lane185,
		// then selects bits in the next group, with lane30 forcing bits and lane38 as a further
		// gate.
		state.lane166 = state.lane33 & state.lane91;
		state.lane166 = state.lane158 ^ state.lane166;
		state.lane125 = state.lane166 ^ state.lane125;
		state.lane125 = state.lane125 & (~state.lane51);
		state.lane125 = state.lane184 ^ state.lane125;
		state.lane125 = state.lane123 & state.lane125;
		state.lane125 = state.lane185 ^ state.lane125;
		state.lane132 = state.lane125 ^ state.lane132;
		// lane125 keeps lane0 ^ lane132 for the lane156 term below; lane185 becomes lane36 |
		// lane132 and is left untouched until the final group reads it.
		state.lane125 = state.lane0 ^ state.lane132;
		state.lane185 = state.lane36 | state.lane132;
		state.lane184 = state.lane132 & (~state.lane48);
		state.lane184 = state.lane141 ^ state.lane184;
		state.lane184 = state.lane30 | state.lane184;
		state.lane166 = state.lane104 & (~state.lane132);
		state.lane166 = state.lane187 ^ state.lane166;
		state.lane166 = state.lane30 | state.lane166;
		state.lane156 = state.lane132 & (~state.lane156);
		state.lane156 = state.lane3 ^ state.lane156;
		state.lane184 = state.lane156 ^ state.lane184;
		state.lane156 = state.lane132 & state.lane14;
		state.lane156 = state.lane18 ^ state.lane156;
		state.lane156 = state.lane30 | state.lane156;
		state.lane156 = state.lane125 ^ state.lane156;
		state.lane141 = state.lane132 & (~state.lane141);
		state.lane141 = state.lane48 ^ state.lane141;
		state.lane141 = state.lane30 | state.lane141;
		// (lane132 & lane104) ^ lane104 is lane104 & ~lane132 and (lane48 & ~lane30) ^ lane48 is
		// lane48 & lane30, so lane125 becomes (lane104 & ~lane132 & lane30) | lane38.
		state.lane48 = state.lane132 & state.lane104;
		state.lane48 = state.lane104 ^ state.lane48;
		state.lane125 = state.lane48 & (~state.lane30);
		state.lane125 = state.lane48 ^ state.lane125;
		state.lane125 = state.lane125 | state.lane38;
		// lane48 is reused as lane132 & ~lane93 and feeds lane18, lane3 and lane158.
		state.lane48 = state.lane132 & (~state.lane93);
		state.lane18 = state.lane108 & state.lane48;
		state.lane3 = state.lane48 ^ state.lane108;
		state.lane3 = state.lane3 & state.lane36;
		state.lane3 = state.lane3 & (~state.lane187);
		state.lane158 = state.lane48 & state.lane36;
		// lane17, lane125 and lane112 form an XOR chain; lane125 is then recycled as lane41 ^
		// lane112 using the updated lane112.
		state.lane162 = state.lane132 & (~state.lane162);
		state.lane162 = state.lane137 ^ state.lane162;
		state.lane17 = state.lane162 ^ state.lane17;
		state.lane125 = state.lane17 ^ state.lane125;
		state.lane112 = state.lane125 ^ state.lane112;
		state.lane125 = state.lane41 ^ state.lane112;
		// Terms of lane11, lane41, lane112, lane125 and lane19, mostly masked by lane134; since
		// (lane11 & ~lane125) ^ lane125 is lane11 | lane125, lane137 becomes lane11 | lane125 |
		// lane134.
		state.lane17 = state.lane125 ^ state.lane11;
		state.lane17 = state.lane17 | state.lane134;
		state.lane162 = state.lane11 & (~state.lane125);
		state.lane137 = state.lane11 & (~state.lane125);
		state.lane137 = state.lane125 ^ state.lane137;
		state.lane137 = state.lane137 | state.lane134;
		state.lane19 = state.lane112 & (~state.lane41);
		state.lane138 = state.lane19 ^ state.lane138;
		state.lane138 = state.lane134 & state.lane138;
		state.lane138 = state.lane114 ^ state.lane138;
		// lane19 is lane112 & ~lane41, so lane112 & ~lane19 equals lane112 & lane41.
		state.lane72 = state.lane112 & (~state.lane19);
		state.lane72 = state.lane11 & (~state.lane72);
		state.lane72 = state.lane19 ^ state.lane72;
		state.lane72 = state.lane72 | state.lane134;
		state.lane183 = state.lane11 & state.lane19;
		state.lane183 = state.lane183 & (~state.lane134);
		state.lane60 = state.lane19 & (~state.lane134);
		state.lane60 = state.lane11 ^ state.lane60;
		state.lane167 = state.lane19 ^ state.lane11;
		state.lane122 = state.lane167 | state.lane134;
		state.lane122 = state.lane114 ^ state.lane122;
		state.lane114 = state.lane11 & (~state.lane19);
		state.lane114 = state.lane125 ^ state.lane114;
		// lane125 must read lane114 before lane114 is XORed with lane134 on the next line.
		state.lane125 = state.lane114 | state.lane134;
		state.lane114 = state.lane114 ^ state.lane134;
		// lane8 is lane41 & ~lane112, so lane112 | lane8 is lane112 | lane41. The lane179 term
		// reads lane167 before lane167 is rebuilt as lane19 ^ (lane11 & lane162) ^ lane134.
		state.lane8 = state.lane41 & (~state.lane112);
		state.lane162 = state.lane8 ^ state.lane162;
		state.lane44 = state.lane162 ^ state.lane44;
		state.lane162 = state.lane112 | state.lane8;
		state.lane85 = state.lane11 & state.lane162;
		state.lane85 = state.lane8 ^ state.lane85;
		state.lane179 = state.lane134 & state.lane162;
		state.lane179 = state.lane167 ^ state.lane179;
		state.lane167 = state.lane11 & state.lane162;
		state.lane167 = state.lane19 ^ state.lane167;
		state.lane167 = state.lane167 ^ state.lane134;
		state.lane160 = state.lane11 & state.lane162;
		state.lane160 = state.lane112 ^ state.lane160;
		state.lane160 = state.lane160 | state.lane134;
		state.lane8 = state.lane11 & state.lane8;
		state.lane8 = state.lane19 ^ state.lane8;
		state.lane160 = state.lane8 ^ state.lane160;
		state.lane8 = state.lane11 & state.lane112;
		state.lane72 = state.lane8 ^ state.lane72;
		// lane19 becomes lane41 & lane112, so lane8 ends as (lane41 ^ lane11) & lane112 before
		// lane137 absorbs it.
		state.lane8 = state.lane11 & state.lane112;
		state.lane19 = state.lane41 & state.lane112;
		state.lane8 = state.lane19 ^ state.lane8;
		state.lane137 = state.lane8 ^ state.lane137;
		state.lane19 = state.lane19 ^ state.lane11;
		state.lane125 = state.lane19 ^ state.lane125;
		state.lane19 = state.lane112 | state.lane41;
		state.lane19 = state.lane11 & (~state.lane19);
		state.lane19 = state.lane162 ^ state.lane19;
		state.lane19 = state.lane19 & (~state.lane134);
		state.lane19 = state.lane85 ^ state.lane19;
		// lane96 is built from lane98 before lane98 becomes lane93 ^ lane132; lane162 becomes
		// lane93 & lane132, and (lane108 & ~lane162) ^ lane162 reduces to lane108 | lane162.
		state.lane96 = state.lane132 & (~state.lane96);
		state.lane96 = state.lane98 ^ state.lane96;
		state.lane96 = state.lane96 & (~state.lane30);
		state.lane98 = state.lane93 ^ state.lane132;
		state.lane158 = state.lane98 ^ state.lane158;
		state.lane158 = state.lane187 | state.lane158;
		state.lane85 = state.lane108 & state.lane132;
		state.lane162 = state.lane93 & state.lane132;
		state.lane85 = state.lane162 ^ state.lane85;
		state.lane85 = state.lane36 | state.lane85;
		state.lane8 = state.lane108 & (~state.lane162);
		state.lane8 = state.lane162 ^ state.lane8;
		state.lane8 = state.lane8 & (~state.lane187);
		state.lane153 = state.lane108 & (~state.lane162);
		state.lane153 = state.lane48 ^ state.lane153;
		state.lane153 = state.lane153 & (~state.lane36);
		// lane153 and lane133 are each built, consumed and rebuilt; lane3 absorbs lane153 and is
		// forced to 1 wherever lane140 is set, before lane8 (carrying lane150) is folded in.
		state.lane133 = state.lane108 & (~state.lane162);
		state.lane133 = state.lane132 ^ state.lane133;
		state.lane153 = state.lane133 ^ state.lane153;
		state.lane3 = state.lane153 ^ state.lane3;
		state.lane3 = state.lane140 | state.lane3;
		state.lane153 = state.lane108 & state.lane162;
		state.lane153 = state.lane48 ^ state.lane153;
		state.lane153 = state.lane153 & (~state.lane36);
		state.lane133 = state.lane132 & (~state.lane162);
		state.lane133 = state.lane108 & (~state.lane133);
		state.lane150 = state.lane108 & state.lane162;
		state.lane150 = state.lane36 | state.lane150;
		state.lane150 = state.lane98 ^ state.lane150;
		state.lane8 = state.lane150 ^ state.lane8;
		state.lane3 = state.lane8 ^ state.lane3;
		// lane117 absorbs lane3 and selects bits in the run below, where lane67 mostly forces bits
		// to 1.
		state.lane117 = state.lane3 ^ state.lane117;
		state.lane52 = state.lane117 & state.lane52;
		state.lane52 = state.lane168 ^ state.lane52;
		state.lane52 = state.lane67 | state.lane52;
		// (lane117 & ~lane168) ^ lane168 is lane117 | lane168. lane168 is still lane83 & ~lane97
		// and is read several more times before being rebuilt.
		state.lane3 = state.lane117 & (~state.lane168);
		state.lane3 = state.lane168 ^ state.lane3;
		state.lane8 = state.lane67 | state.lane3;
		state.lane150 = state.lane117 & (~state.lane168);
		state.lane98 = state.lane117 & state.lane168;
		state.lane98 = state.lane83 ^ state.lane98;
		state.lane72 = state.lane117 & state.lane72;
		state.lane72 = state.lane125 ^ state.lane72;
		// lane125 switches to lane74 ^ (lane117 & lane97) after its previous value went into
		// lane72; lane146 and lane126 both start from lane67 | lane125 and absorb different
		// partners.
		state.lane125 = state.lane117 & state.lane97;
		state.lane125 = state.lane74 ^ state.lane125;
		state.lane146 = state.lane67 | state.lane125;
		state.lane126 = state.lane67 | state.lane125;
		state.lane65 = state.lane117 & state.lane74;
		state.lane128 = state.lane65 ^ state.lane128;
		state.lane65 = state.lane117 & state.lane49;
		state.lane143 = state.lane117 & state.lane97;
		state.lane143 = state.lane143 & (~state.lane67);
		state.lane143 = state.lane98 ^ state.lane143;
		state.lane17 = state.lane117 & (~state.lane17);
		state.lane17 = state.lane60 ^ state.lane17;
		state.lane17 = state.lane161 & state.lane17;
		state.lane49 = state.lane49 ^ state.lane117;
		state.lane49 = state.lane67 | state.lane49;
		state.lane49 = state.lane3 ^ state.lane49;
		// (lane117 & lane168) ^ lane168 is lane168 & ~lane117, so lane3 becomes lane168 & ~lane117
		// & ~lane67.
		state.lane3 = state.lane117 & state.lane168;
		state.lane3 = state.lane168 ^ state.lane3;
		state.lane3 = state.lane3 & (~state.lane67);
		state.lane60 = state.lane67 & (~state.lane117);
		state.lane168 = state.lane117 & state.lane168;
		state.lane168 = state.lane97 ^ state.lane168;
		state.lane168 = state.lane67 | state.lane168;
		state.lane98 = state.lane117 & (~state.lane97);
		state.lane98 = state.lane83 ^ state.lane98;
		state.lane90 = state.lane98 & state.lane67;
		state.lane90 = state.lane125 ^ state.lane90;
		state.lane126 = state.lane98 ^ state.lane126;
		state.lane163 = state.lane117 & state.lane163;
		state.lane163 = state.lane144 ^ state.lane163;
		state.lane146 = state.lane163 ^ state.lane146;
		state.lane163 = state.lane117 & (~state.lane83);
		state.lane163 = state.lane97 ^ state.lane163;
		state.lane168 = state.lane163 ^ state.lane168;
		state.lane160 = state.lane117 & (~state.lane160);
		state.lane160 = state.lane19 ^ state.lane160;
		state.lane163 = state.lane117 & (~state.lane97);
		state.lane163 = state.lane144 ^ state.lane163;
		// lane14 absorbs the lane161-gated lane17 together with lane183; lane17 is immediately
		// reused for another lane67-forced term.
		state.lane183 = state.lane117 & (~state.lane183);
		state.lane183 = state.lane114 ^ state.lane183;
		state.lane17 = state.lane183 ^ state.lane17;
		state.lane14 = state.lane17 ^ state.lane14;
		state.lane17 = state.lane117 & (~state.lane74);
		state.lane17 = state.lane181 ^ state.lane17;
		state.lane17 = state.lane67 | state.lane17;
		state.lane17 = state.lane163 ^ state.lane17;
		// (lane117 & lane97) ^ lane97 is lane97 & ~lane117, which lane8 absorbs.
		state.lane163 = state.lane117 & state.lane97;
		state.lane163 = state.lane97 ^ state.lane163;
		state.lane8 = state.lane163 ^ state.lane8;
		state.lane167 = state.lane167 | state.lane117;
		state.lane167 = state.lane19 ^ state.lane167;
		// lane105 absorbs lane72 ^ (lane161 & (lane138 ^ (lane117 & ~lane137))).
		state.lane137 = state.lane117 & (~state.lane137);
		state.lane137 = state.lane138 ^ state.lane137;
		state.lane137 = state.lane137 & state.lane161;
		state.lane137 = state.lane72 ^ state.lane137;
		state.lane105 = state.lane137 ^ state.lane105;
		state.lane44 = state.lane117 & state.lane44;
		state.lane44 = state.lane154 ^ state.lane44;
		state.lane44 = state.lane161 & (~state.lane44);
		state.lane44 = state.lane160 ^ state.lane44;
		// lane44 takes its last value here, XORed with lane76, and lane160 keeps its bitwise
		// complement: a 1 bit in lane44 is a 0 bit in lane160.
		state.lane44 = state.lane44 ^ state.lane76;
		state.lane160 = ~state.lane44;
		state.lane122 = state.lane117 & (~state.lane122);
		state.lane122 = state.lane179 ^ state.lane122;
		state.lane122 = state.lane161 & (~state.lane122);
		state.lane122 = state.lane167 ^ state.lane122;
		// The same value-and-complement pair for lane122, XORed with lane36, which has not yet
		// been overwritten anywhere in the method.
		state.lane122 = state.lane122 ^ state.lane36;
		state.lane167 = ~state.lane122;
		state.lane74 = state.lane74 ^ state.lane117;
		state.lane52 = state.lane74 ^ state.lane52;
		// (lane108 & lane132) ^ lane132 is lane132 & ~lane108, so the second lane147 becomes
		// lane187 | (lane93 ^ (lane132 & ~lane108 & ~lane36)).
		state.lane147 = state.lane132 & state.lane147;
		state.lane147 = state.lane187 ^ state.lane147;
		state.lane141 = state.lane147 ^ state.lane141;
		state.lane141 = state.lane38 | state.lane141;
		state.lane147 = state.lane108 & state.lane132;
		state.lane147 = state.lane132 ^ state.lane147;
		state.lane147 = state.lane147 & (~state.lane36);
		state.lane147 = state.lane93 ^ state.lane147;
		state.lane147 = state.lane187 | state.lane147;
		state.lane74 = state.lane108 & (~state.lane132);
		state.lane74 = state.lane74 & (~state.lane36);
		// lane0 is read one last time inside its own replacement; lane166, lane141 and lane51 then
		// form an XOR chain, with lane38 forcing bits of lane141 beforehand.
		state.lane0 = state.lane132 & (~state.lane0);
		state.lane0 = state.lane27 ^ state.lane0;
		state.lane166 = state.lane0 ^ state.lane166;
		state.lane141 = state.lane166 ^ state.lane141;
		state.lane51 = state.lane141 ^ state.lane51;
		// lane141 and lane166 both start as lane51 & ~lane56 and change differently in the lane5
		// group below.
		state.lane141 = state.lane51 & (~state.lane56);
		state.lane166 = state.lane51 & (~state.lane56);
		// lane55 absorbs lane184 ^ ((lane130 ^ lane96) & ~lane38), then selects among the pairs
		// left by the lane63 run.
		state.lane73 = state.lane132 & (~state.lane73);
		state.lane73 = state.lane104 ^ state.lane73;
		state.lane73 = state.lane73 & (~state.lane30);
		state.lane130 = state.lane132 & (~state.lane130);
		state.lane130 = state.lane57 ^ state.lane130;
		state.lane96 = state.lane130 ^ state.lane96;
		state.lane96 = state.lane96 & (~state.lane38);
		state.lane96 = state.lane184 ^ state.lane96;
		state.lane55 = state.lane96 ^ state.lane55;
		// lane124, lane86 and lane10 each absorb a lane55-gated partner, while lane64 is replaced
		// by lane82 ^ lane187 ^ (lane55 & lane64); lane174, lane82 and lane178 become complements
		// of the new lane124, lane64 and lane86.
		state.lane174 = state.lane55 & (~state.lane174);
		state.lane174 = state.lane182 ^ state.lane174;
		state.lane124 = state.lane174 ^ state.lane124;
		state.lane174 = ~state.lane124;
		state.lane64 = state.lane55 & state.lane64;
		state.lane64 = state.lane82 ^ state.lane64;
		state.lane64 = state.lane64 ^ state.lane187;
		state.lane82 = ~state.lane64;
		state.lane178 = state.lane55 & (~state.lane178);
		state.lane178 = state.lane111 ^ state.lane178;
		state.lane86 = state.lane178 ^ state.lane86;
		state.lane178 = ~state.lane86;
		state.lane99 = state.lane55 & state.lane99;
		state.lane99 = state.lane142 ^ state.lane99;
		state.lane10 = state.lane99 ^ state.lane10;
		// lane99 holds lane132 ^ lane108 just long enough for lane85 to absorb it, then becomes
		// lane93 | lane132.
		state.lane99 = state.lane132 ^ state.lane108;
		state.lane85 = state.lane99 ^ state.lane85;
		state.lane99 = state.lane93 | state.lane132;
		// lane108 & ~lane99 is rebuilt inline for each of three terms; lane180 still holds lane93
		// ^ lane108 from the middle of the method.
		state.lane142 = state.lane108 & (~state.lane99);
		state.lane142 = state.lane162 ^ state.lane142;
		state.lane162 = state.lane108 & state.lane99;
		state.lane162 = state.lane99 ^ state.lane162;
		state.lane162 = state.lane36 | state.lane162;
		state.lane162 = state.lane142 ^ state.lane162;
		state.lane18 = state.lane99 ^ state.lane18;
		state.lane18 = state.lane18 & (~state.lane187);
		state.lane18 = state.lane162 ^ state.lane18;
		state.lane162 = state.lane108 & (~state.lane99);
		state.lane162 = state.lane93 ^ state.lane162;
		state.lane162 = state.lane162 & (~state.lane36);
		state.lane162 = state.lane180 ^ state.lane162;
		state.lane158 = state.lane162 ^ state.lane158;
		state.lane162 = state.lane108 & (~state.lane99);
		state.lane162 = state.lane48 ^ state.lane162;
		state.lane162 = state.lane162 & state.lane36;
		state.lane162 = state.lane93 ^ state.lane162;
		state.lane147 = state.lane162 ^ state.lane147;
		state.lane147 = state.lane147 | state.lane140;
		state.lane147 = state.lane18 ^ state.lane147;
		// lane5 absorbs the result; the lines after it form two-input terms of the new lane5 with
		// lane21, lane84, lane51 and lane56.
		state.lane5 = state.lane147 ^ state.lane5;
		state.lane147 = state.lane5 & (~state.lane84);
		state.lane18 = state.lane5 & (~state.lane56);
		// lane18 is lane5 & ~lane56, so lane5 & ~lane18 is lane5 & lane56 and lane162 becomes
		// lane51 & ~(lane5 & lane56).
		state.lane162 = state.lane5 & (~state.lane18);
		state.lane162 = state.lane51 & (~state.lane162);
		state.lane166 = state.lane18 ^ state.lane166;
		state.lane48 = state.lane18 ^ state.lane51;
		state.lane180 = state.lane51 & state.lane18;
		state.lane142 = state.lane51 & state.lane18;
		state.lane111 = state.lane5 & (~state.lane84);
		state.lane111 = state.lane21 ^ state.lane111;
		state.lane182 = state.lane5 & (~state.lane21);
		state.lane96 = state.lane5 ^ state.lane21;
		// lane84 | lane96 and lane96 & ~lane84 are each stored twice, in lane184 and lane57 and in
		// lane130 and lane104, and each copy is changed differently later.
		state.lane184 = state.lane84 | state.lane96;
		state.lane130 = state.lane96 & (~state.lane84);
		state.lane57 = state.lane84 | state.lane96;
		state.lane104 = state.lane96 & (~state.lane84);
		state.lane0 = state.lane51 & state.lane5;
		state.lane179 = state.lane51 & (~state.lane5);
		state.lane154 = state.lane84 | state.lane5;
		state.lane154 = state.lane96 ^ state.lane154;
		// lane96 is narrowed from lane21 | lane5 to lane5 & ~lane21 between reads, so lane137 ends
		// as (lane5 & ~lane21) ^ (lane84 | lane21 | lane5).
		state.lane96 = state.lane21 | state.lane5;
		state.lane137 = state.lane84 | state.lane96;
		state.lane96 = state.lane96 & (~state.lane21);
		state.lane72 = state.lane84 | state.lane96;
		state.lane137 = state.lane96 ^ state.lane137;
		state.lane96 = state.lane51 & state.lane5;
		state.lane138 = state.lane51 & (~state.lane5);
		// lane19 is lane56 | lane5 for lane163, lane181, lane183 and lane141, then is reused as
		// lane18 ^ (lane51 & ~lane5).
		state.lane19 = state.lane56 | state.lane5;
		state.lane163 = state.lane19 ^ state.lane51;
		state.lane181 = state.lane51 & (~state.lane19);
		state.lane181 = state.lane56 ^ state.lane181;
		state.lane183 = state.lane51 & (~state.lane19);
		state.lane141 = state.lane19 ^ state.lane141;
		state.lane141 = state.lane97 & (~state.lane141);
		state.lane19 = state.lane51 & (~state.lane5);
		state.lane19 = state.lane18 ^ state.lane19;
		// lane21 & ~(lane5 & lane21) is lane21 & ~lane5, and (lane84 | lane144) ^ lane144 is
		// lane84 & ~lane144.
		state.lane114 = state.lane5 & state.lane21;
		state.lane144 = state.lane21 & (~state.lane114);
		state.lane184 = state.lane144 ^ state.lane184;
		state.lane104 = state.lane144 ^ state.lane104;
		state.lane98 = state.lane84 | state.lane144;
		state.lane98 = state.lane144 ^ state.lane98;
		state.lane139 = state.lane114 ^ state.lane139;
		// lane114 is now lane56 & ~lane5, so lane114 | lane5 is lane56 | lane5 and (lane51 &
		// ~lane114) ^ lane114 is lane51 | lane114.
		state.lane114 = state.lane56 & (~state.lane5);
		state.lane144 = state.lane51 & (~state.lane114);
		state.lane162 = state.lane114 ^ state.lane162;
		state.lane96 = state.lane114 ^ state.lane96;
		state.lane142 = state.lane114 ^ state.lane142;
		state.lane125 = state.lane114 | state.lane5;
		state.lane180 = state.lane125 ^ state.lane180;
		state.lane144 = state.lane125 ^ state.lane144;
		state.lane144 = state.lane97 & state.lane144;
		state.lane125 = state.lane51 & (~state.lane114);
		state.lane125 = state.lane114 ^ state.lane125;
		state.lane70 = state.lane51 & state.lane114;
		state.lane70 = state.lane18 ^ state.lane70;
		state.lane138 = state.lane114 ^ state.lane138;
		state.lane157 = state.lane114 ^ state.lane51;
		state.lane88 = state.lane51 & state.lane5;
		state.lane88 = state.lane56 ^ state.lane88;
		// lane87 holds lane56 ^ lane5 for lane43, lane92 and lane179, then is reused as lane21 &
		// ~lane5 for lane147.
		state.lane87 = state.lane56 ^ state.lane5;
		state.lane43 = state.lane51 & state.lane87;
		state.lane43 = state.lane56 ^ state.lane43;
		state.lane92 = state.lane87 ^ state.lane51;
		state.lane179 = state.lane87 ^ state.lane179;
		state.lane87 = state.lane21 & (~state.lane5);
		state.lane147 = state.lane87 ^ state.lane147;
		state.lane69 = state.lane5 ^ state.lane84;
		// lane99 was lane93 | lane132, so this leaves lane93 & ~lane132. lane36 is overwritten
		// here for the first time, so every earlier read of it saw its incoming value.
		state.lane99 = state.lane99 & (~state.lane132);
		state.lane36 = state.lane36 | state.lane99;
		state.lane36 = state.lane133 ^ state.lane36;
		state.lane36 = state.lane36 & (~state.lane187);
		state.lane133 = state.lane108 & (~state.lane132);
		state.lane133 = state.lane132 ^ state.lane133;
		state.lane153 = state.lane133 ^ state.lane153;
		state.lane36 = state.lane153 ^ state.lane36;
		state.lane36 = state.lane36 & (~state.lane140);
		state.lane36 = state.lane158 ^ state.lane36;
		state.lane115 = state.lane36 ^ state.lane115;
		// lane36 is free as scratch once lane115 has absorbed it. (lane89 & ~lane115) ^ lane89 is
		// lane89 & lane115, so lane35 becomes lane134 & ~(lane89 & lane115 & lane112).
		state.lane36 = state.lane89 & (~state.lane115);
		state.lane158 = state.lane89 ^ state.lane115;
		state.lane153 = state.lane115 | state.lane89;
		state.lane133 = state.lane89 & (~state.lane115);
		state.lane118 = state.lane115 | state.lane89;
		state.lane109 = state.lane89 & (~state.lane115);
		state.lane35 = state.lane89 & (~state.lane115);
		state.lane35 = state.lane89 ^ state.lane35;
		state.lane35 = state.lane35 & state.lane112;
		state.lane35 = state.lane134 & (~state.lane35);
		// lane27 is read before it is replaced below; lane29 absorbs the resulting lane73 and then
		// selects within the lane7, lane37, lane45 and lane53 terms that follow.
		state.lane78 = state.lane132 & (~state.lane78);
		state.lane78 = state.lane27 ^ state.lane78;
		state.lane73 = state.lane78 ^ state.lane73;
		state.lane73 = state.lane73 | state.lane38;
		state.lane73 = state.lane156 ^ state.lane73;
		state.lane29 = state.lane73 ^ state.lane29;
		state.lane73 = state.lane71 & (~state.lane29);
		state.lane73 = state.lane37 ^ state.lane73;
		state.lane73 = state.lane45 | state.lane73;
		// (lane172 & ~lane29) ^ lane172 is lane172 & lane29, and (lane29 | lane37) ^ lane37
		// further on is lane29 & ~lane37.
		state.lane156 = state.lane172 & (~state.lane29);
		state.lane156 = state.lane172 ^ state.lane156;
		state.lane78 = state.lane156 & (~state.lane45);
		state.lane182 = state.lane182 & state.lane29;
		state.lane182 = state.lane98 ^ state.lane182;
		state.lane182 = state.lane37 & state.lane182;
		state.lane27 = state.lane29 | state.lane71;
		state.lane27 = state.lane7 ^ state.lane27;
		state.lane27 = state.lane45 & (~state.lane27);
		state.lane130 = state.lane29 & (~state.lane130);
		state.lane130 = state.lane137 ^ state.lane130;
		state.lane137 = state.lane101 & (~state.lane29);
		state.lane151 = state.lane29 | state.lane37;
		state.lane151 = state.lane37 ^ state.lane151;
		state.lane78 = state.lane151 ^ state.lane78;
		state.lane148 = state.lane151 ^ state.lane148;
		state.lane148 = state.lane53 & (~state.lane148);
		state.lane148 = state.lane78 ^ state.lane148;
		state.lane151 = state.lane151 & (~state.lane45);
		// Three lanes start from lane45 & ~lane78 with lane78 = lane29 | lane7; the last
		// overwrites lane78 itself, so it must come after the other two.
		state.lane78 = state.lane29 | state.lane7;
		state.lane110 = state.lane45 & (~state.lane78);
		state.lane110 = state.lane101 ^ state.lane110;
		state.lane110 = state.lane53 & state.lane110;
		state.lane13 = state.lane45 & (~state.lane78);
		state.lane13 = state.lane137 ^ state.lane13;
		state.lane110 = state.lane13 ^ state.lane110;
		state.lane78 = state.lane45 & (~state.lane78);
		state.lane78 = state.lane37 ^ state.lane78;
		state.lane78 = state.lane53 & (~state.lane78);
		state.lane68 = state.lane29 | state.lane68;
		state.lane68 = state.lane71 ^ state.lane68;
		state.lane127 = state.lane68 ^ state.lane127;
		state.lane78 = state.lane127 ^ state.lane78;
		// lane175 is still lane7 ^ lane37, so lane127 becomes lane7 ^ lane37 ^ lane29.
		state.lane127 = state.lane175 ^ state.lane29;
		state.lane151 = state.lane127 ^ state.lane151;
		state.lane184 = state.lane184 & (~state.lane29);
		state.lane184 = state.lane98 ^ state.lane184;
		state.lane184 = state.lane37 & (~state.lane184);
		state.lane98 = state.lane94 & (~state.lane29);
		state.lane98 = state.lane172 ^ state.lane98;
		state.lane102 = state.lane98 ^ state.lane102;
		state.lane102 = state.lane53 & state.lane102;
		state.lane73 = state.lane98 ^ state.lane73;
		state.lane94 = state.lane94 & (~state.lane29);
		state.lane94 = state.lane45 & (~state.lane94);
		state.lane94 = state.lane127 ^ state.lane94;
		// lane111 reads lane69 (lane5 ^ lane84) before lane69 becomes lane45 | lane29, so these
		// two statements must keep their order.
		state.lane111 = state.lane29 & state.lane111;
		state.lane111 = state.lane69 ^ state.lane111;
		state.lane69 = state.lane45 | state.lane29;
		state.lane102 = state.lane69 ^ state.lane102;
		state.lane57 = state.lane29 | state.lane57;
		state.lane57 = state.lane87 ^ state.lane57;
		state.lane57 = state.lane37 & state.lane57;
		state.lane57 = state.lane111 ^ state.lane57;
		state.lane87 = state.lane29 & state.lane87;
		state.lane87 = state.lane72 ^ state.lane87;
		state.lane87 = state.lane37 & (~state.lane87);
		state.lane87 = state.lane130 ^ state.lane87;
		state.lane130 = state.lane172 & (~state.lane29);
		state.lane130 = state.lane175 ^ state.lane130;
		state.lane130 = state.lane130 & (~state.lane45);
		state.lane130 = state.lane156 ^ state.lane130;
		state.lane130 = state.lane53 & (~state.lane130);
		// lane147 and lane104 are gated by lane29 and folded into lane184 and lane182; lane104 is
		// then rebuilt for lane130.
		state.lane147 = state.lane29 & state.lane147;
		state.lane147 = state.lane154 ^ state.lane147;
		state.lane184 = state.lane147 ^ state.lane184;
		state.lane104 = state.lane29 & (~state.lane104);
		state.lane104 = state.lane139 ^ state.lane104;
		state.lane182 = state.lane104 ^ state.lane182;
		state.lane104 = state.lane71 & (~state.lane29);
		state.lane104 = state.lane101 ^ state.lane104;
		state.lane104 = state.lane104 & (~state.lane45);
		state.lane104 = state.lane127 ^ state.lane104;
		state.lane130 = state.lane104 ^ state.lane130;
		state.lane175 = state.lane29 | state.lane175;
		state.lane175 = state.lane71 ^ state.lane175;
		state.lane27 = state.lane175 ^ state.lane27;
		state.lane27 = state.lane53 & (~state.lane27);
		state.lane27 = state.lane151 ^ state.lane27;
		// (lane7 & ~lane29) ^ lane7 is lane7 & lane29.
		state.lane151 = state.lane7 & (~state.lane29);
		state.lane151 = state.lane7 ^ state.lane151;
		state.lane151 = state.lane151 & (~state.lane45);
		state.lane151 = state.lane29 ^ state.lane151;
		state.lane151 = state.lane53 & state.lane151;
		state.lane151 = state.lane73 ^ state.lane151;
		state.lane172 = state.lane172 & (~state.lane29);
		state.lane172 = state.lane172 & state.lane45;
		state.lane172 = state.lane53 & (~state.lane172);
		state.lane172 = state.lane94 ^ state.lane172;
		// lane94 becomes lane108 & lane93 & ~lane132 and feeds both lane185 and lane74; lane185 is
		// the lane36 | lane132 value kept since the lane132 group, and lane99 is lane93 &
		// ~lane132.
		state.lane94 = state.lane93 & (~state.lane132);
		state.lane94 = state.lane108 & state.lane94;
		state.lane185 = state.lane94 ^ state.lane185;
		state.lane185 = state.lane187 | state.lane185;
		state.lane185 = state.lane99 ^ state.lane185;
		state.lane185 = state.lane185 & (~state.lane140);
		state.lane74 = state.lane94 ^ state.lane74;
		state.lane74 = state.lane187 | state.lane74;
		state.lane74 = state.lane85 ^ state.lane74;
		state.lane185 = state.lane74 ^ state.lane185;
		// lane23 absorbs lane185 ^ lane74, the last XOR accumulation in the method.
		state.lane23 = state.lane185 ^ state.lane23;
		// lane91 still holds lane154 ^ lane5 from the second network, not the later lane154 and
		// lane5, so this leaves lane33 & ~(that XOR).
		state.lane91 = state.lane33 & (~state.lane91);
	}
}
