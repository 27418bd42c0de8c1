/*
 * Callback whose kind picks the result: kind 0 always returns null, and any other kind advances a
 * Cursor and returns whether a next row exists.
 */
package app.callbacks;

import android.database.Cursor;

public final class CursorFunction implements n.a_2, q4.t_2.b_2 {
    public static final CursorFunction NULL_RESULT = new CursorFunction(0);
    public static final CursorFunction CURSOR_NEXT = new CursorFunction(1);
    public final int kind;

    public CursorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a(Object value) {
        switch (this.kind) {
            case 0:
                return null;
            // Each kind except 0, including 1, casts the argument to Cursor, so any other argument
            // type throws ClassCastException.
            default:
                return ((Cursor) value).moveToNext();
        }
    }
}
