/*
 * Exposes a one-element int array as a public constant.
 */
package app.ui.styles;

public final class StyleAttrs {
    public static final int[] styleables = new int[] {2130968947};

}
