// Stand-in under the shrunk name the code calls: wraps a SQLite SupportSQLiteStatement.
package b.q.a;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Made by the stand-ins in androidx.room around the statement Room hands out. */
public final class k {

    private final SupportSQLiteStatement statement;

    public k(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    /** The wrapped statement, for handing back to Room. */
    public SupportSQLiteStatement unwrap() {
        return statement;
    }

    /** bindNull(index). */
    public void a(int index) {
        statement.bindNull(index);
    }

    /** bindLong(index, value). */
    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    /** bindDouble(index, value). */
    public void a(int index, double value) {
        statement.bindDouble(index, value);
    }

    /** bindString(index, value). */
    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    /** executeUpdateDelete(). */
    public int l() {
        return statement.executeUpdateDelete();
    }
}
