// Stand-in under the shrunk name the code calls: Room's EntityInsertionAdapter, bound via k.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import b.q.a.k;

/**
 * The real insert(T), insert(T[]), insert(Iterable) and insertAndReturnId(T) are inherited; the
 * subclass binds each entity through the shrunk statement k.
 */
public abstract class d0<T> extends EntityInsertionAdapter<T> {

    public d0(q0 database) {
        super(database);
    }

    protected abstract void bind(k stmt, T value);

    @Override
    protected final void bind(SupportSQLiteStatement stmt, T value) {
        bind(new k(stmt), value);
    }
}
