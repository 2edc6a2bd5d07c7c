// Stand-in under the shrunk name the code calls: hands on to Room's SharedSQLiteStatement.
package androidx.room;

import b.q.a.k;

/**
 * Holds a real SharedSQLiteStatement rather than extending it, because acquire() here returns the
 * shrunk k, which is not a SupportSQLiteStatement.
 */
public abstract class w0 {

    private final SharedSQLiteStatement statement;

    public w0(q0 database) {
        statement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return w0.this.createQuery();
            }
        };
    }

    protected abstract String createQuery();

    public k acquire() {
        return new k(statement.acquire());
    }

    /** Hands back the very statement acquire() gave out, so the shared one is unlocked. */
    public void release(k stmt) {
        statement.release(stmt.unwrap());
    }
}
