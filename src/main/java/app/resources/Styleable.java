/*
 * Holds two kinds of static data: int constants with small values from 0 to 119, and int arrays of
 * much larger values. The constants are compile-time constants, so their values are copied into
 * referencing classes when those compile, while the arrays are created once during class
 * initialization and read at runtime. Nothing here computes or checks anything. Correct behaviour
 * rests on each small value, when used as an index, fitting inside the array it is paired with.
 */
package app.resources;

/**
 * Attribute id arrays and the positions of single attributes within them.
 */
public abstract class Styleable {
    /**
     * Positions are zero-based, so 3 picks the fourth entry: 2130968688 in styleable1 and
     * 2130968755 in styleable4. Arrays with fewer than four entries, such as styleable2,
     * styleable3 or styleable36, would throw ArrayIndexOutOfBoundsException for it.
     */
    public static final int attr1 = 3;

    /**
     * Many constants share 0 and other small values. Such duplicates are expected, because a value
     * is only a position and means something only alongside the array it is used with. Every array
     * declared here has a slot 0.
     */
    public static final int attr2 = 0;

    public static final int attr3 = 17;

    public static final int attr4 = 14;

    public static final int attr5 = 4;

    public static final int attr6 = 18;

    public static final int attr7 = 15;

    public static final int attr8 = 5;

    public static final int attr9 = 19;

    public static final int attr10 = 16;

    public static final int attr11 = 0;

    public static final int attr12 = 20;

    public static final int attr13 = 17;

    public static final int attr14 = 1;

    public static final int attr15 = 21;

    public static final int attr16 = 18;

    public static final int attr17 = 0;

    public static final int attr18 = 2;

    public static final int attr19 = 22;

    public static final int attr20 = 19;

    public static final int attr21 = 1;

    public static final int attr22 = 20;

    public static final int attr23 = 2;

    public static final int attr24 = 1;

    public static final int attr25 = 21;

    public static final int attr26 = 3;

    public static final int attr27 = 5;

    public static final int attr28 = 22;

    public static final int attr29 = 4;

    public static final int attr30 = 7;

    public static final int attr31 = 23;

    public static final int attr32 = 5;

    public static final int attr33 = 8;

    /**
     * A position of 24 exists only in arrays with at least 25 entries: styleable1, styleable11 and
     * styleable33. Every other array here would throw ArrayIndexOutOfBoundsException for it.
     */
    public static final int attr34 = 24;

    public static final int attr35 = 6;

    public static final int attr36 = 25;

    public static final int attr37 = 7;

    public static final int attr38 = 0;

    public static final int attr39 = 0;

    public static final int attr40 = 26;

    public static final int attr41 = 1;

    public static final int attr42 = 2;

    public static final int attr43 = 27;

    public static final int attr44 = 1;

    public static final int attr45 = 2;

    /**
     * 28 is the last valid position of the 29-entry arrays styleable1 and styleable33. It is also
     * in range for styleable11, and out of range everywhere else.
     */
    public static final int attr46 = 28;

    public static final int attr47 = 2;

    public static final int attr48 = 3;

    public static final int attr49 = 3;

    public static final int attr50 = 4;

    public static final int attr51 = 0;

    public static final int attr52 = 0;

    public static final int attr53 = 5;

    public static final int attr54 = 1;

    public static final int attr55 = 4;

    public static final int attr56 = 0;

    public static final int attr57 = 6;

    public static final int attr58 = 1;

    public static final int attr59 = 7;

    public static final int attr60 = 0;

    public static final int attr61 = 2;

    public static final int attr62 = 8;

    public static final int attr63 = 0;

    public static final int attr64 = 1;

    public static final int attr65 = 3;

    public static final int attr66 = 1;

    public static final int attr67 = 2;

    public static final int attr68 = 0;

    public static final int attr69 = 2;

    public static final int attr70 = 0;

    public static final int attr71 = 3;

