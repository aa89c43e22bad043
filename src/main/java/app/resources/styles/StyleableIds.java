/*
 * Groups fixed integer constants: scalar indices from 0 to 6 and four arrays of attribute
 * identifiers. The scalars stay within attrsSeven, whose seven entries take indices 0 to 6.
 */
package app.resources.styles;

public abstract class StyleableIds {
    /**
     * attrNone and attrZero share the value 0, as attrOne and attrOneValue share 1.
     */
    public static final int attrNone = 0;
    public static final int attrOne = 1;
    public static final int attrZero = 0;
    public static final int attrOneValue = 1;
    public static final int attrTwo = 2;
    public static final int attrThree = 3;
    public static final int attrFour = 4;
    public static final int attrFive = 5;
    public static final int attrSix = 6;
    public static final int[] attrsPair = {2130968777, 2130968876};
    public static final int[] attrsSeven = {16842931, 2130968780, 2130968781, 2130968782, 2130968785, 2130968786, 2130968787};
    public static final int[] attrsSix = {2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748};
    public static final int[] attrsSixAlt = {16844082, 16844083, 16844095, 2130968741, 2130968749, 2130968750};
}
