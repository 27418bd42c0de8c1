// Stand-in for firebase-database's DatabaseError (the registry does not serve firebase-database):
// why a read of the database over its REST interface failed.
package com.google.firebase.database;

public final class DatabaseError {
    public static final int NETWORK_ERROR = -24;
    public static final int UNKNOWN_ERROR = -999;

    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        int code = e instanceof java.io.IOException ? NETWORK_ERROR : UNKNOWN_ERROR;
        return new DatabaseError(code, String.valueOf(e.getMessage()));
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