    public static final int attr72 = 3;

    public static final int attr73 = 0;

    public static final int attr74 = 1;

    public static final int attr75 = 4;

    public static final int attr76 = 1;

    public static final int attr77 = 2;

    public static final int attr78 = 0;

    public static final int attr79 = 2;

    public static final int attr80 = 3;

    public static final int attr81 = 1;

    public static final int attr82 = 0;

    public static final int attr83 = 4;

    public static final int attr84 = 0;

    public static final int attr85 = 1;

    public static final int attr86 = 5;

    public static final int attr87 = 0;

    public static final int attr88 = 1;

    public static final int attr89 = 2;

    public static final int attr90 = 6;

    public static final int attr91 = 1;

    public static final int attr92 = 2;

    public static final int attr93 = 3;

    public static final int attr94 = 2;

    public static final int attr95 = 3;

    public static final int attr96 = 7;

    public static final int attr97 = 1;

    public static final int attr98 = 3;

    public static final int attr99 = 6;

    public static final int attr100 = 9;

    public static final int attr101 = 2;

    public static final int attr102 = 4;

    public static final int attr103 = 7;

    public static final int attr104 = 10;

    public static final int attr105 = 3;

    public static final int attr106 = 5;

    public static final int attr107 = 8;

    /**
     * 12 needs an array of at least 13 entries. Only styleable1, styleable11, styleable24,
     * styleable29, styleable31, styleable32 and styleable33 qualify, and styleable32 (13 entries)
     * has no room above it.
     */
    public static final int attr108 = 12;

    public static final int attr109 = 4;

    public static final int attr110 = 9;

    public static final int attr111 = 13;

    public static final int attr112 = 5;

    public static final int attr113 = 0;

    public static final int attr114 = 10;

    public static final int attr115 = 14;

    public static final int attr116 = 1;

    public static final int attr117 = 11;

    public static final int attr118 = 15;

    public static final int attr119 = 0;

    public static final int attr120 = 2;

    public static final int attr121 = 12;

    public static final int attr122 = 17;

    public static final int attr123 = 1;

    public static final int attr124 = 3;

    public static final int attr125 = 20;

    /**
     * 79 fits only styleable11, the one array with more than 29 entries (it has 120). Indexing any
     * other array with it throws ArrayIndexOutOfBoundsException.
     */
    public static final int attr126 = 79;

    public static final int attr127 = 4;

    public static final int attr128 = 0;

    public static final int attr129 = 22;

    public static final int attr130 = 109;

    public static final int attr131 = 5;

    public static final int attr132 = 2;

    public static final int attr133 = 25;

    public static final int attr134 = 110;

    public static final int attr135 = 6;

    public static final int attr136 = 3;

    public static final int attr137 = 26;

    public static final int attr138 = 111;

    public static final int attr139 = 7;

    public static final int attr140 = 4;

    public static final int attr141 = 27;

    public static final int attr142 = 112;

    public static final int attr143 = 8;

    public static final int attr144 = 5;

    public static final int attr145 = 28;

    public static final int attr146 = 113;

    public static final int attr147 = 9;

    public static final int attr148 = 6;

    public static final int attr149 = 114;

    public static final int attr150 = 10;

    public static final int attr151 = 7;

    public static final int attr152 = 0;

    public static final int attr153 = 115;

    public static final int attr154 = 11;

    public static final int attr155 = 8;

    public static final int attr156 = 116;

    public static final int attr157 = 12;

    public static final int attr158 = 9;

    public static final int attr159 = 0;

    public static final int attr160 = 117;

    public static final int attr161 = 13;

    public static final int attr162 = 10;

    public static final int attr163 = 118;

    public static final int attr164 = 14;

    public static final int attr165 = 11;

    public static final int attr166 = 0;

    /**
     * 119 is the highest value among these constants and exactly the last slot of the 120-entry
     * styleable11, whose positions run from 0 to 119. Adding one entry to that array's end keeps
     * this valid, but removing any entry would make it out of range.
     */
    public static final int attr167 = 119;

    public static final int attr168 = 15;

    public static final int attr169 = 12;

    public static final int attr170 = 2;

    public static final int attr171 = 16;

    /**
     * Changing any of these constants changes only callers that are recompiled, since each
     * constant's value is copied into them. A class built against an older value keeps using that
     * old number until it is recompiled.
     */
    public static final int attr172 = 13;

    /**
     * 29 entries across four rows (8, 8, 8, 5), so valid positions are 0 to 28. Every array here
     * lists its values in ascending order. Inserting a value shifts the position of every later
     * entry, so any constant used as a position into this array must move with it.
     */
    public static final int[] styleable1 = {
        2130968629, 2130968630, 2130968631, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692,
        2130968693, 2130968706, 2130968710, 2130968711, 2130968722, 2130968755, 2130968756, 2130968760,
        2130968761, 2130968762, 2130968767, 2130968773, 2130968803, 2130968819, 2130968837, 2130968841,
        2130968842, 2130968909, 2130968912, 2130968956, 2130968966
    };

    /**
     * A single entry, so 0 is its only valid position. The same value 16842931 also opens
     * styleable16 and styleable21, and sits at position 0 in all three.
     */
    public static final int[] styleable2 = {
        16842931
    };

    public static final int[] styleable3 = {
        16843071
    };

    /**
     * Shares five values with styleable1 at different positions. For example, 2130968755 is
     * position 3 here but position 13 in styleable1, so a position taken from one array cannot be
     * reused for the other.
     */
    public static final int[] styleable4 = {
        2130968629, 2130968630, 2130968670, 2130968755, 2130968912, 2130968966
    };

    public static final int[] styleable5 = {
        2130968725, 2130968768
    };

    public static final int[] styleable6 = {
        16842994, 2130968650, 2130968651, 2130968792, 2130968793, 2130968816, 2130968864, 2130968865
    };

    public static final int[] styleable7 = {
        16843033, 2130968871, 2130968954, 2130968955
    };

    public static final int[] styleable8 = {
        16843074, 2130968951, 2130968952, 2130968953
    };

    public static final int[] styleable9 = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    /**
     * Its last two values, 2130968742 and 2130968934, also end styleable32. They sit at positions
     * 6 and 7 here but at 11 and 12 there, which is another case where the same value needs a
     * different index.
     */
    public static final int[] styleable10 = {
        16842804, 2130968624, 2130968625, 2130968626, 2130968627, 2130968628, 2130968742, 2130968934
    };

    /**
     * 15 rows of 8 give 120 entries, by far the longest array here. Positions run from 0 to 119.
     * The two smaller values come first, which keeps the array in ascending order.
     */
    public static final int[] styleable11 = {
        16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
        2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
        2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
        2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
        2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968623, 2130968641, 2130968644,
        2130968645, 2130968646, 2130968647, 2130968648, 2130968652, 2130968653, 2130968667, 2130968668,
        2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683,
        2130968684, 2130968685, 2130968700, 2130968708, 2130968709, 2130968712, 2130968714, 2130968717,
        2130968718, 2130968719, 2130968720, 2130968721, 2130968760, 2130968766, 2130968790, 2130968791,
        2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968826,
        2130968827, 2130968828, 2130968836, 2130968838, 2130968845, 2130968846, 2130968847, 2130968848,
        2130968856, 2130968857, 2130968858, 2130968859, 2130968868, 2130968869, 2130968916, 2130968935,
        2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943,
        2130968945, 2130968968, 2130968969, 2130968970, 2130968971, 2130968977, 2130968979, 2130968980,
        2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988
    };

    public static final int[] styleable12 = {
        2130968617
    };

    public static final int[] styleable13 = {
        16843173, 16843551, 2130968618
    };

    public static final int[] styleable14 = {
        16843015, 2130968654, 2130968655
    };

    public static final int[] styleable15 = {
        2130968777, 2130968876
    };

    public static final int[] styleable16 = {
        16842931, 2130968780, 2130968781, 2130968782, 2130968785, 2130968786, 2130968787
    };

    public static final int[] styleable17 = {
        2130968621, 2130968622, 2130968634, 2130968675, 2130968715, 2130968752, 2130968867, 2130968947
    };

    public static final int[] styleable18 = {
        2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748
    };

    public static final int[] styleable19 = {
        16844082, 16844083, 16844095, 2130968741, 2130968749, 2130968750
    };

    public static final int[] styleable20 = {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130968711, 2130968713, 2130968812,
        2130968862
    };

    public static final int[] styleable21 = {
        16842931, 16842996, 16842997, 16843137
    };

    public static final int[] styleable22 = {
        16843436, 16843437
    };

    /**
     * Five of its six values also appear in styleable24 at shifted positions. For example,
     * 16842960 is position 1 here and position 2 there, because styleable24 starts with the
     * smaller 16842754.
     */
    public static final int[] styleable23 = {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    /**
     * 23 entries (rows of 8, 8 and 7), so positions 0 to 22 are valid. The first 13 are the
     * smaller values and the remaining 10 the larger ones.
     */
    public static final int[] styleable24 = {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
        16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968610, 2130968611,
        2130968619, 2130968687, 2130968763, 2130968764, 2130968820, 2130968861, 2130968972
    };

    public static final int[] styleable25 = {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130968839,
        2130968907
    };

    public static final int[] styleable26 = {
        16843126, 16843465, 2130968821
    };

    public static final int[] styleable27 = {
        2130968873
    };

    public static final int[] styleable28 = {
        2130968822, 2130968825
    };

    /**
     * 17 entries, so positions 0 to 16. Only the final row's single value, 2130968978, lives at
     * position 16.
     */
    public static final int[] styleable29 = {
        16842970, 16843039, 16843296, 16843364, 2130968669, 2130968686, 2130968707, 2130968753,
        2130968765, 2130968778, 2130968843, 2130968844, 2130968854, 2130968855, 2130968908, 2130968913,
        2130968978
    };

    public static final int[] styleable30 = {
        16842930, 16843126, 16843131, 16843362, 2130968837
    };

    public static final int[] styleable31 = {
        16843044, 16843045, 16843074, 2130968863, 2130968870, 2130968914, 2130968915, 2130968917,
        2130968948, 2130968949, 2130968950, 2130968973, 2130968974, 2130968975
    };

    /**
     * 13 entries, so 12 is its last valid position. That position holds 2130968934.
     */
    public static final int[] styleable32 = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
        16843107, 16843108, 16843692, 2130968742, 2130968934
    };

    /**
     * 29 entries like styleable1 (rows of 8, 8, 8 and 5), so positions 0 to 28. Its values match
     * styleable1 only in part, so the same position can yield different values in the two arrays.
     */
    public static final int[] styleable33 = {
        16842927, 16843072, 2130968649, 2130968671, 2130968672, 2130968688, 2130968689, 2130968690,
        2130968691, 2130968692, 2130968693, 2130968803, 2130968804, 2130968806, 2130968817, 2130968818,
        2130968837, 2130968909, 2130968910, 2130968911, 2130968956, 2130968958, 2130968959, 2130968960,
        2130968961, 2130968962, 2130968963, 2130968964, 2130968965
    };

    public static final int[] styleable34 = {
        16842752, 16842970, 2130968823, 2130968824, 2130968946
    };

    public static final int[] styleable35 = {
        16842964, 2130968632, 2130968633
    };

    /**
     * Three entries, so only positions 0, 1 and 2 are valid. For example, position 2 holds
     * 16842995.
     */
    public static final int[] styleable36 = {
        16842960, 16842994, 16842995
    };
}
